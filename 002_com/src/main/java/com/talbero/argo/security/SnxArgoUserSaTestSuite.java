/*
 * Tests for exporting and importing ArgoUser entities as SNX XML, all in yard 1111 scope. setUp
 * seeds a biz group, a line operator and a test role, then closes its session. Each test opens and
 * closes Hibernate sessions around its steps; the helpers that create users and roles or link them
 * commit in their own transactions through sessionForYard1111().invoke. Some tests import a user
 * from a classpath file and compare it with that file. Others round-trip a minimal user, check
 * that re-importing XML exported before a role was assigned leaves the user with no roles, or
 * purge the company biz unit a user references and expect the import to fail with
 * REFERENCED_ENTITY_NOT_FOUND.
 */
package com.talbero.argo.security;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.argo.test.RandomEntity;
import com.talbero.argo.test.SnxTestCase;
import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.SecurityBizMetafield;
import com.talbero.framework.SecurityField;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;
import com.talbero.security.presentation.SecurityAdministratorDelegate;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Each test method runs against the yard 1111 fixtures provided by BaseArgoTestCase, and the
 * private helpers below return entity gkeys so tests can reload entities in later sessions.
 */
public class SnxArgoUserSaTestSuite extends BaseArgoTestCase {

    //	 TEST ROLE TO BE USED
    static final String ROLE_ID = "TST_ROLE2";

    /**
     * Constructor
     */
    public SnxArgoUserSaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Test Suite
     */
    public static Test suite() {
        return new TestSuite(SnxArgoUserSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        // The fixture data is written in a yard 1111 session that is ended before the test body
        // runs, so each test starts with no open session and opens its own.
        super.setUp();
        startHibernateAtYard1111();
        BizGroup.findOrCreate("TST_BZU_GRP", "TST_BZU_GRP");
        LineOperator.findOrCreateLineOperator("MAT");
        // The role fields are set after findOrCreateSecRole whether the role was found or created.
        ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(ROLE_ID);
        role.setRoleSecName(ROLE_ID);
        role.setRoleDescription(ROLE_ID);
        role.setRoleCreator("admin");
        role.setArgroleOperator(ContextHelper.getThreadOperator());
        endHibernate();
        // Framework logging is lowered to WARN for the test body; tearDown sets it to ERROR
        // afterwards.
        LogUtils.setFrameworkLogLevel(Level.WARN);
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Runs after super.tearDown, so the log level change applies after the base cleanup.
        LogUtils.setFrameworkLogLevel(Level.ERROR);
    }

    /**
     * Test ArgoUser import
     */
    public void testSnxArgoUserImport() {
        // The id is fixed rather than unique, so any user left by an earlier run is purged first.
        final String userId = "TST_USER2";
        purgeUser(userId);
        // The import runs with the test user context and no open session; a session is started
        // afterwards only to read the result.
        importSnxFromFile("snxTestArgoUser02.xml", getTestUserContextAtYrd1111());

        startHibernateAtYard1111();
        ArgoUser user = ArgoUser.findArgoUser(userId);
        assertNotNull(user);

        // The export is only logged; nothing in it is asserted.
        exportArgoUser(user);

        // The same file is parsed again so each attribute of its first "user" child can be
        // compared with what was persisted.
        Document snxDocument = loadDocumentFromClasspath("snxTestArgoUser02.xml");
        Element userElement = snxDocument.getRootElement().getChild("user");
        assertNotNull(userElement);

        // Verify user data
        verifyArgoUser(user, userElement);
        endHibernate();
    }

    /**
     * Test agent import with minimum properties
     */
    public void testSnxAgentWithMinProperties() {
        startHibernateAtYard1111();
        // These scope fields make the random user belong to operator 1, complex 11, facility 111
        // and yard 1111.
        FieldChanges fc = new FieldChanges();
        fc.setFieldChange(UserArgoField.ARGOUSER_OPERATOR, getOpr1());
        fc.setFieldChange(UserArgoField.ARGOUSER_COMPLEX, getCpx11());
        fc.setFieldChange(UserArgoField.ARGOUSER_FACILITY, getFcy111());
        fc.setFieldChange(UserArgoField.ARGOUSER_YARD, getYrd1111());

        // RandomEntity builds an ArgoUser that has only the minimum field changes plus the scope
        // fields above.
        Entity entity = new RandomEntity(fc).getEntityWithMinChanges(ArgoUser.class.getSimpleName());

        ArgoUser user = (ArgoUser) entity;
        assertNotNull(user);
        // The predicate matches on the user id, so verifySnxImport can find the re-imported user
        // after the original row was purged.
        PredicateIntf predicate = PredicateFactoryBase.conjunction().add(PredicateFactory.eq(SecurityField.BUSER_UID,
                user.getBuserUid()));
        verifySnxImportWithMinProperties(entity, predicate);
        endHibernate();
    }

    /**
     * Test Roles of user
     */
    public void testSnxArgoUserWithRoleAndImporterWithoutRolesElement() {
        // Unique ids keep repeated runs from colliding with users or roles left in the database.
        final String userId = ArgoTestUtil.getUniqueId("AUI", 7);
        final String userRoleId = ArgoTestUtil.getUniqueId("ARU", 7);
        // createUser commits in its own transaction, so the user is visible to the session opened
        // next.
        Serializable userGkey = createUser(userId);
        startHibernateAtYard1111();
        ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
        Set userRoleList = user.getBuserRoleList();
        assertTrue(userRoleList == null || userRoleList.isEmpty());
        // The XML is captured while the user has no roles, so it describes the user before any
        // role is assigned.
        String userXml = exportArgoUserAsString(userGkey);
        endHibernate();
        // The role is created and assigned only after the export, so the saved XML does not
        // mention it.
        Serializable roleGkey = createRoleWithAllPrivileges(userRoleId);
        assignUserToRole(userGkey, roleGkey);
        startHibernateAtYard1111();
        user = _hibernateApi.load(ArgoUser.class, userGkey);
        userRoleList = user.getBuserRoleList();
        // Confirms the assignment was committed before the older XML is imported.
        assertTrue(userRoleList != null && !userRoleList.isEmpty());
        endHibernate();
        // The older export, which has no roles element, is imported over the user that now has a
        // role.
        importSnxStringElement(userXml);
        startHibernateAtYard1111();
        _hibernateApi.flush();
        user = _hibernateApi.load(ArgoUser.class, userGkey);
        userRoleList = user.getBuserRoleList();
        // The test expects the import to leave the user without roles even though the XML carried
        // no roles element at all.
        assertTrue(userRoleList == null || userRoleList.isEmpty());
        endHibernate();
    }

    /**
     * Test Roles of user
     */
    public void testSnxArgoUserWithRoleAndImporterWithRolesElementButWithOutRoles() {
        final String userId = ArgoTestUtil.getUniqueId("AUI", 7);
        final String userRoleId = ArgoTestUtil.getUniqueId("ARU", 7);
        Serializable userGkey = createUser(userId);
        startHibernateAtYard1111();
        ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
        Set userRoleList = user.getBuserRoleList();
        assertTrue(userRoleList == null || userRoleList.isEmpty());
        // The export is taken while the session is open and then edited in memory.
        Element userE = exportEntityViaSnx("ArgoUser", new Serializable[]{userGkey});
        // An empty roles element is appended, so this test covers an explicit but empty role list,
        // where the previous test had no roles element.
        Element rolesE = new Element("roles");
        userE.addContent(rolesE);
        String argoUserXml = XmlUtil.toString(userE, true);
        endHibernate();
        Serializable roleGkey = createRoleWithAllPrivileges(userRoleId);
        assignUserToRole(userGkey, roleGkey);
        startHibernateAtYard1111();
        user = _hibernateApi.load(ArgoUser.class, userGkey);
        userRoleList = user.getBuserRoleList();
        assertTrue(userRoleList != null && !userRoleList.isEmpty());
        endHibernate();
        importSnxStringElement(argoUserXml);
        startHibernateAtYard1111();
        _hibernateApi.flush();
        user = _hibernateApi.load(ArgoUser.class, userGkey);
        userRoleList = user.getBuserRoleList();
        assertTrue(userRoleList == null || userRoleList.isEmpty());
        endHibernate();
    }

    /**
     * A user whose company biz unit no longer exists on the target system is exported
     * and imported again; the import should fail and report that the referenced
     * entity was not found.
     */
    public void testArgoUserSnxWithInvalidCompany() {

        // Unique ids keep the user, company and line from clashing across runs; the line id gets a
        // 5-character suffix.
        final String userId = ArgoTestUtil.getUniqueId("SKP", 7);
        final String userCompanyId = ArgoTestUtil.getUniqueId("AUC", 7);
        final String userLineId = ArgoTestUtil.getUniqueId("AUL", 5);

        // Running in yard scope to achieve the scenario of gkey mismatch.
        final Serializable userGkey = createUser(userId);
        startHibernateAtYard1111();
        LineOperator userLine = LineOperator.findOrCreateLineOperator(userLineId);
        final Serializable userLineGkey = userLine.getBzuGkey();
        ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
        assertNotNull(userLine);
        // The new line's gkey is stored as the company biz unit, so the export below refers to
        // this line as the user's company.
        user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, userLineGkey);
        _hibernateApi.save(user);
        // The XML is captured while userLine is still the company, so it will later refer to an
        // entity that no longer exists.
        String userXml = exportArgoUserAsString(userGkey);
        endHibernate();

        startHibernateAtYard1111();
        // Modify the exported ArgoUser by setting valid CBU

        user = _hibernateApi.load(ArgoUser.class, userGkey);
        // Modifying valid CBU by forcibly setting it to test_line_op1's gkey.
        user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, getTestLineOp1().getBzuGkey());
        // Ending the session commits the switch to test line operator 1; the asserts below check
        // that the user no longer points at userLine before it is purged.
        endHibernate();

        try {
            // The setting is turned off only around the purge, and the finally block turns it back
            // on even if an assertion fails.
            _hibernateApi.setObsoletableDeleteEnabled(false);
            // Purge the exported CBU so that it becomes invalid
            startHibernateAtYard1111();
            user = _hibernateApi.load(ArgoUser.class, userGkey);
            userLine = _hibernateApi.load(LineOperator.class, userLineGkey);
            assertTrue(!userLine.equals(user.getArgouserCompanyBizUnit()));
            assertTrue(getTestLineOp1().equals(user.getArgouserCompanyBizUnit()));
            // Purging the line leaves the saved XML referring to a biz unit that cannot be found.
            userLine.purge();
        } finally {
            // The session is ended before the setting is restored.
            endHibernate();
            _hibernateApi.setObsoletableDeleteEnabled(true);
        }

        // importSnxAsString returns the collected messages, which are checked for
        // REFERENCED_ENTITY_NOT_FOUND instead of reading the user back.
        MessageCollector mc = importSnxAsString(userXml);

        assertResponseFailed(mc, ArgoPropertyKeys.REFERENCED_ENTITY_NOT_FOUND);

    }

    /**
     * Round-trips inEntity: snapshot its values, export it, purge it through inPurgeCallback,
     * import the XML, then look the entity up with inPredicate and, if asked, compare the snapshot
     * with the re-imported values.
     */
    @Override
    public void verifySnxImport(final Entity inEntity, final PredicateIntf inPredicate,
                                boolean inAssertPropertyEquals, CarinaPersistenceCallback inPurgeCallback) {

        // The snapshot is taken first, because the entity no longer exists after the purge
        // callback runs.
        ValueObject oldVao = SnxTestCase.getEntityValueObject(inEntity);
        startHibernateAtYard1111();
        String xml = getSnxExportAsString(inEntity.getEntityName(), new Serializable[]{inEntity.getPrimaryKey()});
        endHibernate();

        // The purge runs in its own yard 1111 transaction, between the export session and the
        // import.
        sessionForYard1111().invoke(inPurgeCallback);

        importSnxStringElement(xml);

        startHibernateAtYard1111();
        // The query needs the Hibernate entity name, which is derived here from the entity's class
        // name.
        String entityName = HiberCache.getEntityNameFromClassName(inEntity.getEntityName());

        DomainQuery dq = QueryUtils.createDomainQuery(entityName).addDqPredicate(inPredicate);
        // The predicate must match exactly one entity, which is why callers filter on a unique key
        // such as the user id.
        Entity entity = _hibernateApi.getUniqueEntityByDomainQuery(dq);

        // When inAssertPropertyEquals is false, only the lookup succeeding is checked.
        if (inAssertPropertyEquals) {
            SNX_TEST_CASE.assertSnxPropertyEquals(entityName, oldVao,
                    SnxTestCase.getEntityValueObject(entity));
        }
        endHibernate();
    }

    /**
     * Deletes the BaseUser with inUserId if one exists and does nothing if none does; the
     * obsoletable-delete setting is switched off for the delete and turned back on in finally.
     */
    private void purgeUser(final String inUserId) {
        try {
            HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
            sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    BaseUser user = BaseUser.findBaseUser(inUserId);
                    if (user != null) {
                        HibernateApi.getInstance().delete(user);
                    }
                }
            });
        } finally {
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Verifies that the user information contained in 'inUser' and 'inElement'
     * is equivalent.
     */
    private void verifyArgoUser(ArgoUser inUser, Element inElement) {
        // Each check puts the XML attribute first as the expected value; an absent attribute gives
        // null, so the persisted field must also be null.
        assertEquals("id", getAttributeValue(inElement, "id"), inUser.getBuserUid());
        assertEquals("active", getAttributeValue(inElement, "active"), inUser.getBuserActive());
        // A missing biz group is compared as null instead of calling getBizgrpId on it.
        assertEquals("biz-group", getAttributeValue(inElement, "biz-group"),
                inUser.getArgouserBizGroup() == null ? null : inUser.getArgouserBizGroup().getBizgrpId());

        SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // The company code is the biz unit id, and a user without a company compares as null.
        assertEquals("company-code", getAttributeValue(inElement, "company-code"),
                inUser.getArgouserCompanyBizUnit() == null ? null : inUser.getArgouserCompanyBizUnit().getBzuId());
        assertEquals("e-mail", getAttributeValue(inElement, "e-mail"), inUser.getBuserEMail());
        assertEquals("fax", getAttributeValue(inElement, "fax"), inUser.getBuserFax());
        assertEquals("first-name", getAttributeValue(inElement, "first-name"), inUser.getBuserFirstName());
        assertEquals("middle-name", getAttributeValue(inElement, "middle-name"), inUser.getBuserMiddleName());
        assertEquals("last-name", getAttributeValue(inElement, "last-name"), inUser.getBuserLastName());
        // The fetch row limit is compared as text, and a user with no options compares as null.
        assertEquals("fetch-row-limit", getAttributeValue(inElement, "fetch-row-limit"),
                inUser.getBuserOption() == null ? null : inUser.getBuserOption().getUserOptFetchRowLimit().toString());
        assertEquals("telephone", getAttributeValue(inElement, "telephone"), inUser.getBuserTelephone());
        // The sleep delay is compared as text.
        assertEquals("sleep-delay", getAttributeValue(inElement, "sleep-delay"), inUser.getBuserSleepDelaySecs()
                .toString());
        // Verify Security Roles
        Set<ArgoSecRole> roleList = inUser.getBuserRoleList();
        assertNotNull(roleList);
        assertTrue(!roleList.isEmpty());
        assertEquals("name", "TST_ROLE2", (roleList.iterator().next()).getRoleSecName());
    }

    /**
     * Returns the named attribute's text, or null when the element has no such attribute.
     */
    String getAttributeValue(Element inElement, String inAttributeName) {
        return inElement.getAttributeValue(inAttributeName);
    }

    /**
     * Exports given arguser via snx, prints it along the log
     */
    private void exportArgoUser(ArgoUser inUser) {
        // The export is written at ERROR level, so it appears in the log output.
        Element e = exportEntityViaSnx("ArgoUser", new Serializable[]{inUser.getBuserGkey()});
        LOGGER.error(XmlUtil.toString(e, true));
    }

    /**
     * Exports Line Op user represented by inUserGkey as XML string. Printed for
     * informative purposes. Returns the xml in the form of a string.
     *
     * @param inUserGkey
     * @return xml
     */
    private String exportArgoUserAsString(Serializable inUserGkey) {
        // The pretty-printed text is both logged and returned, so callers can import it again
        // later.
        Element e = exportEntityViaSnx("ArgoUser", new Serializable[]{inUserGkey});
        String argoUserXml = XmlUtil.toString(e, true);
        LOGGER.error(argoUserXml);
        return argoUserXml;
    }

    /**
     * Creates a Line Op user with id inUserId in yard 1111 scope
     *
     * @param inUserId
     */
    private Serializable createUser(final String inUserId) {
        // A one-element array carries the gkey out of the anonymous callback, which can only
        // capture final locals.
        final Serializable[] userGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
                // Scopes the user to the ids of operator 1, complex 11, facility 111 and yard
                // 1111.
                user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
                userGkey[0] = user.getPrimaryKey();
                // The active flag is set inside the same transaction, so it is committed along
                // with the user.
                user.setBuserActive("Y");
            }
        });
        return userGkey[0];
    }

    /**
     * Creates a role with id inRoleId holding all privileges and returns its gkey
     *
     * @param inRoleId
     */
    private Serializable createRoleWithAllPrivileges(final String inRoleId) {
        // The privilege names are read before the transaction starts and captured by the callback.
        final String[] privileges = getAllPrivileges();
        final Serializable[] roleGkey = new Serializable[1];
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
                role.setRoleSecName(inRoleId);
                role.setRoleDescription(inRoleId);
                role.setRoleCreator("admin");
                role.setArgroleOperator(ContextHelper.getThreadOperator());
                FieldChanges changes = new FieldChanges();
                // The change goes from the role's current privileges to the full list and is
                // applied through applyFieldChanges.
                changes.setFieldChange(SecurityBizMetafield.ROLE_PRIVILEGES, role.getRolePrivileges(), privileges);
                role.applyFieldChanges(changes);
                roleGkey[0] = role.getRoleGkey();
            }
        });
        return roleGkey[0];
    }

    /**
     * Returns the names of all the privileges supported by the system.
     */
    private String[] getAllPrivileges() {
        // Only the PRIV_NAME field is requested for each privilege, using the admin context.
        @SuppressWarnings("unchecked") Collection<ValueHolder> privileges = SecurityAdministratorDelegate
                .getAllPrivileges(getAdminUserContextAtYrd1111(), new String[]{SecurityBizMetafield.PRIV_NAME
                        .getFieldId()});
        // A HashSet drops duplicate names, including two keys that translate to the same text; the
        // returned array has no fixed order.
        Set<String> privs = new HashSet<String>();
        for (ValueHolder vo : privileges) {
            Object privName = vo.getFieldValue(SecurityBizMetafield.PRIV_NAME);
            //priv name could be PropertyKey for resources, while they'll remain literal for holding purely for data security, ex: *
            if (privName instanceof String) {
                privs.add((String) privName);
            } else if (privName instanceof PropertyKey) {
                // PropertyKey names are turned into text with the test user's message translator,
                // and values of any other type are skipped.
                String privilegeName = TranslationUtils.getTranslationContext(getTestUserContextAtYrd1111())
                        .getMessageTranslator().getMessage((PropertyKey) privName);
                privs.add(privilegeName);
            }
        }
        return privs.toArray(new String[privs.size()]);
    }

    /**
     * Assigns argo user to SecRole
     *
     * @param inUserGkey
     * @param inRoleGkey
     */
    private void assignUserToRole(final Serializable inUserGkey, final Serializable inRoleGkey) {
        // The first transaction replaces the role's user set with one that holds only this user.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);
                ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);
                Set<ArgoUser> userList = new HashSet<ArgoUser>();
                userList.add(user);
                role.setRoleBuserList(userList);
            }
        });
        // A second transaction sets the other side, replacing the user's role set with one that
        // holds only this role, so the user's role list shows the role when reloaded.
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
     * Shared by the export helpers to log the exported XML.
     */
    private static Logger LOGGER = Logger.getLogger(SnxArgoUserSaTestSuite.class);

}
