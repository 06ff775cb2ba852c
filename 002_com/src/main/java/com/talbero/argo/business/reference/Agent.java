package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Date;

/**
 * An agent: a business unit acting for other business units (shippers, lines) it represents.
 */
public class Agent extends AgentHbr {

    public Agent() {
        setBzuRole(BizRoleEnum.AGENT);
    }

    public static Agent findAgent(String inId) {
        DomainQuery dq = QueryUtils.createDomainQuery("Agent")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.BZU_ID, inId));
        return (Agent) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
    }

    public static Agent findOrCreateAgent(String inId) {
        Agent agent = findAgent(inId);
        if (agent == null) {
            agent = createAgent(inId);
        }
        return agent;
    }

    /**
     * Finds the agent, or creates it with the given name.
     */
    public static Agent findOrCreateAgent(String inId, String inName) {
        Agent agent = findAgent(inId);
        if (agent == null) {
            agent = createAgent(inId);
            if (inName != null) {
                agent.setBzuName(inName);
            }
        }
        return agent;
    }

    public static Agent createAgent(String inId) {
        Agent agent = new Agent();
        agent.setBzuId(inId);
        agent.setBzuName(getDefaultNameForId(inId));
        agent.initializeDefaultProperties();
        HibernateApi.getInstance().save(agent);
        return agent;
    }

    /**
     * The business unit as an agent, or null when it is not one.
     */
    public static Agent resolveAgentFromScopedBizUnit(ScopedBizUnit inScopedBizUnit) {
        if (inScopedBizUnit == null || !BizRoleEnum.AGENT.equals(inScopedBizUnit.getBzuRole())) {
            return null;
        }
        if (inScopedBizUnit instanceof Agent) {
            return (Agent) inScopedBizUnit;
        }
        return HibernateApi.getInstance().downcast(inScopedBizUnit, Agent.class);
    }

    /**
     * Makes the agent represent the business unit, from now on and without end.
     */
    public AgentRepresentation addAgentRepresentation(ScopedBizUnit inBizUnit) {
        AgentRepresentation rep = AgentRepresentation.findOrCreate(this, inBizUnit);
        rep.setAgentrepEndDate(null);
        return rep;
    }

    /**
     * Ends the agent's representation of the business unit at the given time.
     */
    public void updateExpiration(ScopedBizUnit inBizUnit, Date inEndDate) {
        AgentRepresentation rep = AgentRepresentation.find(this, inBizUnit);
        if (rep != null) {
            rep.setAgentrepEndDate(inEndDate);
        }
    }

    public Object getRepAgentTableKey() {
        return getBzuGkey();
    }
}
