/*
 * Maps one piece of equipment to a persisted entity whose identity, equals and hashCode rest on
 * cheGkey, and whose life cycle starts ACTIVE with kind UNKN and status UNKNOWN. Static finders
 * look up a Che by id or short name within a yard and skip OBSOLETE ones; the findOrCreate
 * variants build a new one with a generated chePkey. The update...Enum methods work opposite to
 * the FromXps ones: they write an enum and its raw list position together through
 * AtomizedEnumXpsConverter. Kind, automated flag and operating mode together answer the automation
 * checks, and a status change away from WORKING adds a change that zeroes cheWorkLoad.
 */
package com.talbero.argo.business.xps.model;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.BatteryStateEnum;
import com.talbero.argo.business.atoms.CheAssistStateEnum;
import com.talbero.argo.business.atoms.CheJobStepStateEnum;
import com.talbero.argo.business.atoms.CheKindEnum;
import com.talbero.argo.business.atoms.CheLiftOperationalStatusEnum;
import com.talbero.argo.business.atoms.CheMessageStatusEnum;
import com.talbero.argo.business.atoms.CheOperatingModeEnum;
import com.talbero.argo.business.atoms.CheStatusEnum;
import com.talbero.argo.business.atoms.CheTalkStatusEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.LocPosition;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.xpscache.util.XpsPkeyGenerator;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * A container handling equipment (crane, straddle carrier, truck, ...) of a yard, as the equipment control
 * system knows it. Values the equipment control side writes as raw numbers (status, kind, pool key, ...) are
 * kept as given; the set...FromXps and set...FromId/FromPkey methods derive the enums and entities from them.
 */
public class Che extends HibernatingEntity implements IObsoleteable, Serviceable, Serializable {

    private Date cheAcceptJobDonePressTime;
    private Long cheAllowedBoxes;
    private Long cheAllowedChassisKinds;
    private Long cheAlternativeRadioId;
    /**
     * Id of another Che; setCheAssignedCheFromId turns it into cheAssignedChe through findChe in
     * this Che's yard, so setting the id alone does not change the reference.
     */
    private Long cheAssignedCheId;
    /**
     * Raw assist state as a position in CheAssistStateEnum's list; setCheAssistStateEnumFromXps
     * maps it into cheAssistStateEnum, with NONE for null or out-of-range values.
     */
    private Long cheAssistState;
    private String cheAttachedChassisId;
    private String cheAutoCheOperationalStatus;
    private Long cheAutoCheRunningHours;
    private String cheAutoCheTechnicalStatus;
    private String cheAutoCheWorkStatus;
    private Boolean cheAutomationActive;
    private Boolean cheChassisFetchReq;
    private Long cheClerkContainerKey;
    /**
     * Resolved like cheAssignedCheId: setCheClerkLastLandedCheFromId looks it up in this Che's
     * yard and writes cheClerkLastLandedChe.
     */
    private Long cheClerkLastLandedCheId;
    private Long cheClerkPowReference;
    private Long cheClerkTeuLanded;
    private String cheClerkVesselCode;
    private Boolean cheConfigurableTrailer;
    private Long cheCurrentEcCommunicator;
    private Long cheCurrentPositionSectionIndex;
    private Long cheCurrentlyToggledWiRef;
    private Long cheDefaultEcCommunicator;
    private String cheDefaultProgram;
    private String cheDispatchInfo;
    private Boolean cheDispatchRequested;
    private String cheECStateFlexString1;
    private String cheECStateFlexString2;
    private String cheECStateFlexString3;
    private Long cheEmptyTravel;
    private String cheExtendedAddress;
    private Boolean cheFirstLiftTookPlace;
    private String cheFullName;
    /**
     * Primary key and the only field that equals and hashCode compare; neither the constructor nor
     * create sets it, so a fresh Che has none.
     */
    private Long cheGkey;
    private Boolean cheHasMdt;
    private Boolean cheHasOverheightGear;
    private Long cheIcon;
    /**
     * Looked up by findChe together with the yard's gkey; findOrCreateChe(Long, Yard) also uses
     * its decimal text as the short and full name of a new Che.
     */
    private Long cheId;
    private Boolean cheInCommsFail;
    private Long cheInProgram;
    /**
     * Three states: TRUE or FALSE overrides the kind in isAutomatedChe, and null lets the kind
     * decide; updateCheKindEnum clears it to null whenever the kind changes.
     */
    private Boolean cheIsAutomated;
    private Boolean cheIsCharging;
    private Boolean cheIsInJobStepMode;
    private Boolean cheIsOcrDataBeingAccepted;
    private Long cheIttDispatchMode;
    private Long cheJobDistance;
    private Date cheJobStepCompleteTime;
    /**
     * Raw job step state; setCheJobStepStateEnumFromXps maps it, with IDLE for null or
     * out-of-range values.
     */
    private Long cheJobStepState;
    /**
     * Raw kind as a position in CheKindEnum's list; updateCheKindEnum writes it from the enum and
     * setCheKindEnumFromXps reads it back, with UNKN when it names no kind.
     */
    private Long cheKind;
    private Long cheLadenTravel;
    private Long cheLane;
    private Date cheLastJobstepTransition;
    /**
     * Raw position text exactly as reported; updateCheLastPosition stores it before parsing, so it
     * is kept even when no position resolves from it.
     */
    private String cheLastPosition;
    private Long cheLastPositionSectionIndex;
    private String cheLastPut;
    private Date cheLastTime;
    private Long cheLastWorkInstructionReference;
    /**
     * Kept apart from cheLiftCapacityInKg; nothing in this class converts one into the other, and
     * the same holds for every other weight field that has an InKg twin.
     */
    private Long cheLiftCapacity;
    private Double cheLiftCapacityInKg;
    private String cheLoginName;
    private Boolean cheManualDispatch;
    private Boolean cheManualDispatchPending;
    private Long cheMaxQuadWeight;
    private Double cheMaxQuadWeightInKg;
    private Long cheMaxTandemWeight;
    private Double cheMaxTandemWeightInKg;
    private Long cheMaximumHeight;
    private Long cheMaximumTeu;
    private Long cheMaximumWeight;
    private Double cheMaximumWeightInKg;
    /**
     * Raw message status; setCheMessageStatusEnumFromXps maps it, with NEEDSCONFIRM for null or
     * out-of-range values.
     */
    private Long cheMessageStatus;
    private Boolean cheMtsDamaged;
    private Long cheMtsPlatformSize;
    private Long cheMtsStatus;
    private Boolean cheNoLoginRequired;
    private Boolean cheNominalLength20Capable;
    private Boolean cheNominalLength24Capable;
    private Boolean cheNominalLength30Capable;
    private Boolean cheNominalLength40Capable;
    private Boolean cheNominalLength45Capable;
    private Boolean cheNominalLength48Capable;
    private Boolean cheNominalLength53Capable;
    private Boolean cheNominalLength60Capable;
    private Long cheNominatedChassisSectionIndex;
    private Long cheNumFunctionKeys;
    /**
     * Raw operating mode; setCheOperatingModeEnumFromXps maps it with null as the fallback, and
     * isAutoTruck reads only the enum.
     */
    private Long cheOperatingMode;
    /**
     * Set by create from XpsPkeyGenerator, scoped by CHE_YARD and the yard's gkey; equals and
     * hashCode ignore it.
     */
    private Long chePkey;
    private String chePlanPosition;
    private String chePlannedTerminal;
    /**
     * Raw pool key; its setter also resolves chePool, and setChePoolFromPkey can repeat that
     * lookup later.
     */
    private Long chePoolPkey;
    /**
     * Raw point-of-work key; its setter also resolves chePointOfWork, in the same way as the pool
     * key.
     */
    private Long chePowPkey;
    private Boolean cheQuadLiftCapable;
    private String cheQualifiers;
    private Long cheRangeFirstColumn;
    private Long cheRangeFirstRow;
    private Long cheRangeLastColumn;
    private Long cheRangeLastRow;
    private String cheRangeSelBlock;
    private Boolean cheScaleOn;
    private Long cheScaleWeightUnit;
    private Long cheScreenHorizontal;
    private Long cheScreenType;
    private Long cheScreenVertical;
    private Boolean cheSendsPdsWeight;
    private String cheShortName;
    /**
     * Raw status as a position in CheStatusEnum's list; updateCheStatusEnum writes it and
     * setCheStatusEnumFromXps reads it back, with UNKNOWN as the fallback.
     */
    private Long cheStatus;
    private Boolean cheSuspendAutoDispatch;
    /**
     * Raw talk status; setCheTalkStatusEnumFromXps maps it, with NEEDSCONFIRM for null or
     * out-of-range values.
     */
    private Long cheTalkStatus;
    private Boolean cheTandemLiftCapable;
    private String cheTerminal;
    /**
     * Written by updateCheStatusEnum(CheStatusEnum, Date) only when the status changes to a
     * different non-null value.
     */
    private Date cheTimeAvailableUnavailable;
    private Date cheTimeCompleteLastJob;
    private Date cheTimeDispatch;
    private Date cheTimeFinish;
    private Date cheTimeLift;
    private Date cheTimeLogInOut;
    private Date cheTimeOutOfService;
    private Long cheToJobDistance;
    private Long cheTrailer;
    private Boolean cheTwinCarryCapable;
    private Long cheTwinDiffWgtAllowance;
    private Double cheTwinDiffWgtAllowanceInKg;
    private Boolean cheTwinLiftCapable;
    private Boolean cheUsesPds;
    private String cheVesselCode;
    /**
     * preProcessUpdate adds a change setting this field to 0 when the status enum moves from
     * WORKING to anything else.
     */
    private Long cheWorkLoad;
    private Long cheWorkLoadPredeck;
    private Long hasTrailer;
    private Float relativeQueuePositionForQC;
    private Boolean waitingForTruckInsert;
    /**
     * Scope for every lookup here: the finders match its gkey, and the pool, point-of-work and
     * linked-Che resolutions give null without it.
     */
    private Yard cheYard;
    private Integer cheProximityRadius;
    /**
     * Starts ACTIVE from the constructor; both finders skip a Che whose state is OBSOLETE.
     */
    private LifeCycleStateEnum cheLifeCycleState;
    private BatteryStateEnum cheEnergyStateEnum;
    private CheLiftOperationalStatusEnum cheLiftOperationalStatus;
    /**
     * Changed by updateCheLastPosition only when the reported text resolves to a position with a
     * usable slot.
     */
    private LocPosition cheLastKnownLocPos;
    /**
     * Starts UNKNOWN from the constructor; preProcessUpdate reacts to the change recorded under
     * ArgoField.CHE_STATUS_ENUM, not to changes of the raw cheStatus.
     */
    private CheStatusEnum cheStatusEnum;
    private CheTalkStatusEnum cheTalkStatusEnum;
    private CheMessageStatusEnum cheMessageStatusEnum;
    private CheJobStepStateEnum cheJobStepStateEnum;
    /**
     * Starts UNKN; every kind check (isItv, isAutomatedChe, isAutoTruck and the rest) and toString
     * read this enum, never the raw cheKind.
     */
    private CheKindEnum cheKindEnum;
    private CheOperatingModeEnum cheOperatingModeEnum;
    private CheAssistStateEnum cheAssistStateEnum;
    /**
     * Entities resolved from raw keys and ids: pool and point of work from chePoolPkey and
     * chePowPkey, and the two linked Che from their ids.
     */
    private ChePool chePool;
    private PointOfWork chePointOfWork;
    private Che cheAssignedChe;
    private Che cheClerkLastLandedChe;

    /**
     * The plain enum setters leave the raw cheKind and cheStatus null here; only updateCheKindEnum
     * and updateCheStatusEnum fill both sides at once.
     */
    public Che() {
        setCheLifeCycleState(LifeCycleStateEnum.ACTIVE);
        setCheKindEnum(CheKindEnum.UNKN);
        setCheStatusEnum(CheStatusEnum.UNKNOWN);
    }

    @Override
    public Serializable getPrimaryKey() {
        // Same value that equals and hashCode use, so this returns null for a Che whose gkey is
        // not set.
        return getCheGkey();
    }

    /**
     * Equal only to itself or to another Che with the same non-null gkey; while the gkey is null,
     * two distinct Che objects never compare equal, even with identical fields.
     */
    public boolean equals(Object inOther) {
        if (this == inOther) {
            return true;
        }
        Object pKey = getCheGkey();
        if (pKey == null || !(inOther instanceof Che)) {
            return false;
        }
        return pKey.equals(((Che) inOther).getCheGkey());
    }

    /**
     * Consistent with equals: the identity hash while gkey is null and the gkey's hash afterwards,
     * so the value changes once gkey is set, which matters for a Che already held as a HashSet
     * entry or HashMap key.
     */
    public int hashCode() {
        Object pKey = getCheGkey();
        return pKey == null ? System.identityHashCode(this) : pKey.hashCode();
    }

    /** Deleted equipment is only marked obsolete; the finders leave it out. */
    private static final MetafieldId CHE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("cheLifeCycleState");

    /**
     * @return the equipment of the id in the yard, null if there is none
     */
    public static Che findChe(Long inCheId, Yard inYard) {
        // Either argument null returns null without running a query.
        if (inCheId == null || inYard == null) {
            return null;
        }
        // Three predicates: matching cheId, the yard's gkey, and a life cycle other than OBSOLETE,
        // so an obsolete Che with the same id is not found and findOrCreateChe makes a new one.
        DomainQuery dq = QueryUtils.createDomainQuery("Che")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_ID, inCheId))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_YARD, inYard.getYrdGkey()))
                .addDqPredicate(PredicateFactory.ne(CHE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE));
        return (Che) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * @return the equipment of the short name in the yard, null if there is none
     */
    public static Che findCheByShortName(String inShortName, Yard inYard) {
        // A null short name or yard returns null without running a query.
        if (inShortName == null || inYard == null) {
            return null;
        }
        // Same filter as findChe, but on the short name; the name is matched as given, with no
        // trimming or case folding here.
        DomainQuery dq = QueryUtils.createDomainQuery("Che")
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_SHORT_NAME, inShortName))
                .addDqPredicate(PredicateFactory.eq(ArgoField.CHE_YARD, inYard.getYrdGkey()))
                .addDqPredicate(PredicateFactory.ne(CHE_LIFE_CYCLE_STATE, LifeCycleStateEnum.OBSOLETE));
        return (Che) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Finds the equipment of the id in the yard, creating (and saving) it, named after its id, if there is none.
     */
    public static Che findOrCreateChe(Long inCheId, Yard inYard) {
        // Precondition: inYard is non-null, since create calls inYard.getYrdGkey() when no Che is
        // found.
        Che che = findChe(inCheId, inYard);
        if (che == null) {
            // Names the new Che after its id: id 42 gives short and full name "42"; cheId is set
            // separately because create knows only the name.
            che = create(String.valueOf(inCheId), inYard);
            che.setCheId(inCheId);
            // Saved at once, unlike the String overload, which saves only when inSave is true.
            Roastery.getHibernateApi().save(che);
        }
        return che;
    }

    /**
     * Finds the equipment of the short name in the yard, creating it if there is none.
     *
     * @param inSave whether a new equipment is saved at once
     */
    public static Che findOrCreateChe(String inShortName, Yard inYard, boolean inSave) {
        // As with the Long overload, create needs a non-null yard; here cheId is left unset.
        Che che = findCheByShortName(inShortName, inYard);
        if (che == null) {
            che = create(inShortName, inYard);
            // With inSave false the new Che comes back unsaved and without gkey, so it equals only
            // itself until a gkey is set.
            if (inSave) {
                Roastery.getHibernateApi().save(che);
            }
        }
        return che;
    }

    private static Che create(String inShortName, Yard inYard) {
        // The constructor supplies life cycle ACTIVE, kind UNKN and status UNKNOWN before the
        // names and yard are set.
        Che che = new Che();
        che.setCheShortName(inShortName);
        che.setCheFullName(inShortName);
        che.setCheYard(inYard);
        // The pkey comes from XpsPkeyGenerator for the Che entity, scoped by the CHE_YARD field
        // and the yard's gkey.
        che.setChePkey(XpsPkeyGenerator.generate("Che", ArgoField.CHE_PKEY, ArgoField.CHE_YARD, inYard.getYrdGkey()));
        return che;
    }

    public static Che hydrate(Serializable inGkey) {
        // A null key returns null; otherwise the key goes to the API's load, while getChe uses its
        // get.
        return inGkey == null ? null : Roastery.getHibernateApi().load(Che.class, inGkey);
    }

    public static Che getChe(Serializable inGkey) {
        // A null key returns null; otherwise the API's get result is cast to Che.
        return inGkey == null ? null : (Che) Roastery.getHibernateApi().get(Che.class, inGkey);
    }

    /**
     * @return true for the kinds that carry containers between the quay and the yard (internal trucks, AGVs and
     * automated shuttles)
     */
    public static boolean isItv(CheKindEnum inKind) {
        // A null kind gives false, since each check calls equals on a constant; ASC counts as an
        // automated kind elsewhere but not here.
        return CheKindEnum.ITV.equals(inKind) || CheKindEnum.AGV.equals(inKind) || CheKindEnum.ASH.equals(inKind);
    }

    /**
     * @return true if the status change makes the equipment available for work
     */
    public static boolean cheStatusBecomeAvailable(CheStatusEnum inOldStatus, CheStatusEnum inNewStatus) {
        // Worked: REHANDLE to WORKING gives true, WORKING to WORKING false, and null to WORKING
        // true, because null counts as unavailable.
        return !isAvailableStatus(inOldStatus) && isAvailableStatus(inNewStatus);
    }

    /**
     * @return true if the status change makes the equipment unavailable for work
     */
    public static boolean cheStatusBecomesUnavailable(CheStatusEnum inOldStatus, CheStatusEnum inNewStatus) {
        // Worked: WORKING to ONLINEREPAIR gives true even though isOnline still counts
        // ONLINEREPAIR, and WORKING to null gives true as well.
        return isAvailableStatus(inOldStatus) && !isAvailableStatus(inNewStatus);
    }

    /**
     * Only a working equipment is available for work.
     */
    private static boolean isAvailableStatus(CheStatusEnum inStatus) {
        // A null status is not WORKING, so it counts as unavailable in both transition checks.
        return CheStatusEnum.WORKING.equals(inStatus);
    }

    public boolean isCheOfKind(CheKindEnum inKind) {
        // False for a null argument, and false while this Che has no kind enum.
        return inKind != null && inKind.equals(getCheKindEnum());
    }

    /**
     * @return the automated flag if it is set, else whether the kind is an automated one (AGV, automated shuttle,
     * automated stacking crane)
     */
    public boolean isAutomatedChe() {
        // An explicit FALSE wins over the kind, so an AGV with cheIsAutomated FALSE is not
        // automated.
        if (getCheIsAutomated() != null) {
            return getCheIsAutomated().booleanValue();
        }
        // Without a flag only the AGV, ASC and ASH kinds count, so an RTG, RMG, SC or ITV needs an
        // explicit TRUE.
        return isAutomatedKind(getCheKindEnum());
    }

    private static boolean isAutomatedKind(CheKindEnum inKind) {
        return CheKindEnum.AGV.equals(inKind) || CheKindEnum.ASC.equals(inKind) || CheKindEnum.ASH.equals(inKind);
    }

    private static boolean isOptionallyAutomatedKind(CheKindEnum inKind) {
        // Used only by toString, to decide whether to print the automated flag for these kinds.
        return CheKindEnum.RTG.equals(inKind) || CheKindEnum.RMG.equals(inKind) || CheKindEnum.SC.equals(inKind)
                || CheKindEnum.ITV.equals(inKind);
    }

    public boolean isAutomatedItv() {
        // An AGV or ASH counts through the kind fallback when the flag is null, while an ITV needs
        // the flag set to TRUE.
        return isItv(getCheKindEnum()) && isAutomatedChe();
    }

    /**
     * @return true for an automated ITV, or for an AGV set to be automated and to run in auto truck mode
     */
    public boolean isAutoTruck() {
        if (isCheOfKind(CheKindEnum.AGV)) {
            // For an AGV the kind fallback is skipped: a null flag gives false even though
            // isAutomatedChe would answer true, and a null operating mode gives false too.
            return Boolean.TRUE.equals(getCheIsAutomated()) && CheOperatingModeEnum.AUTOTRUCK.equals(getCheOperatingModeEnum());
        }
        // ITV is not an automated kind, so this needs cheIsAutomated TRUE; every other kind gives
        // false.
        return isCheOfKind(CheKindEnum.ITV) && isAutomatedChe();
    }

    public boolean isAgvOrAutoTruck() {
        // Every AGV counts here, whatever its flag or mode; for other kinds isAutoTruck decides,
        // and only an automated ITV passes it.
        return isCheOfKind(CheKindEnum.AGV) || isAutoTruck();
    }

    /**
     * @return true for an automated straddle carrier
     */
    public boolean isAutoStrad() {
        // SC is not an automated kind, so only cheIsAutomated TRUE makes it an automated straddle
        // carrier.
        return isCheOfKind(CheKindEnum.SC) && isAutomatedChe();
    }

    /**
     * @return true for a manned truck: a terminal truck or an ITV that is not automated
     */
    public boolean isUtrChe() {
        // TT counts whatever its flag; an ITV counts when its flag is null or FALSE, the exact
        // opposite of isAutoTruck's ITV case.
        return isCheOfKind(CheKindEnum.TT) || (isCheOfKind(CheKindEnum.ITV) && !isAutomatedChe());
    }

    /**
     * @return true while the equipment works: working, rehandling or being repaired on line
     */
    public boolean isOnline() {
        CheStatusEnum status = getCheStatusEnum();
        // Broader than isAvailableStatus, which accepts WORKING only; ONLINEREPAIR and REHANDLE
        // are online yet not available.
        return CheStatusEnum.WORKING.equals(status) || CheStatusEnum.ONLINEREPAIR.equals(status) || CheStatusEnum.REHANDLE.equals(status);
    }

    /**
     * Sets the kind, as enum and as the raw value of the equipment control side.
     */
    public void updateCheKindEnum(CheKindEnum inKind) {
        // The flag survives only when the same non-null kind is passed again; null or any other
        // kind counts as a change.
        if (inKind == null || !inKind.equals(getCheKindEnum())) {
            // whether equipment of the new kind is automated is set anew
            setCheIsAutomated(null);
        }
        setCheKindEnum(inKind);
        // The raw value is the kind's position in CheKindEnum.getEnumList(), e.g. 3 for the fourth
        // entry; a null kind, or one not in the list, stores null.
        setCheKind(AtomizedEnumXpsConverter.findXpsOrdinal(inKind, CheKindEnum.getEnumList(), null));
    }

    /**
     * Sets the status, as enum and as the raw value of the equipment control side.
     */
    public void updateCheStatusEnum(CheStatusEnum inStatus) {
        // Writes the status with its raw position; cheTimeAvailableUnavailable is left alone,
        // unlike in the two-argument overload.
        setCheStatusEnum(inStatus);
        // A null status, or one not in the list, stores a null raw value.
        setCheStatus(AtomizedEnumXpsConverter.findXpsOrdinal(inStatus, CheStatusEnum.getEnumList(), null));
    }

    /**
     * Sets the status as above; when it differs from the current one, the time the equipment became available or
     * unavailable is set to the given time.
     */
    public void updateCheStatusEnum(CheStatusEnum inStatus, Date inTime) {
        // The time is written when the new non-null status differs from the current one, including
        // a first status after null; passing the same status again keeps the old time.
        if (inStatus != null && !inStatus.equals(getCheStatusEnum())) {
            setCheTimeAvailableUnavailable(inTime);
        }
        // A null status still goes through, clearing both the enum and the raw value while keeping
        // the time.
        updateCheStatusEnum(inStatus);
    }

    /**
     * Sets the last position reported by the equipment. If it names a position with a slot, it also becomes the
     * last known position; a position without a slot leaves the last known one as it was.
     */
    public void updateCheLastPosition(String inLastPosition) {
        // Stored first, so the raw text is kept even when none of the parsing below succeeds.
        setCheLastPosition(inLastPosition);
        // The yard-prefix form is tried first; the generic reference-id parser gets the text only
        // when that yields nothing.
        LocPosition pos = toYardPosition(inLastPosition);
        if (pos == null) {
            pos = LocPosition.resolvePositionFromRefIDString(inLastPosition, null, null);
        }
        // A slot whose text ends in ".null" is rejected like a blank one, and rejection leaves
        // cheLastKnownLocPos as it was instead of clearing it.
        if (pos != null && StringUtils.isNotBlank(pos.getPosSlot()) && !pos.getPosSlot().endsWith(".null")) {
            setCheLastKnownLocPos(pos);
        }
    }

    /**
     * A position the equipment control side reports as "Y:" followed by the slot lies in the yard of the
     * equipment; other positions give null.
     */
    @Nullable
    private LocPosition toYardPosition(String inPosition) {
        // The prefix is LocPosition.REF_ID_YARD followed by a colon, compared case-sensitively by
        // startsWith.
        String prefix = LocPosition.REF_ID_YARD + ":";
        // Null text, another prefix, or a Che without yard gives null, which hands the text on to
        // the generic parser.
        if (inPosition == null || !inPosition.startsWith(prefix) || getCheYard() == null) {
            return null;
        }
        // Everything after the prefix, trimmed: REF_ID_YARD + ": A0102 " gives the slot "A0102".
        String slot = inPosition.substring(prefix.length()).trim();
        // A prefix followed only by spaces leaves an empty slot and gives null.
        return slot.isEmpty() ? null : LocPosition.createYardPosition(getCheYard(), slot, null, null, Boolean.FALSE);
    }

    /**
     * Equipment that stops being available for work has no work load any more.
     */
    @Override
    public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
        // The base class processes the changes first; the extra work-load change is added
        // afterwards.
        super.preProcessUpdate(inChanges, inOutMoreChanges);
        // Null changes, or changes without a status enum entry, add nothing; a change to the raw
        // cheStatus alone does not trigger the reset.
        FieldChange statusChange = inChanges == null ? null : inChanges.getFieldChange(ArgoField.CHE_STATUS_ENUM);
        if (statusChange != null
                && cheStatusBecomesUnavailable((CheStatusEnum) statusChange.getPriorValue(), (CheStatusEnum) statusChange.getNewValue())) {
            // The zero goes into inOutMoreChanges rather than onto the field, so inOutMoreChanges
            // must be non-null whenever a status change is present; e.g. WORKING to ONLINEREPAIR
            // adds cheWorkLoad 0.
            inOutMoreChanges.setFieldChange(MetafieldIdFactory.valueOf("cheWorkLoad"), Long.valueOf(0L));
        }
    }

    public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
        // Setting OBSOLETE here makes findChe and findCheByShortName stop finding this Che.
        setCheLifeCycleState(inLifeCycleState);
    }

    public LifeCycleStateEnum getLifeCycleState() {
        return getCheLifeCycleState();
    }

    public LogicalEntityEnum getLogicalEntityType() {
        return LogicalEntityEnum.CHE;
    }

    public String getLogEntityId() {
        // The short name doubles as log entity id and, through getHumanReadableKey, as the
        // human-readable key.
        return getCheShortName();
    }

    /**
     * The id of the yard of the equipment, or null when it has none.
     */
    @Nullable
    public String getLogEntityParentId() {
        return getCheYard() == null ? null : getCheYard().getYrdId();
    }

    /**
     * The complex of the yard of the equipment, or null when it has none.
     */
    @Nullable
    public Complex getLogEntityComplex() {
        Yard yard = getCheYard();
        // A yard without a facility also gives null.
        if (yard == null || yard.getYrdFacility() == null) {
            return null;
        }
        return yard.getYrdFacility().getFcyComplex();
    }

    /**
     * Equipment takes any flag; nothing is checked.
     */
    @Nullable
    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

    /**
     * Equipment has no fields derived from its flags.
     */
    public void calculateFlags() {
    }

    /**
     * Equipment is guarded by no other entity.
     */
    public List getGuardians() {
        return Collections.emptyList();
    }

    @Nullable
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        // Null for every path argument.
        return null;
    }

    @Nullable
    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inLogicalEntityType) {
        // Null for every logical entity type.
        return null;
    }

    public Boolean skipEventRecording() {
        // Answers FALSE on every call, never null.
        return Boolean.FALSE;
    }

    /**
     * Nothing more is done when an event is recorded on the equipment.
     */
    public void postEventCreation(IEvent inEventCreated) {
    }

    public String getHumanReadableKey() {
        // Same value as getLogEntityId, so changing the short name changes both.
        return getCheShortName();
    }

    /**
     * Che[gkey:short name:kind], the kind followed by " (isAutomated=...)" for the kinds that may run either way.
     */
    public String toString() {
        CheKindEnum kind = getCheKindEnum();
        StringBuilder sb = new StringBuilder("Che[");
        // Worked: gkey 17, short name RTG5 and kind RTG with no flag print "Che[17:RTG5:", then
        // RTG's key and " (isAutomated=false)]"; a null kind prints null and no flag part.
        sb.append(getCheGkey()).append(':').append(getCheShortName()).append(':').append(kind == null ? null : kind.getKey());
        if (isOptionallyAutomatedKind(kind)) {
            sb.append(" (isAutomated=").append(isAutomatedChe()).append(')');
        }
        return sb.append(']').toString();
    }


    /**
     * Sets cheStatusEnum from the raw value cheStatus, as the equipment control side gives it.
     */
    public void setCheStatusEnumFromXps() {
        // A null or out-of-range raw status, such as -1 or the list size, gives UNKNOWN; unlike
        // updateCheStatusEnum, the availability time is not touched.
        setCheStatusEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheStatus(), CheStatusEnum.getEnumList(), CheStatusEnum.UNKNOWN));
    }

    /**
     * Sets cheTalkStatusEnum from the raw value cheTalkStatus, as the equipment control side gives it.
     */
    public void setCheTalkStatusEnumFromXps() {
        setCheTalkStatusEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheTalkStatus(), CheTalkStatusEnum.getEnumList(), CheTalkStatusEnum.NEEDSCONFIRM));
    }

    /**
     * Sets cheMessageStatusEnum from the raw value cheMessageStatus, as the equipment control side gives it.
     */
    public void setCheMessageStatusEnumFromXps() {
        setCheMessageStatusEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheMessageStatus(), CheMessageStatusEnum.getEnumList(), CheMessageStatusEnum.NEEDSCONFIRM));
    }

    /**
     * Sets cheJobStepStateEnum from the raw value cheJobStepState, as the equipment control side gives it.
     */
    public void setCheJobStepStateEnumFromXps() {
        setCheJobStepStateEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheJobStepState(), CheJobStepStateEnum.getEnumList(), CheJobStepStateEnum.IDLE));
    }

    /**
     * Sets cheKindEnum from the raw value cheKind, as the equipment control side gives it.
     */
    public void setCheKindEnumFromXps() {
        // Unlike updateCheKindEnum, this keeps cheIsAutomated even when the kind changes.
        setCheKindEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheKind(), CheKindEnum.getEnumList(), CheKindEnum.UNKN));
    }

    /**
     * Sets cheOperatingModeEnum from the raw value cheOperatingMode, as the equipment control side gives it.
     */
    public void setCheOperatingModeEnumFromXps() {
        // The fallback is null, so an unknown raw mode clears the enum, and isAutoTruck then
        // answers false for an AGV.
        setCheOperatingModeEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheOperatingMode(), CheOperatingModeEnum.getEnumList(), null));
    }

    /**
     * Sets cheAssistStateEnum from the raw value cheAssistState, as the equipment control side gives it.
     */
    public void setCheAssistStateEnumFromXps() {
        setCheAssistStateEnum(AtomizedEnumXpsConverter.findEnumInstance(getCheAssistState(), CheAssistStateEnum.getEnumList(), CheAssistStateEnum.NONE));
    }

    /**
     * Sets chePool to the ChePool that chePoolPkey names.
     */
    public void setChePoolFromPkey() {
        // No pkey or no yard clears chePool; otherwise ChePool.findChePool looks it up by yard and
        // pkey.
        setChePool(getChePoolPkey() == null || getCheYard() == null ? null : ChePool.findChePool(getCheYard(), getChePoolPkey()));
    }

    /**
     * Sets chePointOfWork to the PointOfWork that chePowPkey names.
     */
    public void setChePointOfWorkFromPkey() {
        // No pkey or no yard clears chePointOfWork; otherwise PointOfWork.findPointOfWorkByPkey
        // looks it up by yard and pkey.
        setChePointOfWork(getChePowPkey() == null || getCheYard() == null ? null : PointOfWork.findPointOfWorkByPkey(getCheYard(), getChePowPkey()));
    }

    /**
     * Sets cheAssignedChe to the Che that cheAssignedCheId names.
     */
    public void setCheAssignedCheFromId() {
        // findChe gives null for a Che without yard and skips OBSOLETE equipment, so either case
        // leaves cheAssignedChe null.
        setCheAssignedChe(getCheAssignedCheId() == null ? null : findChe(getCheAssignedCheId(), getCheYard()));
    }

    /**
     * Sets cheClerkLastLandedChe to the Che that cheClerkLastLandedCheId names.
     */
    public void setCheClerkLastLandedCheFromId() {
        // Same lookup and same null cases as setCheAssignedCheFromId.
        setCheClerkLastLandedChe(getCheClerkLastLandedCheId() == null ? null : findChe(getCheClerkLastLandedCheId(), getCheYard()));
    }

    public Date getCheAcceptJobDonePressTime() {
        return cheAcceptJobDonePressTime;
    }

    public void setCheAcceptJobDonePressTime(Date inCheAcceptJobDonePressTime) {
        cheAcceptJobDonePressTime = inCheAcceptJobDonePressTime;
    }

    public Long getCheAllowedBoxes() {
        return cheAllowedBoxes;
    }

    public void setCheAllowedBoxes(Long inCheAllowedBoxes) {
        cheAllowedBoxes = inCheAllowedBoxes;
    }

    public Long getCheAllowedChassisKinds() {
        return cheAllowedChassisKinds;
    }

    public void setCheAllowedChassisKinds(Long inCheAllowedChassisKinds) {
        cheAllowedChassisKinds = inCheAllowedChassisKinds;
    }

    public Long getCheAlternativeRadioId() {
        return cheAlternativeRadioId;
    }

    public void setCheAlternativeRadioId(Long inCheAlternativeRadioId) {
        cheAlternativeRadioId = inCheAlternativeRadioId;
    }

    public Long getCheAssignedCheId() {
        return cheAssignedCheId;
    }

    public void setCheAssignedCheId(Long inCheAssignedCheId) {
        // Raw id only; cheAssignedChe follows it only when setCheAssignedCheFromId runs, unlike
        // the pool and point-of-work key setters, which resolve at once.
        cheAssignedCheId = inCheAssignedCheId;
    }

    public Long getCheAssistState() {
        return cheAssistState;
    }

    public void setCheAssistState(Long inCheAssistState) {
        // Raw value only; cheAssistStateEnum follows it only when setCheAssistStateEnumFromXps
        // runs.
        cheAssistState = inCheAssistState;
    }

    public String getCheAttachedChassisId() {
        return cheAttachedChassisId;
    }

    public void setCheAttachedChassisId(String inCheAttachedChassisId) {
        cheAttachedChassisId = inCheAttachedChassisId;
    }

    public String getCheAutoCheOperationalStatus() {
        return cheAutoCheOperationalStatus;
    }

    public void setCheAutoCheOperationalStatus(String inCheAutoCheOperationalStatus) {
        cheAutoCheOperationalStatus = inCheAutoCheOperationalStatus;
    }

    public Long getCheAutoCheRunningHours() {
        return cheAutoCheRunningHours;
    }

    public void setCheAutoCheRunningHours(Long inCheAutoCheRunningHours) {
        cheAutoCheRunningHours = inCheAutoCheRunningHours;
    }

    public String getCheAutoCheTechnicalStatus() {
        return cheAutoCheTechnicalStatus;
    }

    public void setCheAutoCheTechnicalStatus(String inCheAutoCheTechnicalStatus) {
        cheAutoCheTechnicalStatus = inCheAutoCheTechnicalStatus;
    }

    public String getCheAutoCheWorkStatus() {
        return cheAutoCheWorkStatus;
    }

    public void setCheAutoCheWorkStatus(String inCheAutoCheWorkStatus) {
        cheAutoCheWorkStatus = inCheAutoCheWorkStatus;
    }

    public Boolean getCheAutomationActive() {
        return cheAutomationActive;
    }

    public void setCheAutomationActive(Boolean inCheAutomationActive) {
        cheAutomationActive = inCheAutomationActive;
    }

    public Boolean getCheChassisFetchReq() {
        return cheChassisFetchReq;
    }

    public void setCheChassisFetchReq(Boolean inCheChassisFetchReq) {
        cheChassisFetchReq = inCheChassisFetchReq;
    }

    public Long getCheClerkContainerKey() {
        return cheClerkContainerKey;
    }

    public void setCheClerkContainerKey(Long inCheClerkContainerKey) {
        cheClerkContainerKey = inCheClerkContainerKey;
    }

    public Long getCheClerkLastLandedCheId() {
        return cheClerkLastLandedCheId;
    }

    public void setCheClerkLastLandedCheId(Long inCheClerkLastLandedCheId) {
        // Raw id only; cheClerkLastLandedChe follows it only through
        // setCheClerkLastLandedCheFromId.
        cheClerkLastLandedCheId = inCheClerkLastLandedCheId;
    }

    public Long getCheClerkPowReference() {
        return cheClerkPowReference;
    }

    public void setCheClerkPowReference(Long inCheClerkPowReference) {
        cheClerkPowReference = inCheClerkPowReference;
    }

    public Long getCheClerkTeuLanded() {
        return cheClerkTeuLanded;
    }

    public void setCheClerkTeuLanded(Long inCheClerkTeuLanded) {
        cheClerkTeuLanded = inCheClerkTeuLanded;
    }

    public String getCheClerkVesselCode() {
        return cheClerkVesselCode;
    }

    public void setCheClerkVesselCode(String inCheClerkVesselCode) {
        cheClerkVesselCode = inCheClerkVesselCode;
    }

    public Boolean getCheConfigurableTrailer() {
        return cheConfigurableTrailer;
    }

    public void setCheConfigurableTrailer(Boolean inCheConfigurableTrailer) {
        cheConfigurableTrailer = inCheConfigurableTrailer;
    }

    public Long getCheCurrentEcCommunicator() {
        return cheCurrentEcCommunicator;
    }

    public void setCheCurrentEcCommunicator(Long inCheCurrentEcCommunicator) {
        cheCurrentEcCommunicator = inCheCurrentEcCommunicator;
    }

    public Long getCheCurrentPositionSectionIndex() {
        return cheCurrentPositionSectionIndex;
    }

    public void setCheCurrentPositionSectionIndex(Long inCheCurrentPositionSectionIndex) {
        cheCurrentPositionSectionIndex = inCheCurrentPositionSectionIndex;
    }

    public Long getCheCurrentlyToggledWiRef() {
        return cheCurrentlyToggledWiRef;
    }

    public void setCheCurrentlyToggledWiRef(Long inCheCurrentlyToggledWiRef) {
        cheCurrentlyToggledWiRef = inCheCurrentlyToggledWiRef;
    }

    public Long getCheDefaultEcCommunicator() {
        return cheDefaultEcCommunicator;
    }

    public void setCheDefaultEcCommunicator(Long inCheDefaultEcCommunicator) {
        cheDefaultEcCommunicator = inCheDefaultEcCommunicator;
    }

    public String getCheDefaultProgram() {
        return cheDefaultProgram;
    }

    public void setCheDefaultProgram(String inCheDefaultProgram) {
        cheDefaultProgram = inCheDefaultProgram;
    }

    public String getCheDispatchInfo() {
        return cheDispatchInfo;
    }

    public void setCheDispatchInfo(String inCheDispatchInfo) {
        cheDispatchInfo = inCheDispatchInfo;
    }

    public Boolean getCheDispatchRequested() {
        return cheDispatchRequested;
    }

    public void setCheDispatchRequested(Boolean inCheDispatchRequested) {
        cheDispatchRequested = inCheDispatchRequested;
    }

    public String getCheECStateFlexString1() {
        return cheECStateFlexString1;
    }

    public void setCheECStateFlexString1(String inCheECStateFlexString1) {
        cheECStateFlexString1 = inCheECStateFlexString1;
    }

    public String getCheECStateFlexString2() {
        return cheECStateFlexString2;
    }

    public void setCheECStateFlexString2(String inCheECStateFlexString2) {
        cheECStateFlexString2 = inCheECStateFlexString2;
    }

    public String getCheECStateFlexString3() {
        return cheECStateFlexString3;
    }

    public void setCheECStateFlexString3(String inCheECStateFlexString3) {
        cheECStateFlexString3 = inCheECStateFlexString3;
    }

    public Long getCheEmptyTravel() {
        return cheEmptyTravel;
    }

    public void setCheEmptyTravel(Long inCheEmptyTravel) {
        cheEmptyTravel = inCheEmptyTravel;
    }

    public String getCheExtendedAddress() {
        return cheExtendedAddress;
    }

    public void setCheExtendedAddress(String inCheExtendedAddress) {
        cheExtendedAddress = inCheExtendedAddress;
    }

    public Boolean getCheFirstLiftTookPlace() {
        return cheFirstLiftTookPlace;
    }

    public void setCheFirstLiftTookPlace(Boolean inCheFirstLiftTookPlace) {
        cheFirstLiftTookPlace = inCheFirstLiftTookPlace;
    }

    public String getCheFullName() {
        return cheFullName;
    }

    public void setCheFullName(String inCheFullName) {
        cheFullName = inCheFullName;
    }

    public Long getCheGkey() {
        return cheGkey;
    }

    public void setCheGkey(Long inCheGkey) {
        // Setting the gkey changes what equals and hashCode answer for this Che.
        cheGkey = inCheGkey;
    }

    public Boolean getCheHasMdt() {
        return cheHasMdt;
    }

    public void setCheHasMdt(Boolean inCheHasMdt) {
        cheHasMdt = inCheHasMdt;
    }

    public Boolean getCheHasOverheightGear() {
        return cheHasOverheightGear;
    }

    public void setCheHasOverheightGear(Boolean inCheHasOverheightGear) {
        cheHasOverheightGear = inCheHasOverheightGear;
    }

    public Long getCheIcon() {
        return cheIcon;
    }

    public void setCheIcon(Long inCheIcon) {
        cheIcon = inCheIcon;
    }

    public Long getCheId() {
        return cheId;
    }

    public void setCheId(Long inCheId) {
        // Changes the id that findChe matches on; the short and full name stay as they were.
        cheId = inCheId;
    }

    public Boolean getCheInCommsFail() {
        return cheInCommsFail;
    }

    public void setCheInCommsFail(Boolean inCheInCommsFail) {
        cheInCommsFail = inCheInCommsFail;
    }

    public Long getCheInProgram() {
        return cheInProgram;
    }

    public void setCheInProgram(Long inCheInProgram) {
        cheInProgram = inCheInProgram;
    }

    public Boolean getCheIsAutomated() {
        return cheIsAutomated;
    }

    public void setCheIsAutomated(Boolean inCheIsAutomated) {
        // Null hands the decision back to the kind in isAutomatedChe.
        cheIsAutomated = inCheIsAutomated;
    }

    public Boolean getCheIsCharging() {
        return cheIsCharging;
    }

    public void setCheIsCharging(Boolean inCheIsCharging) {
        cheIsCharging = inCheIsCharging;
    }

    public Boolean getCheIsInJobStepMode() {
        return cheIsInJobStepMode;
    }

    public void setCheIsInJobStepMode(Boolean inCheIsInJobStepMode) {
        cheIsInJobStepMode = inCheIsInJobStepMode;
    }

    public Boolean getCheIsOcrDataBeingAccepted() {
        return cheIsOcrDataBeingAccepted;
    }

    public void setCheIsOcrDataBeingAccepted(Boolean inCheIsOcrDataBeingAccepted) {
        cheIsOcrDataBeingAccepted = inCheIsOcrDataBeingAccepted;
    }

    public Long getCheIttDispatchMode() {
        return cheIttDispatchMode;
    }

    public void setCheIttDispatchMode(Long inCheIttDispatchMode) {
        cheIttDispatchMode = inCheIttDispatchMode;
    }

    public Long getCheJobDistance() {
        return cheJobDistance;
    }

    public void setCheJobDistance(Long inCheJobDistance) {
        cheJobDistance = inCheJobDistance;
    }

    public Date getCheJobStepCompleteTime() {
        return cheJobStepCompleteTime;
    }

    public void setCheJobStepCompleteTime(Date inCheJobStepCompleteTime) {
        cheJobStepCompleteTime = inCheJobStepCompleteTime;
    }

    public Long getCheJobStepState() {
        return cheJobStepState;
    }

    public void setCheJobStepState(Long inCheJobStepState) {
        // Raw value only; setCheJobStepStateEnumFromXps derives the enum from it.
        cheJobStepState = inCheJobStepState;
    }

    public Long getCheKind() {
        return cheKind;
    }

    public void setCheKind(Long inCheKind) {
        // Raw value only; the kind checks read cheKindEnum, which follows only through
        // setCheKindEnumFromXps or updateCheKindEnum.
        cheKind = inCheKind;
    }

    public Long getCheLadenTravel() {
        return cheLadenTravel;
    }

    public void setCheLadenTravel(Long inCheLadenTravel) {
        cheLadenTravel = inCheLadenTravel;
    }

    public Long getCheLane() {
        return cheLane;
    }

    public void setCheLane(Long inCheLane) {
        cheLane = inCheLane;
    }

    public Date getCheLastJobstepTransition() {
        return cheLastJobstepTransition;
    }

    public void setCheLastJobstepTransition(Date inCheLastJobstepTransition) {
        cheLastJobstepTransition = inCheLastJobstepTransition;
    }

    public String getCheLastPosition() {
        return cheLastPosition;
    }

    public void setCheLastPosition(String inCheLastPosition) {
        // Plain write that leaves cheLastKnownLocPos untouched; updateCheLastPosition also parses
        // the text.
        cheLastPosition = inCheLastPosition;
    }

    public Long getCheLastPositionSectionIndex() {
        return cheLastPositionSectionIndex;
    }

    public void setCheLastPositionSectionIndex(Long inCheLastPositionSectionIndex) {
        cheLastPositionSectionIndex = inCheLastPositionSectionIndex;
    }

    public String getCheLastPut() {
        return cheLastPut;
    }

    public void setCheLastPut(String inCheLastPut) {
        cheLastPut = inCheLastPut;
    }

    public Date getCheLastTime() {
        return cheLastTime;
    }

    public void setCheLastTime(Date inCheLastTime) {
        cheLastTime = inCheLastTime;
    }

    public Long getCheLastWorkInstructionReference() {
        return cheLastWorkInstructionReference;
    }

    public void setCheLastWorkInstructionReference(Long inCheLastWorkInstructionReference) {
        cheLastWorkInstructionReference = inCheLastWorkInstructionReference;
    }

    public Long getCheLiftCapacity() {
        return cheLiftCapacity;
    }

    public void setCheLiftCapacity(Long inCheLiftCapacity) {
        cheLiftCapacity = inCheLiftCapacity;
    }

    public Double getCheLiftCapacityInKg() {
        return cheLiftCapacityInKg;
    }

    public void setCheLiftCapacityInKg(Double inCheLiftCapacityInKg) {
        cheLiftCapacityInKg = inCheLiftCapacityInKg;
    }

    public String getCheLoginName() {
        return cheLoginName;
    }

    public void setCheLoginName(String inCheLoginName) {
        cheLoginName = inCheLoginName;
    }

    public Boolean getCheManualDispatch() {
        return cheManualDispatch;
    }

    public void setCheManualDispatch(Boolean inCheManualDispatch) {
        cheManualDispatch = inCheManualDispatch;
    }

    public Boolean getCheManualDispatchPending() {
        return cheManualDispatchPending;
    }

    public void setCheManualDispatchPending(Boolean inCheManualDispatchPending) {
        cheManualDispatchPending = inCheManualDispatchPending;
    }

    public Long getCheMaxQuadWeight() {
        return cheMaxQuadWeight;
    }

    public void setCheMaxQuadWeight(Long inCheMaxQuadWeight) {
        cheMaxQuadWeight = inCheMaxQuadWeight;
    }

    public Double getCheMaxQuadWeightInKg() {
        return cheMaxQuadWeightInKg;
    }

    public void setCheMaxQuadWeightInKg(Double inCheMaxQuadWeightInKg) {
        cheMaxQuadWeightInKg = inCheMaxQuadWeightInKg;
    }

    public Long getCheMaxTandemWeight() {
        return cheMaxTandemWeight;
    }

    public void setCheMaxTandemWeight(Long inCheMaxTandemWeight) {
        cheMaxTandemWeight = inCheMaxTandemWeight;
    }

    public Double getCheMaxTandemWeightInKg() {
        return cheMaxTandemWeightInKg;
    }

    public void setCheMaxTandemWeightInKg(Double inCheMaxTandemWeightInKg) {
        cheMaxTandemWeightInKg = inCheMaxTandemWeightInKg;
    }

    public Long getCheMaximumHeight() {
        return cheMaximumHeight;
    }

    public void setCheMaximumHeight(Long inCheMaximumHeight) {
        cheMaximumHeight = inCheMaximumHeight;
    }

    public Long getCheMaximumTeu() {
        return cheMaximumTeu;
    }

    public void setCheMaximumTeu(Long inCheMaximumTeu) {
        cheMaximumTeu = inCheMaximumTeu;
    }

    public Long getCheMaximumWeight() {
        return cheMaximumWeight;
    }

    public void setCheMaximumWeight(Long inCheMaximumWeight) {
        cheMaximumWeight = inCheMaximumWeight;
    }

    public Double getCheMaximumWeightInKg() {
        return cheMaximumWeightInKg;
    }

    public void setCheMaximumWeightInKg(Double inCheMaximumWeightInKg) {
        cheMaximumWeightInKg = inCheMaximumWeightInKg;
    }

    public Long getCheMessageStatus() {
        return cheMessageStatus;
    }

    public void setCheMessageStatus(Long inCheMessageStatus) {
        // Raw value only; setCheMessageStatusEnumFromXps derives the enum from it.
        cheMessageStatus = inCheMessageStatus;
    }

    public Boolean getCheMtsDamaged() {
        return cheMtsDamaged;
    }

    public void setCheMtsDamaged(Boolean inCheMtsDamaged) {
        cheMtsDamaged = inCheMtsDamaged;
    }

    public Long getCheMtsPlatformSize() {
        return cheMtsPlatformSize;
    }

    public void setCheMtsPlatformSize(Long inCheMtsPlatformSize) {
        cheMtsPlatformSize = inCheMtsPlatformSize;
    }

    public Long getCheMtsStatus() {
        return cheMtsStatus;
    }

    public void setCheMtsStatus(Long inCheMtsStatus) {
        cheMtsStatus = inCheMtsStatus;
    }

    public Boolean getCheNoLoginRequired() {
        return cheNoLoginRequired;
    }

    public void setCheNoLoginRequired(Boolean inCheNoLoginRequired) {
        cheNoLoginRequired = inCheNoLoginRequired;
    }

    public Boolean getCheNominalLength20Capable() {
        return cheNominalLength20Capable;
    }

    public void setCheNominalLength20Capable(Boolean inCheNominalLength20Capable) {
        cheNominalLength20Capable = inCheNominalLength20Capable;
    }

    public Boolean getCheNominalLength24Capable() {
        return cheNominalLength24Capable;
    }

    public void setCheNominalLength24Capable(Boolean inCheNominalLength24Capable) {
        cheNominalLength24Capable = inCheNominalLength24Capable;
    }

    public Boolean getCheNominalLength30Capable() {
        return cheNominalLength30Capable;
    }

    public void setCheNominalLength30Capable(Boolean inCheNominalLength30Capable) {
        cheNominalLength30Capable = inCheNominalLength30Capable;
    }

    public Boolean getCheNominalLength40Capable() {
        return cheNominalLength40Capable;
    }

    public void setCheNominalLength40Capable(Boolean inCheNominalLength40Capable) {
        cheNominalLength40Capable = inCheNominalLength40Capable;
    }

    public Boolean getCheNominalLength45Capable() {
        return cheNominalLength45Capable;
    }

    public void setCheNominalLength45Capable(Boolean inCheNominalLength45Capable) {
        cheNominalLength45Capable = inCheNominalLength45Capable;
    }

    public Boolean getCheNominalLength48Capable() {
        return cheNominalLength48Capable;
    }

    public void setCheNominalLength48Capable(Boolean inCheNominalLength48Capable) {
        cheNominalLength48Capable = inCheNominalLength48Capable;
    }

    public Boolean getCheNominalLength53Capable() {
        return cheNominalLength53Capable;
    }

    public void setCheNominalLength53Capable(Boolean inCheNominalLength53Capable) {
        cheNominalLength53Capable = inCheNominalLength53Capable;
    }

    public Boolean getCheNominalLength60Capable() {
        return cheNominalLength60Capable;
    }

    public void setCheNominalLength60Capable(Boolean inCheNominalLength60Capable) {
        cheNominalLength60Capable = inCheNominalLength60Capable;
    }

    public Long getCheNominatedChassisSectionIndex() {
        return cheNominatedChassisSectionIndex;
    }

    public void setCheNominatedChassisSectionIndex(Long inCheNominatedChassisSectionIndex) {
        cheNominatedChassisSectionIndex = inCheNominatedChassisSectionIndex;
    }

    public Long getCheNumFunctionKeys() {
        return cheNumFunctionKeys;
    }

    public void setCheNumFunctionKeys(Long inCheNumFunctionKeys) {
        cheNumFunctionKeys = inCheNumFunctionKeys;
    }

    public Long getCheOperatingMode() {
        return cheOperatingMode;
    }

    public void setCheOperatingMode(Long inCheOperatingMode) {
        // Raw value only; isAutoTruck reads the enum, which follows through
        // setCheOperatingModeEnumFromXps.
        cheOperatingMode = inCheOperatingMode;
    }

    public Long getChePkey() {
        return chePkey;
    }

    public void setChePkey(Long inChePkey) {
        chePkey = inChePkey;
    }

    public String getChePlanPosition() {
        return chePlanPosition;
    }

    public void setChePlanPosition(String inChePlanPosition) {
        chePlanPosition = inChePlanPosition;
    }

    public String getChePlannedTerminal() {
        return chePlannedTerminal;
    }

    public void setChePlannedTerminal(String inChePlannedTerminal) {
        chePlannedTerminal = inChePlannedTerminal;
    }

    public Long getChePoolPkey() {
        return chePoolPkey;
    }

    /**
     * Sets the pool key and, beside it, the pool that the key names in the equipment's yard.
     */
    public void setChePoolPkey(Long inChePoolPkey) {
        // The key is stored before the resolve, which reads it back through getChePoolPkey and
        // needs cheYard set already; setting the yard later does not resolve again.
        chePoolPkey = inChePoolPkey;
        // The lookup is skipped only when a pool is set and already has this pkey: with pool pkey
        // 5, a new key 5 keeps it, a new key 7 resolves again, and null clears chePool.
        if (chePool == null || inChePoolPkey == null || !inChePoolPkey.equals(chePool.getPoolPkey())) {
            setChePoolFromPkey();
        }
    }

    public Long getChePowPkey() {
        return chePowPkey;
    }

    /**
     * Sets the point of work key and, beside it, the point of work that the key names in the equipment's yard.
     */
    public void setChePowPkey(Long inChePowPkey) {
        // Stored first because setChePointOfWorkFromPkey reads it back; the yard must already be
        // set for the lookup to find anything.
        chePowPkey = inChePowPkey;
        // Same skip rule as the pool key: resolved again unless the current point of work already
        // has this pkey.
        if (chePointOfWork == null || inChePowPkey == null || !inChePowPkey.equals(chePointOfWork.getPointofworkPkey())) {
            setChePointOfWorkFromPkey();
        }
    }

    public Boolean getCheQuadLiftCapable() {
        return cheQuadLiftCapable;
    }

    public void setCheQuadLiftCapable(Boolean inCheQuadLiftCapable) {
        cheQuadLiftCapable = inCheQuadLiftCapable;
    }

    public String getCheQualifiers() {
        return cheQualifiers;
    }

    public void setCheQualifiers(String inCheQualifiers) {
        cheQualifiers = inCheQualifiers;
    }

    public Long getCheRangeFirstColumn() {
        return cheRangeFirstColumn;
    }

    public void setCheRangeFirstColumn(Long inCheRangeFirstColumn) {
        cheRangeFirstColumn = inCheRangeFirstColumn;
    }

    public Long getCheRangeFirstRow() {
        return cheRangeFirstRow;
    }

    public void setCheRangeFirstRow(Long inCheRangeFirstRow) {
        cheRangeFirstRow = inCheRangeFirstRow;
    }

    public Long getCheRangeLastColumn() {
        return cheRangeLastColumn;
    }

    public void setCheRangeLastColumn(Long inCheRangeLastColumn) {
        cheRangeLastColumn = inCheRangeLastColumn;
    }

    public Long getCheRangeLastRow() {
        return cheRangeLastRow;
    }

    public void setCheRangeLastRow(Long inCheRangeLastRow) {
        cheRangeLastRow = inCheRangeLastRow;
    }

    public String getCheRangeSelBlock() {
        return cheRangeSelBlock;
    }

    public void setCheRangeSelBlock(String inCheRangeSelBlock) {
        cheRangeSelBlock = inCheRangeSelBlock;
    }

    public Boolean getCheScaleOn() {
        return cheScaleOn;
    }

    public void setCheScaleOn(Boolean inCheScaleOn) {
        cheScaleOn = inCheScaleOn;
    }

    public Long getCheScaleWeightUnit() {
        return cheScaleWeightUnit;
    }

    public void setCheScaleWeightUnit(Long inCheScaleWeightUnit) {
        cheScaleWeightUnit = inCheScaleWeightUnit;
    }

    public Long getCheScreenHorizontal() {
        return cheScreenHorizontal;
    }

    public void setCheScreenHorizontal(Long inCheScreenHorizontal) {
        cheScreenHorizontal = inCheScreenHorizontal;
    }

    public Long getCheScreenType() {
        return cheScreenType;
    }

    public void setCheScreenType(Long inCheScreenType) {
        cheScreenType = inCheScreenType;
    }

    public Long getCheScreenVertical() {
        return cheScreenVertical;
    }

    public void setCheScreenVertical(Long inCheScreenVertical) {
        cheScreenVertical = inCheScreenVertical;
    }

    public Boolean getCheSendsPdsWeight() {
        return cheSendsPdsWeight;
    }

    public void setCheSendsPdsWeight(Boolean inCheSendsPdsWeight) {
        cheSendsPdsWeight = inCheSendsPdsWeight;
    }

    public String getCheShortName() {
        return cheShortName;
    }

    public void setCheShortName(String inCheShortName) {
        // The short name is the log entity id, the human-readable key, and the name
        // findCheByShortName matches.
        cheShortName = inCheShortName;
    }

    public Long getCheStatus() {
        return cheStatus;
    }

    public void setCheStatus(Long inCheStatus) {
        // Raw value only; cheStatusEnum follows it only through setCheStatusEnumFromXps.
        cheStatus = inCheStatus;
    }

    public Boolean getCheSuspendAutoDispatch() {
        return cheSuspendAutoDispatch;
    }

    public void setCheSuspendAutoDispatch(Boolean inCheSuspendAutoDispatch) {
        cheSuspendAutoDispatch = inCheSuspendAutoDispatch;
    }

    public Long getCheTalkStatus() {
        return cheTalkStatus;
    }

    public void setCheTalkStatus(Long inCheTalkStatus) {
        // Raw value only; setCheTalkStatusEnumFromXps derives the enum from it.
        cheTalkStatus = inCheTalkStatus;
    }

    public Boolean getCheTandemLiftCapable() {
        return cheTandemLiftCapable;
    }

    public void setCheTandemLiftCapable(Boolean inCheTandemLiftCapable) {
        cheTandemLiftCapable = inCheTandemLiftCapable;
    }

    public String getCheTerminal() {
        return cheTerminal;
    }

    public void setCheTerminal(String inCheTerminal) {
        cheTerminal = inCheTerminal;
    }

    public Date getCheTimeAvailableUnavailable() {
        return cheTimeAvailableUnavailable;
    }

    public void setCheTimeAvailableUnavailable(Date inCheTimeAvailableUnavailable) {
        // Plain write; updateCheStatusEnum(CheStatusEnum, Date) writes it only on an actual status
        // change.
        cheTimeAvailableUnavailable = inCheTimeAvailableUnavailable;
    }

    public Date getCheTimeCompleteLastJob() {
        return cheTimeCompleteLastJob;
    }

    public void setCheTimeCompleteLastJob(Date inCheTimeCompleteLastJob) {
        cheTimeCompleteLastJob = inCheTimeCompleteLastJob;
    }

    public Date getCheTimeDispatch() {
        return cheTimeDispatch;
    }

    public void setCheTimeDispatch(Date inCheTimeDispatch) {
        cheTimeDispatch = inCheTimeDispatch;
    }

    public Date getCheTimeFinish() {
        return cheTimeFinish;
    }

    public void setCheTimeFinish(Date inCheTimeFinish) {
        cheTimeFinish = inCheTimeFinish;
    }

    public Date getCheTimeLift() {
        return cheTimeLift;
    }

    public void setCheTimeLift(Date inCheTimeLift) {
        cheTimeLift = inCheTimeLift;
    }

    public Date getCheTimeLogInOut() {
        return cheTimeLogInOut;
    }

    public void setCheTimeLogInOut(Date inCheTimeLogInOut) {
        cheTimeLogInOut = inCheTimeLogInOut;
    }

    public Date getCheTimeOutOfService() {
        return cheTimeOutOfService;
    }

    public void setCheTimeOutOfService(Date inCheTimeOutOfService) {
        cheTimeOutOfService = inCheTimeOutOfService;
    }

    public Long getCheToJobDistance() {
        return cheToJobDistance;
    }

    public void setCheToJobDistance(Long inCheToJobDistance) {
        cheToJobDistance = inCheToJobDistance;
    }

    public Long getCheTrailer() {
        return cheTrailer;
    }

    public void setCheTrailer(Long inCheTrailer) {
        cheTrailer = inCheTrailer;
    }

    public Boolean getCheTwinCarryCapable() {
        return cheTwinCarryCapable;
    }

    public void setCheTwinCarryCapable(Boolean inCheTwinCarryCapable) {
        cheTwinCarryCapable = inCheTwinCarryCapable;
    }

    public Long getCheTwinDiffWgtAllowance() {
        return cheTwinDiffWgtAllowance;
    }

    public void setCheTwinDiffWgtAllowance(Long inCheTwinDiffWgtAllowance) {
        cheTwinDiffWgtAllowance = inCheTwinDiffWgtAllowance;
    }

    public Double getCheTwinDiffWgtAllowanceInKg() {
        return cheTwinDiffWgtAllowanceInKg;
    }

    public void setCheTwinDiffWgtAllowanceInKg(Double inCheTwinDiffWgtAllowanceInKg) {
        cheTwinDiffWgtAllowanceInKg = inCheTwinDiffWgtAllowanceInKg;
    }

    public Boolean getCheTwinLiftCapable() {
        return cheTwinLiftCapable;
    }

    public void setCheTwinLiftCapable(Boolean inCheTwinLiftCapable) {
        cheTwinLiftCapable = inCheTwinLiftCapable;
    }

    public Boolean getCheUsesPds() {
        return cheUsesPds;
    }

    public void setCheUsesPds(Boolean inCheUsesPds) {
        cheUsesPds = inCheUsesPds;
    }

    public String getCheVesselCode() {
        return cheVesselCode;
    }

    public void setCheVesselCode(String inCheVesselCode) {
        cheVesselCode = inCheVesselCode;
    }

    public Long getCheWorkLoad() {
        return cheWorkLoad;
    }

    public void setCheWorkLoad(Long inCheWorkLoad) {
        // Plain write; preProcessUpdate separately adds a change to 0 when the status leaves
        // WORKING.
        cheWorkLoad = inCheWorkLoad;
    }

    public Long getCheWorkLoadPredeck() {
        return cheWorkLoadPredeck;
    }

    public void setCheWorkLoadPredeck(Long inCheWorkLoadPredeck) {
        cheWorkLoadPredeck = inCheWorkLoadPredeck;
    }

    public Long getHasTrailer() {
        return hasTrailer;
    }

    public void setHasTrailer(Long inHasTrailer) {
        hasTrailer = inHasTrailer;
    }

    public Float getRelativeQueuePositionForQC() {
        return relativeQueuePositionForQC;
    }

    public void setRelativeQueuePositionForQC(Float inRelativeQueuePositionForQC) {
        relativeQueuePositionForQC = inRelativeQueuePositionForQC;
    }

    public Boolean getWaitingForTruckInsert() {
        return waitingForTruckInsert;
    }

    public void setWaitingForTruckInsert(Boolean inWaitingForTruckInsert) {
        waitingForTruckInsert = inWaitingForTruckInsert;
    }

    public Yard getCheYard() {
        return cheYard;
    }

    public void setCheYard(Yard inCheYard) {
        // Plain assignment: chePool, chePointOfWork and the linked Che are not resolved again, so
        // the FromPkey and FromId methods must run after a yard change for them to follow.
        cheYard = inCheYard;
    }

    public Integer getCheProximityRadius() {
        return cheProximityRadius;
    }

    public void setCheProximityRadius(Integer inCheProximityRadius) {
        cheProximityRadius = inCheProximityRadius;
    }

    public LifeCycleStateEnum getCheLifeCycleState() {
        return cheLifeCycleState;
    }

    public void setCheLifeCycleState(LifeCycleStateEnum inCheLifeCycleState) {
        // OBSOLETE hides this Che from both finders; setLifeCycleState writes the same field.
        cheLifeCycleState = inCheLifeCycleState;
    }

    public BatteryStateEnum getCheEnergyStateEnum() {
        return cheEnergyStateEnum;
    }

    public void setCheEnergyStateEnum(BatteryStateEnum inCheEnergyStateEnum) {
        cheEnergyStateEnum = inCheEnergyStateEnum;
    }

    public CheLiftOperationalStatusEnum getCheLiftOperationalStatus() {
        return cheLiftOperationalStatus;
    }

    public void setCheLiftOperationalStatus(CheLiftOperationalStatusEnum inCheLiftOperationalStatus) {
        cheLiftOperationalStatus = inCheLiftOperationalStatus;
    }

    public LocPosition getCheLastKnownLocPos() {
        return cheLastKnownLocPos;
    }

    public void setCheLastKnownLocPos(LocPosition inCheLastKnownLocPos) {
        // Plain write, without the slot checks of updateCheLastPosition.
        cheLastKnownLocPos = inCheLastKnownLocPos;
    }

    public CheStatusEnum getCheStatusEnum() {
        return cheStatusEnum;
    }

    public void setCheStatusEnum(CheStatusEnum inCheStatusEnum) {
        // Plain write: the raw cheStatus and cheTimeAvailableUnavailable stay as they were;
        // updateCheStatusEnum keeps the raw value in step.
        cheStatusEnum = inCheStatusEnum;
    }

    public CheTalkStatusEnum getCheTalkStatusEnum() {
        return cheTalkStatusEnum;
    }

    public void setCheTalkStatusEnum(CheTalkStatusEnum inCheTalkStatusEnum) {
        cheTalkStatusEnum = inCheTalkStatusEnum;
    }

    public CheMessageStatusEnum getCheMessageStatusEnum() {
        return cheMessageStatusEnum;
    }

    public void setCheMessageStatusEnum(CheMessageStatusEnum inCheMessageStatusEnum) {
        cheMessageStatusEnum = inCheMessageStatusEnum;
    }

    public CheJobStepStateEnum getCheJobStepStateEnum() {
        return cheJobStepStateEnum;
    }

    public void setCheJobStepStateEnum(CheJobStepStateEnum inCheJobStepStateEnum) {
        cheJobStepStateEnum = inCheJobStepStateEnum;
    }

    public CheKindEnum getCheKindEnum() {
        return cheKindEnum;
    }

    public void setCheKindEnum(CheKindEnum inCheKindEnum) {
        // Plain write: neither the raw cheKind nor cheIsAutomated changes, unlike with
        // updateCheKindEnum.
        cheKindEnum = inCheKindEnum;
    }

    public CheOperatingModeEnum getCheOperatingModeEnum() {
        return cheOperatingModeEnum;
    }

    public void setCheOperatingModeEnum(CheOperatingModeEnum inCheOperatingModeEnum) {
        // Plain write; the raw cheOperatingMode is not updated to match.
        cheOperatingModeEnum = inCheOperatingModeEnum;
    }

    public CheAssistStateEnum getCheAssistStateEnum() {
        return cheAssistStateEnum;
    }

    public void setCheAssistStateEnum(CheAssistStateEnum inCheAssistStateEnum) {
        cheAssistStateEnum = inCheAssistStateEnum;
    }

    public ChePool getChePool() {
        return chePool;
    }

    public void setChePool(ChePool inChePool) {
        // Plain write; chePoolPkey is not changed, so pool and key can disagree until
        // setChePoolPkey or setChePoolFromPkey runs.
        chePool = inChePool;
    }

    public PointOfWork getChePointOfWork() {
        return chePointOfWork;
    }

    public void setChePointOfWork(PointOfWork inChePointOfWork) {
        // Plain write; chePowPkey is not changed, so point of work and key can disagree until
        // setChePowPkey or setChePointOfWorkFromPkey runs.
        chePointOfWork = inChePointOfWork;
    }

    public Che getCheAssignedChe() {
        return cheAssignedChe;
    }

    public void setCheAssignedChe(Che inCheAssignedChe) {
        // Plain write; cheAssignedCheId is not changed to match.
        cheAssignedChe = inCheAssignedChe;
    }

    public Che getCheClerkLastLandedChe() {
        return cheClerkLastLandedChe;
    }

    public void setCheClerkLastLandedChe(Che inCheClerkLastLandedChe) {
        // Plain write; cheClerkLastLandedCheId is not changed to match.
        cheClerkLastLandedChe = inCheClerkLastLandedChe;
    }
}
