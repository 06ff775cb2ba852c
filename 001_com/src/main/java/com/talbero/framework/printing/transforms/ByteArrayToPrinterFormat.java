/*
 * Transformer that takes a PrintRequest and returns the bytes produced by the registry driver for
 * the configured print format. Nothing is kept between calls: each transform looks up the driver
 * again.
 */
package com.talbero.framework.printing.transforms;

import com.talbero.framework.printing.PrintRequest;
import com.talbero.framework.printing.drivers.IDriver;

import org.apache.log4j.Logger;
import org.mule.api.transformer.TransformerException;

public final class ByteArrayToPrinterFormat extends AbstractPrinterFormat {

  // --------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------

  /**
   * Basic constructor.
   */
  public ByteArrayToPrinterFormat() {
    // Declares PrintRequest as the accepted input and byte[] as the output, which the cast and
    // return in doTransform rely on.
    registerSourceType(PrintRequest.class);
    setReturnClass(byte[].class);
  }

  // --------------------------------------------------------------------------
  // AbstractTransformer Interface
  // --------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public Object doTransform(Object inSource, String inEncoding) throws TransformerException {
    try {
      // The driver is looked up on every call, so a change to the print format affects the next
      // transform.
      IDriver driver = getDriverRegistry().loadDriver(getPrintDriverFormat());
      byte[] printerPayload = driver.convertToDriverFormat((PrintRequest) inSource);

      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("Transformed PrintRequest Payload: " + printerPayload);
      }

      return printerPayload;
    } catch (Throwable throwable) {
      LOGGER.warn("Unexpected error transforming the following print request: " + inSource);
      throw new TransformerException(this, throwable);
    }
  }

  private static final Logger LOGGER = Logger.getLogger(ByteArrayToPrinterFormat.class);
}
