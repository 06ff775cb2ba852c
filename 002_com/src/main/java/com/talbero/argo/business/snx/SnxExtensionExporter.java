/*
 * Exports Extension records as SNX "extension" elements. createScalarQuery picks the columns of
 * each row, and createOneEntityElement, called for the current row, reads those columns back
 * through getProperty to fill in attributes. The scope gkey column is read as text and parsed to a
 * number before getScopePathName turns it and the scope level into the scope attribute. A
 * dependency is stored as the gkey of another extension, so each row that has one costs an extra
 * query to turn that gkey into the other extension's name.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.business.reference.AbstractScopeAwareSnxExporter;
import com.talbero.extension.business.Extension;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxExtensionExporter
		extends AbstractScopeAwareSnxExporter implements SnxExtensionBase
{
	/**
	 * Passes no translations and no namespace to the base exporter.
	 */
	public SnxExtensionExporter() {
		super(null, null);
	}

	protected SnxExtensionExporter(Map inTranslations, Namespace inNamespace)
	{
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// Lists each field that createOneEntityElement reads back with getProperty; EXT_VERSION
		// and EXT_SYS_SEEDED are also selected but are not written as attributes.
		DomainQuery dq = QueryUtils.createDomainQuery("Extension")
								   .addDqField(ExtensionField.EXT_SCOPE_LEVEL)
								   .addDqField(ExtensionField.EXT_SCOPE_GKEY)
								   .addDqField(ExtensionField.EXT_NAME)
								   .addDqField(ExtensionField.EXT_TYPE)
								   .addDqField(ExtensionField.EXT_DEPENDENCY)
								   .addDqField(ExtensionField.EXT_LANG)
								   .addDqField(ExtensionField.EXT_ENABLED)
								   .addDqField(ExtensionField.EXT_SYS_SEEDED)
								   .addDqField(ExtensionField.EXT_VERSION)
								   .addDqField(ExtensionField.EXT_CONTENTS)
								   .addDqField(ExtensionField.EXT_DESCRIPTION)
								   .setFullLeftOuterJoin(true);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element extElement = createElement("extension");

		setAttributeFromField(extElement, "name", ExtensionField.EXT_NAME);
		String scopeGkey = (String) getProperty(ExtensionField.EXT_SCOPE_GKEY);
		Long geky = null;
		if (scopeGkey != null) {
			// Long.parseLong throws NumberFormatException if the stored scope gkey is not a
			// decimal number; a null gkey is passed on to getScopePathName as null.
			geky = Long.parseLong(scopeGkey);
		}

		Long scopeLevel = (Long) getProperty(ExtensionField.EXT_SCOPE_LEVEL);
		setOptionalAttribute(extElement, "scope", getScopePathName(geky, scopeLevel));
		setOptionalAttributeFromField(extElement, "type", ExtensionField.EXT_TYPE);
		setOptionalAttributeFromField(extElement, "language", ExtensionField.EXT_LANG);
		Long dependencyGkey = (Long) getProperty(ExtensionField.EXT_DEPENDENCY);
		if(dependencyGkey != null) {
			// Resolves the dependency gkey to a name with a separate unique-result query; if no
			// extension has that gkey, the dependency attribute is left out.
			DomainQuery dq = QueryUtils.createDomainQuery("Extension")
					.addDqField(ExtensionField.EXT_NAME)
					.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_GKEY,dependencyGkey));
			Extension parentExt = (Extension)HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
			if(parentExt != null) {
				setAttribute(extElement, "dependency", parentExt.getExtensionName());
			}
		}
		setOptionalAttributeFromField(extElement, "is-enabled", ExtensionField.EXT_ENABLED);
		setOptionalAttributeFromField(extElement, "description", ExtensionField.EXT_DESCRIPTION);
		setOptionalAttributeFromField(extElement, "contents", ExtensionField.EXT_CONTENTS);
		// When contents are present, the bytes are decoded with the platform default charset and
		// written as the contents attribute, replacing whatever the line above set. This is the
		// reverse of the default-charset getBytes() call that SnxExtensionImporter makes when it
		// reads the attribute.
		byte[] contents = (byte[])getProperty(ExtensionField.EXT_CONTENTS);
		if (contents != null) {
			String contentStr = new String(contents);
			setAttribute(extElement,"contents",contentStr);
		}
		return extElement;
	}

}
