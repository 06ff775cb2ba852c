package com.talbero.argo.business.snx;

import com.talbero.argo.business.reference.LineOperator;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Imports the trucking companies allowed for a line operator from the trucking company lines element.
 */
public interface ISnxTruckingCompanyLineParser {

    void parseTruckingCompanyLineElement(Element inTrkcLinesElement, LineOperator inLine) throws BizViolation;
}
