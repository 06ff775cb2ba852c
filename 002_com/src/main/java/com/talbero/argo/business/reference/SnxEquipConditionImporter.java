/*
 * Imports one equip-condition element, finding the condition by id or creating it, then applying
 * the optional attributes to it.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxEquipConditionImporter extends AbstractSnxEntityImporter implements SnxEquipConditionBase {

	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
		String id = getRequiredAttributeStringValue(inElement, "id");
		EquipCondition eqcond = EquipCondition.findEquipCondition(id);
		boolean isCreating = eqcond == null;
		if (isCreating) {
			eqcond = EquipCondition.createEquipCondition(id);
		} else if (LifeCycleStateEnum.OBSOLETE.equals(eqcond.getLifeCycleState())) {
			eqcond.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}
		// This runs after the reactivation above, so a life-cycle-state attribute in the XML
		// overrides it; for example an obsolete condition imported with OBSOLETE stays obsolete.
		setOptionalProperty(inElement, "life-cycle-state", eqcond, ArgoRefField.EQCOND_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		setOptionalProperty(inElement, "class", eqcond, ArgoRefField.EQCOND_EQ_CLASS, EquipClassEnum.class);
		setOptionalStringProperty(inElement, "description", eqcond, ArgoRefField.EQCOND_DESCRIPTION);
		// is-persist is parsed as a boolean and description as a string.
		setOptionalBooleanProperty(inElement, "is-persist", eqcond, ArgoRefField.EQCOND_IS_PERSIST);
	}
}
