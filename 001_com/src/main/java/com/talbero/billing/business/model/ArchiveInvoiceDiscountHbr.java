package com.talbero.billing.business.model;

import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Archive Invoice Discount
 *
 */

public abstract class ArchiveInvoiceDiscountHbr extends HibernatingEntity
        implements Serializable {

    // identity ------------------------------------------------------------

    private Long arInvdisGkey;
    /**
     * This date sits with the identity fields, but equals and hashCode use only the gkey, so it
     * plays no part in equality.
     */
    private Date arInvdisArchiveDate;

    // attributes ------------------------------------------------------------

    private Long arInvdisOriginalGkey;

    private Double arInvdisAmount;

    /**
     * The discount type is held as flat values rather than a reference, so the archive row carries
     * its own copy of the type's id, description, GL code and customer id.
     */
    private Long arInvdisDiscountTypeGkey;
    private String arInvdisDiscountTypeId;
    private String arInvdisDiscountTypeDesc;
    private String arInvdisDiscountTypeGlCode;
    private String arInvdisDiscountTypeCustId;

    /**
     * Rate values are likewise copied into plain fields rather than linked.
     */
    private Double arInvdisDiscountRateRate;
    private Double arInvdisDiscountRateAmount;
    private String arInvdisDiscountRateNotes;

    /**
     * Audit fields are plain values, and nothing in this class fills them in.
     */
    private Date arInvdisCreated;
    private String arInvdisCreator;
    private Date arInvdisChanged;
    private String arInvdisChanger;


    // relationships ------------------------------------------------------------

    private ArchiveInvoice arInvdisInvoice;

    // default constructor

    public ArchiveInvoiceDiscountHbr() {}

    /**
     * If the identity member changes type, update this method *
     */
    public Serializable getPrimaryKey() {
        // The key is the gkey, which stays null until one is assigned.
        return getArInvdisGkey();
    }

    /**
     * Returns true if this entity and the other parameter represent the same
     * persisted entry.<p/>
     * Since this class plays the role of both an Entity and a Domain Object,
     * this method defaults to performing an '==' match when the parameter is of
     * a type other than this class' typed interface. This is essential in order
     * for the data layer to function without the need for some form of
     * materialization of an instance of this class.<p/>
     * On the other hand, when the parameter <i>is</i> an instance of this
     * class, the two instances' identities are used, so nonpersistent entity
     * instances will not match even if they have the same semantic contents.
     *
     * @param o
     *            another object to compare
     * @return true when the two represent the same persisted entry
     */
    @Override
    public boolean equals(final Object o) {
        // The same instance is always equal to itself, even before it has a gkey.
        if (this == o) return true;

        final Object id = this.getArInvdisGkey();
        // Without a gkey an instance equals only itself, so two unsaved instances with the same
        // contents never match.
        if (id == null ) return false;
        // The instanceof test also rejects null, and subclass instances can match.
        if (!(o instanceof ArchiveInvoiceDiscountHbr)) return false;

        final ArchiveInvoiceDiscountHbr that = (ArchiveInvoiceDiscountHbr) o;

        // Equal gkeys mean equal entities, whatever the other fields hold.
        return id.equals(that.getArInvdisGkey());
    }

    /**
     * Returns the identity based hash.
     *
     * @return a hash over the persistent identity. Returns the system identity
     *         hash when not persisted.
     */
    @Override
    public int hashCode() {
        final Object id = this.getArInvdisGkey();
        // The hash changes once a gkey is assigned. An unsaved instance put into a hash-based set
        // or map is then no longer found under its new hash.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    // identity -------------------------------------------------------------

    public Long getArInvdisGkey() {
        return this.arInvdisGkey;
    }

    public void setArInvdisGkey(final Long arInvdisGkey) {
        this.arInvdisGkey = arInvdisGkey;
    }

    public Date getArInvdisArchiveDate() {
        return this.arInvdisArchiveDate;
    }

    public void setArInvdisArchiveDate(final Date arInvdisArchiveDate) {
        this.arInvdisArchiveDate = arInvdisArchiveDate;
    }

    // attributes -------------------------------------------

    public Long getArInvdisOriginalGkey() {
        return this.arInvdisOriginalGkey;
    }

    /**
     * IMPORTANT: A SETTER METHOD SHOULD EXIST FOR ALL ATTRIBUTES. *
     */
    public void setArInvdisOriginalGkey(final Long arInvdisOriginalGkey) {
        this.arInvdisOriginalGkey = arInvdisOriginalGkey;
    }

    public Double getArInvdisAmount() {
        return this.arInvdisAmount;
    }

    public void setArInvdisAmount(final Double arInvdisAmount) {
        this.arInvdisAmount = arInvdisAmount;
    }

    public Long getArInvdisDiscountTypeGkey() {
        return this.arInvdisDiscountTypeGkey;
    }

    public void setArInvdisDiscountTypeGkey(final Long arInvdisDiscountTypeGkey) {
        this.arInvdisDiscountTypeGkey = arInvdisDiscountTypeGkey;
    }

    public String getArInvdisDiscountTypeId() {
        return this.arInvdisDiscountTypeId;
    }

    public void setArInvdisDiscountTypeId(final String arInvdisDiscountTypeId) {
        this.arInvdisDiscountTypeId = arInvdisDiscountTypeId;
    }

    public String getArInvdisDiscountTypeDesc() {
        return this.arInvdisDiscountTypeDesc;
    }

    public void setArInvdisDiscountTypeDesc(final String arInvdisDiscountTypeDesc) {
        this.arInvdisDiscountTypeDesc = arInvdisDiscountTypeDesc;
    }

    public String getArInvdisDiscountTypeGlCode() {
        return this.arInvdisDiscountTypeGlCode;
    }

    public void setArInvdisDiscountTypeGlCode(final String arInvdisDiscountTypeGlCode) {
        this.arInvdisDiscountTypeGlCode = arInvdisDiscountTypeGlCode;
    }

    public String getArInvdisDiscountTypeCustId() {
        return this.arInvdisDiscountTypeCustId;
    }

    public void setArInvdisDiscountTypeCustId(final String arInvdisDiscountTypeCustId) {
        this.arInvdisDiscountTypeCustId = arInvdisDiscountTypeCustId;
    }

    public Double getArInvdisDiscountRateRate() {
        return this.arInvdisDiscountRateRate;
    }

    public void setArInvdisDiscountRateRate(final Double arInvdisDiscountRateRate) {
        this.arInvdisDiscountRateRate = arInvdisDiscountRateRate;
    }

    public Double getArInvdisDiscountRateAmount() {
        return this.arInvdisDiscountRateAmount;
    }

    public void setArInvdisDiscountRateAmount(final Double arInvdisDiscountRateAmount) {
        this.arInvdisDiscountRateAmount = arInvdisDiscountRateAmount;
    }

    public String getArInvdisDiscountRateNotes() {
        return this.arInvdisDiscountRateNotes;
    }

    public void setArInvdisDiscountRateNotes(final String arInvdisDiscountRateNotes) {
        this.arInvdisDiscountRateNotes = arInvdisDiscountRateNotes;
    }

    public Date getArInvdisCreated() {
        return this.arInvdisCreated;
    }

    public void setArInvdisCreated(final Date arInvdisCreated) {
        this.arInvdisCreated = arInvdisCreated;
    }

    public String getArInvdisCreator() {
        return this.arInvdisCreator;
    }

    public void setArInvdisCreator(final String arInvdisCreator) {
        this.arInvdisCreator = arInvdisCreator;
    }

    public Date getArInvdisChanged() {
        return this.arInvdisChanged;
    }

    public void setArInvdisChanged(final Date arInvdisChanged) {
        this.arInvdisChanged = arInvdisChanged;
    }

    public String getArInvdisChanger() {
        return this.arInvdisChanger;
    }

    public void setArInvdisChanger(final String arInvdisChanger) {
        this.arInvdisChanger = arInvdisChanger;
    }

    // relationships ------------------------------------------------------------------------

    public ArchiveInvoice getArInvdisInvoice() {
        return this.arInvdisInvoice;
    }

    /**
     * This links the discount to an archived invoice, not to a live one.
     */
    public void setArInvdisInvoice(final ArchiveInvoice arInvdisInvoice) {
        this.arInvdisInvoice = arInvdisInvoice;
    }


}
