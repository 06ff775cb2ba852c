/*
 * Tests an upgrade action that replaces four old event-rule privilege ids with matching event-type
 * ids in role-privilege mappings. setUp reads the licensed privilege ids for the test user's scope
 * into a list inside a transaction, then switches the thread data source to USER_LCL. tearDown
 * restores the saved data source. Two tests check that list: the old ids must be absent and
 * sixteen new ids present. The upgrade test runs once per old id: it maps a role to that id, runs
 * the upgrade bean, then queries the mappings to confirm the old id is gone and the new one
 * exists. Most steps run in a PersistenceTemplate transaction whose MessageCollector is checked
 * with assertTrueResponseSuccess.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.security.ArgoPrivilege;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.upgrade.actions.ArgoUpgradeAction380002;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.SecurityField;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.business.user.SecRolePrivilegeMapping;
import com.talbero.security.license.ILicenseManager;
import com.talbero.security.portal.SecurityBeanUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

/**
 * ArgoUpgradeAction380002 tests.
 *
 */
public class ArgoUpgradeAction380002SaTestSuite extends BaseArgoTestCase {

	/**
	 * Filled only by setUp with the key of each licensed privilege; the tests and
	 * createOverridableTaskPrivilege only read it.
	 */
	List<String> _privilegeIdList = new ArrayList(20);
	/**
	 * Holds the thread data source from before setUp switched it, so tearDown can put it back; it
	 * stays null if setUp fails before saving it.
	 */
	DataSourceEnum _prevDataSource;
	/**
	 * @param inS
	 */
	public ArgoUpgradeAction380002SaTestSuite(String inS) {
		super(inS);
	}

	/**
	 * Set up fixture state:
	 * Collects the licensed privilege ids and switches the thread data source to USER_LCL.
	 *
	 * @throws Exception if anything goes wrong
	 */
	protected void setUp() throws Exception {
		super.setUp();

		MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
				new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						ILicenseManager licenseManager = SecurityBeanUtils.getLicenseManager();
						Collection<IPrivilege> privileges = licenseManager.getLicensedPrivileges(getTestUserContextAtYrd1111().getScopeCoordinate());
						for(IPrivilege privilege : privileges) {
							_privilegeIdList.add(privilege.getPrivilegeId().getKey());
						}
						// The current source must be read before it is overwritten on the next
						// line, or tearDown would restore USER_LCL instead of the original.
						_prevDataSource = ContextHelper.getThreadDataSource();
						ContextHelper.setThreadDataSource(DataSourceEnum.USER_LCL);
					}
				}
		);
        assertTrueResponseSuccess(mc);
	}

	/**
	 * Tear down fixture state:
	 * Restores the previous thread data source.
	 *
	 * @throws Exception if anything goes wrong
	 */
	protected void tearDown() throws Exception {
		// The framework teardown runs before the data source is restored, and the restore's
		// MessageCollector is never inspected, so a failed restore does not fail the test.
		super.tearDown();
		new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
				new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						ContextHelper.setThreadDataSource(_prevDataSource);
					}
				}
		);
	}

	public void testDeprecatedPriv(){
		MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
				new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						// These ids are literal strings, while testNewlyAddedPriv reads its ids
						// from ArgoPrivs attributes.
						assertFalse(_privilegeIdList.contains("EVENT_RULES_ADD"));
						assertFalse(_privilegeIdList.contains("EVENT_RULES_DELETE"));
						assertFalse(_privilegeIdList.contains("EVENT_RULES_EDIT"));
						assertFalse(_privilegeIdList.contains("EVENT_RULES_VIEW"));
					}
				}
		);
		assertTrueResponseSuccess(mc);
	}

	public void testNewlyAddedPriv(){
		MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
				new CarinaPersistenceCallback() {
					protected void doInTransaction() {
						assertTrue(_privilegeIdList.contains(ArgoPrivs.EVENT_TYPES_ADD.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.SERVICE_BUSINESS_RULES_ADD.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.HOLD_PERM_ADD.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.AUTO_UPDATE_RULES_ADD.getAttribute()));

						assertTrue(_privilegeIdList.contains(ArgoPrivs.EVENT_TYPES_DELETE.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.SERVICE_BUSINESS_RULES_DELETE.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.HOLD_PERM_DELETE.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.AUTO_UPDATE_RULES_DELETE.getAttribute()));

						assertTrue(_privilegeIdList.contains(ArgoPrivs.EVENT_TYPES_EDIT.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.SERVICE_BUSINESS_RULES_EDIT.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.HOLD_PERM_EDIT.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.AUTO_UPDATE_RULES_EDIT.getAttribute()));

						assertTrue(_privilegeIdList.contains(ArgoPrivs.EVENT_TYPES_VIEW.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.SERVICE_BUSINESS_RULES_VIEW.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.HOLD_PERM_VIEW.getAttribute()));
						assertTrue(_privilegeIdList.contains(ArgoPrivs.AUTO_UPDATE_RULES_VIEW.getAttribute()));
					}
				}
		);
		assertTrueResponseSuccess(mc);
	}

	public void testUpgradeAction() {

		// Each key is an old id and its value the id the upgrade should leave in its place; for
		// example, a role mapped to EVENT_RULES_ADD should end up with EVENT_TYPES_ADD. HashMap
		// gives no fixed order, so the four cases run in any order.
		Map<String,String> upgradePrivilegeMap = new HashMap<String, String>();
		upgradePrivilegeMap.put("EVENT_RULES_ADD","EVENT_TYPES_ADD");
		upgradePrivilegeMap.put("EVENT_RULES_DELETE","EVENT_TYPES_DELETE");
		upgradePrivilegeMap.put("EVENT_RULES_EDIT","EVENT_TYPES_EDIT");
		upgradePrivilegeMap.put("EVENT_RULES_VIEW","EVENT_TYPES_VIEW");
		
		for(Map.Entry mapElement : upgradePrivilegeMap.entrySet()) {

			final String oldValue = (String)mapElement.getKey();

			// The one-element array lets the anonymous callback pass the operator key out, because
			// a captured local must be final and cannot be reassigned.
			final Serializable[] oprGkey = new Serializable[1];
			MessageCollector mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
					new CarinaPersistenceCallback() {
						protected void doInTransaction() {
							oprGkey[0] = ContextHelper.getThreadOperatorKey();
						}
					}
			);

			// Runs outside the transaction above and does nothing when the old id is already
			// licensed.
			createOverridableTaskPrivilege(oprGkey[0],oldValue);

			ArgoUpgradeAction380002 upgradeAction = (ArgoUpgradeAction380002) Roastery.getBean("argoUpgradeAction380002");
			// The upgrade runs once per loop pass, so it runs four times in total, each time over
			// whatever mappings exist at that point.
			mc = upgradeAction.upgradeTask();
			assertTrueResponseSuccess(mc);

			mc = new PersistenceTemplate(getTestUserContextAtYrd1111()).invoke(
					new CarinaPersistenceCallback() {
						protected void doInTransaction() {
							DomainQuery dq = QueryUtils.createDomainQuery("SecRolePrivilegeMapping");
							// Searches every SecRolePrivilegeMapping row with the old id, not only
							// the row created for this test's role.
							dq.addDqPredicate(PredicateFactory.in(SecurityField.RLPRIVM_PRIV_ID, new Object[]{oldValue}));
							List<SecRolePrivilegeMapping> list = getHibernateApi().findEntitiesByDomainQuery(dq);

							assertTrue("List should be empty", list.isEmpty());

							dq = QueryUtils.createDomainQuery("SecRolePrivilegeMapping");
							dq.addDqPredicate(PredicateFactory.in(SecurityField.RLPRIVM_PRIV_ID, new Object[]{upgradePrivilegeMap.get(oldValue)}));
							list = getHibernateApi().findEntitiesByDomainQuery(dq);
							// Only the first row with the new id is checked, so at least one such
							// mapping must exist.
							assertTrue(list.get(0).getRlprivmPrivId().equals(upgradePrivilegeMap.get(oldValue)));
						}
					}
			);
			assertTrueResponseSuccess(mc);
		}
	}

	/**
	 * When the old id is not licensed, creates a uniquely named user and a uniquely named role.
	 * The role is given an ArgoPrivilege built from the old id and the operator key, which gives
	 * the upgrade a mapping to convert.
	 */
	private void createOverridableTaskPrivilege(Serializable inOprGkey, String inOldValue) {
		if (_privilegeIdList.contains(inOldValue)){
			return;
		}
        String userId = ArgoTestUtil.getUniqueId("PADU");
        String roleId = ArgoTestUtil.getUniqueId("PADR");
        createUserAtYrd1111(userId);

		ArgoPrivilege privilege = new ArgoPrivilege(inOldValue, inOprGkey, "argo", null, null);
		assertNotNull(privilege);
		Serializable roleGkey = createRoleAndPrivilegs(roleId, new IPrivilege[]{privilege});
		assertNotNull(roleGkey);
	}

	/**
	 * Writes one mapping row that links the privilege's attribute to the given role through
	 * _persister.
	 */
	private void addPrivilegeToRole(SecRole inRole, IPrivilege inPriv) {
		SecRolePrivilegeMapping privilege = new SecRolePrivilegeMapping();
		privilege.setRlprivmPrivId(inPriv.getAttribute());
		privilege.setRlprivmRoleGkey(inRole);
		_persister.saveOrUpdateEntity(privilege);
	}
}
