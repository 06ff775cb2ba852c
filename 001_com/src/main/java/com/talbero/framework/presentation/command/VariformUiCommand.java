/*
 * Builds a UI command that opens one variform. It reads the variform's XML definition into the
 * command's attribute map, wires the controller, view, layout strategy and submit hooks, builds
 * menu and toolbar commands, and hands itself to an IVariformUiCommandProcessor bean that creates
 * the components. createComponents calls initAttributes, which merges the caller's attributes
 * first, so most steps below only fill keys the caller left unset. It then runs the type-specific
 * init, the processor's initAttributes hook, menu creation and the processor's initMenus hook.
 * Initialization runs once per instance unless setAlwaysInitAttributes(true) is used, and
 * makeReusable strips the wired objects and clears that flag so the command can be built again.
 */
package com.talbero.framework.presentation.command;

import com.talbero.external.framework.ui.ETableViewController;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.atoms.VariformMenuItemActionTypeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IDisposable;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.graphic.IGraphicController;
import com.talbero.framework.presentation.table.INavigationSource;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.CarinaSeparator;
import com.talbero.framework.presentation.ui.ICarinaComponent;
import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.command.IDoAfterSubmitCommand;
import com.talbero.framework.presentation.ui.command.IDoBeforeSubmitCommand;
import com.talbero.framework.presentation.ui.command.IDoSubmitCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.inspector.ICarinaInspectorController;
import com.talbero.framework.presentation.ui.inspector.IInspectorVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.panel.ICarinaPanelController;
import com.talbero.framework.presentation.ui.panel.IPanelVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.IAngularJS;
import com.talbero.framework.presentation.variforms.IGadget;
import com.talbero.framework.presentation.variforms.IGenericContent;
import com.talbero.framework.presentation.variforms.IGraphic;
import com.talbero.framework.presentation.variforms.MenuItem;
import com.talbero.framework.presentation.variforms.api.IInspectorVariform;
import com.talbero.framework.presentation.variforms.api.IPanelVariform;
import com.talbero.framework.presentation.variforms.api.TableVariform;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.presentation.view.ISharedUiTableManager;
import com.talbero.framework.presentation.view.IVariformUiCommandProcessor;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.attributes.IAttributeHolder;
import com.talbero.framework.util.context.ApplicationContextUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.zk.controller.ZAngularJSController;
import com.talbero.framework.zk.controller.ZkController;
import com.talbero.framework.zk.controller.ZkScriptWrapperController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;

public class VariformUiCommand extends AbstractBaseCommand implements ExtendedBeanNameAware {

  /**
   * Bean name that getCommandProcessor looks up lazily. The bean must exist in the request
   * context's bean factory and must not be a singleton, because assertCorrectBeanScope rejects
   * singletons.
   */
  public static final String COMMAND_PROCESSOR_BEAN_REF_ID = "variformUiCommandProcessor";

  public static final String HELP_ICON_PATH = "/images/newicons/help_16x16.png";

  /**
   * Attribute keys under which createMenus stores the command map built for the "context",
   * "actions" and "display" menu categories. Each map is keyed by the menu item's user action id,
   * in XML order.
   */
  public static final String CONTEXT_MENU = "contextMenu";
  public static final String ACTIONS_MENU = "actionsMenu";
  public static final String DISPLAY_MENU = "displayMenu";

  private static final Logger LOGGER = Logger.getLogger(VariformUiCommand.class);

  /**
   * Id of the variform this command opens. The public constructor also copies it into the
   * "variformId" attribute.
   */
  private String _variformId;
  /**
   * Spring bean name recorded by setBeanName. When it is set, makeReusable fetches a fresh
   * instance by this name instead of stripping and copying this object.
   */
  private String _beanId;
  /**
   * True once a user action guards the command. It is set by the two-argument constructor with
   * true and forced to true by every setUserAction call.
   */
  private boolean _securedByUserAction;
  /**
   * Loaded lazily by getCommandProcessor, replaced by setCommandProcessor and cleared by dispose.
   */
  private IVariformUiCommandProcessor _commandProcessor;
  /**
   * Set only at the end of a completed initAttributes pass. If that pass throws, the flag stays
   * false and the next call retries. makeReusable clears it so the variform is read again.
   */
  private boolean _attributesInitialized;
  /**
   * When true, initAttributes repeats the whole variform initialization on every call instead of
   * only the first.
   */
  private boolean _alwaysInitAttributes;
  /**
   * Attribute keys that makeReusable removes: controller, view, table manager, the four submit
   * hooks, layout strategy and parent window. Because the init methods only fill missing keys, a
   * rebuilt command resolves these again from the variform.
   */
  private Set<String> _makeReusableAttributes;

  /**
   * Only sets defaults. Both public constructors chain through it, so the reusable key set exists
   * before any attribute is set.
   */
  private VariformUiCommand() {
    super();
    _makeReusableAttributes = new LinkedHashSet<String>();
    _makeReusableAttributes.add("controller");
    _makeReusableAttributes.add("view");
    _makeReusableAttributes.add("uiManager");
    _makeReusableAttributes.add("submitFormCommand");
    _makeReusableAttributes.add("doBeforeSubmitCommand");
    _makeReusableAttributes.add("doSubmitCommand");
    _makeReusableAttributes.add("doAfterSubmitCommand");
    _makeReusableAttributes.add("layoutStrategy");
    _makeReusableAttributes.add("parentWindow");

    _securedByUserAction = false;
    _attributesInitialized = false;
    _alwaysInitAttributes = false;
  }

  /**
   * The id is kept both in the field and in the attribute map, so code that only reads attributes
   * also sees which variform is opened.
   */
  public VariformUiCommand(@NotNull String inVariformId) {
    this();
    _variformId = inVariformId;
    setAttribute("variformId", _variformId);
  }

  /**
   * Menu and toolbar entries that open another variform use this form with true, marking the
   * nested command as guarded by a user action.
   */
  public VariformUiCommand(@NotNull String inVariformId, boolean inSecuredByUserAction) {
    this(inVariformId);
    _securedByUserAction = inSecuredByUserAction;
  }

  /**
   * Order matters. The caller's attributes are merged first so the init steps below see them and
   * keep them. The variform's own settings are read next, then the processor's initAttributes hook
   * runs, then the menus are built, and the processor's initMenus hook runs last, when all menu
   * maps already exist.
   */
  @Override
  public void initAttributes(@Nullable Map<String, Object> inAttributes) {
    mergeAttributes(inAttributes);
    //Initialization only runs once unless getAlwaysInitAttributes() asks for it every time.
    if (!_attributesInitialized || getAlwaysInitAttributes()) {
      initVariformAttributes();
      // Can be null when the processor bean is missing. The hooks are then skipped and
      // initialization still completes.
      IVariformUiCommandProcessor processor = getCommandProcessor();
      if (processor != null) {
        processor.initAttributes(this);
      }

      MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      // The variform is fetched again after the type-specific init. If it is missing at this
      // point, the failure is a BizFailure carrying the id.
      Variform variform = VariformUtils.getVariform(_variformId, null, messageCollector);
      if (variform == null) {
        throw BizFailure.create(FrameworkUiPropertyKeys.ERROR_MISSING_VARIFORM_ID, null, _variformId);
      }

      // Only navigation sources get menus here. A controller that implements IAttributeHolder then
      // receives the whole attribute map, including the menu maps just created.
      if (variform instanceof INavigationSource) {
        createMenus((INavigationSource) variform);

        Object controller = getAttribute("controller");
        if (controller instanceof IAttributeHolder) {
          ((IAttributeHolder) controller).setAttributes(getAttributes());
        }
      }

      if (processor != null) {
        processor.initMenus(this);
      }

      // Marked only after every step succeeded, so an exception above leaves the command
      // uninitialized.
      _attributesInitialized = true;
    }
  }

  /**
   * Initializes the attributes, exposes this command's id to the processor under "commandId", and
   * returns whatever the processor builds from this command.
   */
  @Override
  public Object createComponents(@Nullable Map<String, Object> inAttributes) {
    initAttributes(inAttributes);

    Map<String, Object> map = getAttributes();
    map.put("commandId", getId());
    IVariformUiCommandProcessor processor = getCommandProcessor();
    if (processor != null) {
      return processor.process(this);
    }

    // Without a processor bean nothing is built and null is returned; getCommandProcessor has
    // already logged the error.
    return null;
  }

  /**
   * Lazy lookup of the processor bean. A missing bean is not cached, so every call repeats the
   * lookup and logs the error again until the bean appears or one is set.
   */
  @Nullable
  public IVariformUiCommandProcessor getCommandProcessor() {
    if (_commandProcessor == null) {
      if (!getRequestContext().getListableBeanFactory().containsBean(COMMAND_PROCESSOR_BEAN_REF_ID)) {
        LOGGER.error("Error loading the VariformUiCommand (variformId=" + getVariformId() + ") default " +
                     "IVariformUiCommandProcessor bean (bean=" + COMMAND_PROCESSOR_BEAN_REF_ID + "). The bean does not " +
                     "exist and the VariformUiCommand can't continue.");
        return null;
      }

      // Throws IllegalArgumentException if the processor bean is defined as a singleton, before
      // the bean is fetched.
      assertCorrectBeanScope(COMMAND_PROCESSOR_BEAN_REF_ID, false);
      _commandProcessor = (IVariformUiCommandProcessor) getRequestContext().getBean(COMMAND_PROCESSOR_BEAN_REF_ID);
    }

    return _commandProcessor;
  }

  /**
   * Bypasses the bean lookup and the scope check. getCommandProcessor returns this instance until
   * dispose clears it.
   */
  public void setCommandProcessor(@NotNull IVariformUiCommandProcessor inCommandProcessor) {
    _commandProcessor = inCommandProcessor;
  }

  /**
   * Picks where the variform opens when no destination is given. For example, a form with no
   * "masterRefFieldId" opens as a DIALOG, but the same form given that attribute opens EMBEDDED.
   */
  public DestinationEnum getDefaultDestination() {
    FormProvider formProvider = getRequestContext().getFormProvider();
    // The presence of the attribute alone wins over the variform type; its value is not read.
    if (containsAttribute("masterRefFieldId")) {
      return DestinationEnum.EMBEDDED;
    }

    // Forms and inspectors open as dialogs.
    if (VariformTypeEnum.FORM.equals(formProvider.getVariformType(getRequestContext(), _variformId, formProvider))) {
      return DestinationEnum.DIALOG;
    }

    if (VariformTypeEnum.INSPECTOR.equals(formProvider.getVariformType(getRequestContext(), _variformId, formProvider))) {
      return DestinationEnum.DIALOG;
    }

    // Graphic, AngularJS and generic-content variforms open embedded.
    if (VariformTypeEnum.GRAPHIC.equals(formProvider.getVariformType(getRequestContext(), _variformId, formProvider))) {
      return DestinationEnum.EMBEDDED;
    }

    if (VariformTypeEnum.ANGULARJS.equals(formProvider.getVariformType(getRequestContext(), _variformId, formProvider))) {
      return DestinationEnum.EMBEDDED;
    }

    if (VariformTypeEnum.GENERIC_CONTENT.equals(formProvider.getVariformType(getRequestContext(), _variformId, formProvider))) {
      return DestinationEnum.EMBEDDED;
    }

    // Every other type, including a null type from the provider, opens in a tab.
    return DestinationEnum.TAB;
  }

  /**
   * Loads the variform and its XML element, sets the attributes shared by all types, then
   * dispatches on the variform's type. A missing variform or element fails with a
   * MessageCollectorWrapperException holding a SEVERE message with the id.
   */
  protected void initVariformAttributes() {
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    Variform variform = VariformUtils.getVariform(_variformId, null, messageCollector);
    if (variform == null) {
      messageCollector
              .appendMessage(MessageLevel.SEVERE,
                      FrameworkUiPropertyKeys.ERROR_MISSING_VARIFORM_ID, null, new String[]{_variformId});
      throw new MessageCollectorWrapperException(messageCollector);
    }

    Element element = VariformUtils.getVariformElement(variform);
    if (element == null) {
      messageCollector
              .appendMessage(MessageLevel.SEVERE,
                      FrameworkUiPropertyKeys.ERROR_MISSING_VARIFORM_ID, null, new String[]{_variformId});
      throw new MessageCollectorWrapperException(messageCollector);
    }


    // Sets entityname without checking existing attributes, so it replaces a caller-supplied
    // value. An <entity><name> element read by initCommonAttributes can replace it again.
    EntityId entityId = variform.getEntityId();
    if (entityId != null) {
      setAttribute("entityname", entityId.getEntityName());
    }

    // Runs before the type-specific step so that the controller and layout strategy already exist.
    // Method commands, code-extension commands and the controller type checks below read them.
    initCommonAttributes(element);

    // The first matching instanceof wins. A variform that implements several of these interfaces
    // is initialized only by the earliest branch.
    if (variform instanceof Form) {
      //form
      initFormAttributes(element);
    }
    else if (variform instanceof TableVariform) {
      //table
      initTableAttributes((INavigationSource) variform, element);
    }
    else if (variform instanceof IPanelVariform) {
      //panel
      initPanelAttributes(element);
    }
    else if (variform instanceof IInspectorVariform) {
      //inspector
      initInspectorAttributes((INavigationSource) variform, element);
    }
    else if (variform instanceof IGadget) {
      //gadget
      initGadgetAttributes((IGadget) variform);
    }
    else if (variform instanceof IGraphic) {
      //graphic
      initGraphicAttributes((IGraphic) variform, element);
    }
    else if (variform instanceof IAngularJS) {
      //ANGULARJS
      initAngularJSAttributes((IAngularJS) variform);
    }
    else if (variform instanceof IGenericContent) {
      //GENERIC_CONTENT
      initGenericContentAttributes((IGenericContent) variform);
    }
    else {
      // Unknown types keep only the common attributes and no exception is raised.
      LOGGER.info("Unknown variform view type being constructed (variform=" + variform + ").");
    }
  }

  /**
   * Reads the children shared by all variform types. Caller-supplied attributes win everywhere
   * except the hflex and vflex keys.
   */
  protected void initCommonAttributes(@NotNull Element inElement) {
    Element attributes = inElement.getChild("attributes");
    if (attributes != null) {
      // Each <attribute key="..." value="..."/> is stored as a String. For example, a caller
      // passing hflex and an XML entry with key "hflex" ends with the XML value, while any other
      // key already passed by the caller is left untouched.
      for (Object obj : attributes.getChildren("attribute")) {
        Element element = (Element) obj;
        String key = element.getAttributeValue("key");
        String value = element.getAttributeValue("value");

        //Existing attributes are kept, except hflex and vflex which the variform always sets.
        if (!containsAttribute(key) || "hflex".equals(key) || "vflex".equals(key)) {
          setAttribute(key, value);
        }
      }
    }

    //The variform title is only used when no title has been set by the calling code.
    Element titleElement = inElement.getChild("title");
    if (titleElement != null && getTitle() == null) {
      // The title text is turned into a property key scoped to this variform and translated by the
      // request's message translator.
      PropertyKey titlePropertyKey = VariformUtils.getPropertyKeyForTitle(getRequestContext(), getVariformId(),
              titleElement.getValue());
      String title = getRequestContext().getMessageTranslator().getMessage(titlePropertyKey);
      setTitle(title);
    }

    // Width and height are copied as raw strings from the root element's attributes, and only when
    // the caller did not supply them.
    String width = inElement.getAttributeValue("width");
    if (width != null && !containsAttribute("width")) {
      setAttribute("width", width);
    }

    String height = inElement.getAttributeValue("height");
    if (height != null && !containsAttribute("height")) {
      setAttribute("height", height);
    }

    // An existing controller attribute takes precedence. Otherwise the bean name from <controller
    // ref="..."> is resolved by setController into a non-singleton bean, or logged and skipped
    // when no such bean exists.
    if (containsAttribute("controller")) {
      setController(getAttribute("controller"));
    }
    else {
      Element controller = inElement.getChild("controller");
      if (controller != null) {
        String beanRef = controller.getAttributeValue("ref");
        setController(beanRef);
      }
    }

    // Same precedence as the controller: the caller's view first, then the bean named by <view
    // ref="...">.
    if (containsAttribute("view")) {
      setView(getAttribute("view"));
    }
    else {
      Element view = inElement.getChild("view");
      if (view != null) {
        String beanRef = view.getAttributeValue("ref");
        setView(beanRef);
      }
    }

    //Load the layout strategy bean configured on the variform unless one was already given.
    if (!containsAttribute("layoutStrategy")) {
      // An unknown bean name only logs a warning and leaves the key unset, so panels and
      // inspectors then fall back to their own default layout beans.
      Element layoutStrategyElement = inElement.getChild("layoutStrategy");
      if (layoutStrategyElement != null) {
        String beanId = layoutStrategyElement.getAttributeValue("ref");
        if (getRequestContext().getListableBeanFactory().containsBean(beanId)) {
          assertCorrectBeanScope(beanId, false);
          IVariformUiCommandLayoutStrategy layoutStrategy = (IVariformUiCommandLayoutStrategy) getRequestContext().getBean(beanId);
          setAttribute("layoutStrategy", layoutStrategy);
        }
        else {
          LOGGER.warn("The layout strategy bean (bean=" + beanId + ") does not reference a bean and can't be loaded. The default" +
                      " layout strategy will be used.");
        }
      }
    }

    // <entity><name> replaces the entityname taken from the variform's entity id. <titleField> is
    // parsed into a MetafieldId.
    Element entityElement = inElement.getChild("entity");
    if (entityElement != null) {
      Element entityName = entityElement.getChild("name");
      if (entityName != null) {
        setAttribute("entityname", entityName.getValue());
      }

      Element titleField = entityElement.getChild("titleField");
      if (titleField != null) {
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(titleField.getValue());
        setAttribute("titleField", metafieldId);
      }
    }

    //If it is defined on the variform, just set the clipboardValues
    Element clipboardField = inElement.getChild("clipboardField");
    // The clipboard field id and entity name are taken from the <clipboardField> attributes; these
    // overwrite any caller values.
    if (clipboardField != null) {
      String fieldId = clipboardField.getAttributeValue("fieldId");
      MetafieldId metafieldId = MetafieldIdFactory.valueOf(fieldId);
      String entityName = clipboardField.getAttributeValue("entityName");
      if (metafieldId != null) {
        setAttribute("clipboardField", metafieldId);
      }

      if (entityName != null) {
        setAttribute("clipboardEntityName", entityName);
      }
      //If the command isn't explicit about what entity, but one was set at the top of the variform, use that as default
      else if (getAttribute("entityname") != null) {
        setAttribute("clipboardEntityName", getAttribute("entityname"));
      }
    }
  }

  /**
   * Reads the form-only settings. Each setting is skipped when the caller already supplied the
   * matching attribute.
   */
  protected void initFormAttributes(Element inElement) {
    Element root = inElement;
    if (root == null) {
      LOGGER.error("Error configuring form XML content on variformId=" + _variformId);
      return;
    }

    // Records the <formSubmissionCodeExtension> name before the submit hooks are read.
    setFormSubmissionCodeExtensionAttributes(inElement);

    Element submitApiNameElement = root.getChild("submitApiName");
    // The submit API name is kept as a plain string from the element's value attribute.
    if (submitApiNameElement != null && !containsAttribute("submitApiName")) {
      String submitApiName = submitApiNameElement.getAttributeValue("value");
      setAttribute("submitApiName", submitApiName);
    }

    // The four submit hooks follow one rule. The bean named by ref must exist and implement the
    // matching interface; otherwise an error or warning is logged and the key stays unset. Unlike
    // most lookups here, these beans pass no scope check, so singletons are accepted.
    Element submitFormCommandElement = root.getChild("submitFormCommand");
    if (submitFormCommandElement != null && !containsAttribute("submitFormCommand")) {
      String beanRef = submitFormCommandElement.getAttributeValue("ref");
      if (beanRef != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(beanRef)) {
          Object object = getRequestContext().getBean(beanRef);
          if (object instanceof ISubmitFormCommand) {
            setAttribute("submitFormCommand", object);
          }
          else {
            LOGGER.error("The SubmitFormCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + ") is " +
                         "not an instance of SubmitFormCommand and will be ignored.");
          }
        }
        else {
          LOGGER.warn("Error loading the SubmitFormCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the SubmitFormCommand will not be loaded.");
        }
      }
    }

    // Same rule as submitFormCommand, checked against IDoBeforeSubmitCommand.
    Element doBeforeSubmitElement = root.getChild("doBeforeSubmitCommand");
    if (doBeforeSubmitElement != null && !containsAttribute("doBeforeSubmitCommand")) {
      String beanRef = doBeforeSubmitElement.getAttributeValue("ref");
      if (beanRef != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(beanRef)) {
          Object object = getRequestContext().getBean(beanRef);
          if (object instanceof IDoBeforeSubmitCommand) {
            setAttribute("doBeforeSubmitCommand", object);
          }
          else {
            LOGGER.error("The doBeforeSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + ") is " +
                         "not an instance of IDoBeforeSubmitCommand and will be ignored.");
          }
        }
        else {
          LOGGER.warn("Error loading the doBeforeSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the doBeforeSubmitCommand will not be loaded.");
        }
      }
    }

    // Same rule, checked against IDoSubmitCommand.
    Element doSubmitElement = root.getChild("doSubmitCommand");
    if (doSubmitElement != null && !containsAttribute("doSubmitCommand")) {
      String beanRef = doSubmitElement.getAttributeValue("ref");
      if (beanRef != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(beanRef)) {
          Object object = getRequestContext().getBean(beanRef);
          if (object instanceof IDoSubmitCommand) {
            setAttribute("doSubmitCommand", object);
          }
          else {
            LOGGER.error("The DoSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + ") is " +
                         "not an instance of IDoSubmitCommand and will be ignored.");
          }
        }
        else {
          LOGGER.warn("Error loading the DoSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the DoSubmitCommand will not be loaded.");
        }
      }
    }

    // Same rule, checked against IDoAfterSubmitCommand.
    Element doAfterSubmitElement = root.getChild("doAfterSubmitCommand");
    if (doAfterSubmitElement != null && !containsAttribute("doAfterSubmitCommand")) {
      String beanRef = doAfterSubmitElement.getAttributeValue("ref");
      if (beanRef != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(beanRef)) {
          Object object = getRequestContext().getBean(beanRef);
          if (object instanceof IDoAfterSubmitCommand) {
            setAttribute("doAfterSubmitCommand", object);
          }
          else {
            LOGGER.error("The DoAfterSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + ") is " +
                         "not an instance of IDoAfterSubmitCommand and will be ignored.");
          }
        }
        else {
          LOGGER.warn("Error loading the DoAfterSubmitCommand bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the DoAfterSubmitCommand will not be loaded.");
        }
      }
    }

    // The columns setting only applies when no layout strategy is present. For example,
    // columns="2" stores the Integer 2 under "numberOfFormColumnsToCreate", while columns="two"
    // logs an error and leaves the key unset.
    if (!containsAttribute("layoutStrategy")) {
      String numberOfColumnsString = root.getAttributeValue("columns");
      if (numberOfColumnsString != null) {
        try {
          int numberOfColumns = Integer.parseInt(numberOfColumnsString);
          if (!containsAttribute("numberOfFormColumnsToCreate")) {
            setAttribute("numberOfFormColumnsToCreate", numberOfColumns);
          }
        }
        catch (NumberFormatException inException) {
          LOGGER.error("The columns attribute on the form (variformId= " + getVariformId() + ") is not an integer.", inException);
          //Do not re-throw it. We continue on.
        }
      }
    }

    // Collects every <item> at any depth. Items with displayNullValue="false" have their fieldId
    // added to "itemsNotDisplayedIfNull"; a missing attribute counts as true and adds nothing.
    List<Element> items = getAllFormItems(root);
    List<String> nonNullableItems = new ArrayList<String>();
    if (items != null) {
      for (Element item : items) {
        String displayNullValueAttributeValue = item.getAttributeValue("displayNullValue");
        boolean displayNullValue = AttributeUtils.getAttributeAsBooleanOrDefault(displayNullValueAttributeValue, true);
        if (!displayNullValue) {
          String fieldId = item.getAttributeValue("fieldId");
          nonNullableItems.add(fieldId);
        }
      }
    }

    // The key is set only when at least one item opts out, so its absence means every item is
    // shown when null.
    if (!nonNullableItems.isEmpty()) {
      setAttribute("itemsNotDisplayedIfNull", nonNullableItems);
    }
  }

  /**
   * Reads the table-only child elements: crud command, double-click command and shared UI manager.
   * Each element is skipped when the caller already supplied the key.
   */
  protected void initTableAttributes(INavigationSource inNavigationSource, Element inElement) {
    if (inNavigationSource == null) {
      LOGGER.error("Error creating menus for the table with variformId=" + _variformId + ". The source does not implement " +
                   "INavigationSource.");
      return;
    }

    // A variformId on <crudCommand> takes precedence over commandRefId. With neither present,
    // nothing is set.
    Element crudCommand = inElement.getChild("crudCommand");
    if (crudCommand != null && !containsAttribute("crudCommand")) {
      String variformId = crudCommand.getAttributeValue("variformId");
      String destination = crudCommand.getAttributeValue("destination");
      String commandRefId = crudCommand.getAttributeValue("commandRefId");
      if (variformId != null) {
        // A caller-supplied crudFormVariformId is kept, but the crud command is still built from
        // the XML variformId.
        if (!containsAttribute("crudFormVariformId")) {
          setAttribute("crudFormVariformId", variformId);
        }

        // The destination is applied only when DestinationEnum.get maps the string to a value;
        // otherwise the nested command keeps its default.
        VariformUiCommand command = new VariformUiCommand(variformId);
        if (destination != null) {
          DestinationEnum destinationEnum = DestinationEnum.get(destination);
          if (destinationEnum != null) {
            command.setDestination(destinationEnum);
          }
        }

        setAttribute("crudCommand", command);
      }
      else if (commandRefId != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(commandRefId)) {
          assertCorrectBeanScope(commandRefId, false);
          // wrapCommandIfNecessary returns null when the bean can't serve as a command, which is
          // logged. On success the bean name is kept under "crudCommandCommandRefId".
          IBaseCommand command = FrameworkPresentationUtils.wrapCommandIfNecessary(getRequestContext().getBean(commandRefId));
          if (command != null) {
            command.setParent(this);
            setAttribute("crudCommand", command);
            setAttribute("crudCommandCommandRefId", commandRefId);
          }
          else {
            LOGGER.error("The bean for the crud command (commandRefId=" + commandRefId + ") is not a command.");
          }
        }
        else {
          LOGGER.error("The bean for the crud command (commandRefId=" + commandRefId + ") defined on the variform (variformId="
                       + getVariformId() + ") does not exist. The crud command will be configured with default behavior.");
        }
      }
    }

    // Builds the double-click command from the first of variformId, commandRefId or method that is
    // present.
    Element doubleClickCommand = inElement.getChild("doubleClickCommand");
    if (doubleClickCommand != null && !containsAttribute("doubleClickCommand")) {
      String commandRefId = doubleClickCommand.getAttributeValue("commandRefId");
      String variformId = doubleClickCommand.getAttributeValue("variformId");
      String destination = doubleClickCommand.getAttributeValue("destination");
      String method = doubleClickCommand.getAttributeValue("method");
      String userActionId = doubleClickCommand.getAttributeValue("userActionId");

      // A blank user action id gets a per-variform default; for variform "X" the id becomes
      // "CUSTOM_USER_ACTION_DOUBLE_CLICK_X".
      if (StringUtils.isBlank(userActionId)) {
        userActionId = "CUSTOM_USER_ACTION_DOUBLE_CLICK_" + getVariformId();
      }

      UserAction userAction = UserAction.valueOf(userActionId);

      String modalAttributeValue = doubleClickCommand.getAttributeValue("modal");
      // Modal defaults to true when the attribute is absent. Only the variformId branch stores it
      // as "modalDialog".
      boolean isModal = AttributeUtils.getAttributeAsBooleanOrDefault(modalAttributeValue, true);

      if (variformId != null) {
        VariformUiCommand command = new VariformUiCommand(variformId);
        if (destination != null) {
          DestinationEnum destinationEnum = DestinationEnum.get(destination);
          if (destinationEnum != null) {
            command.setDestination(destinationEnum);
          }
        }
        command.setParent(this);
        command.setAttribute("userAction", userAction);
        command.setAttribute("modalDialog", isModal);
        setAttribute("doubleClickCommand", command);
      }
      else if (commandRefId != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(commandRefId)) {
          assertCorrectBeanScope(commandRefId, false);
          IBaseCommand command = FrameworkPresentationUtils.wrapCommandIfNecessary(getRequestContext().getBean(commandRefId));
          if (command != null) {
            command.setParent(this);
            setAttribute("doubleClickCommand", command);
            command.setAttribute("userAction", userAction);
          }
          else {
            LOGGER.error("The bean for the double-click command (commandRefId=" + commandRefId + ") is not a command.");
          }
        }
        else {
          LOGGER.error("The bean for the double-click command (commandRefId=" + commandRefId + ") defined on the variform (variformId="
                       + getVariformId() + ") does not exist. The double-click command will be configured with default behavior.");
        }
      }
      else if (method != null) {
        // The target is the controller attribute present at this point, set by
        // initCommonAttributes. Unlike the menu and toolbar method commands, no check is made here
        // that the method exists.
        MethodUiCommand command = new MethodUiCommand(method);
        command.setParent(this);
        command.setTarget(getAttribute("controller"));
        command.setAttribute("userAction", userAction);
        setAttribute("doubleClickCommand", command);
      }
      else {
        LOGGER.error("The doubleClickCommand does not define a variformId, commandRefId, or a method attribute so it is being ignored.");
      }
    }

    // The UI manager bean must implement ISharedUiTableManager; otherwise it is logged and
    // ignored. This lookup passes no scope check.
    Element uiManagerElement = inElement.getChild("uiManager");
    if (uiManagerElement != null && !containsAttribute("uiManager")) {
      String beanRef = uiManagerElement.getAttributeValue("ref");
      if (beanRef != null) {
        if (getRequestContext().getListableBeanFactory().containsBean(beanRef)) {
          Object object = getRequestContext().getBean(beanRef);
          if (object instanceof ISharedUiTableManager) {
            setAttribute("uiManager", object);
          }
          else {
            LOGGER.error("The UiManager bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + ") is " +
                         "not an instance of ISharedUiTableManager and will be ignored.");
          }
        }
        else {
          LOGGER.warn("Error loading the UiManager bean (bean=" + beanRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the UiManager will not be loaded.");
        }
      }
    }
  }

  /**
   * Panels fall back to the "panelController" and "variformPanelLayoutStrategy" beans when the
   * caller or XML gave none. Both must be non-singletons.
   */
  protected void initPanelAttributes(Element inElement) {
    if (!containsAttribute("controller")) {
      assertCorrectBeanScope("panelController", false);
      ICarinaPanelController controller = (ICarinaPanelController) getRequestContext().getBean("panelController");
      // A null bean from the context is turned into a BizFailure naming the variform.
      if (controller == null) {
        throw BizFailure.create("Unable to create the controller for the panel with variformId=" + getVariformId() + ".");
      }
      setController(controller);
    }

    if (!containsAttribute("layoutStrategy")) {
      assertCorrectBeanScope("variformPanelLayoutStrategy", false);
      IPanelVariformUiCommandLayoutStrategy layoutStrategy = (IPanelVariformUiCommandLayoutStrategy) getRequestContext().getBean("variformPanelLayoutStrategy");
      setAttribute("layoutStrategy", layoutStrategy);
    }

    // The layout strategy, whether supplied or default, must implement
    // IPanelVariformUiCommandLayoutStrategy or this cast throws ClassCastException. It then
    // receives a back-reference to this command under "command".
    IPanelVariformUiCommandLayoutStrategy layoutStrategy = (IPanelVariformUiCommandLayoutStrategy) getAttribute("layoutStrategy");
    layoutStrategy.setAttribute("command", this);
  }

  /**
   * Inspectors fall back to the "inspectorController" and "variformInspectorLayoutStrategy" beans,
   * give the layout strategy a back-reference, and then build menus and toolbars.
   */
  protected void initInspectorAttributes(INavigationSource inNavigationSource, Element inElement) {
    // set the controller onto the command, so that when our consumers can be given the controller they are interested in
    if (!containsAttribute("controller")) {
      assertCorrectBeanScope("inspectorController", false);
      ICarinaInspectorController controller = (ICarinaInspectorController) getRequestContext().getBean("inspectorController");
      if (controller == null) {
        throw BizFailure.create("Unable to create the controller for the inspector with variformId=" + getVariformId() + ".");
      }
      setController(controller);
    }

    if (!containsAttribute("layoutStrategy")) {
      assertCorrectBeanScope("variformInspectorLayoutStrategy", false);
      IInspectorVariformUiCommandLayoutStrategy layoutStrategy
              = (IInspectorVariformUiCommandLayoutStrategy) getRequestContext().getBean("variformInspectorLayoutStrategy");
      setAttribute("layoutStrategy", layoutStrategy);
    }

    // A caller-supplied layoutStrategy must implement IInspectorVariformUiCommandLayoutStrategy or
    // this cast throws ClassCastException.
    IInspectorVariformUiCommandLayoutStrategy layoutStrategy = (IInspectorVariformUiCommandLayoutStrategy) getAttribute("layoutStrategy");
    layoutStrategy.setAttribute("command", this);

    // createToolbars must run before createDefaultInspectorToolbar, which adds the default toolbar
    // only when the XML did not define one.
    createMenus(inNavigationSource);
    createToolbars(inElement);
    createDefaultInspectorToolbar((Variform) inNavigationSource);
  }

  /**
   * Gadgets only need their menus; the controller set by initCommonAttributes is used as is.
   */
  protected void initGadgetAttributes(INavigationSource inNavigationSource){
    createMenus(inNavigationSource);
  }

  /**
   * Copies the graphic's scripts and builds one command map per <graphicMenuEntity>, keyed by
   * entity name, under "graphicMenuEntities". The controller must be a ZkScriptWrapperController
   * or an IGraphicController, or absent.
   */
  protected void initGraphicAttributes(IGraphic inGraphic, Element inElement) {
    setAttribute("scripts", inGraphic.getScript());
    setAttribute("clientView", inGraphic.getClientViewScript());
    Map<String, List<MenuItem>> menus = new LinkedHashMap<String, List<MenuItem>>();
    List<Element> xmlMenus = inElement.getChildren("graphicMenu");
    for (Element menu : xmlMenus) {
      List<Element> entities = menu.getChildren("graphicMenuEntity");
      for (Element entity : entities) {
        Attribute attr = entity.getAttribute("name");
        // Entities without a name attribute all share the empty-string key.
        String entityName = "";
        if (attr != null) {
          entityName = attr.getValue();
        }

        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        parseMenuItems(entity, entityName, menuItems);
        // A later entity with the same name replaces the earlier entity's item list rather than
        // merging with it.
        menus.put(entityName, menuItems);
      }
    }

    Map<String, Map<String, IBaseCommand>> graphicMenus = new LinkedHashMap<String, Map<String, IBaseCommand>>();
    for (Map.Entry<String, List<MenuItem>> entry : menus.entrySet()) {
      Map<String, IBaseCommand> commands = new LinkedHashMap<String, IBaseCommand>();
      String entityName = entry.getKey();
      // The entity name serves as the menu category, so the map keys are the item user action ids.
      processMenuItems(entry, commands);

      graphicMenus.put(entityName, commands);
    }

    setAttribute("graphicMenuEntities", graphicMenus);
    Object controller = getAttribute("controller");
    // A null controller is allowed; any other controller type raises a BizFailure.
    if (controller != null && !((controller instanceof ZkScriptWrapperController) || (controller instanceof IGraphicController))) {
      throw BizFailure.create("Controller for " + getVariformId() + " is not instanceof ZkScriptWrapperController: " +
                              getAttribute("controller"));
    }
  }

  /**
   * Copies the widget's scripts, modules and page URL into attributes. The controller, if present,
   * must be a ZAngularJSController.
   */
  protected void initAngularJSAttributes(IAngularJS inWidget) {
    setAttribute("scripts", inWidget.getScript());
    setAttribute("moodules", inWidget.getModules());
    setAttribute("templateURL", inWidget.getPageUrl());
    Object controller = getAttribute("controller");
    if (controller != null && !(controller instanceof ZAngularJSController)) {
      throw BizFailure.create("Controller for " + getVariformId() + " is not instanceof ZAngularJSController: " +
                              getAttribute("controller"));
    }
  }

  /**
   * Generic content needs no extra attributes; it only checks that a present controller is a
   * ZkController.
   */
  protected void initGenericContentAttributes(IGenericContent inWidget) {
    Object controller = getAttribute("controller");
    if (controller != null && !(controller instanceof ZkController)) {
      throw BizFailure.create("Controller for " + getVariformId() + " is not instanceof ZkController: " +
              getAttribute("controller"));
    }
  }

  /**
   * All <menu> elements that share a category are merged into one list. A missing category becomes
   * "actions".
   */
  protected void createMenus(INavigationSource inNavigationSource) {
    List<Element> unmergedMenus = inNavigationSource.getMenus();
    Map<String, List<MenuItem>> menus = new LinkedHashMap<String, List<MenuItem>>();
    for (Element menu : unmergedMenus) {
      String category = menu.getAttributeValue("category");
      // Boolean.parseBoolean treats anything other than "true" (ignoring case) as false, so
      // visible="no" hides the menu. A missing attribute counts as visible.
      String visibleString = menu.getAttributeValue("visible");
      boolean visible = true;
      if (visibleString != null) {
        visible = Boolean.parseBoolean(visibleString);
      }

      if (category == null) {
        category = "actions";
      }

      // For category "display" the flag key is "DISPLAY_MENU_VISIBLE", and a menu with no category
      // sets "ACTIONS_MENU_VISIBLE". When several menus share a category, the last menu's flag
      // wins.
      String visibleKey = category + "_MENU_" + "visible";
      visibleKey = visibleKey.toUpperCase();
      setAttribute(visibleKey, visible);

      List<MenuItem> menuItems;
      // Menus sharing a category append to one item list, and the LinkedHashMap keeps the
      // categories in first-seen order.
      if (menus.containsKey(category)) {
        menuItems = menus.get(category);
      }
      else {
        menuItems = new ArrayList<MenuItem>();
      }

      parseMenuItems(menu, category, menuItems);

      menus.put(category, menuItems);
    }

    for (Map.Entry<String, List<MenuItem>> entry : menus.entrySet()) {
      Map<String, IBaseCommand> commands = new LinkedHashMap<String, IBaseCommand>();
      String category = entry.getKey();
      processMenuItems(entry, commands);

      // Only these three categories are stored. The commands of any other category are still
      // built, but they are logged as invalid and dropped.
      if ("context".equals(category)) {
        setAttribute(CONTEXT_MENU, commands);
      }
      else if ("actions".equals(category)) {
        setAttribute(ACTIONS_MENU, commands);
      }
      else if ("display".equals(category)) {
        setAttribute(DISPLAY_MENU, commands);
      }
      else {
        LOGGER.error("Invalid menu category:" + category);
      }
    }
  }

  /**
   * Turns each menu item into a command keyed by its user action id. Items whose action is not
   * displayable for this variform, whose bean is missing, whose method does not exist or whose
   * controller has the wrong type are logged and skipped.
   */
  private void processMenuItems(Map.Entry<String, List<MenuItem>> inEntry, Map<String, IBaseCommand> inOutCommands) {
    for (MenuItem menuItem : inEntry.getValue()) {
      String userActionId = menuItem.getActionId();
      // The action id is uppercased only for the UserAction lookup, while the map key keeps the
      // XML spelling. A menu item with no action id throws a NullPointerException here.
      UserAction userAction = UserAction.valueOf(userActionId.toUpperCase());

      //Skip menu items whose user action is not displayable for this variform.
      if (!menuItem.isUserActionDisplayable(getVariformId())) {
        continue;
      }

      String actionRef = menuItem.getActionRef();
      VariformMenuItemActionTypeEnum actionType = menuItem.getActionType();
      // A missing destination gives DestinationEnum.get a null key.
      DestinationEnum destination = DestinationEnum.get(menuItem.getDestination() == null ? null : menuItem.getDestination().getKey());
      // Every menu item must carry a source enabler, because its key is read without a null check.
      String enable = menuItem.getSourceEnabler().getKey();
      PropertyKey propertyKeyLabel = VariformUtils.getPropertyKeyForMenuItemLabel(getRequestContext(), menuItem, getVariformId());
      String label = getRequestContext().getMessageTranslator().getMessage(propertyKeyLabel);
      boolean bold = menuItem.isBold();
      String mnemonic = menuItem.getHotkey();
      boolean isModal = menuItem.isModal();
      String icon = menuItem.getIconId();

      IBaseCommand command = null;
      // The action type decides the command: a placeholder for sub-menu headers, a guarded
      // VariformUiCommand, a bean, a controller method, a table code extension or a navigation
      // wrapper.
      if (actionType == VariformMenuItemActionTypeEnum.SUBMENU) {
        command = new DummyAbstractCommand();
      }
      else if (actionType == VariformMenuItemActionTypeEnum.VARIFORM) {
        command = new VariformUiCommand(actionRef, true);
      }
      else if (actionType == VariformMenuItemActionTypeEnum.COMMAND_REF) {
        // A missing bean is only a warning, since bean definitions may differ per tier, and the
        // item is skipped.
        if (!getRequestContext().getListableBeanFactory().containsBean(actionRef)) {
          LOGGER.warn("Could not load the command bean (bean=" + actionRef + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                       "exist and the command will not be loaded.  This may be because the bean definition is not supported for the current tier which can then be ignored");
          continue;
        }

        assertCorrectBeanScope(actionRef, false);
        command = FrameworkPresentationUtils.wrapCommandIfNecessary(getRequestContext().getBean(actionRef));
        if (command == null) {
          LOGGER.error("The bean for the table command (commandRefId=" + actionRef + ") is not a command.");
          continue;
        }
      }
      else if (actionType == VariformMenuItemActionTypeEnum.METHOD) {
        command = new MethodUiCommand(actionRef, enable);
        Object controller = getAttribute("controller");

        if (controller == null) {
          LOGGER.warn("A method command (method=" + actionRef + ") is attempting to be registered on a command with no " +
                      "controller. The method command is being ignored.");
          continue;
        }

        try {
          // A null parameter-type array asks for a public no-argument method, inherited ones
          // included. NoSuchMethodException or any other failure skips the item.
          controller.getClass().getMethod(actionRef, (Class[]) null);
          ((MethodUiCommand) command).setTarget(controller);
        }
        catch (Exception exception) {
          LOGGER.warn("A method command (method=" + actionRef + ") is trying to execute a method that does not exist on the " +
                      "controller. The method command is being ignored." + exception);
          continue;
        }
      }

      else if (actionType == VariformMenuItemActionTypeEnum.CODE_EXTENSION) {
        // Code-extension items need the table's ETableViewController; with any other controller,
        // or none, they are skipped.
        Object controller = getAttribute("controller");
        if (!(controller instanceof ETableViewController)) {
          LOGGER.error("Unable to create the code extension command (codeExtensionId=" + actionRef + ") because the " +
                       "controller of the table the code extension command belongs to is not an instance of ETableViewController.");
          continue;
        }

        command = new TableCodeExtensionCommand(actionRef, (ETableViewController) controller);
      }
      else if (actionType == VariformMenuItemActionTypeEnum.NAVIGATION) {
        command = new BaseCommandNavigationNodeWrapper(actionRef);
      }

      // Action types not handled above get a VariformUiCommandOverride.
      if (command == null) {
        command = new VariformUiCommandOverride();
      }

      command.setParent(this);
      command.setAttribute("userAction", userAction);

      // Items inside a sub-menu record their parent's user action, uppercased the same way.
      String parentUserActionId = menuItem.getParentMenuActionId();
      if (parentUserActionId != null) {
        UserAction parentUserAction = UserAction.valueOf(parentUserActionId.toUpperCase());
        command.setAttribute("parentMenuUserAction", parentUserAction);
      }

      command.setAttribute("userAction", userAction);
      command.setUserAction(userActionId);

      // A label the command already carries is kept. The same holds below for enable, mnemonic and
      // icon: menu values only fill gaps.
      if (label != null && command.getLabel() == null) {
        command.setLabel(label);
      }

      if (enable != null && !command.containsAttribute("enable")) {
        command.setAttribute("enable", enable);
      }

      if (mnemonic != null && !command.containsAttribute("mnemonic")) {
        command.setAttribute("mnemonic", mnemonic);
      }

      if (icon != null && !command.containsAttribute("iconId")) {
        command.setAttribute("iconId", icon);
        command.setIconId(icon);
      }

      // A menu destination always replaces the command's own destination.
      if (destination != null) {
        command.setDestination(destination);
      }

      if (!command.containsAttribute("modalDialog")) {
        command.setAttribute("modalDialog", isModal);
      }

      // Duplicate user action ids overwrite the earlier command, but the LinkedHashMap keeps the
      // position of the first one.
      if (command != null) {
        inOutCommands.put(userActionId, command);
      }

      // A menu item that opens the same variform as the double-click command is shown bold. This
      // works because initTableAttributes sets "doubleClickCommand" before initAttributes calls
      // createMenus.
      if (getAttribute("doubleClickCommand") != null) {
        IBaseCommand dcc = (IBaseCommand) getAttribute("doubleClickCommand");
        if (dcc instanceof VariformUiCommand) {
          if (command instanceof VariformUiCommand) {
            if (((VariformUiCommand) dcc).getVariformId().equals(((VariformUiCommand) command).getVariformId())) {
              bold = true;
            }
          }
        }
      }

      // The bold flag is written after insertion; the map holds the same command object, so the
      // flag is visible there.
      command.setAttribute("bold", bold);
    }
  }

  /**
   * Flattens one menu element into the shared list. All <subMenu> headers and their children come
   * first, then the plain <menuItem> children, regardless of how they are interleaved in the XML.
   */
  private void parseMenuItems(Element inMenu, String inCategory, List<MenuItem> inOutMenuItems) {
    for (Object obj : inMenu.getChildren("subMenu")) {
      Element subMenu = (Element) obj;

      //The sub-menu's items are added to the same flat list under the top level category, linked to their parent item.
      subMenu.getAttributeValue("userActionId");
      MenuItem parentItem = new MenuItem(inCategory, subMenu);
      // An item equal to one already in the list, for example from another menu of the same
      // category, replaces it in place and keeps its position.
      if (inOutMenuItems.contains(parentItem)) {
        int index = inOutMenuItems.indexOf(parentItem);
        inOutMenuItems.set(index, parentItem);
      }
      else {
        inOutMenuItems.add(parentItem);
      }

      for (Object obj2 : subMenu.getChildren("menuItem")) {
        Element menuItem = (Element) obj2;
        // Child items carry their parent item, which processMenuItems turns into the
        // "parentMenuUserAction" attribute.
        MenuItem item = new MenuItem(inCategory, menuItem, parentItem);
        if (inOutMenuItems.contains(item)) {
          int index = inOutMenuItems.indexOf(item);
          inOutMenuItems.set(index, item);
        }
        else {
          inOutMenuItems.add(item);
        }
      }
    }

    for (Object obj : inMenu.getChildren("menuItem")) {
      Element menuItem = (Element) obj;
      // Plain items are added after the sub-menus, with the same replace-or-append rule.
      MenuItem item = new MenuItem(inCategory, menuItem);
      if (inOutMenuItems.contains(item)) {
        int index = inOutMenuItems.indexOf(item);
        inOutMenuItems.set(index, item);
      }
      else {
        inOutMenuItems.add(item);
      }
    }
  }

  /**
   * Recursively process the passed in element and all of it's children and return them as a list. The elements are processed
   * in the xml order.
   *
   * @param inElement The element to process.
   *
   * @return List - list of all elements processed.
   */
  @NotNull
  protected List<Element> getAllFormItems(@NotNull Element inElement) {
    List<Element> items = new ArrayList<Element>();

    // An <item> is collected and its children are still searched, so nested items are included
    // too; for <form><group><item a/><item b/></group><item c/></form> the result is a, b, c.
    if ("item".equals(inElement.getName())) {
      items.add(inElement);
    }

    for (Object child : inElement.getChildren()) {
      items.addAll(getAllFormItems((Element) child));
    }

    return items;
  }

  /**
   * Builds toolbar buttons from the <toolbar> elements into a category-to-components map stored
   * under "toolbars". Each non-separator child becomes a command whose button runs it on click.
   */
  protected void createToolbars(@NotNull Element inElement) {
    List<Element> toolbarElements = inElement.getChildren("toolbar");
    if (toolbarElements == null) {
      return;
    }

    Map<String, List<ICarinaComponent>> toolbars = new LinkedHashMap<String, List<ICarinaComponent>>();

    for (Element toolbar : toolbarElements) {
      List<Element> children = toolbar.getChildren();
      if (children == null) {
        continue;
      }

      String category = toolbar.getAttributeValue("category");
      // A toolbar without a category goes under "default", the same key that
      // createDefaultInspectorToolbar checks.
      if (category == null) {
        category = "default";
      }

      List<ICarinaComponent> commands = new LinkedList<ICarinaComponent>();
      boolean isVisible = AttributeUtils.getAttributeAsBooleanOrDefault(toolbar.getAttributeValue("visible"), true);
      // An invisible toolbar is stored as an empty list. Under "default" this still suppresses the
      // built-in inspector toolbar.
      if (!isVisible) {
        toolbars.put(category, commands);
        continue;
      }

      for (Element child : children) {
        if ("separator".equals(child.getName())) {
          // Separators need no user action and are always added.
          commands.add(new CarinaSeparator() {
          });
          continue;
        }

        String userActionId = child.getAttributeValue("userActionId");
        // Every non-separator child needs a userActionId, since it is uppercased without a null
        // check.
        UserAction userAction = UserAction.valueOf(userActionId.toUpperCase());

        //Skip toolbar buttons whose user action is not displayable for this variform.
        if (!FrameworkPresentationUtils.isUserActionDisplayable(userAction, getVariformId())) {
          continue;
        }

        String variformId = child.getAttributeValue("variformId");
        String commandRefId = child.getAttributeValue("commandRefId");
        String method = child.getAttributeValue("method");
        String codeExtensionId = child.getAttributeValue("codeExtensionId");
        String navigationNodeId = child.getAttributeValue("navigationId");
        String destinationAttributeValue = child.getAttributeValue("destination");
        DestinationEnum destination = DestinationEnum.get(destinationAttributeValue);
        String enable = child.getAttributeValue("enable");
        String labelAttributeValue = child.getAttributeValue("label");
        // The label key is derived from the variform id, toolbar category, action id and optional
        // label attribute, then translated.
        PropertyKey labelPropertyKey = VariformUtils.getPropertyKeyForToolbarButtonLabel(
                getRequestContext(), getVariformId(), category, userActionId, labelAttributeValue);
        String label = getRequestContext().getMessageTranslator().getMessage(labelPropertyKey);
        PropertyKey tooltip = null;
        String tooltipAttributeValue = child.getAttributeValue("tooltip");
        if (tooltipAttributeValue != null) {
          tooltip = VariformUtils.getPropertyKeyForToolbarButtonTooltip(
                  getRequestContext(), getVariformId(), category, userActionId, tooltipAttributeValue);
        }
        String mnemonic = child.getAttributeValue("hotkey");
        // Toolbar buttons are non-modal unless modal="true", while menu items take their default
        // from MenuItem.
        boolean isModal = false;
        if (child.getAttributeValue("modal") != null) {
          isModal = Boolean.valueOf(child.getAttributeValue("modal"));
        }
        String icon = child.getAttributeValue("icon");

        // The first present attribute wins, in this order: variformId, commandRefId, method,
        // codeExtensionId, navigationId. With none present, an override command is used.
        IBaseCommand command;
        if (variformId != null) {
          command = new VariformUiCommand(variformId, true);
        }
        else if (commandRefId != null) {
          if (!getRequestContext().getListableBeanFactory().containsBean(commandRefId)) {
            LOGGER.error("Error loading the command bean (bean=" + commandRefId + ") from the variform (variformId=" + getVariformId() + "). The bean does not " +
                         "exist and the command will not be loaded.");
            continue;
          }

          assertCorrectBeanScope(commandRefId, false);
          command = FrameworkPresentationUtils.wrapCommandIfNecessary(getRequestContext().getBean(commandRefId));
          if (command == null) {
            LOGGER.error("The bean for the command (commandRefId=" + commandRefId + ") is not a command.");
            continue;
          }
        }
        else if (method != null) {
          command = new MethodUiCommand(method, enable);
          Object controller = getAttribute("controller");

          if (controller == null) {
            LOGGER.warn("A method command (method=" + method + ") is attempting to be registered on a command with no " +
                        "controller. The method command is being ignored.");
            continue;
          }

          try {
            controller.getClass().getMethod(method, (Class[]) null);
            ((MethodUiCommand) command).setTarget(controller);
          }
          catch (Exception exception) {
            LOGGER.warn("A method command (method=" + method + ") is trying to execute a method that does not exist on the " +
                        "controller. The method command is being ignored." + exception);
            continue;
          }
        }
        else if (codeExtensionId != null) {
          Object controller = getAttribute("controller");
          if (!(controller instanceof ETableViewController)) {
            LOGGER.error("Unable to create the code extension command (codeExtensionId=" + codeExtensionId + ") because the " +
                         "controller of the table the code extension command belongs to is not an instance of ETableViewController.");
            continue;
          }

          command = new TableCodeExtensionCommand(codeExtensionId, (ETableViewController) controller);
        }
        else if (navigationNodeId != null) {
          command = new BaseCommandNavigationNodeWrapper(navigationNodeId);
        }
        else {
          command = new VariformUiCommandOverride();
        }

        // Initializes each command immediately. For a VariformUiCommand this loads its target
        // variform now, so a missing target fails while this toolbar is being built.
        command.initAttributes(null);
        command.setParent(this);
        if (userAction != null && userActionId != null) {
          command.setAttribute("userAction", userAction);
          command.setUserAction(userActionId);
        }

        if (label != null && command.getLabel() == null) {
          command.setLabel(label);
        }

        if (enable != null && !command.containsAttribute("enable")) {
          command.setAttribute("enable", enable);
        }

        if (mnemonic != null && !command.containsAttribute("mnemonic")) {
          command.setAttribute("mnemonic", mnemonic);
        }

        if (icon != null && !command.containsAttribute("iconId")) {
          command.setAttribute("iconId", icon);
          command.setIconId(icon);
        }

        if (tooltip != null && !command.containsAttribute("tooltip")) {
          command.setAttribute("tooltip", tooltip);
        }

        if (destination != null) {
          command.setDestination(destination);
        }

        if (!command.containsAttribute("modalDialog")) {
          command.setAttribute("modalDialog", isModal);
        }

        // The nested command shares this command's source.
        command.setSource(getSource());
        boolean granted = true;
        boolean display = true;
        // Security decides two things: actions that are not displayable get no button, and actions
        // that are displayed but not granted get an inoperable button.
        if (userAction != null && userActionId != null) {
          granted = FrameworkPresentationUtils.isGrantedBySecurity(userAction, variformId);
          display = FrameworkPresentationUtils.isUserActionDisplayable(granted, userAction);
        }

        if (display) {
          CarinaButton button = new CarinaButton(labelPropertyKey, null);
          button.setAttribute("command", command);
          button.setName(userActionId);
          button.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
              // Button attributes only fill keys the command lacks. A VariformUiCommand is then
              // run through makeReusable, so each click executes a command stripped of the
              // previous build's controller, view and hooks.
              command.mergeAttributesWithoutReplacing(button.getAttributes());
              if(command instanceof VariformUiCommand){
                VariformUiCommand variformUiCommand = ((VariformUiCommand)command).makeReusable();
                variformUiCommand.setSource(command.getSource());
                variformUiCommand.execute();
              }
              else{
                 command.execute();
              }
            }
          });

          if (!granted) {
            button.setInoperable(true);
          }
          if (command != null) {
            commands.add(button);
          }
        }
      }

      // Even a toolbar whose buttons were all skipped is stored, as an empty list.
      toolbars.put(category, commands);
    }

    setAttribute("toolbars", toolbars);
  }

  /**
   * Adds a "default" inspector toolbar unless one exists. It holds copy, refresh, info and help
   * buttons, each added only when its bean is defined. Copy and refresh are each followed by a
   * separator, and only info and help go through the security check.
   */
  protected void createDefaultInspectorToolbar(@NotNull Variform inInspectorVariform) {
    // Reuses the map from createToolbars, or creates and stores an empty one when no toolbar was
    // defined.
    Map<String, List<ICarinaComponent>> toolbars = (Map<String, List<ICarinaComponent>>) getAttribute("toolbars");
    if (toolbars == null) {
      toolbars = new LinkedHashMap<String, List<ICarinaComponent>>();
      setAttribute("toolbars", toolbars);
    }

    if (toolbars.containsKey("default")) {
      return;
    }

    Object controller = getAttributes().get("controller");
    List<ICarinaComponent> toolbarComponents = new LinkedList<ICarinaComponent>();

    //copy button
    if (getRequestContext().getListableBeanFactory().containsBean("inspectorCopyToClipboardCommand")) {
      // The copy command gets the CANCEL user action name, and its button label comes from the
      // command's own label used as a property key.
      assertCorrectBeanScope("inspectorCopyToClipboardCommand", false);
      IBaseCommand command = (IBaseCommand) getRequestContext().getBean("inspectorCopyToClipboardCommand");
      command.setParent(this);
      command.setUserAction(FrameworkUserActions.CANCEL.getName());

      PropertyKey labelPropertyKey = PropertyKeyFactory.valueOf(command.getLabel());
      CarinaButton button = new CarinaButton(labelPropertyKey, null);
      button.addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          command.execute();
        }
      });

      // The tooltip is set on the command after the listener is attached; the listener runs the
      // command object itself, not a copy.
      command.setAttribute("tooltip", FrameworkLabelPropertyKeys.LABEL_ACTION_COPY);
      button.setAttribute("command", command);
      button.setName("COPY");
      toolbarComponents.add(button);

      CarinaSeparator separator = new CarinaSeparator();
      toolbarComponents.add(separator);
    }

    //refresh button
    if (getRequestContext().getListableBeanFactory().containsBean("inspectorRefreshCommand")) {
      assertCorrectBeanScope("inspectorRefreshCommand", false);
      // The refresh button is named after the REFRESH user action; its command gets no user action
      // here.
      IBaseCommand command = (IBaseCommand) getRequestContext().getBean("inspectorRefreshCommand");
      command.setParent(this);

      PropertyKey labelPropertyKey = PropertyKeyFactory.valueOf(command.getLabel());
      CarinaButton button = new CarinaButton(labelPropertyKey, null);
      button.addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          command.execute();
        }
      });

      command.setAttribute("tooltip", FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH);
      button.setAttribute("command", command);
      button.setName(FrameworkUserActions.REFRESH.getName());
      toolbarComponents.add(button);

      CarinaSeparator separator = new CarinaSeparator();
      toolbarComponents.add(separator);
    }

    //info button
    if (getRequestContext().getListableBeanFactory().containsBean("inspectorInfoCommand")) {
      // Security is checked against the inspector's own variform id. A displayable but ungranted
      // info action still gets a button, marked inoperable.
      boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.INFO, inInspectorVariform.getVariformId());
      boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.INFO);
      if (display) {
        // The info button comes ready-made from PresentationViewHelper, and only the command and
        // listener are added here.
        CarinaButton button = PresentationViewHelper.createInfoButton();

        assertCorrectBeanScope("inspectorInfoCommand", false);
        IBaseCommand command = (IBaseCommand) getRequestContext().getBean("inspectorInfoCommand");
        command.setParent(this);
        command.setAttribute("tooltip", FrameworkLabelPropertyKeys.LABEL_ACTION_INFO);
        button.addListener(new AbstractCarinaEventListener() {
          @Override
          protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            command.execute();
          }
        });

        button.setAttribute("command", command);
        button.setName(FrameworkUserActions.INFO.getName());
        if (!granted) {
          button.setInoperable(true);
        }
        toolbarComponents.add(button);
      }
    }

    //help button
    if (getRequestContext().getListableBeanFactory().containsBean("displayHelpCommand")) {
      // The help button follows the same security rule as the info button, but builds its label
      // from the command like copy and refresh.
      boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.HELP, inInspectorVariform.getVariformId());
      boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.HELP);
      if (display) {
        assertCorrectBeanScope("displayHelpCommand", false);
        IBaseCommand command = (IBaseCommand) getRequestContext().getBean("displayHelpCommand");
        command.setParent(this);
        PropertyKey labelPropertyKey = PropertyKeyFactory.valueOf(command.getLabel());
        CarinaButton button = new CarinaButton(labelPropertyKey, null);
        button.addListener(new AbstractCarinaEventListener() {
          @Override
          protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            command.execute();
          }
        });
        command.setAttribute("tooltip", FrameworkLabelPropertyKeys.LABEL_ACTION_HELP);
        button.setAttribute("command", command);
        button.setName(FrameworkUserActions.HELP.getName());
        if (!granted) {
          button.setInoperable(true);
        }
        toolbarComponents.add(button);
      }
    }

    // Stored even when no bean was defined, so an inspector then has an empty default toolbar.
    toolbars.put("default", toolbarComponents);
  }

  public String getVariformId() {
    return _variformId;
  }

  /**
   * Stores the view. A String is treated as a bean name and resolved to a non-singleton bean; any
   * other object is stored as is. Null, or a value equal to the current view, changes nothing.
   */
  public void setView(Object inView) {
    if (inView == null) {
      return;
    }

    if (containsAttribute("view")) {
      Object attribute = getAttribute("view");
      if (inView.equals(attribute)) {
        return;
      }
    }

    // A String that names no bean only logs a warning; the string itself is never stored.
    if (inView instanceof String) {
      if (getRequestContext().getListableBeanFactory().containsBean((String) inView)) {
        assertCorrectBeanScope((String) inView, false);
        setAttribute("view", getRequestContext().getBean((String) inView));
      }
      else {
        LOGGER.warn("The passed in view is a String (value=" + inView + ") that is not a bean ref, so no view is being set");
      }
    }
    else {
      setAttribute("view", inView);
    }
  }

  /**
   * Same rules as setView: null and equal values are ignored, bean names are resolved with the
   * scope check, and other objects are stored directly.
   */
  public void setController(Object inController) {
    if (inController == null) {
      return;
    }

    if (containsAttribute("controller")) {
      Object attribute = getAttribute("controller");
      if (inController.equals(attribute)) {
        return;
      }
    }

    if (inController instanceof String) {
      if (getRequestContext().getListableBeanFactory().containsBean((String) inController)) {
        assertCorrectBeanScope((String) inController, false);
        setAttribute("controller", getRequestContext().getBean((String) inController));
      }
      else {
        LOGGER.warn("The passed in controller is a String (value=" + inController + ") that is not a bean ref, so no attribute " +
                    "is being set");
      }
    }
    else {
      setAttribute("controller", inController);
    }
  }

  @Override
  public String toString() {
    return "VariformUiCommand: variformId=" + getVariformId();
  }

  /**
   * Any user action assigned later also marks the command as secured, whichever constructor
   * created it.
   */
  @Override
  public void setUserAction(String inUserActionId) {
    super.setUserAction(inUserActionId);
    _securedByUserAction = true;
  }

  public boolean isSecuredByUserAction() {
    return _securedByUserAction;
  }

  /**
   * Called with the bean name when this command is defined as a bean; makeReusable depends on it.
   */
  public void setBeanName(String inName) {
    _beanId = inName;
  }

  @Override
  public String getBeanId() {
    return _beanId;
  }

  /**
   * Every caller in this class passes false, so every bean checked here must not be a singleton; a
   * singleton definition throws IllegalArgumentException. A bean with no definition is only
   * logged, and the caller goes on.
   */
  private void assertCorrectBeanScope(@NotNull String inBeanId, boolean inIsSingleton) {
    RequestContext rc = getRequestContext();
    ConfigurableListableBeanFactory factory = (ConfigurableListableBeanFactory) rc.getListableBeanFactory();
    BeanDefinition beanDefinition = ApplicationContextUtils.getBeanDefinition(factory, inBeanId);
    if (beanDefinition == null) {
      // it means that the bean isn't there
      LOGGER.error("Cannot find controller bean " + inBeanId + " in current request context bean factory.");
      return;
    }

    //If the reference to this does not match in at least one way, throw an IllegalArgumentException
    if (beanDefinition.isSingleton() && !inIsSingleton) {
      throw new IllegalArgumentException("The bean " + inBeanId + " cannot be a singleton and it is currently defined as one.");
    }

    if (!beanDefinition.isSingleton() && inIsSingleton) {
      throw new IllegalArgumentException("The bean " + inBeanId + " must be a singleton and it is current not defined as one.");
    }
  }

  /**
   * Prepares the command to be built again, for example after a toolbar click. With a bean name, a
   * fresh bean gets a copy of this command's attributes minus the reusable keys, and this command
   * is left unchanged. Without one, this command itself loses those keys, the processor is reset,
   * the initialized flag is cleared, and a new command with the same variform id, attributes and
   * id is returned.
   */
  public VariformUiCommand makeReusable() {
    if (getBeanId() != null) {
      //get a fresh command from the bean id
      VariformUiCommand command = (VariformUiCommand) getRequestContext().getBean(getBeanId());
      Map<String, Object> attributes = new HashMap<String, Object>();
      attributes.putAll(getAttributes());
      for (String attribute : _makeReusableAttributes) {
        attributes.remove(attribute);
      }

      // The fresh command receives only the filtered copy, so it resolves controller, view, hooks
      // and layout again when initialized.
      command.setAttributes(attributes);

      return command;
    }

    for (String attribute : _makeReusableAttributes) {
      removeAttribute(attribute);
    }

    IVariformUiCommandProcessor processor = getCommandProcessor();
    if (processor != null) {
      processor.makeReusable();
    }

    // Clearing the flag makes the next initAttributes on this command read the variform again.
    _attributesInitialized = false;

    //Return a copy of the base command
    VariformUiCommand command = new VariformUiCommand(getVariformId());
    // The copy receives the attributes already stripped above, so its own initialization resolves
    // the removed objects again.
    command.mergeAttributes(getAttributes());
    command.setId(getId());
    return command;
  }

  public boolean getAlwaysInitAttributes() {
    return _alwaysInitAttributes;
  }

  /**
   * When set, initAttributes() initializes the variform attributes on every call. Otherwise it is only done once.
   *
   * @param inAlwaysInitAttributes true to initialize the attributes on every call to initAttributes().
   */
  public final void setAlwaysInitAttributes(boolean inAlwaysInitAttributes) {
    _alwaysInitAttributes = inAlwaysInitAttributes;
  }

  /**
   * Disposes the command processor and every attribute that may be disposed, then removes those attributes from the command.
   */
  @Override
  public void dispose() {
    if (_commandProcessor != null) {
      _commandProcessor.dispose();
    }

    // The processor is dropped so a later getCommandProcessor fetches a new bean.
    _commandProcessor = null;

    // Keys are collected first and removed through the entry iterator, because removing map
    // entries during the for-each over keySet would throw ConcurrentModificationException.
    List<String> disposedKeys = new ArrayList<String>();
    for (String key : getAttributes().keySet()) {
      if (canAttributeBeDisposed(key)) {
        Object attribute = getAttribute(key);
        // Only IDisposable values are disposed, but every disposable key is removed, including
        // those with plain values.
        if (attribute instanceof IDisposable) {
          ((IDisposable) attribute).dispose();
        }
        disposedKeys.add(key);
      }
    }

    //Clear out the disposed keys
    for (Iterator<Map.Entry<String, Object>> it = getAttributes().entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, Object> entry = it.next();
      if (disposedKeys.contains(entry.getKey())) {
        it.remove();
      }
    }

    // The superclass disposal runs last, after the protected keys are the only ones left from this
    // pass.
    super.dispose();
  }

  /**
   * These six keys are neither disposed nor removed by dispose; every other key is.
   */
  protected boolean canAttributeBeDisposed(@NotNull String inKey) {
    if ("parent".equals(inKey)) {
      return false;
    }
    else if ("parentWindow".equals(inKey)) {
      return false;
    }
    else if ("sourceFormController".equals(inKey)) {
      return false;
    }
    else if ("sourceTableController".equals(inKey)) {
      return false;
    }
    else if ("sourceTableSharedUiManager".equals(inKey)) {
      return false;
    }
    else if ("userAction".equals(inKey)) {
      return false;
    }

    return true;
  }

  /**
   * Records the <formSubmissionCodeExtension> name attribute unless the caller already set
   * "formSubmissionCodeExtensionName"; a missing name attribute stores null.
   */
  private void setFormSubmissionCodeExtensionAttributes(Element inElement) {
    Element formSubmissionCodeExtensionElement = inElement.getChild("formSubmissionCodeExtension");
    if (formSubmissionCodeExtensionElement != null && !containsAttribute("formSubmissionCodeExtensionName")) {
      String formSubmissionCodeExtension = formSubmissionCodeExtensionElement.getAttributeValue("name");
      setAttribute("formSubmissionCodeExtensionName", formSubmissionCodeExtension);
    }
  }
}
