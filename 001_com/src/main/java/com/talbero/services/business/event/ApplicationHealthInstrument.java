/*
 * Base for persisted health instruments that watch some aspect of a running node and turn readings
 * into throttled events. Subclasses supply register, unregister, setServer, createEventType and
 * createGeneralNotice. The lifecycle hooks call these so that enabling an instrument on insert or
 * update creates its notice and registers it, while disabling or deleting it unregisters it.
 * recordInstrumentEvent gets the facility's system context, reloads the instrument in that
 * context, and records an event only when the newest event of the same type is older than the
 * throttle interval. The remaining members give fixed answers for scope, logging and flag
 * handling.
 */
package com.talbero.services.business.event;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.IEvent;
import com.talbero.argo.business.api.Serviceable;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.health.logs.LogRegistry;
import com.talbero.framework.health.mbean.MBeanRegistry;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.IFlexibleScope;
import com.talbero.services.ServicesField;
import com.talbero.services.business.api.EventManager;
import com.talbero.services.business.rules.EventType;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class ApplicationHealthInstrument extends ApplicationHealthInstrumentHbr implements IFlexibleScope, ApplicationHealthInstrumentMBean, Serviceable {

    //Unit of the interval used to throttle event generation
    private static ChronoUnit ALERT_INTERVAL_UNIT = ChronoUnit.MINUTES;

    /**
     * Fetched from the Roastery bean registry when each instrument object is constructed, and kept
     * for subclasses.
     */
    protected final LogRegistry _logRegistry = (LogRegistry) Roastery.getBean("logRegistry");
    protected final MBeanRegistry _mbeanRegistry = (MBeanRegistry) Roastery.getBean("mbeanRegistry");

    private static final Logger LOGGER = Logger.getLogger(ApplicationHealthInstrument.class);

    /**
     * when loading a object with hydrate or by querying a PersistenceCallback() method must be invoked
     * which creates transaction and creates proper session context
     */
    private UserContext getUserContextForInstrument() {
        // A one-element array lets the anonymous callback hand back its result, because captured
        // locals must be effectively final. It stays null when the instrument has no facility.
        UserContext[] context = {null};
        //This gets executed only at Facility Level
        new PersistenceTemplate<UserContext>(UserContextUtils.getSystemUserContext()).invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                final Facility facility = getAhiFacility();
                if (facility != null) {
                    context[0] = ContextHelper.getSystemUserContextForScope(ScopeEnum.FACILITY, facility.getFcyGkey());
                }
            }
        });
        // The result is the system context scoped to the instrument's facility, or null with no
        // facility. When it is null, recordInstrumentEvent records nothing.
        return context[0];
    }


    /**
     * Returns how many whole alert-interval units (minutes unless changed) have passed since the
     * newest event of the given type. The query sorts events by check time, newest first, so the
     * first match is the latest. ChronoUnit.between truncates, so 7 minutes 50 seconds gives 7.
     * With no matching event it returns throttle + 1, which always exceeds the throttle and lets
     * the first event through.
     */
    private long findLastEventTimeInterval(EventType inEventType) {
        List<ApplicationHealthEvent> aheList = findHealthEventsForInstrument();
        if (aheList != null && !aheList.isEmpty()) {
            LocalDateTime aheRecorded;
            for (ApplicationHealthEvent ahe : aheList) {
                if (ahe.getEvntEventType().equals(inEventType)) {
                    aheRecorded = LocalDateTime.ofInstant(ahe.getAheCheckTime().toInstant(), ZoneId.systemDefault());
                    return ALERT_INTERVAL_UNIT.between(aheRecorded, LocalDateTime.now());
                }
            }
        }
        //No Existing Event of Specific Type for this Instrument
        return getAhiEventThrottle().intValue() + 1L;
    }

    /**
     * Records an event of the given type for this instrument, unless an event of that type
     * was already recorded within the throttle interval.
     */
    protected void recordInstrumentEvent(@Nullable String inValue, String inEventType) {
        final UserContext instrumentContext = getUserContextForInstrument();
        if (instrumentContext != null) {
            new PersistenceTemplate<UserContext>(instrumentContext).invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    try {
                        // Reloads the instrument inside this transaction instead of using this
                        // object, so the throttle check, event and save all work on the instance
                        // loaded in the current session.
                        ApplicationHealthInstrument ahi = HibernateApi.getInstance()
                                .load(ApplicationHealthInstrument.class, getAhiGkey());
                        EventType eventType = EventType.findEventType(inEventType);
                        if (eventType != null) {
                            // Example with a throttle of 10: a last event 7 minutes old gives 7 >
                            // 10, which is false, so no event is made. A last event 12 minutes
                            // old, or no event at all (10 + 1 = 11), passes and an event is
                            // created.
                            if (ahi.findLastEventTimeInterval(eventType) > ahi.getAhiEventThrottle().intValue()) {
                                ApplicationHealthEvent appEvent = ApplicationHealthEvent.createHealthEvent(ahi, inValue,
                                        ArgoUtils.timeNow(), instrumentContext.getUserId(), eventType);
                                ahi.attachEvent(appEvent);
                            }
                            // Saves the reloaded instrument whenever the event type exists,
                            // whether or not an event was attached.
                            HibernateApi.getInstance().save(ahi);
                        }
                    } catch (Exception e) {
                        // Any failure in the lookup, throttling or saving is logged as a warning
                        // and not rethrown, so callers never see the exception.
                        LOGGER.warn("ApplicationHealthInstrument:" + e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Hands the event to the EventManager bean, passing this instrument in two of its arguments.
     * Any error is logged and dropped, so a failed event does not stop the save that follows in
     * recordInstrumentEvent.
     */
    private void attachEvent(ApplicationHealthEvent inEvent) {
        EventManager eventMgr = (EventManager) Roastery.getBean("eventManager");
        try {
            eventMgr.persistEventAndPerformRules(inEvent, ArgoUtils.timeNow(), inEvent.getEvntEventType(), "note", null,
                    null, null, this, null, null, this, null, null, null);
        } catch (Exception e) {
            LOGGER.error("problem recording event of type " + inEvent.getEvntEventType() + " on " + this + " : " + e
                    + " (ignored)");
        }
    }

    @Override
    public int getAlertInterval() {
        // Returns the throttle count, measured in ALERT_INTERVAL_UNIT.
        return getAhiEventThrottle();
    }

    @Override
    public ChronoUnit getAlertIntervalUnit() {
        return ALERT_INTERVAL_UNIT;
    }

    @Override
    public void setAlertIntervalUnit(ChronoUnit inTimeUnit) {
        // ALERT_INTERVAL_UNIT is static, so changing it here changes the unit for every
        // instrument, including the age that findLastEventTimeInterval computes.
        ALERT_INTERVAL_UNIT = inTimeUnit;
    }

    public abstract void register();

    public abstract void unregister();

    @Override
    public void preProcessDelete(FieldChanges inOutMoreChanges) {
        // Unregisters after the base hook, so a deleted instrument stops being monitored.
        super.preProcessDelete(inOutMoreChanges);
        unregister();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void preProcessUpdate(FieldChanges inFieldChanges, FieldChanges inOutMoreChanges) {
        super.preProcessUpdate(inFieldChanges, inOutMoreChanges);

        ContextHelper.getThreadUserContext();

        // Applies each changed field to this object. An enable change also adds the facility to
        // inOutMoreChanges, creates the notice and registers, while a disable change unregisters.
        // Fields other than these four are not handled here.
        for (Iterator iter = inFieldChanges.getIterator(); iter.hasNext(); ) {

            FieldChange fc = (FieldChange) iter.next();
            MetafieldId metafieldId = fc.getMetafieldId();

            if (ServicesField.AHI_EVENT_THROTTLE.equals(metafieldId)) {
                // The new value is read through its string form, so 15 and "15" both give 15. A
                // non-numeric value throws NumberFormatException.
                this.setAhiEventThrottle(Integer.parseInt(fc.getNewValue().toString()));
            } else if (ServicesField.AHI_ENABLED.equals(metafieldId)) {
                Boolean b = (Boolean) fc.getNewValue();
                this.setAhiEnabled(b);
                if (b) {
                    setInstrumentFacility(inOutMoreChanges);
                    createGeneralNotice();
                    register();
                } else {
                    unregister();
                }
            } else if (ServicesField.AHI_INSTRUMENT_NAME.equals(metafieldId)) {
                setAhiInstrumentName(fc.getNewValue().toString());
            } else if (ServicesField.AHI_REMARKS.equals(metafieldId)) {
                Object remarks = fc.getNewValue();
                // A cleared remark arrives as null and is stored as null instead of being turned
                // into a string.
                if (remarks != null) {
                    setAhiRemarks(fc.getNewValue().toString());
                } else {
                    setAhiRemarks(null);
                }
            }
        }
    }

    @Override
    public void preProcessInsert(FieldChanges inOutFieldChanges) {
        super.preProcessInsert(inOutFieldChanges);
        // Facility and server changes are added first. Notice creation and registration happen
        // only for instruments inserted as enabled.
        setInstrumentFacility(inOutFieldChanges);
        setServer(inOutFieldChanges);
        if (getAhiEnabled()) {
            createGeneralNotice();
            register();
        }
    }

    @Override
    public void preProcessInsertOrUpdate(FieldChanges inFieldChanges) {
        super.preProcessInsertOrUpdate(inFieldChanges);
    }

    /**
     * Scopes the instrument to the thread's current facility by adding a change to the caller's
     * FieldChanges. With no thread facility, no change is added and the facility stays as it was.
     */
    private void setInstrumentFacility(FieldChanges inOutFieldChanges) {
        Facility facility = ContextHelper.getThreadFacility();
        if (facility != null) {
            inOutFieldChanges.setFieldChange(new FieldChange(ServicesField.AHI_FACILITY, facility));
        }

    }

    abstract protected void setServer(FieldChanges inOutFieldChanges);


    /**
     * Returns events newest first by check time. findLastEventTimeInterval depends on this order
     * to take the first match as the latest.
     */
    public List findHealthEventsForInstrument() {

        DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthEvent")
                .addDqPredicate(PredicateFactory.eq(ServicesField.AHE_INSTRUMENT, getAhiGkey()))
                .addDqOrdering(Ordering.desc(ServicesField.AHE_CHECK_TIME));
        return (HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
    }

    @Override
    public String getLovKeyNameForPathToGuardian(String inPathToGuardian) {
        return null;
    }

    protected abstract void createEventType();

    protected abstract void createGeneralNotice();

    /**
     * @return null label key
     * @see com.talbero.argo.business.api.Serviceable#getLovKeyNameForLogicalEntityType(com.talbero.argo.business.atoms.LogicalEntityEnum)
     */
    public String getLovKeyNameForLogicalEntityType(LogicalEntityEnum inEntityType) {
        return null;
    }

    /**
     * Return the AHI entity type
     * @return
     */
    public LogicalEntityEnum getLogicalEntityType() {
        return LogicalEntityEnum.AHI;
    }

    /**
     * Return the AHI entity id, which is actually just "AHI".
     * @return
     */
    public String getLogEntityId() {
        return String.valueOf("AHI");
    }

    /**
     * Return the parent id of the AHI, since the AHI is never associated with a parent entity just return its own id
     * @return
     */
    public String getLogEntityParentId() {
        return getLogEntityId();
    }

    /**
     * @return an empty list
     */
    @Override
    public List getGuardians() {
        return Collections.emptyList();
    }

    /**
     * @return null, applying a flag is always allowed
     */
    @Override
    public BizViolation verifyApplyFlagToEntityAllowed() {
        return null;
    }

    /**
     * Returns the complex of the instrument's facility, or null if there is no facility
     *
     * @return
     */
    @Override
    public Complex getLogEntityComplex() {
        Facility facility = getAhiFacility();
        return facility != null ? facility.getFcyComplex() : null;
    }

    @Override
    public void calculateFlags() {

    }

    @Override
    public Boolean skipEventRecording() {
        return false;
    }

    @Override
    public void postEventCreation(IEvent inEventCreated) {

    }

    /**
     * The field used for holding the implicit scope.
     */
    public MetafieldId getScopeLevelFieldId() {
        // Scope is held in the facility field, matching the facility set on insert and on enable.
        return ServicesField.AHI_FACILITY;
    }

    /**
     * get KeyFieldId
     *
     * @return MetafieldId
     */
    public MetafieldId getScopeKeyFieldId(){
        return null;
    }

    /**
     * Returns the level of the untyped flag objects.
     * See {@link ScopeEnum} for current documented values.
     *
     * @return the level of the implicitly scoped object
     */
    public int getScopeLevel() {
        return 0;
    }

    public Serializable getScopeKey() {
        // Uses the instrument's own gkey as the scope key.
        return (Serializable) getAhiGkey();
    }

    public static ApplicationHealthInstrument findApplicationHealthInstrumentByInstrumentName(String inInstrumentName) {
        final DomainQuery dq = QueryUtils.createDomainQuery("ApplicationHealthInstrument")
                .addDqPredicate(PredicateFactory.eq(ServicesField.AHI_INSTRUMENT_NAME, inInstrumentName));

        // Matches the instrument name exactly and returns the single entity from a unique-entity
        // query, cast to this type.
        return ((ApplicationHealthInstrument) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq));

    }
}
