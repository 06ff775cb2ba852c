/*
 * Defines the fixed set of NavigationId constants that name navigation nodes, each created once by
 * passing NavigationId.getInstance a string literal identical to its own field name. The class
 * holds no state besides these constants and offers no methods, so other code refers to nodes
 * through fields like ArgoNavigationNodes.MID_YARD. Because NavigationId values are not
 * compile-time constants, the first reference to any field triggers class initialization, which
 * runs every getInstance call below in textual order. Nothing here links one id to another; the
 * grouping comments are layout only and give no tree structure.
 */
package com.talbero.argo.ulc.server.application.navigation;

import com.talbero.framework.ulc.server.application.navigation.NavigationId;

/**
 * Declared abstract and given only a private constructor, so it can be neither instantiated nor
 * extended from outside this source file, and it serves purely as a namespace for the constants.
 */
public abstract class ArgoNavigationNodes {
  /**
   * This abstract class is used for defining navigation node ids
   */

  private ArgoNavigationNodes() {

  }

  // Top Level Nodes

  public static final NavigationId TOP1_CONFIGURATION = NavigationId.getInstance("TOP1_CONFIGURATION");
  /**
   * The string literal, not the field name, is what reaches NavigationId, so renaming a field
   * keeps the id unchanged while editing the literal changes it; keep the two identical as every
   * entry here does.
   */
  public static final NavigationId TOP1_ADMINISTRATION = NavigationId.getInstance("TOP1_ADMINISTRATION");


  /**
   * Prefixes such as TOP1_, MID_ and NODE_ are part of the id string itself, so any lookup by
   * string must include them exactly.
   */
  public static final NavigationId TOP1_OPERATIONS = NavigationId.getInstance("TOP1_OPERATIONS");
  public static final NavigationId TOP1_MONITORING = NavigationId.getInstance("TOP1_MONITORING");


  // Operations Levels Nodes
  public static final NavigationId MID_EQUIPMENT = NavigationId.getInstance("MID_EQUIPMENT");
  /**
   * Since each literal matches its field name and Java field names in one class are unique, no two
   * constants in this class share an id string; a new entry that copied an existing literal would
   * break that uniqueness.
   */
  public static final NavigationId MID_CONTAINER_FIND = NavigationId.getInstance("MID_CONTAINER_FIND");
  public static final NavigationId MID_CARGO = NavigationId.getInstance("MID_CARGO");
  public static final NavigationId MID_ORGANIZATIONS = NavigationId.getInstance("MID_ORGANIZATIONS");
  public static final NavigationId MID_SERVICE = NavigationId.getInstance("MID_SERVICE");
  public static final NavigationId MID_ROUTING = NavigationId.getInstance("MID_ROUTING");
  public static final NavigationId MID_CARRIERS = NavigationId.getInstance("MID_CARRIERS");
  public static final NavigationId MID_VESSEL = NavigationId.getInstance("MID_VESSEL");
  public static final NavigationId MID_YARD = NavigationId.getInstance("MID_YARD");
  public static final NavigationId MID_UNIT = NavigationId.getInstance("MID_UNIT");
  public static final NavigationId MID_RAIL = NavigationId.getInstance("MID_RAIL");
  public static final NavigationId MID_FIND = NavigationId.getInstance("MID_FIND");
  public static final NavigationId MID_INV_EQUIPMENT = NavigationId.getInstance("MID_INV_EQUIPMENT");
  public static final NavigationId MID_BOOKINGS = NavigationId.getInstance("MID_BOOKINGS");
  public static final NavigationId MID_EDI = NavigationId.getInstance("MID_EDI");
  public static final NavigationId MID_FACILITY = NavigationId.getInstance("MID_FACILITY");
  public static final NavigationId MID_GATE = NavigationId.getInstance("MID_GATE");
  public static final NavigationId MID_EC = NavigationId.getInstance("MID_EC");
  /**
   * Each entry is a public static final field, so callers cannot reassign it, and its value is
   * fixed once class initialization finishes.
   */
  public static final NavigationId MID_BILLING = NavigationId.getInstance("MID_BILLING");

  // Monitoring Levels Nodes
  public static final NavigationId MID_BI = NavigationId.getInstance("MID_BI");
  public static final NavigationId MID_REPORTS = NavigationId.getInstance("MID_REPORTS");
  public static final NavigationId MID_SECURITY = NavigationId.getInstance("MID_SECURITY");

  /**
   * The id strings are compared with case as written, so a caller spelling an id with different
   * case passes a different string to NavigationId.
   */
  public static final NavigationId MID_CONFIG = NavigationId.getInstance("MID_CONFIG");
  public static final NavigationId MID_MODELS = NavigationId.getInstance("MID_MODELS");
  public static final NavigationId MID_DEBUG = NavigationId.getInstance("MID_DEBUG");
  public static final NavigationId MID_STATUS = NavigationId.getInstance("MID_STATUS");
  public static final NavigationId MID_DBA = NavigationId.getInstance("MID_DBA");
  public static final NavigationId MID_ARCHIVE = NavigationId.getInstance("MID_ARCHIVE");
  public static final NavigationId MID_SYSTEM = NavigationId.getInstance("MID_SYSTEM");


  /**
   * MID_ADM_SECURITY and MID_SECURITY are separate ids with separate strings, even though the
   * names overlap.
   */
  public static final NavigationId MID_ADM_SECURITY = NavigationId.getInstance("MID_ADM_SECURITY");
  public static final NavigationId MID_GATE_CONFIG = NavigationId.getInstance("MID_GATE_CONFIG");
  public static final NavigationId MID_OTHER_CONFIG = NavigationId.getInstance("MID_OTHER_CONFIG");
  /**
   * MID_CONFIGURABLE_REPORTS and ConfigurableReports further down differ in both case and
   * underscores, so they are two distinct ids.
   */
  public static final NavigationId MID_CONFIGURABLE_REPORTS = NavigationId.getInstance("MID_CONFIGURABLE_REPORTS");

  //mapped to IServerNode
  public static final NavigationId EquipType = NavigationId.getInstance("EquipType");
  /**
   * From this group on, several ids use mixed-case names, and their literals keep exactly that
   * casing.
   */
  public static final NavigationId EquipSerialRange = NavigationId.getInstance("EquipSerialRange");
  public static final NavigationId Container = NavigationId.getInstance("Container");
  public static final NavigationId CraneDelayTypes = NavigationId.getInstance("CraneDelayTypes");
  public static final NavigationId ReportDesigns = NavigationId.getInstance("ReportDesigns");
  
  /**
   * The blank lines and grouping comments carry no meaning for the code; moving a constant between
   * groups changes only the order in which getInstance is called during initialization.
   */
  public static final NavigationId Chassis = NavigationId.getInstance("Chassis");
  public static final NavigationId Trailer = NavigationId.getInstance("Trailer");
  public static final NavigationId Accessory = NavigationId.getInstance("Accessory");
  public static final NavigationId UnLocCode = NavigationId.getInstance("UnLocCode");
  public static final NavigationId Commodity = NavigationId.getInstance("Commodity");

  /**
   * Any id added here must also be used by whatever builds the navigation tree before it can
   * appear there, since this class only creates the identifiers.
   */
  public static final NavigationId RoutingPoint = NavigationId.getInstance("RoutingPoint");
  public static final NavigationId CarrierService = NavigationId.getInstance("CarrierService");
  public static final NavigationId EquipGrade = NavigationId.getInstance("EquipGrade");
  public static final NavigationId EquipCondition = NavigationId.getInstance("EquipCondition");
  public static final NavigationId MnrStatus = NavigationId.getInstance("MnrStatus");

  /**
   * Field names such as Group and Operator are used exactly as written for both the field and its
   * id string.
   */
  public static final NavigationId OrderPurpose = NavigationId.getInstance("OrderPurpose");
  public static final NavigationId EquipFeature = NavigationId.getInstance("EquipFeature");
  public static final NavigationId EquipPrefix = NavigationId.getInstance("EquipPrefix");
  public static final NavigationId EquipTypeEquivalent = NavigationId.getInstance("EquipTypeEquivalent");
  public static final NavigationId Group = NavigationId.getInstance("Group");
  public static final NavigationId SpecialStow = NavigationId.getInstance("SpecialStow");
  public static final NavigationId EquipDamageType = NavigationId.getInstance("EquipDamageType");
  public static final NavigationId EqComponent = NavigationId.getInstance("EqComponent");
  public static final NavigationId Operator = NavigationId.getInstance("Operator");
  /**
   * ReportDefinitions and ReportDesigns are unrelated ids whose strings differ after the shared
   * prefix.
   */
  public static final NavigationId ReportDefinitions = NavigationId.getInstance("ReportDefinitions");

  //Contained Nodes
  public static final NavigationId NotYetImplemented = NavigationId.getInstance("NotYetImplemented");

  // Organizations
  public static final NavigationId MasterBizUnitsNode = NavigationId.getInstance("MasterBizUnitsNode");
  /**
   * The id strings in this group follow the same exact-copy rule as the rest.
   */
  public static final NavigationId Agents = NavigationId.getInstance("Agents");
  public static final NavigationId ScopedBizUnits = NavigationId.getInstance("ScopedBizUnits");
  public static final NavigationId EntitySet = NavigationId.getInstance("EntitySet");
  public static final NavigationId EntitySetUse = NavigationId.getInstance("EntitySetUse");
  public static final NavigationId Shipper = NavigationId.getInstance("Shipper");


  /**
   * Initialization order follows source order, so these entries are created after all constants
   * above them.
   */
  public static final NavigationId ArgoCalendar = NavigationId.getInstance("ArgoCalendar");
  public static final NavigationId SnxImport = NavigationId.getInstance("SnxImport");
  public static final NavigationId QuartzJobsMonitor = NavigationId.getInstance("QuartzJobsMonitor");

  /**
   * NODE_RELOAD_VARIFORMS keeps the NODE_ prefix inside its id string.
   */
  public static final NavigationId NODE_RELOAD_VARIFORMS = NavigationId.getInstance("NODE_RELOAD_VARIFORMS");


  // Security Child Nodes
  public static final NavigationId NODE_SECURITY_BUSINESS_GROUPS = NavigationId.getInstance("NODE_SECURITY_BUSINESS_GROUPS");
  /**
   * These NODE_SECURITY_ ids are separate from the MID_SECURITY and MID_ADM_SECURITY ids declared
   * earlier.
   */
  public static final NavigationId NODE_SECURITY_USERS = NavigationId.getInstance("NODE_SECURITY_USERS");
  public static final NavigationId NODE_CURRENT_USERS_MONITOR = NavigationId.getInstance("NODE_CURRENT_USERS_MONITOR");
  public static final NavigationId NODE_SECURITY_PRIVILEGES = NavigationId.getInstance("NODE_SECURITY_PRIVILEGES");
  public static final NavigationId NODE_SECURITY_ROLES = NavigationId.getInstance("NODE_SECURITY_ROLES");
  public static final NavigationId NODE_AUTHENTICATION_HISTORY = NavigationId.getInstance("NODE_AUTHENTICATION_HISTORY");


  // System Child Nodes
  public static final NavigationId QuartzJobExecutionLog = NavigationId.getInstance("QuartzJobExecutionLog");
  /**
   * The id strings in this group are used as written, with no prefix added.
   */
  public static final NavigationId ReportingJobDefinition = NavigationId.getInstance("ReportingJobDefinition");
  public static final NavigationId MediaAssets = NavigationId.getInstance("MediaAssets");
  public static final NavigationId GroovyPlugins = NavigationId.getInstance("GroovyPlugins");
  public static final NavigationId GroovyJobs = NavigationId.getInstance("GroovyJobs");
  public static final NavigationId Countries = NavigationId.getInstance("Countries");
  public static final NavigationId HQLWindow = NavigationId.getInstance("HQLWindow");

  /**
   * WEBSERVICE_LOGS and Webservice differ in case and suffix, so they yield distinct ids.
   */
  public static final NavigationId TopologyTree = NavigationId.getInstance("TopologyTree");
  public static final NavigationId SnxMailboxes = NavigationId.getInstance("SnxMailboxes");
  public static final NavigationId SnxJobs = NavigationId.getInstance("SnxJobs");
  public static final NavigationId Webservice = NavigationId.getInstance("Webservice");
  public static final NavigationId WEBSERVICE_LOGS = NavigationId.getInstance("WEBSERVICE_LOGS");

  // Debug Child Nodes
  public static final NavigationId NODE_ARGO_CONFIG_SETTINGS = NavigationId.getInstance("NODE_ARGO_CONFIG_SETTINGS");
  /**
   * The literal for each debug entry repeats its field name exactly, including its spelling.
   */
  public static final NavigationId NODE_CARINA_DB_VARIFORMS = NavigationId.getInstance("NODE_CARINA_DB_VARIFORMS");
  public static final NavigationId NODE_ARGO_METAFIELD_CONFIG = NavigationId.getInstance("NODE_ARGO_METAFIELD_CONFIG");
  public static final NavigationId NODE_ARGO_INTERGRATION_ERRORS = NavigationId.getInstance("NODE_ARGO_INTERGRATION_ERRORS");


  // Gate Configuration Nodes
  public static final NavigationId GeneralReference = NavigationId.getInstance("GeneralReference");
  /**
   * The id strings in this group are plain mixed-case names with no prefix.
   */
  public static final NavigationId ArgCreditCardReader = NavigationId.getInstance("ArgCreditCardReader");
  public static final NavigationId ArgWorkstation = NavigationId.getInstance("ArgWorkstation");
  public static final NavigationId ConfigurableReports = NavigationId.getInstance("ConfigurableReports");

  //HH Config
  public static final NavigationId NODE_ARGO_CLUSTER_SERVICES = NavigationId.getInstance("NODE_ARGO_CLUSTER_SERVICES");
  /**
   * All-capital and mixed-case names are mixed in this group, and each literal keeps its field's
   * casing.
   */
  public static final NavigationId PRINTER = NavigationId.getInstance("PRINTER");
  public static final NavigationId LOCK_TYPES = NavigationId.getInstance("LOCK_TYPES");
  public static final NavigationId Ches = NavigationId.getInstance("Ches");
  public static final NavigationId ChePools = NavigationId.getInstance("ChePools");
  public static final NavigationId CheZones = NavigationId.getInstance("CheZones");

  /**
   * These ids are declared one per field, in the same way as every other group.
   */
  public static final NavigationId WorkAssignments = NavigationId.getInstance("WorkAssignments");
  public static final NavigationId PointsOfWork = NavigationId.getInstance("PointsOfWork");
  public static final NavigationId WorkShifts = NavigationId.getInstance("WorkShifts");
  public static final NavigationId WorkQueues = NavigationId.getInstance("WorkQueues");

  /**
   * DataQuality stands alone here but is created the same way as the others.
   */
  public static final NavigationId DataQuality = NavigationId.getInstance("DataQuality");

  //EC Config

  public static final NavigationId NODE_ARGO_INTEGRATION_SERVICE_MESSAGE = NavigationId.getInstance("NODE_ARGO_INTEGRATION_SERVICE_MESSAGE");

  /**
   * NODE_EC_USERS and NODE_EC_EVENTS share a prefix but are distinct id strings.
   */
  public static final NavigationId NODE_EC_USERS = NavigationId.getInstance("NODE_EC_USERS");
  public static final NavigationId NODE_EC_EVENTS = NavigationId.getInstance("NODE_EC_EVENTS");

  //BI
  public static final NavigationId NODE_BI = NavigationId.getInstance("NODE_BI");
  /**
   * NODE_BI and MID_BI are separate ids even though their names overlap.
   */
  public static final NavigationId NODE_BI_PORTAL = NavigationId.getInstance("NODE_BI_PORTAL");
  public static final NavigationId NODE_BI_OPSMON_PORTAL = NavigationId.getInstance("NODE_BI_OPSMON_PORTAL");
  public static final NavigationId NODE_BI_YARD_DASHBOARD = NavigationId.getInstance("NODE_BI_YARD_DASHBOARD");
  public static final NavigationId NODE_BI_GATE_DASHBOARD = NavigationId.getInstance("NODE_BI_GATE_DASHBOARD");
  public static final NavigationId NODE_BI_VESSEL_DASHBOARD = NavigationId.getInstance("NODE_BI_VESSEL_DASHBOARD");
  /**
   * SEQUENCES carries no prefix in either its field name or its id string.
   */
  public static final NavigationId SEQUENCES = NavigationId.getInstance("SEQUENCES");
  /**
   * The last id in this class still follows the exact-copy rule between field name and literal.
   */
  public static final NavigationId NODE_DECKING_PENALTY_EXTENSIONS = NavigationId.getInstance("NODE_DECKING_PENALTY_EXTENSIONS");

  //Embedded App Deploy
   public static final NavigationId EmbeddedAppDeploy = NavigationId.getInstance("EmbeddedAppDeploy");

}
