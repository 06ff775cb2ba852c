/*
 * Produces a filled Jasper print of one credit's items. createJasperPrint finds the credit report
 * design gkey from the facility's billing setting and compiles the design XML stored in the report
 * manager. It then queries the credit items of that credit through the design's filter and fills
 * the report with that data, report parameters and images. The facility comes from the user's
 * scope, or from the credit itself when the scope has none. Jasper errors become a BizFailure, and
 * an error left in the message collector becomes a BizViolation.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;

public class CreditPrintOutputBuilder extends PrintOutputBuilder {

	/**
	 * This entity name is used three times: to read field ids from the design, to get the
	 * reportable entity, and to build the item query.
	 */
	private static final String CREDIT_ITEM_ENTITY = "InvoiceCreditItem";


	public JasperPrint createJasperPrint(UserContext inUserContext, Locale inLocale, Serializable inCreditPrimaryKey) throws BizViolation {
		JasperPrint jasperPrint;
		// One collector is shared by all the steps below. Errors recorded in it do not stop the
		// steps and are checked only after the report is filled.
		MessageCollector inMessageCollector = MessageCollectorFactory.createMessageCollector();
		try {
			// This can throw a BizViolation before any design is compiled, when no billing setting
			// or no credit design is found.
			Long reportGkey = getCreditReportGkey(inUserContext, inCreditPrimaryKey);
			IReportManager repMngr = (IReportManager) PortalApplicationContext.getBean("reportManager");
			ValueHolder designVh = repMngr.getReportDesignVh(inUserContext, reportGkey);
			String xmlString = (String) designVh.getFieldValue(ArgoReportsField.REPDES_XML_CONTENT);
			// The design XML is compiled on every call. A compile failure throws JRException,
			// which is turned into a BizFailure below.
			JasperReport jasperReport = JasperCompileManager.compileReport(getInputStreamOfString(xmlString));
			// The inherited helper derives the query field ids from the design XML against the
			// credit item entity.
			MetafieldIdList reportableQueryFieldIdList = getReportQueryFieldIds(inUserContext, xmlString, inMessageCollector, CREDIT_ITEM_ENTITY);
			QueryResult report = getReportValueHolder(inUserContext, reportableQueryFieldIdList, inCreditPrimaryKey, reportGkey, inMessageCollector);
			TimeZone timeZone = getBillingBizFacade().getTimeZoneInUserContext(inUserContext, inMessageCollector);
			IReportableEntity reportableEntity = getReportableEntity(inUserContext, inMessageCollector, CREDIT_ITEM_ENTITY);
			// The data source turns query rows into report fields, using the user's time zone and
			// the given locale.
			QueryResultBackedDataSource dataSource = new QueryResultBackedDataSource(report, reportableEntity, timeZone, inLocale);
			IBillingBizFacade bilBizFacade = getBillingBizFacade();
			// All four optional inputs to the report parameter map are null here.
			Map paramMap = repMngr.createParamsReturnedToReport(inUserContext, null, null, null, null);
			// Images are added into paramMap before the fill, so the report sees them as
			// parameters.
			bilBizFacade.fillInImages(inUserContext, inMessageCollector, jasperReport, paramMap);
			jasperPrint = JasperFillManager.fillReport(jasperReport, paramMap, dataSource);

		} catch (JRException e) {
			// This covers JRException from both the compile and the fill.
			throw BizFailure.create(BillingPropertyKeys.JASPER_REPORT_GENERATION_FAILED, e);
		}
		// If the collector holds an error, the already filled print is discarded and a violation
		// is thrown with the same message key.
		if (inMessageCollector.hasError()) {
			throw new BizViolation(BillingPropertyKeys.JASPER_REPORT_GENERATION_FAILED, null, null, null, null);
		}
		return jasperPrint;
	}

	/**
	 * Returns a QueryResult despite the method name. The query starts from the report's entity
	 * with the design's filter, then is narrowed to rows of the given credit.
	 */
	private QueryResult getReportValueHolder(UserContext inUserContext, MetafieldIdList inReportQueryFieldIds, Serializable inCreditPrimaryKey, Serializable inReportDesignGkey, MessageCollector inMessageCollector) {
		ValueHolder designFilter = getBillingBizFacade().getReportDesignFilterVao(inUserContext, inMessageCollector, inReportDesignGkey);
		// An empty list and an empty map are passed for the last two createQuery arguments.
		DomainQuery domainQuery = new ReportManager().createQuery(inUserContext, getReportableEntity(inUserContext, inMessageCollector, CREDIT_ITEM_ENTITY), new ValueHolder[]{designFilter}, inReportQueryFieldIds, Collections.emptyList(), Collections.emptyMap());
		// This predicate is added after the design filter, so both restrict the rows.
		domainQuery.addDqPredicate(PredicateFactory.eq(BillingField.CRDITM_CREDIT, inCreditPrimaryKey));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(inUserContext, domainQuery);
		// The result is returned as the response gives it, without a null check.
		QueryResult qr = bizResponse.getQueryResult();
		return qr;
	}

	private Long getCreditReportGkey(UserContext inUserContext, Serializable inCreditPrimaryKey) throws BizViolation {
		// Reads the FACILITY level of the user's scope, which is null when the user is scoped
		// above a facility.
		Serializable facilityGkey = inUserContext.getScopeCoordinate().getScopeLevelCoord(ArgoScope.FACILITY.intValue());
		// If the credit is not found, facilityGkey stays null and the billing setting query below
		// still runs with a null facility.
		if (facilityGkey == null) {
			DomainQuery dq = QueryUtils.createDomainQuery("Credit").addDqField(BillingField.CREDIT_FACILITY).addDqPredicate(PredicateFactory.eq(BillingField.CREDIT_GKEY, inCreditPrimaryKey));
			BizResponse response = CrudDelegate.doDomainQuery(inUserContext, dq);
			QueryResult creditResult = response.getQueryResult();
			// Only the first row is read; at most one is expected for a single credit gkey.
			if (creditResult != null && creditResult.getTotalResultCount() > 0) {
				ValueHolder valueHolder = creditResult.getValueHolder(0);
				facilityGkey = (Serializable) valueHolder.getFieldValue(BillingField.CREDIT_FACILITY);
			}
		}
		DomainQuery dq = QueryUtils.createDomainQuery("BillingSetting").addDqField(BillingField.BILSTNG_CREDIT_REPORT_DESIGN_GKEY).addDqPredicate(PredicateFactory.eq(BillingField.BILSTNG_FACILITY, facilityGkey));
		BizResponse bizResponse = CrudDelegate.doDomainQuery(inUserContext, dq);
		ValueObject vo = bizResponse.getValueObject("BillingSetting");
		// With no billing setting, the facility id is fetched only for the error message. fcyId is
		// null if the facility is not found either, and the method always throws here.
		if (vo == null) {
			dq = QueryUtils.createDomainQuery("Facility").addDqField(ArgoField.FCY_ID).addDqPredicate(PredicateFactory.eq(ArgoField.FCY_GKEY, facilityGkey));
			bizResponse = CrudDelegate.doDomainQuery(inUserContext, dq);
			ValueObject valueObject = bizResponse.getValueObject("Facility");
			String fcyId = null;
			if (valueObject != null) {
				fcyId = (String) valueObject.getFieldValue(ArgoField.FCY_ID);

			}
			throw BizViolation.create(BillingPropertyKeys.NO_BILLING_SETTING_DEFINED_FOR_FACILITY, null, fcyId);
		}
		Object value = vo.getFieldValue(BillingField.BILSTNG_CREDIT_REPORT_DESIGN_GKEY);
		// A billing setting that exists but has no credit design gives a separate violation.
		if(value==null){
			throw BizViolation.create(BillingPropertyKeys.NO_CREDIT_REPORT_DESIGN_SET_FOR_BIL_STNG, null);
		}
		// The stored value is assumed to be a Long; any other type fails the cast.
		Long reportGkey = (Long) value;
		return reportGkey;
	}

	private static final Logger LOGGER = Logger.getLogger(CreditPrintOutputBuilder.class);
	private static final String DEFAULT_RESOURCE_PROV_TYPE = "InMemoryResProv";
}
