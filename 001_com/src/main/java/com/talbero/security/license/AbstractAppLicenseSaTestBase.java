/*
 * Base for license tests that run against the seeded dev license. setUp pulls the DB license
 * manager and security settings from the portal context. doTestGlobalSetting checks both the
 * security setting and the app module scoping against one expected flag. When global licenses are
 * allowed, it clears the DB and expects a signed global upload to succeed; otherwise it expects
 * every bad global license to be rejected.
 */
package com.talbero.security.license;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.util.FuzzyBoolean;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;

/**
 * This is ANT SEEDED.
 *
 */
public abstract class AbstractAppLicenseSaTestBase extends BaseLicenseTestCase {

  public AbstractAppLicenseSaTestBase(String inS) {
    super(inS);
  }

  public void setUp() throws Exception {
    super.setUp();
    // Re-reads both beans after super.setUp(), replacing the values the inherited fields got when
    // the test object was built.
    _dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
    _securitySettings = (SecurityModuleSettings) PortalApplicationContext.getBean("securityModuleSettings");
    //Simple check that bean is available
    SecurityBeanUtils.getLicenseManager();
  }


  /**
   * Validates that the seeded dev license is the effective license.
   */
  public void testAntSeededDevLicense() {
    LicensingTestUtils.assertEffectiveLicenseIsDevLicense(getTestUser());
  }

  public void doTestGlobalSetting(boolean inExpectedSetting) {
    assertEquals(inExpectedSetting, _securitySettings.shouldAllowGlobalLicenses());
    ApplicationModuleSettings moduleSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
    if (inExpectedSetting) {
      assertEquals(FuzzyBoolean.TRUE, moduleSettings.isGloballyScoped());
      // All DB licenses are deleted first, so the upload runs with no license already stored.
      LicensingTestUtils.deleteAllDbLicenses();
      // A non-null key means the license was saved and exported back unchanged; the helper asserts
      // both.
      Serializable licenseKey = doTestUploadGlobalLicenseAllowed(
"<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
"<license>" +
"  <licensee>Containers, Inc.</licensee>" +
"  <email>info@containers.com</email>" +
"  <phone>212-221-1212</phone>" +
"  <product>N4 Marine</product>" +
"  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
"  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
"  <buildNumber>1.8.1</buildNumber>" +
"</license>");
      assertNotNull(licenseKey);
    } else {
      assertEquals(FuzzyBoolean.FALSE, moduleSettings.isGloballyScoped()); //system should not be op containment model
      doTestFailGlobalLicenses();
    }
  }

}
