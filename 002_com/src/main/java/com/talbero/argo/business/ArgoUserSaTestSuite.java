/*
 * Integration tests for Argo user security: users and roles created through the security admin
 * facade, the type of the admin user, the business units a user is affiliated with through a group
 * and agent representations, purging users who have authentication history, password-expiry
 * warnings for internal and external authentication, and the audit fields set when a role changes.
 * setUp opens a session as the yard 1111 test user, finds or creates two line operators, a
 * shipper, an agent, a scoped test ArgoUser and a BizGroup into instance fields, then ends the
 * session. Tests reload those fixtures in their own sessions. tearDown deletes the user through
 * Hibernate and then the other fixtures through CRUD delete requests. Tests that create extra
 * users or roles remove them in their own bodies.
 */
package com.talbero.argo.business;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.UserAuthenticationMethodEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.SecurityField;
import com.talbero.security.api.ISecurityAdminBizFacade;
import com.talbero.security.authentication.DefaultUserAuthenticationProfileBizFacade;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.SecurityDAO;
import com.talbero.security.business.authentication.UserAuthenticationProfile;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * JUnit 3 creates one instance per test method, so setUp and tearDown run around every test and
 * the fixture fields never carry over between tests.
 */
public class ArgoUserSaTestSuite extends BaseArgoTestCase {

	private static final Logger LOGGER = Logger.getLogger(ArgoUserSaTestSuite.class);

	/**
	 * Shared CRUD delegate, used only by deleteTestData to issue delete requests as _user.
	 */
	CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();;
	/**
	 * Yard 1111 test context set in setUp; it opens the fixture session and owns the CRUD deletes
	 * in tearDown.
	 */
	private UserContext _user;

	/**
	 * Fixed ids used with findOrCreate, so a run that finds rows left by an earlier run reuses
	 * them instead of failing on duplicates.
	 */
	private String _bizuId1 = "TESTBiz1";
	private String _bizuId2 = "TESTBiz2";
	private String _shipperId = "TESTShipper";
	private String _agentId = "TESTAgent";
	private String _testUserId = "TESTuser";

	private ArgoUser _argoUser;

	private ScopedBizUnit _scopedBizu1;
	private ScopedBizUnit _scopedBizu2;
	private ScopedBizUnit _scopedShipper;
	private Agent _scopedAgent;
	/**
	 * Set only by testBizGroup; in every other test it stays null and deleteTestData skips it.
	 */
	private AgentRepresentation _agentRepresentation;

	private String _bizGroupId = "TEST";
	private String _bizGroupName = "Test Group";
	private BizGroup _bizGroup;

	public ArgoUserSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Builds the suite from every public test method of this class.
	 */
	public static Test suite() {
		return new TestSuite(ArgoUserSaTestSuite.class);
	}

	public static void main(String[] inArgs) {
		TestRunner.run(suite());
	}

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// The context is fetched before the session starts because startHibernateWithUser needs
		// it.
		_user = getTestUserContextAtYrd1111();
		LogUtils.setLogLevel(this.getClass(), Level.DEBUG);
		LogUtils.setLogLevel("org.hibernate", Level.INFO);

		// Each findOrCreate call and setScope below must run inside this open session;
		// endHibernate closes it before the test body runs.
		startHibernateWithUser(_user);
		_scopedBizu1 = LineOperator.findOrCreateLineOperator(_bizuId1);
		_scopedBizu2 = LineOperator.findOrCreateLineOperator(_bizuId2);
		_scopedShipper = Shipper.findOrCreateShipper(_shipperId, null);
		_scopedAgent = Agent.findOrCreateAgent(_agentId);

		// Assume ARGO user type
		_argoUser = ArgoUser.findOrCreateArgoUser(_testUserId, "-", "-", "-");
		// Scopes the user to the same operator, complex, facility and yard chain as the test
		// context, so the user is visible at yard 1111.
		_argoUser.setScope( getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId() );
		// findOrCreate may return an existing group that still holds units; testBizGroup clears
		// them before adding its own.
		_bizGroup = BizGroup.findOrCreate(_bizGroupId, _bizGroupName);
		endHibernate();
	}

	@Override
	protected void tearDown() throws Exception {
		// Base teardown runs first; the cleanup below opens its own session at yard 1111.
		super.tearDown();

		startHibernateAtYard1111();

		// Null when setUp failed before the user was assigned, so there is nothing to delete.
		if (_argoUser != null) {
			HibernateApi.getInstance().delete(_argoUser);
		}
		endHibernate();
		
		// Order matters: the agent representation links the agent and the shipper, and the group
		// holds the line operators, so these dependents go before the units they point at.
		deleteTestData("AgentRepresentation", _agentRepresentation);
		deleteTestData("BizGroup", _bizGroup);
		deleteTestData("LineOperator", _scopedBizu1);
		deleteTestData("LineOperator", _scopedBizu2);
		deleteTestData("Shipper", _scopedShipper);
		deleteTestData("Agent", _scopedAgent);
	}

	/**
	 * Runs outside any session; a null entity is only logged, and any other entity is deleted by
	 * primary key through a CRUD request as _user.
	 */
	private void deleteTestData(String inEntityName, Entity inEntity) {
		
		if (inEntity == null) {
			LOGGER.info("Key is null, delete ignored: " + inEntityName + "");
			return;
		} 

		LOGGER.info("Delete " + inEntityName + " with key " + inEntity.getPrimaryKey());
		_delegate.requestDelete(_user, inEntityName, inEntity.getPrimaryKey());
	}

	/**
	 * Creates a user and a role through the facade, links them, checks that both exist, and
	 * deletes them directly. Facade calls run with no session open; DAO work runs inside explicit
	 * sessions.
	 */
	public void testSeurityAdminBizFacade(){
		String userId = "testUserId";
		String roleId = "testRoleId";
		ISecurityAdminBizFacade securityFacade = (ISecurityAdminBizFacade)PortalApplicationContext.getBean("securityAdminBizFacade");
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");

		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(SecurityField.BUSER_FIRST_NAME, userId);
		changes.setFieldChange(SecurityField.BUSER_LAST_NAME, "-");
		// The current date string serves as the password, so its value differs on each run.
		changes.setFieldChange(SecurityField.BUSER_PASSWORD, new Date().toString());
		BizResponse response = new BizResponse();
		Serializable userGkey = securityFacade.addOrUpdateUser(getTestUserContextAtYrd1111(), response, userId, changes);

		assertTrueResponseSuccess(response);
		assertNotNull(userGkey);

		// A global session is needed for the DAO lookup and for setScope on the new user.
		startHibernateWithGlobalUser();
		ArgoUser user = (ArgoUser)dao.findUserByUid(userId);
		user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
		endHibernate();

		changes = new FieldChanges();
		response = new BizResponse();
		// Empty changes create the role with nothing but its name.
		Serializable roleGkey = securityFacade.addOrUpdateRole(getTestUserContextAtYrd1111(), response, roleId, changes);

		assertTrueResponseSuccess(response);
		assertNotNull(roleGkey);

		response = new BizResponse();
		securityFacade.addRoleToUser(getTestUserContextAtYrd1111(), response, userId, roleId);
		assertTrueResponseSuccess(response);


		// Cleanup happens here because tearDown only removes the fixture user, not this user or
		// role.
		startHibernateAtYard1111();
		ArgoUser newUser = (ArgoUser)dao.findUserByUid(userId);
		assertNotNull(newUser);
		HibernateApi.getInstance().delete(newUser);

		ArgoSecRole newRole = (ArgoSecRole)dao.findRoleByName(roleId);
		assertNotNull(newRole);
		HibernateApi.getInstance().delete(newRole);

		endHibernate();

	}

	/**
	 * The DAO returns users as the base type; this asserts that the built-in admin is stored as an
	 * ArgoUser.
	 */
	public void testAdminUser() {
		startHibernateWithGlobalUser();
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
		BaseUser admin = dao.findUserByUid("admin");
		assertTrue(admin instanceof ArgoUser);
		endHibernate();
	}
	
	public void testBizGroup() {

		startHibernateAtYard1111();

		// The fixture entities came from setUp's ended session, so each one is reloaded by primary
		// key in this session.
		_scopedBizu1 = ScopedBizUnit.loadByPrimaryKey(_scopedBizu1.getBzuGkey());
		_scopedBizu2 = ScopedBizUnit.loadByPrimaryKey(_scopedBizu2.getBzuGkey());
		_scopedShipper = ScopedBizUnit.loadByPrimaryKey(_scopedShipper.getBzuGkey());
		_scopedAgent = (Agent)ScopedBizUnit.loadByPrimaryKey(_scopedAgent.getPrimaryKey());
		_bizGroup = BizGroup.loadByPrimaryKey(_bizGroup.getPrimaryKey());

		// Clears units left in a group reused from an earlier run, so the counts below start from
		// zero.
		if (_bizGroup != null && _bizGroup.getBizgrpBusinessUnits().size() > 0) {
			_bizGroup.getBizgrpBusinessUnits().clear();
		}
		_bizGroup.addBizUnit(_scopedBizu1);
		_bizGroup.addBizUnit(_scopedBizu2);
		// The second add of the same unit is expected to be ignored; the assertion requires
		// exactly 2 units after three adds.
		_bizGroup.addBizUnit(_scopedBizu2);
		assertNotNull("BizUnits not added to BizGroup", _bizGroup.getBizgrpBusinessUnits());
		assertEquals("Duplicate bizUnits added to group", 2, _bizGroup.getBizgrpBusinessUnits().size());

		ArgoUser user = ArgoUser.findByPrimaryKey(_argoUser.getPrimaryKey());

		// Worked counts: group of two line operators gives 2; adding the agent to the group gives
		// 3; the agent representing the shipper adds the shipper, giving 4; expiring that
		// representation gives 3 again.
		user.assignBizGroup(_bizGroup);
		HashSet list = user.getAffiliatedBizUnits();

		assertNotNull("Assign Group: Affiliated BizUnits list is null", list);
		assertEquals("Assign Group: Affiliated bizUnits list should have 2 entries", 2, list.size());
		// The user is not reassigned, so each later count shows that getAffiliatedBizUnits reads
		// the group's current units on every call.
		_bizGroup.addBizUnit(_scopedAgent);
		list = user.getAffiliatedBizUnits();
		assertNotNull("Assign Agent: Affiliated BizUnits list is null", list);
		assertEquals("Assign Agent: Affiliated bizUnits list should have 3 entries", 3, list.size());
		// Kept in a field so that tearDown deletes the representation.
		_agentRepresentation = _scopedAgent.addAgentRepresentation(_scopedShipper);
		list = user.getAffiliatedBizUnits();
		assertNotNull("Assign Rep: Affiliated BizUnits list is null", list);
		assertEquals("Assign Rep: Affiliated bizUnits list should have 4 entries", 4, list.size());
		// Expiry set one second before the current time, so the representation is already expired
		// when the list is read again.
		_scopedAgent.updateExpiration(_scopedShipper, new Date(TimeUtils.getCurrentTimeMillis()-1000));

		list = user.getAffiliatedBizUnits();
		assertNotNull("Expire Rep: Affiliated BizUnits list is null", list);
		assertEquals("Expire Rep: Affiliated bizUnits list should have 3 entries", 3, list.size());
		endHibernate();

	}
	
	/**
	 * Creates a user, produces authentication history for it, then purges it through the
	 * argPurgeUser CRUD request and checks the uid no longer resolves.
	 */
	public void testDeleteUsersInFilter(){
		String userId = "testPurgeUser";
		ISecurityAdminBizFacade securityFacade = (ISecurityAdminBizFacade)PortalApplicationContext.getBean("securityAdminBizFacade");
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");

		FieldChanges changes = new FieldChanges();
		changes.setFieldChange(SecurityField.BUSER_FIRST_NAME, userId);
		changes.setFieldChange(SecurityField.BUSER_LAST_NAME, "-");
		changes.setFieldChange(SecurityField.BUSER_PASSWORD, new Date().toString());
		BizResponse response = new BizResponse();
		Serializable userGkey = securityFacade.addOrUpdateUser(getTestUserContextAtYrd1111(), response, userId, changes);

		assertTrueResponseSuccess(response);
		assertNotNull(userGkey);
		
		startHibernateWithGlobalUser();
		ArgoUser user = (ArgoUser)dao.findUserByUid(userId);
		assertNotNull(user);
		// The gkey is read while the session is open and kept in an array, because the CRUD
		// operation takes an array of keys.
		Long cvdGkey[] = new Long[]{user.getBuserGkey()};
		endHibernate();

		//Creating AuthenticationHistory Data
		try {
			// Logs in with the uid as password only to write authentication history; a failed
			// login is logged and the test goes on.
			getAuthenticatedUserContext(userId, userId, ScopeCoordinates.GLOBAL_SCOPE);
		} catch(Exception exc) {
			LOGGER.info("Login fails for testing purpose : ", exc);
		}

		//Verifying AuthenticationHistory Data created for purpose
		DomainQuery dq = QueryUtils.createDomainQuery("AuthenticationHistory")
				.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_USER,user.getBuserGkey()));

		// Queries the user's AuthenticationHistory rows at facility scope before the purge.
		startHibernateAtFcy111();
		assertNotNull(HibernateApi.getInstance().findEntitiesByDomainQuery(dq));
		endHibernate();

        BizRequest deleteUser = new BizRequest(getTestUserContextGlobal());

		// Purge operation on ArgoUser keyed by the user gkey, executed under the global test
		// context.
		CrudOperation crud = new CrudOperation(null, 3, "ArgoUser", null, cvdGkey);
		deleteUser.addCrudOperation(crud);
		BizResponse fieldResponse = CrudDelegate.executeBizRequest(deleteUser, "argPurgeUser");
		assertTrueResponseSuccess(fieldResponse);

		startHibernateWithGlobalUser();
		ArgoUser checkUser = (ArgoUser)dao.findUserByUid(userId);
		assertNull(checkUser);
		endHibernate();

	}


	/**
	 * Ages the password-change date of one INTERNAL and one EXTERNAL user by 365 days, records a
	 * successful login for each, and expects the expiry warning for the internal user only.
	 */
	public void testPasswordExpiryCheckExternalUser() {

		DefaultUserAuthenticationProfileBizFacade authProfile = new DefaultUserAuthenticationProfileBizFacade();
		// One-element arrays let the lambdas below read and replace these values, since captured
		// locals must be effectively final.
		MessageCollector[] mc = new MessageCollector[1];
		mc[0] = MessageCollectorFactory.createMessageCollector();

		FieldChanges[] changes = new FieldChanges[1];
		BizResponse[] response = new BizResponse[1];


		Long[] userGkey = new Long[2];
		ArgoUser[] user = new ArgoUser[2];

		String userIdE = "ldapUserExt";
		String userPwd = "AAAAAaaaaa123";
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		// The password is aged by one year so that it is past the configured expiry period
		long oneYearDay = 365l * 24l * 60l * 60l * 1000l;  //86400000 milisecs on 1 day

		//get Entity Administrator
		UserContext adminContext = getAdminUserContextAtYrd1111();
		// A system context built at the admin's broadest allowed scope performs the profile
		// updates and the logins.
		ScopeCoordinates broadestAllowedScope = adminContext.getBroadestAllowedScope();
		UserContext u = UserContextUtils.getSystemUserContext(broadestAllowedScope);

		// Today in u's time zone minus 365 × 86,400,000 ms, which is 31,536,000,000 ms.
		Date oneYearBack = new Date(DateUtil.getTodaysDate(u.getTimeZone()).getTime() - oneYearDay); //minus one year
		ISecurityAdminBizFacade securityFacade = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");

		// Created with INTERNAL authentication, then its profile's last-changed date is moved back
		// one year.
		user[0] = createUserWithRequiredAuthentication("ldapUserInt",UserAuthenticationMethodEnum.INTERNAL );
		updatePasswordLastchanged(u, user[0], oneYearBack);
		userGkey[0] = user[0].getBuserGkey();

		// Same aging for an EXTERNAL user; both gkeys stay in userGkey for the single purge
		// request.
		user[1] = createUserWithRequiredAuthentication("ldapUserExt",UserAuthenticationMethodEnum.EXTERNAL );
		userGkey[1] = user[1].getBuserGkey();
		updatePasswordLastchanged(u, user[1], oneYearBack);
		
		// The finally block purges both users even when an assertion fails.
		try {
			sessionForYard1111()
					.invokeRunnable(() -> authProfile.recordSuccessfulAuthentication(u, mc[0], userGkey[0]))
					.throwIfError();

			assertTrue("Message Collector should have ExpiryWarning :: INTERNAL User ",
					mc[0].containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING));
			sessionForYard1111().invokeRunnable(() -> {
				// A fresh collector keeps the internal user's warning from leaking into the
				// external user's check.
				mc[0] = MessageCollectorFactory.createMessageCollector();
				authProfile.recordSuccessfulAuthentication(u, mc[0], userGkey[1]);
			}).throwIfError();
			assertFalse("Message Collector should not have ExpiryWarning :: EXTERNAL User ",
					mc[0].containsMessage(SecurityPropertyKeys.SECURITY__PASSWORD_EXPIRY_WARNING));

		} finally {

			DomainQuery dq = QueryUtils.createDomainQuery("AuthenticationHistory")
					.addDqPredicate(PredicateFactory.eq(SecurityField.AUTHHIST_USER, user[0].getBuserGkey()));

			sessionForYard1111().invokeRunnable(() -> assertNotNull(HibernateApi.getInstance().findEntitiesByDomainQuery(dq)))
					.throwIfError();

			// One purge request carries both gkeys, and the lookups afterwards expect both uids to
			// be gone.
			BizRequest deleteUser = new BizRequest(getTestUserContextGlobal());

			CrudOperation crud = new CrudOperation(null, 3, "ArgoUser", null, userGkey);
			deleteUser.addCrudOperation(crud);
			BizResponse fieldResponse = CrudDelegate.executeBizRequest(deleteUser, "argPurgeUser");
			assertTrueResponseSuccess(fieldResponse);

			sessionForYard1111().invokeRunnable(() ->{
				ArgoUser checkUser = (ArgoUser) dao.findUserByUid("ldapUserInt");
				assertNull(checkUser);
				checkUser = (ArgoUser) dao.findUserByUid("ldapUserExt");
				assertNull(checkUser);
			}).throwIfError();
		}
	}
	/**
	 * Creates a role with three privileges, then changes them in a second session and checks that
	 * the changer and changed audit fields get set.
	 */
	public void testVeriryRoleAudit(){
		String roleId = "dummyRole";
        IPrivilege[] privileges = {ArgoPrivs.ORGANIZATIONS_ADD, ArgoPrivs.EDI_MANAGEMENT, ArgoPrivs.ORGANIZATIONS_VIEW};
		IPrivilege[] newPrivileges = {ArgoPrivs.EDI_FILTER_DELETE, ArgoPrivs.EDO_EQUIPMENT_DENY_RANGES, ArgoPrivs.ORGANIZATIONS_VIEW};
		List<String> privilegesList = new ArrayList<>();
		// Privileges are stored as their key strings.
		for (IPrivilege argoPrivs: privileges) {
			privilegesList.add(argoPrivs.getPrivilegeId().getKey());
		}
		String privs[] = privilegesList.toArray(new String[privilegesList.size()]);
		Serializable roleGkey[] = new Serializable[1];
		// First session: finds or creates the role. A new role gets its privileges and is saved,
		// then the list is cleared so the second session builds only the new keys.
		sessionForYard1111(getTestUserContext()).invokeRunnable(() -> {
			ArgoSecRole role = ArgoSecRole.findArgoSecRole(roleId);
			if (role == null) {
				role = new ArgoSecRole();
				role.setRoleSecName(roleId);
				role.setRoleDescription("created by sustaining");
				role.setRoleCreator(ContextHelper.getThreadUserId());
				role.setArgroleOperator(ContextHelper.getThreadOperator());

				FieldChanges changes = new FieldChanges();
				changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, privs);
				role.applyFieldChanges(changes);
				HibernateApi.getInstance().save(role);
				privilegesList.clear();
			}
			roleGkey[0] = role.getRoleGkey();
			// A role that has only been created has no changer or change date yet.
			assertTrue(role.getRoleChanger() == null);
			assertTrue(role.getRoleChanged() == null);
		});
		sessionForYard1111(getTestUserContext())
				.throwIfError()
				.invokeRunnable(() -> {
					ArgoSecRole role = HibernateApi.getInstance().load(ArgoSecRole.class, roleGkey[0]);
					for (IPrivilege argoPrivs: newPrivileges) {
						privilegesList.add(argoPrivs.getPrivilegeId().getKey());
					}
					String newPrivs[] = privilegesList.toArray(new String[privilegesList.size()]);
					FieldChanges changes = new FieldChanges();
					// Old value {ORGANIZATIONS_ADD, EDI_MANAGEMENT, ORGANIZATIONS_VIEW} becomes
					// {EDI_FILTER_DELETE, EDO_EQUIPMENT_DENY_RANGES, ORGANIZATIONS_VIEW}; applying
					// the change fills both audit fields, and the role is then deleted in the same
					// session.
					changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, privs, newPrivs);
					role.applyFieldChanges(changes);
					assertTrue(role.getRoleChanger() != null);
					assertTrue(role.getRoleChanged() != null);
					HibernateApi.getInstance().delete(role);
				});
	}

	/**
	 * Runs in its own transaction under the given context. It fetches the user's authentication
	 * profile by key and sets its last-changed date, with no explicit save call.
	 */
	private void updatePasswordLastchanged(UserContext userC, ArgoUser inArgoUser, Date inLastChangedOneYearBack) {
		PersistenceTemplate pt = new PersistenceTemplate(userC);
		pt.invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				UserAuthenticationProfile userTmpProfile = (UserAuthenticationProfile) getHibernateApi().get(UserAuthenticationProfile.class, inArgoUser.getBuserAuthenticationProfile().getPrimaryKey());
				userTmpProfile.setUsrauthPasswordLastChanged(inLastChangedOneYearBack);
			}
		});
	}
	
	/**
	 * Creates a user through the facade with a fixed password and the given authentication method,
	 * then loads it by uid in a global session. The returned user comes from a session that has
	 * already ended; callers read its gkey and profile key.
	 */
	private ArgoUser createUserWithRequiredAuthentication(String inUserId, UserAuthenticationMethodEnum inUserAuth ) {

		FieldChanges[] changes = new FieldChanges[1];
		
		String userPwd = "AAAAAaaaaa123";
		Serializable userGkey = null;
		ArgoUser user = null;

		ISecurityAdminBizFacade securityFacade = (ISecurityAdminBizFacade) PortalApplicationContext.getBean("securityAdminBizFacade");
		SecurityDAO dao = (SecurityDAO) Roastery.getBean("securityDAO");
	
		changes[0] = new FieldChanges();
		changes[0].setFieldChange(SecurityField.BUSER_FIRST_NAME, inUserId);
		changes[0].setFieldChange(SecurityField.BUSER_LAST_NAME, "-");
		changes[0].setFieldChange(SecurityField.BUSER_PASSWORD, userPwd);
		// The authentication method recorded here decides whether the login in the expiry test
		// produces a warning.
		changes[0].setFieldChange(SecurityField.BUSER_AUTH_METHOD, inUserAuth);
		BizResponse response = new BizResponse();

		userGkey = securityFacade.addOrUpdateUser(getTestUserContextAtYrd1111(), response, inUserId, changes[0]);

		assertTrueResponseSuccess(response);
		assertNotNull(userGkey);

		startHibernateWithGlobalUser();
		user = (ArgoUser) dao.findUserByUid(inUserId);
		assertNotNull(user);
		endHibernate();

		return user;
	}
}
