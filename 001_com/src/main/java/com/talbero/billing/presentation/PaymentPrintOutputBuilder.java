/*
 * Builds printable payment receipts from Jasper report designs. The three-argument
 * createJasperPrint compiles the design XML itself and queries payment-item rows through the
 * "PaymentItemInvoiceItem" reportable entity. It wraps those rows in a data source that carries
 * the time zone and locale, then fills a JasperPrint. The payment and invoice overloads instead
 * build a query on the design's own entity and hand it to the reporting machinery, which returns a
 * PDF resource provider. Both paths find the report design gkey in the BillingSetting of a
 * facility. The facility comes from the user's scope or, failing that, from an invoice linked to
 * the payment. The invoice-number helpers return null when no invoice matches.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.business.atoms.ReportOutputTypeEnum;
import com.talbero.argo.business.metafields.SortField;
import com.talbero.argo.business.reference.ArgoScope;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportManager;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.IReportingMachinery;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.billing.BillingField;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.OuterQueryMetafieldId;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateFactoryBase;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.apache.log4j.Logger;

/**
 * Has no instance state; every collaborator is looked up from the portal application context or
 * created inside each call.
 */
public class PaymentPrintOutputBuilder extends PrintOutputBuilder {
	/**
	 * The steps run in order: find the design gkey (this needs the facility), compile the XML,
	 * read the needed fields, query the rows, then fill. A JRException from compiling or filling
	 * is rethrown as a BizFailure.
	 */
	@Override
	public JasperPrint createJasperPrint( UserContext inUserContext, Locale inLocale,
										  Serializable inPaymentItemGkey ) throws BizViolation {
		// Facade calls report into this collector, but it is only checked after filling, so a
		// lookup error does not stop the work midway; it makes the method throw at the end.
		MessageCollector inMessageCollector = MessageCollectorFactory.createMessageCollector();
		JasperPrint jasperPrint;
		try {
			// Throws BizViolation when the facility has no BillingSetting, or when its setting
			// names no payment report design.
			Long reportGkey = getPaymentReportGkey( inUserContext, inPaymentItemGkey );
			IReportManager repMngr = ( IReportManager ) PortalApplicationContext.getBean( "reportManager" );
			ValueHolder designVh = repMngr.getReportDesignVh( inUserContext, reportGkey );
			String xmlString = ( String ) designVh.getFieldValue( ArgoReportsField.REPDES_XML_CONTENT );
			// The design is compiled from its XML on every call; the same XML is parsed again
			// below to find the fields the report needs.
			JasperReport jasperReport = JasperCompileManager.compileReport( getInputStreamOfString( xmlString ) );

			// Throws BizViolation when the design fields cannot be translated into metafield ids
			// of the entity.
			MetafieldIdList reportableQueryFieldIdList =
					getReportQueryFieldIds( inUserContext, xmlString, inMessageCollector, PAYMENT_ITEM_ENTITY );

			// Returns only the rows of this payment item that also pass the design's stored
			// filter.
			QueryResult report = getReportValueHolder( inUserContext, reportableQueryFieldIdList,
					inPaymentItemGkey, reportGkey, inMessageCollector );

			//Determine Server TimeZone to use in formatting dates returned
			TimeZone timeZone =
					getBillingBizFacade().getTimeZoneInUserContext( inUserContext, inMessageCollector );

			//Data source built with both time zone and locale for formatting the report values
			IReportableEntity reportableEntity = getReportableEntity( inUserContext, inMessageCollector, PAYMENT_ITEM_ENTITY );
			QueryResultBackedDataSource dataSource =
					new QueryResultBackedDataSource( report, reportableEntity, timeZone, inLocale );

			IBillingBizFacade bilBizFacade = getBillingBizFacade();
			// All four optional arguments are null, so the map holds only the default report
			// parameters.
			Map paramMap = repMngr.createParamsReturnedToReport( inUserContext, null, null, null, null );
			// Images are added to paramMap before filling, so the filled report can use them.
			bilBizFacade.fillInImages( inUserContext, inMessageCollector, jasperReport, paramMap );

			jasperPrint =
					JasperFillManager.fillReport( jasperReport, paramMap, dataSource );

		} catch( JRException e ) {
			throw BizFailure.create( BillingPropertyKeys.JASPER_REPORT_GENERATION_FAILED, e );
		}

		// Even when a JasperPrint was produced, any error collected during the lookups turns the
		// call into a BizViolation.
		if( inMessageCollector.hasError() ) {
			throw new BizViolation( BillingPropertyKeys.JASPER_REPORT_GENERATION_FAILED, null, null, null, null );
		}
		return jasperPrint;
	}


	/**
	 * Builds the query from the design's filter value holder and the requested fields, with no
	 * sort fields and an empty filter map, then narrows it to one payment item. The result is the
	 * raw QueryResult, which the caller wraps in a data source.
	 */
	private QueryResult getReportValueHolder( UserContext inUserContext, MetafieldIdList inReportQueryFieldIds,
											  Serializable inPaymentItemGKey, Serializable inReportDesignGkey,
											  MessageCollector inMessageCollector ) {
		ValueHolder designFilter =
				getBillingBizFacade().getReportDesignFilterVao( inUserContext, inMessageCollector, inReportDesignGkey );
		ReportManager repMgr = new ReportManager();
		DomainQuery domainQuery =
				repMgr.createQuery( inUserContext,
						getReportableEntity( inUserContext, inMessageCollector, PAYMENT_ITEM_ENTITY ),
						new ValueHolder[]{designFilter},
						inReportQueryFieldIds,
						Collections.<SortField>emptyList(),
						Collections.emptyMap() );
		// Added after createQuery, so the rows are limited to the single payment item on top of
		// the design filter.
		domainQuery.addDqPredicate( PredicateFactory.eq( BillingField.PAYITM_GKEY, inPaymentItemGKey ) );
		return CrudDelegate.doDomainQuery( inUserContext, domainQuery ).getQueryResult();
	}

	/**
	 * Returns the gkey of the first invoice whose draft number equals inNbr. It returns null when
	 * the query result is null or empty. With no ordering set, the row chosen among several
	 * matches is whichever the query returns first.
	 */
	public Long getInvoiceGkeyUsingDraftNbr( UserContext inUserContext, Long inNbr ) {
		DomainQuery dq = QueryUtils.createDomainQuery( "Invoice" )
				.addDqPredicate( PredicateFactory.eq( BillingField.INVOICE_DRAFT_NBR, inNbr ) );
		BizResponse response = CrudDelegate.doDomainQuery( inUserContext, dq );
		QueryResult invoiceResult = response.getQueryResult();
		ValueHolder valueHolder =
				( invoiceResult != null && invoiceResult.getTotalResultCount() > 0 ) ? invoiceResult.getValueHolder( 0 ) : null;
		return ( valueHolder != null ) ? ( Long ) valueHolder.getFieldValue( BillingField.INVOICE_GKEY ) : null;
	}

	/**
	 * Same lookup as the draft-number variant, but matching on the final number, which is a
	 * String.
	 */
	public Long getInvoiceGkeyUsingFinalNbr( UserContext inUserContext, String inNbr ) {
		DomainQuery dq = QueryUtils.createDomainQuery( "Invoice" )
				.addDqPredicate( PredicateFactory.eq( BillingField.INVOICE_FINAL_NBR, inNbr ) );
		BizResponse response = CrudDelegate.doDomainQuery( inUserContext, dq );
		QueryResult invoiceResult = response.getQueryResult();
		ValueHolder valueHolder =
				( invoiceResult != null && invoiceResult.getTotalResultCount() > 0 ) ? invoiceResult.getValueHolder( 0 ) : null;
		return ( valueHolder != null ) ? ( Long ) valueHolder.getFieldValue( BillingField.INVOICE_GKEY ) : null;
	}

	/**
	 * Prints the receipt for the latest payment on an invoice. Payment items are sorted by gkey
	 * descending and row 0 is used. For example, items 101 (payment 7) and 105 (payment 9) give
	 * payment 9. Throws BizViolation when the invoice has no payment item, or when that item has
	 * no payment.
	 */
	public IResourceProvider createJasperPrintReport( UserContext inUserContext, Locale inLocale,
													  Serializable inInvoiceGkey ) throws BizViolation {
		Serializable paymentGkey = null;
		// A compound field on the path item, then payment, then gkey. The same id names the query
		// column and reads the value back.
		MetafieldId payGkeyField =
				MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_PAYMENT, BillingField.PAY_GKEY );
		DomainQuery domainQuery = QueryUtils.createDomainQuery( "PaymentItem" ).addDqField( payGkeyField ).addDqPredicate( PredicateFactory.eq( BillingField.PAYITM_INVOICE, inInvoiceGkey ) );
		domainQuery.addDqOrdering( Ordering.desc( BillingField.PAYITM_GKEY ) );
		BizResponse paymentResponse = CrudDelegate.doDomainQuery(inUserContext, domainQuery);
		QueryResult paymentResult = paymentResponse.getQueryResult();
		ValueHolder inValueHolder =
				( paymentResult != null && paymentResult.getTotalResultCount() > 0 ) ? paymentResult.getValueHolder( 0 ) : null;
		paymentGkey = ( inValueHolder != null ) ? ( Serializable ) inValueHolder.getFieldValue( payGkeyField ) : null;
		if (paymentGkey == null) {
			throw BizViolation.create( BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT, null,null ) ;
		}
		// Passes no payment item key, so the report covers every item of that payment on this
		// invoice.
		return createJasperPrint( inUserContext, inLocale, paymentGkey, null, inInvoiceGkey );
	}

	/**
	 * Filters by payment and invoice only; no payment item key is given.
	 */
	public IResourceProvider createJasperPrint( UserContext inUserContext, Locale inLocale,
												Serializable inPaymentPrimaryKey, Serializable inInvoicePrimaryKey ) throws BizViolation {
		return  createJasperPrint( inUserContext, inLocale, inPaymentPrimaryKey, null, inInvoicePrimaryKey );
	}
	/**
	 * Finds the facility and its payment design gkey, then queries the design's reportable entity
	 * with one equality filter for each non-null key. Renders PDF into an in-memory resource
	 * provider. Throws BizViolation when the setting or the design is missing.
	 */
	public IResourceProvider createJasperPrint( UserContext inUserContext, Locale inLocale,
	                                            Serializable inPaymentPrimaryKey, Serializable inPaymentItemGkey,
	                                            Serializable inInvoicePrimaryKey ) throws BizViolation {
		Serializable facilityGkey =
				inUserContext.getScopeCoordinate().getScopeLevelCoord( ArgoScope.FACILITY.intValue() );
		// A user not scoped to a facility gets the facility of an invoice tied to this payment. If
		// no invoice is found, facilityGkey stays null and the settings query runs with that null
		// value.
		if (facilityGkey == null) {
			// OuterQueryMetafieldId ties the subquery to the outer Invoice's gkey. The exists
			// predicate therefore keeps only invoices that have a payment item of this payment.
			DomainQuery subQuery = QueryUtils.createDomainQuery( "PaymentItem" ).addDqPredicate(
					PredicateFactory.eq( BillingField.PAYITM_PAYMENT, inPaymentPrimaryKey ) ).addDqPredicate(
					PredicateFactory.eq( BillingField.PAYITM_INVOICE,
					OuterQueryMetafieldId.valueOf( BillingField.INVOICE_GKEY ) ) );
			DomainQuery dq = QueryUtils.createDomainQuery( "Invoice" ).addDqField( BillingField.INVOICE_FACILITY ).addDqPredicate( PredicateFactoryBase.subQueryExists( subQuery ) );
			BizResponse response = CrudDelegate.doDomainQuery(inUserContext, dq);
			QueryResult invoiceResult = response.getQueryResult();
			if ( invoiceResult != null && invoiceResult.getTotalResultCount() > 0 ) {
				ValueHolder valueHolder = invoiceResult.getValueHolder( 0 );
				facilityGkey =
						( Serializable ) valueHolder.getFieldValue( BillingField.INVOICE_FACILITY );
			}
		}
		DomainQuery settingsQuery = QueryUtils.createDomainQuery( "BillingSetting" )
				.addDqField( BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY )
				.addDqPredicate( PredicateFactory.eq( BillingField.BILSTNG_FACILITY, facilityGkey ) );

		BizResponse bizResponse = CrudDelegate.doDomainQuery( inUserContext, settingsQuery );
		// A null value object means no BillingSetting row matched the facility.
		ValueObject settingsVo = bizResponse.getValueObject( "BillingSetting" );

		// The facility id is fetched only to go into the error message; it stays null if the
		// facility is not found either.
		if ( settingsVo == null ) {
			DomainQuery fcyQuery = QueryUtils.createDomainQuery( "Facility" ).addDqField( ArgoField.FCY_ID ).addDqPredicate( PredicateFactory.eq( ArgoField.FCY_GKEY, facilityGkey ) );
			bizResponse = CrudDelegate.doDomainQuery( inUserContext, fcyQuery );
			ValueObject fcyVo = bizResponse.getValueObject( "Facility" );
			String fcyId = null;
			if ( fcyVo != null ) {
				fcyId = ( String ) fcyVo.getFieldValue( ArgoField.FCY_ID );
			}
			throw BizViolation.create( BillingPropertyKeys.NO_BILLING_SETTING_DEFINED_FOR_FACILITY, null, fcyId );
		} else {
			Object value = settingsVo.getFieldValue( BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY );
			// A setting exists for the facility, but no payment report design has been chosen on
			// it.
			if ( value == null ) {
				throw BizViolation.create( BillingPropertyKeys.NO_PAYMENT_REPORT_DESIGN_SET_FOR_BIL_STNG, null );
			}

			Long reportGkey = ( Long ) value;

			IReportManager repMngr = ( IReportManager ) PortalApplicationContext.getBean( "reportManager" );
			//no filter value holders are set
			Map filterMap = new HashMap();
			Map filterUiMap = new HashMap();
			// The filter map carries only the PDF output type key into createQuery.
			filterMap.put( "ReportOutputTypeParam", ReportOutputTypeEnum.PDF.getKey() );
			filterUiMap.put( "ReportOutputTypeParam", ReportOutputTypeEnum.PDF.getName() );
			ValueHolder[] filters = new ValueHolder[2];
			ValueHolder designVh = repMngr.getReportDesignVh( inUserContext, reportGkey );
			// The entity name comes from the design itself, unlike the three-argument path, which
			// always uses PAYMENT_ITEM_ENTITY.
			String repEntityName = ( String ) designVh.getFieldValue( ArgoReportsField.REPDES_ENTITY );
			IReportBizFacade repWorld = ( IReportBizFacade ) PortalApplicationContext.getBean( "reportBizFacade" );
			// Messages from the facade calls below go into this local collector rather than a
			// caller-supplied one.
			MessageCollector mc = MessageCollectorFactory.createMessageCollector();
			IReportableEntity reportableEntity = repWorld.getReportableEntity( inUserContext, mc, repEntityName );
			String xmlString = ( String ) designVh.getFieldValue( ArgoReportsField.REPDES_XML_CONTENT );
			ValueHolder designFilterPredicate =
					( ValueHolder ) designVh.getFieldValue( ArgoBizMetafield.REP_DESIGN_FILTER_VAO );
			IReportingMachinery rm = ( IReportingMachinery ) PortalApplicationContext.getBean( "reportingMachinery" );

			// Parses the design XML and lists both the fields the report prints and the fields it
			// groups and sorts on.
			IReportDesignProcessor processor = repWorld.getReportDesignProcessor( inUserContext, mc, xmlString );
			List reportQueryFields = processor.getFieldsNeededForReport();
			// Turns the design's field names into metafield ids of the design's entity.
			MetafieldIdList reportQueryFieldIds = reportableEntity.translate( reportQueryFields );
			List reportGroupingSortFields = processor.getFieldsNeededForGroupSorting();
			MetafieldIdList reportSortingFieldIds = reportableEntity.translate( reportGroupingSortFields );

			List reportSortFields = new ArrayList<>();
			for( int i = 0; i < reportSortingFieldIds.getSize(); i++ ) {
				MetafieldId id = reportSortingFieldIds.get( i );
				SortField sortField = new SortField( id );
				reportSortFields.add( sortField );
			}

			List allSortFields = new ArrayList<>();
			DomainQuery query = repMngr.createQuery( inUserContext, reportableEntity, filters, reportQueryFieldIds,
					allSortFields, filterMap );

			// Each non-null key adds one equality predicate. For example, the four-argument
			// overload passes payment and invoice keys with a null item key, which adds two
			// predicates.
			if ( inPaymentPrimaryKey != null ) {
				query.addDqPredicate(PredicateFactory.eq( BillingField.PAYITM_PAYMENT, inPaymentPrimaryKey ) );
			}
			if ( inInvoicePrimaryKey != null ) {
				query.addDqPredicate(PredicateFactory.eq( BillingField.PAYITM_INVOICE, inInvoicePrimaryKey ) );
			}
			if ( inPaymentItemGkey != null ) {
				query.addDqPredicate(PredicateFactory.eq( BillingField.PAYITM_GKEY, inPaymentItemGkey ) );
			}

			// The design stream comes from the processor; the reporting machinery compiles and
			// renders it.
			InputStream xmlDefInputStream = processor.getReportDesignInputStream();
			Map paramMap = repMngr.createParamsReturnedToReport( inUserContext, null, null, null, null );
			// The result is always PDF, held in an in-memory resource provider of type
			// DEFAULT_RESOURCE_PROV_TYPE.
			IResourceProvider resourceProvider =
					rm.createReport(inUserContext, query, paramMap, reportableEntity, xmlDefInputStream,
							ReportOutputTypeEnum.PDF, DEFAULT_RESOURCE_PROV_TYPE, inLocale);

			return resourceProvider;
		}
	}
	/**
	 * Finds the facility from the user's scope or, failing that, from the payment item's invoice.
	 * Returns that facility's payment report design gkey and throws BizViolation in the same two
	 * cases as the five-argument createJasperPrint.
	 */
	private Long getPaymentReportGkey( UserContext inUserContext, Serializable inPaymentItemGkey ) throws BizViolation {
		Serializable facilityGkey =
				inUserContext.getScopeCoordinate().getScopeLevelCoord( ArgoScope.FACILITY.intValue() );
		if ( facilityGkey == null ) {
			// A compound path from the item to its invoice to that invoice's facility, used as
			// both the query column and the key for reading the value.
			MetafieldId paymentItemFacilityId = MetafieldIdFactory.getCompoundMetafieldId( BillingField.PAYITM_INVOICE, BillingField.INVOICE_FACILITY );
			DomainQuery dq = QueryUtils.createDomainQuery( "PaymentItem" )
					.addDqField( paymentItemFacilityId )
					.addDqPredicate( PredicateFactory.eq( BillingField.PAYITM_GKEY, inPaymentItemGkey ) );
			BizResponse response = CrudDelegate.doDomainQuery( inUserContext, dq );
			QueryResult paymentItemVals = response.getQueryResult();
			if ( paymentItemVals != null && paymentItemVals.getTotalResultCount() > 0 ) {
				ValueHolder valueHolder = paymentItemVals.getValueHolder( 0 );
				facilityGkey = ( Serializable ) valueHolder.getFieldValue( paymentItemFacilityId );
			}
		}
		DomainQuery settingsQuery = QueryUtils.createDomainQuery( "BillingSetting" )
				.addDqField( BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY )
				.addDqPredicate( PredicateFactory.eq( BillingField.BILSTNG_FACILITY, facilityGkey ) );

		BizResponse bizResponse = CrudDelegate.doDomainQuery( inUserContext, settingsQuery );
		ValueObject settingsVo = bizResponse.getValueObject( "BillingSetting" );

		if ( settingsVo == null ) {
			DomainQuery fcyQuery = QueryUtils.createDomainQuery( "Facility" ).addDqField( ArgoField.FCY_ID ).addDqPredicate( PredicateFactory.eq( ArgoField.FCY_GKEY, facilityGkey ) );
			bizResponse = CrudDelegate.doDomainQuery( inUserContext, fcyQuery );
			ValueObject fcyVo = bizResponse.getValueObject( "Facility" );
			String fcyId = null;
			if ( fcyVo != null ) {
				fcyId = ( String ) fcyVo.getFieldValue( ArgoField.FCY_ID );
			}
			throw BizViolation.create( BillingPropertyKeys.NO_BILLING_SETTING_DEFINED_FOR_FACILITY, null, fcyId );
		} else {
			// The setting row exists, so a null here means the design field itself is empty.
			Object value = settingsVo.getFieldValue( BillingField.BILSTNG_PAYMENT_REPORT_DESIGN_GKEY );
			if ( value == null ) {
				throw BizViolation.create( BillingPropertyKeys.NO_PAYMENT_REPORT_DESIGN_SET_FOR_BIL_STNG, null );
			}

			return ( Long ) value;
		}
	}
	private static final Logger LOGGER = Logger.getLogger( PaymentPrintOutputBuilder.class );
	/**
	 * Resource provider type name that createReport receives for PDF output.
	 */
	private static final String DEFAULT_RESOURCE_PROV_TYPE = "InMemoryResProv";
	/**
	 * Reportable entity used by the three-argument createJasperPrint for field translation, the
	 * query and the data source.
	 */
	private static final String PAYMENT_ITEM_ENTITY = "PaymentItemInvoiceItem";
}
