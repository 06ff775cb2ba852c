/*
 * Answers reporting web service requests by building a payment receipt or an invoice report,
 * storing the bytes with the portal download manager and replying with an XML element that gives
 * the file's size, mime type and download URL. processUpdate picks a branch from the supported
 * children of the request root. Each branch resolves the entity key from the request, renders the
 * output, stores it, and then reads the current Axis message context to turn the stored key into a
 * URL. Any exception inside a branch's try block is passed to the message collector and replaced
 * by one generic BizViolation for that branch.
 */
package com.talbero.billing.webservice;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.portal.reports.IDownloadManager;
import com.talbero.argo.portal.reports.IResourceProvider;
import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.AbstractWebServiceAndSnxHandler;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.billing.business.api.IInvoiceManager;
import com.talbero.billing.presentation.InvoicePrintOutputBuilder;
import com.talbero.billing.presentation.PaymentPrintOutputBuilder;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

/**
 * Generates payment receipts and invoice reports, stores them for download and answers with
 * the size, mime type and download URL of the stored output.
 */
public class ReportingWebServiceHandler extends AbstractWebServiceAndSnxHandler {

	/**
	 * Dispatches on the root's children, looked up in the root's own namespace. When both
	 * get-payment-receipt and get-invoice-report are present, only the receipt is produced. With
	 * neither, it throws an informational BizViolation instead of returning a result.
	 */
	@Override
	@Nullable
	public QueryResultType[] processUpdate(final MessageCollector inOutMessageCollector,
	                                       final EntityUpdateWebserviceMessage inOutMessage,
	                                       final UserContext inUserContext,
	                                       final Element inRootElement,
	                                       final Long inWslogGkey) throws BizViolation {
		Element getPaymentRecieptReq = inRootElement.getChild("get-payment-receipt", inRootElement.getNamespace());
		Element getInvoiceReportReq = inRootElement.getChild("get-invoice-report", inRootElement.getNamespace());
		if (getPaymentRecieptReq != null) {

			return getPaymentRecieptRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, getPaymentRecieptReq);
		} else if (getInvoiceReportReq != null) {

			return getInvoiceReportRequest(inUserContext, inOutMessageCollector, inOutMessage, inRootElement, getInvoiceReportReq);

		} else {
			throw BizViolation.create(ArgoPropertyKeys.INFO, null, "don't know what to do for web service request - no supported child of reporting element");
		}
	}


	/**
	 * Builds the receipt in one of two ways. With a payment-gkey, both payment-gkey and
	 * invoice-gkey are parsed as numbers and rendered through createJasperPrint. Without one, the
	 * invoice key is found from a draft number, or else a final number, and rendered through
	 * createJasperPrintReport. inRecordPaymentReq is the get-payment-receipt child.
	 */
	private QueryResultType[] getPaymentRecieptRequest(final UserContext inUserContext,
	                                                   final MessageCollector inOutMessageCollector,
	                                                   final EntityUpdateWebserviceMessage inOutMessage,
	                                                   final Element inRootElement,
	                                                   final Element inRecordPaymentReq) throws BizViolation {
		QueryResultType returnVal = new QueryResultType();
		PaymentPrintOutputBuilder builder = new PaymentPrintOutputBuilder();

		// When none of the three selector children exist, nothing is generated and the method
		// returns a one-element array whose result was never set.
		if (inRecordPaymentReq.getChild("payment-gkey", inRootElement.getNamespace()) != null ||
				inRecordPaymentReq.getChild("invoice-draft-nbr", inRootElement.getNamespace()) != null ||
				inRecordPaymentReq.getChild("invoice-final-nbr", inRootElement.getNamespace()) != null) {
			Long paymentGkey = null;
			Long invoiceGkey = null;
			IResourceProvider resourceProvider = null;
			String payGkeyStr = getElementStringValue(inRootElement, inRecordPaymentReq, "payment-gkey");
			String invGkeyStr = getElementStringValue(inRootElement, inRecordPaymentReq, "invoice-gkey");

			try {
				// An absent or empty payment-gkey switches to invoice-number lookup. The draft
				// number wins when both numbers are given: draft 42 with final 77 looks up draft
				// 42 only.
				if (ArgoUtils.isEmpty(payGkeyStr)) {
					String invoiceDraftNbrStr = getElementStringValue(inRootElement, inRecordPaymentReq, "invoice-draft-nbr");
					String invoiceFinalNbrStr = getElementStringValue(inRootElement, inRecordPaymentReq, "invoice-final-nbr");
					IInvoiceManager invMgr = (IInvoiceManager)Roastery.getBean("invoiceManager");
					if (ArgoUtils.isNotEmpty(invoiceDraftNbrStr)) {
						// The draft number must parse as a Long after trimming, so "12a" throws
						// NumberFormatException, which the catch below turns into the generic
						// receipt error.
						invoiceGkey = builder.getInvoiceGkeyUsingDraftNbr(inUserContext, Long.valueOf(invoiceDraftNbrStr.trim()));
						if (invoiceGkey == null) {
							// This not-found violation is itself caught below. The caller gets
							// ERRKEY__UNABLE_TO_GENERATE_RECIEPT, and the specific violation goes
							// to the message collector.
							throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_DRAFT_NBR_NOT_FOUND, null, invoiceDraftNbrStr);
						}
					} else if (ArgoUtils.isNotEmpty(invoiceFinalNbrStr)) {
						invoiceGkey = builder.getInvoiceGkeyUsingFinalNbr(inUserContext, invoiceFinalNbrStr.trim());
						if (invoiceGkey == null) {
							throw BizViolation.create(BillingPropertyKeys.INVOICE_WITH_FINAL_NBR_NOT_FOUND, null, invoiceFinalNbrStr);
						}
					}
					resourceProvider = builder.createJasperPrintReport(inUserContext, inUserContext.getUserLocale(), invoiceGkey);
				} else {
					// invoice-gkey is trimmed and parsed the same way as payment-gkey, and both
					// keys are handed to the builder together.
					paymentGkey = new Long(payGkeyStr.trim());
					invoiceGkey = new Long(invGkeyStr.trim());
					resourceProvider = builder.createJasperPrint(inUserContext, inUserContext.getUserLocale(), paymentGkey, invoiceGkey);
				}

				// The download manager comes from the portal context rather than Roastery.
				// storeReportOutput returns the key that the URL later refers to.
				IDownloadManager downloadManager = (IDownloadManager)PortalApplicationContext.getBean("downloadManager");
				// The bytes are read once, so file-bytes-size reports the length of exactly the
				// array that was stored.
				byte[] recieptBytes = resourceProvider.getBytes();
				Serializable reportOutputGkey = downloadManager.storeReportOutput(inUserContext, recieptBytes, resourceProvider.getMimeType(), resourceProvider.getFileExtension());

				// Now prepare the response - a <root>-response element with the file details

				Element eResponse = new Element(inRootElement.getName() + "-response", XmlUtil.ARGO_NAMESPACE);
				Element eByteSize = new Element("file-bytes-size");
				eByteSize.addContent(Integer.toString(recieptBytes.length));
				eResponse.addContent(eByteSize);

				// Unlike the invoice branch, this reply takes its mime type straight from the
				// resource provider and carries no file-extension element.
				Element eMimeType = new Element("file-mime-type");
				eMimeType.addContent(resourceProvider.getMimeType());
				eResponse.addContent(eMimeType);




				MessageContext context = MessageContext.getCurrentContext();

				if (context == null) {
					// getting here would not make sense really. we should already be running in axis context (ie, coming through axis here) so context should be non-null.
					throw BizViolation.create(BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT, null, null);
				}
				// The servlet request held in the Axis context is passed to determineUrl with the
				// stored key's string form, and the result becomes the file-url text.
				HttpServletRequest req = (HttpServletRequest)context.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
				String reportUrlString = downloadManager.determineUrl(req, reportOutputGkey.toString());
				Element eDocument = new Element("file-url");
				eDocument.addContent(reportUrlString);
				eResponse.addContent(eDocument);

				String responseString = XmlUtil.toString(eResponse, false);
				returnVal.setResult(responseString);
			} catch (Exception e) {
				// Catching Exception also catches the BizViolations raised above, including the
				// null-context one. Every failure in the try therefore surfaces under
				// ERRKEY__UNABLE_TO_GENERATE_RECIEPT.
				inOutMessageCollector.registerExceptions(e);
				throw BizViolation.create(BillingPropertyKeys.ERRKEY__UNABLE_TO_GENERATE_RECIEPT, null, null);
			}

		}
		return new QueryResultType[] {returnVal};
	}

	/**
	 * Returns the text of the named child of inRequest, looked up in the root's namespace, or null
	 * when that child is absent. A present but empty child yields an empty string, which callers
	 * test with ArgoUtils.isEmpty.
	 */
	private String getElementStringValue(final Element inRootElement, final Element inRequest, String inApiStringConstant) {
		String retString = null;
		Element element = inRequest.getChild(inApiStringConstant, inRootElement.getNamespace());
		if (element != null) {
			retString = element.getText();
		}
		return retString;
	}

	/**
	 * Renders an invoice chosen by invoice-gkey, else by draft number, else by final number. It
	 * exports the report to PDF in memory and stores it with the fixed mime type application/pdf
	 * and extension .pdf. Unlike the receipt branch, the reply's mime type and extension are read
	 * back from the download manager by the stored key.
	 */
	private QueryResultType[] getInvoiceReportRequest(final UserContext inUserContext,
	                                                  final MessageCollector inOutMessageCollector,
	                                                  final EntityUpdateWebserviceMessage inOutMessage,
	                                                  final Element inRootElement,
	                                                  final Element inInvoiceReportReq) throws BizViolation {
		QueryResultType returnVal = new QueryResultType();
		InvoicePrintOutputBuilder builder = new InvoicePrintOutputBuilder();

		if (inInvoiceReportReq.getChild("invoice-gkey", inRootElement.getNamespace()) != null ||
				inInvoiceReportReq.getChild("invoice-draft-nbr", inRootElement.getNamespace()) != null ||
				inInvoiceReportReq.getChild("invoice-final-nbr", inRootElement.getNamespace()) != null) {
			JasperPrint jasperPrint = null;
			try {
				String invGkeyStr = getElementStringValue(inRootElement, inInvoiceReportReq, "invoice-gkey");
				// An empty invoice-gkey falls back to the numbers. Draft numbers are parsed as a
				// Long after trimming, while final numbers are passed on as trimmed text.
				if (ArgoUtils.isEmpty(invGkeyStr)) {
					String invoiceDraftNbrStr = getElementStringValue(inRootElement, inInvoiceReportReq, "invoice-draft-nbr");
					String invoiceFinalNbrStr = getElementStringValue(inRootElement, inInvoiceReportReq, "invoice-final-nbr");
					if (ArgoUtils.isNotEmpty(invoiceDraftNbrStr)) {
						jasperPrint = builder.createJasperPrintFromInvoiceDraftNbr(inUserContext, inUserContext.getUserLocale(), new Long(invoiceDraftNbrStr.trim()));
					} else if (ArgoUtils.isNotEmpty(invoiceFinalNbrStr)) {
						jasperPrint = builder.createJasperPrintFromInvoiceFinalNbr(inUserContext, inUserContext.getUserLocale(), invoiceFinalNbrStr.trim());
					}
				} else {
					Long invoiceGkey = new Long(invGkeyStr.trim());
					jasperPrint = builder.createJasperPrint(inUserContext, inUserContext.getUserLocale(), invoiceGkey);
				}

				IDownloadManager downloadManager = (IDownloadManager)PortalApplicationContext.getBean("downloadManager");
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				// The whole PDF is built in memory. toByteArray returns a fresh copy on each call,
				// so reportBytes and the array handed to storeReportOutput hold the same content
				// and length.
				JasperExportManager.exportReportToPdfStream(jasperPrint, outputStream);
				byte[] reportBytes = outputStream.toByteArray();
				Serializable reportOutputGkey = downloadManager.storeReportOutput(inUserContext, outputStream.toByteArray(), "application/pdf", ".pdf");

				// Now prepare the response - which will be a *-response with attributes as shown
				Element eResponse = new Element(inRootElement.getName() + "-response", XmlUtil.ARGO_NAMESPACE);
				// The mime type and extension are fetched through reportOutputGkey, so the reply
				// reports what the download manager recorded for this output.
				String outputMimeType = downloadManager.getReportOutputMimeType(inUserContext, reportOutputGkey);
				String extension = downloadManager.getReportOutputFileExtension(inUserContext, reportOutputGkey);
				Element eByteSize = new Element("file-bytes-size");
				eByteSize.addContent(Integer.toString(reportBytes.length));
				eResponse.addContent(eByteSize);

				Element eMimeType = new Element("file-mime-type");
				eMimeType.addContent(outputMimeType);
				eResponse.addContent(eMimeType);

				Element eExtension = new Element("file-extension");
				eExtension.addContent(extension);
				eResponse.addContent(eExtension);

				MessageContext context = MessageContext.getCurrentContext();

				if (context == null) {
					// getting here would not make sense really. we should already be running in axis context (ie, coming through axis here) so context should be non-null.
					throw BizViolation.create(BillingPropertyKeys.UNABLE_TO_GENERATE_INVOICE_REPORT, null, null);
				}
				// As in the receipt branch, determineUrl combines the servlet request from the
				// Axis context with the stored key to produce the file-url text.
				HttpServletRequest req = (HttpServletRequest)context.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
				String reportUrlString = downloadManager.determineUrl(req, reportOutputGkey.toString());
				Element eDocument = new Element("file-url");
				eDocument.addContent(reportUrlString);
				eResponse.addContent(eDocument);


				String responseString = XmlUtil.toString(eResponse, false);
				returnVal.setResult(responseString);
			} catch (Exception e) {
				// Any exception in the try, such as a NumberFormatException from a malformed key
				// or a failed PDF export, is passed to the collector and replaced by
				// UNABLE_TO_GENERATE_INVOICE_REPORT.
				inOutMessageCollector.registerExceptions(e);
				throw BizViolation.create(BillingPropertyKeys.UNABLE_TO_GENERATE_INVOICE_REPORT, null, null);
			}

		}
		// When none of the selector children are present, the single returned element carries no
		// result.
		return new QueryResultType[] {returnVal};
	}

}
