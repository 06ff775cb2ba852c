/*
 * Sends print data either through the host's Java Print Service printers or directly to network
 * printers over sockets, and converts print requests into printer driver formats. Conversion uses
 * the printFormatTransformer bean, set to the request's driver format before each transform. Both
 * print paths report failure by throwing BizFailure, while conversion wraps any error in
 * DriverFormatException.
 */
package com.talbero.framework.printing;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.drivers.DriverFormatException;
import com.talbero.framework.printing.transforms.AbstractPrinterFormat;
import com.talbero.framework.ulc.client.extension.print.SocketPrintService;
import com.talbero.framework.util.BizFailure;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Default IPrintService implementation.
 */
public final class PrintServiceManager implements IPrintService {

    @Override
    public byte[] convertToDriverFormat(PrintRequest inPrintRequest) {
        PrinterDriverEnum driverFormat = inPrintRequest.getPrintDriverFormat();
        byte[] convertedPrintRequest = null;
        try {
            // The driver format is set on the fetched transformer just before transforming, with
            // UTF-8 as the encoding argument.
            AbstractPrinterFormat transformer = (AbstractPrinterFormat) Roastery.getBean("printFormatTransformer");
            transformer.setPrintDriverFormat(driverFormat);
            convertedPrintRequest = (byte[]) transformer.doTransform(inPrintRequest, "UTF-8");
        } catch (Throwable anyExcpetion) {
            // Any Throwable, errors included, is logged with the whole request, whose toString
            // includes the source decoded as UTF-8, and is rethrown as DriverFormatException
            // keeping the cause.
            LOGGER.error("Unexpected error trying to transform the following Print Request: " + inPrintRequest);
            throw new DriverFormatException("Unable to convert to Driver Format for the following reason:", anyExcpetion);
        }
        return convertedPrintRequest;
    }

    @Override
    public void printToOs(String inData, String inPrinterName, int inNumOfCopies) {
        // Text is encoded as UTF-8 bytes before being sent through the byte overload.
        printToOs(inData.getBytes(Charset.forName("UTF-8")), inPrinterName, inNumOfCopies);
    }

    @Override
    public void printToOs(byte[] inData, String inPrinterName, int inNumOfCopies) {
        PrintService service = null;
        //looks up printers configured in the server host
        if (inPrinterName != null) {
            // Names are matched exactly and case-sensitively against every print service on the
            // host; a null name skips the search and goes straight to the default printer.
            PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
            for (PrintService printService : services) {
                if (printService.getName().equals(inPrinterName)) {
                    service = printService;
                    break;
                }
            }
        }
        if (service == null) {
            service = PrintServiceLookup.lookupDefaultPrintService();  //if not found on the printer list, use default printer
            if (service == null) {
                throw BizFailure.create("Even default printer is not found");
            }
            LOGGER.debug("Printer not found. Printing with default printer : " + service.getName());
        }

        DocPrintJob job = service.createPrintJob();
        // AUTOSENSE leaves the data format to be detected by the service, and the job always
        // requests ISO C6 media; Copies rejects values below 1 with IllegalArgumentException
        // before printing starts.
        DocFlavor flavor = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
        attrs.add(MediaSizeName.ISO_C6);
        attrs.add(new Copies(inNumOfCopies));
        InputStream input = new ByteArrayInputStream(inData);

        Doc doc = new SimpleDoc(input, flavor, null);
        try {
            job.print(doc, attrs);
            LOGGER.debug("Print to " + service.getName() + " printer success!");
        } catch (PrintException e) {
            // A PrintException becomes a BizFailure carrying the printer name and the exception
            // message.
            throw BizFailure.create("Print to " + service.getName() + " printer failed.  Data: " + " Exception: " + e.getMessage());
        }
    }

    @Override
    public void printToSocket(byte[] inData, String[] inIpAddresses, int inNumOfCopies, int inRetryCount) {
        LOGGER.info("Printer IP Addresses: " + Arrays.asList(inIpAddresses));
        LOGGER.info("Data size to print (bytes): " + inData.length);
        LOGGER.info("Number of copies to print: " + inNumOfCopies);

        // Failures are collected per address so that one unreachable printer does not stop the
        // others from printing.
        List<IOException> exceptions = new ArrayList<>();
        for (String ipAddress : inIpAddresses) {
            try {
                SocketPrintService printService = new SocketPrintService(ipAddress, inRetryCount);
                printService.setKeepSendSocketOpen(true);
                // The socket stays open between copies and the last copy is sent with keep-open
                // turned off: with 3 copies, copies 0 and 1 keep it open and copy 2 does not.
                for (int copyCount = 0; copyCount < inNumOfCopies; copyCount++) {
                    if (copyCount == inNumOfCopies - 1) {
                        // We only close the socket when we get to the last copy to be printed.
                        printService.setKeepSendSocketOpen(false);
                    }
                    printService.print(inData);
                }
            } catch (IOException ioe) {
                // An IOException skips the remaining copies for that address only; exceptions
                // other than IOException are not caught and end the whole loop.
                LOGGER.error("Printing to " + ipAddress + " failed. Your printer address it is most likely not correctly configured, or the printer is not reachable.");
                exceptions.add(ioe);
            }
        }
        if (exceptions.isEmpty()) {
            LOGGER.info("Printing successful.");
        } else {
            LOGGER.error("Printing failed." + convertExceptionArrayToString(exceptions));
            // For example, 1 failure among 3 addresses throws "Printing failed for 1 of 3 printer
            // addresses." after every address was tried.
            throw BizFailure.create("Printing failed for " + exceptions.size() + " of " + inIpAddresses.length + " printer addresses.");
        }
    }

    /**
     * Joins the stack traces of the collected exceptions, separated by the platform line
     * separator.
     */
    private static String convertExceptionArrayToString(@NotNull List<IOException> inExceptions) {
        try (PrintWriter pw = new PrintWriter(new StringWriter())) {
            return inExceptions.stream().map(ExceptionUtils::getStackTrace).collect(Collectors.joining(System.lineSeparator()));
        }
    }

    private static final Logger LOGGER = Logger.getLogger(PrintServiceManager.class);
}
