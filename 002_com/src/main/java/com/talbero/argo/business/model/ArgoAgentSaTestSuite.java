/*
 * JUnit 3 test that creates a shipping agent and a line-operator client, links them with an agent
 * representation through CrudDelegate, and checks that the link can be found. setUp and tearDown
 * both run cleanup, which looks up leftovers by the fixed ids and deletes the representation, then
 * the agent, then the client, with obsoletable delete turned off for the duration. Each find
 * helper opens its own hibernate session as the test user and ends it before returning, while
 * create and delete requests go through CrudDelegate with that same user.
 */
package com.talbero.argo.business.model;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.LineOperator;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.argo.test.BaseArgoTestCase;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

import org.apache.log4j.Logger;

/**
 *  Argo Agent Shipping agent domain object tests.
 *
 */
public class ArgoAgentSaTestSuite extends BaseArgoTestCase {
       public ArgoAgentSaTestSuite(String inS) {
        super(inS);
    }

    // --------------------------------------------------------------------------------------
    //  Overrides for the default JUnit behavior.
    // --------------------------------------------------------------------------------------

    public static Test suite() {
        // Collects every public test method of this class.
        return new TestSuite(ArgoAgentSaTestSuite.class);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // The user must be set before cleanup, since its lookups and deletes all run as this user.
        _user = getTestUserContextAtYrd1111();
        cleanup();
    }

    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        cleanup();
    }

    private void cleanup() {
        // Switched off only around cleanup's deletes and switched back on at its end.
        HibernateApi.getInstance().setObsoletableDeleteEnabled(false);
        Agent agent = findAgent(_AgentId, BizRoleEnum.AGENT);
        ScopedBizUnit client = findScopeBizUnit(_ClientId, BizRoleEnum.LINEOP);

        if (agent != null && client != null) {
            // The representation is found by both gkeys and deleted before the agent and client it
            // refers to.
            AgentRepresentation agentRep = findAgentRepresentation(agent.getBzuGkey(), client.getBzuGkey());
            if (agentRep != null) {
                deleteAgentRepresentation(agentRep);
            }
        }

        if (agent != null) {
            deleteAgent(agent);
        }

        if (client != null) {
            deleteScopeBizUnit(client);
        }
        HibernateApi.getInstance().setObsoletableDeleteEnabled(true);
    }

    // --------------------------------------------------------------------------------------
    //  Tests
    // --------------------------------------------------------------------------------------

    public void testAgentRelationshipCreation() {
        // The findOrCreate calls run inside this session, which is ended before the CrudDelegate
        // request below.
        startHibernateAtYard1111();

        Agent agent = Agent.findOrCreateAgent(_AgentId);
        assertNotNull("Agent must be created.", agent);
        LineOperator client = LineOperator.findOrCreateLineOperator(_ClientId);
        assertNotNull("Client must be created.", client);

        endHibernate();

        // Uses the gkeys read from the entities after their session has ended.
        BizResponse br = createAgentRepresentation(agent.getBzuGkey(), client.getBzuGkey());
        assertTrueResponseSuccess(br);
        // Lookup runs in a fresh session, so it sees what the create request stored rather than
        // objects cached in the earlier session.
        AgentRepresentation agentRep = findAgentRepresentation(agent.getBzuGkey(), client.getBzuGkey());
        assertNotNull("AgentRepresentation must be created.", agentRep);
    }

    // --------------------------------------------------------------------------------------
    //  Private methods.
    // --------------------------------------------------------------------------------------

    private BizResponse deleteScopeBizUnit(ScopedBizUnit inUnit) {
        BizResponse br = CrudDelegate.requestDelete(_user, "ScopedBizUnit", inUnit.getBzuGkey());
        return br;
    }

    private ScopedBizUnit findScopeBizUnit(String inScopeBizUnitId, BizRoleEnum inRole) {
        // Opens and ends its own session, so the returned entity is used outside any session.
        startHibernateWithUser(_user);
        DomainQuery dq = QueryUtils.createDomainQuery("ScopedBizUnit")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inScopeBizUnitId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole.getName()));
        // May return null when nothing matches, which cleanup checks before deleting.
        ScopedBizUnit lineOp = (ScopedBizUnit)_hibernateApi.getUniqueEntityByDomainQuery(dq);
        endHibernate();
        return lineOp;
    }

    private BizResponse createAgent(MasterBizUnit inMaster,
                                              String inScopeBizUnitId,
                                              BizRoleEnum inRole,
                                              String inNote) {
        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoRefField.BZU_ID, inScopeBizUnitId);
        fields.setFieldChange(ArgoRefField.BZU_ROLE, inRole);
        fields.setFieldChange(ArgoRefField.BZU_NOTES, inNote);
        if (inMaster != null) {
            fields.setFieldChange(ArgoRefField.BZU_BIZU, inMaster.getBizuGkey());
        }
        BizResponse br = CrudDelegate.requestCreate(_user, "Agent", null, fields);
        return br;
    }

    private Agent findAgent(String inScopeBizUnitId, BizRoleEnum inRole) {
        startHibernateWithUser(_user);
        DomainQuery dq = QueryUtils.createDomainQuery("Agent")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inScopeBizUnitId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ROLE, inRole.getName()));
        Agent agent = (Agent)_hibernateApi.getUniqueEntityByDomainQuery(dq);
        endHibernate();
        return agent;
    }

    private BizResponse deleteAgent(Agent inAgent) {
        BizResponse br = CrudDelegate.requestDelete(_user, "Agent", inAgent.getBzuGkey());
        return br;
    }

    private BizResponse createAgentRepresentation(Long inAgentId, Long inClientId) {
        FieldChanges fields = new FieldChanges();
        fields.setFieldChange(ArgoRefField.AGENTREP_AGENT, inAgentId);
        fields.setFieldChange(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, inClientId);
        BizResponse br = CrudDelegate.requestCreate(_user, "AgentRepresentation", null, fields);
        return br;
    }

    private AgentRepresentation findAgentRepresentation(Long inAgentId, Long inClientId) {
        startHibernateWithUser(_user);
        DomainQuery dq = QueryUtils.createDomainQuery("AgentRepresentation")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.AGENTREP_AGENT, inAgentId))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, inClientId));
        AgentRepresentation agentRep = (AgentRepresentation)_hibernateApi.getUniqueEntityByDomainQuery(dq);
        endHibernate();
        return agentRep;
    }

    private BizResponse deleteAgentRepresentation(AgentRepresentation inAgentRep){
         // Deletion is requested by the representation's own gkey.
         BizResponse br = CrudDelegate.requestDelete(_user, "AgentRepresentation", inAgentRep.getAgentrepGkey());
        return br;
    }

    public static void main(String[] inArgs) {
        TestRunner.run(suite());
    }

    // --------------------------------------------------------------------------------------
    //  Member Variables.
    // --------------------------------------------------------------------------------------

    private static final Logger LOGGER = Logger.getLogger(ArgoAgentSaTestSuite.class);

    /**
     * Fixed ids shared by the test and by cleanup, so leftovers from an earlier run are found and
     * removed before the test creates them again.
     */
    private String _AgentId    = "argoTestAgent";
    private String _ClientId     = "argoTestClient";
    private String _bizunitId = "BZU002";
	private UserContext _user;
}
