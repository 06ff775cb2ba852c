package com.talbero.framework.printing.drivers;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;

import org.springframework.beans.factory.InitializingBean;

/**
 * Converts a print request into the byte stream one kind of printer understands.
 */
public interface IDriver extends InitializingBean {

  /**
   * The printer format this driver produces; drivers are registered under it.
   */
  PrinterDriverEnum getDriverId();

  /**
   * @throws DriverFormatException when the request cannot be converted
   */
  byte[] convertToDriverFormat(PrintRequest inPrintRequest);
}
