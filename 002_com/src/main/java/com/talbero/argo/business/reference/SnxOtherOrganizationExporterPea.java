package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.model.SystemBizRole;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitExporter;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Collection;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * An Exporter class
 *
 */
public class SnxOtherOrganizationExporterPea extends AbstractSnxBusinessUnitExporter implements SnxScopedBizUnitBase {
	
	/**
	 * No-arg constructor; exports ScopedBizUnit entities.
	 */
	protected SnxOtherOrganizationExporterPea() {
		// Exports ScopedBizUnit with no translations and no namespace.
		this(null, null, "ScopedBizUnit");
	}

	/**
	 * Instantiates a new SNX ScopedBizUnit exporter with given namespace and key translation map.
	 * 
	 * @param inTranslations
	 *            key translation map
	 * @param inNamespace
	 *            default namespace
	 * @param inEntityName
	 *            name of the exported entity
	 */
	protected SnxOtherOrganizationExporterPea(Map inTranslations, Namespace inNamespace, String inEntityName) {
		super(inTranslations, inNamespace, inEntityName);
	}
	
	  /**
     * Restricts the query to business units whose role has no custom UI.
     * @return the scalar query
     */
    @Override
    protected DomainQuery createScalarQuery() {
    	// Narrows the base business-unit query instead of replacing it.
    	DomainQuery dq = super.createScalarQuery();
    	Collection noCustomUI = SystemBizRole.getListWithNoCustomUI();
    	  // The role must be selected because createOneEntityElement writes it as the role
    	  // attribute.
    	  dq.addDqField(ArgoRefField.BZU_ROLE);
    	  // Units whose role has a custom UI are left out of this export.
    	  dq.addDqPredicate(PredicateFactory.in(ArgoRefField.BZU_ROLE, noCustomUI));
		return dq;
	}
    /**
     * Builds an other-organization element with its role and agent representations.
     * @return Element
     */
    @Override
    protected Element createOneEntityElement() {
    	Element entityElement = super.createOneEntityElement();
    	// Renames the element built by the base class and keeps the attributes it already set.
    	entityElement.setName("other-organization");    	
    	setAttributeFromField(entityElement, "role", ArgoRefField.BZU_ROLE); 
    	// Agent representations are appended with the SHIPPER role.
    	appendAgentRepElements(entityElement, ArgoRefField.AGENTREP_SCOPED_BUSINESS_UNIT, BizRoleEnum.SHIPPER);
		return entityElement;
		
	}
	  
	 
}
