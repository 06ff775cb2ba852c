/*
 * Submits the customer form for an N4 Apex entity by building one business request and handing it
 * to CrudDelegate. The customer's preferred currency, tax group and credit status come from a
 * ValueHolder stored in the command attribute "CustomerVaoFromTableModel". The user id and
 * password come from command attributes and are copied into request parameters under their field
 * ids. The request targets the handler named by the "submitApiName" attribute and carries the
 * form's field changes as a single crud operation, so all of these attributes must be set on the
 * command before submit runs.
 */
package com.talbero.billing.presentation.command;

import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.framework.portal.ApiMapping;
import com.talbero.framework.portal.ApiMappings;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.util.ValueHolder;
import com.talbero.security.SecurityField;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * This class is used for Custom submit in the Customer form for N4 Apex Entity
 */
public class UpdateCustomersFromN4SubmitFormCommand extends SubmitFormCommand {
   @NotNull
  @Override
   public BizResponse submit(String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {
      // If no ValueHolder is stored under this attribute, valueHolder is null and the first
      // getFieldValue call below throws NullPointerException.
      final ValueHolder valueHolder = (ValueHolder) getAttribute("CustomerVaoFromTableModel");
      // Build the request
      BizRequest request = new BizRequest(FrameworkPresentationUtils.getUserContext());
      Serializable currencyStr = (Serializable) valueHolder.getFieldValue(BillingField.CUST_PREFERRED_CURRENCY);
      Serializable taxGroup = (Serializable) valueHolder.getFieldValue(BillingField.CUST_TAX_GROUP);
      Serializable creditStatus = (Serializable) valueHolder.getFieldValue(BillingField.CUST_CREDIT_STATUS);
      // The credentials are read from command attributes, not from the ValueHolder, under the same
      // field ids that ApexCredentialFormController sets as attributes on itself.
      Object userNameStr = getAttribute(SecurityField.BUSER_UID.getFieldId());
      Object passwdStr = getAttribute(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId());

      // Each parameter is keyed by its field id string, so the handler must read them back by
      // those same ids.
      request.setParameter(BillingField.CUST_PREFERRED_CURRENCY.getFieldId(), currencyStr);
      request.setParameter(BillingField.CUST_TAX_GROUP.getFieldId(), taxGroup);
      request.setParameter(BillingField.CUST_CREDIT_STATUS.getFieldId(), creditStatus);
      request.setParameter(SecurityField.BUSER_UID.getFieldId(), (Serializable) userNameStr);
      request.setParameter(BillingBizMetafield.APEX_USER_PASSWORD.getFieldId(), (Serializable) passwdStr);

      // The handler class and method are resolved from the registered API mapping whose name is
      // held in the "submitApiName" attribute.
      ApiMapping mapping = ApiMappings.getApiMapping((String) getAttribute("submitApiName"));
      request.setUpdateTarget(mapping.getHandlerClass(), mapping.getHandlerMethod());
      // The submitted changes travel as one operation for inEntityName, built with the literal 1
      // and two null arguments, alongside the parameters set above.
      CrudOperation crudOperation = new CrudOperation(null, 1, inEntityName, inOutFieldChanges, null);
      request.addCrudOperation(crudOperation);

      // The delegate's response is returned unchanged to the form framework.
      return CrudDelegate.processBizRequest(request);
   }
}
