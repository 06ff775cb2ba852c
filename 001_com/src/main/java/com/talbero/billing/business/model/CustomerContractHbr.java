package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Facility;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * Represents the relationship between a Customer and a Contract.
 * 
 */
public abstract class CustomerContractHbr extends HibernatingEntity implements Serializable {

    /**
     * @return Returns the primary key.
     */
    @Override
    public Serializable getPrimaryKey() {
        // The gkey serves as the persistence identity, and it is null until the row is saved.
        return getCusconGkey();
    }

    /**
     * Returns true if other is the same class and has the same primary key
     * @param obj the other object to compare
     * @return true if the same record
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        // Equality rests only on the gkey. An unsaved instance equals nothing but itself, even if
        // all its other fields match.
        Object id = this.getCusconGkey();
        if (id == null) {
            return false;
        }

        // The instanceof check and the getter call let a subclass or a lazily loaded proxy for the
        // same row compare equal.
        if (!(obj instanceof CustomerContractHbr)) {
            return false;
        }
        CustomerContractHbr that = (CustomerContractHbr) obj;
        return id.equals(that.getCusconGkey());
    }

    @Override
    public int hashCode() {
        Object id = this.getCusconGkey();
        // Before save the hash is the identity hash, and after save it is the gkey's hash. An
        // unsaved instance placed in a hash set cannot be found there once it is saved.
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }

    /**
     * The id of a CUSTOMER_CONTRACT.
     *
     * @return Long
     */
    public Long getCusconGkey() {
        return cusconGkey;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's id.
     *
     * @param inCusconGkey
     * the CUSTOMER_CONTRACT's id
     */
    protected void setCusconGkey(Long inCusconGkey) {
        cusconGkey = inCusconGkey;
    }

    /** Identifies the effective date and time of this customer contract */
    public Date getCusconEffectiveDate() {
        return cusconEffectiveDate;
    }

    /**
     * Sets the EffectiveDate of a CUSTOMER_CONTRACT.
     *
     * @param inEffectiveDate
     * the EffectiveDate of a CUSTOMER_CONTRACT
     */
    protected void setCusconEffectiveDate(Date inEffectiveDate) {
        // The effective date includes the time, and the daily match in CustomerContract ignores
        // that time.
        cusconEffectiveDate = inEffectiveDate;
    }

    /**
     * Comments associated with the parameters of this customer contract such as not on the base contract
     * @return String
     */
    public String getCusconNotes() {
        return cusconNotes;
    }

    /**
     * Sets the Notes of a CUSTOMER_CONTRACT.
     *
     * @param inNotes
     * the Notes of a CUSTOMER_CONTRACT
     */
    protected void setCusconNotes(String inNotes) {
        cusconNotes = inNotes;
    }

    /**
     * The time the entity was created.
     *
     * @return Date
     */
    public Date getCusconCreated() {
        return cusconCreated;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's created.
     *
     * @param inCusconCreated
     * the CUSTOMER_CONTRACT's created
     */
    protected void setCusconCreated(Date inCusconCreated) {
        cusconCreated = inCusconCreated;
    }

    /**
     * The login of the user that created this instance.
     *
     * @return String
     */
    public String getCusconCreator() {
        return cusconCreator;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's creator.
     *
     * @param inCusconCreator
     * the CUSTOMER_CONTRACT's creator
     */
    protected void setCusconCreator(String inCusconCreator) {
        cusconCreator = inCusconCreator;
    }

    /**
     * The time the entity was most recently changed.
     *
     * @return Date
     */
    public Date getCusconChanged() {
        return cusconChanged;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's changed.
     *
     * @param inCusconChanged
     * the CUSTOMER_CONTRACT's changed
     */
    protected void setCusconChanged(Date inCusconChanged) {
        cusconChanged = inCusconChanged;
    }

    /**
     * The login of the user that most recently changed this CUSTOMER_CONTRACT.
     *
     * @return String
     */
    public String getCusconChanger() {
        return cusconChanger;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's changer.
     *
     * @param inCusconChanger
     * the CUSTOMER_CONTRACT's changer
     */
    protected void setCusconChanger(String inCusconChanger) {
        cusconChanger = inCusconChanger;
    }

    /**
     * The current state of this entity (Active/Retired).
     *
     * @return LifeCycleStateEnum
     */
    public LifeCycleStateEnum getCusconLifeCycleState() {
        return cusconLifeCycleState;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's life cycle state.
     *
     * @param inCusconLifeCycleState
     * the CUSTOMER_CONTRACT's life cycle state
     */
    public void setCusconLifeCycleState(LifeCycleStateEnum inCusconLifeCycleState) {
        // This setter is public, unlike the others, because setLifeCycleState and active() change
        // the state through it.
        cusconLifeCycleState = inCusconLifeCycleState;
    }

    /**
     * Customer that is contracted to the organization, who may or may not have a specific contract.
     *
     * @return the customer
     */
    public Customer getCusconCustomer() {
        return cusconCustomer;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's customer.
     *
     * @param inCusconCustomer
     * the CUSTOMER_CONTRACT's customer
     */
    protected void setCusconCustomer(Customer inCusconCustomer) {
        cusconCustomer = inCusconCustomer;
    }

    /**
     * The main contract that has the configuration for this agreement.
     *
     * @return Contract
     */
    public Contract getCusconBaseContract() {
        return cusconBaseContract;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's base contract.
     *
     * @param inCusconBaseContract
     * the CUSTOMER_CONTRACT's base contract
     */
    protected void setCusconBaseContract(Contract inCusconBaseContract) {
        cusconBaseContract = inCusconBaseContract;
    }

    /**
     * The addendum contract that specifies the exact terms here; it's required when the base contract
     * is tariff-based.
     *
     * @return Contract
     */
    public Contract getCusconCustomerContract() {
        // This may be null. CustomerContract.equals treats a null addendum argument as matching
        // any stored addendum.
        return cusconCustomerContract;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's customer contract.
     *
     * @param inCusconCustomerContract
     * the CUSTOMER_CONTRACT's customer contract
     */
    protected void setCusconCustomerContract(Contract inCusconCustomerContract) {
        cusconCustomerContract = inCusconCustomerContract;
    }

    /**
     * The volume discount type, which configures whether this volume discount is applied and what base
     * the discount is calculated on. NULL means no volume discount.
     *
     * @return VolumeDiscountType
     */
    public VolumeDiscountType getCusconVolumeDiscountType() {
        // Null means no volume discount applies.
        return cusconVolumeDiscountType;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's volume discount type.
     *
     * @param inCusconVolumeDiscountType
     * the CUSTOMER_CONTRACT's volume discount type
     */
    protected void setCusconVolumeDiscountType(VolumeDiscountType inCusconVolumeDiscountType) {
        cusconVolumeDiscountType = inCusconVolumeDiscountType;
    }

    /**
     * The optional facility to which this contract applies.
     *
     * @return Facility
     */
    public Facility getCusconFacility() {
        // Null means the row applies to any facility that has no row of its own.
        return cusconFacility;
    }

    /**
     * Sets a CUSTOMER_CONTRACT's facility.
     *
     * @param inCusconFacility
     * the CUSTOMER_CONTRACT's facility
     */
    protected void setCusconFacility(Facility inCusconFacility) {
        cusconFacility = inCusconFacility;
    }

    /**
     * Database ID.
     */
    private Long            cusconGkey;

    /** Identifies the effective date and time of this customer contract */
    private Date            cusconEffectiveDate;

    /** Comments associated with the parameters of this customer contract such as not on the base contract */
    private String          cusconNotes;

    /**
     * The time the entity was created.
     */
    private Date            cusconCreated;

    /**
     * The login of the user that created this instance.
     */
    private String          cusconCreator;

    /**
     * The time the entity was most recently changed.
     */
    private Date            cusconChanged;

    /**
     * The login of the user that most recently changed this CUSTOMER_CONTRACT.
     */
    private String          cusconChanger;

    /**
     * The current state of this entity.
     */
    private LifeCycleStateEnum cusconLifeCycleState;

    /**
     * Customer that is contracted to the organization, who may or may not have a specific contract.
     */
    private Customer        cusconCustomer;

    /**
     * The main contract that has the configuration for this agreement.
     */
    private Contract        cusconBaseContract;

    /**
     * The addendum contract that specifies the exact terms here; it's required when the base contract
     * is tariff-based.
     */
    private Contract        cusconCustomerContract;

    /**
     * The volume discount type, which configures whether this volume discount is applied and what base
     * the discount is calculated on. NULL means no volume discount.
     */
    private VolumeDiscountType cusconVolumeDiscountType;

    /** The optional facility to which this contract applies */
    private Facility        cusconFacility;
}
