/*
 * Tests that a user context takes its time zone from its facility, or from the facility's complex
 * when the facility has none, and logs a table of every time zone the JVM reports. The facility
 * test builds facility FCY118 twice through the CRUD delegate: first with a time zone, then
 * without one. Each round prepares the fields inside a global-user Hibernate session and ends that
 * session before sending the create request. It then reinitializes the test scopes and builds a
 * user context scoped to the new facility. padTo lays out the logged table in fixed-width columns.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.N4EntityScoper;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.portal.context.ArgoUserContextProvider;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class TimeZoneSaTestSuite extends BaseArgoTestCase {

	public TimeZoneSaTestSuite(String inS) {
		super(inS);
	}

	public static Test suite() {
		return new TestSuite(TimeZoneSaTestSuite.class);
	}

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // INFO level is needed for the LOGGER.info rows written by testListAvailableTimeZones to
        // appear.
        LogUtils.setLogLevel(getClass(), Level.INFO);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
    }

	public void testFacilityTimeZone() {
		String fcyName = "FCY118";
		// Starts as null and is sent with the first create request, then replaced by the key the
		// response reports.
		java.io.Serializable fcyGkey = null;

		startHibernateWithGlobalUser();
		Facility fcy = Facility.findFacility(fcyName, getCpx11());
		// Removes any facility already named FCY118 so the create starts with no facility of that
		// name.
		if (fcy != null) {
			ArgoUtils.carefulDelete(fcy);
		}
		FieldChanges fields = new FieldChanges();
		fields.setFieldChange(ArgoField.FCY_ID, fcyName);
		fields.setFieldChange(ArgoField.FCY_NAME, fcyName);
		fields.setFieldChange(ArgoField.FCY_COMPLEX, getCpx11().getCpxGkey());
		fields.setFieldChange(ArgoField.FCY_TIME_ZONE_ID, "PST");
		// Uses the routing point of facility 112.
		fields.setFieldChange(ArgoField.FCY_ROUTING_POINT, getFcy112().getFcyRoutingPoint().getPointGkey());
		endHibernate();

		// Sent with a user context at complex 11, after the session above has ended.
		BizResponse response = CrudDelegate.requestCreate(getTestUserContextAtCpx11(), "Facility", fcyGkey, fields);
		fcyGkey = response.getCreatedPrimaryKey();


		// Runs after each create and before the scope coordinates for the new facility key are
		// looked up.
		initializeTestScopes();

		startHibernateWithGlobalUser();

		ArgoUser user = ArgoUser.findOrCreateArgoUser("fcy4user", "fcy4user", "fcy4user", "fcy4user");
		ArgoUserContextProvider contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		N4EntityScoper scoper = (N4EntityScoper) Roastery.getBeanFactory().getBean("entityScoper");
		ScopeCoordinates scopeCoordinates = scoper.getScopeCoordinates(ScopeEnum.FACILITY, fcyGkey);
		UserContext userContext = contextProvider.createUserContext(user.getBuserGkey(), "fcy4user", scopeCoordinates);
		// Compares whole TimeZone objects, so the context must resolve exactly to the zone named
		// PST.
		assertEquals("User Timezone is not the facility timezone, PST, it is:" + userContext.getTimeZone(), userContext.getTimeZone(), TimeZone.getTimeZone("PST"));

		endHibernate();

		// Recreate the facility without a time zone; the user should then get the complex time zone
		startHibernateWithGlobalUser();
		// Loads the facility by the key from the first create and deletes it before recreating.
		fcy = Facility.loadByGkey(fcyGkey);
		if (fcy != null) {
			ArgoUtils.carefulDelete(fcy);
		}
		fields = new FieldChanges();
		fields.setFieldChange(ArgoField.FCY_ID, fcyName);
		fields.setFieldChange(ArgoField.FCY_NAME, fcyName);
		fields.setFieldChange(ArgoField.FCY_COMPLEX, getCpx11().getCpxGkey());
		// FCY_TIME_ZONE_ID is left unset here, so the expected zone is the complex's.
		fields.setFieldChange(ArgoField.FCY_ROUTING_POINT, getFcy112().getFcyRoutingPoint().getPointGkey());
		endHibernate();

		response = CrudDelegate.requestCreate(getTestUserContextAtCpx11(), "Facility", fcyGkey, fields);
		fcyGkey = response.getCreatedPrimaryKey();

		initializeTestScopes();

		startHibernateWithGlobalUser();

		user = ArgoUser.findOrCreateArgoUser("fcy4user", "fcy4user", "fcy4user", "fcy4user");
		contextProvider = (ArgoUserContextProvider) PortalApplicationContext.getBean("userContextProvider");
		scoper = (N4EntityScoper) Roastery.getBeanFactory().getBean("entityScoper");
		scopeCoordinates = scoper.getScopeCoordinates(ScopeEnum.FACILITY, fcyGkey);
		userContext = contextProvider.createUserContext(user.getBuserGkey(), "fcy4user", scopeCoordinates);
		// Compares zone ID strings, not TimeZone objects.
		assertEquals("User Timezone is not the complex timezone:" + getCpx11().getCpxTimeZoneId() + ", it is:" + userContext.getTimeZone().getID(), userContext.getTimeZone().getID(), getCpx11().getCpxTimeZoneId());

		endHibernate();

	}

	public void testListAvailableTimeZones() {
		Date today = new Date();
		String[] zoneIds = TimeZone.getAvailableIDs();
		LOGGER.info(padTo("Zone ID", 30) + padTo("Short Name", 12) + padTo("Long Name", 50) + padTo("Offset Hour", 12)
				+ padTo("Offset Min", 12) + padTo("Has DST", 8) + padTo("In DST?", 8));
		for (int i = 0; i < zoneIds.length; i++) {
			TimeZone tz = TimeZone.getTimeZone(zoneIds[i]);
			// Whether the zone is in daylight time today decides if the daylight or the standard
			// display name is shown.
			String shortName = tz.getDisplayName(tz.inDaylightTime(today), TimeZone.SHORT);
			String longName = tz.getDisplayName(tz.inDaylightTime(today), TimeZone.LONG);
			int rawOffset = tz.getRawOffset();
			// Integer division truncates toward zero, so hour keeps the sign of the offset and min
			// is always non-negative. For example, a raw offset of -9,000,000 ms gives hour -2,
			// and -150 minutes gives abs(-150) % 60 = 30.
			int hour = rawOffset / (60 * 60 * 1000);
			int min = Math.abs(rawOffset / (60 * 1000)) % 60;
			boolean hasDST = tz.useDaylightTime();
			boolean inDST = tz.inDaylightTime(today);
			LOGGER.info(padTo(zoneIds[i], 30) + padTo(shortName, 12) + padTo(longName, 50)
					+ padTo(Integer.toString(hour), 12) + padTo(Integer.toString(min), 12) + padTo(Boolean.toString(hasDST), 8)
					+ padTo(Boolean.toString(inDST), 8));
		}
	}

	public String padTo(String inString, int inTotalLength) {
		StringBuilder ret = new StringBuilder(inString);
		// Appends spaces until the text reaches the target length. For example, "Zone ID" (7
		// characters) padded to 30 gets 23 spaces. Longer text gets no spaces and is never
		// truncated.
		for (int i = 1; i <= (inTotalLength - inString.length()); i++) {
			ret.append(" ");
		}
		return ret.toString();
	}

	public static void main(String[] inArgs) {
		// Lets the suite run from the command line through JUnit's text runner.
		junit.textui.TestRunner.run(suite());
	}

	private static final Logger LOGGER = Logger.getLogger(TimeZoneSaTestSuite.class);

}
