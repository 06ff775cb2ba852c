/*
 * Shared test base for DB license handling. Each test ends by reverting the system to the dev
 * license. The helpers sign license XML, create DbLicense rows through the DB license manager and
 * check the message collector for success or for specific failure keys. The static XML constants
 * are inputs for subclasses, including some that carry a pre-filled key element.
 */
package com.talbero.security.license;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.SecurityModuleSettings;
import com.talbero.security.api.IDbLicenseManager;
import com.talbero.security.business.license.DbLicense;
import com.talbero.security.license.feature.FeatureIdFactory;
import com.talbero.security.license.feature.IFeatureId;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * This is ANT Seeded.
 *  NOTE:  testAntSeededDevLicense() exists within AbstractAppLicenseSaTestBase
 *
 */
public class BaseLicenseTestCase extends ManualHibernateTestCase {

  public BaseLicenseTestCase(String inS) {
    super(inS);
  }

  /**
   * Filled from the portal context when the test object is constructed. They are package-private
   * so AbstractAppLicenseSaTestBase.setUp can reassign them.
   */
  IDbLicenseManager _dbLicenseMgr = (IDbLicenseManager) PortalApplicationContext.getBean("dbLicensesManager");
  SecurityModuleSettings _securitySettings  = (SecurityModuleSettings) PortalApplicationContext.getBean("securityModuleSettings");

  protected void tearDown() throws Exception
  {
    super.tearDown();
    // Runs after the framework teardown so every test, even a failing one, leaves the dev license
    // in effect for the next test.
    LicensingTestUtils.revertSystemToDevLicense();
  }

  /**
   * Signs with a fresh LicenseUtil and returns the signed document text. The other helpers here
   * sign through LicensingTestUtils.signLicense instead.
   */
  protected String signLicense(String inLicenseWithoutKey) {
    LicenseUtil licenseUtil = new LicenseUtil();
    String signedDoc = licenseUtil.signDocument(inLicenseWithoutKey);
    return signedDoc;
  }

  /**
   * Forces the shared license manager bean to reload, for tests that change stored licenses.
   */
  public void refreshLicenseManager() {
    ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
    licenseManager.refresh();
  }

  /**
   * Opens its own Hibernate session and transaction, looks up the license at global scope level
   * with a null scope key, and closes Hibernate before returning whether one was found.
   */
  public boolean globalLicenseExists() {
    startHibernate();
    startTransaction();
    DbLicense globalLicense = DbLicense.findDbLicense(ScopeCoordinates.GLOBAL_LEVEL, null);
    boolean found = (globalLicense!= null);
    endHibernate();
    return found;
  }

  /**
   * Round trip for an allowed global upload. It signs the input, creates the DbLicense, reads the
   * exportable XML back by the new key and requires it to equal the signed text exactly. It
   * returns the key for further checks.
   */
  protected Serializable doTestUploadGlobalLicenseAllowed(String inValidUnsignedNonScopedLicenseXml)
  {
    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    String signedLicenseXml = LicensingTestUtils.signLicense(inValidUnsignedNonScopedLicenseXml);
    // Passes false as the last argument, while both failure helpers pass true.
    DbLicense license = _dbLicenseMgr.createDbLicense(getTestUser(), msgCollector, signedLicenseXml, false);

    // Each step must leave the collector successful; the same collector is reused for the export
    // call.
    assertTrueResponseSuccess(msgCollector);
    Serializable licenseKey = license.getLicGkey();
    String licXml = _dbLicenseMgr.geExportableLicenseXml(getTestUser(), msgCollector, licenseKey);
    assertTrueResponseSuccess(msgCollector);
    assertEquals(signedLicenseXml, licXml);
    return licenseKey;
  }

  /**
   * Four global uploads that must each be rejected. The first has an embedded key element and is
   * sent without being re-signed. The other three are signed here. They cover blank scope names, a
   * half-filled scope name with no product, and a feature set without CORE_FEAT.
   */
  protected void doTestFailGlobalLicenses() {
    //Invalid Regex, unsigned
    assertResponseFailedForGlobalLicense(
"<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
"<license>" +
"  <licensee>Containers, Inc.</licensee>" +
"  <email>info@containers.com</email>" +
"  <phone>212-221-1212</phone>" +
"  <product>N4 Marine</product>" +
"  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
"  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
"  <buildNumber>1.8.1</buildNumber>" +
"  <key>MC0CFGOc+w65L9OFzc5ydRTp4P2JaSAiAhUAnHKJuw7NevYtlJwymxwS774U+AI=</key>" +
"</license>");
    //invalid scope attr
    assertResponseFailedForGlobalLicense(
        LicensingTestUtils.signLicense("<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
"<license>" +
"  <licensee>Containers, Inc.</licensee>" +
"  <product>N4 Marine</product>" +
"  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
"  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
"  <buildNumber>1.8.1</buildNumber>" +
"  <scopeName1>    </scopeName1>" +
"  <scopeName2>    </scopeName2>" +
"</license>"
    ));
    //invalid scope setering
    assertResponseFailedForGlobalLicense(
        LicensingTestUtils.signLicense(
"<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
"<license>" +
"  <licensee>Containers, Inc.</licensee>" +
"  <email>info@containers.com</email>" +
"  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
"  <feature name=\"SOME_FEATURES\" expires=\"NEVER\" />" +
"  <buildNumber>1.8.1</buildNumber>" +
"  <scopeName1>    </scopeName1>" +
"  <scopeName2>NY    </scopeName2>" +
"</license>"
        ));
    //invalid license - no core feature
    assertResponseFailedForGlobalLicense(
       LicensingTestUtils.signLicense(
"<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
"<license>" +
"  <licensee>Containers, Inc.</licensee>" +
"  <email>info@containers.com</email>" +
"  <phone>212-221-1212</phone>" +
"  <product>N4 Marine</product>" +
"  <feature name=\"SOME_FEATURE\" expires=\"NEVER\" />" +
"  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
"  <buildNumber>1.8.1</buildNumber>" +
"</license>"));
  }

  /**
   * Both failure keys must be present: the global-not-allowed failure, checked by
   * assertResponseFailed, and the invalid-scope message, checked on the collector directly.
   */
  protected void assertResponseFailedForGlobalLicense(String inSignedXml) {
    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    _dbLicenseMgr.createDbLicense(getTestUser(), msgCollector, inSignedXml, true);
    assertResponseFailed(msgCollector, FrameworkPropertyKeys.FAILURE__GLOBAL_LICENSE_NOT_ALLOWED);
    assertTrue("should not be able to create globally scoped license using DbLicenseManagerPea",
        msgCollector.containsMessage(FrameworkPropertyKeys.FAILURE__INVALID_LICENSE_SCOPE));
  }

  /**
   * Signs the unsigned input itself and expects the dev-license-not-allowed failure.
   */
  protected void assertResponseFailedForDevLicense(String inUnsignedXml) {
    MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
    _dbLicenseMgr.createDbLicense(getTestUser(), msgCollector, LicensingTestUtils.signLicense(inUnsignedXml), true);
    assertResponseFailed(msgCollector, FrameworkPropertyKeys.FAILURE__DEV_LICENSE_NOT_ALLOWED);
  }

  /**
   * Feature id for the CORE_FEAT entries used in the XML constants.
   */
  public static final IFeatureId CORE_FEAT_ID = FeatureIdFactory.valueOf("CORE_FEAT");
  /**
   * License document with an embedded key element; callers use it as is, without signing.
   */
  public static final String VALID_NON_SCOPED_DEV_LICENSE_XML =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
      "<license>" +
      "  <licensee>Containers, Inc.</licensee>" +
      "  <email>info@containers.com</email>" +
      "  <phone>212-221-1212</phone>" +
      "  <product>N4 Marine</product>" +
      "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
      "  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
      "  <buildNumber>1.8.1</buildNumber>" +
      "  <key>MC0CFGOc+w65L9OFzc5ydRTp4P2JaSAiAhUAnHKJuw7NevYtlJwymxwS774U+AI=</key>" +
      "</license>";
  /**
   * Same as the valid constant, including its key, except that ALL_FEATURES has a dated expiry
   * instead of NEVER.
   */
  public static final String INVALID_LICENSE_XML =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
      "<license>" +
      "  <licensee>Containers, Inc.</licensee>" +
      "  <email>info@containers.com</email>" +
      "  <phone>212-221-1212</phone>" +
      "  <product>N4 Marine</product>" +
      "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
      "  <feature name=\"ALL_FEATURES\" expires=\"12/22/2013\" />" +   //BAD!!
      "  <buildNumber>1.8.1</buildNumber>" +
      "  <key>MC0CFGOc+w65L9OFzc5ydRTp4P2JaSAiAhUAnHKJuw7NevYtlJwymxwS774U+AI=</key>" +
      "</license>";


  ////////////////////////////////////////////////////////////
  //////////////////// FOR UPGRADE TESTS //////////////////////
  ////////////////////////////////////////////////////////////
  protected static final String OLD_NON_SCOPED_LICENSE_WITH_ALL =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
      "<license>" +
      "  <licensee>UnitTesters, Inc.</licensee>" +
      "  <email>info@containers.com</email>" +
      "  <phone>800-221-1212</phone>" +
      "  <product>N4 Marine</product>" +
      "  <feature name=\"DISABLED\" expires=\"6/30/2007\" />" +
      "  <feature name=\"TEST2_FEAT\" expires=\"6/30/2007\" />" +
      "  <feature name=\"EXPIRED_FEAT\" expires=\"6/30/2007\" />" +
      "  <feature name=\"TEST1_FEAT\" expires=\"6/30/2025\" />" +
      "  <feature name=\"UNEXPIRED_FEAT\" expires=\"6/30/2025\" />" +
      "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
      "  <feature name=\"MOBILE\" expires=\"NEVER\" />" +
      "  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
      "  <buildNumber>1.8.1</buildNumber>" +
      "</license>";

  /**
   * Names an operator, complex and facility scope with names that are meant not to resolve, and
   * carries its own key element.
   */
  protected static final String INVALID_SCOPE_XML =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
      "<license>" +
      "  <licensee>Containers, Inc.</licensee>" +
      "  <email>info@containers.com</email>" +
      "  <phone>212-221-1212</phone>" +
      "  <product>N4 Marine</product>" +
      "  <feature name=\"CORE_FEAT\" expires=\"NEVER\" />" +
      "  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
      "  <buildNumber>1.8.1</buildNumber>" +
      "  <scope1>Operator</scope1>" +
      "  <scopeName1>BogusOpr</scopeName1>" +
      "  <scope2>Complex</scope2>" +
      "  <scopeName2>BogusCpx</scopeName2>" +
      "  <scope3>Facility</scope3>" +
      "  <scopeName3>BogusFcy</scopeName3>" +
      "  <key>MC0CFBM77FR8jt1yecZ7QfG3tqxItccIAhUAjCtgtTVMFQbTgELSkc6IxnbjPZg=</key>" +
      "</license>";

  private static final Logger LOGGER = Logger.getLogger(BaseLicenseTestCase.class);

}
