/*
 * Tests the validation rules for creating event effects through the CRUD business delegate, run as
 * a JUnit 3 case. setUp finds or creates a test event type at yard 1111 and keeps its gkey in a
 * field. Most tests build FieldChanges pointing at that gkey, call requestCreate and check the
 * BizResponse for success or a given message key. testBuiltInEventType instead picks a stored
 * built-in event type and deletes its own effect in finally. tearDown deletes the test event type.
 * Each test switches off obsoletable delete on the shared HibernateApi instance and turns it back
 * on in finally, and every startHibernateAtYard1111 is paired with endHibernate.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

public class EventEffectSaTestSuite extends BaseArgoTestCase {

	/**
	 * JUnit 3 uses the name passed here to pick the test method that this instance runs.
	 */
	public EventEffectSaTestSuite(String inString) {
		super(inString);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

	/**
	 * The suite holds one instance for each public test method found on this class.
	 */
	public static Test suite() {
		return new TestSuite(EventEffectSaTestSuite.class);
	}

	@Override
	protected void setUp() throws Exception {
		// The user context is set before the test data, so it is available to every delegate call
		// that follows.
		_user = getTestUserContextAtYrd1111();

		setupTestData();
	}


	/**
	 * Because the type is found or created, an event type left behind with the same id is reused
	 * instead of being duplicated; its gkey is read while the session is open and kept for later
	 * sessions.
	 */
	private void setupTestData() {
		startHibernateAtYard1111();

		//Event Type
        EventType eventType = ServiceTestUtils.findOrCreateEventType(_eventTypeId, "AutoUpdateRuleSaTestSuite: I am a event type", LogicalEntityEnum.EQ, null);
        _eventTypeGkey = eventType.getEvnttypeGkey();

		endHibernate();
	}

	/**
	 * The deletion runs with obsoletable delete off, and the finally block turns it back on even
	 * if the load or delete throws.
	 */
	@SuppressWarnings({"unchecked"})
	@Override
	protected void tearDown() throws Exception {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

		try {
			startHibernateAtYard1111();
            //Delete event type
            if (_eventTypeGkey != null) {
                // The type is loaded again by gkey because the instance from setUp belongs to a
                // session that has been closed.
                EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeGkey);
                ArgoUtils.carefulDelete(eventType);
                LOGGER.info("event type deleted...");
                _eventTypeGkey = null;
            }

			endHibernate();			
		} finally {
			//Switch back to enable
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
		}
	}

    /**
     * Creates an effect with only isUpdatable set, then reloads the event type in a new session
     * and expects exactly one effect on it, which assumes the type had no effects before this
     * test.
     */
    public void testCreateOk() {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		try {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, "metafieldIdString");
            changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.TRUE);
            changes.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, _eventTypeGkey);

            //Save and Validate
            BizResponse br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);

            startHibernateAtYard1111();
            // The inner finally closes the read-back session even when an assertion fails.
            try {
			//Verify			
            EventType eventType = HibernateApi.getInstance().load(EventType.class, _eventTypeGkey);
            Set eventTypeEffects = eventType.getEvnttypeEventEffects();

            assertNotNull("Event Type has no registered effects", eventTypeEffects);
            assertEquals("Event Type has no registered effects", 1, eventTypeEffects.size());

            } finally {
                endHibernate();
            }
        } finally {
            //Switch back to enable
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }

    }

	/**
	 * Reuses one FieldChanges for three creates: no flag is rejected with EVENT_EFFECT_NOT_VALID,
	 * isUpdatable TRUE succeeds, and isUpdatable FALSE is rejected with that same message, so a
	 * false flag counts as no flag.
	 */
	public void testNoFlagSet() {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		try {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, "metafieldIdString");
            changes.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, _eventTypeGkey);

            //Save and Validate
            BizResponse br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrue("Expected message for creation of effect with no flag set is missing", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID));

            //Set isUpdatable
            changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.TRUE);
            br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);

            //set isUpdatable to false
            changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.FALSE);
            br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrue("Expected message for creation of effect with no flag set is missing", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID));

         } finally {
            //Switch back to enable
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * The second create uses the same field name and event type with different flags and must fail
     * with the already-exists message, so flags do not make two effects distinct.
     */
    public void testDuplicateField() {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		try {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, "metafieldIdString");
            changes.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, _eventTypeGkey);
            changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.TRUE);
            //Save and Validate
            BizResponse br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);

            //Set isUpdatable to false  and isautoupdated to true
            changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.FALSE);
            changes.setFieldChange(ServicesField.EVNTEFF_IS_AUTO_UPDATED, Boolean.TRUE);
            br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrue("Expected message for creation of eventeffect for duplicate metafieldId is missing", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_FOR_THE_SELECTED_FIELD_ALREADY_EXISTS));
            
        } finally {
            //Switch back to enable
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Walks the isRequired rule step by step: required alone is rejected for lacking update or
     * auto-update; adding autoUpdated is rejected for the missing auto value; adding auto value
     * "foo" succeeds.
     */
    public void testIsRequiredFlag() {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
		try {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, "metafieldIdString");
            changes.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, _eventTypeGkey);
            changes.setFieldChange(ServicesField.EVNTEFF_IS_REQUIRED, Boolean.TRUE);
            //Save and Validate
            BizResponse br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrue("Expected message for creation of eventeffect for only flag isrequired is missing", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID_REQUIRED_NO_UPDATE_OR_AUTOUPDATE));

            //Set Autoupdated Flag
            changes.setFieldChange(ServicesField.EVNTEFF_IS_AUTO_UPDATED, Boolean.TRUE);
            br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrue("Expected message for creation of eventeffect for flag isrequired and isautupdated but missing autovalue", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_VALID_REQUIRED_AND_AUTOUPDATE_SET_MISSING_AUTOVALUE));

            //Set auto value
            changes.setFieldChange(ServicesField.EVNTEFF_AUTO_VALUE, "foo");
            br = _delegate.requestCreate(_user, "EventEffect", null, changes);
            assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);

            //Set a new FieldChanges set with isrequired and isUpdatable set to true
            FieldChanges changes2 = new FieldChanges();
            changes2.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, "metafieldIdString2");
            changes2.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, _eventTypeGkey);
            changes2.setFieldChange(ServicesField.EVNTEFF_IS_REQUIRED, Boolean.TRUE);
            changes2.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.TRUE);
            br = _delegate.requestCreate(_user, "EventEffect", null, changes2);
            assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);

        } finally {
            //Switch back to enable
			HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Picks a built-in event type that is not a facility service and checks that only a traceable
     * effect may be created on it: isUpdatable, isUpdatable with isRequired, and isAutoUpdated are
     * each rejected with EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES.
     */
    public void testBuiltInEventType() {
        //Disable Obsolete Delete Functionality
		HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

        //temp holder for clear up
        Serializable eventGkey = null;
        String fieldName = "metafieldIdString";

        try {
            startHibernateAtYard1111();

            //Get a builtin event type which is not facility service event(non configurable)
            DomainQuery dq = QueryUtils.createDomainQuery("EventType")
                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.TRUE))
                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTTYPE_IS_FACILITY_SERVICE, Boolean.FALSE))
                    ;

            List builtInNonServiceEventTypes = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);

            // The query session is closed before the delegate calls are made.
            endHibernate();

            // If there is no such type the test fails, and cleanup still runs with a null gkey.
            if (builtInNonServiceEventTypes != null && builtInNonServiceEventTypes.size() > 0) {
                // Uses the first match, so which built-in type is tested depends on the order the
                // query returns.
                EventType eventType = (EventType)builtInNonServiceEventTypes.get(0);
                eventGkey = eventType.getEvnttypeGkey();

                //Create a Field Change
                FieldChanges changes = new FieldChanges();
                changes.setFieldChange(ServicesField.EVNTEFF_FIELD_NAME, fieldName);
                changes.setFieldChange(ServicesField.EVNTEFF_EVENT_TYPE, eventGkey);

                //Set isUpdatable to true
                changes.setFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE, Boolean.TRUE);
                BizResponse br = _delegate.requestCreate(_user, "EventEffect", null, changes);
                assertTrue("Expected message for creation of eventeffect that is other than tracing for a built in non-service eventtype", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES));

                //Flip on isRequired
                changes.setFieldChange(ServicesField.EVNTEFF_IS_REQUIRED, Boolean.TRUE);
                br = _delegate.requestCreate(_user, "EventEffect", null, changes);
                assertTrue("Expected message for creation of eventeffect that is other than tracing for a built in non-service eventtype", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES));

                //Flip off isUpdatable and isRequired
                changes.removeFieldChange(ServicesField.EVNTEFF_IS_UPDATABLE);
                changes.removeFieldChange(ServicesField.EVNTEFF_IS_REQUIRED);

                //Flip on autoUpdated
                changes.setFieldChange(ServicesField.EVNTEFF_IS_AUTO_UPDATED, Boolean.TRUE);
                br = _delegate.requestCreate(_user, "EventEffect", null, changes);
                assertTrue("Expected message for creation of eventeffect that is other than tracing for a built in non-service eventtype", br.containsMessage(ServicesPropertyKeys.EVENT_EFFECT_NOT_ALLOWED_FOR_BUILT_IN_EVENT_TYPES));

                //Flip off autoUpdated
                changes.removeFieldChange(ServicesField.EVNTEFF_IS_AUTO_UPDATED);
                
                //Flip on isTraceable
                changes.setFieldChange(ServicesField.EVNTEFF_IS_TRACEABLE, Boolean.TRUE);
                // Only this create is expected to succeed, so at most one effect should match the
                // cleanup query.
                br = _delegate.requestCreate(_user, "EventEffect", null, changes);
                assertTrueResponseSuccess("Unexpected exception occured when creating event effect", br);
            } else {
                fail("No built in non-service is present in persistance tear, therefore this test can't be completed!");
            }

        } finally {
            //clean up
            startHibernateAtYard1111();

            // The effect is found by event type and field name, the pair the duplicate rule treats
            // as unique.
            DomainQuery dq = QueryUtils.createDomainQuery("EventEffect")
                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_EVENT_TYPE, eventGkey))
                    .addDqPredicate(PredicateFactory.eq(ServicesField.EVNTEFF_FIELD_NAME, fieldName))
                    ;

            EventEffect effect = (EventEffect)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
            if(effect != null) {
                // Runs while obsoletable delete is still off, since it is turned back on only
                // after the session ends.
                ArgoUtils.carefulDelete(effect);
                LOGGER.info("event effect deleted...");
            }
            endHibernate();
            //Change back to enabled
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }

    }
    private static final Logger LOGGER              = Logger.getLogger(EventEffectSaTestSuite.class);

	/**
	 * JUnit 3 creates one instance per test method, so each test gets its own delegate and fields.
	 */
	private CrudBizDelegate     _delegate           = CrudDelegate.getBizDelegate();
	private UserContext         _user               = null;
	/**
	 * Fixed id that findOrCreateEventType uses to find the test event type.
	 */
	private String              _eventTypeId        = "EventEffectSaTestSuite Test Event Type";
    /**
     * Set in setUp and cleared in tearDown once the event type is deleted.
     */
    private Serializable        _eventTypeGkey      ;
}
