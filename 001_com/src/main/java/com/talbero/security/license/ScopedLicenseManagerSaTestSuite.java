/*
 * Integration tests for the scoped license manager and the database license manager, using beans
 * looked up from the portal application context. Each test first deletes every database license
 * and refreshes the license manager. It then checks which license becomes effective for the test
 * user's scope and how many privileges that license grants compared with the privilege manager.
 * Tests flip the allow-global-licenses setting to check that inserting and exporting global
 * licenses follow it, so setUp records the starting value and tearDown writes it back. License XML
 * is signed through the test utilities, except in the invalid-contents case.
 */
package com.talbero.security.license;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.SecurityTestUtils;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.apiobj.SecuritySessionID;
import com.talbero.security.authentication.context.DefaultSecureContext;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.feature.Feature;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.security.context.SecurityContextHolder;

public class ScopedLicenseManagerSaTestSuite extends BaseLicenseTestCase {

  /**
   * Value of the allow-global-licenses setting captured in setUp and written back in tearDown, so
   * a test that toggles it does not leak the change into later tests.
   */
  boolean _allowGlobal;

  public ScopedLicenseManagerSaTestSuite(String inS) {
    super(inS);

  }

  @Override
  public void setUp() throws Exception {
    super.setUp();
    // Captured before any test body changes the setting.
    _allowGlobal = _securitySettings.shouldAllowGlobalLicenses();

  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
    // The saved value goes back into the settings bean fetched by name from the application
    // context, after the base teardown has run.
    SecurityModuleSettings modSettings = (SecurityModuleSettings) PortalApplicationContext.getBean("securityModuleSettings");
    modSettings.setAllowGlobalLicenses(_allowGlobal);
  }

  /**
   * Order matters: the file-path check runs first and deletes all database licenses, then the
   * dev-license check reverts the system to the dev license on top of that state.
   */
  public void testDefaultCases() {
    UserContext testUser = getTestUser();
    assertDefaultFilePathLicense(testUser);
    assertGlobalDevLicense(testUser);
  }

  /**
   * With no database licenses, the effective license for the user's scope must be the default file
   * license. That license grants fewer privileges than the privilege manager counts, and it must
   * stay effective after a new security context is installed for the current thread.
   */
  public void assertDefaultFilePathLicense(final UserContext inUserContext) {
    LicensingTestUtils.deleteAllDbLicenses();
    // Refresh after the deletion so the license manager works from the emptied database.
    refreshLicenseManager();

    // Fetch all admin priviledges from priv. manager
    int allPrivsCount = SecurityTestUtils.getPrivilegeCount(inUserContext);
    // Fetch all admin access from license manager
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    ScopeCoordinates scopeCoordinates = inUserContext.getScopeCoordinate();
    licenseManager.getEffectiveLicense(scopeCoordinates);

    // Licensed privileges are read for the same scope coordinates; under the file license this
    // collection must be strictly smaller than the full privilege count.
    Collection<IPrivilege> privilegeCollection = licenseManager.getLicensedPrivileges(scopeCoordinates);

    // Total from lic manager priv should be less than access from priv_manager
    assertTrue("scoped license manager privileges count should be less than privilege manager", allPrivsCount > privilegeCollection.size());

    // Test filesystem licenses are used by lic manager
    LicensingTestUtils.assertEffectiveLicenseIsDefaultFileLicense(inUserContext);

    // assert effective Lic when context is changed
    SecuritySessionID sid = new SecuritySessionID();

    // A fresh session ID gives a new secure context. It is installed in Spring's
    // SecurityContextHolder before the user context is attached, and the effective license is then
    // checked again.
    DefaultSecureContext sc = DefaultSecureContext.create(sid);

    SecurityContextHolder.setContext(sc);
    sc.setUserContext(inUserContext);
    LicensingTestUtils.assertEffectiveLicenseIsDefaultFileLicense(inUserContext);


  }

  public void assertGlobalDevLicense(UserContext testUser) {
    // Puts the dev license in place; unlike the file license it must grant every privilege, so the
    // two counts are compared for equality.
    LicensingTestUtils.revertSystemToDevLicense();


    // Fetch all admin priviledges from priv. manager
    int allPrivsCount = SecurityTestUtils.getPrivilegeCount(testUser);

    // Fetch all admin access from license manager
    ScopeCoordinates scopeCoordinates = testUser.getScopeCoordinate();
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    licenseManager.getEffectiveLicense(scopeCoordinates);
    Collection<IPrivilege> licensedPrivileges = licenseManager.getLicensedPrivileges(scopeCoordinates);

    // Total from lic manager priv should be same as access from priv_manager
    assertEquals("scoped license manager privileges should be same size as privilege manager",
            allPrivsCount, licensedPrivileges.size());

    // The dev license must report the ALL_FEATURES feature for this user.
    assertTrue("should have all features", licenseManager.hasFeature(testUser, LicenseManager.ALL_FEATURES_ID));
    // The return value is not checked.
    LicenseManager.ALL_FEATURES_ID.isEnabled(testUser);
    LicensingTestUtils.assertEffectiveLicenseIsDevLicense(testUser);

  }


  /**
   * Walks the allow-global-licenses setting through off, on, off, on. Inserting a global license
   * must fail while it is off and succeed while it is on. Exporting that same license must fail
   * once the setting is off again. A create with blank scope names is then made while the setting
   * is on.
   */
  public void testAllowInsertExportGlobalLicense() {
    LicensingTestUtils.deleteAllDbLicenses();
    refreshLicenseManager();

    // Disable global licenses
    _securitySettings.setAllowGlobalLicenses(false);

    // Test failure when inserting global licenses
    doTestFailGlobalLicenses();

    // Allow global licenses
    _securitySettings.setAllowGlobalLicenses(true);

    // Succeed when inserting global licenses
    Serializable licenseKey = doTestUploadGlobalLicenseAllowed(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                    "<license> " +
                    " <licensee>Containers, Inc.</licensee> " +
                    " <email>info@licensee.example</email> " +
                    " <phone>555-555-0100</phone> " +
                    " <product>N4 Marine</product> " +
                    " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                    " <feature name=\"SOME_FEATURES\" expires=\"NEVER\" /> " +
                    " <buildNumber>1.8.1</buildNumber>" +
                    "</license>");

    //Disallow global licenses
    _securitySettings.setAllowGlobalLicenses(false);

    // The key returned by the successful upload is exported with the setting off, which must fail
    // with the cannot-export-global-license message.
    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    _dbLicenseMgr.geExportableLicenseXml(getTestUser(), msgCollector, licenseKey);
    assertResponseFailed(msgCollector, AllOtherFrameworkPropertyKeys.FAILURE__CANNOT_EXPORT_GLOBAL_LICENSE);

    // Allow global licenses
    _securitySettings.setAllowGlobalLicenses(true);

    MessageCollector msgCollector1 = MessageCollectorFactory.createMessageCollector();
    // Scope names here are whitespace only, and the last argument is true, the same flag the
    // overwrite case in testScopedLicense uses.
    _dbLicenseMgr.createDbLicense(getTestUser(), msgCollector1,
            LicensingTestUtils.signLicense(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                            "<license> " +
                            " <licensee>Containers, Inc.</licensee> " +

                            " <product>N4 Marine</product> " +
                            " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                            " <feature name=\"SOME_FEATURES\" expires=\"NEVER\" /> " +
                            " <buildNumber>1.8.1</buildNumber> " +
                            " <scopeName1>    </scopeName1> " +
                            " <scopeName2>    </scopeName2>" +
                            "</license>"), true);
    // This XML lists an ALL_FEATURES feature and is handed to the dev-license failure helper.
    assertResponseFailedForDevLicense(
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                    "<license> " +
                    " <licensee>Containers, Inc.</licensee> " +
                    " <email>info@licensee.example</email> " +
                    " <phone>555-555-0100</phone> " +
                    " <product>N4 Marine</product> " +
                    " <feature name=\"SOME_FEATURE\" expires=\"NEVER\" /> " +
                    " <feature name=\"ALL_FEATURES\" expires=\"NEVER\" /> " +
                    " <buildNumber>1.8.1</buildNumber>" +
                    "</license>");
  }

  /**
   * Starts from a database holding only the dev license and checks that it cannot be exported and
   * that replacing it needs the overwrite flag. It then checks that bad contents and unknown
   * scopes are rejected.
   */
  public void testScopedLicense() {
    LicensingTestUtils.deleteAllDbLicenses();
    DevLicenseUtil.createDevLicense();
    refreshLicenseManager();

    // Create and find go through the database license manager bean fetched by name, while the
    // export call below goes through the _dbLicenseMgr field.
    IDbLicenseManager dbLicenseMgr = (IDbLicenseManager)PortalApplicationContext.getBean("dbLicensesManager");

    MessageCollector msgCollector2 = MessageCollectorFactory.createMessageCollector();
    List<DbLicense> dbLics = dbLicenseMgr.findAllDbLicenses(getTestUser(), msgCollector2);
    // createDevLicense must have produced exactly one database license with a single feature,
    // which the next checks confirm is ALL_FEATURES.
    assertEquals(1, dbLics.size());
    DbLicense dbLic = dbLics.get(0);
    assertEquals(1, dbLic.getLicFeatures().size());
    assertFalse("should not be any errors", msgCollector2.hasError());

    assertEquals("ALL FEATURES should exist", ILicenseManager.ALL_FEATURES_ID.getFeatureId(), dbLic.getLicFeatures().iterator().next().getName());

    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    // Developer licenses cannot be exported: the call must report the matching failure and return
    // null instead of XML.
    String licXml = _dbLicenseMgr.geExportableLicenseXml(getTestUser(), msgCollector, dbLic.getLicGkey());
    assertResponseFailed(msgCollector, FrameworkPropertyKeys.FAILURE__CANNOT_EXPORT_DEVELOPER_LICENSE);
    assertNull(licXml);

    // Global licenses stay allowed for the rest of this test.
    _securitySettings.setAllowGlobalLicenses(true);

    MessageCollector msgCollector1 = MessageCollectorFactory.createMessageCollector();
    // With the flag false and the dev license already stored, the create must stop with a prompt
    // to overwrite, and the collector counts that prompt as an error.
    dbLicenseMgr.createDbLicense(getTestUser(), msgCollector1,
            LicensingTestUtils.signLicense(
                   "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                           "<license> " +
                           " <licensee>Containers, Inc.</licensee> " +
                           " <email>info@licensee.example</email> " +
                           " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                           " <feature name=\"SOME_FEATURES\" expires=\"NEVER\" /> " +
                           " <buildNumber>1.8.1</buildNumber> " +
                           " <scopeName1>    </scopeName1> " +
                           " <scopeName2>NY    </scopeName2>" +
                           "</license>"), false);
    assertResponseFailed("DbLicense should contain prompt to overwrite existing license", msgCollector1,
            FrameworkPropertyKeys.PROMPT__OVERWRITE_EXISTING_LICENSE);
    assertTrue("Message collector should contain severe message",msgCollector1.hasError());

    // overwrite
    MessageCollector msgCollector3 = MessageCollectorFactory.createMessageCollector();
    // A comparable license sent with the flag true must succeed.
    dbLicenseMgr.createDbLicense(getTestUser(), msgCollector3,
            LicensingTestUtils.signLicense(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                            "<license> " +
                            " <licensee>Containers, Inc.</licensee> " +

                            " <product>N4 Marine</product> " +
                            " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                            " <feature name=\"SOME_FEATURES\" expires=\"NEVER\" /> " +
                            " <buildNumber>1.8.1</buildNumber> " +
                            " <scopeName1>    </scopeName1> " +
                            " <scopeName2>    </scopeName2>" +
                            "</license>"), true);
    assertTrueResponseSuccess(msgCollector3);

    // invalid xml contents
    MessageCollector msgCollector4 = MessageCollectorFactory.createMessageCollector();
    // This XML skips signLicense, carries its own key element and gives one feature a dated
    // expiry; it must be rejected as invalid contents.
    dbLicenseMgr.createDbLicense(getTestUser(), msgCollector4,
            "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                    "<license> " +
                    " <licensee>Containers, Inc.</licensee> " +
                    " <email>info@licensee.example</email> " +
                    " <phone>555-555-0100</phone> " +
                    " <product>N4 Marine</product> " +
                    " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                    " <feature name=\"ALL_FEATURES\" expires=\"12/22/2013\" /> " +
                    " <buildNumber>1.8.1</buildNumber> " +
                    " <key>MC0CFGOc+w65L9OFzc5ydRTp4P2JaSAiAhUAnHKJuw7NevYtlJwymxwS774U+AI=</key>" +
                    "</license>", false);
    assertResponseFailed("DbLicense should contain invalid xml contents", msgCollector4,
            FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_CONTENTS);

    // Scope does not exist in system
    MessageCollector msgCollector5 = MessageCollectorFactory.createMessageCollector();
    // Signed through the test utility but naming operator, complex and facility scopes that do not
    // exist, so it must fail with the invalid-scope message.
    dbLicenseMgr.createDbLicense(getTestUser(), msgCollector5,
            LicensingTestUtils.signLicense(
                    "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
                            "<license> " +
                            " <licensee>Containers, Inc.</licensee> " +
                            " <email>info@licensee.example</email> " +
                            " <phone>555-555-0100</phone> " +
                            " <product>N4 Marine</product> " +
                            " <feature name=\"CORE_FEAT\" expires=\"NEVER\" /> " +
                            " <feature name=\"SOME_FEATURE\" expires=\"NEVER\" /> " +
                            " <buildNumber>1.8.1</buildNumber> " +
                            " <scope1>Operator</scope1> " +
                            " <scopeName1>BogusOpr</scopeName1> " +
                            " <scope2>Complex</scope2> " +
                            " <scopeName2>BogusCpx</scopeName2> " +
                            " <scope3>Facility</scope3> " +
                            " <scopeName3>BogusFcy</scopeName3>" +
                            "</license>"), false);
    assertResponseFailed("DbLicense should contain invalid scope", msgCollector5,
            FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE);


  }
}
