/*
 * Imports one SNX crane-delay-type element, creating the record or updating the one found by id. A
 * new record needs a sparcs-code that SparcsCraneDelayCodeEnum recognises, and the code is
 * rejected otherwise. An existing record takes an optional sparcs-code and, if it was obsolete, is
 * made active again. Both paths then apply the same optional attributes.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CraneDelayCategoryEnum;
import com.talbero.argo.business.atoms.SparcsCraneDelayCodeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * SnxCraneDelayTypeImporter provides methods to import crane delay type entity instances represented as elements 
 * in SNX formatted XML.
 *
 */
public class SnxCraneDelayTypeImporter extends AbstractSnxEntityImporter implements SnxCraneDelayTypeBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {

        // The element's id is recorded before the required-attribute read, which can throw.
        recordIdentifier(inElement, "id");

        String id = getRequiredAttributeStringValue(inElement, "id");
        // A null result means no record with this id exists, and the element creates one.
        CraneDelayType crnDlyType = CraneDelayType.findCraneDelayType(id);

		boolean isNew  = (crnDlyType == null);

        if(isNew){
	       // need to check the required attribute to create a new crane delay type
	        String sparcsCode = getRequiredAttributeStringValue(inElement, "sparcs-code");
		    // A code that getEnum cannot map comes back null and is rejected below, with the code
		    // text in the message.
		    SparcsCraneDelayCodeEnum sparcsCodeEnum  = SparcsCraneDelayCodeEnum.getEnum(sparcsCode);
		    if(sparcsCodeEnum == null ) {
		        throw BizViolation.create(ArgoPropertyKeys.INVALID_CRANE_DELAY_SPARCS_CODE, null,  sparcsCode);
		    }

	        // The record is created from only the id and the code; every other attribute is
	        // applied below.
	        crnDlyType = CraneDelayType.createCraneDelay(id, sparcsCodeEnum);
        } else {
           // on update, update the sparcs code as well
	        setOptionalProperty(inElement, "sparcs-code", crnDlyType, ArgoRefField.CRNDLY_SPARCS_CODE, SparcsCraneDelayCodeEnum.class);
	        // if it was obsolete, then set it to active
			if (LifeCycleStateEnum.OBSOLETE.equals(crnDlyType.getLifeCycleState())){
				// Reactivation happens before life-cycle-state is read, so a state given
				// explicitly in the element still overrides it.
				crnDlyType.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		    }
        }

		// This runs after the reactivation above, so an element whose state is obsolete leaves the
		// record obsolete.
		setOptionalProperty(inElement, "life-cycle-state", crnDlyType, ArgoRefField.CRNDLY_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		setOptionalStringProperty(inElement, "description", crnDlyType, ArgoRefField.CRNDLY_DESCRIPTION);
		setOptionalProperty(inElement, "life-cycle-state", crnDlyType, ArgoRefField.CRNDLY_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		// Each call converts the attribute text to the class given: Boolean for the flags, Long
		// for default-duration and CraneDelayCategoryEnum for delay-category.
		setOptionalProperty(inElement, "is-dispatch-stopped", crnDlyType, ArgoRefField.CRNDLY_IS_DISPATCH_STOPPED, Boolean.class);
		setOptionalProperty(inElement, "is-for-shift", crnDlyType, ArgoRefField.CRNDLY_IS_FOR_SHIFT, Boolean.class);
		setOptionalProperty(inElement, "is-for-queue", crnDlyType, ArgoRefField.CRNDLY_IS_FOR_QUEUE, Boolean.class);
		setOptionalProperty(inElement, "is-for-n4rdt", crnDlyType, ArgoRefField.CRNDLY_IS_FOR_N4_RDT, Boolean.class);
		setOptionalProperty(inElement, "is-stpd-by-new-work", crnDlyType, ArgoRefField.CRNDLY_IS_STOPPED_BY_NEW_WORK, Boolean.class);
		setOptionalProperty(inElement, "is-stops-at-end-time", crnDlyType, ArgoRefField.CRNDLY_IS_STOPS_AT_END_TIME, Boolean.class);
		setOptionalProperty(inElement, "default-duration", crnDlyType, ArgoRefField.CRNDLY_DEFAULT_DURATION, Long.class);
		setOptionalProperty(inElement, "delay-category", crnDlyType, ArgoRefField.CRNDLY_DELAY_CATEGORY, CraneDelayCategoryEnum.class);

	}

}
