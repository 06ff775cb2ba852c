/*
 * Exports agents to XML on top of the business-unit exporter. The scalar query adds the alias id
 * and the agent representations. Each element the parent builds gets an alias-id attribute and
 * representation children written for the AGENT role.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitExporter;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxAgentExporter extends AbstractSnxBusinessUnitExporter implements SnxAgentBase {

    protected SnxAgentExporter() {
        // Uses the entity name Agent, with the translations map and namespace left null.
        this(null, null, "Agent"); //TODO extract constants
    }

    protected SnxAgentExporter(Map inTranslations, Namespace inNamespace, String inEntityName) {
        super(inTranslations, inNamespace, inEntityName);
    }


    protected DomainQuery createScalarQuery() {
        DomainQuery dq = super.createScalarQuery();
        // These two fields supply the alias-id attribute and the representation children that
        // createOneEntityElement adds.
        dq.addDqField(ArgoRefField.AGENT_REPRESENTATIONS).
                addDqField(ArgoRefField.AGENT_ALIAS_ID);
        return dq;
    }

    protected Element createOneEntityElement() {
        Element entityElement = super.createOneEntityElement();
        setOptionalAttributeFromField(entityElement, A_AGENT_ALIAS_ID, ArgoRefField.AGENT_ALIAS_ID);
        appendAgentRepElements(entityElement, ArgoRefField.AGENTREP_AGENT, BizRoleEnum.AGENT);
        return entityElement;
    }



}
