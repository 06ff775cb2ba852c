/*
 * Keeps print drivers in one map keyed by the value each driver's getDriverId returns, and every
 * other method reads or changes that map. The constructor rejects a null or empty list and
 * registers each element through addDriver. Spring then calls afterPropertiesSet, which checks
 * that the map is not empty.
 */
package com.talbero.framework.printing.drivers.registry;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.drivers.IDriver;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

/**
 * Registry for print drivers.
 *
 */
public class DefaultDriverRegistry implements IDriverRegistry, InitializingBean {

    // ---------------------------------------------------------------------
    // Instance Attributes
    // ---------------------------------------------------------------------

    private Map _driverRegistry; // registry of drivers


    @Override
    public void afterPropertiesSet() throws Exception {
        // This check runs only at bean initialisation, so removeDriver or removeAllDrivers can
        // still empty the map later.
        Assert.notEmpty(_driverRegistry);
    }

    /**
     * ctor. Can be called from Spring Framework.  List argument should 
     * never be empty or null.
     * 
     * @param inDriverRegistry  List of IDriver
     */
    public DefaultDriverRegistry(List inDriverRegistry) {
        if (inDriverRegistry == null || inDriverRegistry.isEmpty()) {
            throw new IllegalArgumentException(
                    "Trying to create Driver Registry without providing Drivers!");
        }
        // The map is sized to the list because each element adds at most one entry.
        _driverRegistry = new HashMap(inDriverRegistry.size());
        for (ListIterator itr = inDriverRegistry.listIterator(); itr.hasNext();) {
            // An element that is not an IDriver throws ClassCastException here, and drivers
            // sharing an id leave only the last one registered.
            addDriver((IDriver) itr.next());
        }
    }

    @Override
    public void addDriver(IDriver inDriver) {
        // put replaces any driver already stored under the same id.
        _driverRegistry.put(inDriver.getDriverId(), inDriver);
    }

    @Override
    public IDriver loadDriver(PrinterDriverEnum inDriverKey) {
        // Returns null when no driver is registered under the key.
        return (IDriver) _driverRegistry.get(inDriverKey);
    }

    @Override
    public Collection getDrivers() {
        // Returns the map's live values view, so later additions and removals show through it.
        return _driverRegistry.values();
    }

    @Override
    public boolean removeDriver(PrinterDriverEnum inDriverKey) {
        // True only when a driver was actually registered under the key.
        return (_driverRegistry.remove(inDriverKey) != null);
    }

    @Override
    public void removeAllDrivers() {
        _driverRegistry.clear();
    }

}
