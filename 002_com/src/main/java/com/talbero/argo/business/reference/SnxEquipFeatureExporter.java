/*
 * Writes each EquipFeature as an equip-feature element holding id, class and description. The
 * query selects those three fields for createOneEntityElement to read. getLifeCycleStateField
 * gives the superclass the field holding the feature's life-cycle state.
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
public class SnxEquipFeatureExporter extends AbstractSnxXmlExporter implements SnxEquipFeatureBase {
	/**
	 * Passes null translations and a null namespace to the superclass.
	 */
	protected SnxEquipFeatureExporter() {
		super(null, null);
	}

	protected SnxEquipFeatureExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("EquipFeature")
				.addDqField(ArgoRefField.EQFTR_ID)
				.addDqField(ArgoRefField.EQFTR_EQ_CLASS)
				.addDqField(ArgoRefField.EQFTR_DESCRIPTION);
		return dq;
	}

	protected Element createOneEntityElement() {
		Element eqftrElement = createElement("equip-feature");
		setAttributeFromField(eqftrElement, "id", ArgoRefField.EQFTR_ID);
		// Class and description use the plain setAttribute forms here, whereas the condition
		// exporter writes them as optional.
		setAttribute(eqftrElement, "class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.EQFTR_EQ_CLASS)));
		setAttributeFromField(eqftrElement, "description", ArgoRefField.EQFTR_DESCRIPTION);
		return eqftrElement;
	}

	/**
	 * Tells the superclass which field holds the feature's life-cycle state.
	 */
	@Override
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.EQFTR_LIFE_CYCLE_STATE;
	}
}
