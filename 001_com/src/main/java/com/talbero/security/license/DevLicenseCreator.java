/*
 * Command-line entry that creates or removes the development license stored at global scope.
 * Creation goes through DevLicenseUtil. Removal deletes global-level rows inside a system-user
 * persistence transaction. The process always ends with System.exit: status 0 after the requested
 * action, 1 on any Throwable.
 */
package com.talbero.security.license;

import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.business.license.DbLicense;

import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DevLicenseCreator {
  /**
   *  Command line utility that creates or removes the development license in the DB.
   */

  private DevLicenseCreator() {
  }

  /**
   * Deletes every license found at global level with a null scope key, whatever its content, and
   * logs once per deleted row. A null or empty result only logs that nothing was found.
   */
  public static void removeDevLicense() {
    LOGGER.setLevel(Level.INFO);
    PersistenceTemplate pt = new PersistenceTemplate(UserContextUtils.getSystemUserContext());
    pt.invoke(new CarinaPersistenceCallback(){
      protected void doInTransaction() {
        List<DbLicense> dbLics = DbLicense.findDbLicenses(ScopeCoordinates.GLOBAL_LEVEL, null);
        if (dbLics != null && !dbLics.isEmpty()) {
          for (DbLicense dbLic : dbLics) {
            getHibernateApi().delete(dbLic);
            LOGGER.info("...removing globally scoped license");
          }
        } else {
          LOGGER.info("No developer license found...");
        }
      }
    });
  }

  public static void main(String[] inArgs) {
    try {
        // Both commands are checked independently against the first argument. An unknown argument
        // or no argument does nothing and still exits with 0.
        if(inArgs.length > 0) {
          if ("create_me".equals(inArgs[0])) {
            LOGGER.info("inserting development license...");
            DevLicenseUtil.createDevLicense();
          }
          if ("remove_me".equals(inArgs[0])) {
            LOGGER.info("removing development license...");
            removeDevLicense();
          }
        }
        LOGGER.info("about to exit development license manager...");
        System.exit(0);
    } catch (Throwable thrw) {
        LOGGER.error("Development license manager failed. Exception: " + thrw.getMessage());
        System.exit(1);
    }
  }


  private static final Logger LOGGER = Logger.getLogger(DevLicenseCreator.class);
}
