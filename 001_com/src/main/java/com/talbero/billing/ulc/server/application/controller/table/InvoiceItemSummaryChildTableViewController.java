package com.talbero.billing.ulc.server.application.controller.table;

import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.presentation.table.AbstractBillingValueConverter;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DataQuery;
import com.talbero.framework.portal.query.FinderQuery;
import com.talbero.framework.presentation.table.TableQueryFactory;
import com.talbero.framework.ulc.server.application.view.table.IMetafieldTableView;

import java.io.Serializable;

/**
 * Shows the Invoice Item Summary in the Invoice Payment history sub-tab.
 * Summary includes the Invoice's locale currency items & amounts & tax amounts receivable & payable by the Invoice Payee.
 */
@SuppressWarnings({"unchecked"})
public class InvoiceItemSummaryChildTableViewController extends BillingFilterSupportDefaultVariformChildTableViewController {

  // Set through setInvoiceId. It feeds both the query and the value converter, so it must be set
  // before configureTableView and createQuery run.
  private Serializable _invoiceGkey;

  public InvoiceItemSummaryChildTableViewController(String inTableVariformId, String inFormVariformId, String inMasterRefFieldId) {
    // inFormVariformId is not passed on, and the super class gets null as the form id.
    super(inTableVariformId, null, MetafieldIdFactory.valueOf(inMasterRefFieldId));
  }

  /**
   * Override to do further setups.
   *
   * @param inTableView
   */
  protected void configureTableView(IMetafieldTableView inTableView) {
    super.configureTableView(inTableView);
    // The key is cast to Long, so any other Serializable type fails here.
    inTableView.getTable().getMetafieldTableModel().setValueConverter(new InvoiceItemSummaryValueConvertor(((Long) _invoiceGkey)));
  }

  /**
   * Creates a Query
   */
  @Override
  protected DataQuery createQuery() {
    TableQueryFactory tableQueryFactory = new TableQueryFactory();
    // Named finder query, filtered by the invoice key. Its result entity is the payment items
    // field.
    FinderQuery query = tableQueryFactory.createFinderQuery(getTable(), "bilGetInvoiceItemSummary", getTableDefinition());

    query.setQueryParameter(BillingField.ITEM_INVOICE.getFieldId(), _invoiceGkey);
    query.setQueryEntityName(BillingField.INVOICE_PAYMENT_ITEMS.getFieldId());
    return query;
  }

  public void setInvoiceId(Serializable inInvoiceGkey) {
    _invoiceGkey = inInvoiceGkey;
  }

  /**
   * This class is the Value Converter for the Invoice Item Summary. It is to convert the values to the Invoice's Local Currency.
   */
  static class InvoiceItemSummaryValueConvertor extends AbstractBillingValueConverter {

    InvoiceItemSummaryValueConvertor(Long inInvoiceGkey) {
      super(inInvoiceGkey);
    }

    /**
     * Overriding this method is a MUST - we need to affect the Invoice Item Amount & Tax fields.
     * @return the Metafields that need conversion.
     */
    @Override
    protected MetafieldIdList getNumberFieldsToBeConverted() {
      // Only item amount and tax amount are converted to the invoice currency. Other number
      // columns show as stored.
      return new MetafieldIdList(BillingField.ITEM_AMOUNT, BillingCompoundField.ITEM_TAX_AMOUNT);
    }
  }
}
