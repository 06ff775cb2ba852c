/*
 * Runs automatic invoice generation for a scheduled job. Each active AutoInvoice configuration
 * bound to the job is loaded in generate-sequence order. Its invoice type's filter is turned into
 * a distinct query over ChargeableUnitEvent extract rows, and each distinct combination of
 * grouping values becomes one generate-invoice request. There are two paths: a vessel-visit path,
 * where a required pre-validate extension supplies carrier visit ids and one query runs per visit,
 * and a general path, where an optional pre-validate extension may stop the run and event-date
 * bounds narrow a single query. Both paths feed genenerateAutoInvoice, which builds the billing
 * XML, submits it through BillingWebServiceHandler and saves an AutoInvoiceRequestLogs row.
 */
package com.talbero.billing.business.model;

import com.talbero.argo.ArgoExtractField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.job.AbstractJobDefinition;
import com.talbero.argo.business.job.ArgoGroovyJobDefinition;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.AutoInvoiceGenerationManager;
import com.talbero.billing.business.atoms.AutoInvoiceBillToTypeRoleEnum;
import com.talbero.billing.business.atoms.AutoInvoiceContractCustTypeRoleEnum;
import com.talbero.billing.business.atoms.AutoInvoiceContractEffectiveDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoiceEventDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoicePaidThruDateTypeEnum;
import com.talbero.billing.business.atoms.AutoInvoiceStatusEnum;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.extension.handlers.IAutoInvoiceExtensionHandler;
import com.talbero.billing.webservice.BillingWebServiceHandler;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.business.BaseSessionPea;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.classic.Session;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.quartz.JobExecutionContext;

/**
 * Job-driven auto-invoice generator. Every field is static, so per-run data travels only through
 * method arguments and the maps built inside each run.
 */
public class AutoInvoiceGenerationManagerPea extends BaseSessionPea implements AutoInvoiceGenerationManager
{

	/**
	 * Formats paid-thru and contract-effective dates for the request XML, including the numeric
	 * zone offset from the Z pattern letter.
	 */
	private static final SimpleDateFormat XML_DATE_SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
	/**
	 * Formats event start and end dates without a zone. deriveEventDateFromCalender has already
	 * moved these values to the local start of day.
	 */
	private static final SimpleDateFormat XML_DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Namespace used to read the billingTransaction and invoice elements, and their attributes,
	 * from the web service response.
	 */
	private static Namespace _namespace = Namespace.getNamespace("http://www.talbero.com/argo");
	/**
	 * Extension method names handed to invokeExtension. Each is set as the method of the
	 * ArgoExtensionContext for its call.
	 */
	private static final String AUTOINVOICE_PRE_VALIDATE = "autoInvoicePreValidate";
	private static final String AUTOINVOICE_VSL_VISIT_PRE_VALIDATE = "autoInvoiceVslVisitPreValidate";
	private static final String AUTOINVOICE_VALIDATE_BILLTO_CUSTOMER = "autoInvoiceValidateBillToCustomer";
	private static final String AUTOINVOICE_POST_INTERCEPTOR = "autoInvoicePostInterceptor";
	private static final String AUTOINVOICE_VALIDATE_CONTRACT_CUSTOMER = "autoInvoiceValidateContractCustomer";

	/**
	 * Compared with the key of the bill-to or contract-customer role enum in
	 * getCustomerMetafieldIdMapByRole. LINE_OPS and PAYEE are matched case-sensitively; FIXED and
	 * CUSTOM are matched ignoring case.
	 */
	private static final String LINE_OPS = "LINE_OPS";
	private static final String PAYEE = "PAYEE";
	private static final String FIXED = "FIXED";
	private static final String CUSTOM = "CUSTOM";

	/**
	 * Status strings written to request log rows. SUCCESS is used when the invoice collector holds
	 * no error flag. WARNING is used when invoice messages flag errors, or when a run stops for
	 * lack of visits or filters.
	 */
	private static final String SUCCESS = "SUCCESS";
	private static final String WARNING= "WARNING";
	
	private static final Logger LOGGER = Logger.getLogger(AutoInvoiceGenerationManagerPea.class);


	/**
	 * Reads the JobExecutionContext from the "JobContext" entry and the job definition id from its
	 * merged data map. It then processes each active configuration in ascending generate sequence.
	 * Configurations whose hydrate returns null are skipped, and the vessel flag picks the
	 * generation path.
	 */
	@Override
	public void autoInvoiceGenerateForGroovyJob(Map inParmValues) throws BizViolation

	{
		JobExecutionContext jobExecContext = (JobExecutionContext) inParmValues.get("JobContext");
		String groovyJobId = (String) jobExecContext.getMergedJobDataMap().get("JobDefinitionId");
		Serializable[] autoInvPrimaryKeys = getAutoInvoicesGkeys(groovyJobId);
		for (Serializable autoInvGkey : autoInvPrimaryKeys) {
			AutoInvoice autoInvoice = AutoInvoice.hydrate(autoInvGkey);
			if (autoInvoice != null) {
				if(isVesselInvoice(autoInvoice)){
					validateAndGenerateVesslVisitInvoice(autoInvoice);
				}else{
					validateAndGenerateInvoice(autoInvoice);
				}
			}
		}

	}

	/**
	 * A null flag counts as false, so only an explicit true sends a configuration down the
	 * vessel-visit path.
	 */
	private boolean isVesselInvoice(AutoInvoice inAutoInvoice){
		return  inAutoInvoice.getAutoinvIsInvTypeParamsForIbObId() != null && inAutoInvoice.getAutoinvIsInvTypeParamsForIbObId();
	}

	/**
	 * On this path the pre-validate extension is mandatory and must put a list of carrier visit
	 * ids under AUTOINVOICE_VISITS. One extract query then runs per visit, with the filter's IB id
	 * and OB id parameters both set to that visit id. The resulting grouping rows are generated
	 * with isVesselInvoice true, so the post interceptor runs after each invoice.
	 */
	private void validateAndGenerateVesslVisitInvoice(AutoInvoice inAutoInvoice) throws BizViolation {

		Map<String, Object> inOutMap = new HashMap<String, Object>();
		inOutMap.put("inAutoInvoice", inAutoInvoice);

		String customPreValidateId = inAutoInvoice.getAutoinvPreValidatedExtensionId();
		// With no pre-validate extension nothing is generated, and only the server log records it;
		// no request log row is written.
		if (customPreValidateId == null) {
			LOGGER.error(
					"Pre-validated groovy code is not configured for auto-invoice_type_id  " + inAutoInvoice.getAutoinvInvoiceTypeId()
							+ " and auto-invoice groovy job id " + inAutoInvoice.getAutoinvInvGenGroovyJobId() + " for vessel visit invoice generation");
			return;
		} else {
			autoinvoiceVesselVisitPreValidateCodeExtension(customPreValidateId, inOutMap);
			// invokeExtension stores OK or FAILED under this key. Any status other than OK stops
			// the run.
			ExtensionResponseStatus status = (ExtensionResponseStatus) inOutMap.get("AUTOINVOICE_EXT_STATUS");
			if (!ExtensionResponseStatus.OK.equals(status)) {
				LOGGER.error("Auto Invoice Pre-validated groovy code response is not successful ");
				return;
			}
		}

		List<String> carrierVisitIds = (List<String>) inOutMap.get("AUTOINVOICE_VISITS");

		// A null or empty visit list is recorded as a WARNING request log row that has only the
		// message set.
		if(carrierVisitIds == null || carrierVisitIds.isEmpty()) {
			LOGGER.error("Auto Invoice Pre-validated groovy code response does not have valid carrier visit to generate the invoice.");
			createAutoInvoiceRequestLog(inAutoInvoice, null, null, null, WARNING, null, null,"Pre-validated groovy code response does not have valid carrier visit");
			return;

		}
		Long autoInvInvoiceTypeGkey = inAutoInvoice.getAutoinvInvoiceTypeGkey();
		// The invoice type must be configured and must exist. Either missing case is written only
		// to the server log.
		if (autoInvInvoiceTypeGkey == null) {
			LOGGER.warn("Invoice Type not defined in the Auto Invoice Type Configuration.");
			return;
		}
		Object invoiceTypeObj = HibernateApi.getInstance().get(InvoiceType.class, autoInvInvoiceTypeGkey);
		if(invoiceTypeObj == null){
			LOGGER.warn("Invoice Type does not exist");
			return;
		}

		InvoiceType invoiceType = (InvoiceType)invoiceTypeObj;
		SavedPredicate originalInvTypePredicate = invoiceType.getInvtypeFilter();

		// The filter is required because both the grouping columns and the extract predicate come
		// from it. A missing filter is recorded as a WARNING row.
		if (originalInvTypePredicate == null) {
			LOGGER.error("Auto Invoice Invoice Type has no Invoice filters.");
			createAutoInvoiceRequestLog(inAutoInvoice, null, null, null, WARNING, null, null, "Auto Invoice Invoice Type has no Invoice filters.");
			return;
		}
		// Works on a pruned XML form of the filter. REQUIRED_PARM leaves other than IB id and OB
		// id are dropped, so the only required parameters left are the two this method fills with
		// the visit id.
		SavedPredicate refineInvSavedPrd = getRefineInvoiceTypePredicate(originalInvTypePredicate);
		ExtractEntityEnum appliesTo = invoiceType.getInvtypeAppliedToClass();
		List originalPredicateList = originalInvTypePredicate.getPrdctChildPrdctList();
		List<SavedPredicate> predicatesToFilterCues = new ArrayList<SavedPredicate>();
		Set<java.lang.String> originalPredicateMetafields = new HashSet<java.lang.String>();
		Set<String> metafieldsToGroupCues = new HashSet<>();
		Set<String> metafieldsToGroupDateCues = new HashSet<>();

		// Sorts the filter's top-level children. NO_PARM predicates are collected. Parameterized
		// ones on paid-thru, event start, event end, IB id or OB id become date cues, and every
		// other parameterized metafield becomes a grouping column. IB id and OB id are therefore
		// not selected as columns here; the visit values are added to each row map instead.
		for (Object pred : originalPredicateList) {
			SavedPredicate predicate = (SavedPredicate) pred;
			originalPredicateMetafields.add(predicate.getPrdctMetafield());
			if (PredicateParmEnum.NO_PARM == predicate.getPrdctParameterType()) {
				predicatesToFilterCues.add(predicate);
			} else {
				if (ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId().equals(predicate.getPrdctMetafield()) || ArgoExtractField.BEXU_EVENT_START_TIME.getFieldId().equals(predicate.getPrdctMetafield()) || ArgoExtractField.BEXU_EVENT_END_TIME.getFieldId().equals(predicate.getPrdctMetafield()) ||
						ArgoExtractField.BEXU_IB_ID.getFieldId().equalsIgnoreCase(predicate.getPrdctMetafield()) || ArgoExtractField.BEXU_OB_ID.getFieldId().equalsIgnoreCase(predicate.getPrdctMetafield())) {
					metafieldsToGroupDateCues.add(predicate.getPrdctMetafield());
				} else {
					metafieldsToGroupCues.add(predicate.getPrdctMetafield());
				}
			}
		}

		// Adds the customer id metafield, and for PAYEE also the role metafield, for both the
		// bill-to and contract-customer roles to the grouping columns, so each distinct customer
		// yields its own invoice. The set drops duplicates when both roles name the same
		// metafield.
		String autoInvBilToTypeRole = getAutoInvBillToTypeRole(inAutoInvoice);
		Map<String, String> payeeMetafieldIdMap = getCustomerMetafieldIdMapByRole(appliesTo, autoInvBilToTypeRole, inAutoInvoice);
		String autoInvContCustTypeRole = getAutoInvContCustTypeRole(inAutoInvoice);
		Map<String, String> contractCustMetafieldIdMap = getCustomerMetafieldIdMapByRole(appliesTo, autoInvContCustTypeRole, inAutoInvoice);
		if (!payeeMetafieldIdMap.isEmpty()) {
			if (payeeMetafieldIdMap.get("custMetafieldId") != null) {
				metafieldsToGroupCues.add(payeeMetafieldIdMap.get("custMetafieldId"));
			}
			if (payeeMetafieldIdMap.get("custRoleMetafieldId") != null) {
				metafieldsToGroupCues.add(payeeMetafieldIdMap.get("custRoleMetafieldId"));
			}
		}
		if (!contractCustMetafieldIdMap.isEmpty()) {
			if (contractCustMetafieldIdMap.get("custMetafieldId") != null) {
				metafieldsToGroupCues.add(contractCustMetafieldIdMap.get("custMetafieldId"));
			}
			if (contractCustMetafieldIdMap.get("custRoleMetafieldId") != null) {
				metafieldsToGroupCues.add(contractCustMetafieldIdMap.get("custRoleMetafieldId"));
			}
		}

		List<Map<String, String>> invoiceToBeGenList = new ArrayList<>();

		// Each visit gets its own query, extract session and error handling. A failure on one
		// visit is logged and rolled back without stopping the remaining visits.
		for (String cvId : carrierVisitIds) {
			Map<String, String> invParamValueMap = new HashMap<>();
			invParamValueMap.put(ArgoExtractField.BEXU_IB_ID.getFieldId(), cvId);
			invParamValueMap.put(ArgoExtractField.BEXU_OB_ID.getFieldId(), cvId);
			Map<String, String> internalNameMap = new HashMap<>();
			// internalNameMap maps a metafield id to its parameter's internal name. fixedFields
			// re-keys that map by internal name, taking the visit id as the value for IB id and OB
			// id, and null for any other parameter still present.
			predicateMap(refineInvSavedPrd, internalNameMap);
			Map<String, String> fixedFields = new HashMap<>();
			for (String key : internalNameMap.keySet()) {
				fixedFields.put(internalNameMap.get(key), invParamValueMap.get(key));
			}


			// Binds the pruned predicate to the thread's user context and the visit-id parameter
			// values.
			PredicateIntf predicate = refineInvSavedPrd.getExecutablePredicate(ContextHelper.getThreadUserContext(), fixedFields);

			Set<String> dqSet = new HashSet<>();

			// Selects the grouping metafields as distinct columns, each required to be non-null,
			// so every returned row is one distinct grouping combination for this visit.
			DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent");
			for (String metafieldId : metafieldsToGroupCues) {
				dq.addDqField(metafieldId);
				dqSet.add(metafieldId);
				dq.addDqPredicate( PredicateFactory.isNotNull(MetafieldIdFactory.valueOf(metafieldId)));
			}
			dq.setDqFieldsDistinct(true);
			dq.addDqPredicate(predicate);


			Session extractSession = null;
			Map<String, String> invParamMap = new HashMap<>();
			try {
				extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
				List dqResultList = ExtractHibernateApi.getInstance().executeDistinctExtractDomainQuery(dq);
				if (!dqResultList.isEmpty()) {
					// With more than one column, each row is an Object[] whose i-th value is
					// paired with the i-th metafield in dqSet's iteration order. This pairing
					// assumes that order matches the order the columns were added. BizRoleEnum
					// values are stored by key and others by String.valueOf. Each key has the form
					// "metafieldId-value": metafield F with value ABC gives key "F-ABC" and value
					// "ABC".
					if(dqSet.size() > 1) {
						for (Object dqResultSetRow : dqResultList) {
							Object[] dqResultSet = (Object[]) dqResultSetRow;
							invParamMap = new HashMap<>();
							int i = 0;
							for (String metafieldId : dqSet) {
								String value = null;
								if (dqResultSet[i] instanceof BizRoleEnum) {
									BizRoleEnum bizRoleEnum = (BizRoleEnum) dqResultSet[i];
									value = bizRoleEnum.getKey();
								} else {
									value = String.valueOf(dqResultSet[i]);
								}
								invParamMap.put(metafieldId + "-" + value, value);
								i++;
							}
							// Adds the visit id under both the IB id and OB id keys, so every
							// request built from this row carries the visit it was grouped under.
							for (Map.Entry<String, String> entry : invParamValueMap.entrySet()) {
								String metafieldStr = entry.getKey();
								String valueStr = entry.getValue();
								invParamMap.put(metafieldStr + "-" + valueStr, valueStr);
							}
							invoiceToBeGenList.add(invParamMap);
						}
					}else{
						// With a single column the row is the bare value rather than an array, so
						// it is stringified directly and no BizRoleEnum key conversion is done.
						for (Object dqResultSetRow : dqResultList) {
							invParamMap = new HashMap<>();
							for (String metafieldId : dqSet) {
								invParamMap.put(metafieldId + "-" + dqResultSetRow, String.valueOf(dqResultSetRow));
							}
							for (Map.Entry<String, String> entry : invParamValueMap.entrySet()) {
								String metafieldStr = entry.getKey();
								String valueStr = entry.getValue();
								invParamMap.put(metafieldStr + "-" + valueStr, valueStr);
							}
							invoiceToBeGenList.add(invParamMap);
						}
					}
				}
			}
			catch (Throwable t) {
				// Any Throwable is logged and the extract transaction is rolled back. Rows already
				// collected for earlier visits are kept and still generated.
				LOGGER.error(BillingPropertyKeys.ERROR_IN_EXTRACT, t);
				extractSession.getTransaction().rollback();
			}
			finally {
				// The extract session is ended in every case, whether the query succeeded or
				// threw.
				ExtractHibernateApi.getInstance().endExtractSession(extractSession);
			}
		}

		// If no visit produced a grouping row, the run ends with no invoices and no log row.
		if (invoiceToBeGenList.isEmpty()) {
			return;
		}
		Boolean isVesselInvoice = Boolean.TRUE;
		genenerateAutoInvoice(inAutoInvoice, invoiceToBeGenList, metafieldsToGroupDateCues, isVesselInvoice);

	}

	@Nullable
	private String getAutoInvContCustTypeRole(AutoInvoice inAutoInvoice) {
		return inAutoInvoice.getAutoinvContractCustTypeRole() != null ? inAutoInvoice.getAutoinvContractCustTypeRole().getKey() : null;
	}

	@Nullable
	private String getAutoInvBillToTypeRole(AutoInvoice inAutoInvoice) {
		return inAutoInvoice.getAutoinvBillToTypeRole() != null ? inAutoInvoice.getAutoinvBillToTypeRole().getKey() : null;
	}

	/**
	 * Returns a SavedPredicate rebuilt from the filter's toSnxElement form after pruning. A null
	 * filter gives a SavedPredicate built from null.
	 */
	private SavedPredicate getRefineInvoiceTypePredicate(SavedPredicate inInvTypePredicate) {
		Element invoiceTypeFilterElement = null;
		if (inInvTypePredicate != null) {
			invoiceTypeFilterElement = inInvTypePredicate.toSnxElement(null);
		}
		return constructSavedPredicateQuery(invoiceTypeFilterElement);
	}


	/**
	 * Walks the element tree depth-first, recursing into any element that has content and deciding
	 * only at leaves. A leaf whose parm-type is REQUIRED_PARM (ignoring case) and whose metafield
	 * is neither IB id nor OB id is removed through the iterator, which keeps the removal valid
	 * during iteration. Example: leaves [required line operator, required IB id, NO_PARM category]
	 * keep only IB id and category.
	 */
	private SavedPredicate constructSavedPredicateQuery(Element inInvTypeFilterElement) {
		if (inInvTypeFilterElement != null) {

			List<Element> invFilterContent = inInvTypeFilterElement.getContent();
			ListIterator<Element> listIterator = invFilterContent.listIterator();

			while (listIterator.hasNext()) {

				Element element = listIterator.next();
				if (element.getContent() != null && !element.getContent().isEmpty()) {
					constructSavedPredicateQuery(element);
				} else {
					String parmType = element.getAttribute("parm-type") != null ? element.getAttribute("parm-type").getValue() : null;
					String metaFieldStr = element.getAttribute("metafield") != null ? element.getAttribute("metafield").getValue() : null;
					if (metaFieldStr != null && "REQUIRED_PARM".equalsIgnoreCase(parmType)) {
						MetafieldId metafield = MetafieldIdFactory.valueOf(metaFieldStr);
						if (!ArgoExtractField.BEXU_IB_ID.equals(metafield) && !ArgoExtractField.BEXU_OB_ID.equals(metafield)) {
							listIterator.remove();
						}
					}
				}
			}
		}

		return new SavedPredicate(inInvTypeFilterElement);
	}




	/**
	 * General path. It builds one extract query for the whole configuration, bounded by event
	 * dates from the configured day types and optionally stopped by the pre-validate extension. It
	 * then generates one invoice per distinct grouping row.
	 */
	private void validateAndGenerateInvoice(AutoInvoice inAutoInvoice) {
		Map<String, Object> inOutMap = new HashMap<String, Object>();
		inOutMap.put("inAutoInvoice", inAutoInvoice);
		Long autoInvInvoiceTypeGkey = inAutoInvoice.getAutoinvInvoiceTypeGkey();
		if (autoInvInvoiceTypeGkey == null) {
			LOGGER.warn("Invoice Type not defined in the Auto Invoice Type Configuration.");
			return;
		}
		Object invoiceTypeObj = HibernateApi.getInstance().get(InvoiceType.class, autoInvInvoiceTypeGkey);
		if(invoiceTypeObj == null){
			LOGGER.warn("Invoice Type does not exist");
			return;
		}
		InvoiceType invoiceType = (InvoiceType)invoiceTypeObj;
		SavedPredicate invTypePredicate = null;
		if (invoiceType != null) {
			invTypePredicate = invoiceType.getInvtypeFilter();
		}

		if (invTypePredicate == null) {
			LOGGER.error("Auto Invoice Invoice Type has no Invoice filters.");
			createAutoInvoiceRequestLog(inAutoInvoice, null, null, null, WARNING, null, null, "Auto Invoice Invoice Type has no Invoice filters.");
			return;
		}

		ExtractEntityEnum appliesTo = invoiceType.getInvtypeAppliedToClass();
		List originalPredicateList = invTypePredicate.getPrdctChildPrdctList();
		List<SavedPredicate> predicatesToFilterCues = new ArrayList<SavedPredicate>();
		Set<java.lang.String> originalPredicateMetafields = new HashSet<java.lang.String>();
		Set<String> metafieldsToGroupCues = new HashSet<>();
		Set<String> metafieldsToGroupDateCues = new HashSet<>();
		// Sorts the children the same way as the vessel path, except IB id and OB id are not date
		// cues here, so a parameterized IB or OB id becomes an ordinary grouping column.
		for (Object pred : originalPredicateList) {
			SavedPredicate predicate = (SavedPredicate) pred;
			originalPredicateMetafields.add(predicate.getPrdctMetafield());
			if (PredicateParmEnum.NO_PARM == predicate.getPrdctParameterType()) {
				predicatesToFilterCues.add(predicate);
			} else {
				if (ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId().equals(predicate.getPrdctMetafield()) || ArgoExtractField.BEXU_EVENT_START_TIME.getFieldId().equals(predicate.getPrdctMetafield()) || ArgoExtractField.BEXU_EVENT_END_TIME.getFieldId().equals(predicate.getPrdctMetafield())) {
					metafieldsToGroupDateCues.add(predicate.getPrdctMetafield());
				} else {
					metafieldsToGroupCues.add(predicate.getPrdctMetafield());
				}
			}
		}


		String autoInvBilToTypeRole = getAutoInvBillToTypeRole(inAutoInvoice);
		Map<String, String> payeeMetafieldIdMap = getCustomerMetafieldIdMapByRole(appliesTo, autoInvBilToTypeRole, inAutoInvoice);
		String autoInvContCustTypeRole = getAutoInvContCustTypeRole(inAutoInvoice);
		Map<String, String> contractCustMetafieldIdMap = getCustomerMetafieldIdMapByRole(appliesTo, autoInvContCustTypeRole, inAutoInvoice);
		if (!payeeMetafieldIdMap.isEmpty()) {
			if (payeeMetafieldIdMap.get("custMetafieldId") != null) {
				metafieldsToGroupCues.add(payeeMetafieldIdMap.get("custMetafieldId"));
			}
			if (payeeMetafieldIdMap.get("custRoleMetafieldId") != null) {
				metafieldsToGroupCues.add(payeeMetafieldIdMap.get("custRoleMetafieldId"));
			}
		}
		if (!contractCustMetafieldIdMap.isEmpty()) {
			if (contractCustMetafieldIdMap.get("custMetafieldId") != null) {
				metafieldsToGroupCues.add(contractCustMetafieldIdMap.get("custMetafieldId"));
			}
			if (contractCustMetafieldIdMap.get("custRoleMetafieldId") != null) {
				metafieldsToGroupCues.add(contractCustMetafieldIdMap.get("custRoleMetafieldId"));
			}
		}

		Set<String> dqSet = new HashSet<>();

		DomainQuery dq = QueryUtils.createDomainQuery("ChargeableUnitEvent");
		for (String metafieldId : metafieldsToGroupCues) {
			dq.addDqField(metafieldId);
			dqSet.add(metafieldId);
			dq.addDqPredicate( PredicateFactory.isNotNull(MetafieldIdFactory.valueOf(metafieldId)));
		}
		dq.setDqFieldsDistinct(true);

		// Event bounds are start-of-day values; the start uses >= and the end uses <=. With end
		// type CURRENT_DATE the upper bound is today at 00:00, so events ending later today are
		// excluded. A paid-thru cue adds no predicate and reaches the request only as a parameter.
		Date eventStartDate = deriveEventDateFromCalender(inAutoInvoice.getAutoinvEventStartDayType());
		Date eventEndDate = deriveEventDateFromCalender(inAutoInvoice.getAutoinvEventEndDayType());
		for (String eventDate : metafieldsToGroupDateCues) {
			if (ArgoExtractField.BEXU_EVENT_START_TIME.getFieldId().equalsIgnoreCase(eventDate)) {
				dq.addDqPredicate(PredicateFactory.ge((ArgoExtractField.BEXU_EVENT_START_TIME), eventStartDate));
			} else {
				if (ArgoExtractField.BEXU_EVENT_END_TIME.getFieldId().equalsIgnoreCase(eventDate)) {
					dq.addDqPredicate(PredicateFactory.le((ArgoExtractField.BEXU_EVENT_END_TIME), eventEndDate));
				}
			}
		}
		// NO_PARM predicates from the filter are applied unchanged. Parameterized predicates
		// become grouping columns or date bounds rather than predicates.
		for (SavedPredicate predicate : predicatesToFilterCues) {
			dq.addDqPredicate(predicate.getExecutablePredicate());
		}


		// This extension is optional here and runs after the query is built but before it
		// executes. When configured, it must return OK and put Boolean true under
		// AUTOINVOICE_PRE_VALIDATE_RESULT. A false result stops the run and logs
		// AUTOINVOICE_RESPONSE_MSG.
		String customPreValidateId = inAutoInvoice.getAutoinvPreValidatedExtensionId();
		if (customPreValidateId != null) {
			autoinvoicePreValidateCodeExtension(customPreValidateId, inOutMap);
			ExtensionResponseStatus status = (ExtensionResponseStatus) inOutMap.get("AUTOINVOICE_EXT_STATUS");
			if (!ExtensionResponseStatus.OK.equals(status)) {
				LOGGER.error("Auto Invoice Pre-validated groovy code response is not successful ");
				return;
			}
			Boolean isAllowed = (Boolean) inOutMap.get("AUTOINVOICE_PRE_VALIDATE_RESULT");
			if (!isAllowed) {
				LOGGER.error("Auto Invoice Pre-validated groovy code response message -->" + (String) inOutMap.get("AUTOINVOICE_RESPONSE_MSG"));
				return;
			}
		}

		Session extractSession = null;
		List<Map<String, String>> invoiceToBeGenList = new ArrayList<>();
		try {
			extractSession = ExtractHibernateApi.getInstance().beginExtractSession();
			List dqResultList = ExtractHibernateApi.getInstance().executeDistinctExtractDomainQuery(dq);
			Map<String, String> invParamValueMap = new HashMap<>();
			if (!dqResultList.isEmpty()) {
				// Row mapping matches the vessel path, including the "metafieldId-value" keys,
				// except that no visit ids are added.
				if(dqSet.size() > 1) {
					for (Object dqResultSetRow : dqResultList) {
						Object[] dqResultSet = (Object[]) dqResultSetRow;
						invParamValueMap = new HashMap<>();
						int i = 0;
						for (String metafieldId : dqSet) {
							String value = null;
							if (dqResultSet[i] instanceof BizRoleEnum) {
								BizRoleEnum bizRoleEnum = (BizRoleEnum) dqResultSet[i];
								value = bizRoleEnum.getKey();
							} else {
								value = String.valueOf(dqResultSet[i]);
							}
							invParamValueMap.put(metafieldId + "-" + value, value);
							i++;
						}
						invoiceToBeGenList.add(invParamValueMap);
					}
				}else{
					for (Object dqResultSetRow : dqResultList) {
						invParamValueMap = new HashMap<>();
						for (String metafieldId : dqSet) {
							invParamValueMap.put(metafieldId + "-" + dqResultSetRow, String.valueOf(dqResultSetRow));
						}
						invoiceToBeGenList.add(invParamValueMap);
					}
				}
			}
		}
		catch (Throwable t) {
			// A failure in the single query is logged and rolled back. Any rows mapped before the
			// failure are still generated below.
			LOGGER.error(BillingPropertyKeys.ERROR_IN_EXTRACT, t);
			extractSession.getTransaction().rollback();
		}
		finally {
			ExtractHibernateApi.getInstance().endExtractSession(extractSession);
		}

		if(invoiceToBeGenList.isEmpty()){
			return;
		}
		// False means genenerateAutoInvoice skips the post interceptor.
		Boolean inIsVesselInvoice = Boolean.FALSE;
	    genenerateAutoInvoice(inAutoInvoice, invoiceToBeGenList, metafieldsToGroupDateCues, inIsVesselInvoice);
	}

	/**
	 * Turns each grouping-row map into a generate-invoice request and submits the requests in list
	 * order, with a new MessageCollector for each. A BizViolation from one submission is logged
	 * without stopping the rest. The response must hold billingTransaction with totalChargedAmount
	 * and an invoice child with draftNumber; these values, the request XML and the response XML go
	 * into one request log row.
	 */
	private void genenerateAutoInvoice(AutoInvoice inAutoInvoice, List<Map<String, String>> invoiceToBeGenList,
									   Set<String> inMetafieldsToGroupDateCues, Boolean inIsVesselInvoice)
	{
		// Looks the invoice type up again by gkey so its id can be placed in every request.
		InvoiceType invoiceType = InvoiceType.findInvoiceTypeByGkey(inAutoInvoice.getAutoinvInvoiceTypeGkey());
        String invoiceTypeId =  invoiceType.getInvtypeId();
        for (Object invList : invoiceToBeGenList) {
            Map<String, String> invGenerate = (Map<String, String>) invList;
            Element element =  buildXMLGenerateInvByInvTypeIdElement(inAutoInvoice, invoiceTypeId, invGenerate, inMetafieldsToGroupDateCues);
			String invParamsElement = null;
            String invoiceRequestXml = XmlUtil.toString(element, true);
            MessageCollector msgCollector = MessageCollectorFactory.createMessageCollector();
            EntityUpdateWebserviceMessage inOutMessage = new EntityUpdateWebserviceMessage();
			// Finds the invoiceParameters element under generate-invoice-request so the log can
			// store just the parameters. The break leaves only the inner loop.
			for(Object reqObj1 : element.getContent()){
				Element paramElement1 = (Element)reqObj1;
				for(Object reqObj2 : paramElement1.getContent()){
					Element paramElement2 = (Element)reqObj2;
					if(paramElement2.getName().equalsIgnoreCase("invoiceParameters")){
						 invParamsElement = XmlUtil.toString(paramElement2, true);
						 break;
					}
				}
			}

            try {
                // processUpdate receives the request element itself. Only the first
                // QueryResultType's result string is read, and a missing result writes no log row.
                QueryResultType[] queryResultTypes = new BillingWebServiceHandler().processUpdate(msgCollector, inOutMessage,
                        ContextHelper.getThreadUserContext(), element, null);
                if(queryResultTypes != null && queryResultTypes.length > 0) {
					String responseString = queryResultTypes[0].getResult();
					if(responseString != null) {
						Document responseDoc = XmlUtil.parse(responseString);
						Element rootBillingTransElement = responseDoc.getRootElement();
						Element billTranElement = rootBillingTransElement.getChild("billingTransaction", _namespace);
						String invoiceAmt = billTranElement.getAttributeValue("totalChargedAmount", _namespace);
						Element invoiceElement = billTranElement.getChild("invoice", _namespace);
						String draftNbrStr = invoiceElement.getAttributeValue("draftNumber", _namespace);
						String invoiceResponseXml = XmlUtil.convertToString(rootBillingTransElement, false);
						String invStatus = SUCCESS;
						String invMessage = null;
						// The request asks for invoice message errors. When the collector holds
						// that flag, the row becomes WARNING with a review note, but the draft is
						// still recorded.
						if(msgCollector.containsMessage(BillingPropertyKeys.INVOICE_HAS_ERROR_MESSAGES)){
							invStatus = WARNING;
							invMessage = "Found an error message Invoice Messages. Please review.";
						}

						// The draft number and amount are parsed from the response attribute
						// strings as long and double.
						createAutoInvoiceRequestLog(inAutoInvoice, invoiceRequestXml,  Long.parseLong(draftNbrStr), Double.parseDouble(invoiceAmt), invStatus, invoiceResponseXml, invParamsElement, invMessage);
						// Only vessel-visit invoices run the post interceptor, and it receives the
						// new draft number.
						if (inIsVesselInvoice) {
							processAutoInvoicePostInterceptor(inAutoInvoice, draftNbrStr);
						}
					}
				}

            } catch (BizViolation inBizViolation) {
                LOGGER.error("", inBizViolation);
            }
        }
	}

	/**
	 * Runs only when the configuration has both a post interceptor extension gkey and an extension
	 * id. The extension receives the configuration and INVOICE_DRAFT_NBR. A non-OK status is
	 * logged but does not undo the invoice or its log row.
	 */
	private void processAutoInvoicePostInterceptor(AutoInvoice inAutoInvoice, String inDraftNbrStr){
		if(inAutoInvoice.getAutoinvPostInterceptorExtensionGkey() != null) {
			Map<String, Object> inOutPostMap = new HashMap<String, Object>();
			String postInterceptorExtId = inAutoInvoice.getAutoinvPostInterceptorExtensionId();
			inOutPostMap.put("inAutoInvoice", inAutoInvoice);
			inOutPostMap.put("INVOICE_DRAFT_NBR", inDraftNbrStr);
			if (postInterceptorExtId != null) {
				autoInvoicePostInterceptor(postInterceptorExtId, inOutPostMap);
				ExtensionResponseStatus extStatus = (ExtensionResponseStatus) inOutPostMap.get("AUTOINVOICE_EXT_STATUS");
				if (!ExtensionResponseStatus.OK.equals(extStatus)) {
					LOGGER.error("Auto Invoice post interceptor groovy code response has errors");
				}
			}
		}
	}

	/**
	 * Persists one AutoInvoiceRequestLogs row linked to the configuration. Request and response
	 * XML are stored as bytes from String.getBytes() in the platform default charset, and are left
	 * unset when null. Draft number, amount, params and message may be null, as in the WARNING
	 * rows written before any request is sent.
	 */
	private void createAutoInvoiceRequestLog(AutoInvoice inAutoInvoice, String inInvoiceReqXml, Long inInvoiceDraftNbr, Double inInvoiceAmt, String inInvoiceStatus, String inInvoiceResXml, String inInvParams, String inMessages) throws BizFailure {
		AutoInvoiceRequestLogs invReqLog = new AutoInvoiceRequestLogs();
		invReqLog.setAutoinvlogsAutoInvoice(inAutoInvoice);
		if (inInvoiceReqXml != null) {
			invReqLog.setAutoinvlogsInvoiceRequest(inInvoiceReqXml.getBytes());
		}
		invReqLog.setAutoinvlogsInvoiceDraftNbr(inInvoiceDraftNbr);
		invReqLog.setAutoinvlogsInvoiceAmount(inInvoiceAmt);
		if (inInvoiceResXml != null) {
			invReqLog.setAutoinvlogsInvoiceResponse(inInvoiceResXml.getBytes());
		}
		invReqLog.setAutoinvlogsInvoiceStatus(inInvoiceStatus);
		invReqLog.setAutoinvlogsInvoiceParams(inInvParams);
		invReqLog.setAutoinvlogsInvoiceMessage(inMessages);
		HibernateApi.getInstance().save(invReqLog);
	}

    /**
     * A null flag counts as false, which gives a DRAFT request.
     */
    private boolean isAutoFinalizeInvoice(AutoInvoice inAutoInvoice) {
		return inAutoInvoice.getAutoinvIsAutoFinalizeInvoice() != null && inAutoInvoice.getAutoinvIsAutoFinalizeInvoice();
    }

    /**
     * Builds the tree billing > generate-invoice-request. It holds action, invoiceTypeId, payee
     * and contract-customer ids and roles, currencyId, the contract date elements, isInvoiceFinal,
     * getInvoiceMessageError, and invoiceParameters > invoiceParameter, in the order of the
     * addContent calls.
     */
    private Element buildXMLGenerateInvByInvTypeIdElement(AutoInvoice inAutoInvoice, String inInvoiceTypeId, Map<String, String> invGenerate, Set<String> inMetafieldsToGroupDateCues) {

        Element rootElem = new Element("billing", XmlUtil.ARGO_NAMESPACE);
        Element genInvoiceReqElement = new Element("generate-invoice-request", XmlUtil.ARGO_NAMESPACE);
        rootElem.addContent(genInvoiceReqElement);
        // Sets action to FINAL only when the auto-finalize flag is true, and to DRAFT otherwise.
        String status = "DRAFT";
        if (isAutoFinalizeInvoice(inAutoInvoice)){
            status = "FINAL";
        }

        addChildTextElement("action", status, genInvoiceReqElement);
        addChildTextElement("invoiceTypeId", inInvoiceTypeId, genInvoiceReqElement);


        String payeeId = null;
        String payeeRole = null;
		AutoInvoiceBillToTypeRoleEnum billToTypeRoleEnum = inAutoInvoice.getAutoinvBillToTypeRole();
		// Picks the payee from the bill-to role. LINE_OPS takes the line operator id entry with
		// role LINEOP and stops there. PAYEE reads the payee id and payee role entries, so it
		// scans the whole map. FIXED uses the configured customer's id and role, and CUSTOM asks
		// the bill-to extension. FIXED and CUSTOM act on the first entry and break, so an empty
		// map or a null role leaves both payee values null.
		for (Map.Entry<String, String> entry : invGenerate.entrySet()) {
			String metafieldStr = entry.getKey();
			// Keys have the form "metafieldId-value", so element 0 of the split is the metafield
			// id.
			String metafieldList[] = metafieldStr.split("-");
			metafieldStr = metafieldList[0];
			String value = entry.getValue();
			if (AutoInvoiceBillToTypeRoleEnum.LINE_OPS.equals(billToTypeRoleEnum)) {
				if (ArgoExtractField.BEXU_LINE_OPERATOR_ID.getFieldId().equals(metafieldStr)) {
					payeeId = value;
					payeeRole = BizRoleEnum.LINEOP.getKey();
					break;
				}
			} else if (AutoInvoiceBillToTypeRoleEnum.PAYEE.equals(billToTypeRoleEnum)) {
				if (ArgoExtractField.BEXU_PAYEE_CUSTOMER_ID.getFieldId().equals(metafieldStr)) {
					payeeId = value;
				} else if (ArgoExtractField.BEXU_PAYEE_ROLE.getFieldId().equals(metafieldStr)) {
					payeeRole = value;
				}
			} else if (AutoInvoiceBillToTypeRoleEnum.FIXED.equals(billToTypeRoleEnum)) {
				Customer customer = Customer.hydrate(inAutoInvoice.getAutoinvBillToFixedCustomerGkey());
				payeeId = customer.getCustId();
				payeeRole = customer.getCustRole().getKey();
				break;
			} else if (AutoInvoiceBillToTypeRoleEnum.CUSTOM.equals(billToTypeRoleEnum)) {
				Map<String, Object> inOutMap = new HashMap<String, Object>();
				String billtoCustomExtId = inAutoInvoice.getAutoinvBillToCustomExtensionId();
				inOutMap.put("inAutoInvoice", inAutoInvoice);
				if (billtoCustomExtId == null) {
					LOGGER.error("Contract customer extension is not configured, please configure to contract customer.");
				}
				UserContext threadUserContext = ContextHelper.getThreadUserContext();
				if (threadUserContext == null) {
					LOGGER.error("User context is null.");
				}
				// The extension is called even when its id or the user context is null, and a
				// non-OK status is only logged. Payee id and role are whatever the extension left
				// under AUTOINVOICE_CUSTOM_BILLTO_PARTY and AUTOINVOICE_CUSTOM_BILLTO_PARTY_ROLE.
				autoinvoiceValidateBilltoCustomerCodeExtension(billtoCustomExtId, inOutMap);
				ExtensionResponseStatus extStatus = (ExtensionResponseStatus) inOutMap.get("AUTOINVOICE_EXT_STATUS");
				if (!ExtensionResponseStatus.OK.equals(extStatus)) {
					LOGGER.error("Auto Invoice groovy code response is not successful ");
				}
				payeeId = (String) inOutMap.get("AUTOINVOICE_CUSTOM_BILLTO_PARTY");
				payeeRole = (String) inOutMap.get("AUTOINVOICE_CUSTOM_BILLTO_PARTY_ROLE");
				break;
			}
		}
		addChildTextElement("payeeCustomerId", payeeId, genInvoiceReqElement);
		addChildTextElement("payeeCustomerBizRole", payeeRole, genInvoiceReqElement);


        String contractCustId = null;
        String contractCustBizRoleId = null;
		AutoInvoiceContractCustTypeRoleEnum contractCustRoleEnum = inAutoInvoice.getAutoinvContractCustTypeRole();
		// Follows the same rules as the payee choice but has no FIXED option, so a FIXED or null
		// role leaves both contract-customer values null.
		for (Map.Entry<String, String> entry : invGenerate.entrySet()) {
			String metafieldStr = entry.getKey();
			String metafieldList[] = metafieldStr.split("-");
			metafieldStr = metafieldList[0];
			String value = entry.getValue();
			if (AutoInvoiceContractCustTypeRoleEnum.LINE_OPS.equals(contractCustRoleEnum)) {
				if (ArgoExtractField.BEXU_LINE_OPERATOR_ID.getFieldId().equals(metafieldStr)) {
					contractCustId = value;
					contractCustBizRoleId = BizRoleEnum.LINEOP.getKey();
					break;
				}
			} else if (AutoInvoiceContractCustTypeRoleEnum.PAYEE.equals(contractCustRoleEnum)) {
				if (ArgoExtractField.BEXU_PAYEE_CUSTOMER_ID.getFieldId().equals(metafieldStr)) {
					contractCustId = value;
				} else if (ArgoExtractField.BEXU_PAYEE_ROLE.getFieldId().equals(metafieldStr)) {
					contractCustBizRoleId = value;
				}
			} else if (AutoInvoiceContractCustTypeRoleEnum.CUSTOM.equals(contractCustRoleEnum)) {
				Map<String, Object> inOutMap = new HashMap<String, Object>();
				String contractCustomExtId = inAutoInvoice.getAutoinvContractCustExtensionId();
				inOutMap.put("inAutoInvoice", inAutoInvoice);
				if (contractCustomExtId == null) {
					LOGGER.error("Contract customer extension is not configured, please configure to contract customer.");
				}
				// Reads the contract customer id and role from AUTOINVOICE_CONTRACT_CUSTOMER_ID
				// and AUTOINVOICE_CONTRACT_CUSTOMER_ROLE after the call, whatever status it
				// returned.
				autoinvoiceValidateContractCustomerCodeExtension(contractCustomExtId, inOutMap);
				ExtensionResponseStatus extStatus = (ExtensionResponseStatus) inOutMap.get("AUTOINVOICE_EXT_STATUS");
				if (!ExtensionResponseStatus.OK.equals(extStatus)) {
					LOGGER.error("Auto Invoice contract customer groovy code response is not successful ");
				}
				contractCustId = (String) inOutMap.get("AUTOINVOICE_CONTRACT_CUSTOMER_ID");
				contractCustBizRoleId = (String) inOutMap.get("AUTOINVOICE_CONTRACT_CUSTOMER_ROLE");
				break;
			}
		}
        addChildTextElement("contractCustomerId", contractCustId, genInvoiceReqElement);
        addChildTextElement("contractCustomerBizRole", contractCustBizRoleId, genInvoiceReqElement);

        addChildTextElement("currencyId", inAutoInvoice.getAutoinvCurrency().getCurrencyId(), genInvoiceReqElement);

		// EVENT_PERFORMED_DATE sends the flag "true" and a contractEffectiveDate built from null.
		// Any other type sends the derived date formatted with a zone offset.
		if(inAutoInvoice.getAutoinvContractEffectiveDateType() != null && inAutoInvoice.getAutoinvContractEffectiveDateType().equals(AutoInvoiceContractEffectiveDateTypeEnum.EVENT_PERFORMED_DATE)){
			addChildTextElement("isEventPerformedDateAsContractDate", "true", genInvoiceReqElement);
			addChildTextElement("contractEffectiveDate", null, genInvoiceReqElement);
		}else{
			addChildTextElement("contractEffectiveDate", deriveContractEffectiveDate(inAutoInvoice.getAutoinvContractEffectiveDateType()), genInvoiceReqElement);
		}

        // isInvoiceFinal carries the auto-finalize Boolean as text, in step with the action chosen
        // above.
        addChildTextElement("isInvoiceFinal",inAutoInvoice.getAutoinvIsAutoFinalizeInvoice().toString(), genInvoiceReqElement);
		addChildTextElement("getInvoiceMessageError","true", genInvoiceReqElement);
        Element paramsElement = new Element("invoiceParameters", XmlUtil.ARGO_NAMESPACE);
        Element paramElement = new Element("invoiceParameter", XmlUtil.ARGO_NAMESPACE);

        // The paid-thru date keeps the current time of day, while event dates are at the local
        // start of day. A null day type gives a null string.
        String ptdStr = derivePaidThruDate(inAutoInvoice.getAutoinvPaidThruDateType());
		String eventStartStr =  deriveEventDate(inAutoInvoice.getAutoinvEventStartDayType());
		String eventEndStr =  deriveEventDate(inAutoInvoice.getAutoinvEventEndDayType());
		// Every grouping entry except payee role becomes a child of invoiceParameter, named by the
		// external tag of the ChargeableUnitEvent reportable field for its metafield. Paid-thru,
		// event-start and event-end date cues add elements holding the derived strings. Other date
		// cues, such as IB id and OB id on the vessel path, add nothing here because their values
		// are already grouping entries.
		for (Map.Entry<String, String> entry : invGenerate.entrySet()) {
			String metafieldStr = entry.getKey();
			String metafieldList[] = metafieldStr.split("-");
			metafieldStr = metafieldList[0];
			String value = entry.getValue();
			if (ArgoExtractField.BEXU_PAYEE_ROLE.getFieldId().equalsIgnoreCase(metafieldStr)) {
				continue;
			}
			// Each grouping metafield must resolve to a reportable field on ChargeableUnitEvent,
			// because its external tag becomes the element name.
			ReportManager reportManager = (ReportManager) Roastery.getBean("bizReportManager");
			IReportableEntity entity = reportManager.getReportableEntity("ChargeableUnitEvent");
			IReportableField reportableField = entity.getReportableField(MetafieldIdFactory.valueOf(metafieldStr));
			String externalTagName = reportableField.getExternalTag();
			addChildTextElement(externalTagName, value, paramElement);
			for (String metafieldIdStr : inMetafieldsToGroupDateCues) {
				if (ArgoExtractField.BEXU_PAID_THRU_DAY.getFieldId().equalsIgnoreCase(metafieldIdStr)) {
					reportableField = entity.getReportableField(MetafieldIdFactory.valueOf(metafieldIdStr));
					externalTagName = reportableField.getExternalTag();
					addChildTextElement(externalTagName, ptdStr, paramElement);
				} else if (ArgoExtractField.BEXU_EVENT_START_TIME.getFieldId().equalsIgnoreCase(metafieldIdStr)) {
					reportableField = entity.getReportableField(MetafieldIdFactory.valueOf(metafieldIdStr));
					externalTagName = reportableField.getExternalTag();
					addChildTextElement(externalTagName, eventStartStr, paramElement);
				} else if (ArgoExtractField.BEXU_EVENT_END_TIME.getFieldId().equalsIgnoreCase(metafieldIdStr)) {
					reportableField = entity.getReportableField(MetafieldIdFactory.valueOf(metafieldIdStr));
					externalTagName = reportableField.getExternalTag();
					addChildTextElement(externalTagName, eventEndStr, paramElement);
				}
			}
		}
        paramsElement.addContent(paramElement);
        genInvoiceReqElement.addContent(paramsElement);
        return rootElem;
    }


	/**
	 * Fills inOutInternalNameMap with metafield id to parameter internal name for parameterized
	 * childless children, and descends through children that have children of their own. A later
	 * predicate on the same metafield overwrites an earlier one.
	 */
	private void predicateMap(SavedPredicate inInvTypePredicate, Map inOutInternalNameMap) {
		List<SavedPredicate> predicateList = inInvTypePredicate.getPrdctChildPrdctList();
		for (SavedPredicate predicate : predicateList) {
			List<SavedPredicate> childPrdctList = predicate.getPrdctChildPrdctList();
			if (!childPrdctList.isEmpty()) {
				for (SavedPredicate chldPredicate : childPrdctList) {
					predicateMap(chldPredicate, inOutInternalNameMap);
				}
			} else {
				if (PredicateParmEnum.NO_PARM != predicate.getPrdctParameterType()) {
					inOutInternalNameMap.put(predicate.getPrdctMetafield(), predicate.getPrdctParameterInternalName());
				}
			}
		}
	}

    /**
     * Creates a child in the argo namespace holding the given text and appends it, so children
     * appear in call order.
     */
    private static void addChildTextElement(String inElementName, String inElementText, Element inParentElement) {
        Element childElement = new Element(inElementName, XmlUtil.ARGO_NAMESPACE);
        Text childText = new Text(inElementText);
        childElement.addContent(childText);
        inParentElement.addContent(childElement);
    }

	private void autoinvoicePreValidateCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		invokeExtension(AUTOINVOICE_PRE_VALIDATE, inOutMap, inExtensionName);
	}

	private void autoinvoiceVesselVisitPreValidateCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		invokeExtension(AUTOINVOICE_VSL_VISIT_PRE_VALIDATE, inOutMap, inExtensionName);
	}


	private void autoinvoiceValidateBilltoCustomerCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		invokeExtension(AUTOINVOICE_VALIDATE_BILLTO_CUSTOMER, inOutMap, inExtensionName);
	}

	private void autoInvoicePostInterceptor(String inExtensionName, Map<String, Object> inOutMap) {
		invokeExtension(AUTOINVOICE_POST_INTERCEPTOR, inOutMap, inExtensionName);
	}

	private void autoinvoiceValidateContractCustomerCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		invokeExtension(AUTOINVOICE_VALIDATE_CONTRACT_CUSTOMER, inOutMap, inExtensionName);
	}

	/**
	 * Every extension call goes through here. The caller's map is handed to the extension under
	 * AUTOINVOICE_ARGS, and afterwards AUTOINVOICE_EXT_STATUS is set to FAILED if the response's
	 * message collector has an error, or OK otherwise. Callers read this status and any outputs
	 * the extension put into the same map.
	 */
	private void invokeExtension(String inMethod, Map<String, Object> inOutMap, String inExtensionName) {

		ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(ContextHelper.getThreadUserContext(), inExtensionName,
				inMethod);
		extensionContext.setParameter("AUTOINVOICE_ARGS", inOutMap);
		IAutoInvoiceExtensionHandler handler = (IAutoInvoiceExtensionHandler) PortalApplicationContext.getBean("autoInvoiceInterceptionHandler");
		ArgoExtensionResponse response = handler.invoke(extensionContext);
		if (response.getMessageCollector().hasError()) {
			LOGGER.error(response.getMessageCollector());
			inOutMap.put("AUTOINVOICE_EXT_STATUS", ExtensionResponseStatus.FAILED);
		} else {
			inOutMap.put("AUTOINVOICE_EXT_STATUS", ExtensionResponseStatus.OK);
		}
	}

	/**
	 * Returns null when no paid-thru type is set; otherwise formats the derived date with a zone
	 * offset.
	 */
	private static String derivePaidThruDate(AutoInvoicePaidThruDateTypeEnum inAutoInvoicePtdTypeEnum) {
		if (inAutoInvoicePtdTypeEnum == null) {
			return null;
		}
		return XML_DATE_SDF.format(derivePtdDateFromCalender(inAutoInvoicePtdTypeEnum));
	}

	/**
	 * Maps each paid-thru type to a date relative to now, keeping the current time of day. An
	 * unmatched type gives null.
	 */
	private static Date derivePtdDateFromCalender(AutoInvoicePaidThruDateTypeEnum inAutoInvPTDEnum) {
		Date ptd = null;
		if (AutoInvoicePaidThruDateTypeEnum.CURRENT_DATE.equals(inAutoInvPTDEnum)) {
			ptd = new Date();
		} else if (AutoInvoicePaidThruDateTypeEnum.YESTERDAY_DATE.equals(inAutoInvPTDEnum)) {
			ptd = getPreviousDate();
		} else if (AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_BEGINDATE.equals(inAutoInvPTDEnum)) {
			ptd = getCurrentMonthStartDate();
		} else if (AutoInvoicePaidThruDateTypeEnum.CURRENT_MONTH_ENDDATE.equals(inAutoInvPTDEnum)) {
			ptd = getCurrentMonthEndDate();
		} else if (AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_ENDDATE.equals(inAutoInvPTDEnum)) {
			ptd = getPreviousMonthEndDate();
		} else if (AutoInvoicePaidThruDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.equals(inAutoInvPTDEnum)) {
			ptd = getPreviousMonthStartDate();
		}else if (AutoInvoicePaidThruDateTypeEnum.NEXT_DAY.equals(inAutoInvPTDEnum)) {
			ptd = getNextDate();
		}
		return ptd;
	}


	private static String deriveEventDate(AutoInvoiceEventDateTypeEnum inAutoInvEventDateTypeEnum) {
		if (inAutoInvEventDateTypeEnum == null) {
			return null;
		}
		return XML_DATE.format(deriveEventDateFromCalender(inAutoInvEventDateTypeEnum));
	}

	/**
	 * Uses the same choices as the paid-thru mapping, then moves the result to the local start of
	 * day; for example, YESTERDAY_DATE gives yesterday at 00:00. A null or unmatched type gives
	 * null.
	 */
	private static Date deriveEventDateFromCalender(AutoInvoiceEventDateTypeEnum inAutoInvEventDateTypeEnum) {
		Date eventDate = null;
		if (inAutoInvEventDateTypeEnum == null) {
			return eventDate;
		}
		if (AutoInvoiceEventDateTypeEnum.CURRENT_DATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = new Date();
		} else if (AutoInvoiceEventDateTypeEnum.YESTERDAY_DATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getPreviousDate();
		} else if (AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_BEGINDATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getCurrentMonthStartDate();
		} else if (AutoInvoiceEventDateTypeEnum.CURRENT_MONTH_ENDDATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getCurrentMonthEndDate();
		} else if (AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_ENDDATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getPreviousMonthEndDate();
		} else if (AutoInvoiceEventDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getPreviousMonthStartDate();
		}else if (AutoInvoiceEventDateTypeEnum.NEXT_DAY.equals(inAutoInvEventDateTypeEnum)) {
			eventDate = getNextDate();
		}
		if (eventDate != null) {
			eventDate = ArgoUtils.getLocalTimeStartOfDay(eventDate);
		}
		return eventDate;
	}

	private static String deriveContractEffectiveDate(AutoInvoiceContractEffectiveDateTypeEnum inAutoInvContractEffectiveDate) {
		if (inAutoInvContractEffectiveDate == null) {
			return null;
		}
		return XML_DATE_SDF.format(deriveDateFromCalender(inAutoInvContractEffectiveDate));
	}

	/**
	 * Works like the paid-thru mapping but without NEXT_DAY, and any unmatched type gives null.
	 * EVENT_PERFORMED_DATE is handled by the caller before this method is reached.
	 */
	private static Date deriveDateFromCalender(AutoInvoiceContractEffectiveDateTypeEnum inAutoInvContEffDate) {
		Date ptd = null;
		if (AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_DATE.equals(inAutoInvContEffDate)) {
			ptd = new Date();
		} else if (AutoInvoiceContractEffectiveDateTypeEnum.YESTERDAY_DATE.equals(inAutoInvContEffDate)) {
			ptd = getPreviousDate();
		} else if (AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_BEGINDATE.equals(inAutoInvContEffDate)) {
			ptd = getCurrentMonthStartDate();
		} else if (AutoInvoiceContractEffectiveDateTypeEnum.CURRENT_MONTH_ENDDATE.equals(inAutoInvContEffDate)) {
			ptd = getCurrentMonthEndDate();
		} else if (AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_ENDDATE.equals(inAutoInvContEffDate)) {
			ptd = getPreviousMonthEndDate();
		} else if (AutoInvoiceContractEffectiveDateTypeEnum.PREVIOUS_MONTH_BEGINDATE.equals(inAutoInvContEffDate)) {
			ptd = getPreviousMonthStartDate();
		}
		return ptd;
	}
	/**
	 * Subtracts one day from now with Calendar arithmetic, which rolls the month and year as
	 * needed and leaves the time of day unchanged.
	 */
	@NotNull
	private static Date getPreviousDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return calendar.getTime();
	}

	@NotNull
	private static Date getNextDate() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
	}

	/**
	 * Setting MONTH to its own value changes nothing. The result is day 1 of the current month at
	 * the current time of day.
	 */
	private static Date getCurrentMonthStartDate() {
		Calendar monthCalc = Calendar.getInstance();
		monthCalc.set(Calendar.MONTH, monthCalc.get(Calendar.MONTH));
		monthCalc.set(Calendar.DAY_OF_MONTH, 1);
		return monthCalc.getTime();
	}

	/**
	 * Moves to day 1 before asking for the month's length, then sets that last day; in February of
	 * a non-leap year the result is the 28th, at the current time of day.
	 */
	private static Date getCurrentMonthEndDate() {
		Calendar monthCalc = Calendar.getInstance();
		monthCalc.set(Calendar.MONTH, monthCalc.get(Calendar.MONTH));
		monthCalc.set(Calendar.DAY_OF_MONTH, 1);
		int res = monthCalc.getActualMaximum(Calendar.DATE);
		monthCalc.set(Calendar.DAY_OF_MONTH, res);
		return monthCalc.getTime();
	}

	/**
	 * Subtracting one from MONTH relies on lenient rolling: in January MONTH becomes -1, which
	 * resolves to December of the previous year. Day 1 is set before the fields are resolved, so a
	 * run on the 31st cannot overflow into the following month.
	 */
	private static Date getPreviousMonthStartDate() {
		Calendar monthCalc = Calendar.getInstance();
		monthCalc.set(Calendar.MONTH, monthCalc.get(Calendar.MONTH) - 1);
		monthCalc.set(Calendar.DAY_OF_MONTH, 1);
		return monthCalc.getTime();
	}

	/**
	 * Example for a run on 31 March: the fields become February, day 1, before getActualMaximum
	 * resolves them. That gives 28 or 29, and the day is set to that value.
	 */
	private static Date getPreviousMonthEndDate() {
		Calendar monthCalc = Calendar.getInstance();
		monthCalc.set(Calendar.MONTH, monthCalc.get(Calendar.MONTH) - 1);
		monthCalc.set(Calendar.DAY_OF_MONTH, 1);
		int res = monthCalc.getActualMaximum(Calendar.DATE);
		monthCalc.set(Calendar.DAY_OF_MONTH, res);
		return monthCalc.getTime();
	}

	/**
	 * Returns the extract metafields that identify the customer for a role key: custMetafieldId,
	 * plus custRoleMetafieldId for PAYEE. LINE_OPS and PAYEE apply only when the invoice type
	 * applies to INV, while FIXED names the line operator id field for any entity. CUSTOM and a
	 * null role return an empty map, so no grouping column is added.
	 */
	private static Map<String, String> getCustomerMetafieldIdMapByRole(ExtractEntityEnum appliesTo, String bilAutoInvoiceRoleType, AutoInvoice inAutoInvoice) {
		Map<String, String> custMetafieldIdMap = new HashMap<>();
		if (bilAutoInvoiceRoleType == null) {
			return custMetafieldIdMap;
		}
		if (LINE_OPS.equals(bilAutoInvoiceRoleType)) {
			if (isInventoryActivity(appliesTo))
				custMetafieldIdMap.put("custMetafieldId", ArgoExtractField.BEXU_LINE_OPERATOR_ID.getFieldId());
		} else if (PAYEE.equals(bilAutoInvoiceRoleType)) {
			if (isInventoryActivity(appliesTo)) {
				custMetafieldIdMap.put("custMetafieldId", ArgoExtractField.BEXU_PAYEE_CUSTOMER_ID.getFieldId());
				custMetafieldIdMap.put("custRoleMetafieldId", ArgoExtractField.BEXU_PAYEE_ROLE.getFieldId());
			}
		} else if (FIXED.equalsIgnoreCase(bilAutoInvoiceRoleType)) {
			custMetafieldIdMap.put("custMetafieldId", ArgoExtractField.BEXU_LINE_OPERATOR_ID.getFieldId());
		} else if (CUSTOM.equalsIgnoreCase(bilAutoInvoiceRoleType)) {
		}
		return custMetafieldIdMap;
	}

	private static boolean isInventoryActivity(ExtractEntityEnum inAppliesToEntityEnum) {
		return ExtractEntityEnum.INV.equals(inAppliesToEntityEnum);
	}

	/**
	 * @return auto invoices primary keys.
	 */
	private Serializable[] getAutoInvoicesGkeys(@NotNull final String inGroovyJobId) {
		// Finds the job definition by its id; an unknown id makes the method return null.
		ArgoGroovyJobDefinition groovyJobDefinition =
				(ArgoGroovyJobDefinition) AbstractJobDefinition.findById(inGroovyJobId);
		if (groovyJobDefinition == null) {
			return null;
		}
		// Selects ACTIVE configurations linked to the job's gkey, ordered ascending by generate
		// sequence so invoices are generated in that order.
		DomainQuery dq = QueryUtils.createDomainQuery("AutoInvoice").
				addDqPredicate(PredicateFactory.eq(BillingField.AUTOINV_INV_GEN_GROOVY_JOB_GKEY,
						groovyJobDefinition.getJobdefGkey())).
				addDqPredicate(PredicateFactory.eq(BillingField.AUTOINV_STATUS, AutoInvoiceStatusEnum.ACTIVE)).
				addDqOrdering(Ordering.asc(BillingField.AUTOINV_GENERATE_SEQUENCE));

		return Roastery.getHibernateApi().findPrimaryKeysByDomainQuery(dq);
	}
}
