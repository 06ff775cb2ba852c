/*
 * Imports one equip-feature element, finding the feature by id or creating it, reviving an
 * OBSOLETE one to ACTIVE, then applying the optional attributes.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxEquipFeatureImporter extends AbstractSnxEntityImporter implements SnxEquipFeatureBase {

	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
		String id = getRequiredAttributeStringValue(inElement, "id");
		EquipFeature equipFeature = EquipFeature.findEquipFeature(id);
		boolean isCreating = equipFeature == null;
		if (isCreating) {
			equipFeature = EquipFeature.createEquipFeature(id);
		} else if (LifeCycleStateEnum.OBSOLETE.equals(equipFeature.getLifeCycleState())) {
			equipFeature.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}
		// Applied after the reactivation, so an explicit life-cycle-state in the XML takes
		// precedence over it.
		setOptionalProperty(inElement, "life-cycle-state", equipFeature, ArgoRefField.EQFTR_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		setOptionalProperty(inElement, "class", equipFeature, ArgoRefField.EQFTR_EQ_CLASS, EquipClassEnum.class);
		// Description goes through the untyped setOptionalProperty, unlike the condition
		// importer's setOptionalStringProperty.
		setOptionalProperty(inElement, "description", equipFeature, ArgoRefField.EQFTR_DESCRIPTION);
	}
}
