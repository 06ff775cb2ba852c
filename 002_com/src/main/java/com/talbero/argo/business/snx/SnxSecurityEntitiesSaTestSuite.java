/*
 * JUnit tests that round-trip security entities (business groups, roles, privileges and users)
 * through SNX import and export at yard 1111. Most tests first delete leftovers from earlier runs
 * inside a transaction, then import an XML file from the classpath, then open a fresh Hibernate
 * session to look the entities up and assert on their fields. The private export helpers turn each
 * entity back into SNX XML and force it into the info log, so the output is visible but not
 * asserted. The user export tests instead create the user in code and check attributes of the
 * exported element directly.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.KeySetOwnerEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.business.security.BizGroupBizUnit;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.business.user.BaseUser;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class SnxSecurityEntitiesSaTestSuite extends BaseArgoTestCase {

	public SnxSecurityEntitiesSaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * JUnit 3 builds the suite from every public void method whose name starts with "test".
	 */
	public static Test suite() {
		return new TestSuite(SnxSecurityEntitiesSaTestSuite.class);
	}


	@Override
	protected void setUp() throws Exception {
		super.setUp();
		// Framework logging is lowered to WARN for the test; tearDown then sets it to ERROR rather
		// than back to any earlier level.
		LogUtils.setFrameworkLogLevel(Level.WARN);
		startHibernateAtYard1111();
		// Seeds the shipper and line operators that the business group files name; find-or-create
		// keeps repeated runs from adding duplicates.
		Shipper.findOrCreateShipperByName("ACME");
		LineOperator.findOrCreateLineOperator("MAT");
		LineOperator.findOrCreateLineOperator("NYK");
		LineOperator.findOrCreateLineOperator("APL");
		// The seeding session is closed here because each test opens its own session or
		// transaction afterwards.
		endHibernate();
	}

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		LogUtils.setFrameworkLogLevel(Level.ERROR);
	}

	/**
	 * Applies six files in turn to the same group LNAG, and after each one the member list must
	 * match only the latest file. For example, after file 03 it holds MAT, ACME and APL (3), after
	 * 04 only NYK (1), after 05 nothing, and after 06 only MAT.
	 */
	public void testSnxBizGroupImport() {
		final String BIZ_GROUP = "LNAG";
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			@Override
			protected void doInTransaction() {
				BizGroup bg = BizGroup.find(BIZ_GROUP);
				_hibernateApi.setObsoletableDeleteEnabled(false);
				// Clears any LNAG group left by an earlier run so the first import starts without
				// one.
				ArgoUtils.carefulDelete(bg);
			}
		});

		importSnxFromFile("snxTestBizGroup01.xml", getTestUserContextAtYrd1111());
		// Each import is followed by a new session so the group is re-read after the import has
		// finished.
		startHibernateAtYard1111();
		BizGroup bg = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg);
		// The export only logs the XML; the membership assertions that follow carry the actual
		// check.
		exportBizGroup(bg);
		assertEquals(0, bg.getBizgrpBusinessUnits().size());
		endHibernate();

		importSnxFromFile("snxTestBizGroup02.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup bg1 = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg1);
		exportBizGroup(bg1);
		assertEquals(2, bg1.getBizgrpBusinessUnits().size());
		assertNotNull(BizGroupBizUnit.find(bg1, ScopedBizUnit.findScopedBizUnit("MAT", BizRoleEnum.LINEOP)));
		assertNotNull(BizGroupBizUnit.find(bg1, ScopedBizUnit.findScopedBizUnit("ACME", BizRoleEnum.SHIPPER)));
		endHibernate();

		importSnxFromFile("snxTestBizGroup03.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup bg2 = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg2);
		exportBizGroup(bg2);
		assertEquals(3, bg2.getBizgrpBusinessUnits().size());
		assertNotNull(BizGroupBizUnit.find(bg2, ScopedBizUnit.findScopedBizUnit("MAT", BizRoleEnum.LINEOP)));
		assertNotNull(BizGroupBizUnit.find(bg2, ScopedBizUnit.findScopedBizUnit("ACME", BizRoleEnum.SHIPPER)));
		assertNotNull(BizGroupBizUnit.find(bg2, ScopedBizUnit.findScopedBizUnit("APL", BizRoleEnum.LINEOP)));
		endHibernate();

		importSnxFromFile("snxTestBizGroup04.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup bg3 = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg3);
		exportBizGroup(bg3);
		assertEquals(1, bg3.getBizgrpBusinessUnits().size());
		assertNotNull(BizGroupBizUnit.find(bg3, ScopedBizUnit.findScopedBizUnit("NYK", BizRoleEnum.LINEOP)));
		endHibernate();

		importSnxFromFile("snxTestBizGroup05.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup bg4 = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg4);
		exportBizGroup(bg4);
		assertEquals(0, bg4.getBizgrpBusinessUnits().size());
		endHibernate();

		importSnxFromFile("snxTestBizGroup06.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup bg5 = BizGroup.find(BIZ_GROUP);
		assertNotNull(bg5);
		exportBizGroup(bg5);
		assertEquals(1, bg5.getBizgrpBusinessUnits().size());
		assertNotNull(BizGroupBizUnit.find(bg5, ScopedBizUnit.findScopedBizUnit("MAT", BizRoleEnum.LINEOP)));
		endHibernate();
	}

	public void testSnxBizGroupWithMinProperties() {
		startHibernateAtYard1111();
		// The random group carries the minimum set of field changes, and the predicate on its id
		// lets the verify helper find the same group after the round-trip.
		Entity entity = new RandomEntity().getEntityWithMinChanges("BizGroup");
		BizGroup bg = (BizGroup) entity;
		assertNotNull(bg);
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(UserArgoField.BIZGRP_ID, bg.getBizgrpId()));
		verifySnxImportWithMinProperties(entity, predicate);
		endHibernate();
	}

	public void testSnxBizGroupWithAllProperties() {
		startHibernateAtYard1111();
		FieldChanges changes = new FieldChanges();
		// Pins the business-unit role to LINEOP instead of letting the random entity choose a
		// value for it.
		changes.setFieldChange(ArgoRefField.BZU_ROLE, BizRoleEnum.LINEOP);
		Entity entity = new RandomEntity(changes, true).getEntityWithMaxChanges("BizGroup");
		BizGroup bg = (BizGroup) entity;
		assertNotNull(bg);
		PredicateIntf predicate = PredicateFactory.conjunction().add(PredicateFactory.eq(UserArgoField.BIZGRP_ID, bg.getBizgrpId()));
		verifySnxImportWithAllProperties(entity, predicate);
		endHibernate();
	}

	/**
	 * Tests importing ArgoSecRole, ArgoBizRolePrivilege, ArgoUser and BizGoup entities.
	 *
	 * This test case sends SNX file to SNX service to persist the same. Then the check
	 * frame work objects from DB and checks their properties.
	 */
	public void testSecurityEntitiesImport() {
		final String USER_ID = "RS";
		final String ROLE1 = "UNIT_ADMIN_ROLE";
		final String ROLE2 = "INSPECT_ROLE";
		final String PARENT_ROLE = "DELEGATED ROLE FOR APPOINTMENT";
		final String CHILD_ROLE = "ADD_APPOINTMENT_DEP_ROLE";
		final String GROUP_ID = "LNSHP";
		final String PRIV11 = "DELETE_UNIT";
		final String PRIV12 = "RECTIFY_UNIT";
		// This privilege is deleted up front and must be recreated by the import, unlike the other
		// privilege ids, which are only checked on the roles.
		final String PRIV13 = "field.UPDATE.gdsConsigneeAsString_CONSTRAINED_BY_VESSELOP";
		final String PARENT_PRIV1 = "APPOINTMENT_ADD";
		final String PRIV21 = "INSPECT_UNIT_HISTORY";
		// Removes the user, all four roles, the user-defined privilege and the group so the import
		// must create each of them.
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findArgoUser(USER_ID);
				ArgoUtils.carefulDelete(user);
				ArgoSecRole role1 = ArgoSecRole.findArgoSecRole(ROLE1);
				ArgoSecRole role2 = ArgoSecRole.findArgoSecRole(ROLE2);
				ArgoSecRole childRole = ArgoSecRole.findArgoSecRole(CHILD_ROLE);
				ArgoSecRole delegatedRole = ArgoSecRole.findArgoSecRole(PARENT_ROLE);
				ArgoUtils.carefulDelete(role1);
				ArgoUtils.carefulDelete(role2);
				ArgoUtils.carefulDelete(childRole);
				ArgoUtils.carefulDelete(delegatedRole);
				ArgoBizRolePrivilege priv = ArgoBizRolePrivilege.findArgoRolePrivilegeById(PRIV13);
				ArgoUtils.carefulDelete(priv);
				BizGroup group = BizGroup.find(GROUP_ID);
				ArgoUtils.carefulDelete(group);
				Roastery.getBean("privilegeManager");
			}
		});
		// A single file carries every entity kind checked below.
		importSnxFromFile("snxTestSecurity.xml", getTestUserContextAtYrd1111());
		startHibernateAtYard1111();
		BizGroup group = BizGroup.find(GROUP_ID);
		assertNotNull("SNX failed to import BizGroup!", group);
		exportBizGroup(group);

		ArgoBizRolePrivilege priv = ArgoBizRolePrivilege.findArgoRolePrivilegeById(PRIV13);
		assertNotNull("SNX failed to import user-defined privilege!", priv);
		exportBizRolePrivilege(priv);

		//Lookup-roles
		ArgoSecRole role1 = ArgoSecRole.findArgoSecRole(ROLE1);
		ArgoSecRole role2 = ArgoSecRole.findArgoSecRole(ROLE2);
		ArgoSecRole delegatedRole = ArgoSecRole.findArgoSecRole(PARENT_ROLE);
		ArgoSecRole childRole = ArgoSecRole.findArgoSecRole(CHILD_ROLE);
		assertNotNull("SNX failed to import role <" + ROLE1 + ">", role1);
		assertNotNull("SNX failed to import role <" + ROLE2 + ">", role2);
		assertNotNull("SNX failed to import role <" + PARENT_ROLE + ">", delegatedRole);
		assertNotNull("SNX failed to import role <" + CHILD_ROLE + ">", childRole);
		exportRole(role1);
		exportRole(role2);
		exportRole(delegatedRole);
		exportRole(childRole);
		// The child role must point to the delegated role as its parent after the import.
		assertEquals("wrong value of parent role", delegatedRole, childRole.getRoleParent());
		// A role exported after its parent keeps its own name.
		IEntityXmlExporter roleExporter = SnxUtil.getSnxExporterForEntity("ArgoSecRole");
		roleExporter.setPrimaryKeys(new Serializable[]{delegatedRole.getRoleGkey()});
		// The parent's element is read and discarded so the same exporter instance has already
		// produced the parent before the child is exported.
		roleExporter.getElementIterator().next();
		roleExporter.setPrimaryKeys(new Serializable[]{childRole.getRoleGkey()});
		Element childElement = (Element) roleExporter.getElementIterator().next();
		assertEquals("wrong name of role exported after its parent", CHILD_ROLE, childElement.getAttributeValue("name"));
		// A key whose row is gone is skipped, and the other roles are exported once each.
		Element exported = exportEntityViaSnx("ArgoSecRole", new Serializable[]{role1.getRoleGkey(), Long.valueOf(-1L), role2.getRoleGkey()});
		assertEquals("wrong number of exported roles", 2, exported.getChildren().size());
		
		ArgoUser user = ArgoUser.findArgoUser(USER_ID);
		assertNotNull("SNX failed to import user <" + USER_ID + ">", user);
		exportUser(user);

		Set roles = user.getBuserRoleList();
		// The user is expected to hold ROLE1, ROLE2 and CHILD_ROLE directly; the delegated parent
		// role is not counted among them.
		assertEquals("Number of Roles assigned to user should have been 3", 3, roles.size());

		assertTrue("Role <" + ROLE1 + "> is still not assigned", roles.contains(role1));
		assertTrue("Role <" + ROLE2 + "> is still not assigned", roles.contains(role2));
		assertTrue("Role <" + CHILD_ROLE + "> is still not assigned", roles.contains(childRole));

		//check the privileges assigned to the roles.
		List role1Priviles = Arrays.asList(role1.getRolePrivileges());
		assertTrue("Privilege <" + PRIV11 + "> not available to role <" + ROLE1 +">",
				role1Priviles.contains(PRIV11));
		assertTrue("Privilege <" + PRIV12 + "> not available to role <" + ROLE1 +">",
				role1Priviles.contains(PRIV12));
		assertTrue("Privilege <" + PRIV13 + "> not available to role <" + ROLE1 +">",
				role1Priviles.contains(PRIV13));

		List role2Priviles = Arrays.asList(role2.getRolePrivileges());
		assertTrue("Privilege <" + PRIV21 + "> not available to role <" + ROLE2 +">",
				role2Priviles.contains(PRIV21));

		// The parent role keeps its own privilege, checked apart from the child.
		List delegatedPriviles = Arrays.asList(delegatedRole.getRolePrivileges());
		assertTrue("Privilege <" + PARENT_PRIV1 + "> not available to role <" + PARENT_ROLE +">",
				delegatedPriviles.contains(PARENT_PRIV1));

		endHibernate();
	}

	/**
	 * Test to check if an SNX export of ArgoUser entity has the value of logon expiry date in the exported SNX XML   
	 */
	public void testSnxArgoUserExportVerifyLogonExpiry() {

		final String USER_ID = "TESTUSER02";
		// Only the presence of the exported expiry attribute is asserted, not that it matches this
		// time.
		final Date logonExpiryDate  = TimeUtils.getCurrentTime();

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				BaseUser user = BaseUser.findBaseUser(USER_ID);
				ArgoUtils.carefulDelete(user);
			}
		});

		// create user
		final Serializable[] userGkey = new Serializable[1];
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {

				ArgoUser user = ArgoUser.findOrCreateArgoUser(USER_ID, USER_ID, USER_ID, USER_ID);
				// The user is scoped down to operator, complex, facility and yard before it is
				// saved.
				user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
				user.setBuserActive("Y");
				user.setBuserExpiryDateTime(logonExpiryDate);
				userGkey[0] = user.getBuserGkey();
			}
		});

		// The creating transaction must report success before the export is tried in a separate
		// transaction.
		assertTrueResponseSuccess("User not created", mc);


		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				IEntityXmlExporter unitExporter = SnxUtil.getSnxExporterForEntity("ArgoUser");
				unitExporter.setPrimaryKeys(userGkey);

				Iterator<Element> itr = unitExporter.getElementIterator();
				// Only the first element is read; the test requires that at least one exists.
				TestCase.assertTrue(itr.hasNext());
				Element snxElement = itr.next();
				TestCase.assertNotNull(snxElement);

				String logonExpiryDays = snxElement.getAttributeValue("logon-expiry-date");
				TestCase.assertNotNull(logonExpiryDays);
			}
		});

	}
	public void testSnxArgoUserExport() {

		final String USER_ID = "TESTUSER01";

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				BaseUser user = BaseUser.findBaseUser(USER_ID);
				ArgoUtils.carefulDelete(user);
			}
		});

		// create user
		final Serializable[] userGkey = new Serializable[1];
		MessageCollector mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {

				ArgoUser user = ArgoUser.findOrCreateArgoUser(USER_ID, USER_ID, USER_ID, USER_ID);
				user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());

				// my preferences parameters
				user.setBuserMaxTableRows(10L);
				user.setFieldValue(UserArgoField.ARGOUSER_MY_LIST_CHOICE, KeySetOwnerEnum.USER);
				user.setBuserSleepDelaySecs(10L);
				user.getBuserOption().setUserOptAutoRefresh(Boolean.TRUE);
				userGkey[0] = user.getBuserGkey();
			}
		});

		assertTrueResponseSuccess("User not created", mc);


		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				IEntityXmlExporter unitExporter = SnxUtil.getSnxExporterForEntity("ArgoUser");
				unitExporter.setPrimaryKeys(userGkey);

				Iterator<Element> itr = unitExporter.getElementIterator();
				TestCase.assertTrue(itr.hasNext());
				Element snxElement = itr.next();
				TestCase.assertNotNull(snxElement);

				String maxTableRows = snxElement.getAttributeValue("max-table-rows");
				TestCase.assertNotNull(maxTableRows);
				TestCase.assertEquals("10", maxTableRows);

				String myListChoice = snxElement.getAttributeValue("my-list-choice");
				TestCase.assertNotNull(myListChoice);
				TestCase.assertEquals(KeySetOwnerEnum.USER.getName(), myListChoice);

				String sleepDelay = snxElement.getAttributeValue("sleep-delay");
				TestCase.assertNotNull(sleepDelay);
				TestCase.assertEquals("10", sleepDelay);

				String listViewAutoRefresh = snxElement.getAttributeValue("list-view-auto-refresh");
				TestCase.assertNotNull(listViewAutoRefresh);
				// The Boolean TRUE auto-refresh option is expected to export as "Y".
				TestCase.assertEquals("Y", listViewAutoRefresh);
			}
		});

	}

	public void testSnxArgoUserImport() {

		// The user id is read from the same file that is imported later, so the cleanup removes
		// exactly the user the import will create; the attribute is looked up in the element's own
		// namespace.
		final Document snxDocument = loadDocumentFromClasspath("snxTestArgoUser01.xml");
		final Element userElement = snxDocument.getRootElement().getChild("user");
		final String userId = userElement.getAttributeValue("id", userElement.getNamespace());

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				BaseUser user = BaseUser.findBaseUser(userId);
				ArgoUtils.carefulDelete(user);
			}
		});

		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {

				// The group and line operator are created in their own transaction so they exist
				// before the import runs.
				BizGroup.findOrCreate("BIZGRP", "BIZGRP");
				LineOperator.findOrCreateLineOperator("ABC"); // bizunit

			}
		});

		// import
		importSnxFromFile("snxTestArgoUser01.xml", getTestUserContextAtFcy111());

		// check
		sessionForYard1111().invoke(new CarinaPersistenceCallback() {
			protected void doInTransaction() {
				ArgoUser user = ArgoUser.findArgoUser(userId);
				// The checks only require the imported preference fields to be non-null, not any
				// particular values.
				TestCase.assertNotNull(user);

				TestCase.assertNotNull(user.getBuserMaxTableRows());
				TestCase.assertNotNull(user.getArgouserMyListChoice());
				TestCase.assertNotNull(user.getBuserSleepDelaySecs());
				TestCase.assertNotNull(user.getBuserOption().getUserOptAutoRefresh());

			}
		});

	}
	/**
	 * This is a private api to export the role to check back the import
	 *
	 * @param inRole
	 */
	private void exportRole(ArgoSecRole inRole) {
		Element e = exportEntityViaSnx("ArgoSecRole", new Serializable[]{inRole.getRoleGkey()});
		// The element is forced into the info log, so it appears even while framework logging is
		// raised to WARN.
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	private void exportUser(ArgoUser inUser){
		Element e = exportEntityViaSnx("ArgoUser", new Serializable[]{inUser.getBuserGkey()});
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	private void exportBizGroup(BizGroup inGroup) {
		Element e = exportEntityViaSnx("BizGroup", new Serializable[]{inGroup.getBizgrpGkey()});
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	private void exportBizRolePrivilege(ArgoBizRolePrivilege inPrivilege) {
		// A privilege is exported by its privilege id string rather than by a numeric gkey.
		Element e = exportEntityViaSnx("ArgoBizRolePrivilege", new Serializable[]{inPrivilege.getRoprvPrivId()});
		LogUtils.forceLogAtInfo(LOGGER, XmlUtil.toString(e, true));
	}

	/**
	 * Shared by every export helper to log the generated XML.
	 */
	private static final Logger LOGGER = Logger.getLogger(SnxSecurityEntitiesSaTestSuite.class);
}
