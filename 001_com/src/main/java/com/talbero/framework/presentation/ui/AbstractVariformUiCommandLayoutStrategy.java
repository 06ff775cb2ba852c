package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.metafield.VisibilityUtils;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.UiCommandCodeExtensionWrapper;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.api.Variform;
import com.talbero.framework.presentation.variforms.providers.FormProvider;
import com.talbero.framework.presentation.variforms.util.VariformUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorImpl;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.authorization.privilege.PrivilegeIdFactory;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An IVariformUiCommandLayoutStrategy implementation specifically for FormController.
 *
 */
public abstract class AbstractVariformUiCommandLayoutStrategy implements IVariformUiCommandLayoutStrategy {
    private static final Logger LOGGER = Logger.getLogger(AbstractVariformUiCommandLayoutStrategy.class);

    private static final String INVALID_ELEMENT_NODE = "INVALID_ELEMENT_NODE";
    private static final String INVALID_VARIFORM_ID = "INVALID_VARIFORM_ID";

    @Override
    public Object layout(@NotNull String inVariformId, @Nullable Map<String, Object> inAttributes) {

        // The lookup must succeed before createComponent runs, because subclasses build widgets
        // from the element, variform and attributes it sets.
        initXmlVariformAndAttributes(inVariformId, inAttributes);
        return createComponent();
    }

    @Override
    public Object layout(@NotNull IFormController inFormController) {
        // The controller is stored after initialisation but before createComponent, so
        // getFormController is non-null while widgets are built. The controller's attributes are
        // merged without replacing values already on this strategy.
        initXmlVariformAndAttributes(inFormController.getVariform().getVariformId(), inFormController.getAttributes());
        _formController = inFormController;
        return createComponent();
    }

    /**
     * Create Swing or JSF widgets here
     *
     * @return layout ui component
     */
    @Nullable
    public abstract Object createComponent();

    /**
     * Initialize the following:  xmlElement, variform, variformId, attributes
     *
     * @param inVariformId variform ID
     * @param inAttributes attributes
    */
    protected void initXmlVariformAndAttributes(@NotNull String inVariformId, Map<String, Object> inAttributes) {
        // Get form provider
        RequestContext ctx = getRequestContext();
        // Fails with a BizFailure here instead of a NullPointerException on getFormProvider.
        if (ctx == null) {
            throw BizFailure.create(FrameworkUiPropertyKeys.ERROR_GETTING_REQUEST_CONTEXT_TO_GET_FORM_PROVIDER, null);
        }
        FormProvider formProvider = ctx.getFormProvider();

        // Find Form
        MessageCollector mc = new MessageCollectorImpl();
        _variform = VariformUtils.getVariform(inVariformId, formProvider, mc);
        // Any error collected during lookup is rethrown as one exception, so the element below is
        // only read from a variform whose lookup reported no error.
        if (mc.hasError()) {
            throw new MessageCollectorWrapperException(mc);
        }
        _xmlElement = VariformUtils.getVariformElement(_variform);
        if (_xmlElement == null) {
            throw BizFailure.create(FrameworkUiPropertyKeys.ERROR_FINDING_VARIFORM_ELEMENT, null, inVariformId);
        }
        // Attributes already set on this strategy win over the ones passed in.
        mergeAttributesWithoutReplacing(inAttributes);

        // Assigned last, so on any failure above getVariformId still falls back to the
        // placeholder.
        _variformId = inVariformId;
    }

    /**
     * Create and initialize command from <include> element.
     *
     * @param inIncludeElement element
     * @return include command
     */
    @Nullable
    public IBaseCommand createIncludeCommand(@NotNull Element inIncludeElement) {
        // Only one source is used, in the order variformId, codeExtensionId, commandRefId. Later
        // ones are ignored when an earlier one is present.
        String variformId = inIncludeElement.getAttributeValue("variformId");
        String codeExtensionId = inIncludeElement.getAttributeValue("codeExtensionId");
        String commandRefId = inIncludeElement.getAttributeValue("commandRefId");
        String userActionId = inIncludeElement.getAttributeValue("userActionId");
        String privilegeId = inIncludeElement.getAttributeValue("privilegeId");
        Element attributes = inIncludeElement.getChild("attributes");

        List<Serializable> source = (List<Serializable>) getAttribute("source");
        // The strategy's "command" attribute becomes the parent. The "parent" attribute is only
        // consulted when "command" is null or absent.
        IBaseCommand parent = (IBaseCommand) getAttribute("command");

        IBaseCommand command = null;
        if (variformId != null) {
            command = new VariformUiCommand(variformId);
        } else if (codeExtensionId != null) {
            command = new UiCommandCodeExtensionWrapper(codeExtensionId);
        } else if (commandRefId != null) {
            if (!getRequestContext().getListableBeanFactory().containsBean(commandRefId)) {
                LOGGER.info("The <include> has a commandRefId attribute (commandRefId=" + commandRefId + ") that does not reference a bean. The include is being ignored.");
                // Rejected includes return null and are not added to the include list, so dispose
                // never sees them.
                return null;
            }
            Object object = getRequestContext().getBean(commandRefId);
            if (!(object instanceof IBaseCommand)) {
                LOGGER.error("The <include> has a commandRefId attribute (commandRefId=" + commandRefId + ") that does not reference a bean that implements IBaseCommand. The include is being ignored.");
                return null;
            }
            command = (IBaseCommand) object;
        } else {
            LOGGER.error("The <include> does not have a variformId, codeExtensionId, or a commandRefId attribute. The include is being ignored.");
            return null;
        }

        // containsAttribute is true even for a key mapped to null, so "parent" may still leave the
        // parent null.
        if (parent == null && containsAttribute("parent")) {
            parent = (IBaseCommand) getAttribute("parent");
        }
        command.setParent(parent);

        if (userActionId != null) {
            // The id is upper-cased before the UserAction lookup.
            command.setAttribute("userAction", UserAction.valueOf(userActionId.toUpperCase()));
            command.setUserAction(userActionId);
        }

        if (privilegeId != null) {
            PrivilegeManager privMgr = (PrivilegeManager)Roastery.getBean("privilegeManager");
            IPrivilegeId privId = PrivilegeIdFactory.valueOf(privilegeId);
            IPrivilege privilege = privMgr.findPrivilege(privId);
            command.setAttribute("privilege", privilege);
        }

        // userAction, privilege and parentWindow are set before initAttributes so they are present
        // while the command initialises. The <attributes> children come after it, so their string
        // values override anything initAttributes set.
        if (containsAttribute("parentWindow")) {
            command.setAttribute("parentWindow", getAttribute("parentWindow"));
        }
        command.initAttributes(null);

        if (attributes != null) {
            for (Element attribute : (List<Element>) attributes.getChildren("attribute")) {
                String key = attribute.getAttributeValue("key");
                String value = attribute.getAttributeValue("value");
                command.setAttribute(key, value);
            }
        }

        // EMBEDDED is only a default. A destination set by the command or its attributes is kept.
        if (command.getDestination() == null) {
            command.setDestination(DestinationEnum.EMBEDDED);
        }

        // The entity name comes from the command itself first, then this strategy, then the
        // parent. When none has one it stays unset.
        if (!command.containsAttribute("entityname")) {
            if (containsAttribute("entityname")) {
                command.setAttribute("entityname", getAttribute("entityname"));
            } else if (parent != null && parent.containsAttribute("entityname")) {
                command.setAttribute("entityname", parent.getAttribute("entityname"));
            }
        }

        if (source != null) {
            //For the table command set the source so the table populates its records
            if (command instanceof VariformUiCommand && FrameworkPresentationUtils.doesVariformIdBelongToTable(((VariformUiCommand) command).getVariformId())) {
                command.setSource(source);
            } else if (command.containsAttribute("entityname") && _attributes.containsKey("entityname")
                    && command.getAttribute("entityname").equals(_attributes.get("entityname"))) {
                command.setSource(source);
            }
            // When the source was not handed over, it is passed as masterRefFieldValue instead.
            if (command.getSource().isEmpty()) {
                command.setAttribute("masterRefFieldValue", source);
            }
        }

        // Every accepted include is tracked so dispose can release it.
        if (_includeCommands == null) {
            _includeCommands = new ArrayList<>();
        }
        _includeCommands.add(command);
        return command;
    }

    @NotNull
    protected RequestContext getRequestContext() {
        if (_requestContext == null) {
            _requestContext = PresentationContextUtils.getRequestContext();
        }
        return _requestContext;
    }

    protected void setRequestContext(@NotNull RequestContext inRequestContext) {
        _requestContext = inRequestContext;
    }

    /**
     * Clients may be initialized with a Xml element.  This method gets the Xml element.
     * @return Xml element.  Will not return null because this client may not have initialized the xml element.
     */
    @NotNull
    protected Element getXmlElement() {
        if (_xmlElement == null) {
            // The placeholder is cached in the field, so later calls return the same element
            // instead of creating a new one.
            _xmlElement = new Element(INVALID_ELEMENT_NODE);
        }
        return _xmlElement;
    }

    /**
     * Get the variform id of this client.
     * @return Variform id.  Will not return null because this client may not have been initialized with a variform.
     */
    @NotNull
    protected String getVariformId() {
        if (_variformId == null) {
            _variformId = INVALID_VARIFORM_ID;
        }
        return _variformId;
    }

    /**
     * Gets the variform that was used to initialize this strategy
     *
     * @return variform
     */
    @Nullable
    protected Variform getVariform() {
        return _variform;
    }

    @Nullable
    protected IFormController getFormController() {
        return _formController;
    }

    @Override
    public void setAttributes(@NotNull Map<String, Object> inAttributes) {
        // Keeps the given map itself, so later changes through either reference are shared.
        _attributes = inAttributes;
    }

    @Override
    public void setAttribute(@NotNull String inKey, Object inValue) {
        if (_attributes == null) {
            _attributes = new HashMap();
        }
        _attributes.put(inKey, inValue);
    }

    /**
     * Maps in a map of attributes without replacing any keys.
     *
     * @param inAttributes attributes
     */
    public void mergeAttributesWithoutReplacing(Map<String, Object> inAttributes) {
        if (inAttributes == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : inAttributes.entrySet()) {
            if (containsAttribute(entry.getKey())) {
                continue;
            }
            setAttribute(entry.getKey(), entry.getValue());
        }
    }

    public boolean containsAttribute(String inKey) {
        // Tests the key only. A key mapped to null counts as present, unlike a null check on
        // getAttribute.
        return getAttributes().keySet().contains(inKey);
    }

    @Override
    @NotNull
    public Map<String, Object>   getAttributes() {
        if (_attributes == null) {
            _attributes = new HashMap<String, Object>();
        }
        return _attributes;
    }

    /**
     * Get an attribute of this strategy.
     *
     * @param inKey attribute key
     * @return Object	The attribute for the key
     */
    @Override
    @Nullable
    public Object getAttribute(@NotNull String inKey) {
        // Unlike getAttributes, this does not create the map.
        if (_attributes == null) {
            return null;
        }
        return _attributes.get(inKey);
    }

    /**
     * Check if a metafield belongs to a group. A group is a string value like this: "INFO#ENTRY"
     */
    protected boolean shouldCustomFieldBeAdded(@NotNull Metafield inMetafield, @Nullable String inGroupIds) {
        return FrameworkPresentationUtils.shouldCustomFieldBeAdded(inMetafield, inGroupIds);
    }

    public List<IBaseCommand> getIncludeCommands() {
        if (_includeCommands == null) {
            _includeCommands = new ArrayList<IBaseCommand>();
        }
        return _includeCommands;
    }

    @Override
    public void dispose() {
        if (_includeCommands != null) {
            for (IBaseCommand command : _includeCommands) {
                command.dispose();
            }
            // After dispose the list is dropped, so getIncludeCommands returns a fresh empty list
            // and each command is disposed only once.
            _includeCommands.clear();
            _includeCommands = null;
        }
    }

    /**
     * Create a set of new items from all form metafields that are not already in the Variform.  Exclude
     * fields that are hidden.
     *
     * @param inVariformElements variform elements
     * @param inFormMetafieldIdWidgetMap map of metafield Ids to widgets
     * @return list of newly created items that refer to fields in the form that are not in the Variform
     */
    @NotNull
    protected List<Element> getItemsForDynamicFields(List<Element> inVariformElements, Map<MetafieldId, ICarinaWidget> inFormMetafieldIdWidgetMap) {
        List<Element> dynamicItems = new ArrayList<Element>();

        Set<MetafieldId> keySet = inFormMetafieldIdWidgetMap.keySet();
        // A LinkedHashSet keeps the map's iteration order and drops repeated qualified ids.
        Set<String> dynamicFields = new LinkedHashSet<>(keySet.size());
        // Variform items are matched by plain field id, while the generated items carry the
        // qualified id.
        Set<String> variformFields = new HashSet<>(inVariformElements.size());
        for (Element item : inVariformElements) {
            // An item without a fieldId adds null to the set, which matches no form field.
            String fieldId = item.getAttributeValue("fieldId");
            variformFields.add(fieldId);
        }
        for (MetafieldId formMetafield : keySet) {
            String formFieldId = formMetafield.getFieldId();
            if (!variformFields.contains(formFieldId) && !shouldExclude(formMetafield)) {
                dynamicFields.add(formMetafield.getQualifiedId());
            }
        }

        for (String dynaField : dynamicFields) {
            Element e = new Element("item");
            e.setAttribute("fieldId", dynaField);
            dynamicItems.add(e);
        }
        return dynamicItems;
    }

    protected boolean shouldExclude(MetafieldId inMetafield) {
        // Uses the current request context from PresentationContextUtils, not the one cached by
        // getRequestContext.
        return VisibilityUtils.isFieldHidden(PresentationContextUtils.getRequestContext(), inMetafield);
    }

    /**
     * Checks if this form has fields added dynamically or not
     *
     * @return true or false based on whether fields are added dynamically or not
     */
    protected boolean isDynamicForm() {
        IFormController formController = getFormController();
        // A missing or unset attribute counts as false. Without a controller the form is never
        // dynamic.
        return formController != null &&
                AttributeUtils.getAttributeAsBooleanOrDefault(formController.getAttribute("formFieldsAddedDynamically"), false);
    }

    /**
     * Takes a dynamicFieldCaption which is a property to be resolved <br>
     * and resolves it to a valid message.
     *
     * @param inRequestContext a request context
     * @return the dynamic label value extracted from the property key
     */
    @Nullable
    protected String extractDynamicFormFieldLabel(RequestContext inRequestContext) {
        MessageTranslator translator = inRequestContext.getMessageTranslator();
        String dynamicLabel = AttributeUtils.getAttributeAsString(getAttribute("dynamicFormFieldCaption"));
        PropertyKey dynamicLabelPropertyKey = PropertyKeyFactory.valueOf(dynamicLabel);
        // With no translation available, the caption text is returned as given.
        if (translator.isMessageAvailable(dynamicLabelPropertyKey)) {
            dynamicLabel = inRequestContext.getMessageTranslator().getMessage(dynamicLabelPropertyKey);
        }
        return dynamicLabel;
    }

    private Element _xmlElement;
    private Variform _variform;
    private String _variformId;
    private RequestContext _requestContext;
    private Map<String, Object> _attributes;
    private IFormController _formController;
    private List<IBaseCommand> _includeCommands;

    private Map<MetafieldId, ICarinaWidget> _formMetafieldIdWidgetMap;

    protected Map<MetafieldId, ICarinaWidget> getFormMetafieldIdWidgetMap() {
        // Cached from the first call that finds a controller. Without one it stays null and is
        // fetched again on each call.
        if (_formMetafieldIdWidgetMap == null
                && getFormController() != null) {
            _formMetafieldIdWidgetMap = getFormController().getMetafieldIdWidgetMap();
        }
        return _formMetafieldIdWidgetMap;
    }

    /**
     * THIS SHOULD ONLY BE USED WHEN A COMPONENT IS INSIDE A LAYOUT AND THAT LAYOUT IS HAS A PADDING. e.g. decorator-tabs with tabs-body-padding
     * Calculates the correct size of the component when inside of a layout. Mainly concerned with the padding for decorator-tabs
     *
     * @param inSize    size of the component
     * @param inPadding amount to subtract from inSize. The padding in pixels.
     * @return the adjusted size of the component.
     */
    @Nullable
    protected String getNestedSize(String inSize, int inPadding) {
        // Example: "300" with padding 10 gives "290px". A size of 10 gives "0px", and a size below
        // the padding gives null. The fallback is -1, so with padding of zero or more an
        // unreadable size also gives null.
        int widthInt = AttributeUtils.getAttributeAsInteger(inSize, -1);
        String adjustedSize = null;
        if (widthInt >= inPadding) {
            adjustedSize = widthInt - inPadding + "px";
        }
        return adjustedSize;
    }
}
