/*
 * Collects business metafield ids, one MetafieldId per constant, each made by
 * MetafieldIdFactory.valueOf in the order written when the interface is first initialized. The
 * constants run in ASCII order of their names, where an underscore sorts after every letter, so
 * ARGOUSER_SCOPE comes before ARGO_JOB_GROUP_STATUS. Blank lines split them into groups by prefix.
 * Each string is its constant's name in camel case: the first word in lower case and each later
 * word capitalized. With no methods, the interface is nothing more than these field initializers.
 */
package com.talbero.argo;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Identifies the Argo business metafields that are not mapped to a persistent field of an entity.
 */
public interface ArgoBizMetafield {
	/**
	 * Interface fields are implicitly public, static and final, so the written modifiers change
	 * nothing. A MetafieldId is not a compile-time constant, so callers read the field at run time
	 * instead of inlining a value. If valueOf threw here, initialization of the whole interface
	 * would fail with ExceptionInInitializerError.
	 */
	public static final MetafieldId ACRY_EQ_TYPE = MetafieldIdFactory.valueOf("acryEqType");

	/**
	 * valueOf receives the string, not the constant name. Renaming a constant keeps its id, but
	 * editing the string yields a different one. Here the mapping runs word by word: AFFILIATED,
	 * BIZ, UNIT, GKEYS, BY, ROLE give "affiliatedBizUnitGkeysByRole".
	 */
	public static final MetafieldId AFFILIATED_BIZ_UNIT_GKEYS_BY_ROLE = MetafieldIdFactory.valueOf("affiliatedBizUnitGkeysByRole");

	/**
	 * "agentrepTableKey" differs from REP_AGENT_TABLE_KEY's "repAgentTableKey" further down. These
	 * are two ids, and ASCII order puts them far apart.
	 */
	public static final MetafieldId AGENTREP_TABLE_KEY = MetafieldIdFactory.valueOf("agentrepTableKey");

	/**
	 * The ARCH group keeps last and total figures (durations, counts, averages) as separate ids.
	 * Nothing in this interface derives one from another, so each value travels under its own id.
	 */
	public static final MetafieldId ARCH_AVG_LAST_DURATION = MetafieldIdFactory.valueOf("archAvgLastDuration");
	public static final MetafieldId ARCH_AVG_TOTAL_DURATION = MetafieldIdFactory.valueOf("archAvgTotalDuration");
	public static final MetafieldId ARCH_COMPLEX = MetafieldIdFactory.valueOf("archComplex");
	public static final MetafieldId ARCH_DOMAIN_QUERY_ID = MetafieldIdFactory.valueOf("archDomainQueryId");
	public static final MetafieldId ARCH_DOMAIN_QUERY_TEXT = MetafieldIdFactory.valueOf("archDomainQueryText");
	public static final MetafieldId ARCH_ENTITY_NAME = MetafieldIdFactory.valueOf("archEntityName");
	public static final MetafieldId ARCH_FAILURES_COUNT = MetafieldIdFactory.valueOf("archFailuresCount");
	/**
	 * ARCH_FAILURES_COUNT is a prefix of ARCH_FAILURES_COUNTING_ENABLED, and ASCII order puts the
	 * shorter name first. The strings "archFailuresCount" and "archFailuresCountingEnabled" are
	 * still two distinct ids.
	 */
	public static final MetafieldId ARCH_FAILURES_COUNTING_ENABLED = MetafieldIdFactory.valueOf("archFailuresCountingEnabled");
	public static final MetafieldId ARCH_LAST_COUNT = MetafieldIdFactory.valueOf("archLastCount");
	public static final MetafieldId ARCH_LAST_DURATION = MetafieldIdFactory.valueOf("archLastDuration");
	public static final MetafieldId ARCH_LAST_RUN = MetafieldIdFactory.valueOf("archLastRun");
	public static final MetafieldId ARCH_STATUS = MetafieldIdFactory.valueOf("archStatus");
	public static final MetafieldId ARCH_TOTAL_DURATION = MetafieldIdFactory.valueOf("archTotalDuration");
	public static final MetafieldId ARCH_TOTAL_PURGED = MetafieldIdFactory.valueOf("archTotalPurged");

	/**
	 * Names ending in _TABLE_KEY recur in many groups, such as calendar events, biz units, field
	 * changes, execution logs and card readers. Each carries its group's prefix, so no two groups
	 * share a table-key id.
	 */
	public static final MetafieldId ARGOCAL_CALENDAR_EVENTS_TABLE_KEY = MetafieldIdFactory.valueOf("argocalCalendarEventsTableKey");

	/**
	 * ARGOUSER_SCOPE and ARGOUSER_SCOPE_GKEY are two ids. GRVJOB and REPJOB repeat the same SCOPE
	 * and SCOPE_GKEY pairing, while WEB_SRVC_SCOPE stands alone with no GKEY partner.
	 */
	public static final MetafieldId ARGOUSER_BIZ_GROUP = MetafieldIdFactory.valueOf("argouserBizGroup");
	public static final MetafieldId ARGOUSER_NAMES_AND_BIZ_GROUP = MetafieldIdFactory.valueOf("argouserNamesAndBizGroup");
	public static final MetafieldId ARGOUSER_SCOPE = MetafieldIdFactory.valueOf("argouserScope");
	public static final MetafieldId ARGOUSER_SCOPE_GKEY = MetafieldIdFactory.valueOf("argouserScopeGkey");

	/**
	 * This name sorts after every ARGOUSER name because '_' (95) follows 'U' (85) in ASCII. Its
	 * string keeps the split as "argoJobGroupStatus", while ARGOUSER stays the single word
	 * "argouser".
	 */
	public static final MetafieldId ARGO_JOB_GROUP_STATUS = MetafieldIdFactory.valueOf("argoJobGroupStatus");

	/**
	 * These AR_ ids share their prefix with the ones in ArgoArchiveField, but none of the strings
	 * repeat, so the two interfaces do not overlap.
	 */
	public static final MetafieldId AR_ENTITY_CLASS_NAME = MetafieldIdFactory.valueOf("arEntityClassName");
	/**
	 * This string is "arGnteAppliedToEventId", while GNTE_APPLIED_TO_EVENT_ID below gives
	 * "gnteAppliedToEventId". These are two different ids, and code must pick the one it means.
	 */
	public static final MetafieldId AR_GNTE_APPLIED_TO_EVENT_ID = MetafieldIdFactory.valueOf("arGnteAppliedToEventId");
	public static final MetafieldId AR_MAX_QUERY_RESULT_SIZE = MetafieldIdFactory.valueOf("arMaxQueryResultSize");
	public static final MetafieldId AR_PUR_ARCHIVABLE = MetafieldIdFactory.valueOf("arPurArchivable");
	public static final MetafieldId AR_PUR_DESCRIPTION = MetafieldIdFactory.valueOf("arPurDescription");
	public static final MetafieldId AR_PUR_FULL_QUERY = MetafieldIdFactory.valueOf("arPurFullQuery");
	public static final MetafieldId AR_PUR_SETTING = MetafieldIdFactory.valueOf("arPurSetting");

	public static final MetafieldId BASE_ENTITY = MetafieldIdFactory.valueOf("baseEntity");
	public static final MetafieldId BASE_ENTITY_GKEY = MetafieldIdFactory.valueOf("baseEntityGkey");
	/**
	 * BASE_ENTITY_GKEYS differs from BASE_ENTITY_GKEY by one letter in both name and string.
	 * Singular and plural names here yield separate ids, as with EVENT_TYPE_ID and EVENT_TYPE_IDS.
	 */
	public static final MetafieldId BASE_ENTITY_GKEYS = MetafieldIdFactory.valueOf("baseEntityGkeys");
	public static final MetafieldId BASE_ENTITY_NAME = MetafieldIdFactory.valueOf("baseEntityName");

	/**
	 * The FEET and METERS pairs below are independent ids. Nothing in this code converts between
	 * them, so each length or beam value needs its own id.
	 */
	public static final MetafieldId BEXM_TIME_ON_BERTH_HRS = MetafieldIdFactory.valueOf("bexmTimeOnBerthHrs");
	public static final MetafieldId BEXM_VSL_BEAM_FEET = MetafieldIdFactory.valueOf("bexmVslBeamFeet");
	public static final MetafieldId BEXM_VSL_BEAM_METERS = MetafieldIdFactory.valueOf("bexmVslBeamMeters");
	public static final MetafieldId BEXM_VSL_LOA_FEET = MetafieldIdFactory.valueOf("bexmVslLoaFeet");
	public static final MetafieldId BEXM_VSL_LOA_METERS = MetafieldIdFactory.valueOf("bexmVslLoaMeters");

	/**
	 * This name runs its prefix together, giving "bizgrpbzu", while BIZGRP_BIZUNIT_TABLE_KEY
	 * splits it into "bizgrpBizunit". ASCII order puts this name first because 'B' (66) precedes
	 * '_' (95).
	 */
	public static final MetafieldId BIZGRPBZU_BIZ_UNIT = MetafieldIdFactory.valueOf("bizgrpbzuBizUnit");

	public static final MetafieldId BIZGRP_BIZUNIT_TABLE_KEY = MetafieldIdFactory.valueOf("bizgrpBizunitTableKey");

	public static final MetafieldId BZU_NAME_AND_ROLE = MetafieldIdFactory.valueOf("bzuNameAndRole");

	/**
	 * CALL_DEST_VAA and ITIN_CALL_VAA further down share the words CALL and VAA, but they are
	 * separate ids with different strings, "callDestVaa" and "itinCallVaa".
	 */
	public static final MetafieldId CALL_DEST_VAA = MetafieldIdFactory.valueOf("callDestVaa");
	public static final MetafieldId CALL_IS_FIRST_IN_ITINERARY = MetafieldIdFactory.valueOf("callIsFirstInItinerary");
	public static final MetafieldId CALL_IS_LAST_IN_ITINERARY = MetafieldIdFactory.valueOf("callIsLastInItinerary");
	public static final MetafieldId CALL_TRANSIT_DURATION_HOURS = MetafieldIdFactory.valueOf("callTransitDurationHours");

	public static final MetafieldId CAN_PROCESS_EVENT_LOGS = MetafieldIdFactory.valueOf("canProcessEventLogs");

	public static final MetafieldId CARGO_LOT_GKEYS = MetafieldIdFactory.valueOf("cargoLotGkeys");

	public static final MetafieldId CHS_EQ_TYPE = MetafieldIdFactory.valueOf("chsEqType");

	/**
	 * PATH_NAME ids appear for CPX, FCY, OPR and YRD. Each sits where its prefix falls in ASCII
	 * order, not together in one block.
	 */
	public static final MetafieldId CPX_PATH_NAME = MetafieldIdFactory.valueOf("cpxPathName");

	public static final MetafieldId CRGWOI_EVNT_TYP = MetafieldIdFactory.valueOf("crgwoiEvntTyp");
	public static final MetafieldId CRGWOI_ORDER = MetafieldIdFactory.valueOf("crgwoiOrder");

	/**
	 * CVD_ITIN_VAO precedes CV_CARRIER_ID_VEHICLE_NAME_AND_FACILITY because 'D' (68) sorts before
	 * '_' (95). Its string, "cvdItinVao", has no link to SRVC_ITIN_VAO's "srvcItinVao".
	 */
	public static final MetafieldId CVD_ITIN_VAO = MetafieldIdFactory.valueOf("cvdItinVao");

	public static final MetafieldId CV_CARRIER_ID_VEHICLE_NAME_AND_FACILITY = MetafieldIdFactory.valueOf("cvCarrierIdVehicleNameAndFacility");

	/**
	 * These seven DA_ ids sit beside the ten in ArgoAssetsField. Only DA_SHORT_DESCRIPTION repeats
	 * a string from there; the other six appear only here.
	 */
	public static final MetafieldId DA_APP_VERSION = MetafieldIdFactory.valueOf("daAppVersion");
	public static final MetafieldId DA_EXTERNAL_REVISION = MetafieldIdFactory.valueOf("daExternalRevision");
	public static final MetafieldId DA_GROOVY_CODE = MetafieldIdFactory.valueOf("daGroovyCode");
	/**
	 * ArgoAssetsField.DA_SHORT_DESCRIPTION has the same name and string. A class implementing both
	 * interfaces cannot use the simple name and must put the interface name before it.
	 */
	public static final MetafieldId DA_SHORT_DESCRIPTION = MetafieldIdFactory.valueOf("daShortDescription");
	public static final MetafieldId DA_SIGNATURE = MetafieldIdFactory.valueOf("daSignature");
	public static final MetafieldId DA_SIGNATURE_SUMMARY = MetafieldIdFactory.valueOf("daSignatureSummary");
	public static final MetafieldId DA_VERIFIED = MetafieldIdFactory.valueOf("daVerified");

	public static final MetafieldId DFIELD_LABEL = MetafieldIdFactory.valueOf("dfieldLabel");

	public static final MetafieldId DOUBLE_BLIND_EXISTING_EQ_ID_FULL = MetafieldIdFactory.valueOf("doubleBlindExistingEqIdFull");
	public static final MetafieldId DOUBLE_BLIND_IS_CHECK_DIGIT_CORRECTION_ON = MetafieldIdFactory.valueOf("doubleBlindIsCheckDigitCorrectionOn");
	public static final MetafieldId DOUBLE_BLIND_IS_ID_VALID = MetafieldIdFactory.valueOf("doubleBlindIsIdValid");

	/**
	 * DQ_EXISTING_DATA_SOURCE ("dqExistingDataSource") differs from
	 * EDI_POSTING_FACT_EXISTING_DATA_SOURCE below, despite the shared EXISTING_DATA_SOURCE words.
	 */
	public static final MetafieldId DQ_EXISTING_DATA_SOURCE = MetafieldIdFactory.valueOf("dqExistingDataSource");
	public static final MetafieldId DQ_MAPPING_PREDICATE = MetafieldIdFactory.valueOf("dqMappingPredicate");

	public static final MetafieldId DYNA_FIELD_VAO = MetafieldIdFactory.valueOf("dynaFieldVao");

	/**
	 * EDIBATCH_NBR sorts before every EDI_ name because 'B' precedes '_'. Its string starts with
	 * the single word "edibatch".
	 */
	public static final MetafieldId EDIBATCH_NBR = MetafieldIdFactory.valueOf("edibatchNbr");

	public static final MetafieldId EDI_IS_FUTURE_EXTRACT = MetafieldIdFactory.valueOf("ediIsFutureExtract");
	public static final MetafieldId EDI_OUTBOUND_SESSIONS_FOR_VESSEL = MetafieldIdFactory.valueOf("ediOutboundSessionsForVessel");
	public static final MetafieldId EDI_POSTING_ACTION_ENUM = MetafieldIdFactory.valueOf("ediPostingActionEnum");
	/**
	 * The nine EDI_POSTING_FACT ids form one block. The IB and OB versions of VESSEL_CLASS and
	 * VESSEL_SERVICE are four separate ids.
	 */
	public static final MetafieldId EDI_POSTING_FACT_EXISTING_DATA_SOURCE = MetafieldIdFactory.valueOf("ediPostingFactExistingDataSource");
	public static final MetafieldId EDI_POSTING_FACT_IB_VESSEL_CLASS = MetafieldIdFactory.valueOf("ediPostingFactIbVesselClass");
	public static final MetafieldId EDI_POSTING_FACT_IB_VESSEL_SERVICE = MetafieldIdFactory.valueOf("ediPostingFactIbVesselService");
	public static final MetafieldId EDI_POSTING_FACT_OB_VESSEL_CLASS = MetafieldIdFactory.valueOf("ediPostingFactObVesselClass");
	public static final MetafieldId EDI_POSTING_FACT_OB_VESSEL_SERVICE = MetafieldIdFactory.valueOf("ediPostingFactObVesselService");
	public static final MetafieldId EDI_POSTING_FACT_UFV_TRANSIT_STATE = MetafieldIdFactory.valueOf("ediPostingFactUfvTransitState");
	public static final MetafieldId EDI_POSTING_FACT_UNIT_CATEGORY = MetafieldIdFactory.valueOf("ediPostingFactUnitCategory");
	public static final MetafieldId EDI_POSTING_FACT_UNIT_FREIGHT_KIND = MetafieldIdFactory.valueOf("ediPostingFactUnitFreightKind");
	public static final MetafieldId EDI_POSTING_FACT_UNIT_VISIT_STATE = MetafieldIdFactory.valueOf("ediPostingFactUnitVisitState");

	/**
	 * EMAPP is one word here, giving "emappMappedValues", while EMBED_APP_UPLOAD_PATH below splits
	 * into "embedAppUploadPath". Their shared letters do not connect the two ids.
	 */
	public static final MetafieldId EMAPP_MAPPED_VALUES = MetafieldIdFactory.valueOf("emappMappedValues");

	public static final MetafieldId EMBED_APP_UPLOAD_PATH = MetafieldIdFactory.valueOf("embedAppUploadPath");

	/**
	 * ENTITIES and ENTITIES_TO_PERSIST precede the ENTITY_ names because 'I' sorts before 'Y'.
	 * ENTITY_TYPES precedes ENTITY_TYPE_KEY because 'S' sorts before '_'.
	 */
	public static final MetafieldId ENTITIES = MetafieldIdFactory.valueOf("entities");
	public static final MetafieldId ENTITIES_TO_PERSIST = MetafieldIdFactory.valueOf("entitiesToPersist");

	public static final MetafieldId ENTITY_TYPE = MetafieldIdFactory.valueOf("entityType");
	public static final MetafieldId ENTITY_TYPES = MetafieldIdFactory.valueOf("entityTypes");
	public static final MetafieldId ENTITY_TYPE_KEY = MetafieldIdFactory.valueOf("entityTypeKey");

	/**
	 * Each of the nineteen EQSRLRNG names ends in _APPLY, so each string ends in "Apply". For
	 * example, EQSRLRNG_HEIGHT_MM_APPLY gives "eqsrlrngHeightMmApply", where MM becomes "Mm".
	 */
	public static final MetafieldId EQSRLRNG_HAS_WHEELS_APPLY = MetafieldIdFactory.valueOf("eqsrlrngHasWheelsApply");
	public static final MetafieldId EQSRLRNG_HEIGHT_MM_APPLY = MetafieldIdFactory.valueOf("eqsrlrngHeightMmApply");
	/**
	 * EQSRLRNG_ISO_GROUP_APPLY comes before the EQSRLRNG_IS_ names because 'O' (79) sorts before
	 * '_' (95).
	 */
	public static final MetafieldId EQSRLRNG_ISO_GROUP_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsoGroupApply");
	public static final MetafieldId EQSRLRNG_IS_CONTROLLED_ATMOSPHERE_REEFER_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsControlledAtmosphereReeferApply");
	public static final MetafieldId EQSRLRNG_IS_OPEN_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsOpenApply");
	public static final MetafieldId EQSRLRNG_IS_SUPER_FREEZE_REEFER_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsSuperFreezeReeferApply");
	public static final MetafieldId EQSRLRNG_IS_TEMPERATURE_CONTROLLED_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsTemperatureControlledApply");
	public static final MetafieldId EQSRLRNG_IS_UNSEALABLE_APPLY = MetafieldIdFactory.valueOf("eqsrlrngIsUnsealableApply");
	public static final MetafieldId EQSRLRNG_LENGTH_MM_APPLY = MetafieldIdFactory.valueOf("eqsrlrngLengthMmApply");
	public static final MetafieldId EQSRLRNG_MUST_STOW_ABOVE_DECK_APPLY = MetafieldIdFactory.valueOf("eqsrlrngMustStowAboveDeckApply");
	public static final MetafieldId EQSRLRNG_MUST_STOW_BELOW_DECK_APPLY = MetafieldIdFactory.valueOf("eqsrlrngMustStowBelowDeckApply");
	public static final MetafieldId EQSRLRNG_NO_STOW_ON_TOP_IF_EMPTY_APPLY = MetafieldIdFactory.valueOf("eqsrlrngNoStowOnTopIfEmptyApply");
	public static final MetafieldId EQSRLRNG_NO_STOW_ON_TOP_IF_LADEN_APPLY = MetafieldIdFactory.valueOf("eqsrlrngNoStowOnTopIfLadenApply");
	public static final MetafieldId EQSRLRNG_OOG_OK_APPLY = MetafieldIdFactory.valueOf("eqsrlrngOogOkApply");
	public static final MetafieldId EQSRLRNG_RFR_TYPE_APPLY = MetafieldIdFactory.valueOf("eqsrlrngRfrTypeApply");
	public static final MetafieldId EQSRLRNG_SAFE_WEIGHT_KG_APPLY = MetafieldIdFactory.valueOf("eqsrlrngSafeWeightKgApply");
	public static final MetafieldId EQSRLRNG_TARE_WEIGHT_KG_APPLY = MetafieldIdFactory.valueOf("eqsrlrngTareWeightKgApply");
	public static final MetafieldId EQSRLRNG_USES_ACCESSORIES_APPLY = MetafieldIdFactory.valueOf("eqsrlrngUsesAccessoriesApply");
	public static final MetafieldId EQSRLRNG_WIDTH_MM_APPLY = MetafieldIdFactory.valueOf("eqsrlrngWidthMmApply");

	public static final MetafieldId EQUIPMENT_OPERATOR = MetafieldIdFactory.valueOf("equipmentOperator");
	public static final MetafieldId EQUIPMENT_OWNER = MetafieldIdFactory.valueOf("equipmentOwner");

	/**
	 * The forty EVENT_ ids hold three reference families (AFFECTED_ENTITY, APPLIED_TO and
	 * RELATED_ENTITY). Within each family, every suffix such as CLASS, KEY, GKEY, NATURAL_KEY or
	 * ID is its own id.
	 */
	public static final MetafieldId EVENT_AFFECTED_ENTITY_CLASS = MetafieldIdFactory.valueOf("eventAffectedEntityClass");
	public static final MetafieldId EVENT_AFFECTED_ENTITY_KEY = MetafieldIdFactory.valueOf("eventAffectedEntityKey");
	public static final MetafieldId EVENT_APPLIED_BY = MetafieldIdFactory.valueOf("eventAppliedBy");
	public static final MetafieldId EVENT_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("eventAppliedToClass");
	public static final MetafieldId EVENT_APPLIED_TO_GKEY = MetafieldIdFactory.valueOf("eventAppliedToGkey");
	public static final MetafieldId EVENT_APPLIED_TO_NATURAL_KEY = MetafieldIdFactory.valueOf("eventAppliedToNaturalKey");
	public static final MetafieldId EVENT_BILLING_EXTRACT_BATCH_ID = MetafieldIdFactory.valueOf("eventBillingExtractBatchId");
	public static final MetafieldId EVENT_COMPLEX_ID = MetafieldIdFactory.valueOf("eventComplexId");
	public static final MetafieldId EVENT_EFFECT_IS_REQUIRED = MetafieldIdFactory.valueOf("eventEffectIsRequired");
	public static final MetafieldId EVENT_EFFECT_METAFIELD_ID = MetafieldIdFactory.valueOf("eventEffectMetafieldId");
	public static final MetafieldId EVENT_EFFECT_VALUE = MetafieldIdFactory.valueOf("eventEffectValue");
	public static final MetafieldId EVENT_EXTRA_FIELDS = MetafieldIdFactory.valueOf("eventExtraFields");
	public static final MetafieldId EVENT_FACILITY_ID = MetafieldIdFactory.valueOf("eventFacilityId");
	/**
	 * EVENT_FIELD_CHANGES and its _STRING and _TABLE_KEY forms are three ids. They come before the
	 * singular EVENT_FIELD_CHANGE_ names because 'S' sorts before '_'.
	 */
	public static final MetafieldId EVENT_FIELD_CHANGES = MetafieldIdFactory.valueOf("eventFieldChanges");
	public static final MetafieldId EVENT_FIELD_CHANGES_STRING = MetafieldIdFactory.valueOf("eventFieldChangesString");
	public static final MetafieldId EVENT_FIELD_CHANGES_TABLE_KEY = MetafieldIdFactory.valueOf("eventFieldChangesTableKey");
	public static final MetafieldId EVENT_FIELD_CHANGE_METAFIELD_ID = MetafieldIdFactory.valueOf("eventFieldChangeMetafieldId");
	public static final MetafieldId EVENT_FIELD_CHANGE_NEW_VALUE = MetafieldIdFactory.valueOf("eventFieldChangeNewValue");
	public static final MetafieldId EVENT_FIELD_CHANGE_PREV_VALUE = MetafieldIdFactory.valueOf("eventFieldChangePrevValue");
	public static final MetafieldId EVENT_FLEX_FIELDS = MetafieldIdFactory.valueOf("eventFlexFields");
	public static final MetafieldId EVENT_MUTATED_FIELDS = MetafieldIdFactory.valueOf("eventMutatedFields");
	public static final MetafieldId EVENT_NOTE = MetafieldIdFactory.valueOf("eventNote");
	public static final MetafieldId EVENT_OPERATOR_ID = MetafieldIdFactory.valueOf("eventOperatorId");
	public static final MetafieldId EVENT_QUANTITY = MetafieldIdFactory.valueOf("eventQuantity");
	public static final MetafieldId EVENT_QUANTITY_UNIT = MetafieldIdFactory.valueOf("eventQuantityUnit");
	public static final MetafieldId EVENT_RELATED_BATCH_NBR = MetafieldIdFactory.valueOf("eventRelatedBatchNbr");
	public static final MetafieldId EVENT_RELATED_ENTITY_CLASS = MetafieldIdFactory.valueOf("eventRelatedEntityClass");
	public static final MetafieldId EVENT_RELATED_ENTITY_GKEY = MetafieldIdFactory.valueOf("eventRelatedEntityGkey");
	public static final MetafieldId EVENT_RELATED_ENTITY_ID = MetafieldIdFactory.valueOf("eventRelatedEntityId");
	public static final MetafieldId EVENT_RESPONSIBLE_PARTY = MetafieldIdFactory.valueOf("eventResponsibleParty");
	public static final MetafieldId EVENT_TIME = MetafieldIdFactory.valueOf("eventTime");
	/**
	 * The nine EVENT_TYPE_ ids follow EVENT_TIME. EVENT_TYPE_ID precedes EVENT_TYPE_IDS, which
	 * precedes EVENT_TYPE_IS_BILLABLE, because a name that is a prefix of another sorts first and
	 * 'S' sorts before '_'.
	 */
	public static final MetafieldId EVENT_TYPE_APPLIES_TO = MetafieldIdFactory.valueOf("eventTypeAppliesTo");
	public static final MetafieldId EVENT_TYPE_CAN_BULK_UPDATE = MetafieldIdFactory.valueOf("eventTypeCanBulkUpdate");
	public static final MetafieldId EVENT_TYPE_DESCRIPTION = MetafieldIdFactory.valueOf("eventTypeDescription");
	public static final MetafieldId EVENT_TYPE_ID = MetafieldIdFactory.valueOf("eventTypeId");
	public static final MetafieldId EVENT_TYPE_IDS = MetafieldIdFactory.valueOf("eventTypeIds");
	public static final MetafieldId EVENT_TYPE_IS_BILLABLE = MetafieldIdFactory.valueOf("eventTypeIsBillable");
	public static final MetafieldId EVENT_TYPE_IS_BUILT_IN = MetafieldIdFactory.valueOf("eventTypeIsBuiltIn");
	public static final MetafieldId EVENT_VIEWABLE_FIELDS = MetafieldIdFactory.valueOf("eventViewableFields");
	public static final MetafieldId EVENT_YARD_ID = MetafieldIdFactory.valueOf("eventYardId");

	public static final MetafieldId FCY_PATH_NAME = MetafieldIdFactory.valueOf("fcyPathName");

	/**
	 * FLAG_GUARDIANS precedes FLAG_GUARDIAN_CLASS, and FLAG_TYPES precedes FLAG_TYPE_APPLIES_TO,
	 * because 'S' (83) sorts before '_' (95).
	 */
	public static final MetafieldId FLAG_ACTION = MetafieldIdFactory.valueOf("flagAction");
	public static final MetafieldId FLAG_GKEY = MetafieldIdFactory.valueOf("flagGkey");
	public static final MetafieldId FLAG_GUARDIANS = MetafieldIdFactory.valueOf("flagGuardians");
	public static final MetafieldId FLAG_GUARDIAN_CLASS = MetafieldIdFactory.valueOf("flagGuardianClass");
	public static final MetafieldId FLAG_GUARDIAN_KEY = MetafieldIdFactory.valueOf("flagGuardianKey");
	public static final MetafieldId FLAG_GUARDIAN_LOV_KEY = MetafieldIdFactory.valueOf("flagGuardianLovKey");
	public static final MetafieldId FLAG_NOTE = MetafieldIdFactory.valueOf("flagNote");
	public static final MetafieldId FLAG_PATH_TO_GUARDIAN = MetafieldIdFactory.valueOf("flagPathToGuardian");
	public static final MetafieldId FLAG_REFERENCE_ID = MetafieldIdFactory.valueOf("flagReferenceId");
	public static final MetafieldId FLAG_TYPES = MetafieldIdFactory.valueOf("flagTypes");
	public static final MetafieldId FLAG_TYPE_APPLIES_TO = MetafieldIdFactory.valueOf("flagTypeAppliesTo");
	public static final MetafieldId FLAG_TYPE_DESCRIPTION = MetafieldIdFactory.valueOf("flagTypeDescription");
	public static final MetafieldId FLAG_TYPE_ID = MetafieldIdFactory.valueOf("flagTypeId");
	public static final MetafieldId FLAG_TYPE_IS_FLAG_REFERENCE_ID_REQUIRED = MetafieldIdFactory.valueOf("flagTypeIsFlagReferenceIdRequired");
	public static final MetafieldId FLAG_TYPE_IS_FLAG_REFERENCE_ID_UNIQUE = MetafieldIdFactory.valueOf("flagTypeIsFlagReferenceIdUnique");
	public static final MetafieldId FLAG_TYPE_IS_MULTIPLE_ALLOWED = MetafieldIdFactory.valueOf("flagTypeIsMultipleAllowed");
	public static final MetafieldId FLAG_TYPE_PURPOSE = MetafieldIdFactory.valueOf("flagTypePurpose");
	public static final MetafieldId FLAG_TYPE_RULE_USAGE_LABEL = MetafieldIdFactory.valueOf("flagTypeRuleUsageLabel");
	/**
	 * SRVTYPE is a single word in this name, so the string ends "UsageSrvtypeRole", not "SrvType".
	 */
	public static final MetafieldId FLAG_TYPE_RULE_USAGE_SRVTYPE_ROLE = MetafieldIdFactory.valueOf("flagTypeRuleUsageSrvtypeRole");

	public static final MetafieldId GNTE_APPLIED_TO_EVENT_ID = MetafieldIdFactory.valueOf("gnteAppliedToEventId");

	public static final MetafieldId GRVJOB_SCOPE = MetafieldIdFactory.valueOf("grvjobScope");
	public static final MetafieldId GRVJOB_SCOPE_GKEY = MetafieldIdFactory.valueOf("grvjobScopeGkey");

	public static final MetafieldId HP_VIEW_ID = MetafieldIdFactory.valueOf("hpViewId");

	/**
	 * IMPEDIMENT_ reuses the EVENT_ suffixes AFFECTED_ENTITY_CLASS, AFFECTED_ENTITY_KEY,
	 * APPLIED_BY and APPLIED_TO_CLASS under its own prefix. So "impedimentAppliedBy" and
	 * "eventAppliedBy" are different ids, and IMPEDIMENT_APPLIED_TO has both an ID and a KEY id.
	 */
	public static final MetafieldId IMPEDIMENT_AFFECTED_ENTITY_CLASS = MetafieldIdFactory.valueOf("impedimentAffectedEntityClass");
	public static final MetafieldId IMPEDIMENT_AFFECTED_ENTITY_KEY = MetafieldIdFactory.valueOf("impedimentAffectedEntityKey");
	public static final MetafieldId IMPEDIMENT_APPLIED_BY = MetafieldIdFactory.valueOf("impedimentAppliedBy");
	public static final MetafieldId IMPEDIMENT_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("impedimentAppliedToClass");
	public static final MetafieldId IMPEDIMENT_APPLIED_TO_ID = MetafieldIdFactory.valueOf("impedimentAppliedToId");
	public static final MetafieldId IMPEDIMENT_APPLIED_TO_KEY = MetafieldIdFactory.valueOf("impedimentAppliedToKey");
	public static final MetafieldId IMPEDIMENT_DATE = MetafieldIdFactory.valueOf("impedimentDate");
	public static final MetafieldId IMPEDIMENT_GUARDIAN_CLASS = MetafieldIdFactory.valueOf("impedimentGuardianClass");
	public static final MetafieldId IMPEDIMENT_GUARDIAN_ID = MetafieldIdFactory.valueOf("impedimentGuardianId");
	public static final MetafieldId IMPEDIMENT_GUARDIAN_KEY = MetafieldIdFactory.valueOf("impedimentGuardianKey");
	public static final MetafieldId IMPEDIMENT_REFERENCE_ID = MetafieldIdFactory.valueOf("impedimentReferenceId");
	public static final MetafieldId IMPEDIMENT_RULE_TYPE_ROLE = MetafieldIdFactory.valueOf("impedimentRuleTypeRole");
	public static final MetafieldId IMPEDIMENT_STATUS = MetafieldIdFactory.valueOf("impedimentStatus");

	public static final MetafieldId ITIN_CALL_VAA = MetafieldIdFactory.valueOf("itinCallVaa");

	/**
	 * JOBDEF_EXECUTION_LOGS_TABLE_KEY sorts first among the JOBDEF names because 'E' precedes 'I',
	 * 'M' and 'T'.
	 */
	public static final MetafieldId JOBDEF_EXECUTION_LOGS_TABLE_KEY = MetafieldIdFactory.valueOf("jobdefExecutionLogsTableKey");
	public static final MetafieldId JOBDEF_IS_CURRENTLY_SCHEDULED = MetafieldIdFactory.valueOf("jobdefIsCurrentlyScheduled");
	public static final MetafieldId JOBDEF_MONTHLY_OCCURRENCE = MetafieldIdFactory.valueOf("jobdefMonthlyOccurrence");
	public static final MetafieldId JOBDEF_TYPE = MetafieldIdFactory.valueOf("jobdefType");

	/**
	 * LANE_TIME_SINCE_ASSIGNMENT and LANE_TIME_SINCE_IN_LANE are two ids. Nothing here computes
	 * one from the other.
	 */
	public static final MetafieldId LANE_TIME_SINCE_ASSIGNMENT = MetafieldIdFactory.valueOf("laneTimeSinceAssignment");
	public static final MetafieldId LANE_TIME_SINCE_IN_LANE = MetafieldIdFactory.valueOf("laneTimeSinceInLane");

	public static final MetafieldId LOCKTYPE_LOCKS_TABLE_KEY = MetafieldIdFactory.valueOf("locktypeLocksTableKey");

	/**
	 * The six MOBILE_ ids split into FORM names and two others. MOBILE_FORM_PAGE_ID sorts after
	 * MOBILE_FORM_DATA, and MOBILE_OPERATION_NAME after all the FORM names.
	 */
	public static final MetafieldId MOBILE_FORM_ACTION = MetafieldIdFactory.valueOf("mobileFormAction");
	public static final MetafieldId MOBILE_FORM_BUTTON_ID = MetafieldIdFactory.valueOf("mobileFormButtonId");
	public static final MetafieldId MOBILE_FORM_DATA = MetafieldIdFactory.valueOf("mobileFormData");
	public static final MetafieldId MOBILE_FORM_PAGE_ID = MetafieldIdFactory.valueOf("mobileFormPageId");
	public static final MetafieldId MOBILE_OPERATION_NAME = MetafieldIdFactory.valueOf("mobileOperationName");
	public static final MetafieldId MOBILE_PROGRAM_ID = MetafieldIdFactory.valueOf("mobileProgramId");

	public static final MetafieldId NOTC_APPLIED_TO_CLASS = MetafieldIdFactory.valueOf("notcAppliedToClass");
	public static final MetafieldId NOTC_APPLIED_TO_NATURAL_ID = MetafieldIdFactory.valueOf("notcAppliedToNaturalId");
	public static final MetafieldId NOTC_CREATED = MetafieldIdFactory.valueOf("notcCreated");
	public static final MetafieldId NOTC_EMAIL_ADDRESS = MetafieldIdFactory.valueOf("notcEmailAddress");
	public static final MetafieldId NOTC_EVENT_TYPE_ID = MetafieldIdFactory.valueOf("notcEventTypeId");
	/**
	 * NOTC_G_KEY splits G and KEY into two words, so its string is "notcGKey" with a capital K,
	 * unlike "flagGkey" from FLAG_GKEY. The string must be kept exactly as written.
	 */
	public static final MetafieldId NOTC_G_KEY = MetafieldIdFactory.valueOf("notcGKey");
	public static final MetafieldId NOTC_SENT_COUNT = MetafieldIdFactory.valueOf("notcSentCount");

	public static final MetafieldId OPR_PATH_NAME = MetafieldIdFactory.valueOf("oprPathName");

	/**
	 * Both PERFORMED_ names end in MARINE, which carries into their strings as
	 * "performedDayOfWeekMarine" and "performedTimeOfDayMarine".
	 */
	public static final MetafieldId PERFORMED_DAY_OF_WEEK_MARINE = MetafieldIdFactory.valueOf("performedDayOfWeekMarine");
	public static final MetafieldId PERFORMED_TIME_OF_DAY_MARINE = MetafieldIdFactory.valueOf("performedTimeOfDayMarine");

	public static final MetafieldId RDT_APPLICATION_NAME = MetafieldIdFactory.valueOf("rdtApplicationName");
	public static final MetafieldId RDT_FORM_CHANGES = MetafieldIdFactory.valueOf("rdtFormChanges");

	/**
	 * The REFERENCE_ENTITY_ ids and the REPORTING_ENTITY_ ids below are separate, even though both
	 * groups have DISPLAY_NAME entries.
	 */
	public static final MetafieldId REFERENCE_ENTITY_DISPLAY_NAME = MetafieldIdFactory.valueOf("referenceEntityDisplayName");
	public static final MetafieldId REFERENCE_ENTITY_NAME = MetafieldIdFactory.valueOf("referenceEntityName");

	/**
	 * REPENT_ sorts before REPJOB_ and REPORTING_ ('E' before 'J' before 'O'), and REP_ comes
	 * after all three because '_' follows every letter.
	 */
	public static final MetafieldId REPENT_BUILT_IN_PROPERTY = MetafieldIdFactory.valueOf("repentBuiltInProperty");
	public static final MetafieldId REPENT_CONFIG_FIELDS_TABLE_KEY = MetafieldIdFactory.valueOf("repentConfigFieldsTableKey");
	public static final MetafieldId REPENT_CUSTOM_FIELDS = MetafieldIdFactory.valueOf("repentCustomFields");
	public static final MetafieldId REPENT_JOINED_ENTITY_FIELDS = MetafieldIdFactory.valueOf("repentJoinedEntityFields");

	public static final MetafieldId REPJOB_SCOPE = MetafieldIdFactory.valueOf("repjobScope");
	public static final MetafieldId REPJOB_SCOPE_GKEY = MetafieldIdFactory.valueOf("repjobScopeGkey");

	/**
	 * REPORTING_ENTITIES precedes the REPORTING_ENTITY_ names because 'I' sorts before 'Y'.
	 * REPORTING_ENTITY_ENTITY_NAME keeps its doubled word as "reportingEntityEntityName".
	 */
	public static final MetafieldId REPORTING_ENTITIES = MetafieldIdFactory.valueOf("reportingEntities");
	public static final MetafieldId REPORTING_ENTITY_DISPLAY_NAME = MetafieldIdFactory.valueOf("reportingEntityDisplayName");
	public static final MetafieldId REPORTING_ENTITY_ENTITY_NAME = MetafieldIdFactory.valueOf("reportingEntityEntityName");

	/**
	 * The REPORT_ names come after REPORTING_ because 'I' (73) sorts before '_' (95).
	 */
	public static final MetafieldId REPORT_DEFINITION_ROLES = MetafieldIdFactory.valueOf("reportDefinitionRoles");
	public static final MetafieldId REPORT_OUTPUT_TYPE_PARAM = MetafieldIdFactory.valueOf("reportOutputTypeParam");
	public static final MetafieldId REPORT_PARAMETER = MetafieldIdFactory.valueOf("reportParameter");
	public static final MetafieldId REPORT_USER_SCOPE_COORDINATES = MetafieldIdFactory.valueOf("reportUserScopeCoordinates");

	public static final MetafieldId REP_AGENT_TABLE_KEY = MetafieldIdFactory.valueOf("repAgentTableKey");
	public static final MetafieldId REP_DEFINITION_FILTER_VAO = MetafieldIdFactory.valueOf("repDefinitionFilterVao");
	public static final MetafieldId REP_DESIGN_FILTER_VAO = MetafieldIdFactory.valueOf("repDesignFilterVao");
	public static final MetafieldId REP_DESIGN_MAX_SCOPE = MetafieldIdFactory.valueOf("repDesignMaxScope");
	public static final MetafieldId REP_DESIGN_MIN_SCOPE = MetafieldIdFactory.valueOf("repDesignMinScope");
	/**
	 * REP_ENT_FIELD_LABEL ("repEntFieldLabel") and DFIELD_LABEL ("dfieldLabel") are separate ids,
	 * despite both ending in FIELD_LABEL.
	 */
	public static final MetafieldId REP_ENT_FIELD_LABEL = MetafieldIdFactory.valueOf("repEntFieldLabel");
	public static final MetafieldId REP_ENT_FIELD_METAFIELD_ID = MetafieldIdFactory.valueOf("repEntFieldMetafieldId");

	public static final MetafieldId SELECT_ENTITY_ACTION = MetafieldIdFactory.valueOf("selectEntityAction");

	public static final MetafieldId SEQ_TOPOLOGY_KEY = MetafieldIdFactory.valueOf("seqTopologyKey");

	public static final MetafieldId SERVICEABLES = MetafieldIdFactory.valueOf("serviceables");

	public static final MetafieldId SRVC_ITIN_VAO = MetafieldIdFactory.valueOf("srvcItinVao");

	/**
	 * SRVO_NBR, SRV_ORDR_NBR and WRK_ORD_NBR are three separate ids with different strings. SRVC
	 * and SRVO sort before SRV_ because letters precede '_'.
	 */
	public static final MetafieldId SRVO_NBR = MetafieldIdFactory.valueOf("srvoNbr");

	public static final MetafieldId SRV_ORDR_NBR = MetafieldIdFactory.valueOf("srvOrdrNbr");

	public static final MetafieldId TARGET_LOGICAL_ENTITY = MetafieldIdFactory.valueOf("targetLogicalEntity");

	/**
	 * The seven VETO_ ids include a CANCEL_ENTITY pair with CLASS and ID suffixes. Unlike the
	 * EVENT_ and IMPEDIMENT_ groups, this group has no KEY or GKEY form.
	 */
	public static final MetafieldId VETO_ACTION = MetafieldIdFactory.valueOf("vetoAction");
	public static final MetafieldId VETO_BY = MetafieldIdFactory.valueOf("vetoBy");
	public static final MetafieldId VETO_CANCEL_ENTITY_CLASS = MetafieldIdFactory.valueOf("vetoCancelEntityClass");
	public static final MetafieldId VETO_CANCEL_ENTITY_ID = MetafieldIdFactory.valueOf("vetoCancelEntityId");
	public static final MetafieldId VETO_DATE = MetafieldIdFactory.valueOf("vetoDate");
	public static final MetafieldId VETO_NOTE = MetafieldIdFactory.valueOf("vetoNote");
	public static final MetafieldId VETO_REFERENCE_ID = MetafieldIdFactory.valueOf("vetoReferenceId");

	/**
	 * WEB_SRVC_SCOPE has no SCOPE_GKEY partner, unlike ARGOUSER, GRVJOB and REPJOB.
	 */
	public static final MetafieldId WEB_SRVC_SCOPE = MetafieldIdFactory.valueOf("webSrvcScope");

	public static final MetafieldId WORKASSIGNMENT_WF_PROCESS_INSTANCE = MetafieldIdFactory.valueOf("workassignmentWfProcessInstance");

	/**
	 * Each of the primary and secondary breaks has DURATION, START_TIME and TYPE, which makes six
	 * break ids plus WORKSHIFT_BERTHINGS. The PRIMARY names come before SECONDARY because 'P'
	 * precedes 'S'.
	 */
	public static final MetafieldId WORKSHIFT_BERTHINGS = MetafieldIdFactory.valueOf("workshiftBerthings");
	public static final MetafieldId WORKSHIFT_PRIMARY_BREAK_DURATION = MetafieldIdFactory.valueOf("workshiftPrimaryBreakDuration");
	public static final MetafieldId WORKSHIFT_PRIMARY_BREAK_START_TIME = MetafieldIdFactory.valueOf("workshiftPrimaryBreakStartTime");
	public static final MetafieldId WORKSHIFT_PRIMARY_BREAK_TYPE = MetafieldIdFactory.valueOf("workshiftPrimaryBreakType");
	public static final MetafieldId WORKSHIFT_SECONDARY_BREAK_DURATION = MetafieldIdFactory.valueOf("workshiftSecondaryBreakDuration");
	public static final MetafieldId WORKSHIFT_SECONDARY_BREAK_START_TIME = MetafieldIdFactory.valueOf("workshiftSecondaryBreakStartTime");
	public static final MetafieldId WORKSHIFT_SECONDARY_BREAK_TYPE = MetafieldIdFactory.valueOf("workshiftSecondaryBreakType");

	public static final MetafieldId WORKSTATION_CARD_READER_TABLE_KEY = MetafieldIdFactory.valueOf("workstationCardReaderTableKey");

	public static final MetafieldId WRK_ORD_NBR = MetafieldIdFactory.valueOf("wrkOrdNbr");

	/**
	 * YBS_ and YRD_ close the list. A new id goes where its name falls in ASCII order, starting a
	 * blank-line group if its prefix is new, and needs a string distinct from every other in these
	 * interfaces.
	 */
	public static final MetafieldId YBS_SHARED_YARDS_TABLE_KEY = MetafieldIdFactory.valueOf("ybsSharedYardsTableKey");

	public static final MetafieldId YRD_PATH_NAME = MetafieldIdFactory.valueOf("yrdPathName");
}
