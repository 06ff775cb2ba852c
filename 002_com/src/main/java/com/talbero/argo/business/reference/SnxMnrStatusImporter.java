/*
 * Imports one SNX mnr-status element into an MnrStatus entity, keyed by its required id attribute.
 * When no status with that id exists, one is created. An existing obsolete status is set active.
 * The life-cycle state, equipment class, description and persist flag are then applied from
 * optional attributes. These are the same attribute names the exporter writes.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxMnrStatusImporter extends AbstractSnxEntityImporter implements SnxMnrStatusBase {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
    	// Records the element's id for identification before the required read below.
    	recordIdentifier(inElement, "id");
    	String id = getRequiredAttributeStringValue(inElement, "id");
    	MnrStatus mnrStatus = MnrStatus.findMnrStatus(id);
       	boolean isCreating = (mnrStatus == null);
        if(isCreating) {
    		mnrStatus = MnrStatus.createMnrStatus(id);
        } else {
	        // The status is reactivated before the optional life-cycle-state attribute is applied,
	        // so an explicit state in the XML still wins.
	        if (LifeCycleStateEnum.OBSOLETE.equals(mnrStatus.getLifeCycleState())) {
	            mnrStatus.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
	        }
        }

        setOptionalProperty(inElement, "life-cycle-state", mnrStatus, ArgoRefField.MNRSTAT_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
        // The class attribute is parsed as an EquipClassEnum value.
        setOptionalProperty(inElement, "class", mnrStatus, ArgoRefField.MNRSTAT_EQ_CLASS, EquipClassEnum.class);
        setOptionalStringProperty(inElement, "description", mnrStatus, ArgoRefField.MNRSTAT_DESCRIPTION);
        setOptionalBooleanProperty(inElement, "is-persist", mnrStatus, ArgoRefField.MNRSTAT_IS_PERSIST);
	}
}
