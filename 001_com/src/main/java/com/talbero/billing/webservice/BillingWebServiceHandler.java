/*
 * Handles billing update requests that arrive as XML. The entry method looks for one of eight
 * request child elements under the root and passes the root and that child to a matching private
 * handler. Each handler reads its parameters from child tags in the root's namespace and resolves
 * customers, currencies, invoice types and invoices through the billing model. It then calls the
 * invoice manager bean to create, generate, finalize, merge, unmerge or delete invoices, or it
 * records a payment with its items. Results come back as XML text inside a one-element
 * QueryResultType array. A thrown BizViolation stops the request, while a violation registered on
 * the message collector lets processing continue.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.ArgoConfig;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.BillingTransactionsDocument;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.api.report.ReportManager;
import com.talbero.argo.business.atoms.BizRoleEnum;
import com.talbero.argo.business.atoms.FreightKindEnum;
import com.talbero.argo.business.atoms.UnitCategoryEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.extension.handlers.ArgoExtensionContext;
import com.talbero.argo.extension.handlers.ArgoExtensionResponse;
import com.talbero.argo.portal.BillingWsApiConsts;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportableField;
import com.talbero.argo.util.GenericWebServiceMessageUtils;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.AbstractWebServiceAndSnxHandler;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingBizMetafield;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.business.atoms.ExtractEntityEnum;
import com.talbero.billing.business.atoms.InvoiceTypeClassEnum;
import com.talbero.billing.business.atoms.PaymentTypeEnum;
import com.talbero.billing.business.model.BatchInvoice;
import com.talbero.billing.business.model.BillingSetting;
import com.talbero.billing.business.model.Contract;
import com.talbero.billing.business.model.Currency;
import com.talbero.billing.business.model.Customer;
import com.talbero.billing.business.model.CustomerInvoiceType;
import com.talbero.billing.business.model.DiscountType;
import com.talbero.billing.business.model.Invoice;
import com.talbero.billing.business.model.InvoiceDiscount;
import com.talbero.billing.business.model.InvoiceItem;
import com.talbero.billing.business.model.InvoiceType;
import com.talbero.billing.business.model.Payment;
import com.talbero.billing.business.model.PaymentItem;
import com.talbero.billing.business.util.BillingXmlObjectCreator;
import com.talbero.billing.extension.handlers.IPaymentWebServiceExtensionHandler;
import com.talbero.extension.handler.ExtensionResponseStatus;
import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.configuration.CodedConfig;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.MetafieldUserMessageImp;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.reference.business.locale.RefCountry;
import com.talbero.reference.business.locale.RefState;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.apache.commons.collections.SequencedHashMap;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.FlushMode;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.jetbrains.annotations.Nullable;

/**
 * Generic billing web service handler for update requests.
 * This is the entry point for processing billing web service requests
 * based on the child element of the update request.
 */
public class BillingWebServiceHandler extends AbstractWebServiceAndSnxHandler {

	private static final Logger LOGGER = Logger.getLogger( BillingWebServiceHandler.class );
	/**
	 * Opening and closing of an empty messages document. The whole-invoice delete path returns the
	 * two joined with nothing in between, so the caller still receives well-formed XML when there
	 * is no invoice left to describe.
	 */
	private static final String XML_PREFIX = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n   <messages>\n";
	private static final String XML_SUFIX = "\n</messages>\n";
	/**
	 * Pattern of fourteen digits, from the four-digit year down to seconds with no separators,
	 * followed by a zone name. SimpleDateFormat keeps mutable parse state, so the finalize path
	 * locks on this one shared instance and sets its time zone to the facility's zone before each
	 * parse.
	 */
	private static final SimpleDateFormat PERSISTED_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssz");

	/**
	 * Method names given to the payment extension context before and after a payment is stored.
	 * Package visibility lets other classes in this package refer to the same names.
	 */
	static final String GROOVY_BEFORE_CUSTOM_PAYMENT_METHOD = "beforePaymentProcess";
	static final String GROOVY_AFTER_CUSTOM_PAYMENT_METHOD = "afterPaymentProcess";
	/**
	 * Reportable entity names chosen from the invoice type's applied-to class. The chosen entity
	 * translates request tag names, which are UI field names, into the metafields that the type's
	 * filter parameters are keyed on.
	 */
	private static final String CHARGEABLE_UNIT_EVENT = "ChargeableUnitEvent";
	private static final String CHARGEABLE_MARINE_EVENT = "ChargeableMarineEvent";
	private static final String CHARGEABLE_APPOINTMENT_EVENT = "ChargeableAppointmentEvent";
	/**
	 * Child tag of a delete request that lists invoice item gkeys. When it is present and has
	 * children, only those items are removed from the draft invoice; otherwise the whole draft
	 * invoice is deleted.
	 */
	private static final String INVOICE_ITEM_GKEYS = "invoiceItemGkeys";
	/**
	 * Tag read as a boolean on generate requests and copied onto the new invoice; an absent tag
	 * gives false.
	 */
	private static final String IS_GUARANTEED_DAY_TOBE_INVOICED = "isGuaranteedDayTobeInvoiced";

	/**
	 * All eight lookups run first, and the chain is then tested in a fixed order. If a root
	 * carries more than one request child, only the earliest one in this chain is handled: for
	 * example, a root with both a generate-invoice child and a create-batch-invoice child runs
	 * only the batch path. A root with none of the eight children throws an INFO violation, so
	 * nothing reaches the handlers.
	 */
	@Override
	@Nullable
	public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector,
										   EntityUpdateWebserviceMessage inOutMessage,
										   UserContext inUserContext,
										   Element inRootElement,
										   Long inWslogGkey) throws BizViolation {
		Element batchInvReq = getElement(inRootElement, "create-batch-invoice-request");
		Element generateInvReq = getElement(inRootElement, "generate-invoice-request");
		Element deleteDraftInvReq = getElement(inRootElement, "delete-draft-invoice-request");
		Element recordPaymentReq = getElement(inRootElement, "record-payment-request");
		Element finalizeInvoiceReq = getElement(inRootElement, "finalize-invoice-request");
		Element mergeInvoicesToTargetInvReq = getElement(inRootElement, "merge-invoices-to-target-invoice-request");
		Element mergeInvoicesToNewInvReq = getElement(inRootElement, "merge-invoices-to-new-invoice-request");
		Element unMergeInvoicesReq = getElement(inRootElement, "unmerge-invoices-request");

		if (batchInvReq != null) {
			return createBatchInvoiceRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, batchInvReq);
		} else if (generateInvReq != null) {
			return generateInvoiceRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, generateInvReq);
		} else if (deleteDraftInvReq != null) {
			return deleteDraftInvoiceRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, deleteDraftInvReq);
		} else if (recordPaymentReq != null) {
			return recordPaymentRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, recordPaymentReq);
		} else if (finalizeInvoiceReq != null) {
			return finalizeInvoiceRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, finalizeInvoiceReq);
		} else if(mergeInvoicesToTargetInvReq != null){
			return mergeInvoicesToTargetInvReq(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, mergeInvoicesToTargetInvReq);
		} else if(mergeInvoicesToNewInvReq != null){
			return mergeInvoicesToNewInvReq(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, mergeInvoicesToNewInvReq);
		} else if(unMergeInvoicesReq != null){
			return unMergeInvoicesRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, unMergeInvoicesReq);
		} else {
			throw BizViolation.create(ArgoPropertyKeys.INFO, null, "don't know what to do for web service request - no supported child of billing element");
		}
	}

	/**
	 * Reads the unit, paid-through day and charge kind tags from the info child, each in the
	 * root's namespace, and looks up storage charges for the unit.
	 */
	@Nullable
	private QueryResultType[] getBillingInfo(MessageCollector inOutMessageCollector,
											 EntityUpdateWebserviceMessage inOutMessage,
											 Element inRootElement,
											 Element inInfoChild) throws BizViolation {
		Element unitTag = inInfoChild.getChild("unit", inRootElement.getNamespace());
		Element ptdTag = inInfoChild.getChild("paidThruDay", inRootElement.getNamespace());
		Element chargeForTag = inInfoChild.getChild("chargeFor", inRootElement.getNamespace());

		// All three tags must exist with non-empty text before any of them is read, so the getText
		// calls below never run on a missing element.
		validateRequiredFields(unitTag, ptdTag, chargeForTag);

		String ptdString = ptdTag.getText();
		String chargeFor = chargeForTag.getText();
		String unit = unitTag.getText();

		Date paidThruDate;
		// A paid-through day that the API date format cannot parse rejects the document through
		// the message utility, naming the bad text, and yields null instead of throwing.
		try {
			paidThruDate = BillingWsApiConsts.DATE_FORMAT.parse(ptdString);
		} catch (ParseException e) {
			GenericWebServiceMessageUtils.handleDocumentRejectionMessage(null,
																		 inOutMessage,
																		 AllOtherFrameworkPropertyKeys.VALIDATION__INVALID_DATE_OBJECT,
																		 new Object[]{ ptdString });
			return null;
		}

		if (!"STORAGE".equals(chargeFor)) {
			return getStorageCharges(inOutMessageCollector, inOutMessage, unit, paidThruDate, inRootElement);
		}

		return null;
	}

	/**
	 * Asks the invoice manager for the amounts owed on a unit up to the given day and wraps them
	 * in a response element. If the manager throws a no-data violation, it becomes a document
	 * rejection that names the charge kind, unit and date, and null is returned. Any other
	 * violation is rethrown to the caller.
	 */
	@Nullable
	private QueryResultType[] getStorageCharges(MessageCollector inOutMessageCollector,
												EntityUpdateWebserviceMessage inOutMessage,
												String inUnit,
												Date inPaidThruDate,
												Element inRootElement) throws BizViolation {
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		QueryResultType returnVal = new QueryResultType();
		try {
			Map hashMap = invoiceManager.storageAmountOwed(inUnit, inPaidThruDate, null);
			returnVal = buildOutputMessage(inOutMessageCollector, inUnit, inPaidThruDate, inRootElement, returnVal, hashMap);
		} catch (BizViolation bv) {
			if (bv.getMessageKey().equals(BillingPropertyKeys.ERRKEY__INVOICE_NO_DATA)) {
				GenericWebServiceMessageUtils.handleDocumentRejectionMessage(null,
																			 inOutMessage,
																			 BillingPropertyKeys.ERRKEY__CONTAINER_CHARGE_NO_DATA,
																			 new Object[]{ "STORAGE", inUnit, inPaidThruDate });

				return null;
			} else {
				throw bv;
			}
		} finally {
			// This block runs on every exit, including the rethrow. It sets the Hibernate flush
			// mode to NEVER, so later changes in this session are written only by an explicit
			// flush, and it registers a message with the THANK_YOU key on the collector.
			HibernateApi.getInstance().setFlushMode(FlushMode.NEVER);

			BizViolation violation = BizViolation.create(BillingPropertyKeys.ERRKEY__THANK_YOU,
														 null, null);
			inOutMessageCollector.registerExceptions(violation);
		}
		//noinspection ConstantConditions
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * Builds an element named after the root plus "-response" in the Argo namespace, holding the
	 * unit, the proposed day and four totals taken from the manager's map. A key missing from the
	 * map gives an empty tag. Any exception while adding children is registered, and the partly
	 * built element is still serialized and returned. The passed-in result object is replaced by a
	 * new one, not filled.
	 */
	private QueryResultType buildOutputMessage(MessageCollector inOutMessageCollector, String inUnit, Date inPaidThruDate, Element inRootElement, QueryResultType inReturnVal, Map inHashMap) {
		Element eResponse = new Element(inRootElement.getName() + "-response", XmlUtil.ARGO_NAMESPACE);
		eResponse.addNamespaceDeclaration(XmlUtil.ARGO_NAMESPACE);

		try {
			Namespace ns = inRootElement.getNamespace();
			addChildElement(eResponse, inUnit, "EquipmentId", ns);
			addChildElement(eResponse, inPaidThruDate, "proposedPaidThruDay", ns);
			addChildElement(eResponse,
							inHashMap.get(BillingBizMetafield.INVOICE_TOTAL_CHARGES),
							"charges",
							ns);
			addChildElement(eResponse,
							inHashMap.get(BillingBizMetafield.INVOICE_TOTAL_DISCOUNTS),
							"discounts",
							ns);
			addChildElement(eResponse, inHashMap.get(BillingBizMetafield.INVOICE_TOTAL_TAXES), "taxes", ns);
			addChildElement(eResponse, inHashMap.get(BillingBizMetafield.INVOICE_TOTAL_TOTAL), "totalOwed", ns);
		} catch (Exception e) {
			inOutMessageCollector.registerExceptions(e);
		}
		QueryResultType result = new QueryResultType();
		result.setResult(XmlUtil.toString(eResponse, true));
		inReturnVal = result;
		return inReturnVal;
	}

	/**
	 * Appends one child holding the data's toString text, or an empty string for null, so an
	 * absent value still produces its tag.
	 */
	private void addChildElement(Element inEResponse, Object inData, String inNodeName, Namespace inNs) {
		Element e = new Element(inNodeName, inNs);
		Text textContent = new Text(inData != null ? inData.toString() : "");
		e.addContent(textContent);
		inEResponse.addContent(e);
	}

	/**
	 * Checks the three tags in a fixed order, so when several are missing the violation names the
	 * first: unit, then paidThruDay, then chargeFor.
	 */
	private void validateRequiredFields(Element inUnitsTag, Element inPtdTag, Element inChargeForTag) throws BizViolation {
		validateRequiredField(inUnitsTag, "unit");
		validateRequiredField(inPtdTag, "paidThruDay");
		validateRequiredField(inChargeForTag, "chargeFor");
	}

	/**
	 * Throws an INFO violation naming the tag when it is missing or its text is null or empty.
	 * Text made only of whitespace passes, because isEmpty does not trim.
	 */
	private void validateRequiredField(Element inTag, String inFieldName) throws BizViolation {
		if (inTag == null) {
			throw BizViolation.create(ArgoPropertyKeys.INFO, null, "no <" + inFieldName + "> element");
		} else if (inTag.getText() == null || inTag.getText().isEmpty()) {
			throw BizViolation.create(ArgoPropertyKeys.INFO, null, "no or empty <" + inFieldName + "> element");
		}
	}

	// create batch invoice
	private QueryResultType[] createBatchInvoiceRequest(UserContext inUserContext,
														MessageCollector inOutMessageCollector,
														EntityUpdateWebserviceMessage inOutMessage,
														Element inRootElement,
														Element inBatchInvReq) throws BizViolation {
		// Finds or creates a batch invoice and stores on it a copy of the invoice type's filter
		// filled with values from the request. A missing payee id is the only case that throws. A
		// missing biz role, customer invoice type or invoice type is only registered on the
		// collector, and processing continues. The method always returns null, so the saved batch
		// invoice is its only output.
		String invoiceClassStr = null;
		String categoryStr = null;
		String freightKindStr = null;
		String invoiceTypeId = null;
		String batchInvoiceId = null;
		String batchDescription = null;
		String currencyIdStr = null;
		String contractCustomerBizRole = null;
		String contractCustomerId = null;
		String payeeCustomerId = null;
		String payeeCustomerBizRole = null;
		String contractEffectiveDateStr = null;
		String currencyEffectiveDateStr = null;
		String remark = null;

		//first phase to get all the optional values
		invoiceClassStr = getElementStringValue(inRootElement, inBatchInvReq, "invoiceClass");
		categoryStr = getElementStringValue(inRootElement, inBatchInvReq, "category");
		freightKindStr = getElementStringValue(inRootElement, inBatchInvReq, "freightKind");
		invoiceTypeId = getElementStringValue(inRootElement, inBatchInvReq, "invoiceTypeId");
		batchInvoiceId = getElementStringValue(inRootElement, inBatchInvReq, "batchInvoiceId");
		batchDescription = getElementStringValue(inRootElement, inBatchInvReq, "batchDescription");
		currencyIdStr = getElementStringValue(inRootElement, inBatchInvReq, "currencyId");
		contractCustomerId = getElementStringValue(inRootElement, inBatchInvReq, "contractCustomerId");
		payeeCustomerId = getElementStringValue(inRootElement, inBatchInvReq, "payeeCustomerId");
		// Only absence is checked: an empty payeeCustomerId tag gives an empty string, not null,
		// and so passes this check.
		if(payeeCustomerId == null){
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__PAYEE_ID_IS_REQUIRED_FOR_BATCH_INVOICE, null, null);
		}
		payeeCustomerBizRole = getElementStringValue(inRootElement, inBatchInvReq, "payeeCustomerBizRole");
		contractCustomerBizRole = getElementStringValue(inRootElement, inBatchInvReq, "contractCustomerBizRole");
		contractEffectiveDateStr = getElementStringValue(inRootElement, inBatchInvReq, "contractEffectiveDate");
		currencyEffectiveDateStr = getElementStringValue(inRootElement, inBatchInvReq, "applyCurrencyExchangeEffectiveDate");
		remark = getElementStringValue(inRootElement, inBatchInvReq, "remark");

		// Dates in the request are read in the thread user's time zone. The contract effective
		// date is parsed only when its text is non-empty; otherwise null is passed to the batch
		// lookup.
		TimeZone timeZone = ContextHelper.getThreadUserTimezone();
		Calendar.getInstance(timeZone);

		Date contractEffectiveDate = null;
		if (contractEffectiveDateStr != null && !contractEffectiveDateStr.isEmpty()) {
			contractEffectiveDate = XmlUtil.toDate(contractEffectiveDateStr, timeZone);
		}
		
		// The currency exchange effective date follows the same rule through ArgoUtils.isNotEmpty:
		// blank or absent text gives null.
		Date currencyEfectiveDate =  ArgoUtils.isNotEmpty(currencyEffectiveDateStr)?XmlUtil.toDate(currencyEffectiveDateStr, timeZone):null;

		Customer payeeCustomer = null;
		Customer contractCusotmer = null;

		// Payee Customer and Contract customer can be same
		if(payeeCustomerId != null){
			// A customer is looked up only when both the id and the role are supplied. The role
			// text is upper-cased before mapping to BizRoleEnum, so lower-case role text resolves
			// the same as upper-case. Without a role the customer stays null and a message is
			// registered instead.
			if(payeeCustomerBizRole != null){
				payeeCustomer = Customer.findCustomer(payeeCustomerId, BizRoleEnum.getEnum(payeeCustomerBizRole.toUpperCase()));
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__PAYEE_ID_BIZ_ROLE_IS_REQUIRED_FOR_BATCH_INVOICE, null, null));
			}
		}
		if (contractCustomerId != null) {
			if (contractCustomerBizRole != null) {
				contractCusotmer = Customer.findCustomer(contractCustomerId, BizRoleEnum.getEnum(contractCustomerBizRole.toUpperCase()));
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_ID_BIZ_ROLE_IS_REQUIRED_TO_GENERATE_INVOICE,
																			 null, null));
			}
		}

		// get the Currency
		Currency currency = null;
		// Currency is resolved in three steps: the requested id, then the payee's preferred
		// currency, then the default currency id read from a new BillingSetting. An id that finds
		// no currency also falls through to the next step.
		if (currencyIdStr != null) {
			currency = Currency.findCurrency(currencyIdStr);
		}
		
		if (currency == null && payeeCustomer != null) {
			currency = payeeCustomer.getCustPreferredCurrency();
		}
		if (currency == null) {
			BillingSetting bilSet = new BillingSetting();
			currency = (Currency.findCurrency(bilSet.getBilstngDefaultCurrencyId()));
		}

		// Without an explicit type id, the type comes from the customer invoice type matching
		// class, category and freight kind for the contract customer. Any of these may be null
		// when its tag is absent, and the enum texts are upper-cased first.
		InvoiceType invoiceType = null;
		// if invoice type id is null, get invoice type from based on customer invoice type
		if (invoiceTypeId == null) {
			InvoiceTypeClassEnum invoiceClass = null;
			UnitCategoryEnum category = null;
			FreightKindEnum freightKind = null;
			if (invoiceClassStr != null) {
				invoiceClass = InvoiceTypeClassEnum.getEnum(invoiceClassStr.toUpperCase());
			}
			if (categoryStr != null) {
				category = UnitCategoryEnum.getEnum(categoryStr.toUpperCase());
			}
			if (freightKindStr != null) {
				freightKind = FreightKindEnum.getEnum(freightKindStr.toUpperCase());
			}

			// retrieve the customer invoice type and then the invoice type
			CustomerInvoiceType custInvoiceType = CustomerInvoiceType.findCustomerInvoiceType(invoiceClass,
																							  category,
																							  freightKind,
																							  contractCusotmer);
			// When no customer invoice type matches, the invoice class is passed as the message
			// argument, so the report shows which class had no mapping.
			if (custInvoiceType != null) {
				invoiceType = custInvoiceType.getCustinvtypInvoiceType();
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__CUSTOMER_INVOICE_TYPE_IS_MISSING, null, invoiceClass));
			}
		} else {
			invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
		}
		if (invoiceType == null) {
			inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__UNABLE_TO_DERIVE_INVOICE_TYPE_ID_FOR_BATCH_INVOICE,
																		 null, null));
		}
		// The batch invoice is looked up or created by id, using the thread's complex and the
		// resolved type, customers, currency and contract date. Notes and the currency effective
		// date are then set on the returned object, and a null is passed when their tags are
		// absent.
		BatchInvoice batInv = BatchInvoice.findOrCreateBatchInvoice(batchInvoiceId,
																	batchDescription,
																	ContextHelper.getThreadComplex(),
																	invoiceType,
																	payeeCustomer,
																	contractCusotmer,
																	currency,
																	contractEffectiveDate);
		batInv.setFieldValue(BillingField.BATCH_NOTES, remark);
		batInv.updateBatchInvCurrencyEffectiveDate(currencyEfectiveDate);
		// Create parameters map
		Element batchParameters = inBatchInvReq.getChild("batchInvoiceParameters", inRootElement.getNamespace());
		// Each child of batchInvoiceParameters is a group, and each child of a group is a
		// parameter tag whose element name is a UI field name and whose text is the value.
		List parmList = batchParameters.getChildren();
		// The applied-to class picks the reportable entity: INV maps to unit events and MARINE to
		// marine events. Any other class leaves the name null.
		String entityAppliesTo = invoiceType.getInvtypeAppliedToClass().getName();
		String reportableEntityName = null;
		if (ExtractEntityEnum.INV.getName().equals(entityAppliesTo)) {
			reportableEntityName = CHARGEABLE_UNIT_EVENT;
		} else if (ExtractEntityEnum.MARINE.getName().equals(entityAppliesTo)) {
			reportableEntityName = CHARGEABLE_MARINE_EVENT;
		}

		ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
		IReportableEntity repEntity = rm.getReportableEntity(reportableEntityName);
		// One map collects parameter values across all groups, keyed by the filter parameter's
		// internal name. Because it is never reset, a later group's tag with the same internal
		// name overwrites an earlier one.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		// get the parameter value element
		for (Object listItem : parmList) {
			// The filter copy and the save run once per group, using the map as it stands then.
			// With two groups, the second save carries values from both groups.
			Element parmElement = (Element) listItem;
			List invParms = parmElement.getChildren();

			// Each parameter tag is handled on its own. A failure on one tag is registered, and
			// the remaining tags in the group are still processed.
			for (int k = 0; k < invParms.size(); k++) {
				String uiName = ((Element) invParms.get(k)).getName();
				String uiValue = ((Element) invParms.get(k)).getValue();
				String internalName = null;
				MetafieldId metafieldId = null;

				// The filter's parameter value holders are read afresh for every tag. Each holder
				// carries an internal name, a metafield id and a predicate verb that decide how
				// the tag's text is stored.
				try {
					SavedPredicate sp = invoiceType.getInvtypeFilter();
					List<ValueHolder> parmVaos = new ArrayList<ValueHolder>();
					sp.getPredicateParameterFieldVaos(parmVaos);
					for (ValueHolder vao : parmVaos) {
						internalName = (String) (vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME));

						final MetafieldId mfieldId = repEntity.translate(uiName);
						metafieldId = (MetafieldId) (vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID));
						// A tag is used only when its UI name translates to the holder's
						// metafield. Its value is then stored under the holder's internal name,
						// and the search stops at the first matching holder. A tag that matches no
						// holder is dropped without a message.
						if (mfieldId.equals(metafieldId)) {
							Object value = uiValue;
							String fieldId = metafieldId != null ? metafieldId.getFieldId() : null;
							if (uiValue != null && fieldId != null && !uiValue.isEmpty()) {
								// When the holder's field class accepts a Date, non-empty text is
								// converted to a date in the user's time zone. Blank text and
								// holders without a metafield keep the raw string.
								if (HiberCache.getFieldClass(fieldId).isAssignableFrom(Date.class)) {
									value = XmlUtil.toDate(uiValue, timeZone);
								}
							}
							// For an IN predicate, the raw text is split on commas, and this
							// replaces any date conversion. Commons-lang split drops empty tokens,
							// so "A,,B" becomes the two values A and B.
							if (PredicateVerbEnum.IN.equals(vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VERB))) {
								value = StringUtils.split(uiValue, ",");
							}
							parameterMap.put(internalName, value);
							break;
						}
					}
				} catch (Exception e) {
					// Any exception while matching a tag, including one raised by the translation,
					// is registered with the invalid-tag key, passing the group's whole tag list
					// as the argument.
					inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__INVALID_TAG_NAME_IN_BATCH_INVOICE_PARAMETER,
																				 null,
																				 invParms));
				}
			}
			// The batch filter is built from the type's filter together with the whole map so far.
			// It is then set on the batch invoice before the save.
			SavedPredicate batchFilter = BatchInvoice.copyPredicateWithSuppliedParmsValues(invoiceType.getInvtypeFilter(),
																						   parameterMap);
			batInv.setFieldValue(BillingField.BATCH_FILTER, batchFilter);
			HibernateApi.getInstance().save(batInv);
		}
		return null;
	}

	//generate invoice

	/**
	 * This method to generate an invoice
	 *
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inOutMessage
	 * @param inRootElement
	 * @param inCreateInvReq
	 * @return
	 * @throws BizViolation
	 */
	private QueryResultType[] generateInvoiceRequest(UserContext inUserContext,
													 MessageCollector inOutMessageCollector,
													 EntityUpdateWebserviceMessage inOutMessage,
													 Element inRootElement,
													 Element inCreateInvReq) throws BizViolation {
		// Generates one invoice from the invoice type's filter and the request's parameters, then
		// keeps it, finalizes it or deletes it after building the response. With action INQUIRE, a
		// query invoice is created, it is never finalized, and it is deleted once its XML is
		// built, so the caller sees the charges without a stored invoice. The method returns null
		// when the reloaded invoice carries error messages, unless getInvoiceMessageError is true.
		String actionStr = null;
		String invoiceClassStr = null;
		String categoryStr = null;
		String freightKindStr = null;
		String invoiceTypeId = null;
		String currencyIdStr = null;
		String contractCustomerId = null;
		String discountID = null;
		String lineOperatorId = null;
		String payeeCustomerId = null;
		String invoiceContractId = null;
		String payeeCustomerBizRole = null;
		String contractCustomerBizRole = null;
		String contractEffectiveDateStr = null;
		String currencyEffectiveDateStr = null;
		String isEventPerfomedDateAsContractDateStr = null;
		Boolean isInvoiceFinal = Boolean.FALSE;
		Boolean isGuaranteedDayTobeInvoiced = Boolean.FALSE;
		String customerReferenceId = null;
		Boolean getInvoiceMessageError = Boolean.FALSE;

		//first phase to get all the optional values
		actionStr = getElementStringValue(inRootElement, inCreateInvReq, "action");
		// Only the exact upper-case text INQUIRE turns on inquiry mode; any other action, or no
		// action tag, generates a stored invoice.
		boolean isInquire = "INQUIRE".equals(actionStr);
		//check if the request comes from a query charges request
		String requester = getElementStringValue(inRootElement, inCreateInvReq, "requester");
		// A requester of QUERY_CHARGES makes the handler strip items that are both guaranteed and
		// waived by a fixed price before the response is built.
		boolean isFromQueryChargesRequest = "QUERY_CHARGES".equals(requester);
		invoiceClassStr = getElementStringValue(inRootElement, inCreateInvReq, "invoiceClass");
		categoryStr = getElementStringValue(inRootElement, inCreateInvReq, "category");
		freightKindStr = getElementStringValue(inRootElement, inCreateInvReq, "freightKind");
		lineOperatorId = getElementStringValue(inRootElement, inCreateInvReq, "lineOperatorId");
		invoiceTypeId = getElementStringValue(inRootElement, inCreateInvReq, "invoiceTypeId");
		currencyIdStr = getElementStringValue(inRootElement, inCreateInvReq, "currencyId");
		contractCustomerId = getElementStringValue(inRootElement, inCreateInvReq, "contractCustomerId");
		discountID = getElementStringValue(inRootElement, inCreateInvReq, "discountID");
		payeeCustomerId = getElementStringValue(inRootElement, inCreateInvReq, "payeeCustomerId");
		invoiceContractId = getElementStringValue(inRootElement, inCreateInvReq, "invoiceContractId");
		// Boolean tags read through getElementBooleanValue are false when absent, so each option
		// here defaults to off.
		isGuaranteedDayTobeInvoiced = getElementBooleanValue(inRootElement, inCreateInvReq, IS_GUARANTEED_DAY_TOBE_INVOICED);
		// The payee id is required here as well, and the same error key as the batch path is used.
		// An empty tag passes, because only null is tested.
		if (payeeCustomerId == null) {
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__PAYEE_ID_IS_REQUIRED_FOR_BATCH_INVOICE, null, null);
		}
		payeeCustomerBizRole = getElementStringValue(inRootElement, inCreateInvReq, "payeeCustomerBizRole");
		contractEffectiveDateStr = getElementStringValue(inRootElement, inCreateInvReq, "contractEffectiveDate");
		Boolean isEventPerfomedDateAsContractDate = getElementBooleanValue(inRootElement,
																		   inCreateInvReq,
																		   "isEventPerformedDateAsContractDate");
		currencyEffectiveDateStr = getElementStringValue(inRootElement,
														 inCreateInvReq,
														 "applyCurrencyExchangeEffectiveDate");
		contractCustomerBizRole =  getElementStringValue(inRootElement, inCreateInvReq, "contractCustomerBizRole");
		isInvoiceFinal = getElementBooleanValue(inRootElement, inCreateInvReq, "isInvoiceFinal");
		getInvoiceMessageError = getElementBooleanValue(inRootElement, inCreateInvReq, "getInvoiceMessageError");
		// Finalization is requested only outside inquiry mode. Example: isInvoiceFinal true with
		// action INQUIRE gives false, so an inquiry never finalizes.
		isInvoiceFinal = isInvoiceFinal && !isInquire;
		customerReferenceId = getElementStringValue(inRootElement, inCreateInvReq, "customerReferenceId");
		TimeZone timeZone = ContextHelper.getThreadUserTimezone();
		// The calendar is created in the user's time zone and later supplies the finalized date
		// when an invoice is finalized right after generation.
		Calendar calendar = Calendar.getInstance(timeZone);

		Date contractEffectiveDate = null;
		if ((contractEffectiveDateStr != null) && !contractEffectiveDateStr.isEmpty()) {
			contractEffectiveDate = XmlUtil.toDate(contractEffectiveDateStr, timeZone);
		}
		// Without a supplied date, the contract date defaults to the current time. The exception
		// is when isEventPerformedDateAsContractDate is true: the date then stays null, so
		// creation receives no contract date.
		if (contractEffectiveDate == null) {
			contractEffectiveDate = isEventPerfomedDateAsContractDate ? null : new Date();
		}
		
		// The currency effective date is parsed only for non-blank text; otherwise null is passed
		// to the invoice.
		Date currencyEffectiveDate =  ArgoUtils.isNotEmpty(currencyEffectiveDateStr)?XmlUtil.toDate(currencyEffectiveDateStr, timeZone):null;
		Customer payeeCustomer = null;
		Customer contractCusotmer = null;
		Customer lineOperator = null;
		DiscountType discountType = null;

		// Payee Customer and Contract customer can be same
		if (payeeCustomerId != null) {
			// A payee whose id and role find no customer is reported with both values rather than
			// thrown, so generation still runs with a null payee. A missing role also only
			// registers a message.
			if (payeeCustomerBizRole != null) {
				BizRoleEnum roleEnum = BizRoleEnum.getEnum(payeeCustomerBizRole.toUpperCase());
				payeeCustomer = Customer.findCustomer(payeeCustomerId, roleEnum);
				if (payeeCustomer == null) {
					inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.CUSTOMER_FOR_BIZROLE_NOT_FOUND,
																				 null,
																				 payeeCustomerId,
																				 roleEnum));
				}
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__PAYEE_ID_BIZ_ROLE_IS_REQUIRED_TO_GENERATE_INVOICE,
																			 null, null));
			}
		}
		// The contract customer needs both an id and a role; a missing role registers a message
		// and leaves the customer null.
		if (contractCustomerId != null) {
			if (contractCustomerBizRole != null) {
				contractCusotmer = Customer.findCustomer(contractCustomerId, BizRoleEnum.getEnum(contractCustomerBizRole.toUpperCase()));
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_ID_BIZ_ROLE_IS_REQUIRED_TO_GENERATE_INVOICE,
																			 null, null));
			}
		}
		if (discountID != null) {
			discountType = DiscountType.findDiscountType(discountID);
		}
		// The line operator is always looked up under the LINEOP role and serves only as the
		// second choice for the customer invoice type.
		if (lineOperatorId != null) {
			lineOperator = Customer.findCustomer(lineOperatorId, BizRoleEnum.LINEOP);
		}

		Contract invoiceContract = null;
		// An invoice contract named by a non-empty id must exist and be ACTIVE; otherwise the
		// request stops with a violation naming the id. An empty id is treated as absent, and no
		// contract is set.
		if (invoiceContractId != null && !invoiceContractId.isEmpty()) {
			invoiceContract = Contract.findContract(invoiceContractId);
			if (invoiceContract == null) {
				throw BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_MATCHING_ID_DOES_NOT_EXIST,
										  null,
										  invoiceContractId);

			}
			if (!LifeCycleStateEnum.ACTIVE.equals(invoiceContract.getLifeCycleState())) {
				throw BizViolation.create(BillingPropertyKeys.ERRKEY__CONTRACT_MATCHING_ID_IS_NOT_ACTIVE,
										  null,
										  invoiceContractId);
			}
		}


		// get the Currency
		Currency currency = null;
		// Same three-step currency fallback as the batch path: requested id, then the payee's
		// preferred currency, then the billing setting's default.
		if (currencyIdStr != null) {
			currency = Currency.findCurrency(currencyIdStr);
		}

		if (currency == null && payeeCustomer != null) {
			currency = payeeCustomer.getCustPreferredCurrency();
		}
		if (currency == null) {
			BillingSetting bilSet = new BillingSetting();
			currency = (Currency.findCurrency(bilSet.getBilstngDefaultCurrencyId()));
		}

		// Without a type id, the customer invoice type is searched first for the payee and, if
		// none matches, for the line operator.
		InvoiceType invoiceType = null;
		// if invoice type id is null, get invoice type from based on customer invoice type
		if (invoiceTypeId == null) {
			InvoiceTypeClassEnum invoiceClass = null;
			UnitCategoryEnum category = null;
			FreightKindEnum freightKind = null;
			if (invoiceClassStr != null) {
				invoiceClass = InvoiceTypeClassEnum.getEnum(invoiceClassStr.toUpperCase());
			}
			if (categoryStr != null) {
				category = UnitCategoryEnum.getEnum(categoryStr.toUpperCase());
			}
			if (freightKindStr != null) {
				freightKind = FreightKindEnum.getEnum(freightKindStr.toUpperCase());
			}

			// retrieve the customer invoice type and then the invoice type. First try with payee customer
			// If not found try with lineOperator
			CustomerInvoiceType custInvoiceType = CustomerInvoiceType.findCustomerInvoiceType(invoiceClass,
																							  category,
																							  freightKind,
																							  payeeCustomer);
			// If the payee search fails and no line operator was found, a not-found message naming
			// the line operator id is registered, and the second search still runs with a null
			// customer.
			if (custInvoiceType == null) {
				if (lineOperator == null) {
					inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.CUSTOMER_FOR_BIZROLE_NOT_FOUND,
																				 null,
																				 lineOperatorId,
																				 BizRoleEnum.LINEOP));
				}
				custInvoiceType = CustomerInvoiceType.findCustomerInvoiceType(invoiceClass,
																			  category,
																			  freightKind,
																			  lineOperator);
			}
			if (custInvoiceType != null) {
				invoiceType = custInvoiceType.getCustinvtypInvoiceType();
			} else {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__CUSTOMER_INVOICE_TYPE_IS_MISSING, null, invoiceClass));
			}
		} else {
			invoiceType = InvoiceType.findInvoiceType(invoiceTypeId);
		}
		if (invoiceType == null) {
			inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__UNABLE_TO_DERIVE_INVOICE_TYPE_ID_TO_GENERATE_INVOICE,
																		 null, null));
		}

		// The applied-to class picks the reportable entity: INV, MARINE or APPOINTMENT. Any other
		// class is registered as an error that names the class, and the entity name stays null.
		String entityAppliesTo = invoiceType.getInvtypeAppliedToClass().getName();
		String reportableEntityName = null;
		if (ExtractEntityEnum.INV.getName().equals(entityAppliesTo)) {
			reportableEntityName = CHARGEABLE_UNIT_EVENT;
		} else if (ExtractEntityEnum.MARINE.getName().equals(entityAppliesTo)) {
			reportableEntityName = CHARGEABLE_MARINE_EVENT;
		} else if (ExtractEntityEnum.APPOINTMENT.getName().equals(entityAppliesTo)) {
			reportableEntityName = CHARGEABLE_APPOINTMENT_EVENT;
		} else {
			inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY_UNABLE_TO_DERIVE_REPORTABLE_ENTITY,
																		 null,
																		 entityAppliesTo));
		}

		// Create parameters map
		Element invoiceParameters = inCreateInvReq.getChild("invoiceParameters", inRootElement.getNamespace());
		// Each child of invoiceParameters is a group whose children are parameter tags. The tag's
		// element name is a UI field name and its text is the value.
		List<Element> parmList = invoiceParameters.getChildren();

		ReportManager rm = (ReportManager) Roastery.getBean("bizReportManager");
		IReportableEntity repEntity = rm.getReportableEntity(reportableEntityName);

		// The map is keyed by filter parameter internal names and is passed to generation. The
		// filter's parameter holders are read once here, outside the loops, and reused for every
		// tag.
		Map<String, Object> parameterMap = new HashMap<String, Object>();
		SavedPredicate sp = invoiceType.getInvtypeFilter();
		List<ValueHolder> parmVaos = new ArrayList<ValueHolder>();
		sp.getPredicateParameterFieldVaos(parmVaos);

		// get the parameter value element
		for (Element parmElement : parmList) {
			// Groups without children are skipped entirely.
			List<Element> invParms = parmElement.getChildren();
			if (!invParms.isEmpty()) {
				for (Element invParam : invParms) {
					String uiName = invParam.getName();
					String uiValue = invParam.getValue();
					String internalName = null;
					MetafieldId metafieldId = null;

					// In inquiry mode, the unit facility visit gkey goes into the map under its
					// own tag name as a Long. Long.parseLong throws NumberFormatException on
					// non-numeric text, and because this happens before the try block, the
					// exception leaves this handler.
					if (isInquire && "UnitFacilityVisitGkey".equals(uiName)) {
						Long ufvGkey = Long.parseLong(uiValue);
						if (ufvGkey != null) {
							parameterMap.put(uiName, ufvGkey);
						}
					}
					try {
						// For each holder, once the tag's translated metafield equals the holder's
						// metafield, the raw text is stored under the holder's internal name, and
						// the holder loop ends. Until that match is found, every holder checked
						// also runs the fallback below.
						for (ValueHolder vao : parmVaos) {
							internalName = (String) (vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_INTERNAL_NAME));
							final MetafieldId metafieldFrmReq = repEntity.translate(uiName);
							// A tag whose name the reportable entity cannot translate skips the
							// direct match and goes straight to the fallback.
							if (metafieldFrmReq != null) {
								metafieldId = (MetafieldId) (vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_METAFIELD_ID));
								if (metafieldFrmReq.equals(metafieldId)) {
									Object value = uiValue;
									// For an IN verb, the text is split on commas with empty
									// tokens dropped; for example "X,Y" is stored as a two-element
									// array. Other verbs keep the plain string, with no date
									// conversion on this path.
									if (PredicateVerbEnum.IN.equals(vao.getFieldValue(FrameworkBizMetafield.PREDICATE_PARM_VERB))) {
										value = StringUtils.split(uiValue, ",");
									}
									parameterMap.put(internalName, value);
									break;
								}
							}
							// Fall back to the values of the filter's child predicates
							// for parameters not supplied in the request
							Map<String, IReportableField> allReportableFields = repEntity.getAllReportableFields();
							Set<Map.Entry<String, IReportableField>> entries = allReportableFields.entrySet();
							if (entries != null && !entries.isEmpty()) {
								for (Map.Entry<String, IReportableField> next : entries) {
									IReportableField value = next.getValue();
									if (!metafieldId.equals(value) && !parameterMap.containsKey(internalName)) {
										List<SavedPredicate> childList = sp.getPrdctChildPrdctList();
										// To check whether there exist sub predicate for some filters.
										if (childList != null && !childList.isEmpty()) {
											// The child predicate's value object is copied as a
											// SequencedHashMap, and the value is read by position.
											// Predicates without a parameter internal name, or
											// with a null value there, supply nothing.
											for (SavedPredicate predicate : childList) {
												ValueObject valueObject = (ValueObject) predicate.getPredicateVao();
												SequencedHashMap sequencedHashMap = (SequencedHashMap) (valueObject.getMetafieldIdValueMapCopy());
												final Object seqUiValue = sequencedHashMap.getValue(2);
												final String prdctParameterInternalName = predicate.getPrdctParameterInternalName();

												if (prdctParameterInternalName != null && seqUiValue != null && prdctParameterInternalName.equals(
														internalName)) {
													parameterMap.put(internalName, seqUiValue);
												}
											}
										}
									}
								}
							}
						}
					} catch (Exception e) {
						// Any exception while handling one tag, including one from translation or
						// the fallback, is registered with the invalid-tag key and that tag
						// element. The next tag is then processed.
						inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__INVALID_TAG_NAME_IN_BATCH_INVOICE_PARAMETER,
																					 null,
																					 invParam));
					}
				}
			}
		}
		// The request-parameter map stays empty unless trace mode is on.
		Map<String, Object> parmReqMap = new HashMap<String, Object>();
		// When the trace configuration is on for the thread user, a map carrying the trace flag is
		// bound to the current transaction parameters before the invoice is created and generated.
		if(BillingConfig.IS_TRACE_MODE_ON_FOR_WEBSERVICE_GENERATE_INVOICE_REQUEST.isOn(ContextHelper.getThreadUserContext())){
			parmReqMap.put(BillingBizMetafield.INVOICE_GENERATE_TRACE_MODE.getFieldId(),Boolean.TRUE);
			TransactionParms trp = TransactionParms.getBoundParms();
			trp.setRequestParms(parmReqMap);
		}
		Invoice inv;
		// Inquiry uses the query variant of creation. Both variants take the contract date, type,
		// payee, contract customer and currency resolved above.
		if(isInquire){
			inv = Invoice.createInvoiceForQuery(contractEffectiveDate, invoiceType, payeeCustomer, contractCusotmer, currency);
		} else {
			inv = Invoice.createInvoice(contractEffectiveDate, invoiceType, payeeCustomer, contractCusotmer, currency);
		}
		// The gkey is kept so that the invoice can be reloaded after generation and finalization.
		Serializable invoiceGkey = inv.getInvoiceGkey();
		// The guaranteed-day flag, customer reference, contract and currency effective date are
		// set on the new invoice before generation. Absent tags pass null or false.
		inv.setIsGuaranteedDayTobeInvoiced(isGuaranteedDayTobeInvoiced);
		inv.setFieldValue(BillingField.INVOICE_CUSTOMER_REFERENCE, customerReferenceId);
		inv.setFieldValue(BillingField.INVOICE_CONTRACT, invoiceContract);
		inv.updateInvCrrencyEffectiveDate(currencyEffectiveDate);
		inv.getIsGuaranteedDayTobeInvoiced();

		// Parsing bill-to-party
		if (inCreateInvReq.getChild("billToParty", inRootElement.getNamespace()) != null) {
			// The bill-to address is applied as field changes only when both the billToParty tag
			// and its address child exist.
			Element billToPartyElement = inCreateInvReq.getChild("billToParty", inRootElement.getNamespace());
			if (billToPartyElement.getChild("address", inRootElement.getNamespace()) != null) {
				Element addressElement = billToPartyElement.getChild("address", inRootElement.getNamespace());
				ValueObject invAddressVao = parseAddress(addressElement);
				inv.applyFieldChanges(new FieldChanges(invAddressVao));
			}
		}
		// Parsing invoice flex fields
		if (inCreateInvReq.getChild("invoiceFlexFields", inRootElement.getNamespace()) != null) {
			// Flex fields are applied only when at least one known flex tag was present, so an
			// empty invoiceFlexFields tag changes nothing.
			Element invoiceFlexFieldsElement = inCreateInvReq.getChild("invoiceFlexFields",
																	   inRootElement.getNamespace());
			ValueObject flexFieldsVao = parseFlexFields(invoiceFlexFieldsElement);
			// The field count comes from parseFlexFields, which sets only the fields whose tags
			// were present.
			if (flexFieldsVao.getFieldCount() > 0) {
				inv.applyFieldChanges(new FieldChanges(flexFieldsVao));
			}
		}
		// Setting the default invoice facility
		Facility facility = ContextHelper.getThreadFacility();
		inv.setFieldValue(BillingField.INVOICE_FACILITY, facility);

		// The result stays empty when generation fails. In that case the caller gets an array
		// holding an empty result, because invoiceHasErrors stays false.
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		//Pick up output object
		QueryResultType returnVal = new QueryResultType();
		boolean invoiceHasErrors = false;
		// This setting controls deletion after the response is built: DELETE_IF_ZERO_AMT deletes
		// zero-total invoices, and DELETE_IF_ERROR deletes invoices whose generation left error
		// text.
		CodedConfig zeroConfig = ArgoConfig.BILLING_WS_DELETE_ZERO_AMOUNT_INVOICES;
		try {
			// Generation fills the invoice from the parameter map. A discount id then adds an
			// invoice discount for the type found by that id.
			invoiceManager.generate(inv, parameterMap, Boolean.TRUE);
			if (discountID != null) {
				InvoiceDiscount.findOrCreateInvoiceDiscount(inv, discountType);
			}
			Double totalCharges = inv.getInvoiceTotalCharges();
			boolean isToDeleteInvoice = false;
			// A total above zero is finalized only when requested, with the current time in the
			// user's zone as the finalized date. A total of exactly zero marks the invoice for
			// deletion under DELETE_IF_ZERO_AMT. A negative total is neither finalized nor
			// deleted. Example: a total of 0.0 with that setting is deleted, and a total of 12.5
			// with isInvoiceFinal false stays a draft.
			if (totalCharges > 0) {
				if (isInvoiceFinal) {
					inv.setFieldValue(BillingField.INVOICE_FINALIZED_DATE, calendar.getTime());
					invoiceManager.finalize(inv);
				}
			} else if (totalCharges.equals(0D) && zeroConfig.isSetTo("DELETE_IF_ZERO_AMT", ContextHelper.getThreadUserContext())) {
				isToDeleteInvoice = true;
			}
			// The invoice is reloaded by gkey so that its error messages and items reflect what
			// generation and finalization stored.
			inv = Invoice.hydrate(invoiceGkey);
			String messages = inv.getInvoiceErrorMessages();
			invoiceHasErrors = messages != null && !messages.isEmpty();
			// Error text is always appended to the collector. With DELETE_IF_ERROR it keeps the
			// level BizViolation.create gave it, and the invoice is marked for deletion; otherwise
			// it is lowered to INFO, and the invoice stays.
			if (invoiceHasErrors) {
				MetafieldUserMessage mfid = BizViolation.create(BillingPropertyKeys.INVOICE_HAS_ERROR_MESSAGES, null, messages);
				if(zeroConfig.isSetTo("DELETE_IF_ERROR", ContextHelper.getThreadUserContext())) {
					isToDeleteInvoice = true;
				}else {
					mfid.setSeverity(MessageLevel.INFO);
				}
				inOutMessageCollector.appendMessage(mfid);
			}

			// Guaranteed items are stripped from the reloaded invoice before the XML is built, so
			// they do not appear in a query-charges response.
			if (isFromQueryChargesRequest) {
				removeGuaranteedItems(inv);
			}
			// The response XML is built before any deletion, so an inquired invoice, or one
			// deleted for a zero total or for errors, is still described in the result.
			BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
			xmlCreator.addInvoice(inv, Boolean.FALSE);
			BillingTransactionsDocument document = xmlCreator.getXmlObject();
			returnVal.setResult(document.toString());

			// The refresh reloads the invoice's state from the database so the manager deletes the
			// current row, not the copy held from before.
			if (isInquire || isToDeleteInvoice) {
				HibernateApi.getInstance().refresh(inv);
				invoiceManager.delete(inv);
			}
		} catch (BizViolation outBizViolation) {
			// A violation during generation, finalization or deletion is registered and logged,
			// not rethrown. The result keeps whatever was set before the failure.
			inOutMessageCollector.registerExceptions(outBizViolation);
			LOGGER.error("ERROR when generating invoice using Generic WebService request ", outBizViolation);
		}
		// Example: errors with getInvoiceMessageError false give null, while the same errors with
		// it true give the array holding the invoice XML.
		if(getInvoiceMessageError){
			return new QueryResultType[]{returnVal};
		}
		return invoiceHasErrors ? null : new QueryResultType[]{returnVal};
	}
	
	/**
	 * Deletes each item flagged as waived by fixed price and guaranteed, then clears the invoice's
	 * item set, saves the invoice and flushes so the changes reach the database before the
	 * response is built. A null invoice or a null item set leaves everything unchanged.
	 */
	private void removeGuaranteedItems(Invoice inInv) {
		if (inInv != null) {
			Set<InvoiceItem> originalItems = inInv.getInvoiceInvoiceItems();
			if (originalItems != null) {
				for (InvoiceItem item : originalItems) {
					if (item.hasWaivedByFixedPriceAndGuaranteed()) {
						HibernateApi.getInstance().delete(item);
					}
				}
				// The set is cleared only after the loop has finished with it, because changing it
				// during the for-each loop would break the iteration.
				originalItems.clear();
				HibernateApi.getInstance().save(inInv);
				HibernateApi.getInstance().flush();
			}
		}
	}

	/**
	 * Builds an Invoice value object from address tags, each read in the address element's own
	 * namespace rather than the root's. Text fields are copied as given, and only fields whose
	 * tags are present are set, so absent tags leave the invoice's current values alone when the
	 * changes are applied.
	 */
	private ValueObject parseAddress(Element inAddressElement) {
		ValueObject valueObject = new ValueObject("Invoice");
		if (inAddressElement.getChild("contactName", inAddressElement.getNamespace()) != null) {
			Element contactElement = inAddressElement.getChild("contactName", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_CONTACT_NAME, contactElement.getValue());
		}
		if (inAddressElement.getChild("addressLine1", inAddressElement.getNamespace()) != null) {
			Element address1 = inAddressElement.getChild("addressLine1", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_ADDRESS_LINE1, address1.getValue());
		}
		if (inAddressElement.getChild("addressLine2", inAddressElement.getNamespace()) != null) {
			Element address2 = inAddressElement.getChild("addressLine2", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_ADDRESS_LINE2, address2.getValue());

		}
		if (inAddressElement.getChild("addressLine3", inAddressElement.getNamespace()) != null) {
			Element address3 = inAddressElement.getChild("addressLine3", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_ADDRESS_LINE3, address3.getValue());

		}
		if (inAddressElement.getChild("city", inAddressElement.getNamespace()) != null) {
			Element city = inAddressElement.getChild("city", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_CITY, city.getValue());
		}
		if (inAddressElement.getChild("mailCode", inAddressElement.getNamespace()) != null) {
			Element mailCode = inAddressElement.getChild("mailCode", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_MAIL_CODE, mailCode.getValue());
		}
		// The country is stored as the code of the found reference country, and nothing is stored
		// when the lookup fails.
		if (inAddressElement.getChild("country", inAddressElement.getNamespace()) != null) {
			Element countryElement = inAddressElement.getChild("country", inAddressElement.getNamespace());
			String countryCode = countryElement.getValue();
			if (countryCode != null) {
				RefCountry country = RefCountry.findCountry(countryCode);
				if (country != null) {
					valueObject.setFieldValue(BillingField.INVOICE_COUNTRY, country.getCntryCode());
				}
			}
			// The state tag is read only when a country tag exists. It is looked up with the raw
			// country text, even if that country was not found, and stored as the state's gkey
			// rather than its code.
			if (inAddressElement.getChild("state", inAddressElement.getNamespace()) != null) {
				Element stateElement = inAddressElement.getChild("state", inAddressElement.getNamespace());
				String stateCode = stateElement.getValue();
				if (stateCode != null) {
					RefState state = RefState.findState(countryCode, stateCode);
					if (state != null) {
						valueObject.setFieldValue(BillingField.INVOICE_STATE, state.getStateGkey());
					}
				}
			}
		}
		if (inAddressElement.getChild("emailAddress", inAddressElement.getNamespace()) != null) {
			Element emailElement = inAddressElement.getChild("emailAddress", inAddressElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_EMAIL_ADDRESS, emailElement.getValue());
		}
		return valueObject;
	}

	/**
	 * Copies up to ten string, five long and five date flex tags into an Invoice value object,
	 * setting a field only for a tag that is present. Long flex values are stored as the tag's
	 * text. The caller uses the field count to avoid applying an empty object.
	 */
	private ValueObject parseFlexFields(Element inInvoiceFlexFieldsElement) {
		ValueObject valueObject = new ValueObject("Invoice");
		if (inInvoiceFlexFieldsElement.getChild("flexString01", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString01 = inInvoiceFlexFieldsElement.getChild("flexString01",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING01, flexString01.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString02", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString02 = inInvoiceFlexFieldsElement.getChild("flexString02",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING02, flexString02.getValue());

		}
		if (inInvoiceFlexFieldsElement.getChild("flexString03", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString03 = inInvoiceFlexFieldsElement.getChild("flexString03",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING03, flexString03.getValue());

		}
		if (inInvoiceFlexFieldsElement.getChild("flexString04", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString04 = inInvoiceFlexFieldsElement.getChild("flexString04",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING04, flexString04.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString05", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString05 = inInvoiceFlexFieldsElement.getChild("flexString05",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING05, flexString05.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString06", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString06 = inInvoiceFlexFieldsElement.getChild("flexString06",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING06, flexString06.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString07", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString07 = inInvoiceFlexFieldsElement.getChild("flexString07",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING07, flexString07.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString08", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString08 = inInvoiceFlexFieldsElement.getChild("flexString08",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING08, flexString08.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString09", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString09 = inInvoiceFlexFieldsElement.getChild("flexString09",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING09, flexString09.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexString10", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexString10 = inInvoiceFlexFieldsElement.getChild("flexString10",
																	  inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_STRING10, flexString10.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexLong01", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexLong01 = inInvoiceFlexFieldsElement.getChild("flexLong01",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_LONG01, flexLong01.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexLong02", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexLong02 = inInvoiceFlexFieldsElement.getChild("flexLong02",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_LONG02, flexLong02.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexLong03", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexLong03 = inInvoiceFlexFieldsElement.getChild("flexLong03",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_LONG03, flexLong03.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexLong04", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexLong04 = inInvoiceFlexFieldsElement.getChild("flexLong04",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_LONG04, flexLong04.getValue());
		}
		if (inInvoiceFlexFieldsElement.getChild("flexLong05", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexLong05 = inInvoiceFlexFieldsElement.getChild("flexLong05",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_LONG05, flexLong05.getValue());
		}
		// Date flex tags are parsed with the XML date-time-zone format. Blank or unparseable text
		// gives null, so a present but bad date tag sets that field to null instead of leaving it
		// untouched.
		if (inInvoiceFlexFieldsElement.getChild("flexDate01", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexDate01 = inInvoiceFlexFieldsElement.getChild("flexDate01",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_DATE01,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate01.getValue()));
		}
		if (inInvoiceFlexFieldsElement.getChild("flexDate02", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexDate02 = inInvoiceFlexFieldsElement.getChild("flexDate02",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_DATE02,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate02.getValue()));
		}
		if (inInvoiceFlexFieldsElement.getChild("flexDate03", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexDate03 = inInvoiceFlexFieldsElement.getChild("flexDate03",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_DATE03,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate03.getValue()));
		}
		if (inInvoiceFlexFieldsElement.getChild("flexDate04", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexDate04 = inInvoiceFlexFieldsElement.getChild("flexDate04",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_DATE04,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate04.getValue()));
		}
		if (inInvoiceFlexFieldsElement.getChild("flexDate05", inInvoiceFlexFieldsElement.getNamespace()) != null) {
			Element flexDate05 = inInvoiceFlexFieldsElement.getChild("flexDate05",
																	inInvoiceFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.INVOICE_FLEX_DATE05,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate05.getValue()));
		}
		return valueObject;
	}

	/**
	 * Same pattern for a payment: five string, five long and five date flex tags, read in the flex
	 * element's own namespace, and only present tags set fields.
	 */
	private ValueObject parsePaymentFlexFields(Element inPaymentFlexFieldsElement) {
		ValueObject valueObject = new ValueObject("Payment");
		if (inPaymentFlexFieldsElement.getChild("flexString01", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexString01 = inPaymentFlexFieldsElement.getChild("flexString01",
																	   inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_STRING01, flexString01.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexString02", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexString02 = inPaymentFlexFieldsElement.getChild("flexString02",
																	   inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_STRING02, flexString02.getValue());

		}
		if (inPaymentFlexFieldsElement.getChild("flexString03", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexString03 = inPaymentFlexFieldsElement.getChild("flexString03",
																	   inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_STRING03, flexString03.getValue());

		}
		if (inPaymentFlexFieldsElement.getChild("flexString04", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexString04 = inPaymentFlexFieldsElement.getChild("flexString04",
																	   inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_STRING04, flexString04.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexString05", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexString05 = inPaymentFlexFieldsElement.getChild("flexString05",
																	   inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_STRING05, flexString05.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexLong01", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexLong01 = inPaymentFlexFieldsElement.getChild("flexLong01",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_LONG01, flexLong01.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexLong02", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexLong02 = inPaymentFlexFieldsElement.getChild("flexLong02",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_LONG02, flexLong02.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexLong03", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexLong03 = inPaymentFlexFieldsElement.getChild("flexLong03",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_LONG03, flexLong03.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexLong04", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexLong04 = inPaymentFlexFieldsElement.getChild("flexLong04",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_LONG04, flexLong04.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexLong05", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexLong05 = inPaymentFlexFieldsElement.getChild("flexLong05",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_LONG05, flexLong05.getValue());
		}
		if (inPaymentFlexFieldsElement.getChild("flexDate01", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexDate01 = inPaymentFlexFieldsElement.getChild("flexDate01",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_DATE01,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate01.getValue()));
		}
		if (inPaymentFlexFieldsElement.getChild("flexDate02", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexDate02 = inPaymentFlexFieldsElement.getChild("flexDate02",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_DATE02,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate02.getValue()));
		}
		if (inPaymentFlexFieldsElement.getChild("flexDate03", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexDate03 = inPaymentFlexFieldsElement.getChild("flexDate03",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_DATE03,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate03.getValue()));
		}
		if (inPaymentFlexFieldsElement.getChild("flexDate04", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexDate04 = inPaymentFlexFieldsElement.getChild("flexDate04",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_DATE04,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate04.getValue()));
		}
		if (inPaymentFlexFieldsElement.getChild("flexDate05", inPaymentFlexFieldsElement.getNamespace()) != null) {
			Element flexDate05 = inPaymentFlexFieldsElement.getChild("flexDate05",
																	 inPaymentFlexFieldsElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAY_FLEX_DATE05,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate05.getValue()));
		}
		return valueObject;
	}

	/**
	 * Same pattern for a payment item: five string, five long and five date flex tags. The result
	 * is merged into the item's change set rather than applied on its own.
	 */
	private ValueObject parsePayItemFlexFields(Element inPayItemFlexFieldElement) {
		ValueObject valueObject = new ValueObject("PaymentItem");
		if (inPayItemFlexFieldElement.getChild("flexString01", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexString01 = inPayItemFlexFieldElement.getChild("flexString01",
																	  inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_STRING01, flexString01.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexString02", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexString02 = inPayItemFlexFieldElement.getChild("flexString02",
																	  inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_STRING02, flexString02.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexString03", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexString03 = inPayItemFlexFieldElement.getChild("flexString03",
																	  inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_STRING03, flexString03.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexString04", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexString04 = inPayItemFlexFieldElement.getChild("flexString04",
																	  inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_STRING04, flexString04.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexString05", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexString05 = inPayItemFlexFieldElement.getChild("flexString05",
																	  inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_STRING05, flexString05.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexLong01", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexLong01 = inPayItemFlexFieldElement.getChild("flexLong01",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_LONG01, flexLong01.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexLong02", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexLong02 = inPayItemFlexFieldElement.getChild("flexLong02",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_LONG02, flexLong02.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexLong03", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexLong03 = inPayItemFlexFieldElement.getChild("flexLong03",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_LONG03, flexLong03.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexLong04", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexLong04 = inPayItemFlexFieldElement.getChild("flexLong04",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_LONG04, flexLong04.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexLong05", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexLong05 = inPayItemFlexFieldElement.getChild("flexLong05",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_LONG05, flexLong05.getValue());
		}
		if (inPayItemFlexFieldElement.getChild("flexDate01", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexDate01 = inPayItemFlexFieldElement.getChild("flexDate01",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_DATE01,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate01.getValue()));
		}
		if (inPayItemFlexFieldElement.getChild("flexDate02", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexDate02 = inPayItemFlexFieldElement.getChild("flexDate02",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_DATE02,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate02.getValue()));
		}
		if (inPayItemFlexFieldElement.getChild("flexDate03", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexDate03 = inPayItemFlexFieldElement.getChild("flexDate03",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_DATE03,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate03.getValue()));
		}
		if (inPayItemFlexFieldElement.getChild("flexDate04", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexDate04 = inPayItemFlexFieldElement.getChild("flexDate04",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_DATE04,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate04.getValue()));
		}
		if (inPayItemFlexFieldElement.getChild("flexDate05", inPayItemFlexFieldElement.getNamespace()) != null) {
			Element flexDate05 = inPayItemFlexFieldElement.getChild("flexDate05",
																	inPayItemFlexFieldElement.getNamespace());
			valueObject.setFieldValue(BillingField.PAYITM_FLEX_DATE05,
									  parseDate(BillingWsApiConsts.XML_DATE_TIME_ZONE_FORMAT,
												flexDate05.getValue()));
		}
		return valueObject;
	}

	/**
	 * Returns null for null or empty text and for text the format rejects. The parse error is
	 * logged and not rethrown, so callers store null.
	 */
	@Nullable
	private Date parseDate(DateFormat inXmlDateTimeZoneFormat, String inDateValue) {
		if (inDateValue != null && !inDateValue.isEmpty()) {
			try {
				return inXmlDateTimeZoneFormat.parse(inDateValue);
			} catch (ParseException e) {
				LOGGER.error("Cannot parse the given date " + inDateValue + "due to " + e);
			}
		}
		return null;
	}

	// delete draft invoice
	private QueryResultType[] deleteDraftInvoiceRequest(UserContext inUserContext,
														MessageCollector inOutMessageCollector,
														EntityUpdateWebserviceMessage inOutMessage,
														Element inRootElement,
														Element inDeleteDraftInvReq) throws BizViolation {
		// Removes either chosen items from a draft invoice or the whole draft invoice. When the
		// item-gkeys tag has children, the invoice must exist and have no final number, and each
		// listed gkey must belong to it, or the request stops with a violation. Without listed
		// items, the invoice found by the draft number is passed to the manager's delete, and the
		// result is an empty messages document.
		String draftInvNbr = null;
		if (inDeleteDraftInvReq.getChild("drftInvoiceNbr", inRootElement.getNamespace()) != null) {
			draftInvNbr = inDeleteDraftInvReq.getChild("drftInvoiceNbr", inRootElement.getNamespace()).getText();
		}
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		List invItemList = null;
		if (inDeleteDraftInvReq.getChild(INVOICE_ITEM_GKEYS, inRootElement.getNamespace()) != null) {
			Element elmInvItems = inDeleteDraftInvReq.getChild(INVOICE_ITEM_GKEYS, inRootElement.getNamespace());
			invItemList = elmInvItems.getChildren();
		}
		QueryResultType returnVal = new QueryResultType();
		// A present but empty item-gkeys tag takes the whole-invoice path, the same as an absent
		// one.
		if (invItemList != null && !invItemList.isEmpty()) {
			Invoice draftInvoice = Invoice.findInvoiceByDraftNbr(draftInvNbr);
			if (draftInvoice == null) {
				throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null, draftInvNbr);
			}
			// Having a final number means the invoice has been finalized, and its items are not
			// removed here.
			if (draftInvoice.getInvoiceFinalNbr() != null) {
				throw BizViolation.create(ArgoPropertyKeys.INFO, null, "invoice " + draftInvNbr + " is not a draft invoice");
			}
			for (Object listItem : invItemList) {
				Element invItemElement = (Element) listItem;
				// Long.valueOf on the trimmed text throws NumberFormatException for non-numeric
				// content. That ends the request after any earlier items in this loop were already
				// deleted.
				Long invoiceItemGkey = Long.valueOf(invItemElement.getTextTrim());
				if (invoiceItemGkey != null) {
					// Ownership is checked against the invoice as loaded before the loop, so an
					// item from another invoice stops the request with a message naming both
					// numbers.
					if (!isItemOfInvoice(draftInvoice, invoiceItemGkey)) {
						throw BizViolation.create(ArgoPropertyKeys.INFO, null,
												  "invoice item " + invoiceItemGkey + " does not belong to draft invoice " + draftInvNbr);
					}
					InvoiceItem invItem = HibernateApi.getInstance().load(InvoiceItem.class, invoiceItemGkey);
					// The item is loaded by gkey and removed through carefulDelete, and an INFO
					// message then names the draft number and the item gkey.
					ArgoUtils.carefulDelete(invItem);
					//Create message collector
					MetafieldUserMessage mfid = BizViolation.create(BillingPropertyKeys.DRAFT_INVOICE_ITEM_IS_DELETED,
																	null,
																	draftInvNbr,
																	invoiceItemGkey.toString());
					mfid.setSeverity(MessageLevel.INFO);
					inOutMessageCollector.appendMessage(mfid);
				}
				// The invoice is looked up again after each item is removed, and the response is
				// rebuilt on every pass, so the returned XML reflects the state after the last
				// listed item.
				BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
				Invoice invoice = Invoice.findInvoiceByDraftNbr(draftInvNbr);
				if (invoice != null) {
					Double itemAmount = 0.0;
					itemAmount = invoice.getInvoiceTotalOwed();
					// An owed total of zero or less sets paid-in-full. Example: removing the only
					// charged item leaves 0.0 owed, so the flag is set, while 15.0 owed leaves it
					// unchanged.
					if (!(itemAmount > 0.0)) {
						invoice.setFieldValue(BillingField.INVOICE_PAID_IN_FULL, Boolean.valueOf(true));
					}
				}
				//create xml
				xmlCreator.addInvoice(invoice, Boolean.FALSE);
				BillingTransactionsDocument document = xmlCreator.getXmlObject();
				returnVal.setResult(document.toString());
			}
		} else {
			// The manager's delete receives whatever the draft-number lookup returned, and success
			// appends an INFO message naming the draft number.
			Invoice invoice = Invoice.findInvoiceByDraftNbr(draftInvNbr);
			try {
				invoiceManager.delete(invoice);
				MetafieldUserMessage mfid = new MetafieldUserMessageImp(BillingPropertyKeys.DRAFT_INVOICE_IS_DELETED,
																		BillingField.INVOICE_DRAFT_NBR,
																		new Object[]{ draftInvNbr });
				mfid.setSeverity(MessageLevel.INFO);
				inOutMessageCollector.appendMessage(mfid);
			} catch (BizViolation outBizViolation) {
				// A violation from the delete is logged with the draft number and rethrown, so no
				// empty document is returned.
				LOGGER.error("ERROR while deleting the draft invoice" + draftInvNbr + " using Generic WebService request ",
							 outBizViolation);
				throw outBizViolation;
			}
			// The result is the empty messages document built from the two constants.
			returnVal.setResult(XML_PREFIX + XML_SUFIX);
		}
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * Compares the gkey with each item's primary key; a null item set means no item belongs to the
	 * invoice.
	 */
	private boolean isItemOfInvoice(Invoice inInvoice, Long inInvoiceItemGkey) {
		Set<InvoiceItem> items = inInvoice.getInvoiceInvoiceItems();
		if (items != null) {
			for (InvoiceItem item : items) {
				if (inInvoiceItemGkey.equals(item.getPrimaryKey())) {
					return true;
				}
			}
		}
		return false;
	}

	// record payment
	private QueryResultType[] recordPaymentRequest(UserContext inUserContext,
												   MessageCollector inOutMessageCollector,
												   EntityUpdateWebserviceMessage inOutMessage,
												   Element inRootElement,
												   Element inRecordPaymentReq) throws BizViolation {
		// Records one payment with its items. When the thread facility's billing setting names a
		// payment extension, that extension runs before anything is built, receiving the request
		// element. It runs again after the items are saved, receiving the payment gkey through the
		// same map. An error from either call returns null; the second one comes after the payment
		// and its valid items were already saved.
		String paymentWebServiceExtensionName = getPaymentWebServiceExtensionName();
		Map<String, Object> inOutMap = new HashMap<String, Object>();
		// Without a configured extension name, both extension calls are skipped, and the payment
		// is processed directly.
		if (paymentWebServiceExtensionName != null) {
			inOutMap.put("PAY_REQUEST_ELEMENT", inRecordPaymentReq);
			boolean isCodeExtensionHasErrors = paymentWebServicePreProcessCodeExtension(paymentWebServiceExtensionName,
																						inOutMap);
			if (isCodeExtensionHasErrors) {
				return null;
			}
		}

		// Fields are set on a new, unsaved payment; tags that are absent leave their fields unset.
		Payment pay = new Payment();
		TimeZone timeZone = ContextHelper.getThreadUserTimezone();
		Calendar.getInstance(timeZone);
		String dateStr;

		// Set all the field values of payment from request
		if (inRecordPaymentReq.getChild("type", inRootElement.getNamespace()) != null) {
			String payType = inRecordPaymentReq.getChild("type", inRootElement.getNamespace()).getText();
			PaymentTypeEnum payTypeEnum = PaymentTypeEnum.getEnum(payType);
			// An unknown payment type is registered and returns null before the payment is saved.
			// A missing type tag simply leaves the field unset.
			if (payTypeEnum == null) {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.ERRKEY__UNSUPPORTED_PAYMENT_TYPE,
																			 null,
																			 payType));
				return null;
			}
			pay.setFieldValue(BillingField.PAY_TYPE, payTypeEnum);
		}
		// The payment, cheque and money-order dates are converted in the user's time zone only
		// when their text is non-empty.
		if (inRecordPaymentReq.getChild("date", inRootElement.getNamespace()) != null) {
			dateStr = inRecordPaymentReq.getChild("date", inRootElement.getNamespace()).getText();
			if (!dateStr.isEmpty()) {
				pay.setFieldValue(BillingField.PAY_DATE, XmlUtil.toDate(dateStr, timeZone));
			}
		}
		if (inRecordPaymentReq.getChild("bankName", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_BANK_NAME,
							  inRecordPaymentReq.getChild("bankName", inRootElement.getNamespace()).getText());
		}

		if (inRecordPaymentReq.getChild("notes", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_REMARK,
							  inRecordPaymentReq.getChild("notes", inRootElement.getNamespace()).getText());
		}
		if (inRecordPaymentReq.getChild("chequeNbr", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_CHEQUE_NBR,
							  inRecordPaymentReq.getChild("chequeNbr", inRootElement.getNamespace()).getText());
		}
		if (inRecordPaymentReq.getChild("chequeRttn", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_CHEQUE_RTTN,
							  inRecordPaymentReq.getChild("chequeRttn", inRootElement.getNamespace()).getText());
		}
		if (inRecordPaymentReq.getChild("chequeDate", inRootElement.getNamespace()) != null) {
			dateStr = inRecordPaymentReq.getChild("chequeDate", inRootElement.getNamespace()).getText();
			if (!dateStr.isEmpty()) {
				pay.setFieldValue(BillingField.PAY_CHEQUE_DATE, XmlUtil.toDate(dateStr, timeZone));
			}
		}
		if (inRecordPaymentReq.getChild("moneyOrderNbr", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_MONEY_ORDER_NBR,
							  inRecordPaymentReq.getChild("moneyOrderNbr", inRootElement.getNamespace()).getText());
		}
		if (inRecordPaymentReq.getChild("moneyOrderDate", inRootElement.getNamespace()) != null) {
			dateStr = inRecordPaymentReq.getChild("moneyOrderDate", inRootElement.getNamespace()).getText();
			if (!dateStr.isEmpty()) {
				pay.setFieldValue(BillingField.PAY_MONEY_ORDER_DATE, XmlUtil.toDate(dateStr, timeZone));
			}
		}
		if (inRecordPaymentReq.getChild("creditCardAuthorizationNbr", inRootElement.getNamespace()) != null) {
			pay.setFieldValue(BillingField.PAY_CREDIT_CARD_AUTHORIZATION_NBR,
							  inRecordPaymentReq.getChild("creditCardAuthorizationNbr",
														  inRootElement.getNamespace()).getText());
		}
		// The amount text goes through Double.valueOf, so non-numeric text throws
		// NumberFormatException and ends the request before the payment is saved.
		if (inRecordPaymentReq.getChild("amount", inRootElement.getNamespace()) != null) {
			Double paymentAmount = Double.valueOf(inRecordPaymentReq.getChild("amount", inRootElement.getNamespace())
																	.getText());
			pay.setFieldValue(BillingField.PAY_AMOUNT, paymentAmount);
		}
		if (inRecordPaymentReq.getChild("currency", inRootElement.getNamespace()) != null) {
			String currencyCode = inRecordPaymentReq.getChild("currency", inRootElement.getNamespace()).getText();
			pay.setFieldValue(BillingField.PAY_CURRENCY, Currency.findCurrency(currencyCode));
		}
		if (inRecordPaymentReq.getChild("customer", inRootElement.getNamespace()) != null) {
			String customerCode = inRecordPaymentReq.getChild("customer", inRootElement.getNamespace()).getText();
			String custBizRole = null;
			if (inRecordPaymentReq.getChild("customerBizRole", inRootElement.getNamespace()) != null) {
				custBizRole = inRecordPaymentReq.getChild("customerBizRole", inRootElement.getNamespace()).getText();
			}
			// A customer tag without a customerBizRole tag sets the customer field to null rather
			// than leaving it unset.
			Customer cust = null;
			if (custBizRole != null) {
				cust = Customer.findCustomer(customerCode, BizRoleEnum.getEnum(custBizRole.toUpperCase()));
			}
			pay.setFieldValue(BillingField.PAY_CUSTOMER, cust);
		}

		// Parsing payment flex fields
		if (inRecordPaymentReq.getChild("paymentFlexFields", inRootElement.getNamespace()) != null) {
			Element paymentFlexFieldsElement = inRecordPaymentReq.getChild("paymentFlexFields",
																		   inRootElement.getNamespace());
			ValueObject payFlexFieldsVao = parsePaymentFlexFields(paymentFlexFieldsElement);
			// Payment flex fields are applied only when at least one recognized flex tag was
			// present.
			if (payFlexFieldsVao.getFieldCount() > 0) {
				pay.applyFieldChanges(new FieldChanges(payFlexFieldsVao));
			}
		}
		// The payment is saved and then reloaded by gkey before items are built, so each item
		// links to the persisted payment.
		HibernateApi.getInstance().save(pay);
		pay = Roastery.getHibernateApi().load(Payment.class, pay.getPayGkey());
		// Parsing payment items
		Element elmPaymentItems = inRecordPaymentReq.getChild("paymentItems", inRootElement.getNamespace());
		// The paymentItems element is read in the root's namespace, while each item's own tags are
		// read in that item's namespace.
		List<?> payItemList = elmPaymentItems.getChildren();
		String invoiceDraftId = null;
		Double itemAmount = 0D;
		Invoice invoice = null;
		Double totalOwed = 0D;
		// Each item receives its values both as direct field values and in a change set, which is
		// then applied and validated. A failing validation is registered, and that item is not
		// saved, while the other items still are.
		for (Object listItem : payItemList) {
			Element payItemElement = (Element) listItem;
			PaymentItem payItem = new PaymentItem();
			FieldChanges payItemChanges = new FieldChanges();
			// Link the payment item to the invoice with the given draft number
			if (payItemElement.getChild("invoiceDraftId", payItemElement.getNamespace()) != null) {
				// A draft number that finds no invoice throws, which stops the request with the
				// payment already saved in this session.
				invoiceDraftId = payItemElement.getChild("invoiceDraftId", payItemElement.getNamespace()).getText();
				invoice = Invoice.findInvoiceByDraftNbr(invoiceDraftId);
				if (invoice == null) {
					throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null, invoiceDraftId);
				}
				payItem.setFieldValue(BillingField.PAYITM_INVOICE, invoice);
				payItemChanges.setFieldChange(BillingField.PAYITM_INVOICE, invoice);
				totalOwed = invoice.getInvoiceTotalOwed();
			}
			// The item amount is parsed with Double.valueOf, so non-numeric text throws
			// NumberFormatException.
			if (payItemElement.getChild("amount", payItemElement.getNamespace()) != null) {
				itemAmount = Double.valueOf(payItemElement.getChild("amount", payItemElement.getNamespace()).getText());
				payItem.setFieldValue(BillingField.PAYITM_AMOUNT, itemAmount);
				payItemChanges.setFieldChange(BillingField.PAYITM_AMOUNT, itemAmount);
			}
			// Parsing payment item flex fields
			if (payItemElement.getChild("paymentItemFlexFields", payItemElement.getNamespace()) != null) {
				Element payItemFlexFieldsElement = payItemElement.getChild("paymentItemFlexFields",
																		   payItemElement.getNamespace());
				ValueObject payItmflexFieldsVao = parsePayItemFlexFields(payItemFlexFieldsElement);
				if (payItmflexFieldsVao.getFieldCount() > 0) {
					payItemChanges.addFieldChanges(new FieldChanges(payItmflexFieldsVao));
				}
			}
			payItem.setFieldValue(BillingField.PAYITM_PAYMENT, pay);
			payItemChanges.setFieldChange(BillingField.PAYITM_PAYMENT, pay);
			// The payment link is added last, so every item points at the saved payment whatever
			// tags it carried.
			payItem.applyFieldChanges(payItemChanges);
			// Validation runs on the change set after it has been applied. A non-null result means
			// the item is rejected.
			BizViolation bv = payItem.validateChanges(payItemChanges);
			if (bv != null) {
				inOutMessageCollector.registerExceptions(bv);
			} else {
				Roastery.getHibernateApi().save(payItem);
			}
		}
		// The post-process extension sees the same map as the pre-process call, now also holding
		// the payment gkey.
		if (paymentWebServiceExtensionName != null) {
			inOutMap.put("PAY_GKEY", pay.getPayGkey());
			boolean isCodeExtensionHasErrors = paymentWebServicePostProcessCodeExtension(paymentWebServiceExtensionName,
																						 inOutMap);
			if (isCodeExtensionHasErrors) {
				return null;
			}
		}
		QueryResultType returnVal = new QueryResultType();
		BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
		// The payment is refreshed and reloaded by primary key so that the XML includes the items
		// saved above.
		HibernateApi.getInstance().refresh(pay);
		pay = HibernateApi.getInstance().load(Payment.class, pay.getPrimaryKey());
		xmlCreator.addPayment(pay);
		BillingTransactionsDocument document = xmlCreator.getXmlObject();
		returnVal.setResult(document.toString());
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * Runs the extension's before-payment method with the shared map; true means it reported an
	 * error.
	 */
	private boolean paymentWebServicePreProcessCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		return invokeExtension(GROOVY_BEFORE_CUSTOM_PAYMENT_METHOD, inOutMap, inExtensionName);
	}

	private boolean paymentWebServicePostProcessCodeExtension(String inExtensionName, Map<String, Object> inOutMap) {
		return invokeExtension(GROOVY_AFTER_CUSTOM_PAYMENT_METHOD, inOutMap, inExtensionName);
	}

	/**
	 * Creates an extension context for the named extension and method, passes the map as
	 * PAYMENT_ARGS, and runs it through the payment interception handler bean. Returns true only
	 * when the response's message collector has an error. An OK status and every other status both
	 * return false.
	 */
	private boolean invokeExtension(String inMethod, Map<String, Object> inOutMap, String inExtensionName) {
		ArgoExtensionContext extensionContext = ArgoExtensionContext.createExtensionContext(ContextHelper.getThreadUserContext(),
																							inExtensionName,
																							inMethod);
		extensionContext.setParameter("PAYMENT_ARGS", inOutMap);
		IPaymentWebServiceExtensionHandler handler = (IPaymentWebServiceExtensionHandler) PortalApplicationContext.getBean(
				"paymentWebServiceInterceptionHandler");
		ArgoExtensionResponse response = handler.invoke(extensionContext);

		// check status
		if (response.getMessageCollector().hasError()) {
			return true;
		} else if (ExtensionResponseStatus.OK.equals(response.getStatus())) {
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Reads the payment extension name from the billing settings of the thread's facility. No
	 * settings gives null, which switches the extension calls off.
	 */
	private static String getPaymentWebServiceExtensionName() {
		Facility fcy = ContextHelper.getThreadFacility();
		BillingSetting billingSetting = BillingSetting.findSettingsByFacility(fcy.getFcyGkey());
		return (billingSetting != null ? billingSetting.getBilstngPaymentExtensionName() : null);
	}

	//	Finalize the invoice
	private QueryResultType[] finalizeInvoiceRequest(UserContext inUserContext,
													 MessageCollector inOutMessageCollector,
													 EntityUpdateWebserviceMessage inOutMessage,
													 Element inRootElement,
													 Element inFinalizeInvoiceReq) throws BizViolation {
		// Finalizes a draft invoice found by its draft number and returns the final number in a
		// finalize-invoice-response element. An unknown draft number throws.
		String draftInvNbr = null;
		String finalizeDateStr = null;
		QueryResultType returnVal = null;
		Element eResponse = new Element("finalize-invoice-response", XmlUtil.ARGO_NAMESPACE);

		// get draftinvoiceNbr and finalize date
		if (inFinalizeInvoiceReq.getChild("drftInvoiceNbr", inRootElement.getNamespace()) != null) {
			draftInvNbr = inFinalizeInvoiceReq.getChild("drftInvoiceNbr", inRootElement.getNamespace()).getText();
		}
		if (inFinalizeInvoiceReq.getChild("finalizeDate", inRootElement.getNamespace()) != null) {
			finalizeDateStr = inFinalizeInvoiceReq.getChild("finalizeDate", inRootElement.getNamespace()).getText();
		}
		// get invoice
		Invoice invoice = Invoice.findInvoiceByDraftNbr(draftInvNbr);
		// The time zone is needed only to read a supplied finalize date in the facility's local
		// time.
		if (invoice != null) {
			// The time zone comes from the invoice's facility or else the thread facility. If that
			// facility has no zone, its complex's zone is used, and with no facility at all the
			// user's zone is used.
			Facility facility = invoice.getInvoiceFacility() != null ? invoice.getInvoiceFacility() : ContextHelper
					.getThreadFacility();
			TimeZone timeZone;
			if (facility != null) {
				timeZone = facility.getTimeZone();
				if (timeZone == null) {
					timeZone = facility.getFcyComplex().getTimeZone();
				}
			} else {
				timeZone = inUserContext.getTimeZone();
			}

			// The finalized date defaults to now and is replaced only by non-blank supplied text.
			Date finalizeDate = ArgoUtils.timeNow();
			if (StringUtils.isNotBlank(finalizeDateStr)) {
				try {
					// The supplied text is first parsed with the shared persisted pattern under a
					// lock, because the time zone is set on the shared formatter just before
					// parsing.
					synchronized (PERSISTED_DATE_FORMAT) {
						PERSISTED_DATE_FORMAT.setTimeZone(timeZone);
						finalizeDate = (Date) PERSISTED_DATE_FORMAT.parseObject(finalizeDateStr);
					}
				} catch (ParseException pe) {
					// Text the persisted pattern rejects is tried as an XML date string. Text that
					// matches neither format throws the invalid-format violation with the text.
					try {
						finalizeDate = DateUtil.xmlDateStringToDate(finalizeDateStr);
					} catch (ParseException ape) {
						throw BizViolation.create(BillingPropertyKeys.FINALIZE_DATE_INVALID_FORMAT,
												  null,
												  finalizeDateStr);
					}
				}
			}
			Customer payee = invoice.getInvoicePayeeCustomer();
			payee.getCustCreditStatus();
			//Finalize the invoice
			IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
			FieldChanges fcs = new FieldChanges();
			fcs.setFieldChange(BillingField.INVOICE_FINALIZED_DATE, finalizeDate);
			// The manager finalizes the invoice from a change set carrying the finalized date,
			// reporting problems to the collector instead of returning them.
			invoiceManager.finalize(inUserContext, new Invoice[]{ invoice }, fcs, inOutMessageCollector);

			// The final number is read after finalization and added as a child element with no
			// namespace.
			String invoiceFinalNbr = invoice.getInvoiceFinalNbr();
			Element finalNbr = new Element("invoice-final-nbr");
			finalNbr.addContent(invoiceFinalNbr);
			eResponse.addContent(finalNbr);
			String responseString = XmlUtil.toString(eResponse, false);
			returnVal = new QueryResultType();
			returnVal.setResult(responseString);
		} else {
			throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null, draftInvNbr);
		}
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * This will merge the open/draft invoices to target invoice
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inOutMessage
	 * @param inRootElement
	 * @param inMergeInvoicesToTargetInvReq
	 * @return
	 * @throws BizViolation
	 */
	private QueryResultType[] mergeInvoicesToTargetInvReq(UserContext inUserContext, MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, Element inRootElement,
			Element inMergeInvoicesToTargetInvReq) throws BizViolation {
		// Merges the listed draft invoices into a target invoice. A missing target number throws,
		// and so does a list with no non-empty entries. After the merge the session is flushed,
		// and the merged invoice's error text decides the output: errors are registered and the
		// result stays empty, otherwise the invoice XML is returned.
		QueryResultType returnVal = new QueryResultType();
		Long targetInvoiceNbr = null;
		String targetInvStr = getElementStringValue(inRootElement, inMergeInvoicesToTargetInvReq, "targetInvoiceNbr");
		if (targetInvStr == null) {
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__TARGET_DRAFT_INVOICE_NUMBER_IS_REQUIRED, null, null);
		}
		// Both the target and the source numbers are parsed with new Long, so non-numeric text
		// throws NumberFormatException.
		targetInvoiceNbr = new Long(targetInvStr);
		Element elmDarftNbrs = inMergeInvoicesToTargetInvReq.getChild("drftInvoiceNbrs", inRootElement.getNamespace());
		List draftNbrList = elmDarftNbrs.getChildren();

		List sourceDraftNbrs = new ArrayList(draftNbrList.size());

		// Empty draft-number tags are skipped, so a list of blank entries counts as no sources.
		for (Object listItem : draftNbrList) {
			Element draftNbrElement = (Element) listItem;
			String draftNbr = draftNbrElement.getText();
			if (!draftNbr.isEmpty()) {
				sourceDraftNbrs.add(new Long(draftNbr));
			}
		}
		if (sourceDraftNbrs.size() < 1) {
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__SOURCE_INVOICE_NUMBERS_ARE_REQUIRED, null, null);
		}
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		// The flush right after the merge writes the merged state to the database before the error
		// messages and XML are read.
		Invoice inv = invoiceManager.mergeInvoiceToTarget(sourceDraftNbrs, targetInvoiceNbr);
		HibernateApi.getInstance().flush();
		String messages = inv.getInvoiceErrorMessages();
		if (messages != null && !messages.isEmpty()) {
			inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.INVOICE_HAS_ERROR_MESSAGES, null, messages));
		} else {
			BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
			xmlCreator.addInvoice(inv, Boolean.FALSE);
			BillingTransactionsDocument document = xmlCreator.getXmlObject();
			returnVal.setResult(document.toString());
		}
		return new QueryResultType[]{ returnVal };
	}
	/**
	 * This will merge the open/draft invoices to new invoice
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inOutMessage
	 * @param inRootElement
	 * @param inMergeInvoicesToNewInvReq
	 * @return
	 * @throws BizViolation
	 */
	private QueryResultType[] mergeInvoicesToNewInvReq(UserContext inUserContext, MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
			Element inRootElement, Element inMergeInvoicesToNewInvReq) throws BizViolation {
		// Merges the listed drafts into a new invoice created under the given invoice type id, and
		// a missing type id throws. The source list is passed to the manager without a
		// minimum-count check. A null invoice from the manager gives an empty result, and error
		// text is registered instead of the XML.
		QueryResultType returnVal = new QueryResultType();
		String invoiceTypeStr = getElementStringValue(inRootElement, inMergeInvoicesToNewInvReq, "invoiceTypeId");
		if (invoiceTypeStr == null) {
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__INVOICE_TYPE_ID_IS_REQUIRED_FOR_MERGE, null, null);
		}
		Element elmDarftNbrs = inMergeInvoicesToNewInvReq.getChild("drftInvoiceNbrs", inRootElement.getNamespace());
		List draftNbrList = elmDarftNbrs.getChildren();
		// Create list of draft invoice number values to merge to new invoice
		List sourceDraftNbrs = new ArrayList(draftNbrList.size());
		// Empty entries are skipped, and each number is parsed with new Long, which throws
		// NumberFormatException on non-numeric text.
		for (Object listItem : draftNbrList) {
			Element draftNbrElement = (Element) listItem;
			String draftNbr = draftNbrElement.getText();
			if (!draftNbr.isEmpty()) {
				sourceDraftNbrs.add(new Long(draftNbr));
			}
		}
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		// The session is flushed after the merge so that the new invoice's state is stored before
		// its messages are read.
		Invoice inv = invoiceManager.mergeInvoicesToNewInvoice(sourceDraftNbrs, invoiceTypeStr);
		HibernateApi.getInstance().flush();
		if (inv != null) {
			String messages = inv.getInvoiceErrorMessages();
			if (messages != null && !messages.isEmpty()) {
				inOutMessageCollector.registerExceptions(BizViolation.create(BillingPropertyKeys.INVOICE_HAS_ERROR_MESSAGES, null, messages));
			} else {
				BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
				xmlCreator.addInvoice(inv, Boolean.FALSE);
				BillingTransactionsDocument document = xmlCreator.getXmlObject();
				returnVal.setResult(document.toString());
			}
		}
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * This will undo the merge of invoices
	 * @param inUserContext
	 * @param inOutMessageCollector
	 * @param inOutMessage
	 * @param inRootElement
	 * @param inUnMergeInvoicesReq
	 * @return
	 * @throws BizViolation
	 */
	private QueryResultType[] unMergeInvoicesRequest(UserContext inUserContext, MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
			Element inRootElement, Element inUnMergeInvoicesReq) throws BizViolation {
		// Undoes merges for the listed draft numbers, deleting the target invoice only when
		// isDeleteTargetInvoice reads as true; an absent tag means false. An empty list of numbers
		// throws.
		QueryResultType returnVal = new QueryResultType();
		Element elmDarftNbrs = inUnMergeInvoicesReq.getChild("drftInvoiceNbrs", inRootElement.getNamespace());
		// The boolean follows getElementBooleanValue rules, so text such as "yes" counts as false.
		Boolean isDeleteTarget = getElementBooleanValue(inRootElement, inUnMergeInvoicesReq, "isDeleteTargetInvoice");
		List draftNbrList = elmDarftNbrs.getChildren();
		// Create list of draft invoice number values to unmerge
		List sourceDraftNbrs = new ArrayList(draftNbrList.size());
		for (Object listItem : draftNbrList) {
			Element draftNbrElement = (Element) listItem;
			String draftNbr = draftNbrElement.getText();
			if (!draftNbr.isEmpty()) {
				sourceDraftNbrs.add(new Long(draftNbr));
			}
		}
		if (sourceDraftNbrs.size() < 1) {
			throw BizViolation.create(BillingPropertyKeys.ERRKEY__SOURCE_INVOICE_NUMBERS_ARE_REQUIRED, null, null);
		}
		IInvoiceManager invoiceManager = (IInvoiceManager) Roastery.getBean("invoiceManager");
		// The manager returns draft numbers of the invoices restored by the undo, and each must be
		// a Long, or the cast below throws ClassCastException.
		List<Serializable> invDraftNbrs = invoiceManager.undoMerge(sourceDraftNbrs, isDeleteTarget);
		HibernateApi.getInstance().flush();
		// Putting all the undone merge invoices to webservice response
		if (!invDraftNbrs.isEmpty()) {
			BillingXmlObjectCreator xmlCreator = new BillingXmlObjectCreator();
			// Found invoices are added to one XML creator, and the result is reassigned after each
			// add, so the returned document is taken after the last found invoice. Numbers that
			// find no invoice are skipped.
			for (Serializable draftNbr : invDraftNbrs) {
				Invoice invoice = Invoice.findInvoiceByDraftNbr(((Long) draftNbr).toString());
				if (invoice != null) {
					xmlCreator.addInvoice(invoice, Boolean.FALSE);
					BillingTransactionsDocument document = xmlCreator.getXmlObject();
					returnVal.setResult(document.toString());
				}
			}
		}
		return new QueryResultType[]{ returnVal };
	}

	/**
	 * Returns the direct child's text in the root's namespace: null when the tag is absent, and an
	 * empty string when it has no text. The text is not trimmed.
	 */
	private String getElementStringValue(Element inRootElement, Element inRequest, String inApiStringConstant) {
		String retString = null;
		Element element = inRequest.getChild(inApiStringConstant, inRootElement.getNamespace());
		if (element != null) {
			retString = element.getText();
		}
		return retString;
	}

	/**
	 * An absent tag gives FALSE; otherwise only text equal to true in any case gives TRUE.
	 * Example: "True" gives TRUE, while "yes" or " true" with a leading space gives FALSE, because
	 * the value is not trimmed.
	 */
	private Boolean getElementBooleanValue(Element inRootElement, Element inRequest, String inApiStringConstant) {
		Boolean retBoolean = Boolean.FALSE;
		Element element = inRequest.getChild(inApiStringConstant, inRootElement.getNamespace());
		if (element != null) {
			retBoolean = Boolean.valueOf(element.getValue().toUpperCase());
		}
		return retBoolean;
	}

	/**
	 * Looks only at direct children of the root in the root's own namespace, so a request child in
	 * another namespace is not found.
	 */
	private Element getElement(Element inRootElement, String inApiStringConstant) {
		Element element = inRootElement.getChild(inApiStringConstant, inRootElement.getNamespace());
		return element;
	}
}
