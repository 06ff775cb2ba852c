/*
 * Inserts the global development license. In a system-user transaction it first looks for an
 * existing global-level license and leaves it untouched if found. Otherwise it signs the built-in
 * unsigned XML and saves it at global scope with a null scope key. Errors collected by the
 * persistence template are turned into a BizFailure.
 */
package com.talbero.security.license;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.license.DbLicense;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Creates the globally scoped development license.
 */
public class DevLicenseUtil {

  /**
   * Grants only ALL_FEATURES with no expiry. It has no key element; it is signed at insert time.
   */
  public static final String UNSIGNED_DEVELOPER_LICENSE_XML =
      "<?xml version=\"1.0\" encoding=\"UTF-8\"?> " +
      "<license>" +
      "  <licensee>Internal Development ONLY</licensee>" +
      "  <email>licensing@devteam.example</email>" +
      "  <phone>1-555-010-0000</phone>" +
      "  <product>N4 Marine</product>" +
      "  <feature name=\"ALL_FEATURES\" expires=\"NEVER\" />" +
      "  <buildNumber>1.8.1</buildNumber>" +
      "</license>";

  public static void createDevLicense() {
    LOGGER.setLevel(Level.INFO);
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    MessageCollector mc = pt.invoke(new CarinaPersistenceCallback(){
    protected void doInTransaction() {
      DbLicense dbLic = DbLicense.findDbLicense(ScopeCoordinates.GLOBAL_LEVEL, null);
      // An existing global license is never replaced here; it must be deleted first, for example
      // with DevLicenseCreator remove_me.
      if (dbLic != null) {
        LOGGER.warn("Globally scoped license already exists. You must first delete this manually if you want to replace it with a dev license");
        return;
      }
      dbLic = new DbLicense();
      dbLic.setLicXml(new LicenseUtil().signDocument(UNSIGNED_DEVELOPER_LICENSE_XML));
      dbLic.setLicScope(ScopeCoordinates.GLOBAL_LEVEL);
      // The null scope key matches the lookup above, so later create calls find this row.
      dbLic.setLicScopeGkey(null);
      getHibernateApi().save(dbLic);
    }});
    // The template's message collector carries any failure from the transaction. Its text is
    // included in the thrown failure.
    if (mc.hasError()) {
      throw BizFailure.create("Failed creating global license" + mc);
    } else {
      LOGGER.info("...created globally scoped license.");
    }
  }

  private DevLicenseUtil() {}
  
  private static final Logger LOGGER = Logger.getLogger(DevLicenseUtil.class);
}
