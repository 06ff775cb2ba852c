/*
 * Exports web resource rows as SNX "webResource" elements with their name, scope, type, enabled
 * flag, description and contents. createScalarQuery chooses the fields to read, and
 * createOneEntityElement builds one element from the current row through getProperty, turning the
 * stored scope gkey and level into a scope path name.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.reference.AbstractScopeAwareSnxExporter;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxWebResourceExporter extends AbstractScopeAwareSnxExporter implements SnxWebResourceBase {

	protected SnxWebResourceExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	public SnxWebResourceExporter() {
		// The public constructor passes null translations and a null namespace to the scope-aware
		// base exporter.
		super(null, null);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("WebResource")
				.addDqField(ExtensionField.WEBRES_SCOPE_LEVEL)
				.addDqField(ExtensionField.WEBRES_SCOPE_GKEY)
				.addDqField(ExtensionField.WEBRES_NAME)
				.addDqField(ExtensionField.WEBRES_TYPE)
				.addDqField(ExtensionField.WEBRES_ENABLED)
				.addDqField(ExtensionField.WEBRES_SYS_SEEDED)
				.addDqField(ExtensionField.WEBRES_VERSION)
				.addDqField(ExtensionField.WEBRES_CONTENTS)
				.addDqField(ExtensionField.WEBRES_DESCRIPTION)
				.setFullLeftOuterJoin(true);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {

		Element webResourceElement = createElement("webResource");
		setAttributeFromField(webResourceElement, "name", ExtensionField.WEBRES_NAME);

		// The scope gkey is read as a string and parsed into a Long; a null value stays null, and
		// text that is not a number makes parseLong throw NumberFormatException.
		String scopeGkey = (String) getProperty(ExtensionField.WEBRES_SCOPE_GKEY);
		Long geky = null;
		if (scopeGkey != null) {
			geky = Long.parseLong(scopeGkey);
		}
		Long scopeLevel = (Long) getProperty(ExtensionField.WEBRES_SCOPE_LEVEL);

		setOptionalAttribute(webResourceElement, "scope", getScopePathName(geky, scopeLevel));
		setOptionalAttributeFromField(webResourceElement, "type", ExtensionField.WEBRES_TYPE);
		setOptionalAttributeFromField(webResourceElement, "is-enabled", ExtensionField.WEBRES_ENABLED);
		setOptionalAttributeFromField(webResourceElement, "description", ExtensionField.WEBRES_DESCRIPTION);
		setOptionalAttributeFromField(webResourceElement, "contents", ExtensionField.WEBRES_CONTENTS);

		// the raw contents replace the attribute value set above with their text form
		byte[] contents = (byte[]) getProperty(ExtensionField.WEBRES_CONTENTS);
		if (contents != null) {
			// The bytes are decoded with the platform's default charset.
			String contentStr = new String(contents);

			// setAttribute is used here, not the optional form, so any contents, even empty, are
			// carried as an attribute.
			setAttribute(webResourceElement, "contents", contentStr);
		}
		return webResourceElement;
	}

}
