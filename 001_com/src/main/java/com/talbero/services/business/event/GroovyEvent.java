/*
 * Wraps one event and the entity it belongs to so that scripts can read and write the entity's
 * fields by reporting tag, check which fields the event changed, and look up, post or cancel
 * events for the same entity. Field access goes through reportingTag2MetafieldId, which asks the
 * "bizReportManager" bean for the entity's reportable definition and translates the tag into a
 * metafield id. Change queries share getFieldChange, which scans the wrapped event's field-change
 * set. Event lookup, posting and cancelling use beans fetched by name from Roastery. Most failures
 * are logged and turned into null, an empty string or false instead of an exception.
 */
package com.talbero.services.business.event;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.ITranslationContext;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.services.business.api.EventManager;
import com.talbero.services.business.rules.EventType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes event script methods to the groovy scripting engine.
 * The contract of these methods must be restricted to simple java references (String)
 * and NOT uber-complex objects such as path elements.
 *
 */
public class GroovyEvent {
    /**
     * Entity whose fields are read and written, and against which events are looked up, verified
     * and recorded; child wrappers share it.
     */
    private Serviceable _serviceable;
    /**
     * Event whose field changes are inspected and whose facility is reused when posting new
     * events.
     */
    private Event _event;
    /**
     * Entity name that reportingTag2MetafieldId redirects to the "UnitComplexVisit" reportable
     * entity.
     */
    private static final String UNIT = "Unit";

    public GroovyEvent(Event inEvent, Serviceable inServiceable) {
        _event = inEvent;
        _serviceable = inServiceable;
    }

    /**
     * Returns the raw field value; null both when the tag cannot be resolved (logged) and when the
     * field is simply empty, so callers cannot tell these apart.
     */
    @Nullable
    public Object getProperty(String inReportingTag) {

        MetafieldId metafieldId = reportingTag2MetafieldId(inReportingTag);
        if (metafieldId == null) {
            LOGGER.error("getProperty: could not resolve field " + inReportingTag);
            return null;
        }

        return _serviceable.getFieldValue(metafieldId);
    }

    /**
     * Passes a null context, so the private overload builds one from the bound user context only
     * if a value needs translating.
     */
    public String getPropertyAsString(String inReportingTag) {
        return getPropertyAsString(inReportingTag, null);
    }

    /**
     * Enum values are returned as their key, other values are translated.
     * If the field cannot be resolved or has no value an empty string is returned,
     * so that fields without a value can still be reported.
     */
    private String getPropertyAsString(String inReportingTag, ITranslationContext inContext) {

        String stringVal = "";

        try {
            MetafieldId metafieldId = reportingTag2MetafieldId(inReportingTag);
            if (metafieldId != null) {
                Object value = _serviceable.getFieldValue(metafieldId);
                if (value != null) {

                    // Enum values return their key at once, skipping translation and the context
                    // lookup.
                    if (AtomizedEnum.class.isAssignableFrom(value.getClass())) {
                        return ((AtomizedEnum) value).getKey();
                    }

                    // The context is built lazily; getPropertyXml supplies one so it is built once
                    // per element instead of once per tag.
                    if (inContext == null) {
                        inContext = TranslationUtils.getTranslationContext(TransactionParms.getBoundParms().getUserContext());
                    }
                    stringVal = MessageTranslatorUtils.translateParameter(inContext, value);
                }
            }
        } catch (Exception e) {
            // Any exception, from resolution, reading or translation, is logged and swallowed,
            // leaving the empty-string default.
            LOGGER.error("getPropertyAsString: could not resolve field " + inReportingTag);
        }

        // Translation may yield null; it is normalised so callers always get a non-null string.
        if (stringVal == null)
            stringVal = "";

        return stringVal;
    }


    /**
     * Builds one XML element with EVENT_ID, EVENT_GKEY and ENTITY_GKEY attributes, plus one
     * attribute per tag, named after the tag itself. For example, tags ["Category","Freight"] add
     * Category="…" and Freight="…", with "" for unresolved or empty fields. Because JDOM's
     * setAttribute replaces an attribute of the same name, a repeated tag, or one named like the
     * three key attributes, overwrites the earlier value.
     */
    public String getPropertyXml(String inElementName, List<String> inReportingTags) {

        Element element = new Element(inElementName);

        element.setAttribute("EVENT_ID", getEvent().getEventTypeId());
        element.setAttribute("EVENT_GKEY", String.valueOf(getEvent().getEventGKey()));
        element.setAttribute("ENTITY_GKEY", String.valueOf(getEntity().getPrimaryKey()));

        ITranslationContext context = TranslationUtils.getTranslationContext(TransactionParms.getBoundParms().getUserContext());

        for (String field : inReportingTags) {
            String value = getPropertyAsString(field, context);
            element.setAttribute(field, value);
        }

        String s = XmlUtil.toString(element, true);

        return s;
    }


    /**
     * An unresolved tag is logged and the write is skipped; the value goes to setFieldValue
     * without conversion.
     */
    public void setProperty(String inReportingTag, Object inValue) {

        MetafieldId metafieldId = reportingTag2MetafieldId(inReportingTag);

        if (metafieldId == null) {

            LOGGER.error("setPropertyByReportingTag: could not resolve field " + inReportingTag);

        } else {
            _serviceable.setFieldValue(metafieldId, inValue);
        }

    }

    /**
     * Copies the previous value of a field this event changed into another field, formatted as a
     * UI string. Nothing happens if the field was not changed or the target tag is unresolved.
     * Without append, the target is overwritten, even with null when the previous value was empty.
     * With append, an empty target is set only for a non-empty value; otherwise values are
     * comma-joined, e.g. target "A" and previous "B" give "A,B", and an empty previous value gives
     * "A,".
     */
    public void setPreviousValue(String inChangedReportingTag, String inStorePrevValuesReportingTag, boolean inAppendValues) {
        EventFieldChange change = getFieldChange(inChangedReportingTag);

        if (change != null) {
            String rawChangedValue = change.getEvntfcPrevVal();

            MetafieldId storeMetafieldId = reportingTag2MetafieldId(inStorePrevValuesReportingTag);
            if (storeMetafieldId == null) {
                LOGGER.error("setPropertyByReportingTag: could not resolve field " + inStorePrevValuesReportingTag);
            } else {
                String changedValue = null;
                if (StringUtils.isNotEmpty(rawChangedValue)) {
                    // Formatting uses the metafield id recorded on the change itself, not the tag
                    // the script passed.
                    MetafieldId changedMetafieldId = MetafieldIdFactory.valueOf(change.getEvntfcMetafieldId());
                    changedValue = ArgoUtils.getPropertyValueAsUiString(changedMetafieldId, rawChangedValue);
                }

                // Read before branching but used only by the append path.
                Object currentRecordedPastValue = _serviceable.getFieldValue(storeMetafieldId);
                if (!inAppendValues) {
                    _serviceable.setFieldValue(storeMetafieldId, changedValue);
                } else {
                    if (currentRecordedPastValue == null) {
                        if (StringUtils.isNotEmpty(changedValue)) {
                            _serviceable.setFieldValue(storeMetafieldId, changedValue);
                        }
                    } else {
                        _serviceable.setFieldValue(storeMetafieldId, currentRecordedPastValue + "," + StringUtils.defaultString(changedValue));
                    }
                }
            }
        }
    }


    /**
     * Matches a change when the resolved field's qualified id contains the change's metafield id
     * as a substring. The first match in the set's iteration order wins, and null is returned when
     * the tag is unresolved or no change matches.
     */
    @Nullable
    private EventFieldChange getFieldChange(String inReportingTag) {

        MetafieldId metafieldId = reportingTag2MetafieldId(inReportingTag);
        EventFieldChange retVal = null;
        if (metafieldId != null) {
            Set<EventFieldChange> set = _event.getEvntFieldChanges();
            if (set != null) {
                for (EventFieldChange efc : set) {
                    String id = efc.getEvntfcMetafieldId();
                    if (id != null && metafieldId.getQualifiedId().contains(id)) {
                        retVal = efc;
                        break;
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * False also when the tag cannot be resolved, since getFieldChange then returns null.
     */
    public boolean wasFieldChanged(String inReportingTag) {
        EventFieldChange change = getFieldChange(inReportingTag);
        return change != null;
    }

    /**
     * Returns the change's stored previous value as is, without the UI formatting setPreviousValue
     * applies; null when no matching change exists.
     */
    @Nullable
    public String getPreviousPropertyAsString(String inReportingTag) {
        EventFieldChange change = getFieldChange(inReportingTag);
        return change != null ? change.getPrevVal() : null;
    }

    /**
     * Returns the latest event of the given type for the same entity, wrapped with the shared
     * entity; null for an unknown type id or when none exists.
     */
    @Nullable
    public GroovyEvent getMostRecentEvent(String inEventId) {

        EventType eventType = EventType.findEventType(inEventId);

        if (eventType == null) {
            LOGGER.error("getMostRecentEvent: Unknown EventType in script: " + inEventId);
            return null;
        }


        EventManager sem = (EventManager) Roastery.getBean("eventManager");
        Event event = sem.getMostRecentEventByTypeFasterVersion(eventType, _serviceable);

        if (event != null)
            return new GroovyEvent(event, _serviceable);

        return null;
    }

    /**
     * Returns null rather than an empty list when there is no history, so scripts must null-check.
     * Order follows what getEventHistory returns.
     */
    @Nullable
    public List<GroovyEvent> getAllEvents(String inEventId) {
        EventType eventType = EventType.findEventType(inEventId);

        if (eventType == null) {
            LOGGER.error("getAllEvents: Unknown EventType in script: " + inEventId);
            return null;
        }

        EventManager sem = (EventManager) Roastery.getBean("eventManager");
        List<Event> events = sem.getEventHistory(eventType, _serviceable);
        if (events.isEmpty())
            return null;

        List<GroovyEvent> groovyEvents = new ArrayList<GroovyEvent>();
        for (Event event : events)
            groovyEvents.add(new GroovyEvent(event, _serviceable));

        return groovyEvents;
    }

    public void postNewEvent(String inEventId) {
        postNewEvent(inEventId, null, false);
    }

    public void postNewEvent(String inEventId, String inNote) {
        postNewEvent(inEventId, inNote, false);
    }

    public void postNewEvent(String inEventId, boolean inIsHoldVerify) {
        postNewEvent(inEventId, null, inIsHoldVerify);
    }

    /**
     * Records a new event against the same entity, using the wrapped event's facility.
     */
    public void postNewEvent(String inEventId, String inNote, boolean inIsHoldVerify) {

        // With hold verification, a disallowed or unknown event is skipped silently apart from the
        // log written by isNewEventAllowed.
        boolean validatehold = inIsHoldVerify ? isNewEventAllowed(inEventId) : true;

        if (validatehold) {
            ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");

            EventType eventType = EventType.findEventType(inEventId);

            if (eventType == null) {
                LOGGER.error("postNewEvent: Unknown EventType in script: " + inEventId);
                return;
            }

            try {
                sm.recordEvent(eventType, inNote, null, null, _serviceable, _event.getEvntFacility());
            } catch (BizViolation bv) {
                LOGGER.error("postEvent: failed with = " + bv.getLocalizedMessage());
            }
        }
    }

    /**
     * False for an unknown type id or when verifyEventAllowed returns a violation; both cases are
     * logged at error level.
     */
    public boolean isNewEventAllowed(String inEventId) {
        ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");
        EventType eventType = EventType.findEventType(inEventId);

        if (eventType == null) {
            LOGGER.error("isNewEventAllowed: Unknown EventType in script: " + inEventId);
            return false;
        }

        BizViolation notAllowedReason = sm.verifyEventAllowed(eventType, _serviceable);
        if (notAllowedReason != null) {
            LOGGER.error("isNewEventAllowed: event not allowed = " + notAllowedReason.getLocalizedMessage());
            return false;
        }
        return true;
    }

    /**
     * Resolves on every call, fetching the report manager bean each time. Returns null when no
     * reportable entity exists for the entity name; otherwise it returns whatever translate yields
     * for the tag.
     */
    @Nullable
    private MetafieldId reportingTag2MetafieldId(String inReportingTag) {

        MetafieldId metafieldId = null;

        ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
        IReportableEntity reportableEntity;

        // Special case for Unit: use UnitComplexVisit
        if (UNIT.equals(_serviceable.getEntityName())) {
            reportableEntity = rm.getReportableEntity("UnitComplexVisit");
        } else {
            reportableEntity = rm.getReportableEntity(_serviceable.getEntityName());
        }

        if (reportableEntity == null) {
            LOGGER.error("translateReportingTag: could not resolve entity " + _serviceable.getEntityName());
        } else {
            metafieldId = reportableEntity.translate(inReportingTag);
        }

        return metafieldId;
    }


    /**
     * The key goes straight to the services manager, with no check that it belongs to the wrapped
     * entity or event.
     */
    public boolean cancelEvent(Long inEventGKey){

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("In GroovyEvent class: in cancelEvent method with GKey: " +  inEventGKey);
        }

        ServicesManager sm = (ServicesManager) Roastery.getBean("servicesManager");

        return sm.cancelEvent(inEventGKey);
    }


    public Event getEvent() {
        return _event;
    }

    public Serviceable getEntity() {
        return _serviceable;
    }

    private static final Logger LOGGER = Logger.getLogger(GroovyEvent.class);
}
