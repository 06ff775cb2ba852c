/*
 * Base class for print transformers that turn a message into a printer format through a driver
 * registry. A Spring container calls afterPropertiesSet to check that the registry is set and
 * holds drivers. initialise then runs each driver's own afterPropertiesSet, and clone runs
 * initialise again on the copy. Subclasses pick their driver from the registry using the format in
 * _printDriverFormat.
 */
package com.talbero.framework.printing.transforms;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.esb.transformers.ESBTransformer;
import com.talbero.framework.printing.drivers.IDriver;
import com.talbero.framework.printing.drivers.registry.IDriverRegistry;

import java.util.Collection;
import java.util.Iterator;

import org.mule.api.lifecycle.InitialisationException;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

public abstract class AbstractPrinterFormat extends ESBTransformer implements InitializingBean {

  // --------------------------------------------------------------------------
  // InitializingBean Interface
  // --------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  @Override
  public void afterPropertiesSet() throws Exception {
    // Both checks throw IllegalArgumentException, so a registry that is missing or empty stops the
    // bean from starting.
    Assert.notNull(_driverRegistry, "Driver Registry has not been configured correctly.");
    Assert.notEmpty(_driverRegistry.getDrivers(), "Driver Registry does not contain configured drivers.");
  }

  /**
   * Drivers are set up in the order the registry's collection gives. The first failure ends the
   * loop, so the drivers after it are left uninitialised.
   */
  public void initialise() throws InitialisationException {
    try {
      Collection drivers = _driverRegistry.getDrivers();
      Iterator itr = drivers.iterator();

      while (itr.hasNext()) {
        IDriver driver = (IDriver) itr.next();
        driver.afterPropertiesSet();
      }
    } catch (Throwable throwable) {
      // Any Throwable, including errors, is wrapped so that callers only have to handle
      // InitialisationException.
      throw new InitialisationException(throwable, this);
    }
  }

  // --------------------------------------------------------------------------
  // Public Getters/Setters
  // --------------------------------------------------------------------------

  public IDriverRegistry getDriverRegistry() {
    return _driverRegistry;
  }

  public void setDriverRegistry(IDriverRegistry inDriverRegistry) {
    _driverRegistry = inDriverRegistry;
  }

  public PrinterDriverEnum getPrintDriverFormat() {
    return _printDriverFormat;
  }

  public void setPrintDriverFormat(PrinterDriverEnum inPrintDriverFormat) {
    _printDriverFormat = inPrintDriverFormat;
  }

  /**
   * Clones this transformer and initialises the copy when its driver registry
   * is set and holds drivers.
   *
   * @return Object
   * @throws CloneNotSupportedException
   */
  @Override
  public Object clone() throws CloneNotSupportedException {
    AbstractPrinterFormat printerFormat = (AbstractPrinterFormat) super.clone();

    try {
      // A failure in initialise surfaces as
      // CloneNotSupportedException.
      if ((printerFormat._driverRegistry != null) && !printerFormat._driverRegistry.getDrivers().isEmpty()) {
        // A copy with no registry, or an empty one, is returned without initialising its drivers.
        printerFormat.initialise();
      }
    } catch (Exception exception) {
      throw new CloneNotSupportedException(exception.getMessage());
    }
    return printerFormat;
  }

  public static final String BEAN_ID = "printFormatTransformer";

  /**
   * Used when no format is configured.
   */
  private PrinterDriverEnum _printDriverFormat = PrinterDriverEnum.POSTSCRIPT;
  private IDriverRegistry _driverRegistry;
}
