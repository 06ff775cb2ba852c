/*
 * Turns each invoice type into an "invoice-type" XML element for SNX export. createScalarQuery
 * selects InvoiceType rows with the fields listed in getQueryFields. createOneEntityElement reads
 * the current row through getProperty and also loads the matching InvoiceType by its id. From that
 * entity it takes the audit stamps, both extensions, the filter and the saved fields. Report
 * design and sequence gkeys are written as the design name and the sequence id, which
 * SnxInvoiceTypeImporter looks up again by name.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.snx.AbstractSnxXmlExporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.api.BillingCompoundField;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.InvoiceTypeSavedField;
import com.talbero.extension.business.Extension;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.business.SavedPredicate;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.Namespace;

public class SnxInvoiceTypeExporter extends AbstractSnxXmlExporter implements SnxInvoiceTypeBase {

	/**
	 * The no-argument form passes null translations and a null namespace to the base exporter; the
	 * protected constructor lets a caller supply both.
	 */
	public SnxInvoiceTypeExporter() {
		super(null, null);
	}
	
	protected SnxInvoiceTypeExporter(Map inTranslations, Namespace inNamespace) {
		super(inTranslations, inNamespace);
	}
	
	@Override
	protected DomainQuery createScalarQuery() {
		
		// The query's field list comes from getQueryFields and should stay in step with the
		// getProperty calls in createOneEntityElement.
		DomainQuery domainQuery = QueryUtils.createDomainQuery("InvoiceType");
		domainQuery.addDqFields(getQueryFields());
		return domainQuery;
	}

	@Override
	protected Element createOneEntityElement() {
		Element element = createElement("invoice-type");
		final String invoiceTypeId = (String) getProperty(BillingField.INVTYPE_ID);
		// The full entity is loaded by id because the extensions, audit stamps, filter and saved
		// fields are read from it rather than from the query row.
		InvoiceType invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);

		setAttribute(element, "id", getProperty(BillingField.INVTYPE_ID));
		setAttribute(element, "description", getProperty(BillingField.INVTYPE_DESCRIPTION));
		setAttribute(element, "applies-to", getProperty(BillingField.INVTYPE_APPLIED_TO_CLASS));
		// Design and sequence gkeys are replaced by names here; a null gkey, or one that finds no
		// record, gives a null attribute value rather than an error.
		setAttribute(element, "report-design", getReportDesignName(getProperty(BillingField.INVTYPE_REPORT_DESIGN_GKEY)));
		setAttribute(element, "attachment-report-design", getReportDesignName(getProperty(BillingField.INVTYPE_REPORT_ATTACH_DESIGN_GKEY)));
		setAttribute(element, "sequence-prefix", getProperty(BillingCompoundField.INVTYPE_SEQ_PREFIX));
		setAttribute(element, "invoice-pre-extension", getExtensionName(invoiceType.getInvtypePreInterceptExtension()));
		setAttribute(element, "invoice-post-extension", getExtensionName(invoiceType.getInvtypePostInterceptExtension()));
		setAttribute(element, "sequence-id", getSequenceName(getProperty(BillingField.INVTYPE_SEQ_GKEY)));
		setAttribute(element, "created", invoiceType.getInvtypeCreated());
		setAttribute(element, "creator", invoiceType.getInvtypeCreator());
		setAttribute(element, "changed", invoiceType.getInvtypeChanged());
		setAttribute(element, "changer", invoiceType.getInvtypeChanger());
		// The filter element is always appended, even when empty, while saved-fields is added only
		// when there is at least one saved field.
		appendInvoiceTypeFilters(element, invoiceType);
		appendInvoiceTypeSavedFields(element, invoiceType);
		return element;
	}

	private MetafieldIdList getQueryFields() {
		
		return new MetafieldIdList(
				BillingField.INVTYPE_ID, 
				BillingField.INVTYPE_DESCRIPTION, 
				BillingField.INVTYPE_APPLIED_TO_CLASS, 
				BillingField.INVTYPE_REPORT_DESIGN_GKEY, 
				BillingField.INVTYPE_REPORT_ATTACH_DESIGN_GKEY, 
				BillingCompoundField.INVTYPE_SEQ_PREFIX,
				BillingField.INVTYPE_PRE_INTERCEPT_EXTENSION, 
				BillingField.INVTYPE_POST_INTERCEPT_EXTENSION,
				BillingField.INVTYPE_SEQ_GKEY);
	}

	/**
	 * Resolves a report design gkey through ReportDesign.hydrate to the design's name; null comes
	 * back both for a null gkey and when no design is found.
	 */
	private String getReportDesignName(Object inDesignGkey) {
		if(inDesignGkey == null) {
			return null;
		}
		ReportDesign reportDesign = ReportDesign.hydrate((Serializable)inDesignGkey);
		if(reportDesign == null) {
			return null;
		}
		return reportDesign.getRepdesName();
	}
	
	/**
	 * A type with no pre or post extension exports a null name instead of failing on the missing
	 * entity.
	 */
	private String getExtensionName(Extension inExtension) {
		if(inExtension == null) {
			return null;
		}
		return inExtension.getExtensionName();
	}
	
	/**
	 * Takes the INVTYPE_SEQ_GKEY value and returns the loaded ArgoSequence's seqId, which the
	 * importer later matches against ArgoField.SEQ_ID; a null gkey gives null.
	 */
	private String getSequenceName(Object inDesignGkey) {
		if(inDesignGkey == null) {
			return null;
		}
		ArgoSequence argoSequence = HibernateApi.getInstance().load(ArgoSequence.class, (Serializable)inDesignGkey);
		if(argoSequence == null) {
			return null;
		}
		return argoSequence.getSeqId();
	}

	private void appendInvoiceTypeFilters(Element inElement, InvoiceType inInvoiceType) {
		Element filterElement = createElement("filter");
		inElement.addContent(filterElement);
		// The saved predicate writes itself into the filter element created above; with no filter
		// the element stays empty.
		SavedPredicate filter = inInvoiceType.getInvtypeFilter();
		if(filter != null) {
			filter.toSnxElement(filterElement);
		}
	}
	
	private void appendInvoiceTypeSavedFields(Element inElement, InvoiceType inInvoiceType) {
		
		Set<InvoiceTypeSavedField> savedFields = inInvoiceType.getInvtypeSavedFields();
		// Each saved field becomes one saved-field child carrying its metafield id, keyword number
		// and audit stamps; a null or empty set adds nothing to the output.
		if(savedFields!= null && savedFields.size() > 0) {
			Element savedFieldsRootElement = createElement("saved-fields");
			for(InvoiceTypeSavedField savedField : savedFields) {
				Element savedFieldElement = createElement("saved-field");
				setAttribute(savedFieldElement, "metafield", savedField.getInvtypfldId());
				setAttribute(savedFieldElement, "key-word-no", savedField.getInvtypfldKeyWordNumber());
				setAttribute(savedFieldElement, "created", savedField.getInvtypfldCreated());
				setAttribute(savedFieldElement, "creator", savedField.getInvtypfldCreator());
				setAttribute(savedFieldElement, "changed", savedField.getInvtypfldChanged());
				setAttribute(savedFieldElement, "changer", savedField.getInvtypfldChanger());
				savedFieldsRootElement.addContent(savedFieldElement);
			}
			inElement.addContent(savedFieldsRootElement);
		}
  }
}
