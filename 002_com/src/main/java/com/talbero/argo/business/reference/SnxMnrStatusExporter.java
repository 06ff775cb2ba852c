/*
 * Exports MnrStatus entities as SNX mnr-status elements. The scalar query selects the id,
 * equipment class, persist flag and description. Each result row is then turned into one element:
 * the id is a required attribute, and the class, description and is-persist attributes are
 * optional. The equipment class is turned into text with eqClass2Str. The life-cycle-state field
 * is reported to the base exporter separately.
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

public class SnxMnrStatusExporter extends AbstractSnxXmlExporter implements SnxMnrStatusBase {

	/**
	 * Passes no translations and no namespace to the base exporter.
	 */
	protected SnxMnrStatusExporter() {
		super(null, null);
	}
	
	protected SnxMnrStatusExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// Each field added here must also be read in createOneEntityElement; the two lists have to
		// stay in step.
		DomainQuery dq = QueryUtils.createDomainQuery("MnrStatus")
			.addDqField(ArgoRefField.MNRSTAT_ID)
			.addDqField(ArgoRefField.MNRSTAT_EQ_CLASS)
			.addDqField(ArgoRefField.MNRSTAT_IS_PERSIST)
			.addDqField(ArgoRefField.MNRSTAT_DESCRIPTION);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element mnrstatElement = createElement("mnr-status");
		setAttributeFromField(mnrstatElement, "id", ArgoRefField.MNRSTAT_ID);
		// The class is read from the current row and converted to text, then written only as an
		// optional attribute.
		setOptionalAttribute(mnrstatElement, "class", eqClass2Str((EquipClassEnum) getProperty(ArgoRefField.MNRSTAT_EQ_CLASS)));
		setOptionalAttributeFromField(mnrstatElement, "description", ArgoRefField.MNRSTAT_DESCRIPTION);
		setOptionalAttributeFromField(mnrstatElement, "is-persist", ArgoRefField.MNRSTAT_IS_PERSIST);
		return mnrstatElement;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		// This field is not in the scalar query. It is supplied here for the base exporter's use.
		return ArgoRefField.MNRSTAT_LIFE_CYCLE_STATE;
	}
	
}
