package com.talbero.billing.business.model;

import com.talbero.billing.business.atoms.CreditByEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
*
* The base-implementation of the ArchiveCreditItem class.
* <p/>
*
* @hibernate.class
*/
public abstract class ArchiveCreditItemHbr extends HibernatingEntity implements Serializable {

    // Do not make this final! Hibernate will not allow us
    // to interact with the database if we lock this value

    /**
     * The primary key.
     * Do not make this final!  Hibernate will not allow us
     * to interact with the database if we lock this value.
     */
    private Long arCrditmGkey;

    /**
     * The archive date.
     */
    private Date arCrditmArchiveDate;

    /**
     * The original ArCreditItem gkey.
     */
    private Long arCrditmOriginalGkey;

    /**
     * The arCrditm_effective_date column.
     */
    private Date arCrditmEffectiveDate;

    /**
     * The arCrditm_amount column.
     */
    private Double arCrditmAmount;

    /**
     * The arCrditm_qty column.
     */
    private Double arCrditmQuantity;

    /**
     * The arCrditm_rate column.
     */
    private Double arCrditmRate;

    /**
     * The arCrditm_tax_total column.
     */
    private Double arCrditmTaxTotal;

    /**
     * The exchange rate when original item created.
     */
    private String arCrditmExchangeRateValue;

    /**
     * The arCrditm_notes column.
     */
    private String arCrditmNotes;

    /**
     * The arCrditm_flex_string fields.
     */
    private String arCrditmFlexString01;
    private String arCrditmFlexString02;
    private String arCrditmFlexString03;
    private String arCrditmFlexString04;
    private String arCrditmFlexString05;

    /**
     * The arCrditm_flex_date fields.
     */
    private Date arCrditmFlexDate01;
    private Date arCrditmFlexDate02;
    private Date arCrditmFlexDate03;
    private Date arCrditmFlexDate04;
    private Date arCrditmFlexDate05;

    /**
     * The arCrditm_flex_long fields.
     */
    private Long arCrditmFlexLong01;
    private Long arCrditmFlexLong02;
    private Long arCrditmFlexLong03;
    private Long arCrditmFlexLong04;
    private Long arCrditmFlexLong05;

    /**
     * A plain Long key, not a mapped relation. Besides the tax set, this class maps relations only
     * to archive entities. Tariff and exchange-rate data are held as keys and copied values.
     */
    private Long arCrditmTariffRateGkey;


    /**
     * The tariff used (optional) (common to all credit items).
     */
    private String arCrditmTariffRateId;
    /**
     * Description and currency are plain strings kept beside the tariff rate id, with no relation
     * to a tariff entity.
     */
    private String arCrditmTariffRateDescription;
    private String arCrditmTariffRateCurrency;
    
    /**
     * The exchange used.
     */
    private Long arCrditmExchangeRateGkey;

    /**
     * The CreditBy enum value.
     */
    private CreditByEnum arCrditmCreditBy;

    /**
     * The arCrditm_created column.
     */
    private Date arCrditmCreated;

    /**
     * The arCrditm_creator column.
     */
    private String arCrditmCreator;

    /**
     * The arCrditm_changed column.
     */
    private Date arCrditmChanged;

    /**
     * The arCrditm_changer column.
     */
    private String arCrditmChanger;

    /**
     * Each ArchiveCreditItem references its parent Credit.
     */
    private ArchiveCredit arCrditmCredit;

    /**
     * Each ArchiveCreditItem references its Invoice.
     */
    private ArchiveInvoice arCrditmInvoice;

    /**
     * Optional. Reference to invoice item (or null).
     */
    private ArchiveInvoiceItem arCrditmInvoiceItem;

    /**
     * The ArchiveCreditItemTax relationship collection.
     */
    private Set arCrditmCreditItemTaxs;


    /**
     * Getter for the primary key.
     *
     * @return the primary key.
     */
    public Serializable getPrimaryKey() {
        // Null until setArCrditmGkey is called, so callers keying on it must handle null.
        return getArCrditmGkey();
    }


    /**
     * This borrowed-from-Hibernate implementation comes from the id.
     *
     * @param inOther the object we're comparing.
     * @return true if they're equal; false otherwise.
     */
    public boolean equals(final Object inOther) {
        // This check comes first, so an instance always equals itself, even before it has a gkey,
        // when every later branch returns false.
        if (this == inOther) {
            return true;
        }

        // The key is read through the getter rather than the field, here and for the other object
        // below. A Hibernate proxy is a generated subclass whose own fields stay unset, so only
        // the getter yields its real key.
        Object id = getArCrditmGkey();
            // Without a gkey there is nothing to compare by. Two distinct unsaved items are never
            // equal, even if every other field matches.
            if (id == null) {
                 return false;
            }
            // instanceof rather than getClass() lets subclasses and Hibernate proxies compare
            // equal to a plain instance that has the same gkey.
            if (!(inOther instanceof ArchiveCreditItemHbr)) {
                return false;
            }
            ArchiveCreditItemHbr that = (ArchiveCreditItemHbr) inOther;
            // Only the key is compared. Items with gkey 42 are equal whatever their amounts, dates
            // or notes differ by. If the other object has no gkey yet, Long.equals(null) gives
            // false.
            return id.equals(that.getArCrditmGkey());
    }

    /**
     * This borrowed-from-Hibernate implementation uses the id.
     *
     * @return an integer representation of the id.
     */
    public int hashCode() {
        // Falls back to the identity hash while the gkey is null, matching equals, which treats
        // unkeyed instances as distinct. The hash changes once the gkey is set. Assign the gkey
        // before putting an item into a HashSet or using it as a HashMap key, or it can no longer
        // be found there.
        Object id = getArCrditmGkey();
        return id == null?
            System.identityHashCode(this) :
            id.hashCode();
    }

    /**
     * Getter for the arCrditm_gkey column.
     *
     * @return the arCrditm_gkey.
     * @hibernate.id column="arCrditm_gkey" generator-class="assigned"
     */
    public Long getArCrditmGkey() {
        return arCrditmGkey;
    }

    /**
     * Setter for the arCrditm_gkey column.
     *
     * @param inArCrditmGkey the new value.
     */
    public void setArCrditmGkey(final Long inArCrditmGkey) {
        // The id uses the assigned generator, so Hibernate never creates one and the caller must
        // set the gkey before saving. Changing it while the item sits in a hashed collection
        // changes its hashCode and strands it there.
        arCrditmGkey = inArCrditmGkey;
    }

    /**
     * Getter for the arCrditm_archive_date column.
     *
     * @return the arCrditm_archive_date.
     * @hibernate.property column="arCrditm_archive_date"
     */
    public Date getArCrditmArchiveDate() {
        return arCrditmArchiveDate;
    }

    /**
     * Setter for the arCrditm_archive_date column.
     *
     * @param inArchiveDate the new value.
     */
    public void setArCrditmArchiveDate(final Date inArchiveDate) {
        arCrditmArchiveDate = inArchiveDate;
    }

    /**
     * Getter for the original ArCreditItem gkey.
     * 
     * @hibernate.property column="arCrditm_original_gkey"
     * @return the original ArCreditItem gkey.
     */
    public Long getArCrditmOriginalGkey() {
        // This is the gkey of the live credit item this row was copied from, kept as a plain Long
        // with no mapped relation. Loading the archive row therefore never touches the live row.
        // It is separate from arCrditmGkey, which is this row's own key.
        return arCrditmOriginalGkey;
    }

    /**
     * Setter for the original ArCreditItem gkey.
     * 
     * @param inOriginalGkey the new value.
     */
    public void setArCrditmOriginalGkey(final Long inOriginalGkey) {
        arCrditmOriginalGkey = inOriginalGkey;
    }

    /**
     * Getter for the arCrditm_effective_date column.
     *
     * @return the arCrditm_effective_date.
     * @hibernate.property column="arCrditm_effective_date"
     */
    public Date getArCrditmEffectiveDate() {
        return arCrditmEffectiveDate;
    }

    /**
     * Setter for the arCrditm_effective_date column.
     *
     * @param inEffectiveDate the new value.
     */
    public void setArCrditmEffectiveDate(final Date inEffectiveDate) {
        arCrditmEffectiveDate = inEffectiveDate;
    }

    /**
     * Getter for the arCrditm_amount column.
     *
     * @return the arCrditm_amount.
     * @hibernate.property column="arCrditm_amount"
     */
    public Double getArCrditmAmount() {
        // This is a boxed Double, so null is a legal value, and unboxing it into a double without
        // a check throws NullPointerException. It is binary floating point, where 0.1 + 0.2 gives
        // 0.30000000000000004, so compare sums with a tolerance.
        return arCrditmAmount;
    }

    /**
     * Setter for the arCrditm_amount column.
     *
     * @param inAmount the new value.
     */
    public void setArCrditmAmount(final Double inAmount) {
        arCrditmAmount = inAmount;
    }

    /**
     * Getter for the arCrditm_qty column.
     *
     * @return the arCrditm_qty.
     * @hibernate.property column="arCrditm_qty"
     */
    public Double getArCrditmQuantity() {
        // The unit this quantity is counted in is given by arCrditmCreditBy.
        return arCrditmQuantity;
    }

    /**
     * Setter for the arCrditm_qty column.
     *
     * @param inQuantity the new value.
     */
    public void setArCrditmQuantity(final Double inQuantity) {
        arCrditmQuantity = inQuantity;
    }

    /**
     * Getter for the arCrditm_rate column.
     *
     * @return the arCrditm_rate.
     * @hibernate.property column="arCrditm_rate"
     */
    public Double getArCrditmRate() {
        return arCrditmRate;
    }

    /**
     * Setter for the arCrditm_rate column.
     *
     * @param inRate the new value.
     */
    public void setArCrditmRate(final Double inRate) {
        arCrditmRate = inRate;
    }

    /**
     * Getter for the arCrditm_tax_total column.
     *
     * @return the arCrditm_tax_total.
     * @hibernate.property column="arCrditm_tax_total"
     */
    public Double getArCrditmTaxTotal() {
        return arCrditmTaxTotal;
    }

    /**
     * Setter for the arCrditm_tax_total column.
     *
     * @param inTaxTotal the new value.
     */
    public void setArCrditmTaxTotal(final Double inTaxTotal) {
        arCrditmTaxTotal = inTaxTotal;
    }

    /**
     * Getter for the arCrditm_exchange_rate_value column.
     *
     * @return the arCrditm_exchange_rate_value.
     * @hibernate.property column="arCrditm_exchange_rate_value"
     */
    public String getArCrditmExchangeRateValue() {
        // Stored as text, not a number, so parse it before any arithmetic. It pairs with
        // arCrditmExchangeRateGkey, which names the rate, while this holds the value recorded when
        // the original item was created.
        return arCrditmExchangeRateValue;
    }

    /**
     * Setter for the arCrditm_exchange_rate_value column.
     *
     * @param inExchangeRateValue the new value.
     */
    public void setArCrditmExchangeRateValue(final String inExchangeRateValue) {
        arCrditmExchangeRateValue = inExchangeRateValue;
    }


    /**
     * Getter for the crItm_notes column.
     *
     * @return the crItm_notes.
     * @hibernate.property column="crItm_notes"
     */
    public String getArCrditmNotes() {
        return arCrditmNotes;
    }

    /**
     * Setter for the crItm_notes column.
     *
     * @param inNotes the new value.
     */
    public void setArCrditmNotes(final String inNotes) {
        arCrditmNotes = inNotes;
    }

    /**
     * Getter for the arCrditm_flex_string01 column.
     *
     * @return the arCrditm_flex_string01.
     * @hibernate.property column="arCrditm_flex_string01"
     */
    public String getArCrditmFlexString01() {
        return arCrditmFlexString01;
    }

    /**
     * Setter for the arCrditm_flex_string01 column.
     *
     * @param inFlexString01 the new value.
     */
    public void setArCrditmFlexString01(final String inFlexString01) {
        arCrditmFlexString01 = inFlexString01;
    }

    /**
     * Getter for the arCrditm_flex_string02 column.
     *
     * @return the arCrditm_flex_string02.
     * @hibernate.property column="arCrditm_flex_string02"
     */
    public String getArCrditmFlexString02() {
        return arCrditmFlexString02;
    }

    /**
     * Setter for the arCrditm_flex_string02 column.
     *
     * @param inFlexString02 the new value.
     */
    public void setArCrditmFlexString02(final String inFlexString02) {
        arCrditmFlexString02 = inFlexString02;
    }

    /**
     * Getter for the arCrditm_flex_string03 column.
     *
     * @return the arCrditm_flex_string03.
     * @hibernate.property column="arCrditm_flex_string03"
     */
    public String getArCrditmFlexString03() {
        return arCrditmFlexString03;
    }

    /**
     * Setter for the arCrditm_flex_string03 column.
     *
     * @param inFlexString03 the new value.
     */
    public void setArCrditmFlexString03(final String inFlexString03) {
        arCrditmFlexString03 = inFlexString03;
    }

    /**
     * Getter for the arCrditm_flex_string04 column.
     *
     * @return the arCrditm_flex_string04.
     * @hibernate.property column="arCrditm_flex_string04"
     */
    public String getArCrditmFlexString04() {
        return arCrditmFlexString04;
    }

    /**
     * Setter for the arCrditm_flex_string04 column.
     *
     * @param inFlexString04 the new value.
     */
    public void setArCrditmFlexString04(final String inFlexString04) {
        arCrditmFlexString04 = inFlexString04;
    }

    /**
     * Getter for the arCrditm_flex_string05 column.
     *
     * @return the arCrditm_flex_string05.
     * @hibernate.property column="arCrditm_flex_string05"
     */
    public String getArCrditmFlexString05() {
        return arCrditmFlexString05;
    }

    /**
     * Setter for the arCrditm_flex_string05 column.
     *
     * @param inFlexString05 the new value.
     */
    public void setArCrditmFlexString05(final String inFlexString05) {
        arCrditmFlexString05 = inFlexString05;
    }

    /**
     * Getter for the arCrditm_flex_date01 column.
     *
     * @return the arCrditm_flex_date01.
     * @hibernate.property column="arCrditm_flex_date01"
     */
    public Date getArCrditmFlexDate01() {
        return arCrditmFlexDate01;
    }

    /**
     * Setter for the arCrditm_flex_date01 column.
     *
     * @param inFlexDate01 the new value.
     */
    public void setArCrditmFlexDate01(final Date inFlexDate01) {
        arCrditmFlexDate01 = inFlexDate01;
    }

    /**
     * Getter for the arCrditm_flex_date02 column.
     *
     * @return the arCrditm_flex_date02.
     * @hibernate.property column="arCrditm_flex_date02"
     */
    public Date getArCrditmFlexDate02() {
        return arCrditmFlexDate02;
    }

    /**
     * Setter for the arCrditm_flex_date02 column.
     *
     * @param inFlexDate02 the new value.
     */
    public void setArCrditmFlexDate02(final Date inFlexDate02) {
        arCrditmFlexDate02 = inFlexDate02;
    }

    /**
     * Getter for the arCrditm_flex_date03 column.
     *
     * @return the arCrditm_flex_date03.
     * @hibernate.property column="arCrditm_flex_date03"
     */
    public Date getArCrditmFlexDate03() {
        return arCrditmFlexDate03;
    }

    /**
     * Setter for the arCrditm_flex_date03 column.
     *
     * @param inFlexDate03 the new value.
     */
    public void setArCrditmFlexDate03(final Date inFlexDate03) {
        arCrditmFlexDate03 = inFlexDate03;
    }

    /**
     * Getter for the arCrditm_flex_date04 column.
     *
     * @return the arCrditm_flex_date04.
     * @hibernate.property column="arCrditm_flex_date04"
     */
    public Date getArCrditmFlexDate04() {
        return arCrditmFlexDate04;
    }

    /**
     * Setter for the arCrditm_flex_date04 column.
     *
     * @param inFlexDate04 the new value.
     */
    public void setArCrditmFlexDate04(final Date inFlexDate04) {
        arCrditmFlexDate04 = inFlexDate04;
    }

    /**
     * Getter for the arCrditm_flex_date05 column.
     *
     * @return the arCrditm_flex_date05.
     * @hibernate.property column="arCrditm_flex_date05"
     */
    public Date getArCrditmFlexDate05() {
        return arCrditmFlexDate05;
    }

    /**
     * Setter for the arCrditm_flex_date05 column.
     *
     * @param inFlexDate05 the new value.
     */
    public void setArCrditmFlexDate05(final Date inFlexDate05) {
        arCrditmFlexDate05 = inFlexDate05;
    }

    /**
     * Getter for the arCrditm_flex_long01 column.
     *
     * @return the arCrditm_flex_long01.
     * @hibernate.property column="arCrditm_flex_long01"
     */
    public Long getArCrditmFlexLong01() {
        return arCrditmFlexLong01;
    }

    /**
     * Setter for the arCrditm_flex_long01 column.
     *
     * @param inFlexLong01 the new value.
     */
    public void setArCrditmFlexLong01(final Long inFlexLong01) {
        arCrditmFlexLong01 = inFlexLong01;
    }

    /**
     * Getter for the arCrditm_flex_long02 column.
     *
     * @return the arCrditm_flex_long02.
     * @hibernate.property column="arCrditm_flex_long02"
     */
    public Long getArCrditmFlexLong02() {
        return arCrditmFlexLong02;
    }

    /**
     * Setter for the arCrditm_flex_long02 column.
     *
     * @param inFlexLong02 the new value.
     */
    public void setArCrditmFlexLong02(final Long inFlexLong02) {
        arCrditmFlexLong02 = inFlexLong02;
    }

    /**
     * Getter for the arCrditm_flex_long03 column.
     *
     * @return the arCrditm_flex_long03.
     * @hibernate.property column="arCrditm_flex_long03"
     */
    public Long getArCrditmFlexLong03() {
        return arCrditmFlexLong03;
    }

    /**
     * Setter for the arCrditm_flex_long03 column.
     *
     * @param inFlexLong03 the new value.
     */
    public void setArCrditmFlexLong03(final Long inFlexLong03) {
        arCrditmFlexLong03 = inFlexLong03;
    }

    /**
     * Getter for the arCrditm_flex_long04 column.
     *
     * @return the arCrditm_flex_long04.
     * @hibernate.property column="arCrditm_flex_long04"
     */
    public Long getArCrditmFlexLong04() {
        return arCrditmFlexLong04;
    }

    /**
     * Setter for the arCrditm_flex_long04 column.
     *
     * @param inFlexLong04 the new value.
     */
    public void setArCrditmFlexLong04(final Long inFlexLong04) {
        arCrditmFlexLong04 = inFlexLong04;
    }

    /**
     * Getter for the arCrditm_flex_long05 column.
     *
     * @return the arCrditm_flex_long05.
     * @hibernate.property column="arCrditm_flex_long05"
     */
    public Long getArCrditmFlexLong05() {
        return arCrditmFlexLong05;
    }

    /**
     * Setter for the arCrditm_flex_long05 column.
     *
     * @param inFlexLong05 the new value.
     */
    public void setArCrditmFlexLong05(final Long inFlexLong05) {
        arCrditmFlexLong05 = inFlexLong05;
    }
    
    /**
     * Getter for the arCrditm_tariff_rate_gkey column.
     *
     * @return the arCrditm_tariff_rate_gkey.
     * @hibernate.property column="arCrditm_tariff_rate_gkey"
     */
    public Long getArCrditmTariffRateGkey() {
        return arCrditmTariffRateGkey;
    }
    /**
     * Setter for the arCrditm_tariff_rate_gkey column.
     *
     * @param inTariffRateGkey the new value.
     */
    public void setArCrditmTariffRateGkey(final Long inTariffRateGkey) {
        arCrditmTariffRateGkey = inTariffRateGkey;
    }
    
    /**
     * Getter for the tariff-rate. 
     * 
     * @hibernate.property column="arCrditm_tariff_rate_id"
     */
    public String getArCrditmTariffRateId() {
        return arCrditmTariffRateId;
    }
    
    /**
     * Setter for the tariff-rate id.
     *
     * @param inArCrditmTariffRateId a tariff-rate id.
     */
    public void setArCrditmTariffRateId(String inArCrditmTariffRateId) {
        arCrditmTariffRateId = inArCrditmTariffRateId;
    }
    
    public String getArCrditmTariffRateDescription() {
        return arCrditmTariffRateDescription;
    }
    
    public void setArCrditmTariffRateDescription(String inArCrditmTariffRateDescription) {
        arCrditmTariffRateDescription = inArCrditmTariffRateDescription;
    }
    
    public String getArCrditmTariffRateCurrency() {
        return arCrditmTariffRateCurrency;
    }

    public void setArCrditmTariffRateCurrency(String inArCrditmTariffRateCurrency) {
        arCrditmTariffRateCurrency = inArCrditmTariffRateCurrency;
    } 
    
    /**
     * Getter for the arCrditm_exchange_rate_gkey column.
     *
     * @return the arCrditm_exchange_rate_gkey.
     * @hibernate.property column="arCrditm_exchange_rate_gkey"
     */
    public Long getArCrditmExchangeRateGkey() {
        return arCrditmExchangeRateGkey;
    }

    /**
     * Setter for the arCrditm_exchange_rate_gkey column.
     *
     * @param inExchangeRateGkey the new value.
     */
    public void setArCrditmExchangeRateGkey(final Long inExchangeRateGkey) {
        arCrditmExchangeRateGkey = inExchangeRateGkey;
    }


    /**
     * Getter for the units that quantity represents.
     *
     * @return the units that quantity represents.
     * @hibernate.property column="arCrditm_creditBy" type="CreditByEnum"
     */
    public CreditByEnum getArCrditmCreditBy(){
        return arCrditmCreditBy;
    }

    /**
     * Setter for the units that quantity represents.
     *
     * @param inCreditByEnum the corresponding CreditBy value.
     */
    public void setArCrditmCreditBy( final CreditByEnum inCreditByEnum) {
        arCrditmCreditBy = inCreditByEnum;
    }

    /**
     * Getter for the arCrditm_created column.
     *
     * @return the arCrditm_created.
     * @hibernate.property column="arCrditm_created"
     */
    public Date getArCrditmCreated() {
        return arCrditmCreated;
    }

    /**
     * Setter for the arCrditm_created column.
     *
     * @param inCreated the new value.
     */
    public void setArCrditmCreated(final Date inCreated) {
        arCrditmCreated = inCreated;
    }

    /**
     * Getter for the arCrditm_creator column.
     *
     * @return the arCrditm_creator.
     * @hibernate.property column="arCrditm_creator"
     */
    public String getArCrditmCreator() {
        return arCrditmCreator;
    }

    /**
     * Setter for the arCrditm_creator column.
     *
     * @param inCreator the new value.
     */
    public void setArCrditmCreator(final String inCreator) {
        arCrditmCreator = inCreator;
    }

    /**
     * Getter for the arCrditm_changed column.
     *
     * @return the arCrditm_changed.
     * @hibernate.property column="arCrditm_changed"
     */
    public Date getArCrditmChanged() {
        return arCrditmChanged;
    }

    /**
     * Setter for the arCrditm_changed column.
     *
     * @param inChanged the new value.
     */
    public void setArCrditmChanged(final Date inChanged) {
        arCrditmChanged = inChanged;
    }

    /**
     * Getter for the arCrditm_changer column.
     *
     * @return the arCrditm_changer.
     * @hibernate.property column="arCrditm_changer"
     */
    public String getArCrditmChanger() {
        return arCrditmChanger;
    }

    /**
     * Setter for the arCrditm_changer column.
     *
     * @param inChanger the new value.
     */
    public void setArCrditmChanger(final String inChanger) {
        arCrditmChanger = inChanger;
    }

    /**
     * Getter for the Credit reference.
     * @return the related credit.
     *
     * @hibernate.many-to-one
     *   column="arCrditm_arCredit"
     */
    public ArchiveCredit getArCrditmCredit() {
        // A many-to-one with no cascade, so saving this item does not save the ArchiveCredit. The
        // credit must already be persistent, or be saved in the same session before flush.
        return arCrditmCredit;
    }

    /**
     * Setter for the Credit reference.
     * @param inCredit the new value.
     */
    public void setArCrditmCredit(final ArchiveCredit inCredit) {
        arCrditmCredit = inCredit;
    }

    /**
     * Getter for the invoice reference.
     * @return the related invoice.
     *
     * @hibernate.many-to-one
     *   column="arCrditm_arInvoice"
     */
    public ArchiveInvoice getArCrditmInvoice() {
        // Same rule as the credit reference: there is no cascade, so the ArchiveInvoice must be
        // persistent before flush.
        return arCrditmInvoice;
    }

    /**
     * Setter for the invoice reference.
     * @param inInvoice the new value.
     */
    public void setArCrditmInvoice(ArchiveInvoice inInvoice) {
        arCrditmInvoice = inInvoice;
    }

    /**
     * Getter for the ArInvoiceItem reference.
     * Optional.
     * @return the related invoice item.
     *
     * @hibernate.many-to-one
     *   column="arCrditm_arInvoiceItem"
     */
    public ArchiveInvoiceItem getArCrditmInvoiceItem() {
        // Optional: null is stored as a null arCrditm_arInvoiceItem column.
        return arCrditmInvoiceItem;
    }

    /**
     * Setter for the InvoiceItem reference.
     * @param inInvoiceItem optional.
     */
    public void setArCrditmInvoiceItem(ArchiveInvoiceItem inInvoiceItem) {
        arCrditmInvoiceItem = inInvoiceItem;
    }

    /**
     * Getter for the rel-Tax collection.
     * @return the related set.
     *
     * @hibernate.set cascade="all"
     * @hibernate.collection-key column="arCrditmtax_arCredits"
     * @hibernate.collection-one-to-many class="com.talbero.billing.business.model.ArCreditItemTax"
     */
    public Set getArCrditmCreditItemTaxs() {
        // Null until a set is supplied, since the field has no initializer, so check for null or
        // call the setter first. cascade="all" saves, updates and deletes the tax rows together
        // with this item. Removing a tax from the set does not delete its row by itself.
        return arCrditmCreditItemTaxs;
    }

    /**
     * Setter for the rel-Tax collection.
     * @param inArCreditItemTaxs a related set.
     */
    public void setArCrditmCreditItemTaxs(Set inArCreditItemTaxs) {
        // Once the item is persistent, change the returned set in place rather than passing a new
        // one. Hibernate tracks the collection instance it loaded and treats a replacement set as
        // a different collection.
        arCrditmCreditItemTaxs = inArCreditItemTaxs;
    }

}
