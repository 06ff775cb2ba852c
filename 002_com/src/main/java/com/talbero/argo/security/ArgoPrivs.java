/*
 * Declares a fixed catalogue of privilege constants: each public static final IPrivilege field is
 * set, during class initialization, to the result of PrivilegeFactory.valueOf called with a string
 * spelled exactly like the field's own name. The class has no instances and no methods, so other
 * code reads the fields directly, for example ArgoPrivs.EQUIPMENT_VIEW. Each value comes from a
 * method call, so none of the fields is a compile-time constant. Callers therefore read them at
 * run time, and the first access to any field runs every valueOf call in this class, top to
 * bottom.
 */
package com.talbero.argo.security;

import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.PrivilegeFactory;

/**
 * Defines explicit priviledges that's make the security simple and clear.
 */
public class ArgoPrivs {
	/**
	 * Private, and the only constructor, so the class can be neither instantiated nor subclassed
	 * from outside. Nothing inside the class calls it; everything the class offers is in its
	 * static fields.
	 */
	private ArgoPrivs() {
	}

	/**
	 * Initialized first, because the JVM assigns static fields in the order they appear, so this
	 * valueOf call runs before all the others. Class initialization runs under the JVM's
	 * initialization lock, so any thread that reads a field sees every field already assigned. If
	 * any valueOf call throws, initialization fails with ExceptionInInitializerError. Later uses
	 * of the class then throw NoClassDefFoundError, so one failing entry makes every constant here
	 * unusable.
	 */
	public static final IPrivilege DEFAULT_ACTIONS = PrivilegeFactory.valueOf("DEFAULT_ACTIONS");
	/**
	 * Writing final static instead of static final changes nothing, since Java accepts modifiers
	 * in either order; both forms are mixed throughout the class with identical effect.
	 */
	public final static IPrivilege EDI_BATCH_PROCESS_VIEW = PrivilegeFactory.valueOf("EDI_BATCH_PROCESS_VIEW");
	public final static IPrivilege EDI_BATCH_TRANSACTIONS_VIEW = PrivilegeFactory.valueOf("EDI_BATCH_TRANSACTIONS_VIEW");
	public final static IPrivilege EDI_TRANSACTIONS_VIEW = PrivilegeFactory.valueOf("EDI_TRANSACTIONS_VIEW");
	public final static IPrivilege EDI_ENABLE_BATCH_LINK = PrivilegeFactory.valueOf("EDI_ENABLE_BATCH_LINK");

	/**
	 * Names that begin with DENY are built exactly like the rest: the same type and the same
	 * valueOf call, with no separate handling. Any different meaning for them must come from the
	 * code that checks them, not from this class.
	 */
	public static final IPrivilege DENY_HELP = PrivilegeFactory.valueOf("DENY_HELP");
	public static final IPrivilege DENY_INFO = PrivilegeFactory.valueOf("DENY_INFO");

	/**
	 * A separate value from the VESSEL_SCHEDULE_* group declared further down. This class declares
	 * no relation between them, so one cannot stand in for the other here.
	 */
	public static final IPrivilege MANAGE_VESSEL_SCHEDULES = PrivilegeFactory.valueOf("MANAGE_VESSEL_SCHEDULES");
	public static final IPrivilege MANAGE_TRAIN_SCHEDULES = PrivilegeFactory.valueOf("MANAGE_TRAIN_SCHEDULES");

	public static final IPrivilege DOWNLOAD_EVENT_NODE_LOGS = PrivilegeFactory.valueOf("DOWNLOAD_EVENT_NODE_LOGS");


	/**
	 * Groups like this one give one value per action. Nothing in this class ties the members
	 * together, so EQUIPMENT_EDIT carries no link to EQUIPMENT_VIEW here. Where each member sits
	 * in the group affects only the order of initialization.
	 */
	public final static IPrivilege EQUIPMENT_VIEW = PrivilegeFactory.valueOf("EQUIPMENT_VIEW");
	public final static IPrivilege EQUIPMENT_EDIT = PrivilegeFactory.valueOf("EQUIPMENT_EDIT");
	/**
	 * The PIN_* values sit in the middle of the EQUIPMENT_* group. Position in the source changes
	 * only when each valueOf call runs, not what it returns, so interleaving subjects is harmless.
	 */
	public final static IPrivilege PIN_EDIT = PrivilegeFactory.valueOf("PIN_EDIT");
	public final static IPrivilege PIN_VIEW = PrivilegeFactory.valueOf("PIN_VIEW");
	public final static IPrivilege PIN_CHECK_ASSIGNED = PrivilegeFactory.valueOf("PIN_CHECK_ASSIGNED");
	public final static IPrivilege EQUIPMENT_BULK_UPDATE = PrivilegeFactory.valueOf("EQUIPMENT_BULK_UPDATE");
	public final static IPrivilege EQUIPMENT_DELETE = PrivilegeFactory.valueOf("EQUIPMENT_DELETE");
	public final static IPrivilege EQUIPMENT_ADD = PrivilegeFactory.valueOf("EQUIPMENT_ADD");

	public final static IPrivilege EQUIPMENT_TYPE_EQUIVALENTS_VIEW = PrivilegeFactory.valueOf("EQUIPMENT_TYPE_EQUIVALENTS_VIEW");
	public final static IPrivilege EQUIPMENT_TYPE_EQUIVALENTS_ADD = PrivilegeFactory.valueOf("EQUIPMENT_TYPE_EQUIVALENTS_ADD");
	public final static IPrivilege EQUIPMENT_TYPE_EQUIVALENTS_EDIT = PrivilegeFactory.valueOf("EQUIPMENT_TYPE_EQUIVALENTS_EDIT");
	public final static IPrivilege EQUIPMENT_TYPE_EQUIVALENTS_DELETE = PrivilegeFactory.valueOf("EQUIPMENT_TYPE_EQUIVALENTS_DELETE");

	public final static IPrivilege EQUIPMENT_REFERENCE_VIEW = PrivilegeFactory.valueOf("EQUIPMENT_REFERENCE_VIEW");
	public final static IPrivilege EQUIPMENT_REFERENCE_EDIT = PrivilegeFactory.valueOf("EQUIPMENT_REFERENCE_EDIT");
	public final static IPrivilege EQUIPMENT_REFERENCE_DELETE = PrivilegeFactory.valueOf("EQUIPMENT_REFERENCE_DELETE");
	public final static IPrivilege EQUIPMENT_REFERENCE_ADD = PrivilegeFactory.valueOf("EQUIPMENT_REFERENCE_ADD");

	/**
	 * ROUTING_* and the later ROUTE_RESTRICTION_* pass different strings and are distinct values.
	 * A check written against one group is not met by the other unless code elsewhere links them.
	 */
	public final static IPrivilege ROUTING_VIEW = PrivilegeFactory.valueOf("ROUTING_VIEW");
	public final static IPrivilege ROUTING_EDIT = PrivilegeFactory.valueOf("ROUTING_EDIT");
	public final static IPrivilege ROUTING_DELETE = PrivilegeFactory.valueOf("ROUTING_DELETE");
	public final static IPrivilege ROUTING_ADD = PrivilegeFactory.valueOf("ROUTING_ADD");

	/**
	 * CARGO_VIEW is separate from the later CARGO_VIEW_LOT and CARGO_INSPECT values. Each string
	 * is its own argument to valueOf, so similar names do not imply a shared privilege.
	 */
	public final static IPrivilege CARGO_VIEW = PrivilegeFactory.valueOf("CARGO_VIEW");
	public final static IPrivilege CARGO_EDIT = PrivilegeFactory.valueOf("CARGO_EDIT");
	public final static IPrivilege CARGO_DELETE = PrivilegeFactory.valueOf("CARGO_DELETE");
	public final static IPrivilege CARGO_ADD = PrivilegeFactory.valueOf("CARGO_ADD");

	public final static IPrivilege CARRIERS_VIEW = PrivilegeFactory.valueOf("CARRIERS_VIEW");
	public final static IPrivilege CARRIERS_EDIT = PrivilegeFactory.valueOf("CARRIERS_EDIT");
	public final static IPrivilege CARRIERS_DELETE = PrivilegeFactory.valueOf("CARRIERS_DELETE");
	public final static IPrivilege CARRIERS_ADD = PrivilegeFactory.valueOf("CARRIERS_ADD");

	public final static IPrivilege CARRIER_SERVICE_VIEW = PrivilegeFactory.valueOf("CARRIER_SERVICE_VIEW");
	public final static IPrivilege CARRIER_SERVICE_ADD = PrivilegeFactory.valueOf("CARRIER_SERVICE_ADD");
	public final static IPrivilege CARRIER_SERVICE_EDIT = PrivilegeFactory.valueOf("CARRIER_SERVICE_EDIT");
	public final static IPrivilege CARRIER_SERVICE_DELETE = PrivilegeFactory.valueOf("CARRIER_SERVICE_DELETE");

	/**
	 * These four blocks are ordered by action (all VIEW, then EDIT, DELETE and ADD) rather than by
	 * subject. A new subject can add one line to each block or put its four lines together; either
	 * way only the initialization order differs.
	 */
	public final static IPrivilege EVENT_TYPES_VIEW = PrivilegeFactory.valueOf("EVENT_TYPES_VIEW");
	public final static IPrivilege SERVICE_BUSINESS_RULES_VIEW = PrivilegeFactory.valueOf("SERVICE_BUSINESS_RULES_VIEW");
	public final static IPrivilege HOLD_PERM_VIEW = PrivilegeFactory.valueOf("HOLD_PERM_VIEW");
	public final static IPrivilege AUTO_UPDATE_RULES_VIEW = PrivilegeFactory.valueOf("AUTO_UPDATE_RULES_VIEW");

	public final static IPrivilege EVENT_TYPES_EDIT = PrivilegeFactory.valueOf("EVENT_TYPES_EDIT");
	public final static IPrivilege SERVICE_BUSINESS_RULES_EDIT = PrivilegeFactory.valueOf("SERVICE_BUSINESS_RULES_EDIT");
	public final static IPrivilege HOLD_PERM_EDIT = PrivilegeFactory.valueOf("HOLD_PERM_EDIT");
	public final static IPrivilege AUTO_UPDATE_RULES_EDIT = PrivilegeFactory.valueOf("AUTO_UPDATE_RULES_EDIT");

	public final static IPrivilege EVENT_TYPES_DELETE = PrivilegeFactory.valueOf("EVENT_TYPES_DELETE");
	public final static IPrivilege SERVICE_BUSINESS_RULES_DELETE = PrivilegeFactory.valueOf("SERVICE_BUSINESS_RULES_DELETE");
	public final static IPrivilege HOLD_PERM_DELETE = PrivilegeFactory.valueOf("HOLD_PERM_DELETE");
	public final static IPrivilege AUTO_UPDATE_RULES_DELETE = PrivilegeFactory.valueOf("AUTO_UPDATE_RULES_DELETE");

	public final static IPrivilege EVENT_TYPES_ADD = PrivilegeFactory.valueOf("EVENT_TYPES_ADD");
	public final static IPrivilege SERVICE_BUSINESS_RULES_ADD = PrivilegeFactory.valueOf("SERVICE_BUSINESS_RULES_ADD");
	public final static IPrivilege HOLD_PERM_ADD = PrivilegeFactory.valueOf("HOLD_PERM_ADD");
	public final static IPrivilege AUTO_UPDATE_RULES_ADD = PrivilegeFactory.valueOf("AUTO_UPDATE_RULES_ADD");

	public final static IPrivilege EVENT_RULES_GROOVY = PrivilegeFactory.valueOf("EVENT_RULES_GROOVY");

	public final static IPrivilege COUNTRIES_ADD = PrivilegeFactory.valueOf("COUNTRIES_ADD");
	public final static IPrivilege COUNTRIES_EDIT = PrivilegeFactory.valueOf("COUNTRIES_EDIT");
	public final static IPrivilege COUNTRIES_VIEW = PrivilegeFactory.valueOf("COUNTRIES_VIEW");
	public final static IPrivilege COUNTRIES_DELETE = PrivilegeFactory.valueOf("COUNTRIES_DELETE");

	public final static IPrivilege ORGANIZATIONS_VIEW = PrivilegeFactory.valueOf("ORGANIZATIONS_VIEW");
	public final static IPrivilege ORGANIZATIONS_EDIT = PrivilegeFactory.valueOf("ORGANIZATIONS_EDIT");
	public final static IPrivilege ORGANIZATIONS_DELETE = PrivilegeFactory.valueOf("ORGANIZATIONS_DELETE");
	public final static IPrivilege ORGANIZATIONS_ADD = PrivilegeFactory.valueOf("ORGANIZATIONS_ADD");

	public final static IPrivilege GATE_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("GATE_CONFIGURATION_VIEW");
	public final static IPrivilege GATE_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("GATE_CONFIGURATION_EDIT");

	public final static IPrivilege APPOINTMENT_RULE_SET_VIEW = PrivilegeFactory.valueOf("APPOINTMENT_RULE_SET_VIEW");
	public final static IPrivilege APPOINTMENT_RULE_SET_ADD = PrivilegeFactory.valueOf("APPOINTMENT_RULE_SET_ADD");
	public final static IPrivilege APPOINTMENT_RULE_SET_DELETE = PrivilegeFactory.valueOf("APPOINTMENT_RULE_SET_DELETE");
	public final static IPrivilege APPOINTMENT_RULE_SET_EDIT = PrivilegeFactory.valueOf("APPOINTMENT_RULE_SET_EDIT");

	public static final IPrivilege MID_GATE = PrivilegeFactory.valueOf("MID_GATE");
	public static final IPrivilege MID_VESSEL = PrivilegeFactory.valueOf("MID_VESSEL");
	public static final IPrivilege MID_RAIL = PrivilegeFactory.valueOf("MID_RAIL");
	public static final IPrivilege MID_EDI = PrivilegeFactory.valueOf("MID_EDI");

	/**
	 * Completes the GATE_CONFIGURATION group whose VIEW and EDIT values come before the MID_
	 * block. The split has no effect beyond initialization order, so group members are best found
	 * by name rather than by position.
	 */
	public final static IPrivilege GATE_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("GATE_CONFIGURATION_DELETE");
	public final static IPrivilege GATE_CONFIGURATION_ADD = PrivilegeFactory.valueOf("GATE_CONFIGURATION_ADD");

	public final static IPrivilege TRUCK_VIEW = PrivilegeFactory.valueOf("TRUCK_VIEW");
	public final static IPrivilege TRUCK_ADD = PrivilegeFactory.valueOf("TRUCK_ADD");
	public final static IPrivilege TRUCK_EDIT = PrivilegeFactory.valueOf("TRUCK_EDIT");
	public final static IPrivilege TRUCK_DELETE = PrivilegeFactory.valueOf("TRUCK_DELETE");

	public final static IPrivilege CHASSIS_PROFILE_VIEW = PrivilegeFactory.valueOf("CHASSIS_PROFILE_VIEW");
	public final static IPrivilege CHASSIS_PROFILE_ADD = PrivilegeFactory.valueOf("CHASSIS_PROFILE_ADD");
	public final static IPrivilege CHASSIS_PROFILE_EDIT = PrivilegeFactory.valueOf("CHASSIS_PROFILE_EDIT");
	public final static IPrivilege CHASSIS_PROFILE_DELETE = PrivilegeFactory.valueOf("CHASSIS_PROFILE_DELETE");

	public final static IPrivilege GATE_LANE_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("GATE_LANE_CONFIGURATION_VIEW");
	public final static IPrivilege GATE_LANE_CONFIGURATION_ADD = PrivilegeFactory.valueOf("GATE_LANE_CONFIGURATION_ADD");
	public final static IPrivilege GATE_LANE_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("GATE_LANE_CONFIGURATION_EDIT");
	public final static IPrivilege GATE_LANE_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("GATE_LANE_CONFIGURATION_DELETE");

	public final static IPrivilege GATE_YARD_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("GATE_YARD_CONFIGURATION_VIEW");
	public final static IPrivilege GATE_YARD_CONFIGURATION_ADD = PrivilegeFactory.valueOf("GATE_YARD_CONFIGURATION_ADD");
	public final static IPrivilege GATE_YARD_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("GATE_YARD_CONFIGURATION_EDIT");
	public final static IPrivilege GATE_YARD_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("GATE_YARD_CONFIGURATION_DELETE");

	public final static IPrivilege GATE_CONSOLE_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("GATE_CONSOLE_CONFIGURATION_VIEW");
	public final static IPrivilege GATE_CONSOLE_CONFIGURATION_ADD = PrivilegeFactory.valueOf("GATE_CONSOLE_CONFIGURATION_ADD");
	public final static IPrivilege GATE_CONSOLE_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("GATE_CONSOLE_CONFIGURATION_EDIT");
	public final static IPrivilege GATE_CONSOLE_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("GATE_CONSOLE_CONFIGURATION_DELETE");

	public final static IPrivilege GATE_LANE_CLEAR_TV = PrivilegeFactory.valueOf("GATE_LANE_CLEAR_TV");

	public final static IPrivilege SETTINGS_VIEW = PrivilegeFactory.valueOf("SETTINGS_VIEW");
	public final static IPrivilege DEBUG_SYSTEM = PrivilegeFactory.valueOf("DEBUG_SYSTEM");
	public final static IPrivilege SETTINGS_EDIT = PrivilegeFactory.valueOf("SETTINGS_EDIT");

	public final static IPrivilege UNITS_VIEW = PrivilegeFactory.valueOf("UNITS_VIEW");
	public final static IPrivilege UNITS_MY_LIST = PrivilegeFactory.valueOf("UNITS_MY_LIST");
	public final static IPrivilege UNITS_ACTION_KEYSTROKE = PrivilegeFactory.valueOf("UNITS_ACTION_KEYSTROKE");
	//Equipment -> Equipment Status
	public final static IPrivilege EQUIPMENT_STATUS_VIEW = PrivilegeFactory.valueOf("EQUIPMENT_STATUS_VIEW");
	public final static IPrivilege TBD_UNITS = PrivilegeFactory.valueOf("TBD_UNITS");
	
	public final static IPrivilege SEAL_EQUIPMENT = PrivilegeFactory.valueOf("SEAL_EQUIPMENT");
	
	public final static IPrivilege UNIT_UPDATE_POSITION = PrivilegeFactory.valueOf("UNIT_UPDATE_POSITION");
	public static final IPrivilege UNIT_DOCUMENTS = PrivilegeFactory.valueOf("UNIT_DOCUMENTS");
	public static final IPrivilege TRANSLOAD_GOODS = PrivilegeFactory.valueOf("TRANSLOAD_GOODS");
	/**
	 * DLVRYREQ and INV_DLVRYREQ, declared below, pass different strings, so as far as this class
	 * goes they are two distinct privileges. A check written against one is not met by the other.
	 */
	public static final IPrivilege DLVRYREQ = PrivilegeFactory.valueOf("DLVRYREQ");
	public static final IPrivilege RENUMBER_EQUIPMENT = PrivilegeFactory.valueOf("RENUMBER_EQUIPMENT");
	public static final IPrivilege STUFF_STRIP_UNIT = PrivilegeFactory.valueOf("STUFF_STRIP_UNIT");

	public static final IPrivilege BUNDLE_EQUIPMENT = PrivilegeFactory.valueOf("BUNDLE_EQUIPMENT");
	public static final IPrivilege UNBUNDLE_EQUIPMENT = PrivilegeFactory.valueOf("UNBUNDLE_EQUIPMENT");
	public static final IPrivilege INSPECT_UNIT = PrivilegeFactory.valueOf("INSPECT_UNIT");
	public static final IPrivilege INSPECT_GATE_TRANSACTION = PrivilegeFactory.valueOf("INSPECT_GATE_TRANSACTION");
	public static final IPrivilege INSPECT_TRUCK_VISIT = PrivilegeFactory.valueOf("INSPECT_TRUCK_VISIT");
	public static final IPrivilege SET_DAMAGES = PrivilegeFactory.valueOf("SET_DAMAGES");
	public static final IPrivilege UPDATE_REEFER_REQUIREMENTS = PrivilegeFactory.valueOf("UPDATE_REEFER_REQUIREMENTS");
	public static final IPrivilege UPDATE_REEFER_ON_POWER_STATUS = PrivilegeFactory.valueOf("UPDATE_REEFER_ON_POWER_STATUS");
	public static final IPrivilege EQUIPMENT_REROUTE = PrivilegeFactory.valueOf("EQUIPMENT_REROUTE");
	public static final IPrivilege RETURN_TO_STORAGE = PrivilegeFactory.valueOf("RETURN_TO_STORAGE");
	public static final IPrivilege CREATE_SERVICE_ORDER_FOR_UNITS = PrivilegeFactory.valueOf("CREATE_SERVICE_ORDER_FOR_UNITS");
	public static final IPrivilege INV_ASSIGN_EXPORT_BOOKING = PrivilegeFactory.valueOf("INV_ASSIGN_EXPORT_BOOKING");
	public static final IPrivilege INV_OFF_HIRE_ON_HIRE = PrivilegeFactory.valueOf("INV_OFF_HIRE_ON_HIRE");
	public static final IPrivilege INV_DLVRYREQ = PrivilegeFactory.valueOf("INV_DLVRYREQ");
	public static final IPrivilege RESURRECT_UNIT = PrivilegeFactory.valueOf("RESURRECT_UNIT");
	public static final IPrivilege CANCEL_ADVISED_UNIT = PrivilegeFactory.valueOf("CANCEL_ADVISED_UNIT");
	public static final IPrivilege UPDATE_PHYSICAL_STATUS = PrivilegeFactory.valueOf("UPDATE_PHYSICAL_STATUS");
	public static final IPrivilege UPDATE_OVER_DIMENSION_VALUES = PrivilegeFactory.valueOf("UPDATE_OVER_DIMENSION_VALUES");
	public static final IPrivilege UPDATE_HAZARDS = PrivilegeFactory.valueOf("UPDATE_HAZARDS");
	public static final IPrivilege UPDATE_SEALS = PrivilegeFactory.valueOf("UPDATE_SEALS");
	public static final IPrivilege UPDATE_STORAGE = PrivilegeFactory.valueOf("UPDATE_STORAGE");
	public static final IPrivilege UPDATE_PAID_THRU_DAY = PrivilegeFactory.valueOf("UPDATE_PAID_THRU_DAY");
	public static final IPrivilege UPDATE_LAST_FREE_DAY = PrivilegeFactory.valueOf("UPDATE_LAST_FREE_DAY");
	public static final IPrivilege UPDATE_RELEASE_GROUP = PrivilegeFactory.valueOf("UPDATE_RELEASE_GROUP");
	public static final IPrivilege UPDATE_SHIPMENT_DETAILS = PrivilegeFactory.valueOf("UPDATE_SHIPMENT_DETAILS");
	public static final IPrivilege UPDATE_EQUIPMENT_USE_DETAILS = PrivilegeFactory.valueOf("UPDATE_EQUIPMENT_USE_DETAILS");
	public static final IPrivilege UPDATE_REFEER_RECORDING = PrivilegeFactory.valueOf("UPDATE_REFEER_RECORDING");
	public static final IPrivilege UPDATE_OTHER_STUFF = PrivilegeFactory.valueOf("UPDATE_OTHER_STUFF");
	public static final IPrivilege UPDATE_SPARCS_STUFF = PrivilegeFactory.valueOf("UPDATE_SPARCS_STUFF");
	public static final IPrivilege MODIFY_UNIT_ALL_FIELDS = PrivilegeFactory.valueOf("MODIFY_UNIT_ALL_FIELDS");

	public static final IPrivilege RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("RECORD_SERVICE_EVENT");
	/**
	 * Distinct from RECORD_SERVICE_EVENT just above, and from the per-entity
	 * *_RECORD_SERVICE_EVENT values declared later for truck visits, vessel visits, bookings,
	 * orders, cargo lots and others. Each is created from its own string, with no link among them
	 * here.
	 */
	public static final IPrivilege RECORD_ANY_SERVICE_EVENT = PrivilegeFactory.valueOf("RECORD_ANY_SERVICE_EVENT");
	/**
	 * APPLY_HOLD_PERMISSION, APPLY_HOLD_PERM_INBOUND and the later per-entity
	 * *_APPLY_HOLD_PERMISSION values are all separate strings. Note the shortened PERM in the
	 * second name: the string matches the field exactly, so the spelling must be copied as
	 * written.
	 */
	public static final IPrivilege APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("APPLY_HOLD_PERMISSION");
	public static final IPrivilege APPLY_HOLD_PERM_INBOUND = PrivilegeFactory.valueOf("APPLY_HOLD_PERM_INBOUND");
	public static final IPrivilege DELETE_UNIT = PrivilegeFactory.valueOf("DELETE_UNIT");
	public static final IPrivilege DEPART_UNIT = PrivilegeFactory.valueOf("DEPART_UNIT");
	public static final IPrivilege RETURN_TO_YARD = PrivilegeFactory.valueOf("RETURN_TO_YARD");
	public static final IPrivilege SUSPEND_UNIT = PrivilegeFactory.valueOf("SUSPEND_UNIT");
	public static final IPrivilege REFRESH_UNIT = PrivilegeFactory.valueOf("REFRESH_UNIT");
	public static final IPrivilege RECTIFY_UNIT = PrivilegeFactory.valueOf("RECTIFY_UNIT");
	public static final IPrivilege UPDATE_VISIBILITY = PrivilegeFactory.valueOf("UPDATE_VISIBILITY");
	public static final IPrivilege RESERVE_EQUIPMENT_FROM_UNIT = PrivilegeFactory.valueOf("RESERVE_EQUIPMENT_FROM_UNIT");
	public static final IPrivilege CANCEL_RESERVE_EQUIPMENT_FROM_UNIT = PrivilegeFactory.valueOf("CANCEL_RESERVE_EQUIPMENT_FROM_UNIT");
	public static final IPrivilege ASSIGN_UNIT_TO_OUTBOUND_TRAIN = PrivilegeFactory.valueOf("ASSIGN_UNIT_TO_OUTBOUND_TRAIN");
	public static final IPrivilege RAIL_ASSIGN_TO_INBOUND_TRAIN = PrivilegeFactory.valueOf("RAIL_ASSIGN_TO_INBOUND_TRAIN");
	public static final IPrivilege RAIL_SET_DEFAULT_RAILCAR_TYPE = PrivilegeFactory.valueOf("RAIL_SET_DEFAULT_RAILCAR_TYPE");
	public static final IPrivilege RAIL_ADD_EMPTY_RAILCARS = PrivilegeFactory.valueOf("RAIL_ADD_EMPTY_RAILCARS");
	public final static IPrivilege PREADVISE_VIEW = PrivilegeFactory.valueOf("PREADVISE_VIEW");
	public final static IPrivilege PREADVISE_EDIT = PrivilegeFactory.valueOf("PREADVISE_EDIT");
	public final static IPrivilege PREADVISE_DELETE = PrivilegeFactory.valueOf("PREADVISE_DELETE");
	public final static IPrivilege PREADVISE_ADD = PrivilegeFactory.valueOf("PREADVISE_ADD");
	public final static IPrivilege PREADVISE_EXPORT = PrivilegeFactory.valueOf("PREADVISE_EXPORT");
	public final static IPrivilege PREADVISE_EMPTY = PrivilegeFactory.valueOf("PREADVISE_EMPTY");
	public static final IPrivilege TRUCK_VISIT_VIEW = PrivilegeFactory.valueOf("TRUCK_VISIT_VIEW");
	public static final IPrivilege TRUCK_VISIT_PRIORITY = PrivilegeFactory.valueOf("TRUCK_VISIT_PRIORITY");
	public static final IPrivilege TRUCK_VISIT_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("TRUCK_VISIT_RECORD_SERVICE_EVENT");
	public static final IPrivilege LABEL_REPRINT_TRANSACTIONS = PrivilegeFactory.valueOf("LABEL_REPRINT_TRANSACTIONS");
	public static final IPrivilege LABEL_CANCEL_TRUCK_VISIT = PrivilegeFactory.valueOf("LABEL_CANCEL_TRUCK_VISIT");
	public static final IPrivilege LABEL_CLOSE_TRUCK_VISIT = PrivilegeFactory.valueOf("LABEL_CLOSE_TRUCK_VISIT");
	public static final IPrivilege TRUCK_VISIT_EDIT = PrivilegeFactory.valueOf("TRUCK_VISIT_EDIT");
	public static final IPrivilege TRUCK_VISIT_DELETE = PrivilegeFactory.valueOf("TRUCK_VISIT_DELETE");
	public static final IPrivilege TRUCK_VISIT_ADD = PrivilegeFactory.valueOf("TRUCK_VISIT_ADD");
	/**
	 * Unlike its neighbours, this name mixes upper and lower case, and the string passes that case
	 * through unchanged. Any change of letter case in the string changes the argument given to
	 * valueOf.
	 */
	public static final IPrivilege GateStage_XX_TROUBLE = PrivilegeFactory.valueOf("GateStage_XX_TROUBLE");
	public static final IPrivilege TRUCK_VISIT_TRANSACTIONS = PrivilegeFactory.valueOf("TRUCK_VISIT_TRANSACTIONS");
	public static final IPrivilege TRUCK_TRANSACTION_VIEW = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_VIEW");
	public static final IPrivilege TRUCK_TRANSACTION_EDIT = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_EDIT");
	public static final IPrivilege TRUCK_TRANSACTION_DELETE = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_DELETE");
	public static final IPrivilege TRUCK_TRANSACTION_ADD = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_ADD");
	public static final IPrivilege TRUCK_TRANSACTION_CANCEL = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_CANCEL");
	public static final IPrivilege TRUCK_TRANSACTION_CANCEL_COMPLETE = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_CANCEL_COMPLETE");
	public static final IPrivilege TRUCK_TRANSACTION_CLOSE = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_CLOSE");
	public static final IPrivilege TRUCK_TRANSACTION_REPRINT = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_REPRINT");
	public static final IPrivilege TRUCK_TRANSACTION_RESOLVE_TROUBLE = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_RESOLVE_TROUBLE");
	public static final IPrivilege LANE_RETRY_AUTO_GATE = PrivilegeFactory.valueOf("LANE_RETRY_AUTO_GATE");
	public static final IPrivilege LANE_OPEN_CLOSE_LANE = PrivilegeFactory.valueOf("LANE_OPEN_CLOSE_LANE");
	public static final IPrivilege LANE_CLEAR_TRUCK_FROM_LANE = PrivilegeFactory.valueOf("LANE_CLEAR_TRUCK_FROM_LANE");
	public static final IPrivilege LANE_RESET_PEDESTAL = PrivilegeFactory.valueOf("LANE_RESET_PEDESTAL");
	public static final IPrivilege LANE_FIX_SCANS = PrivilegeFactory.valueOf("LANE_FIX_SCANS");
	public static final IPrivilege LANE_VIEW_IMAGES = PrivilegeFactory.valueOf("LANE_VIEW_IMAGES");
	public static final IPrivilege LANE_PULL_FORWARD = PrivilegeFactory.valueOf("LANE_PULL_FORWARD");
	public static final IPrivilege LANE_SEND_TO_TROUBLE = PrivilegeFactory.valueOf("LANE_SEND_TO_TROUBLE");
	public static final IPrivilege LANE_SHOW_ERRORS = PrivilegeFactory.valueOf("LANE_SHOW_ERRORS");
	public static final IPrivilege LOAD_XCHAREAS_FROM_YARD_MODEL = PrivilegeFactory.valueOf("LOAD_XCHAREAS_FROM_YARD_MODEL");
	public static final IPrivilege TRUCK_TRANSACTION_DOCUMENT_EXPORT = PrivilegeFactory.valueOf("TRUCK_TRANSACTION_DOCUMENT_EXPORT");

	public static final IPrivilege APPOINTMENT_VIEW = PrivilegeFactory.valueOf("APPOINTMENT_VIEW");
	public static final IPrivilege APPOINTMENT_EDIT = PrivilegeFactory.valueOf("APPOINTMENT_EDIT");
	public static final IPrivilege APPOINTMENT_ADD = PrivilegeFactory.valueOf("APPOINTMENT_ADD");
	public static final IPrivilege APPOINTMENT_DELETE = PrivilegeFactory.valueOf("APPOINTMENT_DELETE");

	/**
	 * The EDIT, ADD and DELETE values for truck-visit appointments are here, while
	 * TRUCK_VISIT_APPOINTMENT_VIEW and TRUCK_VISIT_APPOINTMENT_CREATE are declared much later. ADD
	 * and CREATE are different strings, so they are two separate values.
	 */
	public static final IPrivilege TRUCK_VISIT_APPOINTMENT_EDIT = PrivilegeFactory.valueOf("TRUCK_VISIT_APPOINTMENT_EDIT");
	public static final IPrivilege TRUCK_VISIT_APPOINTMENT_ADD = PrivilegeFactory.valueOf("TRUCK_VISIT_APPOINTMENT_ADD");
	public static final IPrivilege TRUCK_VISIT_APPOINTMENT_DELETE = PrivilegeFactory.valueOf("TRUCK_VISIT_APPOINTMENT_DELETE");
	
	public static final IPrivilege INSPECT_EXPORT_BOOKING = PrivilegeFactory.valueOf("INSPECT_EXPORT_BOOKING");
	public static final IPrivilege BOOKINGS_VIEW = PrivilegeFactory.valueOf("BOOKINGS_VIEW");
	public static final IPrivilege BOOKINGS_VESSEL_MENU_VIEW = PrivilegeFactory.valueOf("BOOKINGS_VESSEL_MENU_VIEW");
	public static final IPrivilege BOOKINGS_EDIT = PrivilegeFactory.valueOf("BOOKINGS_EDIT");
	public static final IPrivilege BOOKINGS_DELETE = PrivilegeFactory.valueOf("BOOKINGS_DELETE");
	public static final IPrivilege BOOKINGS_ADD = PrivilegeFactory.valueOf("BOOKINGS_ADD");
	public static final IPrivilege BOOKING_ACTION_SPLIT_BOOKING = PrivilegeFactory.valueOf("BOOKING_ACTION_SPLIT_BOOKING");
	
	public static final IPrivilege BOOKING_EQUIPMENT_VIEW = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_VIEW");
	public static final IPrivilege BOOKING_EQUIPMENT_EDIT = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_EDIT");
	public static final IPrivilege BOOKING_EQUIPMENT_DELETE = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_DELETE");
	public static final IPrivilege BOOKING_EQUIPMENT_ADD = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_ADD");

	public static final IPrivilege INSPECT_EDO = PrivilegeFactory.valueOf("INSPECT_EDO");
	//Vessel->Equipment deliveries
	public static final IPrivilege EDO_EQUIPMENT_VIEW = PrivilegeFactory.valueOf("EDO_EQUIPMENT_VIEW");
	public static final IPrivilege EDO_EQUIPMENT_EDIT = PrivilegeFactory.valueOf("EDO_EQUIPMENT_EDIT");
	public static final IPrivilege EDO_EQUIPMENT_DELETE = PrivilegeFactory.valueOf("EDO_EQUIPMENT_DELETE");
	public static final IPrivilege EDO_EQUIPMENT_ADD = PrivilegeFactory.valueOf("EDO_EQUIPMENT_ADD");

	public static final IPrivilege INSPECT_RAILORDER = PrivilegeFactory.valueOf("INSPECT_RAILORDER");
	public static final IPrivilege RAIL_ORDERS_VIEW = PrivilegeFactory.valueOf("RAIL_ORDERS_VIEW");
	public static final IPrivilege RAIL_ORDERS_EDIT = PrivilegeFactory.valueOf("RAIL_ORDERS_EDIT");
	public static final IPrivilege RAIL_ORDERS_ADD = PrivilegeFactory.valueOf("RAIL_ORDERS_ADD");
	public static final IPrivilege RAIL_ORDERS_DELETE = PrivilegeFactory.valueOf("RAIL_ORDERS_DELETE");

	public static final IPrivilege RAIL_ORDER_EQUIPMENT_VIEW = PrivilegeFactory.valueOf("RAIL_ORDER_EQUIPMENT_VIEW");
	public static final IPrivilege RAIL_ORDER_EQUIPMENT_EDIT = PrivilegeFactory.valueOf("RAIL_ORDER_EQUIPMENT_EDIT");
	public static final IPrivilege RAIL_ORDER_EQUIPMENT_DELETE = PrivilegeFactory.valueOf("RAIL_ORDER_EQUIPMENT_DELETE");
	public static final IPrivilege RAIL_ORDER_EQUIPMENT_ADD = PrivilegeFactory.valueOf("RAIL_ORDER_EQUIPMENT_ADD");

	public static final IPrivilege VIEW_WORK_INSTRUCTION = PrivilegeFactory.valueOf("VIEW_WORK_INSTRUCTION");
	public static final IPrivilege UPDATE_WI_NOMINATED_CHE = PrivilegeFactory.valueOf("UPDATE_WI_NOMINATED_CHE");
	public static final IPrivilege DELETE_WORK_INSTRUCTION = PrivilegeFactory.valueOf("DELETE_WORK_INSTRUCTION");

	public static final IPrivilege VIEW_MOVE_HISTORY = PrivilegeFactory.valueOf("VIEW_MOVE_HISTORY");
	public static final IPrivilege EDIT_MOVE_HISTORY = PrivilegeFactory.valueOf("EDIT_MOVE_HISTORY");
	public static final IPrivilege DELETE_MOVE_HISTORY = PrivilegeFactory.valueOf("DELETE_MOVE_HISTORY");
	public static final IPrivilege MOVE_HISTORY_CORRECT_MOVE_EVENT= PrivilegeFactory.valueOf("MOVE_HISTORY_CORRECT_MOVE_EVENT");
	public static final IPrivilege ADD_MOVE_HISTORY = PrivilegeFactory.valueOf("ADD_MOVE_HISTORY");
	public static final IPrivilege APPLY_YARD_MOVES = PrivilegeFactory.valueOf("APPLY_YARD_MOVES");
	
	public static final IPrivilege VESSEL_SCHEDULE_VIEW = PrivilegeFactory.valueOf("VESSEL_SCHEDULE_VIEW");
	public static final IPrivilege VESSEL_SCHEDULE_EDIT = PrivilegeFactory.valueOf("VESSEL_SCHEDULE_EDIT");
	public static final IPrivilege VESSEL_SCHEDULE_ADD = PrivilegeFactory.valueOf("VESSEL_SCHEDULE_ADD");
	public static final IPrivilege VESSEL_SCHEDULE_DELETE = PrivilegeFactory.valueOf("VESSEL_SCHEDULE_DELETE");
	public static final IPrivilege ADVANCED_VESSEL_VISIT = PrivilegeFactory.valueOf("ADVANCED_VESSEL_VISIT");
	public static final IPrivilege UNARCHIVE_VESSEL_VISIT = PrivilegeFactory.valueOf("UNARCHIVE_VESSEL_VISIT");
	public static final IPrivilege ARCHIVE_VESSEL_VISIT = PrivilegeFactory.valueOf("ARCHIVE_VESSEL_VISIT");
	public static final IPrivilege ARCHIVE_TRAIN_VISIT = PrivilegeFactory.valueOf("ARCHIVE_TRAIN_VISIT");
	public static final IPrivilege EDIT_VESSEL_VISIT = PrivilegeFactory.valueOf("EDIT_VESSEL_VISIT");
	public static final IPrivilege APPLY_VESSEL_HOLD_PERMISSIONS = PrivilegeFactory.valueOf("APPLY_VESSEL_HOLD_PERMISSIONS");
	public static final IPrivilege EDIT_PORT_ROTATION = PrivilegeFactory.valueOf("EDIT_PORT_ROTATION");
	public static final IPrivilege VESSEL_VISIT_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("VESSEL_VISIT_RECORD_SERVICE_EVENT");
	public static final IPrivilege VESSEL_VISIT_GENERATE_VESSEL_STATS = PrivilegeFactory.valueOf("VESSEL_VISIT_GENERATE_VESSEL_STATS");

	public static final IPrivilege INSPECT_VESSEL = PrivilegeFactory.valueOf("INSPECT_VESSEL");
	public static final IPrivilege SHOW_LOAD_LIST = PrivilegeFactory.valueOf("SHOW_LOAD_LIST");
	public static final IPrivilege SHOW_DISCHARGE_LIST = PrivilegeFactory.valueOf("SHOW_DISCHARGE_LIST");
	public static final IPrivilege INSPECT_ELO = PrivilegeFactory.valueOf("INSPECT_ELO");
	public static final IPrivilege EMPTY_LOAD_OUTS_VIEW = PrivilegeFactory.valueOf("EMPTY_LOAD_OUTS_VIEW");
	public static final IPrivilege EMPTY_LOAD_OUTS_EDIT = PrivilegeFactory.valueOf("EMPTY_LOAD_OUTS_EDIT");
	public static final IPrivilege EMPTY_LOAD_OUTS_ADD = PrivilegeFactory.valueOf("EMPTY_LOAD_OUTS_ADD");
	public static final IPrivilege EMPTY_LOAD_OUTS_DELETE = PrivilegeFactory.valueOf("EMPTY_LOAD_OUTS_DELETE");

	public static final IPrivilege STOW_PLAN_ENTRY = PrivilegeFactory.valueOf("STOW_PLAN_ENTRY");
	public static final IPrivilege BARGE_STOW_PLAN_ENTRY = PrivilegeFactory.valueOf("BARGE_STOW_PLAN_ENTRY");

	public static final IPrivilege DISCHARGE_VESSEL = PrivilegeFactory.valueOf("DISCHARGE_VESSEL");
	public static final IPrivilege LOAD_VESSEL = PrivilegeFactory.valueOf("LOAD_VESSEL");

	public static final IPrivilege INBOUND_RAIL_CONSIST_VIEW = PrivilegeFactory.valueOf("INBOUND_RAIL_CONSIST_VIEW");
	public static final IPrivilege INBOUND_RAIL_CONSIST_ADD = PrivilegeFactory.valueOf("INBOUND_RAIL_CONSIST_ADD");
	
	public static final IPrivilege ADVANCED_INBOUND_RAIL_CONSIST_ADD = PrivilegeFactory.valueOf("ADVANCED_INBOUND_RAIL_CONSIST_ADD");

	public static final IPrivilege TRAIN_SCHEDULE_VIEW = PrivilegeFactory.valueOf("TRAIN_SCHEDULE_VIEW");
	public static final IPrivilege TRAIN_SCHEDULE_EDIT = PrivilegeFactory.valueOf("TRAIN_SCHEDULE_EDIT");
	public static final IPrivilege TRAIN_SCHEDULE_ADD = PrivilegeFactory.valueOf("TRAIN_SCHEDULE_ADD");
	public static final IPrivilege TRAIN_SCHEDULE_DELETE = PrivilegeFactory.valueOf("TRAIN_SCHEDULE_DELETE");

	public static final IPrivilege RAILROAD_DISCHARGE_ADD = PrivilegeFactory.valueOf("RAILROAD_DISCHARGE_ADD");
	public static final IPrivilege RAILROAD_LOAD_ADD = PrivilegeFactory.valueOf("RAILROAD_LOAD_ADD");

	public static final IPrivilege INSPECT_TRAIN = PrivilegeFactory.valueOf("INSPECT_TRAIN");
	public static final IPrivilege RECORD_TRAIN_SERVICE = PrivilegeFactory.valueOf("RECORD_TRAIN_SERVICE");
	public static final IPrivilege APPLY_TRAIN_HOLDS_PERMISSION = PrivilegeFactory.valueOf("APPLY_TRAIN_HOLDS_PERMISSION");
	public static final IPrivilege ADVANCE_TRAIN_VISIT = PrivilegeFactory.valueOf("ADVANCE_TRAIN_VISIT");
	public static final IPrivilege RAIL_TRAIN_REROUTE = PrivilegeFactory.valueOf("RAIL_TRAIN_REROUTE");
	public static final IPrivilege ADD_TRAIN_VISIT_ON_THE_FLY = PrivilegeFactory.valueOf("ADD_TRAIN_VISIT_ON_THE_FLY");
	public static final IPrivilege TRAIN_EDIT = PrivilegeFactory.valueOf("TRAIN_EDIT");
	public static final IPrivilege TRAIN_ITINERARY_EDIT = PrivilegeFactory.valueOf("TRAIN_ITINERARY_EDIT");

	public static final IPrivilege RAILCAR_TYPE_VIEW = PrivilegeFactory.valueOf("RAILCAR_TYPE_VIEW");
	public static final IPrivilege RAILCAR_TYPE_EDIT = PrivilegeFactory.valueOf("RAILCAR_TYPE_EDIT");
	public static final IPrivilege RAILCAR_TYPE_ADD = PrivilegeFactory.valueOf("RAILCAR_TYPE_ADD");
	public static final IPrivilege RAILCAR_TYPE_DELETE = PrivilegeFactory.valueOf("RAILCAR_TYPE_DELETE");

	public static final IPrivilege ROUTE_RESTRICTION_VIEW = PrivilegeFactory.valueOf("ROUTE_RESTRICTION_VIEW");
	public static final IPrivilege ROUTE_RESTRICTION_EDIT = PrivilegeFactory.valueOf("ROUTE_RESTRICTION_EDIT");
	public static final IPrivilege ROUTE_RESTRICTION_ADD = PrivilegeFactory.valueOf("ROUTE_RESTRICTION_ADD");
	public static final IPrivilege ROUTE_RESTRICTION_DELETE = PrivilegeFactory.valueOf("ROUTE_RESTRICTION_DELETE");

	public static final IPrivilege RAILCAR_VIEW = PrivilegeFactory.valueOf("RAILCAR_VIEW");
	public static final IPrivilege RAILCAR_EDIT = PrivilegeFactory.valueOf("RAILCAR_EDIT");
	public static final IPrivilege RAILCAR_ADD = PrivilegeFactory.valueOf("RAILCAR_ADD");
	public static final IPrivilege RAILCAR_DELETE = PrivilegeFactory.valueOf("RAILCAR_DELETE");

	/**
	 * These four names mix REPORTS and REPORT as a prefix, and each string copies its field
	 * exactly. Code that builds or compares privilege names as text must use the same spelling,
	 * letter for letter, or it passes a different string.
	 */
	public static final IPrivilege REPORTS_DESIGN = PrivilegeFactory.valueOf("REPORTS_DESIGN");
	public static final IPrivilege REPORT_DEFINITIONS = PrivilegeFactory.valueOf("REPORT_DEFINITIONS");
	public static final IPrivilege REPORT_ANALYZE = PrivilegeFactory.valueOf("REPORT_ANALYZE");
	public static final IPrivilege REPORTS_RUN = PrivilegeFactory.valueOf("REPORTS_RUN");

	public static final IPrivilege ALLOW_VESSEL_TRAIN_MULTIFACILITY_EDIT = PrivilegeFactory.valueOf("ALLOW_VESSEL_TRAIN_MULTIFACILITY_EDIT");

	public static final IPrivilege EDI_MANAGEMENT = PrivilegeFactory.valueOf("EDI_MANAGEMENT");
	public static final IPrivilege EDI_EXECUTE = PrivilegeFactory.valueOf("EDI_EXECUTE");
	public static final IPrivilege VESSEL_STOWPLAN_BATCHES = PrivilegeFactory.valueOf("VESSEL_STOWPLAN_BATCHES");
	public static final IPrivilege EDI_POST = PrivilegeFactory.valueOf("EDI_POST");
	public final static IPrivilege EDI_EXPORT_SEGMENTS = PrivilegeFactory.valueOf("EDI_EXPORT_SEGMENTS");
	public final static IPrivilege EDI_EXTRACT = PrivilegeFactory.valueOf("EDI_EXTRACT");

	public static final IPrivilege EDI_FILTER_VIEW = PrivilegeFactory.valueOf("EDI_FILTER_VIEW");
	public static final IPrivilege EDI_FILTER_EDIT = PrivilegeFactory.valueOf("EDI_FILTER_EDIT");
	public static final IPrivilege EDI_FILTER_ADD = PrivilegeFactory.valueOf("EDI_FILTER_ADD");
	public static final IPrivilege EDI_FILTER_DELETE = PrivilegeFactory.valueOf("EDI_FILTER_DELETE");

	/**
	 * Several subjects have their own DENY_UNFILTERED_VIEW value: EDI batches and transactions
	 * here, interchanges just below, and later cargo lots, units, bookings and truck visits. Each
	 * is a separate string, so a check has to name the value for its own subject.
	 */
	public static final IPrivilege EDI_BATCH_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("EDI_BATCH_DENY_UNFILTERED_VIEW");
	public static final IPrivilege EDI_TRANSACTIONS_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("EDI_TRANSACTIONS_DENY_UNFILTERED_VIEW");

	public static final IPrivilege EDI_INTERCHANGES_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("EDI_INTERCHANGES_DENY_UNFILTERED_VIEW");

	public static final IPrivilege EDI_UPLOAD = PrivilegeFactory.valueOf("EDI_UPLOAD");
	public static final IPrivilege BATCH_UPDATE_CARRIER_VISIT = PrivilegeFactory.valueOf("BATCH_UPDATE_CARRIER_VISIT");
	public final static IPrivilege INSPECTOR_EDI_BATCH = PrivilegeFactory.valueOf("INSPECTOR_EDI_BATCH");
	public final static IPrivilege EDI_ERROR_INSPECTOR_BATCH = PrivilegeFactory.valueOf("EDI_ERROR_INSPECTOR_BATCH");
	public final static IPrivilege EDI_TRANSACTION_INSPECTOR_BATCH = PrivilegeFactory.valueOf("EDI_TRANSACTION_INSPECTOR_BATCH");
	public final static IPrivilege EDI_BATCH_INTERCHANGE_INSPECTOR = PrivilegeFactory.valueOf("EDI_BATCH_INTERCHANGE_INSPECTOR");
	public final static IPrivilege INSPECTOR_EDIT_EDI_BATCH = PrivilegeFactory.valueOf("INSPECTOR_EDIT_EDI_BATCH");
	public final static IPrivilege UPDATE_EDI_BATCH_NOTES = PrivilegeFactory.valueOf("UPDATE_EDI_BATCH_NOTES");
	public final static IPrivilege CANCEL_EDI_BATCH = PrivilegeFactory.valueOf("CANCEL_EDI_BATCH");

	public static final IPrivilege TOPOLOGY_MANAGEMENT = PrivilegeFactory.valueOf("TOPOLOGY_MANAGEMENT");

	public static final IPrivilege EDIT_USER = PrivilegeFactory.valueOf("EDIT_USER");
	public static final IPrivilege USER_RESET_PASSWORD = PrivilegeFactory.valueOf("USER_RESET_PASSWORD");
	public static final IPrivilege RELEASE_USER_LOCK = PrivilegeFactory.valueOf("RELEASE_USER_LOCK");
	public static final IPrivilege EDIT_ROLE = PrivilegeFactory.valueOf("EDIT_ROLE");
	public static final IPrivilege SECURITY_MANAGEMENT = PrivilegeFactory.valueOf("SECURITY_MANAGEMENT");

	public static final IPrivilege DATABASE = PrivilegeFactory.valueOf("DATABASE");

	public final static IPrivilege CALENDAR_VIEW = PrivilegeFactory.valueOf("CALENDAR_VIEW");
	public final static IPrivilege CALENDAR_EDIT = PrivilegeFactory.valueOf("CALENDAR_EDIT");
	public final static IPrivilege CALENDAR_ADD = PrivilegeFactory.valueOf("CALENDAR_ADD");
	public final static IPrivilege CALENDAR_DELETE = PrivilegeFactory.valueOf("CALENDAR_DELETE");

	public static final IPrivilege GROOVY_PLUGINS = PrivilegeFactory.valueOf("GROOVY_PLUGINS");

	public static final IPrivilege EMBEDD_APP_DEPLOY = PrivilegeFactory.valueOf("EMBEDD_APP_DEPLOY");

	public static final IPrivilege SDK_API_HELP = PrivilegeFactory.valueOf("SDK_API_HELP");
	public static final IPrivilege SDK_MODEL_HELP = PrivilegeFactory.valueOf("SDK_MODEL_HELP");
	public final static IPrivilege INSTANCE_ENTITY_HOLD_TYPE_ALL = PrivilegeFactory.valueOf("INSTANCE_ENTITY_HOLD_TYPE_ALL");
	public final static IPrivilege VIEW_COVERT_HOLD_PERMISSIONS = PrivilegeFactory.valueOf("VIEW_COVERT_HOLD_PERMISSIONS");

	public final static IPrivilege INSPECT_UNIT_SHIPPERCONSIGNEE = PrivilegeFactory.valueOf("INSPECT_UNIT_SHIPPERCONSIGNEE");
	public final static IPrivilege INSPECT_UNIT_HISTORY = PrivilegeFactory.valueOf("INSPECT_UNIT_HISTORY");
	public final static IPrivilege INSPECT_UNIT_HOLDSPERMS = PrivilegeFactory.valueOf("INSPECT_UNIT_HOLDSPERMS");
	public final static IPrivilege INSPECT_UNIT_GOODS = PrivilegeFactory.valueOf("INSPECT_UNIT_GOODS");
	public final static IPrivilege INSPECT_UNIT_REEFER = PrivilegeFactory.valueOf("INSPECT_UNIT_REEFER");

	public static final IPrivilege INSPECT_UNIT_GUARANTEES = PrivilegeFactory.valueOf("INSPECT_UNIT_GUARANTEES");

	public final static IPrivilege INSPECT_VVD_EDI = PrivilegeFactory.valueOf("INSPECT_VVD_EDI");
	public final static IPrivilege INSPECT_VVD_CARGO_LOTS = PrivilegeFactory.valueOf("INSPECT_VVD_CARGO_LOTS");
	public final static IPrivilege INSPECT_TVD_CARGO_LOTS = PrivilegeFactory.valueOf("INSPECT_TVD_CARGO_LOTS");
	public final static IPrivilege INSPECT_RVD_CARGO_LOTS = PrivilegeFactory.valueOf("INSPECT_RVD_CARGO_LOTS");
	public final static IPrivilege INSPECT_UVD_CARGO_LOTS = PrivilegeFactory.valueOf("INSPECT_UVD_CARGO_LOTS");
	public final static IPrivilege INSPECT_VVD_CRANE_STATS = PrivilegeFactory.valueOf("INSPECT_VVD_CRANE_STATS");
	public final static IPrivilege INSPECT_VVD_CRANE_STATS_CRUD = PrivilegeFactory.valueOf("INSPECT_VVD_CRANE_STATS_CRUD");
	public final static IPrivilege INSPECT_VVD_LINE_STATS = PrivilegeFactory.valueOf("INSPECT_VVD_LINE_STATS");

	/**
	 * More RAILCAR_SCHEDULE_* values, for connector status, spotting status and locating a
	 * railcar, are declared far below. They sit outside this group only in position, which affects
	 * nothing but the order of initialization.
	 */
	public final static IPrivilege RAILCAR_SCHEDULE_VIEW = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_VIEW");
	public final static IPrivilege RAILCAR_SCHEDULE_EDIT = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_EDIT");
	public final static IPrivilege RAILCAR_SCHEDULE_ADD = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_ADD");
	public final static IPrivilege RAILCAR_SCHEDULE_DELETE = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_DELETE");

	public final static IPrivilege INSPECT_RAILCAR_VISIT = PrivilegeFactory.valueOf("INSPECT_RAILCAR_VISIT");
	public final static IPrivilege REMOVE_RAILCAR_FROM_TRAIN = PrivilegeFactory.valueOf("REMOVE_RAILCAR_FROM_TRAIN");
	public final static IPrivilege RAIL_UPDATE_RAILCAR_DAMAGES = PrivilegeFactory.valueOf("RAIL_UPDATE_RAILCAR_DAMAGES");

	public final static IPrivilege INV_SHOW_UNIT_UPDATE_EDITOR = PrivilegeFactory.valueOf("INV_SHOW_UNIT_UPDATE_EDITOR");

	public final static IPrivilege ALLOW_VESSEL_TRAIN_RECALL = PrivilegeFactory.valueOf("ALLOW_VESSEL_TRAIN_RECALL");

	public final static IPrivilege DRIVER_VIEW = PrivilegeFactory.valueOf("DRIVER_VIEW");
	public final static IPrivilege DRIVER_EDIT = PrivilegeFactory.valueOf("DRIVER_EDIT");
	public final static IPrivilege DRIVER_DELETE = PrivilegeFactory.valueOf("DRIVER_DELETE");
	public final static IPrivilege DRIVER_ADD = PrivilegeFactory.valueOf("DRIVER_ADD");

	public final static IPrivilege ENTITY_SET_VIEW = PrivilegeFactory.valueOf("ENTITY_SET_VIEW");
	public final static IPrivilege ENTITY_SET_EDIT = PrivilegeFactory.valueOf("ENTITY_SET_EDIT");
	public final static IPrivilege ENTITY_SET_DELETE = PrivilegeFactory.valueOf("ENTITY_SET_DELETE");
	public final static IPrivilege ENTITY_SET_ADD = PrivilegeFactory.valueOf("ENTITY_SET_ADD");

	public final static IPrivilege BACKGROUND_JOB_GROUPS = PrivilegeFactory.valueOf("BACKGROUND_JOB_GROUPS");
	public final static IPrivilege MESSAGE_PROCESSING_NODE_GROUPS = PrivilegeFactory.valueOf("MESSAGE_PROCESSING_NODE_GROUPS");

	/**
	 * Each BACKGROUND_JOB_LAUNCH_* value stands for one job, and more are declared further down.
	 * BACKGROUND_JOBS_VIEW and BACKGROUND_JOB_HALT_JOBS are separate strings, so viewing, halting
	 * and launching each job are distinct values in this class.
	 */
	public final static IPrivilege BACKGROUND_JOBS_VIEW = PrivilegeFactory.valueOf("BACKGROUND_JOBS_VIEW");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_UNIT_MAINTENANCE = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_UNIT_MAINTENANCE");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_ROAD_CALLUP = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_ROAD_CALLUP");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_AUTO_CLOSE_TRUCK_VISIT = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_AUTO_CLOSE_TRUCK_VISIT");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_TRUCK_VISIT_TIMING_CHECK = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_TRUCK_VISIT_TIMING_CHECK");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_DATABASE_PURGER = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_DATABASE_PURGER");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_EVENT_BILLING_EXTRACT = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_EVENT_BILLING_EXTRACT");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_VESSEL_STATISTICS = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_VESSEL_STATISTICS");

	public final static IPrivilege BACKGROUND_JOB_LAUNCH_BENTO_SERVER = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_BENTO_SERVER");
	public final static IPrivilege BACKGROUND_JOB_LAUNCH_CLOSE_DEPARTED_VESSEL_VISIT = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_CLOSE_DEPARTED_VESSEL_VISIT");

	public final static IPrivilege BACKGROUND_JOB_HALT_JOBS = PrivilegeFactory.valueOf("BACKGROUND_JOB_HALT_JOBS");

	public final static IPrivilege ALL_JOB_EXECUTION_LOGS_VIEW = PrivilegeFactory.valueOf("ALL_JOB_EXECUTION_LOGS_VIEW");
	public final static IPrivilege ALL_JOB_EXECUTION_LOGS_DELETE = PrivilegeFactory.valueOf("ALL_JOB_EXECUTION_LOGS_DELETE");

	public final static IPrivilege REPORTING_JOB_DEFINITION_VIEW = PrivilegeFactory.valueOf("REPORTING_JOB_DEFINITION_VIEW");
	public final static IPrivilege REPORTING_JOB_DEFINITION_EDIT = PrivilegeFactory.valueOf("REPORTING_JOB_DEFINITION_EDIT");
	public final static IPrivilege REPORTING_JOB_DEFINITION_DELETE = PrivilegeFactory.valueOf("REPORTING_JOB_DEFINITION_DELETE");
	public final static IPrivilege REPORTING_JOB_DEFINITION_ADD = PrivilegeFactory.valueOf("REPORTING_JOB_DEFINITION_ADD");
	public final static IPrivilege REPORTING_JOB_DEFINITION_SCHEDULE = PrivilegeFactory.valueOf("REPORTING_JOB_DEFINITION_SCHEDULE");

	public final static IPrivilege RECOVER_OBSOLETE = PrivilegeFactory.valueOf("RECOVER_OBSOLETE");

	public final static IPrivilege ARG_ADD_ROLE_CONSTRAINT_TO_PRIVILEGE = PrivilegeFactory.valueOf("ARG_ADD_ROLE_CONSTRAINT_TO_PRIVILEGE");
	public final static IPrivilege ARG_REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGE = PrivilegeFactory.valueOf("ARG_REMOVE_ROLE_CONSTRAINT_TO_PRIVILEGE");

	/**
	 * BILL_OF_LADING_ITEM_DELETE is declared well below, among the cargo values, and is a separate
	 * string from BILL_OF_LADING_DELETE here. Deleting a bill and deleting one of its items are
	 * therefore distinct values.
	 */
	public final static IPrivilege BILL_OF_LADING_VIEW = PrivilegeFactory.valueOf("BILL_OF_LADING_VIEW");
	public final static IPrivilege BILL_OF_LADING_EDIT = PrivilegeFactory.valueOf("BILL_OF_LADING_EDIT");
	public final static IPrivilege BILL_OF_LADING_ADD_SERVICE_ORDER = PrivilegeFactory.valueOf("BILL_OF_LADING_ADD_SERVICE_ORDER");
	public final static IPrivilege BILL_OF_LADING_DELETE = PrivilegeFactory.valueOf("BILL_OF_LADING_DELETE");
	public final static IPrivilege BILL_OF_LADING_ADD = PrivilegeFactory.valueOf("BILL_OF_LADING_ADD");
	public final static IPrivilege BILL_OF_LADING_COPY = PrivilegeFactory.valueOf("BILL_OF_LADING_COPY");
	public final static IPrivilege BILL_OF_LADING_APPLY_RELEASE_HOLDS_PERMISSIONS = PrivilegeFactory.valueOf("BILL_OF_LADING_APPLY_RELEASE_HOLDS_PERMISSIONS");
	public final static IPrivilege BILL_OF_LADING_EQUIPMENT_ADD = PrivilegeFactory.valueOf("BILL_OF_LADING_EQUIPMENT_ADD");
	public final static IPrivilege BILL_OF_LADING_EQUIPMENT_DELETE = PrivilegeFactory.valueOf("BILL_OF_LADING_EQUIPMENT_DELETE");


	public final static IPrivilege ADMIN_MESSAGE_BROADCAST = PrivilegeFactory.valueOf("ADMIN_MESSAGE_BROADCAST");
	public final static IPrivilege ADMIN_SYSTEM_MONITOR = PrivilegeFactory.valueOf("ADMIN_SYSTEM_MONITOR");
	public final static IPrivilege LIVE_DATA_CACHES_MONITOR = PrivilegeFactory.valueOf("LIVE_DATA_CACHES_MONITOR");
	public final static IPrivilege LIVE_DATA_CACHES_MANAGE = PrivilegeFactory.valueOf("LIVE_DATA_CACHES_MANAGE");

	public final static IPrivilege CHARGEABLE_UNIT_EVENT_EXTRACT_VIEW = PrivilegeFactory.valueOf("CHARGEABLE_UNIT_EVENT_EXTRACT_VIEW");
	public final static IPrivilege CHARGEABLE_UNIT_EVENT_EXTRACT_FIX_CORRECT = PrivilegeFactory.valueOf("CHARGEABLE_UNIT_EVENT_EXTRACT_FIX_CORRECT");
	public final static IPrivilege EXTRACT_UNIT_EVENTS = PrivilegeFactory.valueOf("EXTRACT_UNIT_EVENTS");

	public final static IPrivilege CHARGEABLE_MARINE_EVENT_EXTRACT_VIEW = PrivilegeFactory.valueOf("CHARGEABLE_MARINE_EVENT_EXTRACT_VIEW");
	public final static IPrivilege CHARGEABLE_MARINE_EVENT_EXTRACT_FIX_CORRECT = PrivilegeFactory.valueOf("CHARGEABLE_MARINE_EVENT_EXTRACT_FIX_CORRECT");
	public final static IPrivilege VSL_EVENT_EXTRACT = PrivilegeFactory.valueOf("VSL_EVENT_EXTRACT");

	public final static IPrivilege EXPORT_SNX = PrivilegeFactory.valueOf("EXPORT_SNX");
	public final static IPrivilege IMPORT_SNX = PrivilegeFactory.valueOf("IMPORT_SNX");

	public final static IPrivilege DEFINE_EXPORT_ROUTING_RULES = PrivilegeFactory.valueOf("DEFINE_EXPORT_ROUTING_RULES");

	/**
	 * One RECORD_SERVICE_EVENT value per order type, each with its own string. Adding a new order
	 * type means declaring a new field here; no existing value covers it by pattern.
	 */
	public final static IPrivilege BOOKING_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("BOOKING_RECORD_SERVICE_EVENT");
	public final static IPrivilege EDO_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("EDO_RECORD_SERVICE_EVENT");
	public final static IPrivilege ELO_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("ELO_RECORD_SERVICE_EVENT");
	public final static IPrivilege RAILORDER_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("RAILORDER_RECORD_SERVICE_EVENT");

	public final static IPrivilege BOOKING_APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("BOOKING_APPLY_HOLD_PERMISSION");
	public final static IPrivilege BOOKING_ADD_SERVICE_ORDER = PrivilegeFactory.valueOf("BOOKING_ADD_SERVICE_ORDER");
	public final static IPrivilege EDO_APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("EDO_APPLY_HOLD_PERMISSION");
	public final static IPrivilege ELO_APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("ELO_APPLY_HOLD_PERMISSION");
	public final static IPrivilege RAILORDER_APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("RAILORDER_APPLY_HOLD_PERMISSION");

	public final static IPrivilege ROD_SAVE_VIEW = PrivilegeFactory.valueOf("ROD_SAVE_VIEW");

	public final static IPrivilege ROAD_GATE_LANE_VIEW = PrivilegeFactory.valueOf("ROAD_GATE_LANE_VIEW");
	public final static IPrivilege ROAD_GATE_LANE_EDIT = PrivilegeFactory.valueOf("ROAD_GATE_LANE_EDIT");

	public final static IPrivilege ROAD_INSPECTIONS_VIEW = PrivilegeFactory.valueOf("ROAD_INSPECTIONS_VIEW");
	public final static IPrivilege ROAD_TIMESLOTS_VIEW = PrivilegeFactory.valueOf("ROAD_TIMESLOTS_VIEW");
	public final static IPrivilege ROAD_STATISTICS_VIEW = PrivilegeFactory.valueOf("ROAD_STATISTICS_VIEW");
	public final static IPrivilege ROAD_INSPECTIONS_EDIT = PrivilegeFactory.valueOf("ROAD_INSPECTIONS_EDIT");
	public final static IPrivilege ROAD_INSPECTIONS_DELETE = PrivilegeFactory.valueOf("ROAD_INSPECTIONS_DELETE");
	public final static IPrivilege ROAD_INSPECTIONS_ADD = PrivilegeFactory.valueOf("ROAD_INSPECTIONS_ADD");

	public final static IPrivilege ROAD_DOCUMENT_MANAGMENT = PrivilegeFactory.valueOf("ROAD_DOCUMENT_MANAGMENT");
	
	public final static IPrivilege ROAD_INTER_FACILITY_TRANSFER = PrivilegeFactory.valueOf("ROAD_INTER_FACILITY_TRANSFER");
	public final static IPrivilege ROAD_VALIDATE_GATE_CONFIGURATION = PrivilegeFactory.valueOf("ROAD_VALIDATE_GATE_CONFIGURATION");

	public static final IPrivilege TRAIN_LOAD_LIST_VIEW = PrivilegeFactory.valueOf("TRAIN_LOAD_LIST_VIEW");

	public static final IPrivilege STORAGE_RULE_TYPES_VIEW = PrivilegeFactory.valueOf("STORAGE_RULE_TYPES_VIEW");
	public static final IPrivilege STORAGE_RULE_TYPES_EDIT = PrivilegeFactory.valueOf("STORAGE_RULE_TYPES_EDIT");
	public static final IPrivilege STORAGE_RULE_TYPES_DELETE = PrivilegeFactory.valueOf("STORAGE_RULE_TYPES_DELETE");
	public static final IPrivilege STORAGE_RULE_TYPES_ADD = PrivilegeFactory.valueOf("STORAGE_RULE_TYPES_ADD");


    public static final IPrivilege YARD_MODEL_DEBUG  = PrivilegeFactory.valueOf("YARD_MODEL_DEBUG");

	public static final IPrivilege MEDIA_ASSET_VIEW = PrivilegeFactory.valueOf("MEDIA_ASSET_VIEW");
	public static final IPrivilege MEDIA_ASSET_EDIT = PrivilegeFactory.valueOf("MEDIA_ASSET_EDIT");
	public static final IPrivilege MEDIA_ASSET_DELETE = PrivilegeFactory.valueOf("MEDIA_ASSET_DELETE");
	public static final IPrivilege MEDIA_ASSET_ADD = PrivilegeFactory.valueOf("MEDIA_ASSET_ADD");

	public final static IPrivilege ALL_EVENTS_VIEW = PrivilegeFactory.valueOf("ALL_EVENTS_VIEW");
	
	public final static IPrivilege CTR_NOTICE_REQUEST_VIEW = PrivilegeFactory.valueOf("CTR_NOTICE_REQUEST_VIEW");
	public final static IPrivilege CTR_NOTICE_REQUEST_EDIT = PrivilegeFactory.valueOf("CTR_NOTICE_REQUEST_EDIT");
	public final static IPrivilege CTR_NOTICE_REQUEST_DELETE = PrivilegeFactory.valueOf("CTR_NOTICE_REQUEST_DELETE");
	public final static IPrivilege CTR_NOTICE_REQUEST_ADD = PrivilegeFactory.valueOf("CTR_NOTICE_REQUEST_ADD");
	
	public final static IPrivilege INSPECT_VVD_BOOKING_DISCREPANCY = PrivilegeFactory.valueOf("INSPECT_VVD_BOOKING_DISCREPANCY");

	public final static IPrivilege DIVERT_VESSEL = PrivilegeFactory.valueOf("DIVERT_VESSEL");

	public final static IPrivilege VESSEL_SHIFT = PrivilegeFactory.valueOf("VESSEL_SHIFT");
	
	public final static IPrivilege SEQUENCES_ADD = PrivilegeFactory.valueOf("SEQUENCES_ADD");
	public final static IPrivilege SEQUENCES_VIEW = PrivilegeFactory.valueOf("SEQUENCES_VIEW");
	public final static IPrivilege SEQUENCES_EDIT = PrivilegeFactory.valueOf("SEQUENCES_EDIT");
	public final static IPrivilege SEQUENCES_DELETE = PrivilegeFactory.valueOf("SEQUENCES_DELETE");

	public final static IPrivilege POOL_VIEW = PrivilegeFactory.valueOf("POOL_VIEW");
	public final static IPrivilege POOL_EDIT = PrivilegeFactory.valueOf("POOL_EDIT");
	public final static IPrivilege POOL_ADD = PrivilegeFactory.valueOf("POOL_ADD");
	public final static IPrivilege POOL_DELETE = PrivilegeFactory.valueOf("POOL_DELETE");

	/**
	 * IMPORT_DELIVERY_ORDER_* and the later DELIVERY_ORDER_* groups differ only by their prefix,
	 * but their strings differ, so they are unrelated values in this class.
	 */
	public final static IPrivilege IMPORT_DELIVERY_ORDER_VIEW = PrivilegeFactory.valueOf("IMPORT_DELIVERY_ORDER_VIEW");
	public final static IPrivilege IMPORT_DELIVERY_ORDER_EDIT = PrivilegeFactory.valueOf("IMPORT_DELIVERY_ORDER_EDIT");
	public final static IPrivilege IMPORT_DELIVERY_ORDER_ADD = PrivilegeFactory.valueOf("IMPORT_DELIVERY_ORDER_ADD");
	public final static IPrivilege IMPORT_DELIVERY_ORDER_DELETE = PrivilegeFactory.valueOf("IMPORT_DELIVERY_ORDER_DELETE");
	public final static IPrivilege UPDATE_IMPORT_DELIVERY_ORDER_UNIT = PrivilegeFactory.valueOf("UPDATE_IMPORT_DELIVERY_ORDER_UNIT");

	public final static IPrivilege SERVICE_ORDER_VIEW = PrivilegeFactory.valueOf("SERVICE_ORDER_VIEW");
	public final static IPrivilege SERVICE_ORDER_EDIT = PrivilegeFactory.valueOf("SERVICE_ORDER_EDIT");
	public final static IPrivilege SERVICE_ORDER_ADD = PrivilegeFactory.valueOf("SERVICE_ORDER_ADD");
	public final static IPrivilege SERVICE_ORDER_DELETE = PrivilegeFactory.valueOf("SERVICE_ORDER_DELETE");
	/**
	 * The ITEM sub-group gets its own four values, and they are separate from the SERVICE_ORDER_*
	 * values just above. Rights on an order and rights on its items are distinct values here.
	 */
	public final static IPrivilege SERVICE_ORDER_ITEM_VIEW = PrivilegeFactory.valueOf("SERVICE_ORDER_ITEM_VIEW");
	public final static IPrivilege SERVICE_ORDER_ITEM_EDIT = PrivilegeFactory.valueOf("SERVICE_ORDER_ITEM_EDIT");
	public final static IPrivilege SERVICE_ORDER_ITEM_ADD = PrivilegeFactory.valueOf("SERVICE_ORDER_ITEM_ADD");
	public final static IPrivilege SERVICE_ORDER_ITEM_DELETE = PrivilegeFactory.valueOf("SERVICE_ORDER_ITEM_DELETE");

    public final static IPrivilege ITEM_SERVICE_TYPE_VIEW = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_VIEW");
	public final static IPrivilege ITEM_SERVICE_TYPE_EDIT = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_EDIT");
	public final static IPrivilege ITEM_SERVICE_TYPE_ADD = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_ADD");
	public final static IPrivilege ITEM_SERVICE_TYPE_DELETE = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_DELETE");
    public final static IPrivilege ITEM_SERVICE_TYPE_UNIT_VIEW = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_UNIT_VIEW");
    public final static IPrivilege ITEM_SERVICE_TYPE_UNIT_EDIT = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_UNIT_EDIT");
    public final static IPrivilege ITEM_SERVICE_TYPE_UNIT_ADD = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_UNIT_ADD");
    public final static IPrivilege ITEM_SERVICE_TYPE_UNIT_DELETE = PrivilegeFactory.valueOf("ITEM_SERVICE_TYPE_UNIT_DELETE");

    public static final IPrivilege CORRECT_MEASURED_WEIGHTS = PrivilegeFactory.valueOf("CORRECT_MEASURED_WEIGHTS");

	public static final IPrivilege DATABASE_BACKED_VARIFORMS = PrivilegeFactory.valueOf("DATABASE_BACKED_VARIFORMS");

	public static final IPrivilege INTEGRATION_ERRORS = PrivilegeFactory.valueOf("INTEGRATION_ERRORS");
	public static final IPrivilege RETRY_ACTION = PrivilegeFactory.valueOf("RETRY_ACTION");

	public static final IPrivilege INSPECT_ERO = PrivilegeFactory.valueOf("INSPECT_ERO");

	public static final IPrivilege ERO_EQUIPMENT_VIEW = PrivilegeFactory.valueOf("ERO_EQUIPMENT_VIEW");
	public static final IPrivilege ERO_EQUIPMENT_EDIT = PrivilegeFactory.valueOf("ERO_EQUIPMENT_EDIT");
	public static final IPrivilege ERO_EQUIPMENT_DELETE = PrivilegeFactory.valueOf("ERO_EQUIPMENT_DELETE");
	public static final IPrivilege ERO_EQUIPMENT_ADD = PrivilegeFactory.valueOf("ERO_EQUIPMENT_ADD");

    public static final IPrivilege HQL_WINDOW = PrivilegeFactory.valueOf("HQL_WINDOW");

	public static final IPrivilege LINE_GATE_RESTRICTION_ADD = PrivilegeFactory.valueOf("LINE_GATE_RESTRICTION_ADD");
	public static final IPrivilege LINE_GATE_RESTRICTION_EDIT = PrivilegeFactory.valueOf("LINE_GATE_RESTRICTION_EDIT");
	public static final IPrivilege LINE_GATE_RESTRICTION_DELTE = PrivilegeFactory.valueOf("LINE_GATE_RESTRICTION_DELTE");
	public static final IPrivilege LINE_GATE_RESTRICTION_VIEW = PrivilegeFactory.valueOf("LINE_GATE_RESTRICTION_VIEW");

	public final static IPrivilege ERO_APPLY_HOLD_PERMISSION = PrivilegeFactory.valueOf("ERO_APPLY_HOLD_PERMISSION");
	public final static IPrivilege ERO_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("ERO_RECORD_SERVICE_EVENT");
	public final static IPrivilege INV_ASSIGN_ERO = PrivilegeFactory.valueOf("INV_ASSIGN_ERO");

	public static final IPrivilege UPDATE_UNIT_DOCUMENTS = PrivilegeFactory.valueOf("UPDATE_UNIT_DOCUMENTS");

	public final static IPrivilege UNIT_GOODS_DECLARATION_EDIT = PrivilegeFactory.valueOf("UNIT_GOODS_DECLARATION_EDIT");
	public final static IPrivilege UNIT_GOODS_DECLARATION_ADD = PrivilegeFactory.valueOf("UNIT_GOODS_DECLARATION_ADD");
	public final static IPrivilege UNIT_GOODS_DECLARATION_DELETE = PrivilegeFactory.valueOf("UNIT_GOODS_DECLARATION_DELETE");
	public final static IPrivilege UNIT_GOODS_DOCUMENT_EDIT = PrivilegeFactory.valueOf("UNIT_GOODS_DOCUMENT_EDIT");
	public final static IPrivilege UNIT_GOODS_DOCUMENT_ADD = PrivilegeFactory.valueOf("UNIT_GOODS_DOCUMENT_ADD");
	public final static IPrivilege UNIT_GOODS_DOCUMENT_DELETE = PrivilegeFactory.valueOf("UNIT_GOODS_DOCUMENT_DELETE");

	public static final IPrivilege UNIT_DOCUMENTS_VIEW = PrivilegeFactory.valueOf("UNIT_DOCUMENTS_VIEW");

	/**
	 * Snx Api privileges
	 */
	public static final IPrivilege SNX_MAILBOX_VIEW = PrivilegeFactory.valueOf("SNX_MAILBOX_VIEW");
	public static final IPrivilege SNX_JOB_VIEW = PrivilegeFactory.valueOf("SNX_JOB_VIEW");
	public static final IPrivilege SNX_MAILBOX_EDIT = PrivilegeFactory.valueOf("SNX_MAILBOX_EDIT");
	public static final IPrivilege SNX_MAILBOX_ADD = PrivilegeFactory.valueOf("SNX_MAILBOX_ADD");
	public static final IPrivilege SNX_MAILBOX_DELETE = PrivilegeFactory.valueOf("SNX_MAILBOX_DELETE");
	public static final IPrivilege SNX_JOB_EDIT = PrivilegeFactory.valueOf("SNX_JOB_EDIT");
	public static final IPrivilege SNX_JOB_ADD = PrivilegeFactory.valueOf("SNX_JOB_ADD");
	public static final IPrivilege SNX_JOB_DELETE = PrivilegeFactory.valueOf("SNX_JOB_DELETE");


	// Groovy job privileges
	public static final IPrivilege GROOVY_JOB_VIEW = PrivilegeFactory.valueOf("GROOVY_JOB_VIEW");
	public static final IPrivilege GROOVY_JOB_EDIT = PrivilegeFactory.valueOf("GROOVY_JOB_EDIT");
	public static final IPrivilege GROOVY_JOB_ADD = PrivilegeFactory.valueOf("GROOVY_JOB_ADD");
	public static final IPrivilege GROOVY_JOB_DELETE = PrivilegeFactory.valueOf("GROOVY_JOB_DELETE");
	public static final IPrivilege GROOVY_JOB_SCHEDULE = PrivilegeFactory.valueOf("GROOVY_JOB_SCHEDULE");

	//Archive jobs
	public static final IPrivilege ARCHIVE_VIEW = PrivilegeFactory.valueOf("ARCHIVE_VIEW");
	public static final IPrivilege ARCHIVE_OR_PURGE_ENABLE_OR_DISABLE = PrivilegeFactory.valueOf("ARCHIVE_OR_PURGE_ENABLE_OR_DISABLE");

	//SNX Schedule job
	public static final IPrivilege SNX_JOB_SCHEDULE = PrivilegeFactory.valueOf("SNX_JOB_SCHEDULE");
	
	// Unit Guarantee privileges
	public static final IPrivilege UNIT_GUARANTEE_VIEW = PrivilegeFactory.valueOf("UNIT_GUARANTEE_VIEW");
	/**
	 * The guarantee, waiver, prepay and paid groups below each declare only VIEW and EDIT; no ADD
	 * or DELETE value exists for them in this class.
	 */
	public static final IPrivilege UNIT_GUARANTEE_EDIT = PrivilegeFactory.valueOf("UNIT_GUARANTEE_EDIT");
	
	// Unit Waiver privileges
	public static final IPrivilege UNIT_WAIVER_VIEW = PrivilegeFactory.valueOf("UNIT_WAIVER_VIEW");
	public static final IPrivilege UNIT_WAIVER_EDIT = PrivilegeFactory.valueOf("UNIT_WAIVER_EDIT");
	
	// Unit Prepay Guarantee
	public static final IPrivilege UNIT_PREPAY_GUARANTEE_VIEW = PrivilegeFactory.valueOf("UNIT_PREPAY_GUARANTEE_VIEW");
	public static final IPrivilege UNIT_PREPAY_GUARANTEE_EDIT = PrivilegeFactory.valueOf("UNIT_PREPAY_GUARANTEE_EDIT");
	
	// Unit Paid Guarantee
	public static final IPrivilege UNIT_PAID_GUARANTEE_VIEW = PrivilegeFactory.valueOf("UNIT_PAID_GUARANTEE_VIEW");
	public static final IPrivilege UNIT_PAID_GUARANTEE_EDIT = PrivilegeFactory.valueOf("UNIT_PAID_GUARANTEE_EDIT");
    public final static IPrivilege UPDATE_LINE_OPERATOR = PrivilegeFactory.valueOf("UPDATE_LINE_OPERATOR");
    public final static IPrivilege UPDATE_POS_ORIENTATION = PrivilegeFactory.valueOf("UPDATE_POS_ORIENTATION");
    public final static IPrivilege UPDATE_POS_SLOT_ON_CARRIAGE = PrivilegeFactory.valueOf("UPDATE_POS_SLOT_ON_CARRIAGE");
    public final static IPrivilege UPDATE_UFV_RAIL_CONE_STATUS = PrivilegeFactory.valueOf("UPDATE_UFV_RAIL_CONE_STATUS");


	//Privileges for sysext plugins

	public static final IPrivilege GENERAL_NOTICES_GROOVY = PrivilegeFactory.valueOf("GENERAL_NOTICES_GROOVY");

	public static final IPrivilege GATE_BIZ_TASK_GROOVY = PrivilegeFactory.valueOf("GATE_BIZ_TASK_GROOVY");

	//Service Order priviledges
	public static final IPrivilege INSPECT_SERVICE_ORDER = PrivilegeFactory.valueOf("INSPECT_SERVICE_ORDER");
	public static final IPrivilege SERVICE_ORDER_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("SERVICE_ORDER_RECORD_SERVICE_EVENT");
	public static final IPrivilege SERVICE_ORDER_CANCEL = PrivilegeFactory.valueOf("SERVICE_ORDER_CANCEL");

	//Gate Reservation priviledges
	public static final IPrivilege YARD_BLOCK_SUPPLEMENT_EDIT = PrivilegeFactory.valueOf("YARD_BLOCK_SUPPLEMENT_EDIT");
	public static final IPrivilege YARD_BLOCK_SUPPLEMENT_ADD = PrivilegeFactory.valueOf("YARD_BLOCK_SUPPLEMENT_ADD");
	public static final IPrivilege YARD_BLOCK_SUPPLEMENT_DELETE = PrivilegeFactory.valueOf("YARD_BLOCK_SUPPLEMENT_DELETE");
	public static final IPrivilege YARD_BLOCK_SUPPLEMENT_VIEW = PrivilegeFactory.valueOf("YARD_BLOCK_SUPPLEMENT_VIEW");


	//Truck Visit Appointment priviledges
	public static final IPrivilege TRUCK_VISIT_APPOINTMENT_VIEW = PrivilegeFactory.valueOf("TRUCK_VISIT_APPOINTMENT_VIEW");
	public static final IPrivilege TRUCK_VISIT_APPOINTMENT_CREATE = PrivilegeFactory.valueOf("TRUCK_VISIT_APPOINTMENT_CREATE");

	public final static IPrivilege DENY_UNIT_IFT_CHANGE = PrivilegeFactory.valueOf("DENY_UNIT_IFT_CHANGE");

	// General Reference
	public final static IPrivilege GENERAL_REFERENCE_VIEW = PrivilegeFactory.valueOf("GENERAL_REFERENCE_VIEW");
	public final static IPrivilege GENERAL_REFERENCE_EDIT = PrivilegeFactory.valueOf("GENERAL_REFERENCE_EDIT");
	public final static IPrivilege GENERAL_REFERENCE_DELETE = PrivilegeFactory.valueOf("GENERAL_REFERENCE_DELETE");
	public final static IPrivilege GENERAL_REFERENCE_ADD = PrivilegeFactory.valueOf("GENERAL_REFERENCE_ADD");

	
	public static final IPrivilege INSPECT_ARCHIVED_RAILCAR_VISIT = PrivilegeFactory.valueOf("INSPECT_ARCHIVED_RAILCAR_VISIT");
	public static final IPrivilege INSPECT_ARCHIVED_TRAIN_VISIT = PrivilegeFactory.valueOf("INSPECT_ARCHIVED_TRAIN_VISIT");
	public static final IPrivilege INSPECT_ARCHIVE_UNIT = PrivilegeFactory.valueOf("INSPECT_ARCHIVE_UNIT");

	//Crane Delay Type View/Edit privilege
    public static final IPrivilege CRANE_DELAY_TYPE_VIEW = PrivilegeFactory.valueOf("CRANE_DELAY_TYPE_VIEW");
    public static final IPrivilege CRANE_DELAY_TYPE_ADD = PrivilegeFactory.valueOf("CRANE_DELAY_TYPE_ADD");
    public static final IPrivilege CRANE_DELAY_TYPE_EDIT = PrivilegeFactory.valueOf("CRANE_DELAY_TYPE_EDIT");
    public static final IPrivilege CRANE_DELAY_TYPE_DELETE = PrivilegeFactory.valueOf("CRANE_DELAY_TYPE_DELETE");
    
    
    /** Allows you to inspect archived bill of lading entities using the -Archive tooltip.
	   This is different from inspecting a bill of lading. */
	public final  static IPrivilege INSPECT_ARCHIVED_BILLS_OF_LADING= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_BILLS_OF_LADING");
	public final  static IPrivilege INSPECT_ARCHIVED_EDO= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_EDO");
	public final  static IPrivilege INSPECT_ARCHIVED_ERO= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_ERO");
	public final  static IPrivilege INSPECT_ARCHIVED_ELO= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_ELO");
	public final  static IPrivilege INSPECT_ARCHIVED_BOOKING= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_BOOKING");
	public final  static IPrivilege INSPECT_ARCHIVED_VESSEL_VISIT= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_VESSEL_VISIT");
	public final  static IPrivilege INSPECT_ARCHIVED_TRUCK_VISIT= PrivilegeFactory.valueOf("INSPECT_ARCHIVED_TRUCK_VISIT");
	
	/** Allows you to inspect archived entities from the Road Operation Dashboard or the View Menu. */
	public final  static IPrivilege ROD_INSPECT_ARCHIVED_TRUCK_TRANSACTION= PrivilegeFactory.valueOf("ROD_INSPECT_ARCHIVED_TRUCK_TRANSACTION");
	public final  static IPrivilege ROD_INSPECT_ARCHIVED_INSPECTIONS= PrivilegeFactory.valueOf("ROD_INSPECT_ARCHIVED_INSPECTIONS");
	
	/** Privileges to manage Cancellation Reasons. */
	public final static IPrivilege CANCEL_REASON_VIEW = PrivilegeFactory.valueOf("CANCEL_REASON_VIEW");
	public final static IPrivilege CANCEL_REASON_EDIT = PrivilegeFactory.valueOf("CANCEL_REASON_EDIT");
	public final static IPrivilege CANCEL_REASON_DELETE = PrivilegeFactory.valueOf("CANCEL_REASON_DELETE");
	public final static IPrivilege CANCEL_REASON_ADD = PrivilegeFactory.valueOf("CANCEL_REASON_ADD");
	
	/** Gate Exchange Area Configuration Privileges */
	public final static IPrivilege GATE_EXCHANGE_AREA_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_CONFIGURATION_VIEW");
	public final static IPrivilege GATE_EXCHANGE_AREA_CONFIGURATION_ADD = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_CONFIGURATION_ADD");
	public final static IPrivilege GATE_EXCHANGE_AREA_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_CONFIGURATION_EDIT");
	public final static IPrivilege GATE_EXCHANGE_AREA_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_CONFIGURATION_DELETE");
	public final static IPrivilege GATE_EXCHANGE_AREA_SERVICED_ADD = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_SERVICED_ADD");
	public final static IPrivilege GATE_EXCHANGE_AREA_SERVICED_DELETE = PrivilegeFactory.valueOf("GATE_EXCHANGE_AREA_SERVICED_DELETE");

	/** Permission to update weight measured at ECN4 */
	public final static IPrivilege UPDATE_ECN4_GROSS_WEIGHT = PrivilegeFactory.valueOf("UPDATE_ECN4_GROSS_WEIGHT");

	//Delay types per exchange area
	public final static IPrivilege EXCHANGE_AREA_DELAY_CONFIGURATION_VIEW = PrivilegeFactory.valueOf("EXCHANGE_AREA_DELAY_CONFIGURATION_VIEW");
	public final static IPrivilege EXCHANGE_AREA_DELAY_CONFIGURATION_ADD = PrivilegeFactory.valueOf("EXCHANGE_AREA_DELAY_CONFIGURATION_ADD");
	public final static IPrivilege EXCHANGE_AREA_DELAY_CONFIGURATION_EDIT = PrivilegeFactory.valueOf("EXCHANGE_AREA_DELAY_CONFIGURATION_EDIT");
	public final static IPrivilege EXCHANGE_AREA_DELAY_CONFIGURATION_DELETE = PrivilegeFactory.valueOf("EXCHANGE_AREA_DELAY_CONFIGURATION_DELETE");

    //Archive IDO Dashboard
    public final static IPrivilege INSPECT_ARCHIVE_IDO = PrivilegeFactory.valueOf("INSPECT_ARCHIVE_IDO");

    /** Line LINE Operator Privileges */
    public final static IPrivilege LINE_OPERATOR_ADD = PrivilegeFactory.valueOf("LINE_OPERATOR_ADD");
    /**
     * LINE_OPERATOR_* values are separate strings from UPDATE_LINE_OPERATOR declared earlier.
     * Editing line-operator records and updating a unit's line operator are distinct values here.
     */
    public final static IPrivilege LINE_OPERATOR_EDIT = PrivilegeFactory.valueOf("LINE_OPERATOR_EDIT");
    public final static IPrivilege LINE_OPERATOR_DELETE = PrivilegeFactory.valueOf("LINE_OPERATOR_DELETE");
    public final static IPrivilege LINE_OPERATOR_VIEW = PrivilegeFactory.valueOf("LINE_OPERATOR_VIEW");


    /** LOLL Creation/Inspection Privileges */
    public final static IPrivilege MANAGE_LOLL = PrivilegeFactory.valueOf("MANAGE_LOLL");
    public final static IPrivilege INSPECT_LOLL = PrivilegeFactory.valueOf("INSPECT_LOLL");

    /* LODL Creation/Inspection Privileges */
    public final static IPrivilege MANAGE_LODL = PrivilegeFactory.valueOf("MANAGE_LODL");
    public final static IPrivilege INSPECT_LODL = PrivilegeFactory.valueOf("INSPECT_LODL");

    //LINE Agents Privileges
    public final static IPrivilege LINE_AGENTS_ADD = PrivilegeFactory.valueOf("LINE_AGENTS_ADD");
    public final static IPrivilege LINE_AGENTS_EDIT = PrivilegeFactory.valueOf("LINE_AGENTS_EDIT");
    public final static IPrivilege LINE_AGENTS_DELETE = PrivilegeFactory.valueOf("LINE_AGENTS_DELETE");
    public final static IPrivilege LINE_AGENTS_VIEW = PrivilegeFactory.valueOf("LINE_AGENTS_VIEW");
    
    public final static IPrivilege LINE_PORT_RESTRICTIONS_ADD = PrivilegeFactory.valueOf("LINE_PORT_RESTRICTIONS_ADD");
    public final static IPrivilege LINE_PORT_RESTRICTIONS_VIEW = PrivilegeFactory.valueOf("LINE_PORT_RESTRICTIONS_VIEW");
    public final static IPrivilege LINE_PORT_RESTRICTIONS_EDIT = PrivilegeFactory.valueOf("LINE_PORT_RESTRICTIONS_EDIT");
    public final static IPrivilege LINE_PORT_RESTRICTIONS_DELETE = PrivilegeFactory.valueOf("LINE_PORT_RESTRICTIONS_DELETE");
    
    public final static IPrivilege LINE_TRUCKING_COS_ADD = PrivilegeFactory.valueOf("LINE_TRUCKING_COS_ADD");
    public final static IPrivilege LINE_TRUCKING_COS_VIEW = PrivilegeFactory.valueOf("LINE_TRUCKING_COS_VIEW");
    public final static IPrivilege LINE_TRUCKING_COS_EDIT = PrivilegeFactory.valueOf("LINE_TRUCKING_COS_EDIT");
    public final static IPrivilege LINE_TRUCKING_COS_DELETE = PrivilegeFactory.valueOf("LINE_TRUCKING_COS_DELETE");

    /** LINE Booking/Storage/Power Rules */
	public final static IPrivilege LINE_BOOKING_RULES_VIEW = PrivilegeFactory.valueOf("LINE_BOOKING_RULES_VIEW");
	public final static IPrivilege LINE_BOOKING_RULES_EDIT = PrivilegeFactory.valueOf("LINE_BOOKING_RULES_EDIT");
	public final static IPrivilege LINE_STORAGE_RULES_VIEW = PrivilegeFactory.valueOf("LINE_STORAGE_RULES_VIEW");
	public final static IPrivilege LINE_STORAGE_RULES_EDIT = PrivilegeFactory.valueOf("LINE_STORAGE_RULES_EDIT");
	public final static IPrivilege LINE_POWER_RULES_VIEW = PrivilegeFactory.valueOf("LINE_POWER_RULES_VIEW");
	public final static IPrivilege LINE_POWER_RULES_EDIT = PrivilegeFactory.valueOf("LINE_POWER_RULES_EDIT");

    /** LOLL Creation/Inspection Privileges */
    public final static IPrivilege POST_LOLL = PrivilegeFactory.valueOf("POST_LOLL");

    /** LODL Creation/Inspection Privileges */
    public final static IPrivilege POST_LODL = PrivilegeFactory.valueOf("POST_LODL");

    /** Discrepancy Rod Privileges */
    public final static IPrivilege INSPECT_LOADLIST_UNIT_DISCREPANCY = PrivilegeFactory.valueOf("INSPECT_LOADLIST_UNIT_DISCREPANCY");
    public final static IPrivilege APPLY_LOADLIST_DISCREPANCY = PrivilegeFactory.valueOf("APPLY_LOADLIST_DISCREPANCY");

    public final static IPrivilege INSPECT_DISCHARGELIST_UNIT_DISCREPANCY = PrivilegeFactory.valueOf("INSPECT_DISCHARGELIST_UNIT_DISCREPANCY");
    public final static IPrivilege APPLY_DISCHARGELIST_DISCREPANCY = PrivilegeFactory.valueOf("APPLY_DISCHARGELIST_DISCREPANCY");

    public final static IPrivilege ROD_EXTRACT_APPOINTMENT_EVENTS = PrivilegeFactory.valueOf("ROD_EXTRACT_APPOINTMENT_EVENTS");

    /** Chargeable Appointment fix/rectification */
    public final static IPrivilege CHARGEABLE_APPOINTMENT_EVENT_EXTRACT_FIX_CORRECT = PrivilegeFactory.valueOf("CHARGEABLE_APPOINTMENT_EVENT_EXTRACT_FIX_CORRECT");

    /** Archive Privileges */
    public final static IPrivilege ARCHIVE_VIEW_LINE_LOADLIST = PrivilegeFactory.valueOf("ARCHIVE_VIEW_LINE_LOADLIST");
    public final static IPrivilege ARCHIVE_VIEW_LINE_DISCHARGELIST = PrivilegeFactory.valueOf("ARCHIVE_VIEW_LINE_DISCHARGELIST");

    /** Truckco Priority Group Privileges */
    public final static IPrivilege TRUCKCO_PRIORITY_GROUP_ADD = PrivilegeFactory.valueOf("TRUCKCO_PRIORITY_GROUP_ADD");
    /**
     * This group declares ADD, EDIT and DELETE but no VIEW value; there is none to reference for
     * viewing these groups.
     */
    public final static IPrivilege TRUCKCO_PRIORITY_GROUP_EDIT = PrivilegeFactory.valueOf("TRUCKCO_PRIORITY_GROUP_EDIT");
    public final static IPrivilege TRUCKCO_PRIORITY_GROUP_DELETE = PrivilegeFactory.valueOf("TRUCKCO_PRIORITY_GROUP_DELETE");

    /** Service Order Visit Privileges */
    public final static IPrivilege SERVICE_ORDER_VISIT_VIEW = PrivilegeFactory.valueOf("SERVICE_ORDER_VISIT_VIEW");
    public final static IPrivilege SERVICE_ORDER_VISIT_EDIT = PrivilegeFactory.valueOf("SERVICE_ORDER_VISIT_EDIT");
    public final static IPrivilege SERVICE_ORDER_VISIT_ADD = PrivilegeFactory.valueOf("SERVICE_ORDER_VISIT_ADD");
    public final static IPrivilege SERVICE_ORDER_VISIT_DELETE = PrivilegeFactory.valueOf("SERVICE_ORDER_VISIT_DELETE");

    /** Workstations Privileges */
    public final static IPrivilege WORKSTATIONS_VIEW = PrivilegeFactory.valueOf("WORKSTATIONS_VIEW");
    public final static IPrivilege WORKSTATIONS_EDIT = PrivilegeFactory.valueOf("WORKSTATIONS_EDIT");
    public final static IPrivilege WORKSTATIONS_DELETE = PrivilegeFactory.valueOf("WORKSTATIONS_DELETE");
    public final static IPrivilege WORKSTATIONS_ADD = PrivilegeFactory.valueOf("WORKSTATIONS_ADD");

    /** Lock Types Privileges */
    public final static IPrivilege LOCK_TYPE_VIEW = PrivilegeFactory.valueOf("LOCK_TYPE_VIEW");
    public final static IPrivilege LOCK_TYPE_EDIT = PrivilegeFactory.valueOf("LOCK_TYPE_EDIT");
    public final static IPrivilege LOCK_TYPE_DELETE = PrivilegeFactory.valueOf("LOCK_TYPE_DELETE");
    public final static IPrivilege LOCK_TYPE_ADD = PrivilegeFactory.valueOf("LOCK_TYPE_ADD");

    /** Cargo Tab Privileges */
    public final static IPrivilege CARGO_ACTION_KEYSTROKE = PrivilegeFactory.valueOf("CARGO_ACTION_KEYSTROKE");
    public final static IPrivilege CARGO_LOT_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("CARGO_LOT_DENY_UNFILTERED_VIEW");
    public final static IPrivilege CARGO_VIEW_LOT = PrivilegeFactory.valueOf("CARGO_VIEW_LOT");
    public final static IPrivilege CARGO_ADD_LOT = PrivilegeFactory.valueOf("CARGO_ADD_LOT");
    public final static IPrivilege CARGO_EDIT_LOT = PrivilegeFactory.valueOf("CARGO_EDIT_LOT");
    public final static IPrivilege CARGO_DELETE_LOT = PrivilegeFactory.valueOf("CARGO_DELETE_LOT");

    public final static IPrivilege CARGO_STUFF = PrivilegeFactory.valueOf("CARGO_STUFF");
    public final static IPrivilege CARGO_STRIP = PrivilegeFactory.valueOf("CARGO_STRIP");
    public final static IPrivilege CARGO_MOVE = PrivilegeFactory.valueOf("CARGO_MOVE");
    public final static IPrivilege CARGO_IDENTIFY = PrivilegeFactory.valueOf("CARGO_IDENTIFY");
    public final static IPrivilege CARGO_MANUFACTURE = PrivilegeFactory.valueOf("CARGO_MANUFACTURE");
    public final static IPrivilege CARGO_ADJUST_QUANTITY = PrivilegeFactory.valueOf("CARGO_ADJUST_QUANTITY");
    public final static IPrivilege CARGO_PRINT_BARCODE = PrivilegeFactory.valueOf("CARGO_PRINT_BARCODE");
    public final static IPrivilege CARGO_LOT_DENY_ADJUST_CARGO_LOT_QUANTITY_VESSEL = PrivilegeFactory.valueOf("CARGO_LOT_DENY_ADJUST_CARGO_LOT_QUANTITY_VESSEL");
    public final static IPrivilege CARGO_UNWRAP = PrivilegeFactory.valueOf("CARGO_UNWRAP");
    public final static IPrivilege CARGO_WRAP = PrivilegeFactory.valueOf("CARGO_WRAP");
    public final static IPrivilege CARGO_LOAD_VESSEL = PrivilegeFactory.valueOf("CARGO_LOAD_VESSEL");
    public final static IPrivilege CARGO_UNLOAD_VESSEL = PrivilegeFactory.valueOf("CARGO_UNLOAD_VESSEL");
    public final static IPrivilege CARGO_UNLOAD_TRUCK = PrivilegeFactory.valueOf("CARGO_UNLOAD_TRUCK");
    public final static IPrivilege CARGO_LOAD_TRUCK = PrivilegeFactory.valueOf("CARGO_LOAD_TRUCK");
    public final static IPrivilege CARGO_LOAD_RAIL = PrivilegeFactory.valueOf("CARGO_LOAD_RAIL");
    public final static IPrivilege CARGO_UNLOAD_RAIL = PrivilegeFactory.valueOf("CARGO_UNLOAD_RAIL");
    public final static IPrivilege CARGO_TRANSLOAD = PrivilegeFactory.valueOf("CARGO_TRANSLOAD");
    public final static IPrivilege CARGO_SPLIT = PrivilegeFactory.valueOf("CARGO_SPLIT");
    public final static IPrivilege CARGO_RECONSIGN = PrivilegeFactory.valueOf("CARGO_RECONSIGN");

    /**
     * Declared here rather than with the BILL_OF_LADING_* group above; only its initialization
     * order is affected.
     */
    public final static IPrivilege BILL_OF_LADING_ITEM_DELETE = PrivilegeFactory.valueOf("BILL_OF_LADING_ITEM_DELETE");

    public final static IPrivilege CARGO_UPDATE_DAMAGE = PrivilegeFactory.valueOf("CARGO_UPDATE_DAMAGE");
    public final static IPrivilege CARGO_REPAIR_DAMAGE = PrivilegeFactory.valueOf("CARGO_REPAIR_DAMAGE");

    public final static IPrivilege CARGO_MANIFEST_CONTAINER = PrivilegeFactory.valueOf("CARGO_MANIFEST_CONTAINER");
    public final static IPrivilege CARGO_MANIFEST_VESSEL = PrivilegeFactory.valueOf("CARGO_MANIFEST_VESSEL");
    public final static IPrivilege CARGO_MANIFEST_RAIL = PrivilegeFactory.valueOf("CARGO_MANIFEST_RAIL");
    public final static IPrivilege CARGO_MANIFEST_CANCEL = PrivilegeFactory.valueOf("CARGO_MANIFEST_CANCEL");

    public final static IPrivilege CARGO_DELIVERY_ORDER = PrivilegeFactory.valueOf("CARGO_DELIVERY_ORDER");

    /**
     * INSPECT_DELIVERY_ORDER, DELIVERY_ORDER_CANCEL and DELIVERY_ORDER_RECORD_SERVICE_EVENT follow
     * as separate values. Inspecting an order and viewing the order list are two different strings
     * here.
     */
    public final static IPrivilege DELIVERY_ORDER_VIEW = PrivilegeFactory.valueOf("DELIVERY_ORDER_VIEW");
    public final static IPrivilege DELIVERY_ORDER_ADD = PrivilegeFactory.valueOf("DELIVERY_ORDER_ADD");
    public final static IPrivilege DELIVERY_ORDER_EDIT = PrivilegeFactory.valueOf("DELIVERY_ORDER_EDIT");
    public final static IPrivilege DELIVERY_ORDER_DELETE = PrivilegeFactory.valueOf("DELIVERY_ORDER_DELETE");

    public final static IPrivilege DELIVERY_ORDER_ITEM_VIEW = PrivilegeFactory.valueOf("DELIVERY_ORDER_ITEM_VIEW");
    public final static IPrivilege DELIVERY_ORDER_ITEM_ADD = PrivilegeFactory.valueOf("DELIVERY_ORDER_ITEM_ADD");
    public final static IPrivilege DELIVERY_ORDER_ITEM_EDIT = PrivilegeFactory.valueOf("DELIVERY_ORDER_ITEM_EDIT");
    public final static IPrivilege DELIVERY_ORDER_ITEM_DELETE = PrivilegeFactory.valueOf("DELIVERY_ORDER_ITEM_DELETE");

    public final static IPrivilege DELIVERY_ORDER_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("DELIVERY_ORDER_RECORD_SERVICE_EVENT");
    public final static IPrivilege INSPECT_DELIVERY_ORDER = PrivilegeFactory.valueOf("INSPECT_DELIVERY_ORDER");
    public final static IPrivilege DELIVERY_ORDER_CANCEL = PrivilegeFactory.valueOf("DELIVERY_ORDER_CANCEL");


    public final static IPrivilege CARGO_INSPECT = PrivilegeFactory.valueOf("CARGO_INSPECT");

    public final static IPrivilege CARGO_DAMAGE_TYPE_ADD = PrivilegeFactory.valueOf("CARGO_DAMAGE_TYPE_ADD");
    public final static IPrivilege CARGO_DAMAGE_TYPE_EDIT = PrivilegeFactory.valueOf("CARGO_DAMAGE_TYPE_EDIT");
    public final static IPrivilege CARGO_DAMAGE_TYPE_DELETE = PrivilegeFactory.valueOf("CARGO_DAMAGE_TYPE_DELETE");
    public final static IPrivilege CARGO_DAMAGE_TYPE_VIEW = PrivilegeFactory.valueOf("CARGO_DAMAGE_TYPE_VIEW");
    public final static IPrivilege CARGO_LOT_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("CARGO_LOT_RECORD_SERVICE_EVENT");

    /**
     * DENY_RESERVED and DENY_RANGES are declared per subject, booking and EDO, with no shared
     * value. A new subject needing the same behaviour needs its own pair of fields.
     */
    public final static IPrivilege BOOKING_EQUIPMENT_DENY_RESERVED = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_DENY_RESERVED");
    public final static IPrivilege BOOKING_EQUIPMENT_DENY_RANGES = PrivilegeFactory.valueOf("BOOKING_EQUIPMENT_DENY_RANGES");
    public final static IPrivilege EDO_EQUIPMENT_DENY_RESERVED = PrivilegeFactory.valueOf("EDO_EQUIPMENT_DENY_RESERVED");
    public final static IPrivilege EDO_EQUIPMENT_DENY_RANGES = PrivilegeFactory.valueOf("EDO_EQUIPMENT_DENY_RANGES");

	public static final IPrivilege SCAN_UNIT_YARD_POSITION = PrivilegeFactory.valueOf("SCAN_UNIT_YARD_POSITION");

    //Configurable Reports
    public final static IPrivilege CONFIGURABLE_REPORTS_VIEW = PrivilegeFactory.valueOf("CONFIGURABLE_REPORTS_VIEW");
    public final static IPrivilege CONFIGURABLE_REPORTS_EDIT = PrivilegeFactory.valueOf("CONFIGURABLE_REPORTS_EDIT");
    public final static IPrivilege CONFIGURABLE_REPORTS_ADD = PrivilegeFactory.valueOf("CONFIGURABLE_REPORTS_ADD");
    public final static IPrivilege CONFIGURABLE_REPORTS_DELETE = PrivilegeFactory.valueOf("CONFIGURABLE_REPORTS_DELETE");

    public final static IPrivilege CARGO_LOT_CREATE_WORK_ORDER = PrivilegeFactory.valueOf("CARGO_LOT_CREATE_WORK_ORDER");

    /**
     * GENERAL_NOTICES_GROOVY, declared earlier, is a separate string from these four and is not
     * part of this group in any way this class expresses.
     */
    public final static IPrivilege GENERAL_NOTICES_ADD = PrivilegeFactory.valueOf("GENERAL_NOTICES_ADD");
    public final static IPrivilege GENERAL_NOTICES_VIEW = PrivilegeFactory.valueOf("GENERAL_NOTICES_VIEW");
    public final static IPrivilege GENERAL_NOTICES_EDIT = PrivilegeFactory.valueOf("GENERAL_NOTICES_EDIT");
    public final static IPrivilege GENERAL_NOTICES_DELETE = PrivilegeFactory.valueOf("GENERAL_NOTICES_DELETE");

    //Bill of Lading Privilege for Commodity Note deny
    public final static IPrivilege INSPECT_BOL_DENY_COMMODITY_NOTE = PrivilegeFactory.valueOf("INSPECT_BOL_DENY_COMMODITY_NOTE");

    /** LINE Storage Rules */
	public final static IPrivilege LINE_LINE_STORAGE_RULES_VIEW = PrivilegeFactory.valueOf("LINE_LINE_STORAGE_RULES_VIEW");
	/**
	 * A separate string from LINE_STORAGE_RULES_EDIT declared earlier, despite the similar name.
	 * The two are distinct values passed to valueOf, and a check on one does not cover the other
	 * unless code elsewhere links them.
	 */
	public final static IPrivilege LINE_LINE_STORAGE_RULES_EDIT = PrivilegeFactory.valueOf("LINE_LINE_STORAGE_RULES_EDIT");

    //Edit Container Event History
    public final static IPrivilege EDIT_UNIT_EVENT_HISTORY = PrivilegeFactory.valueOf("EDIT_UNIT_EVENT_HISTORY");
    public final static IPrivilege EDIT_VESSEL_EVENT_HISTORY = PrivilegeFactory.valueOf("EDIT_VESSEL_EVENT_HISTORY");
	public final static IPrivilege VESSEL_BIN_MODEL_VIEW = PrivilegeFactory.valueOf("VESSEL_BIN_MODEL_VIEW");

	// Printer Allocation
	public final static IPrivilege PRINTER_VIEW = PrivilegeFactory.valueOf("PRINTER_VIEW");
    public final static IPrivilege PRINTER_EDIT = PrivilegeFactory.valueOf("PRINTER_EDIT");
    public final static IPrivilege PRINTER_ADD= PrivilegeFactory.valueOf("PRINTER_ADD");
    public final static IPrivilege PRINTER_DELETE = PrivilegeFactory.valueOf("PRINTER_DELETE");
    public final static IPrivilege UNIT_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("UNIT_DENY_UNFILTERED_VIEW");
	public final static IPrivilege VIEW_CHE = PrivilegeFactory.valueOf("VIEW_CHE");
	public final static IPrivilege VIEW_CHE_POOLS = PrivilegeFactory.valueOf("VIEW_CHE_POOLS");
	public final static IPrivilege VIEW_CHE_ZONES = PrivilegeFactory.valueOf("VIEW_CHE_ZONES");
	public final static IPrivilege VIEW_CHE_POSITIONS = PrivilegeFactory.valueOf("VIEW_CHE_POSITIONS");
	public final static IPrivilege VIEW_WORK_ASSIGNMENTS = PrivilegeFactory.valueOf("VIEW_WORK_ASSIGNMENTS");
    public final static IPrivilege INSPECT_WORK_ASSIGNMENT= PrivilegeFactory.valueOf("INSPECT_WORK_ASSIGNMENT");
	public final static IPrivilege VIEW_POINTS_OF_WORK = PrivilegeFactory.valueOf("VIEW_POINTS_OF_WORK");
	public final static IPrivilege EDIT_POINT_OF_WORK_PUSH_RATE_STRATEGY = PrivilegeFactory.valueOf("EDIT_POINT_OF_WORK_PUSH_RATE_STRATEGY");
	public final static IPrivilege VIEW_WORK_QUEUES = PrivilegeFactory.valueOf("VIEW_WORK_QUEUES");
	public final static IPrivilege UPDATE_WQ_PLUMB = PrivilegeFactory.valueOf("UPDATE_WQ_PLUMB");

	public final static IPrivilege UNIT_CREATE_NOTICE_REQUEST = PrivilegeFactory.valueOf("UNIT_CREATE_NOTICE_REQUEST");
	public final static IPrivilege UNIT_VIEW_NOTICE_REQUEST = PrivilegeFactory.valueOf("UNIT_VIEW_NOTICE_REQUEST");

    /**
     * These values join the RAILCAR_SCHEDULE_* group from far above, and RAILCAR_UPDATE_* are
     * separate strings again. Position in the file does not group them in any way that code can
     * see.
     */
    public final static IPrivilege RAILCAR_SCHEDULE_CONNECTOR_STATUS = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_CONNECTOR_STATUS");
    public final static IPrivilege RAILCAR_SCHEDULE_SPOTTING_STATUS = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_SPOTTING_STATUS");
    public final static IPrivilege RAILCAR_SCHEDULE_LOCATE_RAILCAR = PrivilegeFactory.valueOf("RAILCAR_SCHEDULE_LOCATE_RAILCAR");
    public final static IPrivilege RAILCAR_UPDATE_INSPECTION_STATUS = PrivilegeFactory.valueOf("RAILCAR_UPDATE_INSPECTION_STATUS");
	public final static IPrivilege RAILCAR_UPDATE_DISCHARGE_HUB = PrivilegeFactory.valueOf("RAILCAR_UPDATE_DISCHARGE_HUB");

    /**
     * Further BACKGROUND_JOB_LAUNCH_* entries, one per job, and another follows near the end of
     * the class. Each job is gated by its own string, so launching one job grants nothing for
     * another in this class.
     */
    public final static IPrivilege BACKGROUND_JOB_LAUNCH_UPDATE_WI_ESTIMATED_MOVE_TIME = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_UPDATE_WI_ESTIMATED_MOVE_TIME");
    public final static IPrivilege BACKGROUND_JOB_LAUNCH_UPDATE_RAIL_WI_ESTIMATED_MOVE_TIME = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_UPDATE_RAIL_WI_ESTIMATED_MOVE_TIME");
   
    public final static IPrivilege BACKGROUND_JOB_LAUNCH_TRANFER_ZONE_SLOT_FINDER_JOB = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_TRANFER_ZONE_SLOT_FINDER_JOB");

    /** integration message provider and integration exchanges */
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER");
    /**
     * These suffixed values are separate from the unsuffixed INTEGRATION_SERVICE_MESSAGE_PROVIDER
     * just above, and this class links none of them to it.
     */
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER_ADD = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER_ADD");
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER_EDIT = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER_EDIT");
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER_VIEW = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER_VIEW");
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER_DELETE = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER_DELETE");
    public static final IPrivilege INTEGRATION_SERVICE_MESSAGE_PROVIDER_SEND = PrivilegeFactory.valueOf("INTEGRATION_SERVICE_MESSAGE_PROVIDER_SEND");

    /* Tab access privileges for AAX feature*/
    public final static IPrivilege SYSEXT_CORE_RAIL = PrivilegeFactory.valueOf("SYSEXT_CORE_RAIL");
	public final static IPrivilege SYSEXT_CORE_FEAT = PrivilegeFactory.valueOf("SYSEXT_CORE_FEAT");

	/** Allows you to inspect archive gate appointment entities from the Road Operation Dashboard */
	public final  static IPrivilege ROD_INSPECT_ARCHIVE_GATE_APPOINTMENT= PrivilegeFactory.valueOf("ROD_INSPECT_ARCHIVE_GATE_APPOINTMENT");

	/** Allows you to inspect archive truck visit appointment entities from the Road Operation Dashboard */
	public final  static IPrivilege ROD_INSPECT_ARCHIVE_TRUCK_VISIT_APPOINTMENT= PrivilegeFactory.valueOf("ROD_INSPECT_ARCHIVE_TRUCK_VISIT_APPOINTMENT");

    /** To purge users irrespective of their archived state */
    public final static IPrivilege USER_PURGE = PrivilegeFactory.valueOf("USER_PURGE");

    /** View for active events for WAWF transactions */
    public final static IPrivilege TABLE_WAWF_ACTIVE_EVENTS_VIEW = PrivilegeFactory.valueOf("TABLE_WAWF_ACTIVE_EVENTS_VIEW");

    /** Vessel visit late arrivals */
    public final static IPrivilege INSPECT_VVD_LATE_ARRIVALS_ADD = PrivilegeFactory.valueOf("INSPECT_VVD_LATE_ARRIVALS_ADD");
    public final static IPrivilege INSPECT_VVD_LATE_ARRIVALS_EDIT = PrivilegeFactory.valueOf("INSPECT_VVD_LATE_ARRIVALS_EDIT");
    public final static IPrivilege INSPECT_VVD_LATE_ARRIVALS_DELETE = PrivilegeFactory.valueOf("INSPECT_VVD_LATE_ARRIVALS_DELETE");

    /* EC Operation privileges */
    public final static IPrivilege VIEW_EC_USERS = PrivilegeFactory.valueOf("VIEW_EC_USERS");
    public final static IPrivilege VIEW_EC_EVENTS = PrivilegeFactory.valueOf("VIEW_EC_EVENTS");
	
	/* Tab access privileges for NavisBI feature*/
	public static final IPrivilege NAVIS_BI = PrivilegeFactory.valueOf("NAVIS_BI");
	public static final IPrivilege NAVIS_BI_YARD = PrivilegeFactory.valueOf("NAVIS_BI_YARD");
	public static final IPrivilege NAVIS_BI_GATE = PrivilegeFactory.valueOf("NAVIS_BI_GATE");
	public static final IPrivilege NAVIS_BI_VESSEL = PrivilegeFactory.valueOf("NAVIS_BI_VESSEL");
	public static final IPrivilege NAVIS_BI_PORTAL = PrivilegeFactory.valueOf("NAVIS_BI_PORTAL");

	/** Weight Verification Gross Mass through API */
	public final static IPrivilege UNIT_UPDATE_VGM = PrivilegeFactory.valueOf("UNIT_UPDATE_VGM");

	/** Decking History tab */
	public final static IPrivilege VIEW_DECKING_HISTORY = PrivilegeFactory.valueOf("VIEW_DECKING_HISTORY");
	public final static IPrivilege EXPERT_DECKING_STRATEGIES_VIEW = PrivilegeFactory.valueOf("EXPERT_DECKING_STRATEGIES_VIEW");
	
	
	/** Service Order Train Visit Privileges */
    public final static IPrivilege SERVICE_ORDER_TRAIN_VISIT_VIEW = PrivilegeFactory.valueOf("SERVICE_ORDER_TRAIN_VISIT_VIEW");
    /**
     * SERVICE_ORDER_TRAIN_VISIT_* is a different set of strings from the SERVICE_ORDER_VISIT_*
     * group declared earlier, so the two groups are unrelated values.
     */
    public final static IPrivilege SERVICE_ORDER_TRAIN_VISIT_EDIT = PrivilegeFactory.valueOf("SERVICE_ORDER_TRAIN_VISIT_EDIT");
    public final static IPrivilege SERVICE_ORDER_TRAIN_VISIT_ADD = PrivilegeFactory.valueOf("SERVICE_ORDER_TRAIN_VISIT_ADD");
    public final static IPrivilege SERVICE_ORDER_TRAIN_VISIT_DELETE = PrivilegeFactory.valueOf("SERVICE_ORDER_TRAIN_VISIT_DELETE");
	
	/** Enables rail track prioritization between in-bound and out-bound trains */
	public final static IPrivilege RAIL_TRACK_PRIORITY = PrivilegeFactory.valueOf("RAIL_TRACK_PRIORITY");
	
	public final static IPrivilege REBALANCE_RGC_WORK = PrivilegeFactory.valueOf("REBALANCE_RGC_WORK");
	
	public final static IPrivilege DECKING_PENALTY_EXTENSION = PrivilegeFactory.valueOf("DECKING_PENALTY_EXTENSION");

    /** Related Services View */
    public final static IPrivilege RELATED_SERVICES_ADD = PrivilegeFactory.valueOf("RELATED_SERVICES_ADD");
    public final static IPrivilege RELATED_SERVICES_EDIT = PrivilegeFactory.valueOf("RELATED_SERVICES_EDIT");
    public final static IPrivilege RELATED_SERVICES_VIEW = PrivilegeFactory.valueOf("RELATED_SERVICES_VIEW");
    public final static IPrivilege RELATED_SERVICES_DELETE = PrivilegeFactory.valueOf("RELATED_SERVICES_DELETE");
	
	/** Cargo Work Order Privileges */
    public final static IPrivilege CARGO_WORK_ORDER = PrivilegeFactory.valueOf("CARGO_WORK_ORDER");
	
    /**
     * WORK_ORDER_* values are separate from CARGO_WORK_ORDER, CARGO_LOT_CREATE_WORK_ORDER and
     * CREATE_CARGO_WORK_ORDER_FOR_BL_ITEMS. Each of those creates its own value from its own
     * string.
     */
    public final static IPrivilege WORK_ORDER_VIEW = PrivilegeFactory.valueOf("WORK_ORDER_VIEW");
    public final static IPrivilege WORK_ORDER_ADD = PrivilegeFactory.valueOf("WORK_ORDER_ADD");
    public final static IPrivilege WORK_ORDER_EDIT = PrivilegeFactory.valueOf("WORK_ORDER_EDIT");
    public final static IPrivilege WORK_ORDER_DELETE = PrivilegeFactory.valueOf("WORK_ORDER_DELETE");
	
    public final static IPrivilege WORK_ORDER_ITEM_VIEW = PrivilegeFactory.valueOf("WORK_ORDER_ITEM_VIEW");
    public final static IPrivilege WORK_ORDER_ITEM_ADD = PrivilegeFactory.valueOf("WORK_ORDER_ITEM_ADD");
    public final static IPrivilege WORK_ORDER_ITEM_EDIT = PrivilegeFactory.valueOf("WORK_ORDER_ITEM_EDIT");
    public final static IPrivilege WORK_ORDER_ITEM_DELETE = PrivilegeFactory.valueOf("WORK_ORDER_ITEM_DELETE");
	
    public final static IPrivilege INSPECT_WORK_ORDER = PrivilegeFactory.valueOf("INSPECT_WORK_ORDER");
    public final static IPrivilege WORK_ORDER_CANCEL = PrivilegeFactory.valueOf("WORK_ORDER_CANCEL");
    public final static IPrivilege ASSIGN_CARGO_LOT = PrivilegeFactory.valueOf("ASSIGN_CARGO_LOT");
	
    public final static IPrivilege WORK_ORDER_RECORD_SERVICE_EVENT = PrivilegeFactory.valueOf("WORK_ORDER_RECORD_SERVICE_EVENT");
	
	public final static IPrivilege RAILCAR_VISIT_UPDATES = PrivilegeFactory.valueOf("RAILCAR_VISIT_UPDATES");
	
	/** Enable flip of train when they are inbound*/
	public final static IPrivilege APPLY_FLIP_TRAIN = PrivilegeFactory.valueOf("APPLY_FLIP_TRAIN");

    /** This privilege allows users to create Cargo Work Orders for all Bill of Lading lots. */
    public final static IPrivilege CREATE_CARGO_WORK_ORDER_FOR_BL_ITEMS= PrivilegeFactory.valueOf("CREATE_CARGO_WORK_ORDER_FOR_BL_ITEMS");

    /** Allows you to run the Calculate Vessel Discharge Work Instruction Estimated Move Times job */
    public static final IPrivilege BACKGROUND_JOB_LAUNCH_SEND_VSL_DSCH_BENTO = PrivilegeFactory.valueOf("BACKGROUND_JOB_LAUNCH_SEND_VSL_DSCH_BENTO");

    /** Booking rules->Deny Unfiltered View */
    public static final IPrivilege BOOKING_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("BOOKING_DENY_UNFILTERED_VIEW");
    /** General Tab -> Deny Unfiltered View */
    public static final IPrivilege TRUCK_VISITS_DENY_UNFILTERED_VIEW = PrivilegeFactory.valueOf("TRUCK_VISITS_DENY_UNFILTERED_VIEW");

	/** View access to decking service distance field in the RGC Strategy */
	public final static IPrivilege VIEW_DECKING_SERVICE_DISTANCE = PrivilegeFactory.valueOf("VIEW_DECKING_SERVICE_DISTANCE");
	
    /**
     * In this group the view value puts the action first (VIEW_WORK_SHIFTS), unlike WORKSHIFT_ADD,
     * EDIT and DELETE. As everywhere in this class, the string copies the field name exactly.
     */
    public final static IPrivilege WORKSHIFT_ADD = PrivilegeFactory.valueOf("WORKSHIFT_ADD");
    public final static IPrivilege WORKSHIFT_EDIT = PrivilegeFactory.valueOf("WORKSHIFT_EDIT");
    public final static IPrivilege VIEW_WORK_SHIFTS = PrivilegeFactory.valueOf("VIEW_WORK_SHIFTS");
    /**
     * To add an entry, declare another public static final IPrivilege and pass it its own name. A
     * repeated field name fails to compile, but the same string under two different field names
     * compiles without complaint and yields two fields from identical valueOf calls.
     */
    public final static IPrivilege WORKSHIFT_DELETE = PrivilegeFactory.valueOf("WORKSHIFT_DELETE");

    /** Allows roleUser to access rail unit pinning mobile app icon from web app */
    public final static IPrivilege RAIL_PINNING_MOBILE_APP_ACCESS = PrivilegeFactory.valueOf("RAIL_PINNING_MOBILE_APP_ACCESS");

    /** Allows roleUser to access rail unit coning mobile app icon from web app */
    public final static IPrivilege RAIL_CONING_MOBILE_APP_ACCESS = PrivilegeFactory.valueOf("RAIL_CONING_MOBILE_APP_ACCESS");

    /** Allows roleUser to access Train Wheel Monitor mobile app icon from web app */
    public final static IPrivilege TRAIN_MONITOR_MOBILE_APP_ACCESS = PrivilegeFactory.valueOf("TRAIN_MONITOR_MOBILE_APP_ACCESS");

}
