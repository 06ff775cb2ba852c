package com.talbero.argo.business.xps.model;

import java.io.Serializable;

/**
 * Persistent decking distribution settings, tied to a yard and a carrier service. Identity rests
 * on dsdGkey alone; equals and hashCode ignore every other field.
 */
public abstract class DeckingServiceDistHbr extends com.talbero.framework.persistence.HibernatingEntity
        implements Serializable {

    /*
     * Primary key.
     */
    private Long dsdGkey;

    /**
     * dsdPkey is distinct from the gkey. DeckingServiceDist fills it from the yard's gkey the
     * first time a yard change arrives without a pkey.
     */
    private Long dsdPkey;

    /**
     * Each distribution value (discharge, load, number of blocks) has a matching Boolean enable
     * flag. The flags are boxed, so null is a third state besides true and false, and unboxing a
     * null flag throws NullPointerException.
     */
    private Long dsdDischDist;

    private Boolean dsdEnableDischDist;

    private String dsdDischCategory;

    private Long dsdLoadDist;

    private Boolean dsdEnableLoadist;

    private String dsdLoadCategory;

    private Long dsdNbrBlockDistrib;

    private Boolean dsdEnableNbrBlocks;

    /**
     * These enable flags are boxed Booleans too; callers must treat null separately from false.
     */
    private Boolean dsdEnableReefer;

    private Boolean dsdEnableFcl;

    private Boolean dsdEnableOog;

    private Boolean dsdEnableHazard;

    private Boolean dsdEnableVslSegregation;

    private String dsdBlocksCategory;

    private String dsdBlocksMoveKind;

    /**
     * The yard and service are object references. The pkey is generated from the yard's gkey, not
     * from this reference.
     */
    private com.talbero.argo.business.model.Yard dsdYard;

    private com.talbero.argo.business.reference.CarrierService dsdService;

    /*
     * Get PrimaryKey of this object.
     *
     */
    public Serializable getPrimaryKey() {
        // Returns the gkey, which stays null until one is assigned.
        return getDsdGkey();
    }

    /**
     * Two instances are equal only when they are the same object, or when both carry the same
     * non-null gkey.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Object id = getDsdGkey();
        // An entity without a gkey equals nothing but itself, so two unsaved instances never
        // compare equal, even when all their settings match.
        if (id == null) {
            return false;
        }
        // instanceof rather than a class comparison, so any subclass instance with the same gkey
        // also matches.
        if (!(other instanceof DeckingServiceDistHbr))
            return false;
        DeckingServiceDistHbr that = (DeckingServiceDistHbr)other;
        return id.equals(that.getDsdGkey());
    }

    /**
     * Kept in step with equals: the gkey's hash when one is set, otherwise the identity hash.
     */
    public int hashCode() {
        Object id = getDsdGkey();
        // The hash changes once a gkey is assigned. An unsaved instance placed in a HashSet, or
        // used as a HashMap key, is lost there after its gkey is set.
        return (id == null ? System.identityHashCode(this) : id.hashCode());
    }

    /**
     * Getter for property: dsdGkey. @return Value of property: dsdGkey.
     *
     */

    public Long getDsdGkey() {
        return this.dsdGkey;
    }

    /**
     * Setter for property: dsdGkey. @param dsdGkey New value of property: dsdGkey.
     *
     */

    public void setDsdGkey(Long dsdGkey) {
        this.dsdGkey = dsdGkey;
    }

    /**
     * Getter for property: dsdPkey. @return Value of property: dsdPkey.
     *
     */

    public Long getDsdPkey() {
          return this.dsdPkey;
    }

    /**
     * Setter for property: dsdPkey. @param dsdPkey New value of property: dsdPkey.
     *
     */

    public void setDsdPkey(Long dsdPkey) {
        this.dsdPkey = dsdPkey;
    }

    /**
     * Getter for property: dsdDischDist. @return Value of property: dsdDischDist.
     *
     */
    public Long getDsdDischDist() {
        return this.dsdDischDist;
    }

    /**
     * Setter for property: dsdDischDist. @param dsdDischDist New value of property: dsdDischDist.
     *
     */
    public void setDsdDischDist(Long dsdDischDist) {
        this.dsdDischDist = dsdDischDist;
    }

    /**
     * Getter for property: dsdEnableDischDist. @return Value of property: dsdEnableDischDist.
     *
     */

    public Boolean getDsdEnableDischDist() {
        return this.dsdEnableDischDist;
    }

    /**
     * Setter for property: dsdEnableDischDist. @param dsdEnableDischDist New value of property: dsdEnableDischDist.
     *
     */

    public void setDsdEnableDischDist(Boolean dsdEnableDischDist) {
        this.dsdEnableDischDist = dsdEnableDischDist;
    }

    /**
     * Getter for property: dsdDischCategory. @return Value of property: dsdDischCategory.
     *
     */

    public String getDsdDischCategory() {
        return this.dsdDischCategory;
    }

    /**
     * Setter for property: dsdDischCategory. @param dsdDischCategory New value of property: dsdDischCategory.
     *
     */

    public void setDsdDischCategory(String dsdDischCategory) {
        this.dsdDischCategory = dsdDischCategory;
    }

    /**
     * Getter for property: dsdLoadDist. @return Value of property: dsdLoadDist.
     *
     */

    public Long getDsdLoadDist() {
        return this.dsdLoadDist;
    }

    /**
     * Setter for property: dsdLoadDist. @param dsdLoadDist New value of property: dsdLoadDist.
     *
     */

    public void setDsdLoadDist(Long dsdLoadDist) {
        this.dsdLoadDist = dsdLoadDist;
    }

    /**
     * Getter for property: dsdEnableLoadist. @return Value of property: dsdEnableLoadist.
     *
     */

    public Boolean getDsdEnableLoadist() {
        return this.dsdEnableLoadist;
    }

    /**
     * Setter for property: dsdEnableLoadist. @param dsdEnableLoadist New value of property: dsdEnableLoadist.
     *
     */

    public void setDsdEnableLoadist(Boolean dsdEnableLoadist) {
        this.dsdEnableLoadist = dsdEnableLoadist;
    }

    /**
     * Getter for property: dsdLoadCategory. @return Value of property: dsdLoadCategory.
     *
     */

    public String getDsdLoadCategory() {
        return this.dsdLoadCategory;
    }

    /**
     * Setter for property: dsdLoadCategory. @param dsdLoadCategory New value of property: dsdLoadCategory.
     *
     */

    public void setDsdLoadCategory(String dsdLoadCategory) {
        this.dsdLoadCategory = dsdLoadCategory;
    }

    /**
     * Getter for property: dsdNbrBlockDistrib. @return Value of property: dsdNbrBlockDistrib.
     *
     */

    public Long getDsdNbrBlockDistrib() {
        return this.dsdNbrBlockDistrib;
    }

    /**
     * Setter for property: dsdNbrBlockDistrib. @param dsdNbrBlockDistrib New value of property: dsdNbrBlockDistrib.
     *
     */

    public void setDsdNbrBlockDistrib(Long dsdNbrBlockDistrib) {
        this.dsdNbrBlockDistrib = dsdNbrBlockDistrib;
    }

    /**
     * Getter for property: dsdEnableNbrBlocks. @return Value of property: dsdEnableNbrBlocks.
     *
     */

    public Boolean getDsdEnableNbrBlocks() {
        return this.dsdEnableNbrBlocks;
    }

    /**
     * Setter for property: dsdEnableNbrBlocks. @param dsdEnableNbrBlocks New value of property: dsdEnableNbrBlocks.
     *
     */

    public void setDsdEnableNbrBlocks(Boolean dsdEnableNbrBlocks) {
        this.dsdEnableNbrBlocks = dsdEnableNbrBlocks;
    }

    /**
     * Getter for property: dsdEnableReefer. @return Value of property: dsdEnableReefer.
     *
     */

    public Boolean getDsdEnableReefer() {
        return this.dsdEnableReefer;
    }

    /**
     * Setter for property: dsdEnableReefer. @param dsdEnableReefer New value of property: dsdEnableReefer.
     *
     */

    public void setDsdEnableReefer(Boolean dsdEnableReefer) {
        this.dsdEnableReefer = dsdEnableReefer;
    }

    /**
     * Getter for property: dsdEnableFcl. @return Value of property: dsdEnableFcl.
     *
     */

    public Boolean getDsdEnableFcl() {
        return this.dsdEnableFcl;
    }

    /**
     * Setter for property: dsdEnableFcl. @param dsdEnableFcl New value of property: dsdEnableFcl.
     *
     */

    public void setDsdEnableFcl(Boolean dsdEnableFcl) {
        this.dsdEnableFcl = dsdEnableFcl;
    }

    /**
     * Getter for property: dsdEnableOog. @return Value of property: dsdEnableOog.
     *
     */

    public Boolean getDsdEnableOog() {
        return this.dsdEnableOog;
    }

    /**
     * Setter for property: dsdEnableOog. @param dsdEnableOog New value of property: dsdEnableOog.
     *
     */

    public void setDsdEnableOog(Boolean dsdEnableOog) {
        this.dsdEnableOog = dsdEnableOog;
    }

    /**
     * Getter for property: dsdEnableHazard. @return Value of property: dsdEnableHazard.
     *
     */

    public Boolean getDsdEnableHazard() {
        return this.dsdEnableHazard;
    }

    /**
     * Setter for property: dsdEnableHazard. @param dsdEnableHazard New value of property: dsdEnableHazard.
     *
     */

    public void setDsdEnableHazard(Boolean dsdEnableHazard) {
        this.dsdEnableHazard = dsdEnableHazard;
    }

    /**
     * Getter for property: dsdEnableVslSegregation. @return Value of property: dsdEnableVslSegregation.
     *
     */

    public Boolean getDsdEnableVslSegregation() {
        return this.dsdEnableVslSegregation;
    }

    /**
     * Setter for property: dsdEnableVslSegregation. @param dsdEnableVslSegregation New value of
     * property: dsdEnableVslSegregation.
     *
     */

    public void setDsdEnableVslSegregation(Boolean dsdEnableVslSegregation) {
        this.dsdEnableVslSegregation = dsdEnableVslSegregation;
    }

    /**
     * Getter for property: dsdBlocksCategory. @return Value of property: dsdBlocksCategory.
     *
     */

    public String getDsdBlocksCategory() {
        return this.dsdBlocksCategory;
    }

    /**
     * Setter for property: dsdBlocksCategory. @param dsdBlocksCategory New value of property: dsdBlocksCategory.
     *
     */

    public void setDsdBlocksCategory(String dsdBlocksCategory) {
        this.dsdBlocksCategory = dsdBlocksCategory;
    }

    /**
     * Getter for property: dsdBlocksMoveKind. @return Value of property: dsdBlocksMoveKind.
     *
     */

    public String getDsdBlocksMoveKind() {
        return this.dsdBlocksMoveKind;
    }

    /**
     * Setter for property: dsdBlocksMoveKind. @param dsdBlocksMoveKind New value of property: dsdBlocksMoveKind.
     *
     */

    public void setDsdBlocksMoveKind(String dsdBlocksMoveKind) {
        this.dsdBlocksMoveKind = dsdBlocksMoveKind;
    }

    /**
     * Getter for property: dsdYard. @return Value of property: dsdYard.
     *
     */

    public com.talbero.argo.business.model.Yard getDsdYard() {
        return this.dsdYard;
    }

    /**
     * Setter for property: dsdYard. @param dsdYard New value of property: dsdYard.
     *
     */

    public void setDsdYard(com.talbero.argo.business.model.Yard dsdYard) {
        this.dsdYard = dsdYard;
    }

    /**
     * Getter for property: dsdService. @return Value of property: dsdService.
     *
     */

    public com.talbero.argo.business.reference.CarrierService getDsdService() {
        return this.dsdService;
    }

    /**
     * Setter for property: dsdService. @param dsdService New value of property: dsdService.
     *
     */

    public void setDsdService(com.talbero.argo.business.reference.CarrierService dsdService) {
        this.dsdService = dsdService;
    }
}
