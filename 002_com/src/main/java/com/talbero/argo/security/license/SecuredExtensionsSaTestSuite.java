/*
 * Checks that every system-seeded, non-deprecated extension has privileges registered with the UI
 * secured extension manager. getAllSystemSeededExtensions reads the extension names from the
 * database in their own session. The test then looks each name up, skipping any on the ignore
 * list, and fails with the full list of names that returned no privileges.
 */
package com.talbero.argo.security.license;

import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.security.SecurableCodeExtension;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.security.authorization.securable.ISecuredObjectManager;
import com.talbero.security.business.privilege.PrivilegeManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.security.ConfigAttributeDefinition;

public class SecuredExtensionsSaTestSuite extends BaseArgoTestCase {

  private static final Logger LOGGER = Logger.getLogger(SecuredExtensionsSaTestSuite.class);

  public SecuredExtensionsSaTestSuite(final String inTestName) {
    super(inTestName);
  }
  @Override
  public void setUp() throws Exception {
    super.setUp();
    PrivilegeManager privilegeManager = (PrivilegeManager) Roastery.getBean("privilegeManager");
  }

  /*
  Test case to verify all secure the system seeded extensions, If there are extecions that are not securable add them in the ignore list getIgnoredExtensionNames
   */
  public void testSystemSeededExtensionsAreSecured() {
      // With no seeded extensions the test returns early and passes without any lookups.
      List<String> sysSeededextensionNames = getAllSystemSeededExtensions();
      if(sysSeededextensionNames.isEmpty()) {
        LOGGER.debug("No system seeded extensions found");
        return;
      }
    List<String> ignoredList = getIgnoredExtensionNames();
    List<String> unSecuredExtensions = new ArrayList<String>();
    ISecuredObjectManager secureObjectManager = (ISecuredObjectManager) PortalApplicationContext.getBean("uiSecuredExtensionManager");
    // Privilege lookups run inside their own session, closed before the assertion so a failing
    // assertion does not leave it open.
    startHibernate();
    for (String extName : sysSeededextensionNames) {
      if (!ignoredList.contains(extName)) {
        ConfigAttributeDefinition privDef = secureObjectManager.getPrivileges(SecurableCodeExtension.valueOf(extName));
        // A null privilege definition counts as unsecured; names are collected instead of failing
        // at the first one, so the message lists every offender.
        if (privDef == null) {
          unSecuredExtensions.add(extName);
        }
      }
    }
    endHibernate();
    assertTrue("Following system seeded extensions are not secured " + unSecuredExtensions,unSecuredExtensions.isEmpty());
  }

  /**
   * Queries names only, filtered to seeded and not deprecated, sorted ascending so the failure
   * message lists names in a stable order. The loop reads rows 0 to getTotalResultCount minus one.
   */
  private  List<String> getAllSystemSeededExtensions() {
    List<String> sysSeededextensionNames = new ArrayList<String>();
    startHibernate();
    DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                               .addDqField(ExtensionField.EXT_NAME)
                               .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_SYS_SEEDED, Boolean.TRUE))
                               .addDqPredicate(PredicateFactory.eq(ExtensionField.IS_EXTENSION_DEPRECATED, Boolean.FALSE))
                               .addDqOrdering(Ordering.asc(ExtensionField.EXT_NAME));
    QueryResult results = HibernateApi.getInstance().findValuesByDomainQuery(dq);
    for (int i = 0; i < results.getTotalResultCount(); i++) {
      sysSeededextensionNames.add((String) results.getValue(i, ExtensionField.EXT_NAME));
    }
    endHibernate();
    return sysSeededextensionNames;
  }

  // Add extension names to be ignored for verification
  private static List<String> getIgnoredExtensionNames() {
    List<String> ignoredExtensionNames = new ArrayList<String>();
    return ignoredExtensionNames;
  }
}
