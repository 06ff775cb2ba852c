/*
 * Prints invoices straight to the host's default print service, one at a time in the order of the
 * given keys. For each key it reads the invoice type and uses its string form as the name of a
 * report design, then compiles that design's XML. It queries the invoice line item rows for the
 * invoice and takes the time zone from the complex in scope, falling back to the user's. It then
 * fills the report with no parameters and exports it on letter-size paper with no dialogs. Lookup
 * and compile failures throw and stop the remaining invoices. Fill or print failures are only
 * logged, and the loop goes on to the next key.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ArgoReportsField;
import com.talbero.argo.business.ReportManager;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.argo.portal.reports.jasper.QueryResultBackedDataSource;
import com.talbero.billing.BillingField;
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
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

import org.apache.log4j.Logger;

public class InvoicePrinter
{

	/**
	 * The key array must not be null; an empty array prints nothing and returns.
	 */
	public void printInvoices(
		final UserContext inUserContext,
		final Locale inLocale,
		final Serializable[] inInvoicePrimaryKeys
	)
		throws BizViolation
	{
		for (int invoiceIndex = 0; invoiceIndex < inInvoicePrimaryKeys.length; invoiceIndex++) {

			// get the type of the given invoice, this will tell us which design to use when compiling the report
			final DomainQuery invoiceQuery = QueryUtils.createDomainQuery( "Invoice" );

			invoiceQuery.addDqPredicate( PredicateFactory.eq( BillingField.INVOICE_GKEY, inInvoicePrimaryKeys[invoiceIndex] ) );
			// Only the invoice type field is requested, since it alone picks the design.
			invoiceQuery.addDqField( BillingField.INVOICE_INVOICE_TYPE );

			QueryResult queryResult = null;
			BizResponse response = CrudDelegate.doDomainQuery( inUserContext, invoiceQuery );
			if ( response != null )
			{
				if ( response.hasError() )
				{
					// The first severe message becomes the cause of the thrown violation when it
					// is a BizViolation; any other message type gives a violation with no cause.
					final Object message = response.getMessages( MessageLevel.SEVERE ).remove( 0 );
					BizViolation bv = null;
					if ( message instanceof BizViolation )
					{
						bv = (BizViolation) message;
					}
					throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, bv );
				}
				queryResult = response.getQueryResult();
			}
			if ( queryResult == null )
			{
				throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null );
			}

			// Only the first row is read, as the gkey predicate matches a single invoice.
			final ValueHolder valueHolder = queryResult.getValueHolder( 0 );
			if ( valueHolder == null )
			{
				throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null );
			}

			final Object invoiceType = valueHolder.getFieldValue( BillingField.INVOICE_INVOICE_TYPE );

			// there is no invoice type yet, so we cannot figure out which design to use
			if ( invoiceType == null )
			{
				throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null );
			}
			// The type's toString value must equal a report design name, or the lookup below
			// throws REPORT_DESIGN_NOT_FOUND.
			final String xmlString = getInvoiceDesignXMLStringByName( inUserContext, invoiceType.toString() );

			JasperReport jasperReport;
			try
			{
				final ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes( "UTF-8"));
				jasperReport = JasperCompileManager.compileReport( inputStream );
			}
			catch (final Exception e)
			{
				// Any exception while encoding or compiling, including one from null XML content,
				// is reported as a design error carrying the exception's message.
				throw BizViolation.create( ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null, e.getMessage() );
			}
			if ( jasperReport == null )
			{
				throw BizViolation.create( ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null );
			}

			final IReportBizFacade reportBizFacade = (IReportBizFacade) PortalApplicationContext.getBean( "reportBizFacade" );
			final MessageCollector mc = MessageCollectorFactory.createMessageCollector();

			final IReportDesignProcessor processor = reportBizFacade.getReportDesignProcessor( inUserContext, mc, xmlString );

			// The row entity is fixed to "InvoiceLineItem" here, whereas the output builder takes
			// the entity name from the design.
			final IReportableEntity reportableEntity = reportBizFacade.getReportableEntity( inUserContext, mc, "InvoiceLineItem" );

			//Collect report query fields.
			final List reportQueryFields = processor.getFieldsNeededForReport();
			final MetafieldIdList reportQueryFieldIds = reportableEntity.translate( reportQueryFields );

			// No filter value holders, no sort fields and an empty map, so the only row
			// restriction is the invoice predicate added below.
			final ValueHolder[] dummyArray = new ValueHolder[0];
			final DomainQuery dq = new ReportManager().createQuery( 
				inUserContext,
		        reportableEntity,
		        dummyArray,
		        reportQueryFieldIds,
		        new ArrayList(),
		        new HashMap() );
					
			dq.addDqPredicate( PredicateFactory.eq( BillingField.ITEM_INVOICE, inInvoicePrimaryKeys[invoiceIndex] ) );
			
			// Cleared so that a null response cannot leave the invoice-type result in place and
			// feed those rows to the report.
			queryResult = null;
			response = CrudDelegate.doDomainQuery( inUserContext, dq );
			
			if ( response != null )
			{
				if ( response.hasError() )
				{
					final Object message = response.getMessages( MessageLevel.SEVERE ).remove( 0 );
					BizViolation bv = null;
					if ( message instanceof BizViolation )
					{
						bv = (BizViolation) message;
					}
					throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, bv );
				}
				queryResult = response.getQueryResult();
			}
			if ( queryResult == null )
			{
				throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null );
			}

			inUserContext.getUserId();
			final ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();

			TimeZone timezone = null;
			// The complex key is read from scope level 2 of the user's scope coordinates; with
			// none set, the user's time zone is used.
			final Serializable complexGkey =
				scopeCoordinate.getScopeLevelCoord( ScopeCoordinates.SCOPE_LEVEL_2.intValue() );
			if ( complexGkey != null )
			{
				final DomainQuery tzQuery = QueryUtils.createDomainQuery( "Complex" ).addDqPredicate(
					PredicateFactory.eq( ArgoField.CPX_GKEY, complexGkey ) ).addDqField(
					ArgoField.CPX_TIME_ZONE_ID );
				response = CrudDelegate.doDomainQuery( inUserContext, tzQuery );
				if ( response != null )
				{
					if ( response.hasError() )
					{
						final Object message = response.getMessages( MessageLevel.SEVERE ).remove( 0 );
						BizViolation bv = null;
						if ( message instanceof BizViolation )
						{
							bv = (BizViolation) message;
						}

						throw BizViolation.create( ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, bv );
					}

					final QueryResult timeZoneResult = response.getQueryResult();
					// The time zone id comes from the first row of the complex query.
					// TimeZone.getTimeZone returns GMT for an id it does not recognise.
					final String timeZoneId = (String) timeZoneResult.getValue( 0, ArgoField.CPX_TIME_ZONE_ID );
					if ( timeZoneId != null )
					{
						timezone = TimeZone.getTimeZone( timeZoneId );
					}
				}
			}

			// Falls back to the user's time zone when no complex is in scope, the time zone
			// query gave no response, or the complex has no time zone id.
			if ( timezone == null )
			{
				timezone = inUserContext.getTimeZone();
			}

			final QueryResultBackedDataSource dataSource = new QueryResultBackedDataSource(
				queryResult,
				reportableEntity,
				timezone,
				inLocale );

			try
			{
				// The design gets an empty parameter map, so only fields from the data source
				// reach the report.
				final JasperPrint jasperPrint = JasperFillManager.fillReport(
					jasperReport,
					new HashMap(),
					dataSource );

				// The default print service is looked up again for each invoice, so a change of
				// default printer between invoices is picked up.
				final PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
				final String defaultPrintServiceName = defaultPrintService.getName();
				final PrintServiceAttributeSet printServiceAttributeSet = new HashPrintServiceAttributeSet();
				// The PrinterName attribute ties the export to the service named by the default
				// lookup.
				printServiceAttributeSet.add( new PrinterName( defaultPrintServiceName, null ) );

				final PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
				printRequestAttributeSet.add( MediaSizeName.NA_LETTER );

				final JRPrintServiceExporter exporter = new JRPrintServiceExporter();
				exporter.setParameter( JRExporterParameter.JASPER_PRINT, jasperPrint );
				exporter.setParameter( JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet );
				exporter.setParameter( JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printServiceAttributeSet );
				// With both dialogs off, the export does not wait for any user input.
				exporter.setParameter( JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE );
				exporter.setParameter( JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE );

				exporter.exportReport();
			}
			catch (final Exception e)
			{
				// The error is logged and the loop moves on to the next invoice key.
				LOGGER.error( "Exception in InvoicePrinter.printInvoices", e );
			}
		}
	}

	/**
	 * Finds a design by exact name and returns its XML content from the first matching row. No
	 * response or zero rows throws a BizFailure naming the design. A null XML field is returned as
	 * is and fails later at the compile step.
	 */
	private String getInvoiceDesignXMLStringByName( final UserContext inUserContext, final String inDesignName)
	{
		final DomainQuery query = QueryUtils.createDomainQuery( "ReportDesign" )
				.addDqPredicate( PredicateFactory.eq( ArgoReportsField.REPDES_NAME, inDesignName ) )
				.addDqField( ArgoReportsField.REPDES_XML_CONTENT );
		
		final BizResponse response = CrudDelegate.doDomainQuery( inUserContext, query );
		QueryResult queryResult = null;
		if ( response != null )
		{
			queryResult = response.getQueryResult();
		}

		if ( (queryResult == null) || (queryResult.getCurrentResultCount() < 1) )
		{
			throw BizFailure.create( ArgoPropertyKeys.REPORT_DESIGN_NOT_FOUND, null, inDesignName );
		}
		final ValueHolder valueHolder = queryResult.getValueHolder( 0 );
		final String xmlString = (String) valueHolder.getFieldValue( ArgoReportsField.REPDES_XML_CONTENT );
		return xmlString;
	}
	
	private static final Logger LOGGER = Logger.getLogger( InvoicePrinter.class );
}
