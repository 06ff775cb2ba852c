/*
 * Manages the discount rows of one invoice, which is the master row. Create and delete are enabled
 * only for users with the invoice discount manage privilege. Before each create, update or delete,
 * obtainInvoiceDetails reads the invoice's status and draft number again into two shared fields,
 * and the command reads them straight after. Create and delete stop with a BizFailure when the
 * invoice is FINAL or CANCELLED. Update always opens and passes the status to its layout. The
 * discount type LOV is keyed on a parent value: the payee customer in the create command's view,
 * and the invoice key in the create factory's view.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.ulc.server.application.view.form.InvoiceDiscountLayoutStrategy;
import com.talbero.billing.ulc.server.application.view.form.UpdateDiscountItemLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.command.ShowDeleteFormCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.CreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ICreateFormDataCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowCreateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.form.widget.DefaultVariformChildTableViewController;
import com.talbero.framework.ulc.server.application.controller.table.TableLocation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormView;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidgetVisitor;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractLovFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCRootPane;

import java.io.Serializable;

public class InvoiceDiscountChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  /**
   * Holds the value from the most recent obtainInvoiceDetails call; each create, update or delete
   * command overwrites it.
   */
  private InvoiceStatusEnum _invoiceStatus;
  private Long _invoiceDraftNumber;

  /**
   * Set only by initWidgets.
   */
  private IFormWidget _discountTypeWidget;

  public InvoiceDiscountChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  public InvoiceDiscountChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    super(inTableVariformId, inFormVariformId, inMasterRefFieldId);
  }

  /**
   * Override to do further setups.
   *
   * @param inTableView
   */
  @Override
  protected void configureTableView(IMetafieldTableView inTableView) {
    // Base configuration runs first; the privilege then decides only the create and delete
    // entries, and others keep what the superclass set.
    super.configureTableView(inTableView);
    // Checked once, when the table view is configured, against the presentation user context.
    boolean canEnable = BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext());
    enableDisableCreditAction(FrameworkUserActions.CREATE, canEnable);
    enableDisableCreditAction(FrameworkUserActions.DELETE, canEnable);
  }

  /**
   * Acts only on actions granted by security. The context menu entry is always toggled, and the
   * button pane entry for DELETE, CREATE and VIEW too. Asserts run only when assertions are on, so
   * otherwise a missing element fails with a NullPointerException.
   */
  private void enableDisableCreditAction(UserAction inUserAction, boolean inIsEnabled) {
    if (isGrantedBySecurity(inUserAction)) {
      ULCComponent element = getActionElement(inUserAction, TableLocation.CONTEXT_MENU);
      assert (element != null);
      element.setEnabled(inIsEnabled);
      if (inUserAction.equals(FrameworkUserActions.DELETE)) {
        element = getActionElement(FrameworkUserActions.DELETE, inUserAction, TableLocation.BUTTON_PANE);
        assert (element != null);
        element.setEnabled(inIsEnabled);
      }
      if (inUserAction.equals(FrameworkUserActions.VIEW) || inUserAction.equals(FrameworkUserActions.CREATE)) {
        element = getActionElement(inUserAction, inUserAction, TableLocation.BUTTON_PANE);
        // Unlike the entries above, a missing button for VIEW or CREATE is skipped quietly.
        if (element != null) element.setEnabled(inIsEnabled);
      }
    }
  }

  /**
   * Create Create Command
   */
  protected IEntityCommand createCreateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowCreateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        // Status is read again each time the form is about to open, so an invoice finalized after
        // the table loaded is still refused.
        obtainInvoiceDetails();
        if (InvoiceStatusEnum.FINAL.equals(_invoiceStatus)) {
          // FINAL is checked before CANCELLED, and the draft number goes into the error message;
          // any other status, null included, lets the form open.
          throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{_invoiceDraftNumber});
        } else if (InvoiceStatusEnum.CANCELLED.equals(_invoiceStatus)) {
          throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{_invoiceDraftNumber});
        }
        return new InvoiceDiscountMetafieldFormViewFactory(inForm, inFormAction);
      }

      protected void configureView(IMetafieldFormView inFormView) {
        super.configureView(inFormView);
        // The widget may be missing, which the null check below allows for.
        IFormWidget discountTypeWidget = inFormView.getForm().getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
        MetafieldIdList custField = new MetafieldIdList();
        custField.add(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
        // Reads the invoice's payee customer key through the master key; the cast to Long needs
        // that field to hold a Long or null.
        ValueHolder values = ViewHelper.getEntityFieldValues("Invoice", getMasterPrimaryKey(), custField, true);
        final Serializable custGkey = (Long) values.getFieldValue(BillingCompoundField.INVOICE_PAYEE_CUSTOMER_GKEY);
        // If the widget or the customer key is null, the LOV keeps its default key.
        if (discountTypeWidget != null && custGkey != null) {
          // Only the AbstractLovFormWidget visit is overridden.
          discountTypeWidget.accept(new AbstractFormWidgetVisitor() {
            public void visit(AbstractLovFormWidget inFormWidget) {
              ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType", custGkey);
              // The value is taken before the key change and written back after it, so the widget
              // ends with the value it had before.
              Object o = inFormWidget.getValue();
              inFormWidget.setLovKey(lovKey);
              inFormWidget.setValue(o);
            }
          });
        }
      }

      @Override
      protected ICreateFormDataCommand createCommand(ULCRootPane inFormWindow, IMetafieldFormView inMetafieldFormView) {
        // The parent-aware create command is kept; only how it submits changes.
        CreateFormDataCommand createCommand = new DefaultVariformChildTableViewController.ParentAwareCreateFormDataCommand(inMetafieldFormView, inFormWindow) {
          protected FieldChanges getFieldChanges() throws BizViolation {
            FieldChanges fieldChanges = super.getFieldChanges();
            return fieldChanges;
          }
        };
        // DiscountSubmitter sends the create request itself, through CrudDelegate.requestCreate.
        createCommand.setSubmitter(new DiscountSubmitter());
        return createCommand;
      }
    };
  }

  /**
   * Create Update Command
   */
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowUpdateFormCommand(inFormId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        // Unlike create and delete, update never refuses; the status only shapes the layout.
        obtainInvoiceDetails();
        return new UpdateDiscountMetafieldFormViewFactory(inForm, inFormAction, _invoiceStatus);
      }
    };
  }

  protected class UpdateDiscountMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    private InvoiceStatusEnum _status;

    protected UpdateDiscountMetafieldFormViewFactory(Form inForm, FormAction inFormAction, InvoiceStatusEnum inInvoiceStatusEnum) {
      super(inForm, inFormAction);
      _status = inInvoiceStatusEnum;
    }

    @Override
    protected ILayoutStrategy createLayout() {
      // The flag is true for every status except DRAFT, so FINAL, CANCELLED and null all give
      // true.
      return new UpdateDiscountItemLayoutStrategy(!InvoiceStatusEnum.DRAFT.equals(_status));
    }
  }

  private final class DiscountSubmitter implements CreateFormDataCommand.ICreateSubmitter {

    public BizResponse submit(String inEntityName, FieldChanges inChanges) {
      RequestContext requestContext = getRequestContext();
      UserContext userContext = requestContext.getUserContext();
      // Creates the entity under the given name with the form's changes and null as the third
      // argument, using the current request's user context.
      BizResponse response = CrudDelegate.requestCreate(userContext, inEntityName, null, inChanges);
      return response;
    }
  }

  /**
   * Create Delete Command
   */
  protected IEntityCommand createDeleteCommand(String inFormId, final IMetafieldTableView inTableView) {
    return new ShowDeleteFormCommand(inFormId) {
      public PropertyKey getPromptMessage() {
        // Runs when the delete prompt is asked for, so a FINAL or CANCELLED invoice throws before
        // any prompt comes back.
        obtainInvoiceDetails();
        if (InvoiceStatusEnum.FINAL.equals(_invoiceStatus)) {
          throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_FINALIZED_ALREADY, null, new Object[]{_invoiceDraftNumber});
        } else if (InvoiceStatusEnum.CANCELLED.equals(_invoiceStatus)) {
          throw new BizFailure(BillingPropertyKeys.ERRKEY__INVOICE_CANCELLED, null, new Object[]{_invoiceDraftNumber});
        }
        return super.getPromptMessage();
      }
    };
  }

  private class InvoiceDiscountMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {
    InvoiceDiscountMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    @Override
    protected ILayoutStrategy createLayout() {
      return new InvoiceDiscountLayoutStrategy();
    }

    protected void configureView(IMetafieldFormView inView) {
      super.configureView(inView);

      // Needs the form to have the discount type widget as an AbstractLovFormWidget; a missing
      // widget fails at getValue, and another widget type fails the cast.
      final AbstractLovFormWidget discountTypeWidget = (AbstractLovFormWidget) inView.getForm().getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
      // Keyed on the invoice's master key, not on the payee customer key that the create command's
      // configureView uses.
      ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType", getMasterPrimaryKey());
      Object o = discountTypeWidget.getValue();
      discountTypeWidget.setLovKey(lovKey);
      // Writes back the value read before the key change, so the widget keeps its value.
      discountTypeWidget.setValue(o);

    }
  }

  /**
   * Reads status and draft number of the Invoice entity named by the master key and stores both in
   * shared fields; the casts need the values to be an InvoiceStatusEnum and a Long, or null.
   */
  private void obtainInvoiceDetails() {
    Serializable masterPk = getMasterPrimaryKey();
    MetafieldIdList argoFields = new MetafieldIdList();
    argoFields.add(BillingField.INVOICE_STATUS);
    argoFields.add(BillingField.INVOICE_DRAFT_NBR);
    ValueHolder values = ViewHelper.getEntityFieldValues("Invoice", masterPk, argoFields, true);
    _invoiceStatus = (InvoiceStatusEnum) values.getFieldValue(BillingField.INVOICE_STATUS);
    _invoiceDraftNumber = (Long) values.getFieldValue(BillingField.INVOICE_DRAFT_NBR);
  }

  private void initWidgets(IMetafieldFormView inFormView) {
    _discountTypeWidget = inFormView.getForm().getFormWidget(BillingField.INVDIS_DISCOUNT_TYPE);
  }

}
