/*
 * Runs JUnit 3 integration tests of the security module against a live Hibernate setup: creating
 * roles and reading their privileges, updating privileges through the administrator delegate,
 * deleting a role that still has privileges and users, and password updates that must end up
 * stored as a BCrypt hash. Each test opens and closes its own Hibernate session through the
 * inherited start and end helpers. Most tests read values back through a fresh session or the CRUD
 * delegate, so the checked values come from the store rather than from objects the test built. The
 * tests share the fixed accounts testuser1 and testuser2.
 */
package com.talbero.security;

import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.test.ManualHibernateTestCase;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.api.SecurityUserROAccessApi;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.presentation.SecurityAdministratorDelegate;
import com.talbero.security.util.SecurityUtils;

import java.io.Serializable;
import java.util.Collection;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;
import org.springframework.util.StringUtils;

public class SecurityIntSaTestSuite extends ManualHibernateTestCase {

  public SecurityIntSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * TestSuite(Class) gathers each public no-argument method whose name starts with test, and runs
   * each on its own instance of this class.
   */
  public static Test suite() {
    return new TestSuite(SecurityIntSaTestSuite.class);
  }

  /**
   * Only defers to the inherited setup; each test opens its own Hibernate session itself.
   */
  protected void setUp() throws Exception {
    super.setUp();
  }

  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Logs every permission the given user holds after the result prefix and asserts nothing.
   */
  public void testUserROPermissions(SecurityUserROAccessApi inUser) {
    Collection allPerms = inUser.getAllPermissionsForUser();
    LOGGER.info(_testLinePrefix + "All permissions: ");
    LOGGER.info(_testLinePrefix + allPerms);

  }

  /**
   * Logs each element on its own line; a null array would throw when its length is read.
   */
  private void printStringArray(String[] inArray) {
    for (int i = 0; i < inArray.length; i++) {
      String s = inArray[i];
      LOGGER.info(s);
    }
  }

  public void testRolesQuery() {

    // The save runs under the test user context, and the key is read only after endHibernate; the
    // assert then checks that the save produced one.
    startHibernateWithUser(getTestUserContext());

    SecRole newRole = new SecRole();
    newRole.setRoleSecName("tst" + TimeUtils.getCurrentTimeMillis());

    _persister.saveOrUpdateEntity(newRole);
    endHibernate();

    Serializable primaryKey = newRole.getPrimaryKey();
    assertTrue(primaryKey != null);

    // A new session and transaction load the role by that key, so the privileges come from the
    // store rather than from the object built above.
    startHibernate();
    startTransaction();
    SecRole role = (SecRole) _persister.loadEntity("SecRole", primaryKey);
    String[] privArr = role.getRolePrivileges();
    // Reads the same privileges a second way, through a value object limited to that single field,
    // so they can be logged beside the getter result.
    ValueObject vo = role.getValueObject(new String[]{SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId()});
    LOGGER.info("rolePrivileges: " + privArr);
    printStringArray(privArr);
    printStringArray((String[]) vo.getFieldValue(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId()));

    endHibernate();

    // Runs after endHibernate, so the CRUD delegate does its query outside the test's own session;
    // it asks only for the privileges field of the SecRole with this key.
    BizResponse response = CrudDelegate.requestEntityQuery(getTestUserContext(), "SecRole", primaryKey, new String[]{SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId()});

    ValueObject crudvo = response.getValueObject("SecRole");
    assertNotNull(crudvo);
    String[] crudPrivs = (String[]) crudvo.getFieldValue(SecurityBizMetafield.ROLE_PRIVILEGES.getFieldId());
    printStringArray(crudPrivs);

    // Spring joins each array with commas, for example "OrgManager,GroupManager". The comparison
    // is order-sensitive, and a null array and an empty array both yield an empty string, so they
    // count as equal.
    String privStr = StringUtils.arrayToCommaDelimitedString(privArr);
    String crudPrivStr = StringUtils.arrayToCommaDelimitedString(crudPrivs);
    if (!privStr.equals(crudPrivStr)) {
      fail("Privilege does not match for Crud Delegate and from entity object.");
    }

  }

  public void testRolesUpdate() {
    // The array mixes BogusPrivilege with three manager privileges; the test logs what ends up
    // stored without asserting which of the four are kept.
    String[] newPrivs = new String[4];
    newPrivs[0] = "OneOfEverythingTestManager";
    newPrivs[1] = "OrgManager";
    newPrivs[2] = "GroupManager";
    newPrivs[3] = "BogusPrivilege";

    startHibernateWithUser(getTestUserContext());

    SecRole newRole = new SecRole();
    newRole.setRoleSecName("tst" + TimeUtils.getCurrentTimeMillis());

    _persister.saveOrUpdateEntity(newRole);
    endHibernate();

    // The role's gkey is passed to the delegate as a string id, and the call runs between
    // sessions, outside any session this test holds.
    Long testRole = newRole.getRoleGkey();
    SecurityAdministratorDelegate.setPrivilegesForRole(getTestUserContext(), testRole.toString(), newPrivs);

    startHibernateWithUser(getTestUserContext());

    SecRole role = (SecRole) _persister.loadEntity("SecRole", testRole);

    HibernateApi hibernateApi = (HibernateApi) Roastery.getBean("hibernateApi");
    // Flushing first writes any pending session changes; refresh then rereads the row, so the
    // privileges reflect what the delegate stored rather than a cached copy.
    hibernateApi.flush();
    hibernateApi.refresh(role);

    String[] crudPrivs = role.getRolePrivileges();

    endHibernate();

    String newPrivsStr = StringUtils.arrayToCommaDelimitedString(crudPrivs);
    LOGGER.info(newPrivsStr);

  }

  public void testRoleCascadeDelete() {
    // Create a new role
    String roleName = "Test" + TimeUtils.getCurrentTimeMillis();
    // Creates the role through the CRUD delegate with only its name set; the created key is needed
    // by the privilege and delete calls below.
    FieldChanges creationFields = new FieldChanges(new FieldChange[]{new FieldChange(SecurityField.ROLE_SEC_NAME, roleName)});
    BizResponse createResponse = CrudDelegate.requestCreate(getTestUserContext(), "SecRole", null, creationFields);
    assertTrueResponseSuccess(createResponse);
    Serializable createdRole = createResponse.getCreatedPrimaryKey();
    assertNotNull(createdRole);

    // Giving the role privileges before the delete means the delete must also handle the role's
    // privilege links.
    SecurityAdministratorDelegate.setPrivilegesForRole(getTestUserContext(), createdRole.toString(), new String[]{"OrgManager", "GroupManager"});

    // Add the role to some users
    ISecurityAdminBizFacade adminManager = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
    // One collector serves both user assignments, which name the role by its name rather than its
    // key, so the second check also sees any messages left by the first.
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    adminManager.addRoleToUser(getTestUserContext(), messageCollector, "testuser1", roleName);
    assertTrueResponseSuccess(messageCollector);
    adminManager.addRoleToUser(getTestUserContext(), messageCollector, "testuser2", roleName);
    assertTrueResponseSuccess(messageCollector);

    // Delete the role
    BizResponse deleteResponse = CrudDelegate.requestDelete(getTestUserContext(), "SecRole", createdRole);
    // Success is expected while the role still has two privileges and is held by testuser1 and
    // testuser2, which is the cascade the test name refers to.
    assertTrueResponseSuccess(deleteResponse);
  }

  public void testUpdateUserPasswordMD5() {
    ISecurityAdminBizFacade adminManager = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    FieldChanges changes = new FieldChanges(new FieldChange[]{new FieldChange(SecurityField.BUSER_PASSWORD, "Md5Pass1")});
    // The trailing true is the only difference from testUpdateUserPassword, and both tests expect
    // the same BCrypt result, so the flag must not change the stored form.
    adminManager.addOrUpdateUser(getTestUserContext(), messageCollector, "testuser2", changes, true);
    assertTrueResponseSuccess(messageCollector);
    // The stored value is read in a separate session after the facade call has finished.
    startHibernate();
    String stored = BaseUser.findBaseUser("testuser2").getBuserPassword();
    endHibernate();
    // Checks the hash format first, then that the plain text Md5Pass1 still verifies against the
    // stored hash.
    assertTrue("stored in the form that the login reads: " + stored, SecurityUtils.isBCryptHash(stored));
    assertTrue(SecurityUtils.verifyPassword("Md5Pass1", stored));
  }

  public void testUpdateUserPassword() {
    ISecurityAdminBizFacade adminManager = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
    MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
    FieldChanges changes = new FieldChanges(new FieldChange[]{new FieldChange(SecurityField.BUSER_PASSWORD, "PlainPass1")});
    // Overwrites the same account as the MD5 test; each test sets its own password before
    // checking, so their order does not matter.
    adminManager.addOrUpdateUser(getTestUserContext(), messageCollector, "testuser2", changes);
    assertTrueResponseSuccess(messageCollector);
    startHibernate();
    String stored = BaseUser.findBaseUser("testuser2").getBuserPassword();
    endHibernate();
    assertTrue("stored in the form that the login reads: " + stored, SecurityUtils.isBCryptHash(stored));
    assertTrue(SecurityUtils.verifyPassword("PlainPass1", stored));
  }

  /**
   * Runs the suite from the command line with the JUnit text runner.
   */
  public static void main(String[] inArgs) {
    TestRunner.run(suite());
  }


  private final String _testUserID = "testuser1";
  /**
   * Computed as each instance is built, and TestSuite builds one instance per test method, so
   * encryptPassword runs once for each test.
   */
  private final String _testUserPassword = SecurityUtils.encryptPassword("testuser1");

  /**
   * Marks result lines in the output of testUserROPermissions.
   */
  private String _testLinePrefix = " -----TEST RESULT: ";

  private static final Logger LOGGER = Logger.getLogger(SecurityIntSaTestSuite.class);
}
