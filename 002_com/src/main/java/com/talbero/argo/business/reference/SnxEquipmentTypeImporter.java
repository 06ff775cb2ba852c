/*
 * Reads one "equipment-type" element into an EquipType, creating the type when its id is unknown
 * and updating it otherwise. parseElement sets the scalar attributes first, then resolves the
 * archetype, then applies the chassis-properties, reefer and restrictions children, each only when
 * present. The archetype comes from the archetype attribute when that id already exists. Otherwise
 * it comes from a nested archetype-def child, which is first imported through the importer
 * registered for "equipment-type". The attribute names mirror those written by
 * SnxEquipmentTypeExporter.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

public class SnxEquipmentTypeImporter extends AbstractSnxEntityImporter implements SnxEquipmentTypeBase {
	@Override
	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
		// The id is required and serves as the lookup key, so an existing type with that id is
		// updated in place rather than duplicated.
		String id = getRequiredAttributeStringValue(inElement, "id");
		EquipType eqtyp = EquipType.findEquipType(id);
		boolean isCreating = eqtyp == null;
		// A new type needs its class up front, so the class is read with the required getter here.
		// For an existing type the class attribute is optional.
		if (isCreating) {
			EquipClassEnum equipClass = (EquipClassEnum) getRequiredAttributeValue(inElement, "class", EquipClassEnum.class);
			eqtyp = EquipType.createEquipType(id, equipClass);
		} else {
			// An obsolete type named in an import is made active again. The life-cycle-state
			// attribute is applied afterwards, so when it is present its value wins. For example,
			// an obsolete type imported with an obsolete life-cycle-state stays obsolete.
			if (LifeCycleStateEnum.OBSOLETE.equals(eqtyp.getLifeCycleState())) {
				eqtyp.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
			}
			setOptionalProperty(inElement, "class", eqtyp, ArgoRefField.EQTYP_CLASS);
		}

		setOptionalProperty(inElement, "life-cycle-state", eqtyp, ArgoRefField.EQTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);

		setOptionalProperty(inElement, "description", eqtyp, ArgoRefField.EQTYP_DESCRIPTION);
		setOptionalProperty(inElement, "height-mm", eqtyp, ArgoRefField.EQTYP_HEIGHT_MM);
		setOptionalProperty(inElement, "iso-group", eqtyp, ArgoRefField.EQTYP_ISO_GROUP);

		setOptionalProperty(inElement, "length-mm", eqtyp, ArgoRefField.EQTYP_LENGTH_MM);
		setOptionalProperty(inElement, "width-mm", eqtyp, ArgoRefField.EQTYP_WIDTH_MM);
		setOptionalProperty(inElement, "pict-id", eqtyp, ArgoRefField.EQTYP_PICT_ID);
		setOptionalProperty(inElement, "milliteus", eqtyp, ArgoRefField.EQTYP_MILLI_TEUS);
		setOptionalProperty(inElement, "tare-weight-kg", eqtyp, ArgoRefField.EQTYP_TARE_WEIGHT_KG);

		// This runs after the type exists, because a self-referencing archetype attribute has to
		// find this very type through findEquipType.
		parseArchetype(inElement, eqtyp);

		Element chsPropsElement = getOptionalChildElement(inElement, "chassis-properties");
		// The check uses the class now on the type, after creation or update, so a
		// chassis-properties child under a non-chassis type is ignored.
		if (EquipClassEnum.CHASSIS.equals(eqtyp.getEqtypClass()) &&
				(chsPropsElement != null))
			parseChassisProperties(chsPropsElement, eqtyp);

		Element reeferElement = getOptionalChildElement(inElement, "reefer");
		if (reeferElement != null)
			parseReefer(reeferElement, eqtyp);

		Element restrsElement = getOptionalChildElement(inElement, "restrictions");
		if (restrsElement != null)
			parseRestrictions(restrsElement, eqtyp);
	}

	private void parseRestrictions(Element inRestrsElement, EquipType inEqtyp) throws BizViolation {
		setOptionalProperty(inRestrsElement, "has-wheels", inEqtyp, ArgoRefField.EQTYP_HAS_WHEELS);
		setOptionalProperty(inRestrsElement, "is-open", inEqtyp, ArgoRefField.EQTYP_IS_OPEN);
		setOptionalProperty(inRestrsElement, "is-unsealable", inEqtyp, ArgoRefField.EQTYP_IS_UNSEALABLE);
		// The underscore in no-top_stow-if-empty matches what the exporter writes. Renaming it on
		// one side alone loses the value.
		setOptionalProperty(inRestrsElement, "no-top_stow-if-empty", inEqtyp, ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY);
		setOptionalProperty(inRestrsElement, "no-top-stow-if-full", inEqtyp, ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN);
		setOptionalProperty(inRestrsElement, "out-of-gauge-ok", inEqtyp, ArgoRefField.EQTYP_OOG_OK);
		setOptionalProperty(inRestrsElement, "safe-weight-kg", inEqtyp, ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
		setOptionalProperty(inRestrsElement, "stow-above-deck", inEqtyp, ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK);
		setOptionalProperty(inRestrsElement, "stow-below-deck", inEqtyp, ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK);
		setOptionalProperty(inRestrsElement, "uses-accessories", inEqtyp, ArgoRefField.EQTYP_USES_ACCESSORIES);
		setOptionalProperty(inRestrsElement, "safe-weight-kg", inEqtyp, ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
	}

	private void parseReefer(Element inReeferElement, EquipType inEqtyp) throws BizViolation {
		setOptionalProperty(inReeferElement, "is-controlled-atmosphere", inEqtyp, ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER);
		setOptionalProperty(inReeferElement, "is-super-freeze", inEqtyp, ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER);
		setOptionalProperty(inReeferElement, "is-temperature-controlled", inEqtyp, ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED);
		setOptionalProperty(inReeferElement, "rfr-type", inEqtyp, ArgoRefField.EQTYP_RFR_TYPE);
	}

	private void parseChassisProperties(Element inChsPropsElement, EquipType inEqtyp) throws BizViolation {
		setOptionalProperty(inChsPropsElement, "fits-20", inEqtyp, ArgoRefField.EQTYP_FITS20);
		setOptionalProperty(inChsPropsElement, "fits-24", inEqtyp, ArgoRefField.EQTYP_FITS24);
		setOptionalProperty(inChsPropsElement, "fits-30", inEqtyp, ArgoRefField.EQTYP_FITS30);
		setOptionalProperty(inChsPropsElement, "fits-40", inEqtyp, ArgoRefField.EQTYP_FITS40);
		setOptionalProperty(inChsPropsElement, "fits-45", inEqtyp, ArgoRefField.EQTYP_FITS45);
		setOptionalProperty(inChsPropsElement, "fits-48", inEqtyp, ArgoRefField.EQTYP_FITS48);
		setOptionalProperty(inChsPropsElement, "fits-53", inEqtyp, ArgoRefField.EQTYP_FITS53);
		setOptionalProperty(inChsPropsElement, "is-chassis-no-pick", inEqtyp, ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK);
		setOptionalProperty(inChsPropsElement, "is-2x20-not-allowed", inEqtyp, ArgoRefField.EQTYPE_IS2X20_NOT_ALLOWED);
		setOptionalProperty(inChsPropsElement, "is-chassis-triaxle", inEqtyp, ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE);
		setOptionalProperty(inChsPropsElement, "is-chassis-bombcart", inEqtyp, ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
		setOptionalProperty(inChsPropsElement, "is-chassis-cassette", inEqtyp, ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
		setOptionalProperty(inChsPropsElement, "teu-capacity", inEqtyp, ArgoRefField.EQTYP_TEU_CAPACITY);
		// slotLabels and eqtypeEventsTypeToRecordEnum keep the camel-case names that the exporter
		// writes.
		setOptionalProperty(inChsPropsElement, "slotLabels", inEqtyp, ArgoRefField.EQTYP_SLOT_LABELS);
		setOptionalProperty(inChsPropsElement, "eqtypeEventsTypeToRecordEnum", inEqtyp, ArgoRefField.EQTYPE_EVENTS_TYPE_TO_RECORD_ENUM);
	}

	private void parseArchetype(Element inElement, EquipType inEqtyp) throws BizViolation {
		EquipType archetype = null;
		// The attribute names an existing type by id. When it is absent, or no type has that id,
		// the code falls through to the archetype-def child below.
		String eqtypId = getOptionalAttributeString(inElement, "archetype", null);
		if (eqtypId != null)
			archetype = EquipType.findEquipType(eqtypId);

		if (archetype == null) {
			Element archetypeElement = getOptionalChildElement(inElement, "archetype-def");
			if (archetypeElement != null) {
				// The nested element is imported in full first, which may create or update that
				// type. It is then looked up by its own required id.
				ISnxImporter eqtypImporter = SnxUtil.getSnxImporterForElement("equipment-type");
				eqtypImporter.parseElement(archetypeElement);
				String archetypId = getRequiredAttributeStringValue(archetypeElement, "id");
				archetype = EquipType.findEquipType(archetypId);
			}
		}

		// With no attribute match and no archetype-def, the type's archetype is left as it was.
		if (archetype != null) {
			inEqtyp.setEqtypArchetype(archetype);
			// A type whose archetype has the same id is flagged as an archetype. For example, an
			// element for "X" with archetype="X" finds itself here and gets the flag.
			if (inEqtyp.getEqtypId().equals(archetype.getEqtypId()))
				inEqtyp.setEqtypIsArchetype(true);
		}

	}
}
