package com.talbero.argo.util;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.framework.printing.PrintServiceManager;
import com.talbero.framework.util.BizFailure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.CopiesSupported;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.springframework.util.StringUtils;

/**
 * Methods to print byte data to network addresses, print services or files.
 */
public class PrintUtil {

  private static final Logger LOGGER = Logger.getLogger(PrintUtil.class.getName());

  /**
   * Private Constructor.
   */
  private PrintUtil(){}

  /**
   * Indicates whether the specified URL is a file URL.
   *
   * @param inURL The URL to evaluate.
   * @return Whether the specified URL is a file URL.
   */
  public static boolean isFileURL(String inURL) {
    return inURL.startsWith("file://") || inURL.startsWith("FILE://");
  }

  /**
   * Removes the protocol
   * @param inURL
   * @return
   */
  public static String stripProtocol(String inURL) {
    String protocolDelimiter = "://";
    return inURL.contains(protocolDelimiter) ? inURL.substring(inURL.indexOf(protocolDelimiter) + protocolDelimiter.length()) : inURL;
  }

  /**
   * Prints the specified byte array using the print service if one is given, otherwise writes it to a file
   * for file URLs and paths starting with a backslash, or sends it to the network address.
   *
   * @param inBytes   The array of bytes to be printed.
   * @param inPrinterAddress The URL of the network address or file to send the bytes to.
   * @param inPrintService The print service used.
   * @param inCopies The number of copies to print
   */
  public static void print(byte[] inBytes, String inPrinterAddress, final String inPrintService, final int inCopies) {
    //If the printer service is given use the  printToService
    if (StringUtils.hasLength(inPrintService)) {
      // A named print service takes precedence, and the printer address is then ignored.
      printToService(inBytes, inPrintService, inCopies);
    } else if (isFileURL(inPrinterAddress) || inPrinterAddress.startsWith("\\")) {
      // A leading backslash catches Windows paths such as UNC shares, which are written as files.
      printToFile(inBytes, inPrinterAddress);
    } else {
      PrintServiceManager printMgr = new PrintServiceManager();
      printMgr.printToSocket(inBytes, new String[] {stripProtocol(inPrinterAddress)}, inCopies, 0);
    }
  }

  /**
   * Writes the specified byte array to a file.
   *
   * @param inBytes   The array of bytes to be printed.
   * @param inPrinterAddress The file URL or path to write the bytes to.
   */
  public static void printToFile(byte[] inBytes, String inPrinterAddress) {
    try {
      String filename = stripProtocol(inPrinterAddress);
      File file = new File(filename);
      // If the file already exists append an incremental 3-digit number to the end of the filename
      if (file.exists()) {
        String fileNameNoType;
        String fileType;
        // Split the filename into the part before the type
        int typePos = filename.lastIndexOf('.');
        if (typePos != -1 && typePos > Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'))) {
          fileNameNoType = filename.substring(0, typePos);
          fileType = filename.substring(typePos);
        } else {
          fileNameNoType = filename;
          fileType = "";
        }
        // Generate a new file name and keep incrementing the number until the file does not exist
        int i = 1;
        while(file.exists()) {
          // Example: if "out.prn" exists, the names "out-001.prn", "out-002.prn", ... are tried in
          // turn. %03d pads only to three digits, so after 999 the suffix grows to four. The split
          // uses the last dot in the file name itself, not in its directories.
          filename = fileNameNoType + '-' + String.format("%03d", i) + fileType;
          file = new File(filename);
          ++i;
        }
      }
      try (FileOutputStream fos = new FileOutputStream(file)) {
        fos.write(inBytes);
      }
    } catch (IOException ioe) {
      // I/O errors reach callers as a BizFailure rather than as an IOException.
      throw BizFailure.wrap(ioe);
    }
  }

 /**
   * Prints the specified byte array using the named print service.
   *
   * @param inBytes   The array of bytes to be printed.
   * @param inPrintService The print service used.
   * @param inCopies The number of copies to print
   */
  public static void printToService(byte[] inBytes, String inPrintService, final int inCopies) {
      //Locate the printer.
      PrintService service = findPrintService(inPrintService, true);

      //Create the print job
      DocPrintJob job = service.createPrintJob();
      // AUTOSENSE leaves it to the print service to detect the format of the bytes.
      DocFlavor flavor = DocFlavor.BYTE_ARRAY.AUTOSENSE;
      SimpleDoc doc = new SimpleDoc(inBytes, flavor, null);
      PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
      CopiesSupported copiesSupported = (CopiesSupported) service.getSupportedAttributeValues(Copies.class, null, null);
      // Copies is only requested when the service reports supporting that count. Otherwise no
      // copies attribute is sent.
      if (copiesSupported != null && copiesSupported.contains(inCopies)) {
        attrs.add(new Copies(inCopies));
      }
      try {
        job.print(doc, attrs);
      } catch (PrintException prte) {
        throw BizFailure.wrap(prte);
      }
  }

  /**
   * Finds the service by the printService name.
   *
   * @param inPrintService The name of the print service
   * @param inRequired  - fails if true and the service is not found
   * @return The print service found.
   */
  @Nullable
  public static PrintService findPrintService (String inPrintService, boolean inRequired) {
    //Check the registered services
    PrintService[] services = PrintServiceLookup.lookupPrintServices(null, null);
    PrintService requestedService = null;
    // The search stops at the first exact, case-sensitive name match. Every service checked,
    // including the match, has its attributes logged at info.
    for (int i = 0; i < services.length && requestedService == null; i++) {
      if (inPrintService.equals(services[i].getName())) {
        requestedService = services[i];
      }
      // Print out to the log file the attributes of the services checked
      Attribute[] printattr = services[i].getAttributes().toArray();
      for (Attribute prtattr : printattr) {
        LOGGER.info("  " + prtattr.getCategory() + "  " + prtattr.getName() + "  " + prtattr.toString());
      }
    }
    // With inRequired false, an unknown name returns null. printToService passes true, so its
    // service is never null.
    if (requestedService == null && inRequired){
      throw BizFailure.create(ArgoPropertyKeys.PRINT_SERVICE_UNKNOWN, null, new String[] {inPrintService});
    }
    return requestedService;
  }
}
