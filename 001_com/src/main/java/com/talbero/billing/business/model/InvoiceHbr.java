package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.InvoiceStatusEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * This class models all persistent fields for invoices. This table stores invoice
 * notes and basic information like currency, invoice type, invoice status etc.
 */
public abstract class InvoiceHbr extends HibernatingEntity implements Serializable {
    /**
     * The primary key is null until invoiceGkey is assigned, so it cannot yet identify a new
     * instance.
     */
    public Serializable getPrimaryKey() {
        return getInvoiceGkey();
    } // getPrimaryKey

    /**
     * Equality rests only on invoiceGkey. Two instances with the same non-null key are equal
     * whatever their other fields hold, and an instance without a key equals only itself.
     */
    public boolean equals(Object o) {
        // The identity check comes before the key test so that an instance with no key still
        // equals itself, as the equals contract requires. Moving it below the null check would
        // make a fresh instance unequal to itself.
        if (this == o) {
            return true;
        }

        // The key is read through the getter, not the field, so a subclass that overrides
        // getInvoiceGkey is compared by the value the getter returns.
        Object id = getInvoiceGkey();
        // With no key, this instance cannot match any other one, so two unkeyed invoices with
        // identical contents stay unequal.
        if (id == null) {
            return false;
        }

        // An instanceof test rather than a class comparison lets instances of different subclasses
        // of InvoiceHbr be equal when their keys match. It also yields false when o is null.
        if (!(o instanceof InvoiceHbr)) {
            return false;
        }

        InvoiceHbr that = (InvoiceHbr) o;

        // The other key is also read through its getter, which keeps the comparison symmetric.
        // When the other instance has no key, id.equals(null) gives false.
        return id.equals(that.getInvoiceGkey());
    }

    /**
     * This must stay consistent with equals. It hashes exactly the value equals compares, and
     * falls back to identity in the same case where equals does.
     */
    public int hashCode() {
        Object id = getInvoiceGkey();

        // Without a key, equals matches only the same instance, so the identity hash keeps equal
        // objects with equal hashes. The hash changes once the key is set, so an instance put into
        // a hash-based set or map before that point will not be found there afterwards.
        if (id == null) {
            return System.identityHashCode(this);
        }

        // For example, two instances that both hold key 42L return the same hash as
        // Long.valueOf(42L), which is 42.
        return id.hashCode();
    }

    /**
     * @return Returns the invoiceGkey.
     */
    public Long getInvoiceGkey() {
        // This returns null until a key is assigned. Both equals and hashCode read the key through
        // this getter, so an override changes how instances compare and hash.
        return invoiceGkey;
    }

    /**
     * @param invoiceGkey The invoiceGkey to set.
     */
    protected void setInvoiceGkey(Long invoiceGkey) {
        // The setters in this class are protected, so only subclasses and classes in this package
        // can change the persistent fields directly. Changing the key while the instance sits in a
        // hash-based collection moves its hash; see hashCode.
        this.invoiceGkey = invoiceGkey;
    }

    /**
     * @return Returns the invoiceDraftNbr.
     */
    public Long getInvoiceDraftNbr() {
        return invoiceDraftNbr;
    }

    /**
     * @param invoiceDraftNbr The invoiceDraftNbr to set.
     */
    protected void setInvoiceDraftNbr(Long invoiceDraftNbr) {
        this.invoiceDraftNbr = invoiceDraftNbr;
    }

    /**
     * @return Returns the invoiceFinalNbr.
     */
    public String getInvoiceFinalNbr() {
        return invoiceFinalNbr;
    }

    /**
     * @param invoiceFinalNbr The invoiceFinalNbr to set.
     */
    protected void setInvoiceFinalNbr(String invoiceFinalNbr) {
        this.invoiceFinalNbr = invoiceFinalNbr;
    }

    /**
     * @return Returns the invoiceStatus.
     */
    public InvoiceStatusEnum getInvoiceStatus() {
        return invoiceStatus;
    }

    /**
     * @param invoiceStatus The invoiceStatus to set.
     */
    protected void setInvoiceStatus(InvoiceStatusEnum invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * @return Returns the invoiceFinalizedDate.
     */
    public Date getInvoiceFinalizedDate() {
        // The stored Date object is returned itself, not a copy, so a caller that mutates it also
        // changes this invoice's value. The same holds for every Date getter in this class.
        return invoiceFinalizedDate;
    }

    /**
     * @param invoiceFinalizedDate The invoiceFinalizedDate to set.
     */
    protected void setInvoiceFinalizedDate(Date invoiceFinalizedDate) {
        // The caller's Date is stored as passed. Mutating it afterwards changes the value held
        // here, and the same holds for every Date setter in this class.
        this.invoiceFinalizedDate = invoiceFinalizedDate;
    }

    /**
     * @return Returns the invoiceRevenueMonth.
     */
    public String getInvoiceRevenueMonth() {
        return invoiceRevenueMonth;
    }

    /**
     * @param invoiceRevenueMonth The invoiceRevenueMonth to set.
     */
    protected void setInvoiceRevenueMonth(String invoiceRevenueMonth) {
        this.invoiceRevenueMonth = invoiceRevenueMonth;
    }

    /**
     * @return Returns the invoiceEffectiveDate.
     */
    public Date getInvoiceEffectiveDate() {
        return invoiceEffectiveDate;
    }

    /**
     * @param invoiceEffectiveDate The invoiceEffectiveDate to set.
     */
    protected void setInvoiceEffectiveDate(Date invoiceEffectiveDate) {
        this.invoiceEffectiveDate = invoiceEffectiveDate;
    }

    /**
     * @return Returns the invoiceCurrencyEffectiveDate.
     */
    public Date getInvoiceCurrencyEffectiveDate() {
        return invoiceCurrencyEffectiveDate;
    }

    /**
     * @param invoiceCurrencyEffectiveDate The invoiceCurrencyEffectiveDate to set.
     */
    protected void setInvoiceCurrencyEffectiveDate(Date invoiceCurrencyEffectiveDate) {
        this.invoiceCurrencyEffectiveDate = invoiceCurrencyEffectiveDate;
    }

    /**
     * @return Returns the invoiceInterfaceId.
     */
    public String getInvoiceInterfaceId() {
        return invoiceInterfaceId;
    }

    /**
     * @param invoiceInterfaceId The invoiceInterfaceId to set.
     */
    protected void setInvoiceInterfaceId(String invoiceInterfaceId) {
        this.invoiceInterfaceId = invoiceInterfaceId;
    }

    /**
     * @return Returns the invoiceNotes.
     */
    public String getInvoiceNotes() {
        return invoiceNotes;
    }

    /**
     * @param invoiceNotes The invoiceNotes to set.
     */
    protected void setInvoiceNotes(String invoiceNotes) {
        this.invoiceNotes = invoiceNotes;
    }

    /**
     * @return Returns the invoiceCustomerReference.
     */
    public String getInvoiceCustomerReference() {
        return invoiceCustomerReference;
    }

    /**
     * @param invoiceCustomerReference The invoiceCustomerReference to set.
     */
    protected void setInvoiceCustomerReference(String invoiceCustomerReference) {
        this.invoiceCustomerReference = invoiceCustomerReference;
    }

    /**
     * @return Returns the invoiceDueDate.
     */
    public Date getInvoiceDueDate() {
        return invoiceDueDate;
    }

    /**
     * @param invoiceDueDate The invoiceDueDate to set.
     */
    protected void setInvoiceDueDate(Date invoiceDueDate) {
        this.invoiceDueDate = invoiceDueDate;
    }

    /**
     * @return Returns the invoicePaidInFull.
     */
    public Boolean getInvoicePaidInFull() {
        // This returns a Boolean, not a boolean, so the value can be null as well as true or
        // false. Callers that unbox it must handle null first.
        return invoicePaidInFull;
    }

    /**
     * @param invoicePaidInFull The invoicePaidInFull to set.
     */
    protected void setInvoicePaidInFull(Boolean invoicePaidInFull) {
        this.invoicePaidInFull = invoicePaidInFull;
    }

    /**
     * @return Returns the invoiceDiscardNotes.
     */
    public String getInvoiceDiscardNotes() {
        return invoiceDiscardNotes;
    }

    /**
     * @param invoiceDiscardNotes The invoiceDiscardNotes to set.
     */
    protected void setInvoiceDiscardNotes(String invoiceDiscardNotes) {
        this.invoiceDiscardNotes = invoiceDiscardNotes;
    }

    /**
     * @return Returns the invoiceFlexString01.
     */
    public String getInvoiceFlexString01() {
        return invoiceFlexString01;
    }

    /**
     * @param invoiceFlexString01 The invoiceFlexString01 to set.
     */
    protected void setInvoiceFlexString01(String invoiceFlexString01) {
        this.invoiceFlexString01 = invoiceFlexString01;
    }

    /**
     * @return Returns the invoiceFlexString02.
     */
    public String getInvoiceFlexString02() {
        return invoiceFlexString02;
    }

    /**
     * @param invoiceFlexString02 The invoiceFlexString02 to set.
     */
    protected void setInvoiceFlexString02(String invoiceFlexString02) {
        this.invoiceFlexString02 = invoiceFlexString02;
    }

    /**
     * @return Returns the invoiceFlexString03.
     */
    public String getInvoiceFlexString03() {
        return invoiceFlexString03;
    }

    /**
     * @param invoiceFlexString03 The invoiceFlexString03 to set.
     */
    protected void setInvoiceFlexString03(String invoiceFlexString03) {
        this.invoiceFlexString03 = invoiceFlexString03;
    }

    /**
     * @return Returns the invoiceFlexString04.
     */
    public String getInvoiceFlexString04() {
        return invoiceFlexString04;
    }

    /**
     * @param invoiceFlexString04 The invoiceFlexString04 to set.
     */
    protected void setInvoiceFlexString04(String invoiceFlexString04) {
        this.invoiceFlexString04 = invoiceFlexString04;
    }

    /**
     * @return Returns the invoiceFlexString05.
     */
    public String getInvoiceFlexString05() {
        return invoiceFlexString05;
    }

    /**
     * @param invoiceFlexString05 The invoiceFlexString05 to set.
     */
    protected void setInvoiceFlexString05(String invoiceFlexString05) {
        this.invoiceFlexString05 = invoiceFlexString05;
    }

    /**
     * @return Returns the invoiceFlexString06.
     */
    public String getInvoiceFlexString06() {
        return invoiceFlexString06;
    }

    /**
     * @param invoiceFlexString06 The invoiceFlexString06 to set.
     */
    protected void setInvoiceFlexString06(String invoiceFlexString06) {
        this.invoiceFlexString06 = invoiceFlexString06;
    }

    /**
     * @return Returns the invoiceFlexString07.
     */
    public String getInvoiceFlexString07() {
        return invoiceFlexString07;
    }

    /**
     * @param invoiceFlexString07 The invoiceFlexString07 to set.
     */
    protected void setInvoiceFlexString07(String invoiceFlexString07) {
        this.invoiceFlexString07 = invoiceFlexString07;
    }

    /**
     * @return Returns the invoiceFlexString08.
     */
    public String getInvoiceFlexString08() {
        return invoiceFlexString08;
    }

    /**
     * @param invoiceFlexString08 The invoiceFlexString08 to set.
     */
    protected void setInvoiceFlexString08(String invoiceFlexString08) {
        this.invoiceFlexString08 = invoiceFlexString08;
    }

    /**
     * @return Returns the invoiceFlexString09.
     */
    public String getInvoiceFlexString09() {
        return invoiceFlexString09;
    }

    /**
     * @param invoiceFlexString09 The invoiceFlexString09 to set.
     */
    protected void setInvoiceFlexString09(String invoiceFlexString09) {
        this.invoiceFlexString09 = invoiceFlexString09;
    }

    /**
     * @return Returns the invoiceFlexString10.
     */
    public String getInvoiceFlexString10() {
        return invoiceFlexString10;
    }

    /**
     * @param invoiceFlexString10 The invoiceFlexString10 to set.
     */
    protected void setInvoiceFlexString10(String invoiceFlexString10) {
        this.invoiceFlexString10 = invoiceFlexString10;
    }

    /**
     * @return Returns the invoiceFlexDate01.
     */
    public Date getInvoiceFlexDate01() {
        return invoiceFlexDate01;
    }

    /**
     * @param invoiceFlexDate01 The invoiceFlexDate01 to set.
     */
    protected void setInvoiceFlexDate01(Date invoiceFlexDate01) {
        this.invoiceFlexDate01 = invoiceFlexDate01;
    }

    /**
     * @return Returns the invoiceFlexDate02.
     */
    public Date getInvoiceFlexDate02() {
        return invoiceFlexDate02;
    }

    /**
     * @param invoiceFlexDate02 The invoiceFlexDate02 to set.
     */
    protected void setInvoiceFlexDate02(Date invoiceFlexDate02) {
        this.invoiceFlexDate02 = invoiceFlexDate02;
    }

    /**
     * @return Returns the invoiceFlexDate03.
     */
    public Date getInvoiceFlexDate03() {
        return invoiceFlexDate03;
    }

    /**
     * @param invoiceFlexDate03 The invoiceFlexDate03 to set.
     */
    protected void setInvoiceFlexDate03(Date invoiceFlexDate03) {
        this.invoiceFlexDate03 = invoiceFlexDate03;
    }

    /**
     * @return Returns the invoiceFlexDate04.
     */
    public Date getInvoiceFlexDate04() {
        return invoiceFlexDate04;
    }

    /**
     * @param invoiceFlexDate04 The invoiceFlexDate04 to set.
     */
    protected void setInvoiceFlexDate04(Date invoiceFlexDate04) {
        this.invoiceFlexDate04 = invoiceFlexDate04;
    }

    /**
     * @return Returns the invoiceFlexDate05.
     */
    public Date getInvoiceFlexDate05() {
        return invoiceFlexDate05;
    }

    /**
     * @param invoiceFlexDate05 The invoiceFlexDate05 to set.
     */
    protected void setInvoiceFlexDate05(Date invoiceFlexDate05) {
        this.invoiceFlexDate05 = invoiceFlexDate05;
    }

    /**
     * @return Returns the invoiceFlexLong01.
     */
    public Long getInvoiceFlexLong01() {
        return invoiceFlexLong01;
    }

    /**
     * @param invoiceFlexLong01 The invoiceFlexLong01 to set.
     */
    protected void setInvoiceFlexLong01(Long invoiceFlexLong01) {
        this.invoiceFlexLong01 = invoiceFlexLong01;
    }

    /**
     * @return Returns the invoiceFlexLong02.
     */
    public Long getInvoiceFlexLong02() {
        return invoiceFlexLong02;
    }

    /**
     * @param invoiceFlexLong02 The invoiceFlexLong02 to set.
     */
    protected void setInvoiceFlexLong02(Long invoiceFlexLong02) {
        this.invoiceFlexLong02 = invoiceFlexLong02;
    }

    /**
     * @return Returns the invoiceFlexLong03.
     */
    public Long getInvoiceFlexLong03() {
        return invoiceFlexLong03;
    }

    /**
     * @param invoiceFlexLong03 The invoiceFlexLong03 to set.
     */
    protected void setInvoiceFlexLong03(Long invoiceFlexLong03) {
        this.invoiceFlexLong03 = invoiceFlexLong03;
    }

    /**
     * @return Returns the invoiceFlexLong04.
     */
    public Long getInvoiceFlexLong04() {
        return invoiceFlexLong04;
    }

    /**
     * @param invoiceFlexLong04 The invoiceFlexLong04 to set.
     */
    protected void setInvoiceFlexLong04(Long invoiceFlexLong04) {
        this.invoiceFlexLong04 = invoiceFlexLong04;
    }

    /**
     * @return Returns the invoiceFlexLong05.
     */
    public Long getInvoiceFlexLong05() {
        return invoiceFlexLong05;
    }

    /**
     * @param invoiceFlexLong05 The invoiceFlexLong05 to set.
     */
    protected void setInvoiceFlexLong05(Long invoiceFlexLong05) {
        this.invoiceFlexLong05 = invoiceFlexLong05;
    }

    /**
     * @return Returns the invoiceKeyWord1.
     */
    public String getInvoiceKeyWord1() {
        return invoiceKeyWord1;
    }

    /**
     * @param invoiceKeyWord1 The invoiceKeyWord1 to set.
     */
    protected void setInvoiceKeyWord1(String invoiceKeyWord1) {
        this.invoiceKeyWord1 = invoiceKeyWord1;
    }

    /**
     * @return Returns the invoiceKeyWord2.
     */
    public String getInvoiceKeyWord2() {
        return invoiceKeyWord2;
    }

    /**
     * @param invoiceKeyWord2 The invoiceKeyWord2 to set.
     */
    protected void setInvoiceKeyWord2(String invoiceKeyWord2) {
        this.invoiceKeyWord2 = invoiceKeyWord2;
    }

    /**
     * @return Returns the invoiceKeyWord3.
     */
    public String getInvoiceKeyWord3() {
        return invoiceKeyWord3;
    }

    /**
     * @param invoiceKeyWord3 The invoiceKeyWord3 to set.
     */
    protected void setInvoiceKeyWord3(String invoiceKeyWord3) {
        this.invoiceKeyWord3 = invoiceKeyWord3;
    }

    /**
     * @return Returns the invoiceContactName.
     */
    public String getInvoiceContactName() {
        return invoiceContactName;
    }

    /**
     * @param invoiceContactName The invoiceContactName to set.
     */
    protected void setInvoiceContactName(String invoiceContactName) {
        this.invoiceContactName = invoiceContactName;
    }

    /**
     * @return Returns the invoiceAddressLine1.
     */
    public String getInvoiceAddressLine1() {
        return invoiceAddressLine1;
    }

    /**
     * @param invoiceAddressLine1 The invoiceAddressLine1 to set.
     */
    protected void setInvoiceAddressLine1(String invoiceAddressLine1) {
        this.invoiceAddressLine1 = invoiceAddressLine1;
    }

    /**
     * @return Returns the invoiceAddressLine2.
     */
    public String getInvoiceAddressLine2() {
        return invoiceAddressLine2;
    }

    /**
     * @param invoiceAddressLine2 The invoiceAddressLine2 to set.
     */
    protected void setInvoiceAddressLine2(String invoiceAddressLine2) {
        this.invoiceAddressLine2 = invoiceAddressLine2;
    }

    /**
     * @return Returns the invoiceAddressLine3.
     */
    public String getInvoiceAddressLine3() {
        return invoiceAddressLine3;
    }

    /**
     * @param invoiceAddressLine3 The invoiceAddressLine3 to set.
     */
    protected void setInvoiceAddressLine3(String invoiceAddressLine3) {
        this.invoiceAddressLine3 = invoiceAddressLine3;
    }

    /**
     * @return Returns the invoiceCity.
     */
    public String getInvoiceCity() {
        return invoiceCity;
    }

    /**
     * @param invoiceCity The invoiceCity to set.
     */
    protected void setInvoiceCity(String invoiceCity) {
        this.invoiceCity = invoiceCity;
    }

    /**
     * @return Returns the invoiceMailCode.
     */
    public String getInvoiceMailCode() {
        return invoiceMailCode;
    }

    /**
     * @param invoiceMailCode The invoiceMailCode to set.
     */
    protected void setInvoiceMailCode(String invoiceMailCode) {
        this.invoiceMailCode = invoiceMailCode;
    }

    /**
     * @return Returns the invoiceEmailAddress.
     */
    public String getInvoiceEmailAddress() {
        return invoiceEmailAddress;
    }

    /**
     * @param invoiceEmailAddress The invoiceEmailAddress to set.
     */
    protected void setInvoiceEmailAddress(String invoiceEmailAddress) {
        this.invoiceEmailAddress = invoiceEmailAddress;
    }

    /**
     * @return Returns the invoiceCreated.
     */
    public Date getInvoiceCreated() {
        return invoiceCreated;
    }

    /**
     * @param invoiceCreated The invoiceCreated to set.
     */
    protected void setInvoiceCreated(Date invoiceCreated) {
        this.invoiceCreated = invoiceCreated;
    }

    /**
     * @return Returns the invoiceCreator.
     */
    public String getInvoiceCreator() {
        return invoiceCreator;
    }

    /**
     * @param invoiceCreator The invoiceCreator to set.
     */
    protected void setInvoiceCreator(String invoiceCreator) {
        this.invoiceCreator = invoiceCreator;
    }

    /**
     * @return Returns the invoiceChanged.
     */
    public Date getInvoiceChanged() {
        return invoiceChanged;
    }

    /**
     * @param invoiceChanged The invoiceChanged to set.
     */
    protected void setInvoiceChanged(Date invoiceChanged) {
        this.invoiceChanged = invoiceChanged;
    }

    /**
     * @return Returns the invoiceChanger.
     */
    public String getInvoiceChanger() {
        return invoiceChanger;
    }

    /**
     * @param invoiceChanger The invoiceChanger to set.
     */
    protected void setInvoiceChanger(String invoiceChanger) {
        this.invoiceChanger = invoiceChanger;
    }

    /**
     * @return Returns the invoiceContract.
     */
    public Contract getInvoiceContract() {
        return invoiceContract;
    }

    /**
     * @param invoiceContract The invoiceContract to set.
     */
    protected void setInvoiceContract(Contract invoiceContract) {
        this.invoiceContract = invoiceContract;
    }

    /**
     * @return Returns the invoicePayeeCustomer.
     */
    public Customer getInvoicePayeeCustomer() {
        return invoicePayeeCustomer;
    }

    /**
     * @param invoicePayeeCustomer The invoicePayeeCustomer to set.
     */
    protected void setInvoicePayeeCustomer(Customer invoicePayeeCustomer) {
        this.invoicePayeeCustomer = invoicePayeeCustomer;
    }

    /**
     * @return Returns the invoiceContractCustomer.
     */
    public Customer getInvoiceContractCustomer() {
        return invoiceContractCustomer;
    }

    /**
     * @param invoiceContractCustomer The invoiceContractCustomer to set.
     */
    protected void setInvoiceContractCustomer(Customer invoiceContractCustomer) {
        this.invoiceContractCustomer = invoiceContractCustomer;
    }

    /**
     * @return Returns the invoiceInvoiceType.
     */
    public InvoiceType getInvoiceInvoiceType() {
        return invoiceInvoiceType;
    }

    /**
     * @param invoiceInvoiceType The invoiceInvoiceType to set.
     */
    protected void setInvoiceInvoiceType(InvoiceType invoiceInvoiceType) {
        this.invoiceInvoiceType = invoiceInvoiceType;
    }

    /**
     * @return Returns the invoiceCurrency.
     */
    public Currency getInvoiceCurrency() {
        return invoiceCurrency;
    }

    /**
     * @param invoiceCurrency The invoiceCurrency to set.
     */
    protected void setInvoiceCurrency(Currency invoiceCurrency) {
        this.invoiceCurrency = invoiceCurrency;
    }

    /**
     * @return Returns the invoiceFacility.
     */
    public Facility getInvoiceFacility() {
        return invoiceFacility;
    }

    /**
     * @param invoiceFacility The invoiceFacility to set.
     */
    protected void setInvoiceFacility(Facility invoiceFacility) {
        this.invoiceFacility = invoiceFacility;
    }

    /**
     * @return Returns the invoiceParentInvoice.
     */
    public Invoice getInvoiceParentInvoice() {
        return invoiceParentInvoice;
    }

    /**
     * @param invoiceParentInvoice The invoiceParentInvoice to set.
     */
    protected void setInvoiceParentInvoice(Invoice invoiceParentInvoice) {
        this.invoiceParentInvoice = invoiceParentInvoice;
    }

    /**
     * @return Returns the invoiceState.
     */
    public RefState getInvoiceState() {
        return invoiceState;
    }

    /**
     * @param invoiceState The invoiceState to set.
     */
    protected void setInvoiceState(RefState invoiceState) {
        this.invoiceState = invoiceState;
    }

    /**
     * @return Returns the invoiceCountry.
     */
    public RefCountry getInvoiceCountry() {
        return invoiceCountry;
    }

    /**
     * @param invoiceCountry The invoiceCountry to set.
     */
    protected void setInvoiceCountry(RefCountry invoiceCountry) {
        this.invoiceCountry = invoiceCountry;
    }

    /**
     * Gets invoiceItems Set.
     * @return Set
     */
    public Set getInvoiceInvoiceItems() {
        // The stored set itself is returned, not a copy, so adding or removing through it changes
        // this invoice's relationship directly. The same holds for every Set getter below. The
        // sets are raw, so element types are not checked at compile time.
        return invoiceInvoiceItems;
    }

    /**
     * Sets invoiceItems Set.
     * @param invoiceItems
     */
    protected void setInvoiceInvoiceItems(Set invoiceItems) {
        // The given set is kept as it is, without a copy. Later changes the caller makes to it
        // show up on this invoice, and the same holds for every Set setter below.
        this.invoiceInvoiceItems = invoiceItems;
    }

    /**
     * Gets discounts Set.
     * @return Set
     */
    public Set getInvoiceDiscounts() {
        return invoiceDiscounts;
    }

    /**
     * Sets discounts Set.
     * @param discounts
     */
    protected void setInvoiceDiscounts(Set discounts) {
        this.invoiceDiscounts = discounts;
    }

    /**
     * Gets payment items set.
     * @return Set
     */
    public Set getInvoicePaymentItems() {
        return invoicePaymentItems;
    }

    /**
     * Sets payment items set.
     * @param paymentItems
     */
    protected void setInvoicePaymentItems(Set paymentItems) {
        this.invoicePaymentItems = paymentItems;
    }

    /**
     * @return Returns the credits.
     */
    public Set getInvoiceCredits() {
        return invoiceCredits;
    }

    /**
     * @param credits The credits to set.
     */
    protected void setInvoiceCredits(Set credits) {
        this.invoiceCredits = credits;
    }

    /**
     * @return The parmValues.
     */
    public Set getInvoiceParmValues() {
        return invoiceParmValues;
    }

    /**
     * @param parmValues The parmValues to set.
     */
    protected void setInvoiceParmValues(Set parmValues) {
        this.invoiceParmValues = parmValues;
    }

    /**
     *
     * @return InvoiceMessages with invoice.
     */
    public Set getInvoiceMessages() {
        return InvoiceMessages;
    }

    /**
     *
     * @param messages The InvoiceMessages to set.
     */
    protected void setInvoiceMessages(Set messages) {
        this.InvoiceMessages = messages;
    }

    /**
     * This is the only field that takes part in equals and hashCode. It stays null until it is
     * assigned through the protected setter.
     */
    private Long            invoiceGkey;

    //Draft Invoice Nbr
    private Long            invoiceDraftNbr;

    //Final Invoice Nbr
    private String          invoiceFinalNbr;

    //Mapped to Java enumeration InvoiceStatusEnum
    private InvoiceStatusEnum invoiceStatus;

    private Date             invoiceFinalizedDate;

    private String          invoiceRevenueMonth;

    private Date            invoiceEffectiveDate;

    private Date            invoiceCurrencyEffectiveDate;

    private String          invoiceInterfaceId;

    private String          invoiceNotes;

    private String          invoiceCustomerReference;

    private Date             invoiceDueDate;

    private Boolean           invoicePaidInFull;

    private String          invoiceDiscardNotes;

    //Flex Strings
    private String          invoiceFlexString01;
    private String          invoiceFlexString02;
    private String          invoiceFlexString03;
    private String          invoiceFlexString04;
    private String          invoiceFlexString05;
    private String          invoiceFlexString06;
    private String          invoiceFlexString07;
    private String          invoiceFlexString08;
    private String          invoiceFlexString09;
    private String          invoiceFlexString10;

    //Flex Dates
    private Date             invoiceFlexDate01;
    private Date             invoiceFlexDate02;
    private Date             invoiceFlexDate03;
    private Date             invoiceFlexDate04;
    private Date             invoiceFlexDate05;

    //Flex Longs
    private Long            invoiceFlexLong01;
    private Long            invoiceFlexLong02;
    private Long            invoiceFlexLong03;
    private Long            invoiceFlexLong04;
    private Long            invoiceFlexLong05;

    private String          invoiceKeyWord1;
    private String          invoiceKeyWord2;
    private String          invoiceKeyWord3;

    //Contact Name from the Invoice Address
    private String          invoiceContactName;

    //Address Line1 from the Invoice Address
    private String          invoiceAddressLine1;

    //Address Line2 from the Invoice Address
    private String          invoiceAddressLine2;

    //Address Line3 from the Invoice Address
    private String          invoiceAddressLine3;

    //City from the Invoice Address
    private String          invoiceCity;

    //Mail Code from the Invoice Address
    private String          invoiceMailCode;

    //Email Address from the Invoice Address
    private String          invoiceEmailAddress;

    private Date            invoiceCreated;
    private String          invoiceCreator;
    private Date            invoiceChanged;
    private String          invoiceChanger;

    /**
     * None of these references take part in equals or hashCode. Two instances with the same key
     * are equal even when they point at different contracts, customers or currencies.
     */
    private Contract        invoiceContract;
    private Customer        invoicePayeeCustomer;
    private Customer        invoiceContractCustomer;
    private InvoiceType     invoiceInvoiceType;
    private Currency        invoiceCurrency;
    private Facility        invoiceFacility;
    /**
     * This parent link does not take part in equals or hashCode, which compare only keys.
     */
    private Invoice         invoiceParentInvoice;
    private RefState        invoiceState;
    private RefCountry      invoiceCountry;

    //Relationship with items for an invoice
    private Set invoiceInvoiceItems;

    //Relationship with discounts for an invoice
    private Set invoiceDiscounts;

    //Relationship with payments for an invoice
    private Set invoicePaymentItems;

    //Relationship with credits on an invoice
    private Set invoiceCredits;

    //Relationship with all parameters for an invoice
    private Set invoiceParmValues;

    //Relationship with all messages for an invoice
    private Set InvoiceMessages;
}
