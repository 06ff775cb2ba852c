/*
 * Configures the payment-item form for an item under a parent payment. On create, it points both
 * the invoice list and the final-invoice list at lists that depend on that payment. It keeps the
 * two widgets on the same invoice gkey: picking an invoice fills in its payee name and formatted
 * totals and sets the final-invoice widget, and picking a final invoice sets the invoice widget
 * back. For an existing item, only the final-invoice widget is synchronised once values are
 * loaded.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.presentation.BillingLovFactory;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.lovs.Style;
import com.talbero.framework.presentation.lovs.key.IDomainQueryLovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.jetbrains.annotations.Nullable;

public class PaymentItemFormController extends FormController {

   @Override
   protected void afterValuesAssigned() {
      super.afterValuesAssigned();

      // Runs only for a saved item. The final-invoice widget takes the invoice gkey as its value,
      // so it is set to the gkey the invoice widget holds; nothing happens if either widget is
      // missing or no invoice is set.
      if (getEntityGkey() != null) {                 // entity exists
         ICarinaWidget invoiceChoiceWidget = getFormWidget(BillingField.PAYITM_INVOICE);

         if (invoiceChoiceWidget != null) {
            Long invoiceGkey = (Long)invoiceChoiceWidget.getValue();
            ICarinaLovWidget finalInvoiceWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.PAYITM_FINAL_INVOICE);
            if (finalInvoiceWidget != null && invoiceGkey != null) {
               finalInvoiceWidget.setValue(invoiceGkey);
            }
         }
      }
   }

   @SuppressWarnings({"ConstantConditions"})
   @Override
   protected void configure() {
      super.configure();
      FormAction formAction = (FormAction)getAttribute("formAction");
      // The lists are replaced only when creating; for other form actions the widgets keep the
      // lists the form was built with.
      if (FormAction.CREATE.equals(formAction)) {
         // the final invoice field is not saved with the form
         setFieldsToIgnore(new MetafieldIdList(new MetafieldId[]{BillingGuiMetafield.PAYITM_FINAL_INVOICE}));
         // setInvoiceLov runs first, and its immediate setToChosenInvoice call sets the
         // final-invoice value, which setFinalInvoiceLov then reads and restores around its own
         // list change.
         setInvoiceLov();
         setFinalInvoiceLov();
      }
   }

   /**
    * Sets LOV to Invoice via ParentDependentLovKey
    */
   private void setInvoiceLov() {
      // The master key is the parent payment's gkey, read from the masterRefFieldValue attribute;
      // it may be null and is passed to the dependent list key as it is.
      Serializable parentKey = getMasterPrimaryKey();
      ICarinaLovWidget invoiceWidget = (ICarinaLovWidget)getFormWidget(BillingField.PAYITM_INVOICE);
      if (invoiceWidget != null) {
         ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.invoice", parentKey);
         // The current value is read before the list key changes and set back afterwards, so a
         // preselected invoice is kept across the switch of list.
         Object o = invoiceWidget.getValue();
         invoiceWidget.setLovKey(lovKey);
         invoiceWidget.setValue(o, true);
         // This is the same field as invoiceWidget, fetched again as a plain widget for the
         // listener and for setToChosenInvoice.
         final ICarinaWidget invoiceChoiceWidget = getFormWidget(BillingField.PAYITM_INVOICE);
         final ICarinaWidget invoiceCustomerNameWidget = getFormWidget(BillingCompoundField.PAYITM_INVOICE_PAYEE_CUSTOMER_NAME);
         final ICarinaWidget invoiceTotalTotalWidget = getFormWidget(BillingCompoundField.PAYITM_INVOICE_TOTAL_TOTAL);
         final ICarinaWidget invoiceTotalOwedWidget = getFormWidget(BillingCompoundField.PAYITM_INVOICE_TOTAL_OWED);
         configureInvoiceDraftLabel(invoiceChoiceWidget);

         if (invoiceChoiceWidget != null) {
            invoiceChoiceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

               @Override
               protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                  // The dependent widgets are refreshed only while the form has a final-invoice
                  // widget.
                  final ICarinaLovWidget finalInvoiceWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.PAYITM_FINAL_INVOICE);

                  if (finalInvoiceWidget != null) {
                     setToChosenInvoice(invoiceChoiceWidget, invoiceCustomerNameWidget, invoiceTotalOwedWidget, invoiceTotalTotalWidget);
                  }

               }
            });
            // Runs once now, so a preselected invoice fills the name and totals before any change
            // event.
            setToChosenInvoice(invoiceChoiceWidget, invoiceCustomerNameWidget, invoiceTotalOwedWidget, invoiceTotalTotalWidget);
         }
      }
   }

   /**
    * Sets LOV to Final Invoice Nbr via ParentDependentLovKey
    */
   private void setFinalInvoiceLov() {
      Serializable parentKey = getMasterPrimaryKey();
      ICarinaLovWidget finalInvoiceWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.PAYITM_FINAL_INVOICE);
      configureFinalInvoiceWidget(finalInvoiceWidget);

      if (finalInvoiceWidget != null) {
         // Same pattern as the invoice list: keyed on the parent payment, with the current value
         // carried across the key change.
         ParentDependentLovKey lovKey = new ParentDependentLovKey(BillingLovFactory.FINAL_INVOICE.getKey(), parentKey);
         Object o = finalInvoiceWidget.getValue();
         finalInvoiceWidget.setLovKey(lovKey);
         finalInvoiceWidget.setValue(o, true);
      }
   }

   private void setToChosenInvoice(ICarinaWidget inInvoiceChoiceWidget, @Nullable ICarinaWidget inInvoiceCustomerNameWidget, @Nullable ICarinaWidget inInvoiceTotalOwedWidget, @Nullable ICarinaWidget inInvoiceTotalTotalWidget) {
      // Reads the chosen invoice's gkey and, if it is set, fetches the payee name, both totals and
      // the final number in one call; with no invoice, the three display widgets are cleared to
      // empty strings.
      final Long invoiceChoiceId = (Long)inInvoiceChoiceWidget.getValue();
      if (invoiceChoiceId != null) {
         MetafieldIdList invoiceFields = new MetafieldIdList();
         invoiceFields.add(BillingCompoundField.INVOICE_PAYEE_CUST_NAME);
         invoiceFields.add(BillingBizMetafield.INVOICE_TOTAL_TOTAL);
         invoiceFields.add(BillingBizMetafield.INVOICE_TOTAL_OWED);
         invoiceFields.add(BillingField.INVOICE_FINAL_NBR);
         ValueHolder values = FrameworkPresentationUtils.getEntityFieldValues("Invoice", invoiceChoiceId, invoiceFields, true);
         if (inInvoiceCustomerNameWidget != null) {
            final Object custName = values.getFieldValue(BillingCompoundField.INVOICE_PAYEE_CUST_NAME);
            inInvoiceCustomerNameWidget.setValue(custName);
         }

         final ICarinaLovWidget finalInvoiceWidget = (ICarinaLovWidget)getFormWidget(BillingGuiMetafield.PAYITM_FINAL_INVOICE);
         if (finalInvoiceWidget != null) {
            DomainQuery dq = QueryUtils.createDomainQuery("Invoice")
                  .addDqPredicate(PredicateFactory.eq(MetafieldId.PRIMARY_KEY, invoiceChoiceId))
                  .addDqField(BillingField.INVOICE_FINAL_NBR);
            IDomainQueryLovKey lovKey = LovKeyFactory.valueOf(dq);
            lovKey.setStyle(Style.LABEL1_PAREN_LABEL2);
            // The final-invoice widget takes the invoice gkey itself as its value, so both widgets
            // point at the same invoice.
            finalInvoiceWidget.setValue(invoiceChoiceId, true);
         }

         Double owed = (Double)values.getFieldValue(BillingBizMetafield.INVOICE_TOTAL_OWED);
         Serializable paymentGkey = getMasterPrimaryKey();
         MetafieldId paymentCurrencySigDigits = MetafieldIdFactory.getCompoundMetafieldId(BillingField.PAY_CURRENCY, BillingField.CURRENCY_SIGNIFICANT_DIGITS);
         // Significant digits come from the parent payment's currency; with no master key they
         // stay null and the totals use the format's default fraction digits.
         Long sigDigit = paymentGkey == null ? null : (Long) ViewHelper.getEntityFieldValue("Payment", paymentGkey, paymentCurrencySigDigits);

         if (inInvoiceTotalOwedWidget != null) {

            inInvoiceTotalOwedWidget.setValue(formatDoubleValue(owed, sigDigit));
         }

         Double totalTotal = (Double)values.getFieldValue(BillingBizMetafield.INVOICE_TOTAL_TOTAL);

         if (inInvoiceTotalTotalWidget != null) {
            inInvoiceTotalTotalWidget.setValue(formatDoubleValue(totalTotal, sigDigit));
         }

         // re-apply the chosen invoice to the invoice widget
         if (inInvoiceChoiceWidget != null) {
            inInvoiceChoiceWidget.setValue(invoiceChoiceId, true);
         }
      } else {
         if (inInvoiceCustomerNameWidget != null) {
            inInvoiceCustomerNameWidget.setValue("");
         }
         if (inInvoiceTotalOwedWidget != null) {
            inInvoiceTotalOwedWidget.setValue("");
         }
         if (inInvoiceTotalTotalWidget != null) {
            inInvoiceTotalTotalWidget.setValue("");
         }
      }
   }

   /**
    * Formats a total with the user locale's symbols and the given digit count, rounding away from
    * zero: with two digits, 10.001 becomes 10.01, not 10.00.
    */
   private Object formatDoubleValue(Double inValue, Long inSignificantDigits) {

      DecimalFormat money = new DecimalFormat();
      money.setDecimalFormatSymbols(new DecimalFormatSymbols(FrameworkPresentationUtils.getUserContext().getUserLocale()));
      if (inSignificantDigits != null) {
         money.setMaximumFractionDigits(inSignificantDigits.intValue());
         money.setMinimumFractionDigits(inSignificantDigits.intValue());
      }
      money.setRoundingMode(RoundingMode.UP);
      return money.format(inValue);
   }

   private Serializable getMasterPrimaryKey() {
      // Null when the attribute is unset; setInvoiceLov passes it on as it is, and
      // setToChosenInvoice then skips the currency lookup.
      return (Serializable)getAttribute("masterRefFieldValue");
   }

   // set label text to the invoice draft number label
  private void configureInvoiceDraftLabel(@Nullable final ICarinaWidget inInvoiceChoiceWidget) {

      // Replaces the invoice widget's label with the long name of the invoice draft-number field.
      String invDrftNbrLabel = MetafieldPresentationUtils.getFieldLongName(PresentationContextUtils.getRequestContext(), BillingCompoundField.PAYITM_INVOICE_DRAFT_NBR);
      inInvoiceChoiceWidget.setWidgetLabelText(invDrftNbrLabel);

  }


   private void configureFinalInvoiceWidget(final ICarinaWidget inFinalInvoiceWidget) {

      if (inFinalInvoiceWidget != null){

         inFinalInvoiceWidget.addFormValueListener(new AbstractCarinaFormValueListener() {

            @Override
            protected void safeValueChanged(CarinaFormValueEvent carinaFormValueEvent) {

               // Copies the chosen final invoice's gkey into the invoice widget, the reverse of
               // setToChosenInvoice; a cleared final invoice writes null there.
               Serializable invoiceGkey = (Serializable)inFinalInvoiceWidget.getValue();
               ICarinaWidget invoiceWidget = getFormWidget(BillingField.PAYITM_INVOICE);

               if (invoiceWidget != null){

                  invoiceWidget.setValue(invoiceGkey, false);
               }
            }
         });
   }
}
}
