package com.talbero.framework.printing;

import com.talbero.framework.business.atoms.PrinterDriverEnum;

import java.io.Serializable;
import java.nio.charset.Charset;

import org.jetbrains.annotations.Nullable;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

/**
 * Used to send request to printing API.
 */
public final class PrintRequest implements Serializable {

    /**
     * Empty Default Constructor.
     */
    public PrintRequest() {
    }

    /**
     * Copy constructor used for cloning.
     *
     * @param inPrintRequest
     */
    public PrintRequest(PrintRequest inPrintRequest) {
        // The arrays and the resource are shared with the source request, not copied. Changing
        // array elements through either request affects both.
        this._printerHostAddresses = inPrintRequest.getPrinterHostAddresses();
        this._source = inPrintRequest.getSource();
        this._numberOfCopies = inPrintRequest.getNumberOfCopies();
        this._printDriverFormat = inPrintRequest.getPrintDriverFormat();
        this._printDriverResource = inPrintRequest.getPrintDriverResource();
    }

    /**
     * Returns the IP Addresses for Printers to be connected to.
     *
     * @return the IP Addresses for Printers to be connected to.
     */
    public String[] getPrinterHostAddresses() {
        // Returns the stored array itself, so changes to its elements change this request.
        return this._printerHostAddresses;
    }

    /**
     * Sets the IP Addresses for Printers to be connected to.
     *
     * @param inPrinterHostAddresses The printer host addresses to which this print request should be sent.
     */
    public void setPrinterHostAddresses(String[] inPrinterHostAddresses) {
        this._printerHostAddresses = inPrinterHostAddresses;
    }

    /**
     * Returns the raw data source that needs to be printed.
     *
     * @return the raw data source that needs to be printed.
     */
    public byte[] getSource() {
        return this._source;
    }

    /**
     * Sets the source data that needs to be printed.
     *
     * @param inSource the source
     */
    public void setSource(byte[] inSource) {
        // The array is stored as given and is not copied.
        this._source = inSource;
    }

    /**
     * Quantity (i.e., number of each instance printed).
     *
     * @return Number of copies wanted.
     */
    public int getNumberOfCopies() {
        return this._numberOfCopies;
    }

    /**
     * Sets the number of copies (i.e. quantity) desired.
     *
     * @param inNumberOfCopies Number of copies wanted.
     */
    public void setNumberOfCopies(int inNumberOfCopies) {
        // No range check is done here, so zero or negative values are stored as given.
        this._numberOfCopies = inNumberOfCopies;
    }

    /**
     * Returns the printer driver format that the print data should be transformed to for
     * a specific printer.
     *
     * @return printerDriverFormat
     */
    public PrinterDriverEnum getPrintDriverFormat() {
        return this._printDriverFormat;
    }

    /**
     * Sets the printer driver format that the print data should be transformed to for
     * a specific printer.
     *
     * @param inPrintDriverFormat
     */
    public void setPrintDriverFormat(PrinterDriverEnum inPrintDriverFormat) {
        this._printDriverFormat = inPrintDriverFormat;
    }

    /**
     * Returns the resource location of a special printer format driver.
     */
    public Resource getPrintDriverResource() {
        return this._printDriverResource;
    }

    /**
     * Sets the resource location of a special printer format driver.
     */
    public void setPrintDriverResource(Resource inPrintDriverResource) {
        this._printDriverResource = inPrintDriverResource;
    }

    /**
     * The whole payload is decoded as UTF-8 and included, so this text grows with the size of the
     * print data. A null source prints as "null".
     */
    public String toString() {
        return "Print Addresses: " + StringUtils.arrayToCommaDelimitedString(this._printerHostAddresses) +
                "Number of Copies: " + this._numberOfCopies + " Print Driver Format: " + this._printDriverFormat +
                "\nPrint Source:\n" + getSourceString();
    }

    @Nullable
    private String getSourceString() {
        // A null source stays null instead of becoming an empty string.
        String sourceString = null;
        if (_source != null) {
            sourceString = new String(_source, Charset.forName("UTF-8"));
        }
        return sourceString;
    }

    /**
     * A new request prints one copy in POSTSCRIPT until these are set. The copy constructor
     * carries over whatever values are current.
     */
    private static final PrinterDriverEnum DEFAULT_DRIVER_FORMAT = PrinterDriverEnum.POSTSCRIPT;
    private static final int DEFAULT_NUMBER_OF_COPIES = 1;

    private String[] _printerHostAddresses;
    private byte[] _source;
    private int _numberOfCopies = DEFAULT_NUMBER_OF_COPIES;
    private PrinterDriverEnum _printDriverFormat = DEFAULT_DRIVER_FORMAT;
    private Resource _printDriverResource;

}
