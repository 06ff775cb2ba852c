/*
 * Defines the built-in event types as AtomizedEnum constants that also implement IEventType, so
 * code working through that interface can read them. Each constant keeps its English description,
 * six flags, entity type, replacement key, functional area key and external id in final fields set
 * once by the constructor. Most getters return those fields directly. getReplacedBy and
 * getFunctionalArea turn the stored key strings into enum values on each call. getEvnttypeGkey
 * queries storage for the persisted EventType whose id equals this value's key, so it finds
 * nothing until that row exists.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.IEventType;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.AtomizedEnum;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The built-in event types. Each value carries what its persisted event type is created with:
 * after the English description, the six flags are, in order: billable, facility service,
 * notifiable, orderable, event recorded and acknowledgeable; then the entity type it applies to,
 * the event that replaces it when it is obsolete, its functional area and its external id.
 */
public class EventEnum extends AtomizedEnum implements IEventType {

	/**
	 * Every value declared here passes notifiable and event recorded as true, facility service and
	 * acknowledgeable as false, an empty replacement key, and an external id equal to its own key.
	 * The values differ in billable and entity type, and for one value in orderable and functional
	 * area.
	 */
	public static final EventEnum AHI_NOTIFICATION = new EventEnum("AHI_NOTIFICATION", "atom.EventEnum.AHI_NOTIFICATION.description", "atom.EventEnum.AHI_NOTIFICATION.code", "", "", "",
			"Application health instrument notification", false, false, true, false, true, false, LogicalEntityEnum.AHI, "", "", "AHI_NOTIFICATION");

	public static final EventEnum AHI_LOG_FAILURE = new EventEnum("AHI_LOG_FAILURE", "atom.EventEnum.AHI_LOG_FAILURE.description", "atom.EventEnum.AHI_LOG_FAILURE.code", "", "", "",
			"EventType indicates log failure", false, false, true, false, true, false, LogicalEntityEnum.LOGMSG, "", "", "AHI_LOG_FAILURE");

	public static final EventEnum AHI_MBEAN_FAILURE = new EventEnum("AHI_MBEAN_FAILURE", "atom.EventEnum.AHI_MBEAN_FAILURE.description", "atom.EventEnum.AHI_MBEAN_FAILURE.code", "", "", "",
			"EventType indicates MBEAN failure", false, false, true, false, true, false, LogicalEntityEnum.MBEAN, "", "", "AHI_MBEAN_FAILURE");

	public static final EventEnum BOOKING_CREATE = new EventEnum("BOOKING_CREATE", "atom.EventEnum.BOOKING_CREATE.description", "atom.EventEnum.BOOKING_CREATE.code", "", "", "",
			"Booking created", false, false, true, false, true, false, LogicalEntityEnum.BKG, "", "", "BOOKING_CREATE");

	/**
	 * The only value built as orderable and with a functional area: getEvnttypeIsOrderable returns
	 * TRUE and getFunctionalArea resolves the key CARGO. It is also billable, so
	 * isAutoExtractEvent returns true.
	 */
	public static final EventEnum CARGO_STRIP = new EventEnum("CARGO_STRIP", "atom.EventEnum.CARGO_STRIP.description", "atom.EventEnum.CARGO_STRIP.code", "", "", "",
			"Cargo stripped from a unit", true, false, true, true, true, false, LogicalEntityEnum.CARGOLOT, "", "CARGO", "CARGO_STRIP");

	public static final EventEnum CHE_ERROR_UNIT_HEAVY_FOR_CHE = new EventEnum("CHE_ERROR_UNIT_HEAVY_FOR_CHE", "atom.EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE.description", "atom.EventEnum.CHE_ERROR_UNIT_HEAVY_FOR_CHE.code", "", "", "",
			"Unit too heavy for the equipment", false, false, true, false, true, false, LogicalEntityEnum.CHE, "", "", "CHE_ERROR_UNIT_HEAVY_FOR_CHE");

	/**
	 * None of the NOTICE_ values is billable. NOTICE_BKG and BOOKING_CREATE both apply to
	 * LogicalEntityEnum.BKG, so entity type alone does not identify an event.
	 */
	public static final EventEnum NOTICE_BKG = new EventEnum("NOTICE_BKG", "atom.EventEnum.NOTICE_BKG.description", "atom.EventEnum.NOTICE_BKG.code", "", "", "",
			"Booking notice", false, false, true, false, true, false, LogicalEntityEnum.BKG, "", "", "NOTICE_BKG");

	public static final EventEnum NOTICE_DO = new EventEnum("NOTICE_DO", "atom.EventEnum.NOTICE_DO.description", "atom.EventEnum.NOTICE_DO.code", "", "", "",
			"Delivery order notice", false, false, true, false, true, false, LogicalEntityEnum.DO, "", "", "NOTICE_DO");

	public static final EventEnum NOTICE_EDISESS = new EventEnum("NOTICE_EDISESS", "atom.EventEnum.NOTICE_EDISESS.description", "atom.EventEnum.NOTICE_EDISESS.code", "", "", "",
			"EDI session notice", false, false, true, false, true, false, LogicalEntityEnum.EDISESS, "", "", "NOTICE_EDISESS");

	public static final EventEnum NOTICE_ELO = new EventEnum("NOTICE_ELO", "atom.EventEnum.NOTICE_ELO.description", "atom.EventEnum.NOTICE_ELO.code", "", "", "",
			"Equipment loadout order notice", false, false, true, false, true, false, LogicalEntityEnum.LO, "", "", "NOTICE_ELO");

	public static final EventEnum NOTICE_ERO = new EventEnum("NOTICE_ERO", "atom.EventEnum.NOTICE_ERO.description", "atom.EventEnum.NOTICE_ERO.code", "", "", "",
			"Equipment receive order notice", false, false, true, false, true, false, LogicalEntityEnum.ERO, "", "", "NOTICE_ERO");

	public static final EventEnum NOTICE_RO = new EventEnum("NOTICE_RO", "atom.EventEnum.NOTICE_RO.description", "atom.EventEnum.NOTICE_RO.code", "", "", "",
			"Rail order notice", false, false, true, false, true, false, LogicalEntityEnum.RO, "", "", "NOTICE_RO");

	public static final EventEnum NOTICE_RV = new EventEnum("NOTICE_RV", "atom.EventEnum.NOTICE_RV.description", "atom.EventEnum.NOTICE_RV.code", "", "", "",
			"Train visit notice", false, false, true, false, true, false, LogicalEntityEnum.RV, "", "", "NOTICE_RV");

	public static final EventEnum NOTICE_TV = new EventEnum("NOTICE_TV", "atom.EventEnum.NOTICE_TV.description", "atom.EventEnum.NOTICE_TV.code", "", "", "",
			"Truck visit notice", false, false, true, false, true, false, LogicalEntityEnum.TV, "", "", "NOTICE_TV");

	public static final EventEnum NOTICE_VV = new EventEnum("NOTICE_VV", "atom.EventEnum.NOTICE_VV.description", "atom.EventEnum.NOTICE_VV.code", "", "", "",
			"Vessel visit notice", false, false, true, false, true, false, LogicalEntityEnum.VV, "", "", "NOTICE_VV");

	public static final EventEnum NOTICE_YARD = new EventEnum("NOTICE_YARD", "atom.EventEnum.NOTICE_YARD.description", "atom.EventEnum.NOTICE_YARD.code", "", "", "",
			"Yard notice", false, false, true, false, true, false, LogicalEntityEnum.YARD, "", "", "NOTICE_YARD");

	public static final EventEnum RAILCAR_DAMAGED = new EventEnum("RAILCAR_DAMAGED", "atom.EventEnum.RAILCAR_DAMAGED.description", "atom.EventEnum.RAILCAR_DAMAGED.code", "", "", "",
			"Railcar damaged", false, false, true, false, true, false, LogicalEntityEnum.RCARV, "", "", "RAILCAR_DAMAGED");

	public static final EventEnum UNIT_BUNDLE_ADD = new EventEnum("UNIT_BUNDLE_ADD", "atom.EventEnum.UNIT_BUNDLE_ADD.description", "atom.EventEnum.UNIT_BUNDLE_ADD.code", "", "", "",
			"Unit added to a bundle", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_BUNDLE_ADD");

	public static final EventEnum UNIT_CANCEL_PREADVISE = new EventEnum("UNIT_CANCEL_PREADVISE", "atom.EventEnum.UNIT_CANCEL_PREADVISE.description", "atom.EventEnum.UNIT_CANCEL_PREADVISE.code", "", "", "",
			"Unit preadvise canceled", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_CANCEL_PREADVISE");

	public static final EventEnum UNIT_CREATE = new EventEnum("UNIT_CREATE", "atom.EventEnum.UNIT_CREATE.description", "atom.EventEnum.UNIT_CREATE.code", "", "", "",
			"Unit created", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_CREATE");

	public static final EventEnum UNIT_DAMAGED = new EventEnum("UNIT_DAMAGED", "atom.EventEnum.UNIT_DAMAGED.description", "atom.EventEnum.UNIT_DAMAGED.code", "", "", "",
			"Unit damaged", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_DAMAGED");

	/**
	 * Billable, which isAutoExtractEvent also reports: CARGO_STRIP and the unit deliver, deramp,
	 * discharge, in gate, load, mount, out gate, ramp, receive, reroute, strip and stuff events.
	 * The other unit events, such as UNIT_CREATE and UNIT_IFT_IN, are built with billable false.
	 */
	public static final EventEnum UNIT_DELIVER = new EventEnum("UNIT_DELIVER", "atom.EventEnum.UNIT_DELIVER.description", "atom.EventEnum.UNIT_DELIVER.code", "", "", "",
			"Unit delivered", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_DELIVER");

	public static final EventEnum UNIT_DERAMP = new EventEnum("UNIT_DERAMP", "atom.EventEnum.UNIT_DERAMP.description", "atom.EventEnum.UNIT_DERAMP.code", "", "", "",
			"Unit deramped", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_DERAMP");

	public static final EventEnum UNIT_DISCH = new EventEnum("UNIT_DISCH", "atom.EventEnum.UNIT_DISCH.description", "atom.EventEnum.UNIT_DISCH.code", "", "", "",
			"Unit discharged", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_DISCH");

	public static final EventEnum UNIT_IFT_IN = new EventEnum("UNIT_IFT_IN", "atom.EventEnum.UNIT_IFT_IN.description", "atom.EventEnum.UNIT_IFT_IN.code", "", "", "",
			"Unit arrived by inter-facility transfer", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_IFT_IN");

	public static final EventEnum UNIT_IN_GATE = new EventEnum("UNIT_IN_GATE", "atom.EventEnum.UNIT_IN_GATE.description", "atom.EventEnum.UNIT_IN_GATE.code", "", "", "",
			"Unit in gate", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_IN_GATE");

	public static final EventEnum UNIT_LOAD = new EventEnum("UNIT_LOAD", "atom.EventEnum.UNIT_LOAD.description", "atom.EventEnum.UNIT_LOAD.code", "", "", "",
			"Unit loaded", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_LOAD");

	public static final EventEnum UNIT_MOUNT = new EventEnum("UNIT_MOUNT", "atom.EventEnum.UNIT_MOUNT.description", "atom.EventEnum.UNIT_MOUNT.code", "", "", "",
			"Unit mounted", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_MOUNT");

	public static final EventEnum UNIT_NOTICE = new EventEnum("UNIT_NOTICE", "atom.EventEnum.UNIT_NOTICE.description", "atom.EventEnum.UNIT_NOTICE.code", "", "", "",
			"Unit notice", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_NOTICE");

	public static final EventEnum UNIT_OUT_GATE = new EventEnum("UNIT_OUT_GATE", "atom.EventEnum.UNIT_OUT_GATE.description", "atom.EventEnum.UNIT_OUT_GATE.code", "", "", "",
			"Unit out gate", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_OUT_GATE");

	/**
	 * Passed billable false, unlike UNIT_OUT_GATE, so it is not auto-extracted.
	 */
	public static final EventEnum UNIT_OUT_RAIL = new EventEnum("UNIT_OUT_RAIL", "atom.EventEnum.UNIT_OUT_RAIL.description", "atom.EventEnum.UNIT_OUT_RAIL.code", "", "", "",
			"Unit out by rail", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_OUT_RAIL");

	public static final EventEnum UNIT_PROPERTY_UPDATE = new EventEnum("UNIT_PROPERTY_UPDATE", "atom.EventEnum.UNIT_PROPERTY_UPDATE.description", "atom.EventEnum.UNIT_PROPERTY_UPDATE.code", "", "", "",
			"Unit properties updated", false, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_PROPERTY_UPDATE");

	public static final EventEnum UNIT_RAMP = new EventEnum("UNIT_RAMP", "atom.EventEnum.UNIT_RAMP.description", "atom.EventEnum.UNIT_RAMP.code", "", "", "",
			"Unit ramped", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_RAMP");

	public static final EventEnum UNIT_RECEIVE = new EventEnum("UNIT_RECEIVE", "atom.EventEnum.UNIT_RECEIVE.description", "atom.EventEnum.UNIT_RECEIVE.code", "", "", "",
			"Unit received", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_RECEIVE");

	public static final EventEnum UNIT_REROUTE = new EventEnum("UNIT_REROUTE", "atom.EventEnum.UNIT_REROUTE.description", "atom.EventEnum.UNIT_REROUTE.code", "", "", "",
			"Unit rerouted", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_REROUTE");

	public static final EventEnum UNIT_STRIP = new EventEnum("UNIT_STRIP", "atom.EventEnum.UNIT_STRIP.description", "atom.EventEnum.UNIT_STRIP.code", "", "", "",
			"Unit stripped", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_STRIP");

	public static final EventEnum UNIT_STUFF = new EventEnum("UNIT_STUFF", "atom.EventEnum.UNIT_STUFF.description", "atom.EventEnum.UNIT_STUFF.code", "", "", "",
			"Unit stuffed", true, false, true, false, true, false, LogicalEntityEnum.UNIT, "", "", "UNIT_STUFF");

	public static final EventEnum UPDATE_RV = new EventEnum("UPDATE_RV", "atom.EventEnum.UPDATE_RV.description", "atom.EventEnum.UPDATE_RV.code", "", "", "",
			"Train visit updated", false, false, true, false, true, false, LogicalEntityEnum.RV, "", "", "UPDATE_RV");

	public static final EventEnum UPDATE_VV = new EventEnum("UPDATE_VV", "atom.EventEnum.UPDATE_VV.description", "atom.EventEnum.UPDATE_VV.code", "", "", "",
			"Vessel visit updated", false, false, true, false, true, false, LogicalEntityEnum.VV, "", "", "UPDATE_VV");

	/**
	 * Looks up an event by name through the inherited helper, passing this class to select which
	 * set of values it works on, and casts the result; getReplacedBy also goes through it.
	 */
	public static EventEnum getEnum(String inName) {
		return (EventEnum) getEnum(EventEnum.class, inName);
	}

	public static Map getEnumMap() {
		return getEnumMap(EventEnum.class);
	}

	public static List getEnumList() {
		return getEnumList(EventEnum.class);
	}

	/**
	 * Calls the same helper as getEnumList, so it returns the same values typed as a Collection.
	 */
	public static Collection getList() {
		return getEnumList(EventEnum.class);
	}

	public static Iterator iterator() {
		return iterator(EventEnum.class);
	}

	/**
	 * Plain English text returned by getDescription, kept apart from the description resource key
	 * handed to the superclass.
	 */
	private final String _description;
	/**
	 * Read by both isBillable and isAutoExtractEvent.
	 */
	private final boolean _billable;
	private final boolean _facilityService;
	private final boolean _notifiable;
	private final boolean _orderable;
	private final boolean _eventRecorded;
	private final boolean _acknowledgeable;
	/**
	 * Entity the event applies to; both getAppliesToEntityType and getEvnttypeAppliesTo return it.
	 */
	private final LogicalEntityEnum _entityType;
	/**
	 * Key of the replacing event, resolved only when getReplacedBy runs; null or empty means the
	 * event is current.
	 */
	private final String _replacedBy;
	/**
	 * Key of the functional area, resolved by getFunctionalArea; empty for each value except
	 * CARGO_STRIP.
	 */
	private final String _functionalArea;
	/**
	 * Returned as is by getExternalId; each value here passes its own key.
	 */
	private final String _externalId;

	protected EventEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath,
			String inDescription, boolean inIsBillable, boolean inIsFacilityService, boolean inIsNotifiable, boolean inIsOrderable,
			boolean inIsEventRecorded, boolean inIsAcknowledgeable, LogicalEntityEnum inEntityType, String inReplacedBy, String inFunctionalArea,
			String inExternalId) {
		// Passes the key, both resource keys and the three display strings to AtomizedEnum. The
		// other arguments are stored as given with no null or empty check, which is why
		// getReplacedBy and getFunctionalArea test for both before resolving.
		super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
		_description = inDescription;
		_billable = inIsBillable;
		_facilityService = inIsFacilityService;
		_notifiable = inIsNotifiable;
		_orderable = inIsOrderable;
		_eventRecorded = inIsEventRecorded;
		_acknowledgeable = inIsAcknowledgeable;
		_entityType = inEntityType;
		_replacedBy = inReplacedBy;
		_functionalArea = inFunctionalArea;
		_externalId = inExternalId;
	}

	/**
	 * Returns the inherited key, the same string getEvnttypeId returns and getEvnttypeGkey
	 * searches storage for.
	 */
	public String getId() {
		return getKey();
	}

	public String getDescription() {
		return _description;
	}

	public LogicalEntityEnum getAppliesToEntityType() {
		return _entityType;
	}

	public boolean isBillable() {
		return _billable;
	}

	public boolean isFacilityService() {
		return _facilityService;
	}

	public boolean isNotifiable() {
		return _notifiable;
	}

	public boolean isOrderable() {
		return _orderable;
	}

	public boolean isEventRecorded() {
		return _eventRecorded;
	}

	public boolean isAcknowledgeable() {
		return _acknowledgeable;
	}

	/**
	 * The event that replaces this one, or null.
	 */
	public EventEnum getReplacedBy() {
		// Testing isObsolete first keeps getEnum from being called with a null or empty key; every
		// value declared here has an empty key, so each returns null.
		return isObsolete() ? getEnum(_replacedBy) : null;
	}

	/**
	 * True when another event replaces this one.
	 */
	public boolean isObsolete() {
		// Only checks that a key is present, not that it names a known event; null and empty both
		// count as current.
		return _replacedBy != null && _replacedBy.length() > 0;
	}

	public String getExternalId() {
		return _externalId;
	}

	public FunctionalAreaEnum getFunctionalArea() {
		// Null and empty give null without calling FunctionalAreaEnum.getEnum. Otherwise the
		// lookup runs on every call, e.g. CARGO_STRIP resolves CARGO each time with nothing
		// cached.
		return _functionalArea == null || _functionalArea.length() == 0 ? null : FunctionalAreaEnum.getEnum(_functionalArea);
	}

	/**
	 * Billable built-in events are extracted for billing as they are recorded.
	 */
	public boolean isAutoExtractEvent() {
		// Reads the same field as isBillable, so the two always agree; changing a value's billable
		// argument changes both answers.
		return _billable;
	}

	public boolean isBuiltInEventType() {
		// Every value of this class answers true regardless of its flags.
		return true;
	}

	/**
	 * Built-in events are recorded by the system for one entity at a time.
	 */
	public boolean canBulkUpdate() {
		return false;
	}

	/**
	 * Built-in events change no fields by themselves.
	 */
	public List getEventEffects() {
		// Hands back the shared immutable empty list, so a caller that tries to add to it gets
		// UnsupportedOperationException.
		return Collections.EMPTY_LIST;
	}

	public Set getEvnttypeEventEffects() {
		// Unlike getEventEffects, builds a new mutable empty set on every call, so anything a
		// caller adds is neither kept nor seen by the next call.
		return new HashSet();
	}

	/**
	 * The key of the persisted event type of this event, or null when it has not been created.
	 */
	public Serializable getEvnttypeGkey() {
		// Selects EventType rows whose evnttypeId equals this value's key; for UNIT_CREATE that is
		// the row with id UNIT_CREATE.
		DomainQuery dq = QueryUtils.createDomainQuery("EventType")
				.addDqPredicate(PredicateFactory.eq(MetafieldIdFactory.valueOf("evnttypeId"), getKey()));
		// Runs against storage on every call with nothing cached, so callers in a loop pay one
		// query per call.
		Serializable[] keys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
		// A null or empty result gives null; if several rows match, the first key in the returned
		// array is used.
		return keys == null || keys.length == 0 ? null : keys[0];
	}

	public String getEvnttypeId() {
		// Same string as getId, and the value getEvnttypeGkey searches for.
		return getKey();
	}

	public LogicalEntityEnum getEvnttypeAppliesTo() {
		return _entityType;
	}

	public Boolean getEvnttypeIsOrderable() {
		// Boxes the orderable flag with Boolean.valueOf, which yields the shared TRUE or FALSE
		// instance; it always matches isOrderable.
		return Boolean.valueOf(_orderable);
	}

	public String getMappingClassName() {
		// Names the persistence user type by a fully qualified string, so moving or renaming that
		// class requires changing this literal.
		return "com.talbero.argo.persistence.atoms.UserTypeEventEnum";
	}
}
