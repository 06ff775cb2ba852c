package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.time.TimeUtils;

import java.util.Date;
import java.util.HashSet;

/**
 * AgentRepresentation implementation that provides methods used for creating AgentRepresentation objects.
 */

public class AgentRepresentation extends AgentRepresentationHbr {


    /**
     * Method used for fetching or creating a Line AgentRepresentation object.  If one already exists with the
     * given Line and Agent, the existing object will be returned.  Otherwise, a new AgentRepresentation
     * object will be created and saved into database.
     *
     * @param inAgent   - The agent to search for.
     * @param inBizUnit - ScopedBizUnit used for search.
     * @return AgentRepresentation
     */
    public static AgentRepresentation findOrCreate(Agent inAgent, ScopedBizUnit inBizUnit) {
        // Returns the existing representation for this agent and business unit pair; only when
        // none is found is a new one created and saved.
        AgentRepresentation rep = AgentRepresentation.find(inAgent, inBizUnit);
        if (rep == null) {
            rep = AgentRepresentation.create(inAgent, inBizUnit);
        }
        return rep;
    }


    /**
     * Method used for fetching an AgentRepresentation for a given Line context
     *
     * @param inAgent   - The agent to search for.
     * @param inBizUnit - ScopedBizUnit used for search.
     * @return AgentRepresentation
     */
    public static AgentRepresentation find(Agent inAgent, ScopedBizUnit inBizUnit) {
        // Matches on the gkeys of both the agent and the business unit. A unique lookup expects at
        // most one row for each pair.
        DomainQuery dq = QueryUtils.createDomainQuery("AgentRepresentation")
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.AGENTREP_AGENT, inAgent.getBzuGkey()))
                .addDqPredicate(PredicateFactory.eq(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, inBizUnit.getBzuGkey()));
        return (AgentRepresentation) Roastery.getHibernateApi().getUniqueEntityByDomainQuery(dq);
    }

    /**
     * Method used for creation of AgentRepresentation objects.
     *
     * @param inAgent   - The agent to create this Representation.
     * @param inBizUnit - ScopedBizUnit used for creation
     * @return AgentRepresentation
     */
    public static AgentRepresentation create(Agent inAgent, ScopedBizUnit inBizUnit) {
        AgentRepresentation rep = new AgentRepresentation();
        rep.setAgentrepAgent(inAgent);
        rep.setAgentrepScopedBusinessUnit(inBizUnit);
        // Saves the new representation first, then creates either collection if it is still null.
        // This way both the agent side and the business unit side hold the new representation.
        Roastery.getHibernateApi().save(rep);
        if (inAgent.getAgentRepresentations() == null) {
            inAgent.setAgentRepresentations(new HashSet<AgentRepresentation>());
        }
        if (inBizUnit.getBzuRepresentions() == null) {
            inBizUnit.setBzuRepresentions(new HashSet<AgentRepresentation>());
        }
        inAgent.getAgentRepresentations().add(rep);
        inBizUnit.getBzuRepresentions().add(rep);
        return rep;
    }

    /**
     * Active while the current time lies between the start and end dates; a null date leaves that
     * side open. The comparisons are strict, so a start or end equal to now still counts as
     * active. For example, an end date of yesterday makes it inactive.
     */
    public boolean isActive() {
        boolean active = true;
        if (getAgentrepStartDate() != null) {
            if (getAgentrepStartDate().after(new Date(TimeUtils.getCurrentTimeMillis()))) {
                active = false;
            }
        }
        if (getAgentrepEndDate() != null) {
            if (getAgentrepEndDate().before(new Date(TimeUtils.getCurrentTimeMillis()))) {
                active = false;
            }
        }
        return active;
    }
}
