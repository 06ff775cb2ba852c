/*
 * Writes each EquipCondition as an equip-condition element holding id, class, description and
 * is-persist. The query selects exactly those four fields, and createOneEntityElement reads them
 * back for each row. getLifeCycleStateField gives the superclass the field holding the condition's
 * life-cycle state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * View attributes from which the entity is to be built
 */
public class SnxEquipConditionExporter extends AbstractSnxXmlExporter implements SnxEquipConditionBase {
	/**
	 * Passes null translations and a null namespace to the superclass.
	 */
	protected SnxEquipConditionExporter() {
		super(null, null);
	}

	protected SnxEquipConditionExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipCondition")
				.addDqField(ArgoRefField.EQCOND_ID)
				.addDqField(ArgoRefField.EQCOND_EQ_CLASS)
				.addDqField(ArgoRefField.EQCOND_IS_PERSIST)
				.addDqField(ArgoRefField.EQCOND_DESCRIPTION);
		return dq;
	}

	protected Element createOneEntityElement() {
		Element eqcondElement = createElement("equip-condition");
		setAttributeFromField(eqcondElement, "id", ArgoRefField.EQCOND_ID);
		// The class enum is turned into text by eqClass2Str and, like description and is-persist,
		// written as optional; id is the only attribute set with the required form.
		setOptionalAttribute(eqcondElement, "class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQCOND_EQ_CLASS)));
		setOptionalAttributeFromField(eqcondElement, "description", ArgoRefField.EQCOND_DESCRIPTION);
		setOptionalAttributeFromField(eqcondElement, "is-persist", ArgoRefField.EQCOND_IS_PERSIST);
		return eqcondElement;
	}

	/**
	 * Tells the superclass which field holds the condition's life-cycle state.
	 */
	@Override
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.EQCOND_LIFE_CYCLE_STATE;
	}
}
