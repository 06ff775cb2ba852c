/*
 * Collects XSLT transformer errors into a DriverFormatException that the caller checks once the
 * transform ends. error and fatalError log the full exception and replace any exception stored
 * earlier, so only the last one is kept. warning only logs the message text and stores nothing.
 * isError tells whether anything was stored.
 */
package com.talbero.framework.printing.drivers;

import javax.xml.transform.ErrorListener;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;

public class DefaultErrorListener implements ErrorListener {
    private DriverFormatException _transformerException;
    private final IDriver _driver;
    private Logger _logger;

    public DefaultErrorListener(IDriver inDriver, Logger inLogger) {
        _driver = inDriver;
        _logger = inLogger;
    }

    public DriverFormatException getException() {
        return _transformerException;
    }

    public boolean isError() {
        return _transformerException != null;
    }

    @Override
    public void error(TransformerException inException) {
        _logger.error(inException.getMessage(), inException);
        _transformerException =
                new DriverFormatException("Error while converting document: " + inException.getMessageAndLocation(), _driver);
    }

    @Override
    public void fatalError(TransformerException inException) {
        _logger.fatal(inException.getMessage(), inException);
        _transformerException =
                new DriverFormatException("Error while converting document: " + inException.getMessageAndLocation(), _driver);
    }

    @Override
    public void warning(TransformerException inException) {
        // Warnings are logged without the stack trace and leave isError false.
        _logger.warn(inException.getMessage());
    }
}
