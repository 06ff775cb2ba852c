/*
 * Builds one XML "equipment" element for each equipment record being exported, using the scalar
 * domain query that createScalarQuery defines over the Equipment entity. createOneEntityElement
 * sets the identity, audit and class attributes, adds up to three flex attributes, then appends
 * physical, ownership, restrictions and transponder children, plus a flags child when a state
 * entity exists. Scalar values come from getProperty and the setAttributeFromField helpers, and
 * every field those read here is listed in the query. Business-unit and grade lookups instead go
 * through the "bizUnitManager" and "equipStateManager" beans, each given the Equipment loaded
 * through HibernateApi by its gkey.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.IBizUnitManager;
import com.talbero.argo.business.api.IEquipStateManager;
import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEquipmentExporterPea extends AbstractSnxXmlExporter implements SnxEquipmentBase {

	/**
	 * Compound path that reaches the equipment type's id through the equipment's type reference.
	 * It is both queried and written as the "type" attribute, so the two uses stay matched.
	 */
	private static final MetafieldId EQTYP_ID = MetafieldIdFactory.getCompoundMetafieldId(ArgoRefField.EQ_EQUIP_TYPE, ArgoRefField.EQTYP_ID);

	/**
	 * Passes null translations and a null namespace to the base exporter.
	 */
	protected SnxEquipmentExporterPea() {
		super(null, null);
	}

	protected SnxEquipmentExporterPea(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	/**
	 * Field order does not matter to the element builders, which read values by field id. EQ_GKEY
	 * is included because the Equipment entity is loaded by that key for every element.
	 */
	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery(getEntityName()).addDqField(ArgoRefField.EQ_GKEY).addDqField(ArgoRefField.EQ_ID_FULL).addDqField(ArgoRefField.EQ_CLASS)
				.addDqField(EQTYP_ID).addDqField(ArgoRefField.EQ_BUILD_DATE).addDqField(ArgoRefField.EQ_HAS_WHEELS).addDqField(ArgoRefField.EQ_HEIGHT_MM)
				.addDqField(ArgoRefField.EQ_IS_INSULATED).addDqField(ArgoRefField.EQ_IS_P_O_S).addDqField(ArgoRefField.EQ_ISO_GROUP).addDqField(ArgoRefField.EQ_LENGTH_MM)
				.addDqField(ArgoRefField.EQ_MATERIAL).addDqField(ArgoRefField.EQ_STRENGTH_CODE).addDqField(ArgoRefField.EQ_TARE_WEIGHT_KG).addDqField(ArgoRefField.EQ_WIDTH_MM)

				.addDqField(ArgoRefField.EQ_LEASE_EXPIRATION)

				.addDqField(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_EMPTY).addDqField(ArgoRefField.EQ_NO_STOW_ON_TOP_IF_LADEN).addDqField(ArgoRefField.EQ_MUST_STOW_ABOVE_DECK)
				.addDqField(ArgoRefField.EQ_MUST_STOW_BELOW_DECK).addDqField(ArgoRefField.EQ_IS_OPEN).addDqField(ArgoRefField.EQ_IS_UNSEALABLE).addDqField(ArgoRefField.EQ_OOG_OK)
				.addDqField(ArgoRefField.EQ_SAFE_WEIGHT_KG).addDqField(ArgoRefField.EQ_USES_ACCESSORIES)


				.addDqField(ArgoRefField.EQ_TIME_TRANSPONDER_INSTALL).addDqField(ArgoRefField.EQ_TRANSPONDER_ID).addDqField(ArgoRefField.EQ_TRANSPONDER_TYPE)


				.addDqField(ArgoRefField.EQ_CSC_EXPIRATION)

				.addDqField(ArgoRefField.EQ_CREATOR).addDqField(ArgoRefField.EQ_CREATED).addDqField(ArgoRefField.EQ_CHANGER).addDqField(ArgoRefField.EQ_CHANGED);

		return dq;
	}

	/**
	 * Attribute order on the element follows the call order. The child order is physical,
	 * ownership, restrictions, transponder, then flags.
	 */
	protected Element createOneEntityElement() {
		Element eqElement = createElement("equipment");

		setAttributeFromField(eqElement, "eqid", ArgoRefField.EQ_ID_FULL);

		setAttributeFromField(eqElement, "type", EQTYP_ID);

		setAttributeFromField(eqElement, "created-by", ArgoRefField.EQ_CREATOR);
		setAttributeFromField(eqElement, "created-date", ArgoRefField.EQ_CREATED);
		setAttributeFromField(eqElement, "modified-by", ArgoRefField.EQ_CHANGER);
		setAttributeFromField(eqElement, "modified-date", ArgoRefField.EQ_CHANGED);

		// EQ_CLASS is read back as an EquipClassEnum and turned into text by eqClass2Str before it
		// is set.
		setAttribute(eqElement, "class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQ_CLASS)));

		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		Equipment eq = getEq();
		// Flex slots 1 to 3 are fetched one by one, and each attribute is added only when its slot
		// yields a non-null value.
		String flex = bizUnitManager.findFlexField(eq, 1);
		if (flex != null) {
			setOptionalAttribute(eqElement, "eq-flex-01", flex);
		}
		flex = bizUnitManager.findFlexField(eq, 2);
		if (flex != null) {
			setOptionalAttribute(eqElement, "eq-flex-02", flex);
		}
		flex = bizUnitManager.findFlexField(eq, 3);
		if (flex != null) {
			setOptionalAttribute(eqElement, "eq-flex-03", flex);
		}

		// append sub-elements
		appendPhysicalElement(eqElement);
		appendOwnershipElement(eqElement);
		appendRestrictionsElement(eqElement);
		appendTransponderElement(eqElement);

		// The flags child depends on the equipment's state entity, so it is left out entirely when
		// findEqsLogicalEntity returns null.
		IEquipStateManager equipStateManager = (IEquipStateManager) Roastery.getBean("equipStateManager");
		LogicalEntity eqs = equipStateManager.findEqsLogicalEntity(getEq());
		if (eqs != null) {
			appendFlagsElement(eqElement, eqs);
		}

		return eqElement;
	}

	/**
	 * Names the field that the base exporter is given as the life-cycle state.
	 */
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.EQ_LIFE_CYCLE_STATE;
	}

	/**
	 * <physical
	 * build-date="2008-12-24"
	 * has-wheels="0"
	 * height-mm="123"
	 * is-insulated="1"
	 * iso-group="88"
	 * length-mm="7000"
	 * material="3"
	 * strength-code="I"
	 * tare-weight-kg="50"
	 * width-mm="8000"
	 * grade="EXPERIMENTAL"
	 * />
	 *
	 * @param inEqElement equipment element
	 */
	private void appendPhysicalElement(Element inEqElement) {
		Element physicalElement = createElement("physical");
		inEqElement.addContent(physicalElement);

		// The build date is optional. When it is null, no build-date attribute is written.
		Date eqBuildDate = (Date) getProperty(ArgoRefField.EQ_BUILD_DATE);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		if (eqBuildDate != null) {
			// Formatted with the pattern yyyy-MM-dd, so a build date of 24 December 2008 becomes
			// "2008-12-24".
			String strEqBuildDate = format.format(eqBuildDate);
			setOptionalAttribute(physicalElement, "build-date", strEqBuildDate);
		}
		setOptionalAttributeFromField(physicalElement, "has-wheels", ArgoRefField.EQ_HAS_WHEELS);
		setOptionalAttributeFromField(physicalElement, "height-mm", ArgoRefField.EQ_HEIGHT_MM);
		setOptionalAttributeFromField(physicalElement, "is-insulated", ArgoRefField.EQ_IS_INSULATED);
		setOptionalAttributeFromField(physicalElement, "is-permanently-out-of-service", ArgoRefField.EQ_IS_P_O_S);
		setOptionalAttributeFromField(physicalElement, "iso-group", ArgoRefField.EQ_ISO_GROUP);
		setOptionalAttributeFromField(physicalElement, "length-mm", ArgoRefField.EQ_LENGTH_MM);
		setOptionalAttributeFromField(physicalElement, "material", ArgoRefField.EQ_MATERIAL);
		setOptionalAttributeFromField(physicalElement, "strength-code", ArgoRefField.EQ_STRENGTH_CODE);
		setOptionalAttributeFromField(physicalElement, "tare-weight-kg", ArgoRefField.EQ_TARE_WEIGHT_KG);
		setOptionalAttributeFromField(physicalElement, "width-mm", ArgoRefField.EQ_WIDTH_MM);
		IEquipStateManager equipStateManager = (IEquipStateManager) Roastery.getBean("equipStateManager");
		// Loads the equipment by the gkey from the current row so the grade can be looked up
		// through the state manager.
		Equipment eq = HibernateApi.getInstance().load(Equipment.class, (Serializable) getProperty(ArgoRefField.EQ_GKEY));
		EquipGrade eqGrade = equipStateManager.findEquipGrade(eq);
		// A grade is written as its id only when findEquipGrade finds one.
		if (eqGrade != null) {
			setOptionalAttribute(physicalElement, "grade", eqGrade.getEqgrdId());
		}
		// Reads the CSC expiration field, written under the attribute name "cse-expiration".
		setOptionalAttributeFromField(physicalElement, "cse-expiration", ArgoRefField.EQ_CSC_EXPIRATION);
	}

	/**
	 * <ownership
	 * owner=""
	 * operator=""
	 * offhire-location=""
	 * lease-expiration="2010-09-09"
	 * />
	 *
	 * @param inEqElement equipment element
	 */
	private void appendOwnershipElement(Element inEqElement) {
		Element ownershipElement = createElement("ownership");
		inEqElement.addContent(ownershipElement);

		IBizUnitManager bizUnitManager = (IBizUnitManager) Roastery.getBean("bizUnitManager");
		// Owner, operator and off-hire location all come from the business-unit manager for this
		// equipment rather than from the scalar query.
		Equipment eq = HibernateApi.getInstance().load(Equipment.class, (Serializable) getProperty(ArgoRefField.EQ_GKEY));
		ScopedBizUnit opr = bizUnitManager.findEqOperator(eq);
		ScopedBizUnit owner = bizUnitManager.findEqOwner(eq);
		String offhireLocation = bizUnitManager.findEqOffhireLocation(eq);
		// Owner and operator are written as business-unit ids, and each is skipped when its lookup
		// returns null.
		if (owner != null) {
			setOptionalAttribute(ownershipElement, "owner", owner.getBzuId());
		}
		if (opr != null) {
			setOptionalAttribute(ownershipElement, "operator", opr.getBzuId());
		}
		if (offhireLocation != null) {
			setOptionalAttribute(ownershipElement, "offhire-location", offhireLocation);
		}
		// Lease expiration is the only ownership value taken from the queried fields.
		setOptionalAttributeFromField(ownershipElement, "lease-expiration", ArgoRefField.EQ_LEASE_EXPIRATION);

	}

	/**
	 * <restrictions
	 * is-open=""
	 * is-unsealable=""
	 * no-top_stow-if-empty=""
	 * no-top-stow-if-full=""
	 * out-of-gauge-ok=""
	 * safe-weight-kg=""
	 * stow-above-deck=""
	 * stow-below-deck=""
	 * uses-accessories=""
	 * />
	 *
	 * @param inEqElement equipment element
	 */
	private void appendRestrictionsElement(Element inEqElement) {
		// Every restriction attribute comes from a queried field and goes through the optional
		// setter, so this child is added even if none of its attributes are set.
		Element restrictionsElement = createElement("restrictions");
		inEqElement.addContent(restrictionsElement);
		setOptionalAttributeFromField(restrictionsElement, "is-open", ArgoRefField.EQ_IS_OPEN);
		setOptionalAttributeFromField(restrictionsElement, "is-unsealable", ArgoRefField.EQ_IS_UNSEALABLE);
		setOptionalAttributeFromField(restrictionsElement, "no-top_stow-if-empty", ArgoRefField.EQ_NO_STOW_ON_TOP_IF_EMPTY);
		// The laden flag is written under the name "no-top-stow-if-full".
		setOptionalAttributeFromField(restrictionsElement, "no-top-stow-if-full", ArgoRefField.EQ_NO_STOW_ON_TOP_IF_LADEN);
		setOptionalAttributeFromField(restrictionsElement, "out-of-gauge-ok", ArgoRefField.EQ_OOG_OK);
		setOptionalAttributeFromField(restrictionsElement, "safe-weight-kg", ArgoRefField.EQ_SAFE_WEIGHT_KG);
		setOptionalAttributeFromField(restrictionsElement, "stow-above-deck", ArgoRefField.EQ_MUST_STOW_ABOVE_DECK);
		setOptionalAttributeFromField(restrictionsElement, "stow-below-deck", ArgoRefField.EQ_MUST_STOW_BELOW_DECK);
		setOptionalAttributeFromField(restrictionsElement, "uses-accessories", ArgoRefField.EQ_USES_ACCESSORIES);
	}

	/**
	 * <transponder
	 * time-transponder-install=""
	 * transponder-id=""
	 * transponder-type=""
	 * />
	 *
	 * @param inEqElement equipment element
	 */
	private void appendTransponderElement(Element inEqElement) {
		// As with restrictions, the transponder child is always appended and its three attributes
		// are optional.
		Element transponderElement = createElement("transponder");
		inEqElement.addContent(transponderElement);
		setOptionalAttributeFromField(transponderElement, "time-transponder-install", ArgoRefField.EQ_TIME_TRANSPONDER_INSTALL);
		setOptionalAttributeFromField(transponderElement, "transponder-id", ArgoRefField.EQ_TRANSPONDER_ID);
		setOptionalAttributeFromField(transponderElement, "transponder-type", ArgoRefField.EQ_TRANSPONDER_TYPE);
	}


	/**
	 * Entity name that createScalarQuery passes to QueryUtils.createDomainQuery.
	 */
	protected String getEntityName() {
		return "Equipment";
	}

	/**
	 * Loads the Equipment for the current row by its queried gkey. createOneEntityElement calls
	 * this twice, once for the flex lookups and once for the state entity.
	 */
	private Equipment getEq() {
		return HibernateApi.getInstance().load(Equipment.class, (Serializable) getProperty(ArgoRefField.EQ_GKEY));
	}
}
