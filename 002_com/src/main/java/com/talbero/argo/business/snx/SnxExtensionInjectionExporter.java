/*
 * Exports ExtensionInjection records as SNX "extension-injection" elements, each holding a nested
 * "extension" element for the injected extension. createScalarQuery fetches the injection's own
 * fields and, through three compound metafields, the name and scope of its extension in the same
 * row. createOneEntityElement then builds both elements from that one row with getProperty. Scope
 * columns are read as text, parsed to a number and turned into a scope path by getScopePathName,
 * once for the injection and once for its extension.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.reference.AbstractScopeAwareSnxExporter;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxExtensionInjectionExporter
		extends AbstractScopeAwareSnxExporter implements SnxExtensionInjectionBase
{

	/**
	 * Each compound id walks from the injection's EXTINJ_EXTENSION reference to a field of that
	 * extension, so its value comes back in the injection row and no second query is needed.
	 */
	private static final MetafieldId EXTINJ_EXT_NAME = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION, ExtensionField.EXT_NAME);
	private static final MetafieldId EXTINJ_EXT_SCOPE_LEVEL = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION, ExtensionField.EXT_SCOPE_LEVEL);
	private static final MetafieldId EXTINJ_EXT_SCOPE_GKEY = MetafieldIdFactory.getCompoundMetafieldId(ExtensionField.EXTINJ_EXTENSION, ExtensionField.EXT_SCOPE_GKEY);

	public SnxExtensionInjectionExporter()
	{
		super(null, null);
	}

	protected SnxExtensionInjectionExporter(Map inTranslations, Namespace inNamespace)
	{
		super(inTranslations, inNamespace);
	}
	/**
	 * create query to retrieve primitive fields
	 */
	@Override
	protected DomainQuery createScalarQuery()
	{
		// The three compound fields near the end are selected only for appendExtensionElement,
		// which reads them from the same row.
		DomainQuery dq = QueryUtils.createDomainQuery("ExtensionInjection")
								   .addDqField(ExtensionField.EXTINJ_SCOPE_LEVEL)
								   .addDqField(ExtensionField.EXTINJ_SCOPE_GKEY)
								   .addDqField(ExtensionField.EXTINJ_TYPE)
								   .addDqField(ExtensionField.EXTINJ_ENABLED)
								   .addDqField(ExtensionField.EXTINJ_ENTITY_NAME)
								   .addDqField(ExtensionField.EXTINJ_NOTES)
			//Field Projection for compound field EXTINJ_EXTENSION (ExtensionInjection.extension)
								   .addDqField(EXTINJ_EXT_NAME)
								   .addDqField(EXTINJ_EXT_SCOPE_LEVEL)
								   .addDqField(EXTINJ_EXT_SCOPE_GKEY)
								   .setFullLeftOuterJoin(true);

		return dq;
	}

	@Override
	protected Element createOneEntityElement()
	{
		Element extinjElement = createElement("extension-injection");

		// Type and entity-name go through setAttributeFromField, unlike is-enabled and notes,
		// which use the optional form.
		setAttributeFromField(extinjElement, "type", ExtensionField.EXTINJ_TYPE);
		setAttributeFromField(extinjElement, "entity-name", ExtensionField.EXTINJ_ENTITY_NAME);
		String scopeGkey = (String) getProperty(ExtensionField.EXTINJ_SCOPE_GKEY);
		Long scopeLevel = (Long) getProperty(ExtensionField.EXTINJ_SCOPE_LEVEL);
		Long geky = null;
		if(scopeGkey !=  null) {
			// Long.parseLong throws NumberFormatException on a non-numeric gkey; a null gkey
			// reaches getScopePathName as null.
			geky = Long.parseLong(scopeGkey);
		}
		// The injection's scope uses setAttribute, while the nested extension's scope below uses
		// setOptionalAttribute.
		setAttribute(extinjElement, "scope", getScopePathName(geky,scopeLevel));
		setOptionalAttributeFromField(extinjElement, "is-enabled", ExtensionField.EXTINJ_ENABLED);
		setOptionalAttributeFromField(extinjElement, "notes", ExtensionField.EXTINJ_NOTES);
		// This must run while the same row is current, since the nested element reads that row's
		// compound fields.
		appendExtensionElement(extinjElement);

		return extinjElement;
	}

// ---------------------------------------------------
// Below are methods for parts of the object graph

	private void appendExtensionElement(Element inExtinjElement)
	{
		// The name and scope come from the compound fields of the current row and are both set as
		// optional, while addContent attaches the element to the injection element in every case.
		Element extElement = new Element("extension");

		setOptionalAttributeFromField(extElement, "name", EXTINJ_EXT_NAME);
		String scopeGkey = (String) getProperty(EXTINJ_EXT_SCOPE_GKEY);
		Long scopeLevel = (Long) getProperty(EXTINJ_EXT_SCOPE_LEVEL);
		Long geky = null;
		if(scopeGkey !=  null) {
			geky = Long.parseLong(scopeGkey);
		}
		setOptionalAttribute(extElement, "scope", getScopePathName(geky,scopeLevel));

		inExtinjElement.addContent(extElement);
	}
}
