/*
 * Turns CraneDelayType records into SNX crane-delay-type elements. createScalarQuery selects the
 * id and ten other fields, and createOneEntityElement reads the same eleven fields to write one
 * attribute each, so a field added to one method must be added to the other. The attribute names
 * written here are the names SnxCraneDelayTypeImporter reads, so an exported element can be
 * imported again. getLifeCycleStateField gives the base exporter the field that holds the record's
 * life-cycle state.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;

import java.util.Map;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * SnxCraneDelayTypeExporter provides methods to read data from a database and transform the domain data into
 * crane delay elements in an SNX XML file,
 *
 */
public class SnxCraneDelayTypeExporter extends AbstractSnxXmlExporter implements SnxCraneDelayTypeBase {

	/**
	 * Passes null translations and a null namespace to the base exporter.
	 */
	protected SnxCraneDelayTypeExporter() {
		super(null, null);
	}

	protected SnxCraneDelayTypeExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}

	@Override
	protected DomainQuery createScalarQuery() {
		// Every field read in createOneEntityElement is selected here.
		DomainQuery dq = QueryUtils.createDomainQuery("CraneDelayType")
				.addDqField(ArgoRefField.CRNDLY_ID)
				.addDqField(ArgoRefField.CRNDLY_DESCRIPTION)
				.addDqField(ArgoRefField.CRNDLY_SPARCS_CODE)
				.addDqField(ArgoRefField.CRNDLY_IS_DISPATCH_STOPPED)
				.addDqField(ArgoRefField.CRNDLY_IS_FOR_SHIFT)
				.addDqField(ArgoRefField.CRNDLY_IS_FOR_QUEUE)
				.addDqField(ArgoRefField.CRNDLY_IS_FOR_N4_RDT)
				.addDqField(ArgoRefField.CRNDLY_IS_STOPPED_BY_NEW_WORK)
				.addDqField(ArgoRefField.CRNDLY_IS_STOPS_AT_END_TIME)
				.addDqField(ArgoRefField.CRNDLY_DEFAULT_DURATION)
				.addDqField(ArgoRefField.CRNDLY_DELAY_CATEGORY);
		return dq;
	}

	@Override
	protected Element createOneEntityElement() {
		Element crnDelayTypeElement = createElement("crane-delay-type");
		// The id is written with the non-optional setter because the importer requires it to find
		// or create the record.
		setAttributeFromField(crnDelayTypeElement, "id", ArgoRefField.CRNDLY_ID);
		setOptionalAttributeFromField(crnDelayTypeElement, "description", ArgoRefField.CRNDLY_DESCRIPTION);
		setOptionalAttributeFromField(crnDelayTypeElement, "sparcs-code", ArgoRefField.CRNDLY_SPARCS_CODE);
		setOptionalAttributeFromField(crnDelayTypeElement, "is-dispatch-stopped", ArgoRefField.CRNDLY_IS_DISPATCH_STOPPED);
		setOptionalAttributeFromField(crnDelayTypeElement, "is-for-shift", ArgoRefField.CRNDLY_IS_FOR_SHIFT);
		setOptionalAttributeFromField(crnDelayTypeElement, "is-for-queue", ArgoRefField.CRNDLY_IS_FOR_QUEUE);
		// The names n4rdt and stpd are abbreviated here and must stay spelled this way to match
		// the importer's attribute names.
		setOptionalAttributeFromField(crnDelayTypeElement, "is-for-n4rdt", ArgoRefField.CRNDLY_IS_FOR_N4_RDT);
		setOptionalAttributeFromField(crnDelayTypeElement, "is-stpd-by-new-work", ArgoRefField.CRNDLY_IS_STOPPED_BY_NEW_WORK);
		setOptionalAttributeFromField(crnDelayTypeElement, "is-stops-at-end-time", ArgoRefField.CRNDLY_IS_STOPS_AT_END_TIME);
		setOptionalAttributeFromField(crnDelayTypeElement, "default-duration", ArgoRefField.CRNDLY_DEFAULT_DURATION);
		setOptionalAttributeFromField(crnDelayTypeElement, "delay-category", ArgoRefField.CRNDLY_DELAY_CATEGORY);
		return crnDelayTypeElement;
	}

	@Override
	protected MetafieldId getLifeCycleStateField() {
		// The base exporter gets the life-cycle state field from this method; the attributes come
		// only from createOneEntityElement.
		return ArgoRefField.CRNDLY_LIFE_CYCLE_STATE;
	}
}
