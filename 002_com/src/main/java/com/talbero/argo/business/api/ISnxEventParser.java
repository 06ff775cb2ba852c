/*
 * Turns one JDOM event element into an IEvent, or throws BizViolation.
 */
package com.talbero.argo.business.api;

import com.talbero.framework.util.BizViolation;
import org.jdom.Element;

/**
 * Parses events from SNX.
 */
public interface ISnxEventParser {

    IEvent parseEventElement(Element inEventElement) throws BizViolation;
}
