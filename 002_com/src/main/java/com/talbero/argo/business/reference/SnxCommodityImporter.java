/*
 * Imports one commodity from an XML element keyed by its id attribute. It finds the commodity by
 * id or creates it, and reactivates it if it was obsolete. It then copies each present attribute
 * onto it through setOptionalProperty, and finishes with dynamic custom flex fields. The attribute
 * names match those the commodity exporter writes, plus life-cycle-state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * This class imports a Commodity object from the snx gateway
 *
 */
public class SnxCommodityImporter extends AbstractSnxEntityImporter implements SnxCommodityBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {
		// The identifier is recorded before the id attribute is read or any lookup happens.
		recordIdentifier(inElement, "id");

		// id is the key for the find-or-create below, so each import either updates the commodity
		// with this id or creates one.
		String id = getRequiredAttributeStringValue(inElement, "id");

		// A null result means no commodity has this id yet, so one is created. An existing
		// commodity in the OBSOLETE state is set to ACTIVE. An existing commodity in any other
		// state is left as found.
		Commodity cmdy = Commodity.findCommodity(id);
		if (cmdy == null) {
			cmdy = Commodity.createCommodity(id);
		} else if (LifeCycleStateEnum.OBSOLETE.equals(cmdy.getLifeCycleState())) {
			cmdy.setLifeCycleState(LifeCycleStateEnum.ACTIVE);
		}

		// This runs after the reactivation above, so a life-cycle-state attribute applied here
		// wins over it; for example, an obsolete commodity imported with life-cycle-state set to
		// obsolete ends up obsolete again. The enum class is passed so the text can be converted
		// to LifeCycleStateEnum.
		setOptionalProperty(inElement, "life-cycle-state", cmdy, ArgoRefField.CMDY_LIFE_CYCLE_STATE, LifeCycleStateEnum.class);
		setOptionalProperty(inElement, "description", cmdy, ArgoRefField.CMDY_DESCRIPTION);
		setOptionalProperty(inElement, "haz-validated", cmdy, ArgoRefField.CMDY_HAZ_VALIDATED);
		setOptionalProperty(inElement, "humidity-required", cmdy, ArgoRefField.CMDY_HUMIDITY_REQUIRED);
		setOptionalProperty(inElement, "icon-1", cmdy, ArgoRefField.CMDY_ICON1);
		setOptionalProperty(inElement, "icon-2", cmdy, ArgoRefField.CMDY_ICON2);
		setOptionalProperty(inElement, "is-archetype", cmdy, ArgoRefField.CMDY_IS_ARCHETYPE);
		// The archetype value is stored into CMDY_ARCHETYPE, while the exporter reads it from a
		// compound field.
		setOptionalProperty(inElement, "archetype", cmdy, ArgoRefField.CMDY_ARCHETYPE);
		setOptionalProperty(inElement, "is-exclusive-reefer-tower", cmdy, ArgoRefField.CMDY_IS_EXCLUSIVE_REEFER_TOWER);
		setOptionalProperty(inElement, "is-film", cmdy, ArgoRefField.CMDY_IS_FILM);
		setOptionalProperty(inElement, "is-food", cmdy, ArgoRefField.CMDY_IS_FOOD);
		setOptionalProperty(inElement, "is-heat-sensitive", cmdy, ArgoRefField.CMDY_IS_HEAT_SENSITIVE);
		setOptionalProperty(inElement, "is-oils", cmdy, ArgoRefField.CMDY_IS_OILS);
		setOptionalProperty(inElement, "is-taintable", cmdy, ArgoRefField.CMDY_IS_TAINTABLE);
		setOptionalProperty(inElement, "is-tainting", cmdy, ArgoRefField.CMDY_IS_TAINTING);
		setOptionalProperty(inElement, "is-valuables", cmdy, ArgoRefField.CMDY_IS_VALUABLES);
		setOptionalProperty(inElement, "one-char-code", cmdy, ArgoRefField.CMDY_ONE_CHAR_CODE);
		setOptionalProperty(inElement, "short-name", cmdy, ArgoRefField.CMDY_SHORT_NAME);
		setOptionalProperty(inElement, "temp-ideal", cmdy, ArgoRefField.CMDY_TEMP_IDEAL);
		setOptionalProperty(inElement, "temp-max", cmdy, ArgoRefField.CMDY_TEMP_MAX);
		// Each temperature is set on its own, so an element can update min without touching max or
		// ideal.
		setOptionalProperty(inElement, "temp-min", cmdy, ArgoRefField.CMDY_TEMP_MIN);
		setOptionalProperty(inElement, "temp-range-validated", cmdy, ArgoRefField.CMDY_TEMP_RANGE_VALIDATED);
		setOptionalProperty(inElement, "temp-validated", cmdy, ArgoRefField.CMDY_TEMP_VALIDATED);
		setOptionalProperty(inElement, "un-nbr", cmdy, ArgoRefField.CMDY_UN_NBR);
		setOptionalProperty(inElement, "vcg-ratio", cmdy, ArgoRefField.CMDY_VCG_RATIO);
		setOptionalProperty(inElement, "vent-pct", cmdy, ArgoRefField.CMDY_VENT_PCT);
		// Custom dynamic flex fields are parsed last, after every standard property is set on the
		// commodity.
		setOptionalProperty(inElement, "is-non-reefer", cmdy, ArgoRefField.CMDY_IS_NON_REEFER);

		//Now for Dynamic Custom Flex
		parseCustomDynamicFlexFields(cmdy, inElement);
	}

	/**
	 * This is the bean id string for this importer.
	 */
	public static final String BEAN_ID = "snxCommodityImporter";
}
