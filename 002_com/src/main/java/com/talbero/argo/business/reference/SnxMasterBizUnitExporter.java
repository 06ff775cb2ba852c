/*
 * Exports master business units as SNX XML by overriding hooks of the inherited exporter.
 * createScalarQuery selects the scalar biz unit fields and the compound contact fields,
 * createOneEntityElement turns the selected values into one "master-biz-unit" element with a
 * nested "contact-info" child, and getLifeCycleStateField names the life cycle field the exporter
 * works with. Every field read when building an element is listed in the query, so the two methods
 * share one set of field ids.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.api.ArgoCompoundField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxMasterBizUnitExporter extends AbstractSnxXmlExporter implements SnxMasterBizUnitBase {
	/**
	 * Passes null for both translations and namespace, whereas the two-argument constructor lets a
	 * caller supply them.
	 */
	protected SnxMasterBizUnitExporter() {
		super(null, null);
	}
	protected SnxMasterBizUnitExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	/**
	 * Each field added here is read back in createOneEntityElement; adding or removing an exported
	 * attribute means changing both lists together. The compound contact fields are selected
	 * alongside the scalar ones in the same query.
	 */
	protected DomainQuery createScalarQuery() {
		DomainQuery dq = QueryUtils.createDomainQuery("MasterBizUnit")
				.addDqField(ArgoRefField.BIZU_ID)
				.addDqField(ArgoRefField.BIZU_NAME)
				.addDqField(ArgoRefField.BIZU_ROLE)
				.addDqField(ArgoRefField.BIZU_SCAC)
				.addDqField(ArgoRefField.BIZU_IS_EQ_OPERATOR)
				.addDqField(ArgoRefField.BIZU_IS_EQ_OWNER)
				.addDqField(ArgoRefField.BIZU_BIC)

                .addDqField(ArgoCompoundField.BIZU_CT_ADDR1)
                .addDqField(ArgoCompoundField.BIZU_CT_ADDR2)
                .addDqField(ArgoCompoundField.BIZU_CT_ADDR3)
                .addDqField(ArgoCompoundField.BIZU_CT_FAX)
                .addDqField(ArgoCompoundField.BIZU_CT_EMAIL)
                .addDqField(ArgoCompoundField.BIZU_CT_SMS)
                .addDqField(ArgoCompoundField.BIZU_CT_FTP)
                .addDqField(ArgoCompoundField.BIZU_CT_CITY)
                .addDqField(ArgoCompoundField.BIZU_CT_COUNTRY_CODE)
                .addDqField(ArgoCompoundField.BIZU_CT_MAIL_CODE)
                .addDqField(ArgoCompoundField.BIZU_CT_NAME)
                .addDqField(ArgoCompoundField.BIZU_CT_STATE_CODE)
                .addDqField(ArgoCompoundField.BIZU_CT_TEL)
                .addDqField(ArgoCompoundField.BIZU_CT_WEBSITE)
				.setFullLeftOuterJoin(true);
		return dq;
	}

	/**
	 * Only id and role go through setAttributeFromField; every other attribute, including all
	 * contact attributes, uses the optional setter.
	 */
	protected Element createOneEntityElement() {
		Element bizuElement = createElement("master-biz-unit");
		setAttributeFromField(bizuElement, "id", ArgoRefField.BIZU_ID);
		setAttributeFromField(bizuElement, "role", ArgoRefField.BIZU_ROLE);
		setOptionalAttributeFromField(bizuElement, "name", ArgoRefField.BIZU_NAME);
		setOptionalAttributeFromField(bizuElement, "bic", ArgoRefField.BIZU_BIC);
		setOptionalAttributeFromField(bizuElement, "is-eq-operator", ArgoRefField.BIZU_IS_EQ_OPERATOR);
		setOptionalAttributeFromField(bizuElement, "is-eq-owner", ArgoRefField.BIZU_IS_EQ_OWNER);
		setOptionalAttributeFromField(bizuElement, "scac", ArgoRefField.BIZU_SCAC);

        // The contact element is attached to the biz unit unconditionally, whatever attributes it
        // ends up with, so each exported unit carries exactly one contact-info child.
        Element ctctElement = createElement("contact-info");
        setOptionalAttributeFromField(ctctElement, "name", ArgoCompoundField.BIZU_CT_NAME);
        setOptionalAttributeFromField(ctctElement, "address-line-1", ArgoCompoundField.BIZU_CT_ADDR1);
        setOptionalAttributeFromField(ctctElement, "address-line-2", ArgoCompoundField.BIZU_CT_ADDR2);
        setOptionalAttributeFromField(ctctElement, "address-line-3", ArgoCompoundField.BIZU_CT_ADDR3);
        setOptionalAttributeFromField(ctctElement, "fax", ArgoCompoundField.BIZU_CT_FAX);
        setOptionalAttributeFromField(ctctElement, "email", ArgoCompoundField.BIZU_CT_EMAIL);
        setOptionalAttributeFromField(ctctElement, "country", ArgoCompoundField.BIZU_CT_COUNTRY_CODE);
        setOptionalAttributeFromField(ctctElement, "state", ArgoCompoundField.BIZU_CT_STATE_CODE);
        setOptionalAttributeFromField(ctctElement, "city", ArgoCompoundField.BIZU_CT_CITY);
        setOptionalAttributeFromField(ctctElement, "postal-code", ArgoCompoundField.BIZU_CT_MAIL_CODE);
        setOptionalAttributeFromField(ctctElement, "telephone", ArgoCompoundField.BIZU_CT_TEL);
        setOptionalAttributeFromField(ctctElement, "web-site", ArgoCompoundField.BIZU_CT_WEBSITE);
        setOptionalAttributeFromField(ctctElement, "sms", ArgoCompoundField.BIZU_CT_SMS);
        setOptionalAttributeFromField(ctctElement, "ftp", ArgoCompoundField.BIZU_CT_FTP);
        bizuElement.addContent(ctctElement);
		return bizuElement;
	}

	/**
	 * Returns the biz unit's own life cycle field rather than a contact field.
	 */
	protected MetafieldId getLifeCycleStateField() {
		return ArgoRefField.BIZU_LIFE_CYCLE_STATE;
	}
}
