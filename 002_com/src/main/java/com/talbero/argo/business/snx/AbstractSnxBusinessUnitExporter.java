package com.talbero.argo.business.snx;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A base class that contains common business unit hydrating logic.
 *
 */
public abstract class AbstractSnxBusinessUnitExporter extends AbstractSnxXmlExporter implements SnxBusinessUnitBase {

	/**
	 * These paths start from an agent representation and lead to the representing company's id and
	 * role, and to the agent's id.
	 */
	private static final MetafieldId COMPANY_ID 				= MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, ArgoRefField.BZU_ID);
	private static final MetafieldId COMPANY_ROLE 				= MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, ArgoRefField.BZU_ROLE);
	private static final MetafieldId AGENTREP_AGENT_ID    	    = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.AGENTREP_AGENT, ArgoRefField.BZU_ID);
	/**
	 * Leads from a business unit to the id of its master organization.
	 */
	private static final MetafieldId MASTER_ORGANIZATION        = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.BZU_BIZU, ArgoRefField.BIZU_ID);

	/**
	 * Constructor expected to be called only by a more specific business unit 
	 * class.  Chain up to the general hydrating exporter parent to take advantage
	 * of the basic identification/creation services it provides.
	 * @param inTranslations
	 * @param inNamespace
	 * @param inEntityName name of the exported entity
	 */
	protected AbstractSnxBusinessUnitExporter(Map inTranslations, Namespace inNamespace, String inEntityName) {

		super(inTranslations, inNamespace);
		_entityName = inEntityName;
	}

	/**
	 * Create and populate the domain query used for generating this entities reference data (if any)
	 * @return domain query  needed to obtain this entities reference data
	 */
	@Override
	protected DomainQuery createScalarQuery() {

		// With outer joins, business units lacking a master organization or contact still return a
		// row, with nulls in those fields.
		DomainQuery dq = QueryUtils.createDomainQuery(_entityName)
			.addDqField(ArgoRefField.BZU_ID)
			.addDqField(ArgoRefField.BZU_NAME)
			.addDqField(ArgoRefField.BZU_SCAC)
			.addDqField(ArgoRefField.BZU_BIC)
			.addDqField(ArgoRefField.BZU_CREDIT_STATUS)
			.addDqField(ArgoRefField.BZU_IS_EQ_OPERATOR)
			.addDqField(ArgoRefField.BZU_IS_EQ_OWNER)
			.addDqField(ArgoCompoundField.BZU_CT_NAME)
			.addDqField(ArgoCompoundField.BZU_CT_ADDR1)
			.addDqField(ArgoCompoundField.BZU_CT_ADDR2)
			.addDqField(ArgoCompoundField.BZU_CT_ADDR3)
			.addDqField(ArgoCompoundField.BZU_CT_CITY)
			.addDqField(ArgoCompoundField.BZU_CT_COUNTRY_CODE)
			.addDqField(ArgoCompoundField.BZU_CT_STATE_CODE)
			.addDqField(ArgoCompoundField.BZU_CT_MAIL_CODE)
			.addDqField(ArgoCompoundField.BZU_CT_TEL)
			.addDqField(ArgoCompoundField.BZU_CT_FAX)
			.addDqField(ArgoCompoundField.BZU_CT_EMAIL)
			.addDqField(ArgoCompoundField.BZU_CT_SMS)
			.addDqField(ArgoCompoundField.BZU_CT_WEBSITE)
			.addDqField(ArgoCompoundField.BZU_CT_FTP)
			.addDqField(ArgoRefField.BZU_PER_UNIT_GUARANTEE_LIMIT)
			.addDqField(MASTER_ORGANIZATION)
			.addDqField(ArgoRefField.BZU_NOTES)
		    .setFullLeftOuterJoin(true);

		return dq;
	}

	/**
	 * Create the XML block for the referenced data of this entity.
	 * @return XML element to be added to caller's output
	 */
	@Override
	protected Element createOneEntityElement() {

		// The element is named after the hyphenated entity name.
		Element bzuElement = createElement(SnxUtil.hyphenate(_entityName));

		setAttributeFromField(bzuElement, "id", ArgoRefField.BZU_ID);
		setAttributeFromField(bzuElement, "name", ArgoRefField.BZU_NAME);
		setAttributeFromField(bzuElement, "scac", ArgoRefField.BZU_SCAC);
		setAttributeFromField(bzuElement, "bic", ArgoRefField.BZU_BIC);
		setAttributeFromField(bzuElement, "credit-status", ArgoRefField.BZU_CREDIT_STATUS);
		setAttributeFromField(bzuElement, "is-eq-operator", ArgoRefField.BZU_IS_EQ_OPERATOR);
		setAttributeFromField(bzuElement, "is-eq-owner", ArgoRefField.BZU_IS_EQ_OWNER);
		setAttributeFromField(bzuElement, "guarantee-limit", ArgoRefField.BZU_PER_UNIT_GUARANTEE_LIMIT);
		setAttributeFromField(bzuElement, "notes", ArgoRefField.BZU_NOTES);

        //Master Organization
        Object mstrOrgId =  getProperty(MASTER_ORGANIZATION);
        // A master-organization child is added only when one is set.
        if (null != mstrOrgId)
        {
            Element mstrOrgElement = createElement("master-organization");
            setAttribute(mstrOrgElement, "id", mstrOrgId);
            bzuElement.addContent(mstrOrgElement);
        }

		// Contact info
		Element contactElement = createElement("contact-info");
		setAttributeFromField(contactElement, "name", ArgoCompoundField.BZU_CT_NAME);
		setAttributeFromField(contactElement, "address-line-1", ArgoCompoundField.BZU_CT_ADDR1);
		setAttributeFromField(contactElement, "address-line-2", ArgoCompoundField.BZU_CT_ADDR2);
		setAttributeFromField(contactElement, "address-line-3", ArgoCompoundField.BZU_CT_ADDR3);
		setAttributeFromField(contactElement, "city", ArgoCompoundField.BZU_CT_CITY);
		setAttributeFromField(contactElement, "country", ArgoCompoundField.BZU_CT_COUNTRY_CODE);
		setAttributeFromField(contactElement, "state", ArgoCompoundField.BZU_CT_STATE_CODE);
		setAttributeFromField(contactElement, "postal-code", ArgoCompoundField.BZU_CT_MAIL_CODE);
		setAttributeFromField(contactElement, "telephone", ArgoCompoundField.BZU_CT_TEL);
		setAttributeFromField(contactElement, "fax", ArgoCompoundField.BZU_CT_FAX);
		setAttributeFromField(contactElement, "email", ArgoCompoundField.BZU_CT_EMAIL);
		setAttributeFromField(contactElement, "sms", ArgoCompoundField.BZU_CT_SMS);
		setAttributeFromField(contactElement, "web-site", ArgoCompoundField.BZU_CT_WEBSITE);
		setAttributeFromField(contactElement, "ftp", ArgoCompoundField.BZU_CT_FTP);

		// Contact info is always added, even when every contact field is empty.
		bzuElement.addContent(contactElement);

		return bzuElement;
	}

	/*
	 * Assume a well-formed entity element, generate the agent rep element(s) pointing to the parent
	 */
	protected void appendAgentRepElements(Element inEntityElement, MetafieldId inParentId, BizRoleEnum inParentRole) {

		// Gkey of the business unit currently being exported; it is matched against inParentId
		// below.
		Serializable agentGkey =  (Serializable) getProperty(ArgoRefField.BZU_GKEY);
		// Nothing can be appended without both an agent gkey and an entity element
		if ((agentGkey == null) || (inEntityElement == null)) {
			LOGGER.warn("appendAgentRepElements called with null args");
			return;
		}

		DomainQuery dq = QueryUtils.createDomainQuery("AgentRepresentation")
			.addDqField(AGENTREP_AGENT_ID)
			.addDqField(COMPANY_ID)
			.addDqField(COMPANY_ROLE)
			.addDqField(ArgoRefField.AGENTREP_START_DATE)
			.addDqField(ArgoRefField.AGENTREP_END_DATE)
			.addDqPredicate(PredicateFactory.eq(inParentId, getProperty(ArgoRefField.BZU_GKEY)));

		QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(dq);

		// With no representations, no wrapper element is added at all.
		if (qr == null || qr.getTotalResultCount() == 0)
			return;

		Element agentRepsElement = createElement("agent-representations");
		inEntityElement.addContent(agentRepsElement);

		for (Iterator iterator = qr.getIterator();iterator.hasNext();){
			// Row indexes follow the addDqField order above, so reordering those fields breaks
			// these reads.
			final Object[] v = (Object[]) iterator.next();
			Element agentRepElement = createElement("agent-representation");

			final Object agentId = v[0];
			final Object companyId = v[1];
			final Object companyRole = v[2];
			final Object startDate = v[3];
			final Object endDate = v[4];

			// This method is called from both agent and organization
			// So always assume the other side is the "other" side
			if (BizRoleEnum.AGENT.equals(inParentRole)) {
				// if current side is agent then other side must be an organization
				setAttribute(agentRepElement, "company-id", companyId);
				setAttribute(agentRepElement, "company-role", companyRole);
			} else {
				// if current side is organization then other side must be an agent
				setAttribute(agentRepElement, "agent-id", agentId);
			}

			// Start and end dates are written only when present.
			setOptionalAttribute(agentRepElement, "start-date", startDate);
			setOptionalAttribute(agentRepElement, "end-date", endDate);
			agentRepsElement.addContent(agentRepElement);
		}

		return;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.BZU_LIFE_CYCLE_STATE;
	}

	private static final Logger LOGGER = Logger.getLogger(AbstractSnxBusinessUnitExporter.class);

	private String _entityName;

}
