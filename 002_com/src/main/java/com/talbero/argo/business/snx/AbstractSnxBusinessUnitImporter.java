/*
 * Fills a ScopedBizUnit from a JDOM element during import: first its own named values, then an
 * optional master-organization link, then optional contact details whose state code is resolved
 * against the contact country. Failures surface as BizViolation. parseRepsElement is a separate
 * step for subclasses; for each agent-representation child it links an agent and a company through
 * an AgentRepresentation record, creating either side when needed.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.reference.Agent;
import com.talbero.argo.business.reference.AgentRepresentation;
import com.talbero.argo.business.reference.MasterBizUnit;
import com.talbero.argo.business.reference.ScopedBizUnit;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

public abstract class AbstractSnxBusinessUnitImporter extends AbstractSnxEntityImporter implements SnxBusinessUnitBase
{
    /**
     * Parse the XML elements for a businessUnitHandler family of elements.
     *
     * @param inElement        The XML element
     * @param inScopedBizUnit  The bzu we're populating
     * @throws BizViolation
     */
    public void parseBusinessUnitFields(final Element inElement, final ScopedBizUnit inScopedBizUnit) throws BizViolation
    {
        // Every child lookup below uses this namespace, so child elements must share the parent's
        // namespace to be found.
        Namespace ns = inElement.getNamespace();
        setOptionalProperty(inElement, "name", inScopedBizUnit, ArgoRefField.BZU_NAME);
        setOptionalProperty(inElement, "scac", inScopedBizUnit, ArgoRefField.BZU_SCAC);
        setOptionalProperty(inElement, "bic", inScopedBizUnit, ArgoRefField.BZU_BIC);
        setOptionalProperty(inElement, "credit-status", inScopedBizUnit, ArgoRefField.BZU_CREDIT_STATUS);
        setOptionalDoubleProperty(inElement, "guarantee-limit", inScopedBizUnit, ArgoRefField.BZU_PER_UNIT_GUARANTEE_LIMIT);
        setOptionalProperty(inElement, "is-eq-operator", inScopedBizUnit, ArgoRefField.BZU_IS_EQ_OPERATOR);
        setOptionalProperty(inElement, "is-eq-owner", inScopedBizUnit, ArgoRefField.BZU_IS_EQ_OWNER);
        // The class argument makes the text be converted to a LifeCycleStateEnum value rather than
        // stored as a string.
        setOptionalProperty(inElement, "life-cycle-state", inScopedBizUnit, ArgoRefField.BZU_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        setOptionalProperty(inElement, "notes", inScopedBizUnit, ArgoRefField.BZU_NOTES);

        // Process master organization
        Element masterOrgElement = inElement.getChild("master-organization", ns);
        // When the child is absent, BZU_BIZU is left as it already was on the unit.
        if (null != masterOrgElement)
        {
            parseMasterOrgElement(masterOrgElement, inScopedBizUnit);
        }

        // Process the Contact Info
        Element eContact = inElement.getChild("contact-info", ns);
        if (eContact != null)
        {
            setOptionalProperty(eContact, "name", inScopedBizUnit, ArgoCompoundField.BZU_CT_NAME);
            setOptionalProperty(eContact, "address-line-1", inScopedBizUnit, ArgoCompoundField.BZU_CT_ADDR1);
            setOptionalProperty(eContact, "address-line-2", inScopedBizUnit, ArgoCompoundField.BZU_CT_ADDR2);
            setOptionalProperty(eContact, "address-line-3", inScopedBizUnit, ArgoCompoundField.BZU_CT_ADDR3);
            setOptionalProperty(eContact, "city", inScopedBizUnit, ArgoCompoundField.BZU_CT_CITY);
            // Country must be set before the state block below, because the state lookup reads the
            // country back from the unit.
            setOptionalProperty(eContact, "country", inScopedBizUnit, ArgoCompoundField.BZU_CT_COUNTRY, RefCountry.class);
            setOptionalProperty(eContact, "postal-code", inScopedBizUnit, ArgoCompoundField.BZU_CT_MAIL_CODE);
            setOptionalProperty(eContact, "telephone", inScopedBizUnit, ArgoCompoundField.BZU_CT_TEL);
            setOptionalProperty(eContact, "fax", inScopedBizUnit, ArgoCompoundField.BZU_CT_FAX);
            setOptionalProperty(eContact, "email", inScopedBizUnit, ArgoCompoundField.BZU_CT_EMAIL);
            setOptionalProperty(eContact, "sms", inScopedBizUnit, ArgoCompoundField.BZU_CT_SMS);
            setOptionalProperty(eContact, "web-site", inScopedBizUnit, ArgoCompoundField.BZU_CT_WEBSITE);
            setOptionalProperty(eContact, "ftp", inScopedBizUnit, ArgoCompoundField.BZU_CT_FTP);

            // In JDOM an unprefixed attribute has no namespace, so if the lookup in the element's
            // namespace fails, the plain-name lookup is the fallback.
            Attribute stateAttribute = eContact.getAttribute("state", eContact.getNamespace());
            if (stateAttribute == null)
            {
                stateAttribute = eContact.getAttribute("state");
            }
            if (stateAttribute != null)
            {
                // The country comes from the unit itself, so it may be the one just parsed or one
                // already stored before this import.
                RefCountry country = inScopedBizUnit.getBzuCtct().getCtctCountry();
                if (country == null)
                {
                    // A state is never guessed without a country; the import of this unit fails
                    // instead.
                    throw BizViolation.create(ArgoPropertyKeys.INFO, null, "State provided, but no Country provided.");
                }

                // State codes are matched only within the country's code, so the same state code
                // can belong to different countries.
                RefState state = RefState.findState(country.getCntryCode(), stateAttribute.getValue());
                if (state == null)
                {
                    throw BizViolation.create(ArgoPropertyKeys.INFO, null, "No match for State code <" + stateAttribute.getValue() + "> under Country <" + country.getCntryName() + ">");
                }

                inScopedBizUnit.setFieldValue(ArgoCompoundField.BZU_CT_STATE, state);
            }
        }
    }

    /**
     * Master organization elements. Points to business units that are not "scoped" by a particular company.
     */
    private void parseMasterOrgElement(Element inMsterOrgElement, ScopedBizUnit inScopedBizUnit) throws BizViolation
    {
        // The master lookup is filtered by this unit's role, so the unit's role must already be
        // set; an id held by a master unit of another role does not match.
        String id = getRequiredAttributeStringValue(inMsterOrgElement, "id");
        MasterBizUnit masterBizUnit = MasterBizUnit.findBizUnit(id, inScopedBizUnit.getBzuRole());
        if (masterBizUnit == null)
        {
            // An unknown id is reported as a bad reference instead of leaving the link empty.
            throw badReference("id", id);
        }

        inScopedBizUnit.setFieldValue(ArgoRefField.BZU_BIZU, masterBizUnit);
    }

    /**
     * An agent can represent one or more companies, and one or more companies can be represented by an agent.
     * This loop handles either case. If inScopedBizUnit is an agent, elements represent companies. Otherwise, the single company
     * was processed above and elements represent agents.
     */
    @SuppressWarnings("unchecked")
    protected void parseRepsElement(final ScopedBizUnit inScopedBizUnit, final Element inAgentRepresentationsElement) throws BizViolation
    {
        Agent agent;
        ScopedBizUnit company;
        // Only direct agent-representation children in the same namespace as the container are
        // processed; an empty list does nothing.
        List arElementList = inAgentRepresentationsElement.getChildren("agent-representation", inAgentRepresentationsElement.getNamespace());
        for (Object anArElementList : arElementList)
        {
            Element arElement = (Element) anArElementList;
            // Load the agent and company
            if (BizRoleEnum.AGENT.equals(inScopedBizUnit.getBzuRole()))
            {
                // Find the agent
                agent = Agent.resolveAgentFromScopedBizUnit(inScopedBizUnit);
                if (agent == null)
                {
                    throw badReference("Agent", inScopedBizUnit.getBzuId());
                }

                // Always look up or create the company.
                String companyId = getRequiredAttributeStringValue(arElement, "company-id");
                // The role text is converted to BizRoleEnum; together with company-id it
                // identifies the company.
                BizRoleEnum companyRole = (BizRoleEnum) getRequiredAttributeValue(arElement, "company-role", BizRoleEnum.class);
                IBizUnitManager bizMgr = (IBizUnitManager) Roastery.getBean("bizUnitManager");
                // Unknown companies are created rather than rejected, unlike a missing agent in
                // this branch.
                company = bizMgr.findOrCreateScopedBizUnit(companyId, companyRole);
            }
            else
            {
                // Always look up or create the agent.
                String agentId = getRequiredAttributeStringValue(arElement, "agent-id");
                // The agent is first sought as a scoped unit with the AGENT role; if that yields
                // no agent, one is found or created by the raw id.
                ScopedBizUnit scopeBizUnit = ScopedBizUnit.findScopedBizUnit(agentId, BizRoleEnum.AGENT);
                agent = Agent.resolveAgentFromScopedBizUnit(scopeBizUnit);
                if (agent == null)
                {
                    agent = Agent.findOrCreateAgent(agentId);
                }
                // Outside the agent branch the unit being imported is always the represented
                // company.
                company = inScopedBizUnit;
            }

            // findOrCreate keeps one record per agent and company pair, so two elements naming the
            // same pair update the same record and the later dates win.
            AgentRepresentation agentRep = AgentRepresentation.findOrCreate(agent, company);
            setOptionalProperty(arElement, "start-date", agentRep, ArgoRefField.AGENTREP_START_DATE);
            setOptionalProperty(arElement, "end-date", agentRep, ArgoRefField.AGENTREP_END_DATE);
        }
    }

}
