/*
 * Turns field changes into a shift. A new shift takes the thread's yard and a generated key, then
 * updateWorkShiftsAndApplyFieldChanges applies the plain fields, converts the duration to
 * milliseconds and builds the primary and secondary crane activities, which are keyed by the
 * shift's pkey and held only in transient fields. The finders look shifts up by key within a yard,
 * by crane activity or by visit, with the visit first turned into a visit-details key. End time,
 * in-shift and overlap checks treat a shift as the half-open span from its start to its start plus
 * duration.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.WsResourceAssignmentEnum;
import com.talbero.argo.business.atoms.WsWorkStateEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.argo.business.reference.CraneDelayType;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A work shift of a point of work: the time a crane works for a visit, with its resources and production rates and
 * its breaks (crane activities positioned on it). The duration is in milliseconds. Values the equipment control side
 * writes as raw numbers are kept as given; the set...FromXps and set...FromPkey methods derive the enums and entities.
 */
public class WorkShift extends HibernatingEntity implements Serializable {

    private Long workshiftAboveDeckPenalty;
    private Long workshiftBerthLocation;
    private String workshiftClerk1;
    private String workshiftClerk1Login;
    private String workshiftClerk2;
    private Float workshiftCost;
    private String workshiftCraneOperator;
    private String workshiftCraneOperatorLogin;
    private Long workshiftDualProduction;
    /**
     * Milliseconds; a null value counts as zero in getWorkshiftEndTime.
     */
    private Long workshiftDuration;
    private Date workshiftFirstLiftTime;
    /**
     * Equals and hashCode read it, and isShiftOverlap skips another shift with the same gkey.
     */
    private Long workshiftGkey;
    private Date workshiftLastLiftTime;
    /**
     * Equipment control key of the next shift within workshiftYard; setWorkshiftNextShiftFromPkey
     * resolves workshiftNextShift from it.
     */
    private Long workshiftNextShiftPkey;
    private Long workshiftNextShiftPriority;
    /**
     * Equipment control key of the owner point of work; setWorkshiftOwnerPowFromPkey resolves
     * workshiftOwnerPow from it.
     */
    private Long workshiftOwnerPowPkey;
    /**
     * Key within the yard; the break crane activities are created with it, so breaks are built
     * only once it is set.
     */
    private Long workshiftPkey;
    private Long workshiftProduction;
    private Long workshiftQuadProduction;
    private String workshiftRadioId;
    private Long workshiftShiftForkAssignment;
    private Boolean workshiftShiftForkFollowQC;
    private Long workshiftShiftForks;
    private String workshiftShiftName;
    private Long workshiftShiftRTGAssignment;
    private Boolean workshiftShiftRTGFollowQC;
    private Long workshiftShiftRTGs;
    private Date workshiftStartTime;
    private Long workshiftTandemProduction;
    private Long workshiftTwinProduction;
    /**
     * isShiftOverlap compares this value as stored, while findWorkShifts first passes its argument
     * through toVisitDetailsKey.
     */
    private String workshiftVisit;
    private Long workshiftWorkState;
    private Yard workshiftYard;
    private WsWorkStateEnum workshiftWorkStateEnum;
    private WsResourceAssignmentEnum workshiftShiftRTGAssignmentEnum;
    private WsResourceAssignmentEnum workshiftShiftForkAssignmentEnum;
    private PointOfWork workshiftOwnerPow;
    private WorkShift workshiftNextShift;

    public WorkShift() {
    }

    @Override
    public Serializable getPrimaryKey() {
        return getWorkshiftGkey();
    }

    /**
     * Equal when the same object or sharing a non-null gkey; a shift without a gkey equals only
     * itself.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getWorkshiftGkey();
        if (pKey == null || !(inOther instanceof WorkShift)) {
            return false;
        }
        return pKey.equals(((WorkShift) inOther).getWorkshiftGkey());
    }

    /**
     * Uses the identity hash when the gkey is null, keeping hashCode consistent with equals.
     */
    public int hashCode() {
        Object pKey = getWorkshiftGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /**
     * Creates a work shift in the thread yard from the field changes, with its primary and secondary breaks
     * (crane activities) when the changes give them.
     */
    public static WorkShift createWorkShiftAndApplyFieldChanges(MessageCollector inMessageCollector, FieldChanges inFieldChanges) {
        WorkShift ws = new WorkShift();
        // The yard comes only from the thread; with none, the pkey stays null and the update below
        // applies fields but skips the breaks.
        Yard yard = ContextHelper.getThreadYard();
        ws.setWorkshiftYard(yard);
        if (yard != null) {
            ws.setWorkshiftPkey(XpsPkeyGenerator.generate("WorkShift", ArgoField.WORKSHIFT_PKEY, ArgoField.WORKSHIFT_YARD, yard.getYrdGkey()));
        }
        // Nothing here saves the shift; it is returned with the changes applied.
        ws.updateWorkShiftsAndApplyFieldChanges(inMessageCollector, inFieldChanges);
        return ws;
    }

    /**
     * Applies the field changes to the shift; the break fields become its primary and secondary crane activities.
     */
    public void updateWorkShiftsAndApplyFieldChanges(MessageCollector inMessageCollector, FieldChanges inFieldChanges) {
        FieldChanges changes = new FieldChanges(inFieldChanges);
        // The break fields and berthings are not fields of the shift, so they are taken out of the
        // changes applied to it; the breaks are read from inFieldChanges below.
        for (MetafieldId breakField : BREAK_FIELDS) {
            changes.removeFieldChange(breakField);
        }
        // A duration given as a time of day is replaced by its milliseconds before applying; for
        // example 00:45 becomes 2700000.
        if (changes.hasFieldChange(ArgoField.WORKSHIFT_DURATION)) {
            changes.setFieldChange(ArgoField.WORKSHIFT_DURATION, toDurationMillis(changes.getFieldChange(ArgoField.WORKSHIFT_DURATION).getNewValue()));
        }
        applyFieldChanges(changes);
        // Breaks are positioned by the shift pkey, and createOrUpdateBreak calls longValue on it,
        // so a shift without one stops after the plain fields.
        if (getWorkshiftPkey() == null) {
            return;
        }
        CraneActivity primary = createOrUpdateBreak("Primary", inFieldChanges, ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME,
                ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION, ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE);
        // A null result means no break start or duration was given, so an activity from an earlier
        // update on this instance is kept.
        if (primary != null) {
            _primaryCraneActivity = primary;
        }
        CraneActivity secondary = createOrUpdateBreak("Secondary", inFieldChanges, ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME,
                ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION, ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE);
        if (secondary != null) {
            _secondaryCraneActivity = secondary;
        }
    }

    private CraneActivity createOrUpdateBreak(String inPrimaryOrSecondary, FieldChanges inChanges, MetafieldId inStartField,
                                              MetafieldId inDurationField, MetafieldId inTypeField) {
        // A change to the break type alone creates or updates nothing; the start or the duration
        // must be among the changes.
        if (!inChanges.hasFieldChange(inStartField) && !inChanges.hasFieldChange(inDurationField)) {
            return null;
        }
        // A start or duration that is not among the changes is passed on as null.
        Date start = inChanges.hasFieldChange(inStartField) ? (Date) inChanges.getFieldChange(inStartField).getNewValue() : null;
        Object duration = inChanges.hasFieldChange(inDurationField) ? inChanges.getFieldChange(inDurationField).getNewValue() : null;
        Object type = inChanges.hasFieldChange(inTypeField) ? inChanges.getFieldChange(inTypeField).getNewValue() : null;
        CraneDelayType delayType = null;
        // The type may come as the CraneDelayType itself; any other Serializable, such as a String
        // or Long, is taken as its primary key and loaded; null gives no delay type.
        if (type instanceof CraneDelayType) {
            delayType = (CraneDelayType) type;
        } else if (type instanceof Serializable) {
            delayType = (CraneDelayType) Roastery.getHibernateApi().get(CraneDelayType.class, (Serializable) type);
        }
        Long durationValue = toDurationMillis(duration);
        // Passes the shift pkey, the same key that findByCraneActivity matches against the
        // activity's positioning object pkey.
        return CraneActivity.createOrUpdate(inPrimaryOrSecondary, getWorkshiftPkey().longValue(), start, durationValue, delayType);
    }

    /**
     * A duration given in milliseconds, or as the time of day that the forms and the API pass for it ("02:00" is two
     * hours).
     */
    private static Long toDurationMillis(Object inDuration) {
        // Only the hour, minute and second count, read in the default time zone; the date part and
        // milliseconds are dropped. For example 01:30:15 gives ((1*60+30)*60+15)*1000 = 5415000.
        if (inDuration instanceof Date) {
            Calendar time = Calendar.getInstance();
            time.setTime((Date) inDuration);
            return Long.valueOf(((time.get(Calendar.HOUR_OF_DAY) * 60L + time.get(Calendar.MINUTE)) * 60L + time.get(Calendar.SECOND)) * 1000L);
        }
        // A Number is truncated to its long value, so 1.9 gives 1; null or any other type gives
        // null.
        return inDuration instanceof Number ? Long.valueOf(((Number) inDuration).longValue()) : null;
    }

    /**
     * Null until an update on this instance was given a primary break.
     */
    public CraneActivity getPrimaryCraneActivity() {
        return _primaryCraneActivity;
    }

    public CraneActivity getSecondaryCraneActivity() {
        return _secondaryCraneActivity;
    }

    public static WorkShift hydrate(Serializable inGkey) {
        // A null gkey gives null without a lookup.
        return inGkey == null ? null : Roastery.getHibernateApi().load(WorkShift.class, inGkey);
    }

    /**
     * @return the work shift the crane activity is positioned on, null if there is none
     */
    public static WorkShift findByCraneActivity(CraneActivity inCraneActivity) {
        // Without a positioning key there is nothing to match.
        if (inCraneActivity == null || inCraneActivity.getCraneactivityPositioningObjPkey() == null) {
            return null;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("WorkShift")
                .addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_PKEY, inCraneActivity.getCraneactivityPositioningObjPkey()));
        // The yard narrows the match only when the activity has one; otherwise shifts of every
        // yard with that pkey can match.
        if (inCraneActivity.getCraneactivityYard() != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_YARD, inCraneActivity.getCraneactivityYard().getYrdGkey()));
        }
        List list = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        // Takes the first match when there are several, in whatever order the query returns them.
        return list == null || list.isEmpty() ? null : (WorkShift) list.get(0);
    }

    /**
     * @return the work shift of the equipment control key in the yard, null if there is none
     */
    public static WorkShift findWorkShiftByPkey(Yard inYard, Long inPkey) {
        // inYard must not be null, since its gkey is read; the pkey and yard together are expected
        // to match at most one shift.
        DomainQuery dq = QueryUtils.createDomainQuery("WorkShift")
                .addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_PKEY, inPkey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_YARD, inYard.getYrdGkey()));
        return (WorkShift) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * @return the work shifts of the visit; the owner point of work, shift name and start time narrow them when given
     */
    public static List<WorkShift> findWorkShifts(String inVisit, Serializable inPowGkey, String inShiftName, Date inShiftStartTime) {
        DomainQuery dq = QueryUtils.createDomainQuery("WorkShift")
                .addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_VISIT, toVisitDetailsKey(inVisit)));
        // Each of these filters is added only when its argument is non-null.
        if (inPowGkey != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_OWNER_POW, inPowGkey));
        }
        if (inShiftName != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_SHIFT_NAME, inShiftName));
        }
        if (inShiftStartTime != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_START_TIME, inShiftStartTime));
        }
        return Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
    }

    /**
     * A shift keeps its visit as the key of the visit's details: the id of a vessel visit of the thread's facility
     * (with ".berth sequence" appended or not) is turned into that key; anything else is taken as the key.
     */
    private static String toVisitDetailsKey(String inVisit) {
        // Without a visit or a thread facility the value is returned unchanged.
        Facility facility = ContextHelper.getThreadFacility();
        if (inVisit == null || facility == null) {
            return inVisit;
        }
        try {
            CarrierVisit cv = CarrierVisit.findCarrierVisit(facility, LocTypeEnum.VESSEL, inVisit);
            // A second lookup drops the text after the last dot, so "V1.2" is looked up as "V1.2"
            // and then as "V1"; a dot at index 0 is not treated as a suffix.
            if (cv == null && inVisit.lastIndexOf('.') > 0) {
                cv = CarrierVisit.findCarrierVisit(facility, LocTypeEnum.VESSEL, inVisit.substring(0, inVisit.lastIndexOf('.')));
            }
            // A visit without details falls through and the input is returned.
            if (cv != null && cv.getCvCvd() != null) {
                return Long.toString(cv.getCvCvd().getCvdGkey());
            }
        } catch (BizViolation e) {
            // not the id of a visit
        }
        return inVisit;
    }

    /**
     * @return the end of the shift: its start plus its duration (in milliseconds); null without a start
     */
    public Date getWorkshiftEndTime() {
        Date start = getWorkshiftStartTime();
        if (start == null) {
            return null;
        }
        // A null duration counts as zero, so the end equals the start; for example, a start of
        // 08:00 with 7200000 ms ends at 10:00.
        long duration = getWorkshiftDuration() == null ? 0L : getWorkshiftDuration().longValue();
        return new Date(start.getTime() + duration);
    }

    /**
     * @return true if the time is at or after the start of the shift and before its end
     */
    public boolean isWithinShiftDuration(Date inTime) {
        Date start = getWorkshiftStartTime();
        Date end = getWorkshiftEndTime();
        // The start is inclusive and the end exclusive, so a zero-length shift contains no time; a
        // null time or a null start gives false.
        return inTime != null && start != null && !inTime.before(start) && inTime.before(end);
    }

    /**
     * @param inScope "Visit" to compare with the other shifts of the visit, "POW" with those of the owner point of work
     * @return true if another shift of the scope overlaps the time of this one
     */
    public boolean isShiftOverlap(String inScope) {
        Date start = getWorkshiftStartTime();
        Date end = getWorkshiftEndTime();
        // A shift without a start overlaps nothing.
        if (start == null) {
            return false;
        }
        DomainQuery dq = QueryUtils.createDomainQuery("WorkShift");
        // Any scope other than "Visit", null included, is handled as the point-of-work scope.
        if ("Visit".equals(inScope)) {
            if (getWorkshiftVisit() == null) {
                return false;
            }
            // the shifts of the visit on the same point of work: the visit's other cranes work beside it
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_VISIT, getWorkshiftVisit()));
            // The owner point of work narrows the query only when set; otherwise every shift of
            // the visit is compared.
            if (getWorkshiftOwnerPow() != null) {
                dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_OWNER_POW, getWorkshiftOwnerPow().getPointofworkGkey()));
            }
        } else {
            // The point-of-work scope needs an owner point of work.
            if (getWorkshiftOwnerPow() == null) {
                return false;
            }
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_OWNER_POW, getWorkshiftOwnerPow().getPointofworkGkey()));
        }
        if (getWorkshiftYard() != null) {
            dq.addDqPredicate(PredicateFactory.eq(ArgoField.WORKSHIFT_YARD, getWorkshiftYard().getYrdGkey()));
        }
        List others = Roastery.getHibernateApi().findEntitiesByDomainQuery(dq);
        for (Object o : others) {
            WorkShift other = (WorkShift) o;
            // Skips this shift, matched by identity or by an equal gkey, since the query can
            // return it too.
            if (other == this || (getWorkshiftGkey() != null && getWorkshiftGkey().equals(other.getWorkshiftGkey()))) {
                continue;
            }
            Date otherStart = other.getWorkshiftStartTime();
            Date otherEnd = other.getWorkshiftEndTime();
            // Half-open spans overlap when each starts before the other ends, so 08:00–10:00
            // against 10:00–12:00 gives false because 10:00 is not before 10:00. Other shifts
            // without a start are skipped.
            if (otherStart != null && start.before(otherEnd) && otherStart.before(end)) {
                return true;
            }
        }
        return false;
    }

    public String getHumanReadableKey() {
        return getWorkshiftShiftName();
    }

    /**
     * These fields feed createOrUpdateBreak or are dropped; none of them, berthings included,
     * reaches applyFieldChanges.
     */
    private static final MetafieldId[] BREAK_FIELDS = {
            ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_START_TIME, ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_DURATION,
            ArgoBizMetafield.WORKSHIFT_PRIMARY_BREAK_TYPE, ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_START_TIME,
            ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_DURATION, ArgoBizMetafield.WORKSHIFT_SECONDARY_BREAK_TYPE,
            ArgoBizMetafield.WORKSHIFT_BERTHINGS};

    /**
     * Set only by updateWorkShiftsAndApplyFieldChanges on this instance; being transient, they are
     * not kept through Java serialization.
     */
    private transient CraneActivity _primaryCraneActivity;
    private transient CraneActivity _secondaryCraneActivity;


    /**
     * Sets workshiftWorkStateEnum from the raw value workshiftWorkState, as the equipment control side gives it.
     */
    public void setWorkshiftWorkStateEnumFromXps() {
        // IDLE is passed as the fallback for the conversion.
        setWorkshiftWorkStateEnum(AtomizedEnumXpsConverter.findEnumInstance(getWorkshiftWorkState(), WsWorkStateEnum.getEnumList(), WsWorkStateEnum.IDLE));
    }

    /**
     * Sets workshiftShiftRTGAssignmentEnum from the raw value workshiftShiftRTGAssignment, as the equipment control side gives it.
     */
    public void setWorkshiftShiftRTGAssignmentEnumFromXps() {
        // UNASSIGNED is passed as the fallback, as for the fork assignment below.
        setWorkshiftShiftRTGAssignmentEnum(AtomizedEnumXpsConverter.findEnumInstance(getWorkshiftShiftRTGAssignment(), WsResourceAssignmentEnum.getEnumList(), WsResourceAssignmentEnum.UNASSIGNED));
    }

    /**
     * Sets workshiftShiftForkAssignmentEnum from the raw value workshiftShiftForkAssignment, as the equipment control side gives it.
     */
    public void setWorkshiftShiftForkAssignmentEnumFromXps() {
        setWorkshiftShiftForkAssignmentEnum(AtomizedEnumXpsConverter.findEnumInstance(getWorkshiftShiftForkAssignment(), WsResourceAssignmentEnum.getEnumList(), WsResourceAssignmentEnum.UNASSIGNED));
    }

    /**
     * Sets workshiftOwnerPow to the PointOfWork that workshiftOwnerPowPkey names.
     */
    public void setWorkshiftOwnerPowFromPkey() {
        // A missing pkey or yard clears the owner point of work instead of keeping an old one.
        setWorkshiftOwnerPow(getWorkshiftOwnerPowPkey() == null || getWorkshiftYard() == null ? null : PointOfWork.findPointOfWorkByPkey(getWorkshiftYard(), getWorkshiftOwnerPowPkey()));
    }

    /**
     * Sets workshiftNextShift to the WorkShift that workshiftNextShiftPkey names.
     */
    public void setWorkshiftNextShiftFromPkey() {
        // The yard check is needed because findWorkShiftByPkey reads the yard gkey; a missing key
        // clears the next shift.
        setWorkshiftNextShift(getWorkshiftNextShiftPkey() == null || getWorkshiftYard() == null ? null : findWorkShiftByPkey(getWorkshiftYard(), getWorkshiftNextShiftPkey()));
    }

    public Long getWorkshiftAboveDeckPenalty() {
        return workshiftAboveDeckPenalty;
    }

    public void setWorkshiftAboveDeckPenalty(Long inWorkshiftAboveDeckPenalty) {
        workshiftAboveDeckPenalty = inWorkshiftAboveDeckPenalty;
    }

    public Long getWorkshiftBerthLocation() {
        return workshiftBerthLocation;
    }

    public void setWorkshiftBerthLocation(Long inWorkshiftBerthLocation) {
        workshiftBerthLocation = inWorkshiftBerthLocation;
    }

    public String getWorkshiftClerk1() {
        return workshiftClerk1;
    }

    public void setWorkshiftClerk1(String inWorkshiftClerk1) {
        workshiftClerk1 = inWorkshiftClerk1;
    }

    public String getWorkshiftClerk1Login() {
        return workshiftClerk1Login;
    }

    public void setWorkshiftClerk1Login(String inWorkshiftClerk1Login) {
        workshiftClerk1Login = inWorkshiftClerk1Login;
    }

    public String getWorkshiftClerk2() {
        return workshiftClerk2;
    }

    public void setWorkshiftClerk2(String inWorkshiftClerk2) {
        workshiftClerk2 = inWorkshiftClerk2;
    }

    public Float getWorkshiftCost() {
        return workshiftCost;
    }

    public void setWorkshiftCost(Float inWorkshiftCost) {
        workshiftCost = inWorkshiftCost;
    }

    public String getWorkshiftCraneOperator() {
        return workshiftCraneOperator;
    }

    public void setWorkshiftCraneOperator(String inWorkshiftCraneOperator) {
        workshiftCraneOperator = inWorkshiftCraneOperator;
    }

    public String getWorkshiftCraneOperatorLogin() {
        return workshiftCraneOperatorLogin;
    }

    public void setWorkshiftCraneOperatorLogin(String inWorkshiftCraneOperatorLogin) {
        workshiftCraneOperatorLogin = inWorkshiftCraneOperatorLogin;
    }

    public Long getWorkshiftDualProduction() {
        return workshiftDualProduction;
    }

    public void setWorkshiftDualProduction(Long inWorkshiftDualProduction) {
        workshiftDualProduction = inWorkshiftDualProduction;
    }

    public Long getWorkshiftDuration() {
        return workshiftDuration;
    }

    /**
     * Stores the value as given, with no time-of-day conversion; only the field-changes path
     * converts.
     */
    public void setWorkshiftDuration(Long inWorkshiftDuration) {
        workshiftDuration = inWorkshiftDuration;
    }

    public Date getWorkshiftFirstLiftTime() {
        return workshiftFirstLiftTime;
    }

    public void setWorkshiftFirstLiftTime(Date inWorkshiftFirstLiftTime) {
        workshiftFirstLiftTime = inWorkshiftFirstLiftTime;
    }

    public Long getWorkshiftGkey() {
        return workshiftGkey;
    }

    public void setWorkshiftGkey(Long inWorkshiftGkey) {
        workshiftGkey = inWorkshiftGkey;
    }

    public Date getWorkshiftLastLiftTime() {
        return workshiftLastLiftTime;
    }

    public void setWorkshiftLastLiftTime(Date inWorkshiftLastLiftTime) {
        workshiftLastLiftTime = inWorkshiftLastLiftTime;
    }

    public Long getWorkshiftNextShiftPkey() {
        return workshiftNextShiftPkey;
    }

    public void setWorkshiftNextShiftPkey(Long inWorkshiftNextShiftPkey) {
        workshiftNextShiftPkey = inWorkshiftNextShiftPkey;
    }

    public Long getWorkshiftNextShiftPriority() {
        return workshiftNextShiftPriority;
    }

    public void setWorkshiftNextShiftPriority(Long inWorkshiftNextShiftPriority) {
        workshiftNextShiftPriority = inWorkshiftNextShiftPriority;
    }

    public Long getWorkshiftOwnerPowPkey() {
        return workshiftOwnerPowPkey;
    }

    public void setWorkshiftOwnerPowPkey(Long inWorkshiftOwnerPowPkey) {
        workshiftOwnerPowPkey = inWorkshiftOwnerPowPkey;
    }

    public Long getWorkshiftPkey() {
        return workshiftPkey;
    }

    public void setWorkshiftPkey(Long inWorkshiftPkey) {
        workshiftPkey = inWorkshiftPkey;
    }

    public Long getWorkshiftProduction() {
        return workshiftProduction;
    }

    public void setWorkshiftProduction(Long inWorkshiftProduction) {
        workshiftProduction = inWorkshiftProduction;
    }

    public Long getWorkshiftQuadProduction() {
        return workshiftQuadProduction;
    }

    public void setWorkshiftQuadProduction(Long inWorkshiftQuadProduction) {
        workshiftQuadProduction = inWorkshiftQuadProduction;
    }

    public String getWorkshiftRadioId() {
        return workshiftRadioId;
    }

    public void setWorkshiftRadioId(String inWorkshiftRadioId) {
        workshiftRadioId = inWorkshiftRadioId;
    }

    public Long getWorkshiftShiftForkAssignment() {
        return workshiftShiftForkAssignment;
    }

    public void setWorkshiftShiftForkAssignment(Long inWorkshiftShiftForkAssignment) {
        workshiftShiftForkAssignment = inWorkshiftShiftForkAssignment;
    }

    public Boolean getWorkshiftShiftForkFollowQC() {
        return workshiftShiftForkFollowQC;
    }

    public void setWorkshiftShiftForkFollowQC(Boolean inWorkshiftShiftForkFollowQC) {
        workshiftShiftForkFollowQC = inWorkshiftShiftForkFollowQC;
    }

    public Long getWorkshiftShiftForks() {
        return workshiftShiftForks;
    }

    public void setWorkshiftShiftForks(Long inWorkshiftShiftForks) {
        workshiftShiftForks = inWorkshiftShiftForks;
    }

    public String getWorkshiftShiftName() {
        return workshiftShiftName;
    }

    public void setWorkshiftShiftName(String inWorkshiftShiftName) {
        workshiftShiftName = inWorkshiftShiftName;
    }

    public Long getWorkshiftShiftRTGAssignment() {
        return workshiftShiftRTGAssignment;
    }

    public void setWorkshiftShiftRTGAssignment(Long inWorkshiftShiftRTGAssignment) {
        workshiftShiftRTGAssignment = inWorkshiftShiftRTGAssignment;
    }

    public Boolean getWorkshiftShiftRTGFollowQC() {
        return workshiftShiftRTGFollowQC;
    }

    public void setWorkshiftShiftRTGFollowQC(Boolean inWorkshiftShiftRTGFollowQC) {
        workshiftShiftRTGFollowQC = inWorkshiftShiftRTGFollowQC;
    }

    public Long getWorkshiftShiftRTGs() {
        return workshiftShiftRTGs;
    }

    public void setWorkshiftShiftRTGs(Long inWorkshiftShiftRTGs) {
        workshiftShiftRTGs = inWorkshiftShiftRTGs;
    }

    public Date getWorkshiftStartTime() {
        return workshiftStartTime;
    }

    public void setWorkshiftStartTime(Date inWorkshiftStartTime) {
        workshiftStartTime = inWorkshiftStartTime;
    }

    public Long getWorkshiftTandemProduction() {
        return workshiftTandemProduction;
    }

    public void setWorkshiftTandemProduction(Long inWorkshiftTandemProduction) {
        workshiftTandemProduction = inWorkshiftTandemProduction;
    }

    public Long getWorkshiftTwinProduction() {
        return workshiftTwinProduction;
    }

    public void setWorkshiftTwinProduction(Long inWorkshiftTwinProduction) {
        workshiftTwinProduction = inWorkshiftTwinProduction;
    }

    public String getWorkshiftVisit() {
        return workshiftVisit;
    }

    public void setWorkshiftVisit(String inWorkshiftVisit) {
        workshiftVisit = inWorkshiftVisit;
    }

    public Long getWorkshiftWorkState() {
        return workshiftWorkState;
    }

    public void setWorkshiftWorkState(Long inWorkshiftWorkState) {
        workshiftWorkState = inWorkshiftWorkState;
    }

    public Yard getWorkshiftYard() {
        return workshiftYard;
    }

    public void setWorkshiftYard(Yard inWorkshiftYard) {
        workshiftYard = inWorkshiftYard;
    }

    public WsWorkStateEnum getWorkshiftWorkStateEnum() {
        return workshiftWorkStateEnum;
    }

    public void setWorkshiftWorkStateEnum(WsWorkStateEnum inWorkshiftWorkStateEnum) {
        workshiftWorkStateEnum = inWorkshiftWorkStateEnum;
    }

    public WsResourceAssignmentEnum getWorkshiftShiftRTGAssignmentEnum() {
        return workshiftShiftRTGAssignmentEnum;
    }

    public void setWorkshiftShiftRTGAssignmentEnum(WsResourceAssignmentEnum inWorkshiftShiftRTGAssignmentEnum) {
        workshiftShiftRTGAssignmentEnum = inWorkshiftShiftRTGAssignmentEnum;
    }

    public WsResourceAssignmentEnum getWorkshiftShiftForkAssignmentEnum() {
        return workshiftShiftForkAssignmentEnum;
    }

    public void setWorkshiftShiftForkAssignmentEnum(WsResourceAssignmentEnum inWorkshiftShiftForkAssignmentEnum) {
        workshiftShiftForkAssignmentEnum = inWorkshiftShiftForkAssignmentEnum;
    }

    public PointOfWork getWorkshiftOwnerPow() {
        return workshiftOwnerPow;
    }

    public void setWorkshiftOwnerPow(PointOfWork inWorkshiftOwnerPow) {
        workshiftOwnerPow = inWorkshiftOwnerPow;
    }

    public WorkShift getWorkshiftNextShift() {
        return workshiftNextShift;
    }

    public void setWorkshiftNextShift(WorkShift inWorkshiftNextShift) {
        workshiftNextShift = inWorkshiftNextShift;
    }
}
