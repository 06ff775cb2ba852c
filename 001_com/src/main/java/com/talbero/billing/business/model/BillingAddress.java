package com.talbero.billing.business.model;

import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

/*
 *
 * This class houses the billing address for the customer/invoice type combination. A Customer may have zero or one billing address for each invoice type.
 */
public class BillingAddress extends BillingAddressHbr {

  /**
   * Get a billing address record according to customer and invoice type.
   *
   * @param inCustomer
   * @param inInvoiceType
   * @return Customer address
   * @throws BizViolation
   */
  public static BillingAddress findBillingAddress(Customer inCustomer,
                                                  InvoiceType inInvoiceType
  ) throws BizViolation {
    BillingAddress address;

    DomainQuery dq = QueryUtils.createDomainQuery("BillingAddress")
        .addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_CUSTOMER, inCustomer.getCustGkey()))
        .addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_INVOICE_TYPE, inInvoiceType.getInvtypeGkey()));
    // Both arguments must be non-null. The unique lookup depends on validateChanges keeping each
    // customer and invoice type pair unique.
    address = (BillingAddress)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);

    //the second query looks for a customer's record without an invoice type
    if (address == null) {
      // If there is no address for this invoice type, the customer's address with no invoice type
      // is used. The result is null when neither exists.
      dq = QueryUtils.createDomainQuery("BillingAddress")
          .addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_CUSTOMER, inCustomer.getCustGkey()))
          .addDqPredicate(PredicateFactory.eq(BillingField.BILADDR_INVOICE_TYPE, null));
      address = (BillingAddress)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    return address;
  }


  @Override
  public BizViolation validateChanges(FieldChanges inChanges) {
    // New violations are chained onto those from the superclass, not put in their place.
    BizViolation violations = super.validateChanges(inChanges);
    MetafieldIdList uniqueFields = new MetafieldIdList();
    uniqueFields.add(BillingField.BILADDR_CUSTOMER);
    uniqueFields.add(BillingField.BILADDR_INVOICE_TYPE);
    // The pair checked is customer plus invoice type. The message depends on whether the invoice
    // type is set, so a clash on the no-type address names only the customer.
    if (!isUniqueInClass(uniqueFields)) {
      if (getBiladdrInvoiceType() == null) {
        violations =
            BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_ADDRESS, violations, null, getBiladdrCustomer().getCustId());
      } else {
        violations =
            BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_ADDRESS_INVTYPE, violations, null, getBiladdrCustomer().getCustId(), getBiladdrInvoiceType().getInvtypeId());

      }
    }
    return violations;
  }
}
