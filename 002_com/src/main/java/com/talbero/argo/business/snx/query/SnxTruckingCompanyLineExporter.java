/*
 * Builds a trucking-company-lines element for a line operator's gkey from the TruckingCompanyLine
 * rows found for it, or returns null when there is no gkey or no row.
 */
package com.talbero.argo.business.snx.query;

import com.talbero.argo.business.reference.TruckingCompanyLine;
import org.jdom.Element;

import java.io.Serializable;
import java.util.List;

/**
 * Exports the trucking companies allowed for a line operator as the element that
 * {@link com.talbero.argo.business.snx.SnxTruckingCompanyLineParser} reads.
 */
public class SnxTruckingCompanyLineExporter implements ISnxTruckingCompanyLineExporter {

    public Element exportTrkcLines(Object inLineGkey) {
        if (inLineGkey == null) {
            return null;
        }
        // The gkey is cast to Serializable for the lookup, so a gkey of any other type fails here
        // with a ClassCastException.
        List<TruckingCompanyLine> trkcLines = TruckingCompanyLine.findTruckingCompanyLines((Serializable) inLineGkey);
        if (trkcLines.isEmpty()) {
            return null;
        }
        Element trkcLinesElement = new Element("trucking-company-lines");
        for (TruckingCompanyLine trkcLine : trkcLines) {
            Element trkcLineElement = new Element("trucking-company-line");
            // The id attribute takes the trucking company's getBzuId, and the children keep the
            // order of the found list.
            trkcLineElement.setAttribute("id", trkcLine.getTrkclineTrkco().getBzuId());
            trkcLinesElement.addContent(trkcLineElement);
        }
        return trkcLinesElement;
    }
}
