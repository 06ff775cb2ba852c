package com.talbero.framework.printing.drivers.registry;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.drivers.IDriver;

import java.util.Collection;

/**
 * The printer drivers available, by printer format.
 */
public interface IDriverRegistry {

  /**
   * Registers the driver under its driver id, replacing one registered before.
   */
  void addDriver(IDriver inDriver);

  /**
   * The driver of the format, or null when none is registered.
   */
  IDriver loadDriver(PrinterDriverEnum inDriverKey);

  /**
   * All registered drivers.
   */
  Collection getDrivers();

  /**
   * @return true when a driver was registered under the key
   */
  boolean removeDriver(PrinterDriverEnum inDriverKey);

  void removeAllDrivers();
}
