/*
 * Holds named metafield ids for services values kept outside entity columns, each built once by
 * MetafieldIdFactory.valueOf from its name string when the interface is initialized. Code compares
 * these ids with equals, as EventType.setFieldValue does with EVENT_TYPE_FILTER_VAO to send
 * predicate-editor values to the event type's filter instead of the inherited field setter.
 */
package com.talbero.services;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;

/**
 * Metafield ids of services values that are not stored as entity fields (filters, tables and derived values).
 */
public interface ServicesBizMetafield {

    /**
     * Fields of an interface are implicitly public, static and final, so the written modifiers add
     * nothing; the constants are shared by every class that implements or imports the interface.
     */
    public static final MetafieldId AHI_LAST_EVENT_TIME = MetafieldIdFactory.valueOf("ahiLastEventTime");
    public static final MetafieldId AUTORL_UPDATE_FIELD_TABLE_KEY = MetafieldIdFactory.valueOf("autorlUpdateFieldTableKey");
    public static final MetafieldId AUTORL_UPDATE_FLAG_TABLE_KEY = MetafieldIdFactory.valueOf("autorlUpdateFlagTableKey");
    public static final MetafieldId AUTO_RULE_FILTER_VAO = MetafieldIdFactory.valueOf("autoRuleFilterVao");
    public static final MetafieldId EVENT_EXTRA_FIELDS = MetafieldIdFactory.valueOf("eventExtraFields");
    public static final MetafieldId EVENT_FLEX_FIELDS = MetafieldIdFactory.valueOf("eventFlexFields");
    /**
     * Read by EventType.setFieldValue: a value set under this id must be a ValueHolder or null,
     * and anything else is logged and dropped.
     */
    public static final MetafieldId EVENT_TYPE_FILTER_VAO = MetafieldIdFactory.valueOf("eventTypeFilterVao");
    public static final MetafieldId EVENT_TYPE_ID = MetafieldIdFactory.valueOf("eventTypeId");
    public static final MetafieldId EVNTFC_DESCRIPTION = MetafieldIdFactory.valueOf("evntfcDescription");
    public static final MetafieldId EVNTTYPE_EVENT_EFFECTS_TABLE_KEY = MetafieldIdFactory.valueOf("evnttypeEventEffectsTableKey");
    public static final MetafieldId EVNT_APPLIED_DATE = MetafieldIdFactory.valueOf("evntAppliedDate");
    public static final MetafieldId EVNT_FIELD_CHANGES_STRING = MetafieldIdFactory.valueOf("evntFieldChangesString");
    public static final MetafieldId EVNT_NOTE = MetafieldIdFactory.valueOf("evntNote");
    public static final MetafieldId EVNT_QUANTITY = MetafieldIdFactory.valueOf("evntQuantity");
    public static final MetafieldId EVNT_QUANTITY_UNIT = MetafieldIdFactory.valueOf("evntQuantityUnit");
    public static final MetafieldId MUTATED_FIELDS = MetafieldIdFactory.valueOf("mutatedFields");
    public static final MetafieldId NOTICE_FILTER_VAO = MetafieldIdFactory.valueOf("noticeFilterVao");
    public static final MetafieldId RS_FILTER_VAO = MetafieldIdFactory.valueOf("rsFilterVao");
    public static final MetafieldId RS_RELATED_SERVICE_EVENT_TYPES_LIST = MetafieldIdFactory.valueOf("rsRelatedServiceEventTypesList");
    public static final MetafieldId SERVICE_RULE_FILTER_VAO = MetafieldIdFactory.valueOf("serviceRuleFilterVao");
}

