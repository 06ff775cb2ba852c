/*
 * JUnit 3 tests check that an ArgoUserContext, got by authenticating a newly created user, reports
 * values stored on that ArgoUser: the my-list choice and key, business roles, e-mail, language and
 * horizon days. They also check that carrier visit, gate and console gkeys set on the context
 * reach the thread context once Hibernate is started with it. Every test first creates a user
 * under a unique id and a role holding every privilege, and links the two. Then it alternates
 * startHibernate and endHibernate calls, changing data in one session and asserting in a later
 * one, or within the same one. The private helpers each run their persistence work in a
 * CarinaPersistenceCallback transaction for yard 1111.
 */
package com.talbero.argo.portal.context;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.model.CarrierVisit;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;

/**
 * Tests ArgoUserContext.
 */
public class ArgoUserContextSaTestSuite extends BaseArgoTestCase {

  /**
   * Holds the yard 1111 test context, cast in setUp; the tests themselves build and use their own
   * authenticated contexts.
   */
  private ArgoUserContext _userContext;

  public ArgoUserContextSaTestSuite(String s) {
    super(s);
  }

  /**
   * Lets a JUnit 3 runner collect every public test method of this class by reflection.
   */
  public static Test suite() {
    return new TestSuite(ArgoUserContextSaTestSuite.class);
  }

  @Override
  protected void setUp() throws Exception {
    super.setUp();
    UserContext userContext = super.getTestUserContextAtYrd1111();
    // The field is typed as ArgoUserContext, so setUp fails at once if the base class hands back a
    // plain UserContext.
    if (userContext instanceof ArgoUserContext) {
      _userContext = (ArgoUserContext) userContext;
    } else {
      fail("user context was created as UserContext, but should be ArgoUserContext");
    }
    LogUtils.setLogLevel(this.getClass(), Level.DEBUG);
    LogUtils.setLogLevel("org.hibernate", Level.INFO);
    // Opens and then closes one Hibernate session under the test context before each test runs.
    startHibernateWithUser(_userContext);
    endHibernate();
  }

  @Override
  protected void tearDown() throws Exception {
    super.tearDown();
  }

  /**
   * Changes the my-list choice on the loaded user inside the open session and expects the context
   * to follow each change: USER, then BIZGROUP once a biz group is assigned, then COMPANY once the
   * company biz unit is set.
   */
  public void testArgoUserContextArgouserMyListChoice() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String BIZ_GRP_ID = ArgoTestUtil.getUniqueId("BGR", 4);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    Serializable userGkey = createUser(USER_ID);
    Serializable roleGkey = createRoleWithAllPrivileges(ROLE_ID);

    assignUserToRole(userGkey, roleGkey);

    // Passes the user id as both credentials and reuses the scope of the yard 1111 test context.
    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    startHibernateWithUser(userContext);
    // The user is loaded and changed in the session opened with the new context, and every assert
    // runs before endHibernate.
    ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.USER);
    assertEquals(KeySetOwnerEnum.USER, userContext.getUserMyListChoice());
    // The biz group gets the test line operator unit, so it holds at least one business unit when
    // it is assigned to the user.
    BizGroup bizGroup = BizGroup.findOrCreate(BIZ_GRP_ID, BIZ_GRP_ID);
    ScopedBizUnit userLine = getTestLineOp1();
    assertNotNull(userLine);
    bizGroup.addBizUnit(userLine);
    user = _hibernateApi.load(ArgoUser.class, userGkey);

    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.BIZGROUP);
    user.assignBizGroup(bizGroup);
    assertEquals(KeySetOwnerEnum.BIZGROUP, userContext.getUserMyListChoice());
    user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, userLine.getBzuGkey());
    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.COMPANY);
    assertEquals(KeySetOwnerEnum.COMPANY, userContext.getUserMyListChoice());
    endHibernate();
  }

  /**
   * Checks the key that goes with each choice: with USER it is the user gkey, with BIZGROUP the
   * assigned group's gkey, and with COMPANY the gkey of the company biz unit.
   */
  public void testArgoUserContextUserMyListKey() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final String BIZ_GRP_ID = ArgoTestUtil.getUniqueId("BGR", 4);
    Serializable userGkey = createUser(USER_ID);
    Serializable roleGkey = createRoleWithAllPrivileges(ROLE_ID);

    assignUserToRole(userGkey, roleGkey);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    startHibernateWithUser(userContext);
    ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.USER);
    assertEquals(userGkey, userContext.getUserMyListKey());
    BizGroup bizGroup = BizGroup.findOrCreate(BIZ_GRP_ID, BIZ_GRP_ID);
    ScopedBizUnit userLine = getTestLineOp1();
    assertNotNull(userLine);
    bizGroup.addBizUnit(userLine);
    user = _hibernateApi.load(ArgoUser.class, userGkey);

    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.BIZGROUP);
    user.assignBizGroup(bizGroup);
    // equals is used because the context returns a key that is compared against a Long gkey.
    assertTrue(bizGroup.getBizgrpGkey().equals(userContext.getUserMyListKey()));
    user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, userLine.getBzuGkey());
    user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.COMPANY);
    assertTrue(userLine.getBzuGkey().equals(userContext.getUserMyListKey()));
    endHibernate();
  }

    /**
     * Sets the company biz unit to the test line operator and commits it before authenticating. It
     * then expects exactly two business roles, LINEOP and VESSELOP, in the context's
     * BizGkeysByRole.
     */
    public void testArgoUserContextUserBizGkeysByRole() {
        final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
        final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
        Serializable userGkey = createUser(USER_ID);
        Serializable roleGkey = createRoleWithAllPrivileges(ROLE_ID);

        assignUserToRole(userGkey, roleGkey);

        startHibernateAtYard1111();
        ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
        final ScopedBizUnit userLine = getTestLineOp1();
        assertNotNull(userLine);
        user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, userLine.getBzuGkey());
        endHibernate();

        ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
        assertNotNull(userContext);
        startHibernateWithUser(userContext);
        BizGkeysByRole bizKeysByRole = userContext.getUserBizGkeysByRole();
        Set<BizRoleEnum> bizRoles = bizKeysByRole.getAllBizRoles();
        // The null check runs first, so a null set fails the assertion instead of throwing.
        assertTrue(bizRoles != null && bizRoles.size() == 2);
        for (BizRoleEnum role : bizRoles) {
            assertTrue(BizRoleEnum.LINEOP.equals(role) || BizRoleEnum.VESSELOP.equals(role));
        }
        endHibernate();
    }
  /**
   * The e-mail is committed in a yard session before the user authenticates, so the new context is
   * built after the value exists.
   */
  public void testArgoUserContextUserEmailAddress() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final String USER_EMAIL_ADD = "test.user@mail.example";
    Serializable userGkey = createUser(USER_ID);
    Serializable roleGkey = createRoleWithAllPrivileges(ROLE_ID);

    assignUserToRole(userGkey, roleGkey);

    startHibernateAtYard1111();
    ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
    user.setFieldValue(SecurityField.BUSER_E_MAIL, USER_EMAIL_ADD);
    endHibernate();

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    startHibernateWithUser(userContext);
    assertEquals(USER_EMAIL_ADD, userContext.getUserEmailAddress());
    endHibernate();
  }

  /**
   * Here the context is created before the language is committed, so the assertion expects
   * getUserLanguage to return data saved after the context was built.
   */
  public void testArgoUserContextUserLanguage() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final String LANGUAGE = "EN";
    Serializable userGkey = createUserWithAllPrivileges(USER_ID, ROLE_ID);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    startHibernateAtYard1111();
    ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
    user.setFieldValue(SecurityField.BUSER_LOCALE_LANGUAGE, LANGUAGE);
    endHibernate();
    startHibernateWithUser(userContext);
    assertEquals(LANGUAGE, userContext.getUserLanguage());
    endHibernate();
  }

  /**
   * The context's horizon value is set to -1 before 100 is stored on the user. The test expects
   * getUserHorizonDays to return the stored 100 in the later session.
   */
  public void testArgoUserContexHorizonDays() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final int HORIZON_DAYS = 100;
    Serializable userGkey = createUserWithAllPrivileges(USER_ID, ROLE_ID);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    userContext.setHorizonDays(-1);
    startHibernateAtYard1111();
    ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
    user.setFieldValue(UserArgoField.ARGOUSER_HORIZON_DAYS, HORIZON_DAYS);
    endHibernate();

    startHibernateWithUser(userContext);
    assertEquals(HORIZON_DAYS, userContext.getUserHorizonDays());
    endHibernate();
  }

  /**
   * A fresh context has no carrier visit. After setCurrentCarrierVisitGkey, starting Hibernate
   * with that context must make ContextHelper report the same gkey for the thread.
   */
  public void testArgoUserContexCarrierVisit() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final String CV_ID = ArgoTestUtil.getUniqueId("CVC", 5);
    createUserWithAllPrivileges(USER_ID, ROLE_ID);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    assertNull(userContext.getCurrentCarrierVisitGkey());
    startHibernateAtYard1111();
    // Finds or creates a vessel visit at facility 111 under a unique id, and reads its gkey before
    // the session ends.
    CarrierVisit cv = CarrierVisit.findOrCreateVesselVisit(getFcy111(), CV_ID);
    Long cvGkey = cv.getCvGkey();
    endHibernate();
    userContext.setCurrentCarrierVisitGkey(cvGkey);
    startHibernateWithUser(userContext);
    Serializable threadCvGkey = ContextHelper.getThreadCarrierVisitKey();
    assertTrue(threadCvGkey != null && threadCvGkey.equals(cvGkey));
    endHibernate();
  }

  /**
   * Creates no gate entity: the test only checks that the value 1 set on the context reaches the
   * thread gate key.
   */
  public void testArgoUserContexGate() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final Long gateKey = 1L;
    createUserWithAllPrivileges(USER_ID, ROLE_ID);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    assertNull(userContext.getCurrentGateGkey());
    userContext.setCurrentGateGkey(gateKey);
    startHibernateWithUser(userContext);
    Serializable threadGateGkey = ContextHelper.getThreadGateKey();
    assertTrue(threadGateGkey != null && threadGateGkey.equals(userContext.getCurrentGateGkey()));
    endHibernate();
  }

  /**
   * Works like the gate test, but reads the console gkey back through the thread's user context,
   * cast to ArgoUserContext.
   */
  public void testArgoUserContexConsole() {
    final String USER_ID = ArgoTestUtil.getUniqueId("SKP", 7);
    final String ROLE_ID = ArgoTestUtil.getUniqueId("AUC", 7);
    final Long consoleKey = 1L;
    createUserWithAllPrivileges(USER_ID, ROLE_ID);

    ArgoUserContext userContext = (ArgoUserContext) getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
    assertNotNull(userContext);
    assertNull(userContext.getConsoleGkey());
    userContext.setConsoleGkey(consoleKey);
    startHibernateWithUser(userContext);
    Serializable threadConsoleKey = ((ArgoUserContext) ContextHelper.getThreadUserContext()).getConsoleGkey();
    assertTrue(threadConsoleKey != null && threadConsoleKey.equals(userContext.getConsoleGkey()));
    endHibernate();
  }

  /**
   * Creates the user and the all-privilege role, links them, and returns the user gkey.
   */
  private Serializable createUserWithAllPrivileges(final String inUserId, final String inRoleId) {
    Serializable userGkey = createUser(inUserId);
    Serializable roleGkey = createRoleWithAllPrivileges(inRoleId);
    assignUserToRole(userGkey, roleGkey);
    return userGkey;
  }

  /**
   * A one-element array carries the gkey out of the anonymous callback, which can only capture
   * effectively final locals. The value is filled inside the transaction and read after invoke
   * returns.
   */
  private Serializable createUser(final String inUserId) {
    final Serializable[] userGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
        // Scopes the user to operator 1, complex 11, facility 111 and yard 1111, matching the
        // scope coordinate the tests authenticate with.
        user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
        userGkey[0] = user.getPrimaryKey();
        user.setBuserActive("Y");
      }
    });
    return userGkey[0];
  }

  /**
   * Collects the privilege names before the transaction starts, then creates or finds the role and
   * records its gkey through a one-element array, as createUser does.
   */
  private Serializable createRoleWithAllPrivileges(final String inRoleId) {
    final String[] privileges = getAllPrivileges();
    final Serializable[] roleGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
        role.setRoleSecName(inRoleId);
        role.setRoleDescription(inRoleId);
        role.setRoleCreator("admin");
        // Takes the operator from the thread context that the yard 1111 session sets up.
        role.setArgroleOperator(ContextHelper.getThreadOperator());
        FieldChanges changes = new FieldChanges();
        // Records a change from the role's current privileges to the full list, and
        // applyFieldChanges then applies it to the role.
        changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, role.getRolePrivileges(), privileges);
        role.applyFieldChanges(changes);
        roleGkey[0] = role.getRoleGkey();
      }
    });
    return roleGkey[0];
  }

  /**
   * Asks the security delegate for all privileges, fetching only the name field. A name given as a
   * PropertyKey is translated with the test user context's message translator. Names of any other
   * type are skipped, and the HashSet drops duplicates, so the order of the returned array is not
   * fixed.
   */
  private String[] getAllPrivileges() {
    Collection<ValueHolder> privileges = SecurityAdministratorDelegate.getAllPrivileges(getAdminUserContextAtYrd1111(), new String[]{SecurityBizMetafield.PRIV_NAME.getFieldId()});
    Set<String> privs = new HashSet<>();
    for (ValueHolder vo : privileges) {
      Object privName = vo.getFieldValue(SecurityBizMetafield.PRIV_NAME);
      if (privName instanceof String) {
        privs.add(((String) privName));
      } else if (privName instanceof PropertyKey) {
        String privilegeName = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111()).getMessageTranslator().getMessage((PropertyKey) privName);
        privs.add(privilegeName);
      }
    }
    return privs.toArray(new String[privs.size()]);
  }

  private void assignUserToRole(final Serializable inUserGkey, final Serializable inRoleGkey) {
    // Both sides of the role/user association are set, each in its own transaction
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
        ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
        Set<ArgoUser> userList = new HashSet<>();
        userList.add(user);
        // Replaces the role's user list with a set holding only this user.
        role.setRoleBuserList(userList);
      }
    });
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
        ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
        Set<SecRole> roles = new HashSet<>();
        roles.add(role);
        // Replaces the user's role list with a set holding only this role, so any earlier role
        // links on the user are dropped.
        user.setBuserRoleList(roles);
      }
    });
  }
}
