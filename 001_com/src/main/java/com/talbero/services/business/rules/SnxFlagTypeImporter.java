/*
 * Creates or updates a flag type from one SNX XML element, keyed by its required "id" attribute.
 * When FlagType.findFlagType returns null, the description, purpose, reference-uniqueness and
 * applies-to values go straight into findOrCreateFlagType, and a hold permission view is looked up
 * and attached. Otherwise those same attributes go through the base class's setOptional* helpers,
 * and an OBSOLETE flag type is switched back to ACTIVE. Both paths then apply the same set of
 * optional properties.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;

import org.jdom.Element;

public class SnxFlagTypeImporter extends AbstractSnxEntityImporter implements
SnxFlagTypeBase {

	/* (non-Javadoc)
	 * @see com.talbero.argo.business.snx.AbstractSnxEntityImporter#parseElement(org.jdom.Element)
	 */
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
		
		String id = getRequiredAttributeStringValue(inElement, "id");

		FlagType flgtyp = FlagType.findFlagType( id );
		// A null lookup result selects the creation path, so a flag type that still exists as
		// OBSOLETE is updated, not recreated.
		boolean isCreating = (flgtyp == null);
		
		if(isCreating){
			String desc = getOptionalAttributeString( inElement, "description", null);
			FlagPurposeEnum purpose = (FlagPurposeEnum) getOptionalAttributeValue( inElement, "type", FlagPurposeEnum.class, null);
			Boolean isReferenceUnique = (Boolean) getOptionalAttributeValue(inElement, "is-unique-by-ref-id", Boolean.class, null);
			LogicalEntityEnum appliesTo = (LogicalEntityEnum)getOptionalAttributeValue(inElement, "applies-to", LogicalEntityEnum.class, null);
			// Optional attributes that are absent reach the factory as null, because null is the
			// default passed to each getter above.
			flgtyp = FlagType.findOrCreateFlagType(id, desc, purpose, isReferenceUnique, appliesTo);
			
			String hpvId = getOptionalAttributeString(inElement, "hold-perm-view-id", null);
			HoldPermissionView hpv = HoldPermissionView.findHoldPermissionView( hpvId );
			flgtyp.setFlgtypHoldPermView(hpv);
		}
		else {
			setOptionalStringProperty(inElement, "description", flgtyp, ServicesField.FLGTYP_DESCRIPTION);
			setOptionalProperty(inElement, "type", flgtyp,ServicesField.FLGTYP_PURPOSE, FlagPurposeEnum.class);
			setOptionalBooleanProperty(inElement, "is-unique-by-ref-id", flgtyp, ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_UNIQUE);
			setOptionalProperty(inElement, "applies-to", flgtyp,ServicesField.FLGTYP_APPLIES_TO, LogicalEntityEnum.class);
			if(LifeCycleStateEnum.OBSOLETE.equals(flgtyp.getLifeCycleState())) {
				flgtyp.setLifeCycleState(LifeCycleStateEnum.ACTIVE);	
			}
		}
		
		// These properties are applied on both the create and update paths, after the flag type
		// instance is settled.
		setOptionalProperty(inElement, "life-cycle-state", flgtyp, ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		setOptionalProperty(inElement, "apply-event-id", flgtyp, ServicesField.FLGTYP_APPLY_EVENT_TYPE, EventType.class);
		setOptionalProperty(inElement, "veto-event-id", flgtyp,ServicesField.FLGTYP_VETO_EVENT_TYPE, EventType.class);
		setOptionalBooleanProperty(inElement, "is-ref-id-required", flgtyp, ServicesField.FLGTYP_IS_FLAG_REFERENCE_ID_REQUIRED);		
		setOptionalProperty(inElement, "hold-perm-view-id", flgtyp, ServicesField.FLGTYP_HOLD_PERM_VIEW);
        setOptionalBooleanProperty(inElement, "is-billing-hold-required", flgtyp, ServicesField.FLGTYP_IS_BILLING_HOLD_REQUIRED);
        setOptionalBooleanProperty(inElement, "is-covert-hold-required", flgtyp, ServicesField.FLGTYP_IS_COVERT_HOLD_REQUIRED);
        setOptionalBooleanProperty(inElement, "is-multiple-allowed", flgtyp, ServicesField.FLGTYP_IS_MULTIPLE_ALLOWED);
	}

}
