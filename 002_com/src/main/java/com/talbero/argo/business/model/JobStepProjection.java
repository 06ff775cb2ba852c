/*
 * Persists and queries per-state timing records for a work assignment: each record ties one work
 * assignment to one job step state and one execution order, and holds start, end and ETA times.
 * Static finders build domain queries on the work assignment key, and most of them sort the
 * results in memory by start time. The create methods save a new record at once, and the
 * find-or-create and create-and-update paths set timestamps on top of them. Duration helpers sum
 * end minus start across several states and return null when any piece is missing. Lifecycle hooks
 * default the execution order to SINGLE, reject a duplicate work assignment, state and order
 * triple, and detach dependent records before a purge.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.JobExecutionOrderEnum;
import com.talbero.argo.business.atoms.JobStepProjectionRelationTypeEnum;
import com.talbero.argo.business.xps.model.WorkAssignment;
import com.talbero.argo.portal.IJobStepProjection;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.talbero.argo.ArgoField.JSP_JOB_EXECUTION_ORDER;
import static com.talbero.argo.ArgoField.JSP_JOB_STEP_STATE;
import static com.talbero.argo.ArgoField.JSP_RELATED_PROJECTION;
import static com.talbero.argo.ArgoField.JSP_START_TIME;
import static com.talbero.argo.ArgoField.JSP_WORK_ASSIGNMENT;
import static com.talbero.framework.business.Roastery.getHibernateApi;
import static com.talbero.framework.portal.query.PredicateFactory.disjunction;
import static com.talbero.framework.portal.query.PredicateFactory.eq;
import static com.talbero.framework.portal.query.PredicateFactory.gt;
import static com.talbero.framework.portal.query.PredicateFactory.in;

/**
 * Entity behaviour on top of the generated field holder; reads of the start, end and ETA times go
 * through the getters below, which pass the stored value through DateUtil.getOffsetDateForJDBC.
 */
public class JobStepProjection extends JobStepProjectionHbr implements IJobStepProjection {

    public JobStepProjection() {
        // A fresh instance starts with SINGLE, so code that never sets an order still gets the
        // default used by the finders.
        setJspJobExecutionOrder(JobExecutionOrderEnum.SINGLE);
        // Ties the record to the yard of the current thread's context; createJobStepProjection
        // sets it again with the same call.
        setJspYard(ContextHelper.getThreadYard());
    }

    /**
     * Find or create and then update times
     * @param inWorkAssignment
     * @param inJobStepStateEnum
     * @param inExecutionOrder
     * @param inStartTime
     * @param inEndTime
     * @return
     */
    public static JobStepProjection createOrUpdateJobStepProjection(WorkAssignment inWorkAssignment,
                                                                    CheJobStepStateEnum inJobStepStateEnum,
                                                                    JobExecutionOrderEnum inExecutionOrder,
                                                                    Date inStartTime, Date inEndTime){

        // Only the state and order identify the record, so an existing match keeps its other
        // fields and only its two times are overwritten below.
        JobStepProjection projection = findOrCreateJobStepProjection(inWorkAssignment, inJobStepStateEnum,
                                                                     inExecutionOrder);

        // Both times are written even when null, so passing null clears a time that was already
        // stored.
        projection.updateTimeStamps(inStartTime, inEndTime);

        return projection;
    }

    /**
     * Create and then update times
     * @param inWorkAssignment
     * @param inJobStepStateEnum
     * @param inExecutionOrderEnum
     * @param inStartTime
     * @param inEndTime
     * @return
     */
    public static JobStepProjection createJobStepProjection(WorkAssignment inWorkAssignment,
                                                            CheJobStepStateEnum inJobStepStateEnum,
                                                            JobExecutionOrderEnum inExecutionOrderEnum,
                                                            Date inStartTime, Date inEndTime) {
        // The new record is saved before its times are set, so the times are applied to an object
        // the persistence layer already holds.
        JobStepProjection projection = createJobStepProjection(inWorkAssignment, inJobStepStateEnum,
                                                               inExecutionOrderEnum);
        projection.updateTimeStamps(inStartTime, inEndTime);
        return projection;
    }


    /**
     * @param inWorkAssignment.
     * @param inJobStepStateEnum,
     * @param inExecutionOrderEnum
     * @return
     */
    public static JobStepProjection findOrCreateJobStepProjection(WorkAssignment inWorkAssignment,
                                                                  CheJobStepStateEnum inJobStepStateEnum,
                                                                  JobExecutionOrderEnum inExecutionOrderEnum) {

        // Looks the record up by the work assignment's key; a null order is searched as SINGLE by
        // the finder, matching the default the create path stores.
        JobStepProjection projection = findJobStepProjection(inWorkAssignment.getWorkassignmentGkey(),
                                                             inJobStepStateEnum, inExecutionOrderEnum);
        if (projection == null) {
            // Reached only when no record exists for this state and order, so the create step does
            // not trip the duplicate check in validateUniqueness.
            projection = createJobStepProjection(inWorkAssignment, inJobStepStateEnum, inExecutionOrderEnum);
        }
        return projection;
    }

    /**
     * find the single job step projection that matches the Work Assignment,
     * Job step state and job execution order
     * @param inWorkAssignmentGkey
     * @param inJobStepStateEnum
     * @param inJobExecutionOrderEnum
     * @return
     */
    public static JobStepProjection findJobStepProjection(Serializable inWorkAssignmentGkey,
                                                          CheJobStepStateEnum inJobStepStateEnum,
                                                          JobExecutionOrderEnum inJobExecutionOrderEnum) {
        // A null order is treated as SINGLE, the same default used by the constructor,
        // createJobStepProjection and preProcessInsertOrUpdate, so a null caller value still finds
        // records saved with the default.
        final JobExecutionOrderEnum executionOrderEnum = inJobExecutionOrderEnum != null ? inJobExecutionOrderEnum : JobExecutionOrderEnum.SINGLE;
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWorkAssignmentGkey))
                .addDqPredicate(eq(JSP_JOB_STEP_STATE, inJobStepStateEnum))
                .addDqPredicate(eq(JSP_JOB_EXECUTION_ORDER,executionOrderEnum));
        // A single-result lookup; validateUniqueness keeps the work assignment, state and order
        // triple unique on insert or update.
        return (JobStepProjection)getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * find the job step projections that matches the Work Assignment and Job step state
     * @param inWorkAssignmentGkey
     * @param inJobStepStateEnum
     * @return
     */
    public static List<JobStepProjection> findJobStepProjection(Serializable inWorkAssignmentGkey,
                                                                CheJobStepStateEnum inJobStepStateEnum) {
        // Same as the varargs finder with one state, so the list can hold one record per execution
        // order, sorted by start time.
        return findJobStepProjections(inWorkAssignmentGkey, inJobStepStateEnum);
    }

    /**
     * find the job step projections that matches the Work Assignment and Job step states
     * @param inWorkAssignmentGKey
     * @param inJobStepStates
     * @return
     */
    public static List<JobStepProjection> findJobStepProjections(Serializable inWorkAssignmentGKey,
                                                                 CheJobStepStateEnum... inJobStepStates) {
        // The IN predicate matches any of the given states; each state may contribute several
        // records with different execution orders.
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWorkAssignmentGKey))
                .addDqPredicate(in(JSP_JOB_STEP_STATE, inJobStepStates));
        List<JobStepProjection> projections = getHibernateApi().findEntitiesByDomainQuery(dq);
        // Sorts by start time with records lacking a start time placed last; the list returned by
        // the query is sorted in place.
        projections.sort(jobStepProjectionStartTimeComparator);
        return projections;
    }

    /**
     * An existence check on the work assignment alone, whatever the state or order.
     */
    public static boolean doesJspExistForWa(Serializable inWaGkey){
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWaGkey));
        return getHibernateApi().existsByDomainQuery(dq);
    }

    /**
     * Returns projection for all job step states associated with workAssignment.
     *
     * @param inWaGkey
     * @return
     */
    public static List<JobStepProjection> findAllProjections(Serializable inWaGkey) {
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWaGkey));

        List<JobStepProjection> projections = getHibernateApi().findEntitiesByDomainQuery(dq);
        // Orders by start time, then by end time; a record with a start time comes before one
        // without, and a record with only an end time comes before one with neither.
        projections.sort(new Comparator<JobStepProjection>() {
            @Override
            public int compare(JobStepProjection inJobStepProjection1, JobStepProjection inJobStepProjection2) {
                if (inJobStepProjection1.getStartTime() != null && inJobStepProjection2.getStartTime() != null) {
                    int startCompareResult = inJobStepProjection1.getStartTime().compareTo(
                            inJobStepProjection2.getStartTime());
                    // Equal start times fall through to the end time check, so ties are broken by
                    // end time.
                    if (startCompareResult != 0) return startCompareResult;
                }

                if (inJobStepProjection1.getEndTime() != null && inJobStepProjection2.getEndTime() !=null ) {
                    // Reached also when a start time is missing; for example A with no start, end
                    // 11:00 and B starting 09:00, end 12:00 puts A first because both end times
                    // exist.
                    return inJobStepProjection1.getEndTime().compareTo(inJobStepProjection2.getEndTime());
                } else if (inJobStepProjection1.getStartTime() != null) {
                    // Only one end time is known here, so the record with a start time goes first.
                    return -1;
                } else if (inJobStepProjection2.getStartTime() != null) {
                    return 1;
                }
                else if (inJobStepProjection1.getEndTime() != null) {
                    return -1;
                } else if (inJobStepProjection2.getEndTime() != null) {
                    return 1;
                }
                return 0;
            }
        });
        return projections;
    }

    /**
     * Gets the first job step
     * @param inWorkAssignment
     * @return
     */
    public static JobStepProjection findFirstJobStep(WorkAssignment inWorkAssignment){
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWorkAssignment.getPrimaryKey()));

        List<JobStepProjection> projections = getHibernateApi().findEntitiesByDomainQuery(dq);
        projections.sort(jobStepProjectionStartTimeComparator);
        // Records without a start time sort last, so one of them is returned only when no record
        // of the work assignment has a start time.
        return projections.isEmpty() ?  null : projections.get(0);
    }

    /**
     * Gets the Last job step.
     * @param inWorkAssignment
     * @return
     */
    public static JobStepProjection findLastJobStep(WorkAssignment inWorkAssignment){
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWorkAssignment.getPrimaryKey()));
        // The database orders descending, but the in-memory sort below decides the final order.
        dq.addDqOrdering(Ordering.desc(ArgoField.JSP_START_TIME));

        List<JobStepProjection> projections = getHibernateApi().findEntitiesByDomainQuery(dq);
        // Reversing the comparator puts the latest start time first and also moves records with no
        // start time ahead of timed ones, so such a record is returned whenever one exists.
        projections.sort(Collections.reverseOrder(jobStepProjectionStartTimeComparator));
        return projections.isEmpty() ?  null : projections.get(0);
    }

    /**
     * Finds ETA from JobStepProjection. If not found returns null.
     */
    @Nullable
    public static Date findEta(@NotNull Long inWaGkey, @NotNull CheJobStepStateEnum inCheJobStepStateEnum){
        // There should be only one jsp matching state and work assignment; the first one is taken.
          JobStepProjection jsp = findJobStepProjection(inWaGkey, inCheJobStepStateEnum).stream()
                                                                                        .findFirst()
                                                                                        .orElse(null);
        // A missing record is logged as an error rather than thrown, and the caller gets a null
        // ETA.
        if (jsp == null) {
            LOGGER.error("could not find jsp " + inCheJobStepStateEnum
                + " for " + inWaGkey + ". will return null ETA");
        }
        // Uses getEta, so the returned value is the stored ETA after
        // DateUtil.getOffsetDateForJDBC.
        final Date jspEta = jsp == null ? null : jsp.getEta();
        return jspEta;
    }

    /**
     * Finds JobSteps which will happen in the future.
     * when inIncludeInProgress true, this means that if endTime is after now, we should keep them
     * @param inWaGKey
     * @return
     */
    public static List<JobStepProjection> findFutureJobSteps(Serializable inWaGKey, boolean inIncludeInProgress) {
        // The current instant is taken once, so both predicates below compare against the same
        // moment.
        Date now = Calendar.getInstance().getTime();
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_WORK_ASSIGNMENT, inWaGKey));
        if (inIncludeInProgress) {
            // With in-progress steps included, a step that started before now but ends after now
            // still matches through its end time.
            Junction startOrEndTimeAfterNow = disjunction().add(gt(JSP_START_TIME, now))
                    .add(gt(ArgoField.JSP_END_TIME, now));
            dq.addDqPredicate(startOrEndTimeAfterNow);
        } else {
            // Otherwise only steps whose start time is after now match, so a running step is left
            // out.
            dq.addDqPredicate(gt(JSP_START_TIME, now));
        }
        // Unlike the other finders, the result is returned without an in-memory sort.
        return getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * Returns end minus start in milliseconds for the single matching record, or null when there
     * is no record or either time is missing; for example 10:00:00 to 10:05:00 gives 300000.
     */
    @Nullable
    public static Long calculateJobStepProjectionDurationInMillis(@NotNull WorkAssignment inWorkAssignment,
                                                                  @NotNull CheJobStepStateEnum inCheJobStepStateEnum,
                                                                  @NotNull JobExecutionOrderEnum inJobExecutionOrderEnum) {
        JobStepProjection jsp = findJobStepProjection(inWorkAssignment.getWorkassignmentGkey(), inCheJobStepStateEnum,
                                                      inJobExecutionOrderEnum);

        if (jsp != null) {
            Date startTime = jsp.getStartTime();
            Date endTime = jsp.getEndTime();
            if (startTime != null && endTime != null) {
                return endTime.getTime() - startTime.getTime();
            }
        }
        return null;
    }

    /**
     * Sums the durations of several states of one work assignment under one execution order;
     * returns null for a null work assignment or an empty or null state list.
     */
    @Nullable
    public static Long calculateJobStepDurationInMillis(WorkAssignment inWorkAssignment,
                                                        JobExecutionOrderEnum inJobExecutionOrderEnum,
                                                        CheJobStepStateEnum... inCheJobStepStateEnums) {
        if (inWorkAssignment == null) {return null;}

        // Starts at zero so an all-known run adds each step; for example two states of 60000 and
        // 30000 give 90000.
        Long totalDuration = 0l;
        if (inCheJobStepStateEnums != null && inCheJobStepStateEnums.length != 0) {
            for (CheJobStepStateEnum jobStepState : inCheJobStepStateEnums) {
                Long stepDuration = calculateJobStepProjectionDurationInMillis(inWorkAssignment, jobStepState,
                                                                               inJobExecutionOrderEnum);
                if (stepDuration == null) {
                    // The step has no projection or lacks a start or end time, so the total is unknown.
                    return null;
                }
                totalDuration += stepDuration;
            }
            // Reached only when every listed state had a known duration.
            return totalDuration;

        }
       // No states were given, so there is nothing to sum and null is returned instead of zero.
       return null;
    }

    /**
     * True only when the summed duration is known and strictly greater than the threshold; the
     * threshold must be non-null when a duration is found, since Long.compareTo does not accept
     * null.
     */
    public static boolean jobStepDurationExceedsThreshold(WorkAssignment inWorkAssignment,
                                                          JobExecutionOrderEnum inJobExecutionOrderEnum,
                                                          Long inThresholdInMillis,
                                                          CheJobStepStateEnum... inCheJobStepStateEnums) {
        Long duration = calculateJobStepDurationInMillis(inWorkAssignment, inJobExecutionOrderEnum, inCheJobStepStateEnums);
        if (duration == null) {
            // An unknown duration counts as not exceeding, so missing times never raise the
            // condition.
            return false;
        }
        // Equal to the threshold is false; for example 90000 against 90000 gives false and 90001
        // gives true.
        return duration.compareTo(inThresholdInMillis) > 0 ? true : false;
    }

    /**
     * create the job step projection for work assignment, job step state and execution order
     * @param inWorkAssignment
     * @param inJobStepStateEnum
     * @param inExecutionOrderEnum
     * @return
     */
    public static JobStepProjection createJobStepProjection(WorkAssignment inWorkAssignment,
                                                            CheJobStepStateEnum inJobStepStateEnum,
                                                            JobExecutionOrderEnum inExecutionOrderEnum){
        // Defaults a null order to SINGLE, so the stored triple matches what findJobStepProjection
        // searches for with a null order.
        final JobExecutionOrderEnum executionOrderEnum = inExecutionOrderEnum != null ? inExecutionOrderEnum : JobExecutionOrderEnum.SINGLE;
        JobStepProjection projection = new JobStepProjection();
        projection.setJspWorkAssignment(inWorkAssignment);
        projection.setJspJobStepState(inJobStepStateEnum);
        projection.setJspJobExecutionOrder(executionOrderEnum);
        projection.setJspYard(ContextHelper.getThreadYard());
        // Saved right away; the start, end and ETA times stay empty until a caller sets them.
        getHibernateApi().save(projection);
        return projection;
    }

    /**
     * Start is set before end; both accept null, which clears the stored value.
     */
    public void updateTimeStamps(Date inStartTime, Date inEndTime) {
        updateStartTime(inStartTime);
        updateEndTime(inEndTime);
    }

    public void updateStartTime(Date inStartTime) {
        setJspStartTime(inStartTime);
    }

    public void updateJobExecutionOrder(JobExecutionOrderEnum inExecutionOrderEnum) {
        setJspJobExecutionOrder(inExecutionOrderEnum);
    }

    public void updateEndTime(Date inEndTime) {
        setJspEndTime(inEndTime);
    }

    public void updateJspEta(Date inJspEta) {
        setJspEta(inJspEta);
    }

    public boolean endsAfter(Date inReferenceTime) {
        // A null reference time counts as a match; otherwise a record without an end time never
        // ends after it.
        return inReferenceTime == null || (getEndTime() != null && getEndTime().after(inReferenceTime));
    }

    public boolean endsBefore(Date inReferenceTime) {
        // Same rules as endsAfter: true for a null reference, false when the end time is missing.
        return inReferenceTime == null || (getEndTime() != null && getEndTime().before(inReferenceTime));
    }

    public boolean startsBefore(Date inReferenceTime) {
        // True for a null reference, false when the start time is missing, otherwise a strict
        // before test.
        return inReferenceTime == null || (getStartTime() != null && getStartTime().before(inReferenceTime));
    }

    public static JobStepProjection hydrate(Serializable inJspGKey) {
        // Loads by primary key through the persistence API rather than by a domain query.
        return getHibernateApi().load(JobStepProjection.class, inJspGKey);
    }

    @Override
    public String toString() {
        // Reads the work assignment's key directly, so the work assignment must be set before this
        // is called.
        return "Projection for - Work assignment : " + getJspWorkAssignment().getPrimaryKey() + ", Job step : " + getJspJobStepState() + ", Start time : " + getStartTime() + ", End time : " + getEndTime();
    }

    public Date getEta(){
        // Every read of the ETA goes through this date adjustment, and findEta returns the
        // adjusted value.
        return DateUtil.getOffsetDateForJDBC(super.getJspEta());
    }
    @Override
    public CheJobStepStateEnum getJobStep() {
        return getJspJobStepState();
    }
    @Override
    public Date getStartTime() {
        // The adjusted start time is what the comparators, duration sums and time tests in this
        // class use.
        return DateUtil.getOffsetDateForJDBC(getJspStartTime());
    }

    @Override
    public Date getEndTime() {
        // The adjusted end time feeds the comparators, the duration sums, endsAfter and
        // endsBefore.
        return DateUtil.getOffsetDateForJDBC(getJspEndTime());
    }

    @Override
    public JobExecutionOrderEnum getJobExecutionOrder() {
        return getJspJobExecutionOrder();
    }

    public void updateRelatedProjection(JobStepProjection inOtherProjection, JobStepProjectionRelationTypeEnum inRelationTypeEnum) {
        // A null other projection is ignored entirely, so the relation type is not changed either.
        if (inOtherProjection != null) {
            // Equality is by key, so the reference is replaced only when it points to a different
            // saved projection.
            if (!inOtherProjection.equals(getJspRelatedProjection())) {
                setJspRelatedProjection(inOtherProjection);
            }
            // The relation type is written even when the related projection did not change.
            setJspRelationType(inRelationTypeEnum);
        }
    }

    public void clearRelationship() {
        // The reference and its type are cleared together so a type is never left without a
        // related projection.
        setJspRelatedProjection(null);
        setJspRelationType(null);
    }

    public List<JobStepProjection> findDependantProjections() {
        DomainQuery dq = QueryUtils.createDomainQuery("JobStepProjection")
                .addDqPredicate(eq(JSP_RELATED_PROJECTION, getPrimaryKey()));
        return getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    public void clearReferences() {
        // Each dependant loses its link to this record, so nothing refers to it once it is purged.
        List<JobStepProjection> refProjections = findDependantProjections();
        for (JobStepProjection projection : refProjections) {
            projection.clearRelationship();
        }
        // Also drops this record from its work assignment's set; a null set is skipped.
        Set<JobStepProjection> jsps = getJspWorkAssignment().getWorkassignmentJobStepProjections();
        if (jsps != null) {
            jsps.remove(this);
        }
    }

    @Override
    public void purge() {
        // References are cleared first so the purge in the superclass runs after the links to this
        // record are gone.
        clearReferences();
        super.purge();
    }

    @Override
    public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
        // The superclass runs first; then a missing order is set to SINGLE.
        super.preProcessInsertOrUpdate(inOutMoreChanges);
        if (getJspJobExecutionOrder() == null) {
            // Uses setSelfAndFieldChange so the defaulted order is also recorded in the change set
            // passed in.
            setSelfAndFieldChange(JSP_JOB_EXECUTION_ORDER, JobExecutionOrderEnum.SINGLE, inOutMoreChanges);
        }
    }

    @Nullable
    @Override
    public BizViolation validateChanges(FieldChanges inChanges) {
        BizViolation violationChain = super.validateChanges(inChanges);
        // The uniqueness check is chained after the superclass validation, so its violation is
        // linked to any earlier ones.
        violationChain = validateUniqueness(violationChain, inChanges);
        return violationChain;
    }

    private BizViolation validateUniqueness(BizViolation inViolationChain, FieldChanges inChanges) {
        // The && terms bind before ||, so the chain is returned unchanged when none of the three
        // key fields changed or when the record is still unique on them.
        if (!inChanges.hasFieldChange(JSP_WORK_ASSIGNMENT)
            && !inChanges.hasFieldChange(JSP_JOB_STEP_STATE)
            && !inChanges.hasFieldChange(JSP_JOB_EXECUTION_ORDER)
            || isUniqueInClass(UNIQUE_FIELD_IDS)) {
            return inViolationChain;
        }

        // The violation names the work assignment, state and order so the duplicate triple can be
        // identified.
        return BizViolation.create(ArgoPropertyKeys.DUPLICATE_JOB_STEP_PROJECTION, inViolationChain,
                                   getJspWorkAssignment().describeWa(),
                                   getJspJobStepState(),
                                   getJspJobExecutionOrder());
    }

    public String describeJsp() {
        // Produces text like JobStepProjection[42:state:order|start - end], where each part after
        // the key is left out when missing.
        StringBuilder logMsg = new StringBuilder("JobStepProjection[" + getPrimaryKey());
        CheJobStepStateEnum jobStep = getJobStep();
        if (jobStep != null) {
            logMsg.append(":" + jobStep.toString());
        }
        JobExecutionOrderEnum order = getJobExecutionOrder();
        if (order != null)  {
            logMsg.append(":" + order.toString());
        }
        Date start = getStartTime();
        Date end = getEndTime();
        // Times are appended only as a pair; a record with just a start time shows no times.
        if (start != null && end != null) {
            logMsg.append("|").append(start).append(" - ").append(end);
        }
        logMsg.append("]");
        return logMsg.toString();
    }
    /**
     * The three fields whose combination must be unique, used by validateUniqueness; filled in the
     * static block below.
     */
    public static final MetafieldIdList UNIQUE_FIELD_IDS = new MetafieldIdList();

    private static final Logger LOGGER = Logger.getLogger(JobStepProjection.class);
    /**
     * Assigned in the static block, which runs when the class is initialised, so the static
     * finders can use it.
     */
    private static Comparator<JobStepProjection> jobStepProjectionStartTimeComparator;

    static {
        UNIQUE_FIELD_IDS.add(JSP_WORK_ASSIGNMENT);
        UNIQUE_FIELD_IDS.add(JSP_JOB_STEP_STATE);
        UNIQUE_FIELD_IDS.add(JSP_JOB_EXECUTION_ORDER);

        jobStepProjectionStartTimeComparator = new Comparator<JobStepProjection>() {
            @Override
            public int compare(JobStepProjection inJobStepProjection1, JobStepProjection inJobStepProjection2) {
                // Orders by start time, with records lacking a start time after those that have
                // one; two records with no start time compare as equal.
                if (inJobStepProjection1.getStartTime() != null && inJobStepProjection2.getStartTime() != null) {
                    return inJobStepProjection1.getStartTime().compareTo(inJobStepProjection2.getStartTime());
                } else if (inJobStepProjection1.getStartTime() != null) {
                    return -1;
                } else if (inJobStepProjection2.getStartTime() != null) {
                    return 1;
                }
                return 0;
            }
        };
    }
}
