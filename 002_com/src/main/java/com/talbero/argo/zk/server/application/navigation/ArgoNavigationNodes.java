package com.talbero.argo.zk.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * Holds navigation ids only and cannot be instantiated. Each id comes from
 * NavigationId.getInstance with a string key, and in this class the key is the same as the field
 * name. The key is what names the node, so changing a string changes which node the constant
 * stands for, while renaming a field leaves the key as it was. New nodes should follow the same
 * pattern and keep key and field name equal. The grouping into top, mid and leaf sections is only
 * a layout in this file and is not enforced by the code.
 */
public abstract class ArgoNavigationNodes {

	// Don't instantiate.
	private ArgoNavigationNodes() {
	}


	// *************************************************************************************************
	// Top nodes
	// *************************************************************************************************
	/**
	 * A node.
	 */
	public static final NavigationId TOP1_CONFIGURATION = NavigationId.getInstance("TOP1_CONFIGURATION");

	/**
	 * A node.
	 */
	public static final NavigationId TOP1_ADMINISTRATION = NavigationId.getInstance("TOP1_ADMINISTRATION");


	/**
	 * A node.
	 */
	public static final NavigationId TOP1_OPERATIONS = NavigationId.getInstance("TOP1_OPERATIONS");


	/**
	 * A node.
	 */
	public static final NavigationId TOP1_MONITORING = NavigationId.getInstance("TOP1_MONITORING");

   // *************************************************************************************************
	// Mid nodes
	// *************************************************************************************************

	/**
	 * A node.
	 */
	public static final NavigationId MID_EQUIPMENT = NavigationId.getInstance("MID_EQUIPMENT");



	/**
	 * A node.
	 */
	public static final NavigationId MID_CONTAINER_FIND = NavigationId.getInstance("MID_CONTAINER_FIND");


	/**
	 * A node.
	 */
	public static final NavigationId MID_CARGO = NavigationId.getInstance("MID_CARGO");

	/**
	 * key
	 */
	public static final NavigationId MID_CAP = NavigationId.getInstance("MID_CAP");

	/**
	 * A node.
	 */
	public static final NavigationId MID_ORGANIZATIONS = NavigationId.getInstance("MID_ORGANIZATIONS");


	/**
	 * A node.
	 */
	public static final NavigationId MID_SERVICE = NavigationId.getInstance("MID_SERVICE");

	/**
	 * A node.
	 */
	public static final NavigationId MID_ROUTING = NavigationId.getInstance("MID_ROUTING");

	/**
	 * A node.
	 */
	public static final NavigationId MID_CARRIERS = NavigationId.getInstance("MID_CARRIERS");


	/**
	 * A node.
	 */
	public static final NavigationId MID_VESSEL = NavigationId.getInstance("MID_VESSEL");


	/**
	 * A node.
	 */
	public static final NavigationId MID_YARD = NavigationId.getInstance("MID_YARD");

	/**
	 * A node.
	 */
	public static final NavigationId MID_UNIT = NavigationId.getInstance("MID_UNIT");


	/**
	 * A node.
	 */
	public static final NavigationId MID_RAIL = NavigationId.getInstance("MID_RAIL");

	/**
	 * A node.
	 */
	public static final NavigationId MID_FIND = NavigationId.getInstance("MID_FIND");


	/**
	 * tree node
	 */
	public static final NavigationId MID_INV_EQUIPMENT = NavigationId.getInstance("MID_INV_EQUIPMENT");


	/**
	 * tree node
	 */
	public static final NavigationId MID_BOOKINGS = NavigationId.getInstance("MID_BOOKINGS");

	/**
	 * tree node
	 */
	public static final NavigationId MID_EDI = NavigationId.getInstance("MID_EDI");

	/**
	 * A node.
	 */
	public static final NavigationId MID_FACILITY = NavigationId.getInstance("MID_FACILITY");


	/**
	 * A node.
	 */
	public static final NavigationId MID_GATE = NavigationId.getInstance("MID_GATE");

	/**
	 * A node.
	 */
	public static final NavigationId MID_EC = NavigationId.getInstance("MID_EC");

	/**
	 * A node.
	 */
	public static final NavigationId MID_BILLING = NavigationId.getInstance("MID_BILLING");


	/**
	 * A node.
	 */
	public static final NavigationId MID_BI = NavigationId.getInstance("MID_BI");

	/**
	 * A node.
	 */
	public static final NavigationId MID_REPORTS = NavigationId.getInstance("MID_REPORTS");


	/**
	 * A node.
	 */
	public static final NavigationId MID_SECURITY = NavigationId.getInstance("MID_SECURITY");


	/**
	 * admin and configuration level
	 */
	public static final NavigationId MID_CONFIG = NavigationId.getInstance("MID_CONFIG");

	/**
	 * admin
	 */
	public static final NavigationId MID_MODELS = NavigationId.getInstance("MID_MODELS");

	/**
	 * admin
	 */
	public static final NavigationId MID_DEBUG = NavigationId.getInstance("MID_DEBUG");


	/**
	 * admin
	 */
	public static final NavigationId MID_STATUS = NavigationId.getInstance("MID_STATUS");

	/**
	 * admin
	 */
	public static final NavigationId MID_DBA = NavigationId.getInstance("MID_DBA");


	/**
	 * admin
	 */
	public static final NavigationId MID_ARCHIVE = NavigationId.getInstance("MID_ARCHIVE");

	/**
	 * admin
	 */
	public static final NavigationId MID_SYSTEM = NavigationId.getInstance("MID_SYSTEM");

	/**
	 * admin
	 */
	public static final NavigationId MID_ADM_SECURITY = NavigationId.getInstance("MID_ADM_SECURITY");

	// *********************************
	// Operations mid-level nodes
	// *********************************


	/**
	 * argo_config installation option node
	 */
	public static final NavigationId MID_GATE_CONFIG = NavigationId.getInstance("MID_GATE_CONFIG");

	/**
	 * argo_config installation option node
	 */
	public static final NavigationId MID_OTHER_CONFIG = NavigationId.getInstance("MID_OTHER_CONFIG");

	/**
	 * argo_config installation option node
	 */
	public static final NavigationId MID_CONFIGURABLE_REPORTS = NavigationId.getInstance("MID_CONFIGURABLE_REPORTS");




	// *************************************************************************************************
	// Leaf nodes
	// *************************************************************************************************



	// Equipment Type
	/**
	 * A node.
	 */
	public static final NavigationId EquipType = NavigationId.getInstance("EquipType");

	/**
	 * A node.
	 */
	public static final NavigationId EquipSerialRange = NavigationId.getInstance("EquipSerialRange");


	/**
	 *  A Leaf Node (under  'Inventory Equipment' )
	 */
	public static final NavigationId Container = NavigationId.getInstance("Container");

	/**
	 * Node under operations
	 */
	public static final NavigationId CraneDelayTypes = NavigationId.getInstance("CraneDelayTypes");


	/**
	 *  Key
	 */
	public static final NavigationId ReportDesigns = NavigationId.getInstance("ReportDesigns");



	/**
	 * A node.
	 */
	public static final NavigationId Chassis = NavigationId.getInstance("Chassis");

	/**
	 * A node.
	 */
	public static final NavigationId Trailer = NavigationId.getInstance("Trailer");


	/**
	 * A node.
	 */
	public static final NavigationId Accessory = NavigationId.getInstance("Accessory");

	/**
	 * leaf node under cargo
	 */
	public static final NavigationId UnLocCode = NavigationId.getInstance("UnLocCode");


	/**
	 * A node.
	 */
	public static final NavigationId Commodity = NavigationId.getInstance("Commodity");

	/**
	 * A node.
	 */
	public static final NavigationId RoutingPoint = NavigationId.getInstance("RoutingPoint");

	/**
	 *  A Node
	 */
	public static final NavigationId CarrierService = NavigationId.getInstance("CarrierService");


	/**
	 * Leaf node under data quality config
	 */
	public static final NavigationId EquipGrade = NavigationId.getInstance("EquipGrade");

	/**
	 * Leaf node under data quality config
	 */
	public static final NavigationId EquipCondition = NavigationId.getInstance("EquipCondition");


	/**
	 * Leaf node
	 */
	public static final NavigationId MnrStatus = NavigationId.getInstance("MnrStatus");


	/**
	 * Leaf node under data quality config
	 */
	public static final NavigationId OrderPurpose = NavigationId.getInstance("OrderPurpose");


	/**
	 * Leaf node under data quality config
	 */
	public static final NavigationId EquipFeature = NavigationId.getInstance("EquipFeature");


	/**
	 * Leaf node under data quality config
	 */
	public static final NavigationId EquipPrefix = NavigationId.getInstance("EquipPrefix");

	/**
	 * Equip type equivalent leaf node under data quality config
	 */
	public static final NavigationId EquipTypeEquivalent = NavigationId.getInstance("EquipTypeEquivalent");


	/**
	 * Leaf node with the key "Group". It is declared among the data quality config leaf nodes.
	 */
	public static final NavigationId Group = NavigationId.getInstance("Group");

	/**
	 * Leaf node
	 */
	public static final NavigationId SpecialStow = NavigationId.getInstance("SpecialStow");


	/**
	 * leaf node
	 */
	public static final NavigationId EquipDamageType = NavigationId.getInstance("EquipDamageType");


	/**
	 * A Node
	 */
	public static final NavigationId EqComponent = NavigationId.getInstance("EqComponent");

	/**
	 * A Node.
	 */
	public static final NavigationId Operator = NavigationId.getInstance("Operator");


	/**
	 * E-business report node.
	 */
	public static final NavigationId ReportDefinitions = NavigationId.getInstance("ReportDefinitions");


	/**
	 * Fake
	 */
	public static final NavigationId NotYetImplemented = NavigationId.getInstance("NotYetImplemented");


	/**
	 * Node containing all business units.
	 */
	public static final NavigationId MasterBizUnitsNode = NavigationId.getInstance("MasterBizUnitsNode");



	/**
	 * Agents.
	 */
	public static final NavigationId Agents = NavigationId.getInstance("Agents");


    /**
     *  leaf node
     */
    public static final NavigationId ScopedBizUnits = NavigationId.getInstance("ScopedBizUnits");


	/**
	 *  leaf node
	 */
	public static final NavigationId EntitySet = NavigationId.getInstance("EntitySet");


	/**
	 *  leaf node
	 */
	public static final NavigationId EntitySetUse = NavigationId.getInstance("EntitySetUse");

	/**
	 *  key
	 */
	public static final NavigationId Shipper = NavigationId.getInstance("Shipper");


	/**
	 *  calendar
	 */
	public static final NavigationId ArgoCalendar = NavigationId.getInstance("ArgoCalendar");


	/**
	 *  A node.
	 */
	public static final NavigationId SnxImport = NavigationId.getInstance("SnxImport");


	/**
	 * Quartz monitor node
	 */
	public static final NavigationId QuartzJobsMonitor = NavigationId.getInstance("QuartzJobsMonitor");


	/**
	 * reload variforms
	 */
	public static final NavigationId NODE_RELOAD_VARIFORMS = NavigationId.getInstance("NODE_RELOAD_VARIFORMS");


	/**
	 * A node.
	 */
	public static final NavigationId NODE_SECURITY_BUSINESS_GROUPS = NavigationId.getInstance("NODE_SECURITY_BUSINESS_GROUPS");


	/**
	 * key
	 */
	public static final NavigationId NODE_AUTHENTICATION_HISTORY = NavigationId.getInstance("NODE_AUTHENTICATION_HISTORY");



	/**
	 * A node.
	 */
	public static final NavigationId NODE_SECURITY_USERS = NavigationId.getInstance("NODE_SECURITY_USERS");


	/**
	 * Current users monitoring
	 */
	public static final NavigationId NODE_CURRENT_USERS_MONITOR = NavigationId.getInstance("NODE_CURRENT_USERS_MONITOR");



	/**
	 * A node.
	 */
	public static final NavigationId NODE_SECURITY_PRIVILEGES = NavigationId.getInstance("NODE_SECURITY_PRIVILEGES");


	/**
	 * Security Roles
	 */
	public static final NavigationId NODE_SECURITY_ROLES = NavigationId.getInstance("NODE_SECURITY_ROLES");



	/**
	 * Quartz job exec log
	 */
	public static final NavigationId QuartzJobExecutionLog = NavigationId.getInstance("QuartzJobExecutionLog");


	/**
	 * reporting job definitions
	 */
	public static final NavigationId ReportingJobDefinition = NavigationId.getInstance("ReportingJobDefinition");

	/**
	 * manage the MediaAsset entities.
	 */
	public static final NavigationId MediaAssets = NavigationId.getInstance("MediaAssets");

	/**
	 *  Groovy plugins
	 */
	public static final NavigationId GroovyPlugins = NavigationId.getInstance("GroovyPlugins");


	/**
	 * Groovy jobs
	 */
	public static final NavigationId GroovyJobs = NavigationId.getInstance("GroovyJobs");


	/**
	 * countries
	 */
	public static final NavigationId Countries = NavigationId.getInstance("Countries");





	/**
	 * Argo reference data - HQL window
	 */
	public static final NavigationId HQLWindow = NavigationId.getInstance("HQLWindow");


	/**
	 * argo gen ref data - operator topology
	 */
	public static final NavigationId TopologyTree = NavigationId.getInstance("TopologyTree");


	/**
	 * snx mailboxes
	 */
	public static final NavigationId SnxMailboxes = NavigationId.getInstance("SnxMailboxes");


	/**
	 * snx jobs
	 */
	public static final NavigationId SnxJobs = NavigationId.getInstance("SnxJobs");


	/**
	 * web service logs
	 */
	public static final NavigationId Webservice = NavigationId.getInstance("Webservice");


	/**
	 * argo_config settings
	 */
	public static final NavigationId NODE_ARGO_CONFIG_SETTINGS = NavigationId.getInstance("NODE_ARGO_CONFIG_SETTINGS");


	/**
	 * db/carina variforms
	 */
	public static final NavigationId NODE_CARINA_DB_VARIFORMS = NavigationId.getInstance("NODE_CARINA_DB_VARIFORMS");


	/**
	 * argo metafield overrides
	 */
	public static final NavigationId NODE_ARGO_METAFIELD_CONFIG = NavigationId.getInstance("NODE_ARGO_METAFIELD_CONFIG");


	/**
	 * argo integration errors
	 */
	public static final NavigationId NODE_ARGO_INTERGRATION_ERRORS = NavigationId.getInstance("NODE_ARGO_INTERGRATION_ERRORS");


	// *********************************
	// Operations leaf nodes
	// *********************************


	/**
	 * key
	 */
	public static final NavigationId GeneralReference = NavigationId.getInstance("GeneralReference");


	/**
	 * mobile handheld devices
	 */
	public static final NavigationId Ches = NavigationId.getInstance("Ches");

	/**
	 * mobile operator pools
	 */
	public static final NavigationId ChePools = NavigationId.getInstance("ChePools");

	/**
	 * mobile operator zones
	 */
	public static final NavigationId CheZones = NavigationId.getInstance("CheZones");

	/**
	 * mobile work assignments
	 */
	public static final NavigationId WorkAssignments = NavigationId.getInstance("WorkAssignments");

	/**
	 * mobile PoW
	 */
	public static final NavigationId PointsOfWork = NavigationId.getInstance("PointsOfWork");

	/**
	 * mobile work shift
	 */
	public static final NavigationId WorkShifts = NavigationId.getInstance("WorkShifts");

	/**
	 * mobile work queue
	 */
	public static final NavigationId WorkQueues = NavigationId.getInstance("WorkQueues");


	/**
	 * lock types
	 */
	public static final NavigationId LOCK_TYPES = NavigationId.getInstance("LOCK_TYPES");


	/**
	 * Argo Credit Card Readers
	 */
	public static final NavigationId ArgCreditCardReader = NavigationId.getInstance("ArgCreditCardReader");

	/**
	 * workstation
	 */
	public static final NavigationId ArgWorkstation = NavigationId.getInstance("ArgWorkstation");

	/**
	 * configurable reports
	 */
	public static final NavigationId ConfigurableReports = NavigationId.getInstance("ConfigurableReports");

	/**
	 * admin / status
	 */
	public static final NavigationId NODE_ARGO_CLUSTER_SERVICES = NavigationId.getInstance("NODE_ARGO_CLUSTER_SERVICES");


	/**
	 * admin / status
	 */
	public static final NavigationId NODE_CLUSTER_LIVE_DATA_CACHES = NavigationId.getInstance("NODE_CLUSTER_LIVE_DATA_CACHES");

	/**
	 * event controller users
	 */
	public static final NavigationId NODE_EC_USERS = NavigationId.getInstance("NODE_EC_USERS");

	/**
	 * event controller events
	 */
	public static final NavigationId NODE_EC_EVENTS = NavigationId.getInstance("NODE_EC_EVENTS");

	/**
	 * web service logs
	 */
	public static final NavigationId WEBSERVICE_LOGS = NavigationId.getInstance("WEBSERVICE_LOGS");


	/**
	 * BI node
	 */
	public static final NavigationId NODE_BI = NavigationId.getInstance("NODE_BI");

	/**
	 * BI Portal node
	 */
	public static final NavigationId NODE_BI_PORTAL = NavigationId.getInstance("NODE_BI_PORTAL");

	/**
	 * BI Ops Monitoring Portal node
	 */
	public static final NavigationId NODE_BI_OPSMON_PORTAL = NavigationId.getInstance("NODE_BI_OPSMON_PORTAL");

	/**
	 * BI Yard Dashboard node
	 */
	public static final NavigationId NODE_BI_YARD_DASHBOARD = NavigationId.getInstance("NODE_BI_YARD_DASHBOARD");

	/**
	 * BI Gate Dashboard node
	 */
	public static final NavigationId NODE_BI_GATE_DASHBOARD = NavigationId.getInstance("NODE_BI_GATE_DASHBOARD");

	/**
	 * BI Vessel Dashboard node
	 */
	public static final NavigationId NODE_BI_VESSEL_DASHBOARD = NavigationId.getInstance("NODE_BI_VESSEL_DASHBOARD");


	/**
	 *  Manage Sequences
	 */
	public static final NavigationId SEQUENCES = NavigationId.getInstance("SEQUENCES");


	/**
	 *  Data Quality
	 */
	public static final NavigationId DataQuality = NavigationId.getInstance("DataQuality");

	/**
	 *  Decking penalty extensions
	 */
	public static final NavigationId NODE_DECKING_PENALTY_EXTENSIONS = NavigationId.getInstance("NODE_DECKING_PENALTY_EXTENSIONS");


    /**
     * Argo Integration SErvice Message
     */
    public static final NavigationId NODE_ARGO_INTEGRATION_SERVICE_MESSAGE = NavigationId.getInstance("NODE_ARGO_INTEGRATION_SERVICE_MESSAGE");

	/**
	 * Embedded app deployment.
	 */
	public static final NavigationId EmbeddedAppDeploy = NavigationId.getInstance("EmbeddedAppDeploy");

}
