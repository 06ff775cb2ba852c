/*
 * JUnit 3 tests against loaded reference location data. They read US states through the delegate,
 * read a state through the finder inside a Hibernate session, and send create requests that must
 * be rejected as duplicates.
 */
package com.talbero.reference;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.reference.business.api.LocationFinder;
import com.talbero.reference.business.locale.RefState;
import com.talbero.reference.presentation.LocationDelegate;
import com.talbero.reference.presentation.LocationDelegateImpl;

import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

public class LocaleSaTestSuite extends ManualHibernateTestCase {
    private final static String UnitedStatesCode = "US";
    LocationFinder _localeDAO;

    public LocaleSaTestSuite(String inS) {
        super(inS);
        // JUnit 3 builds one instance per test method, so each test looks up its own finder bean.
        _localeDAO = (LocationFinder) Roastery.getBean("locationFinder");
    }

    public static Test suite() {
        return new TestSuite(LocaleSaTestSuite.class);
    }


    public void testLocationDelegate() {
        LocationDelegate _delegate = new LocationDelegateImpl();
        List states = _delegate.getStatesForCountry(getTestUser(), UnitedStatesCode, null);
        // Passes only if the reference data holds exactly 51 state rows for the US.
        assertTrue("should be 51 states in the us", states.size() == 51);
    }

    public void testLocationFinder() {
        // The finder calls need an open Hibernate session for the test user, and endHibernate
        // closes it afterwards.
        startHibernateWithUser(getTestUserContext());
        final RefState alaska = _localeDAO.getState("US", "AK");
        assertNotNull(alaska);
        assertEquals(alaska.getStateName(), "Alaska");
        List states = _localeDAO.getStates("AK");
        // getStates filters on the state code alone, so its result may include states of other
        // countries, but it must contain the Alaska entity.
        assertTrue(states.contains(alaska));
        endHibernate();
    }

    public void testDuplicateCountry() {
        FieldChanges fcs = new FieldChanges();
        // Asks to create a country under the existing key "US" with no field changes. The test
        // expects the duplicate natural key message.
        BizResponse bizResponse = CrudDelegate.requestCreate(getTestUser(),
                "RefCountry", UnitedStatesCode, fcs);
        assertTrue(bizResponse.hasRequestFailed());
        assertTrue(bizResponse.containsMessage(FrameworkPropertyKeys.CRUD__DUPLICATE_NATURAL_KEY));
    }

    public void testDuplicateState() {
        FieldChanges fcs = new FieldChanges();
        fcs.setFieldChange(new FieldChange(ReferenceField.STATE_CNTRY, UnitedStatesCode));
        fcs.setFieldChange(new FieldChange(ReferenceField.STATE_CODE, "CA"));
        fcs.setFieldChange(new FieldChange(ReferenceField.STATE_NAME, "Duplicate California"));
        // There is no key here; the country and state code come from the field changes, so the
        // rejection must be the per-country state message.
        BizResponse bizResponse = CrudDelegate.requestCreate(getTestUser(),
                "RefState", null, fcs);
        assertTrue(bizResponse.hasRequestFailed());
        assertTrue(bizResponse.containsMessage(FrameworkPropertyKeys.FRAMEWORK__STATE_ALREADY_EXISTS_FOR_COUNTRY));
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }
}
