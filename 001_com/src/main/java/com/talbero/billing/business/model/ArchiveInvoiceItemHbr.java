/*
 * Holds one archived invoice line as a flat set of persisted properties: amounts, quantities,
 * dates, tariff-rate values, audit fields, a link to its ArchiveInvoice and a raw set of taxes.
 * Each property is a plain field whose getter and setter return and store the value with no checks
 * or copies. Identity rests on arItemGkey alone. getPrimaryKey returns it, equals compares it, and
 * hashCode hashes it, falling back to object identity while it is null. The class is abstract, so
 * instances come from a subclass.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.atoms.ServiceQuantityUnitEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceItemStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Subclasses inherit the key-based equals and hashCode below. Because equals tests instanceof
 * against this class, any two subclass instances with equal keys compare equal.
 */
public abstract class ArchiveInvoiceItemHbr extends HibernatingEntity
        implements Serializable {

    /**
     * Primary key, and the only field read by getPrimaryKey, equals and hashCode. It is null until
     * assigned, and while it is null the entity equals nothing but itself.
     */
    private Long arItemGkey;
    private Date arItemArchiveDate;

    /**
     * Plain Long value with no link to another entity in this class; nothing here resolves it.
     */
    private Long arItemOriginalGkey;
    private ExtractEntityEnum arItemServiceExtractType;
    private Long arItemServiceExtractGkey;
    private String arItemEventTypeId;
    private String arItemEventEntityId;
    private InvoiceItemStatusEnum arItemStatus;
    /**
     * Wrapper types such as this Double may be null, and unboxing a null through arithmetic or a
     * primitive assignment throws NullPointerException.
     */
    private Double arItemAmount;
    private Double arItemQuantity;
    private ServiceQuantityUnitEnum arItemQuantityUnit;

    private Double arItemQuantityBilled;    
    /**
     * The from and to dates are not checked against each other, so either may be null or out of
     * order.
     */
    private Date arItemFromDate;
    private Date arItemToDate;
    private String arItemDescription;
    private Date arItemPaidThruDay;
    private Date arItemPrevPaidThruDay;
    private String arItemCustomerTariffId;
    private String arItemServiceExtractRefId;
    private String arItemNotes;    
    private Long arItemExchangeRateGkey;
    private Double arItemExchangeRateValue;
    private Long arItemTariffRateGkey;
    private Long arItemRelatedInvDraftNbr;
    private String arItemGlCode;
    private Double arItemTaxTotal;
    private Double arItemXRateRate;
    private Double arItemRateBilled;
    /**
     * Boolean wrapper with three states; a null here throws NullPointerException if it is used
     * directly as an if condition.
     */
    private Boolean arItemRateIsFlatRate;
    private Double arItemFlatRateAmount;

    private Double arItemRateMinAmount;
    private Double arItemRateMaxAmount;
    private Double arItemQtyDivisor;
    private String arItemTariffRateDescription;
    private Date arItemTariffRateEffectiveDate;
    private String arItemTariffRateCurrency;
    private String arItemTariffRateContract;
    private Double arItemTariffRateAmount;
	private String arItemTariffRateId;

    /**
     * The audit fields are stored like the rest, and nothing in this class fills them in.
     */
    private Date arItemCreated;
    private String arItemCreator;
    private Date arItemChanged;
    private String arItemChanger;

    /**
     * Reference to the parent archived invoice, held as given, with no check that the invoice
     * lists this item.
     */
    private ArchiveInvoice arItemInvoice;
    /**
     * Raw Set: the compiler checks no element type, so elements read from it come back as Object
     * and need a cast.
     */
    private Set arItemTaxes;

    /* (non-Javadoc)
             * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
             */

    public Serializable getPrimaryKey() {
        // Returns the gkey directly, so the primary key is null until setArItemGkey is called.
        return getArItemGkey();
    }

    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#equals(java.lang.Object)
     */

    public boolean equals(Object rhs) {

        // The same object is always equal to itself, even while its key is still null.
        if(this == rhs) {
            return true;
        }

        Object lhsId = getArItemGkey();
        // An item with a null key equals only itself, so two fresh items whose fields are all
        // alike are still unequal.
        if(lhsId == null) {
            return false;
        }
        // instanceof also rejects a null rhs and accepts any subclass, so a subclass instance with
        // the same key counts as equal.
        if(!(rhs instanceof ArchiveInvoiceItemHbr)) {
            return false;
        }
        ArchiveInvoiceItemHbr that = (ArchiveInvoiceItemHbr)rhs;
        Object rhsId = that.getArItemGkey();
        // Long.equals compares values, so keys 42L and 42L give true, and a null key on the other
        // side gives false.
        return lhsId.equals(rhsId);
    }


    /* (non-Javadoc)
     * @see com.talbero.framework.persistence.HibernatingEntity#hashCode()
     */

    public int hashCode() {
        Object id = getArItemGkey();
        // A key of 42L hashes to 42 through Long.hashCode. With no key the identity hash is used,
        // so the value changes once the key is first set. Equal objects still share a hash,
        // because an item with a null key equals only itself.
        return id == null ?
                System.identityHashCode(this)
                : id.hashCode();
    }

    public Long getArItemGkey() {
        return arItemGkey;
    }

    /**
     * Changing the key changes equals and hashCode. The setter does no check, so if the key
     * changes while the item sits in a hash-based collection, the item stays filed under its old
     * hash.
     */
    public void setArItemGkey(Long arItemGkey) {
        this.arItemGkey = arItemGkey;
    }

    public Date getArItemArchiveDate() {
        return arItemArchiveDate;
    }

    /**
     * Date is mutable and is stored as given, not copied, so later changes to the caller's Date
     * object also change this field.
     */
    public void setArItemArchiveDate(Date arItemArchiveDate) {
        this.arItemArchiveDate = arItemArchiveDate;
    }

    public Long getArItemOriginalGkey() {
        return arItemOriginalGkey;
    }

    public void setArItemOriginalGkey(Long arItemOriginalGkey) {
        this.arItemOriginalGkey = arItemOriginalGkey;
    }

    public ExtractEntityEnum getArItemServiceExtractType() {
        return arItemServiceExtractType;
    }

    public void setArItemServiceExtractType(ExtractEntityEnum arItemServiceExtractType) {
        this.arItemServiceExtractType = arItemServiceExtractType;
    }

    public Long getArItemServiceExtractGkey() {
        return arItemServiceExtractGkey;
    }

    public void setArItemServiceExtractGkey(Long arItemServiceExtractGkey) {
        this.arItemServiceExtractGkey = arItemServiceExtractGkey;
    }

    public String getArItemEventTypeId() {
        return arItemEventTypeId;
    }

    public void setArItemEventTypeId(String arItemEventTypeId) {
        this.arItemEventTypeId = arItemEventTypeId;
    }

    public String getArItemEventEntityId() {
        return arItemEventEntityId;
    }

    public void setArItemEventEntityId(String arItemEventEntityId) {
        this.arItemEventEntityId = arItemEventEntityId;
    }

    public InvoiceItemStatusEnum getArItemStatus() {
        return arItemStatus;
    }

    public void setArItemStatus(InvoiceItemStatusEnum arItemStatus) {
        this.arItemStatus = arItemStatus;
    }

    public Double getArItemAmount() {
        // Returns the boxed value, which may be null. Compare it with equals, not ==, since two
        // Double objects holding the same amount may be distinct.
        return arItemAmount;
    }

    public void setArItemAmount(Double arItemAmount) {
        this.arItemAmount = arItemAmount;
    }

    public Double getArItemQuantity() {
        return arItemQuantity;
    }

    public void setArItemQuantity(Double arItemQuantity) {
        this.arItemQuantity = arItemQuantity;
    }

    public ServiceQuantityUnitEnum getArItemQuantityUnit() {
        return arItemQuantityUnit;
    }

    public void setArItemQuantityUnit(ServiceQuantityUnitEnum arItemQuantityUnit) {
        this.arItemQuantityUnit = arItemQuantityUnit;
    }

    public Double getArItemQuantityBilled() {
        return arItemQuantityBilled;
    }

    public void setArItemQuantityBilled(Double arItemQuantityBilled) {
        this.arItemQuantityBilled = arItemQuantityBilled;
    }

    public Date getArItemFromDate() {
        return arItemFromDate;
    }

    public void setArItemFromDate(Date arItemFromDate) {
        this.arItemFromDate = arItemFromDate;
    }

    public Date getArItemToDate() {
        return arItemToDate;
    }

    public void setArItemToDate(Date arItemToDate) {
        this.arItemToDate = arItemToDate;
    }

    public String getArItemDescription() {
        return arItemDescription;
    }

    public void setArItemDescription(String arItemDescription) {
        this.arItemDescription = arItemDescription;
    }

    public Date getArItemPaidThruDay() {
        return arItemPaidThruDay;
    }

    public void setArItemPaidThruDay(Date arItemPaidThruDay) {
        this.arItemPaidThruDay = arItemPaidThruDay;
    }

    public Date getArItemPrevPaidThruDay() {
        return arItemPrevPaidThruDay;
    }

    public void setArItemPrevPaidThruDay(Date arItemPrevPaidThruDay) {
        this.arItemPrevPaidThruDay = arItemPrevPaidThruDay;
    }

    public String getArItemCustomerTariffId() {
        return arItemCustomerTariffId;
    }

    public void setArItemCustomerTariffId(String arItemCustomerTariffId) {
        this.arItemCustomerTariffId = arItemCustomerTariffId;
    }

    public String getArItemServiceExtractRefId() {
        return arItemServiceExtractRefId;
    }

    public void setArItemServiceExtractRefId(String arItemServiceExtractRefId) {
        this.arItemServiceExtractRefId = arItemServiceExtractRefId;
    }

    public String getArItemNotes() {
        return arItemNotes;
    }

    public void setArItemNotes(String arItemNotes) {
        this.arItemNotes = arItemNotes;
    }

    public Long getArItemExchangeRateGkey() {
        return arItemExchangeRateGkey;
    }

    public void setArItemExchangeRateGkey(Long arItemExchangeRateGkey) {
        this.arItemExchangeRateGkey = arItemExchangeRateGkey;
    }

    public Double getArItemExchangeRateValue() {
        return arItemExchangeRateValue;
    }

    public void setArItemExchangeRateValue(Double arItemExchangeRateValue) {
        this.arItemExchangeRateValue = arItemExchangeRateValue;
    }

    public Long getArItemTariffRateGkey() {
        return arItemTariffRateGkey;
    }

    public void setArItemTariffRateGkey(Long arItemTariffRateGkey) {
        this.arItemTariffRateGkey = arItemTariffRateGkey;
    }

    public Long getArItemRelatedInvDraftNbr() {
        return arItemRelatedInvDraftNbr;
    }

    public void setArItemRelatedInvDraftNbr(Long arItemRelatedInvDraftNbr) {
        this.arItemRelatedInvDraftNbr = arItemRelatedInvDraftNbr;
    }

    public String getArItemGlCode() {
        return arItemGlCode;
    }

    public void setArItemGlCode(String arItemGlCode) {
        this.arItemGlCode = arItemGlCode;
    }

    public Double getArItemTaxTotal() {
        return arItemTaxTotal;
    }

    public void setArItemTaxTotal(Double arItemTaxTotal) {
        this.arItemTaxTotal = arItemTaxTotal;
    }

    public Double getArItemXRateRate() {
        return arItemXRateRate;
    }

    public void setArItemXRateRate(Double arItemXRateRate) {
        this.arItemXRateRate = arItemXRateRate;
    }

    public Double getArItemRateBilled() {
        return arItemRateBilled;
    }

    public void setArItemRateBilled(Double arItemRateBilled) {
        this.arItemRateBilled = arItemRateBilled;
    }

    public Boolean getArItemRateIsFlatRate() {
        return arItemRateIsFlatRate;
    }

    public void setArItemRateIsFlatRate(Boolean arItemRateIsFlatRate) {
        // Stores null as it is; no default of false is applied.
        this.arItemRateIsFlatRate = arItemRateIsFlatRate;
    }

    public Double getArItemFlatRateAmount() {
        return arItemFlatRateAmount;
    }

    public void setArItemFlatRateAmount(Double arItemFlatRateAmount) {
        this.arItemFlatRateAmount = arItemFlatRateAmount;
    }

    public Double getArItemRateMinAmount() {
        return arItemRateMinAmount;
    }

    public void setArItemRateMinAmount(Double arItemRateMinAmount) {
        this.arItemRateMinAmount = arItemRateMinAmount;
    }

    public Double getArItemRateMaxAmount() {
        return arItemRateMaxAmount;
    }

    public void setArItemRateMaxAmount(Double arItemRateMaxAmount) {
        this.arItemRateMaxAmount = arItemRateMaxAmount;
    }

    public Double getArItemQtyDivisor() {
        return arItemQtyDivisor;
    }

    public void setArItemQtyDivisor(Double arItemQtyDivisor) {
        this.arItemQtyDivisor = arItemQtyDivisor;
    }

    public String getArItemTariffRateDescription() {
        return arItemTariffRateDescription;
    }

    public void setArItemTariffRateDescription(String arItemTariffRateDescription) {
        this.arItemTariffRateDescription = arItemTariffRateDescription;
    }

    public Date getArItemTariffRateEffectiveDate() {
        return arItemTariffRateEffectiveDate;
    }

    public void setArItemTariffRateEffectiveDate(Date arItemTariffRateEffectiveDate) {
        this.arItemTariffRateEffectiveDate = arItemTariffRateEffectiveDate;
    }

    public String getArItemTariffRateCurrency() {
        return arItemTariffRateCurrency;
    }

    public void setArItemTariffRateCurrency(String arItemTariffRateCurrency) {
        this.arItemTariffRateCurrency = arItemTariffRateCurrency;
    }

    public String getArItemTariffRateContract() {
        return arItemTariffRateContract;
    }

    public void setArItemTariffRateContract(String arItemTariffRateContract) {
        this.arItemTariffRateContract = arItemTariffRateContract;
    }

    public Double getArItemTariffRateAmount() {
        return arItemTariffRateAmount;
    }

    public void setArItemTariffRateAmount(Double arItemTariffRateAmount) {
        this.arItemTariffRateAmount = arItemTariffRateAmount;
    }

    public String getArItemTariffRateId() {
        return arItemTariffRateId;
    }

    public void setArItemTariffRateId(String arItemTariffRateId) {
        this.arItemTariffRateId = arItemTariffRateId;
    }

    public Date getArItemCreated() {
        return arItemCreated;
    }

    public void setArItemCreated(Date arItemCreated) {
        // The setter keeps whatever is passed, including null.
        this.arItemCreated = arItemCreated;
    }

    public String getArItemCreator() {
        return arItemCreator;
    }

    public void setArItemCreator(String arItemCreator) {
        this.arItemCreator = arItemCreator;
    }

    public Date getArItemChanged() {
        return arItemChanged;
    }

    public void setArItemChanged(Date arItemChanged) {
        this.arItemChanged = arItemChanged;
    }

    public String getArItemChanger() {
        return arItemChanger;
    }

    public void setArItemChanger(String arItemChanger) {
        this.arItemChanger = arItemChanger;
    }

    public ArchiveInvoice getArItemInvoice() {
        return arItemInvoice;
    }

    public void setArItemInvoice(ArchiveInvoice arItemInvoice) {
        // Sets only this side of the link; the invoice's own collections are not touched here.
        this.arItemInvoice = arItemInvoice;
    }

    public Set getArItemTaxes() {
        // Returns the held set itself, so adding or removing elements through it changes this
        // entity's taxes.
        return arItemTaxes;
    }

    public void setArItemTaxes(Set arItemTaxes) {
        // Keeps the caller's set object, so later changes to that set show through this entity.
        this.arItemTaxes = arItemTaxes;
    }
}
