package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.FieldChangesEvaluator;
import com.talbero.framework.metafields.FieldDependence;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.charting.ChartPresentationUtils;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.command.IDoSubmitCommand;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.ui.event.CarinaFormModelEvent;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaOptionCommand;
import com.talbero.framework.presentation.ui.event.listener.DefaultCreateAndUpdateListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormModelListener;
import com.talbero.framework.presentation.ui.event.listener.ISubmitFormListener;
import com.talbero.framework.presentation.ui.message.ButtonType;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.ui.message.OptionDialog;
import com.talbero.framework.presentation.ui.model.DefaultMetafieldFormModel;
import com.talbero.framework.presentation.ui.model.IMetafieldFormModel;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.presentation.variforms.api.FormContentTree;
import com.talbero.framework.presentation.view.IIconGenerator;
import com.talbero.framework.presentation.view.IIconProvider;
import com.talbero.framework.presentation.view.IconGeneratorFactory;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.navisoverride.jfree.chart.CarinaChartUtilities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.SequencedHashMap;
import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jfree.chart.JFreeChart;

/**
 * This class provides a common way to deal with the form data regardless of the UI technology. It doesn't deal with the
 * widgets, those are UI specific, but instead delegates all of the work to the appropriate widget.
 *
 */
public class FormController implements IFormController, ICarinaFormModelListener, IDetailedDiagnostics {

  private final RequestContext _requestContext;
  private final IPresentationHelper _presentationHelper;
  private MyValueHolder _originalValues;
  /**
   * Values that widgets substituted while values were assigned. Both the values and their
   * substitutes are kept out of the cancel warning.
   */
  private MyValueHolder _prepopulatedValues;
  /**
   * Replaced, never merged: emptied by initForm(), rebuilt by initFormFields(), and null after
   * dispose().
   */
  private List<ICarinaWidget> _formWidgets;
  private IMetafieldFormModel _model;
  private Form _variform;
  private FormAction _formAction;
  private String _entityName;
  private Serializable _entityGkey;
  private Serializable[] _primaryKeys;
  private boolean _initialized;
  /**
   * Holds ICarinaWidgetFactory instances; created by initForm(), which discards any earlier list.
   */
  private List _formWidgetFactories;

  /**
   * Create a new {@code FormController} with the respective {@link IPresentationHelper presentation helper}. This form
   * controller instance will not have the values set:
   * <ul>
   * <li>{@link #setParentWindow(Object) parent window}</li>
   * <li>{@link #setVariform(Form) form definition}</li>
   * <li>{@link #setFormAction(FormAction) form action}</li>
   * <li>{@link #setPrimaryKeys(Serializable[]) the primary keys}</li>
   * </ul>
   *
   * @param inRequestContext      A {@code RequestContext} object that represents the requestor.
   * @param inPresentationHelper  An {@code IPresentationHelper} instance that this {@code FormController} will need for
   *                              its work.
   */
  public FormController(@NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {
    _requestContext = Objects.requireNonNull(inRequestContext);
    _presentationHelper = Objects.requireNonNull(inPresentationHelper);
  }

  /**
   * Create a new {@code FormController} with the values from incoming attributes map and the respective {@link IPresentationHelper
   * presentation helper}.
   * <p>
   * This constructor builds some expected values from the attributes as such: <p>
   * The incoming attribute map must contain the "variformId" value, which is used to look up the form and
   * call {@link #setVariform(Form)}.
   * <p>
   * If {@code inPrimaryKeys} is not empty, then it is passed to {@link #setPrimaryKeys(Serializable[])}.
   * <p>
   * The incoming attribute map is copied to the attributes of this instance.
   *
   * @param inPrimaryKeys         A {@code Serializable[]} containing optional primary keys.
   * @param inAttributes          A {@code Map} of configuration values. Must not be {@code null} and must have
   *                              the "variformId" key.
   * @param inRequestContext      A {@code RequestContext} object that represents the requestor.
   * @param inPresentationHelper  An {@code IPresentationHelper} instance that this {@code FormController} will need for
   *                              its work.
   * @throws IllegalArgumentException if the attribute map has no "variformId" key
   */
  public FormController(Serializable[] inPrimaryKeys, Map<String, Object> inAttributes, @NotNull RequestContext inRequestContext, @NotNull IPresentationHelper inPresentationHelper) {

    _requestContext = inRequestContext;
    _presentationHelper = inPresentationHelper;

    // A null or empty map, or one without "variformId", is rejected before anything else is set
    // up.
    if ((inAttributes == null) || inAttributes.isEmpty() ||
            (inAttributes.containsKey("variformId") == false)) {
      throw new IllegalArgumentException("The incoming attribute map does not contain 'variformId' key");
    }
    else {
      String variformId = (String) inAttributes.get("variformId");
      setVariform(_presentationHelper.findForm(variformId));

      if (!ArrayUtils.isEmpty(inPrimaryKeys)) {
        setPrimaryKeys(inPrimaryKeys);
      }
      // _attributes is initialised at its declaration, before this body runs, so it already exists
      // here. Copying after setVariform means attributes such as "formAction" are read later by
      // initForm().
      _attributes.putAll(inAttributes); // copy the incoming attributes map to the map attached to the instance

    }

  }

  public FormController() {
    // With no request context bound, null reaches the other constructor, and
    // Objects.requireNonNull throws a NullPointerException.
    this((((PresentationContextUtils.getRequestContext()) != null) ? PresentationContextUtils.getRequestContext() : null),
            ((PresentationContextUtils.getRequestContext() != null) ? (IPresentationHelper) PresentationContextUtils.getRequestContext().getBean("presentationHelper") : null));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public final RequestContext getRequestContext() {
    return _requestContext;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @NotNull
  public final IPresentationHelper getPresentationHelper() {
    return _presentationHelper;
  }

  /**
   * Get the provided {@code inAttribute} object as an instance of {@link FormAction}.
   *
   * @param inAttribute   An {@code Object} which must be an instance of {@code FormAction} or a {@code String} name of
   *                      {@code FormAction} instance.
   * @return A {@link FormAction} instance is returned for successful attempt to render one from {@code inAttribute},
   *         otherwise {@code null}.
   */
  @Nullable
  private static FormAction getAttributeAsFormAction(Object inAttribute) {
    FormAction formAction = null;

    if (inAttribute instanceof FormAction) {
      formAction = (FormAction) inAttribute;
    }
    else if (inAttribute instanceof String) {
      formAction = FormAction.getFormAction((String) inAttribute);
    }

    return formAction;
  }

  /**
   * Initialize the {@code FormController}. This method is expected to be called every time the state of the form is being
   * modified (i.e., initial creation, refresh/refresh with a new form action/new primary keys).
   */
  @Override
  public boolean initForm() {
    // we are not sure what the form controller is gonna be like when this method is called, so reset all the values.
    setOriginalValues(null);
    _formWidgets = Collections.emptyList();
    _model = null;
    _initialized = false;

    // initialize the field factories list and add the widget factory
    ICarinaWidgetFactory carinaWidgetFactory = (ICarinaWidgetFactory) _requestContext.getBean("carinaWidgetFactory");

    // initialize the formWidgetFactories
    _formWidgetFactories = new ArrayList<>();

    // add the carinaWidgetFactory to list
    _formWidgetFactories.add(carinaWidgetFactory);

    // Derives the action only when none is set yet. A refresh with a different action must call
    // setFormAction(FormAction) first.
    setFormAction();

    // A non-clone CREATE must not keep an entity gkey. Without a gkey, fetchCurrentValues issues a
    // populate request instead of loading an existing entity.
    if ((getFormAction() == FormAction.CREATE) && (!isClone()) && (getEntityGkey() != null)) {
      setEntityGkey(null);
    }

    //check display mode default
    DisplayMode defaultDisplayMode = null;

    if (_variform != null) {
      defaultDisplayMode = _variform.findDefaultDisplayMode(getFormAction());
    }

    // The read-only checks only switch _readOnly on. initForm never switches it off, so read-only
    // persists across re-initialisation until setReadOnly(false) is called.
    if ((defaultDisplayMode != null) && DisplayMode.VIEW_ONLY.equals(defaultDisplayMode)) {
      _readOnly = true;
    }

    if (!_readOnly && (getFormAction() == FormAction.VIEW)) {
      _readOnly = true;
    }

    if (!_readOnly) {
      _readOnly = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("formReadOnly"), Boolean.FALSE);
    }

    setParentWindow(getAttribute("parentWindow"));
    // Must follow setFormAction(), because createModel() reads the form action. Must also follow
    // the factory list and setParentWindow(), because setting the model creates the widgets at
    // once and hands them the parent window.
    internalSetModel(createModel());

    // setup the data saving command
    ISubmitFormCommand createAndUpdateCommand = (ISubmitFormCommand) getAttribute("submitFormCommand");
    // A supplied command is bound to this controller and given a fresh listener before it is used.
    if (createAndUpdateCommand != null) {
      // there is a create/update command attached to the attributes
      createAndUpdateCommand.setFormController(this);
      createAndUpdateCommand.setSubmitFormListener(createSubmitFormListener());
      setCreateUpdateDataCommand(createAndUpdateCommand);
    }
    else {
      setCreateUpdateDataCommand(createSubmitFormCommand());
    }

    // Buttons are on by default. _formButtonView must be set before initForm(), because
    // addDefaultButtons() uses it without a null check.
    if (AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("displayButtons"), true)) {
      addDefaultButtons();
      configureButtonPane();
    }

    // we will allow subclasses to tweak the initial framework layout and setup by overriding this method.
    // Don't call form data related methods here, because those are not yet set.
    configure();

    return true;
  }

  /**
   * Configure the button pane for the form: the save button is made inoperable for read-only forms, the default button
   * listeners are attached and, for editable forms, the custom buttons are made inoperable.
   */
  protected void configureButtonPane() {
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      if (_readOnly) {
        saveButton.setInoperable(true);
      }
    }
    // add button listeners
    addDefaultButtonListeners();

    // Editable forms keep only the standard buttons operable.
    if (!_readOnly) {
      disableCustomButtons();
    }

  }

  /**
   * Make all buttons other than execute, cancel, help and info inoperable.
   */
  protected void disableCustomButtons() {
    if (getFormButtonView() != null) {
      CarinaButton[] formButtons = getFormButtonView().getButtons();
      for (int i = 0; i < formButtons.length; i++) {
        CarinaButton formButton = formButtons[i];
        UserAction userAction = getFormButtonView().getUserActionForButton(formButton);
        // Buttons are matched by identity against the four standard user actions; every other
        // button becomes inoperable.
        if (((FrameworkUserActions.EXECUTE != userAction) && (FrameworkUserActions.CANCEL != userAction)) && ((FrameworkUserActions.HELP != userAction) && (FrameworkUserActions.INFO != userAction))) {
          formButton.setInoperable(true);
        }
      }
    }
  }

  @SuppressWarnings("unchecked")
  protected void addCustomButtonsAndListeners() {
    if (getAttribute("buttons") != null) {
      List<FormButtonDefinition> customButtonDefs = (List<FormButtonDefinition>) getAttribute("buttons");
      for (int i = 0; i < customButtonDefs.size(); i++) {
        final FormButtonDefinition formButtonDefinition = customButtonDefs.get(i);
        PropertyKey labelPropertyKey = PropertyKeyFactory.valueOf(formButtonDefinition.getLabel());
        IconId iconId = IconId.getInstance(formButtonDefinition.getIcon());
        CarinaButton customButton = PresentationViewHelper.createButton(labelPropertyKey, iconId);
        customButton.setAttribute("formButtonDefinition", formButtonDefinition);

        // Placement precedence: placeBefore first, then pane, otherwise the default position.
        if (formButtonDefinition.getPlaceBefore() != null) {
          _formButtonView.addButton(formButtonDefinition.getUserAction(), customButton, formButtonDefinition.getPlaceBefore());
        }
        else if (formButtonDefinition.getPane() != null) {
          _formButtonView.addButton(formButtonDefinition.getUserAction(), customButton, formButtonDefinition.getPane());
        }
        else {
          _formButtonView.addButton(formButtonDefinition.getUserAction(), customButton);
        }

        // A button gets one behaviour, in this order of precedence: code extension, then command,
        // then listener.
        if (formButtonDefinition.getCodeExtensionName() != null) {
          // having code extension associated to a button

          customButton.addListener(new AbstractCarinaEventListener() {
            @Override
            protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
              // Each click takes the command from the bean context and binds it to this controller
              // before executing.
              ISubmitFormCommand submitFormCommand = (ISubmitFormCommand) _requestContext.getBean("customButtonSubmitFormCommand");
              submitFormCommand.setFormController(FormController.this);
              submitFormCommand.setSubmitFormListener(createSubmitFormListener());
              Map<String, Object> attributes = new HashMap<>();
              // Copying keeps the controller's own attributes untouched by the per-click entries
              // below.
              attributes.putAll(getAttributes());
              attributes.put("userAction", formButtonDefinition.getUserAction());
              if (formButtonDefinition.isCloseWindowAfterSubmit()) {
                attributes.put("closeWindow", Boolean.TRUE);
              }
              else {
                attributes.put("closeWindow", Boolean.FALSE);
              }
              attributes.put("formSubmissionCodeExtensionName", formButtonDefinition.getCodeExtensionName());
              // The copied attributes drop every other submit hook, so this submit runs only the
              // code extension named on the button.
              attributes.remove("submitApiName");
              attributes.remove("submitFormCommand");
              attributes.remove("doBeforeSubmitCommand");
              attributes.remove("doSubmitCommand");
              attributes.remove("doAfterSubmitCommand");
              submitFormCommand.execute(attributes);
            }
          });
        }
        else if (formButtonDefinition.getCommand() != null) {
          // having a command attached to a button

          final Object command = formButtonDefinition.getCommand();
          // IDoSubmitCommand is checked first, so a command that also implements IBaseCommand goes
          // through the submit path. A command of any other type gets no listener.
          if (command instanceof IDoSubmitCommand) {
            //IDoSubmitCommand

            customButton.addListener(new AbstractCarinaEventListener() {
              @Override
              protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                ISubmitFormCommand submitFormCommand = (ISubmitFormCommand) _requestContext.getBean("customButtonSubmitFormCommand");
                submitFormCommand.setFormController(FormController.this);
                submitFormCommand.setSubmitFormListener(createSubmitFormListener());
                Map<String, Object> attributes = new HashMap<>();
                attributes.putAll(getAttributes());
                attributes.put("userAction", formButtonDefinition.getUserAction());
                if (formButtonDefinition.isCloseWindowAfterSubmit()) {
                  attributes.put("closeWindow", Boolean.TRUE);
                }
                else {
                  attributes.put("closeWindow", Boolean.FALSE);
                }
                attributes.put("doSubmitCommand", command);
                attributes.remove("formSubmissionCodeExtensionName");
                attributes.remove("submitApiName");
                attributes.remove("submitFormCommand");
                attributes.remove("doBeforeSubmitCommand");
                attributes.remove("doAfterSubmitCommand");
                submitFormCommand.execute(attributes);
              }
            });
          }
          else if (command instanceof IBaseCommand) {
            // kick off the command
            customButton.addListener(new AbstractCarinaEventListener() {
              @Override
              protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                // This command sees only these three entries, not the form attributes. Its
                // exceptions are reported through MessageUtils rather than propagated.
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("sourceFormController", FormController.this);
                attributes.put("userAction", formButtonDefinition.getUserAction());
                if (formButtonDefinition.isCloseWindowAfterSubmit()) {
                  attributes.put("closeWindow", Boolean.TRUE);
                }
                else {
                  attributes.put("closeWindow", Boolean.FALSE);
                }
                try {
                  ((IBaseCommand) command).execute(attributes);
                }
                catch (Exception e) {
                  MessageUtils.handleException(e);
                }
              }
            });
          }

        }
        else if (formButtonDefinition.getListener() != null) {
          customButton.addListener(formButtonDefinition.getListener());
          if (formButtonDefinition.isCloseWindowAfterSubmit()) {
            // add default close
            ICarinaEventListener listener = (ICarinaEventListener) getAttribute("closeListener");
            if (listener != null) {
              customButton.addListener(listener);
            }
            else {
              LOGGER.error("addCustomButtonsAndListeners: No close listener defined for form controller which can be attached");
            }
          }
        }


      }
    }
  }

  /**
   * Create the default form submission command {@link SubmitFormCommand}. This method provides a hook for custom form
   * submissions.
   *
   * @return {@link SubmitFormCommand} command to execute against the data form when the form is submitted. Never {@code null}.
   */
  protected SubmitFormCommand createSubmitFormCommand() {
    return new SubmitFormCommand(this, createSubmitFormListener());
  }

  /**
   * Create the <tt>ISubmitFormListener</tt> used by the form submission commands. This implementation returns a new
   * instance of <tt>DefaultCreateAndUpdateListener</tt>.
   *
   * @return {@link ISubmitFormListener}, never {@code null}.
   */
  @Override
  public ISubmitFormListener createSubmitFormListener() {
    return new DefaultCreateAndUpdateListener();
  }

  /**
   * Add the default buttons to the form button view. Most of the default buttons are only displayed if their user
   * actions are allowed. This method is called when the "displayButtons" attribute is not false. It also may be
   * overridden to provide a different set of default buttons.
   */
  protected void addDefaultButtons() {
    // A save button is added only if the form allows CREATE or UPDATE. _variform must be set.
    if (_variform.isActionAllowed(FormAction.CREATE) || _variform.isActionAllowed(FormAction.UPDATE)) {
      CarinaButton okButton = PresentationViewHelper.createSaveButton();
      _formButtonView.addButton(FrameworkUserActions.EXECUTE, okButton);
    }

    // cancel
    CarinaButton cancelButton = PresentationViewHelper.createCancelButton();
    _formButtonView.addButton(FrameworkUserActions.CANCEL, cancelButton);

    // help
    if (!AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("hideHelpButton"), false)) {
      boolean granted = _presentationHelper.isGrantedBySecurity(FrameworkUserActions.HELP, _variform.getVariformId());

      // A help button can be shown without being granted; it is then added as inoperable.
      boolean display = _presentationHelper.isUserActionDisplayable(granted, FrameworkUserActions.HELP);
      if (display) {
        CarinaButton helpButton = PresentationViewHelper.createHelpButton();

        if (!granted) {
          helpButton.setInoperable(true);
        }

        _formButtonView.addButton(FrameworkUserActions.HELP, helpButton);
      }
    }


    // info button or set button to not operable
    if (!AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("hideInfoButton"), false)) {
      boolean granted = _presentationHelper.isGrantedBySecurity(FrameworkUserActions.INFO, _variform.getVariformId());

      // displayable ?
      boolean display = _presentationHelper.isUserActionDisplayable(granted, FrameworkUserActions.INFO);
      if (display) {
        CarinaButton infoButton = PresentationViewHelper.createInfoButton();
        // DISABLE_TABBING (-1) keeps the info button out of the tab order.
        infoButton.setTabindex(DISABLE_TABBING);

        if (!granted) {
          infoButton.setInoperable(true);
        }

        _formButtonView.addButton(FrameworkUserActions.INFO, infoButton,
                FormButtonPlacementEnum.LEFT_PANE);
      }
    }
  }

  /**
   * Remove listeners from the default buttons.
   */
  protected void removeDefaultButtonListeners() {
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);

    if (saveButton != null) {
      // Removes every listener on the button, including ones not added by
      // addDefaultButtonListeners().
      saveButton.removeAllListeners();
    }

    CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);

    if (cancelButton != null) {
      cancelButton.removeAllListeners();
    }
  }

  /**
   * Add button listeners. This is where button/form controller behavior is added. The class will provide the basic
   * functionality (apply or cancel behavior), but subclasses can add to it.
   */
  protected void addDefaultButtonListeners() {
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    // An inoperable save button, as on read-only forms, gets no submit listener.
    if ((saveButton != null) && !saveButton.isInoperable()) {
      addSaveButtonListener(saveButton);
    }

    CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);

    if (cancelButton != null) {
      // This submit-style cancel runs in addition to the standard cancel listener added below, not
      // instead of it.
      if (getAttribute("formSubmissionCodeExtensionName") != null) {

        cancelButton.addListener(new AbstractCarinaEventListener() {
          @Override
          protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
            ISubmitFormCommand cancelButtonFormCommand = (ISubmitFormCommand) _requestContext.getBean("cancelButtonFormCommand");
            cancelButtonFormCommand.setFormController(FormController.this);
            cancelButtonFormCommand.setSubmitFormListener(createSubmitFormListener());
            Map<String, Object> attributes = new HashMap<>();
            attributes.putAll(getAttributes());
            attributes.put("userAction", FrameworkUserActions.CANCEL);
            cancelButtonFormCommand.execute(attributes);
          }
        });
      }
      addCancelButtonListener(cancelButton);
    }
  }

  @Override
  public void addCloseListener(ICarinaEventListener inCloseListener) {
    _closeListener = inCloseListener;
  }

  @Override
  @Nullable
  public ICarinaEventListener getCloseListener() {
    return _closeListener;
  }

  public void removeCloseListener() {
    _closeListener = null;
  }

  /**
   * Adds the respective <tt>ICarinaEventListener</tt> to the save button.
   *
   * @param inListener {@link ICarinaEventListener} the listener to be set.
   */
  @Override
  public void addSaveButtonListener(ICarinaEventListener inListener) {
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);

    if (saveButton != null) {
      addButtonListener(saveButton, inListener);
    }
  }

  /**
   * Adds the respective <tt>ICarinaEventListener</tt> to the cancel button.
   *
   * @param inListener {@link ICarinaEventListener} the listener to be set.
   */
  @Override
  public void addCancelButtonListener(ICarinaEventListener inListener) {
    CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);

    if (cancelButton != null) {
      addButtonListener(cancelButton, inListener);
    }
  }

  protected void addButtonListener(CarinaButton inCarinaButton, ICarinaEventListener inListener) {
    if (inCarinaButton == null) {
      return;
    }

    if (inListener == null) {
      return;
    }

    inCarinaButton.addListener(inListener);
  }


  /**
   * Add the save listener. For editable forms a click on the button executes the submit command, see
   * {@link #executeSubmitCommand()}.
   *
   * @param inSaveButton {@link CarinaButton} the button to which the listener is attached.
   */
  protected void addSaveButtonListener(CarinaButton inSaveButton) {
    // Read-only forms get no submit listener even if a save button exists.
    if (!_readOnly) {
      inSaveButton.addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          // The call happens at click time, so an overridden executeSubmitCommand() takes effect.
          executeSubmitCommand();
        }
      });
    }
  }

  /**
   * Execute the command that is fired when the form OK button is clicked.
   */
  protected void executeSubmitCommand() {
    // Set by initForm(), so this must not run before initForm().
    ISubmitFormCommand submitFormCommand = getCreateUpdateDataCommand();

    Map<String, Object> attributes = new HashMap<>();
    // The attributes are copied so that "userAction" is not written into the controller's own map.
    // The same holds for the custom button handlers.
    attributes.putAll(getAttributes());
    attributes.put("userAction", FrameworkUserActions.EXECUTE);

    submitFormCommand.execute(attributes);
  }

  /**
   * Add the cancel listener. If the form has unsaved changes, the user is warned and asked to confirm; once confirmed
   * (or when there are no changes) the <tt>IFormUiProcessor</tt> is called to do the appropriate view specific action.
   *
   * @param inCancelButton {@link CarinaButton} the button to which the listener is attached.
   */
  protected void addCancelButtonListener(CarinaButton inCancelButton) {
    inCancelButton.addListener(new AbstractCarinaEventListener("onClick") {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        handleCancelEvent();
      }
    });
  }

  @Override
  public void handleCancelEvent() {
    String formChangesDisplayString = getFormChangedValuesAsString();

    // A null string means either no unsaved changes or a disabled warning; in both cases cancel
    // proceeds without asking.
    if (formChangesDisplayString != null) {
      String title = _presentationHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING_TITLE);
      String message = _presentationHelper.getTranslation(FrameworkUiPropertyKeys.DIALOG__FORM_CLOSE_WARNING, new String[]
              {formChangesDisplayString});
      OptionDialog.showMessage(message,
              title,
              ButtonTypes.YES_NO,
              "warningMessage",
              new AbstractCarinaOptionCommand() {
                @Override
                protected void safeExecute(ButtonType inOption) {
                  // Only YES cancels. Any other answer leaves the form open, with "userAction"
                  // untouched.
                  if (ButtonType.YES.equals(inOption)) {
                    setAttribute("userAction", FrameworkUserActions.CANCEL);

                    if (_formUiProcessor != null) {
                      _formUiProcessor.afterCancelActionPerformed();
                    }
                  }
                }
              });
    }
    else {
      setAttribute("userAction", FrameworkUserActions.CANCEL);

      if (_formUiProcessor != null) {
        _formUiProcessor.afterCancelActionPerformed();
      }
    }
  }

  @Nullable
  private String getFormChangedValuesAsString() {
    // was the warning disabled explicitly?
    Boolean disableWarning = AttributeUtils.getAttributeAsBoolean(getAttribute("disableFormCancelWarning"));
    if (Boolean.TRUE.equals(disableWarning)) {
      return null;
    }

    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);

    // A form with no save button, or a disabled one, never warns on cancel.
    if ((saveButton != null) && saveButton.isEnabled()) {
      ValueHolder currentValues = getCurrentValuesFromFormWidgets();
      ValueHolder currentUiValues = getCurrentUiValuesFromFormWidgets();

      FieldChanges fieldChangesPreFilter = FieldChangesEvaluator.getFieldChanges(currentValues, _originalValues);
      // A change is reported only if the current value differs from both the original values and
      // the prepopulated values. For example, if the original value was null and the widget turned
      // it into "X" while values were assigned, "X" sits in the prepopulated values, so an
      // untouched field is not reported.
      FieldChanges fieldChangesFiltered = FieldChangesEvaluator.getFieldChanges(currentValues, _prepopulatedValues);

      FieldChanges fieldChanges = new FieldChanges();

      Iterator iterator = fieldChangesPreFilter.getIterator();

      while (iterator.hasNext()) {
        FieldChange fieldChange = (FieldChange) iterator.next();
        Metafield metafield = FrameworkPresentationUtils.getMetafield(fieldChange.getMetafieldId());
        GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();
        if (fieldChangesFiltered.hasFieldChange(fieldChange.getMetafieldId())) {
          // Password fields are never listed, so their values never appear in the warning dialog.
          if (guiWidgetEntry == null || guiWidgetEntry.getType() != GuiWidgetType.PASSWORD) {
            fieldChanges.setFieldChange(fieldChange);
          }
        }
      }

      FieldChanges newFieldChanges = new FieldChanges();

      // populate field changes with data from widgets so that UI formatted values
      // are propagated to the user. The idea is to make it as simple as possible for
      // the user
      Iterator<FieldChange> iterator1 = fieldChanges.getIterator();

      while (iterator1.hasNext()) {
        FieldChange next = iterator1.next();
        MetafieldId metafieldId = next.getMetafieldId();
        // The UI value is shown instead of the stored value, so the user sees the value as
        // formatted on screen.
        FieldChange newChange = new FieldChange(metafieldId, currentUiValues.getFieldValue(metafieldId));
        // a list of value holders is shown with a generic label
        FieldChange fc = fieldChanges.getFieldChange(metafieldId);
        if (fc.getNewValue() instanceof ValueHolder[]) {
          newChange = new FieldChange(metafieldId, _presentationHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__FRM_FORM_CLOSE_VALUE_HOLDER_LIST));
        }
        newFieldChanges.setFieldChange(newChange);
      }

      return newFieldChanges.getFieldChangeCount() > 0 ? newFieldChanges.toUserFacingString() : null;
    }
    else {
      return null;
    }
  }

  /**
   * Create the appropriate {@link ICarinaWidget} for the <tt>FieldUsage</tt>. The
   * <tt>FieldUsage</tt> has all of the information needed for the factory to create the
   * appropriate widget. The factories are asked in reverse order of registration.
   *
   * If the created widget is aware of its parent form controller or parent window, those are set on it.
   *
   * @param inFieldUsage {@link FieldUsage}
   * @return  {@link ICarinaWidget} the created widget
   */
  protected ICarinaWidget createFormWidget(FieldUsage inFieldUsage) {
    Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);

    // This changes the shared FieldUsage itself, not a copy.
    if (isInspectorForm) {
      // must be set so that only the value will be displayed on a label when the field is not editable
      inFieldUsage.setAttribute("displayViewOnlyValueAsLabel", true);
    }

    // Factories are asked newest first. Any factory added with addFormWidgetFactory therefore
    // overrides the default carinaWidgetFactory at index 0, and the first non-null widget wins.
    for (int i = _formWidgetFactories.size() - 1; i >= 0; i--) {
      ICarinaWidgetFactory factory = (ICarinaWidgetFactory) _formWidgetFactories.get(i);
      ICarinaWidget widget = factory.createCarinaWidget(inFieldUsage);
      if (widget != null) {
        if (widget instanceof IParentFormControllerAware) {
          ((IParentFormControllerAware) widget).setParentFormController(this);
        }

        // if this widget must know about its parent window then set it.
        if (widget instanceof IParentWindowAware) {
          ((IParentWindowAware) widget).setParentWindow(_parentWindow);
        }

        return widget;
      }
    }

    // Every field usage must be accepted by some factory. Otherwise widget creation, and with it
    // initForm or a model event, fails.
    throw new IllegalArgumentException("No form widget factory knows how to create form widget for field usage: " + inFieldUsage);
  }

  /**
   * Initialize the form fields from the {@link #_model model}, a call to this method is expected only when the model is reset/changed.
   */
  private void initFormFields() {
    int fieldCount = _model.getFieldCount();

    _formWidgets = new ArrayList<>(fieldCount);

    for (int i = 0; i < fieldCount; i++) {
      FieldUsage field = _model.getFieldUsage(i);

      ICarinaWidget widget = createFormWidget(field);

      _formWidgets.add(widget);
    }
  }

  private void assignValues() {
    if (!_initialized) {
      return;
    }

    // apply the values of governing fields that have no widget on the form to their dependent LOV widgets
    for (Map.Entry<MetafieldId, List<FieldDependence>> metafieldIdListEntry : _governingMetafieldIdFieldDependenceMap.entrySet()) {
      ICarinaWidget widget = getFormWidget(metafieldIdListEntry.getKey());
      if (widget == null) {
        Object value = _originalValues.getFieldValue(metafieldIdListEntry.getKey());
        List<FieldDependence> fieldDependences = metafieldIdListEntry.getValue();
        for (int i = 0; i < fieldDependences.size(); i++) {
          FieldDependence fieldDependence = fieldDependences.get(i);
          // The cast assumes the dependent field is shown as an LOV widget on this form. If the
          // dependent has no widget, getFormWidget returns null and the next line throws.
          ICarinaLovWidget dependentLovWidget = (ICarinaLovWidget) getFormWidget(MetafieldIdFactory.valueOf(fieldDependence.getDependentFieldId()));
          LovKey lovKey = dependentLovWidget.getLovKey();
          Map<Object, Object> parameterMap = lovKey.getParameterMap();
          // Mirrors the value listener in configure(): a null master disables the dependent.
          // Unless the dependence still populates on a null master, the dependent is also
          // refiltered with the null parameter.
          if (value == null && fieldDependence.isDisableWhenMasterNull()) {
            if (!fieldDependence.isPopulateWhenMasterNull()) {
              parameterMap.put(fieldDependence, value);
              dependentLovWidget.setLovKey(lovKey);
              dependentLovWidget.fireEvent("onChange");
            }
            dependentLovWidget.setEnabled(false);
          }
          else {
            // During a bulk update the dependent widget is never re-enabled here; it keeps
            // whatever enabled state it already has.
            if (!isBulkUpdate()) {
              dependentLovWidget.setEnabled(true);
            }
            parameterMap.put(fieldDependence, value);
            dependentLovWidget.setLovKey(lovKey);
          }
        }
      }
    }

    for (int i = 0; i < _formWidgets.size(); i++) {
      ICarinaWidget widget = _formWidgets.get(i);

      MetafieldId id = widget.getMetafieldId();

      // A child form widget takes its value from the master reference field, except when cloning.
      if (_presentationHelper.isChildFormWidget(widget) && (!isClone())) {
        FieldUsage fieldUsage = widget.getFieldUsage();

        MetafieldId masterValueMetafieldId = AttributeUtils.getAttributeAsMetafieldId(fieldUsage.getAttribute("masterParentRefFieldId"));

        if (masterValueMetafieldId != null) {
          _originalValues.setValue(id, _originalValues.getFieldValue(masterValueMetafieldId));
        }
      }

      Object value = _originalValues.getFieldValue(id);

      Metafield metafield = _presentationHelper.getMetafield(widget.getMetafieldId());

      /*
       * If a field is of an image type we will attempt to set the value as a byte[]: charts are rendered, other images
       * without a value get a generated icon.
       */
      if (metafield != null && metafield.isImageField()) {
        GuiWidgetEntry guiWidgetEntry = metafield.getGuiWidget();
        if (guiWidgetEntry != null) {
          if (metafield.isChartField()) {
            ICarinaChart<?> chart = ChartPresentationUtils.createChart(metafield.getMetafieldId(), _originalValues, metafield
                    .getGuiWidget().getChartInfo());

            if (chart != null) {
              // Charts default to 200 by 85 unless the widget entry gives a width or height.
              int width = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("width"), 200);
              int height = AttributeUtils.getAttributeAsInteger(guiWidgetEntry.getAttribute("height"), 85);
              value = CarinaChartUtilities.convertToImageByteArrayForIcon((JFreeChart) chart.getComponent(), width, height);
            }
          }
          else if (metafield.isImageField() && value == null) {
            value = setNonChartImageValueIfNull(metafield, _originalValues);
          }
        }
        // The original value is overwritten with the rendered bytes, so later change detection
        // compares against the image and not the raw field value.
        _originalValues.setValue(id, value);
      }

      setWidgetValue(widget, value);

      Object newValue = widget.getValue();

      // Reference comparison: whenever the widget hands back a different object than it was given,
      // even an equal one, that object is recorded as prepopulated. The cancel warning then
      // ignores it unless the user changes it again.
      if (value != newValue) {
        _prepopulatedValues.setValue(id, newValue);
      }

      // Firing onChange lets the value listeners that configure() put on this governing widget
      // push the newly loaded value to their dependent LOVs.
      if (_governingMetafieldIdFieldDependenceMap.containsKey(id)) {
        widget.fireEvent("onChange");
      }
    }
  }

  @Override
  public void setWidgetValue(ICarinaWidget inWidget, Object inValue) {
    inWidget.setValue(inValue);
  }

  /**
   * Generates the icon value for a non-chart image field whose value is null.
   * <p>
   * An icon is only generated if the 'iconGeneratorRef' attribute has been defined with the field usage of the field's
   * widget.
   * </p>
   *
   * @return The byte[] that contains the generated icon or {@code null} if none or it's inapplicable.
   */
  @Nullable
  protected byte[] setNonChartImageValueIfNull(Metafield inMetafield, ValueHolder inOriginalValues) {
    ICarinaWidget formWidget = getFormWidget(inMetafield.getMetafieldId());
    if (formWidget == null) {
      return null;
    }

    FieldUsage fieldUsage = formWidget.getFieldUsage();

    if (fieldUsage.getAttribute("iconGeneratorRef") != null) {
      IIconGenerator iconGenerator = IconGeneratorFactory.getIconGenerator(inMetafield);

      if (iconGenerator == null) {
        return null;
      }

      String widthString = (String) fieldUsage.getAttribute("width");
      String heightString = (String) fieldUsage.getAttribute("height");
      // Icons default to 16 by 16. A width or height that is not a number makes Integer.valueOf
      // throw a NumberFormatException.
      int width = 16;
      int height = 16;
      if (widthString != null) {
        width = Integer.valueOf(widthString);
      }
      if (heightString != null) {
        height = Integer.valueOf(heightString);
      }

      String iconAlignment = (String) fieldUsage.getAttribute("iconAlignment");
      if (iconAlignment == null) {
        iconAlignment = "stacked";
      }

      List<IconId> icons = iconGenerator.getIcons(inMetafield.getMetafieldId(), inOriginalValues);
      // A generator with no icons for these values yields no image, only a warning.
      if (icons.isEmpty()) {
        LOGGER.warn("The metafield " +
                inMetafield +
                " defines an icon generator that has no icons.");
        return null;
      }

      IIconProvider iconProvider = (IIconProvider) _requestContext.getBean("iconProvider");

      if (iconProvider == null) {
        LOGGER.error("The icon provider can't be found so the icon for the metafield " + inMetafield + "can't be generated.");
        return null;
      }

      return iconProvider.getIconAsByteArray(icons, width, height, iconAlignment);
    }
    else {
      return null;
    }

  }

  /**
   * This method is called after values have been assigned to fields. It may be overridden for further customization.
   * By default:
   * <ol>
   * <li>Checks for the "itemsNotDisplayedIfNull" attribute</li>
   * <li>Sets the {@link ICarinaWidget#setVisible(boolean) visibility} to false for each listed field whose widget has no value</li>
   * </ol>
   */
  protected void afterValuesAssigned() {
    @SuppressWarnings("unchecked")
    List<String> nonNullableItems = (List<String>) getAttribute("itemsNotDisplayedIfNull");

    if (nonNullableItems != null) {
      for (String fieldId : nonNullableItems) {

        ICarinaWidget widget = getFormWidget(MetafieldIdFactory.valueOf(fieldId));

        if (widget != null) {
          if (widget.getValue() == null) {
            // Widgets are only ever hidden here, never shown again.
            widget.setVisible(false);
          }
        }
      }
    }
  }

  @Override
  // default implementation.
  public void beforeRender() {
    if (getFormUiProcessor() != null) {
      // By default the save action is the form's default button.
      getFormUiProcessor().setDefaultButton(FrameworkUserActions.EXECUTE);
    }
  }

  /**
   * Helper method to switch the enablers of the save and cancel buttons to the enabled state, for example when it is
   * known that the form data has changed.
   */
  protected void enableDefaultButtonEnablers() {
    final CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);

    if ((saveButton != null) && saveButton.getEnabler() != null) {
      saveButton.getEnabler().setEnabledState(true);
    }

    final CarinaButton cancelButton = getButton(FrameworkUserActions.CANCEL);

    if ((cancelButton != null) && cancelButton.getEnabler() != null) {
      cancelButton.getEnabler().setEnabledState(true);
    }
  }

  /**
   * Return the form widgets keyed by their metafield id, in form order.
   */
  @Override
  public Map<MetafieldId, ICarinaWidget> getMetafieldIdWidgetMap() {

    ICarinaWidget[] widgets = getFormWidgets();

    Map<MetafieldId, ICarinaWidget> mapping = new LinkedHashMap<>();

    for (ICarinaWidget widget : widgets) {
      // For a duplicate metafield id the later widget is kept, at the position of the first.
      mapping.put(widget.getMetafieldId(), widget);
    }

    return mapping;

  }

  @Override
  public MetafieldIdList getMetafieldsToFetch() {
    return getVariform().getMetafieldIdList(getFormAction());
  }

  /**
   * Sets up the field dependencies of the LOV widgets on the form. Subclasses may override to tweak the layout and setup.
   */
  protected void configure() {

    ICarinaWidget[] carinaWidgets = getFormWidgets();
    for (int i = 0; i < carinaWidgets.length; i++) {
      ICarinaWidget carinaWidget = carinaWidgets[i];

      if (carinaWidget instanceof ICarinaLovWidget) {
        final ICarinaLovWidget dependentLovWidget = (ICarinaLovWidget) carinaWidget;

        Collection<FieldDependence> fieldDependencies = dependentLovWidget.getFieldUsage().getFieldDependencies();

        if (fieldDependencies != null) {
          LovKey lovKey = dependentLovWidget.getLovKey();
          Map<Object, Object> parameterMap = new HashMap<>();
          boolean enabled = true;
          Iterator<FieldDependence> lovDependenceIterator = fieldDependencies.iterator();
          while (lovDependenceIterator.hasNext()) {
            final FieldDependence fieldDependence = lovDependenceIterator.next();

            String dependsOnMetafieldIdStr = fieldDependence.getGoverningFieldId();
            MetafieldId dependsOnMetafieldId = MetafieldIdFactory.valueOf(dependsOnMetafieldIdStr);
            final ICarinaWidget governingWidget = getFormWidget(dependsOnMetafieldId);
            if (dependsOnMetafieldId != null) {
              // LOV parameters are keyed by the FieldDependence object itself, and the same key is
              // used whenever the governing value changes.
              parameterMap.put(fieldDependence, null);

              // Every parameter starts as null. A dependent with at least one dependence that
              // disables on a null master therefore starts disabled, until a governing value
              // arrives.
              if (enabled && fieldDependence.isDisableWhenMasterNull()) {
                enabled = false;
              }

              if (governingWidget != null) {
                // disable dependent LOV widget when the governing widget is null
                governingWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                  @Override
                  protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                    LovKey lovKey = dependentLovWidget.getLovKey();
                    Map<Object, Object> parameterMap = lovKey.getParameterMap();
                    if (governingWidget.getValue() == null && fieldDependence.isDisableWhenMasterNull()) {
                      // clear the dependent widget and refilter the whole thing if necessary
                      if (!fieldDependence.isPopulateWhenMasterNull()) {
                        parameterMap.put(fieldDependence, governingWidget.getValue());
                        dependentLovWidget.setLovKey(lovKey);
                        dependentLovWidget.fireEvent("onChange");
                      }
                      dependentLovWidget.setEnabled(false);
                    }
                    else {
                      if (!isBulkUpdate()) {
                        dependentLovWidget.setEnabled(true);
                      }
                      parameterMap.put(fieldDependence, governingWidget.getValue());
                      dependentLovWidget.setLovKey(lovKey);
                    }
                  }
                });
              }

              // when the governing field is not an LOV widget, remember the dependence so values can be applied in assignValues
              if (!(governingWidget instanceof ICarinaLovWidget)) {
                List<FieldDependence> fieldDependences = _governingMetafieldIdFieldDependenceMap.get(dependsOnMetafieldId);

                if (fieldDependences == null) {
                  fieldDependences = new ArrayList<>();
                }

                fieldDependences.add(fieldDependence);
                _governingMetafieldIdFieldDependenceMap.put(dependsOnMetafieldId, fieldDependences);
              }
            }
          }
          lovKey.setParameterMap(parameterMap);
          // Setting the LOV key from the model is needed to tell the ICarinaLovWidget that the key
          // has been modified. Otherwise the "lovKeyChanged" method will not get called on the
          // ICarinaLovWidget.
          dependentLovWidget.setLovKey(lovKey);
          dependentLovWidget.setEnabled(enabled);
        }
      }

    }

  }

  /**
   * Return the button for the given user action.
   *
   * @param inUserAction {@link UserAction} the button for the given user action.
   * @return {@link CarinaButton} or {@code null}
   */
  @Override
  @Nullable
  public CarinaButton getButton(UserAction inUserAction) {
    if (_formButtonView != null) {
      return _formButtonView.getButton(inUserAction);
    }

    return null;
  }

  /**
   * {@inheritDoc}
   *
   * @param inFieldId {@link MetafieldId} provide the id of the widget to be returned, must not be {@code null}.
   * @see ICarinaWidget
   */
  @Override
  @Nullable
  public ICarinaWidget getFormWidget(MetafieldId inFieldId) {
    if (_formWidgets == null) {
      return null;
    }

    for (int i = 0; i < _formWidgets.size(); i++) {
      ICarinaWidget widget = _formWidgets.get(i);

      // A linear search; null entries are skipped and the first match is returned.
      if (widget != null) {
        if (widget.getMetafieldId().equals(inFieldId)) {
          return widget;
        }
      }
    }

    return null;
  }

  /**
   * Return an array containing ALL form widgets.
   *
   * @return array of {@link ICarinaWidget}, or {@code null} if there are no form widgets.
   */
  @Override
  public ICarinaWidget[] getFormWidgets() {
    if (_formWidgets != null) {
      // Returns a new array on every call. It is empty right after the reset in initForm and null
      // after dispose().
      return _formWidgets.toArray(new ICarinaWidget[_formWidgets.size()]);
    }

    return null;
  }

  @NotNull
  protected List<ICarinaWidget> getFormWidgetsList() {
    // Never null; returns a copy that callers may change.
    List<ICarinaWidget> list = new ArrayList<>();

    if (_formWidgets != null) {
      list.addAll(_formWidgets);
    }

    return list;
  }

  @Override
  public void clearWidgetValues() {
    if (_formWidgets != null) {
      for (ICarinaWidget formWidget : _formWidgets) {
        formWidget.setValue(null, true);
      }
    }
  }


  public IMetafieldFormModel getModel() {
    return _model;
  }

  public void setModel(IMetafieldFormModel inModel) {
    internalSetModel(inModel);
  }

  private void internalSetModel(IMetafieldFormModel inModel) {
    if (inModel == null) {
      throw new IllegalArgumentException("Form model may not be null");
    }

    // Passing the current model again does nothing, and no widgets are rebuilt.
    if (_model != inModel) {
      if (_model != null) {
        // The listener moves to the new model, so events from the old model no longer reach this
        // controller.
        _model.removeFormModelListener(this);
      }

      _model = inModel;
      _model.addFormModelListener(this);

      // Rebuilds the widget list in model order, so widget i belongs to field usage i.
      initFormFields();
    }
  }

  /**
   * Return all field changes.
   * <p/>
   * This is a dumb method so that it can be used to solve multiple needs.
   *
   * @param inValidate if true, validates the widgets before calculating differences
   * @throws BizViolation if a validation error occurs
   */
  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    if (inValidate) {
      validate();
    }

    ValueHolder currentValues = getCurrentValuesFromFormWidgets();

    // Unlike the cancel warning, prepopulated values are not filtered out here, so widget-altered
    // values are submitted as changes.
    FieldChanges fieldChanges = FieldChangesEvaluator.getFieldChanges(currentValues, _originalValues);

    // remove any field change from non-visible widgets unless these are to be included
    Iterator<FieldChange> fieldChangesIterator = fieldChanges.getIterator();
    while (fieldChangesIterator.hasNext()) {
      FieldChange fieldChange = fieldChangesIterator.next();

      ICarinaWidget widget = getFormWidget(fieldChange.getMetafieldId());

      // Only changes of widgets that exist but are hidden are dropped. Changes of fields with no
      // widget are kept.
      if (widget != null && !widget.isVisible() && !includeNonVisibleWidgetsInFieldChanges()) {
        fieldChangesIterator.remove();
      }
    }

    // now attach master table reference field to create entity if present
    MetafieldId masterRefMetafieldId = AttributeUtils.getAttributeAsMetafieldId(_attributes.get("masterRefFieldId"));
    Serializable masterTableRowGkey = (Serializable) _attributes.get("masterRefFieldValue");

    // The master reference is added only on CREATE, and it overwrites any change the form itself
    // made to that field.
    if (masterRefMetafieldId != null && masterTableRowGkey != null) {
      if (FormAction.CREATE.equals(getFormAction())) {
        fieldChanges.setFieldChange(masterRefMetafieldId, masterTableRowGkey);
      }
    }

    //Remove any FieldChange if the field is in the FieldsToIgnore
    FieldChanges ignoredFieldChanges = new FieldChanges();
    if (_fieldsToIgnore != null) {
      for (int i = 0; i < _fieldsToIgnore.getSize(); i++) {
        MetafieldId metafieldId = _fieldsToIgnore.get(i);
        ignoredFieldChanges.setFieldChange(fieldChanges.getFieldChange(metafieldId));
        fieldChanges.removeFieldChange(metafieldId);
      }
    }
    // The ignored changes are stored as an attribute on every call, so the attribute always
    // reflects the latest computation.
    setAttribute("ignoredFieldChanges", ignoredFieldChanges);

    return fieldChanges;
  }

  /**
   * Controls whether field changes of non-visible widgets are kept in {@link #getFieldChanges(boolean)}.
   *
   * @return {@code true} to keep them, otherwise {@code false}.
   */
  protected boolean includeNonVisibleWidgetsInFieldChanges() {
    return false;
  }

  /**
   * Collect the current values of all form widgets.
   *
   * @return ValueHolder with the value of each widget keyed by its metafield id
   */
  protected final ValueHolder getCurrentValuesFromFormWidgets() {
    MyValueHolder values = new MyValueHolder(null);

    if (_formWidgets != null) {
      for (int i = 0; i < _formWidgets.size(); i++) {
        ICarinaWidget widget = _formWidgets.get(i);

        MetafieldId metafieldId = widget.getMetafieldId();
        Object value = widget.getValue();
        // For a duplicate metafield id the later widget's value wins.
        values.setValue(metafieldId, value);
      }
    }

    return values;
  }

  /**
   * This method fetches the UI value from the widget.
   *
   * @return ValueHolder
   */
  protected final ValueHolder getCurrentUiValuesFromFormWidgets() {
    MyValueHolder values = new MyValueHolder(null);

    if (_formWidgets != null) {
      for (int i = 0; i < _formWidgets.size(); i++) {
        ICarinaWidget widget = _formWidgets.get(i);

        MetafieldId metafieldId = widget.getMetafieldId();
        Object value = widget.getUiValue();
        values.setValue(metafieldId, value);
      }
    }

    return values;
  }

  /**
   * {@inheritDoc}
   *
   * @throws BizViolation the chained violations of all fields which failed to validate
   */
  @Override
  public void validate() throws BizViolation {
    BizViolation biz = null;
    // validate each form field
    for (int i = 0; i < _formWidgets.size(); i++) {
      ICarinaWidget formField = _formWidgets.get(i);

      try {
        formField.validate();
      }
      catch (BizViolation inBizViolation) {
        biz = inBizViolation.appendToChain(biz);
      }

    }
    if (biz != null) {
      throw biz;
    }
  }

  /**
   * This method fetches and then populates the model with data. No {@link FieldChanges changes} are applied.
   *
   * @throws BizViolation
   */
  @Override
  public final void populateData() throws BizViolation {
    ValueHolder valueHolder = fetchCurrentValues(getEntityGkey());

    setValues(valueHolder);

    if (isClone()) {
      // a clone operation was requested: the original values become the populate values for a new entity
      setOriginalValues(fetchCurrentValues(null));

      // also set the entity gkey to null, else it might mess up the gkey ref field
      setEntityGkey(null);
    }

    // Selecting the only choice of a required LOV is on unless the attribute says otherwise.
    boolean selectSingleChoice = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute(SELECT_REQUIRED_LOVS_WITH_SINGLE_CHOICE), true);

    if ((FormAction.CREATE == getFormAction()) && selectSingleChoice) {
      // Fill the global defaults for all REQUIRED ICarinaLovWidget.
      ICarinaWidget[] widgets = getFormWidgets();

      for (ICarinaWidget widget : widgets) {
        if (widget instanceof ICarinaLovWidget) {
          ICarinaLovWidget lovFormWidget = (ICarinaLovWidget) widget;

          if (lovFormWidget.isRequired()) {
            boolean singleChoiceSelected = lovFormWidget.selectSingleChoiceElement();

            if (singleChoiceSelected) {
              // Signals that the form now holds a value the user did not enter, so the enablers
              // can be switched on.
              setAttribute(ENABLE_THE_ENABLERS, Boolean.TRUE);
            }

            if (LOGGER.isDebugEnabled()) {
              LOGGER.debug("Select single choice element for " + widget.getMetafieldId() + ": " + singleChoiceSelected);
            }
          }
        }
      }
    }

    afterValuesAssigned();
  }

  private boolean isClone() {
    // Only Boolean.TRUE counts; a string "true" does not mark a clone.
    return (getAttribute("clone") != null) && Boolean.TRUE.equals(getAttribute("clone"));
  }

  @Override
  public final void populateData(Serializable inEntityGkey) throws BizViolation {
    setEntityGkey(inEntityGkey);
    populateData();
  }

  @Override
  public void setValues(ValueHolder inValues) {
    setOriginalValues(inValues);

    // if there are widgets, mark the form controller as initialized
    if (getFormWidgets() != null && getFormWidgets().length > 0) {
      _initialized = true;
    }
    assignValues();
  }

  protected final void setOriginalValues(ValueHolder inValues) {
    // The source is copied into a new holder, and the prepopulated values start empty each time.
    _originalValues = new MyValueHolder(inValues);
    _prepopulatedValues = new MyValueHolder(null);
  }

  @Override
  public ValueHolder getValues() {
    // Callers get a copy, so changes to it do not reach the original values.
    ValueHolder originalValues = new MyValueHolder(_originalValues);
    return originalValues;
  }

  /**
   * Create the title for the form.
   *
   * @return String the title for the form window
   * @see IPresentationHelper#createFormViewTitle(RequestContext, Form, FormAction, ValueHolder, String)
   */
  @Override
  @Nullable
  public String createFormViewTitle() {
    String title = (String) getAttribute("title");
    return _presentationHelper.createFormViewTitle(_requestContext, getVariform(), getFormAction(), getValues(), title);
  }

  @Override
  public void addFormWidgetFactory(ICarinaWidgetFactory inFactory) {
    // initForm() replaces the factory list, so factories must be added after it. Duplicates are
    // ignored, and a factory added now only affects widgets created later, such as those from
    // model events.
    if (inFactory != null) {
      if (!_formWidgetFactories.contains(inFactory)) {
        _formWidgetFactories.add(inFactory);
      }
    }
  }

  @Override
  public void removeFormWidgetFactory(ICarinaWidgetFactory inFactory) {
    _formWidgetFactories.remove(inFactory);
  }

  @Override
  public Object getParentWindow() {
    return _parentWindow;
  }

  @Override
  public void setParentWindow(Object inParent) {
    _parentWindow = inParent;
  }

  private static class MyValueHolder implements ValueHolder {

    private final MetafieldId _primaryKeyField;
    private final Serializable _entityPrimaryKey;
    private final SequencedHashMap _valueMap;

    /**
     * A null source gives an empty holder with no primary key.
     */
    MyValueHolder(ValueHolder inValues) {
      if (inValues == null) {
        _primaryKeyField = null;
        _entityPrimaryKey = null;
        _valueMap = new SequencedHashMap();
        return;
      }

      _primaryKeyField = inValues.getPrimaryKeyField();
      _entityPrimaryKey = inValues.getEntityPrimaryKey();
      // A SequencedHashMap keeps insertion order, so getFieldValue(int) follows the order of
      // getFields().
      _valueMap = new SequencedHashMap();
      Iterator iterator = inValues.getFields().iterator();

      while (iterator.hasNext()) {
        MetafieldId id = (MetafieldId) iterator.next();
        Object value = inValues.getFieldValue(id);
        _valueMap.put(id, value);
      }
    }

    @Override
    public MetafieldId getPrimaryKeyField() {
      return _primaryKeyField;
    }

    @Override
    public Serializable getEntityPrimaryKey() {
      return _entityPrimaryKey;
    }

    @Override
    public int getFieldCount() {
      return _valueMap.size();
    }

    @Override
    public MetafieldIdList getFields() {
      return new MetafieldIdList(new ArrayList(_valueMap.keySet()));
    }

    public void setValue(MetafieldId inMetafieldId, Object inValue) {
      _valueMap.put(inMetafieldId, inValue);
    }

    @Override
    public Object getFieldValue(MetafieldId inMetafieldId) {
      return _valueMap.get(inMetafieldId);
    }

    @Override
    public Object getFieldValue(int inIndex) {
      return _valueMap.getValue(inIndex);
    }

    @Override
    public boolean isFieldPresent(MetafieldId inMetafieldId) {
      return _valueMap.containsKey(inMetafieldId);
    }
  }

  @Override
  public Object getAttribute(String inKey) {
    return _attributes.get(inKey);
  }

  @Override
  public void setAttribute(String inKey, Object inValue) {
    _attributes.put(inKey, inValue);
  }

  @Override
  public Map<String, Object> getAttributes() {
    // A read-only view: later attribute changes show through it, but it cannot be modified.
    return Collections.unmodifiableMap(_attributes);
  }

  @Override
  public void setAttributes(Map<String, Object> inAttributes) {
    // Merges into the existing attributes; keys absent from the argument are kept.
    _attributes.putAll(inAttributes);
  }

  @Override
  public Form getVariform() {
    return _variform;
  }

  @Override
  public final void setVariform(Form inVariform) {
    _variform = inVariform;

    // A null variform leaves the previous entity name in place.
    if (_variform != null) {
      _entityName = (_variform.getEntityId() != null) ? _variform.getEntityId().getEntityName() : null;
    }
  }

  @Override
  public FormAction getFormAction() {
    return _formAction;
  }

  @Override
  public void setFormAction(FormAction inFormAction) {
    _formAction = inFormAction;

    // Once the form action is set here, then set it in the attributes too.
    setAttribute("formAction", inFormAction);
  }

  @Override
  public String getEntityName() {
    return _entityName;
  }

  @Override
  public Serializable[] getPrimaryKeys() {
    return (Serializable[]) ArrayUtils.clone(_primaryKeys);
  }

  @Override
  public final void setPrimaryKeys(Serializable[] inPrimaryKeys) {
    // The keys are cloned on the way in and on the way out, so callers cannot change the stored
    // array.
    _primaryKeys = (Serializable[]) ArrayUtils.clone(inPrimaryKeys);

    if (!ArrayUtils.isEmpty(_primaryKeys)) {
      // Init the gkey of the entity, if needed
      _entityGkey = inPrimaryKeys[0];

      // if there are more primary keys we assume this is a bulk update
      if (_primaryKeys.length > 1) {
        // Only ever set to true; a later call with a single key leaves an earlier bulk update in
        // place.
        _bulkUpdate = true;
      }
    }
  }

  @Override
  public Serializable getEntityGkey() {
    return _entityGkey;
  }

  @Override
  public void setEntityGkey(Serializable inEntityGkey) {
    _entityGkey = inEntityGkey;
  }


  public MetafieldIdList getFieldsToIgnore() {
    return _fieldsToIgnore;
  }

  public void setFieldsToIgnore(MetafieldIdList inFieldsToIgnore) {
    _fieldsToIgnore = inFieldsToIgnore;
  }

  /**
   * Returns the FormUiProcessor for the UI technology in use.
   */
  @Override
  public IFormUiProcessor getFormUiProcessor() {
    return _formUiProcessor;
  }

  @Override
  public void setFormUiProcessor(IFormUiProcessor inFormUiProcessor) {
    _formUiProcessor = inFormUiProcessor;
  }

  @Override
  public boolean isReadOnly() {
    return _readOnly;
  }

  public void setReadOnly(boolean inReadOnly) {
    _readOnly = inReadOnly;
  }

  public ISubmitFormCommand getCreateUpdateDataCommand() {
    return _submitFormCommand;
  }

  public void setCreateUpdateDataCommand(ISubmitFormCommand inSubmitFormCommand) {
    _submitFormCommand = inSubmitFormCommand;
  }

  /**
   * Determine the form action if none is set yet. It is taken from the "formAction" attribute; a clone always uses
   * CREATE. Otherwise:
   * <ul>
   * <li>If a gkey is given to this form, and the form allows UPDATE, then UPDATE is the default form action</li>
   * <li>else if CREATE is allowed, then CREATE is the default</li>
   * <li>else if VIEW is allowed, then VIEW is the default</li>
   * <li>else if QUERY is allowed, then QUERY is the default</li>
   * <li>else a failure is thrown</li>
   * </ul>
   */
  protected void setFormAction() {
    // if the form action is supplied, then we don't mess with it
    if (getFormAction() != null) {
      return;
    }

    FormAction formAction = getAttributeAsFormAction(getAttribute("formAction"));

    // A clone always uses CREATE, whatever the "formAction" attribute says.
    if (isClone()) {
      formAction = FormAction.CREATE;
    }

    if (formAction == null) {
      // the caller didn't supply an action, so use our rules
      if ((getEntityGkey() != null) && getVariform().isActionAllowed(FormAction.UPDATE)) {
        formAction = FormAction.UPDATE;
      }
      else if (getVariform().isActionAllowed(FormAction.CREATE)) {
        formAction = FormAction.CREATE;
      }
      else if (getVariform().isActionAllowed(FormAction.VIEW)) {
        formAction = FormAction.VIEW;
      }
      else if (getVariform().isActionAllowed(FormAction.QUERY)) {
        formAction = FormAction.QUERY;
      }

      if (formAction == null) {
        // nope... user/role can not use this form for anything
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE,
                null,
                "Invalid Form Action");
      }
    }

    setFormAction(formAction);
  }

  /**
   * The primary key to be used when processing the submit request: the entity gkey, or all primary keys for a bulk
   * update. You may define subclasses and override this method.
   *
   * @return Serializable
   */
  @Override
  public Serializable processPrimaryKeyForSubmitRequest() {
    if (!isBulkUpdate()) {
      return getEntityGkey();
    }
    else {
      return getPrimaryKeys();
    }
  }

  protected IMetafieldFormModel createModel() {
    FormContentTree formContentTree = _variform.getFormContent(_formAction);
    FieldUsage[] fields = createFields(formContentTree);
    return new DefaultMetafieldFormModel(fields);
  }

  /**
   * Extracts field usages form the form content tree.
   * <p/>
   * All duplicate fields are removed and also fields identified to be not included. This method also calls
   * {@link com.talbero.framework.presentation.ui.FormController#configureField(com.talbero.framework.presentation.metafields.FieldUsage)} so that the configuration of
   * <tt>FieldUsage</tt>
   * by overriding forms is possible.
   *
   * @param inContentTree {@link FormContentTree} the content for which the fields are to be create and configure.
   * @return array of field usages
   * @see #configureField(FieldUsage)
   * @see #includeField(FieldUsage)
   */
  protected final FieldUsage[] createFields(FormContentTree inContentTree) {
    if (inContentTree == null) {
      return new FieldUsage[0];
    }

    List fields = new ArrayList();
    List<String> fieldIds = new ArrayList<>();
    Iterator iterator = inContentTree.getItems().iterator();

    while (iterator.hasNext()) {
      Object item = iterator.next();

      if (item instanceof FieldUsage) {
        FieldUsage field = (FieldUsage) item;

        if (includeField(field)) {
          // The first occurrence of a field id wins. includeField() is checked first, so an
          // excluded first occurrence does not block a later included one. The id recorded is the
          // one returned by configureField().
          if (!fieldIds.contains(field.getFieldId())) {
            field = configureField(field);
            fieldIds.add(field.getFieldId());
            fields.add(field);
          }
        }
      }
    }

    return (FieldUsage[]) fields.toArray(new FieldUsage[fields.size()]);
  }

  /**
   * Whether a widget is created for the field; fields with display mode NONE or HIDDEN are left out.
   *
   * @param inFieldUsage the field usage to check
   * @return {@code true} if the field is to be included
   */
  protected boolean includeField(FieldUsage inFieldUsage) {
    DisplayMode displayMode = inFieldUsage.getDisplayMode();

    if ((displayMode == DisplayMode.NONE) || (displayMode == DisplayMode.HIDDEN)) {
      return false;
    }

    return true;
  }

  /**
   * Provides a hook to do any necessary configuration of a <tt>FieldUsage</tt> bean before it is used to create a
   * widget. The default implementation just returns the field untouched.
   *
   * @param inFieldUsage {@link FieldUsage} the field must be configured
   * @return {@link FieldUsage} fully configure field usage
   */
  protected FieldUsage configureField(FieldUsage inFieldUsage) {
    return inFieldUsage;
  }

  /**
   * @return {@link FieldChanges} passed to the populate request for a new entity; empty by default.
   */
  protected FieldChanges createPrepopulateFieldChanges() {
    return new FieldChanges();
  }

  /**
   * Fetch and return populated fields. This method is implements the pattern for all form controllers to implement the
   * same code. For people who do not want to follow that pattern they can simply override this method and do it the way
   * they want for their form controller.
   *
   * @return ValueHolder
   * @throws BizViolation
   */
  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    ValueObject valueObject = null;

    // with a gkey the values of the existing entity are fetched;
    // without a gkey the intent is to create a new entity, so a populate request is issued.
    if (getEntityName() != null && inEntityGkey != null) {
      valueObject = _presentationHelper.getEntityFieldValues(getEntityName(), inEntityGkey, getMetafieldsToFetch(), false);

      // if the values were found, then make sure that the entity has not been deleted.
      if (valueObject != null) {
        // A value object without a primary key means the entity was deleted, and the user has to
        // refresh.
        if (valueObject.getEntityPrimaryKey() == null) {
          // the entity has been deleted, the user has to refresh
          throw BizViolation.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
        }
      }
    }
    else if (getEntityName() != null) {
      UserContext userContext = _requestContext.getUserContext();
      BizResponse bizResponse;

      // retrieve the populate values for a new entity
      bizResponse = CrudDelegate.requestPopulate(userContext, getEntityName(), createPrepopulateFieldChanges());

      if (bizResponse.hasRequestFailed()) {
        MessageCollector messageCollector = bizResponse.getMessageCollector();

        // A failed populate request surfaces as an exception carrying its message collector.
        throw new MessageCollectorWrapperException(messageCollector);
      }
      else {
        valueObject = bizResponse.getValueObject(getEntityName());
      }
    }

    // null when the form has no entity name. setValues(null) then leaves an empty original value
    // set.
    return valueObject;
  }

  @Override
  public void formModelChanged(CarinaFormModelEvent inEvent) {
    reconcileWidgets(inEvent);

    reassignValuesAndRedrawFormIfNeeded();
  }

  protected void reassignValuesAndRedrawFormIfNeeded() {
    // Before setValues() has initialised the form, model changes only reconcile widgets and
    // nothing is redrawn.
    if (_initialized) {
      assignValues();

      if (getFormUiProcessor() != null) {
        getFormUiProcessor().redrawForm();
      }
    }
  }

  /**
   * Bring the form widgets in line with a change of the form model: type 0 rebuilds all widgets, type 1 adds the widget
   * of an added field and type 2 removes the widget of a removed field.
   *
   * @param inEvent {@link CarinaFormModelEvent}
   */
  protected void reconcileWidgets(CarinaFormModelEvent inEvent) {
    // Type 0 disposes every widget and rebuilds the list. Type 1 appends the new widget at the
    // end, not at its model position. Any other type is ignored.
    if (inEvent.getType() == 0) {
      // in this case reconstruct all the widgets
      if (_formWidgets != null) {
        for (ICarinaWidget widget : _formWidgets) {
          widget.dispose();
        }

        _formWidgets.clear();
        _formWidgets = null;
      }

      initFormFields();
    }
    else if (inEvent.getType() == 1) {
      ICarinaWidget widget = createFormWidget(inEvent.getFieldUsage());
      _formWidgets.add(widget);
    }
    else if (inEvent.getType() == 2) {
      ICarinaWidget widget = getFormWidget(inEvent.getFieldUsage().getMetafieldId());
      _formWidgets.remove(widget);
      widget.dispose();
    }
  }

  @Override
  public void onTabActivation(CarinaUIEvent inCarinaUIEvent) {
    // no impl
  }

  @Override
  public void onTabDeactivation(CarinaUIEvent inCarinaUIEvent) {
    // no impl
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void dispose() {
    // After dispose() the widget list is null, so getFormWidgets() returns null.
    removeCloseListener();

    if (_formWidgets != null) {
      for (ICarinaWidget widget : _formWidgets) {
        widget.dispose();
      }

      _formWidgets.clear();
      _formWidgets = null;
    }
  }

  /**
   * Get the key used as the FAILURE description when errors are thrown on the create operation.
   *
   * @return the key for the FAILURE message description on create operations.
   */
  @Override
  public PropertyKey getCreatePrefaceDescriptionKey() {
    if (_createPrefaceDescriptionKey != null) {
      return _createPrefaceDescriptionKey;
    }

    return FrameworkUiPropertyKeys.FAILURE__CREATE_VERBOSE;
  }

  protected void setCreatePrefaceDescriptionKey(PropertyKey inCreatePrefaceDescriptionKey) {
    _createPrefaceDescriptionKey = inCreatePrefaceDescriptionKey;
  }

  /**
   * Get the key used as the FAILURE description when errors are thrown on the update operation.
   *
   * @return the key for the FAILURE message description on update operations.
   */
  @Override
  public PropertyKey getUpdatePrefaceDescriptionKey() {
    if (_updatePrefaceDescriptionKey != null) {
      return _updatePrefaceDescriptionKey;
    }

    return FrameworkUiPropertyKeys.FAILURE__UPDATE_VERBOSE;
  }

  protected void setUpdatePrefaceDescriptionKey(PropertyKey inUpdatePrefaceDescriptionKey) {
    _updatePrefaceDescriptionKey = inUpdatePrefaceDescriptionKey;
  }

  @Override
  public IFormButtonView getFormButtonView() {
    return _formButtonView;
  }

  @Override
  public void setFormButtonView(IFormButtonView inFormButtonView) {
    _formButtonView = inFormButtonView;
  }

  /**
   * {@inheritDoc}
   *
   * A bulk update is assumed when more than one primary key was set.
   */
  @Override
  public boolean isBulkUpdate() {
    return _bulkUpdate;
  }


  /**
   * Return the key of the title to be displayed for validation failures. May be overridden by form controllers
   * that need a more customized title.
   *
   * @return PropertyKey
   */
  @Override
  public PropertyKey getValidationErrorPropertyKey() {
    return _validationErrorTitlePropertyKey == null ? FrameworkUiPropertyKeys.ERROR__VALIDATION_ERROR : _validationErrorTitlePropertyKey;
  }

  /**
   * Return the key of the title to be displayed for application failures. May be overridden by form controllers
   * that need a more customized title.
   *
   * @return PropertyKey
   */
  @Override
  public PropertyKey getApplicationErrorPropertyKey() {
    return _applicationErrorTitlePropertyKey == null ? FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR : _applicationErrorTitlePropertyKey;
  }

  protected void setValidationErrorPropertyKey(PropertyKey inValidationErrorPropertyKey) {
    _validationErrorTitlePropertyKey = inValidationErrorPropertyKey;
  }

  protected void setApplicationErrorPropertyKey(PropertyKey inApplicationErrorPropertyKey) {
    _applicationErrorTitlePropertyKey = inApplicationErrorPropertyKey;
  }

  /**
   * Get a string representation detailing information of this instance.
   *
   * @return String
   */
  @Override
  public String getDetailedDiagnostics() {
    StringBuilder buf = new StringBuilder();

    buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_model, false));
    buf.append("\n\n" + DiagnosticUtils.getDiagnosticDetails(_originalValues, false));

    buf.append("\n\n BUTTONS \n");

    if (_formButtonView != null) {
      CarinaButton[] carinaButtons = _formButtonView.getButtons();
      int j = 0;

      for (int i = 0; i < carinaButtons.length; i++) {
        CarinaButton carinaButton = carinaButtons[i];
        buf.append("   " + ++j + ". " + carinaButton.toString() + "\n");
      }
    }
    else {
      buf.append("Button pane is null!");
    }

    buf.append("\n\n FORM WIDGETS \n");
    int i = 0;

    if (_formWidgets != null) {
      for (Object widget : _formWidgets) {
        buf.append("   " + ++i + ". " + widget.toString() + "\n");
      }
    }

    return buf.toString();
  }

  private Map<String, Object> _attributes = new HashMap<>();
  private Object _parentWindow;
  private MetafieldIdList _fieldsToIgnore;
  private IFormUiProcessor _formUiProcessor;
  private boolean _readOnly;
  private ISubmitFormCommand _submitFormCommand;
  private ICarinaEventListener _closeListener;
  private PropertyKey _createPrefaceDescriptionKey;
  private PropertyKey _updatePrefaceDescriptionKey;
  private IFormButtonView _formButtonView;
  private boolean _bulkUpdate;
  /**
   * Filled by configure() and read by assignValues(). Keys are governing fields whose widget is
   * absent or is not an LOV widget.
   */
  private Map<MetafieldId, List<FieldDependence>> _governingMetafieldIdFieldDependenceMap = new HashMap<>();
  private PropertyKey _validationErrorTitlePropertyKey;
  private PropertyKey _applicationErrorTitlePropertyKey;

  private static final Logger LOGGER = Logger.getLogger(FormController.class);

  // Possible attributes to configure:

  protected static final int DISABLE_TABBING = -1;
  public static final String ATTACH_EXECUTE_BUTTON_ENABLER = "attachExecuteButtonEnabler";
  /**
   * Attribute set to {@code true} by {@link #populateData()} when a single choice was selected for a required LOV
   * on a {@link FormAction#CREATE} form.
   */
  public static final String ENABLE_THE_ENABLERS = "enableTheEnablers";
  public static final String SELECT_REQUIRED_LOVS_WITH_SINGLE_CHOICE = "selectRequiredLovsWithSingleChoice";
  public static final String SUBMIT_FORM_WITH_NO_FIELD_CHANGES = "submitFormWithNoFieldChanges";
}
