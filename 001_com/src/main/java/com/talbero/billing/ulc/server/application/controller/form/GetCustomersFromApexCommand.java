/*
 * Imports customers in two steps: a select form asks for the default currency, credit status and
 * tax group, then a second dialog asks for a user id and password. The form's execute button is
 * rewired to check the three defaults and open the credential dialog. That dialog's submit button
 * checks the credentials and runs the create command. The command's submitter sends the defaults,
 * the credentials and the form changes as one business request to the handler mapped for the
 * target API name. Widgets and the command are kept in outer fields that the listeners and the
 * submitter read later, so layout must run before configureView, and the credential dialog must be
 * built before submit.
 */
package com.talbero.billing.ulc.server.application.controller.form;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowSelectFormCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.NullSafeLayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.panel.ILayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.MultipleFieldLayoutPanel;
import com.talbero.framework.ulc.server.application.view.panel.TopBottomLayoutPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaDialog;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRootPane;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import java.io.Serializable;
import java.util.Map;

public class GetCustomersFromApexCommand extends AbstractUiEntityCommand {

  //Main Dialog
  private ULCCarinaDialog _dialog;

  // Widgets of the authorization dialog
  private IFormWidget _userNameWidget;
  /**
   * The credential widgets are rebuilt each time the credential dialog is created. The submitter
   * reads their current values, so it needs that dialog to have been built first.
   */
  private IFormWidget _passwordWidget;

  // Widgets for the required default values
  private IFormWidget _custPrefCurrency;
  /**
   * Like the currency widget, these are taken from the form's own widgets by the layout strategy
   * and read by the execute listener and, through field changes, by the submitter.
   */
  private IFormWidget _creditStatus;
  private IFormWidget _taxGroup;
  /**
   * Created with the credential view and made the dialog's default button.
   */
  private ULCCarinaButton _submitButton;

  /**
   * Set when the select form asks for its command. It is run by the credential submit button, not
   * by the form's execute button.
   */
  private CreateFormDataCommand _formDataCommand;
  /**
   * Looked up in ApiMappings at submit time to choose the handler class and method.
   */
  private String _targetApi;

  public GetCustomersFromApexCommand(PropertyKey inTitleKey, String inTargetApi) {
    super(inTitleKey, null, null, false, true);
    _targetApi = inTargetApi;
  }

  public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
    // Overrides three hooks of the select form: the command it creates, the view setup, and the
    // view factory that installs the custom layout.
    ShowSelectFormCommand getCustomersCommand = new ShowSelectFormCommand("BIL029") {

      protected ICreateFormDataCommand createCommand(
          ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // Kept in a field so the credential dialog's submit button can run it later.
        _formDataCommand = new CreateFormDataCommand(inMetafieldFormView, inFormWindow);
        _formDataCommand.setSubmitter(new GetCustomersFromApexSubmitter());
        return _formDataCommand;
      }

      protected void configureView(IMetafieldFormView inFormView) {
        super.configureView(inFormView);

        // Needs the layout strategy to have already stored the currency widget; otherwise this
        // dereference fails.
        ULCRootPane rootPane = _custPrefCurrency.getComponent().getRootPane();
        // The form's own window is used when its root pane is one, else the main frame; it also
        // becomes the parent of the credential dialog.
        ULCWindow window = rootPane instanceof ULCWindow ? (ULCWindow)rootPane : ControllerHelper.getMainFrame();
        window.getSize();
        window.setSize(400, 190);
        // replace the default execute behaviour with validation and the authorization dialog
        ULCButton ulcButton = inFormView.getButton(FrameworkUserActions.EXECUTE);
        // Every existing listener is removed, so pressing execute no longer submits directly. It
        // only validates and opens the credential dialog.
        IActionListener[] iActionListeners =  ulcButton.getActionListeners();
        for (int i = 0; i < iActionListeners.length; i++) {
          ulcButton.removeActionListener(iActionListeners[i]);
        }
        ulcButton.addActionListener(new AbstractCarinaActionListener() {
          @Override
          protected void safeActionPerformed(ActionEvent inEvent) {
            // The defaults are checked in order, currency, credit status, then tax group; the
            // first missing one throws and the dialog does not open.
            if (_custPrefCurrency.getValue() == null) {
              throw new BizFailure(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, new Object[] {BillingField.CUST_PREFERRED_CURRENCY});
            }
            if (_creditStatus.getValue() == null) {
              throw new BizFailure(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, new Object[] {BillingField.CUST_CREDIT_STATUS});
            }
            if (_taxGroup.getValue() == null) {
              throw new BizFailure(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, new Object[] {BillingField.CUST_TAX_GROUP});
            }

            // createAuthView builds new widgets and a new submit button on each click, replacing
            // the ones stored before.
            _dialog = ViewHelper.createDialog(window, createAuthView(), GetCustomersFromApexCommand.this.getText(), true);
            _dialog.setDefaultButton(_submitButton);
            _dialog.setVisible(true);
          }
        });
      }

      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new GetCustomersFromApexMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
    // The select form is parented to this command's window before it is shown.
    ViewHelper.setParentWindow(getCustomersCommand, getParentWindow());
    getCustomersCommand.execute(inEntityName, inPrimaryKeys);
  }

  /**
   * Registered on the create command in createCommand; builds and sends the request when the
   * credential dialog submits.
   */
  public final class GetCustomersFromApexSubmitter implements CreateFormDataCommand.ICreateSubmitter {

    /**
     * Overwritten on every submit from the incoming field changes.
     */
    private Object _currency;
    private Object _taxGroup;
    private Object _creditStatus;

    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
      UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
      UserContext userContext = requestContext.getUserContext();
      BizRequest request = new BizRequest(userContext);
      // The three fields are expected in the changes; the execute listener has already rejected
      // null values for them.
      _currency = inChanges.getFieldChange(BillingField.CUST_PREFERRED_CURRENCY).getNewValue();
      _taxGroup = inChanges.getFieldChange(BillingField.CUST_TAX_GROUP).getNewValue();
      _creditStatus = inChanges.getFieldChange(BillingField.CUST_CREDIT_STATUS).getNewValue();
      // The credentials come from the dialog widgets because they are not part of the form's field
      // changes.
      Object userName = _userNameWidget.getValue();
      Object userPassword = _passwordWidget.getValue();

      // Each value is cast to Serializable for the request, so a widget value that is not
      // serializable fails here with a ClassCastException.
      request.setParameter(BillingField.CUST_PREFERRED_CURRENCY.getFieldId(), (Serializable)_currency);
      request.setParameter(BillingField.CUST_TAX_GROUP.getFieldId(), (Serializable)_taxGroup);
      request.setParameter(BillingField.CUST_CREDIT_STATUS.getFieldId(), (Serializable)_creditStatus);
      request.setParameter(SecurityField.BUSER_UID.getFieldId(), (Serializable)userName);
      request.setParameter(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId(), (Serializable)userPassword);

      // The handler class and method come from the mapping for the target API name. The full form
      // changes also travel as one CRUD operation on the given entity.
      ApiMapping mapping = ApiMappings.getApiMapping(_targetApi);
      request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inChanges, null);
      request.addCrudOperation(crudOperation);
      BizResponse response = CrudDelegate.processBizRequest(request);
      return response;
    }
  }

  private class GetCustomersFromApexMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    GetCustomersFromApexMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    protected IMetafieldFormView createView() {
      IMetafieldFormView view = super.createView();
      return view;
    }

    /**
     * Replaces the default layout so the three default-value widgets can be captured into the
     * outer fields.
     */
    protected ILayoutStrategy createLayout() {
      return new GetCustomersFromApexLayoutStrategy();
    }

  }

  private class GetCustomersFromApexLayoutStrategy extends NullSafeLayoutStrategy {

    /**
     * Only a top panel is set, holding the required defaults.
     */
    protected ULCComponent safeLayout(Map inOrderedFormWidgets) {
      TopBottomLayoutPanel mainPane = new TopBottomLayoutPanel();

      ILayoutPanel requiredDefaultsPanel = createRequiredDefaultsPane(inOrderedFormWidgets);
      mainPane.setTopPanel(requiredDefaultsPanel);
      ULCComponent ulcComponent = mainPane.getComponent();
      return ulcComponent;
    }

    private ILayoutPanel createRequiredDefaultsPane(Map inWidgets) {
      MultipleFieldLayoutPanel pane = new MultipleFieldLayoutPanel(inWidgets);
      pane.setTitle(BillingPropertyKeys.SELECT_REQUIRED_DEFAULT_VALUES);
      // Widgets are looked up by their field key in the form's widget map and stored for the
      // execute listener.
      _custPrefCurrency = (IFormWidget)inWidgets.get(BillingField.CUST_PREFERRED_CURRENCY);
      _creditStatus = (IFormWidget)inWidgets.get(BillingField.CUST_CREDIT_STATUS);
      _taxGroup = (IFormWidget)inWidgets.get(BillingField.CUST_TAX_GROUP);

      // The order of these calls fixes the display order: currency, credit status, then tax group.
      pane.addFieldAndLabel(BillingField.CUST_PREFERRED_CURRENCY);
      pane.addFieldAndLabel(BillingField.CUST_CREDIT_STATUS);
      pane.addFieldAndLabel(BillingField.CUST_TAX_GROUP);
      return pane;
    }
  }

  /**
   * Create the dialog pane for entering authorization credential for querying customer details from ApexPass
   */
  private ULCComponent createAuthView() {
    ULCBoxPane pane = new ULCBoxPane(2, 5);

    // text fields
    _userNameWidget = ViewHelper.createDefaultWidget(SecurityField.BUSER_UID);
    // Only the password widget is marked required; the user id is checked by hand in the submit
    // listener.
    _passwordWidget = ViewHelper.createDefaultWidget(BillingBizMetafield.APEX_USER_PASSWORD);
    _passwordWidget.setRequired(true);

    // Supplies the user context used to read the configured default credentials.
    UserContext userContext = UlcRequestContextFactory.getUlcRequestContextFactory().getUlcRequestContext().getUserContext();

    // add user name .. set up with default value
    if (_userNameWidget != null) {
      pane.add(ULCBoxPane.BOX_LEFT_TOP, _userNameWidget.getLabel());
      pane.add(ULCBoxPane.BOX_EXPAND_TOP, _userNameWidget.getComponent());

      // Pre-filled from the configured query user-id setting for the current user context; the
      // user may overwrite it.
      String userId = BillingConfig.N4_UNIVERSAL_QUERY_USERID.getSetting(userContext);
      _userNameWidget.setValue(userId);
    }

    //password set up with default value
    if (_passwordWidget != null) {
      pane.add(ULCBoxPane.BOX_LEFT_TOP, _passwordWidget.getLabel());
      pane.add(ULCBoxPane.BOX_EXPAND_TOP, _passwordWidget.getComponent());

      // Pre-filled the same way from the configured query password setting.
      String password = BillingConfig.N4_UNIVERSAL_QUERY_PASSWORD.getSetting(userContext);
      _passwordWidget.setValue(password);
    }

    _submitButton = ViewHelper.createSaveButton();
    _submitButton.addActionListener(new AbstractCarinaActionListener() {
      protected void safeActionPerformed(ActionEvent inEvent) {
        // The same required checks run again here, because the pre-filled values may have been
        // cleared.
        if (_userNameWidget.getValue() == null) {
          throw new BizFailure(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, new Object[] {SecurityField.BUSER_UID});
        }

        if (_passwordWidget.getValue() == null) {
          throw new BizFailure(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, new Object[] {BillingBizMetafield.APEX_USER_PASSWORD});
        }
        // Runs the stored create command for the Customer entity; its submitter then builds and
        // sends the request.
        _formDataCommand.execute("Customer");
      }
    });

    // add button
    pane.add(ULCBoxPane.BOX_EXPAND_TOP, new ULCFiller());
    // The filler takes the first cell, which pushes the submit button to the right.
    pane.add(ULCBoxPane.BOX_RIGHT_TOP, _submitButton);

    //Set up border with title
    return ViewHelper.createTitledBorderPane(pane, BillingPropertyKeys.APEX_AUTHORIZATION_CREDENTIALS);
  }

}
