/*
 * Records one assignment of work to a piece of equipment in a yard, keeping two forms of the same
 * facts side by side: the raw status number with its WaStatusEnum, and the equipment control key
 * with the Che entity it names. The create methods build, key and save a new assignment in one
 * call. After that, updateWorkassignmentChePkey and setWorkassignmentStatus keep each pair in
 * step, while the ...FromXps and ...FromPkey methods rebuild the enum or entity from a raw value
 * already stored. Identity rests on the gkey, and equipment lookups are scoped by yard.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.WaMovePurposeEnum;
import com.talbero.argo.business.atoms.WaStatusEnum;
import com.talbero.argo.business.model.JobStepProjection;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * An assignment of work to a container handling equipment, with the status the equipment control side reports for it.
 */
public class WorkAssignment extends HibernatingEntity implements Serializable {

    /**
     * Not set by create; equals and hashCode read it, so an assignment without one is equal only
     * to itself.
     */
    private Long workassignmentGkey;
    /**
     * Equipment control key, looked up together with the yard; create sets it only when a yard is
     * found.
     */
    private Long workassignmentPkey;
    private String workassignmentIdentifier;
    private Date workassignmentLastStatusUpdate;
    private String workassignmentRawStatus;
    private Date workassignmentLastRawStatusUpdate;
    private String workassignmentErrorDetails;
    /**
     * Raw status number; setWorkassignmentStatus also sets workassignmentStatusEnum from it, and
     * setWorkassignmentStatusEnumFromXps re-derives the enum without changing it.
     */
    private Long workassignmentStatus;
    /**
     * Key of the equipment within workassignmentYard; setWorkassignmentCheFromChePkey looks up
     * workassignmentChe from it.
     */
    private Long workassignmentChePkey;
    private Yard workassignmentYard;
    private WaMovePurposeEnum workassignmentMovePurposeEnum;
    private WaStatusEnum workassignmentStatusEnum;
    private Che workassignmentChe;
    private Set<JobStepProjection> workassignmentJobStepProjections;

    public WorkAssignment() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getWorkassignmentGkey();
    }

    /**
     * Two assignments are equal when they are the same object or share a non-null gkey; one
     * without a gkey equals only itself.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getWorkassignmentGkey();
        if (pKey == null || !(inOther instanceof WorkAssignment)) {
            return false;
        }
        return pKey.equals(((WorkAssignment) inOther).getWorkassignmentGkey());
    }

    /**
     * Hashes the gkey, or uses the identity hash when it is null, matching equals for assignments
     * without one.
     */
    public int hashCode() {
        Object pKey = getWorkassignmentGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /**
     * Creates and saves an assignment of work to the equipment, of unknown status and purpose.
     */
    public static WorkAssignment create(Che inChe) {
        return create(inChe, WaStatusEnum.UNKNOWN, WaMovePurposeEnum.UNKNOWN);
    }

    /**
     * Creates and saves an assignment of work to the equipment, in its yard, with the next equipment control key.
     */
    public static WorkAssignment create(Che inChe, WaStatusEnum inStatus, WaMovePurposeEnum inMovePurpose) {
        WorkAssignment wa = new WorkAssignment();
        // With no equipment, the yard of the thread is used; either way the yard can still be
        // null.
        Yard yard = inChe == null ? ContextHelper.getThreadYard() : inChe.getCheYard();
        wa.setWorkassignmentYard(yard);
        // The generator is given the pkey and yard metafields and the yard gkey; without a yard no
        // pkey is generated and it stays null.
        if (yard != null) {
            wa.setWorkassignmentPkey(XpsPkeyGenerator.generate("WorkAssignment", WORKASSIGNMENT_PKEY, WORKASSIGNMENT_YARD, yard.getYrdGkey()));
        }
        wa.setWorkassignmentChe(inChe);
        // The key is taken from the equipment itself, so the key and the entity agree from the
        // start; a null equipment leaves both null.
        wa.setWorkassignmentChePkey(inChe == null ? null : inChe.getChePkey());
        wa.setWorkassignmentStatusEnum(inStatus);
        // Converts the enum to its raw number, and setWorkassignmentStatus then sets the enum
        // again from that number, with UNKNOWN passed as fallback, so the enum kept is the one
        // that number maps back to.
        wa.setWorkassignmentStatus(AtomizedEnumXpsConverter.findXpsOrdinal(inStatus, WaStatusEnum.getEnumList(), null));
        wa.setWorkassignmentMovePurposeEnum(inMovePurpose);
        // Saves only after every field is set, so the saved assignment already has its yard, key,
        // equipment and status.
        Roastery.getHibernateApi().save(wa);
        return wa;
    }

    /**
     * Sets the equipment the work is assigned to, by its equipment control key in the yard of the assignment.
     */
    public void updateWorkassignmentChePkey(Long inChePkey) {
        // The key must be set first, because setWorkassignmentCheFromChePkey reads it back to find
        // the equipment. A null key, or an assignment without a yard, leaves workassignmentChe
        // null.
        setWorkassignmentChePkey(inChePkey);
        setWorkassignmentCheFromChePkey();
    }

    /**
     * Sets the raw status given by the equipment control side, and the status enum it stands for.
     */
    public void setWorkassignmentStatus(Long inStatus) {
        workassignmentStatus = inStatus;
        // Keeps the enum in step with the raw number on every call; UNKNOWN is passed as the
        // fallback value.
        setWorkassignmentStatusEnum(AtomizedEnumXpsConverter.findEnumInstance(inStatus, WaStatusEnum.getEnumList(), WaStatusEnum.UNKNOWN));
    }

    private static Che findCheByPkey(Yard inYard, Long inChePkey) {
        // Either part of the key missing means no lookup, since the equipment key is matched only
        // together with a yard.
        if (inYard == null || inChePkey == null) {
            return null;
        }
        // Matches both the equipment key and the yard gkey, expecting at most one equipment.
        DomainQuery dq = QueryUtils.createDomainQuery("Che")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_PKEY, inChePkey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_YARD, inYard.getYrdGkey()));
        return (Che) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    public String getHumanReadableKey() {
        // The identifier may be null, as describeWa allows for.
        return getWorkassignmentIdentifier();
    }

    /**
     * Names the assignment in messages: its identifier (or gkey when it has none), the equipment and the status.
     */
    public String describeWa() {
        StringBuilder sb = new StringBuilder("WorkAssignment ");
        // Falls back to the gkey, and if that is also null String.valueOf gives "null". For
        // example, identifier null, gkey 42, no equipment and status null give "WorkAssignment
        // 42".
        sb.append(getWorkassignmentIdentifier() != null ? getWorkassignmentIdentifier() : String.valueOf(getWorkassignmentGkey()));
        if (getWorkassignmentChe() != null) {
            sb.append(" of CHE ").append(getWorkassignmentChe().getHumanReadableKey());
        }
        if (getWorkassignmentStatusEnum() != null) {
            sb.append(" (").append(getWorkassignmentStatusEnum().getKey()).append(')');
        }
        return sb.toString();
    }

    /**
     * Metafields passed to the key generator in create, naming the pkey field and the yard field
     * whose gkey goes with it.
     */
    private static final MetafieldId WORKASSIGNMENT_PKEY = MetafieldIdFactory.valueOf("workassignmentPkey");
    private static final MetafieldId WORKASSIGNMENT_YARD = MetafieldIdFactory.valueOf("workassignmentYard");


    /**
     * Sets workassignmentStatusEnum from the raw value workassignmentStatus, as the equipment control side gives it.
     */
    public void setWorkassignmentStatusEnumFromXps() {
        // Same conversion as setWorkassignmentStatus, but it reads the stored number instead of
        // taking a new one, with UNKNOWN as fallback.
        setWorkassignmentStatusEnum(AtomizedEnumXpsConverter.findEnumInstance(getWorkassignmentStatus(), WaStatusEnum.getEnumList(), WaStatusEnum.UNKNOWN));
    }

    /**
     * Sets workassignmentChe to the Che that workassignmentChePkey names.
     */
    public void setWorkassignmentCheFromChePkey() {
        // A null yard or a null key gives null, which clears any equipment set before.
        setWorkassignmentChe(findCheByPkey(getWorkassignmentYard(), getWorkassignmentChePkey()));
    }

    public Long getWorkassignmentGkey() {
        return workassignmentGkey;
    }

    public void setWorkassignmentGkey(Long inWorkassignmentGkey) {
        workassignmentGkey = inWorkassignmentGkey;
    }

    public Long getWorkassignmentPkey() {
        return workassignmentPkey;
    }

    public void setWorkassignmentPkey(Long inWorkassignmentPkey) {
        workassignmentPkey = inWorkassignmentPkey;
    }

    public String getWorkassignmentIdentifier() {
        return workassignmentIdentifier;
    }

    public void setWorkassignmentIdentifier(String inWorkassignmentIdentifier) {
        workassignmentIdentifier = inWorkassignmentIdentifier;
    }

    public Date getWorkassignmentLastStatusUpdate() {
        return workassignmentLastStatusUpdate;
    }

    public void setWorkassignmentLastStatusUpdate(Date inWorkassignmentLastStatusUpdate) {
        workassignmentLastStatusUpdate = inWorkassignmentLastStatusUpdate;
    }

    public String getWorkassignmentRawStatus() {
        return workassignmentRawStatus;
    }

    public void setWorkassignmentRawStatus(String inWorkassignmentRawStatus) {
        workassignmentRawStatus = inWorkassignmentRawStatus;
    }

    public Date getWorkassignmentLastRawStatusUpdate() {
        return workassignmentLastRawStatusUpdate;
    }

    public void setWorkassignmentLastRawStatusUpdate(Date inWorkassignmentLastRawStatusUpdate) {
        workassignmentLastRawStatusUpdate = inWorkassignmentLastRawStatusUpdate;
    }

    public String getWorkassignmentErrorDetails() {
        return workassignmentErrorDetails;
    }

    public void setWorkassignmentErrorDetails(String inWorkassignmentErrorDetails) {
        workassignmentErrorDetails = inWorkassignmentErrorDetails;
    }

    public Long getWorkassignmentStatus() {
        return workassignmentStatus;
    }

    public Long getWorkassignmentChePkey() {
        return workassignmentChePkey;
    }

    public void setWorkassignmentChePkey(Long inWorkassignmentChePkey) {
        workassignmentChePkey = inWorkassignmentChePkey;
    }

    public Yard getWorkassignmentYard() {
        return workassignmentYard;
    }

    public void setWorkassignmentYard(Yard inWorkassignmentYard) {
        workassignmentYard = inWorkassignmentYard;
    }

    public WaMovePurposeEnum getWorkassignmentMovePurposeEnum() {
        return workassignmentMovePurposeEnum;
    }

    public void setWorkassignmentMovePurposeEnum(WaMovePurposeEnum inWorkassignmentMovePurposeEnum) {
        workassignmentMovePurposeEnum = inWorkassignmentMovePurposeEnum;
    }

    public WaStatusEnum getWorkassignmentStatusEnum() {
        return workassignmentStatusEnum;
    }

    public void setWorkassignmentStatusEnum(WaStatusEnum inWorkassignmentStatusEnum) {
        workassignmentStatusEnum = inWorkassignmentStatusEnum;
    }

    public Che getWorkassignmentChe() {
        return workassignmentChe;
    }

    public void setWorkassignmentChe(Che inWorkassignmentChe) {
        workassignmentChe = inWorkassignmentChe;
    }

    public Set<JobStepProjection> getWorkassignmentJobStepProjections() {
        return workassignmentJobStepProjections;
    }

    public void setWorkassignmentJobStepProjections(Set<JobStepProjection> inWorkassignmentJobStepProjections) {
        workassignmentJobStepProjections = inWorkassignmentJobStepProjections;
    }
}
