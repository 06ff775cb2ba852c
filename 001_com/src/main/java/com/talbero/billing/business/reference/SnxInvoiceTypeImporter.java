/*
 * Reads one invoice-type SNX element and creates or updates the InvoiceType it names. parseElement
 * finds the type by id, creating it if absent or reactivating it if obsolete, then copies the
 * attributes onto it. Report design names, extension names and sequence ids are turned back into
 * entities or gkeys within the scope of the current thread's user. The current saved fields are
 * cleared and the type saved; processSavedFields then builds new ones from the saved-fields
 * children, and processFilters replaces the filter from its predicate child. An unknown report
 * design or sequence, or a keyword number outside 1 to 3, ends the import with a BizViolation.
 */
package com.talbero.billing.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.ArgoSequence;
import com.talbero.argo.business.reports.ReportDesign;
import com.talbero.argo.business.snx.AbstractSnxEntityImporter;
import com.talbero.billing.BillingField;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.InvoiceTypeSavedField;
import com.talbero.extension.business.Extension;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.configuration.metafield.providers.IMetafieldDictionaryScopedProvider;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

class SnxInvoiceTypeImporter extends AbstractSnxEntityImporter implements SnxInvoiceTypeBase {

	@Override
	public void parseElement(Element inElement) throws BizViolation {

		// Registers the element's id attribute as its identifier with the base importer before the
		// attributes are read.
		recordIdentifier(inElement, "id");

		inElement.getNamespace();

		String id = getRequiredAttributeStringValue(inElement, "id");
		String desc = getRequiredAttributeStringValue(inElement, "description");
		String appliesFor = getRequiredAttributeStringValue(inElement, "applies-to");
		// The applies-to text is mapped through ExtractEntityEnum.getEnum; for an existing type,
		// description and applies-to always overwrite the stored values.
		ExtractEntityEnum appliesToEnum = ExtractEntityEnum.getEnum(appliesFor);
		InvoiceType invoiceType = InvoiceType.findInvoiceType(id);

		if (null == invoiceType) {
			invoiceType = InvoiceType.findOrCreateInvoiceType(id, desc, appliesToEnum);
		} else {
			// An obsolete type named in the import is set back to ACTIVE and updated, rather than
			// a second type being created.
			if (LifeCycleStateEnum.OBSOLETE.equals(invoiceType.getLifeCycleState())) {
				invoiceType.setFieldValue(BillingField.INVTYPE_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE);
			}
			invoiceType.setFieldValue(BillingField.INVTYPE_DESCRIPTION, desc);
			invoiceType.setFieldValue(BillingField.INVTYPE_APPLIED_TO_CLASS, appliesToEnum);
		}
		// A report design is set only when its attribute is present, so an absent attribute keeps
		// the stored design. The prefix, both extensions and the sequence below are always written
		// and become null when their attribute is missing.
		String reportDesignId = getOptionalAttributeString(inElement, "report-design", null);
		String attachmentReportDesignId = getOptionalAttributeString(inElement, "attachment-report-design", null);
		if (reportDesignId != null) {
			invoiceType.setFieldValue(BillingField.INVTYPE_REPORT_DESIGN_GKEY, getReportDesign(reportDesignId));
		}
		if (attachmentReportDesignId != null) {
			invoiceType.setFieldValue(BillingField.INVTYPE_REPORT_ATTACH_DESIGN_GKEY, getReportDesign(attachmentReportDesignId));
		}
		invoiceType.setFieldValue(BillingField.INVTYPE_SEQ_PREFIX, getOptionalAttributeString(inElement, "sequence-prefix", null));
		Extension preExtension = getExtension(getOptionalAttributeString(inElement, "invoice-pre-extension", null));
		Extension postExtension = getExtension(getOptionalAttributeString(inElement, "invoice-post-extension", null));
		invoiceType.setFieldValue(BillingField.INVTYPE_PRE_INTERCEPT_EXTENSION, preExtension);
		invoiceType.setFieldValue(BillingField.INVTYPE_POST_INTERCEPT_EXTENSION, postExtension);
		String sequenceId = getOptionalAttributeString(inElement, "sequence-id", null);
		// sequence-id carries the sequence's readable id as exported; it is converted to the gkey,
		// and an id that matches no sequence throws.
		Long sequenceGkey = null;
		if(sequenceId != null) {
			sequenceGkey = getSequenceKeyById(sequenceId);
		}
		invoiceType.setFieldValue(BillingField.INVTYPE_SEQ_GKEY, sequenceGkey);

		// Empties the current saved-field set before the type is saved; processSavedFields then
		// creates new saved fields from the element.
		if(invoiceType.getInvtypeSavedFields()!= null){
			invoiceType.getInvtypeSavedFields().clear();
		}
		HibernateApi.getInstance().saveOrUpdate(invoiceType);
		processSavedFields(inElement, invoiceType);
		processFilters(inElement, invoiceType);

	}

	/**
	 * Without a filter element, or without a predicate child inside it, the stored filter is left
	 * unchanged. Otherwise a SavedPredicate built from the predicate replaces it and the type is
	 * saved again.
	 */
	private void processFilters(Element inElement, InvoiceType inInvoiceType) throws BizViolation {

		Element filterElement = getOptionalChildElement(inElement, "filter");
		if (filterElement != null) {
			Element optionalChildElement = getOptionalChildElement(filterElement, "predicate");
			if (optionalChildElement != null) {
				SavedPredicate sp = new SavedPredicate(optionalChildElement);
				inInvoiceType.setFieldValue(BillingField.INVTYPE_FILTER, sp);
				HibernateApi.getInstance().saveOrUpdate(inInvoiceType);
			}
		}
	}

	/**
	 * Looks up the design by name at the ScopeEnum given by the highest level of the user's scope
	 * coordinates and returns its gkey. A missing design throws an invalid-value violation naming
	 * both design attributes, because this method serves both.
	 */
	private Long getReportDesign(String inReportId) throws BizViolation {
		ScopeCoordinates scopeCoordinate = getScope();
		int maxScopeLevel = scopeCoordinate.getMaxScopeLevel();
		ScopeEnum scope =  (ScopeEnum) ArgoUtils.getScopeEnum(maxScopeLevel);
		ReportDesign reportDesign = ReportDesign.findReportDesign(inReportId,scope);
		if(reportDesign == null) {
			throw AbstractSnxEntityImporter.invalidValue("report-design" + " or " + "attachment-report-design", inReportId);
		}
		return reportDesign.getRepdesGkey();
	}

	private Extension getExtension(String inExtensionId) {
		ScopeCoordinates scopeCoordinate = getScope();
		Extension extension = Extension.findExtension(inExtensionId, scopeCoordinate);
		return extension;
	}

	/**
	 * Queries ArgoSequence by SEQ_ID and returns the first match's gkey; a null or empty result
	 * throws an invalid-value violation for sequence-id.
	 */
	private Long getSequenceKeyById(String inSequenceId) throws BizViolation {

		DomainQuery dq = QueryUtils.createDomainQuery("ArgoSequence")
				.addDqField(ArgoField.SEQ_GKEY)
				.addDqPredicate(PredicateFactory.eq(ArgoField.SEQ_ID, inSequenceId));
		dq.setMaxResults(0);
		List<ArgoSequence> result = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if(result != null && !result.isEmpty()) {
			return result.get(0).getSeqGkey();
		}
		throw AbstractSnxEntityImporter.invalidValue("sequence-id", inSequenceId);
	}

	/**
	 * Scope comes from the user context bound to the current thread, so all name lookups in this
	 * import resolve within that user's scope.
	 */
	private ScopeCoordinates getScope() {
		UserContext userContext = ContextHelper.getThreadUserContext();
		ScopeCoordinates scopeCoordinate = userContext.getScopeCoordinate();
		return scopeCoordinate;
	}

	private void processSavedFields(Element inElement, InvoiceType inInvoiceType) throws BizViolation {
		Element element = getOptionalChildElement(inElement, "saved-fields");
		if(element != null){
			List<Element> savedFieldsElement = element.getChildren();
			Set<InvoiceTypeSavedField> savedFields = new HashSet<>();
			// Each child becomes a new InvoiceTypeSavedField that is linked to the type and saved
			// on its own; the child's element name is not checked.
			for(Element savedField : savedFieldsElement) {
				InvoiceTypeSavedField invoiceTypeSavedField = new InvoiceTypeSavedField();
				String metaFieldId = getOptionalAttributeString(savedField, "metafield", null);
				invoiceTypeSavedField.setFieldValue(BillingField.INVTYPFLD_ID, metaFieldId);
				invoiceTypeSavedField.setFieldValue(BillingField.INVTYPFLD_NAME, getSavedFieldsLabelName(metaFieldId));
				String keyWordNumberAsString = getOptionalAttributeString(savedField, "key-word-no", null);
				// A blank or absent key-word-no leaves the keyword number unset. Otherwise the
				// value must parse as a long between 1 and 3: "2" is stored, "0" or "4" throws,
				// and non-numeric text fails in Long.parseLong. The attribute string, not the
				// parsed number, is what gets stored.
				if(StringUtils.isNotBlank(keyWordNumberAsString)) {
					Long keyWordNumber = Long.parseLong(keyWordNumberAsString);
					if(keyWordNumber > 3 || keyWordNumber < 1) {
						throw BizViolation.create(FrameworkPropertyKeys.VALIDATION__EXCEEDS_MAXVALUE, null);
					}
					invoiceTypeSavedField.setFieldValue(BillingField.INVTYPFLD_KEY_WORD_NUMBER, getOptionalAttributeString(savedField, "key-word-no", null));
				}
				invoiceTypeSavedField.setFieldValue(BillingField.INVTYPFLD_INVOICE_TYPE, inInvoiceType);
				HibernateApi.getInstance().save(invoiceTypeSavedField);
				savedFields.add(invoiceTypeSavedField);
			}
			HibernateApi.getInstance().saveOrUpdate(inInvoiceType);
		}
	}

	/**
	 * Finds the metafield in the dictionary for the current scope and returns the translation of
	 * its long label, which becomes the saved field's name.
	 */
	private String getSavedFieldsLabelName(String inMetaFieldStr) {
		IMetafieldDictionaryScopedProvider provider = (IMetafieldDictionaryScopedProvider)Roastery.getBean("MetafieldDictionaryProvider");
		IMetafieldDictionary mfd = provider.getMetafieldDictionary(getScope());
		Metafield metafield = mfd.findMetafield(MetafieldIdFactory.valueOf(inMetaFieldStr));
		PropertyKey key = metafield.getLongLabelKey();
		return ViewHelper.getTranslation(key);
	}

}
