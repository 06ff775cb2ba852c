package com.talbero.services;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * Services Property Keys.
 */
public interface ServicesPropertyKeys {

    public static final PropertyKey ADD_FLAG_SECURITY_PRIVILEGE_MISSING = PropertyKeyFactory.keyWithFormat("ADD_FLAG_SECURITY_PRIVILEGE_MISSING", "Add flag security privilege missing");
    public static final PropertyKey AHI_INSTRUMENT_UPDATE = PropertyKeyFactory.keyWithFormat("AHI_INSTRUMENT_UPDATE", "Ahi instrument update");
    public static final PropertyKey AHI_INSTRUMENT_UPDATE_MSG = PropertyKeyFactory.keyWithFormat("AHI_INSTRUMENT_UPDATE_MSG", "Ahi instrument update msg");
    public static final PropertyKey AUTO_UPDATE_FIELD = PropertyKeyFactory.keyWithFormat("AUTO_UPDATE_FIELD", "Auto update field");
    public static final PropertyKey AUTO_UPDATE_FIELD_WITH_SAME_NAME_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("AUTO_UPDATE_FIELD_WITH_SAME_NAME_ALREADY_EXISTS", "Auto update field with same name already exists");
    public static final PropertyKey AUTO_UPDATE_FLAGS = PropertyKeyFactory.keyWithFormat("AUTO_UPDATE_FLAGS", "Auto update flags");
    public static final PropertyKey AUTO_UPDATE_FLAG_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("AUTO_UPDATE_FLAG_ALREADY_EXISTS", "Auto update flag already exists");
    public static final PropertyKey AUTO_UPDATE_RULE_WITH_SAME_NAME_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("AUTO_UPDATE_RULE_WITH_SAME_NAME_ALREADY_EXISTS", "Auto update rule with same name already exists");
    public static final PropertyKey CAN_NOT_CHANGE_BUILT_IN_EVENT = PropertyKeyFactory.keyWithFormat("CAN_NOT_CHANGE_BUILT_IN_EVENT", "Can not change built in event");
    public static final PropertyKey CAN_NOT_DELETE_BUILT_IN_EVENT_TYPE = PropertyKeyFactory.keyWithFormat("CAN_NOT_DELETE_BUILT_IN_EVENT_TYPE", "Can not delete built in event type");
    public static final PropertyKey COPY_FLAGS_ENTITY_MISSMATCH = PropertyKeyFactory.keyWithFormat("COPY_FLAGS_ENTITY_MISSMATCH", "Copy flags entity missmatch");
    public static final PropertyKey COULD_NOT_CONSTRUCT_MBEANS = PropertyKeyFactory.keyWithFormat("COULD_NOT_CONSTRUCT_MBEANS", "Could not construct mbeans");
    public static final PropertyKey COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS = PropertyKeyFactory.keyWithFormat("COULD_NOT_RETRIEVE_INSTRUMENT_EVENTS", "Could not retrieve instrument events");
    public static final PropertyKey CTR_NOTICE_REQUEST_EVENT_DEFINITION = PropertyKeyFactory.keyWithFormat("CTR_NOTICE_REQUEST_EVENT_DEFINITION", "Ctr notice request event definition");
    public static final PropertyKey DIALOG__HEALTH_INSTRUMENT_PREFACE = PropertyKeyFactory.keyWithFormat("DIALOG__HEALTH_INSTRUMENT_PREFACE", "Health instrument preface");
    public static final PropertyKey DIALOG__HEALTH_INSTRUMENT_UPDATE = PropertyKeyFactory.keyWithFormat("DIALOG__HEALTH_INSTRUMENT_UPDATE", "Health instrument update");
    public static final PropertyKey ERROR_EVENT_TYPE_NOT_FOUND_WITH_SPECIFIED_ID = PropertyKeyFactory.keyWithFormat("ERROR_EVENT_TYPE_NOT_FOUND_WITH_SPECIFIED_ID", "Event type not found with specified id");
    public static final PropertyKey ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_NO_NATURAL_ID_EVENT_ID_ACTION_ID", "Notice no natural id event id action id");
    public static final PropertyKey ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_ACTION_NOT_FOUND", "Notice request action not found");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITHOUT_CONTAINER = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITHOUT_CONTAINER", "Notice request without container");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITHOUT_EMAIL_ADDRESS = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITHOUT_EMAIL_ADDRESS", "Notice request without email address");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITHOUT_EVENT = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITHOUT_EVENT", "Notice request without event");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITHOUT_EVENT_ID = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITHOUT_EVENT_ID", "Notice request without event id");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITHOUT_PARTY = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITHOUT_PARTY", "Notice request without party");
    public static final PropertyKey ERROR_NOTICE_REQUEST_WITH_UNSUPPORTED_PATH_TO_BIZ_UNIT = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_REQUEST_WITH_UNSUPPORTED_PATH_TO_BIZ_UNIT", "Notice request with unsupported path to biz unit");
    public static final PropertyKey ERROR_NOTICE_UNSUPPORTED_NOTIFICATION_ACTION = PropertyKeyFactory.keyWithFormat("ERROR_NOTICE_UNSUPPORTED_NOTIFICATION_ACTION", "Notice unsupported notification action");
    public static final PropertyKey EVENT_EFFECTS = PropertyKeyFactory.keyWithFormat("EVENT_EFFECTS", "Event effects");
    public static final PropertyKey EVENT_EFFECT_FOR_THE_SELECTED_FIELD_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_FOR_THE_SELECTED_FIELD_ALREADY_EXISTS", "Event effect for the selected field already exists");
    public static final PropertyKey EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES", "Event effect not allowed for built in event types");
    public static final PropertyKey EVENT_EFFECT_NOT_VALID = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_NOT_VALID", "Event effect not valid");
    public static final PropertyKey EVENT_EFFECT_NOT_VALID_REQUIRED_AND_AUTOUPDATE_SET_MISSING_AUTOVALUE = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_NOT_VALID_REQUIRED_AND_AUTOUPDATE_SET_MISSING_AUTOVALUE", "Event effect not valid required and autoupdate set missing autovalue");
    public static final PropertyKey EVENT_EFFECT_NOT_VALID_REQUIRED_NO_UPDATE_OR_AUTOUPDATE = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_NOT_VALID_REQUIRED_NO_UPDATE_OR_AUTOUPDATE", "Event effect not valid required no update or autoupdate");
    public static final PropertyKey EVENT_EFFECT_REQUIRES_FIELD_VALUE = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_REQUIRES_FIELD_VALUE", "Event effect requires field value");
    public static final PropertyKey EVENT_EFFECT_WITH_AUTOUPDATE_REQUIRED_FILED_HAS_NO_DEFAULT_VALUE = PropertyKeyFactory.keyWithFormat("EVENT_EFFECT_WITH_AUTOUPDATE_REQUIRED_FILED_HAS_NO_DEFAULT_VALUE", "Event effect with autoupdate required filed has no default value");
    public static final PropertyKey EVENT_TYPE_FILTER_NOT_FOR_THIS_SERVICEABLE = PropertyKeyFactory.keyWithFormat("EVENT_TYPE_FILTER_NOT_FOR_THIS_SERVICEABLE", "Event type filter not for this serviceable");
    public static final PropertyKey EVENT_TYPE_HAS_REFERENCING_EVENT = PropertyKeyFactory.keyWithFormat("EVENT_TYPE_HAS_REFERENCING_EVENT", "Event type has referencing event");
    public static final PropertyKey EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE = PropertyKeyFactory.keyWithFormat("EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE", "Event type has referencing service rule");
    public static final PropertyKey EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_FLAG_TYPE_APPLIES_TO_ENTITY = PropertyKeyFactory.keyWithFormat("EVENT_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_FLAG_TYPE_APPLIES_TO_ENTITY", "Event type has referencing service rule with diff flag type applies to entity");
    public static final PropertyKey EVENT_TYPE_NOT_FOR_THIS_ENTITY_CLASS = PropertyKeyFactory.keyWithFormat("EVENT_TYPE_NOT_FOR_THIS_ENTITY_CLASS", "Event type not for this entity class");
    public static final PropertyKey FILTER = PropertyKeyFactory.keyWithFormat("FILTER", "Filter");
    public static final PropertyKey FLAG_TYPE_HAS_REFERENCING_FLAGS = PropertyKeyFactory.keyWithFormat("FLAG_TYPE_HAS_REFERENCING_FLAGS", "Flag type has referencing flags");
    public static final PropertyKey FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE = PropertyKeyFactory.keyWithFormat("FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE", "Flag type has referencing service rule");
    public static final PropertyKey FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_APPLIES_TO_ENTITY = PropertyKeyFactory.keyWithFormat("FLAG_TYPE_HAS_REFERENCING_SERVICE_RULE_WITH_DIFF_APPLIES_TO_ENTITY", "Flag type has referencing service rule with diff applies to entity");
    public static final PropertyKey INCOMPATIBLE_EVENTTYPE_AND_FLAGTYPE = PropertyKeyFactory.keyWithFormat("INCOMPATIBLE_EVENTTYPE_AND_FLAGTYPE", "Incompatible eventtype and flagtype");
    public static final PropertyKey INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE = PropertyKeyFactory.keyWithFormat("INCOMPATIBLE_PATH_TO_GUARDIAN_AND_FLAGTYPE", "Incompatible path to guardian and flagtype");
    public static final PropertyKey INCOMPATIBLE_RULETYPE_AND_FLAGTYPE = PropertyKeyFactory.keyWithFormat("INCOMPATIBLE_RULETYPE_AND_FLAGTYPE", "Incompatible ruletype and flagtype");
    public static final PropertyKey MBEANS = PropertyKeyFactory.keyWithFormat("MBEANS", "Mbeans");
    public static final PropertyKey MBEAN_DOMAINS = PropertyKeyFactory.keyWithFormat("MBEAN_DOMAINS", "Mbean domains");
    public static final PropertyKey NOTICE_CANNOT_CHANGE_ID = PropertyKeyFactory.keyWithFormat("NOTICE_CANNOT_CHANGE_ID", "Notice cannot change id");
    public static final PropertyKey NOTICE_DUPLICATE = PropertyKeyFactory.keyWithFormat("NOTICE_DUPLICATE", "Notice duplicate");
    public static final PropertyKey NOTICE_NO_DATA_TO_DISPLAY = PropertyKeyFactory.keyWithFormat("NOTICE_NO_DATA_TO_DISPLAY", "Notice no data to display");
    public static final PropertyKey NOTICE_NO_EMAIL_ADDRESS_OR_PARTY = PropertyKeyFactory.keyWithFormat("NOTICE_NO_EMAIL_ADDRESS_OR_PARTY", "Notice no email address or party");
    public static final PropertyKey NOTICE_NO_NATURAL_ID_OR_FILTER = PropertyKeyFactory.keyWithFormat("NOTICE_NO_NATURAL_ID_OR_FILTER", "Notice no natural id or filter");
    public static final PropertyKey NOTICE_REQUEST_ACTION_TO_PERFORM = PropertyKeyFactory.keyWithFormat("NOTICE_REQUEST_ACTION_TO_PERFORM", "Notice request action to perform");
    public static final PropertyKey NOTICE_REQUEST_EVENT_DEFINITION = PropertyKeyFactory.keyWithFormat("NOTICE_REQUEST_EVENT_DEFINITION", "Notice request event definition");
    public static final PropertyKey NOTICE_SUBJECT = PropertyKeyFactory.keyWithFormat("NOTICE_SUBJECT", "Notice subject");
    public static final PropertyKey NOTICE_TEXT = PropertyKeyFactory.keyWithFormat("NOTICE_TEXT", "Notice text");
    public static final PropertyKey NOTICE__NO_PRIV_FOR_GROOVY = PropertyKeyFactory.keyWithFormat("NOTICE__NO_PRIV_FOR_GROOVY", "Notice no priv for groovy");
    public static final PropertyKey NO_PATH_TO_GUARDIAN = PropertyKeyFactory.keyWithFormat("NO_PATH_TO_GUARDIAN", "No path to guardian");
    public static final PropertyKey PREPAYABLE_EVENT_TYPE_MUST_BE_BILLABLE = PropertyKeyFactory.keyWithFormat("PREPAYABLE_EVENT_TYPE_MUST_BE_BILLABLE", "Prepayable event type must be billable");
    public static final PropertyKey PURGE_DESCRIPTION_APPLICATION_HEALTH_EVENT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_APPLICATION_HEALTH_EVENT", "Purge description application health event");
    public static final PropertyKey PURGE_DESCRIPTION_EVENT_CHE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_EVENT_CHE", "Purge description event che");
    public static final PropertyKey PURGE_DESCRIPTION_EVENT_EC_ALARM = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_EVENT_EC_ALARM", "Purge description event ec alarm");
    public static final PropertyKey PURGE_DESCRIPTION_EVENT_FIELD_CHANGE = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_EVENT_FIELD_CHANGE", "Purge description event field change");
    public static final PropertyKey RECORD_EVENT_MISSMATCHING_LOGICAL_ENTITIES_FOR_EVENT_AND_TARGET = PropertyKeyFactory.keyWithFormat("RECORD_EVENT_MISSMATCHING_LOGICAL_ENTITIES_FOR_EVENT_AND_TARGET", "Record event missmatching logical entities for event and target");
    public static final PropertyKey REFERENCE_ID_REQUIRED_FOR_FLAG = PropertyKeyFactory.keyWithFormat("REFERENCE_ID_REQUIRED_FOR_FLAG", "Reference id required for flag");
    public static final PropertyKey REFERENCE_ID_REQUIRED_FOR_VETO = PropertyKeyFactory.keyWithFormat("REFERENCE_ID_REQUIRED_FOR_VETO", "Reference id required for veto");
    public static final PropertyKey RELATED_SERVICES_WITH_SAME_NAME_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("RELATED_SERVICES_WITH_SAME_NAME_ALREADY_EXISTS", "Related services with same name already exists");
    public static final PropertyKey RELATED_SERVICE_IS_ALREADY_INCLUDED = PropertyKeyFactory.keyWithFormat("RELATED_SERVICE_IS_ALREADY_INCLUDED", "Related service is already included");
    public static final PropertyKey RELATED_SERVICE_MAIN_EVENT_INCLUDED = PropertyKeyFactory.keyWithFormat("RELATED_SERVICE_MAIN_EVENT_INCLUDED", "Related service main event included");
    public static final PropertyKey RULETYPE_REQUIRES_FIELD = PropertyKeyFactory.keyWithFormat("RULETYPE_REQUIRES_FIELD", "Ruletype requires field");
    public static final PropertyKey SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE = PropertyKeyFactory.keyWithFormat("SERVICE_RULE_EVENT_TYPE_IS_OBSOLETE", "Service rule event type is obsolete");
    public static final PropertyKey SERVICE_RULE_FLAG_TYPE_IS_OBSOLETE = PropertyKeyFactory.keyWithFormat("SERVICE_RULE_FLAG_TYPE_IS_OBSOLETE", "Service rule flag type is obsolete");
    public static final PropertyKey SERVICE_RULE_FOR_FLAG_WITH_DIFFERENT_RULE_TYPE = PropertyKeyFactory.keyWithFormat("SERVICE_RULE_FOR_FLAG_WITH_DIFFERENT_RULE_TYPE", "Service rule for flag with different rule type");
    public static final PropertyKey UNKNOWN_PERMISSION_TYPE = PropertyKeyFactory.keyWithFormat("UNKNOWN_PERMISSION_TYPE", "Unknown permission type");
    public static final PropertyKey UNSUPPORTED_EVENT_FOR_AUTO_FLAG = PropertyKeyFactory.keyWithFormat("UNSUPPORTED_EVENT_FOR_AUTO_FLAG", "Unsupported event for auto flag");
    public static final PropertyKey VETO_FLAG_SECURITY_PRIVILEGE_MISSING = PropertyKeyFactory.keyWithFormat("VETO_FLAG_SECURITY_PRIVILEGE_MISSING", "Veto flag security privilege missing");
    public static final PropertyKey WARN_HOLD_ALREADY_EXISTS = PropertyKeyFactory.keyWithFormat("WARN_HOLD_ALREADY_EXISTS", "Warn hold already exists");
}

