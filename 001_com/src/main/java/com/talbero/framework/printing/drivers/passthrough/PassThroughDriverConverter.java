/*
 * Driver converter that returns the request's source bytes without any conversion, after asserting
 * that the request and its source are non-null; a null in either place throws
 * IllegalArgumentException from Spring's Assert.
 */
package com.talbero.framework.printing.drivers.passthrough;

import com.talbero.framework.business.atoms.PrinterDriverEnum;
import com.talbero.framework.printing.PrintRequest;
import com.talbero.framework.printing.drivers.AbstractDriverConverter;

import org.apache.log4j.Logger;
import org.springframework.util.Assert;

/**
 * This is a pass-through driver that does not apply any formatting on the print requests.
 */

public final class PassThroughDriverConverter extends AbstractDriverConverter {

    public PassThroughDriverConverter(PrinterDriverEnum inDriverId) {
        super(inDriverId);
    }

    @Override
    public byte[] convertToDriverFormat(PrintRequest inPrintRequest) {
        Assert.notNull(inPrintRequest, "Print Request can not be 'null'");
        Assert.notNull(inPrintRequest.getSource(), "Print Request message source can not be 'null'");
        LOGGER.info("Returning print message without applying driver formatting.");
        // Whatever getSource returns goes back as the driver output, so the source's format is
        // passed on unchanged.
        return inPrintRequest.getSource();
    }

    private static final Logger LOGGER = Logger.getLogger(PassThroughDriverConverter.class);
}
