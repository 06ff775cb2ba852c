/*
 * Turns ReportDesign rows into SNX XML. createScalarQuery names the fields loaded for each design,
 * and createOneEntityElement reads them back through getProperty to build one report-design
 * element. That element holds attributes, the design XML as a child's text, and a filter child.
 * The visible scope is stored as a ScopeEnum, while the min and max scopes are stored as Long
 * levels and are turned back into ScopeEnum values before being written as names.
 */
package com.talbero.argo.business.reports;

import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxReportDesignExporterPea extends AbstractSnxXmlExporter implements SnxReportDesignBase {
	protected SnxReportDesignExporterPea() {
        // No translations and no namespace are passed to the base exporter.
        super(null, null);
	}

	protected SnxReportDesignExporterPea(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// Every field that createOneEntityElement reads, directly or through
		// setAttributeFromField, is listed here.
		DomainQuery dq = QueryUtils.createDomainQuery("ReportDesign")
                .addDqField(ArgoReportsField.REPDES_NAME)
                .addDqField(ArgoReportsField.REPDES_DESCRIPTION)
                .addDqField(ArgoReportsField.REPDES_ENTITY)
                .addDqField(ArgoReportsField.REPDES_XML_CONTENT)
                .addDqField(ArgoReportsField.REPDES_VISIBILITY_SCOPE)
                .addDqField(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL)
                .addDqField(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL)
                .addDqField(ArgoReportsField.REPDES_FILTER)
                .addDqField(ArgoReportsField.REPDES_TYPE);

		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element repElement = createElement("report-design");
		setAttributeFromField(repElement, "name", ArgoReportsField.REPDES_NAME);
		setAttributeFromField(repElement, "entity", ArgoReportsField.REPDES_ENTITY);
        // xml-design
        String xmlContent = (String) getProperty(ArgoReportsField.REPDES_XML_CONTENT);
		Element xmlDesignElement = createElement("xml-design");
        repElement.addContent(xmlDesignElement);
        xmlDesignElement.addContent(xmlContent);
		setAttribute(repElement, "visible-scope", scopeEnumStringValue(ArgoReportsField.REPDES_VISIBILITY_SCOPE));
		setAttribute(repElement, "max-scope", scopeEnumStringValue(level2Scope(ArgoReportsField.REPDES_MAX_SCOPE_LEVEL)));
		setAttribute(repElement, "min-scope", scopeEnumStringValue(level2Scope(ArgoReportsField.REPDES_MIN_SCOPE_LEVEL)));
        // filter
		Element filterElement = createElement("filter");
        repElement.addContent(filterElement);
		Serializable filterGkey = (Serializable) getProperty(ArgoReportsField.REPDES_FILTER);
		if(filterGkey!=null){
		// The saved predicate is loaded by gkey and writes its own content into the filter
		// element.
		SavedPredicate filter = HibernateApi.getInstance().load(SavedPredicate.class, filterGkey);
		 filter.toSnxElement(filterElement);
		}
		setOptionalAttributeFromField(repElement, "description", ArgoReportsField.REPDES_DESCRIPTION);
		setOptionalAttributeFromField(repElement, "report-type", ArgoReportsField.REPDES_TYPE);
        return repElement;
	}

	private ScopeEnum scopeEnum(MetafieldId inScopeField) {
		return ((ScopeEnum) getProperty(inScopeField));
	}

	private String scopeEnumStringValue(MetafieldId inScopeField) {
		ScopeEnum scopeEnum = scopeEnum(inScopeField);
		return scopeEnumStringValue(scopeEnum);
	}

	/**
	 * The five known scopes map to fixed uppercase names; any other scope falls back to its key.
	 */
	private String scopeEnumStringValue(ScopeEnum inScopeEnum) {
		if(ScopeEnum.OPERATOR.equals(inScopeEnum)) {
			return "OPERATOR";
		} else if(ScopeEnum.COMPLEX.equals(inScopeEnum)) {
			return "COMPLEX";
		} else if (ScopeEnum.FACILITY.equals(inScopeEnum)) {
			return "FACILITY";
		} else if(ScopeEnum.YARD.equals(inScopeEnum)) {
			return "YARD";
		} else if (ScopeEnum.GLOBAL.equals(inScopeEnum)) {
			return "GLOBAL";
		} else {
			return inScopeEnum.getKey();
		}
	}

	/**
	 * The DB stores scope as a Long level. We need to convert it back to the ScopeEnum
	 */
	private ScopeEnum level2Scope(MetafieldId inScopeField) {
		// The stored Long is narrowed to int, mapped to a scope by ArgoUtils, and looked up again
		// by key so the result is a ScopeEnum.
		int scopeLevel = ((Long) getProperty(inScopeField)).intValue();
		return ScopeEnum.getEnum(ArgoUtils.getScopeEnum(scopeLevel).getKey());
	}

}
