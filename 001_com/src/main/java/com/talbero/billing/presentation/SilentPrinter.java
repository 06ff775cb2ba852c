/*
 * Prints billing documents straight to a printer without showing a page setup or print dialog.
 * Each public print method resolves one printer name up front, either from the service passed in
 * or from the system default. Then, for each primary key, an output builder produces a
 * JasperPrint, and exportJasperReportToPrint sends it to that printer. The exporter reads the
 * paper size setting for the current user context, maps it to a javax.print media size and hands
 * everything to JasperReports' print service exporter. Any export failure is logged and thrown as
 * a BizViolation, which leaves the loop, so later keys are not printed.
 */
package com.talbero.billing.presentation;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.billing.BillingConfig;
import com.talbero.billing.BillingPropertyKeys;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRPrintServiceExporter;
import net.sf.jasperreports.engine.export.JRPrintServiceExporterParameter;

import org.apache.log4j.Logger;

public class SilentPrinter {

    /**
     * Paper size names accepted from the paper size setting; setMediaSize compares them
     * case-sensitively against the trimmed setting value.
     */
    private static final String LETTER = "LETTER";
    private static final String A3 = "A3";
    private static final String A4 = "A4";
    private static final String A5 = "A5";
    private static final String B3 = "B3";
    private static final String B4 = "B4";
    private static final String B5 = "B5";
    private static final String LEGAL = "LEGAL";
    private static final String EXECUTIVE = "EXECUTIVE";
    private static final String LEDGER = "LEDGER";
    private static final String INVOICE = "INVOICE";

    /**
     * Passes a null service, so the printer is resolved from the system default.
     */
    public void printInvoices(UserContext inUserContext, Locale inLocale, Serializable[] inPrimaryKeys) throws BizViolation {
    	printInvoices (inUserContext, inLocale, inPrimaryKeys, null);
    }
    /**
     * The printer is resolved before any report is built, so a missing default printer fails
     * before any invoice is built. After that there is one export per invoice, in array order.
     */
    public void printInvoices (UserContext inUserContext, Locale inLocale, Serializable[] inPrimaryKeys, PrintService inPrintService) throws BizViolation {
        BizViolation bizViolation = null;

        String defaultPrintServiceName = findPrintServiceName(inPrintService);

        for (Serializable inPrimaryKey : inPrimaryKeys) {
            // A new builder is made for every key, so nothing a builder holds carries over from
            // one invoice to the next.
            PrintOutputBuilder invoicePrintOutputBuilder = new InvoicePrintOutputBuilder();

            JasperPrint jasperPrint = invoicePrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inPrimaryKey);

            exportJasperReportToPrint(defaultPrintServiceName, jasperPrint);
        }
    }

    /**
     * Maps a paper size name to a media size. The empty string and any unrecognised name both fall
     * back to NA_LETTER; for example, "a4" in lower case yields letter, not ISO A4. The argument
     * must be non-null, since isEmpty is called on it first.
     */
    private MediaSizeName setMediaSize(String inMediasiseFromSetting) {
        MediaSizeName media;
        if (inMediasiseFromSetting.isEmpty() || LETTER.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.NA_LETTER;
        } else if (A4.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_A4;
        } else if (A3.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_A3;
        } else if (A5.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_A5;
        } else if (B3.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_B3;
        } else if (B4.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_B4;
        } else if (B5.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.ISO_B5;
        } else if (LEGAL.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.NA_LEGAL;
        } else if (LEDGER.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.LEDGER;
        } else if (INVOICE.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.INVOICE;
        } else if (EXECUTIVE.equals(inMediasiseFromSetting)) {
            media = MediaSizeName.EXECUTIVE;
        } else {
            media = MediaSizeName.NA_LETTER;
        }
        return media;
    }

    /**
     * Asks the Java print service lookup for the platform default printer. A missing printer, or
     * one with a null name, is reported as the no-default-printer BizViolation instead of
     * returning null.
     */
    public String getDefaultPrintServiceName() throws BizViolation {
        PrintService defaultPrintService = PrintServiceLookup.lookupDefaultPrintService();
        if (defaultPrintService == null || defaultPrintService.getName() == null) {
            throw BizViolation.create(BillingPropertyKeys.ERRKEY__NO_DEFAULT_PRINTER, null);
        } else {
            String defaultPrintServiceName = defaultPrintService.getName();
            return defaultPrintServiceName;
        }
    }

    /**
     * Same flow as printInvoices, but each key is rendered by a CreditPrintOutputBuilder and there
     * is no overload without a service.
     */
    public void printCredits(UserContext inUserContext, Locale inLocale, Serializable[] inPrimaryKeys, PrintService inPrintService) throws BizViolation {

        BizViolation bizViolation = null;

        String defaultPrintServiceName = findPrintServiceName(inPrintService);

        for (Serializable inPrimaryKey : inPrimaryKeys) {
            PrintOutputBuilder creditPrintOutputBuilder = new CreditPrintOutputBuilder();

            JasperPrint jasperPrint = creditPrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inPrimaryKey);

            exportJasperReportToPrint(defaultPrintServiceName, jasperPrint);
        }
    }



    /**
     * Same flow again for payments, with one PaymentPrintOutputBuilder per key.
     */
    public void printPayments(UserContext inUserContext, Locale inLocale, Serializable[] inPrimaryKeys, PrintService inPrintService) throws BizViolation {

        String defaultPrintServiceName = findPrintServiceName(inPrintService);

        for (Serializable inPrimaryKey : inPrimaryKeys) {
            PrintOutputBuilder paymentPrintOutputBuilder = new PaymentPrintOutputBuilder();

            JasperPrint jasperPrint = paymentPrintOutputBuilder.createJasperPrint(inUserContext, inLocale, inPrimaryKey);

            exportJasperReportToPrint(defaultPrintServiceName, jasperPrint);
        }
    }

    /**
     * An explicit service wins; the default is looked up only when none is given, and that lookup
     * may throw BizViolation.
     */
    private String findPrintServiceName(PrintService inPrintService) throws BizViolation {
        String defaultPrintServiceName;
        if (inPrintService == null) {
            defaultPrintServiceName = getDefaultPrintServiceName();
        } else {
            defaultPrintServiceName = inPrintService.getName();
        }
        return defaultPrintServiceName;
    }
    
    /**
     * Sends one report to the named printer with both dialogs turned off.
     */
    private void exportJasperReportToPrint(String inDefaultPrintServiceName, JasperPrint inJasperPrint) throws BizViolation {
        BizViolation bizViolation = null;

        try {
            PrintServiceAttributeSet printServiceAttributeSet = new HashPrintServiceAttributeSet();
            // The printer is chosen by name through a PrinterName attribute, so the exporter
            // targets the print service whose name matches; the name is given with a null locale.
            printServiceAttributeSet.add(new PrinterName(inDefaultPrintServiceName, null));

            // The setting is read for the user context of the current presentation session, not
            // for a context passed in. It is trimmed so that " A4 " still matches A4.
            String mediaSize = BillingConfig.SET_PAPER_SIZE_PRINT.getSetting(FrameworkPresentationUtils.getUserContext()).trim();

            PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
            printRequestAttributeSet.add(setMediaSize(mediaSize));

            JRPrintServiceExporter exporter = new JRPrintServiceExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, inJasperPrint);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_REQUEST_ATTRIBUTE_SET, printRequestAttributeSet);
            exporter.setParameter(JRPrintServiceExporterParameter.PRINT_SERVICE_ATTRIBUTE_SET, printServiceAttributeSet);
            // Turning off both dialogs is what makes printing silent: the user sees neither page
            // setup nor printer choice.
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PAGE_DIALOG, Boolean.FALSE);
            exporter.setParameter(JRPrintServiceExporterParameter.DISPLAY_PRINT_DIALOG, Boolean.FALSE);
            exporter.exportReport();

        } catch (Exception e) {
            // Every exception from the export, runtime ones included, is logged and replaced by
            // one report-data BizViolation, which is thrown below. The original exception appears
            // only in the log.
            LOGGER.error("Exception in Silent.printInvoices", e);
            if (bizViolation == null) {
                bizViolation = BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null);
            } else {
                bizViolation.appendToChain(BizViolation.create(ArgoPropertyKeys.EXCEPTION_WHILE_RETRIEVING_REPORT_DATA, null));
            }
        }
        if (bizViolation != null) {
            throw bizViolation;
        }
    }


    private String _printerName = null;
    private MediaSizeName _mediaSizeName = null;
    private static final Logger LOGGER = Logger.getLogger(SilentPrinter.class);
}
