/*
 * Tests the database-backed license manager across a hierarchy of operator, complex, facility and
 * yard scopes. Uploaded license XML must pass a signature check and must name a scope the
 * uploading user may act on, and a stored license must be visible to the expected scopes. Each
 * test starts from the development license, with the per-scope test users created in setUp, and
 * tearDown removes those users and reverts to the development license again. testArgoDbLicenseMgr
 * runs the admin scenario before the non-admin one, and each scenario deletes all database
 * licenses at its end, so the list sizes asserted by the next one are not inflated by earlier
 * uploads. createSuccessfulLicense and createFailedLicense wrap createDbLicense and assert on its
 * message collector, so a scenario only supplies XML, a user context and the expected outcome.
 */
package com.talbero.argo.security.license;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.license.LicenseManager;
import com.talbero.security.license.LicensingTestUtils;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.portal.SecurityBeanUtils;
import com.talbero.security.test.AuthenticationUtils;

import java.io.Serializable;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ArgoDbLicenseManagerPeaSaTestSuite extends BaseArgoLicenseTestCase {

	public ArgoDbLicenseManagerPeaSaTestSuite(String inS) {
		super(inS);
	}


	@Override
	protected void setUp() throws Exception {
		// The license manager is fetched and the system is reverted to the development license
		// before the base setup runs, so each test starts from the same effective license whatever
		// an earlier test left behind.
		_licenseManager = SecurityBeanUtils.getLicenseManager();
		LicensingTestUtils.revertSystemToDevLicense();
		super.setUp();
		// Scopes are initialized before the scoped test users are created, matching the order in
		// which they are set up.
		initializeTestScopes();

		super.createArgoUsers();

	}


	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		super.deleteArgoUsers();
		// Reverting again after the users are removed means a test that failed before its own
		// cleanup cannot leave a custom license active for the next test.
		LicensingTestUtils.revertSystemToDevLicense();
	}


	/**
	 * A facility license forced in through the FCY111 user context applies at that facility and at
	 * a yard beneath it, but not to the plain test context or the Yrd1121 context. Once every
	 * database license is deleted, resolution falls back to the default file license rather than
	 * the development license.
	 */
	public void testScoping() {
		// forceUpdateLicense is given XML with no key element, so it bypasses the signature check
		// that createDbLicense applies in the other tests.
		LicensingTestUtils.forceUpdateLicense(getArgoUCFcy111(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"FCY111_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <scopeName2>CPX11</scopeName2>" +
						"  <scopeName3>FCY111</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"</license>");

		UserContext facility111Context = getTestUserContextAtFcy111();
		// The FCY111 and Yrd1111 contexts must both report the scoped feature and the all-features
		// id, which shows that the facility license is inherited by the yard.
		LicensingTestUtils.checkFeatures(facility111Context, FCY111_JUNIT_FEAT_ID, LicenseManager.ALL_FEATURES_ID);
		LicensingTestUtils.checkFeatures(getTestUserContextAtYrd1111(), FCY111_JUNIT_FEAT_ID, LicenseManager.ALL_FEATURES_ID);
		LicensingTestUtils.assertEffectiveLicenseIsDevLicense(getTestUserContext());
		LicensingTestUtils.assertEffectiveLicenseIsDevLicense(getTestUserContextAtYrd1121());
		// After this call none of the scoped contexts has a database license left, which is the
		// condition for the default-file assertions that follow.
		LicensingTestUtils.deleteAllDbLicenses();
		LicensingTestUtils.assertEffectiveLicenseIsDefaultFileLicense(facility111Context);
		LicensingTestUtils.assertEffectiveLicenseIsDefaultFileLicense(getTestUserContextAtYrd1121());
	}


	/**
	 * Covers the two upload rejections that happen before any scope rule: a key that does not
	 * match the XML content, and a correctly signed license that names no scope. Then the admin
	 * and non-admin scenarios run in that order.
	 */
	public void testArgoDbLicenseMgr() {
		MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
		//XML contents do not match the signature
		dbLicenseMgr.createDbLicense(getTestUser(), msgCollector,
									 "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
											 " <license>" +
											 "  <licensee>Containers, Inc.</licensee>" +
											 "  <email>info@containers.com</email>" +
											 "  <phone>212-221-1212</phone>" +
											 "  <product>N4 Marine</product>" +
											 "  <feature " +
											 "name=\"CORE_FEAT\" " +
											 "expires=\"NEVER\" />" +
											 "  <feature " +
											 "name=\"ALL_FEATURES\" " +
											 "expires=\"12/22/2013\" />" +
											 "  <buildNumber>1.8.1</buildNumber>" +
											 "  <key>MC0CFGOc+w65L9OFzc5ydRTp4P2JaSAiAhUAnHKJuw7NevYtlJwymxwS774U+AI=</key>" +
											 "</license>", false);
		// Only the message collector is checked here; the returned entity is ignored, because the
		// failure is reported as the invalid-contents message.
		assertTrue(
				"should not have been able to create license whose xml contents have been tampered",
				msgCollector.containsMessage(FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_CONTENTS));

		MessageCollector msgCollector2 = MessageCollectorFactory.createMessageCollector();
		// The XML is signed at runtime, so the signature is valid, yet it is refused with the
		// scope error because it has no scopeName elements. Overwrite being true does not change
		// that outcome.
		dbLicenseMgr.createDbLicense(getTestUser(), msgCollector2,
				LicensingTestUtils.signLicense(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
							" <license>" +
							"  <licensee>Example Corp Development ONLY</licensee>" +
							"  <email>dev@licensing.example</email>" +
							"  <phone>1-555-010-0000</phone>" +
							"  <product>N4 Marine</product>" +
							"  <feature " +
							"name=\"ALL_FEATURES\" " +
							"expires=\"NEVER\" />" +
							"  <buildNumber>1.8.1</buildNumber>" +
							"</license>"), true);
		assertTrue(
				"should not have created license because it did not specify a scope",
				msgCollector2.containsMessage(FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE));

		adminUserTest();
		nonAdminUserTest();
	}

	/**
	 * Asserts that createDbLicense returns null for the given context and XML, then delegates to
	 * assertResponseFailed to check that the collector holds the expected error key. inMsg is the
	 * assertion text shown on failure.
	 */
	private void createFailedLicense(UserContext inUserContext, String inXml, boolean inOverwriteExisting, String inMsg, PropertyKey inError){
		MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
		DbLicense license = dbLicenseMgr.createDbLicense(inUserContext, msgCollector,
				inXml, inOverwriteExisting);
		assertNull(
				"should not have been able to create license",
				license);
		assertResponseFailed(inMsg, msgCollector, inError);

	}


	/**
	 * Non-admin users may upload only licenses inside their own scope branch. An FCY111 user and
	 * an FCY112 user each store one facility license. An FCY111 user uploading for FCY121 and an
	 * OPR1 user uploading for the OPR2 branch are both refused with the scope error. The list
	 * sizes then show which scopes can see which licenses.
	 */
	private void nonAdminUserTest() {
		MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");

		DbLicense dbLic = createSuccessfulLicense(getArgoUCFcy111(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"FCY111_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <scopeName2>CPX11</scopeName2>" +
						"  <scopeName3>FCY111</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MCwCFG5PlxU7tV5u/qCYgX+pGuhzKL+IAhQTi7ew2B5a2Z/9m8D5HNpAxEDdOQ==</key>" +
						"</license>");

		// This license is signed and well formed but names CPX12/FCY121, outside the FCY111 user's
		// branch. Overwrite is true here, so the failure comes from the scope check, not from an
		// existing-license prompt.
		createFailedLicense(getArgoUCFcy111(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"CORE_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <feature " +
						"name=\"EDI\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"RAIL\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"GATE\" " +
						"expires=\"1/30/2009\" />" +
						"  <feature " +
						"name=\"BILLING\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"VESSEL\" " +
						"expires=\"5/15/2007\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <scopeName2>CPX12</scopeName2>" +
						"  <scopeName3>FCY121</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MCwCFAvwG3KFOY/2UHdDvzzY0o72M1e5AhRfOCLSwu+zfmnx6k32VwrdNQxOMA==</key>" +
						"</license>", true, "user should not be able to upload a foreign scoped license", FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE);

		DbLicense dbLic3 = createSuccessfulLicense(getArgoUCFcy112(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						" <license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"CORE_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <feature " +
						"name=\"EDI\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"RAIL\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"GATE\" " +
						"expires=\"1/30/2009\" />" +
						"  <feature " +
						"name=\"BILLING\" " +
						"expires=\"6/30/2009\" />" +
						"  <feature " +
						"name=\"VESSEL\" " +
						"expires=\"5/15/2009\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <scopeName2>CPX11</scopeName2>" +
						"  <scopeName3>FCY112</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFAPsTeWFW8j8/UeK+URBdQ5HTNytAhUAjGs65GvznCqNLjuy2aOJv8vIRcE=</key>" +
						"</license>");

		// The XML is identical to the FCY211 license that the Opr2 admin uploads successfully in
		// adminUserTest. Here it fails only because the uploading user sits under OPR1.
		createFailedLicense(getArgoUCOpr1(),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"FCY211_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <feature " +
						"name=\"CORE_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR2</scopeName1>" +
						"  <scopeName2>CPX21</scopeName2>" +
						"  <scopeName3>FCY211</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFArvh0xkseONqEkDoiLxPyd5nOi7AhUApwFVJNoFOo0XwVisQqK6M/6J92o=</key>" +
						"</license>", true, "user should not be able to upload a foreign scoped license", FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE);

		// The OPR1 user sees both facility licenses beneath OPR1, the FCY111 one and the FCY112
		// one, giving 2. The refused uploads add nothing.
		List<DbLicense> licsOpr1 = dbLicenseMgr.findAllDbLicenses(getArgoUCOpr1(), msgCollector);

		assertEquals(2, licsOpr1.size());

		// A facility user sees only its own facility's license, not the sibling FCY112 one.
		List<DbLicense> dbLicsFcy111 = dbLicenseMgr.findAllDbLicenses(getArgoUCFcy111(), msgCollector);

		assertEquals(1, dbLicsFcy111.size());

		// The yard under FCY111 sees the single FCY111 license inherited from its facility.
		List<DbLicense> licsYrd1111 = dbLicenseMgr.findAllDbLicenses(getArgoUCYrd1111(), msgCollector);

		assertEquals(1, licsYrd1111.size());

		List<DbLicense> licsFcy112 = dbLicenseMgr.findAllDbLicenses(getArgoUCFcy112(), msgCollector);

		assertEquals(1, licsFcy112.size());


		// OPR2 and its yard see nothing, because the OPR2 upload was refused and the admin
		// scenario's OPR2 licenses were deleted before this scenario ran.
		List<DbLicense> licsOpr2 = dbLicenseMgr.findAllDbLicenses(getArgoUCOpr2(), msgCollector);

		assertEquals(0, licsOpr2.size());

		List<DbLicense> licsYrd2111 = dbLicenseMgr.findAllDbLicenses(getArgoUCYrd2111(), msgCollector);

		assertEquals(0, licsYrd2111.size());

		// A Hibernate session and transaction are opened before reading scope names from the
		// returned entities, and closed straight after.
		startHibernate();
		startTransaction();
		// A license naming OPR1/CPX11/FCY111 is stored under its deepest scope name, FCY111, not
		// under the operator.
		assertEquals("FCY111", dbLic.getLicScopeName());
		assertEquals("FCY112", dbLic3.getLicScopeName());
		endHibernate();
		LicensingTestUtils.deleteAllDbLicenses();
	}


	/**
	 * Overwrite is always true, so uploading XML that matches an existing license replaces it
	 * instead of stopping at the overwrite prompt. The collector must hold no error and must hold
	 * the upload-success message; the created entity is returned for later scope-name checks.
	 */
	private DbLicense createSuccessfulLicense(UserContext inUserContext, String inXml){
		MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
		DbLicense license = dbLicenseMgr.createDbLicense(inUserContext, msgCollector,
				inXml, true);

		assertFalse(
				"should not contain any errors for create license",
				msgCollector.hasError());
		assertTrue(
				"DbLicense entity should have been successfully created",
				msgCollector.containsMessage(FrameworkPropertyKeys.INFO__LICENSE_FILE_SUCCESSFULLY_UPLOADED));
		return license;
	}

	/**
	 * Admin contexts authenticated at OPR1 and at OPR2 upload licenses for their own operator and
	 * for a facility beneath it. Uploading an existing license without overwrite yields a prompt,
	 * and uploading it again with overwrite succeeds. Admins at either operator then see the same
	 * full list as the system context.
	 */
	private void adminUserTest() {
		// set up context for admin users
		UserContext adminContextOpr1 = AuthenticationUtils.getAuthenticatedUserContext(
				"admin", "admin", getTestUserContextAtOpr1().getScopeCoordinate());
		// Both admin contexts use the same credentials and differ only in the scope coordinate
		// taken from the OPR1 and OPR2 test contexts.
		UserContext adminContextOpr2 = AuthenticationUtils.getAuthenticatedUserContext(
				"admin", "admin", getTestUserContextAtOpr2().getScopeCoordinate());
		MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
		IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");

		//create basic licenses
		createSuccessfulLicense(adminContextOpr1,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						" <license>" +
						"  <licensee>Containers, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-555-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"OPR1_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFGoswon65zL1z81ZxccgMgW5WTGNAhUAjls35uoqTaSIdB8WTEj1d49GARs=</key>" +
						"</license>");

		// Although uploaded through the OPR1 admin context, this license is stored at FCY111, as
		// the scope-name check near the end confirms.
		DbLicense fcy111Lic = createSuccessfulLicense(adminContextOpr1,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"FCY111_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <scopeName2>CPX11</scopeName2>" +
						"  <scopeName3>FCY111</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MCwCFG5PlxU7tV5u/qCYgX+pGuhzKL+IAhQTi7ew2B5a2Z/9m8D5HNpAxEDdOQ==</key>" +
						"</license>");

		DbLicense opr2Lic = createSuccessfulLicense(adminContextOpr2,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"OPR2_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <feature " +
						"name=\"OPR2_EXPIRED_FEAT\" " +
						"expires=\"12/15/2007\" />" +
						"  <feature " +
						"name=\"CORE_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR2</scopeName1>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFDv/1ye+gg4iJq2W3CHYjFm8WtRcAhUAow4cRcCkjy3vU3opdJVGNbldQa4=</key>" +
						"</license>");



		DbLicense fcy211Lic = createSuccessfulLicense(adminContextOpr2,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						"<license>" +
						"  <licensee>UnitTesters, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-221-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"FCY211_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <feature " +
						"name=\"CORE_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR2</scopeName1>" +
						"  <scopeName2>CPX21</scopeName2>" +
						"  <scopeName3>FCY211</scopeName3>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFArvh0xkseONqEkDoiLxPyd5nOi7AhUApwFVJNoFOo0XwVisQqK6M/6J92o=</key>" +
						"</license>");



		//upload an existing license again without overwrite
		MessageCollector msgCollector2 = MessageCollectorFactory.createMessageCollector();
		// This is the same XML as the first OPR1 upload with overwrite false, so the manager
		// answers with the overwrite prompt instead of an error or a second copy.
		dbLicenseMgr.createDbLicense(adminContextOpr1, msgCollector2,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						" <license>" +
						"  <licensee>Containers, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-555-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"OPR1_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFGoswon65zL1z81ZxccgMgW5WTGNAhUAjls35uoqTaSIdB8WTEj1d49GARs=</key>" +
						"</license>",false);

		assertTrue(
				"should contain PROMPT__OVERWRITE_EXISTING_LICENSE",
				msgCollector2.containsMessage(FrameworkPropertyKeys.PROMPT__OVERWRITE_EXISTING_LICENSE));

		// The identical upload with overwrite true must succeed and report the normal success
		// message.
		DbLicense opr1Lic = createSuccessfulLicense(adminContextOpr1,
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
						" <license>" +
						"  <licensee>Containers, Inc.</licensee>" +
						"  <email>info@containers.com</email>" +
						"  <phone>800-555-1212</phone>" +
						"  <product>N4 Marine</product>" +
						"  <feature " +
						"name=\"OPR1_JUNIT_FEAT\" " +
						"expires=\"NEVER\" />" +
						"  <scopeName1>OPR1</scopeName1>" +
						"  <buildNumber>1.8.1</buildNumber>" +
						"  <key>MC0CFGoswon65zL1z81ZxccgMgW5WTGNAhUAjls35uoqTaSIdB8WTEj1d49GARs=</key>" +
						"</license>");

		List<DbLicense> dbLics = dbLicenseMgr.findAllDbLicenses(adminContextOpr1, msgCollector);
		List<DbLicense> dbLics2 = dbLicenseMgr.findAllDbLicenses(adminContextOpr2, msgCollector);
		// Each admin context is expected to list the same five licenses as the system context,
		// whichever operator it sits at, unlike the scoped non-admin lists.
		assertEquals(5, dbLics2.size());
		assertEquals(5, dbLics.size());
		List<DbLicense> systemLics = dbLicenseMgr.findAllDbLicenses(getTestUserContext(), msgCollector);
		assertEquals(5, systemLics.size());
		// The global-license check goes through the base license test case helper, outside the
		// database manager.
		assertTrue(getBaseLicenseTestCase().globalLicenseExists());
		startHibernate();
		startTransaction();
		assertEquals("FCY111", fcy111Lic.getLicScopeName());
		assertEquals("OPR2", opr2Lic.getLicScopeName());
		assertEquals("FCY211", fcy211Lic.getLicScopeName());
		assertEquals("OPR1", opr1Lic.getLicScopeName());
		endHibernate();
		LicensingTestUtils.deleteAllDbLicenses();
	}


	/**
	 * Checks isAnyFeatureLicensedForFacility at FCY111 in three states: with only the development
	 * license, with a facility-level license, and with a global license using the same XML.
	 * One-element arrays hold the facility key so the lambda can set it while the variable stays
	 * effectively final. The finally block restores the development license even when an assertion
	 * fails.
	 */
	public void testLicenseHasFeatureForFacility() {

		Serializable[] oprGkey = new Serializable[1];
		Serializable[] complexGkey = new Serializable[1];
		Serializable[] fcyGkey = new Serializable[1];

		try {
			IDbLicenseManager dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
			ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
			MessageCollector mcCollector = MessageCollectorFactory.createMessageCollector();

			String licenseXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
					"<license>" +
					"  <licensee>UnitTesters, Inc.</licensee>" +
					"  <email>info@containers.com</email>" +
					"  <phone>800-221-1212</phone>" +
					"  <product>N4 Marine</product>" +
					"  <feature name=\"AUTOMATION\" expires=\"NEVER\" />" +
					"  <feature name=\"WORKFLOW\" expires=\"NEVER\" />" +
					"  <scopeName1>OPR1</scopeName1>" +
					"  <scopeName2>CPX11</scopeName2>" +
					"  <scopeName3>FCY111</scopeName3>" +
					"  <buildNumber>1.8.1</buildNumber>" +
					"</license>";

			// The facility key is read from the thread context inside a Yard1111 session.
			// throwIfError rethrows any failure raised inside the runnable so the test fails.
			sessionForYard1111().invokeRunnable(() -> {
				fcyGkey[0] = ContextHelper.getThreadFacilityKey();
			}).throwIfError();

			List<DbLicense> dbLicenseList = dbLicenseMgr.findAllDbLicenses(getArgoUCFcy111(), mcCollector);
			// No database license exists yet at FCY111, so the following negative check reflects
			// the development license alone.
			assertEquals(dbLicenseList.size(), 0);

			sessionForYard1111().invokeRunnable(() -> {
				String[] autoFlowFeatures = new String[]{FeatureIdFactory.valueOf("AUTOMATION").getFeatureId(), FeatureIdFactory.valueOf("WORKFLOW").getFeatureId()};
				// With only the development license, neither AUTOMATION nor WORKFLOW counts as
				// licensed for this facility.
				assertFalse(licenseManager.isAnyFeatureLicensedForFacility(fcyGkey[0], autoFlowFeatures));
			}).throwIfError();

			//Now create Facility level License
			LicensingTestUtils.forceUpdateLicense(UserContextUtils.getSystemUserContext(), licenseXml);

			// The forced license, though applied through the system context, is stored at facility
			// level because its XML names FCY111 as the deepest scope.
			List<DbLicense> fcyDbLicList = dbLicenseMgr.findAllDbLicenses(getArgoUCFcy111(), mcCollector);
			assertEquals(fcyDbLicList.size(), 1);
			assertEquals(fcyDbLicList.get(0).getLicScopeLevel(), "Facility");
			assertAnyFeatureLicensedForFacility(fcyGkey[0]);

			//Now revert to the dev license and create Global License
			LicensingTestUtils.revertSystemToDevLicense();

			// After reverting, the same XML is installed as a global license, and the facility
			// must again report the features as licensed.
			LicensingTestUtils.createGlobalLicense(licenseXml);
			assertAnyFeatureLicensedForFacility(fcyGkey[0]);
		} finally {
			LicensingTestUtils.revertSystemToDevLicense();
		}
	}

	/**
	 * Runs in a CPX11 session and checks any-of semantics against the given facility key. A
	 * request passes when at least one listed feature is licensed: AUTOMATION alone, or AUTOMATION
	 * together with a feature the license lacks. A request fails when none of its features are in
	 * the license.
	 */
	private void assertAnyFeatureLicensedForFacility(@NotNull Serializable inFcyGkey) {
		ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();

		sessionForCpx11().invokeRunnable(() -> {
		String[] autoFlowFeatures = new String[]{FeatureIdFactory.valueOf("AUTOMATION").getFeatureId(), FeatureIdFactory.valueOf("WORKFLOW").getFeatureId()};
		assertTrue(licenseManager.isAnyFeatureLicensedForFacility(inFcyGkey, autoFlowFeatures));

		String[] autoFeatures = new String[]{FeatureIdFactory.valueOf("AUTOMATION").getFeatureId(), FeatureIdFactory.valueOf("KALMAR_EAI_AUTOSTRAD").getFeatureId()};
		assertTrue(licenseManager.isAnyFeatureLicensedForFacility(inFcyGkey, autoFeatures));

		String[] autoStradFeatures = new String[]{FeatureIdFactory.valueOf("AUTOMATION").getFeatureId()};
		assertTrue(licenseManager.isAnyFeatureLicensedForFacility(inFcyGkey, autoStradFeatures));

		// Neither feature in this pair appears in the license XML, so the check must be false even
		// though other features for the same facility are licensed.
		String[] noFeatures = new String[]{FeatureIdFactory.valueOf("RAIL").getFeatureId(), FeatureIdFactory.valueOf("KALMAR_EAI_AUTOSTRAD").getFeatureId()};
		assertFalse(licenseManager.isAnyFeatureLicensedForFacility(inFcyGkey, noFeatures));
		}).throwIfError();
	}

	ILicenseManager _licenseManager;
	private static final Logger LOGGER = Logger.getLogger(ArgoDbLicenseManagerPeaSaTestSuite.class);
}
