/*
 * Runs an integration test of calendar entities through the CRUD business delegate taken from the
 * request context. It creates an event type and then two events that point to it through the
 * type's created primary key. It queries events by that key, expects exactly those two, and
 * finally deletes all three. Random numbers in the names keep the rows of each run apart, and
 * scoping the query to the new type keeps other stored events out of the count. Two private
 * helpers build the FieldChanges maps that the create requests send.
 */
package com.talbero.framework.configuration.calendar;

import com.talbero.framework.AppCalendarField;
import com.talbero.framework.business.atoms.AppCalendarIntervalEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.DomainQueryImpl;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.context.UlcContextSaTestBase;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;

public class AppCalendarEventCRUDSaTestSuite extends UlcContextSaTestBase {

    public AppCalendarEventCRUDSaTestSuite(String inName) {
        super(inName);
    }

    public void testCRUD() {
        // The delegate is looked up by bean name in the request context that the base class
        // provides.
        CrudBizDelegate delegate = (CrudBizDelegate) getRequestContext().getBean("crudBizDelegate");

        Random random = new Random();

        // create a calendar event type
        String calEventType = "DUMMY_CAL_EVENT_TYPE" + random.nextInt();
        FieldChanges changes = createCalendarEventType(calEventType, "The calendar event type description");
        BizResponse response = delegate.requestCreate(getTestUser(), "AppCalendarEventType", null, changes);
        assertEquals(false, response.hasRequestFailed());
        // This key becomes the type field of both events and the filter of the query below.
        Serializable primaryKeyCalEventType = response.getCreatedPrimaryKey();

        // create first calendar event
        int calEventName1 = random.nextInt();
        // Start and recurrence end are both the current time; the test checks only that the rows
        // are stored and found, not how they recur.
        changes = createCalendarEvent(String.valueOf(calEventName1), "The first calendar event's description", new Date(),
                primaryKeyCalEventType, AppCalendarIntervalEnum.DAILY, new Date());

        response = delegate.requestCreate(getTestUser(), "AppCalendarEvent", null, changes);
        Serializable primaryKeyCalEvent1 = response.getCreatedPrimaryKey();
        assertEquals(false, response.hasRequestFailed());

        // create second calendar event
        int calEventName2 = random.nextInt();
        changes = createCalendarEvent(String.valueOf(calEventName2), "The second calendar event's description", new Date(),
                primaryKeyCalEventType, AppCalendarIntervalEnum.WEEKLY, new Date());

        response = delegate.requestCreate(getTestUser(), "AppCalendarEvent", null, changes);
        Serializable primaryKeyCalEvent2 = response.getCreatedPrimaryKey();
        assertEquals(false, response.hasRequestFailed());

        // read all AppCalendar elements and ensure we have two
        DomainQuery domainQuery = new DomainQueryImpl("AppCalendarEvent");
        // Filtering on the freshly created type keeps the expected count at exactly 2.
        domainQuery.addDqPredicate(PredicateFactory.eq(AppCalendarField.APPCALEVT_TYPE, primaryKeyCalEventType));
        response = delegate.processQuery(getRequestContext(), domainQuery);

        assertEquals(false, response.hasRequestFailed());
        QueryResult queryResult = response.getQueryResult();
        assertEquals(2, queryResult.getTotalResultCount());
        // Result order is not assumed, so the two keys are compared as a set through containsAll.
        Serializable gkey1 = (Serializable) queryResult.getValue(0, MetafieldId.PRIMARY_KEY);
        Serializable gkey2 = (Serializable) queryResult.getValue(1, MetafieldId.PRIMARY_KEY);
        assertEquals(true, Arrays.asList(new Serializable[]{gkey1, gkey2}).containsAll(Arrays.asList(new Serializable[]{primaryKeyCalEvent1, primaryKeyCalEvent2})));

        // cleanup
        delegate.requestDelete(getTestUser(), "AppCalendarEvent", primaryKeyCalEvent1);
        delegate.requestDelete(getTestUser(), "AppCalendarEvent", primaryKeyCalEvent2);
        delegate.requestDelete(getTestUser(), "AppCalendarEventType", primaryKeyCalEventType);
    }


    private FieldChanges createCalendarEvent(String inName, String inDesc, Date inOccurrStart, Serializable inTypeGkey,
                                             AppCalendarIntervalEnum inRecurrInterval, Date inRecurrStop) {
        // Each argument goes to one AppCalendarField; the entity name is given separately by the
        // caller in requestCreate.
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(AppCalendarField.APPCALEVT_NAME, inName);
        changes.setFieldChange(AppCalendarField.APPCALEVT_DESCRIPTION, inDesc);
        changes.setFieldChange(AppCalendarField.APPCALEVT_TYPE, inTypeGkey);
        changes.setFieldChange(AppCalendarField.APPCALEVT_OCCURR_DATE_START, inOccurrStart);
        changes.setFieldChange(AppCalendarField.APPCALEVT_INTERVAL, inRecurrInterval);
        changes.setFieldChange(AppCalendarField.APPCALEVT_RECURR_DATE_END, inRecurrStop);
        return changes;
    }

    private FieldChanges createCalendarEventType(String inName, String inDesc) {
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(AppCalendarField.APPCALEVTTYPE_NAME, inName);
        changes.setFieldChange(AppCalendarField.APPCALEVTTYPE_DESCRIPTION, inDesc);
        return changes;
    }

}
