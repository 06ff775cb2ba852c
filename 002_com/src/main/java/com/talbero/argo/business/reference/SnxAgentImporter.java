/*
 * Imports one agent element keyed by its required id. An existing agent is reused, and is made
 * active again if it is obsolete; otherwise a new agent is created with that id. After that, the
 * shared business-unit fields, the alias id and any agent-representations child are applied to it.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxAgentImporter extends AbstractSnxBusinessUnitImporter implements SnxAgentBase {

    public void parseElement(Element inElement) throws BizViolation {
        recordIdentifier(inElement, "id");
        String id = getRequiredAttributeStringValue(inElement, "id");
        ScopedBizUnit scopedBizUnit = ScopedBizUnit.findScopedBizUnit(id, BizRoleEnum.AGENT);
        Agent agent = Agent.resolveAgentFromScopedBizUnit(scopedBizUnit);
        // If the role-scoped lookup or the resolve step yields null, no agent exists yet for this
        // id.
        boolean iscreating = (agent == null);
        if (iscreating) {
            agent = Agent.createAgent(id);
        } else {
            // Found one.  Reactivate it if it is obsolete.
            if (LifeCycleStateEnum.OBSOLETE.equals(agent.getLifeCycleState())) {
                agent.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
            }
        }

        // This runs after the create-or-reactivate step, so the shared fields are always applied
        // to a non-null agent.
        super.parseBusinessUnitFields(inElement, agent);
        setOptionalStringProperty(inElement, A_AGENT_ALIAS_ID, agent, ArgoRefField.AGENT_ALIAS_ID);
        Element arepsElement = getOptionalChildElement(inElement, "agent-representations");
        if (arepsElement != null) {
            parseRepsElement(agent, arepsElement);
        }
    }



}
