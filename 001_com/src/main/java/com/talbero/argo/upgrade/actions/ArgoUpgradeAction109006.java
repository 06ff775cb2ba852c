/*
 * Copies calendar setup from the application calendar tables into Argo calendar entities, inside
 * one callback run as the system user. First, each AppCalendarEventType whose name has no
 * ArgoCalendarEventType gets a new Argo event type with the same name, description and partial-day
 * flag. Then each CalendarTypeEnum value gets a default ArgoCalendar, found or created, and every
 * AppCalendarEvent is copied onto it. Event copying looks up the Argo event type by name, so the
 * type step must run first. Rows that already exist are skipped, so a rerun adds nothing twice.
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
 * This upgrade action 'copies' all default calendars into an ArgoCalendar with the unique
 * name equal to its CalendarType.
 *
 */
public class ArgoUpgradeAction109006 extends AbstractUpgradeAction {
    /**
     * Returns the fixed build number 109006 held in _buildNumber.
     */
    @Override
    public Integer getBuildNumber() {
        return _buildNumber;
    }

    @Override
    public MessageCollector upgradeTask() {
        // All queries and saves below run under the system user context, not the caller's.
        PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
        // The callback body runs inside pt.invoke, and the collector it yields is returned
        // unchanged as this action's result.
        MessageCollector message = pt.invoke(new CarinaPersistenceCallback() {
                    @Override
                    protected void doInTransaction() {
                      DomainQuery domainQuery = QueryUtils.createDomainQuery("AppCalendarEventType");

                      for (Object appEvtypeObj : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
                          AppCalendarEventType appEvntType= (AppCalendarEventType)appEvtypeObj;
                          // Matching is by name only, so an existing Argo type with that name is
                          // kept even if its description or partial-day flag differ.
                          ArgoCalendarEventType argEvntType = ArgoCalendarEventType.findByName(appEvntType.getAppcalevttypeName());
                          //If we can't find one with that name:
                          if (argEvntType == null) {
                              argEvntType = new ArgoCalendarEventType();
                              argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_NAME, appEvntType.getAppcalevttypeName());
                              argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_DESCRIPTION, appEvntType.getAppcalevttypeDescription());
                              argEvntType.setFieldValue(ArgoCalendarField.ARGOCALEVTTYPE_IS_PARTIAL_DAY_EVENT_TYPE, appEvntType.getAppcalevttypeIsPartialDayEventType());
                              HibernateApi.getInstance().save(argEvntType);
                          }
                      }
                      //Done 'copying' the ArgoCalendarEventTypes.

                      createDefaultCalendars();
                    }
                }
        );
        return message;
    }

    /**
     * Visits every CalendarTypeEnum value, so afterwards each type has a default calendar filled
     * with copies of the application events.
     */
    private void createDefaultCalendars() {
        LOGGER.info("Creating Default calendars...");
        for (Object enumObj : CalendarTypeEnum.getEnumList()) {
            CalendarTypeEnum calEnum = (CalendarTypeEnum)enumObj;
            // Reuses the calendar if one already exists, which keeps reruns from adding a second
            // default calendar per type.
            ArgoCalendar defaultCal = ArgoCalendar.findOrCreateDefaultCalendar(calEnum);
            createDefaultCalendarEvents(defaultCal);
        }
    }

    /**
     * Runs the AppCalendarEvent query again for each calendar, so with three calendar types the
     * same full list is read three times.
     */
    private void createDefaultCalendarEvents(ArgoCalendar inArgoCalendar) {
        DomainQuery domainQuery = QueryUtils.createDomainQuery("AppCalendarEvent");
        for (Object appCalEventObj : HibernateApi.getInstance().findEntitiesByDomainQuery(domainQuery)) {
            AppCalendarEvent appEvnt = (AppCalendarEvent)appCalEventObj;
            LOGGER.info("Copying EventType Data from AppCalendar to ArgoCalendar " + inArgoCalendar.getEntityName() + ".");
            createDefaultCalendarEvents(inArgoCalendar, appEvnt);
        }
    }

    /**
     * Precondition: an ArgoCalendarEventType named like the event's AppCalendarEventType must
     * exist, which the first loop of upgradeTask provides. Otherwise argoCalEventType is null and
     * reading its gkey throws a NullPointerException.
     */
    private void createDefaultCalendarEvents(ArgoCalendar inArgoCalendar, AppCalendarEvent inAppEvnt) {
        AppCalendarEventType appcalevtType = inAppEvnt.getAppcalevtType();
        String evTypeName = appcalevtType.getAppcalevttypeName();
        ArgoCalendarEventType argoCalEventType = ArgoCalendarEventType.findByName(evTypeName);
        ArgoCalendarEvent argEvnt = null;

        //Try to find the event on this calendar; don't allow duplicate start dates
        DomainQuery dq = QueryUtils
                .createDomainQuery("ArgoCalendarEvent")
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_EVENT_TYPE, argoCalEventType.getArgocalevttypeGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_CALENDAR, inArgoCalendar.getArgocalGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoCalendarField.ARGOCALEVT_OCCURR_DATE_START, inAppEvnt.getAppcalevtOccurrDateStart()));
        // Calendar, event type and start date together act as the duplicate key. The result is
        // null when no row matches all three.
        argEvnt = (ArgoCalendarEvent) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
        //If none exists with the same calendar, event type, and start date, then create a copy on this ArgoCalendar
        if (argEvnt == null) {
            // The copy takes the name, description, interval, start and recurrence end from the
            // app event, and it points at the Argo event type by gkey rather than by entity.
            argEvnt = new ArgoCalendarEvent();
            argEvnt.setArgocalevtCalendar(inArgoCalendar);
            argEvnt.setArgocalevtDescription(inAppEvnt.getAppcalevtDescription());
            argEvnt.setArgocalevtInterval(inAppEvnt.getAppcalevtInterval());
            argEvnt.setArgocalevtName(inAppEvnt.getAppcalevtName());
            argEvnt.setArgocalevtOccurrDateStart(inAppEvnt.getAppcalevtOccurrDateStart());
            argEvnt.setArgocalevtRecurrDateEnd(inAppEvnt.getAppcalevtRecurrDateEnd());
            argEvnt.setFieldValue(ArgoCalendarField.ARGOCALEVT_EVENT_TYPE, argoCalEventType.getArgocalevttypeGkey()); //apply the same event type
            HibernateApi.getInstance().save(argEvnt);
        } else {
            // The existing event is kept and only an error is logged, then the loop moves on.
            // Example: if app events A and B share a type and start date, A is copied and B logs
            // this line.
            LOGGER.error("Could not copy calendar event " + inAppEvnt.getAppcalevtName() + " to calendar " + inArgoCalendar.getArgocalId() + ".  Another event " + argEvnt.getArgocalevtName() + " has the same event type and start date");
        }
    }

    /**
     * Build number 109006 returned by getBuildNumber.
     */
    private Integer _buildNumber = new Integer(109006);
    private final static Logger LOGGER = Logger.getLogger(ArgoUpgradeAction109006.class);
}
