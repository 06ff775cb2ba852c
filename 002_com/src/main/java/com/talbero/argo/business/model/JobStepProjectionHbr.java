package com.talbero.argo.business.model;

import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.argo.business.atoms.JobStepProjectionRelationTypeEnum;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.framework.persistence.HibernatingEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * This class provides a projection of a specific job step state of a workassignment. In that
 * state, it will have its own start/end time and ETA, and it can also have a reference to a
 * related projection together with the type of that relationship.
 */
public abstract class JobStepProjectionHbr extends HibernatingEntity implements Serializable {



    private Long jspGkey;
    private CheJobStepStateEnum jspJobStepState;
    private Date jspEta; //estimated time of this jsp
    private Date jspStartTime; //when this jsp started
    private Date jspEndTime; //when this jsp ended
    private JobStepProjectionRelationTypeEnum jspRelationType; //this projection in relation to its relatedProjection
    /**
     * Subclasses default this to SINGLE and never persist it as null.
     */
    private JobExecutionOrderEnum jspJobExecutionOrder; //default is single
    private WorkAssignment jspWorkAssignment; //this job step's work assignment
    /**
     * The relation type describes this projection relative to the one referenced here. Both are
     * cleared together.
     */
    private JobStepProjection jspRelatedProjection; //related projections
    /**
     * Filled from the thread's yard at construction and creation.
     */
    private Yard jspYard;

    @Override
    public Serializable getPrimaryKey() {
        return getJspGkey();
    }

    /**
     * Identity is the gkey alone. An instance without a gkey equals only itself, so unsaved
     * projections never match one another.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        Object id = getJspGkey();
        if (id == null) {
            return false;
        }
        if (!(o instanceof JobStepProjectionHbr)) {
            return false;
        }
        JobStepProjectionHbr that = (JobStepProjectionHbr) o;
        return id.equals(that.getJspGkey());
    }

    @Override
    public int hashCode() {
        Object id = getJspGkey();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }


    public Long getJspGkey() {
        return jspGkey;
    }

    protected void setJspGkey(Long jspGkey) {
        this.jspGkey = jspGkey;
    }

    public CheJobStepStateEnum getJspJobStepState() {
        return jspJobStepState;
    }

    protected void setJspJobStepState(CheJobStepStateEnum jspJobStepState) {
        this.jspJobStepState = jspJobStepState;
    }

    protected Date getJspEta() {
        return jspEta;
    }

    protected void setJspEta(Date jspEta) {
        this.jspEta = jspEta;
    }

    protected Date getJspStartTime() {
        return jspStartTime;
    }

    protected void setJspStartTime(Date jspStartTime) {
        this.jspStartTime = jspStartTime;
    }

    protected Date getJspEndTime() {
        return jspEndTime;
    }

    protected void setJspEndTime(Date jspEndTime) {
        this.jspEndTime = jspEndTime;
    }

    public JobStepProjectionRelationTypeEnum getJspRelationType() {
        return jspRelationType;
    }

    protected void setJspRelationType(JobStepProjectionRelationTypeEnum jspRelationType) {
        this.jspRelationType = jspRelationType;
    }

    public JobExecutionOrderEnum getJspJobExecutionOrder() {
        return jspJobExecutionOrder;
    }

    protected void setJspJobExecutionOrder(JobExecutionOrderEnum jspJobExecutionOrder) {
        this.jspJobExecutionOrder = jspJobExecutionOrder;
    }

    public WorkAssignment getJspWorkAssignment() {
        return jspWorkAssignment;
    }

    protected void setJspWorkAssignment(WorkAssignment jspWorkAssignment) {
        this.jspWorkAssignment = jspWorkAssignment;
    }

    public JobStepProjection getJspRelatedProjection() {
        return jspRelatedProjection;
    }

    protected void setJspRelatedProjection(JobStepProjection jspRelatedProjection) {
        this.jspRelatedProjection = jspRelatedProjection;
    }

    public Yard getJspYard() {
        return jspYard;
    }

    protected void setJspYard(Yard jspYard) {
        this.jspYard = jspYard;
    }
}
