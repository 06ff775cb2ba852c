/*
 * Backs the auto-invoice form, keeping picker state and submitted values consistent. configure
 * starts the customer and extension pickers disabled, then adds listeners so the bill-to role, the
 * contract-customer role and the invoice type decide which pickers are enabled, required or
 * cleared. On submit, getFieldChanges stamps the user's complex key and, for every lookup gkey
 * that changed, stores the matching readable id or name beside it. The required state that the
 * invoice-type listener sets on the pre-validated extension picker is read back at submit time as
 * a boolean field, so that listener's effect reaches the saved record.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ArgoJobField;
import com.talbero.argo.ContextHelper;
import com.talbero.billing.BillingField;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;

import java.io.Serializable;

public class AutoInvoiceFormController extends FormController {

   /**
    * Role values matched case-insensitively against the displayed text of the role pickers; the
    * contract-customer role is checked only against CUSTOM.
    */
   private static final String  CUSTOM = "CUSTOM";
   private static final String  FIXED = "FIXED";

   @Override
   public void setFormAction(FormAction inFormAction) {
      super.setFormAction(inFormAction);
   }

   @Override
   public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
      // Starts from the base class's changes and adds derived fields to that same object, which is
      // then returned.
      FieldChanges fieldChanges = super.getFieldChanges(inValidate);
      //The complex gkey of the current user context is always set
      fieldChanges.setFieldChange(BillingField.AUTOINV_COMPLEX, ContextHelper.getComplexKey(FrameworkPresentationUtils.getUserContext()));
      // Each gkey/id pair is handled alike: the id is recomputed only when the gkey itself
      // changed, and a cleared gkey (null) clears the id so the two never disagree.
      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_INVOICE_TYPE_GKEY)) {
         Serializable invGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_INVOICE_TYPE_GKEY).getNewValue();
         if (invGkey != null) {
            // Reads the id field of the InvoiceType entity with this gkey.
            String invTypeId = (String) FrameworkPresentationUtils.getEntityFieldValue("InvoiceType",invGkey,BillingField.INVTYPE_ID);
            fieldChanges.setFieldChange(BillingField.AUTOINV_INVOICE_TYPE_ID, invTypeId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_INVOICE_TYPE_ID, null);
         }
      }

      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_GKEY)) {
         Serializable extGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_GKEY).getNewValue();
         if (extGkey != null) {
            // For extension lookups the extension name is what gets stored in the id field.
            String extId = (String) FrameworkPresentationUtils.getEntityFieldValue("Extension",extGkey,ExtensionField.EXT_NAME);
            fieldChanges.setFieldChange(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_ID, extId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_ID, null);
         }
      }

      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_BILL_TO_FIXED_CUSTOMER_GKEY)) {
         Serializable custGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_BILL_TO_FIXED_CUSTOMER_GKEY).getNewValue();
         if (custGkey != null) {
            // Reads the customer id field of the Customer entity with this gkey.
            String custId = (String) FrameworkPresentationUtils.getEntityFieldValue("Customer", custGkey, BillingField.CUST_ID);
            fieldChanges.setFieldChange(BillingField.AUTOINV_BILL_TO_FIXED_CUSTOMER_ID, custId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_BILL_TO_FIXED_CUSTOMER_ID, null);
         }
      }

      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_BILL_TO_CUSTOM_EXTENSION_GKEY)) {
         Serializable custExtGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_BILL_TO_CUSTOM_EXTENSION_GKEY).getNewValue();
         if (custExtGkey != null) {
            String custId = (String) FrameworkPresentationUtils.getEntityFieldValue("Extension", custExtGkey, ExtensionField.EXT_NAME);
            fieldChanges.setFieldChange(BillingField.AUTOINV_BILL_TO_CUSTOM_EXTENSION_ID, custId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_BILL_TO_CUSTOM_EXTENSION_ID, null);
         }
      }

      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_INV_GEN_GROOVY_JOB_GKEY)) {
         Serializable gvyJobGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_INV_GEN_GROOVY_JOB_GKEY).getNewValue();
         if (gvyJobGkey != null) {
            // Reads the job definition id of the groovy job entity with this gkey.
            String gvyId = (String) FrameworkPresentationUtils.getEntityFieldValue("ArgoGroovyJobDefinition", gvyJobGkey, ArgoJobField.JOBDEF_ID);
            fieldChanges.setFieldChange(BillingField.AUTOINV_INV_GEN_GROOVY_JOB_ID, gvyId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_INV_GEN_GROOVY_JOB_ID, null);
         }
      }

      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_CONTRACT_CUST_EXTENSION_GKEY)) {
         Serializable contractCustExtGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_CONTRACT_CUST_EXTENSION_GKEY).getNewValue();
         if (contractCustExtGkey != null) {
            String contractCustExtId = (String) FrameworkPresentationUtils.getEntityFieldValue("Extension", contractCustExtGkey, ExtensionField.EXT_NAME);
            fieldChanges.setFieldChange(BillingField.AUTOINV_CONTRACT_CUST_EXTENSION_ID, contractCustExtId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_CONTRACT_CUST_EXTENSION_ID, null);
         }
      }

      // Written on every submit, changed or not: whatever required state the invoice-type listener
      // last left on this picker becomes the stored flag.
      ICarinaLovWidget invTypePreValidateWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_GKEY);
      fieldChanges.setFieldChange(BillingField.AUTOINV_IS_INV_TYPE_PARAMS_FOR_IB_OB_ID, invTypePreValidateWidget.isRequired());

      // Same gkey-to-name pattern as the other extension lookups, for the post-interceptor
      // extension.
      if (fieldChanges.hasFieldChange(BillingField.AUTOINV_POST_INTERCEPTOR_EXTENSION_GKEY)){
         Serializable postIntceptorExtGkey = (Serializable) fieldChanges.getFieldChange(BillingField.AUTOINV_POST_INTERCEPTOR_EXTENSION_GKEY).getNewValue();
            if (postIntceptorExtGkey != null){
            String postIntceptorExtId = (String) FrameworkPresentationUtils.getEntityFieldValue("Extension", postIntceptorExtGkey, ExtensionField.EXT_NAME);
            fieldChanges.setFieldChange(BillingField.AUTOINV_POST_INTERCEPTOR_EXTENSION_ID, postIntceptorExtId);
         } else {
            fieldChanges.setFieldChange(BillingField.AUTOINV_POST_INTERCEPTOR_EXTENSION_ID, null);
         }
      }
      return fieldChanges;
   }

   @Override
   protected void configure() {
      // The base configure runs first so that the widgets fetched below already exist on the form.
      super.configure();

      final ICarinaLovWidget billToRoleWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_BILL_TO_TYPE_ROLE);
      final ICarinaLovWidget customBillToWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_BILL_TO_CUSTOM_EXTENSION_GKEY);
      // Both bill-to pickers start disabled and optional; only a later bill-to role change can
      // enable one of them.
      if(customBillToWidget != null){
         customBillToWidget.setEnabled(false);
         customBillToWidget.setRequired(false);
      }
      final ICarinaLovWidget fixedBillToWidget = (ICarinaLovWidget)getFormWidget(BillingField.AUTOINV_BILL_TO_FIXED_CUSTOMER_GKEY);
      if(fixedBillToWidget != null){
         fixedBillToWidget.setEnabled(false);
         fixedBillToWidget.setRequired(false);
      }

      if (billToRoleWidget != null) {
         billToRoleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
               // Compares the displayed text of the role picker, not its stored value.
               String roleValue = billToRoleWidget.getUiValue();
               // CUSTOM enables the custom extension picker and makes it required, while the fixed
               // customer picker is disabled and emptied, so only one bill-to source can carry a
               // value.
               if (CUSTOM.equalsIgnoreCase(roleValue) && customBillToWidget != null){
                  customBillToWidget.setEnabled(true);
                  customBillToWidget.setRequired(true);
                  fixedBillToWidget.setEnabled(false);
                  fixedBillToWidget.setRequired(false);
                  fixedBillToWidget.setValue("");
               }else if (FIXED.equalsIgnoreCase(roleValue) && fixedBillToWidget != null){
                  fixedBillToWidget.setEnabled(true);
                  fixedBillToWidget.setRequired(true);
                  customBillToWidget.setEnabled(false);
                  customBillToWidget.setRequired(false);
                  customBillToWidget.setValue("");
               }else{
                  fixedBillToWidget.setEnabled(false);
                  fixedBillToWidget.setRequired(false);
                  fixedBillToWidget.setValue("");
                  customBillToWidget.setEnabled(false);
                  customBillToWidget.setRequired(false);
                  customBillToWidget.setValue("");
               }
            }
         });
      }

      final ICarinaLovWidget invTypeWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_INVOICE_TYPE_GKEY);
      final ICarinaLovWidget invTypePreValidateWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_PRE_VALIDATED_EXTENSION_GKEY);
      if (invTypeWidget != null) {
         invTypeWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
               // The invoice type gkey is cast to Long for getUpdateFields; a cleared picker
               // passes null, which yields false.
               Serializable invoiceTypeGkey = (Serializable) invTypeWidget.getValue();
               boolean updatePredExt = getUpdateFields((Long) invoiceTypeGkey);
               if (invTypePreValidateWidget != null) {
                  // Required only when the chosen invoice type defines both the inbound and the
                  // outbound id parameters.
                  invTypePreValidateWidget.setRequired(updatePredExt);
               }
            }
         });
      }

      final ICarinaLovWidget contractCustRoleWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_CONTRACT_CUST_TYPE_ROLE);
      final ICarinaLovWidget contractCustExtnWidget = (ICarinaLovWidget) getFormWidget(BillingField.AUTOINV_CONTRACT_CUST_EXTENSION_GKEY);
      // The contract-customer extension picker starts disabled and optional until the role is
      // CUSTOM.
      if(contractCustExtnWidget != null){
         contractCustExtnWidget.setEnabled(false);
         contractCustExtnWidget.setRequired(false);
      }
      if (contractCustRoleWidget != null) {
         contractCustRoleWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
            protected void safeValueChanged(CarinaFormValueEvent inEvent) {
               String roleValue = contractCustRoleWidget.getUiValue();
               // CUSTOM enables the extension picker and makes it required; any other value
               // disables it and empties it.
               if (CUSTOM.equalsIgnoreCase(roleValue) && contractCustRoleWidget != null){
                  contractCustExtnWidget.setEnabled(true);
                  contractCustExtnWidget.setRequired(true);
               } else{
                  contractCustExtnWidget.setEnabled(false);
                  contractCustExtnWidget.setRequired(false);
                  contractCustExtnWidget.setValue("");
               }
            }
         });
      }
   }

   /**
    * Checks if specific predicate parameters for given invoice type i.e IB_ID for Inbound,OB_ID for Outbound exist in it or not.
    * Based on the result the pre-validated extension widget is made required, which sets the AUTOINV_IS_INV_TYPE_PARAMS_FOR_IB_OB field.
    * @param inInvoiceTypeGkey gkey of the invoice type
    */
   private boolean getUpdateFields(Long inInvoiceTypeGkey) {
      // Built every time, but only sent when a gkey is given.
      BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
      boolean isIbIdExist = false;
      boolean isObIdExist = false;
      BizResponse response = null;
      // With a null gkey no request is made, response stays null, both flags stay false and the
      // method returns false.
      if (inInvoiceTypeGkey != null) {
         request.setParameter(BillingField.INVTYPE_GKEY.getFieldId(), inInvoiceTypeGkey);
         // Runs the named business request, which answers with the invoice type's parameters as a
         // query result.
         response = CrudDelegate.executeBizRequest(request, "bilGetParametersForInvoiceType");
      }

      ValueHolder[] valueHolders = new ValueHolder[0];
      QueryResult result = response != null ? response.getQueryResult() : null;
      if(result != null) {
         // The array is sized by the total count and filled at the same indices the loop walks,
         // from first to last result inclusive.
         valueHolders = new ValueHolder[result.getTotalResultCount()];
         for (int i = result.getFirstResult(); i <= result.getLastResult(); i++) {
            valueHolders[i] = result.getValueHolder(i);
            // Each row's predicate parameter id is compared case-insensitively with the inbound
            // and outbound id field ids; a row without one matches neither.
            Object metaFieldValue = result.getValueHolder(i).getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID);
            String metaFieldStr = metaFieldValue != null ? metaFieldValue.toString() : null;
            if (metaFieldStr != null && ArgoExtractField.BEXU_IB_ID.getFieldId().equalsIgnoreCase(metaFieldStr)) {
               isIbIdExist = true;
            }
            if (metaFieldStr != null && ArgoExtractField.BEXU_OB_ID.getFieldId().equalsIgnoreCase(metaFieldStr)) {
               isObIdExist = true;
            }
         }
      }
      // Both must be present: a type defining only the inbound id parameter gives true && false,
      // so the pre-validated picker stays optional.
      return isIbIdExist && isObIdExist;
   }
}
