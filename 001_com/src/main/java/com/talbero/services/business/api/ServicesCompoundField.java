/*
 * Builds compound metafield IDs, each joining a relation field of ServicesField to a field of the
 * entity it points at. Queries and views can then name a path such as an event fact's event type
 * ID as one field. Implementing ServicesField lets callers reach the plain and compound IDs
 * through this one class.
 */
package com.talbero.services.business.api;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.services.ServicesField;

/**
 * Convenience class that includes compound metafield ID's built from the ServicesField collection.
 * 
 */
public class ServicesCompoundField implements ServicesField {
	public static final MetafieldId EVNTFC_EVENT_TYPE = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_EVENT_TYPE);
	public static final MetafieldId EVNTFC_EVNT_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_GKEY);
	/**
	 * Chains onto EVNTFC_EVENT_TYPE, giving a three-step path from the fact through its event to
	 * the type ID. It must stay declared after that field, since Java rejects a forward reference
	 * to it in a static initializer.
	 */
	public static final MetafieldId EVNTFC_EVENT_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(EVNTFC_EVENT_TYPE, ServicesField.EVNTTYPE_ID);
	public static final MetafieldId EVNTFC_EVNT_APPLIED_TO = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNTFC_EVENT, ServicesField.EVNT_APPLIED_TO_PRIMARY_KEY);

	public static final MetafieldId EVNT_EVENT_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNT_EVENT_TYPE, ServicesField.EVNTTYPE_ID);
    public static final MetafieldId EVNT_EVNTTYPE_IS_ACKNOWLEDGEABLE = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVNT_EVENT_TYPE, ServicesField.EVNTTYPE_IS_ACKNOWLEDGEABLE);

	public static final MetafieldId EVNT_EC_ALARM_EVNT_RELATED_ENTITY_ID = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVENTECALARM_EVENT, ServicesField.EVNT_RELATED_ENTITY_ID);
	public static final MetafieldId EVNT_EC_ALARM_EVNT_RELATED_ENTITY_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVENTECALARM_EVENT, ServicesField.EVNT_RELATED_ENTITY_GKEY);
	public static final MetafieldId EVNT_EC_ALARM_EVNT_TYPE = MetafieldIdFactory.getCompoundMetafieldId(ServicesField.EVENTECALARM_EVENT, ServicesField.EVNT_EVENT_TYPE);
	/**
	 * Like EVNTFC_EVENT_TYPE_ID, this extends another compound ID by one more step, so
	 * EVNT_EC_ALARM_EVNT_TYPE must be declared first.
	 */
	public static final MetafieldId EVNT_EC_ALARM_EVNT_TYPE_ID = MetafieldIdFactory.getCompoundMetafieldId(EVNT_EC_ALARM_EVNT_TYPE, ServicesField.EVNTTYPE_ID);
}
