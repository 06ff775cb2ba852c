/*
 * Writes each EntitySetUse as an entity-set-use element. createScalarQuery picks the fields for
 * each row, and createOneEntityElement reads them back with getProperty or setAttributeFromField,
 * so any field read there must also be in the query. The scope and scope gkey are joined into a
 * single scope-key path, which the importer later parses back into scope and gkey.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxEntitySetUseExporter extends AbstractScopeAwareSnxExporter implements SnxEntitySetUseBase {

	protected SnxEntitySetUseExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	/**
	 * Public no-argument form; passes null translations and a null namespace to the superclass.
	 */
	public SnxEntitySetUseExporter() {
		super(null, null);
	}

	// Entity set is a compound field: its name is reached through the entity set reference.
	// Define a constant for the field id to avoid typos.
	private static final MetafieldId ENTITY_SET = MetafieldIdFactory.getCompoundMetafieldId(ArgoField.ENSTU_ENTITY_SET, ArgoField.ENSET_NAME);

	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("EntitySetUse")
				.addDqField(ArgoField.ENSTU_ENTITY_ID)
				.addDqField(ArgoField.ENSTU_SCOPE)
				.addDqField(ENTITY_SET)
				.addDqField(ArgoField.ENSTU_SCOPE_GKEY);
		return dq;
	}

	protected Element createOneEntityElement() {
		Element element = createElement("entity-set-use");

		setAttributeFromField(element, "entity-id", ArgoField.ENSTU_ENTITY_ID);
		setAttributeFromField(element, "entity-set", ENTITY_SET);
		// getScopePathName turns the scope gkey and ScopeEnum of the row into a path name, which
		// is written through setOptionalAttribute.
		setOptionalAttribute(element, "scope-key", (getScopePathName((Serializable) getProperty(ArgoField.ENSTU_SCOPE_GKEY)
				, (ScopeEnum) getProperty(ArgoField.ENSTU_SCOPE))));

		return element;
	}
}
