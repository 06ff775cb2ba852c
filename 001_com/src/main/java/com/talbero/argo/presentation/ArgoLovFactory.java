package com.talbero.argo.presentation;

import com.talbero.argo.business.atoms.CarrierVisitPhaseEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.LovKeyFactory;

/**
 * Holds the names of the argo LOVs as LovKey constants. Public keys are meant for use outside this
 * class; the private ones can only be reached from inside it. Building these keys during class
 * initialization also initializes ScopeEnum and CarrierVisitPhaseEnum.
 */
public class ArgoLovFactory implements LovFactory {

    public static final LovKey BOOLEAN = LovKeyFactory.valueOf("argoLov.boolean");
    /**
     * Name: equipType
     * Description: Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.equipType");

    /**
     * Name: acryEquipType
     * Description: Accessory  Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey ACRY_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.acryEquipType");

    /**
     * Name: chsEquipType
     * Description: Chassis Equipment type lov that is displayed in Create By Craftmanship panel
     */
    public static final LovKey CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.chsEquipType");

    /**
     * Name: measuredUnit
     * Description: Measured Unit lov based on #{measuredUnitsEnum} enum values
     */
    private static final LovKey MEASURE_UNIT_ID = LovKeyFactory.valueOf("argoLov.measuredUnit");

    /**
     * Name: lineOperator
     * Description: Line Operator LOV that is used in N4 UI
     */
    public static final LovKey LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.lineOperator");

    /**
     * Name: carrierMode
     * Description: Carrier Mode LOV that is used in N4 UI
     */
    public static final LovKey CARRIER_MODE = LovKeyFactory.valueOf("argoLov.carrierMode");

    /**
     * Name: landCarrierModes
     * Description: Land Carrier Mode LOV that is used in N4 UI
     */
    public static final LovKey LAND_CARRIER_MODES = LovKeyFactory.valueOf("argoLov.landCarrierModes");

    /**
     * Name: logicalEntityGuardians
     * Description: Logical entity guardians LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_GUARDIANS = LovKeyFactory.valueOf("argoLov.logicalEntityGuardians");

    /**
     * Name: logicalEntityBizUnits
     * Description: Logical entity biz units LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_BIZUNITS = LovKeyFactory.valueOf("argoLov.logicalEntityBizUnits");

    /**
     * Name: logicalEntityFields
     * Description: Logical entity fields LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityFields");

    /**
     * Name: logicalEntityUpdateFields
     * Description: Logical entity update fields LOV that is used in 'Logical Entity Operations' panel of N4 UI
     */
    public static final LovKey LOGICAL_ENTITY_UPDATE_FIELDS = LovKeyFactory.valueOf("argoLov.logicalEntityUpdateFields");

    /**
     * Name: equipDamageType
     * Description: Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.equipDamageType");

    /**
     * Name: equipDamageTypeWithEqClass
     * Description: Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey DAMAGE_TYPE_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.equipDamageTypeWithEqClass");

    /**
     * Name: ctrDamageType
     * Description: Container Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CTR_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.ctrDamageType");
    /**
     * Name: chsDamageType
     * Description: Chassis Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CHS_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.chsDamageType");
    /**
     * Name: accDamageType
     * Description: Accessory Damage type lov that is displayed in Equipment Damage panel
     */
    public static final LovKey ACC_DAMAGE_TYPE = LovKeyFactory.valueOf("argoLov.accDamageType");

    /**
     * Name: eqComponent
     * Description: Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey EQ_COMPONENT = LovKeyFactory.valueOf("argoLov.eqComponent");

    /**
     * Name: eqComponentWithEqClass
     * Description: Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey EQ_COMPONENT_WITH_EQ_CLASS = LovKeyFactory.valueOf("argoLov.eqComponentWithEqClass");

    /**
     * Name: ctrComponent
     * Description: Container Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CTR_COMPONENT = LovKeyFactory.valueOf("argoLov.ctrComponent");
    /**
     * Name: chsComponent
     * Description: Chassis Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey CHS_COMPONENT = LovKeyFactory.valueOf("argoLov.chsComponent");
    /**
     * Name: accComponent
     * Description: Accessory Component lov that is displayed in Equipment Damage panel
     */
    public static final LovKey ACC_COMPONENT = LovKeyFactory.valueOf("argoLov.accComponent");

    /**
     * Name: reportDesignLov
     * Description: Report Designs registred for the current user in Reservation Panel
     */
    public static final LovKey REPORT_DESIGN = LovKeyFactory.valueOf("argoLov.reportDesignLov");

    /**
     * Name: reportingEntityNames
     * Description: Reporting entity names
     */
    public static final LovKey REPORTING_ENTITIES = LovKeyFactory.valueOf("argoLov.reportingEntityNames");


    /**
     * Name: activeVesselAndTrainVisitDetails
     * Description: Guardian Vessel and Train visits
     */
    public static final LovKey GUARDIAN_CARRIER_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselAndTrainVisitDetails");

    /**
     * Name: activeVesselVisitDetails
     * Description: Guardian Vessel visits
     */
    public static final LovKey GUARDIAN_VESSEL_VISITS = LovKeyFactory.valueOf("argoLov.activeVesselVisitDetails");

    /**
     * Name: isEqOwner
     * Description: This is to select equipment which is owned by Line
     */
    public static final LovKey IS_EQ_OWNER = LovKeyFactory.valueOf("argoLov.isEqOwner");

    /**
     * Name: isEqOperator
     * Description: This is to select equipment which is operated by Line
     */
    public static final LovKey IS_EQ_OPERATOR = LovKeyFactory.valueOf("argoLov.isEqOperator");

    /**
     * Name: securityLovBizGroups
     * Description: Security LOV for getting Biz Groups for Entity Group system profile
     */
    public static final LovKey SECURITY_BIZ_GROUPS = LovKeyFactory.valueOf("argoLov.securityLovBizGroups");

    /**
     * Name: scopeGkeys
     * Description: Scope gkeys lov, one key per scope level
     */
    public static final String SCOPE_GKEYS = "argoLov.scopeGkeys.";
    /**
     * Each scope-level key is the public prefix plus the ScopeEnum key, with the prefix's trailing
     * dot as the only separator. Code that builds a name from SCOPE_GKEYS at run time must produce
     * exactly these strings. Changing a ScopeEnum key also renames its LOV.
     */
    private static final LovKey SCOPE_GKEYS_GLB = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.GLOBAL.getKey());
    private static final LovKey SCOPE_GKEYS_OPR = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.OPERATOR.getKey());
    private static final LovKey SCOPE_GKEYS_CPX = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.COMPLEX.getKey());
    private static final LovKey SCOPE_GKEYS_FCY = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.FACILITY.getKey());
    private static final LovKey SCOPE_GKEYS_YRD = LovKeyFactory.valueOf(SCOPE_GKEYS + ScopeEnum.YARD.getKey());

    /**
     * Name: allowed.scope.paths
     * Description: Allowed scope paths for browsing like operator,complex, one key per scope level
     */
    public static final String SCOPE_PATHS_ALLOWED = "argoLov.allowed.scope.paths.";
    /**
     * Allowed-path keys exist only for operator, complex, facility and yard. Unlike SCOPE_GKEYS,
     * there is no global entry here. Names follow the same prefix-plus-ScopeEnum-key rule.
     */
    private static final LovKey SCOPE_PATH_OPR = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.OPERATOR.getKey());
    private static final LovKey SCOPE_PATH_CPX = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.COMPLEX.getKey());
    private static final LovKey SCOPE_PATH_FCY = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.FACILITY.getKey());
    private static final LovKey SCOPE_PATH_YRD = LovKeyFactory.valueOf(SCOPE_PATHS_ALLOWED + ScopeEnum.YARD.getKey());

    /**
     * Name: carrierVisitPhase.
     * Description: Carrier visit phase
     */
    public static final String CV_PHASE = "argoLov.carrierVisitPhase.";
    /**
     * One key per CarrierVisitPhaseEnum value, named as the prefix plus the phase key. A phase
     * added to the enum gets no key until one is declared here.
     */
    private static final LovKey CV_PHASE_CREATED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey());
    private static final LovKey CV_PHASE_INBOUND = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey());
    private static final LovKey CV_PHASE_ARRIVED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey());
    private static final LovKey CV_PHASE_WORKING = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey());
    private static final LovKey CV_PHASE_COMPLETE = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey());
    private static final LovKey CV_PHASE_DEPARTED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey());
    private static final LovKey CV_PHASE_CLOSED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey());
    private static final LovKey CV_PHASE_CANCELED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey());
    private static final LovKey CV_PHASE_ARCHIVED = LovKeyFactory.valueOf(CV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey());
    /**
     * Name: trainVisitPhase.
     * Description: Train Visit Phase with direction suffix (IN, OUT, THRU)
     */
    public static final String TV_PHASE = "argoLov.trainVisitPhase.";
    /**
     * Train-visit phase keys are the prefix, then the CarrierVisitPhaseEnum key, then the
     * direction suffix "IN", "OUT" or "THRU" with nothing between. For a phase key K the inbound
     * name is "argoLov.trainVisitPhase." + K + "IN". Nine phases times three directions give the
     * 27 keys below, and each direction block must list every phase.
     */
    private static final LovKey TV_PHASE_CREATED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "IN");
    private static final LovKey TV_PHASE_INBOUND_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "IN");
    private static final LovKey TV_PHASE_ARRIVED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "IN");
    private static final LovKey TV_PHASE_WORKING_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "IN");
    private static final LovKey TV_PHASE_COMPLETE_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "IN");
    private static final LovKey TV_PHASE_DEPARTED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "IN");
    private static final LovKey TV_PHASE_CLOSED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "IN");
    private static final LovKey TV_PHASE_CANCELED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "IN");
    private static final LovKey TV_PHASE_ARCHIVED_INBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "IN");
    /**
     * Outbound block; it follows the same phase order as the inbound block above.
     */
    private static final LovKey TV_PHASE_CREATED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "OUT");
    private static final LovKey TV_PHASE_INBOUND_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "OUT");
    private static final LovKey TV_PHASE_ARRIVED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "OUT");
    private static final LovKey TV_PHASE_WORKING_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "OUT");
    private static final LovKey TV_PHASE_COMPLETE_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "OUT");
    private static final LovKey TV_PHASE_DEPARTED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "OUT");
    private static final LovKey TV_PHASE_CLOSED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "OUT");
    private static final LovKey TV_PHASE_CANCELED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "OUT");
    private static final LovKey TV_PHASE_ARCHIVED_OUTBOUND = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "OUT");
    /**
     * The through direction uses the suffix "THRU", not "THROUGH" as in the constant names.
     */
    private static final LovKey TV_PHASE_CREATED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CREATED.getKey() + "THRU");
    private static final LovKey TV_PHASE_INBOUND_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.INBOUND.getKey() + "THRU");
    private static final LovKey TV_PHASE_ARRIVED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARRIVED.getKey() + "THRU");
    private static final LovKey TV_PHASE_WORKING_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.WORKING.getKey() + "THRU");
    private static final LovKey TV_PHASE_COMPLETE_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.COMPLETE.getKey() + "THRU");
    private static final LovKey TV_PHASE_DEPARTED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.DEPARTED.getKey() + "THRU");
    private static final LovKey TV_PHASE_CLOSED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CLOSED.getKey() + "THRU");
    private static final LovKey TV_PHASE_CANCELED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.CANCELED.getKey() + "THRU");
    private static final LovKey TV_PHASE_ARCHIVED_THROUGH = LovKeyFactory.valueOf(TV_PHASE + CarrierVisitPhaseEnum.ARCHIVED.getKey() + "THRU");


    /**
     * These names have no "argoLov." prefix, so lookups must use the bare strings. The constant
     * names also differ from them, for example WORK_SHIFT_CRANE_DELAY_TYPES is "breakType".
     */
    private static final LovKey YARD_NAME = LovKeyFactory.valueOf("yardName");
    private static final LovKey POINT_OF_WORK_NAME = LovKeyFactory.valueOf("powName");
    private static final LovKey WORK_SHIFT_SHIFT_NAME = LovKeyFactory.valueOf("wsShiftName");
    private static final LovKey WORK_SHIFT_VISIT = LovKeyFactory.valueOf("wsVisit");
    private static final LovKey WORK_SHIFT_CRANE_DELAY_TYPES = LovKeyFactory.valueOf("breakType");
    private static final LovKey WORK_SHIFT_BERTH_LOCATION = LovKeyFactory.valueOf("berthLocation");
    private static final LovKey WORK_SHIFT_VISIT_BERTHINGS = LovKeyFactory.valueOf("berthings");

    /**
     * Name: emptyLov
     * Description: Lov which shows empty option only
     */
    public static final LovKey EMPTY_LOV = LovKeyFactory.valueOf("argoLov.emptyLov");
    /**
     * These three keys are built with the CustomValuesLovKey constructor, each passing null as the
     * second argument, instead of going through LovKeyFactory.valueOf like the rest.
     */
    public static final LovKey CUSTOM_LOV_VALUES_LOV = new CustomValuesLovKey("argoLov.customLovValues", null);
    public static final LovKey CUSTOM_LOV_VALUES_KEY_AND_LABEL_LOV = new CustomValuesLovKey("argoLov.customLovValuesKeyAndLabel", null);
    public static final LovKey CUSTOM_LOV_VALUES_LABEL_AND_LABEL_LOV = new CustomValuesLovKey("argoLov.customLovValuesLabelAndLabel", null);

    /**
     * Lov showing reference entity names.
     */
    public static final LovKey REFERENCE_ENTITY_NAMES = LovKeyFactory.valueOf("argoLov.referenceEntityNames");

    public static final LovKey CRANES = LovKeyFactory.valueOf("argoLov.cranes");
    /**
     * This is a separate LOV name from CRANES; choose by the name the panel expects.
     */
    public static final LovKey CRANES_OR_WSGS = LovKeyFactory.valueOf("argoLov.cranesOrWsgs");
    public static final LovKey CHE = LovKeyFactory.valueOf("argoLov.che");
    public static final LovKey RMG_CHE = LovKeyFactory.valueOf("argoLov.rmgChe");
    public static final LovKey FIELD_ID= LovKeyFactory.valueOf("argoLov.fieldId");
    public static final LovKey SRV_NOTIFIABLE_CONTAINER_EVENT_TYPES = LovKeyFactory.valueOf("argoLov.notifiableContainerEventTypes");

    public static final LovKey DAYS_OF_MONTH = LovKeyFactory.valueOf("argoLov.daysOfMonth");

    // job scheduling lov
    public static final LovKey JOB_REPORTS = LovKeyFactory.valueOf("argoLov.jobReports");
    /**
     * Job scheduling uses these keys together with JOB_REPORTS above and SUPPORTED_JOB_FREQUENCIES
     * below.
     */
    public static final LovKey JOB_GROOVY_PLUGINS = LovKeyFactory.valueOf("argoLov.jobGroovyPlugins");

    //administration 
    public static final LovKey DIGITAL_IMAGES = LovKeyFactory.valueOf("argoLov.digitalImages");
    public static final LovKey USERS = LovKeyFactory.valueOf("argoLov.users");
    /**
     * "argoLov.allUsers" is a different LOV name from "argoLov.users".
     */
    public static final LovKey ALL_USERS = LovKeyFactory.valueOf("argoLov.allUsers");
    public static final LovKey SUPPORTED_JOB_FREQUENCIES = LovKeyFactory.valueOf("argoLov.supportedJobFrequencies");
    public static final LovKey USER_BUSINESSES = LovKeyFactory.valueOf("argoLov.userBusinesses");

    public static final LovKey SEQUENCES = LovKeyFactory.valueOf("argoLov.sequences");

    /**
     * The outbound train and vessel visit LOVs have separate names.
     */
    public static final LovKey OUTBOUND_TRAIN_VISITS = LovKeyFactory.valueOf("argoLov.outboundTrainVisits");
    public static final LovKey OUTBOUND_VESSEL_VISITS = LovKeyFactory.valueOf("argoLov.outboundVesselVisits");

    /**
     * Exposes the yard-block LOV name as a plain String, because the key built from it below is
     * private.
     */
    public static final String YBS_YARD_BLOCKS_STR = "argoLov.ybsYardBlocks";
    /**
     * The name is repeated as a literal instead of using YBS_YARD_BLOCKS_STR, so the two strings
     * must be kept equal by hand. This key is made with the ParentDependentLovKey constructor
     * rather than LovKeyFactory.valueOf.
     */
    private static final LovKey YBS_YARD_BLOCKS = new com.talbero.framework.presentation.lovs.factory.ParentDependentLovKey("argoLov.ybsYardBlocks", null);

    // Argo Calendar's LOVs
    public static final LovKey ARGO_CALENDAR_EVENT_TYPES = LovKeyFactory.valueOf("argoLov.calEventTypes");
    /**
     * This is a separate LOV name from ARGO_CALENDAR_EVENT_TYPES.
     */
    public static final LovKey ARGO_CALENDARS = LovKeyFactory.valueOf("argoLov.calendars");

    public static final LovKey CRANE_DELAY_TYPE = LovKeyFactory.valueOf("argoLov.craneDelayType");
    /**
     * This is a separate LOV name from CRANE_DELAY_TYPE, so each key is resolved on its own.
     */
    public static final LovKey CRANE_DELAY_TYPE_RDT_ENABLED = LovKeyFactory.valueOf("argoLov.craneDelayTypeRDTEnabled");
    public static final LovKey ANYROLE_WITH_NAME = LovKeyFactory.valueOf("argoLov.anyRoleWithName");


    /**
     * Session extension LOVs use one name per stage: load, post and extract, plus inbound JMS
     * code.
     */
    public static final LovKey SESSION_LOAD_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionLoadExtensions");
    public static final LovKey SESSION_POST_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionPostExtensions");
    public static final LovKey N4_INBOUND_JMS_CODE_EXTENSIONS = LovKeyFactory.valueOf("argoLov.n4InboundJmsCodeExtensions");
    public static final LovKey SESSION_EXTRACT_EXTENSIONS = LovKeyFactory.valueOf("argoLov.sessionExtractExtensions");
    /**
     * REPORT_ENTITY_NAME resolves to "argoLov.entityName", which is separate from
     * REPORTING_ENTITIES ("argoLov.reportingEntityNames").
     */
    public static final LovKey REPORT_ENTITY_NAME = LovKeyFactory.valueOf("argoLov.entityName");

    public static final LovKey PRINTER_QUEUE_NAME = LovKeyFactory.valueOf("argoLov.printerQueueName");
    /**
     * "argoLov.printers" and "argoLov.printerQueueName" are separate LOV names.
     */
    public static final LovKey PRINTERS = LovKeyFactory.valueOf("argoLov.printers");
    public static final LovKey INTEGRATION_SERVICE = LovKeyFactory.valueOf("argoLov.integrationService");

    private static final LovKey LOCK_TYPE = LovKeyFactory.valueOf("argoLov.lockType");
    /**
     * The LOV name is "argoLov.lock", which does not follow the constant name; search by the
     * string when tracing its use.
     */
    private static final LovKey LOCK_UNIQUE_BY_SCOPE_GKEY = LovKeyFactory.valueOf("argoLov.lock");

    private static final LovKey EQUIPMENT = LovKeyFactory.valueOf("argoLov.equipment");

    private static final LovKey VESSEL_SERVICE = LovKeyFactory.valueOf("argoLov.vesselService");
    /**
     * This is a separate LOV name from VESSEL_SERVICE.
     */
    private static final LovKey ACTIVE_VESSEL_SERVICE = LovKeyFactory.valueOf("argoLov.activeVesselService");
    private static final LovKey RAIL_SERVICE = LovKeyFactory.valueOf("argoLov.railService");

    private static final LovKey EQUIP_ARCHETYPE = LovKeyFactory.valueOf("argoLov.equipArchetype");
    /**
     * Each of these equipment-type keys is its own LOV name, apart from the public EQUIP_TYPE,
     * ACRY_EQUIP_TYPE and CHS_EQUIP_TYPE.
     */
    private static final LovKey CTR_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.ctrEquipType");
    private static final LovKey EQ_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.eqEquipType");
    private static final LovKey CTR_CHS_EQUIP_TYPE = LovKeyFactory.valueOf("argoLov.ctrChsEquipType");
    private static final LovKey UN_LOC_CODE = LovKeyFactory.valueOf("argoLov.unLocCode");
    public static final LovKey ROUTING_POINT = LovKeyFactory.valueOf("argoLov.routingPoint");
    /**
     * This is a plain String without the "argoLov." prefix, not a LovKey, so it cannot be passed
     * where a LovKey is expected.
     */
    public static final String ROUTING_POINT_ROTATION = "routingPointRotation";
    private static final LovKey OPERATOR = LovKeyFactory.valueOf("argoLov.operator");
    private static final LovKey ISO_GROUP = LovKeyFactory.valueOf("argoLov.isoGroup");
    private static final LovKey UNLOC_STATUS = LovKeyFactory.valueOf("argoLov.unlocStatus");
    private static final LovKey ENTITY_SETS = LovKeyFactory.valueOf("argoLov.entitySets");

    private static final LovKey ACCESSORY_TYPES = LovKeyFactory.valueOf("argoLov.accessoryTypes");
    /**
     * These names carry the "mensa" part as it stands in the constant names.
     */
    private static final LovKey MENSA_ASC_YARD_BLOCK = LovKeyFactory.valueOf("argoLov.mensaAscYardBlock");
    private static final LovKey MENSA_ALL_TZONES = LovKeyFactory.valueOf("argoLov.mensaAllTzones");

    private static final LovKey BOLLARDS = LovKeyFactory.valueOf("argoLov.bollards");

    /**
     * The names here do not follow the constant names: EQUIPMENT_OPERATOR is "argoLov.eqOperator"
     * and EQUIPMENT_PREVIOUS_OPERATOR is "argoLov.eqsEqPreviousOperator".
     */
    private static final LovKey EQUIPMENT_OPERATOR = LovKeyFactory.valueOf("argoLov.eqOperator");
    private static final LovKey EQUIPMENT_PREVIOUS_OPERATOR = LovKeyFactory.valueOf("argoLov.eqsEqPreviousOperator");
    /**
     * "argoLov.allCarriers" stands apart from the line operator and agent keys around it.
     */
    private static final LovKey ALL_CARRIERS = LovKeyFactory.valueOf("argoLov.allCarriers");
    private static final LovKey EQUIPMENT_OWNER = LovKeyFactory.valueOf("argoLov.eqOwner");
    private static final LovKey DETAILED_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.detailedLineOperator");
    /**
     * "argoLov.preadviseLineOperator" and "argoLov.detailedLineOperator" are separate names from
     * the public LINE_OPERATOR.
     */
    private static final LovKey PREADVISE_LINE_OPERATOR = LovKeyFactory.valueOf("argoLov.preadviseLineOperator");
    private static final LovKey LINE_AGENT = LovKeyFactory.valueOf("argoLov.lineAgent");
    /**
     * RAILROAD resolves to "argoLov.railOperator".
     */
    private static final LovKey RAILROAD = LovKeyFactory.valueOf("argoLov.railOperator");

    /**
     * This is a separate LOV name from LINE_AGENT.
     */
    private static final LovKey DETAILED_LINE_AGENT = LovKeyFactory.valueOf("argoLov.detailedLineAgent");
    private static final LovKey SHIPPER = LovKeyFactory.valueOf("argoLov.shipper");
}
