/*
 * Checks that instance security narrows what a user can see and do to the business units tied to
 * that user. setUp builds shared fixtures in one yard session: two line operators, an agent and a
 * group holding them, a shipper linked to the agent, and a user. tearDown deletes these fixtures
 * again with obsoletable delete turned off. Most tests first clear leftovers with
 * purgeUserAndRole, then use createUser, createRole and assignUserToRole, each in its own
 * transaction. They then run the same query under the yard context and under the new user's
 * authenticated context, and expect the second to return only that user's unit. Other tests cover
 * the covert flag, saved filters after a user purge, privilege ids in an XML file and repeated
 * privilege reads.
 */
package com.talbero.argo.business;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.UserArgoField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.ArgoBizRolePrivilege;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.business.reference.Shipper;
import com.talbero.argo.business.security.ArgoBizRolePrivilegeManager;
import com.talbero.argo.business.security.ArgoSecRole;
import com.talbero.argo.business.security.ArgoSecurityHelper;
import com.talbero.argo.business.security.ArgoUser;
import com.talbero.argo.business.security.BizFieldList;
import com.talbero.argo.business.security.BizGkeysByRole;
import com.talbero.argo.business.security.BizGroup;
import com.talbero.argo.portal.context.ArgoUserContext;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.argo.test.ArgoTestUtil;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.Disjunction;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.query.business.SimpleSavedQuery;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.business.user.BaseUser;
import com.talbero.security.business.user.SecRole;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.hibernate.util.EqualsHelper;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * Tests instance security on Argo business entities, users and roles.
 */
public class ArgoInstanceSecuritySaTestSuite extends BaseArgoTestCase {

    // ------------------------------------------------------------------------
    // CONSTANTS and STATICS

    // standard for tests hosted on BaseArgoTestCase
    private static final Logger LOGGER = Logger.getLogger(ArgoInstanceSecuritySaTestSuite.class);

    /**
     * Business-layer CRUD delegate that deleteTestData uses to remove fixtures by primary key
     * under the shared user context.
     */
    CrudBizDelegate _delegate = CrudDelegate.getBizDelegate();

    // The ArgoUserContext used for all test case runs
    private ArgoUserContext _userContext;

    // Test BizUnit ids
    private String _bizuId1 = "TESTBiz1";
    /**
     * Two distinct line operators come from these ids, which is why testQueryDisjunction expects
     * exactly two LINEOP gkeys for the group's user.
     */
    private String _bizuId2 = "TESTBiz2";

    /**
     * Ids for the shipper, the agent and the user that setUp finds or creates; the same ids are
     * reused on every run.
     */
    private String _shipperId = "TESTShipper";
    private String _agentId = "TESTAgent";
    private String _testUser = "INSTANCEuser";

    /**
     * Fixture entities filled in by setUp and deleted by tearDown; any still null when tearDown
     * runs is logged and skipped by deleteTestData.
     */
    private LineOperator _scopedBizu1;
    private LineOperator _scopedBizu2;
    private Shipper _scopedShipper;
    private Agent _scopedAgent;
    private AgentRepresentation _agentRepresentation;
    /**
     * User created in setUp; testQueryDisjunction assigns the group to it, and tearDown deletes it
     * directly through Hibernate before the CRUD deletes.
     */
    private ArgoUser _argoUser;

    /**
     * Id and display name passed to BizGroup.findOrCreate.
     */
    private String _bizGroupId = "TEST";
    private String _bizGroupName = "Test Group";
    /**
     * Group holding both line operators and the agent; the user in testQueryDisjunction gets its
     * affiliations through this group.
     */
    private BizGroup _bizGroup;

    /**
     * JUnit 3 constructor that takes the name of the test method to run and hands it to the base
     * test case.
     */
    public ArgoInstanceSecuritySaTestSuite(String inS) {
        super(inS);
    }

    /**
     * Builds a suite from every public test method of this class.
     */
    public static Test suite() {
        return new TestSuite(ArgoInstanceSecuritySaTestSuite.class);
    }

     /**
      * Runs the whole suite with the JUnit text runner when the class is started directly.
      */
     public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    /**
     * Builds the shared fixtures under the yard 1111 user context, and keeps that context for
     * later sessions and CRUD deletes.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // Context for yard 1111 from the base class; the rest of the class needs its Argo subtype.
        UserContext userContext = super.getTestUserContextAtYrd1111();

        // The cast is required because tearDown calls setUserBizGkeysByRole, which is on
        // ArgoUserContext; if the base returns another type, fail stops the test before any
        // fixture is made.
        if (userContext instanceof ArgoUserContext) {
            _userContext = (ArgoUserContext) userContext;
        } else {
            fail("user context was created as UserContext, but should be ArgoUserContext");
        }


        // TODO - Rememeber to turn these off when done
        LogUtils.setLogLevel(getClass(), Level.DEBUG);
        // Sets this class to DEBUG and org.hibernate to INFO for the rest of the run.
        LogUtils.setLogLevel("org.hibernate", Level.INFO);

        // Every fixture below is created in this single session opened with the yard context;
        // endHibernate ends it before any test method starts.
        startHibernateWithUser(_userContext);

        // Find-or-create calls with fixed ids let each run reuse rows with these ids rather than
        // relying on a clean database.
        _scopedBizu1 = LineOperator.findOrCreateLineOperator(_bizuId1);
        _scopedBizu2 = LineOperator.findOrCreateLineOperator(_bizuId2);
        // The second argument is null here, whereas testShipperInstanceSecurity passes the id
        // again in that position.
        _scopedShipper = Shipper.findOrCreateShipper(_shipperId, null);
        _scopedAgent = Agent.findOrCreateAgent(_agentId);

        // The group gets three members: both line operators and the agent.
        _bizGroup = BizGroup.findOrCreate(_bizGroupId, _bizGroupName);
        _bizGroup.addBizUnit(_scopedBizu1);
        _bizGroup.addBizUnit(_scopedBizu2);
        _bizGroup.addBizUnit(_scopedAgent);
        // Links the agent to the shipper. testQueryDisjunction expects four affiliated units and
        // one SHIPPER gkey, and this link supplies the shipper next to the three group members.
        _agentRepresentation = _scopedAgent.addAgentRepresentation(_scopedShipper);

        // The second argument matches what the helpers pass, the id itself, before they
        // authenticate with the id in both positions; here it is the literal "test".
        _argoUser = ArgoUser.findOrCreateArgoUser(_testUser, "test", "first", "last");

        endHibernate();


    }

    /**
     * Removes the fixtures that setUp created, after the base class has run its own tearDown.
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();

        // Drops any role-keyed business unit gkeys held on the shared context, so the next test
        // starts without them.
        _userContext.setUserBizGkeysByRole(null);

        // Obsoletable delete stays off for the whole cleanup, and the finally block always turns
        // it back on, even if a delete throws.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        try {
            startHibernateAtYard1111();

            // The user is removed in its own yard session, which is ended before the CRUD deletes
            // that follow.
            if (_argoUser != null) {
                HibernateApi.getInstance().delete(_argoUser);
            }

            endHibernate();

            // Order matters: the agent representation and the group are deleted before the line
            // operators, shipper and agent that they refer to.
            deleteTestData("AgentRepresentation", _agentRepresentation);
            deleteTestData("BizGroup", _bizGroup);
            deleteTestData("LineOperator", _scopedBizu1);
            deleteTestData("LineOperator", _scopedBizu2);
            deleteTestData("Shipper", _scopedShipper);
            deleteTestData("Agent", _scopedAgent);


        } finally{
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }
    }

    /**
     * Skips null entities with an info log, for example when setUp failed before creating one.
     * Otherwise it issues a delete by primary key through the shared delegate under the shared
     * user context.
     */
    private void deleteTestData(String inEntityName, Entity inEntity) {
        if(inEntity == null) {
            LOGGER.info("Key is null, delete ignored: " + inEntityName);
        } else {
            LOGGER.info("Delete "+inEntityName+" with key " + inEntity.getPrimaryKey());
            _delegate.requestDelete(_userContext, inEntityName, inEntity.getPrimaryKey());
        }

    }


    // -------------------------------------------------------------------------
    public void testQueryDisjunction() {

        // Checks how group membership becomes affiliated units, then gkeys per role, then a
        // security disjunction over equipment fields.
        startHibernateAtYard1111();

        // Reloads the user by key, because the instance from setUp belongs to a session that has
        // already ended.
        ArgoUser user = ArgoUser.findByPrimaryKey(_argoUser.getPrimaryKey());
        user.assignBizGroup(_bizGroup);

        // a user can be in many bizunits
        HashSet list = user.getAffiliatedBizUnits();

        assertNotNull("Assign Group: Affiliated BizUnits list is null",
                list);

        // Four means the three group members plus the shipper reached through the agent
        // representation made in setUp.
        assertEquals("Assign Group: Affiliated bizUnits list should have 4 entries",
                4, list.size());

        // Gkeys grouped by business role; each getGkeyArrayForRole call below returns the array
        // for one BizRoleEnum value.
        BizGkeysByRole gkeysByRole = user.getAffiliatedBizUnitGkeysByRole();

        LOGGER.warn(gkeysByRole.toString());
        assertNotNull("RoleGkeys: Entire list is null",
                gkeysByRole);

        assertNotNull("RoleGkeys: LINE list is null",
                gkeysByRole.getGkeyArrayForRole(BizRoleEnum.LINEOP));

        Object[] lineGkeys = gkeysByRole.getGkeyArrayForRole(BizRoleEnum.LINEOP);
        // Two LINEOP gkeys: _bizuId1 and _bizuId2 are both line operators in the group.
        assertEquals("RoleGkeys: LINE list should have 2 entries",
                2 , lineGkeys.length);

        assertNotNull("RoleGkeys: AGENT list is null",
                gkeysByRole.getGkeyArrayForRole(BizRoleEnum.AGENT));

        Object[] agentGkeys = gkeysByRole.getGkeyArrayForRole(BizRoleEnum.AGENT);

        assertEquals("RoleGkeys: AGENT list should have 1 entry",
                1 , agentGkeys.length);

        // The session ends here, but gkeysByRole was already built, so the SHIPPER checks below
        // read it without a session.
        endHibernate();

        assertNotNull("RoleGkeys: Shipper list is null",
                gkeysByRole.getGkeyArrayForRole(BizRoleEnum.SHIPPER));

        Object[] rrGkeys = gkeysByRole.getGkeyArrayForRole(BizRoleEnum.SHIPPER);

        assertEquals("RoleGkeys: Shipper list should have 1 entry",
                1 , rrGkeys.length);


        // We will build a complex disjunction

        BizFieldList fieldList = new BizFieldList();

        // Each field is paired with the role whose gkeys may restrict it: equipment operator with
        // LINEOP, equipment owner with SHIPPER.
        fieldList.add(ArgoBizMetafield.EQUIPMENT_OPERATOR, BizRoleEnum.LINEOP);
        fieldList.add(ArgoBizMetafield.EQUIPMENT_OWNER, BizRoleEnum.SHIPPER);

        // Builds the disjunction from the field list and the user's gkeys; the test only logs the
        // result and does not assert its shape.
        Disjunction disjunction = ArgoSecurityHelper.buildSecurityDisjunction(fieldList, gkeysByRole);

        LOGGER.warn("Disjunction = " + disjunction.toString());

        endHibernate();


    }

    // -------------------------------------------------------------------------
    public void testLineInstanceSecurity() {
        // ROLE_ID is shared with testTruckingCompanyInstanceSecurity; both tests purge the user
        // and role before recreating them.
        String USER_ID = "TLIS";
        String LINE_ID = "TLI";
        String ROLE_ID = "ORG_VIEW_ROLE";

        // Removes a user and role left by an earlier run, so the helpers below start from a known
        // state.
        purgeUserAndRole(USER_ID, ROLE_ID);

        // A one-element array lets the anonymous callback hand the gkey back, because a captured
        // local variable can't be reassigned inside it.
        Serializable[] lineGkey = new Serializable[1];

        // Runs the callback in its own transaction at yard 1111; the same pattern is used by every
        // helper below.
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    LineOperator line = LineOperator.findOrCreateLineOperator(LINE_ID);
                    lineGkey[0] = line.getBzuGkey();
                }
            });

        // The user's company business unit is this line, which is the one unit the user's query
        // should return later.
        Serializable userGkey = createUser(USER_ID, lineGkey[0]);
        Serializable roleGkey = createRole(ROLE_ID);

        assignUserToRole(userGkey, roleGkey);

        startHibernateAtYard1111();

        DomainQuery dq = QueryUtils.createDomainQuery("LineOperator");

        List<LineOperator> lineList = _hibernateApi.findEntitiesByDomainQuery(dq);

        assertNotNull(lineList);
        // Under the yard context more than one line operator is visible (setUp alone created two),
        // so there is something for instance security to filter out.
        assertTrue(lineList.size() > 1);

        endHibernate();


        // Logs in with the id in both positions, which matches createUser, where the id is also
        // the second argument to findOrCreateArgoUser.
        UserContext uc = getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());

        // From here, queries run as the restricted user, and the same domain query must return
        // only that user's company line.
        startHibernateWithUser(uc);

        DomainQuery dq1 = QueryUtils.createDomainQuery("LineOperator");

        List<LineOperator> lineList1 = _hibernateApi.findEntitiesByDomainQuery(dq1);

        assertNotNull(lineList1);

        assertEquals(1, lineList1.size());
        assertEquals(LINE_ID, lineList1.get(0).getBzuId());

        endHibernate();
    }

     // -------------------------------------------------------------------------
    public void testTruckingCompanyInstanceSecurity() {
        String USER_ID = "TCLIS";
        String LINE_ID_1 = "TIS";
        String LINE_ID_2 = "TSI";
        String ROLE_ID = "ORG_VIEW_ROLE";
        String TRKC_ID = "TTCIS";

        // Entity linking a trucking company to a line; it is created through CRUD and queried by
        // name below.
        final String ENTITY_NAME = "TruckingCompanyLine";
        purgeUserAndRole(USER_ID, ROLE_ID);

        // Deletes a trucking company left from an earlier run while obsoletable delete is off; the
        // finally block turns it back on.
        try {
            HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
            startHibernateAtYard1111();
            ScopedBizUnit trk = ScopedBizUnit.findScopedBizUnit(TRKC_ID,
                    BizRoleEnum.HAULIER);
            if(trk != null) {
                HibernateApi.getInstance().delete(trk);
            }

            endHibernate();
        } finally {
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }


        // Two lines: the first becomes the user's company, the second is another line the same
        // trucker will be linked to.
        final Serializable[] lineGkey = new Serializable[2];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    LineOperator line1 = LineOperator.findOrCreateLineOperator(LINE_ID_1);
                    lineGkey[0] = line1.getBzuGkey();
                    LineOperator line2 = LineOperator.findOrCreateLineOperator(LINE_ID_2);
                    lineGkey[1] = line2.getBzuGkey();
                }
            });


        // Create user with Line that will be data scope for context
        Serializable userGkey = createUser(USER_ID, lineGkey[0]);
        // The role has ORGANIZATIONS_VIEW, as added by createRole.
        Serializable roleGkey = createRole(ROLE_ID);

        assignUserToRole(userGkey, roleGkey);

        startHibernateAtYard1111();

        // Metafields are looked up by id to get the field ids for the entity's trucking-company
        // and line references, which the create and query steps below need.
        MetafieldDictionary mfd = (MetafieldDictionary)Roastery.getMetafieldDictionary();
        Metafield trkclineTrkco = mfd.findMetafield(MetafieldIdFactory.valueOf("trkclineTrkco"));

        // A Java assert only runs when the JVM has assertions enabled; otherwise a null metafield
        // shows up later at getMetafieldId.
        assert(trkclineTrkco != null);

        Metafield trkclineLine = mfd.findMetafield(MetafieldIdFactory.valueOf("trkclineLine"));

        assert(trkclineLine != null);

        endHibernate();


        // Holds the trucking company gkey produced inside the callback.
        final Serializable[] trkcGkey = new Serializable[1];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // Base-class helper that finds or creates a scoped business unit with the
                    // HAULIER role.
                    ScopedBizUnit trkc = findOrCreateTestScopedBizUnit(TRKC_ID, BizRoleEnum.HAULIER);
                    assert (trkc != null);
                    trkcGkey[0] = trkc.getBzuGkey();
                }
            });

        // Creates one TruckingCompanyLine per line gkey, so two rows point to this trucking
        // company, one for each line.
        createTruckingCompanyLine(ENTITY_NAME, trkclineLine.getMetafieldId(),
                trkclineTrkco.getMetafieldId(), lineGkey, trkcGkey[0]);

        startHibernateAtYard1111();

        DomainQuery dq = QueryUtils.createDomainQuery(ENTITY_NAME);
        // Restricts the query to rows of this trucking company.
        dq.addDqPredicate(PredicateFactory.eq(trkclineTrkco.getMetafieldId(), trkcGkey[0]));

        List trkcList = _hibernateApi.findEntitiesByDomainQuery(dq);

        assertNotNull(trkcList);
        // Under the yard context both rows are visible, so the count is above one.
        assertTrue(trkcList.size() > 1);

        endHibernate();


        UserContext uc = getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());

        startHibernateWithUser(uc);

        DomainQuery dq1 = QueryUtils.createDomainQuery(ENTITY_NAME);
        // Same predicate as before, now run in the restricted user's session.
        dq1.addDqPredicate(PredicateFactory.eq(trkclineTrkco.getMetafieldId(), trkcGkey[0]));

        List trkcList1 = _hibernateApi.findEntitiesByDomainQuery(dq1);

        assertNotNull(trkcList1);

        // Now, instance security should have left only the user's own line
        // capable of hauling for this trucker
        assertEquals(1, trkcList1.size());

        endHibernate();

    }

    /**
     * Checks for covert access privileges.
     *
     */
    public void testCovertAccessSecurity() {

        // A plain user and role, and a second user whose role grants the covert privilege.
        String USER_ID = "TSIMPLE";
        String ROLE_ID = "SIMPLE_ROLE";
        String COV_USER_ID = "TCOV";
        String COV_ROLE_ID = "COVERT_ROLE";

        // Both pairs are purged first, because find-or-create would otherwise reuse the old users
        // and roles.
        purgeUserAndRole(USER_ID, ROLE_ID);
        purgeUserAndRole(COV_USER_ID, COV_ROLE_ID);

        // This createUser overload sets no company business unit, only scope and the active flag.
        Serializable userGkey = createUser(USER_ID);
        Serializable roleGkey = createRole(ROLE_ID);
        Serializable covUserGkey = createUser(COV_USER_ID);
        // The covert role gets VIEW_COVERT_HOLD_PERMISSIONS instead of ORGANIZATIONS_VIEW.
        Serializable covRoleGkey = createCovertRole(COV_ROLE_ID);

        assignUserToRole(userGkey, roleGkey);
        assignUserToRole(covUserGkey, covRoleGkey);

        startHibernateAtYard1111();

        ArgoUser user = _hibernateApi.load(ArgoUser.class, userGkey);
        endHibernate();

        // The cast assumes the authenticated context is an ArgoUserContext, as setUp also checks
        // for the yard context.
        ArgoUserContext userContext =
                (ArgoUserContext)getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
        assertNotNull(userContext);

        // covertAccess is called inside a session opened with this user, and returns false because
        // the plain role lacks the covert privilege.
        startHibernateWithUser(userContext);
        assertFalse(ArgoSecurityHelper.covertAccess());
        endHibernate();

        // =====================================================================
        // Now, test a Covert user
        // =====================================================================

        startHibernateAtYard1111();

        user = _hibernateApi.load(ArgoUser.class, covUserGkey);
        endHibernate();


        userContext =
                (ArgoUserContext)getAuthenticatedUserContext(COV_USER_ID, COV_USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());
        assertNotNull(userContext);

        startHibernateWithUser(userContext);
        // The covert role's privilege makes covertAccess return true for this user.
        assertTrue(ArgoSecurityHelper.covertAccess());
        endHibernate();


    }

    // -------------------------------------------------------------------------
    public void testShipperInstanceSecurity() {

        // Unique ids built from a prefix; the role id is fixed and is purged before reuse.
        final String USER_ID = ArgoTestUtil.getUniqueId("MSN", 3);
        final String SHIPPER1 = ArgoTestUtil.getUniqueId("SHI", 3);
        final String SHIPPER2 = ArgoTestUtil.getUniqueId("NAG", 3);
        String ROLE_ID = "SHIPPER_VIEW";

        purgeUserAndRole(USER_ID, ROLE_ID);


        // Gkeys of both shippers, passed out of the callback.
        final Serializable[] shipperGkey = new Serializable[2];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    // Each shipper is created with its id used as the second argument too.
                    Shipper shipper1 = Shipper.findOrCreateShipper(SHIPPER1, SHIPPER1);
                    shipperGkey[0] = shipper1.getBzuGkey();
                    Shipper shipper2 = Shipper.findOrCreateShipper(SHIPPER2, SHIPPER2);
                    shipperGkey[1] = shipper2.getBzuGkey();
                }
            });

        // Create user with the first shipper as data scope for context
        Serializable userGkey = createUser(USER_ID, shipperGkey[0]);
        // Only the first shipper is the user's company unit; the second exists to be filtered out.
        Serializable roleGkey = createRole(ROLE_ID);

        assignUserToRole(userGkey, roleGkey);

        startHibernateAtYard1111();

        DomainQuery dq = QueryUtils.createDomainQuery("Shipper");

        List<Shipper> shipperList = _hibernateApi.findEntitiesByDomainQuery(dq);

        assertNotNull(shipperList);
        // More than one shipper is visible under the yard context, because both were just created.
        assertTrue(shipperList.size() > 1);

        endHibernate();


        UserContext uc = getAuthenticatedUserContext(USER_ID, USER_ID, getTestUserContextAtYrd1111().getScopeCoordinate());

        startHibernateWithUser(uc);

        DomainQuery dq1 = QueryUtils.createDomainQuery("Shipper");

        List<Shipper> shipperList1 = _hibernateApi.findEntitiesByDomainQuery(dq1);

        assertNotNull(shipperList1);

        // Now, instance security should have eliminated the other shipper
        assertEquals(1, shipperList1.size());
        // The one shipper left is the user's own company unit.
        assertEquals(SHIPPER1, shipperList1.get(0).getBzuId());

        endHibernate();
    }

    // -------------------------------------------------------------------------
     public void testStaticInstanceSecuredSubPanelPrivileges() {
        // Parses security/InventoryPrivs.xml from the classpath into a JDOM tree.
        Document doc = loadDocumentFromClasspath("security", "InventoryPrivs.xml");
        Element privilegeElement = doc.getRootElement();
        // Reads the securedObjects children of the root, in the root element's namespace.
        List<Element> securedObjects = privilegeElement.getChildren("securedObjects", privilegeElement.getNamespace());
        for(Element eSecObject : securedObjects ) {
            String secPrivId = eSecObject.getAttributeValue("privilegeId");
            // Only INSPECT_UNIT_ privileges without DENY in their id are checked: the
            // actionElementId of their securedActionElement child must equal the privilegeId.
            if (secPrivId.startsWith("INSPECT_UNIT_") && !secPrivId.contains("DENY")) {
                Element eSecAction = eSecObject. getChild("securedActionElement");
                String secActionId = eSecAction.getAttributeValue("actionElementId");
                // EqualsHelper.equals treats two nulls as equal; assertEquals then repeats the
                // check and reports both values if they differ.
                assertTrue(EqualsHelper.equals(secPrivId, secActionId));
                assertEquals(secPrivId, secActionId);
            }

        }
     }



    // -------------------------------------------------------------------------
    public void testDuplicateConstraintPrivilegesOnRefresh() {
        // Make sure the ArgoBizRolePrivilege constraint is never duplicated
        // when the privileges are read again

        startHibernateAtYard1111();

        // The facade comes from the portal application context and the privilege manager from
        // Roastery; both are looked up by bean name.
        ArgoSecurityBizFacade argoSecBizFacade = (ArgoSecurityBizFacade)PortalApplicationContext.getBean("argoSecurityBizFacade");
        ArgoBizRolePrivilegeManager privMgr = (ArgoBizRolePrivilegeManager) Roastery.getBean("argoBizRolePrivilegeManager");
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();

        // Operator gkey that scopes the constrained privilege in both the lookup and the create.
        Long oprGkey = getOpr1().getOprGkey();
        final String privId = ArgoPrivs.RENUMBER_EQUIPMENT.getPrivilegeId().getKey();

        // First, clean up the constrained privilege left from previous test runs
        String constrainedPrivId = ArgoBizRolePrivilege.generateNewPrivilegeId(privId, BizRoleEnum.LINEOP);
        // Looks up the LINEOP-constrained form of RENUMBER_EQUIPMENT for this operator; when none
        // exists, nothing is deleted below.
        IPrivilege constrainedPrivilege = privMgr.findPrivilege(constrainedPrivId, oprGkey);
        Serializable[] convertedKeys = null;
        if(constrainedPrivilege != null) {
            // Turns the constrained privilege id into ArgoBizRolePrivilege primary keys for this
            // operator, so they can be deleted by key.
            convertedKeys =
                    argoSecBizFacade.getGkeysFromPrivilegeIdAndOperator(getTestUserContextAtYrd1111(), mc, new Serializable[]{constrainedPrivId}, oprGkey);

        }


        // The session ends before the deletes, because each requestDelete runs as its own business
        // request.
        endHibernate();

        if(convertedKeys != null && convertedKeys.length > 0) {
            for(Serializable primaryKey : convertedKeys) {
                CrudDelegate.getBizDelegate().requestDelete(getTestUserContextAtYrd1111(), "ArgoBizRolePrivilege", primaryKey);
            }
        }

        startHibernateAtYard1111();

        // 2. Create Privilege
        FieldChanges fcs = new FieldChanges();
        // The role is LINEOP and the operator is opr1, the same pair used to generate the
        // constrained id above.
        fcs.setFieldChange(ArgoField.ROPRV_ROLE, BizRoleEnum.LINEOP);
        fcs.setFieldChange(ArgoField.ROPRV_OPERATOR, oprGkey);

        endHibernate();

        // Creates or updates the constrained privilege from the base privilege id and these field
        // changes, under the yard context.
        argoSecBizFacade.createOrUpdateBizRoleConstrainedPrivilege(getTestUserContextAtYrd1111(), mc, privId, fcs);



        // 3. Afterward, check that repeated reads return the same number of privileges
        constrainedPrivId = ArgoBizRolePrivilege.generateNewPrivilegeId(privId, BizRoleEnum.LINEOP);
        // Baseline count after the create; each of the five reads after it must match, so a read
        // that added duplicate constraint privileges would change the count.
        Collection privs = privMgr.getAllPrivileges();
        int initialSize = privs.size();

        for(int j=0; j < 5; j++) {
            privs = privMgr.getAllPrivileges();
            assertEquals(initialSize, privs.size());
        }

    }

    // -------------------------------------------------------------------------
    /**
     * Test purge with a argo_saved_query RECORD related to user, without role.
     *
     */
    public void testPurgeUserWithFilter() {
        // Unique ids keep each run away from users and roles made by earlier runs.
        String userId = ArgoTestUtil.getUniqueId("TEST", 3);
        String roleId = ArgoTestUtil.getUniqueId("FLTR", 5);
        final String filterName = "FWOROLE";

        // createUser returns the primary key as a Serializable; here it is cast to Long.
        Long userGkey = ((Long) createUser(userId)).longValue();
        Serializable roleGkey = createRole(roleId);

        assignUserToRole(userGkey, roleGkey);

        UserContext uc = getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());

        // The filter is saved in a session opened as the user, with no role attached.
        sessionForYard1111(uc).invokeRunnable(() -> {
            // Predicate on eqIdFull with the NULL verb and no parameter; the three purge tests all
            // use it.
            ValueHolder auaNotNullPredicate = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("eqIdFull"),
                    PredicateVerbEnum.NULL, null, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
            SimpleSavedQuery auaFilter = createSimpleSavedQuery(userId, null, filterName, "with out role",
                    auaNotNullPredicate);
            HibernateApi.getInstance().save(auaFilter);
        });

        // Purges the user with the argPurgeUser business request under the global test context,
        // and the response must report success.
        BizRequest purgeUserReq = new BizRequest(getTestUserContextGlobal());
        CrudOperation crud = new CrudOperation(null, 2, "ArgoUser", null, new Serializable[]{userGkey});
        purgeUserReq.addCrudOperation(crud);
        BizResponse fieldResponse = CrudDelegate.executeBizRequest(purgeUserReq, "argPurgeUser");
        assertTrueResponseSuccess(fieldResponse);

        // The filter without a role goes away with its user
        sessionForYard1111().invokeRunnable(() -> {
            // Counts saved queries on Container with this filter name; zero means the purge
            // removed the filter along with its user.
            DomainQuery domainQuery = SimpleSavedQuery.getDqSavedQueries(filterName, "Container");
            assertEquals(HibernateApi.getInstance().findCountByDomainQuery(domainQuery), 0);
        });
    }

    /**
     * Test purge with a argo_saved_query RECORD related to user AND role.
     *
     */
    public void testPurgeUserWithOutFilter() {
        String userId = ArgoTestUtil.getUniqueId("TEST", 3);
        String roleId = ArgoTestUtil.getUniqueId("FLTR", 5);
        // A unique filter name keeps the count below from picking up filters left by other runs.
        final String filterName = ArgoTestUtil.getUniqueId("FWROLE", 3);

        Long userGkey = ((Long) createUser(userId)).longValue();
        Serializable roleGkey = createRole(roleId);

        assignUserToRole(userGkey, roleGkey);

        UserContext uc = getAuthenticatedUserContext(userId, userId, getTestUserContextAtYrd1111().getScopeCoordinate());

        sessionForYard1111(uc).invokeRunnable(() -> {
            ValueHolder auaNotNullPredicate = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("eqIdFull"),
                    PredicateVerbEnum.NULL, null, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
            // This filter is saved with both the user and the role.
            SimpleSavedQuery containerFilter = createSimpleSavedQuery(userId, ArgoSecRole.findArgoSecRole(roleId),
                    filterName, "role exist", auaNotNullPredicate);
            HibernateApi.getInstance().save(containerFilter);
        });

        BizRequest purgeUserReq = new BizRequest(getTestUserContextGlobal());
        CrudOperation crud = new CrudOperation(null, 2, "ArgoUser", null, new Serializable[]{userGkey});
        purgeUserReq.addCrudOperation(crud);
        BizResponse fieldResponse = CrudDelegate.executeBizRequest(purgeUserReq, "argPurgeUser");
        assertTrueResponseSuccess(fieldResponse);

        // The filter bound to a role survives the purge of its user
        sessionForYard1111().invokeRunnable(() -> {
            DomainQuery domainQuery = SimpleSavedQuery.getDqSavedQueries(filterName, "Container");
            // A count of one means the role-bound filter was kept when its user was purged.
            assertEquals(HibernateApi.getInstance().findCountByDomainQuery(domainQuery), 1);
        });
    }

    /**
     * Test purge of a user whose role filter has since been taken over by another user.
     *
     */
    public void testPurgeUserAfterUpdateFilter() {
        String userId1 = ArgoTestUtil.getUniqueId("TEST", 3);
        String userId2 = ArgoTestUtil.getUniqueId("KNRD", 3);
        String roleId = ArgoTestUtil.getUniqueId("FLTR", 5);
        final String filterName = ArgoTestUtil.getUniqueId("FWROLE", 3);

        // Gkey of the saved filter, used by the second user's session to load the same row.
        final Serializable[] filterGkey = new Serializable[1];

        Long userGkey1 = ((Long) createUser(userId1)).longValue();
        Long userGkey2 = ((Long) createUser(userId2)).longValue();
        Serializable roleGkey = createRole(roleId);

        // Both users get the same role, and assignUserToRole sets the role's user list to just the
        // user passed in each call.
        assignUserToRole(userGkey1, roleGkey);
        assignUserToRole(userGkey2, roleGkey);

        UserContext uc1 = getAuthenticatedUserContext(userId1, userId1, getTestUserContextAtYrd1111().getScopeCoordinate());

        sessionForYard1111(uc1).invokeRunnable(() -> {
            ValueHolder auaNotNullPredicate = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("eqIdFull"),
                    PredicateVerbEnum.NULL, null, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
            SimpleSavedQuery containerFilter = createSimpleSavedQuery(userId1, ArgoSecRole.findArgoSecRole(roleId),
                    filterName, "role exist", auaNotNullPredicate);
            // save returns the generated key of the new filter.
            filterGkey[0] = HibernateApi.getInstance().save(containerFilter);
        });

        UserContext uc2 = getAuthenticatedUserContext(userId2, userId2, getTestUserContextAtYrd1111().getScopeCoordinate());

        // The second user takes over the filter saved by the first one
        sessionForYard1111(uc2).invokeRunnable(() -> {
            ValueHolder auaNotNullPredicate = SavedPredicate.createPredicateValueHolder(MetafieldIdFactory.valueOf("eqIdFull"),
                    PredicateVerbEnum.NULL, null, null, 1, false, PredicateParmEnum.NO_PARM, null, null);
            // In the second user's session the saved filter is loaded and reassigned to userId2
            // below, while keeping the same role, entity and predicate.
            SimpleSavedQuery containerFilter = HibernateApi.getInstance()
                    .load(SimpleSavedQuery.class, filterGkey[0]);
            createSimpleSavedQuery(userId1, ArgoSecRole.findArgoSecRole(roleId), filterName, "role exist",
                    auaNotNullPredicate);
            containerFilter.setQueryPredicate(new SavedPredicate(auaNotNullPredicate));
            containerFilter.setQueryEntityName("Container");
            containerFilter.setQueryRoleGkey(ArgoSecRole.findArgoSecRole(roleId));
            BaseUser user = BaseUser.findBaseUser(userId2);
            containerFilter.setQueryBuserGkey(user);
            // The filter's owner is now userId2.
            HibernateApi.getInstance().saveOrUpdate(containerFilter);
        });

        BizRequest purgeUserReq = new BizRequest(getTestUserContextGlobal());
        // Only the first user is purged.
        CrudOperation crud = new CrudOperation(null, 2, "ArgoUser", null, new Serializable[]{userGkey1});
        purgeUserReq.addCrudOperation(crud);
        BizResponse fieldResponse = CrudDelegate.executeBizRequest(purgeUserReq, "argPurgeUser");
        assertTrueResponseSuccess(fieldResponse);

        sessionForYard1111().invokeRunnable(() -> {
            DomainQuery domainQuery = SimpleSavedQuery.getDqSavedQueries(filterName, "Container");
            // The filter now belongs to the second user and the role, so it is still there after
            // the first user's purge.
            assertEquals(HibernateApi.getInstance().findCountByDomainQuery(domainQuery), 1);
        });
    }

    private Document loadDocumentFromClasspath(final String inParentFolder, final String inXmlFileName) {
        // DefaultResourceLoader resolves a path without a prefix as a classpath resource.
        final DefaultResourceLoader loader = new DefaultResourceLoader();
        final Resource resource = loader.getResource(inParentFolder + '/' + inXmlFileName );
        final InputStream inputStream;
        try {
            // If opening the resource fails, the IOException is wrapped in a BizFailure.
            inputStream = resource.getInputStream();
        } catch( final IOException e ) {
            throw BizFailure.create("could not open file: " + e);
        }
        try {
            final SAXBuilder builder = new SAXBuilder();
            // Turns off loading of external DTDs and of external general and parameter entities,
            // so the parser reads only the file content.
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Fill XML file contents into JDOM Tree
            final Document doc = builder.build(inputStream);
            return doc;
        } catch( final Exception e ) {
            throw BizFailure.create("could not build JDOM Tree from file content: " + e);
        } finally {
            // The stream is closed whether or not parsing succeeded; a failure to close is
            // ignored.
            try {
                inputStream.close();
            } catch( final IOException e ) {
                // gulp
            }
        }
    }

    /**
     * Builds an unsaved Container filter owned by the given user and role.
     *
     */
    private SimpleSavedQuery createSimpleSavedQuery(String inUserId, SecRole inSecRole, String inQueryName,
                                                    String inDesc, ValueHolder inTestPredicate) {
        // The role may be null, as in testPurgeUserWithFilter; the owner is looked up by user id.
        // The object is not saved here, so callers must save it themselves.
        final SavedPredicate pred = new SavedPredicate(inTestPredicate);
        final SimpleSavedQuery savedQuery = new SimpleSavedQuery();
        savedQuery.setName(inQueryName);
        savedQuery.setDescription(inDesc);
        savedQuery.setQueryPredicate(pred);
        savedQuery.setQueryEntityName("Container");
        savedQuery.setQueryRoleGkey(inSecRole);
        final BaseUser user = BaseUser.findBaseUser(inUserId);
        savedQuery.setQueryBuserGkey(user);
        return savedQuery;

    }

    /**
     * Deletes the user and, if that succeeded, the role left over from earlier runs.
     */
    private MessageCollector purgeUserAndRole(final String inUserId, final String inRoleId) {
        // Stays null until the first invoke returns its collector; that collector, from the user
        // deletion, is what the method returns.
        MessageCollector mc = null;

        try {
            HibernateApi.getInstance().setObsoletableDeleteEnabled(false);

            mc = sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    BaseUser user = BaseUser.findBaseUser(inUserId);
                    if(user != null) {
                        HibernateApi.getInstance().delete(user);
                    }
                }
            });

            // The role is deleted only when the user deletion reported no error, in a separate
            // transaction.
            if(!mc.hasError()) {
                sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                    protected void doInTransaction() {
                        ArgoSecRole role = ArgoSecRole.findArgoSecRole(inRoleId);
                        if(role != null) {
                            HibernateApi.getInstance().delete(role);
                        }
                    }
                });
            }

        } finally{
            HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
        }

        return mc;

    }

    /**
     * Creates one row of the given entity per line gkey, each pointing to the same trucking
     * company, through CRUD under the yard context; every create must succeed.
     */
    private void createTruckingCompanyLine(String inEntityName, MetafieldId inTrkclineLine,
                                           MetafieldId inTrkclineTrkco, Serializable[] inLineGkeys,
                                           Serializable inTrkcGkey) {
        for (Serializable lineGkey : inLineGkeys) {
            FieldChanges changes = new FieldChanges();
            changes.setFieldChange(inTrkclineLine, lineGkey);
            changes.setFieldChange(inTrkclineTrkco, inTrkcGkey);

            BizResponse resp = CrudDelegate.requestCreate(getTestUserContextAtYrd1111(),
                    inEntityName, null, changes);

            assertTrueResponseSuccess(resp);
        }

    }

    /**
     * Creates or reuses the user, with the id also as the second argument, and sets the scope from
     * getOpr1, getCpx11, getFcy111 and getYrd1111. It stores the loaded line as the company
     * business unit, marks the user active with "Y", and returns the primary key.
     */
    private Serializable createUser(String inUserId, Serializable inLineGkey) {

        final Serializable[] userGkey = new Serializable[1];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    LineOperator pabLine = _hibernateApi.load(LineOperator.class, inLineGkey);
                    ArgoUser user = ArgoUser.findOrCreateArgoUser(inUserId, inUserId, "first", "last");
                    user.setScope(getOpr1().getId(), getCpx11().getId(), getFcy111().getId(), getYrd1111().getId());
                    user.setFieldValue(UserArgoField.ARGOUSER_COMPANY_BIZ_UNIT, pabLine);
                    userGkey[0] = user.getPrimaryKey();
                    user.setBuserActive("Y");
                }
            });

        return userGkey[0];
    }

    /**
     * Same as the overload above, but without a company business unit.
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

    /**
     * Finds or creates the role, uses the id as its name and description, sets the creator to
     * "admin" and the operator to the thread's operator, grants ORGANIZATIONS_VIEW and returns the
     * role gkey.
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
                    role.addPrivilege(ArgoPrivs.ORGANIZATIONS_VIEW);
                    roleGkey[0] = role.getRoleGkey();
                }
            });

        return roleGkey[0];
    }

    /**
     * Same as createRole, except that it grants VIEW_COVERT_HOLD_PERMISSIONS, which is what
     * testCovertAccessSecurity checks covertAccess against.
     */
    private Serializable createCovertRole(String inRoleId) {

        final Serializable[] roleGkey = new Serializable[1];

        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    ArgoSecRole role = ArgoSecRole.findOrCreateSecRole(inRoleId);
                    role.setRoleSecName(inRoleId);
                    role.setRoleDescription(inRoleId);
                    role.setRoleCreator("admin");
                    role.setArgroleOperator(ContextHelper.getThreadOperator());
                    role.addPrivilege(ArgoPrivs.VIEW_COVERT_HOLD_PERMISSIONS);
                    roleGkey[0] = role.getRoleGkey();
                }
            });

        return roleGkey[0];
    }

    /**
     * Sets both sides of the link in two separate transactions. The role's user list becomes a new
     * set holding only this user, and the user's role list becomes a set holding only this role;
     * any earlier entries on either side are replaced.
     */
    private void assignUserToRole(final Serializable inUserGkey, final Serializable inRoleGkey) {
        // First, add the user to the role
        sessionForYard1111().invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {

                    SecRole role = _hibernateApi.load(SecRole.class, inRoleGkey);

                    ArgoUser user = ArgoUser.findByPrimaryKey(inUserGkey);

                    Set<ArgoUser> userList = new HashSet<ArgoUser>();
                    userList.add(user);
                    role.setRoleBuserList(userList);
                }
            });


        // Second, assign the role to the user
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
}
