/*
 * Test case checking that creating a shipper fails with UNAUTHORISED_USER for a user whose role
 * holds no privileges, and succeeds once the role holds ArgoPrivs.ORGANIZATIONS_ADD. A second test
 * checks that the licensed privileges at the test scope include three trucking-company keys. setUp
 * saves the thread's data source and switches it to USER_LCL, and tearDown puts the saved value
 * back, so the two bracket each test. Each attempt runs through a PersistenceTemplate bound to a
 * chosen UserContext, with the work inside a CarinaPersistenceCallback. The outcome is then read
 * from the returned MessageCollector.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddOrganizationPrivSaTestSuite extends BaseArgoTestCase {
  /**
   * Thread data source as found by setUp, kept so tearDown can restore it after the test.
   */
  DataSourceEnum _prevDataSource;

  public AddOrganizationPrivSaTestSuite(String inS) {
    super(inS);
  }

  protected void setUp() throws Exception {
    super.setUp();
    startHibernateAtYard1111();
    _prevDataSource = ContextHelper.getThreadDataSource();
    // From here on, the test body runs with the thread data source set to USER_LCL.
    ContextHelper.setThreadDataSource(DataSourceEnum.USER_LCL);
    endHibernate();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
    startHibernateAtYard1111();
    ContextHelper.setThreadDataSource(_prevDataSource);
    endHibernate();
  }

  public void testShipperSecurity() {
    // The shipper id and name are final because the anonymous callbacks below read them. The same
    // pair is reused for both attempts, which works only because the first attempt is expected to
    // create nothing.
    final String shipperId = ArgoTestUtil.getUniqueId("SHP", 5);
    final String shipperName = ArgoTestUtil.getUniqueId("SHPN", 5);
    String userId = ArgoTestUtil.getUniqueId("IVU");
    String roleId = ArgoTestUtil.getUniqueId("IVR");
    createUserAtYrd1111(userId);
    // An empty privilege array gives a role with no privileges, so this user is authenticated but
    // not allowed to add organizations.
    Serializable roleGkey = createRoleAndPrivilegs(roleId, new IPrivilege[]{});
    assignUserToRole(userId, roleGkey);

    // Uses the same scope coordinate as the default test context, so only the role differs between
    // the two attempts.
    UserContext invalidUser = getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());

    MessageCollector mc = new PersistenceTemplate(invalidUser).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Shipper.createShipper(shipperId, shipperName);
      }
    });
    assertResponseFailed(mc, ArgoPropertyKeys.UNAUTHORISED_USER);

    userId = ArgoTestUtil.getUniqueId("VVU");
    roleId = ArgoTestUtil.getUniqueId("IVR");
    createUserAtYrd1111(userId);
    // The second user differs from the first only in holding ORGANIZATIONS_ADD.
    roleGkey = createRoleAndPrivilegs(roleId, new IPrivilege[]{ArgoPrivs.ORGANIZATIONS_ADD});
    assignUserToRole(userId, roleGkey);

    UserContext validUser = getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());

    mc = new PersistenceTemplate(validUser).invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        Shipper.createShipper(shipperId, shipperName);
      }
    });
    assertTrueResponseSuccess(mc);
    // The shipper is read back in a separate session opened for validUser, after the template's
    // transaction has finished.
    startHibernateWithUser(validUser);
    assertNotNull(Shipper.findShipper(shipperId));
    endHibernate();

  }


  public void testVerifyTruckingCompanyRelatedPrivileges() {
    new PersistenceTemplate(getTestUserContextAtYrd1111()).throwIfError().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
        // Privilege ids are compared through their string keys, so the check depends on those
        // exact key spellings.
        Collection<IPrivilege> privileges = licenseManager.getLicensedPrivileges(getTestUserContextAtYrd1111().getScopeCoordinate());
        List<String> privilegeIds = new ArrayList<String>();
        for (IPrivilege privilege : privileges) {
          privilegeIds.add(privilege.getPrivilegeId().getKey());
        }
        assertTrue(privilegeIds.contains("TRUCKING_COMPANY_ADD"));
        assertTrue(privilegeIds.contains("TRUCKING_COMPANY_EDIT"));
        assertTrue(privilegeIds.contains("TRUCKING_COMPANY_DELETE"));
      }
    });
  }

  /**
   * Builds a FieldChanges carrying a business unit id, name and role.
   */
  private static FieldChanges getBzuCrudChanges(String inBzuId, String inBzuName, BizRoleEnum inBzuRole) {
    FieldChanges fields = new FieldChanges();
    fields.setFieldChange(ArgoRefField.BZU_ID, inBzuId);
    fields.setFieldChange(ArgoRefField.BZU_NAME, inBzuName);
    fields.setFieldChange(ArgoRefField.BZU_ROLE, inBzuRole);
    return fields;
  }

}
