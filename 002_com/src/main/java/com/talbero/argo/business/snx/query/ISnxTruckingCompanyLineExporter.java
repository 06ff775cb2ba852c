package com.talbero.argo.business.snx.query;

import org.jdom.Element;

/**
 * Exports the trucking companies allowed for a line operator.
 */
public interface ISnxTruckingCompanyLineExporter {

    /**
     * @return the trucking company lines element of the line operator, null if it has none
     */
    Element exportTrkcLines(Object inLineGkey);
}
