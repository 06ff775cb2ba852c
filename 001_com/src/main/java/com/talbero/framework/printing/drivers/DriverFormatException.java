/*
 * Unchecked exception for a failed driver conversion that can name the driver involved; the
 * message-and-cause constructor leaves that driver null, so callers of getDriver must allow null.
 */
package com.talbero.framework.printing.drivers;

public class DriverFormatException extends RuntimeException {
    private final transient IDriver _driver;

    public DriverFormatException(String inMessage, Throwable inCause) {
        super(inMessage, inCause);
        _driver = null;
    }

    public DriverFormatException(String inMessage, IDriver inDriver) {
        super(inMessage);
        _driver = inDriver;
    }

    public DriverFormatException(String inMessage, IDriver inDriver, Throwable inCause) {
        super(inMessage, inCause);
        _driver = inDriver;
    }

    public IDriver getDriver() {
        return _driver;
    }
}
