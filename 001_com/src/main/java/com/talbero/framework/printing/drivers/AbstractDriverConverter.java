/*
 * Base for the driver converters: it keeps the driver id fixed at construction and returns it from
 * getDriverId, and gives afterPropertiesSet a no-op default that subclasses may override.
 */
package com.talbero.framework.printing.drivers;

import com.talbero.framework.business.atoms.PrinterDriverEnum;

public abstract class AbstractDriverConverter implements IDriver {

    private final PrinterDriverEnum _driverId;

    protected AbstractDriverConverter(PrinterDriverEnum inDriverId) {
        _driverId = inDriverId;
    }

    /**
     * Default no-arg implementation.
     *
     * @throws Exception not expected
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        // default no-arg implementation.
    }

    @Override
    public PrinterDriverEnum getDriverId() {
        return _driverId;
    }
}
