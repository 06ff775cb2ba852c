/*
 * Lists the credit items that belong to one credit row of an invoice. fetchTableData sends the
 * master row key as the credit key and _invoicePrimaryKey as the invoice key in a single named
 * business request, and the table shows that response. The invoice key is read when the fetch
 * runs, so setInvoicePrimaryKey must be called before then, or null is sent. The update command
 * always opens the form named by _formVariformId, laid out by InvoiceCreditItemLayoutStrategy. The
 * filter command offers the table definition's complex queryable fields.
 */
package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.argo.ulc.server.application.controller.table.AbstractCustomQueryResultChildTableViewController;
import com.talbero.billing.BillingField;
import com.talbero.billing.ulc.server.application.view.form.InvoiceCreditItemLayoutStrategy;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.presentation.command.IEntityCommand;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.presentation.variforms.Form;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.controller.form.ShowUpdateFormCommand;
import com.talbero.framework.ulc.server.application.controller.search.ShowFilterInTableViewEntityCommand;
import com.talbero.framework.ulc.server.application.view.form.DefaultMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.form.ILayoutStrategy;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldFormViewFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import java.io.Serializable;

@SuppressWarnings("unchecked")
public class InvoiceCreditItemVariformChildTableViewController extends AbstractCustomQueryResultChildTableViewController {

  /**
   * Sent with the master credit key on each fetch; it stays null until setInvoicePrimaryKey is
   * called.
   */
  private Serializable _invoicePrimaryKey;
  /**
   * The form variform the update command opens, used in place of the form id passed to
   * createUpdateCommand.
   */
  String _formVariformId;

  /**
   * Turns the master reference field name into a MetafieldId through MetafieldIdFactory; otherwise
   * it matches the next constructor.
   */
  public InvoiceCreditItemVariformChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldIdName, String inEntityName) {
    super(inTableVariformId, MetafieldIdFactory.valueOf(inMasterRefFieldIdName), inEntityName);
    this._formVariformId = inFormVariformId;
  }

  public InvoiceCreditItemVariformChildTableViewController(String inTableVariformId, String inFormVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, inMasterRefFieldId, inEntityName);
    this._formVariformId = inFormVariformId;
  }

  /**
   * The superclass gets its own form id here, while the update form still comes from
   * _formVariformId.
   */
  public InvoiceCreditItemVariformChildTableViewController(String inTableVariformId, String inFormId, String inFormVariformId, MetafieldId inMasterRefFieldId, String inEntityName) {
    super(inTableVariformId, inFormId, inMasterRefFieldId, inEntityName);
    this._formVariformId = inFormVariformId;
  }

  /**
   * Create Update Command
   */
  protected IEntityCommand createUpdateCommand(String inFormId, final IMetafieldTableView inTableView) {
    // inFormId and inTableView are not used; the update form always comes from _formVariformId.
    return new ShowUpdateFormCommand(_formVariformId) {
      protected IMetafieldFormViewFactory createFormViewFactory(Form inForm, FormAction inFormAction) {
        return new InvoiceCreditItemMetafieldFormViewFactory(inForm, inFormAction);
      }
    };
  }

  @Override
  protected IEntityCommand createFilterCommand() {
    ITableDefinition tableDefinition = getTableDefinition();
    // Which fields count as complex queryable depends on the current request context, so the
    // filter choices can vary by user.
    MetafieldIdList complexQueryFields = tableDefinition.getComplexQueryableFields(getRequestContext());
    return new ShowFilterInTableViewEntityCommand(this, complexQueryFields);
  }

  /**
  * Fetches the table data
  */
  @Override
  protected BizResponse fetchTableData() {
    // Uses the context of the ULC request now running, so the business request carries that user's
    // context.
    UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
    BizRequest req = new BizRequest(requestContext.getUserContext());
    // _masterPrimaryKey is the superclass's key of the selected master row; here it is sent as the
    // credit key.
    req.setParameter(BillingField.CREDIT_GKEY.getFieldId(), _masterPrimaryKey);
    req.setParameter(BillingField.INVOICE_GKEY.getFieldId(), _invoicePrimaryKey);
    // The response goes back unchanged and becomes the table's data.
    return CrudDelegate.executeBizRequest(req, "bilFindCreditItemssByInvoiceCredit");
  }

  public Serializable getInvoicePrimaryKey() {
    return _invoicePrimaryKey;
  }

  public void setInvoicePrimaryKey(Serializable inInvoicePrimaryKey) {
    this._invoicePrimaryKey = inInvoicePrimaryKey;
  }

  /**
   * Custom Credit Item Metafield FormView Factory
   *
   */
  private class InvoiceCreditItemMetafieldFormViewFactory extends DefaultMetafieldFormViewFactory {

    InvoiceCreditItemMetafieldFormViewFactory(Form inForm, FormAction inFormAction) {
      super(inForm, inFormAction);
    }

    /**
     * Only the layout differs from the default factory; form and action go unchanged to the
     * superclass.
     */
    @Override
    protected ILayoutStrategy createLayout() {
      return new InvoiceCreditItemLayoutStrategy();
    }

  }

}
