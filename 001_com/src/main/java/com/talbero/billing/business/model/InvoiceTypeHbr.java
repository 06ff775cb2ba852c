/*
 * Holds the persisted fields of an invoice type: its id and description, the extract entity it
 * applies to, keys of its report designs and number sequence, its filter predicate, complex,
 * life-cycle state, extensions and associated sets. InvoiceType extends this abstract base and
 * adds lookups, validation and event recording on top of these accessors. Most setters are
 * protected, so outside code changes values through the subclass; only the life-cycle setter is
 * public. Equality and hashing use the generated gkey, with identity as the fallback while the
 * entity has no gkey.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.business.model.Complex;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.extension.business.Extension;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * The invoice type templates define billing runs. 
 * This class defines attributes of an invoice type.
 * These include, a appliedToClass (what entity type this invoice defines), a predicate, a complex, a report design etc.
 * 
 * Equality and hash code are based on the primary key.
 */

@SuppressWarnings("serial")

public abstract class InvoiceTypeHbr extends HibernatingEntity implements Serializable {

    
    /**
     * Returns the primary key.
     */
    public Serializable getPrimaryKey() {
        // Returns the Long gkey as the key, so it is null until the entity has been given a gkey.
        return (Serializable) getInvtypeGkey();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param other the reference object with which to compare.
     * @return true if this object is the same as the obj argument; false otherwise.
     */
    public boolean equals(Object other) {
        // Same-instance check first, so an entity without a gkey still equals itself.
        if (this == other) {
            return true;
        }

        Object id = getInvtypeGkey();
        // Without a gkey, two distinct instances are never equal, even if their invoice type ids
        // match.
        if (id == null) {
            return false;
        }

        // The check is against the base type, so an InvoiceType and any other subclass instance
        // with the same gkey compare equal; a null argument also fails here.
        if (!(other instanceof InvoiceTypeHbr)) {
            return false;
        }

        InvoiceTypeHbr that = (InvoiceTypeHbr) other;
        return id.equals(that.getInvtypeGkey());
    }

    /**
     * Falls back to the identity hash when the gkey is null, matching equals, which then only
     * accepts the same instance.
     */
    public int hashCode() {
        Object id=getInvtypeGkey();
        return id==null? System.identityHashCode(this): id.hashCode();
    }

                        

    /**
     * CreateDate
     */
    private Date invtypeCreated;
            
    /**
     * CreatorUser
     */
    private String invtypeCreator;
            
    /**
     * ChangeDate
     */
    private Date invtypeChanged;
            
    /**
     * ChangerUser
     */
    private String invtypeChanger;
            
    /**
     * The Primary Key of this entity
     */
    private Long invtypeGkey;
            
    /**
     * InvoiceType.isReferredBy matches referencing invoices, batch invoices, billing addresses and
     * customer invoice types against this value.
     */
    public Long getInvtypeGkey() {
        return this.invtypeGkey;
    }

    protected void setInvtypeGkey(Long invtypeGkey) {
        this.invtypeGkey = invtypeGkey;
    }
    

    /**
     * InvoiceTypeId
     */
    private String invtypeId;
            
    /**
     * InvoiceType.findInvoiceType looks an invoice type up by this id, and validateChanges rejects
     * a change when another invoice type already has it.
     */
    public String getInvtypeId() {
        return this.invtypeId;
    }

    protected void setInvtypeId(String invtypeId) {
        this.invtypeId = invtypeId;
    }
    

    /**
     * InvoiceTypeDesc
     */
    private String invtypeDescription;
            
    public String getInvtypeDescription() {
        return this.invtypeDescription;
    }

    protected void setInvtypeDescription(String invtypeDescription) {
        this.invtypeDescription = invtypeDescription;
    }
    

    /**
     * InvoiceTypeEntityType
     */
    private ExtractEntityEnum invtypeAppliedToClass;
            
    /**
     * InvoiceType.validateChanges picks the event-type and status extract fields from this value;
     * only INV, MARINE and APPOINTMENT are mapped, and other values leave both field ids empty.
     */
    public ExtractEntityEnum getInvtypeAppliedToClass() {
        return this.invtypeAppliedToClass;
    }

    protected void setInvtypeAppliedToClass(ExtractEntityEnum invtypeAppliedToClass) {
        this.invtypeAppliedToClass = invtypeAppliedToClass;
    }
    

    /**
     * RefReportDesign
     */
    private Long invtypeReportDesignGkey;
            
    /**
     * InvoiceType.getInvtypeReportDesignId loads the ReportDesign with this key and returns its
     * name.
     */
    public Long getInvtypeReportDesignGkey() {
        return this.invtypeReportDesignGkey;
    }

    protected void setInvtypeReportDesignGkey(Long invtypeReportDesignGkey) {
        this.invtypeReportDesignGkey = invtypeReportDesignGkey;
    }
    

    /**
     * AttachmentDesign
     */
    private Long invtypeReportAttachDesignGkey;
            
    /**
     * InvoiceType.getInvtypeReportAttachDesignId resolves this key the same way, for the
     * attachment design.
     */
    public Long getInvtypeReportAttachDesignGkey() {
        return this.invtypeReportAttachDesignGkey;
    }

    protected void setInvtypeReportAttachDesignGkey(Long invtypeReportAttachDesignGkey) {
        this.invtypeReportAttachDesignGkey = invtypeReportAttachDesignGkey;
    }
    

    /**
     * InvoiceASeqPrefix
     */
    private String invtypeSeqPrefix;
            
    public String getInvtypeSeqPrefix() {
        return this.invtypeSeqPrefix;
    }

    protected void setInvtypeSeqPrefix(String invtypeSeqPrefix) {
        this.invtypeSeqPrefix = invtypeSeqPrefix;
    }
    

    /**
     * Sequence
     */
    private Long invtypeSeqGkey;
            
    /**
     * InvoiceType.getInvtypeSeqId loads the ArgoSequence with this key and returns its sequence
     * id.
     */
    public Long getInvtypeSeqGkey() {
        return this.invtypeSeqGkey;
    }

    protected void setInvtypeSeqGkey(Long invtypeSeqGkey) {
        this.invtypeSeqGkey = invtypeSeqGkey;
    }
    

    public Date getInvtypeCreated() {
        return this.invtypeCreated;
    }

    protected void setInvtypeCreated(Date invtypeCreated) {
        this.invtypeCreated = invtypeCreated;
    }
    

    public String getInvtypeCreator() {
        return this.invtypeCreator;
    }

    protected void setInvtypeCreator(String invtypeCreator) {
        this.invtypeCreator = invtypeCreator;
    }
    

    public Date getInvtypeChanged() {
        return this.invtypeChanged;
    }

    protected void setInvtypeChanged(Date invtypeChanged) {
        this.invtypeChanged = invtypeChanged;
    }
    

    public String getInvtypeChanger() {
        return this.invtypeChanger;
    }

    protected void setInvtypeChanger(String invtypeChanger) {
        this.invtypeChanger = invtypeChanger;
    }
    

    /**
     * LifeCycleState
     */
    private LifeCycleStateEnum invtypeLifeCycleState;
            
    public LifeCycleStateEnum getInvtypeLifeCycleState() {
        return this.invtypeLifeCycleState;
    }

    /**
     * Public, unlike the other setters; InvoiceType's constructor sets ACTIVE through it, and its
     * IObsoleteable setLifeCycleState delegates here.
     */
    public void setInvtypeLifeCycleState(LifeCycleStateEnum invtypeLifeCycleState) {
        this.invtypeLifeCycleState = invtypeLifeCycleState;
    }
    

    /**
     * DefFilter
     */
    private SavedPredicate invtypeFilter;
            
    /**
     * When null, InvoiceType.getInvoiceTypeFilterVao returns null and validateChanges skips the
     * event-id, status and paid-thru-day checks.
     */
    public SavedPredicate getInvtypeFilter() {
        return this.invtypeFilter;
    }

    protected void setInvtypeFilter(SavedPredicate invtypeFilter) {
        this.invtypeFilter = invtypeFilter;
    }
    

    /**
     * ComplexGKey
     */
    private Complex invtypeComplex;
            
    /**
     * InvoiceType.preProcessInsertOrUpdate fills this with the thread's complex when it is null,
     * and getLogEntityParentId reads its id.
     */
    public Complex getInvtypeComplex() {
        return this.invtypeComplex;
    }

    protected void setInvtypeComplex(Complex invtypeComplex) {
        this.invtypeComplex = invtypeComplex;
    }
    

    /**
     * Extension
     */
    private Extension invtypePreInterceptExtension;
            
    public Extension getInvtypePreInterceptExtension() {
        return this.invtypePreInterceptExtension;
    }

    protected void setInvtypePreInterceptExtension(Extension invtypePreInterceptExtension) {
        this.invtypePreInterceptExtension = invtypePreInterceptExtension;
    }
    

    /**
     * Extension
     */
    private Extension invtypePostInterceptExtension;
            
    public Extension getInvtypePostInterceptExtension() {
        return this.invtypePostInterceptExtension;
    }

    protected void setInvtypePostInterceptExtension(Extension invtypePostInterceptExtension) {
        this.invtypePostInterceptExtension = invtypePostInterceptExtension;
    }
    

    /**
     * Invoices
     */
    private Set invtypeInvoices;
            
    /**
     * Raw set, so element types are not checked by the compiler.
     */
    public Set getInvtypeInvoices() {
        return this.invtypeInvoices;
    }

    protected void setInvtypeInvoices(Set invtypeInvoices) {
        this.invtypeInvoices = invtypeInvoices;
    }
    

    private Set invtypeSavedFields;

    public Set getInvtypeSavedFields() {
        return this.invtypeSavedFields;
    }

    protected void setInvtypeSavedFields(Set invtypeSavedFields) {
        this.invtypeSavedFields = invtypeSavedFields;
    }

              
    private Set invtypeCustInvType;

    public Set getInvtypeCustInvType() {
        return this.invtypeCustInvType;
    }

    protected void setInvtypeCustInvType(Set invtypeCustInvType) {
        this.invtypeCustInvType = invtypeCustInvType;
    }


    /**
     * Despite the name, InvoiceType treats the elements as InvoiceTypeRolesMapping objects, each
     * holding one role key.
     */
    private Set invtypeRoleGkeys;

    /**
     * InvoiceType.getinvoiceTypeRoles returns an empty array when this is null; setFieldValue
     * clears it when given a null role array.
     */
    public Set getInvtypeRoleGkeys() {
        return invtypeRoleGkeys;
    }

    /**
     * InvoiceType.setInvoiceTypeRoles calls this with a new HashSet only when no set exists;
     * otherwise it clears the existing set and refills it in place.
     */
    protected void setInvtypeRoleGkeys(Set invtypeRoleGkeys) {
        this.invtypeRoleGkeys = invtypeRoleGkeys;
    }
}
