/*
 * Security scenario tests that check which users a delegated administrator can see through the
 * user domain query the business facade builds from the caller's role. Each test creates
 * administrators at complex scope and gives them a role. The first administrator then creates a
 * yard-scope user. The query is built in one session as an administrator and run in a separate
 * session to collect user primary keys. Each private helper does its work in its own transaction
 * and passes the new primary key back through a one-element array, so a helper must finish before
 * its key is used in the next step.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.portal.IArgoBizFacade;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.business.user.SecRole;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

public class DelegatedAdminUserSaTestSuite extends BaseArgoTestCase {

  public DelegatedAdminUserSaTestSuite(String inS) {
    super(inS);
  }

  /**
   * Checks that business groups keep administrators apart. Both administrators hold the same
   * delegated role but belong to different business groups, and the created user is put in the
   * first group. Only the first administrator's query is expected to return that user.
   */
  public void testDeleagtedUserAccessToOtherGroupUserData() {
    String DA_ONE = ArgoTestUtil.getUniqueId("DAO", 7);
    String DA_TWO = ArgoTestUtil.getUniqueId("DAT", 7);
    String IN_USER = ArgoTestUtil.getUniqueId("INU", 7);
    String BIZ_GRP_ONE = ArgoTestUtil.getUniqueId("SHI", 5);
    String BIZ_GRP_TWO = ArgoTestUtil.getUniqueId("MAT", 5);
    final String ROLE_ID = "DELEGATED_ROLE_ADMIN";

    // Both administrators are scoped at operator 1 and complex 11 with no facility or yard, while
    // the user contexts built below take yard 1111's scope coordinate.
    Serializable userOneGkey = createUserAtComplex(DA_ONE);
    Serializable userTwoGkey = createUserAtComplex(DA_TWO);
    // The group edits for both administrators run in one session opened at complex 11 and are
    // saved before the delegated role is created.
    startHibernateAtCpx11();

    ArgoUser user1 = ArgoUser.hydrate(userOneGkey);
    assertNotNull(user1);
    // List choice BIZGROUP is the setting under which this test expects business group membership
    // to decide what each administrator sees.
    user1.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.BIZGROUP);
    BizGroup bizGroup = BizGroup.findOrCreate(BIZ_GRP_ONE, BIZ_GRP_ONE);
    assertNotNull(bizGroup);
    user1.assignBizGroup(bizGroup);
    _hibernateApi.save(user1);

    ArgoUser user2 = ArgoUser.hydrate(userTwoGkey);
    assertNotNull(user2);
    user2.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.BIZGROUP);
    // A second, distinct group for the second administrator; the same variable is reused further
    // down to hold the first group.
    BizGroup bizGroup1 = BizGroup.findOrCreate(BIZ_GRP_TWO, BIZ_GRP_TWO);
    assertNotNull(bizGroup1);
    user2.assignBizGroup(bizGroup1);
    _hibernateApi.save(user2);

    endHibernate();

    Serializable roleGkey = createDelegatedRole(ROLE_ID);
    assignUserToRole(userOneGkey, roleGkey);
    assignUserToRole(userTwoGkey, roleGkey);
    // Authenticated with the id as both name and password; the new user is created through this
    // context, not through the yard 1111 session.
    UserContext ucDaOne = getAuthenticatedUserContext(DA_ONE, DA_ONE, getTestUserContextAtYrd1111().getScopeCoordinate());

    Serializable inheritedUserGkey = createInheritedUserAtYard(IN_USER, ucDaOne);
    assignUserToRole(inheritedUserGkey, roleGkey);

    startHibernateWithUser(ucDaOne);
    ArgoUser inheritUser = ArgoUser.hydrate(inheritedUserGkey);
    // Looks up the first administrator's group, not the second, so the created user shares a group
    // with only the first administrator.
    bizGroup1 = BizGroup.find(BIZ_GRP_ONE);
    assertNotNull(bizGroup1);
    inheritUser.assignBizGroup(bizGroup1);
    endHibernate();


    DomainQuery dq = null;
    Serializable[] userGkeys = null;
    startHibernateWithUser(ucDaOne);
    // The query object is built and logged in one session, then run in a new session of the same
    // user.
    dq = getArgoBizFacade().getUserDomainQueryEnhancedByRole(ucDaOne, MessageCollectorFactory.createMessageCollector());
    LOGGER.error("First User Dq " + dq.toString());
    endHibernate();

    startHibernateWithUser(ucDaOne);
    userGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    endHibernate();
    assertTrue(Arrays.asList(userGkeys).contains(inheritedUserGkey));


    UserContext ucDaTwo = getAuthenticatedUserContext(DA_TWO, DA_TWO, getTestUserContextAtYrd1111().getScopeCoordinate());
    startHibernateWithUser(ucDaTwo);
    dq = getArgoBizFacade().getUserDomainQueryEnhancedByRole(ucDaTwo, MessageCollectorFactory.createMessageCollector());
    LOGGER.error("Second User Dq " + dq.toString());
    endHibernate();

    startHibernateWithUser(ucDaTwo);
    userGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    endHibernate();
    // The second administrator holds the same delegated role, so only the different business group
    // accounts for the user being absent here.
    assertFalse(Arrays.asList(userGkeys).contains(inheritedUserGkey));
  }


  /**
   * No business groups are set in this test. Instead, the created user is marked as managed by the
   * shared delegated role, and both administrators are expected to see it.
   */
  public void testDelegatedUserManagedByRole() {
    String DA_ONE = ArgoTestUtil.getUniqueId("DAO", 7);
    String DA_TWO = ArgoTestUtil.getUniqueId("DAT", 7);
    String IN_USER = ArgoTestUtil.getUniqueId("INU", 7);
    final String ROLE_ID = "DELEGATED_MANAGED_ADMIN";

    Serializable userOneGkey = createUserAtComplex(DA_ONE);
    Serializable userTwoGkey = createUserAtComplex(DA_TWO);

    Serializable roleGkey = createDelegatedRole(ROLE_ID);
    assignUserToRole(userOneGkey, roleGkey);
    assignUserToRole(userTwoGkey, roleGkey);
    UserContext ucDaOne = getAuthenticatedUserContext(DA_ONE, DA_ONE, getTestUserContextAtYrd1111().getScopeCoordinate());
    Serializable inheritedUserGkey = createInheritedUserAtYard(IN_USER, ucDaOne);
    assignUserToRole(inheritedUserGkey, roleGkey);

    startHibernateWithUser(ucDaOne);
    ArgoUser inheritUser = ArgoUser.hydrate(inheritedUserGkey);
    SecRole role = _hibernateApi.load(SecRole.class, roleGkey);
    // Linking the user to the role, rather than to a group, is the condition this test varies.
    inheritUser.setBuserManagedByRole(role);
    endHibernate();


    DomainQuery dq = null;
    Serializable[] userGkeys = null;
    startHibernateWithUser(ucDaOne);
    dq = getArgoBizFacade().getUserDomainQueryEnhancedByRole(ucDaOne, MessageCollectorFactory.createMessageCollector());
    LOGGER.error("First User Dq " + dq.toString());
    endHibernate();

    startHibernateWithUser(ucDaOne);
    userGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    endHibernate();
    assertTrue(Arrays.asList(userGkeys).contains(inheritedUserGkey));

    UserContext ucDaTwo = getAuthenticatedUserContext(DA_TWO, DA_TWO, getTestUserContextAtYrd1111().getScopeCoordinate());
    startHibernateWithUser(ucDaTwo);
    dq = getArgoBizFacade().getUserDomainQueryEnhancedByRole(ucDaTwo, MessageCollectorFactory.createMessageCollector());
    LOGGER.error("Second User Dq " + dq.toString());
    endHibernate();

    startHibernateWithUser(ucDaTwo);
    userGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    endHibernate();
    // Here the second administrator is expected to see the user, where the group test expects the
    // opposite.
    assertTrue(Arrays.asList(userGkeys).contains(inheritedUserGkey));
  }

  /**
   * Uses a role without the delegated flag and gives a business group only to the administrator.
   * The administrator is still expected to see the user it created, which itself gets no role.
   */
  public void testNormalUserWithoutRole(){
    String DA_ONE = ArgoTestUtil.getUniqueId("DAO", 7);
    String IN_USER = ArgoTestUtil.getUniqueId("INU", 7);
    final String ROLE_ID = "NON_DELEGATED_ADMIN_ROLE";
    String BIZ_GRP_ONE = ArgoTestUtil.getUniqueId("NAB", 5);
    Serializable userOneGkey = createUserAtComplex(DA_ONE);
    startHibernateAtCpx11();

    ArgoUser user1 = ArgoUser.hydrate(userOneGkey);
    assertNotNull(user1);
    user1.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.BIZGROUP);
    BizGroup bizGroup = BizGroup.findOrCreate(BIZ_GRP_ONE, BIZ_GRP_ONE);
    assertNotNull(bizGroup);
    user1.assignBizGroup(bizGroup);
    _hibernateApi.save(user1);
    endHibernate();

    // Differs from the delegated tests only in that createRole leaves the delegated flag unset.
    Serializable roleGkey = createRole(ROLE_ID);
    assignUserToRole(userOneGkey, roleGkey);
    UserContext ucDaOne = getAuthenticatedUserContext(DA_ONE, DA_ONE, getTestUserContextAtYrd1111().getScopeCoordinate());
    Serializable inheritedUserGkey = createInheritedUserAtYard(IN_USER, ucDaOne);

    DomainQuery dq = null;
    Serializable[] userGkeys = null;
    startHibernateWithUser(ucDaOne);
    dq = getArgoBizFacade().getUserDomainQueryEnhancedByRole(ucDaOne, MessageCollectorFactory.createMessageCollector());
    LOGGER.error("Delegated admin user Dq By BizFacade " + dq.toString());
    endHibernate();

    startHibernateWithUser(ucDaOne);
    userGkeys = _hibernateApi.findPrimaryKeysByDomainQuery(dq);
    endHibernate();
    assertTrue("Delegated admin user " + DA_ONE + " must have access to view inheritetd user By BizFacade " + IN_USER,Arrays.asList(userGkeys).contains(inheritedUserGkey));
  }

  /**
   * Looks the facade bean up by name in the portal application context on every call.
   */
  private IArgoBizFacade getArgoBizFacade() {
    return (IArgoBizFacade) PortalApplicationContext.getBean("argoBizFacade");
  }

  /**
   * Sets both sides of the user-role link, each in its own transaction in the yard 1111 session:
   * first the role's user collection, then the user's role collection. Each call hands over a new
   * set holding only this user or only this role.
   */
  private void assignUserToRole(Serializable inUserGkey, Serializable inRoleGkey) {
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
        ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
        Set<ArgoUser> userList = new HashSet<ArgoUser>();
        userList.add(user);
        role.setRoleBuserList(userList);

      }
    });
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
        ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
        Set<SecRole> roles = new HashSet<SecRole>();
        roles.add(role);
        user.setBuserRoleList(roles);

      }
    });

  }

  /**
   * Runs under the given user context instead of the yard 1111 session. The new user is scoped
   * down through operator 1, complex 11, facility 111 and yard 1111, and is marked active with Y.
   */
  private Serializable createInheritedUserAtYard(String inUserId, UserContext inUserContext) {
    // A one-element array carries the key out of the anonymous callback, because the callback
    // cannot assign a local variable of the enclosing method.
    final Serializable[] userGkey = new Serializable[1];
    PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
    pt.invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
        user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
        userGkey[0] = user.getPrimaryKey();
        user.setBuserActive("Y");
      }
    });
    return userGkey[0];
  }

  /**
   * Same steps as createInheritedUserAtYard, but run in the yard 1111 session rather than a given
   * user's context.
   */
  private Serializable createUser(String inUserId) {
    final Serializable[] userGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
        user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
        userGkey[0] = user.getPrimaryKey();
        user.setBuserActive("Y");
      }
    });
    return userGkey[0];
  }

  private Serializable createUserAtComplex(String inUserId) {
    final Serializable[] userGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
        // Null facility and yard leave the user scoped at complex 11 under operator 1.
        user.setScope(getOpr1().getId(), getCpx11().getId(), null, null);
        userGkey[0] = user.getPrimaryKey();
        user.setBuserActive("Y");
      }
    });
    return userGkey[0];
  }

  /**
   * Grants the security management privilege and takes the operator from the current thread's
   * context. The delegated flag is left unset, and the role's primary key is returned.
   */
  private Serializable createRole(String inRoleId) {
    final Serializable[] roleGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
        role.setRoleSecName(inRoleId);
        role.setRoleDescription(inRoleId);
        role.setRoleCreator("admin");
        role.setArgroleOperator(ContextHelper.getThreadOperator());
        role.addPrivilege(ArgoPrivs.SECURITY_MANAGEMENT);
        roleGkey[0] = role.getRoleGkey();
      }
    });
    return roleGkey[0];
  }

  private Serializable createDelegatedRole(String inRoleId) {
    final Serializable[] roleGkey = new Serializable[1];
    sessionForYard1111().invoke(new CarinaPersistenceCallback() {
      protected void doInTransaction() {
        ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
        role.setRoleSecName(inRoleId);
        role.setRoleDescription(inRoleId);
        role.setRoleCreator("admin");
        role.setArgroleOperator(ContextHelper.getThreadOperator());
        // The delegated flag is the only step that sets this apart from createRole.
        role.setRoleIsDelegated(Boolean.TRUE);
        role.addPrivilege(ArgoPrivs.SECURITY_MANAGEMENT);
        roleGkey[0] = role.getRoleGkey();
      }
    });
    return roleGkey[0];
  }

  private static final Logger LOGGER = Logger.getLogger(DelegatedAdminUserSaTestSuite.class);
}
