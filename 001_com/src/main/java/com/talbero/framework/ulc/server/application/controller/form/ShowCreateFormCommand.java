package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.HideWindowHandler;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.IWindowStateListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ChildFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Command for showing and control a modal dialog for creation of an entity instance.
 *
 */
public class ShowCreateFormCommand extends AbstractEntityCommand implements IParentWindowAware {

    private final String _formId;
    private String _helpId;
    private final boolean _isModal;
    private ULCWindow _parentWindow;
    private String _mostRecentEntityName;

    /**
     * Constructs a new command with the specified form ID with default modal behaviour.
     * @param inFormId form ID, must not be <tt>null</tt>
     */
    public ShowCreateFormCommand(String inFormId) {
        this(inFormId, true);
    }

    /**
     * Constructs a new command with the specified form ID and modal behaviour.
     *
     * @param inFormId form ID, must not be <tt>null</tt>
     * @param inIsModal modal behaviour of appended window.
     */

    public ShowCreateFormCommand(String inFormId, boolean inIsModal) {
        _formId = inFormId;
        // The help topic starts as the form ID. setHelpId changes only the topic; the help
        // security check in show() still uses _formId.
        _helpId = inFormId;
        _isModal = inIsModal;
        // The parent defaults to the main frame. It is read only when show() creates the dialog,
        // so setParentWindow must be called before execute to take effect.
        _parentWindow = ControllerHelper.getMainFrame();
    }

    @Override
    public int getPrimaryKeySupport() {
        return 7;
    }

    @Override
    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
        // Recorded before the form lookup, so getMostRecentEntityName reflects this call even if
        // findForm or show throws.
        _mostRecentEntityName = inEntityName;
        Form form = findForm(getFormId());

        show(form, inPrimaryKeys);
    }

    /**
     * Displays a dialog for creation of an entity instance using the supplied form.
     *
     * @param inForm the form page to use
     */

    protected void show(final Form inForm, Serializable[] inPrimaryKeys) {
        // This is null when the form has no entity. The same value is captured by the save
        // listener and passed to the create command.
        final String entityName = ((inForm.getEntityId() != null) ? inForm.getEntityId().getEntityName() : null);
        final FormAction formAction = FormAction.CREATE;

        ULCBorderLayoutPane contentPane = new ULCBorderLayoutPane(0, 0);
        // The placeholder title is replaced further down, once the values the real title depends
        // on have been fetched.
        final ULCCarinaDialog dialog = ViewHelper.createDialog(_parentWindow, contentPane, "dummy title is required for proper layout!", _isModal);

        IMetafieldFormViewFactory factory = createFormViewFactory(inForm, formAction);
        // This must happen before createFormView so the view the factory builds has the dialog,
        // not the main frame, as its parent.
        ViewHelper.setParentWindow(factory, dialog);
        IMetafieldFormView formView = factory.createFormView();
        contentPane.add(formView.getComponent());

        final ValueHolder currentValues;
        if (inForm.getEntityId() == null) {
            // no entity bound to the form, so there are no defaults to populate; the dialog is still shown
            currentValues = new ValueObject("NO_DB_ENTITY");

        } else {
            // If the populate request fails this throws, so show stops before the dialog is made
            // visible.
            currentValues = fetchDefaultValues(inForm);
        }
        // Values must be set before the title is built and before configureView validates widgets,
        // since both read the populated state.
        populateForm(currentValues, formView);
        String title = createTitle(inForm, formAction, currentValues);
        dialog.setTitle(title);

        dialog.setDefaultButton(formView.getButton(FrameworkUserActions.EXECUTE));
        // The dialog name is the form ID alone, or the form ID plus "." plus the entity name; e.g.
        // form "F" with entity "E" gives "F.E".
        dialog.setName(getFormId() + (entityName != null ? "." + entityName : ""));
        ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);

        if (saveButton != null) {
            final ICreateFormDataCommand doCreateCommand = createCommand(dialog, formView);
            if (doCreateCommand != null) {
                // Only CreateFormDataCommand receives the listener. With any other
                // ICreateFormDataCommand, overriding createListener has no effect.
                if (doCreateCommand instanceof CreateFormDataCommand) {
                    CreateFormDataCommand.ICreateListener createListener = createListener(formView);
                    ((CreateFormDataCommand) doCreateCommand).setListener(createListener);
                }

                // Messages raised by the create command then appear over this dialog rather than
                // over the main frame.
                if (doCreateCommand instanceof IParentWindowAware) {
                    ((IParentWindowAware) doCreateCommand).setParentWindow(dialog);
                }

                saveButton.addActionListener(new AbstractCarinaActionListener() {
                    protected void safeActionPerformed(ActionEvent inEvent) {
                        doCreateCommand.execute(entityName);
                    }

                    @Override
                    protected void configureCallingContext(@NotNull ICallingContext inContext) {
                        // Each save click runs with this form's variform ID as the primary
                        // variform in the calling context.
                        inContext.setPrimaryVariformId(inForm.getVariformId());
                    }
                });
            }
        }

        ULCButton cancelButton = formView.getButton(FrameworkUserActions.CANCEL);

        if (cancelButton != null) {
            // Cancel only hides the dialog; no data command runs.
            IActionListener windowHandler = new HideWindowHandler(dialog);
            cancelButton.addActionListener(windowHandler);
        }

        ULCButton helpButton = formView.getButton(FrameworkUserActions.HELP);
        if (helpButton != null) {
            // Security is checked against the form ID, while the help topic comes from _helpId,
            // which may differ.
            boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.HELP, _formId);
            boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.HELP);
            if (display) {
                ULCHelp help = HelpManager.getHelp();
                help.enableHelpOnButton(helpButton, _helpId);
            } else {
                // When help may not be displayed, the button is removed from the view instead of
                // being left disabled.
                formView.removeButton(FrameworkUserActions.HELP);
            }
        }

        // The info button's rights are checked against the form's variform ID, not against
        // _formId.
        boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.INFO, inForm.getVariformId());
        boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.INFO);
        if (display) {
            displayInfoButton(dialog, formView);
            ULCButton infoButton = (ULCButton) formView.getSpecialButton(FrameworkUserActions.INFO);
            // The action can be displayable without being granted. In that case the button is
            // still added, but neutralized.
            if (infoButton != null && !granted) {
                ViewHelper.neutralizeButton(infoButton);
            }
        }

        configureView(formView);
        final IWindowStateListener windowStateListener = createWindowStateListener(formView);
        // Both closing and closed lead to cleanup, so a window state listener can see
        // windowHasBeenHidden more than once for one dialog and must tolerate that.
        dialog.addWindowListener(new AbstractCarinaWindowListener() {
            protected void safeWindowClosing(WindowEvent inEvent) {
                cleanup();
            }

            protected void safeWindowClosed(WindowEvent inEvent) {
                cleanup();
            }

            private void cleanup() {
                windowStateListener.windowHasBeenHidden(dialog);
            }
        });
        // The dialog is shown last, after every button and window listener has been attached.
        dialog.setVisible(true);

    }

    /**
     * Creates the Info button, registers a action listener to display the ShowFormInfoCommand information.
     *
     * @param inDialog        Dialog associated with the Form
     * @param inFormView      form view which the dialog has
     */

    protected void displayInfoButton(ULCCarinaDialog inDialog, IMetafieldFormView inFormView) {
        ULCButton infoButton = ViewHelper.createButton(FrameworkLabelPropertyKeys.LABEL_ACTION_INFO, FrameworkIcons.INFO_16x16_NORMAL);
        // The button shows only its icon; the text is cleared and the side margins narrowed to
        // keep it compact.
        infoButton.setText(null);
        Insets margin = infoButton.getMargin();
        // Reduce left and right margin to 2.
        infoButton.setMargin(new Insets(margin.getTop(), 2, margin.getBottom(), 2));
        // createInfoCommand looks the form up again by getFormId instead of reusing the form
        // shown, so an overridden findForm affects both.
        final ICommand doInfoCommand = createInfoCommand(inDialog, inFormView);
        if (doInfoCommand != null) {
            infoButton.addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(ActionEvent inEvent) {
                    doInfoCommand.execute();
                }
            });
            if (doInfoCommand instanceof IParentWindowAware) {
                ((IParentWindowAware) doInfoCommand).setParentWindow(inDialog);
            }
        }
        // The button is always added to the view, but it is enabled only when there is an info
        // command behind it.
        infoButton.setEnabled(doInfoCommand != null);
        inFormView.addSpecialButton(FrameworkUserActions.INFO, infoButton);
    }

    /**
     * Fetches the default values for the form's entity by requesting a populate for it.
     * @param inForm form to fetch the default values for.
     * @return a {@link ValueHolder} containing the default values.
     */
    @Nullable
    protected ValueHolder fetchDefaultValues(Form inForm) {
        RequestContext requestContext = getUlcRequestContext();
        UserContext userContext = requestContext.getUserContext();
        String entityName = inForm.getEntityId().getEntityName();
        // An empty FieldChanges asks the server for the defaults of a new instance of the entity,
        // with no user input applied.
        BizResponse bizResponse = CrudDelegate.requestPopulate(userContext, entityName, new FieldChanges());
        if (bizResponse.hasRequestFailed()) {
            MessageCollector messageCollector = bizResponse.getMessageCollector();
            throw new MessageCollectorWrapperException(messageCollector);
        }
        // The response holds its value object keyed by entity name.
        ValueObject valueObject = bizResponse.getValueObject(entityName);
        return valueObject;
    }

    /**
     * Populates the form view with data from the supplied value object.
     *
     * @param inCurrentValues value object with data to display in the form.
     * @param inFormView form view to display the data in.
     */

    protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
        inFormView.getForm().setValues(inCurrentValues);

        // Automatically select single choice for required lov, after setting values
        IFormWidget[] widgets = inFormView.getForm().getFormWidgets();
        // Only required LOV widgets are considered. Whether a sole choice was selected is only
        // logged and does not affect the flow.
        for (IFormWidget widget : widgets) {
            if (widget instanceof AbstractLovFormWidget) {
                AbstractLovFormWidget lovFormWidget = (AbstractLovFormWidget) widget;
                if (lovFormWidget.isRequired()) {
                    boolean singleChoiceSelected = lovFormWidget.selectSingleChoiceElement();
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Select single choice element for " + widget.getMetafieldId() + ": " + singleChoiceSelected);
                    }
                }
            }
        }
    }

    /**
     * Returns the title of the supplied page
     *
     * @param inForm form page for which the title should be created.
     * @param inFormAction action for which the title should be created.
     * @param inCurrentValues current value object values for the form
     * @return String title for the form
     */

    @Nullable
    protected final String createTitle(Form inForm, FormAction inFormAction, ValueHolder inCurrentValues) {
        Map<String, String> substitutions = new HashMap<String, String>();

        String titleFieldValue = null;

        MetafieldId titleField = inForm.getTitleField();
        if (titleField != null) {
            // titleFieldValue stays null when the form has no title field, the field is absent
            // from the values, or its value is null.
            if (inCurrentValues.isFieldPresent(titleField)) {
                Object fieldValue = inCurrentValues.getFieldValue(titleField);
                if (fieldValue != null) {
                    titleFieldValue = MessageTranslatorUtils.translateParameter(getUlcRequestContext(), fieldValue);
                }
            }
        }
        final String titleFieldKey = "titleField";
        // The key is put into the map even with a null value, so the title substitution always has
        // an entry for it.
        substitutions.put(titleFieldKey, titleFieldValue);
        String title = ViewHelper.createFormViewTitle(inForm, inFormAction, substitutions);
        return title;
    }

    /**
     * Creates an {@link IMetafieldFormViewFactory} for the supplied form page.
     *
     * @param inForm The form page for which the factory should be created.
     * @param inFormAction The form action for which the factory should be created.
     * @return A newly created form view factory.
     */

    protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new DefaultMetafieldFormViewFactory(inForm, inFormAction);
    }

    /**
     * Returns the command to execute for a certain form action. Subclasses may
     * override this method to return their appropriate command instances.
     *
     * @param inFormWindow window pane that will be used as popup parent window
     * @param inMetafieldFormView form view that will get executed
     * @return command to execute.
     */

    protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        return new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
    }

    /**
     * Returns the command to execute when showing the info for this form. Subclasses may
     * override this method to return their appropriate command instances.
     *
     * @param inMetafieldFormView form view that will get executed
     * @param inFormWindow window pane that will be used as popup parent window
     * @return command to execute.
     */

    protected ShowFormInfoCommand createInfoCommand(ULCDialog inFormWindow, IMetafieldFormView inMetafieldFormView) {
        Form form = findForm(getFormId());
        return new ShowFormInfoCommand(inFormWindow, this, form, inMetafieldFormView);
    }

    /**
     * Creates and returns the listener to handle the callback from the create form execution process.
     *
     * @param inMetafieldFormView metafield form view.
     * @return the listener to handle callback from the create form execution process
     */

    protected CreateFormDataCommand.ICreateListener createListener(IMetafieldFormView inMetafieldFormView) {
        return new CreateFormExecutionListener(inMetafieldFormView);
    }

    /**
     * Returns the <tt>IWindowStateListener</tt> instance to use for the modal dialog associated with the supplied form view.
     *
     * @param inFormView The form view for which the listener should be returned.
     * @return The listener instance to use.
     */

    protected IWindowStateListener createWindowStateListener(IMetafieldFormView inFormView) {
        return new DefaultWindowStateListener(inFormView);
    }

    /**
     * Configures the supplied form view view.
     *
     * @param inFormView form view to be configured
     */

    protected void configureView(IMetafieldFormView inFormView) {
        ULCButton executeButton = inFormView.getButton(FrameworkUserActions.EXECUTE);
        if (executeButton == null) {
            return;
        }

        // Nothing is done unless there is an execute button whose enabler is a
        // ULCHasChangedEnabler.
        IEnabler enabler = executeButton.getEnabler();
        if (!(enabler instanceof ULCHasChangedEnabler)) {
            return;
        }

        boolean allFieldsValid = true;
        IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
        IFormWidget[] widgets = formWidgets;
        for (IFormWidget formWidget : widgets) {
            try {
                // The first widget that throws a BizViolation stops the loop. An empty widget list
                // leaves enabling true.
                formWidget.validate(true);
            } catch (BizViolation inBizViolation) {
                allFieldsValid = false;
                break;
            }
        }

        ((ULCHasChangedEnabler) enabler).setEnabling(allFieldsValid);
    }

    /**
     * Disposes the widgets associated with the form.
     *
     * @param inFormView The form view for which the widgets should be disposed.
     */

    protected void disposeWidgets(IMetafieldFormView inFormView) {
        IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
        for (IFormWidget formWidget : formWidgets) {
            formWidget.dispose();
        }
    }

    /**
     * Returns the form ID.
     *
     * @return form ID
     */

    public String getFormId() {
        return _formId;
    }

    public String getHelpId() {
        return _helpId;
    }

    public void setHelpId(String inHelpId) {
        _helpId = inHelpId;
    }

    /**
     * Returns if the appended window is set as modal.
     *
     * @return appended window is modal or not
     */

    public boolean isModal() {
        return _isModal;
    }

    public ULCWindow getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(ULCWindow inParent) {
        _parentWindow = inParent;
    }

    public String getMostRecentEntityName() {
        return _mostRecentEntityName;
    }

    /**
     * Finds the form with the given code.
     *
     * @param inFormId Code to find the form with.
     * @return the found form
     */

    protected Form findForm(String inFormId) {
        Form form;
        form = ViewHelper.findForm(inFormId);
        return form;
    }

    /**
     * Returns UlcRequestContext.
     *
     * @return UlcRequestContext object
     */

    protected final UlcRequestContext getUlcRequestContext() {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    /**
     * Default implementation for a window state listener. Disposes the form widgets once the window has been hidden.
     *
     */

    protected class DefaultWindowStateListener implements IWindowStateListener {

        private final IMetafieldFormView _formView;

        /**
         * Each dialog gets its own listener bound to its own form view, so only that view's
         * widgets are disposed.
         */
        protected DefaultWindowStateListener(IMetafieldFormView inFormView) {
            _formView = inFormView;
        }

        public void windowWillBeShown(ULCWindow inWindow) {
        }

        public void windowHasBeenHidden(ULCWindow inWindow) {
            disposeWidgets(_formView);
        }
    }

    @Override
    public String toString() {
        return "Form Id: " + _formId;
    }

    /**
     * Default implementation for the execution listener of the create form command. If the form contains a
     * child form widget, the dialog stays open after a successful create, its widgets get disabled and the
     * child form widgets receive the created primary key.
     *
     */

    protected static class CreateFormExecutionListener extends DefaultFormExecutionListener {

        private final IMetafieldFormView _metafieldFormView;

        /**
         * Constructs a new instance.
         *
         * @param inMetafieldFormView metafield form view
         */

        protected CreateFormExecutionListener(IMetafieldFormView inMetafieldFormView) {
            _metafieldFormView = inMetafieldFormView;
        }

        @Override
        public void createSuccessful(CreateFormDataCommand inSource, final BizResponse inResponse) {
            // The default handling runs first. Keeping the dialog open and feeding the key onward
            // applies only to forms with a child form widget.
            super.createSuccessful(inSource, inResponse);
            if (! containsChildFormWidget()) {
                return;
            }
            IMetafieldForm metafieldForm = _metafieldFormView.getForm();
            final IFormWidget[] widgets = metafieldForm.getFormWidgets();
            for (IFormWidget widget : widgets) {
                // Which visit overload runs depends on each widget's accept. General widgets get
                // disabled, and child form widgets get the primary key of the created entity.
                widget.accept(new AbstractFormWidgetVisitor() {
                    public void visit(IFormWidget inFormWidget) {
                        widget.setEnabled(false);
                    }

                    public void visit(ChildFormWidget inFormWidget) {
                        Serializable primaryKey = inResponse.getCreatedPrimaryKey();
                        inFormWidget.setValue(primaryKey);
                    }
                });
            }
        }

        @Override
        protected void disableButtons(IMetafieldFormView inFormView) {
            // The logic is inverted relative to hideWindow: buttons are disabled only when the
            // dialog stays open because of a child form widget.
            if (! containsChildFormWidget()) {
                return;
            }
            super.disableButtons(inFormView);
        }

        @Override
        protected void hideWindow(ULCRootPane inFormWindow) {
            // Without a child form widget the dialog closes after a successful create; with one it
            // stays open so child records can be added.
            if (! containsChildFormWidget()) {
                super.hideWindow(inFormWindow);
            }
        }

        private boolean containsChildFormWidget() {
            // A one-element array serves as a mutable flag the anonymous visitor can write to. The
            // widget list is walked again on every call.
            final boolean[] containsChildFormWidget = new boolean[]{false};

            IMetafieldForm metafieldForm = _metafieldFormView.getForm();
            final IFormWidget[] widgets = metafieldForm.getFormWidgets();
            for (IFormWidget widget : widgets) {
                widget.accept(new AbstractFormWidgetVisitor() {
                    public void visit(ChildFormWidget inFormWidget) {
                        containsChildFormWidget[0] = true;
                    }
                });
            }
            return containsChildFormWidget[0];
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ShowCreateFormCommand.class);

}
