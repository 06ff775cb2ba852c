/*
 * Holds a flat set of public static final UserAction fields that callers read directly; the class
 * has no methods and keeps no other state. Each field is assigned once, in declaration order,
 * during class initialization, so the first read of any one constant triggers UserAction.valueOf
 * for all of them. The fields are sorted by name, with names grouped by prefix such as ARG_, EDI_,
 * INV_, MENSA_, OPEN_LIVE_, ROD_ and VSL_. A new constant belongs at its sorted place, with the
 * same string passed to valueOf as its field name.
 */
package com.talbero.argo.presentation.util;

import com.talbero.framework.presentation.util.UserAction;

/**
 * Argo UserAction constants. Each field passes its own name as the string to UserAction.valueOf, so
 * keep the two identical when adding or renaming a constant.
 */
public abstract class ArgoUserActions {

	/**
	 * Being private, this constructor cannot be called from outside the class. Together with the
	 * abstract modifier, that means no outside code can create an instance or declare a subclass,
	 * because a subclass constructor would have to call it. The constants are therefore reachable
	 * only through static access such as ArgoUserActions.EDI_LOAD.
	 */
	private ArgoUserActions() {
		//This is a constants-only class, disallow creation
	}

	/**
	 * User Action
	 */
	final public static UserAction ARG_ADD_PERMISSION = UserAction.valueOf("ARG_ADD_PERMISSION");

	/**
	 * User Action
	 */
	final public static UserAction ARG_ADD_ROLE_CONSTRAINT_TO_PRIVILEGE = UserAction.valueOf("ARG_ADD_ROLE_CONSTRAINT_TO_PRIVILEGE");

	/**
	 * User Action
	 */
	final public static UserAction ARG_BULK_CTR_UPDATE1 = UserAction.valueOf("ARG_BULK_CTR_UPDATE1");

	/**
	 * User Action
	 */
	final public static UserAction ARG_BULK_CTR_UPDATE2 = UserAction.valueOf("ARG_BULK_CTR_UPDATE2");

	/**
	 * User Action
	 */
	final public static UserAction ARG_BULK_EQTYPE_UPDATE1 = UserAction.valueOf("ARG_BULK_EQTYPE_UPDATE1");

	/**
	 * User Action
	 */
	final public static UserAction ARG_BULK_EQTYPE_UPDATE2 = UserAction.valueOf("ARG_BULK_EQTYPE_UPDATE2");

	/**
	 * User Action
	 */
	final public static UserAction ARG_CANCEL_PERMISSION = UserAction.valueOf("ARG_CANCEL_PERMISSION");

	/**
	 * User Action
	 */
	final public static UserAction ARG_CONFIG_REPORTABLE_ENTITY_PUBLISH = UserAction.valueOf("ARG_CONFIG_REPORTABLE_ENTITY_PUBLISH");

	/**
	 * User Action
	 */
	final public static UserAction ARG_COPY_REFERENCE_SET = UserAction.valueOf("ARG_COPY_REFERENCE_SET");

	/**
	 * User Action
	 */
	final public static UserAction ARG_CREATE_REPORT = UserAction.valueOf("ARG_CREATE_REPORT");

	/**
	 * User Action
	 */
	final public static UserAction ARG_DUPLICATE_REPORT_DEFINITION = UserAction.valueOf("ARG_DUPLICATE_REPORT_DEFINITION");

	/**
	 * User Action
	 */
	final public static UserAction ARG_EXECUTE_JOB_ONCE = UserAction.valueOf("ARG_EXECUTE_JOB_ONCE");

	/**
	 * User Action
	 */
	final public static UserAction ARG_EXPORT_SNX = UserAction.valueOf("ARG_EXPORT_SNX");

	/**
	 * User Action
	 */
	final public static UserAction ARG_EXPORT_WS_LOGS = UserAction.valueOf("ARG_EXPORT_WS_LOGS");

	/**
	 * User Action
	 */
	final public static UserAction ARG_HALT_QUARTZ_JOB = UserAction.valueOf("ARG_HALT_QUARTZ_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_IMPORT_SNX = UserAction.valueOf("ARG_IMPORT_SNX");

	/**
	 * User Action
	 */
	final public static UserAction ARG_INITIALIZE_ACTION = UserAction.valueOf("ARG_INITIALIZE_ACTION");

	/**
	 * User Action
	 */
	final public static UserAction ARG_LAUNCH_BENTO_SERVER_JOB = UserAction.valueOf("ARG_LAUNCH_BENTO_SERVER_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_LAUNCH_PURGE_JOB = UserAction.valueOf("ARG_LAUNCH_PURGE_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_PURGE = UserAction.valueOf("ARG_PURGE");

	/**
	 * User Action
	 */
	final public static UserAction ARG_RELEASE_HOLD = UserAction.valueOf("ARG_RELEASE_HOLD");

	/**
	 * User Action
	 */
	final public static UserAction ARG_REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGE = UserAction.valueOf("ARG_REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGE");

	/**
	 * User Action
	 */
	final public static UserAction ARG_REPORT_ANALYZE = UserAction.valueOf("ARG_REPORT_ANALYZE");

	/**
	 * User Action
	 */
	final public static UserAction ARG_SCHEDULE_JOB = UserAction.valueOf("ARG_SCHEDULE_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_SHOW_EVENT_DETAILS = UserAction.valueOf("ARG_SHOW_EVENT_DETAILS");

	/**
	 * User Action
	 */
	final public static UserAction ARG_SHOW_IMPEDIMENT_DETAILS = UserAction.valueOf("ARG_SHOW_IMPEDIMENT_DETAILS");

	/**
	 * User Action
	 */
	final public static UserAction ARG_TRANFER_ZONE_SLOT_FINDER_JOB = UserAction.valueOf("ARG_TRANFER_ZONE_SLOT_FINDER_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_UNSCHEDULE_JOB = UserAction.valueOf("ARG_UNSCHEDULE_JOB");

	/**
	 * User Action
	 */
	final public static UserAction ARG_UPDATE_PUSH_RATE_STRATEGY = UserAction.valueOf("ARG_UPDATE_PUSH_RATE_STRATEGY");

	/**
	 * User Action
	 */
	final public static UserAction ARG_USER_PURGE = UserAction.valueOf("ARG_USER_PURGE");

	/**
	 * User Action
	 */
	final public static UserAction BULK_UPDATE_CHASSIS_OWNERSHIP = UserAction.valueOf("BULK_UPDATE_CHASSIS_OWNERSHIP");

	/**
	 * User Action
	 */
	final public static UserAction BULK_UPDATE_CHASSIS_PROPERTIES = UserAction.valueOf("BULK_UPDATE_CHASSIS_PROPERTIES");

	/**
	 * User Action
	 */
	final public static UserAction CHE_GPS_POSITIONS = UserAction.valueOf("CHE_GPS_POSITIONS");

	/**
	 * User Action
	 */
	final public static UserAction EDI_BROWSE = UserAction.valueOf("EDI_BROWSE");

	/**
	 * User Action
	 */
	final public static UserAction EDI_CANCEL_BATCH = UserAction.valueOf("EDI_CANCEL_BATCH");

	/**
	 * User Action
	 */
	final public static UserAction EDI_CONFIG_EXPORT_SNX = UserAction.valueOf("EDI_CONFIG_EXPORT_SNX");

	/**
	 * User Action
	 */
	final public static UserAction EDI_ENABLE_BATCH_LINK = UserAction.valueOf("EDI_ENABLE_BATCH_LINK");

	/**
	 * User Action
	 */
	final public static UserAction EDI_ERROR_INSPECT_BATCH = UserAction.valueOf("EDI_ERROR_INSPECT_BATCH");

	/**
	 * User Action
	 */
	final public static UserAction EDI_EXPORT_SEGMENTS = UserAction.valueOf("EDI_EXPORT_SEGMENTS");

	/**
	 * User Action
	 */
	final public static UserAction EDI_EXTRACT = UserAction.valueOf("EDI_EXTRACT");

	/**
	 * User Action
	 */
	final public static UserAction EDI_INSPECTOR_EDIBATCH = UserAction.valueOf("EDI_INSPECTOR_EDIBATCH");

	/**
	 * User Action
	 */
	final public static UserAction EDI_INSPECTOR_EDIINTERCHANGE = UserAction.valueOf("EDI_INSPECTOR_EDIINTERCHANGE");

	/**
	 * User Action
	 */
	final public static UserAction EDI_LOAD = UserAction.valueOf("EDI_LOAD");

	/**
	 * User Action
	 */
	final public static UserAction EDI_POST = UserAction.valueOf("EDI_POST");

	/**
	 * User Action
	 */
	final public static UserAction EDI_POST_ERROR = UserAction.valueOf("EDI_POST_ERROR");

	/**
	 * User Action
	 */
	final public static UserAction EDI_REMAP = UserAction.valueOf("EDI_REMAP");

	/**
	 * User Action
	 */
	final public static UserAction EDI_REPOST = UserAction.valueOf("EDI_REPOST");

	/**
	 * User Action
	 */
	final public static UserAction EDI_SHOW_BATCH = UserAction.valueOf("EDI_SHOW_BATCH");

	/**
	 * User Action
	 */
	final public static UserAction EDI_TRANSACTION_INSPECT_BATCH = UserAction.valueOf("EDI_TRANSACTION_INSPECT_BATCH");

	/**
	 * User Action
	 */
	final public static UserAction EDI_UPDATE_BATCH_NOTES = UserAction.valueOf("EDI_UPDATE_BATCH_NOTES");

	/**
	 * User Action
	 */
	final public static UserAction EDI_UPDATE_CARRIER_VISIT = UserAction.valueOf("EDI_UPDATE_CARRIER_VISIT");

	/**
	 * User Action
	 */
	final public static UserAction EMBED_APP_BROWSE = UserAction.valueOf("EMBED_APP_BROWSE");

	/**
	 * User Action
	 */
	final public static UserAction INV_ATTACH_ACCESSORY = UserAction.valueOf("INV_ATTACH_ACCESSORY");

	/**
	 * User Action
	 */
	final public static UserAction INV_BILLING_EVENT_SCHEDULER = UserAction.valueOf("INV_BILLING_EVENT_SCHEDULER");

	/**
	 * User Action
	 */
	final public static UserAction INV_CANCEL_UNIT_EVENT = UserAction.valueOf("INV_CANCEL_UNIT_EVENT");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT_CARGO = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT_CARGO");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT_FLEX_FIELD = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT_FLEX_FIELD");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT_IBOB = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT_IBOB");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT_INTENDED_IBOB");

	/**
	 * User Action
	 */
	final public static UserAction INV_CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD = UserAction.valueOf("INV_CORRECT_CHG_UNIT_EVENT_STRING_FLEX_FIELD");

	/**
	 * User Action
	 */
	final public static UserAction INV_LAUNCH_UNIT_REFRESHER = UserAction.valueOf("INV_LAUNCH_UNIT_REFRESHER");

	/**
	 * User Action
	 */
	final public static UserAction INV_LAUNCH_WI_UPDATE_ESTIMATED_MOVE_TIME = UserAction.valueOf("INV_LAUNCH_WI_UPDATE_ESTIMATED_MOVE_TIME");

	/**
	 * User Action
	 */
	final public static UserAction INV_MY_LIST_ADD_SELECTED = UserAction.valueOf("INV_MY_LIST_ADD_SELECTED");

	/**
	 * User Action
	 */
	final public static UserAction INV_POOL_PURGE = UserAction.valueOf("INV_POOL_PURGE");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_CHE_STATISTICS_JOB = UserAction.valueOf("MENSA_LAUNCH_CHE_STATISTICS_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_REFRESH_DASHBOARD_JOB = UserAction.valueOf("MENSA_LAUNCH_REFRESH_DASHBOARD_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_SECONDARY_STATISTICS_JOB = UserAction.valueOf("MENSA_LAUNCH_SECONDARY_STATISTICS_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_VSL_STATISTICS_JOB = UserAction.valueOf("MENSA_LAUNCH_VSL_STATISTICS_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_XPS_DATA_HARVESTER_JOB = UserAction.valueOf("MENSA_LAUNCH_XPS_DATA_HARVESTER_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MENSA_LAUNCH_YARD_BLOCK_STATISTICS_JOB = UserAction.valueOf("MENSA_LAUNCH_YARD_BLOCK_STATISTICS_JOB");

	/**
	 * User Action
	 */
	final public static UserAction MOVE_DOWN_IN_PORT_ROTATION = UserAction.valueOf("MOVE_DOWN_IN_PORT_ROTATION");

	/**
	 * User Action
	 */
	final public static UserAction MOVE_UP_IN_PORT_ROTATION = UserAction.valueOf("MOVE_UP_IN_PORT_ROTATION");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_ALLOCATION_GROUPS = UserAction.valueOf("OPEN_LIVE_ALLOCATION_GROUPS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_ALLOCATION_RANGES = UserAction.valueOf("OPEN_LIVE_ALLOCATION_RANGES");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_CHES = UserAction.valueOf("OPEN_LIVE_CHES");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_CHE_ZONES = UserAction.valueOf("OPEN_LIVE_CHE_ZONES");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_CRANE_SLOT_OCCUPANTS = UserAction.valueOf("OPEN_LIVE_CRANE_SLOT_OCCUPANTS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_EC_EVENTS = UserAction.valueOf("OPEN_LIVE_EC_EVENTS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_LANE_CHANGE_PLANS = UserAction.valueOf("OPEN_LIVE_LANE_CHANGE_PLANS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_POWS = UserAction.valueOf("OPEN_LIVE_POWS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_UFV_ALLOCATION_GROUPS = UserAction.valueOf("OPEN_LIVE_UFV_ALLOCATION_GROUPS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_UNITS = UserAction.valueOf("OPEN_LIVE_UNITS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_WORK_ASSIGNMENTS = UserAction.valueOf("OPEN_LIVE_WORK_ASSIGNMENTS");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_WORK_QUEUES = UserAction.valueOf("OPEN_LIVE_WORK_QUEUES");

	/**
	 * User Action
	 */
	final public static UserAction OPEN_LIVE_WORK_SHIFTS = UserAction.valueOf("OPEN_LIVE_WORK_SHIFTS");

	/**
	 * User Action
	 */
	final public static UserAction OPERATOR_EXPORT_SNX = UserAction.valueOf("OPERATOR_EXPORT_SNX");

	/**
	 * User Action
	 */
	final public static UserAction RESOLVE_ECALARM = UserAction.valueOf("RESOLVE_ECALARM");

	/**
	 * User Action
	 */
	final public static UserAction ROD_BILLING_EVENT_SCHEDULER = UserAction.valueOf("ROD_BILLING_EVENT_SCHEDULER");

	/**
	 * User Action
	 */
	final public static UserAction ROD_CANCEL_APPOINTMENT_EVENT = UserAction.valueOf("ROD_CANCEL_APPOINTMENT_EVENT");

	/**
	 * User Action
	 */
	final public static UserAction ROD_CORRECT_APPOINTMENT_EVENT_ATTRIBUTES = UserAction.valueOf("ROD_CORRECT_APPOINTMENT_EVENT_ATTRIBUTES");

	/**
	 * User Action
	 */
	final public static UserAction ROD_CORRECT_APPOINTMENT_EVENT_FLEX_FIELD = UserAction.valueOf("ROD_CORRECT_APPOINTMENT_EVENT_FLEX_FIELD");

	/**
	 * User Action
	 */
	final public static UserAction ROD_CORRECT_UNIT_EVENT_ATTRIBUTES = UserAction.valueOf("ROD_CORRECT_UNIT_EVENT_ATTRIBUTES");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_AUTO_CANCELED_NOT_REUSED_APPOINTMENT = UserAction.valueOf("ROD_LAUNCH_AUTO_CANCELED_NOT_REUSED_APPOINTMENT");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_AUTO_CLOSE_TRUCK_VISIT = UserAction.valueOf("ROD_LAUNCH_AUTO_CLOSE_TRUCK_VISIT");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_AUTO_EXPIRE_APPOINTMENT = UserAction.valueOf("ROD_LAUNCH_AUTO_EXPIRE_APPOINTMENT");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_AUTO_LATE_APPOINTMENT = UserAction.valueOf("ROD_LAUNCH_AUTO_LATE_APPOINTMENT");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_STRADDLE_LANE_ASSIGNER = UserAction.valueOf("ROD_LAUNCH_STRADDLE_LANE_ASSIGNER");

	/**
	 * User Action
	 */
	final public static UserAction ROD_LAUNCH_TRUCK_VISIT_TIMING_CHECK = UserAction.valueOf("ROD_LAUNCH_TRUCK_VISIT_TIMING_CHECK");

	/**
	 * User Action
	 */
	final public static UserAction VSL_BILLING_EVENT_SCHEDULER = UserAction.valueOf("VSL_BILLING_EVENT_SCHEDULER");

	/**
	 * User Action
	 */
	final public static UserAction VSL_CANCEL_MARINE_EVENT = UserAction.valueOf("VSL_CANCEL_MARINE_EVENT");

	/**
	 * User Action
	 */
	final public static UserAction VSL_CORRECT_CHG_MARINE_EVENT = UserAction.valueOf("VSL_CORRECT_CHG_MARINE_EVENT");

	/**
	 * User Action
	 */
	final public static UserAction VSL_CORRECT_CHG_MARINE_EVENT_DATES = UserAction.valueOf("VSL_CORRECT_CHG_MARINE_EVENT_DATES");

	/**
	 * User Action
	 */
	final public static UserAction VSL_CORRECT_CHG_MARINE_EVENT_FLEX_FIELD = UserAction.valueOf("VSL_CORRECT_CHG_MARINE_EVENT_FLEX_FIELD");
}
