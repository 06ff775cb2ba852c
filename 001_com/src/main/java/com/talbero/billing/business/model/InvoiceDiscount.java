/*
 * Links an invoice to a discount type and computes the discount amount from the rate in force on
 * the invoice's effective date. findOrCreateInvoiceDiscount reuses an existing discount for the
 * same invoice and type. If there is none, it looks up the current rate, computes the amount, adds
 * the discount to the invoice's discount set and saves both objects. preProcessInsert fills in a
 * missing rate the same way and recomputes the amount on every insert. calculateAndSetDiscount
 * offers the calculation to an extension first and computes the amount locally only when no
 * extension exists or it is disabled.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.extension.InvoiceInterceptor;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IArchiveable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

import java.math.RoundingMode;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Business relevant methods for invoice discount
 * 
 */

 
public class InvoiceDiscount extends InvoiceDiscountHbr implements Cloneable, IArchiveable {
  
  /**
   * Points archiving at ArchiveInvoiceDiscount; doArchive below returns true for every instance.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Class getArchiveClass() {
    return ArchiveInvoiceDiscount.class;
  }

  @Override
  public boolean doArchive() {
    return true;
  }
 
  // Define no-args constructor explicitly.
  public InvoiceDiscount() {
    super();
  }

  
  public static InvoiceDiscount findOrCreateInvoiceDiscount(Invoice inInvoice, DiscountType inDiscountType) {
    InvoiceDiscount discount = findInvoiceDiscount(inInvoice, inDiscountType);
    if(discount == null) {
      discount = createInvoiceDiscount(inInvoice, inDiscountType);
    }
    return discount;
  }
  
  
  private static InvoiceDiscount createInvoiceDiscount(Invoice inInvoice, DiscountType inDiscountType) {
    // If this returns null, calculateAndSetDiscount sets an amount of 0 when it computes locally.
    DiscountRate rate = inDiscountType.findCurrentDiscountRate(inInvoice.getInvoiceEffectiveDate());
    return createInvoiceDiscount(inInvoice, inDiscountType, rate);
  }

  private static InvoiceDiscount createInvoiceDiscount(Invoice inInvoice, DiscountType inDiscountType, DiscountRate inDiscountRate) {
    InvoiceDiscount discount = new InvoiceDiscount();
    // An invoice with no discounts may return a null set, so a new set is made and set back on the
    // invoice below.
    Set<InvoiceDiscount> existingDiscounts = inInvoice.getInvoiceDiscounts();
    if(existingDiscounts == null) {
      existingDiscounts = new HashSet<InvoiceDiscount>();
    }    
    discount.setInvdisInvoice(inInvoice);
    discount.setInvdisDiscountRate(inDiscountRate);
    discount.setInvdisDiscountType(inDiscountType);
    // The invoice, rate and type must be set before this call, because the calculation reads the
    // invoice's charges, currency and facility through this discount.
    discount.calculateAndSetDiscount();
    // Added before any key exists; InvoiceDiscountHbr gives every instance the same hash, so set
    // membership does not depend on the key the save assigns.
    existingDiscounts.add(discount);
    inInvoice.setInvoiceDiscounts(existingDiscounts);
    HibernateApi.getInstance().save(inInvoice);
    HibernateApi.getInstance().save(discount);
    
    return discount;
  }
  
  private static InvoiceDiscount findInvoiceDiscount(Invoice inInvoice, DiscountType inDiscountType) {
    DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount")
                       .addDqPredicate(PredicateFactory.eq(BillingField.INVDIS_INVOICE, inInvoice.getInvoiceGkey()))
                       .addDqPredicate(PredicateFactory.eq(BillingCompoundField.INVDIS_DISCOUNT_TYPE, inDiscountType.getDiscountGkey()));
    // findOrCreateInvoiceDiscount treats a null result as no existing discount for this invoice
    // and type.
    return (InvoiceDiscount)Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
  }
  
  // returns true if an Invoice is attached to this discount rate
  public boolean invoiceExistsForDiscountRate(DiscountRate inDiscountRate) {
    // Matches any discount that has an invoice and uses the given rate; it reads no state of this
    // instance.
    DomainQuery dq = QueryUtils.createDomainQuery("InvoiceDiscount")
                             .addDqPredicate(PredicateFactory.isNotNull(BillingField.INVDIS_INVOICE))
                             .addDqPredicate(PredicateFactory.eq(BillingField.INVDIS_DISCOUNT_RATE, inDiscountRate.getDisrateGkey()));
    return HibernateApi.getInstance().existsByDomainQuery(dq);
  } 
  
  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges) {
  	// A rate that is already set is kept; only a missing one is looked up for the invoice's
  	// effective date, and if none is current the rate stays null.
  	if (getInvdisDiscountRate() == null) {
  		DiscountRate invDisRate = getInvdisDiscountType().findCurrentDiscountRate(getInvdisInvoice().getInvoiceEffectiveDate());
  		if (invDisRate != null) {
  			setInvdisDiscountRate(invDisRate);
  			inOutMoreChanges.setFieldChange(BillingField.INVDIS_DISCOUNT_RATE, invDisRate);
        DiscountType discountType = invDisRate.getDisrateDiscountType();
        Set<Invoice> invoiceSet = discountType.getDiscountInvoice();
        if(invoiceSet == null) {
          invoiceSet = new HashSet<Invoice>();
        }
        invoiceSet.add(getInvdisInvoice());
        discountType.setDiscountInvoice(invoiceSet);
        HibernateApi.getInstance().save(discountType);
  		}
  	}
  	// Runs on every insert, whether or not a rate was found, and the resulting amount is recorded
  	// as a field change.
  	calculateAndSetDiscount();
  	inOutMoreChanges.setFieldChange(BillingField.INVDIS_AMOUNT, getInvdisAmount());
  }

  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bv = super.validateChanges(inChanges);
    MetafieldIdList uniqueFields = new MetafieldIdList();
    uniqueFields.add(BillingField.INVDIS_DISCOUNT_TYPE);
    uniqueFields.add(BillingField.INVDIS_INVOICE);
    if(!isUniqueInClass(uniqueFields)) {
      bv = BizViolation.createFieldViolation(BillingPropertyKeys.NON_UNIQUE_INVOICE_DISCOUNT, bv, null, getInvdisDiscountType().getDiscountId(), getInvdisInvoice().getInvoiceDraftNbr());
    }

    Date effectiveDate = getInvdisInvoice().getInvoiceEffectiveDate();
    // Raised only when no rate is set and the type has no rate for the invoice's effective date.
    if(getInvdisDiscountRate() == null && !getInvdisDiscountType().discountExistsForEffectiveDate(effectiveDate)) {
      bv = BizViolation.create(BillingPropertyKeys.ERRKEY__NO_DISCOUNT_RATE_DEFINED, bv, effectiveDate, getInvdisDiscountType().getDiscountId());
    }
    return bv;
  }

  public void calculateAndSetDiscount() {
    ArgoExtensionResponse response = InvoiceInterceptor.invokeCalculateInvoiceDiscount(getSafeUserContextForExtension(), this);
    
    // Any other status skips the local calculation and leaves invdisAmount unchanged by this
    // method.
    if(noExtensionAvailable(response.getStatus())) {   
      DiscountRate discountRate = getInvdisDiscountRate();
      double totalInvoiceDiscount = 0;    
      if(discountRate != null) {
        Long currencySignificantDigits = getInvdisInvoice().getInvoiceCurrency().getCurrencySignificantDigits();
        RoundingMode roundingMode = BillingSetting.getRoundingModeForFacility(getInvdisInvoice().getInvoiceFacility().getFcyGkey());
        
        double percentAmount = 0.0;
        if(discountRate.getDisrateRate() != null)
        {
          // The percentage part is total charges times rate / 100, rounded to the currency's
          // significant digits with the facility's rounding mode; for example, charges of 1000.0
          // at a rate of 5 give 50.0.
          percentAmount =
              getInvdisInvoice().getInvoiceTotalCharges() * (discountRate.getDisrateRate() / 100.0);
          percentAmount = ArgoUtils.round(percentAmount,currencySignificantDigits.intValue(), roundingMode, getSafeUserContextForExtension().getUserLocale());
        }

        double flatRateAmount = 0.0;
        if(discountRate.getDisrateAmount() != null)
          flatRateAmount = discountRate.getDisrateAmount();

        // A missing part counts as 0, and the flat amount is not rounded; with the 50.0 above and
        // a flat amount of 10.0, the discount is 60.0.
        totalInvoiceDiscount = percentAmount + flatRateAmount;
      }
      setInvdisAmount(new Double(totalInvoiceDiscount));
    }
  }

  private UserContext getSafeUserContextForExtension() {
    // Falls back to the system user context when no context is bound to the current thread.
    UserContext userContext = ContextHelper.getThreadUserContext() == null ? UserContextUtils.getSystemUserContext() : ContextHelper.getThreadUserContext();
    return userContext;
  }
  boolean noExtensionAvailable(ExtensionResponseStatus inResponseStatus) {
    return ExtensionResponseStatus.NO_EXTENSION.equals(inResponseStatus) || ExtensionResponseStatus.EXTENSION_DISABLED.equals(inResponseStatus);
  }
}
