/*
 * Imports one XML element into a UnLocCode entity. parseElement finds the record by its id or
 * creates it, and reactivates it if it was obsolete. It then copies optional attributes onto the
 * entity's fields and hands the optional compass, category and miscellaneous child elements to
 * private helpers that write their values onto the same entity. Custom dynamic flex fields are
 * applied last.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.CompassDirectionEnum;
import com.talbero.argo.business.atoms.PointTransitToModeEnum;
import com.talbero.argo.business.atoms.StatusCodeEnum;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;
import com.talbero.reference.business.locale.RefCountry;

import org.jdom.Element;

public class SnxUnLocCodeImporter extends AbstractSnxEntityImporter implements SnxUnLocCodeBase {

	public SnxUnLocCodeImporter() {
	}

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		recordIdentifier(inElement, "id");
		String id = getRequiredAttributeStringValue(inElement, "id");

		UnLocCode unLocCode = UnLocCode.findUnLocCode(id);
		// A null lookup result means no record with this id exists yet, so one must be created
		// before any property can be set.
		boolean isCreating = (unLocCode == null);
		if (isCreating) {
			// For example, "AB12" has four characters, so the place-code attribute is required
			// here and the id is not used as the code, while a five-character id is created
			// directly with an UNKNOWN transit mode.
			if (id.length() < 5) { // Short id: resolve the code through the place-code attribute instead
				String placeCode = getRequiredAttributeStringValue(inElement, "place-code");
				unLocCode = UnLocCode.findOrCreateUnLocCodeByPlaceCode(placeCode);
			} else {
				unLocCode = UnLocCode.createUnLocCode(id, PointTransitToModeEnum.UNKNOWN);
			}
		} else {
			// Re-importing an obsolete record brings it back to ACTIVE. A life-cycle-state
			// attribute in the element is still applied afterwards and takes precedence.
			if (LifeCycleStateEnum.OBSOLETE.equals(unLocCode.getLifeCycleState())) {
				unLocCode.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
			}

			// The id is reapplied only for existing records, because newly created ones already
			// got their code on creation.
			setOptionalStringProperty(inElement, "id", unLocCode, ArgoRefField.UNLOC_ID);
		}

		// These setters run after creation or reactivation, so any attribute present in the
		// element overwrites the value set above.
		setOptionalProperty(inElement, "life-cycle-state", unLocCode, ArgoRefField.UNLOC_LIFE_CYCLE_STATE,
				LifeCycleStateEnum.class);
		setOptionalProperty(inElement, "country", unLocCode, ArgoRefField.UNLOC_CNTRY, RefCountry.class);
		setOptionalStringProperty(inElement, "place-code", unLocCode, ArgoRefField.UNLOC_PLACE_CODE);
		setOptionalStringProperty(inElement, "place-name", unLocCode, ArgoRefField.UNLOC_PLACE_NAME);
		setOptionalStringProperty(inElement, "sub-division-code", unLocCode, ArgoRefField.UNLOC_SUB_DIV);
		setOptionalProperty(inElement, "status", unLocCode, ArgoRefField.UNLOC_STATUS, StatusCodeEnum.class);
		setOptionalStringProperty(inElement, "remarks", unLocCode, ArgoRefField.UNLOC_REMARKS);

		// Each child element is optional, and an absent one leaves the matching fields unchanged.
		Element compassElement = getOptionalChildElement(inElement, "compass");
		if (compassElement != null) {
			parseCompassElement(compassElement, unLocCode);
		}
		Element categoryElement = getOptionalChildElement(inElement, "category");
		if (categoryElement != null) {
			parseCategoryElement(categoryElement, unLocCode);
		}
		Element miscellElement = getOptionalChildElement(inElement, "miscellaneous");
		if (miscellElement != null) {
			parseMiscellaneousElement(miscellElement, unLocCode);
		}
		// Runs after every standard field has been set.
		parseCustomDynamicFlexFields(unLocCode, inElement);
	}

	/**
	 * Coordinates are stored as strings, and their hemisphere indicators as CompassDirectionEnum
	 * values.
	 */
	private void parseCompassElement(Element inCompassElement, UnLocCode inUnLocCode) throws BizViolation {
		setOptionalStringProperty(inCompassElement, "latitude", inUnLocCode, ArgoRefField.UNLOC_LATITUDE);
		setOptionalProperty(inCompassElement, "latitude-nor-s", inUnLocCode,
							ArgoRefField.UNLOC_LAT_NOR_S, CompassDirectionEnum.class);
		setOptionalStringProperty(inCompassElement, "longitude", inUnLocCode, ArgoRefField.UNLOC_LONGITUDE);
		setOptionalProperty(inCompassElement, "longitude-eor-w", inUnLocCode,
							ArgoRefField.UNLOC_LONG_EOR_W, CompassDirectionEnum.class);
	}

	/**
	 * Unlike the enum-valued properties, these category flags are passed without a type class.
	 */
	private void parseCategoryElement(Element inCategoryElement, UnLocCode inUnLocCode) throws BizViolation {
		setOptionalProperty(inCategoryElement, "is-port", inUnLocCode, ArgoRefField.UNLOC_IS_PORT);
		setOptionalProperty(inCategoryElement, "is-airport", inUnLocCode, ArgoRefField.UNLOC_IS_AIRPORT);
		setOptionalProperty(inCategoryElement, "is-rail-terminal", inUnLocCode, ArgoRefField.UNLOC_IS_RAIL_TERMINAL);
		setOptionalProperty(inCategoryElement, "is-road-terminal", inUnLocCode, ArgoRefField.UNLOC_IS_ROAD_TERMINAL);
	}

	/**
	 * Follows the same pattern as the category flags, for the four miscellaneous flags.
	 */
	private void parseMiscellaneousElement(Element inMisceCategoryElement, UnLocCode inUnLocCode) throws BizViolation {
		setOptionalProperty(inMisceCategoryElement, "is-multimodal", inUnLocCode, ArgoRefField.UNLOC_IS_MULTIMODAL);
		setOptionalProperty(inMisceCategoryElement, "is-function-unknown", inUnLocCode,
							ArgoRefField.UNLOC_IS_FUNCTION_UNKNOWN);
		setOptionalProperty(inMisceCategoryElement, "is-border-crossing", inUnLocCode,
							ArgoRefField.UNLOC_IS_BORDER_CROSSING);
		setOptionalProperty(inMisceCategoryElement, "is-fixed-transport", inUnLocCode,
							ArgoRefField.UNLOC_IS_FIXED_TRANSPORT);
	}
}
