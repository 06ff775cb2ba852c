/*
 * Keeps many point of work values in two forms: the raw number, key or id that the equipment
 * control side sends, and the enum or entity resolved from it. A few setters keep a pair in step
 * by themselves. The raw dispatch mode setter derives the dispatch mode enum, the owner pool
 * reference setter re-resolves the pool, and the dispatch mode enum setter clears the base push
 * rate offset unless the mode is A4. The last move type, both vessel visits and the five yard
 * cranes change only when their resolving method is called.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LocTypeEnum;
import com.talbero.argo.business.atoms.PowDispatchModeEnum;
import com.talbero.argo.business.atoms.PowPushRateStrategyTypeEnum;
import com.talbero.argo.business.atoms.PowUncompletedWorkSortEnum;
import com.talbero.argo.business.atoms.WiMoveKindEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import java.io.Serializable;
import java.util.Date;

/**
 * A point of work of a yard: a quay crane, rail or road work point that the equipment is dispatched to. Values the
 * equipment control side writes as raw numbers or ids are kept as given; the set...FromXps and set...FromId methods
 * derive the enums and entities from them.
 */
public class PointOfWork extends HibernatingEntity implements Auditable, IObsoleteable, Serializable {

    private Boolean pointofworkAutoPushRate;
    private String pointofworkBufferName;
    private Long pointofworkCheId;
    private String pointofworkCheWaitingAtPow;
    private String pointofworkClerk;
    private Float pointofworkCraneReachLeft;
    private Float pointofworkCraneReachRight;
    private Float pointofworkCraneWidth;
    /**
     * Raw dispatch mode as a Long. Its setter always rewrites pointofworkDispatchModeEnum, while
     * setting the enum directly leaves this value untouched.
     */
    private Long pointofworkDispatchMode;
    private Boolean pointofworkDoNotMakeLate;
    private Boolean pointofworkDoesTwoTwentiesDischarge;
    private Boolean pointofworkDoesTwoTwentiesLoad;
    private Boolean pointofworkDoubleCycling;
    private Float pointofworkDualProduction;
    /**
     * The primary key and the only basis of equals and hashCode.
     */
    private Long pointofworkGkey;
    private Boolean pointofworkIsBulkRunPow;
    private Boolean pointofworkIsDischargingToBuffer;
    /**
     * Together with pointofworkIsRoadPow, this flag decides isVesselPow; null counts as not rail.
     */
    private Boolean pointofworkIsRailPow;
    private Boolean pointofworkIsRoadPow;
    private Long pointofworkJobListPriority;
    private String pointofworkLaneName;
    private Date pointofworkLastDispatchTime;
    private Date pointofworkLastQuayOrRailAccess;
    private Long pointofworkLoadAck;
    private Long pointofworkLoadRequest;
    private Long pointofworkMaximumPms;
    private Long pointofworkMinimumPms;
    private String pointofworkName;
    private Boolean pointofworkNeedSendVisitToAbb;
    /**
     * The owner pool's pkey, not its gkey, so it only has meaning together with pointofworkYard.
     */
    private Long pointofworkOwnerPoolReference;
    /**
     * Numbered per yard by XpsPkeyGenerator in createPointOfWork, and looked up together with the
     * yard in findPointOfWorkByPkey.
     */
    private Long pointofworkPkey;
    private String pointofworkPowDriveDirection;
    private Float pointofworkProduction;
    private Long pointofworkPushRate;
    /**
     * Raw last move type, read by setPointofworkQcLastMoveTypeEnumFromXps.
     */
    private Long pointofworkQcLastMoveType;
    private String pointofworkQcVesselBay;
    /**
     * A vessel visit id string, resolved into pointofworkQcVesselVisit only by
     * setPointofworkQcVesselVisitFromId.
     */
    private String pointofworkQcVesselVisitReference;
    private Float pointofworkQuadProduction;
    private Long pointofworkQuayOrder;
    private Long pointofworkRelativePriority;
    private Long pointofworkRoadObjective;
    private Float pointofworkTandemProduction;
    private String pointofworkTerminalCode;
    private Float pointofworkTwinProduction;
    /**
     * A vessel visit id string, resolved into pointofworkVesselVisit only by
     * setPointofworkVesselVisitFromId.
     */
    private String pointofworkVesselVisitReference;
    private String pointofworkVoiceChannel;
    /**
     * Raw ids of up to five yard cranes. Each is resolved into the matching pointofworkYardCraneN
     * field only by its own FromId method, within pointofworkYard.
     */
    private Long pointofworkYardCrane1Id;
    private Long pointofworkYardCrane2Id;
    private Long pointofworkYardCrane3Id;
    private Long pointofworkYardCrane4Id;
    private Long pointofworkYardCrane5Id;
    /**
     * The yard scopes the pkey and every pool and crane lookup made from this point of work.
     */
    private Yard pointofworkYard;
    /**
     * ACTIVE from the constructor. An OBSOLETE point of work is skipped by findPointOfWorkByName
     * but is still found by findPointOfWorkByPkey.
     */
    private LifeCycleStateEnum pointofworkLifeCycleState;
    /**
     * Meant for the A4 mode: every call of the dispatch mode enum setter with any other mode
     * clears it, but its own setter does not check the mode.
     */
    private Long pointofworkBasePushrateOffset;
    private PowUncompletedWorkSortEnum pointofworkUncompletedWorkSort;
    private PowPushRateStrategyTypeEnum pointofworkPushRateStrategyTypeEnum;
    /**
     * Starts as STOP through the constructor, and is written only through
     * setPointofworkDispatchModeEnum, which also governs the base push rate offset.
     */
    private PowDispatchModeEnum pointofworkDispatchModeEnum;
    /**
     * The resolved last move type; it is null on a new point of work until
     * setPointofworkQcLastMoveTypeEnumFromXps or its setter runs.
     */
    private WiMoveKindEnum pointofworkQcLastMoveTypeEnum;
    /**
     * The resolved owner pool. setPointofworkOwnerPoolReference compares this pool's pkey with a
     * new reference to decide whether to look the pool up again.
     */
    private ChePool pointofworkOwnerPool;
    /**
     * The resolved vessel visits. Either may be null when its reference is null, no facility is
     * set on the thread, or the lookup fails.
     */
    private CarrierVisit pointofworkVesselVisit;
    private CarrierVisit pointofworkQcVesselVisit;
    /**
     * The resolved yard cranes, one per raw id field; each stays as it was until its FromId method
     * runs.
     */
    private Che pointofworkYardCrane1;
    private Che pointofworkYardCrane2;
    private Che pointofworkYardCrane3;
    private Che pointofworkYardCrane4;
    private Che pointofworkYardCrane5;

    public PointOfWork() {
        // New points of work start ACTIVE, which the name lookup requires.
        setPointofworkLifeCycleState(LifeCycleStateEnum.ACTIVE);
        // Goes through the enum setter, so the base push rate offset starts null. The raw dispatch
        // mode stays null, which matches what setPointofworkDispatchMode(null) would give.
        setPointofworkDispatchModeEnum(POWDISPATCHMODEENUM_INITIAL);
    }

    @Override
    public Serializable getPrimaryKey() {
        return getPointofworkGkey();
    }

    /**
     * Equal only to itself or to a PointOfWork with the same non-null gkey.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getPointofworkGkey();
        if (pKey == null || !(inOther instanceof PointOfWork)) {
            return false;
        }
        return pKey.equals(((PointOfWork) inOther).getPointofworkGkey());
    }

    /**
     * Uses the identity hash until the gkey is set and the gkey's hash after that, so a new point
     * of work changes its hash when its gkey is assigned.
     */
    public int hashCode() {
        Object pKey = getPointofworkGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /** The dispatch mode of a new point of work, and of one whose mode is cleared. */
    public static final PowDispatchModeEnum POWDISPATCHMODEENUM_INITIAL = PowDispatchModeEnum.STOP;

    /**
     * Creates and saves a point of work of the name in the yard, with the next equipment control key of the yard.
     *
     * @param inOwnerPool the pool that serves it, or null
     */
    public static PointOfWork createPointOfWork(Yard inYard, String inName, ChePool inOwnerPool) {
        // Starts from the constructor's defaults: ACTIVE state and STOP dispatch mode, with no
        // offset.
        PointOfWork pow = new PointOfWork();
        pow.setPointofworkName(inName);
        pow.setPointofworkYard(inYard);
        // Generated within the yard given by its gkey, so inYard must be non-null. The yard is set
        // before this step because setPointofworkOwnerPoolReference may look up a pool in it.
        pow.setPointofworkPkey(XpsPkeyGenerator.generate("PointOfWork", ArgoField.POINTOFWORK_PKEY, ArgoField.POINTOFWORK_YARD, inYard.getYrdGkey()));
        // The pool is set before its reference so that, when the pool's pkey equals the new
        // reference, the reference setter keeps this pool without a query. With a pool of pkey 7,
        // the reference becomes 7 and no lookup runs; with a null pool, the reference is null and
        // the pool stays null. A pool whose pkey is null also gives a null reference, and the
        // reference setter then clears the pool.
        pow.setPointofworkOwnerPool(inOwnerPool);
        pow.setPointofworkOwnerPoolReference(inOwnerPool == null ? null : inOwnerPool.getPoolPkey());
        // Saved only after the name, yard, keys and pool are set.
        Roastery.getHibernateApi().save(pow);
        return pow;
    }

    public static PointOfWork hydrate(Serializable inGkey) {
        // A null gkey returns null without a persistence call.
        return inGkey == null ? null : Roastery.getHibernateApi().load(PointOfWork.class, inGkey);
    }

    /**
     * @return the active point of work of the name in the yard of the gkey, null if there is none
     */
    public static PointOfWork findPointOfWorkByName(String inName, Serializable inYardGkey) {
        // All three predicates must match, and the lifecycle predicate keeps an obsolete point of
        // work with the same name in the yard out of the matches.
        DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork")
                .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_NAME, inName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_YARD, inYardGkey))
                .addDqPredicate(PredicateFactory.ne(MetafieldIdFactory.valueOf("pointofworkLifeCycleState"), LifeCycleStateEnum.OBSOLETE));
        return (PointOfWork) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * @return the point of work of the equipment control key in the yard, null if there is none
     */
    public static PointOfWork findPointOfWorkByPkey(Yard inYard, Long inPkey) {
        // Unlike the name lookup, this one has no lifecycle predicate, so obsolete points of work
        // are found too; inYard must be non-null.
        DomainQuery dq = QueryUtils.createDomainQuery("PointOfWork")
                .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_PKEY, inPkey))
                .addDqPredicate(PredicateFactory.eq(ArgoField.POINTOFWORK_YARD, inYard.getYrdGkey()));
        return (PointOfWork) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * An update that changes nothing but the push-rate strategy is not audited: the strategy is adjusted by the
     * equipment control side all the time.
     */
    public AuditEvent vetAuditEvent(AuditEvent inEvent) {
        // Only update events are checked; a null event, a create or any other task is returned as
        // given.
        if (inEvent != null && inEvent.getTask() == AuditEvent.TASK_UPDATE) {
            FieldChanges changes = inEvent.getFieldChanges();
            // Suppressed only when the strategy is the sole change. An update of the strategy
            // alone returns null, while an update of the strategy and the push rate has a count of
            // 2 and is returned for auditing. A null FieldChanges is also returned as given.
            if (changes != null && changes.getFieldChangeCount() == 1
                    && changes.hasFieldChange(ArgoField.POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM)) {
                return null;
            }
        }
        return inEvent;
    }

    /**
     * @return true for a point of work at a vessel (one that is neither a road nor a rail point of work)
     */
    public boolean isVesselPow() {
        // A null flag counts as false: with both flags null the result is true, while rail TRUE
        // with road null gives false.
        return !Boolean.TRUE.equals(getPointofworkIsRoadPow()) && !Boolean.TRUE.equals(getPointofworkIsRailPow());
    }

    /**
     * Sets the dispatch mode; the base push rate offset applies to the A4 mode only and is cleared for any other.
     */
    public void setPointofworkDispatchModeEnum(PowDispatchModeEnum inMode) {
        // The mode is stored first, and then the offset is cleared for any mode other than A4.
        // This includes null, since A4.equals(null) is false; with A4 the offset is kept as it
        // was.
        pointofworkDispatchModeEnum = inMode;
        if (!PowDispatchModeEnum.A4.equals(inMode)) {
            setPointofworkBasePushrateOffset(null);
        }
    }

    /**
     * Gives IObsoleteable access to the lifecycle state, which is stored in
     * pointofworkLifeCycleState.
     */
    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        setPointofworkLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getPointofworkLifeCycleState();
    }

    public String getHumanReadableKey() {
        return getPointofworkName();
    }

    /**
     * Helper for the two visit resolvers. It resolves against the facility of the calling thread,
     * so the result depends on the context in which the FromId method runs.
     */
    private static CarrierVisit findVisit(String inVisitId) {
        // Returns null without a lookup when there is no id or no facility on the current thread.
        if (inVisitId == null || ContextHelper.getThreadFacility() == null) {
            return null;
        }
        try {
            // Only vessel visits of the thread's facility are searched, so a visit of another
            // facility is not found.
            return CarrierVisit.findCarrierVisit(ContextHelper.getThreadFacility(), LocTypeEnum.VESSEL, inVisitId);
        } catch (BizViolation bv) {
            // A BizViolation from the lookup becomes null, so a failing lookup sets the visit
            // field to null instead of passing the exception up to the caller.
            return null;
        }
    }


    /**
     * Sets pointofworkDispatchModeEnum from the raw value pointofworkDispatchMode, as the equipment control side gives it.
     */
    public void setPointofworkDispatchModeEnumFromXps() {
        // Converts the raw Long against the dispatch mode enum list, passing STOP as the last
        // argument. The result is stored through the enum setter, so the A4-only offset rule
        // applies here too.
        setPointofworkDispatchModeEnum(AtomizedEnumXpsConverter.findEnumInstance(getPointofworkDispatchMode(), PowDispatchModeEnum.getEnumList(), PowDispatchModeEnum.STOP));
    }

    /**
     * Sets pointofworkQcLastMoveTypeEnum from the raw value pointofworkQcLastMoveType, as the equipment control side gives it.
     */
    public void setPointofworkQcLastMoveTypeEnumFromXps() {
        // Converts the raw Long against the move kind enum list, with Other as the last argument;
        // the plain setter has no side effects.
        setPointofworkQcLastMoveTypeEnum(AtomizedEnumXpsConverter.findEnumInstance(getPointofworkQcLastMoveType(), WiMoveKindEnum.getEnumList(), WiMoveKindEnum.Other));
    }

    /**
     * Sets pointofworkOwnerPool to the ChePool that pointofworkOwnerPoolReference names.
     */
    public void setPointofworkOwnerPoolFromReference() {
        // A null reference or a null yard gives a null pool. Otherwise findChePool queries by yard
        // and pkey, so a reference of 8 with no pool of pkey 8 in the yard sets the pool to null.
        setPointofworkOwnerPool(getPointofworkOwnerPoolReference() == null || getPointofworkYard() == null ? null : ChePool.findChePool(getPointofworkYard(), getPointofworkOwnerPoolReference()));
    }

    /**
     * Sets pointofworkVesselVisit to the CarrierVisit that pointofworkVesselVisitReference names.
     */
    public void setPointofworkVesselVisitFromId() {
        // Replaces the visit every time, with null when findVisit finds nothing.
        setPointofworkVesselVisit(findVisit(getPointofworkVesselVisitReference()));
    }

    /**
     * Sets pointofworkQcVesselVisit to the CarrierVisit that pointofworkQcVesselVisitReference names.
     */
    public void setPointofworkQcVesselVisitFromId() {
        // Resolves the same way as the vessel visit, applied to the QC visit reference.
        setPointofworkQcVesselVisit(findVisit(getPointofworkQcVesselVisitReference()));
    }

    /**
     * Sets pointofworkYardCrane1 to the Che that pointofworkYardCrane1Id names.
     */
    public void setPointofworkYardCrane1FromId() {
        // Looks up the crane with the current pointofworkYard, so the yard must be set before this
        // is called; the other four crane methods work the same way for their own ids.
        setPointofworkYardCrane1(Che.findChe(getPointofworkYardCrane1Id(), getPointofworkYard()));
    }

    /**
     * Sets pointofworkYardCrane2 to the Che that pointofworkYardCrane2Id names.
     */
    public void setPointofworkYardCrane2FromId() {
        setPointofworkYardCrane2(Che.findChe(getPointofworkYardCrane2Id(), getPointofworkYard()));
    }

    /**
     * Sets pointofworkYardCrane3 to the Che that pointofworkYardCrane3Id names.
     */
    public void setPointofworkYardCrane3FromId() {
        setPointofworkYardCrane3(Che.findChe(getPointofworkYardCrane3Id(), getPointofworkYard()));
    }

    /**
     * Sets pointofworkYardCrane4 to the Che that pointofworkYardCrane4Id names.
     */
    public void setPointofworkYardCrane4FromId() {
        setPointofworkYardCrane4(Che.findChe(getPointofworkYardCrane4Id(), getPointofworkYard()));
    }

    /**
     * Sets pointofworkYardCrane5 to the Che that pointofworkYardCrane5Id names.
     */
    public void setPointofworkYardCrane5FromId() {
        setPointofworkYardCrane5(Che.findChe(getPointofworkYardCrane5Id(), getPointofworkYard()));
    }

    public Boolean getPointofworkAutoPushRate() {
        return pointofworkAutoPushRate;
    }

    public void setPointofworkAutoPushRate(Boolean inPointofworkAutoPushRate) {
        pointofworkAutoPushRate = inPointofworkAutoPushRate;
    }

    public String getPointofworkBufferName() {
        return pointofworkBufferName;
    }

    public void setPointofworkBufferName(String inPointofworkBufferName) {
        pointofworkBufferName = inPointofworkBufferName;
    }

    public Long getPointofworkCheId() {
        return pointofworkCheId;
    }

    public void setPointofworkCheId(Long inPointofworkCheId) {
        pointofworkCheId = inPointofworkCheId;
    }

    public String getPointofworkCheWaitingAtPow() {
        return pointofworkCheWaitingAtPow;
    }

    public void setPointofworkCheWaitingAtPow(String inPointofworkCheWaitingAtPow) {
        pointofworkCheWaitingAtPow = inPointofworkCheWaitingAtPow;
    }

    public String getPointofworkClerk() {
        return pointofworkClerk;
    }

    public void setPointofworkClerk(String inPointofworkClerk) {
        pointofworkClerk = inPointofworkClerk;
    }

    public Float getPointofworkCraneReachLeft() {
        return pointofworkCraneReachLeft;
    }

    public void setPointofworkCraneReachLeft(Float inPointofworkCraneReachLeft) {
        pointofworkCraneReachLeft = inPointofworkCraneReachLeft;
    }

    public Float getPointofworkCraneReachRight() {
        return pointofworkCraneReachRight;
    }

    public void setPointofworkCraneReachRight(Float inPointofworkCraneReachRight) {
        pointofworkCraneReachRight = inPointofworkCraneReachRight;
    }

    public Float getPointofworkCraneWidth() {
        return pointofworkCraneWidth;
    }

    public void setPointofworkCraneWidth(Float inPointofworkCraneWidth) {
        pointofworkCraneWidth = inPointofworkCraneWidth;
    }

    public Long getPointofworkDispatchMode() {
        return pointofworkDispatchMode;
    }

    /**
     * The mode as the equipment control side gives it: the dispatch mode enum follows it.
     */
    public void setPointofworkDispatchMode(Long inPointofworkDispatchMode) {
        // The raw value is stored first so that setPointofworkDispatchModeEnumFromXps reads the
        // new value.
        pointofworkDispatchMode = inPointofworkDispatchMode;
        // A non-null value is converted, and null resets the enum to STOP. Both paths go through
        // the enum setter, so STOP or any converted mode other than A4 clears the base push rate
        // offset.
        if (inPointofworkDispatchMode != null) {
            setPointofworkDispatchModeEnumFromXps();
        } else {
            setPointofworkDispatchModeEnum(POWDISPATCHMODEENUM_INITIAL);
        }
    }

    public Boolean getPointofworkDoNotMakeLate() {
        return pointofworkDoNotMakeLate;
    }

    public void setPointofworkDoNotMakeLate(Boolean inPointofworkDoNotMakeLate) {
        pointofworkDoNotMakeLate = inPointofworkDoNotMakeLate;
    }

    public Boolean getPointofworkDoesTwoTwentiesDischarge() {
        return pointofworkDoesTwoTwentiesDischarge;
    }

    public void setPointofworkDoesTwoTwentiesDischarge(Boolean inPointofworkDoesTwoTwentiesDischarge) {
        pointofworkDoesTwoTwentiesDischarge = inPointofworkDoesTwoTwentiesDischarge;
    }

    public Boolean getPointofworkDoesTwoTwentiesLoad() {
        return pointofworkDoesTwoTwentiesLoad;
    }

    public void setPointofworkDoesTwoTwentiesLoad(Boolean inPointofworkDoesTwoTwentiesLoad) {
        pointofworkDoesTwoTwentiesLoad = inPointofworkDoesTwoTwentiesLoad;
    }

    public Boolean getPointofworkDoubleCycling() {
        return pointofworkDoubleCycling;
    }

    public void setPointofworkDoubleCycling(Boolean inPointofworkDoubleCycling) {
        pointofworkDoubleCycling = inPointofworkDoubleCycling;
    }

    public Float getPointofworkDualProduction() {
        return pointofworkDualProduction;
    }

    public void setPointofworkDualProduction(Float inPointofworkDualProduction) {
        pointofworkDualProduction = inPointofworkDualProduction;
    }

    public Long getPointofworkGkey() {
        return pointofworkGkey;
    }

    public void setPointofworkGkey(Long inPointofworkGkey) {
        pointofworkGkey = inPointofworkGkey;
    }

    public Boolean getPointofworkIsBulkRunPow() {
        return pointofworkIsBulkRunPow;
    }

    public void setPointofworkIsBulkRunPow(Boolean inPointofworkIsBulkRunPow) {
        pointofworkIsBulkRunPow = inPointofworkIsBulkRunPow;
    }

    public Boolean getPointofworkIsDischargingToBuffer() {
        return pointofworkIsDischargingToBuffer;
    }

    public void setPointofworkIsDischargingToBuffer(Boolean inPointofworkIsDischargingToBuffer) {
        pointofworkIsDischargingToBuffer = inPointofworkIsDischargingToBuffer;
    }

    public Boolean getPointofworkIsRailPow() {
        return pointofworkIsRailPow;
    }

    public void setPointofworkIsRailPow(Boolean inPointofworkIsRailPow) {
        pointofworkIsRailPow = inPointofworkIsRailPow;
    }

    public Boolean getPointofworkIsRoadPow() {
        return pointofworkIsRoadPow;
    }

    public void setPointofworkIsRoadPow(Boolean inPointofworkIsRoadPow) {
        pointofworkIsRoadPow = inPointofworkIsRoadPow;
    }

    public Long getPointofworkJobListPriority() {
        return pointofworkJobListPriority;
    }

    public void setPointofworkJobListPriority(Long inPointofworkJobListPriority) {
        pointofworkJobListPriority = inPointofworkJobListPriority;
    }

    public String getPointofworkLaneName() {
        return pointofworkLaneName;
    }

    public void setPointofworkLaneName(String inPointofworkLaneName) {
        pointofworkLaneName = inPointofworkLaneName;
    }

    public Date getPointofworkLastDispatchTime() {
        return pointofworkLastDispatchTime;
    }

    public void setPointofworkLastDispatchTime(Date inPointofworkLastDispatchTime) {
        pointofworkLastDispatchTime = inPointofworkLastDispatchTime;
    }

    public Date getPointofworkLastQuayOrRailAccess() {
        return pointofworkLastQuayOrRailAccess;
    }

    public void setPointofworkLastQuayOrRailAccess(Date inPointofworkLastQuayOrRailAccess) {
        pointofworkLastQuayOrRailAccess = inPointofworkLastQuayOrRailAccess;
    }

    public Long getPointofworkLoadAck() {
        return pointofworkLoadAck;
    }

    public void setPointofworkLoadAck(Long inPointofworkLoadAck) {
        pointofworkLoadAck = inPointofworkLoadAck;
    }

    public Long getPointofworkLoadRequest() {
        return pointofworkLoadRequest;
    }

    public void setPointofworkLoadRequest(Long inPointofworkLoadRequest) {
        pointofworkLoadRequest = inPointofworkLoadRequest;
    }

    public Long getPointofworkMaximumPms() {
        return pointofworkMaximumPms;
    }

    public void setPointofworkMaximumPms(Long inPointofworkMaximumPms) {
        pointofworkMaximumPms = inPointofworkMaximumPms;
    }

    public Long getPointofworkMinimumPms() {
        return pointofworkMinimumPms;
    }

    public void setPointofworkMinimumPms(Long inPointofworkMinimumPms) {
        pointofworkMinimumPms = inPointofworkMinimumPms;
    }

    public String getPointofworkName() {
        return pointofworkName;
    }

    public void setPointofworkName(String inPointofworkName) {
        pointofworkName = inPointofworkName;
    }

    public Boolean getPointofworkNeedSendVisitToAbb() {
        return pointofworkNeedSendVisitToAbb;
    }

    public void setPointofworkNeedSendVisitToAbb(Boolean inPointofworkNeedSendVisitToAbb) {
        pointofworkNeedSendVisitToAbb = inPointofworkNeedSendVisitToAbb;
    }

    public Long getPointofworkOwnerPoolReference() {
        return pointofworkOwnerPoolReference;
    }

    /**
     * Sets the owner pool's key and, beside it, the pool that the key names in the yard.
     */
    public void setPointofworkOwnerPoolReference(Long inPointofworkOwnerPoolReference) {
        // The reference is always stored, even when the pool lookup that follows finds nothing.
        pointofworkOwnerPoolReference = inPointofworkOwnerPoolReference;
        // The pool is looked up again unless the current pool already has this pkey. With a pool
        // of pkey 7, a new reference of 7 keeps that pool without a query, 8 runs findChePool for
        // 8, and null clears the pool.
        if (pointofworkOwnerPool == null || inPointofworkOwnerPoolReference == null
                || !inPointofworkOwnerPoolReference.equals(pointofworkOwnerPool.getPoolPkey())) {
            setPointofworkOwnerPoolFromReference();
        }
    }

    public Long getPointofworkPkey() {
        return pointofworkPkey;
    }

    public void setPointofworkPkey(Long inPointofworkPkey) {
        pointofworkPkey = inPointofworkPkey;
    }

    public String getPointofworkPowDriveDirection() {
        return pointofworkPowDriveDirection;
    }

    public void setPointofworkPowDriveDirection(String inPointofworkPowDriveDirection) {
        pointofworkPowDriveDirection = inPointofworkPowDriveDirection;
    }

    public Float getPointofworkProduction() {
        return pointofworkProduction;
    }

    public void setPointofworkProduction(Float inPointofworkProduction) {
        pointofworkProduction = inPointofworkProduction;
    }

    public Long getPointofworkPushRate() {
        return pointofworkPushRate;
    }

    public void setPointofworkPushRate(Long inPointofworkPushRate) {
        pointofworkPushRate = inPointofworkPushRate;
    }

    public Long getPointofworkQcLastMoveType() {
        return pointofworkQcLastMoveType;
    }

    /**
     * Stores the raw value only; pointofworkQcLastMoveTypeEnum keeps its old value until
     * setPointofworkQcLastMoveTypeEnumFromXps runs.
     */
    public void setPointofworkQcLastMoveType(Long inPointofworkQcLastMoveType) {
        pointofworkQcLastMoveType = inPointofworkQcLastMoveType;
    }

    public String getPointofworkQcVesselBay() {
        return pointofworkQcVesselBay;
    }

    public void setPointofworkQcVesselBay(String inPointofworkQcVesselBay) {
        pointofworkQcVesselBay = inPointofworkQcVesselBay;
    }

    public String getPointofworkQcVesselVisitReference() {
        return pointofworkQcVesselVisitReference;
    }

    /**
     * Stores the id only; pointofworkQcVesselVisit changes when setPointofworkQcVesselVisitFromId
     * runs.
     */
    public void setPointofworkQcVesselVisitReference(String inPointofworkQcVesselVisitReference) {
        pointofworkQcVesselVisitReference = inPointofworkQcVesselVisitReference;
    }

    public Float getPointofworkQuadProduction() {
        return pointofworkQuadProduction;
    }

    public void setPointofworkQuadProduction(Float inPointofworkQuadProduction) {
        pointofworkQuadProduction = inPointofworkQuadProduction;
    }

    public Long getPointofworkQuayOrder() {
        return pointofworkQuayOrder;
    }

    public void setPointofworkQuayOrder(Long inPointofworkQuayOrder) {
        pointofworkQuayOrder = inPointofworkQuayOrder;
    }

    public Long getPointofworkRelativePriority() {
        return pointofworkRelativePriority;
    }

    public void setPointofworkRelativePriority(Long inPointofworkRelativePriority) {
        pointofworkRelativePriority = inPointofworkRelativePriority;
    }

    public Long getPointofworkRoadObjective() {
        return pointofworkRoadObjective;
    }

    public void setPointofworkRoadObjective(Long inPointofworkRoadObjective) {
        pointofworkRoadObjective = inPointofworkRoadObjective;
    }

    public Float getPointofworkTandemProduction() {
        return pointofworkTandemProduction;
    }

    public void setPointofworkTandemProduction(Float inPointofworkTandemProduction) {
        pointofworkTandemProduction = inPointofworkTandemProduction;
    }

    public String getPointofworkTerminalCode() {
        return pointofworkTerminalCode;
    }

    public void setPointofworkTerminalCode(String inPointofworkTerminalCode) {
        pointofworkTerminalCode = inPointofworkTerminalCode;
    }

    public Float getPointofworkTwinProduction() {
        return pointofworkTwinProduction;
    }

    public void setPointofworkTwinProduction(Float inPointofworkTwinProduction) {
        pointofworkTwinProduction = inPointofworkTwinProduction;
    }

    public String getPointofworkVesselVisitReference() {
        return pointofworkVesselVisitReference;
    }

    /**
     * Stores the id only; pointofworkVesselVisit changes when setPointofworkVesselVisitFromId
     * runs.
     */
    public void setPointofworkVesselVisitReference(String inPointofworkVesselVisitReference) {
        pointofworkVesselVisitReference = inPointofworkVesselVisitReference;
    }

    public String getPointofworkVoiceChannel() {
        return pointofworkVoiceChannel;
    }

    public void setPointofworkVoiceChannel(String inPointofworkVoiceChannel) {
        pointofworkVoiceChannel = inPointofworkVoiceChannel;
    }

    public Long getPointofworkYardCrane1Id() {
        return pointofworkYardCrane1Id;
    }

    /**
     * Setting an id does not resolve the crane; call setPointofworkYardCrane1FromId afterwards.
     * The same holds for ids 2 to 5.
     */
    public void setPointofworkYardCrane1Id(Long inPointofworkYardCrane1Id) {
        pointofworkYardCrane1Id = inPointofworkYardCrane1Id;
    }

    public Long getPointofworkYardCrane2Id() {
        return pointofworkYardCrane2Id;
    }

    public void setPointofworkYardCrane2Id(Long inPointofworkYardCrane2Id) {
        pointofworkYardCrane2Id = inPointofworkYardCrane2Id;
    }

    public Long getPointofworkYardCrane3Id() {
        return pointofworkYardCrane3Id;
    }

    public void setPointofworkYardCrane3Id(Long inPointofworkYardCrane3Id) {
        pointofworkYardCrane3Id = inPointofworkYardCrane3Id;
    }

    public Long getPointofworkYardCrane4Id() {
        return pointofworkYardCrane4Id;
    }

    public void setPointofworkYardCrane4Id(Long inPointofworkYardCrane4Id) {
        pointofworkYardCrane4Id = inPointofworkYardCrane4Id;
    }

    public Long getPointofworkYardCrane5Id() {
        return pointofworkYardCrane5Id;
    }

    public void setPointofworkYardCrane5Id(Long inPointofworkYardCrane5Id) {
        pointofworkYardCrane5Id = inPointofworkYardCrane5Id;
    }

    public Yard getPointofworkYard() {
        return pointofworkYard;
    }

    /**
     * Changing the yard does not re-resolve the owner pool or the cranes; call their resolving
     * methods afterwards so that they follow the new yard.
     */
    public void setPointofworkYard(Yard inPointofworkYard) {
        pointofworkYard = inPointofworkYard;
    }

    public LifeCycleStateEnum getPointofworkLifeCycleState() {
        return pointofworkLifeCycleState;
    }

    /**
     * setLifeCycleState writes here too, and OBSOLETE hides the point of work from
     * findPointOfWorkByName.
     */
    public void setPointofworkLifeCycleState(LifeCycleStateEnum inPointofworkLifeCycleState) {
        pointofworkLifeCycleState = inPointofworkLifeCycleState;
    }

    public Long getPointofworkBasePushrateOffset() {
        return pointofworkBasePushrateOffset;
    }

    /**
     * Does not check the dispatch mode, so an offset set while the mode is not A4 stays until the
     * next dispatch mode change.
     */
    public void setPointofworkBasePushrateOffset(Long inPointofworkBasePushrateOffset) {
        pointofworkBasePushrateOffset = inPointofworkBasePushrateOffset;
    }

    public PowUncompletedWorkSortEnum getPointofworkUncompletedWorkSort() {
        return pointofworkUncompletedWorkSort;
    }

    public void setPointofworkUncompletedWorkSort(PowUncompletedWorkSortEnum inPointofworkUncompletedWorkSort) {
        pointofworkUncompletedWorkSort = inPointofworkUncompletedWorkSort;
    }

    public PowPushRateStrategyTypeEnum getPointofworkPushRateStrategyTypeEnum() {
        return pointofworkPushRateStrategyTypeEnum;
    }

    /**
     * A change to this strategy alone is left out of auditing by vetAuditEvent.
     */
    public void setPointofworkPushRateStrategyTypeEnum(PowPushRateStrategyTypeEnum inPointofworkPushRateStrategyTypeEnum) {
        pointofworkPushRateStrategyTypeEnum = inPointofworkPushRateStrategyTypeEnum;
    }

    public PowDispatchModeEnum getPointofworkDispatchModeEnum() {
        return pointofworkDispatchModeEnum;
    }

    public WiMoveKindEnum getPointofworkQcLastMoveTypeEnum() {
        return pointofworkQcLastMoveTypeEnum;
    }

    /**
     * Setting the enum directly does not update pointofworkQcLastMoveType.
     */
    public void setPointofworkQcLastMoveTypeEnum(WiMoveKindEnum inPointofworkQcLastMoveTypeEnum) {
        pointofworkQcLastMoveTypeEnum = inPointofworkQcLastMoveTypeEnum;
    }

    public ChePool getPointofworkOwnerPool() {
        return pointofworkOwnerPool;
    }

    /**
     * Setting the pool directly leaves pointofworkOwnerPoolReference unchanged, so the two can
     * differ until the reference setter runs.
     */
    public void setPointofworkOwnerPool(ChePool inPointofworkOwnerPool) {
        pointofworkOwnerPool = inPointofworkOwnerPool;
    }

    public CarrierVisit getPointofworkVesselVisit() {
        return pointofworkVesselVisit;
    }

    /**
     * Leaves pointofworkVesselVisitReference unchanged.
     */
    public void setPointofworkVesselVisit(CarrierVisit inPointofworkVesselVisit) {
        pointofworkVesselVisit = inPointofworkVesselVisit;
    }

    public CarrierVisit getPointofworkQcVesselVisit() {
        return pointofworkQcVesselVisit;
    }

    public void setPointofworkQcVesselVisit(CarrierVisit inPointofworkQcVesselVisit) {
        pointofworkQcVesselVisit = inPointofworkQcVesselVisit;
    }

    public Che getPointofworkYardCrane1() {
        return pointofworkYardCrane1;
    }

    /**
     * Setting a crane directly leaves its raw id unchanged; the same holds for cranes 2 to 5.
     */
    public void setPointofworkYardCrane1(Che inPointofworkYardCrane1) {
        pointofworkYardCrane1 = inPointofworkYardCrane1;
    }

    public Che getPointofworkYardCrane2() {
        return pointofworkYardCrane2;
    }

    public void setPointofworkYardCrane2(Che inPointofworkYardCrane2) {
        pointofworkYardCrane2 = inPointofworkYardCrane2;
    }

    public Che getPointofworkYardCrane3() {
        return pointofworkYardCrane3;
    }

    public void setPointofworkYardCrane3(Che inPointofworkYardCrane3) {
        pointofworkYardCrane3 = inPointofworkYardCrane3;
    }

    public Che getPointofworkYardCrane4() {
        return pointofworkYardCrane4;
    }

    public void setPointofworkYardCrane4(Che inPointofworkYardCrane4) {
        pointofworkYardCrane4 = inPointofworkYardCrane4;
    }

    public Che getPointofworkYardCrane5() {
        return pointofworkYardCrane5;
    }

    public void setPointofworkYardCrane5(Che inPointofworkYardCrane5) {
        pointofworkYardCrane5 = inPointofworkYardCrane5;
    }
}
