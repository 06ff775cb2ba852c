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
 *  This is an object that contains all the data from the ArInvoice table.
 */
public abstract class ArchiveInvoiceHbr extends HibernatingEntity implements Serializable {


        // This is the primary key of the Invoice table.
        private Long arInvoiceGkey;
        private Date arInvoiceArchiveDate;
        /**
         * This is a value separate from arInvoiceGkey. Equality and hashing ignore it, so two
         * records with the same original key but different keys are not equal.
         */
        private Long arInvoiceOriginalGkey;
        private Long arInvoiceDraftNbr;
        private String arInvoiceFinalNbr;

        /**
         * Status is stored as given. No transition between status values is checked here.
         */
        private com.talbero.billing.business.atoms.InvoiceStatusEnum arInvoiceStatus;
        private Date arInvoiceFinalizedDate;
        /**
         * Held as free text. This class applies no month format or range check.
         */
        private String arInvoiceRevenueMonth;
        private Date arInvoiceEffectiveDate;
        private Date arInvoiceCurrencyEffectiveDate;
        private String arInvoiceInterfaceId;
        private String arInvoiceNotes;
        private String arInvoiceCustomerReference;

        private Date arInvoiceDueDate;
        /**
         * Boolean rather than boolean, so null is a third state distinct from false.
         */
        private Boolean arInvoicePaidInFull;
        private String arInvoiceDiscardNotes;
        private String arInvoiceFlexString01;
        private String arInvoiceFlexString02;
        private String arInvoiceFlexString03;
        private String arInvoiceFlexString04;
        private String arInvoiceFlexString05;
        private String arInvoiceFlexString06;
        private String arInvoiceFlexString07;
        private String arInvoiceFlexString08;
        private String arInvoiceFlexString09;
        private String arInvoiceFlexString10;
        private Date arInvoiceFlexDate01;
        private Date arInvoiceFlexDate02;
        private Date arInvoiceFlexDate03;
        private Date arInvoiceFlexDate04;
        private Date arInvoiceFlexDate05;
        private Long arInvoiceFlexLong01;
        private Long arInvoiceFlexLong02;
        private Long arInvoiceFlexLong03;
        private Long arInvoiceFlexLong04;
        private Long arInvoiceFlexLong05;

        private String arInvoiceKeyWord1;
        private String arInvoiceKeyWord2;
        private String arInvoiceKeyWord3;

        /**
         * Each related record is kept as a plain Gkey and Id pair, not as an object reference.
         * Setting one of the pair never updates the other, and nothing here checks that they
         * agree.
         */
        private Long arInvoiceContractGkey;
        private String arInvoiceContractId;
        private Long arInvoicePayeeCustomerGkey;
        private String arInvoicePayeeCustomerId;
        private Long arInvoiceContractCustomerGkey;
        private String arInvoiceContractCustomerId;
        private Long arInvoiceInvoiceTypeGkey;
        private String arInvoiceInvoiceTypeId;
        private Long arInvoiceCurrencyGkey;
        private String arInvoiceCurrencyId;

        private String arInvoiceContactName;
        private String arInvoiceAddressLine1;
        private String arInvoiceAddressLine2;
        private String arInvoiceAddressLine3;
        private String arInvoiceCity;
        private String arInvoiceMailCode;
        private String arInvoiceEmailAddress;

        /**
         * May be null, which is distinct from false.
         */
        private Boolean arIsInvoiceMerged;

        // total values from each section
        private  Double arInvoiceTotalCharges;
        /**
         * All totals are boxed Doubles and may be null. The class stores each one as given and
         * never recomputes any total from the others or from the item sets.
         */
        private  Double arInvoiceTotalDiscounts;
        private  Double arInvoiceTotalTaxes;
        private  Double arInvoiceTotalTotal;
        private  Double arInvoiceTotalCredits;
        private  Double arInvoiceTotalCreditTaxes;
        private  Double arInvoiceTotalPaid;
        private  Double arInvoiceTotalOwed;
        /**
         * Held alongside arInvoiceTotalTotal, and each is set independently. Setting one does not
         * update the other.
         */
        private  Double arInvoiceTotalTotalUnRounded;


        private Date arInvoiceCreated;
        private String arInvoiceCreator;
        private Date arInvoiceChanged;
        private String arInvoiceChanger;

        /**
         * These are object references, unlike the Gkey and Id pairs above, which hold only values.
         */
        private Facility arInvoiceFacility;
        private ArchiveInvoice arInvoiceArParentInvoice;

        private RefState arInvoiceState;
        private RefCountry arInvoiceCountry;

        /**
         * Raw Sets, so element types are not checked at compile time. Each is null until its
         * setter is called.
         */
        private Set arInvoiceInvoiceItems;
        private Set arInvoiceDiscounts;
        private Set arInvoiceParmValues;
        private Set arInvoiceMessages;
        private Set arInvoicePaymentItems;
        private Set arInvoiceArCredits;

        /**
         * Returns the same key that equals and hashCode use, so it is null until a key has been
         * assigned.
         */
        public Serializable getPrimaryKey() {
            return getArInvoiceGkey();
        }
        
        /**
         * Provides comparision behavior.
         * @param   other   the object to check equality with.
         * @return  <code>true</code> if the object pass is the same object as this,
         *                      or both objects have the same not null identifier,
         *                      <code>false</code> otherwise.
         */
        public boolean equals(Object other) {

            // This identity check must stay first. Without it, an instance with no key would not
            // equal itself, because the null-key branch below returns false.
            if (this == other) {
                return true;
            }

            Object id = getArInvoiceGkey();
            // Two different instances without a key are never equal, even when every other field
            // matches. Until a key is assigned, instances are told apart by identity only.
            if (id == null) {
                return false;
            }

            // Any subclass instance passes this test. A null argument fails it and yields false.
            if (!(other instanceof ArchiveInvoiceHbr)) {
                return false;
            }
            ArchiveInvoiceHbr that = (ArchiveInvoiceHbr) other;
            // The other side's key is read through its getter rather than its field, so a subclass
            // that overrides the getter is compared by what it reports. Long.equals compares
            // values, so two separate instances holding key 42 are equal. arInvoiceOriginalGkey
            // plays no part in equality.
            return id.equals(that.getArInvoiceGkey());
        }

        /**
         * Provides hashcode behavior.
         * @return  the primary key's hash code or, if the key is null, the
         * hashcode for the entity.
         * This hashcode behavior allows for different object instances which
         * refer to on database object to have the same hashCode.
         */
        public int hashCode() {
            Object id = getArInvoiceGkey();
            // The hash changes when the key goes from null to a value. An instance might hash to
            // its identity code, say 12345, before the key is set, and to 42 once key 42 is set,
            // since Long 42 hashes to 42. An instance placed in a HashSet or HashMap before its
            // key is assigned will then not be found. Add instances to hashed collections only
            // after the key is set, or remove and re-add them.
            return (id == null ? System.identityHashCode(this) : id.hashCode());
        }

        /**
         * Gets the value of the arInvoiceGkey/primary key field.
         * This is the primary key of the Invoice table.
         */
        public Long getArInvoiceGkey()  {
            return this.arInvoiceGkey;
        }

        /**
         * Sets the value of the arInvoiceGkey/primary key field.
         * This is the primary key of the Invoice table.
         */
        public void setArInvoiceGkey(Long key) {
            // Changing the key of an instance already held in a hashed collection changes its hash
            // and equality, with the same lookup problem described for hashCode.
            this.arInvoiceGkey = key;
        }

        /**
         * Gets the value of the arInvoiceArchiveDate field.
         */
        public Date getArInvoiceArchiveDate()  {
            // The stored Date instance itself is returned, and Date is mutable. Changing the
            // returned object changes this entity's value. The same applies to every Date getter
            // in this class.
            return this.arInvoiceArchiveDate;
        }

        /**
         * Sets the value of the arInvoiceArchiveDate field.
         */
        public void setArInvoiceArchiveDate(Date arInvoiceArchiveDate) {
            // The caller's Date instance is kept, not a copy. Later changes the caller makes to
            // that object show up here. The same applies to every Date setter in this class.
            this.arInvoiceArchiveDate = arInvoiceArchiveDate;
        }


        /**
         * Gets the value of the arInvoiceOriginalGkey field.
         * This is the original invoice that this record represents.
         */
        public Long getArInvoiceOriginalGkey()  {
            return this.arInvoiceOriginalGkey;
        }

        /**
         * Sets the value of the arInvoiceOriginalGkey field.
         * This is the original invoice that this record represents.
         */
        public void setArInvoiceOriginalGkey(Long arInvoiceOriginalGkey) {
            this.arInvoiceOriginalGkey = arInvoiceOriginalGkey;
        }

        /**
         * Gets the value of the arInvoiceDraftNbr field.
         */
        public Long getArInvoiceDraftNbr()  {
            return this.arInvoiceDraftNbr;
        }

        /**
         * Sets the value of the arInvoiceDraftNbr field.
         */
        public void setArInvoiceDraftNbr(Long arInvoiceDraftNbr) {
            this.arInvoiceDraftNbr = arInvoiceDraftNbr;
        }

        /**
         * Gets the value of the arInvoiceFinalNbr field.
         */
        public String getArInvoiceFinalNbr()  {
            return this.arInvoiceFinalNbr;
        }

        /**
         * Sets the value of the arInvoiceFinalNbr field.
         */
        public void setArInvoiceFinalNbr(String arInvoiceFinalNbr) {
            this.arInvoiceFinalNbr = arInvoiceFinalNbr;
        }



        /**
         * Gets the value of the arInvoiceStatus field.
         */
        public InvoiceStatusEnum getArInvoiceStatus()  {
            return this.arInvoiceStatus;
        }

        /**
         * Sets the value of the arInvoiceStatus field.
         */
        public void setArInvoiceStatus(InvoiceStatusEnum arInvoiceStatus) {
            this.arInvoiceStatus = arInvoiceStatus;
        }

        /**
         * Gets the value of the arInvoiceFinalizedDate field.
         */
        public Date getArInvoiceFinalizedDate()  {
            return this.arInvoiceFinalizedDate;
        }

        /**
         * Sets the value of the arInvoiceFinalizedDate field.
         */
        public void setArInvoiceFinalizedDate(Date arInvoiceFinalizedDate) {
            this.arInvoiceFinalizedDate = arInvoiceFinalizedDate;
        }

        /**
         * Gets the value of the arInvoiceRevenueMonth field.
         */
        public String getArInvoiceRevenueMonth()  {
            return this.arInvoiceRevenueMonth;
        }

        /**
         * Sets the value of the arInvoiceRevenueMonth field.
         */
        public void setArInvoiceRevenueMonth(String arInvoiceRevenueMonth) {
            this.arInvoiceRevenueMonth = arInvoiceRevenueMonth;
        }

        /**
         * Gets the value of the arInvoiceEffectiveDate field.
         */
        public Date getArInvoiceEffectiveDate()  {
            return this.arInvoiceEffectiveDate;
        }

        /**
         * Sets the value of the arInvoiceEffectiveDate field.
         */
        public void setArInvoiceEffectiveDate(Date arInvoiceEffectiveDate) {
            this.arInvoiceEffectiveDate = arInvoiceEffectiveDate;
        }

        /**
         * Gets the value of the arInvoiceCurrencyEffectiveDate field.
         */
        public Date getArInvoiceCurrencyEffectiveDate()  {
            return this.arInvoiceCurrencyEffectiveDate;
        }

        /**
         * Sets the value of the arInvoiceCurrencyEffectiveDate field.
         */
        public void setArInvoiceCurrencyEffectiveDate(Date arInvoiceCurrencyEffectiveDate) {
            this.arInvoiceCurrencyEffectiveDate = arInvoiceCurrencyEffectiveDate;
        }

        /**
         * Gets the value of the arInvoiceInterfaceId field.
         */
        public String getArInvoiceInterfaceId()  {
            return this.arInvoiceInterfaceId;
        }

        /**
         * Sets the value of the arInvoiceInterfaceId field.
         */
        public void setArInvoiceInterfaceId(String arInvoiceInterfaceId) {
            this.arInvoiceInterfaceId = arInvoiceInterfaceId;
        }

        /**
         * Gets the value of the arInvoiceNotes field.
         */
        public String getArInvoiceNotes()  {
            return this.arInvoiceNotes;
        }

        /**
         * Sets the value of the arInvoiceNotes field.
         */
        public void setArInvoiceNotes(String arInvoiceNotes) {
            this.arInvoiceNotes = arInvoiceNotes;
        }

        /**
         * Gets the value of the arInvoiceCustomerReference field.
         */
        public String getArInvoiceCustomerReference()  {
            return this.arInvoiceCustomerReference;
        }

        /**
         * Sets the value of the arInvoiceCustomerReference field.
         */
        public void setArInvoiceCustomerReference(String arInvoiceCustomerReference) {
            this.arInvoiceCustomerReference = arInvoiceCustomerReference;
        }


        /**
         * Gets the value of the arInvoiceDueDate field.
         */
        public Date getArInvoiceDueDate()  {
            return this.arInvoiceDueDate;
        }

        /**
         * Sets the value of the arInvoiceDueDate field.
         */
        public void setArInvoiceDueDate(Date arInvoiceDueDate) {
            this.arInvoiceDueDate = arInvoiceDueDate;
        }

        /**
         * Gets the value of the arInvoicePaidInFull field.
         */
        public Boolean getArInvoicePaidInFull()  {
            // May return null. Unboxing it directly, as in an if condition, throws
            // NullPointerException, so test for null or compare with Boolean.TRUE.
            return this.arInvoicePaidInFull;
        }

        /**
         * Sets the value of the arInvoicePaidInFull field.
         */
        public void setArInvoicePaidInFull(Boolean arInvoicePaidInFull) {
            this.arInvoicePaidInFull = arInvoicePaidInFull;
        }

        /**
         * Gets the value of the arInvoiceDiscardNotes field.
         */
        public String getArInvoiceDiscardNotes()  {
            return this.arInvoiceDiscardNotes;
        }

        /**
         * Sets the value of the arInvoiceDiscardNotes field.
         */
        public void setArInvoiceDiscardNotes(String arInvoiceDiscardNotes) {
            this.arInvoiceDiscardNotes = arInvoiceDiscardNotes;
        }

        /**
         * Gets the value of the arInvoiceFlexString01 field.
         */
        public String getArInvoiceFlexString01()  {
            return this.arInvoiceFlexString01;
        }

        /**
         * Sets the value of the arInvoiceFlexString01 field.
         */
        public void setArInvoiceFlexString01(String arInvoiceFlexString01) {
            this.arInvoiceFlexString01 = arInvoiceFlexString01;
        }

        /**
         * Gets the value of the arInvoiceFlexString02 field.
         */
        public String getArInvoiceFlexString02()  {
            return this.arInvoiceFlexString02;
        }

        /**
         * Sets the value of the arInvoiceFlexString02 field.
         */
        public void setArInvoiceFlexString02(String arInvoiceFlexString02) {
            this.arInvoiceFlexString02 = arInvoiceFlexString02;
        }

        /**
         * Gets the value of the arInvoiceFlexString03 field.
         */
        public String getArInvoiceFlexString03()  {
            return this.arInvoiceFlexString03;
        }

        /**
         * Sets the value of the arInvoiceFlexString03 field.
         */
        public void setArInvoiceFlexString03(String arInvoiceFlexString03) {
            this.arInvoiceFlexString03 = arInvoiceFlexString03;
        }

        /**
         * Gets the value of the arInvoiceFlexString04 field.
         */
        public String getArInvoiceFlexString04()  {
            return this.arInvoiceFlexString04;
        }

        /**
         * Sets the value of the arInvoiceFlexString04 field.
         */
        public void setArInvoiceFlexString04(String arInvoiceFlexString04) {
            this.arInvoiceFlexString04 = arInvoiceFlexString04;
        }

        /**
         * Gets the value of the arInvoiceFlexString05 field.
         */
        public String getArInvoiceFlexString05()  {
            return this.arInvoiceFlexString05;
        }

        /**
         * Sets the value of the arInvoiceFlexString05 field.
         */
        public void setArInvoiceFlexString05(String arInvoiceFlexString05) {
            this.arInvoiceFlexString05 = arInvoiceFlexString05;
        }

        /**
         * Gets the value of the arInvoiceFlexString06 field.
         */
        public String getArInvoiceFlexString06()  {
            return this.arInvoiceFlexString06;
        }

        /**
         * Sets the value of the arInvoiceFlexString06 field.
         */
        public void setArInvoiceFlexString06(String arInvoiceFlexString06) {
            this.arInvoiceFlexString06 = arInvoiceFlexString06;
        }

        /**
         * Gets the value of the arInvoiceFlexString07 field.
         */
        public String getArInvoiceFlexString07()  {
            return this.arInvoiceFlexString07;
        }

        /**
         * Sets the value of the arInvoiceFlexString07 field.
         */
        public void setArInvoiceFlexString07(String arInvoiceFlexString07) {
            this.arInvoiceFlexString07 = arInvoiceFlexString07;
        }

        /**
         * Gets the value of the arInvoiceFlexString08 field.
         */
        public String getArInvoiceFlexString08()  {
            return this.arInvoiceFlexString08;
        }

        /**
         * Sets the value of the arInvoiceFlexString08 field.
         */
        public void setArInvoiceFlexString08(String arInvoiceFlexString08) {
            this.arInvoiceFlexString08 = arInvoiceFlexString08;
        }

        /**
         * Gets the value of the arInvoiceFlexString09 field.
         */
        public String getArInvoiceFlexString09()  {
            return this.arInvoiceFlexString09;
        }

        /**
         * Sets the value of the arInvoiceFlexString09 field.
         */
        public void setArInvoiceFlexString09(String arInvoiceFlexString09) {
            this.arInvoiceFlexString09 = arInvoiceFlexString09;
        }

        /**
         * Gets the value of the arInvoiceFlexString10 field.
         */
        public String getArInvoiceFlexString10()  {
            return this.arInvoiceFlexString10;
        }

        /**
         * Sets the value of the arInvoiceFlexString10 field.
         */
        public void setArInvoiceFlexString10(String arInvoiceFlexString10) {
            this.arInvoiceFlexString10 = arInvoiceFlexString10;
        }

        /**
         * Gets the value of the arInvoiceFlexDate01 field.
         */
        public Date getArInvoiceFlexDate01()  {
            return this.arInvoiceFlexDate01;
        }

        /**
         * Sets the value of the arInvoiceFlexDate01 field.
         */
        public void setArInvoiceFlexDate01(Date arInvoiceFlexDate01) {
            this.arInvoiceFlexDate01 = arInvoiceFlexDate01;
        }

        /**
         * Gets the value of the arInvoiceFlexDate02 field.
         */
        public Date getArInvoiceFlexDate02()  {
            return this.arInvoiceFlexDate02;
        }

        /**
         * Sets the value of the arInvoiceFlexDate02 field.
         */
        public void setArInvoiceFlexDate02(Date arInvoiceFlexDate02) {
            this.arInvoiceFlexDate02 = arInvoiceFlexDate02;
        }

        /**
         * Gets the value of the arInvoiceFlexDate03 field.
         */
        public Date getArInvoiceFlexDate03()  {
            return this.arInvoiceFlexDate03;
        }

        /**
         * Sets the value of the arInvoiceFlexDate03 field.
         */
        public void setArInvoiceFlexDate03(Date arInvoiceFlexDate03) {
            this.arInvoiceFlexDate03 = arInvoiceFlexDate03;
        }

        /**
         * Gets the value of the arInvoiceFlexDate04 field.
         */
        public Date getArInvoiceFlexDate04()  {
            return this.arInvoiceFlexDate04;
        }

        /**
         * Sets the value of the arInvoiceFlexDate04 field.
         */
        public void setArInvoiceFlexDate04(Date arInvoiceFlexDate04) {
            this.arInvoiceFlexDate04 = arInvoiceFlexDate04;
        }

        /**
         * Gets the value of the arInvoiceFlexDate05 field.
         */
        public Date getArInvoiceFlexDate05()  {
            return this.arInvoiceFlexDate05;
        }

        /**
         * Sets the value of the arInvoiceFlexDate05 field.
         */
        public void setArInvoiceFlexDate05(Date arInvoiceFlexDate05) {
            this.arInvoiceFlexDate05 = arInvoiceFlexDate05;
        }

        /**
         * Gets the value of the arInvoiceFlexLong01 field.
         */
        public Long getArInvoiceFlexLong01()  {
            return this.arInvoiceFlexLong01;
        }

        /**
         * Sets the value of the arInvoiceFlexLong01 field.
         */
        public void setArInvoiceFlexLong01(Long arInvoiceFlexLong01) {
            this.arInvoiceFlexLong01 = arInvoiceFlexLong01;
        }

        /**
         * Gets the value of the arInvoiceFlexLong02 field.
         */
        public Long getArInvoiceFlexLong02()  {
            return this.arInvoiceFlexLong02;
        }

        /**
         * Sets the value of the arInvoiceFlexLong02 field.
         */
        public void setArInvoiceFlexLong02(Long arInvoiceFlexLong02) {
            this.arInvoiceFlexLong02 = arInvoiceFlexLong02;
        }

        /**
         * Gets the value of the arInvoiceFlexLong03 field.
         */
        public Long getArInvoiceFlexLong03()  {
            return this.arInvoiceFlexLong03;
        }

        /**
         * Sets the value of the arInvoiceFlexLong03 field.
         */
        public void setArInvoiceFlexLong03(Long arInvoiceFlexLong03) {
            this.arInvoiceFlexLong03 = arInvoiceFlexLong03;
        }

        /**
         * Gets the value of the arInvoiceFlexLong04 field.
         */
        public Long getArInvoiceFlexLong04()  {
            return this.arInvoiceFlexLong04;
        }

        /**
         * Sets the value of the arInvoiceFlexLong04 field.
         */
        public void setArInvoiceFlexLong04(Long arInvoiceFlexLong04) {
            this.arInvoiceFlexLong04 = arInvoiceFlexLong04;
        }

        /**
         * Gets the value of the arInvoiceFlexLong05 field.
         */
        public Long getArInvoiceFlexLong05()  {
            return this.arInvoiceFlexLong05;
        }

        /**
         * Sets the value of the arInvoiceFlexLong05 field.
         */
        public void setArInvoiceFlexLong05(Long arInvoiceFlexLong05) {
            this.arInvoiceFlexLong05 = arInvoiceFlexLong05;
        }

        /**
         * Gets the value of the arInvoiceKeyWord1 field.
         */
        public String getArInvoiceKeyWord1()  {
            return this.arInvoiceKeyWord1;
        }

        /**
         * Sets the value of the arInvoiceKeyWord1 field.
         */
        public void setArInvoiceKeyWord1(String arInvoiceKeyWord1) {
            this.arInvoiceKeyWord1 = arInvoiceKeyWord1;
        }

        /**
         * Gets the value of the arInvoiceKeyWord2 field.
         */
        public String getArInvoiceKeyWord2()  {
            return this.arInvoiceKeyWord2;
        }

        /**
         * Sets the value of the arInvoiceKeyWord2 field.
         */
        public void setArInvoiceKeyWord2(String arInvoiceKeyWord2) {
            this.arInvoiceKeyWord2 = arInvoiceKeyWord2;
        }

        /**
         * Gets the value of the arInvoiceKeyWord3 field.
         */
        public String getArInvoiceKeyWord3()  {
            return this.arInvoiceKeyWord3;
        }

        /**
         * Sets the value of the arInvoiceKeyWord3 field.
         */
        public void setArInvoiceKeyWord3(String arInvoiceKeyWord3) {
            this.arInvoiceKeyWord3 = arInvoiceKeyWord3;
        }

        /**
         * Gets the value of the arInvoiceContractGkey field.
         */
        public Long getArInvoiceContractGkey()  {
            return this.arInvoiceContractGkey;
        }

        /**
         * Sets the value of the arInvoiceContractGkey field.
         */
        public void setArInvoiceContractGkey(Long arInvoiceContractGkey) {
            this.arInvoiceContractGkey = arInvoiceContractGkey;
        }

        /**
         * Gets the value of the arInvoiceContractId field.
         */
        public String getArInvoiceContractId()  {
            return this.arInvoiceContractId;
        }

        /**
         * Sets the value of the arInvoiceContractId field.
         */
        public void setArInvoiceContractId(String arInvoiceContractId) {
            this.arInvoiceContractId = arInvoiceContractId;
        }

        /**
         * Gets the value of the arInvoicePayeeCustomerGkey field.
         */
        public Long getArInvoicePayeeCustomerGkey()  {
            return this.arInvoicePayeeCustomerGkey;
        }

        /**
         * Sets the value of the arInvoicePayeeCustomerGkey field.
         */
        public void setArInvoicePayeeCustomerGkey(Long arInvoicePayeeCustomerGkey) {
            this.arInvoicePayeeCustomerGkey = arInvoicePayeeCustomerGkey;
        }

        /**
         * Gets the value of the arInvoicePayeeCustomerId field.
         */
        public String getArInvoicePayeeCustomerId()  {
            return this.arInvoicePayeeCustomerId;
        }

        /**
         * Sets the value of the arInvoicePayeeCustomerId field.
         */
        public void setArInvoicePayeeCustomerId(String arInvoicePayeeCustomerId) {
            this.arInvoicePayeeCustomerId = arInvoicePayeeCustomerId;
        }

        /**
         * Gets the value of the arInvoiceContractCustomerGkey field.
         */
        public Long getArInvoiceContractCustomerGkey()  {
            return this.arInvoiceContractCustomerGkey;
        }

        /**
         * Sets the value of the arInvoiceContractCustomerGkey field.
         */
        public void setArInvoiceContractCustomerGkey(Long arInvoiceContractCustomerGkey) {
            this.arInvoiceContractCustomerGkey = arInvoiceContractCustomerGkey;
        }

        /**
         * Gets the value of the arInvoiceContractCustomerId field.
         */
        public String getArInvoiceContractCustomerId()  {
            return this.arInvoiceContractCustomerId;
        }

        /**
         * Sets the value of the arInvoiceContractCustomerId field.
         */
        public void setArInvoiceContractCustomerId(String arInvoiceContractCustomerId) {
            this.arInvoiceContractCustomerId = arInvoiceContractCustomerId;
        }

        /**
         * Gets the value of the arInvoiceInvoiceTypeGkey field.
         */
        public Long getArInvoiceInvoiceTypeGkey()  {
            return this.arInvoiceInvoiceTypeGkey;
        }

        /**
         * Sets the value of the arInvoiceInvoiceTypeGkey field.
         */
        public void setArInvoiceInvoiceTypeGkey(Long arInvoiceInvoiceTypeGkey) {
            this.arInvoiceInvoiceTypeGkey = arInvoiceInvoiceTypeGkey;
        }

        /**
         * Gets the value of the arInvoiceInvoiceTypeId field.
         */
        public String getArInvoiceInvoiceTypeId()  {
            return this.arInvoiceInvoiceTypeId;
        }

        /**
         * Sets the value of the arInvoiceInvoiceTypeId field.
         */
        public void setArInvoiceInvoiceTypeId(String arInvoiceInvoiceTypeId) {
            this.arInvoiceInvoiceTypeId = arInvoiceInvoiceTypeId;
        }


        /**
         * Gets the value of the arInvoiceCurrencyGkey field.
         */
        public Long getArInvoiceCurrencyGkey()  {
            return this.arInvoiceCurrencyGkey;
        }

        /**
         * Sets the value of the arInvoiceCurrencyGkey field.
         */
        public void setArInvoiceCurrencyGkey(Long arInvoiceCurrencyGkey) {
            this.arInvoiceCurrencyGkey = arInvoiceCurrencyGkey;
        }

        /**
         * Gets the value of the arInvoiceCurrencyId field.
         */
        public String getArInvoiceCurrencyId()  {
            return this.arInvoiceCurrencyId;
        }

        /**
         * Sets the value of the arInvoiceCurrencyId field.
         */
        public void setArInvoiceCurrencyId(String arInvoiceCurrencyId) {
            this.arInvoiceCurrencyId = arInvoiceCurrencyId;
        }



        /**
         * Gets the value of the arInvoiceContactName field.
         */
        public String getArInvoiceContactName()  {
            return this.arInvoiceContactName;
        }



        /**
         * Sets the value of the arInvoiceContactName field.
         */
        public void setArInvoiceContactName(String arInvoiceContactName) {
            this.arInvoiceContactName = arInvoiceContactName;
        }


        /**
         * Gets the value of the arInvoiceAddressLine1 field.
         */
        public String getArInvoiceAddressLine1()  {
            return this.arInvoiceAddressLine1;
        }



        /**
         * Sets the value of the arInvoiceAddressLine1 field.
         */
        public void setArInvoiceAddressLine1(String arInvoiceAddressLine1) {
            this.arInvoiceAddressLine1 = arInvoiceAddressLine1;
        }


        /**
         * Gets the value of the arInvoiceAddressLine2 field.
         */
        public String getArInvoiceAddressLine2()  {
            return this.arInvoiceAddressLine2;
        }



        /**
         * Sets the value of the arInvoiceAddressLine2 field.
         */
        public void setArInvoiceAddressLine2(String arInvoiceAddressLine2) {
            this.arInvoiceAddressLine2 = arInvoiceAddressLine2;
        }

        /**
         * Gets the value of the arInvoiceAddressLine3 field.
         */
        public String getArInvoiceAddressLine3()  {
            return this.arInvoiceAddressLine3;
        }



        /**
         * Sets the value of the arInvoiceAddressLine3 field.
         */
        public void setArInvoiceAddressLine3(String arInvoiceAddressLine3) {
            this.arInvoiceAddressLine3 = arInvoiceAddressLine3;
        }


        /**
         * Gets the value of the arInvoiceCity field.
         */
        public String getArInvoiceCity()  {
            return this.arInvoiceCity;
        }



        /**
         * Sets the value of the arInvoiceCity field.
         */
        public void setArInvoiceCity(String arInvoiceCity) {
            this.arInvoiceCity = arInvoiceCity;
        }

        /**
         * Gets the value of the arInvoiceMailCode field.
         */
        public String getArInvoiceMailCode()  {
            return this.arInvoiceMailCode;
        }



        /**
         * Sets the value of the arInvoiceMailCode field.
         */
        public void setArInvoiceMailCode(String arInvoiceMailCode) {
            this.arInvoiceMailCode = arInvoiceMailCode;
        }


        /**
         * Gets the value of the arInvoiceEmailAddress field.
         */
        public String getArInvoiceEmailAddress()  {
            return this.arInvoiceEmailAddress;
        }



        /**
         * Sets the value of the arInvoiceEmailAddress field.
         */
        public void setArInvoiceEmailAddress(String arInvoiceEmailAddress) {
            this.arInvoiceEmailAddress = arInvoiceEmailAddress;
        }


        /**
         * Gets the value of the arIsInvoiceMerged field.
         */
        public Boolean getArIsInvoiceMerged()  {
            // May return null. Unboxing it directly throws NullPointerException, so compare with
            // Boolean.TRUE when null should count as not merged.
            return this.arIsInvoiceMerged;
        }



        /**
         * Sets the value of the arIsInvoiceMerged field.
         */
        public void setArIsInvoiceMerged(Boolean arIsInvoiceMerged) {
            this.arIsInvoiceMerged = arIsInvoiceMerged;
        }



          /**
         * Gets the value of the arInvoiceTotalCharges field.
         */
        public  Double getArInvoiceTotalCharges() {
            // May return null. Unboxing it into a double throws NullPointerException, and that
            // holds for every total getter in this class.
            return arInvoiceTotalCharges;
        }

     /**
         * Sets the value of the arInvoiceTotalCharges field.
         */
        public void setArInvoiceTotalCharges( Double arInvoiceTotalCharges) {
            this.arInvoiceTotalCharges = arInvoiceTotalCharges;
        }

        /**
         * Gets the value of the arInvoiceTotalDiscounts field.
         */
        public  Double getArInvoiceTotalDiscounts() {
            return arInvoiceTotalDiscounts;
        }

     /**
         * Sets the value of the arInvoiceTotalDiscounts field.
         */
        public void setArInvoiceTotalDiscounts( Double arInvoiceTotalDiscounts) {
            this.arInvoiceTotalDiscounts = arInvoiceTotalDiscounts;
        }

        /**
         * Gets the value of the arInvoiceTotalTaxes field.
         */
        public  Double getArInvoiceTotalTaxes() {
            return arInvoiceTotalTaxes;
        }

     /**
         * Sets the value of the arInvoiceTotalTaxes field.
         */
        public void setArInvoiceTotalTaxes( Double arInvoiceTotalTaxes) {
            this.arInvoiceTotalTaxes = arInvoiceTotalTaxes;
        }

        /**
         * Gets the value of the arInvoiceTotalTotal field.
         */
        public  Double getArInvoiceTotalTotal() {
            // Returns the stored total, which need not equal charges minus discounts plus taxes.
            // Nothing here derives it.
            return arInvoiceTotalTotal;
        }

     /**
         * Sets the value of the arInvoiceTotalTotal field.
         */
        public void setArInvoiceTotalTotal( Double arInvoiceTotalTotal) {
            this.arInvoiceTotalTotal = arInvoiceTotalTotal;
        }

        /**
         * Gets the value of the arInvoiceTotalCredits field.
         */
        public  Double getArInvoiceTotalCredits() {
            return arInvoiceTotalCredits;
        }

     /**
         * Sets the value of the arInvoiceTotalCredits field.
         */
        public void setArInvoiceTotalCredits( Double arInvoiceTotalCredits) {
            this.arInvoiceTotalCredits = arInvoiceTotalCredits;
        }

        /**
         * Gets the value of the arInvoiceTotalCreditTaxes field.
         */
        public  Double getArInvoiceTotalCreditTaxes() {
            return arInvoiceTotalCreditTaxes;
        }

     /**
         * Sets the value of the arInvoiceTotalCreditTaxes field.
         */
        public void setArInvoiceTotalCreditTaxes( Double arInvoiceTotalCreditTaxes) {
            this.arInvoiceTotalCreditTaxes = arInvoiceTotalCreditTaxes;
        }

        /**
         * Gets the value of the arInvoiceTotalPaid field.
         */
        public  Double getArInvoiceTotalPaid() {
            return arInvoiceTotalPaid;
        }

     /**
         * Sets the value of the arInvoiceTotalPaid field.
         */
        public void setArInvoiceTotalPaid( Double arInvoiceTotalPaid) {
            this.arInvoiceTotalPaid = arInvoiceTotalPaid;
        }

        /**
         * Gets the value of the arInvoiceTotalOwed field.
         */
        public  Double getArInvoiceTotalOwed() {
            return arInvoiceTotalOwed;
        }

     /**
         * Sets the value of the arInvoiceTotalOwed field.
         */
        public void setArInvoiceTotalOwed( Double arInvoiceTotalOwed) {
            this.arInvoiceTotalOwed = arInvoiceTotalOwed;
        }

        /**
         * Gets the value of the arInvoiceTotalTotalUnRounded field.
         */
        public  Double getArInvoiceTotalTotalUnRounded() {
            // Returned as stored. No rounding relation to arInvoiceTotalTotal is applied or
            // checked here.
            return arInvoiceTotalTotalUnRounded;
        }

     /**
         * Sets the value of the arInvoiceTotalTotalUnRounded field.
         */
        public void setArInvoiceTotalTotalUnRounded( Double arInvoiceTotalTotalUnRounded) {
            this.arInvoiceTotalTotalUnRounded = arInvoiceTotalTotalUnRounded;
        }

        /**
         * Gets the value of the arInvoiceCreated field.
         */
        public Date getArInvoiceCreated()  {
            return this.arInvoiceCreated;
        }

        /**
         * Sets the value of the arInvoiceCreated field.
         */
        public void setArInvoiceCreated(Date arInvoiceCreated) {
            this.arInvoiceCreated = arInvoiceCreated;
        }

        /**
         * Gets the value of the arInvoiceCreator field.
         */
        public String getArInvoiceCreator()  {
            return this.arInvoiceCreator;
        }

        /**
         * Sets the value of the arInvoiceCreator field.
         */
        public void setArInvoiceCreator(String arInvoiceCreator) {
            this.arInvoiceCreator = arInvoiceCreator;
        }

        /**
         * Gets the value of the arInvoiceChanged field.
         */
        public Date getArInvoiceChanged()  {
            return this.arInvoiceChanged;
        }

        /**
         * Sets the value of the arInvoiceChanged field.
         */
        public void setArInvoiceChanged(Date arInvoiceChanged) {
            this.arInvoiceChanged = arInvoiceChanged;
        }

        /**
         * Gets the value of the arInvoiceChanger field.
         */
        public String getArInvoiceChanger()  {
            return this.arInvoiceChanger;
        }

        /**
         * Sets the value of the arInvoiceChanger field.
         */
        public void setArInvoiceChanger(String arInvoiceChanger) {
            this.arInvoiceChanger = arInvoiceChanger;
        }

    /**
         * Gets the value of the arInvoiceFacility field.
         */
        public Facility getArInvoiceFacility()  {
            return this.arInvoiceFacility;
        }
     /**
         * Sets the value of the arInvoiceFacility field.
         */
        public void setArInvoiceFacility(Facility arInvoiceFacility) {
            this.arInvoiceFacility = arInvoiceFacility;
        }

            /**
         * Gets the value of the arInvoiceArParentInvoice field.
         */
        public ArchiveInvoice getArInvoiceArParentInvoice()  {
            // Returns the stored reference, or null when no parent has been set.
            return this.arInvoiceArParentInvoice;
        }

     /**
         * Sets the value of the arInvoiceArParentInvoice field.
         */
        public void setArInvoiceArParentInvoice(ArchiveInvoice arInvoiceArParentInvoice) {
            this.arInvoiceArParentInvoice = arInvoiceArParentInvoice;
        }

       /**
         * Gets the value of the arInvoiceState field.
         */
        public RefState getArInvoiceState()  {
            return this.arInvoiceState;
        }

     /**
         * Sets the value of the arInvoiceState field.
         */
        public void setArInvoiceState(RefState arInvoiceState) {
            this.arInvoiceState = arInvoiceState;
        }


                   /**
         * Gets the value of the arInvoiceCountry field.
         */
        public RefCountry getArInvoiceCountry()  {
            return this.arInvoiceCountry;
        }

     /**
         * Sets the value of the arInvoiceCountry field.
         */
        public void setArInvoiceCountry(RefCountry arInvoiceCountry) {
            this.arInvoiceCountry = arInvoiceCountry;
        }


            /**
             * Gets the invoice items for this invoice
             */
        public Set getArInvoiceInvoiceItems() {
            // Returns the stored set itself, not a copy. Adding to or removing from it changes
            // this invoice's collection directly. Returns null if the set was never assigned.
            return(arInvoiceInvoiceItems);
        }

              /**
             * Sets the invoice items for this invoice
             */
        public void setArInvoiceInvoiceItems(Set value) {
            // Keeps the caller's set by reference. Later changes the caller makes to that set
            // change this invoice's items.
            arInvoiceInvoiceItems = value;
        }


            /**
             * Gets the Discount associated with this entry
             */
        public Set getArInvoiceDiscounts() {
            // Returns the live set or null, as with the invoice items.
            return(arInvoiceDiscounts);
        }

             /**
             * Sets the Discounts associated with this entry
             */
        public void setArInvoiceDiscounts(Set value) {
            arInvoiceDiscounts = value;
        }



        /**
             * Gets the Invoice Parm Values associated with this entry
             */
        public Set getArInvoiceParmValues() {
            // Returns the live set or null, as with the invoice items.
            return(arInvoiceParmValues);
        }

              /**
             * Sets the InvoiceParmValues items for this invoice
             */
        public void setArInvoiceParmValues(Set value) {
            arInvoiceParmValues = value;
        }


              /**
             * Gets the Invoice Message associated with this entry
             */
        public Set getArInvoiceMessages() {
            // Returns the live set or null, as with the invoice items.
            return(arInvoiceMessages);
        }

             /**
             * Sets the Invoice Messages associated with this entry
             */
        public void setArInvoiceMessages(Set value) {
            arInvoiceMessages = value;
        }

             /**
             * Gets the Invoice Payment item associated with this entry
             */

        public Set getArInvoicePaymentItems() {
             // Returns the live set or null, as with the invoice items.
             return(arInvoicePaymentItems);
         }

         /**
          * Sets the invoice payment items for this invoice. The given set is kept by reference, so
          * later changes to it are seen here.
          */
         public void setArInvoicePaymentItems(Set value) {
             arInvoicePaymentItems = value;
         }



        /**
         * Gets the archived credits for this invoice. The stored set is returned, not a copy, and
         * it is null if never assigned.
         */
        public Set getArInvoiceArCredits() {
                return arInvoiceArCredits;
            }

        /**
         * Sets the archived credits for this invoice. The given set is kept by reference, so later
         * changes to it are seen here.
         */
        public void setArInvoiceArCredits(Set arInvoiceArCredits) {
                this.arInvoiceArCredits = arInvoiceArCredits;
            }
    }
