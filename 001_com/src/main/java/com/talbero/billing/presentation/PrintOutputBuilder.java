/*
 * Abstract base for builders that turn one record into a filled JasperPrint. It supplies shared
 * helpers that fetch the report and billing facades from the portal application context. Other
 * helpers resolve a reportable entity by name and translate a design's required fields into
 * metafield ids. A further helper turns design XML text into a UTF-8 byte stream for the Jasper
 * compiler.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.report.IReportDesignProcessor;
import com.talbero.argo.portal.IReportBizFacade;
import com.talbero.argo.portal.reports.IReportableEntity;
import com.talbero.billing.portal.IBillingBizFacade;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public abstract class PrintOutputBuilder {

  /**
   * Subclasses fill one report for the record whose key is given; the parameter name follows the
   * payment subclass.
   */
  public abstract JasperPrint createJasperPrint( UserContext inUserContext, Locale inLocale,
                                                Serializable inPaymentItemGkey ) throws BizViolation;


	/**
	 * A null collector is replaced by a fresh one, so messages from that lookup are never seen by
	 * the caller.
	 */
	protected IReportableEntity getReportableEntity( UserContext inUserContext, MessageCollector inMessageCollector, String inEntityName ) {
		if ( inMessageCollector == null ) {
			inMessageCollector = MessageCollectorFactory.createMessageCollector();
		}
		IReportBizFacade reportBizFacade = ( IReportBizFacade ) PortalApplicationContext.getBean( "reportBizFacade" );
		return reportBizFacade.getReportableEntity( inUserContext, inMessageCollector, inEntityName );
	}

	/**
	 * Parses the design XML to get the field names the report needs and translates them through
	 * the named entity. Throws BizViolation when translation returns null.
	 */
	protected MetafieldIdList getReportQueryFieldIds( UserContext inUserContext, String inXmlString,
													  MessageCollector inMessageCollector, String inEntityName ) throws BizViolation {
		IReportBizFacade reportBizFacade = ( IReportBizFacade ) PortalApplicationContext.getBean( "reportBizFacade" );
		IReportDesignProcessor processor =
				reportBizFacade.getReportDesignProcessor( inUserContext, inMessageCollector, inXmlString );
		IReportableEntity reportableEntity = reportBizFacade.getReportableEntity( inUserContext, inMessageCollector, inEntityName );
		List<String> reportQueryFields = processor.getFieldsNeededForReport();
		MetafieldIdList reportQueryFieldIds = reportableEntity.translate( reportQueryFields );
		if( reportQueryFieldIds == null ) {
			throw BizViolation.create( ArgoPropertyKeys.REPORT_DESIGN_EXCEPTION, null );
		}
		return reportQueryFieldIds;
	}


	protected static InputStream getInputStreamOfString( String inString ) {
		InputStream reportDefStream;
		try {
			// UTF-8 is a charset every Java platform must support, so in practice the catch branch
			// below does not run.
			byte[] byteArray = inString.getBytes("UTF-8");
			reportDefStream = new ByteArrayInputStream( byteArray );
		} catch( UnsupportedEncodingException e ) {
			LOGGER.error( "Report Design has unsupported encoding. Supported Encoding is UTF-8" , e);
			throw BizFailure.create( ArgoPropertyKeys.UNSUPPORTED_XML_ENCODING , e);
		}
		return reportDefStream;
	}

	/**
	 * The bean is fetched on each call rather than kept in a field.
	 */
	protected IBillingBizFacade getBillingBizFacade() {
		return ( IBillingBizFacade ) PortalApplicationContext.getBean( "billingBizFacade" );
	}

	private static final Logger LOGGER = Logger.getLogger( PrintOutputBuilder.class );


}
