/*
 * Controls the archived invoice details form. When the "inspectorForm" attribute is true,
 * configure hides the gkey widgets for the payee customer, contract customer and invoice contract.
 * For each of the matching id widgets whose field usage sets "appearAsALinkInInspectorView", it
 * adds a listener that opens a variform for the live Customer or Contract record, using the gkey
 * read from the form values at click time. After values are assigned, null values in those three
 * id widgets are replaced with empty strings.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.billing.BillingArchiveField;
import com.talbero.billing.web.BillingArchiveGuiMetafield;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;

import java.io.Serializable;

/**
 * A controller class to handle form controlling for ArchiveInvoice form
 */
public class ArchiveInvoiceInspectorDetailsFormController extends FormController {

   @Override
   protected void configure() {
      super.configure();
      // A missing attribute defaults to false, so only forms marked as inspector forms get hidden
      // gkey widgets and link listeners.
      Boolean isInspectorForm = AttributeUtils.getAttributeAsBooleanOrDefault(getAttribute("inspectorForm"), false);
      if (isInspectorForm) {
         // Any of these widgets may be absent from the form, so each one is null-checked before
         // use.
         final ICarinaWidget customerWidget = getFormWidget(BillingArchiveGuiMetafield.AR_INVOICE_PAYEE_CUSTOMER_ID);
         final ICarinaWidget customerGkeyWidget = getFormWidget(BillingArchiveField.AR_INVOICE_PAYEE_CUSTOMER_GKEY);
         final ICarinaWidget contractWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_CUSTOMER_ID);
         final ICarinaWidget contractGkeyWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_CUSTOMER_GKEY);
         final ICarinaWidget invoiceContractWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_ID);
         final ICarinaWidget invoiceContractGkeyWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_GKEY);

         //Setting the gkey widgets for Customer , Contract and Invoice Contract to be hidden
         if(customerGkeyWidget != null){customerGkeyWidget.setVisible(false);}
         if(contractGkeyWidget != null){contractGkeyWidget.setVisible(false);}
         if(invoiceContractGkeyWidget != null){invoiceContractGkeyWidget.setVisible(false);}

         if (customerWidget != null) {
            //For payee
            final Object linkLabelAttribute = customerWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
            // The listener is added only when the field usage opts in; otherwise no listener is
            // attached to the payee widget.
            if (AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false)) {
               customerWidget.addEventListener(new AbstractCarinaEventListener() {
                  @Override
                  protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                     // The same variform, BIL066, is opened for both the payee and the contract
                     // customer links.
                     VariformUiCommand custUpdatecommand = new VariformUiCommand("BIL066");
                     // The gkey is read through the outer instance from the controller's current
                     // values when the link is clicked, not captured at configure time; a null
                     // gkey is passed on as it is.
                     Serializable custGkey = (Serializable) ArchiveInvoiceInspectorDetailsFormController.this.getValues()
                             .getFieldValue(BillingArchiveField.AR_INVOICE_PAYEE_CUSTOMER_GKEY);
                     //Here the Entity we are using is the Normal entity instead of Archive eventhough the object belongs to hotstorage.
                     //This is because, we are calling the Variform for the Normal entity setting the normal Entity gkey as input.
                     custUpdatecommand.execute("Customer", new Serializable[]{custGkey});
                  }
               });
            }
         }
         if (contractWidget != null) {
            //For contract
            final Object linkLabelAttribute = contractWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
            if (AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false)) {
               contractWidget.addEventListener(new AbstractCarinaEventListener() {
                  @Override
                  protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                     VariformUiCommand contractUpdatecommand = new VariformUiCommand("BIL066");
                     // The contract customer link reads the contract customer gkey but opens the
                     // same Customer variform as the payee link.
                     Serializable contractGkey = (Serializable) ArchiveInvoiceInspectorDetailsFormController.this.getValues()
                             .getFieldValue(BillingArchiveField.AR_INVOICE_CONTRACT_CUSTOMER_GKEY);
                     contractUpdatecommand.execute("Customer", new Serializable[]{contractGkey});
                  }
               });
            }
         }
         if (invoiceContractWidget != null) {
            //For Invoice Contract
            final Object linkLabelAttribute = invoiceContractWidget.getFieldUsage().getAttribute("appearAsALinkInInspectorView");
            if (AttributeUtils.getAttributeAsBooleanOrDefault(linkLabelAttribute, false)) {
               invoiceContractWidget.addEventListener(new AbstractCarinaEventListener() {
                  @Override
                  protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                     // The invoice contract link uses a different variform, BIL076, and opens the
                     // Contract entity instead of Customer.
                     VariformUiCommand invoiceContractUpdatecommand = new VariformUiCommand("BIL076");
                     Serializable contractGkey = (Serializable) ArchiveInvoiceInspectorDetailsFormController.this.getValues()
                             .getFieldValue(BillingArchiveField.AR_INVOICE_CONTRACT_GKEY);
                     //Here the Entity we are using is the Normal entity instead of Archive eventhough the object belongs to hotstorage.
                     //This is because, we are calling the Variform for the Normal entity setting the normal Entity gkey as input.
                     invoiceContractUpdatecommand.execute("Contract", new Serializable[]{contractGkey});
                  }
               });
            }
         }
      }
   }

   @Override
   protected void afterValuesAssigned() {
      // The parent's post-assignment handling runs before the blanking below.
      super.afterValuesAssigned();
      final ICarinaWidget contractWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_CUSTOMER_ID);
      final ICarinaWidget customerWidget = getFormWidget(BillingArchiveGuiMetafield.AR_INVOICE_PAYEE_CUSTOMER_ID);
      final ICarinaWidget invoiceContractWidget = getFormWidget(BillingArchiveField.AR_INVOICE_CONTRACT_ID);
      // A null value becomes an empty string; for example, a contract customer with no value shows
      // "" rather than null, while non-null values and absent widgets are left untouched.
      if ((contractWidget != null) && (contractWidget.getValue() == null)) {
         contractWidget.setValue("");
      }
      if ((customerWidget != null) && (customerWidget.getValue() == null)) {
         customerWidget.setValue("");
      }
      if ((invoiceContractWidget != null) && (invoiceContractWidget.getValue() == null)) {
         invoiceContractWidget.setValue("");
      }
   }
}
