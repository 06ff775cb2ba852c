package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.billing.business.atoms.DiscountStatusEnum;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Persistent state of DiscountType. Identity rests on discountGkey alone.
 */
public abstract class DiscountTypeHbr extends HibernatingEntity implements Serializable {

    private Long discountGkey;
    /**
     * Business key: DiscountType.validateChanges keeps it unique, and findDiscountType looks types
     * up by it.
     */
    private String discountId;
    private String discountDescription;
    private String discountGlCode;
    /**
     * Status filters customer queries, where only ACTIVE types are offered. Lifecycle state is
     * separate and backs IObsoleteable.
     */
    private DiscountStatusEnum discountStatus;
    private LifeCycleStateEnum discountLifeCycleState;
    /**
     * Three approval slots, each holding an approver, a note and a date. These classes only read
     * and write them through the accessors.
     */
    private String discountApproval_1;
    private String discountApproval_1_Note;
    private Date discountApproval_1_Date;
    private String discountApproval_2;
    private String discountApproval_2_Note;
    private Date discountApproval_2_Date;
    private String discountApproval_3;
    private String discountApproval_3_Note;
    private Date discountApproval_3_Date;
    /**
     * Five free-form strings that these classes give no meaning.
     */
    private String discountFlexString01;
    private String discountFlexString02;
    private String discountFlexString03;
    private String discountFlexString04;
    private String discountFlexString05;
    private Date discountCreated;
    private String discountCreator;
    private Date discountChanged;
    private String discountChanger;
    /**
     * Complex and facility are filled from the thread context in
     * DiscountType.preProcessInsertOrUpdate when left null.
     */
    private Complex discountComplex;
    private Facility discountFacility;
    /**
     * A null customer makes the type available to every customer in getDiscountTypeForCustomer.
     */
    private Customer discountCustomer;
    // Collections
    private Set discountRates;
    private Set discountInvoice;

    public DiscountTypeHbr() {
        super();
    }

    /**
     * @see com.talbero.framework.persistence.HibernatingEntity#getPrimaryKey()
     */
    @Override
    public Serializable getPrimaryKey() {
        // The gkey doubles as the primary key and is null for an instance that has none yet.
        return getDiscountGkey();
    }


    /**
     * Implements equals(java.lang.Object)
     *
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getDiscountGkey();
        // An instance without a gkey equals only itself. Once it has a gkey, it equals any
        // instance with the same gkey, whatever the other fields hold.
        if (id == null) {
            return false;
        }
        // instanceof also accepts subclasses, so any DiscountTypeHbr with the same gkey compares
        // equal.
        if (!(other instanceof DiscountTypeHbr)) {
            return false;
        }
        DiscountTypeHbr that = (DiscountTypeHbr) other;
        return id.equals(that.getDiscountGkey());
    }

    @Override
    public int hashCode() {
        Object id = getDiscountGkey();
        // Uses the identity hash while the gkey is null, matching equals. Assigning the gkey while
        // the object sits in a hashed collection changes its hash, and lookups can miss it.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * Get the value of discountGkey
     *
     * @return the value of discountGkey
     */
    public Long getDiscountGkey() {
        return this.discountGkey;
    }

    /**
     * Set the value of discountGkey
     *
     * @param discountGkey discountGkey of DiscountTypeHbr
     */
    protected void setDiscountGkey(Long discountGkey) {
        this.discountGkey = discountGkey;
    }

    /**
     * Get the value of discountId
     *
     * @return the value of discountId
     */
    public String getDiscountId() {
        return this.discountId;
    }

    /**
     * Set the value of discountId
     *
     * @param discountId discountId of DiscountTypeHbr
     */
    protected void setDiscountId(String discountId) {
        this.discountId = discountId;
    }

    /**
     * Get the value of discountDescription
     *
     * @return the value of discountDescription
     */
    public String getDiscountDescription() {
        return this.discountDescription;
    }

    /**
     * Set the value of discountDescription
     *
     * @param discountDescription discountDescription of DiscountTypeHbr
     */
    protected void setDiscountDescription(String discountDescription) {
        this.discountDescription = discountDescription;
    }

    /**
     * Get the value of discountGlCode
     *
     * @return the value of discountGlCode
     */
    public String getDiscountGlCode() {
        return this.discountGlCode;
    }

    /**
     * Set the value of discountGlCode
     *
     * @param discountGlCode discountGlCode of DiscountType
     */
    protected void setDiscountGlCode(String discountGlCode) {
        this.discountGlCode = discountGlCode;
    }

    /**
     * Get the value of discountStatus
     *
     * @return the value of discountStatus
     */
    public DiscountStatusEnum getDiscountStatus() {
        return this.discountStatus;
    }

    /**
     * Set the value of discountStatus
     *
     * @param discountStatus discountStatus of DiscountTypeHbr
     */
    public void setDiscountStatus(DiscountStatusEnum discountStatus) {
        // Public, unlike most setters here, so status can be changed from any package; it controls
        // whether getDiscountTypeForCustomer offers the type.
        this.discountStatus = discountStatus;
    }

    /**
     * Get the value of discountLifeCycleState
     *
     * @return the value of discountLifeCycleState
     */
    public LifeCycleStateEnum getDiscountLifeCycleState() {
        return this.discountLifeCycleState;
    }

    /**
     * Set the value of discountLifeCycleState
     *
     * @param discountLifeCycleState discountLifeCycleState of DiscountTypeHbr
     */

    public void setDiscountLifeCycleState(LifeCycleStateEnum discountLifeCycleState) {
        // Public because IObsoleteable.setLifeCycleState in DiscountType delegates here. The
        // DiscountType constructor also sets ACTIVE through it.
        this.discountLifeCycleState = discountLifeCycleState;
    }

    /**
     * Get the value of discountApproval_1
     *
     * @return the value of discountApproval_1
     */
    public String getDiscountApproval_1() {
        return this.discountApproval_1;
    }

    /**
     * Set the value of discountApproval_1
     *
     * @param discountApproval_1 discountApproval_1 of DiscountTypeHbr
     */
    protected void setDiscountApproval_1(String discountApproval_1) {
        this.discountApproval_1 = discountApproval_1;
    }

    /**
     * Get the value of discountApproval_1_Note
     *
     * @return the value of discountApproval_1_Note
     */
    public String getDiscountApproval_1_Note() {
        return this.discountApproval_1_Note;
    }

    /**
     * Set the value of discountApproval_1_Note
     *
     * @param discountApproval_1_Note discountApproval_1_Note of DiscountTypeHbr
     */
    protected void setDiscountApproval_1_Note(String discountApproval_1_Note) {
        this.discountApproval_1_Note = discountApproval_1_Note;
    }

    /**
     * Get the value of discountApproval_1_Date
     *
     * @return the value of discountApproval_1_Date
     */
    public Date getDiscountApproval_1_Date() {
        return this.discountApproval_1_Date;
    }

    /**
     * Set the value of discountApproval_1_Date
     *
     * @param discountApproval_1_Date discountApproval_1_Date of DiscountTypeHbr
     */
    protected void setDiscountApproval_1_Date(Date discountApproval_1_Date) {
        this.discountApproval_1_Date = discountApproval_1_Date;
    }

    /**
     * Get the value of discountApproval_2
     *
     * @return the value of discountApproval_2
     */
    public String getDiscountApproval_2() {
        return this.discountApproval_2;
    }

    /**
     * Set the value of discountApproval_2
     *
     * @param discountApproval_2 discountApproval_2 of DiscountTypeHbr
     */
    protected void setDiscountApproval_2(String discountApproval_2) {
        this.discountApproval_2 = discountApproval_2;
    }

    /**
     * Get the value of discountApproval_2_Note
     *
     * @return the value of discountApproval_2_Note
     */
    public String getDiscountApproval_2_Note() {
        return this.discountApproval_2_Note;
    }

    /**
     * Set the value of discountApproval_2_Note
     *
     * @param discountApproval_2_Note discountApproval_2_Note of DiscountType
     */
    protected void setDiscountApproval_2_Note(String discountApproval_2_Note) {
        this.discountApproval_2_Note = discountApproval_2_Note;
    }

    /**
     * Get the value of discountApproval_2_Date
     *
     * @return the value of discountApproval_2_Date
     */
    public Date getDiscountApproval_2_Date() {
        return this.discountApproval_2_Date;
    }

    /**
     * Set the value of discountApproval_2_Date
     *
     * @param discountApproval_2_Date discountApproval_2_Date of DiscountType
     */
    protected void setDiscountApproval_2_Date(Date discountApproval_2_Date) {
        this.discountApproval_2_Date = discountApproval_2_Date;
    }

    /**
     * Get the value of discountApproval_3
     *
     * @return the value of discountApproval_3
     */
    public String getDiscountApproval_3() {
        return this.discountApproval_3;
    }

    /**
     * Set the value of discountApproval_3
     *
     * @param discountApproval_3 discountApproval_3 of DiscountType
     */
    protected void setDiscountApproval_3(String discountApproval_3) {
        this.discountApproval_3 = discountApproval_3;
    }

    /**
     * Get the value of discountApproval_3_Note
     *
     * @return the value of discountApproval_3_Note
     */
    public String getDiscountApproval_3_Note() {
        return this.discountApproval_3_Note;
    }

    /**
     * Set the value of discountApproval_3_Note
     *
     * @param discountApproval_3_Note discountApproval_3_Note of DiscountTypeHbr
     */
    protected void setDiscountApproval_3_Note(String discountApproval_3_Note) {
        this.discountApproval_3_Note = discountApproval_3_Note;
    }

    /**
     * Get the value of discountApproval_3_Date
     *
     * @return the value of discountApproval_3_Date
     */
    public Date getDiscountApproval_3_Date() {
        return this.discountApproval_3_Date;
    }

    /**
     * Set the value of discountApproval_3_Date
     *
     * @param discountApproval_3_Date discountApproval_3_Date of DiscountType
     */
    protected void setDiscountApproval_3_Date(Date discountApproval_3_Date) {
        this.discountApproval_3_Date = discountApproval_3_Date;
    }

    /**
     * Get the value of discountFlexString01
     *
     * @return the value of discountFlexString01
     */
    public String getDiscountFlexString01() {
        return this.discountFlexString01;
    }

    /**
     * Set the value of discountFlexString01
     *
     * @param discountFlexString01 discountFlexString01 of DiscountType
     */
    protected void setDiscountFlexString01(String discountFlexString01) {
        this.discountFlexString01 = discountFlexString01;
    }

    /**
     * Get the value of discountFlexString02
     *
     * @return the value of discountFlexString02
     */
    public String getDiscountFlexString02() {
        return this.discountFlexString02;
    }

    /**
     * Set the value of discountFlexString02
     *
     * @param discountFlexString02 discountFlexString02 of DiscountType
     */
    protected void setDiscountFlexString02(String discountFlexString02) {
        this.discountFlexString02 = discountFlexString02;
    }

    /**
     * Get the value of discountFlexString03
     *
     * @return the value of discountFlexString03
     */
    public String getDiscountFlexString03() {
        return this.discountFlexString03;
    }

    /**
     * Set the value of discountFlexString03
     *
     * @param discountFlexString03 discountFlexString03 of DiscountType
     */
    protected void setDiscountFlexString03(String discountFlexString03) {
        this.discountFlexString03 = discountFlexString03;
    }

    /**
     * Get the value of discountFlexString04
     *
     * @return the value of discountFlexString04
     */
    public String getDiscountFlexString04() {
        return this.discountFlexString04;
    }

    /**
     * Set the value of discountFlexString04
     *
     * @param discountFlexString04 discountFlexString04 of DiscountType
     */
    protected void setDiscountFlexString04(String discountFlexString04) {
        this.discountFlexString04 = discountFlexString04;
    }

    /**
     * Get the value of discountFlexString05
     *
     * @return the value of discountFlexString05
     */
    public String getDiscountFlexString05() {
        return this.discountFlexString05;
    }

    /**
     * Set the value of discountFlexString05
     *
     * @param discountFlexString05 discountFlexString05 of DiscountType
     */
    protected void setDiscountFlexString05(String discountFlexString05) {
        this.discountFlexString05 = discountFlexString05;
    }

    /**
     * Get the value of discountCreated
     *
     * @return the value of discountCreated
     */
    public Date getDiscountCreated() {
        return this.discountCreated;
    }

    /**
     * Set the value of discountCreated
     *
     * @param discountCreated discountCreated of DiscountTypeHbr
     */
    protected void setDiscountCreated(Date discountCreated) {
        this.discountCreated = discountCreated;
    }

    /**
     * Get the value of discountCreator
     *
     * @return the value of discountCreator
     */
    public String getDiscountCreator() {
        return this.discountCreator;
    }

    /**
     * Set the value of discountCreator
     *
     * @param discountCreator discountCreator of DiscountTypeHbr
     */
    protected void setDiscountCreator(String discountCreator) {
        this.discountCreator = discountCreator;
    }

    /**
     * Get the value of discountChanged
     *
     * @return the value of discountChanged
     */
    public Date getDiscountChanged() {
        return this.discountChanged;
    }

    /**
     * Set the value of discountChanged
     *
     * @param discountChanged discountChanged of DiscountTypeHbr
     */
    protected void setDiscountChanged(Date discountChanged) {
        this.discountChanged = discountChanged;
    }

    /**
     * Get the value of discountChanger
     *
     * @return the value of discountChanger
     */
    public String getDiscountChanger() {
        return this.discountChanger;
    }

    /**
     * Set the value of discountChanger
     *
     * @param discountChanger discountChanger of DiscountType
     */
    protected void setDiscountChanger(String discountChanger) {
        this.discountChanger = discountChanger;
    }

    /**
     * Get the value of discountComplex
     *
     * @return the value of discountComplex
     */
    public Complex getDiscountComplex() {
        return this.discountComplex;
    }

    /**
     * Set the value of discountComplex
     *
     * @param discountComplex discountComplex of DiscountType
     */
    protected void setDiscountComplex(Complex discountComplex) {
        this.discountComplex = discountComplex;
    }

    /**
     * Get the value of discountFacility
     *
     * @return the value of discountFacility
     */
    public Facility getDiscountFacility() {
        return this.discountFacility;
    }

    /**
     * Set the value of discountFacility
     *
     * @param discountFacility discountFacility of DiscountType
     */
    protected void setDiscountFacility(Facility discountFacility) {
        this.discountFacility = discountFacility;
    }

    /**
     * Get the value of discountCustomer
     *
     * @return the value of discountCustomer
     */
    public Customer getDiscountCustomer() {
        return this.discountCustomer;
    }

    /**
     * Set the value of discountCustomer
     *
     * @param discountCustomer discountCustomer of DiscountTypeHbr
     */
    protected void setDiscountCustomer(Customer discountCustomer) {
        // Setting a customer takes the type out of the null-customer branch of
        // getDiscountTypeForCustomer, limiting it to that customer.
        this.discountCustomer = discountCustomer;
    }

    public Set getDiscountRates() {
        // Returns the field itself, not a copy, and may return null, which
        // DiscountType.validateDeletion treats as no rates.
        return discountRates;
    }

    protected void setDiscountRates(Set discountRates) {
        this.discountRates = discountRates;
    }

    public Set getDiscountInvoice() {
        // Raw Set returned as is and may be null; no code in these classes reads it.
        return discountInvoice;
    }

    protected void setDiscountInvoice(Set discountInvoice) {
        this.discountInvoice = discountInvoice;
    }
}
