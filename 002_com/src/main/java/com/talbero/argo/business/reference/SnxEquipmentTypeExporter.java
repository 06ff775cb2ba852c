/*
 * Writes equipment types to SNX XML as one "equipment-type" element each. createScalarQuery lists
 * the fields that createOneEntityElement and its helpers later read through getProperty. Each
 * element gets scalar attributes, then archetype data, then a "chassis-properties" child for
 * chassis only, and "restrictions" and "reefer" children for every type. An archetype is written
 * inline once as an "archetype-def" child and referenced by id afterwards. That depends on the
 * _exportedArchtypes list, which this exporter instance keeps across the types it writes. The
 * attribute names match those read by SnxEquipmentTypeImporter.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.argo.business.snx.IEntityXmlExporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A SnxExporter for equipment types.
 */
public class SnxEquipmentTypeExporter extends AbstractSnxXmlExporter implements SnxEquipmentTypeBase {

	protected SnxEquipmentTypeExporter() {
		super(null, null);
	}

	protected SnxEquipmentTypeExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// Every field the element builders read through getProperty is listed here. That includes
		// ARCHETYPE_ID, the archetype's own id reached through the archetype reference. The
		// lifecycle field is not in this list.
		DomainQuery dq = QueryUtils.createDomainQuery(EquipType.class.getSimpleName())
				.addDqField(ArgoRefField.EQTYP_GKEY)
				.addDqField(ArgoRefField.EQTYP_ID)
				.addDqField(ArgoRefField.EQTYP_CLASS)
				.addDqField(ArgoRefField.EQTYP_ISO_GROUP)
				.addDqField(ArgoRefField.EQTYP_NOMINAL_LENGTH)
				.addDqField(ArgoRefField.EQTYP_IS_ARCHETYPE)
				.addDqField(ArgoRefField.EQTYP_NOMINAL_HEIGHT)
				.addDqField(ArgoRefField.EQTYP_ARCHETYPE)
				.addDqField(ARCHETYPE_ID)
				.addDqField(ArgoRefField.EQTYP_LENGTH_MM)
				.addDqField(ArgoRefField.EQTYP_TARE_WEIGHT_KG)
				.addDqField(ArgoRefField.EQTYP_HEIGHT_MM)
				.addDqField(ArgoRefField.EQTYP_SAFE_WEIGHT_KG)
				.addDqField(ArgoRefField.EQTYP_SAFE_WEIGHT_KG)
				.addDqField(ArgoRefField.EQTYP_WIDTH_MM)
				.addDqField(ArgoRefField.EQTYP_DESCRIPTION)
				.addDqField(ArgoRefField.EQTYP_USES_ACCESSORIES)
				.addDqField(ArgoRefField.EQTYP_OOG_OK)
				.addDqField(ArgoRefField.EQTYP_IS_UNSEALABLE)
				.addDqField(ArgoRefField.EQTYP_HAS_WHEELS)
				.addDqField(ArgoRefField.EQTYP_IS_OPEN)
				.addDqField(ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED)
				.addDqField(ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY)
				.addDqField(ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN)
				.addDqField(ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK)
				.addDqField(ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK)
				.addDqField(ArgoRefField.EQTYP_RFR_TYPE)
				.addDqField(ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER)
				.addDqField(ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER)
				.addDqField(ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK)
				.addDqField(ArgoRefField.EQTYPE_IS2X20_NOT_ALLOWED)
				.addDqField(ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE)
				.addDqField(ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART)
				.addDqField(ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE)
				.addDqField(ArgoRefField.EQTYP_TEU_CAPACITY)
				.addDqField(ArgoRefField.EQTYP_SLOT_LABELS)
				.addDqField(ArgoRefField.EQTYPE_EVENTS_TYPE_TO_RECORD_ENUM)
				.addDqField(ArgoRefField.EQTYP_FITS20)
				.addDqField(ArgoRefField.EQTYP_FITS24)
				.addDqField(ArgoRefField.EQTYP_FITS30)
				.addDqField(ArgoRefField.EQTYP_FITS40)
				.addDqField(ArgoRefField.EQTYP_FITS45)
				.addDqField(ArgoRefField.EQTYP_FITS48)
				.addDqField(ArgoRefField.EQTYP_FITS53)
				.addDqField(ArgoRefField.EQTYP_PICT_ID)
				.addDqField(ArgoRefField.EQTYP_MILLI_TEUS)
				.setFullLeftOuterJoin(true);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		// Children are added in a fixed order: an optional archetype-def, then chassis-properties,
		// restrictions and reefer. The importer looks children up by name, so it does not rely on
		// this order.
		Element eqtypElement = createElement("equipment-type");
		setAttributeFromField(eqtypElement, "id", ArgoRefField.EQTYP_ID);

		setAttributeFromField(eqtypElement, "iso-group", ArgoRefField.EQTYP_ISO_GROUP);

		// The class is read as an EquipClassEnum and turned into attribute text by eqClass2Str.
		// The importer needs this attribute whenever the id is new on its side.
		setAttribute(eqtypElement, "class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQTYP_CLASS)));

		setAttributeFromField(eqtypElement, "tare-weight-kg",	ArgoRefField.EQTYP_TARE_WEIGHT_KG);
		setAttributeFromField(eqtypElement, "length-mm",				ArgoRefField.EQTYP_LENGTH_MM);
		setAttributeFromField(eqtypElement, "height-mm",				ArgoRefField.EQTYP_HEIGHT_MM);
		setAttributeFromField(eqtypElement, "width-mm",					ArgoRefField.EQTYP_WIDTH_MM);
		setAttributeFromField(eqtypElement, "pict-id",					ArgoRefField.EQTYP_PICT_ID);
		setAttributeFromField(eqtypElement, "milliteus",				ArgoRefField.EQTYP_MILLI_TEUS);
		// Among the top-level attributes, only the description goes through the optional setter.
		setOptionalAttributeFromField(eqtypElement, "description",		ArgoRefField.EQTYP_DESCRIPTION);

		// Adds either an archetype attribute or a nested archetype-def child. Which one depends on
		// whether this type is itself an archetype and on what this exporter has already written.
		appendArchetype(eqtypElement);

		EquipClassEnum equipClass = (EquipClassEnum) getProperty(ArgoRefField.EQTYP_CLASS);
		// Only chassis types get a chassis-properties child, and the importer likewise applies
		// that child only to chassis types.
		if (EquipClassEnum.CHASSIS.equals(equipClass)) {
			appendChassisPropertiesElement(eqtypElement);
		}

		appendRestrictionsElement(eqtypElement);

		// The reefer child is added for every class. Its rfr-type goes through the non-optional
		// setter and its three flags through the optional one.
		appendReeferElement(eqtypElement);

		return eqtypElement;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		// Supplies the lifecycle field to the base class separately.
		return ArgoRefField.EQTYP_LIFE_CYCLE_STATE;
	}

	private void appendReeferElement(Element inEqtypElement) {
		Element rfrElement = createElement("reefer");
		inEqtypElement.addContent(rfrElement);

		setAttributeFromField(rfrElement, "rfr-type", ArgoRefField.EQTYP_RFR_TYPE);

		setOptionalAttributeFromField(rfrElement, "is-controlled-atmosphere", ArgoRefField.EQTYP_IS_CONTROLLED_ATMOSPHERE_REEFER);
		setOptionalAttributeFromField(rfrElement, "is-super-freeze", ArgoRefField.EQTYP_IS_SUPER_FREEZE_REEFER);
		setOptionalAttributeFromField(rfrElement, "is-temperature-controlled", ArgoRefField.EQTYP_IS_TEMPERATURE_CONTROLLED);
	}

	private void appendRestrictionsElement(Element inEqtypElement) {
		Element restrictionsElement =createElement( "restrictions");
		inEqtypElement.addContent(restrictionsElement);

		// These names, including the underscore in no-top_stow-if-empty, are the exact strings
		// that parseRestrictions in the importer reads. Changing one side alone drops that value
		// on import.
		setOptionalAttributeFromField(restrictionsElement, "uses-accessories",	ArgoRefField.EQTYP_USES_ACCESSORIES);
		setOptionalAttributeFromField(restrictionsElement, "out-of-gauge-ok",	ArgoRefField.EQTYP_OOG_OK);
		setOptionalAttributeFromField(restrictionsElement, "is-unsealable",		ArgoRefField.EQTYP_IS_UNSEALABLE);
		setOptionalAttributeFromField(restrictionsElement, "has-wheels",		ArgoRefField.EQTYP_HAS_WHEELS);
		setOptionalAttributeFromField(restrictionsElement, "is-open",			ArgoRefField.EQTYP_IS_OPEN);
		setOptionalAttributeFromField(restrictionsElement, "no-top_stow-if-empty",	ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_EMPTY);
		setOptionalAttributeFromField(restrictionsElement, "no-top-stow-if-full",	ArgoRefField.EQTYP_NO_STOW_ON_TOP_IF_LADEN);
		setOptionalAttributeFromField(restrictionsElement, "stow-below-deck",	ArgoRefField.EQTYP_MUST_STOW_BELOW_DECK);
		setOptionalAttributeFromField(restrictionsElement, "stow-above-deck",	ArgoRefField.EQTYP_MUST_STOW_ABOVE_DECK);
		setOptionalAttributeFromField(restrictionsElement, "safe-weight-kg",	ArgoRefField.EQTYP_SAFE_WEIGHT_KG);
	}

	private void appendChassisPropertiesElement(Element inEqtypElement) {
		Element chassisElement =createElement( "chassis-properties");
		inEqtypElement.addContent(chassisElement);

		// These names must match parseChassisProperties in the same way, including the camel-case
		// eqtypeEventsTypeToRecordEnum and slotLabels.
		setOptionalAttributeFromField(chassisElement, "is-chassis-no-pick",	ArgoRefField.EQTYP_IS_CHASSIS_NO_PICK);
		setOptionalAttributeFromField(chassisElement, "is-2x20-not-allowed",	ArgoRefField.EQTYPE_IS2X20_NOT_ALLOWED);
		setOptionalAttributeFromField(chassisElement, "is-chassis-triaxle",	ArgoRefField.EQTYP_IS_CHASSIS_TRIAXLE);
		setOptionalAttributeFromField(chassisElement, "is-chassis-bombcart",	ArgoRefField.EQTYP_IS_CHASSIS_BOMB_CART);
		setOptionalAttributeFromField(chassisElement, "is-chassis-cassette",	ArgoRefField.EQTYP_IS_CHASSIS_CASSETTE);
		setOptionalAttributeFromField(chassisElement, "fits-20",				ArgoRefField.EQTYP_FITS20);
		setOptionalAttributeFromField(chassisElement, "fits-24",				ArgoRefField.EQTYP_FITS24);
		setOptionalAttributeFromField(chassisElement, "fits-30",				ArgoRefField.EQTYP_FITS30);
		setOptionalAttributeFromField(chassisElement, "fits-40",				ArgoRefField.EQTYP_FITS40);
		setOptionalAttributeFromField(chassisElement, "fits-45",				ArgoRefField.EQTYP_FITS45);
		setOptionalAttributeFromField(chassisElement, "fits-48",				ArgoRefField.EQTYP_FITS48);
		setOptionalAttributeFromField(chassisElement, "fits-53",				ArgoRefField.EQTYP_FITS53);
		setOptionalAttributeFromField(chassisElement, "teu-capacity",			ArgoRefField.EQTYP_TEU_CAPACITY);
		setOptionalAttributeFromField(chassisElement, "eqtypeEventsTypeToRecordEnum",	ArgoRefField.EQTYPE_EVENTS_TYPE_TO_RECORD_ENUM);
		setOptionalAttributeFromField(chassisElement, "slotLabels",			ArgoRefField.EQTYP_SLOT_LABELS);
	}

	private void appendArchetype(Element inEqtypElement) {
		// There are three cases. A type that is its own archetype, or has none, records its gkey
		// and names itself. A type whose archetype was already written names it through
		// ARCHETYPE_ID. Otherwise the archetype is exported in full and nested.
		Object archetypeGkey = getProperty(ArgoRefField.EQTYP_ARCHETYPE);

		if (exportingArchetype()) {
			// Recording the gkey lets later types pointing at this archetype take the short by-id
			// branch instead of nesting it again. The list belongs to this instance, so this holds
			// only within one exporter.
			_exportedArchtypes.add(getProperty(ArgoRefField.EQTYP_GKEY));
			// An archetype names its own id. For example, a type "X" with no archetype gets
			// archetype="X", which the importer reads back as a self-reference and flags as an
			// archetype.
			setOptionalAttributeFromField(inEqtypElement, "archetype", ArgoRefField.EQTYP_ID);
		} else
		if (_exportedArchtypes.contains(archetypeGkey)) {
			setOptionalAttributeFromField(inEqtypElement, "archetype", ARCHETYPE_ID);
		} else {
			// A separate EquipType exporter is asked for just the archetype's gkey. There, an
			// archetype whose own reference is itself or empty takes the first branch, so the
			// nesting stops at that level.
			IEntityXmlExporter exporter = SnxUtil.getSnxExporterForEntity(EquipType.class.getSimpleName());
			exporter.setPrimaryKeys(new Serializable[]{(Serializable) archetypeGkey});
			Iterator itr = exporter.getElementIterator();
			// If the lookup yields no element, nothing is nested and the gkey is not recorded, so
			// the next type with the same archetype tries the lookup again.
			if (itr.hasNext()) {
				Element archetypeElement = (Element) itr.next();
				// Renamed so that the importer's parseArchetype finds it as the archetype-def
				// child rather than as another equipment type.
				archetypeElement.setName("archetype-def");
				inEqtypElement.addContent(archetypeElement);
				_exportedArchtypes.add(archetypeGkey);
			}
		}
	}
	
	/**
	 * Examples: gkey 7 with archetype 7 gives true, and gkey 7 with no archetype gives true. Gkey
	 * 7 with archetype 3 gives false, and appendArchetype then falls to its other two branches.
	 */
	private boolean exportingArchetype() {
		Object eqtypGkey = getProperty(ArgoRefField.EQTYP_GKEY);
		Object archetypeGkey = getProperty(ArgoRefField.EQTYP_ARCHETYPE);
		// if it's archetype, or we're exporting its archetype.
		// or if it doesn't have an archetype, then, we are exporting its archetype.
		return (archetypeGkey == null) || (eqtypGkey.equals(archetypeGkey));
	}

	/**
	 * Holds the gkeys of archetypes already written by this instance. contains compares with
	 * equals, so the values from EQTYP_GKEY and EQTYP_ARCHETYPE must be of the same type to match.
	 */
	private List _exportedArchtypes = new ArrayList();

	/**
	 * Compound field for the id of the type that EQTYP_ARCHETYPE points to. It is in the scalar
	 * query so the by-id branch of appendArchetype can write that id directly.
	 */
	private static final MetafieldId ARCHETYPE_ID =
			MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.EQTYP_ARCHETYPE, ArgoRefField.EQTYP_ID);

}
