/*
 * Renders billing documents (payments, credits and invoices) as reports and opens them in the
 * client. Payments come from a builder as a resource provider whose bytes are stored through the
 * download manager and then displayed. Credits and invoices are exported from a JasperPrint to an
 * in-memory PDF, stored, and opened by their stored key. In the development environment the stored
 * file is opened by its local URL and then deleted; in a servlet container the URL is built from
 * the current request and the stored output is kept. Payment failures are thrown, while credit and
 * invoice failures go to the message collector, which hasErrors reads.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ClientContext;
import com.solvozo.container.servlet.application.ServletContainerContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;

public class InvoiceViewer {

	/**
	 * Receives the failures from viewCredit and viewInvoice; only the one-argument constructor
	 * sets it.
	 */
	private MessageCollector _messageCollector;
	private static final String TARGET ="_blank";

	public InvoiceViewer() {
	}

	public InvoiceViewer(MessageCollector inMessageCollector) {
		this._messageCollector = inMessageCollector;
	}

	public void viewPayment(UserContext inUserContext, Locale inLocale, Serializable inPaymentPrimaryKey, Serializable inPaymentItemGkey, RequestContext inRequestContext) {

		try {

			PaymentPrintOutputBuilder paymentPrintOutputBuilder = new PaymentPrintOutputBuilder();

			IResourceProvider resourceProvider =paymentPrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inPaymentPrimaryKey, inPaymentItemGkey, null);
			showReport(inUserContext, resourceProvider);

		} catch(Exception e) {
			// Any failure, including one from storing or displaying the report, is thrown as a
			// BizFailure instead of being registered on the collector.
			throw BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e);
		}

	}

	

	public void viewCredit(UserContext inUserContext, Locale inLocale, Serializable inCreditGkey, RequestContext inRequestContext) {
		ByteArrayOutputStream outputStream = null;
		BizViolation bv = null;
		try {

			CreditPrintOutputBuilder creditPrintOutputBuilder = new CreditPrintOutputBuilder();
			JasperPrint jasperPrint = creditPrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inCreditGkey);

			// runJasperPrint both exports and displays the document; the stream it returns is only
			// closed in the finally block.
			outputStream = runJasperPrint(inUserContext, jasperPrint);

		} catch (Exception e) {
			// Registered rather than thrown, so callers must check hasErrors to learn that no
			// document was shown.
			getMessageCollector().registerExceptions(BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e));
			return;
		} finally {
			IOUtils.closeQuietly(outputStream);
		}

	}

	/**
	 * Unlike the PDF path, the mime type and file extension come from the provider, so any output
	 * format the builder produces can be stored.
	 */
	private void showReport(UserContext inUserContext, IResourceProvider inResourceProvider) throws IOException{

		String url = null;
		// The download manager bean is looked up by name on every call rather than held in a
		// field.
		IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");
		Serializable  reportOutputGkey = downlMng.storeReportOutput(inUserContext, inResourceProvider.getBytes(), inResourceProvider.getMimeType(), inResourceProvider.getFileExtension());

		if (downlMng.inDevelopmentEnvironment()) {
			// Development environment: open the stored file by its local URL, then remove it
			url = downlMng.getReportOutputFile(inUserContext, reportOutputGkey).toURL().toString();
			FrameworkPresentationUtils.displayDocument(url);

			// Deletion happens only in development; the servlet branch keeps the stored output
			// because its URL still has to serve the document later.
			downlMng.deleteReportOutput(inUserContext, reportOutputGkey);
		} else if (downlMng.inServletContainerEnvironment()) {
			RequestContext requestContext = PresentationContextUtils.getRequestContext();
			HttpServletRequest request = requestContext.getHttpServletRequest();
			// The URL is derived from the HTTP request of the current presentation context
			// together with the key in string form.
			url = downlMng.determineUrl(request, reportOutputGkey.toString());

			FrameworkPresentationUtils.displayDocument(url);

		} else {
			// In this case nothing is opened and the stored output is not deleted; the problem is
			// only logged.
			LOGGER.error("Could not determine server runtime environment.");
		}

	}


	/**
	 * Opens output that is already stored, by its key, in a new window (TARGET is "_blank"); it
	 * takes the servlet request from ServletContainerContext instead of the presentation context.
	 */
	public void showReport(UserContext inUserContext, Serializable inReportOutputGkey) throws IOException {

		IDownloadManager downlMng = (IDownloadManager) PortalApplicationContext.getBean("downloadManager");

		if (downlMng.inDevelopmentEnvironment()) {
			// Development environment: open the stored file by its local URL, then remove it
			String url = downlMng.getReportOutputFile(inUserContext, inReportOutputGkey).toURL().toString();
			ClientContext.showDocument(url, TARGET);
			downlMng.deleteReportOutput(inUserContext, inReportOutputGkey);
		} else if (downlMng.inServletContainerEnvironment()) {
			HttpServletRequest request = ServletContainerContext.getRequest();
			String url = downlMng.determineUrl(request, inReportOutputGkey.toString());
			ClientContext.showDocument(url, TARGET);
		} else {
			LOGGER.error("Could not determine server runtime environment.");
		}
	}


	public void viewInvoice(UserContext inUserContext, Locale inLocale, Serializable inInvoicePrimaryKey) {

		ByteArrayOutputStream outputStream = null;
		BizViolation bv = null;
		try {

			InvoicePrintOutputBuilder invoicePrintOutputBuilder = new InvoicePrintOutputBuilder();
			JasperPrint jasperPrint = invoicePrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inInvoicePrimaryKey);

			outputStream = runJasperPrint(inUserContext, jasperPrint);

		} catch (Exception e) {
			getMessageCollector().registerExceptions(BizFailure.create(ArgoPropertyKeys.REPORT_CREATION_FAILED, e));
			return;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e2) {
					// A close failure is only logged, so it never marks the viewer as having
					// errors.
					LOGGER.error("Problem occured when closing output stream. ", e2);
				}
			}
		}
	}

	public void viewInvoice(UserContext inUserContext, Locale inLocale, Serializable[] inInvoicePrimaryKeys) {
		// A null or empty array does nothing.
		if (inInvoicePrimaryKeys == null || inInvoicePrimaryKeys.length == 0) {
			return;
		}
		for (Serializable invoiceGkey : inInvoicePrimaryKeys) {
			// Each call catches and registers its own failure, so with three keys where the second
			// fails, the first and third are still opened.
			viewInvoice(inUserContext, inLocale, invoiceGkey);
		}
	}

	

	
	/**
	 * The whole PDF is built in memory before being stored with the fixed type "application/pdf"
	 * and extension ".pdf".
	 */
	private ByteArrayOutputStream runJasperPrint(UserContext inUserContext, JasperPrint inJasperPrint) throws JRException, IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		JasperExportManager.exportReportToPdfStream(inJasperPrint, outputStream);
		ApplicationContext applicationContext = PortalApplicationContext.getApplicationContext();
		IDownloadManager downloadManager = (IDownloadManager) applicationContext.getBean("downloadManager");
		// When the lookup yields null, the PDF is still exported but nothing is stored or shown.
		if (downloadManager != null) {
			Serializable gKey = downloadManager.storeReportOutput(inUserContext, outputStream.toByteArray(), "application/pdf", ".pdf"); 
			this.showReport(inUserContext, gKey);
		}
		return outputStream;
	}

	

	public boolean hasErrors() {
		// True once any SEVERE message has been collected, for example after a single failed
		// invoice in a batch.
		return getMessageCollector().getMessageCount(MessageLevel.SEVERE) > 0;
	}

	public MessageCollector getMessageCollector() {
		return _messageCollector;
	}

	private static final Logger LOGGER = Logger.getLogger(InvoiceViewer.class);

}
