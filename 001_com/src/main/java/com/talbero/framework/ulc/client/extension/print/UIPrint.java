/*
 * Sends one byte payload to each printer address a given number of times, each address through its
 * own SocketPrintService that uses the configured retry count. A failure at one address is logged
 * and collected, and printing goes on with the next address. After every address has been tried,
 * exactly one ULC call reports the outcome: "printSuccessful" with no arguments, or "printFailed"
 * with the failures as stack trace strings.
 */
package com.talbero.framework.ulc.client.extension.print;

import com.valnevo.common.logging.Level;
import com.valnevo.common.logging.LogManager;
import com.valnevo.common.logging.Logger;
import com.solvozo.base.client.UIProxy;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UIPrint extends UIProxy {

  private static final Object[] EMPTY_ARGUMENTS = new Object[0];

  /**
   * Passed to each SocketPrintService as its reconnect limit.
   */
  private int _retryCount = 3;

  public void setRetryCount(int inRetryCount) {
    this._retryCount = inRetryCount;
  }

  public void printToSocket(byte[] inData, String[] inIpAddresses, int inNumOfCopies) {
    LOGGER.info("Printer IP Addresses: " + Arrays.asList(inIpAddresses));
    LOGGER.info("Data size to print (bytes): " + inData.length);
    LOGGER.info("Number of copies to print: " + inNumOfCopies);

    // An IOException from connecting or from any copy skips the remaining copies for that address
    // only. Example: addresses A and B with 2 copies; if A's second copy fails, A prints one copy,
    // B still prints two, and "printFailed" carries one trace.
    List exceptions = new ArrayList();
    for (int i = 0; i < inIpAddresses.length; i++) {
      String ipAddress = inIpAddresses[i];
      try {
        SocketPrintService printService = new SocketPrintService(ipAddress, _retryCount);
        for (int copyCount = 0; copyCount < inNumOfCopies; copyCount++) {
          printService.print(inData);
        }
      } catch (IOException ioe) {
        LOGGER.log(Level.SEVERE, "Printing to " + ipAddress + " failed", ioe);
        exceptions.add(ioe);
      }
    }
    if (exceptions.isEmpty()) {
      LOGGER.info("Printing successful.");
      invokeULC(0, "printSuccessful", EMPTY_ARGUMENTS);
    } else {
      LOGGER.info("Printing failed.");
      String[] exceptionStrings = convertExceptionsToStringArray(exceptions);
      invokeULC(0, "printFailed", new Object[]{exceptionStrings});
    }
  }

  /**
   * Each entry is the full printed stack trace, in the order the failures happened.
   */
  private String[] convertExceptionsToStringArray(final List inExceptions) {
    List result = new ArrayList(inExceptions.size());
    for (int i = 0; i < inExceptions.size(); i++) {
      Exception exception = (Exception) inExceptions.get(i);
      StringWriter stringWriter = new StringWriter();
      exception.printStackTrace(new PrintWriter(stringWriter));
      String asString = stringWriter.getBuffer().toString();
      result.add(asString);
    }
    return (String[]) result.toArray(new String[result.size()]);
  }

  private static final Logger LOGGER = LogManager.getLogger(UIPrint.class.getName());

}
