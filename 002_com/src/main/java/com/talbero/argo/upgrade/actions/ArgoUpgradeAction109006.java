/*
 * Copies calendar configuration from the App calendar entities into the Argo calendar entities
 * inside one persistence callback. First, each AppCalendarEventType whose name has no
 * ArgoCalendarEventType yet gets a new one with the same name, description and partial-day flag.
 * Then, for every CalendarTypeEnum value, the default ArgoCalendar is found or created, and every
 * AppCalendarEvent is copied into it, linked to the Argo event type of the same name. Event types
 * are matched only by name, so the type migration has to come before the event copy.
 */
package com.talbero.argo.upgrade.actions;

import com.talbero.argo.ArgoCalendarField;
import com.talbero.argo.business.atoms.CalendarTypeEnum;
import com.talbero.argo.business.calendar.ArgoCalendar;
import com.talbero.argo.business.calendar.ArgoCalendarEvent;
import com.talbero.argo.business.calendar.ArgoCalendarEventType;
import com.talbero.framework.configuration.calendar.AppCalendarEvent;
import com.talbero.framework.configuration.calendar.AppCalendarEventType;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.upgrade.AbstractUpgradeAction;
import com.talbero.framework.util.message.MessageCollector;

import org.apache.log4j.Logger;

/**
 * Purpose of this Upgrade Action is to
 *  # Migrate existing AppCalendarEventType data to ArgoCalendarEventType.
 *  # Create a default ArgoCalendar with its calendar events for each calendar type.
 */
public class ArgoUpgradeAction109006 extends AbstractUpgradeAction {


    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    /**
     * Returns the collector that pt.invoke produces; nothing in this class appends messages to it.
     */
    public MessageCollector upgradeTask() {
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                DomainQuery domainQuery = QueryUtils.createDomainQuery("AppCalendarEventType");
                for (Object appEvtypeObj : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
                    AppCalendarEventType appEvntType = (AppCalendarEventType) appEvtypeObj;
                    // Looking up by name keeps the step repeatable: a type already present under
                    // that name is left unchanged, so a second run creates no duplicates.
                    ArgoCalendarEventType argEvntType = ArgoCalendarEventType.findByName(appEvntType.getAppcalevttypeName());
                    if (argEvntType == null) {
                        argEvntType = new ArgoCalendarEventType();
                        argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_NAME, appEvntType.getAppcalevttypeName());
                        argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_DESCRIPTION, appEvntType.getAppcalevttypeDescription());
                        argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_IS_PARTIAL_DAY_EVENT_TYPE, appEvntType.getAppcalevttypeIsPartialDayEventType());
                        HibernateApi.getInstance().save(argEvntType);
                    }
                }
                // Must run after the loop above, because each copied event looks up its Argo event
                // type by the App type's name.
                createDefaultCalendars();
            }
        });
        return message;
    }

    /**
     * Produces one default calendar per calendar type, so with two CalendarTypeEnum values and
     * five AppCalendarEvent rows, up to ten ArgoCalendarEvent rows are created.
     */
    private void createDefaultCalendars() {
        LOGGER.info("Creating Default calendars...");
        for (Object enumObj : CalendarTypeEnum.getEnumList()) {
            CalendarTypeEnum calEnum = (CalendarTypeEnum) enumObj;
            ArgoCalendar defaultCal = ArgoCalendar.findOrCreateDefaultCalendar(calEnum);
            createDefaultCalendarEvents(defaultCal);
        }

    }


    /**
     * Re-queries all AppCalendarEvent rows for each calendar it is given and hands each row to the
     * two-argument overload.
     */
    private void createDefaultCalendarEvents(ArgoCalendar inArgoCalendar) {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("AppCalendarEvent");
        for (Object appCalEventObj : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
            AppCalendarEvent appEvnt = (AppCalendarEvent) appCalEventObj;
            LOGGER.info("Copying EventType Data from AppCalendar to ArgoCalendar " + inArgoCalendar.getEntityName() + ".");
            createDefaultCalendarEvents(inArgoCalendar, appEvnt);
        }
    }


    /**
     * Copies one App event into the given calendar unless an Argo event with the same event type,
     * calendar and start date already exists there.
     */
    private void createDefaultCalendarEvents(ArgoCalendar inArgoCalendar, AppCalendarEvent inAppEvnt) {
        AppCalendarEventType appcalevtType = inAppEvnt.getAppcalevtType();
        String evTypeName = appcalevtType.getAppcalevttypeName();
        // Precondition: an ArgoCalendarEventType with this name must be found, because its gkey is
        // read directly in the query below and in the new event.
        ArgoCalendarEventType argoCalEventType = ArgoCalendarEventType.findByName(evTypeName);
        DomainQuery dq = QueryUtils.createDomainQuery("ArgoCalendarEvent")
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_EVENT_TYPE, argoCalEventType.getArgocalevttypeGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_CALENDAR, inArgoCalendar.getArgocalGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_OCCURR_DATE_START, inAppEvnt.getAppcalevtOccurrDateStart()));
        // The match uses only event type, calendar and occurrence start, so an existing event with
        // a different name still blocks the copy.
        ArgoCalendarEvent argEvnt = (ArgoCalendarEvent) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        //Verify the Argo Calendar Event doesn't exist yet
        if (argEvnt == null) {
            argEvnt = new ArgoCalendarEvent();
            argEvnt.setArgocalevtCalendar(inArgoCalendar);
            argEvnt.setArgocalevtDescription(inAppEvnt.getAppcalevtDescription());
            argEvnt.setArgocalevtInterval(inAppEvnt.getAppcalevtInterval());
            argEvnt.setArgocalevtName(inAppEvnt.getAppcalevtName());
            argEvnt.setArgocalevtOccurrDateStart(inAppEvnt.getAppcalevtOccurrDateStart());
            argEvnt.setArgocalevtRecurrDateEnd(inAppEvnt.getAppcalevtRecurrDateEnd());
            argEvnt.setFieldValue(ArgoCalendarField.ARGOCALEVT_EVENT_TYPE, argoCalEventType.getArgocalevttypeGkey());
            HibernateApi.getInstance().save(argEvnt);
        } else {
            // A clash is only logged and not added to the message collector, so the upgrade
            // continues and this App event stays uncopied for this calendar.
            LOGGER.error("Could not copy calendar event " + inAppEvnt.getAppcalevtName() + " to calendar " + inArgoCalendar.getArgocalId() + ".  Another event " + argEvnt.getArgocalevtName() + " has the same event type and start date");
        }

    }


    private Integer _buildNumber = new Integer(109006);
    private static final Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109006.class);
}
