package com.talbero.framework.ulc.server.application.controller.form;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.context.call.ICallingContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.presentation.QueryUtils;
import com.talbero.framework.ulc.server.application.controller.AbstractEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.HideWindowHandler;
import com.talbero.framework.ulc.server.application.controller.IParentWindowAware;
import com.talbero.framework.ulc.server.application.controller.IReadOnlyable;
import com.talbero.framework.ulc.server.application.controller.IWindowStateListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaWindowListener;
import com.talbero.framework.ulc.server.application.help.HelpManager;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.ulc.server.extension.ULCHelp;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.solvozo.base.application.ULCAbstractButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.ULCDialog;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.WindowEvent;
import com.solvozo.base.application.util.Insets;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows the update form for one entity in a dialog, fills it with the entity's current values and
 * wires the save, cancel, help and info buttons. In read-only mode save is neutralized and so are
 * all other buttons except cancel, help and info.
 */
public class ShowUpdateFormCommand extends AbstractEntityCommand implements IParentWindowAware, IReadOnlyable {

  private final String _formId;
  private String _helpId;
  private final boolean _isModal;
  private ULCWindow _parentWindow;
  private boolean _readOnly;
  private ULCContainer _dialogContentPane;
  private String _mostRecentEntityName;
  private Serializable[] _mostRecentPrimaryKeys;


  public ShowUpdateFormCommand(String inFormId) {
    this(inFormId, true);
  }

  public ShowUpdateFormCommand(String inFormId, boolean inIsModal) {
    _formId = inFormId;
    _helpId = inFormId;
    _isModal = inIsModal;
    _parentWindow = ControllerHelper.getMainFrame();
    _readOnly = false;
  }

  public int getPrimaryKeySupport() {
    return 2;
  }

  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    _mostRecentEntityName = inEntityName;
    // A shallow copy, so later changes to the caller's array do not alter what
    // getMostRecentPrimaryKeys reports.
    _mostRecentPrimaryKeys = (Serializable[]) ArrayUtils.clone(inPrimaryKeys);

    Form form = findForm(getFormId());
    //To check if display mode is view_only
    DisplayMode defaultDisplayMode = null;
    if(form!=null){
      defaultDisplayMode = form.findDefaultDisplayMode(FormAction.UPDATE);
    }
    // The flag is only ever raised here. A form whose default mode is not VIEW_ONLY leaves an
    // earlier true in place, whether it came from here or from setReadOnly.
    if(defaultDisplayMode!=null &&  DisplayMode.VIEW_ONLY.equals(defaultDisplayMode)){
      _readOnly = true;
    }

    if (form == null) {
      throw new IllegalArgumentException("No form found for id " + getFormId());
    }

    show(form, inPrimaryKeys);
  }

  public ULCRootPane getDialogParentWindow() {
    return _parentWindow;
  }

  public ULCContainer getDialogContentPane() {
    // Created lazily; dispose nulls it so the next show builds a fresh pane.
    if (_dialogContentPane == null) {
      _dialogContentPane = new ULCBorderLayoutPane(0, 0);
    }
    return _dialogContentPane;
  }

  /**
   * Shows the update form
   * */
  protected final void show(Form inForm, Serializable[] inPrimaryKeys) {

    String entityName = inForm.getEntityId() != null ? inForm.getEntityId().getEntityName() : null;
    // Only the first key is used; an empty array passes a null key on to processPrimaryKey.
    Serializable passedPrimaryKey = inPrimaryKeys.length > 0 ? inPrimaryKeys[0] : null;
    final Serializable primaryKey = processPrimaryKey(passedPrimaryKey);
    FormAction formAction = FormAction.UPDATE;

    ValueHolder currentValues = fetchCurrentValues(inForm, primaryKey);
    // A null result means the entity no longer exists. The failure is raised before the dialog is
    // ever made visible.
    if (currentValues == null) {
      throw BizFailure.create(FrameworkPropertyKeys.FAILURE__OBJECT_ALREADY_DELETED_DO_REFRESH, null);
    }

    // create the dialog
    final ULCCarinaDialog dialog = ViewHelper.createDialog(getDialogParentWindow(), getDialogContentPane(), "dummy title is required for proper layout!", _isModal);

    IMetafieldFormViewFactory factory = createFormViewFactory(inForm, formAction);
    // Done before createFormView so the factory already knows the dialog when it builds the view.
    ViewHelper.setParentWindow(factory, dialog);
    final IMetafieldFormView formView = factory.createFormView();

    getDialogContentPane().add(formView.getComponent());

    populateForm(currentValues, formView);

    String title = createTitle(inForm, formAction, currentValues);
    dialog.setTitle(title);

    dialog.setDefaultButton(formView.getButton(FrameworkUserActions.EXECUTE));
    // For example, form id EDIT_X with entity Thing gives the name EDIT_X.Thing; with no entity id
    // the name is just EDIT_X.
    dialog.setName(getFormId() + (entityName != null ? "." + entityName : ""));

    //Set up handlers for buttons
    final ULCButton saveButton = formView.getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      if (_readOnly) {
        // No update command is created in read-only mode, so the button can never submit.
        ViewHelper.neutralizeButton(saveButton);
      } else {
        final IUpdateFormDataCommand doUpdateCommand = createCommand(dialog, formView);
        // createCommand may return null, in which case save stays without a listener.
        if (doUpdateCommand != null) {
          // The post-update listener is attached only to UpdateFormDataCommand. Custom commands do
          // their own post-update work.
          if (doUpdateCommand instanceof UpdateFormDataCommand) {
            UpdateFormDataCommand.IUpdateListener updateListener = createListener();
            ((UpdateFormDataCommand) doUpdateCommand).setListener(updateListener);
          }
          if (doUpdateCommand instanceof IParentWindowAware) {
            ((IParentWindowAware) doUpdateCommand).setParentWindow(dialog);
          }

          saveButton.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
              // Resolved at click time rather than at show time, so an override can read the
              // form's current state.
              final Serializable primaryKeyForUpdateRequest = processPrimaryKeyForUpdateRequest(primaryKey, formView);

              doUpdateCommand.execute(entityName, primaryKeyForUpdateRequest);
            }

            @Override
            protected void configureCallingContext(@NotNull ICallingContext inContext) {
              // Tags the request made by this action with the form's variform id.
              inContext.setPrimaryVariformId(inForm.getVariformId());
            }
          });
        }
      }
    }

    final ULCButton cancelButton = formView.getButton(FrameworkUserActions.CANCEL);
    if (cancelButton != null) {
      IActionListener windowHandler = new HideWindowHandler(dialog);
      cancelButton.addActionListener(windowHandler);
    }

    final ULCButton helpButton = formView.getButton(FrameworkUserActions.HELP);
    if (helpButton != null) {
      ULCHelp help = HelpManager.getHelp();
      help.enableHelpOnButton(helpButton, getHelpId());
    }

    ULCButton infoButton = null;
    // Permission and displayability are checked separately. The button can be shown yet
    // neutralized when it is displayable but not granted.
    boolean granted = FrameworkPresentationUtils.isGrantedBySecurity(FrameworkUserActions.INFO, inForm.getVariformId());
    boolean display = FrameworkPresentationUtils.isUserActionDisplayable(granted, FrameworkUserActions.INFO);
    if (display) {
      //Display show form info button.
      infoButton = displayInfoButton(dialog, formView);
      if (infoButton != null && !granted) {
        //Display show form info button but neutralize it if the user doesn't have it
        ViewHelper.neutralizeButton(infoButton);
      }
    }

    // Runs after every button, including info, has been created, so both loops see them all. Save
    // was already neutralized above.
    if (_readOnly) {
      ULCAbstractButton[] buttons = formView.getButtons();
      for (ULCAbstractButton abstractButton : buttons) {
        if (abstractButton instanceof ULCButton) {
          ULCButton button = (ULCButton) abstractButton;
          if (button != saveButton && button != cancelButton && button != helpButton) {
            //Don't disable save, cancel and help buttons when readOnly(view)
            ViewHelper.neutralizeButton(button);
          }
        }
      }
      // The info button was registered as a special button, which is why it must be exempted here.
      buttons = formView.getSpecialButtons();
      for (ULCAbstractButton abstractButton : buttons) {
        if (abstractButton instanceof ULCButton) {
          ULCButton button = (ULCButton) abstractButton;
          if (button != infoButton) {
            //Don't disable Info button when readOnly(view)
            ViewHelper.neutralizeButton(button);
          }
        }
      }
    }

    // Called after all button setup, so overrides see and can change the final button state.
    configureView(formView);

    // WindowListener, mostly for a better memory handling
    final IWindowStateListener windowStateListener = createWindowStateListener(formView);
    // Both closing and closed trigger cleanup, so windowHasBeenHidden can run for either event and
    // must tolerate being called again.
    dialog.addWindowListener(new AbstractCarinaWindowListener() {
      protected void safeWindowClosing(WindowEvent e) {
        cleanup();
      }

      protected void safeWindowClosed(WindowEvent e) {
        cleanup();
      }

      private void cleanup() {
        windowStateListener.windowHasBeenHidden(dialog);
      }
    });

    dialog.setVisible(true);
  }

  /**
   * Return the info button. Subclasses may override this to suppress the info button contents and set the text value
   *
   * @param inDialog   the dialog
   * @param inFormView the form view
   * @return the info button
   */
  @Nullable
  protected ULCButton displayInfoButton(final ULCCarinaDialog inDialog, final IMetafieldFormView inFormView) {
    final ULCButton infoButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_INFO, FrameworkIcons.INFO_16x16_NORMAL);
    // Icon only; the text is cleared and the horizontal margins narrowed to 2, keeping the top and
    // bottom margins.
    infoButton.setText(null);
    Insets margin = infoButton.getMargin();
    infoButton.setMargin(new Insets(margin.getTop(), 2, margin.getBottom(), 2));
    final ICommand doInfoCommand = createInfoCommand(inDialog, inFormView);
    if (doInfoCommand != null) {
      infoButton.addActionListener(new AbstractCarinaActionListener() {
        @Override
        protected void safeActionPerformed(ActionEvent inEvent) {
          doInfoCommand.execute();
        }
      });
      if (doInfoCommand instanceof IParentWindowAware) {
        ((IParentWindowAware) doInfoCommand).setParentWindow(inDialog);
      }
    }
    // Without an info command the button is still added, but disabled.
    infoButton.setEnabled(doInfoCommand != null);
    // Registering it as a special button places it among the buttons the read-only pass in show
    // iterates over.
    inFormView.addSpecialButton(FrameworkUserActions.INFO, infoButton);
    return infoButton;
  }

  /**
   * Process the primary key before it is passed as a parameter to {@link #fetchCurrentValues(Form, Serializable)}
   *
   * @param inPrimaryKey the input primary key
   * @return the processed primary key to pass to {@link #fetchCurrentValues(Form, Serializable)}
   */
  protected Serializable processPrimaryKey(Serializable inPrimaryKey) {
    return inPrimaryKey;
  }

  /**
   * Fetches the current field values associated with the form and primary key
   *
   * @param inForm       the form
   * @param inPrimaryKey the primary key
   * @return the current values
   */
  @Nullable
  protected ValueHolder fetchCurrentValues(Form inForm, Serializable inPrimaryKey) {
    RequestContext requestContext = getUlcRequestContext();
    String entityName = inForm.getEntityId().getEntityName();
    MetafieldIdList metafieldIdList = getMetafieldsToFetch(inForm);
    ValueObject valueObject =  QueryUtils.retrieveValueObjectForEntity(
        requestContext,
        entityName,
        inPrimaryKey,
        metafieldIdList);
    return valueObject;
  }

  /**
   * Get the list of metafields to fetch for the input form
   *
   * @param inForm the input form
   * @return the list of metafields to fetch
   */
  protected MetafieldIdList getMetafieldsToFetch(Form inForm) {
    MetafieldIdList metafieldIdList = inForm.getMetafieldIdList(FormAction.UPDATE);
    // The title field is fetched along with the form fields so createTitle can read it from the
    // same value holder.
    addTitleField(inForm, metafieldIdList);
    return metafieldIdList;
  }

  /**
   * Adds the title field to the list of fields to fetch, if there is a title field, but it is not already present
   *
   * @param inForm          the form
   * @param inMetafieldIdList the list of fields to fetch
   */
  protected final void addTitleField(Form inForm, MetafieldIdList inMetafieldIdList) {
    MetafieldId titleField = inForm.getTitleField();
    if (titleField != null && !inMetafieldIdList.contains(titleField)) {
      inMetafieldIdList.add(titleField);
    }
  }

  /**
   * Create the display title of the form
   *
   * @param inForm         the form
   * @param inFormAction   the form action
   * @param inCurrentValues the substitution parameters
   * @return the display title of the form
   */
  @Nullable
  protected String createTitle(Form inForm, FormAction inFormAction, ValueHolder inCurrentValues) {
    Map<String, String> substitutions = new HashMap<String, String>();

    String titleFieldValue = null;
    MetafieldId titleField = inForm.getTitleField();
    // The value stays null when there is no title field, the field was not fetched or its value is
    // null. It is still put into the map as null.
    if (titleField != null && inCurrentValues.isFieldPresent(titleField)) {
      Object fieldValue = inCurrentValues.getFieldValue(titleField);
      if (fieldValue != null) {
        titleFieldValue = MessageTranslatorUtils.translateParameter(getUlcRequestContext(), fieldValue);
      }
    }

    final String titleFieldKey = "titleField";
    // The fetched value is substituted under the key titleField.
    substitutions.put(titleFieldKey, titleFieldValue);

    String title = ViewHelper.createFormViewTitle(inForm, inFormAction, substitutions);
    return title;
  }

  /**
   * Create the metafield form view factory
   *
   * @param inForm is the form
   * @param inFormAction is the form action
   * @return the form view factory
   */
  protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
    return new DefaultMetafieldFormViewFactory(inForm, inFormAction);
  }

  /**
   * Create a command which is executed when the EXECUTE button is pressed.
   * Subclasses may override this to do more than just update the fields.
   *
   * @param inFormWindow        the form window
   * @param inMetafieldFormView the metafield form view
   * @return the doUpdate command or null if there should not be one
   */
  protected IUpdateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
    return new UpdateFormDataCommand(inMetafieldFormView, inFormWindow);
  }

  /**
   * Create a command which shows the info dialog.
   * Subclasses may override this to perform customized operations before and after form info is shown, or to replace the show form info command
   *
   * @param inFormWindow        the form window
   * @param inMetafieldFormView the metafield form view
   * @return the info command
   */
  protected ShowFormInfoCommand createInfoCommand(ULCDialog inFormWindow, IMetafieldFormView inMetafieldFormView) {
    // The form is looked up again by id rather than passed in from show.
    Form form = findForm(getFormId());
    return new ShowFormInfoCommand(inFormWindow, this, form, inMetafieldFormView);
  }

  /**
   * Create the listener for the update execution. This listener performs post-update logic.
   * Subclasses that override {@link #createCommand(ULCRootPane, IMetafieldFormView)} to create a custom update command that is not a {@link UpdateFormDataCommand} should
   * override this method to create a listener appropriate for the custom command.
   *
   * @return the listener
   */
  protected UpdateFormDataCommand.IUpdateListener createListener() {
    return new DefaultFormExecutionListener();
  }

  /**
   * Create the window state listener
   *
   * @param inFormView the form view
   * @return the window state listener
   */
  protected IWindowStateListener createWindowStateListener(final IMetafieldFormView inFormView) {
    return new DefaultWindowStateListener(inFormView);
  }

  /**
   * Populate the form with the current values
   *
   * @param inCurrentValues the values to place into the form
   * @param inFormView   the form view
   */
  protected void populateForm(ValueHolder inCurrentValues, IMetafieldFormView inFormView) {
    inFormView.getForm().setValues(inCurrentValues);
  }

  /**
   * Configure the view - if desired override in a subclass
   *
   * @param inFormView the form view
   */
  protected void configureView(IMetafieldFormView inFormView) {
  }

  protected void disposeWidgets(final IMetafieldFormView inFormView) {
    IFormWidget[] formWidgets = inFormView.getForm().getFormWidgets();
    // Disposes every widget of the form. Called when the dialog is hidden.
    for (IFormWidget formWidget : formWidgets) {
      formWidget.dispose();
    }
  }

  /**
   * Process the primary key for the update request before it is sent. Subclasses may override this.
   *
   * @param inPrimaryKey the primary key
   * @param inFormView   the form view
   * @return the primary key to use for the update request
   */
  @Nullable
  protected Serializable
  processPrimaryKeyForUpdateRequest(Serializable inPrimaryKey, IMetafieldFormView inFormView) {
    return inPrimaryKey;
  }

  // getters, setters...

  /**
   * @return the form id
   */
  public String getFormId() {
    return _formId;
  }

  /**
   * @return the help id
   */
  public String getHelpId() {
    return _helpId;
  }

  /**
   * Set the help id
   *
   * @param inHelpId the new help id
   */
  public void setHelpId(String inHelpId) {
    _helpId = inHelpId;
  }

  /**
   * @return true if modal
   */
  public boolean isModal() {
    return _isModal;
  }

  /**
   * @return the parent window
   */
  public ULCWindow getParentWindow() {
    return _parentWindow;
  }

  /**
   * @param inParent the new parent window
   */
  public void setParentWindow(ULCWindow inParent) {
    _parentWindow = inParent;
  }


  /**
   * Set the readonly (view) mode.
   *
   * @param inReadOnly true for view mode, false otherwise
   */
  public void setReadOnly(final boolean inReadOnly) {
    _readOnly = inReadOnly;
  }

  /**
   * @return the readonly display mode flag
   */
  public boolean isReadOnly() {
    return _readOnly;
  }

  /**
   * @return the most recent entity name used for execution
   */
  public String getMostRecentEntityName() {
    return _mostRecentEntityName;
  }

  /**
   * @return the most recent primary keys used for execution
   */
  public Serializable[] getMostRecentPrimaryKeys() {
    // Null until execute has run once; otherwise a copy, so callers cannot change the stored keys.
    return (Serializable[]) ArrayUtils.clone(_mostRecentPrimaryKeys);
  }

  /**
   * @param inFormId the form id
   * @return the form
   */
  protected Form findForm(String inFormId) {
    Form form = ViewHelper.findForm(inFormId);
    return form;
  }

  /**
   * @return the current user request context
   */
  protected final UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  /**
   * Releases the form's widgets and this command when the dialog is hidden.
   */
  protected class DefaultWindowStateListener implements IWindowStateListener {

    private final IMetafieldFormView _formView;

    protected DefaultWindowStateListener(final IMetafieldFormView inFormView) {
      _formView = inFormView;
    }

    public void windowWillBeShown(final ULCWindow inWindow) {
    }

    /**
     * Cleanup all references when dialog is hidden.
     */
    public void windowHasBeenHidden(final ULCWindow inWindow) {
      // Widgets are disposed while the form view is still reachable, before the command itself is
      // disposed.
      disposeWidgets(_formView);
      ShowUpdateFormCommand.this.dispose();
    }
  }

  @Override
  public void dispose() {
    // Dropping the pane forces a new one on the next show instead of reusing one that held
    // disposed widgets.
    _dialogContentPane = null;
    super.dispose();
  }

  public String toString() {
    return "Form Id: " + _formId;
  }

}
