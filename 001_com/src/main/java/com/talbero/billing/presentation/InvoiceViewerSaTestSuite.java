/*
 * Tests the invoice preview and print paths at yard 1111. One test builds an invoice whose type
 * points at a report design. It runs InvoiceViewer on the invoice's key, then reads back the
 * newest stored PDF report output and checks its first page for the invoice's draft number and
 * rate. A second test checks that InvoicePrintOutputBuilder refuses a key that matches no invoice.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoReportOutputField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.AbstractBillingTestCase;
import com.talbero.billing.business.atoms.ContractTypeEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.RateTypeEnum;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Tariff;
import com.talbero.billing.business.model.TariffRate;
import com.talbero.billing.business.model.TaxGroup;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Preview of an invoice, as the invoice table's command calls it by the invoice's key: the report design
 * of the invoice's type is filled with the invoice and its lines, and the PDF is stored for the client to
 * show.
 */
public class InvoiceViewerSaTestSuite extends AbstractBillingTestCase {

  public InvoiceViewerSaTestSuite(String inName) {
    super(inName);
  }

  public void testPreviewStoresTheInvoiceDocument() throws Exception {
    // A lambda cannot assign a local variable, so the invoice's gkey (slot 0) and draft number
    // (slot 1) leave the first session through this array.
    final Serializable[] invoice = new Serializable[2];
    sessionForYard1111().invokeRunnable(() -> {
      // The report design is loaded from the classpath file InvoiceReport01.jrxml; find-or-create
      // lets reruns reuse the stored design.
      ReportDesign design = ReportDesign.findOrCreateReportDesign("INV_CHECK_REPORT", "INV_CHECK_REPORT", "InvoiceInvLineItem",
              ScopeEnum.YARD, ScopeEnum.YARD, ScopeEnum.YARD, loadFileAsStringFromClasspath("InvoiceReport01.jrxml"), null);
      InvoiceType type = InvoiceType.findOrCreateInvoiceType("PREVIEW_INVOICE", "Preview invoice", ExtractEntityEnum.INV);
      // The invoice type records the design's primary key; this link is what lets the viewer
      // choose this design for the invoice.
      type.setFieldValue(BillingField.INVTYPE_REPORT_DESIGN_GKEY, design.getPrimaryKey());
      Currency currency = Currency.findOrCreateCurrency("PRV", "P$", "Preview dollar", 2L);
      TaxGroup taxes = TaxGroup.findOrCreateTaxGroup("PREVIEWTAX", "Preview taxes");
      Customer customer = Customer.findOrCreateCustomer("PREVIEWCUST", "Preview customer", currency, taxes, BizRoleEnum.LINEOP);
      customer.setFieldValue(BillingField.CUST_TAX_GROUP, taxes);
      Invoice inv = Invoice.createInvoice(new Date(), type, customer, customer, currency);
      Contract contract = Contract.findOrCreateContract("PREVIEWCON", "Preview contract", ContractTypeEnum.BASE);
      // findTariff is called a second time when the tariff exists; otherwise a new tariff is
      // created.
      Tariff tariff = Tariff.findTariff("PREVIEWTRF") != null ? Tariff.findTariff("PREVIEWTRF") : Tariff.createTariff("PREVIEWTRF", "Preview tariff");
      // The regular rate of 123.45 is the amount the PDF text check looks for further down.
      createInvoiceItems(TariffRate.findOrCreateTariffRate(contract, tariff, new Date(), RateTypeEnum.REGULAR, 123.45, null, null, null, null, currency), inv);
      invoice[0] = inv.getInvoiceGkey();
      invoice[1] = inv.getInvoiceDraftNbr();
    }).throwIfError();

    // Runs after the first session has ended, so the invoice it previews by gkey is already saved.
    new InvoiceViewer(MessageCollectorFactory.createMessageCollector()).viewInvoice(getTestUserContextAtYrd1111(), Locale.US, invoice[0]);

    // the stored document is the invoice's: its number and its line (showing it is the client's part)
    final byte[][] pdf = new byte[1][];
    sessionForYard1111().invokeRunnable(() -> {
      // All PDF report outputs are fetched, not only this invoice's; the loop below keeps the one
      // with the largest primary key as the newest.
      DomainQuery dq = QueryUtils.createDomainQuery("ReportOutput").addDqPredicate(PredicateFactory.eq(ArgoReportOutputField.RPTOPT_MIME_TYPE, "application/pdf"));
      Entity latest = null;
      for (Object output : HibernateApi.getInstance().findEntitiesByDomainQuery(dq)) {
        // Keys are compared as Long, so a stored output whose key is not a Long would throw
        // ClassCastException here.
        if (latest == null || (Long) ((Entity) output).getPrimaryKey() > (Long) latest.getPrimaryKey()) {
          latest = (Entity) output;
        }
      }
      assertNotNull("the PDF is stored", latest);
      pdf[0] = (byte[]) latest.getFieldValue(ArgoReportOutputField.RPTOPT_BYTE_ARRAY);
    }).throwIfError();
    // Only page 1 is read, so both expected values must appear on the first page of the report.
    String text = new PdfTextExtractor(new PdfReader(pdf[0])).getTextFromPage(1);
    // Both asserts pass the whole page text as their message, so a failure shows what the PDF
    // actually contained.
    assertTrue(text, text.contains(String.valueOf(invoice[1])));
    assertTrue(text, text.contains("123.45"));
  }

  public void testPrintOfUnknownInvoiceKeyIsRefused() {
    try {
      // A gkey of -1 is expected to match no invoice, so createJasperPrint has to throw instead of
      // returning a print.
      new InvoicePrintOutputBuilder().createJasperPrint(getTestUserContextAtYrd1111(), Locale.US, Long.valueOf(-1L));
      fail("an invoice key that matches no invoice gives no print");
    } catch (BizViolation bv) {
      // Checks that the violation carries the invoice-not-found key, not just that some
      // BizViolation was thrown.
      assertException(bv, BillingPropertyKeys.INVOICE_WITH_GKEY_NOT_FOUND);
    }
  }
}
