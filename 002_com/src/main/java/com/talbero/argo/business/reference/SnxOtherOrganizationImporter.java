/*
 * Imports an SNX other-organization element into a ScopedBizUnit, keyed by its required id and
 * role attributes. A unit is created when no match exists, and an obsolete one is set active. The
 * shared business-unit fields are filled by the base class's parseBusinessUnitFields. An optional
 * agent-representations child is passed to parseRepsElement.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.snx.AbstractSnxBusinessUnitImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * An Importer class
 */
public class SnxOtherOrganizationImporter extends AbstractSnxBusinessUnitImporter implements SnxScopedBizUnitBase {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
    	String id = getRequiredAttributeStringValue(inElement, "id");
    	BizRoleEnum role = (BizRoleEnum)getRequiredAttributeValue(inElement, "role", BizRoleEnum.class);
		// The lookup uses the id and role pair, so one id can exist once per role.
		ScopedBizUnit bzu = ScopedBizUnit.findScopedBizUnit(id, role);
		boolean iscreating = (bzu == null);
		if (iscreating) {
			bzu = ScopedBizUnit.createScopedBizUnit(id, role, null);
		} else {
			if (LifeCycleStateEnum.OBSOLETE.equals(bzu.getLifeCycleState())) { //This code block will change state of existing entity to active, if state is obsolete.
	            bzu.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
	        }
		}
		// Runs after the reactivation, so any life-cycle state it applies from the element takes
		// effect over that change.
		super.parseBusinessUnitFields(inElement,bzu);
		// If the agent-representations child is absent, the existing representations are left as
		// they are.
		Element arepsElement = getOptionalChildElement(inElement, "agent-representations");
		if(arepsElement!=null)
			parseRepsElement(bzu,arepsElement);
		
	}
	
}
