/*
 * Publishes one MetafieldId per field of many entity kinds, each created by
 * MetafieldIdFactory.valueOf from a lowerCamel string when the interface is first initialized, in
 * textual order. Constants are grouped by the lowercase prefix of their string and kept in ASCII
 * order of their names across the whole interface, so CHEZONE_ comes before CHE_ because Z sorts
 * before the underscore. Each name is its string split before every capital and upper-cased.
 * Editing a string changes the id the constant holds without renaming the constant.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the metafields of the Argo topology, equipment control and operational entities.
 */
public interface ArgoField {
	/**
	 * Sorts first as the only prefix beginning with A, and keeps the prefix-then-field naming used
	 * by the larger groups below.
	 */
	public static final MetafieldId ARGOPRTR_QUEUE_NAME = MetafieldIdFactory.valueOf("argoprtrQueueName");

	/**
	 * The CHEZONE ids come before the CHE_ block because, comparing CHEZONE_ with CHE_, Z is lower
	 * than the underscore in ASCII. ORD_FIRST_ and ORD_LAST_ each come as COLUMN, METER_MARK, ROW
	 * and TRACK, alphabetized within each half.
	 */
	public static final MetafieldId CHEZONE_CHE_ID = MetafieldIdFactory.valueOf("chezoneCheId");
	public static final MetafieldId CHEZONE_CHE_NAME = MetafieldIdFactory.valueOf("chezoneCheName");
	public static final MetafieldId CHEZONE_FIRST_TRACK_NAME = MetafieldIdFactory.valueOf("chezoneFirstTrackName");
	public static final MetafieldId CHEZONE_GKEY = MetafieldIdFactory.valueOf("chezoneGkey");
	public static final MetafieldId CHEZONE_LAST_TRACK_NAME = MetafieldIdFactory.valueOf("chezoneLastTrackName");
	public static final MetafieldId CHEZONE_ORD_FIRST_COLUMN = MetafieldIdFactory.valueOf("chezoneOrdFirstColumn");
	public static final MetafieldId CHEZONE_ORD_FIRST_METER_MARK = MetafieldIdFactory.valueOf("chezoneOrdFirstMeterMark");
	public static final MetafieldId CHEZONE_ORD_FIRST_ROW = MetafieldIdFactory.valueOf("chezoneOrdFirstRow");
	public static final MetafieldId CHEZONE_ORD_FIRST_TRACK = MetafieldIdFactory.valueOf("chezoneOrdFirstTrack");
	public static final MetafieldId CHEZONE_ORD_LAST_COLUMN = MetafieldIdFactory.valueOf("chezoneOrdLastColumn");
	public static final MetafieldId CHEZONE_ORD_LAST_METER_MARK = MetafieldIdFactory.valueOf("chezoneOrdLastMeterMark");
	public static final MetafieldId CHEZONE_ORD_LAST_ROW = MetafieldIdFactory.valueOf("chezoneOrdLastRow");
	public static final MetafieldId CHEZONE_ORD_LAST_TRACK = MetafieldIdFactory.valueOf("chezoneOrdLastTrack");
	/**
	 * Like CHE, CRANEACTIVITY, ECALARM, WORKASSIGNMENT and WORKSHIFT, this group holds both a GKEY
	 * and a PKEY id, built from different strings.
	 */
	public static final MetafieldId CHEZONE_PKEY = MetafieldIdFactory.valueOf("chezonePkey");
	public static final MetafieldId CHEZONE_SEL_BLOCK = MetafieldIdFactory.valueOf("chezoneSelBlock");
	public static final MetafieldId CHEZONE_YARD = MetafieldIdFactory.valueOf("chezoneYard");

	/**
	 * CHE_ASSIGNED_CHE comes before CHE_ASSIGNED_CHE_ID because a name that is a prefix of another
	 * sorts first. The same rule orders CHE_KIND before CHE_KIND_ENUM.
	 */
	public static final MetafieldId CHE_ASSIGNED_CHE = MetafieldIdFactory.valueOf("cheAssignedChe");
	public static final MetafieldId CHE_ASSIGNED_CHE_ID = MetafieldIdFactory.valueOf("cheAssignedCheId");
	/**
	 * Strings ending in Enum give names ending in _ENUM, and the CHE group has seven of them.
	 */
	public static final MetafieldId CHE_ASSIST_STATE_ENUM = MetafieldIdFactory.valueOf("cheAssistStateEnum");
	public static final MetafieldId CHE_CLERK_LAST_LANDED_CHE = MetafieldIdFactory.valueOf("cheClerkLastLandedChe");
	public static final MetafieldId CHE_FULL_NAME = MetafieldIdFactory.valueOf("cheFullName");
	public static final MetafieldId CHE_GKEY = MetafieldIdFactory.valueOf("cheGkey");
	public static final MetafieldId CHE_ID = MetafieldIdFactory.valueOf("cheId");
	public static final MetafieldId CHE_IS_AUTOMATED = MetafieldIdFactory.valueOf("cheIsAutomated");
	public static final MetafieldId CHE_JOB_STEP_STATE_ENUM = MetafieldIdFactory.valueOf("cheJobStepStateEnum");
	public static final MetafieldId CHE_KIND = MetafieldIdFactory.valueOf("cheKind");
	public static final MetafieldId CHE_KIND_ENUM = MetafieldIdFactory.valueOf("cheKindEnum");
	public static final MetafieldId CHE_LAST_TIME = MetafieldIdFactory.valueOf("cheLastTime");
	public static final MetafieldId CHE_MAXIMUM_TEU = MetafieldIdFactory.valueOf("cheMaximumTeu");
	public static final MetafieldId CHE_MESSAGE_STATUS_ENUM = MetafieldIdFactory.valueOf("cheMessageStatusEnum");
	public static final MetafieldId CHE_OPERATING_MODE_ENUM = MetafieldIdFactory.valueOf("cheOperatingModeEnum");
	public static final MetafieldId CHE_PKEY = MetafieldIdFactory.valueOf("chePkey");
	public static final MetafieldId CHE_POINT_OF_WORK = MetafieldIdFactory.valueOf("chePointOfWork");
	public static final MetafieldId CHE_POOL = MetafieldIdFactory.valueOf("chePool");
	public static final MetafieldId CHE_SHORT_NAME = MetafieldIdFactory.valueOf("cheShortName");
	public static final MetafieldId CHE_STATUS_ENUM = MetafieldIdFactory.valueOf("cheStatusEnum");
	public static final MetafieldId CHE_TALK_STATUS_ENUM = MetafieldIdFactory.valueOf("cheTalkStatusEnum");
	public static final MetafieldId CHE_YARD = MetafieldIdFactory.valueOf("cheYard");

	/**
	 * CPX carries ID, NAME, LIFE_CYCLE_STATE and TIME_ZONE_ID, the same field words FCY uses
	 * further down under its own prefix.
	 */
	public static final MetafieldId CPX_GKEY = MetafieldIdFactory.valueOf("cpxGkey");
	public static final MetafieldId CPX_ID = MetafieldIdFactory.valueOf("cpxId");
	public static final MetafieldId CPX_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("cpxLifeCycleState");
	public static final MetafieldId CPX_NAME = MetafieldIdFactory.valueOf("cpxName");
	public static final MetafieldId CPX_OPERATOR = MetafieldIdFactory.valueOf("cpxOperator");
	public static final MetafieldId CPX_TIME_ZONE_ID = MetafieldIdFactory.valueOf("cpxTimeZoneId");

	/**
	 * There are two start-time ids, ABSOLUTE_START_TIME and VARIABLE_START_TIME, which the sort
	 * puts far apart. POSITIONING_ENUM comes before POSITIONING_OBJ_PKEY because E sorts before O.
	 */
	public static final MetafieldId CRANEACTIVITY_ABSOLUTE_START_TIME = MetafieldIdFactory.valueOf("craneactivityAbsoluteStartTime");
	public static final MetafieldId CRANEACTIVITY_CRANE_DELAY_TYPE = MetafieldIdFactory.valueOf("craneactivityCraneDelayType");
	public static final MetafieldId CRANEACTIVITY_DURATION = MetafieldIdFactory.valueOf("craneactivityDuration");
	public static final MetafieldId CRANEACTIVITY_GKEY = MetafieldIdFactory.valueOf("craneactivityGkey");
	public static final MetafieldId CRANEACTIVITY_PKEY = MetafieldIdFactory.valueOf("craneactivityPkey");
	public static final MetafieldId CRANEACTIVITY_PLAN_STATUS_ENUM = MetafieldIdFactory.valueOf("craneactivityPlanStatusEnum");
	public static final MetafieldId CRANEACTIVITY_POSITIONING_ENUM = MetafieldIdFactory.valueOf("craneactivityPositioningEnum");
	public static final MetafieldId CRANEACTIVITY_POSITIONING_OBJ_PKEY = MetafieldIdFactory.valueOf("craneactivityPositioningObjPkey");
	public static final MetafieldId CRANEACTIVITY_USER_DEFINED = MetafieldIdFactory.valueOf("craneactivityUserDefined");
	public static final MetafieldId CRANEACTIVITY_VARIABLE_START_TIME = MetafieldIdFactory.valueOf("craneactivityVariableStartTime");
	public static final MetafieldId CRANEACTIVITY_YARD = MetafieldIdFactory.valueOf("craneactivityYard");

	/**
	 * CVD_ comes before CV_ because D sorts before the underscore. CVD_CV here and CV_CVD below
	 * each end in the other group's prefix.
	 */
	public static final MetafieldId CVD_CV = MetafieldIdFactory.valueOf("cvdCv");
	public static final MetafieldId CVD_ITINERARY = MetafieldIdFactory.valueOf("cvdItinerary");

	/**
	 * Names that end in another prefix, such as CV_COMPLEX, CV_CVD, CV_FACILITY and CV_NEXT_CV,
	 * sit among the plain fields in name order rather than in a separate block.
	 */
	public static final MetafieldId CV_CARRIER_MODE = MetafieldIdFactory.valueOf("cvCarrierMode");
	public static final MetafieldId CV_COMPLEX = MetafieldIdFactory.valueOf("cvComplex");
	public static final MetafieldId CV_CVD = MetafieldIdFactory.valueOf("cvCvd");
	public static final MetafieldId CV_FACILITY = MetafieldIdFactory.valueOf("cvFacility");
	public static final MetafieldId CV_GKEY = MetafieldIdFactory.valueOf("cvGkey");
	public static final MetafieldId CV_ID = MetafieldIdFactory.valueOf("cvId");
	public static final MetafieldId CV_NEXT_CV = MetafieldIdFactory.valueOf("cvNextCv");
	public static final MetafieldId CV_SEND_CRANE_WORK_LIST_UPDATES = MetafieldIdFactory.valueOf("cvSendCraneWorkListUpdates");
	public static final MetafieldId CV_SEND_ON_BOARD_UNIT_UPDATES = MetafieldIdFactory.valueOf("cvSendOnBoardUnitUpdates");
	public static final MetafieldId CV_VISIT_NBR = MetafieldIdFactory.valueOf("cvVisitNbr");
	public static final MetafieldId CV_VISIT_PHASE = MetafieldIdFactory.valueOf("cvVisitPhase");

	/**
	 * DOCTYPE shares the COMPLEX, LIFE_CYCLE_STATE and SCOPE field words with HW. The prefix in
	 * each string still keeps every id distinct.
	 */
	public static final MetafieldId DOCTYPE_COMPLEX = MetafieldIdFactory.valueOf("doctypeComplex");
	public static final MetafieldId DOCTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("doctypeDescription");
	public static final MetafieldId DOCTYPE_ID = MetafieldIdFactory.valueOf("doctypeId");
	public static final MetafieldId DOCTYPE_LAYOUT = MetafieldIdFactory.valueOf("doctypeLayout");
	public static final MetafieldId DOCTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("doctypeLifeCycleState");
	public static final MetafieldId DOCTYPE_SCOPE = MetafieldIdFactory.valueOf("doctypeScope");
	public static final MetafieldId DOCTYPE_USAGE = MetafieldIdFactory.valueOf("doctypeUsage");

	/**
	 * DQ_DATA_SOURCE and DQ_PROPERTY_GROUP use the same field words as PRPSRC_DATA_SOURCE and
	 * PRPSRC_PROPERTY_GROUP further down.
	 */
	public static final MetafieldId DQ_COMPLEX = MetafieldIdFactory.valueOf("dqComplex");
	public static final MetafieldId DQ_DATA_SOURCE = MetafieldIdFactory.valueOf("dqDataSource");
	public static final MetafieldId DQ_GKEY = MetafieldIdFactory.valueOf("dqGkey");
	public static final MetafieldId DQ_MAPPING = MetafieldIdFactory.valueOf("dqMapping");
	public static final MetafieldId DQ_PROPERTY_GROUP = MetafieldIdFactory.valueOf("dqPropertyGroup");

	/**
	 * The PKEY and YARD pair here recurs in MOVEKINDALLOWED and STACKSTATUS.
	 */
	public static final MetafieldId DSD_PKEY = MetafieldIdFactory.valueOf("dsdPkey");
	public static final MetafieldId DSD_YARD = MetafieldIdFactory.valueOf("dsdYard");

	public static final MetafieldId ECALARM_ALARM_TIME = MetafieldIdFactory.valueOf("ecalarmAlarmTime");
	public static final MetafieldId ECALARM_CARRIER_VISIT_ID = MetafieldIdFactory.valueOf("ecalarmCarrierVisitId");
	public static final MetafieldId ECALARM_CHE = MetafieldIdFactory.valueOf("ecalarmChe");
	public static final MetafieldId ECALARM_CHE_ID = MetafieldIdFactory.valueOf("ecalarmCheId");
	public static final MetafieldId ECALARM_DESCRIPTION = MetafieldIdFactory.valueOf("ecalarmDescription");
	public static final MetafieldId ECALARM_GKEY = MetafieldIdFactory.valueOf("ecalarmGkey");
	public static final MetafieldId ECALARM_MOVE_KIND = MetafieldIdFactory.valueOf("ecalarmMoveKind");
	public static final MetafieldId ECALARM_PKEY = MetafieldIdFactory.valueOf("ecalarmPkey");
	public static final MetafieldId ECALARM_POINT_OF_WORK = MetafieldIdFactory.valueOf("ecalarmPointOfWork");
	public static final MetafieldId ECALARM_POSITION = MetafieldIdFactory.valueOf("ecalarmPosition");
	public static final MetafieldId ECALARM_POSITION2 = MetafieldIdFactory.valueOf("ecalarmPosition2");
	public static final MetafieldId ECALARM_POS_LOC_ID = MetafieldIdFactory.valueOf("ecalarmPosLocId");
	public static final MetafieldId ECALARM_PRIORITY = MetafieldIdFactory.valueOf("ecalarmPriority");
	/**
	 * RESOLUTION_TIME comes before RESOLVED_BY because U sorts before V.
	 */
	public static final MetafieldId ECALARM_RESOLUTION_TIME = MetafieldIdFactory.valueOf("ecalarmResolutionTime");
	public static final MetafieldId ECALARM_RESOLVED_BY = MetafieldIdFactory.valueOf("ecalarmResolvedBy");
	public static final MetafieldId ECALARM_STATUS = MetafieldIdFactory.valueOf("ecalarmStatus");
	public static final MetafieldId ECALARM_SUB_TYPE = MetafieldIdFactory.valueOf("ecalarmSubType");
	public static final MetafieldId ECALARM_UFV_GKEY = MetafieldIdFactory.valueOf("ecalarmUfvGkey");
	public static final MetafieldId ECALARM_UNIT_ID = MetafieldIdFactory.valueOf("ecalarmUnitId");
	public static final MetafieldId ECALARM_USER_NAME = MetafieldIdFactory.valueOf("ecalarmUserName");
	/**
	 * The WORK_INSTRUCTION pair carries both GKEY and PKEY, while WORK_QUEUE carries GKEY and
	 * NAME.
	 */
	public static final MetafieldId ECALARM_WORK_ASSIGNMENT_GKEY = MetafieldIdFactory.valueOf("ecalarmWorkAssignmentGkey");
	public static final MetafieldId ECALARM_WORK_INSTRUCTION_GKEY = MetafieldIdFactory.valueOf("ecalarmWorkInstructionGkey");
	public static final MetafieldId ECALARM_WORK_INSTRUCTION_PKEY = MetafieldIdFactory.valueOf("ecalarmWorkInstructionPkey");
	public static final MetafieldId ECALARM_WORK_QUEUE_GKEY = MetafieldIdFactory.valueOf("ecalarmWorkQueueGkey");
	public static final MetafieldId ECALARM_WORK_QUEUE_NAME = MetafieldIdFactory.valueOf("ecalarmWorkQueueName");
	public static final MetafieldId ECALARM_YARD = MetafieldIdFactory.valueOf("ecalarmYard");

	/**
	 * ECEVENT reuses ECALARM field words such as CHE_ID, MOVE_KIND, WORK_ASSIGNMENT_GKEY and YARD
	 * under its own prefix, so each is a different id.
	 */
	public static final MetafieldId ECEVENT_CHE_ID = MetafieldIdFactory.valueOf("eceventCheId");
	public static final MetafieldId ECEVENT_CHE_NAME = MetafieldIdFactory.valueOf("eceventCheName");
	public static final MetafieldId ECEVENT_LOC_ID = MetafieldIdFactory.valueOf("eceventLocId");
	public static final MetafieldId ECEVENT_MOVE_KIND = MetafieldIdFactory.valueOf("eceventMoveKind");
	public static final MetafieldId ECEVENT_POS_OPERATIONAL_POS_ID = MetafieldIdFactory.valueOf("eceventPosOperationalPosId");
	public static final MetafieldId ECEVENT_TIMESTAMP = MetafieldIdFactory.valueOf("eceventTimestamp");
	public static final MetafieldId ECEVENT_TYPE_DESCRIPTION = MetafieldIdFactory.valueOf("eceventTypeDescription");
	public static final MetafieldId ECEVENT_UNIT_ID_NAME = MetafieldIdFactory.valueOf("eceventUnitIdName");
	public static final MetafieldId ECEVENT_UNIT_REFERENCE = MetafieldIdFactory.valueOf("eceventUnitReference");
	public static final MetafieldId ECEVENT_WORK_ASSIGNMENT_GKEY = MetafieldIdFactory.valueOf("eceventWorkAssignmentGkey");
	public static final MetafieldId ECEVENT_YARD = MetafieldIdFactory.valueOf("eceventYard");

	/**
	 * ECUSER_USER_ID keeps the repeated word because the string "ecuserUserId" capitalizes User
	 * after the prefix.
	 */
	public static final MetafieldId ECUSER_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("ecuserLifeCycleState");
	public static final MetafieldId ECUSER_USER_ID = MetafieldIdFactory.valueOf("ecuserUserId");

	/**
	 * EMAPP_VALUE comes before EMAPP_VALUES because it is a prefix of it. EMAPP_NEXT_PREDICATE and
	 * EMAPP_SUB_PREDICATE are separate ids despite their shared last word.
	 */
	public static final MetafieldId EMAPP_GKEY = MetafieldIdFactory.valueOf("emappGkey");
	public static final MetafieldId EMAPP_METAFIELD = MetafieldIdFactory.valueOf("emappMetafield");
	public static final MetafieldId EMAPP_NEGATED = MetafieldIdFactory.valueOf("emappNegated");
	public static final MetafieldId EMAPP_NEXT_PREDICATE = MetafieldIdFactory.valueOf("emappNextPredicate");
	public static final MetafieldId EMAPP_SUB_PREDICATE = MetafieldIdFactory.valueOf("emappSubPredicate");
	public static final MetafieldId EMAPP_UI_VALUE = MetafieldIdFactory.valueOf("emappUiValue");
	public static final MetafieldId EMAPP_VALUE = MetafieldIdFactory.valueOf("emappValue");
	public static final MetafieldId EMAPP_VALUES = MetafieldIdFactory.valueOf("emappValues");
	public static final MetafieldId EMAPP_VERB = MetafieldIdFactory.valueOf("emappVerb");

	/**
	 * EMAPV repeats EMAPP's METAFIELD, UI_VALUE and VALUE field words and adds EMAPV_EMAPP, whose
	 * name ends in the prefix of the group above.
	 */
	public static final MetafieldId EMAPV_EMAPP = MetafieldIdFactory.valueOf("emapvEmapp");
	public static final MetafieldId EMAPV_GKEY = MetafieldIdFactory.valueOf("emapvGkey");
	public static final MetafieldId EMAPV_METAFIELD = MetafieldIdFactory.valueOf("emapvMetafield");
	public static final MetafieldId EMAPV_UI_VALUE = MetafieldIdFactory.valueOf("emapvUiValue");
	public static final MetafieldId EMAPV_VALUE = MetafieldIdFactory.valueOf("emapvValue");

	/**
	 * ENSET comes before ENSTU because E sorts before T. ENSTU_ENTITY_SET below splits the same
	 * letters as this prefix into two words.
	 */
	public static final MetafieldId ENSET_GKEY = MetafieldIdFactory.valueOf("ensetGkey");
	public static final MetafieldId ENSET_NAME = MetafieldIdFactory.valueOf("ensetName");
	public static final MetafieldId ENSET_OPERATOR = MetafieldIdFactory.valueOf("ensetOperator");

	/**
	 * ENSTU_SCOPE and ENSTU_SCOPE_GKEY are distinct ids, and the shorter name sorts first.
	 */
	public static final MetafieldId ENSTU_ENTITY_ID = MetafieldIdFactory.valueOf("enstuEntityId");
	public static final MetafieldId ENSTU_ENTITY_SET = MetafieldIdFactory.valueOf("enstuEntitySet");
	public static final MetafieldId ENSTU_SCOPE = MetafieldIdFactory.valueOf("enstuScope");
	public static final MetafieldId ENSTU_SCOPE_GKEY = MetafieldIdFactory.valueOf("enstuScopeGkey");

	/**
	 * FCYRELAY comes before FCY_ because R sorts before the underscore. FACILITY and TO_FACILITY
	 * are two separate ids.
	 */
	public static final MetafieldId FCYRELAY_FACILITY = MetafieldIdFactory.valueOf("fcyrelayFacility");
	public static final MetafieldId FCYRELAY_IFT_ONLY = MetafieldIdFactory.valueOf("fcyrelayIftOnly");
	public static final MetafieldId FCYRELAY_TO_FACILITY = MetafieldIdFactory.valueOf("fcyrelayToFacility");

	/**
	 * The three TEU ids sort GREEN, RED, YELLOW by name. FCY_ROUTE_RESOLVER_RULES comes before
	 * FCY_ROUTING_POINT because E sorts before I.
	 */
	public static final MetafieldId FCY_COMPLEX = MetafieldIdFactory.valueOf("fcyComplex");
	public static final MetafieldId FCY_GKEY = MetafieldIdFactory.valueOf("fcyGkey");
	public static final MetafieldId FCY_ID = MetafieldIdFactory.valueOf("fcyId");
	public static final MetafieldId FCY_IS_NON_OPERATIONAL = MetafieldIdFactory.valueOf("fcyIsNonOperational");
	public static final MetafieldId FCY_JMS_CONNECTION = MetafieldIdFactory.valueOf("fcyJmsConnection");
	public static final MetafieldId FCY_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("fcyLifeCycleState");
	public static final MetafieldId FCY_NAME = MetafieldIdFactory.valueOf("fcyName");
	public static final MetafieldId FCY_ROUTE_RESOLVER_RULES = MetafieldIdFactory.valueOf("fcyRouteResolverRules");
	public static final MetafieldId FCY_ROUTING_POINT = MetafieldIdFactory.valueOf("fcyRoutingPoint");
	public static final MetafieldId FCY_TEU_GREEN = MetafieldIdFactory.valueOf("fcyTeuGreen");
	public static final MetafieldId FCY_TEU_RED = MetafieldIdFactory.valueOf("fcyTeuRed");
	public static final MetafieldId FCY_TEU_YELLOW = MetafieldIdFactory.valueOf("fcyTeuYellow");
	public static final MetafieldId FCY_TIME_ZONE_ID = MetafieldIdFactory.valueOf("fcyTimeZoneId");

	/**
	 * HWCONSOLE comes before HW_ for the same reason CHEZONE comes before CHE_: a letter sorts
	 * before the underscore.
	 */
	public static final MetafieldId HWCONSOLE_ID_EXTERNAL = MetafieldIdFactory.valueOf("hwconsoleIdExternal");
	public static final MetafieldId HWCONSOLE_MAC_ADDRESS = MetafieldIdFactory.valueOf("hwconsoleMacAddress");

	/**
	 * Six ids. COMPLEX, LIFE_CYCLE_STATE and SCOPE match DOCTYPE's field words.
	 */
	public static final MetafieldId HW_COMPLEX = MetafieldIdFactory.valueOf("hwComplex");
	public static final MetafieldId HW_GKEY = MetafieldIdFactory.valueOf("hwGkey");
	public static final MetafieldId HW_ID = MetafieldIdFactory.valueOf("hwId");
	public static final MetafieldId HW_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("hwLifeCycleState");
	public static final MetafieldId HW_LOCATION = MetafieldIdFactory.valueOf("hwLocation");
	public static final MetafieldId HW_SCOPE = MetafieldIdFactory.valueOf("hwScope");

	/**
	 * JSONRES comes before JSP because O sorts before P in the third letter.
	 */
	public static final MetafieldId JSONRES_CONTENTS = MetafieldIdFactory.valueOf("jsonresContents");
	public static final MetafieldId JSONRES_GKEY = MetafieldIdFactory.valueOf("jsonresGkey");
	public static final MetafieldId JSONRES_IS_ACTIVE = MetafieldIdFactory.valueOf("jsonresIsActive");
	public static final MetafieldId JSONRES_NAME = MetafieldIdFactory.valueOf("jsonresName");
	public static final MetafieldId JSONRES_TYPE = MetafieldIdFactory.valueOf("jsonresType");
	public static final MetafieldId JSONRES_YARD = MetafieldIdFactory.valueOf("jsonresYard");

	/**
	 * The sort splits JSP_START_TIME from JSP_END_TIME, with END first and START near the end, so
	 * look related ids up by name rather than expecting them side by side.
	 */
	public static final MetafieldId JSP_END_TIME = MetafieldIdFactory.valueOf("jspEndTime");
	public static final MetafieldId JSP_JOB_EXECUTION_ORDER = MetafieldIdFactory.valueOf("jspJobExecutionOrder");
	public static final MetafieldId JSP_JOB_STEP_STATE = MetafieldIdFactory.valueOf("jspJobStepState");
	public static final MetafieldId JSP_RELATED_PROJECTION = MetafieldIdFactory.valueOf("jspRelatedProjection");
	public static final MetafieldId JSP_START_TIME = MetafieldIdFactory.valueOf("jspStartTime");
	public static final MetafieldId JSP_WORK_ASSIGNMENT = MetafieldIdFactory.valueOf("jspWorkAssignment");

	public static final MetafieldId LANE_ASSIGNMENT_PRIORITY = MetafieldIdFactory.valueOf("laneAssignmentPriority");
	public static final MetafieldId LANE_ASSIGNMENT_TIME = MetafieldIdFactory.valueOf("laneAssignmentTime");
	public static final MetafieldId LANE_CARRIER_VISIT = MetafieldIdFactory.valueOf("laneCarrierVisit");
	public static final MetafieldId LANE_CLEARANCE_DELAY_SECS = MetafieldIdFactory.valueOf("laneClearanceDelaySecs");
	public static final MetafieldId LANE_DESCRIPTION = MetafieldIdFactory.valueOf("laneDescription");
	public static final MetafieldId LANE_GKEY = MetafieldIdFactory.valueOf("laneGkey");
	public static final MetafieldId LANE_HAS_LOOP_DETECTOR = MetafieldIdFactory.valueOf("laneHasLoopDetector");
	public static final MetafieldId LANE_ID = MetafieldIdFactory.valueOf("laneId");
	public static final MetafieldId LANE_IN_LANE_TIME = MetafieldIdFactory.valueOf("laneInLaneTime");
	public static final MetafieldId LANE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("laneLifeCycleState");
	public static final MetafieldId LANE_PEDESTAL_ID = MetafieldIdFactory.valueOf("lanePedestalId");
	public static final MetafieldId LANE_STATUS = MetafieldIdFactory.valueOf("laneStatus");

	/**
	 * LOCKTYPE comes before LOCK_, and LOCKTYPE_DB_WAIT_SECS comes before LOCKTYPE_DESCRIPTION
	 * because B sorts before E.
	 */
	public static final MetafieldId LOCKTYPE_DB_WAIT_SECS = MetafieldIdFactory.valueOf("locktypeDbWaitSecs");
	public static final MetafieldId LOCKTYPE_DESCRIPTION = MetafieldIdFactory.valueOf("locktypeDescription");
	public static final MetafieldId LOCKTYPE_ID = MetafieldIdFactory.valueOf("locktypeId");
	public static final MetafieldId LOCKTYPE_IS_BUILT_IN = MetafieldIdFactory.valueOf("locktypeIsBuiltIn");
	public static final MetafieldId LOCKTYPE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("locktypeLifeCycleState");
	public static final MetafieldId LOCKTYPE_SCOPE = MetafieldIdFactory.valueOf("locktypeScope");
	public static final MetafieldId LOCKTYPE_UNIQUE_BY_SCOPE = MetafieldIdFactory.valueOf("locktypeUniqueByScope");

	/**
	 * LOCK_LOCK_TYPE splits the LOCKTYPE prefix into two words because the string "lockLockType"
	 * capitalizes Type. LOCK_UNIQUE_BY_SCOPE_GKEY echoes LOCKTYPE_UNIQUE_BY_SCOPE above.
	 */
	public static final MetafieldId LOCK_GKEY = MetafieldIdFactory.valueOf("lockGkey");
	public static final MetafieldId LOCK_LOCK_TYPE = MetafieldIdFactory.valueOf("lockLockType");
	public static final MetafieldId LOCK_QUALIFIER = MetafieldIdFactory.valueOf("lockQualifier");
	public static final MetafieldId LOCK_UNIQUE_BY_SCOPE_GKEY = MetafieldIdFactory.valueOf("lockUniqueByScopeGkey");

	/**
	 * The BIN and BIN_NAME pair, along with PKEY and YARD, recurs in STACKSTATUS.
	 */
	public static final MetafieldId MOVEKINDALLOWED_BIN = MetafieldIdFactory.valueOf("movekindallowedBin");
	public static final MetafieldId MOVEKINDALLOWED_BIN_NAME = MetafieldIdFactory.valueOf("movekindallowedBinName");
	public static final MetafieldId MOVEKINDALLOWED_MOVE_KINDS = MetafieldIdFactory.valueOf("movekindallowedMoveKinds");
	public static final MetafieldId MOVEKINDALLOWED_PKEY = MetafieldIdFactory.valueOf("movekindallowedPkey");
	public static final MetafieldId MOVEKINDALLOWED_YARD = MetafieldIdFactory.valueOf("movekindallowedYard");

	/**
	 * OPR_ENFORCE_SINGLE_EQ_USE sorts between BIZ_UNIT and GKEY. ID, LIFE_CYCLE_STATE and NAME
	 * follow as in CPX and FCY.
	 */
	public static final MetafieldId OPR_BIZ_UNIT = MetafieldIdFactory.valueOf("oprBizUnit");
	public static final MetafieldId OPR_ENFORCE_SINGLE_EQ_USE = MetafieldIdFactory.valueOf("oprEnforceSingleEqUse");
	public static final MetafieldId OPR_GKEY = MetafieldIdFactory.valueOf("oprGkey");
	public static final MetafieldId OPR_ID = MetafieldIdFactory.valueOf("oprId");
	public static final MetafieldId OPR_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("oprLifeCycleState");
	public static final MetafieldId OPR_NAME = MetafieldIdFactory.valueOf("oprName");

	/**
	 * PFAIL_ENTITY_GKEY and PFAIL_ENTITY_NAME stay together through their shared ENTITY_ word.
	 */
	public static final MetafieldId PFAIL_COMPLEX = MetafieldIdFactory.valueOf("pfailComplex");
	public static final MetafieldId PFAIL_ENTITY_GKEY = MetafieldIdFactory.valueOf("pfailEntityGkey");
	public static final MetafieldId PFAIL_ENTITY_NAME = MetafieldIdFactory.valueOf("pfailEntityName");
	public static final MetafieldId PFAIL_LAST_ATTEMPT = MetafieldIdFactory.valueOf("pfailLastAttempt");
	public static final MetafieldId PFAIL_REASON = MetafieldIdFactory.valueOf("pfailReason");
	public static final MetafieldId PFAIL_STATE_TABLE = MetafieldIdFactory.valueOf("pfailStateTable");

	/**
	 * PODRULE_ROUTING_POINT uses the same field words as FCY_ROUTING_POINT under a different
	 * prefix.
	 */
	public static final MetafieldId PODRULE_IS_RANGE_USED = MetafieldIdFactory.valueOf("podruleIsRangeUsed");
	public static final MetafieldId PODRULE_LINE = MetafieldIdFactory.valueOf("podruleLine");
	public static final MetafieldId PODRULE_ROUTING_POINT = MetafieldIdFactory.valueOf("podruleRoutingPoint");
	public static final MetafieldId PODRULE_SERIAL_RANGES = MetafieldIdFactory.valueOf("podruleSerialRanges");

	/**
	 * The five YARD_CRANE ids differ only in the trailing digit, which stays on CRANE as the
	 * strings end in Crane1 to Crane5. Digits 1 to 5 sort in numeric order, but a YARD_CRANE10
	 * would sort between YARD_CRANE1 and YARD_CRANE2, since 1 sorts before 2.
	 */
	public static final MetafieldId POINTOFWORK_CHE_ID = MetafieldIdFactory.valueOf("pointofworkCheId");
	public static final MetafieldId POINTOFWORK_DISPATCH_MODE_ENUM = MetafieldIdFactory.valueOf("pointofworkDispatchModeEnum");
	public static final MetafieldId POINTOFWORK_NAME = MetafieldIdFactory.valueOf("pointofworkName");
	public static final MetafieldId POINTOFWORK_OWNER_POOL = MetafieldIdFactory.valueOf("pointofworkOwnerPool");
	public static final MetafieldId POINTOFWORK_PKEY = MetafieldIdFactory.valueOf("pointofworkPkey");
	public static final MetafieldId POINTOFWORK_PUSH_RATE_STRATEGY_TYPE_ENUM = MetafieldIdFactory.valueOf("pointofworkPushRateStrategyTypeEnum");
	/**
	 * The QC_ ids sort together before POINTOFWORK_VESSEL_VISIT, and POINTOFWORK_QC_VESSEL_VISIT
	 * is a different id from it.
	 */
	public static final MetafieldId POINTOFWORK_QC_LAST_MOVE_TYPE_ENUM = MetafieldIdFactory.valueOf("pointofworkQcLastMoveTypeEnum");
	public static final MetafieldId POINTOFWORK_QC_VESSEL_VISIT = MetafieldIdFactory.valueOf("pointofworkQcVesselVisit");
	public static final MetafieldId POINTOFWORK_VESSEL_VISIT = MetafieldIdFactory.valueOf("pointofworkVesselVisit");
	public static final MetafieldId POINTOFWORK_YARD = MetafieldIdFactory.valueOf("pointofworkYard");
	public static final MetafieldId POINTOFWORK_YARD_CRANE1 = MetafieldIdFactory.valueOf("pointofworkYardCrane1");
	public static final MetafieldId POINTOFWORK_YARD_CRANE2 = MetafieldIdFactory.valueOf("pointofworkYardCrane2");
	public static final MetafieldId POINTOFWORK_YARD_CRANE3 = MetafieldIdFactory.valueOf("pointofworkYardCrane3");
	public static final MetafieldId POINTOFWORK_YARD_CRANE4 = MetafieldIdFactory.valueOf("pointofworkYardCrane4");
	public static final MetafieldId POINTOFWORK_YARD_CRANE5 = MetafieldIdFactory.valueOf("pointofworkYardCrane5");

	/**
	 * POOL comes after POINTOFWORK because O sorts after I. Its only id is POOL_PKEY.
	 */
	public static final MetafieldId POOL_PKEY = MetafieldIdFactory.valueOf("poolPkey");

	/**
	 * PRPSRC_APPLIED_TO_PRIMARY_KEY spells out PRIMARY_KEY, unlike the PKEY names elsewhere,
	 * because its string does.
	 */
	public static final MetafieldId PRPSRC_APPLIED_TO_ENTITY = MetafieldIdFactory.valueOf("prpsrcAppliedToEntity");
	public static final MetafieldId PRPSRC_APPLIED_TO_PRIMARY_KEY = MetafieldIdFactory.valueOf("prpsrcAppliedToPrimaryKey");
	public static final MetafieldId PRPSRC_DATA_SOURCE = MetafieldIdFactory.valueOf("prpsrcDataSource");
	public static final MetafieldId PRPSRC_PROPERTY_GROUP = MetafieldIdFactory.valueOf("prpsrcPropertyGroup");
	public static final MetafieldId PRPSRC_TIMESTAMP = MetafieldIdFactory.valueOf("prpsrcTimestamp");
	public static final MetafieldId PRPSRC_USER_ID = MetafieldIdFactory.valueOf("prpsrcUserId");

	/**
	 * The single PRTL id sorts after PRPSRC because T sorts after P in the third letter.
	 */
	public static final MetafieldId PRTL_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("prtlLifeCycleState");

	public static final MetafieldId QUAY_FACILITY = MetafieldIdFactory.valueOf("quayFacility");
	public static final MetafieldId QUAY_ID = MetafieldIdFactory.valueOf("quayId");
	public static final MetafieldId QUAY_NAME = MetafieldIdFactory.valueOf("quayName");

	/**
	 * REF_ID1 to REF_ID3 keep the digit on ID, as their strings do, and sort in numeric order.
	 */
	public static final MetafieldId REF_COMPLEX = MetafieldIdFactory.valueOf("refComplex");
	public static final MetafieldId REF_GKEY = MetafieldIdFactory.valueOf("refGkey");
	public static final MetafieldId REF_ID1 = MetafieldIdFactory.valueOf("refId1");
	public static final MetafieldId REF_ID2 = MetafieldIdFactory.valueOf("refId2");
	public static final MetafieldId REF_ID3 = MetafieldIdFactory.valueOf("refId3");
	public static final MetafieldId REF_TYPE = MetafieldIdFactory.valueOf("refType");

	/**
	 * Four ids in name order: GKEY, OPERATOR, PRIV_ID and ROLE.
	 */
	public static final MetafieldId ROPRV_GKEY = MetafieldIdFactory.valueOf("roprvGkey");
	public static final MetafieldId ROPRV_OPERATOR = MetafieldIdFactory.valueOf("roprvOperator");
	public static final MetafieldId ROPRV_PRIV_ID = MetafieldIdFactory.valueOf("roprvPrivId");
	public static final MetafieldId ROPRV_ROLE = MetafieldIdFactory.valueOf("roprvRole");

	/**
	 * SEQ_MAXIMUM_DIGITS and SEQ_NEXT_VALUE fall between SEQ_ID and SEQ_TOPOLOGY_GKEY by name
	 * order.
	 */
	public static final MetafieldId SEQ_GKEY = MetafieldIdFactory.valueOf("seqGkey");
	public static final MetafieldId SEQ_ID = MetafieldIdFactory.valueOf("seqId");
	public static final MetafieldId SEQ_MAXIMUM_DIGITS = MetafieldIdFactory.valueOf("seqMaximumDigits");
	public static final MetafieldId SEQ_NEXT_VALUE = MetafieldIdFactory.valueOf("seqNextValue");
	public static final MetafieldId SEQ_TOPOLOGY_GKEY = MetafieldIdFactory.valueOf("seqTopologyGkey");

	/**
	 * STACKSTATUS_STATUS_CHARS repeats STATUS because the string "stackstatusStatusChars"
	 * capitalizes it after the prefix.
	 */
	public static final MetafieldId STACKSTATUS_BIN = MetafieldIdFactory.valueOf("stackstatusBin");
	public static final MetafieldId STACKSTATUS_BIN_NAME = MetafieldIdFactory.valueOf("stackstatusBinName");
	public static final MetafieldId STACKSTATUS_PKEY = MetafieldIdFactory.valueOf("stackstatusPkey");
	public static final MetafieldId STACKSTATUS_STATUS_CHARS = MetafieldIdFactory.valueOf("stackstatusStatusChars");
	public static final MetafieldId STACKSTATUS_YARD = MetafieldIdFactory.valueOf("stackstatusYard");

	/**
	 * The five UPREF_LAST_ ids come before UPREF_USER_ID, sorted COMPLEX, FACILITY, LOGIN_TIME,
	 * OPERATOR, YARD.
	 */
	public static final MetafieldId UPREF_LAST_COMPLEX = MetafieldIdFactory.valueOf("uprefLastComplex");
	public static final MetafieldId UPREF_LAST_FACILITY = MetafieldIdFactory.valueOf("uprefLastFacility");
	public static final MetafieldId UPREF_LAST_LOGIN_TIME = MetafieldIdFactory.valueOf("uprefLastLoginTime");
	public static final MetafieldId UPREF_LAST_OPERATOR = MetafieldIdFactory.valueOf("uprefLastOperator");
	public static final MetafieldId UPREF_LAST_YARD = MetafieldIdFactory.valueOf("uprefLastYard");
	public static final MetafieldId UPREF_USER_ID = MetafieldIdFactory.valueOf("uprefUserId");

	/**
	 * WORKASSIGNMENT comes before WORKSHIFT because A sorts before S. ECALARM_WORK_ASSIGNMENT_GKEY
	 * and ECEVENT_WORK_ASSIGNMENT_GKEY use the same letters split into two words.
	 */
	public static final MetafieldId WORKASSIGNMENT_CHE = MetafieldIdFactory.valueOf("workassignmentChe");
	public static final MetafieldId WORKASSIGNMENT_GKEY = MetafieldIdFactory.valueOf("workassignmentGkey");
	public static final MetafieldId WORKASSIGNMENT_PKEY = MetafieldIdFactory.valueOf("workassignmentPkey");
	public static final MetafieldId WORKASSIGNMENT_STATUS_ENUM = MetafieldIdFactory.valueOf("workassignmentStatusEnum");
	public static final MetafieldId WORKASSIGNMENT_YARD = MetafieldIdFactory.valueOf("workassignmentYard");

	/**
	 * The sort scatters the production ids: DUAL_PRODUCTION, PRODUCTION, QUAD_PRODUCTION,
	 * TANDEM_PRODUCTION and TWIN_PRODUCTION each land where their first word places them.
	 */
	public static final MetafieldId WORKSHIFT_BERTH_LOCATION = MetafieldIdFactory.valueOf("workshiftBerthLocation");
	public static final MetafieldId WORKSHIFT_CLERK1 = MetafieldIdFactory.valueOf("workshiftClerk1");
	public static final MetafieldId WORKSHIFT_CRANE_OPERATOR = MetafieldIdFactory.valueOf("workshiftCraneOperator");
	public static final MetafieldId WORKSHIFT_DUAL_PRODUCTION = MetafieldIdFactory.valueOf("workshiftDualProduction");
	public static final MetafieldId WORKSHIFT_DURATION = MetafieldIdFactory.valueOf("workshiftDuration");
	public static final MetafieldId WORKSHIFT_GKEY = MetafieldIdFactory.valueOf("workshiftGkey");
	public static final MetafieldId WORKSHIFT_NEXT_SHIFT = MetafieldIdFactory.valueOf("workshiftNextShift");
	public static final MetafieldId WORKSHIFT_OWNER_POW = MetafieldIdFactory.valueOf("workshiftOwnerPow");
	public static final MetafieldId WORKSHIFT_PKEY = MetafieldIdFactory.valueOf("workshiftPkey");
	public static final MetafieldId WORKSHIFT_PRODUCTION = MetafieldIdFactory.valueOf("workshiftProduction");
	public static final MetafieldId WORKSHIFT_QUAD_PRODUCTION = MetafieldIdFactory.valueOf("workshiftQuadProduction");
	/**
	 * WORKSHIFT_SHIFT_FORKS comes before WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM because S sorts
	 * before the underscore, and the RTG pair below follows the same rule.
	 */
	public static final MetafieldId WORKSHIFT_SHIFT_FORKS = MetafieldIdFactory.valueOf("workshiftShiftForks");
	public static final MetafieldId WORKSHIFT_SHIFT_FORK_ASSIGNMENT_ENUM = MetafieldIdFactory.valueOf("workshiftShiftForkAssignmentEnum");
	public static final MetafieldId WORKSHIFT_SHIFT_NAME = MetafieldIdFactory.valueOf("workshiftShiftName");
	/**
	 * Each of the capitals R, T and G starts a segment, so "workshiftShiftRTGs" gives SHIFT_R_T_GS
	 * and "workshiftShiftRTGAssignmentEnum" gives SHIFT_R_T_G_ASSIGNMENT_ENUM.
	 */
	public static final MetafieldId WORKSHIFT_SHIFT_R_T_GS = MetafieldIdFactory.valueOf("workshiftShiftRTGs");
	public static final MetafieldId WORKSHIFT_SHIFT_R_T_G_ASSIGNMENT_ENUM = MetafieldIdFactory.valueOf("workshiftShiftRTGAssignmentEnum");
	public static final MetafieldId WORKSHIFT_START_TIME = MetafieldIdFactory.valueOf("workshiftStartTime");
	public static final MetafieldId WORKSHIFT_TANDEM_PRODUCTION = MetafieldIdFactory.valueOf("workshiftTandemProduction");
	public static final MetafieldId WORKSHIFT_TWIN_PRODUCTION = MetafieldIdFactory.valueOf("workshiftTwinProduction");
	public static final MetafieldId WORKSHIFT_VISIT = MetafieldIdFactory.valueOf("workshiftVisit");
	public static final MetafieldId WORKSHIFT_WORK_STATE_ENUM = MetafieldIdFactory.valueOf("workshiftWorkStateEnum");
	public static final MetafieldId WORKSHIFT_YARD = MetafieldIdFactory.valueOf("workshiftYard");

	/**
	 * REQUEST comes before REQUEST_TIME, and RESPONSE before RESPONSE_TIME, because each is a
	 * prefix of the longer name. SCOPE_ID comes before SERVICE_ID because C sorts before E.
	 */
	public static final MetafieldId WSLOG_CALL_TYPE_ID = MetafieldIdFactory.valueOf("wslogCallTypeId");
	public static final MetafieldId WSLOG_IS_OUTBOUND = MetafieldIdFactory.valueOf("wslogIsOutbound");
	public static final MetafieldId WSLOG_MESSAGE_ID = MetafieldIdFactory.valueOf("wslogMessageId");
	public static final MetafieldId WSLOG_REQUEST = MetafieldIdFactory.valueOf("wslogRequest");
	public static final MetafieldId WSLOG_REQUEST_TIME = MetafieldIdFactory.valueOf("wslogRequestTime");
	public static final MetafieldId WSLOG_RESPONSE = MetafieldIdFactory.valueOf("wslogResponse");
	public static final MetafieldId WSLOG_RESPONSE_TIME = MetafieldIdFactory.valueOf("wslogResponseTime");
	public static final MetafieldId WSLOG_SCOPE_ID = MetafieldIdFactory.valueOf("wslogScopeId");
	public static final MetafieldId WSLOG_SERVICE_ID = MetafieldIdFactory.valueOf("wslogServiceId");
	public static final MetafieldId WSLOG_STATUS_ID = MetafieldIdFactory.valueOf("wslogStatusId");
	/**
	 * Every capital in "wslogYYYYMMDD" starts its own segment, so the name becomes Y_Y_Y_Y_M_M_D_D
	 * rather than grouping the letters.
	 */
	public static final MetafieldId WSLOG_Y_Y_Y_Y_M_M_D_D = MetafieldIdFactory.valueOf("wslogYYYYMMDD");

	/**
	 * XCHAREA comes before XCHLN because A sorts before L. The two LANE_ ids fall between ID and
	 * LIFE_CYCLE_STATE because A sorts before I.
	 */
	public static final MetafieldId XCHAREA_BUFFER_SIZE = MetafieldIdFactory.valueOf("xchareaBufferSize");
	public static final MetafieldId XCHAREA_GKEY = MetafieldIdFactory.valueOf("xchareaGkey");
	public static final MetafieldId XCHAREA_ID = MetafieldIdFactory.valueOf("xchareaId");
	public static final MetafieldId XCHAREA_LANE_ASSIGNMENT_TOLERANCE = MetafieldIdFactory.valueOf("xchareaLaneAssignmentTolerance");
	public static final MetafieldId XCHAREA_LANE_BUFFER_SIZE = MetafieldIdFactory.valueOf("xchareaLaneBufferSize");
	public static final MetafieldId XCHAREA_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("xchareaLifeCycleState");
	public static final MetafieldId XCHAREA_MAX_TRUCK_LENGTH = MetafieldIdFactory.valueOf("xchareaMaxTruckLength");
	public static final MetafieldId XCHAREA_TRUCK_FLOW_SEQ_NBR = MetafieldIdFactory.valueOf("xchareaTruckFlowSeqNbr");
	public static final MetafieldId XCHAREA_YARD = MetafieldIdFactory.valueOf("xchareaYard");

	/**
	 * The single XCHLN id ends in the XCHAREA prefix.
	 */
	public static final MetafieldId XCHLN_XCHAREA = MetafieldIdFactory.valueOf("xchlnXcharea");

	/**
	 * Sorts after XCHLN because P comes after C in the second letter.
	 */
	public static final MetafieldId XPE_CHE_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("xpeCheLifeCycleState");

	/**
	 * YBS, YBY and YRD close the interface in that order, because S sorts before Y and B before R.
	 */
	public static final MetafieldId YBS_BLOCK_ID = MetafieldIdFactory.valueOf("ybsBlockId");
	public static final MetafieldId YBS_YARD = MetafieldIdFactory.valueOf("ybsYard");

	/**
	 * YBY_YRD_SUPL carries the YRD prefix among its field words.
	 */
	public static final MetafieldId YBY_YARD = MetafieldIdFactory.valueOf("ybyYard");
	public static final MetafieldId YBY_YRD_SUPL = MetafieldIdFactory.valueOf("ybyYrdSupl");

	/**
	 * Eight ids close the interface, and a prefix sorting after YRD would go below this group.
	 */
	public static final MetafieldId YRD_COMPILED_YARD = MetafieldIdFactory.valueOf("yrdCompiledYard");
	public static final MetafieldId YRD_FACILITY = MetafieldIdFactory.valueOf("yrdFacility");
	public static final MetafieldId YRD_GKEY = MetafieldIdFactory.valueOf("yrdGkey");
	public static final MetafieldId YRD_ID = MetafieldIdFactory.valueOf("yrdId");
	public static final MetafieldId YRD_LIFE_CYCLE_STATE = MetafieldIdFactory.valueOf("yrdLifeCycleState");
	public static final MetafieldId YRD_NAME = MetafieldIdFactory.valueOf("yrdName");
	/**
	 * YRD_SPARCS_SETTINGS and YRD_XPS_IMPORT_STATE come last by name. XPS is also the name of a
	 * group of settings in ArgoConfig.
	 */
	public static final MetafieldId YRD_SPARCS_SETTINGS = MetafieldIdFactory.valueOf("yrdSparcsSettings");
	public static final MetafieldId YRD_XPS_IMPORT_STATE = MetafieldIdFactory.valueOf("yrdXpsImportState");
}
