package com.talbero.billing.business.model;

import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;

/**
 * Persistent state of a credit item. It holds amounts, flexible fields and audit fields, and links
 * to its credit, invoice, invoice item, tariff rate, exchange rate and taxes. Every setter is
 * protected, so outside this package only subclasses can change a value.
 */
public abstract class CreditItemHbr extends HibernatingEntity implements Serializable {

    /**
     * Returns the primary key of this entity.
     */
    @Override
    public Serializable getPrimaryKey() {
        // The entity key is the gkey alone, and it is null for an instance with no gkey set.
        return getCrditmGkey();
    }


    @Override
    public boolean equals(Object other) {
        // Identity is checked first, so an instance without a gkey still equals itself.
        if (this == other) {
            return true;
        }
        Object id = getCrditmGkey();
        // Without a gkey, an instance equals no other object, even one holding the same field
        // values.
        if (id == null)
            return false;
        // The test is against this base type, so instances of any subclass with the same gkey are
        // equal. A null argument also fails here.
        if (!(other instanceof CreditItemHbr))
            return false;
        CreditItemHbr that = (CreditItemHbr) other;
        // Only the gkey is compared; amounts, dates and links play no part.
        return id.equals(that.getCrditmGkey());
    }


    @Override
    public int hashCode() {
        Object id = getCrditmGkey();
        // An instance without a gkey hashes by identity, matching equals. Once a gkey is set the
        // hash becomes the gkey's, so it differs from the earlier value; with gkey 42 the hash is
        // Long.hashCode(42), which is 42.
        return (id == null) ? System.identityHashCode(this) : id.hashCode();
    }


                                                /**
     * This returns the primary key.
     */

    public java.lang.Long getCrditmGkey() {
        // Returns null until a gkey has been set.
        return crditmGkey;
    }


    protected void setCrditmGkey(java.lang.Long crditmGkey) {
        this.crditmGkey = crditmGkey;
    }


                                                                                /**
     * This returns the field 'crditmEffectiveDate'
     * comment: The effective date for the credit.
     */

    public java.util.Date getCrditmEffectiveDate() {
        // Returns the stored Date itself, not a copy, so changing it changes this entity. The same
        // holds for every Date getter in this class.
        return crditmEffectiveDate;
    }


    /**
     * Stores the caller's Date reference, so later changes the caller makes to it reach this
     * entity.
     */
    protected void setCrditmEffectiveDate(java.util.Date crditmEffectiveDate) {
        this.crditmEffectiveDate = crditmEffectiveDate;
    }


                      /**
     * This returns the field 'crditmAmount'
     * comment: Total credit item amount.
     */

    public java.lang.Double getCrditmAmount() {
        // Boxed and may be null. The tax calculation in CreditItemTax unboxes this value, so it
        // must be set before taxes are built from an invoice item.
        return crditmAmount;
    }


    protected void setCrditmAmount(java.lang.Double crditmAmount) {
        this.crditmAmount = crditmAmount;
    }


                                    /**
     * This returns the field 'crditmQuantity'
     * comment: Quantity to credit.
     */

    public java.lang.Double getCrditmQuantity() {
        // Boxed and may be null, like the rate below.
        return crditmQuantity;
    }


    protected void setCrditmQuantity(java.lang.Double crditmQuantity) {
        this.crditmQuantity = crditmQuantity;
    }


                                                        /**
     * This returns the field 'crditmRate'
     * comment: Rate to credit.
     */

    public java.lang.Double getCrditmRate() {
        return crditmRate;
    }


    protected void setCrditmRate(java.lang.Double crditmRate) {
        this.crditmRate = crditmRate;
    }


                                                                /**
     * This returns the field 'crditmCreditBy'
     * comment: Determines if credit is for quantity or rate.
     */

    public CreditByEnum getCrditmCreditBy() {
        // Returns the stored enum constant, which is null if none was ever set.
        return crditmCreditBy;
    }


    protected void setCrditmCreditBy(CreditByEnum crditmCreditBy) {
        this.crditmCreditBy = crditmCreditBy;
    }


                                                                        /**
     * This returns the field 'crditmNotes'
     * comment: Notes associated with this credit.
     */

    public java.lang.String getCrditmNotes() {
        return crditmNotes;
    }


    protected void setCrditmNotes(java.lang.String crditmNotes) {
        this.crditmNotes = crditmNotes;
    }


                                                                                /**
     * This returns the field 'crditmFlexString01'
     * Generic field to store string information.
     */

    public java.lang.String getCrditmFlexString01() {
        // The five flex string, date and long fields each hold a value on their own; none is
        // checked or derived in this class.
        return crditmFlexString01;
    }


    protected void setCrditmFlexString01(java.lang.String crditmFlexString01) {
        this.crditmFlexString01 = crditmFlexString01;
    }


                                                                                /**
     * This returns the field 'crditmFlexString02'
     * Generic field to store string information.
     */

    public java.lang.String getCrditmFlexString02() {
        return crditmFlexString02;
    }


    protected void setCrditmFlexString02(java.lang.String crditmFlexString02) {
        this.crditmFlexString02 = crditmFlexString02;
    }


                                                                                /**
     * This returns the field 'crditmFlexString03'
     * Generic field to store string information.
     */

    public java.lang.String getCrditmFlexString03() {
        return crditmFlexString03;
    }


    protected void setCrditmFlexString03(java.lang.String crditmFlexString03) {
        this.crditmFlexString03 = crditmFlexString03;
    }


                                                                                /**
     * This returns the field 'crditmFlexString04'
     * Generic field to store string information.
     */

    public java.lang.String getCrditmFlexString04() {
        return crditmFlexString04;
    }


    protected void setCrditmFlexString04(java.lang.String crditmFlexString04) {
        this.crditmFlexString04 = crditmFlexString04;
    }


                                                                                /**
     * This returns the field 'crditmFlexString05'
     * Generic field to store string information.
     */

    public java.lang.String getCrditmFlexString05() {
        return crditmFlexString05;
    }


    protected void setCrditmFlexString05(java.lang.String crditmFlexString05) {
        this.crditmFlexString05 = crditmFlexString05;
    }


                                                                                /**
     * This returns the field 'crditmFlexDate01'
     * Generic field to store date information.
     */

    public java.util.Date getCrditmFlexDate01() {
        return crditmFlexDate01;
    }


    protected void setCrditmFlexDate01(java.util.Date crditmFlexDate01) {
        this.crditmFlexDate01 = crditmFlexDate01;
    }


                                                                                /**
     * This returns the field 'crditmFlexDate02'
     * Generic field to store date information.
     */

    public java.util.Date getCrditmFlexDate02() {
        return crditmFlexDate02;
    }


    protected void setCrditmFlexDate02(java.util.Date crditmFlexDate02) {
        this.crditmFlexDate02 = crditmFlexDate02;
    }


                                                                                /**
     * This returns the field 'crditmFlexDate03'
     * Generic field to store date information.
     */

    public java.util.Date getCrditmFlexDate03() {
        return crditmFlexDate03;
    }


    protected void setCrditmFlexDate03(java.util.Date crditmFlexDate03) {
        this.crditmFlexDate03 = crditmFlexDate03;
    }


                                                                                /**
     * This returns the field 'crditmFlexDate04'
     * Generic field to store date information.
     */

    public java.util.Date getCrditmFlexDate04() {
        return crditmFlexDate04;
    }


    protected void setCrditmFlexDate04(java.util.Date crditmFlexDate04) {
        this.crditmFlexDate04 = crditmFlexDate04;
    }


                                                                                /**
     * This returns the field 'crditmFlexDate05'
     * Generic field to store date information.
     */

    public java.util.Date getCrditmFlexDate05() {
        return crditmFlexDate05;
    }


    protected void setCrditmFlexDate05(java.util.Date crditmFlexDate05) {
        this.crditmFlexDate05 = crditmFlexDate05;
    }


                                                                                /**
     * This returns the field 'crditmFlexLong01'
     * Generic field to store numeric information in long data type.
     */

    public java.lang.Long getCrditmFlexLong01() {
        return crditmFlexLong01;
    }


    protected void setCrditmFlexLong01(java.lang.Long crditmFlexLong01) {
        this.crditmFlexLong01 = crditmFlexLong01;
    }


                                                                                /**
     * This returns the field 'crditmFlexLong02'
     * Generic field to store numeric information in long data type.
     */

    public java.lang.Long getCrditmFlexLong02() {
        return crditmFlexLong02;
    }


    protected void setCrditmFlexLong02(java.lang.Long crditmFlexLong02) {
        this.crditmFlexLong02 = crditmFlexLong02;
    }


                                                                                /**
     * This returns the field 'crditmFlexLong03'
     * Generic field to store numeric information in long data type.
     */

    public java.lang.Long getCrditmFlexLong03() {
        return crditmFlexLong03;
    }


    protected void setCrditmFlexLong03(java.lang.Long crditmFlexLong03) {
        this.crditmFlexLong03 = crditmFlexLong03;
    }


                                                                                /**
     * This returns the field 'crditmFlexLong04'
     * Generic field to store numeric information in long data type.
     */

    public java.lang.Long getCrditmFlexLong04() {
        return crditmFlexLong04;
    }


    protected void setCrditmFlexLong04(java.lang.Long crditmFlexLong04) {
        this.crditmFlexLong04 = crditmFlexLong04;
    }


                                                                                /**
     * This returns the field 'crditmFlexLong05'
     * Generic field to store numeric information in long data type.
     */

    public java.lang.Long getCrditmFlexLong05() {
        return crditmFlexLong05;
    }


    protected void setCrditmFlexLong05(java.lang.Long crditmFlexLong05) {
        this.crditmFlexLong05 = crditmFlexLong05;
    }


                                                                                /**
     * This returns the field 'crditmCreated'
     * This column stores the date on which the item is created.
     */

    public java.util.Date getCrditmCreated() {
        // Audit fields: created and creator, changed and changer. This class only stores them and
        // fills none of them in.
        return crditmCreated;
    }


    protected void setCrditmCreated(java.util.Date crditmCreated) {
        this.crditmCreated = crditmCreated;
    }


                                                                        /**
     * This returns the field 'crditmCreator'
     * This column stores the user name who created the item.
     */

    public java.lang.String getCrditmCreator() {
        return crditmCreator;
    }


    protected void setCrditmCreator(java.lang.String crditmCreator) {
        this.crditmCreator = crditmCreator;
    }


                                                                                /**
     * This returns the field 'crditmChanged'
     * Updated date.
     */

    public java.util.Date getCrditmChanged() {
        return crditmChanged;
    }


    protected void setCrditmChanged(java.util.Date crditmChanged) {
        this.crditmChanged = crditmChanged;
    }


                                                                                /**
     * This returns the field 'crditmChanger'
     * Updated user id.
     */

    public java.lang.String getCrditmChanger() {
        return crditmChanger;
    }


    protected void setCrditmChanger(java.lang.String crditmChanger) {
        this.crditmChanger = crditmChanger;
    }


                                                                                /**
     * This returns the field 'crditmCredit'
     * The credit.
     */

    public com.talbero.billing.business.model.Credit getCrditmCredit() {
        // Links to other entities are returned as held, with no loading or null check in this
        // class.
        return crditmCredit;
    }


    protected void setCrditmCredit(com.talbero.billing.business.model.Credit crditmCredit) {
        this.crditmCredit = crditmCredit;
    }


                                                                                /**
     * This returns the field 'crditmInvoice'
     * The invoice of this credit item.
     */

    public com.talbero.billing.business.model.Invoice getCrditmInvoice() {
        return crditmInvoice;
    }


    protected void setCrditmInvoice(com.talbero.billing.business.model.Invoice crditmInvoice) {
        this.crditmInvoice = crditmInvoice;
    }


                                                                                /**
     * This returns the field 'crditmInvoiceItem'
     * Invoice Item that needs to be credited.
     */

    public com.talbero.billing.business.model.InvoiceItem getCrditmInvoiceItem() {
        return crditmInvoiceItem;
    }


    protected void setCrditmInvoiceItem(com.talbero.billing.business.model.InvoiceItem crditmInvoiceItem) {
        this.crditmInvoiceItem = crditmInvoiceItem;
    }


                                                                                /**
     * This returns the field 'crditmTariffRate'
     * Tariff Rate associated with the item being credited.
     */

    public com.talbero.billing.business.model.TariffRate getCrditmTariffRate() {
        return crditmTariffRate;
    }


    protected void setCrditmTariffRate(com.talbero.billing.business.model.TariffRate crditmTariffRate) {
        this.crditmTariffRate = crditmTariffRate;
    }


                                                                                /**
     * This returns the field 'crditmExchangeRate'
     * Exchange rate of this credit item.
     */

    public com.talbero.billing.business.model.CurrencyExchangeRate getCrditmExchangeRate() {
        return crditmExchangeRate;
    }


    protected void setCrditmExchangeRate(com.talbero.billing.business.model.CurrencyExchangeRate crditmExchangeRate) {
        this.crditmExchangeRate = crditmExchangeRate;
    }


                                                                                /**
                                                                                 * A raw Set. The tax code in CreditItemTax reads its
                                                                                 * elements as CreditItemTax and treats a null set as
                                                                                 * having no taxes.
                                                                                 */
                                                                                public java.util.Set getCrditmCreditItemTaxs() {
        return crditmCreditItemTaxs;
    }


    /**
     * The set is stored as given, not copied, so later changes to the caller's set are seen here.
     */
    protected void setCrditmCreditItemTaxs(java.util.Set crditmCreditItemTaxs) {
        this.crditmCreditItemTaxs = crditmCreditItemTaxs;
    }


// Instance variables
// --------------------------------------------------------------------------
    private java.lang.Long crditmGkey;


    private java.util.Date crditmEffectiveDate;


    private java.lang.Double crditmAmount;


    private java.lang.Double crditmQuantity;


    private java.lang.Double crditmRate;


    private CreditByEnum crditmCreditBy;


    private java.lang.String crditmNotes;


    private java.lang.String crditmFlexString01;


    private java.lang.String crditmFlexString02;


    private java.lang.String crditmFlexString03;


    private java.lang.String crditmFlexString04;


    private java.lang.String crditmFlexString05;


    private java.util.Date crditmFlexDate01;


    private java.util.Date crditmFlexDate02;


    private java.util.Date crditmFlexDate03;


    private java.util.Date crditmFlexDate04;


    private java.util.Date crditmFlexDate05;


    private java.lang.Long crditmFlexLong01;


    private java.lang.Long crditmFlexLong02;


    private java.lang.Long crditmFlexLong03;


    private java.lang.Long crditmFlexLong04;


    private java.lang.Long crditmFlexLong05;


    private java.util.Date crditmCreated;


    private java.lang.String crditmCreator;


    private java.util.Date crditmChanged;


    private java.lang.String crditmChanger;


    private com.talbero.billing.business.model.Credit crditmCredit;


    private com.talbero.billing.business.model.Invoice crditmInvoice;


    private com.talbero.billing.business.model.InvoiceItem crditmInvoiceItem;


    private com.talbero.billing.business.model.TariffRate crditmTariffRate;


    private com.talbero.billing.business.model.CurrencyExchangeRate crditmExchangeRate;


    /**
     * Null until a set is assigned. CreditItemTax creates a new HashSet when it adds the first tax
     * to a null set.
     */
    private java.util.Set crditmCreditItemTaxs;


}
