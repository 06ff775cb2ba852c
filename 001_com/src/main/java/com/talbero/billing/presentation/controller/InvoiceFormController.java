/*
 * Sets up the live behaviour of the invoice form and adds address values to its saved changes.
 * configure wires listeners: the discount type widget is shown only to users with the discount
 * privilege, and its value list follows the chosen customer. One listener on both the date and
 * customer widgets asks the server for the contract name and writes it into the contract widget.
 * The facility widget is hidden at deeper scopes. getFieldChanges adds invoice address fields,
 * copied by position either from a billing address matched on invoice type and payee customer or
 * from the payee customer's own address.
 */
package com.talbero.billing.presentation.controller;

import com.talbero.argo.presentation.ParentDependentLovKey;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingField;
import com.talbero.billing.security.BillingPrivs;
import com.talbero.billing.web.BillingGuiMetafield;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaLovWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaFormValueEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaFormValueListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * This controller determine and assign the correct contract name based on the customer and the effective date
 *
 */
public class InvoiceFormController extends FormController {

  /**
   * Name of the id field; it is removed from fetched address values so that only address parts are
   * left to copy.
   */
  private static final String ID = "id";

  @Override
  protected void configure() {
    super.configure();
    final UserContext userContext = FrameworkPresentationUtils.getUserContext();

    final ICarinaWidget dateWidget = getFormWidget(BillingField.INVOICE_EFFECTIVE_DATE);
    final ICarinaWidget customerWidget = getFormWidget(BillingField.INVOICE_PAYEE_CUSTOMER);
    final ICarinaWidget contractWidget = getFormWidget(BillingBizMetafield.INVOICE_CONTRACT_NAME);
    // The privilege check and the customer listener below are set up only when the form has a
    // discount type widget.
    ICarinaLovWidget invoiceDiscountWdgt = ((ICarinaLovWidget) getFormWidget(BillingGuiMetafield.INVDIS_DISCOUNT_TYPE));
    if(invoiceDiscountWdgt != null) {
      invoiceDiscountWdgt.setVisible(BillingPrivs.INVOICE_DISCOUNT_MANAGE.isAllowed(FrameworkPresentationUtils.getUserContext()));
      if (customerWidget != null) {
        customerWidget.addFormValueListener(new AbstractCarinaFormValueListener() {
                @Override
                protected void safeValueChanged(CarinaFormValueEvent inEvent) {
                  // The discount type value list depends on the customer, so its key is rebuilt
                  // from the current customer on every change.
                  ParentDependentLovKey lovKey = new ParentDependentLovKey("billingLov.discountType", (Serializable) customerWidget.getValue());
                  // The current choice is saved before setLovKey and set back after it, so the
                  // user's selection survives the new list key.
                  final Object discountTypLov = invoiceDiscountWdgt.getValue();
                  invoiceDiscountWdgt.setLovKey(lovKey);
                  invoiceDiscountWdgt.setValue(discountTypLov);
                }
              });
      }
    }

    // The same listener is added to both the date and customer widgets, so the contract is looked
    // up again whichever of them changes.
    ICarinaFormValueListener contractFinder = new AbstractCarinaFormValueListener() {
      @Override
      public void safeValueChanged(CarinaFormValueEvent inEvent) {
        final Serializable date = dateWidget == null ? null : (Serializable) dateWidget.getValue();
        final Serializable customer = customerWidget == null ? null : (Serializable) customerWidget.getValue();
        if (date == null || customer == null) {
          // Either date or customer values are missing, skip looking up contract
          return;
        }
        BizRequest request = new BizRequest(userContext);
        request.setParameter(BillingField.INVOICE_PAYEE_CUSTOMER.getFieldId(), customer);
        request.setParameter(BillingField.INVOICE_EFFECTIVE_DATE.getFieldId(), date);
        // The server request gets the customer and effective date as parameters.
        BizResponse response = CrudDelegate.executeBizRequest(request, "bilGetContractByCustomerDate");
        List<?> list = response.getMessages();
        // Any message in the response counts as a failure: the first message's key is raised as a
        // BizFailure with the date as its argument, and the contract widget keeps its old value.
        if (list != null && !list.isEmpty()) {
          UserMessage message = (UserMessage)list.get(0);
          throw new BizFailure(message.getMessageKey(), null, new Object[] {date});
        }
        // With no messages, the return value is the contract name; it is written even when null,
        // which clears the widget.
        final Serializable contractName = response.getReturnValue();
        if (contractWidget != null) {
          contractWidget.setValue(contractName);
        }
      }
    };

    if (dateWidget != null) {
      dateWidget.addFormValueListener(contractFinder);
    }
    if (customerWidget != null) {
      customerWidget.addFormValueListener(contractFinder);
    }

    ICarinaWidget fcyWidget = getFormWidget(BillingField.INVOICE_FACILITY);

    UserContext context = FrameworkPresentationUtils.getUserContext();
    if (fcyWidget != null && context != null) {
      // The user's scope depth plus one is compared with SCOPE_LEVEL_2, so the facility widget
      // stays visible only while the depth is at most one below that level.
      ScopeCoordinates scopeCoordinates = context.getScopeCoordinate();
      int depth = scopeCoordinates.getDepth();
      depth++;
      if (depth > ScopeCoordinates.SCOPE_LEVEL_2) {
          fcyWidget.setVisible(false);
      }
    }
  }

  /**
   * Returns the form's own changes plus the invoice address values; when no address can be found,
   * the changes are returned as they are.
   */
  @Override
  public FieldChanges getFieldChanges(boolean inValidate) throws BizViolation {
    FieldChanges changes = super.getFieldChanges(inValidate);
    ValueObject valueObject = getInvoiceAddressFieldChanges(changes);
    //adding field changes to form field changes.
    if (valueObject != null) {
      // The address values are wrapped as FieldChanges and merged into the form's changes.
      FieldChanges newFieldChanges = new FieldChanges(valueObject);
      changes.addFieldChanges(newFieldChanges);
    }
    return changes;

  }

  /**
   * Builds an "Invoice" value object that holds address fields, or returns null. A billing address
   * matched on invoice type and payee customer is used first. The payee customer's own address is
   * used only when no billing address key is found.
   */
  @Nullable
  private ValueObject getInvoiceAddressFieldChanges(FieldChanges inChanges) {

    ValueObject addressValueObject = null;
    ValueObject invoiceValueObject = null;
    final Long addresGkey = (Long) findBillingAddressGkey(inChanges);
    if (addresGkey != null) {
      MetafieldIdList blngAddressFields = getBillingAddressFields();
      // The key and id are unset after the fetch, so that only the nine address parts remain to be
      // copied.
      addressValueObject = FrameworkPresentationUtils.getEntityFieldValues("BillingAddress", addresGkey, blngAddressFields, false);
      if (addressValueObject != null) {
        addressValueObject.unsetFieldValue(BillingField.BILADDR_GKEY);
        addressValueObject.unsetFieldValue(ID);
      }
    } else {
      MetafieldIdList custAddressFields = getCustAddressFields();
      final Long customerGkey = (Long) findCustomerGkey(inChanges);
      if (customerGkey != null) {
        // This reaches the customer's address only when the payee customer was changed on this
        // form; otherwise the result is null and nothing is added.
        addressValueObject = FrameworkPresentationUtils.getEntityFieldValues("Customer", customerGkey, custAddressFields, false);
        if (addressValueObject != null) {
          addressValueObject.unsetFieldValue(BillingField.CUST_GKEY);
          addressValueObject.unsetFieldValue(ID);
        }
      }
    }
    if (addressValueObject != null) {
      invoiceValueObject = new ValueObject("Invoice");
      Iterator iterator = addressValueObject.getValueIterator();
      int index = 0;
      MetafieldIdList invcAddressFields = getInvoiceAddressFields();
      // address values are copied by position onto the matching invoice address fields
      while (iterator.hasNext()) {
        invoiceValueObject.setFieldValue(invcAddressFields.get(index++), iterator.next());
      }
    }
    return invoiceValueObject;

  }

  /**
   * Reads the invoice type and payee customer from the changes. Either one stays null when its
   * field was not changed, and the query then filters on that null value. Returns the key of the
   * matching BillingAddress, or null.
   */
  @Nullable
  private Serializable findBillingAddressGkey(FieldChanges inChanges) {
    Long addresGkey = null, invTypeGkey = null, payCustomerGkey = null;
    final FieldChange invTypeChange = inChanges.getFieldChange(BillingField.INVOICE_INVOICE_TYPE);
    if (invTypeChange != null) {
      invTypeGkey = (Long) invTypeChange.getNewValue();
    }
    final FieldChange payCustChange = inChanges.getFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER);
    if (payCustChange != null) {
      payCustomerGkey = (Long) payCustChange.getNewValue();
    }
    DomainQuery query = QueryUtils.createDomainQuery("BillingAddress").
            addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_INVOICE_TYPE, invTypeGkey)).
            addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_CUSTOMER, payCustomerGkey));
    BizResponse bizResponse = CrudDelegate.doDomainQuery(FrameworkPresentationUtils.getUserContext(), query);
    // When the response has no "BillingAddress" value object, null is returned and the caller
    // falls back to the customer address.
    ValueObject valueObject = bizResponse.getValueObject("BillingAddress");
    if (valueObject != null) {
      addresGkey = (Long) valueObject.getFieldValue(BillingField.BILADDR_GKEY);
    }
    return addresGkey;
  }

  /**
   * The order here must match getInvoiceAddressFields, because values are copied by position.
   */
  private MetafieldIdList getBillingAddressFields() {
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(BillingField.BILADDR_CONTACT_NAME);
    fields.add(BillingField.BILADDR_ADDRESS_LINE1);
    fields.add(BillingField.BILADDR_ADDRESS_LINE2);
    fields.add(BillingField.BILADDR_ADDRESS_LINE3);
    fields.add(BillingField.BILADDR_CITY);
    fields.add(BillingField.BILADDR_MAIL_CODE);
    fields.add(BillingField.BILADDR_COUNTRY);
    fields.add(BillingField.BILADDR_STATE);
    fields.add(BillingField.BILADDR_EMAIL_ADDRESS);
    return fields;
  }

  /**
   * These are the targets of the positional copy, in the same order as both source lists.
   */
  private MetafieldIdList getInvoiceAddressFields() {
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(BillingField.INVOICE_CONTACT_NAME);
    fields.add(BillingField.INVOICE_ADDRESS_LINE1);
    fields.add(BillingField.INVOICE_ADDRESS_LINE2);
    fields.add(BillingField.INVOICE_ADDRESS_LINE3);
    fields.add(BillingField.INVOICE_CITY);
    fields.add(BillingField.INVOICE_MAIL_CODE);
    fields.add(BillingField.INVOICE_COUNTRY);
    fields.add(BillingField.INVOICE_STATE);
    fields.add(BillingField.INVOICE_EMAIL_ADDRESS);
    return fields;
  }

  /**
   * This is the fallback source list, in the same order as the invoice address fields.
   */
  private MetafieldIdList getCustAddressFields() {
    MetafieldIdList fields = new MetafieldIdList();
    fields.add(BillingField.CUST_CONTACTT_NAME);
    fields.add(BillingField.CUST_ADDRESS_LINE1);
    fields.add(BillingField.CUST_ADDRESS_LINE2);
    fields.add(BillingField.CUST_ADDRESS_LINE3);
    fields.add(BillingField.CUST_CITY);
    fields.add(BillingField.CUST_MAIL_CODE);
    fields.add(BillingField.CUST_COUNTRY);
    fields.add(BillingField.CUST_STATE);
    fields.add(BillingField.CUST_EMAIL_ADDRESS);
    return fields;
  }

  /**
   * Returns the payee customer key from the changes, or null when the payee field was not changed.
   */
  @Nullable
  private Serializable findCustomerGkey(FieldChanges inChanges) {
    Long gkey = null;
    final FieldChange fieldChange = inChanges.getFieldChange(BillingField.INVOICE_PAYEE_CUSTOMER);
    if (fieldChange != null) {
      gkey = (Long) fieldChange.getNewValue();
    }
    return gkey;
  }

}
