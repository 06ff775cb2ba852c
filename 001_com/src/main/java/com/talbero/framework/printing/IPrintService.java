package com.talbero.framework.printing;

/**
 * Formats print requests for printers and sends print data to a printer of the operating system or
 * to network printers.
 */
public interface IPrintService {

  /**
   * Converts the request into the byte stream of its printer format.
   */
  byte[] convertToDriverFormat(PrintRequest inPrintRequest);

  /**
   * Prints the text on the named printer of the operating system.
   */
  void printToOs(String inData, String inPrinterName, int inNumOfCopies);

  /**
   * Sends the data to the named printer of the operating system.
   */
  void printToOs(byte[] inData, String inPrinterName, int inNumOfCopies);

  /**
   * Sends the data to the printers listening at the given addresses, retrying failed sends.
   */
  void printToSocket(byte[] inData, String[] inIpAddresses, int inNumOfCopies, int inRetryCount);
}
