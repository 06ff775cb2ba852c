package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.IPresentationHelper;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.ui.BulkUpdateFormController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormButtonView;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.IAdapterButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IFormButtonView;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IFormUiProcessor;
import com.talbero.framework.presentation.ui.IVariformUiCommandLayoutStrategy;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowFormInfoCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.event.EntityUiEvent;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.FormViewOption;
import com.talbero.framework.ulc.server.application.view.form.UlcFormVariformUiCommandLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.panel.TabPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaHasChangedEnablerWrapper;
import com.talbero.framework.ulc.server.extension.ULCCarinaTabbedPane;
import com.talbero.framework.ulc.server.extension.ULCHasChangedEnablerWrapper;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCCheckBox;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.ULCOrEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.log4j.Logger;

@SuppressWarnings({"serial"})
public class UlcForm extends AbstractULCFormPanel implements IFormUiProcessor {


    public UlcForm() {
        // Deliberately empty
    }


    /**
     * Creates a form for the given variform.
     *
     * @param inVariformId The full variform ID.
     * @param inFormAction The form action, or null, if not known.
     * @param inPrimaryKeys The entity primary keys, or null.
     * @param inAttributes Additional context parameters. These parameters may be incorporated into the form controller.
     */
    public UlcForm(String inVariformId, FormAction inFormAction, Serializable[] inPrimaryKeys, Map<String, Object> inAttributes) {
        super();
        // ArrayUtils.clone returns null for null input, so a form without keys keeps null here;
        // the copy keeps later changes to the caller's array out of the form.
        _primaryKeys = (Serializable[]) ArrayUtils.clone(inPrimaryKeys);
        // Caller attributes go in first so the variformId and formAction entries below override
        // any same-named caller values.
        _attributes.putAll(inAttributes);
        _attributes.put("variformId", inVariformId);
        if (inFormAction != null) {
            _attributes.put("formAction", inFormAction);
        }
        _variformId = inVariformId;
        // Help lookup defaults to the variform id until setHelpId changes it.
        _helpId = _variformId;
    }


    /**
     * Performs all initialization before can call either initializeMetafieldForm() or populateAndRenderData().
     */
    public void doPreCompose() {
        // The "parentWindow" attribute must be a ULCWindow or absent; any other type fails this
        // cast.
        setParentWindow((ULCWindow) _attributes.get("parentWindow"));
        // Creates the controller, so this must run before initializeMetafieldForm or
        // populateAndRenderData.
        initComponents();   // logical init not necessarily -> construction of Swing element(s).
    }


    /**
     * Initializes the form through the form controller.
     *
     * @return Result of the controller's form initialization.
     */
    public boolean initializeMetafieldForm() {
        return getFormController().initForm();
    }


    /**
     * Populate form and display it (need to cause UI side panel to be created).
     */
    public void populateAndRenderData() {
        try {
            // Layout happens only on the first call; later calls just repopulate the existing
            // components.
            if (!_isComponentInitialized) {
                layoutComponents();
                _isComponentInitialized = true;
            }
            getFormController().populateData();
        } catch (BizViolation inBizViolation) {
            // Create a new collector
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();

            // Add the validation error to the collector
            mc.appendMessage(inBizViolation);

            // Throw it wrapped in a special exception
            throw new MessageCollectorWrapperException(mc);
        }
    }


    /**
     * To configure any UI components and event listeners after full form lifecycle was executed (form has been populated
     * and onDisplay() event executed).
     */
    public void doPostCompose() {
        // We do this late, but only when the form is read only and does not display as modal.
        Object modalKey = _attributes.get("modalDialog");
        Boolean modal = AttributeUtils.getAttributeAsBoolean(modalKey);

        // With no "modalDialog" attribute the dialog's modality is left as is; only a read-only
        // form in a dialog marked non-modal is made non-modal.
        if (modal != null) {
            if ((!modal) && getFormController().isReadOnly() && (getParentWindow() != null) && (getParentWindow() instanceof ULCDialog)) {
                ((ULCDialog) getParentWindow()).setModal(false);
            }
        }
        // Buttons are configured after population so the enablers attach to the widgets the
        // controller now holds; beforeRender runs after that.
        configureButtonPane();

        // Fire any onBeforeRender handlers
        _formController.beforeRender();
    }

    public void setDefaultButton(UserAction inUserAction) {
        CarinaButton button = getFormController().getButton(inUserAction);
        // Does nothing if the controller has no such button or the form has no parent window.
        if (button != null && getParentWindow() != null) {
            // The adapter button must be a ULCButton for this cast to succeed.
            getParentWindow().setDefaultButton((ULCButton) button.getAdapterButton());
        }
    }


    /**
     * Retrieves the form options.
     *
     * @return Form options.
     */
    public FormViewOption getOptions() {
        // Both accessors copy through replicate, so the caller and the form never share one
        // options object.
        return _options.replicate();
    }


    /**
     * Sets form options.
     *
     * @param inOptions Form options.
     */
    public void setOptions(FormViewOption inOptions) {
        this._options = inOptions.replicate();
    }


    /**
     * Initializes form components.
     */
    public void initComponents() {
        super.initComponents();

        // Create the form controller
        _formController = createForm();

    }


    /**
     * Creates form controller. Provides an opportunity for a sub-class to customize the controller.
     *
     * @return Form controller.
     */
    protected IFormController createForm() {
        FormController formController = (FormController) getAttribute("controller");
        if (formController == null) {
            boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(_attributes.get("inspectorForm"), false);

            // Bulk update applies only with two or more keys on a non-inspector form; with three
            // keys you get a BulkUpdateFormController, while one key, no keys or
            // inspectorForm=true give a regular FormController.
            if ((!ArrayUtils.isEmpty(_primaryKeys)) && (_primaryKeys.length > 1) && (!isInspectorForm)) {
                // Get a Bulk Update form controller
                formController = new BulkUpdateFormController();

                // The bulk controller has no constructor arguments here, so variform, keys and
                // attributes come from preInitialize.
                preInitialize(formController);

            } else {
                // The regular controller receives the keys, attributes and request context through
                // its constructor, so preInitialize is not applied on this path.
                UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
                formController = new FormController(_primaryKeys, _attributes, requestContext, (IPresentationHelper) requestContext.getBean("presentationHelper"));

            }

        } else {
            // A controller supplied as the "controller" attribute is reused, but still gets this
            // form's variform, keys and attributes.
            preInitialize(formController);
        }
        // Register itself as listener for action events fired by controller
        formController.setFormUiProcessor(this);

        formController.setFormButtonView(new FormButtonView(this));

        return formController;
    }

    private void preInitialize(FormController inFormController) {
        // Set variform
        Form variform = FrameworkPresentationUtils.findForm(_variformId);
        inFormController.setVariform(variform);

        // Set primary keys
        if (!ArrayUtils.isEmpty(_primaryKeys)) {
            // Have primary keys, set it for controller
            inFormController.setPrimaryKeys(_primaryKeys);
        }
        inFormController.setAttributes(_attributes);
    }


    /**
     * Creates content component.
     *
     * @return Content component.
     */
    protected ULCComponent createContentComponent() {
        // A "layoutStrategy" attribute replaces the default ULC layout.
        IVariformUiCommandLayoutStrategy layoutStrategy = (IVariformUiCommandLayoutStrategy) getAttribute("layoutStrategy");
        if (layoutStrategy == null) {
            layoutStrategy = new UlcFormVariformUiCommandLayoutStrategy();
        }
        return (ULCComponent) layoutStrategy.layout(_formController);
    }


    /**
     * Redraw form by removing the main form component and adding the one that was modified by the form controller.
     */
    public void redrawForm() {

        // The old form component is removed before the new one is added, so the CENTER area holds
        // only the latest layout.
        _component.remove(_formComponent);
        _formComponent = createContentComponent();
        _component.add(_formComponent, ULCBorderLayoutPane.CENTER);
        // Only forms with dynamically added fields are repacked, since their size can change; this
        // needs a parent window.
        if (isDynamicForm()) {
            getParentWindow().pack();
        }
    }

    public void invalidateFormDialog() {
        // No implementation.
    }


    /**
     * Returns true if Form's fields were added dynamically.
     *
     * @return True if form's fields were added dynamically. Otherwise return false.
     */
    private boolean isDynamicForm() {
        boolean isDynamicForm = false;
        IFormController formController = getFormController();
        if (formController != null) {
            // A missing attribute counts as not dynamic.
            isDynamicForm = (AttributeUtils.getAttributeAsBooleanOrDefault(formController.getAttribute("formFieldsAddedDynamically"), false));

        }
        return isDynamicForm;
    }


    /**
     * Returns the form controller.
     *
     * @return Form controller.
     */
    public IFormController getFormController() {
        return this._formController;
    }


    /**
     * Returns button view's button. This button is adapted to work with CARINA UI.
     *
     * @param inAction Button's user action.
     * @return Button.
     */
    protected ULCCarinaButton getButton(UserAction inAction) {
        return (ULCCarinaButton) getButtonView().getButton(inAction);
    }


    /**
     * Returns special button view's button. This button is adapted to work with CARINA UI.
     *
     * @param inAction Button's user action.
     * @return Button
     */
    protected ULCCarinaButton getSpecialButton(UserAction inAction) {
        return (ULCCarinaButton) getSpecialButtonView().getButton(inAction);
    }


    /**
     * Adds button into button's view.
     *
     * @param inAction Button's user action.
     * @param inButton Button to add into button's view.
     */
    protected void addButton(UserAction inAction, ULCCarinaButton inButton) {
        addButton(inAction, inButton, null);
    }


    /**
     * Remove all buttons associated with this form
     */
    protected void removeAllButtons() {
        getButtonView().removeAll();
        // Updates the button pane's visibility now that the view is empty.
        showButtonPaneIfNeeded();  // in case the ButtonViewContainer is not visible, then this will hide it.
    }


    /**
     * Adds special button into button's view.
     *
     * @param inAction Button's user action.
     * @param inButton Button to add into button's view.
     */
    protected void addSpecialButton(UserAction inAction, ULCCarinaButton inButton) {
        addSpecialButton(inAction, inButton, null);
    }

    /**
     * Remove all special buttons associated with this form
     */
    protected void removeAllSpecialButtons() {
        getSpecialButtonView().removeAll();
        showButtonPaneIfNeeded();  // in case the ButtonViewContainer is not visible, then this will hide it.
    }


    /**
     * Configures button pane with form specific buttons.
     */
    public void configureButtonPane() {
        // Get execute button for the controller
        CarinaButton executeButton = getFormController().getButton(FrameworkUserActions.EXECUTE);
        // Get form widgets for the controller
        ICarinaWidget[] carinaWidgets = getFormController().getFormWidgets();
        if (executeButton != null) {

            //Setup the enabler
            Boolean attachEnabler = AttributeUtils.getAttributeAsBooleanOrDefault(getFormController().getAttribute("attachExecuteButtonEnabler"), Boolean.TRUE);

            if (attachEnabler) {
                ULCHasChangedEnablerWrapper hasChangedEnabler = new ULCHasChangedEnablerWrapper();

                for (int i = 0; i < carinaWidgets.length; i++) {
                    ICarinaWidget carinaWidget = carinaWidgets[i];
                    carinaWidget.attachChangeEnabler(hasChangedEnabler);
                }

                // Set execute button enabler
                executeButton.setEnabler(hasChangedEnabler);

                // Start with the enabler turned on when requested
                if (getFormController().getAttribute("enableTheEnablers") == Boolean.TRUE) {
                    hasChangedEnabler.setEnabledState(true);
                }
            }

            // only do the bulk update processing as appropriate
            if (getFormController().isBulkUpdate() && attachEnabler) {
                // In bulk update the execute button's adapter button is enabled when any field's
                // leading checkbox is ticked; it is only set if at least one widget has such a
                // checkbox.
                ULCOrEnabler orEnabler = new ULCOrEnabler();
                for (int i = 0; i < carinaWidgets.length; i++) {
                    ICarinaWidget carinaWidget = carinaWidgets[i];

                    // get the checkbox
                    ULCCheckBox checkBox = (ULCCheckBox) carinaWidget.getAttribute("leadingComponent");
                    if (checkBox != null) orEnabler.add(checkBox);

                }

                // Set the logic onto the Execute button
                if (!orEnabler.getEnablers().isEmpty()) {
                    ((ULCCarinaButton) executeButton.getAdapterButton()).setEnabler(orEnabler);
                }
            }
        }

        // Get cancel button for the controller
        CarinaButton cancelButton = getFormController().getButton(FrameworkUserActions.CANCEL);
        // The cancel label counts as overridden when the variform gives it any key other than the
        // default cancel key.
        boolean labelOverridden = isCancelButtonLabelOverridden();

        if (cancelButton != null) {
            // If cancel button label was not overridden in variform then override it otherwise use defined one.
            if (!labelOverridden) {
                //Confirm on cancel
                ULCCarinaHasChangedEnablerWrapper hasChangedEnabler = new ULCCarinaHasChangedEnablerWrapper();
                // Get form widgets for the controller
                IFormWidget[] formWidgets = getFormWidgetsFromMetafieldForm();
                for (int i = 0; i < formWidgets.length; i++) {
                    IFormWidget formWidget = formWidgets[i];
                    formWidget.attachHasChangedSource(hasChangedEnabler);
                }

                // Set cancel button enabler
                cancelButton.setEnabler(hasChangedEnabler);
                hasChangedEnabler.setEnabledLabel(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL));

                cancelButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_CLOSE);
            }
        }

        // Enable the help system for the help button
        ULCButton helpButton = getButton(FrameworkUserActions.HELP);
        if (helpButton != null) {
            ULCHelp help = HelpManager.getHelp();
            help.enableHelpOnButton(helpButton, getHelpId());
        }

        // Create info button and enable them
        ULCButton infoButton = getSpecialButton(FrameworkUserActions.INFO);
        if (infoButton != null) {
            // Create command for showing form info
            final ICommand doInfoCommand = new ShowFormInfoCommand(getParentWindow(), this, _formController.getVariform(), _formController);

            if (doInfoCommand != null) {
                // Add action listener for info button
                infoButton.addActionListener(new AbstractCarinaActionListener() {
                    protected void safeActionPerformed(ActionEvent inEvent) {
                        doInfoCommand.execute();
                    }
                });
            }
            // Enable Info button
            infoButton.setEnabled(doInfoCommand != null);
        }

        showButtonPaneIfNeeded();
    }

    private boolean isCancelButtonLabelOverridden() {
        boolean labelOverridden = false;

        IFormButtonView formButtonView = _formController.getFormButtonView();
        if (formButtonView != null) {
            CarinaButton button = formButtonView.getButton(FrameworkUserActions.CANCEL);
            // A missing button view or missing cancel button counts as not overridden.
            if (button != null && !FrameworkLabelPropertyKeys.LABEL_ACTION_CANCEL.equals(button.getLabelPropertyKey())) {
                labelOverridden = true;
            }
        }
        return labelOverridden;
    }

    /**
     * Returns form widgets as IFormWidgets.
     *
     * @return Array of IFormWidget's.
     */
    private IFormWidget[] getFormWidgetsFromMetafieldForm() {
        ICarinaWidget[] carinaWidgets = getFormController().getFormWidgets();
        IFormWidget[] formWidgets = new IFormWidget[carinaWidgets.length];

        for (int i = 0; i < formWidgets.length; i++) {
            // Every controller widget must be an IFormWidget, otherwise this cast throws
            // ClassCastException.
            formWidgets[i] = (IFormWidget) carinaWidgets[i];
        }

        return formWidgets;
    }


    /**
     * Updates UI models. Basically fires event down the pipe to ensure that event listeners for the given update are
     * called.
     *
     * @param inBizResponse    Business response (returned from business logic).
     * @param inEntityName     Name of the passed-in entity.
     * @param inPrimaryKeys    Primary keys of updated entity.
     * @param inOutFieldChanges Informs the update source on what fields have actually been updated.
     */
    public void updateModels(BizResponse inBizResponse, String inEntityName, Serializable[] inPrimaryKeys,
                             FieldChanges inOutFieldChanges) {
        updateModels(inBizResponse, inEntityName, inPrimaryKeys, inOutFieldChanges, getFormController());
    }


    /**
     * Hides the window after cancel.
     */
    public void afterCancelActionPerformed() {
        hideWindow(_formController);
    }

    /**
     * Notifies the close listener of the given form controller, if there is one.
     */
    public void hideWindow(final IFormController inFormController) {
        if (inFormController.getCloseListener() != null) {
            ICarinaEventListener listener = inFormController.getCloseListener();

            // Close listeners are called with a null event, so they must not rely on the event
            // argument.
            listener.actionPerformed(null);
        }
    }

    public void afterActionPerformed(Object inAction) {
        // No implementation.
    }


    /**
     * This convenience method updates view listeners by firing the EntityUiEvent with user action UPDATE and
     * form entity name.
     *
     * @param inEntityName  Name of the updated entity.
     * @param inUpdatedKeys Primary keys of updated entity.
     * @param inOutChanges   Fields that were changed.
     */
    protected void updateModels(String inEntityName, Serializable[] inUpdatedKeys, FieldChanges inOutChanges) {
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();

        // Only the entity name and keys go into the event; listeners are reached through the
        // request context's event manager.
        EntityUiEvent entityEvent = new EntityUiEvent(this, FrameworkUserActions.UPDATE, inEntityName, inUpdatedKeys);
        ulcRequestContext.getUiEventManager().publishEvent(entityEvent);
    }


    /**
     * Adds a special button; the info button gets its own layout.
     *
     * @param inAction             User action to associate with special button.
     * @param inButton             Button to add as special button.
     * @param inRelativeToButton   Button relative to which to add special button.
     */
    public void addSpecialButton(UserAction inAction, IAdapterButton inButton, IAdapterButton inRelativeToButton) {

        // The info button takes its own path with adjusted appearance; other special buttons go
        // into the special button view next to inRelativeToButton.
        if (FrameworkUserActions.INFO.equals(inAction)) {
            addInfoButton((ULCCarinaButton) inButton);
        } else {
            // Call ulcForm supertype methods
            super.addButtonToView(inAction, (ULCCarinaButton) inButton, (ULCCarinaButton) inRelativeToButton, getSpecialButtonView());
        }
    }

    protected ULCCarinaButton addInfoButton(ULCCarinaButton inInfoButton) {
        // Remove label
        inInfoButton.setText(null);
        // Adjust insets
        Insets margin = inInfoButton.getMargin();
        // Keeps the top and bottom margins but narrows left and right to 2, since the text was
        // cleared above.
        inInfoButton.setMargin(new Insets(margin.getTop(), 2, margin.getBottom(), 2));
        // Add second button as form button
        addButtonToView(FrameworkUserActions.INFO, inInfoButton, null, getSpecialButtonView());
        return inInfoButton;
    }

    public void removeTab(String inTabName) {
        IPanel panel = _namePanelMap.get(inTabName);
        if (panel instanceof TabPanel) {
            // A tab panel's component is expected to sit directly inside a ULCCarinaTabbedPane; a
            // detached panel is left alone.
            ULCCarinaTabbedPane tabbedPane = (ULCCarinaTabbedPane) panel.getComponent().getParent();

            if (tabbedPane != null) {
                tabbedPane.remove(panel.getComponent());
            }
        }
    }

    public void setTabTitle(String inTabName, PropertyKey inPropertyKey) {
        IPanel panel = _namePanelMap.get(inTabName);
        if (panel instanceof TabPanel) {
            ULCCarinaTabbedPane tabbedPane = (ULCCarinaTabbedPane) panel.getComponent().getParent();
            ((TabPanel) panel).setTitle(inPropertyKey);

            if (tabbedPane != null) {
                int tabIndex = tabbedPane.indexOfComponent(panel.getComponent());

                tabbedPane.setTitleAt(tabIndex, FrameworkPresentationUtils.getTranslation(inPropertyKey));
            }
        }
    }

    public void showComponent(String inComponentName, boolean inShow) {
        ULCComponent component = _nameComponentMap.get(inComponentName);

        // Unknown component names are ignored.
        if (component != null) {
            component.setVisible(inShow);
        }
    }

    public void enableComponent(String inComponentName, boolean inEnable) {
        ULCComponent component = _nameComponentMap.get(inComponentName);

        if (component != null) {
            component.setEnabled(inEnable);
        }
    }

    public void clearAndHideMessageWindow() {
        //Do nothing for now
    }

    public void displayStringMessage(String inMessage) {
        //Do nothing for now
    }

    public void displayMessages(MessageCollector inMessageCollector) {
        //Do nothing for now
    }

    public void displayStringMessages(List<String> inMessages) {
        //Do nothing for now
    }


    public String getVariformId() {
        return _variformId;

    }

    public void setVariformId(String inVariformId) {
        _variformId = inVariformId;

    }

    public Serializable[] getPrimaryKeys() {
        // Returns the stored array itself; unlike the constructor, the setter does not copy, and
        // changing keys after the controller exists does not reach it.
        return this._primaryKeys;
    }

    public void setPrimaryKeys(Serializable[] inPrimaryKeys) {
        this._primaryKeys = inPrimaryKeys;
    }

    public String getHelpId() {
        return _helpId;

    }


    public void setHelpId(String inHelpId) {
        _helpId = inHelpId;

    }

    public void setTabEnabled(String inTabName, boolean inEnable) {
        IPanel panel = _namePanelMap.get(inTabName);
        if (panel instanceof TabPanel) {
            ViewHelper.setEnabled(panel.getComponent(), inEnable);
        }
    }

    public void configureHotKey(String inConfiguredHotKey) {
        // Do Nothing
    }


    public void dispose() {
        super.dispose();
        // After dispose the name maps are null, so register, unregister and lookup calls must not
        // follow.
        _nameComponentMap = null;
        _namePanelMap = null;
        if ( _formController != null ) {
            _formController.dispose();
        }
    }


    @Deprecated
    public void setStatusBarMessage(PropertyKey inMessage) {
        FrameworkPresentationUtils.setStatusBarMessage(inMessage);

    }


    public void registerPanel(IPanel inPanel, String inName) {
        // Registering a second panel or component under the same name replaces the first.
        _namePanelMap.put(inName, inPanel);

    }
    public void registerComponent(ULCComponent inComponent, String inName) {
        _nameComponentMap.put(inName, inComponent);

    }


    public void unRegisterPanel(String inName) {
        _namePanelMap.remove(inName);
    }

    public void unRegisterComponent(String inName) {
        _nameComponentMap.remove(inName);
    }


    public void setStyleClass(String inClass) {
    }


    public void resizeBorderlayoutParent(Object inObject) {
    }


    public void invalidateComponent(Object inObject) {
    }


    public void resizeComponent(Object inObject) {
    }


    public void selectTab(String inTabName) {
        IPanel panel = _namePanelMap.get(inTabName);
        if (panel instanceof TabPanel) {
            ULCCarinaTabbedPane tabbedPane = (ULCCarinaTabbedPane) panel.getComponent().getParent();
            if (tabbedPane != null) {
                tabbedPane.setSelectedComponent(panel.getComponent());
            }
        }
    }

    protected Map<String, IPanel> getNamePanelMap() {
        return _namePanelMap;
    }

    protected Map<String, ULCComponent> getNameComponentMap() {
        return _nameComponentMap;
    }

    private static final Logger LOGGER = Logger.getLogger(UlcForm.class);



    private String _title;
    private IFormController _formController;

    private String _variformId;
    private Serializable[] _primaryKeys;

    private FormViewOption _options;

    private boolean _isComponentInitialized;
    private Map<String,IPanel> _namePanelMap = new HashMap<String, IPanel>();
    private Map<String,ULCComponent> _nameComponentMap = new HashMap<String, ULCComponent>();

    //Full variform id of the form for help definition lookup.
    private String _helpId;

}
