/*
 * Turns one SNX equipment XML element into an Equipment; parsing may throw BizViolation.
 */
package com.talbero.argo.business.reference;

import com.talbero.framework.util.BizViolation;
import org.jdom.Element;

/**
 * Parses equipment from SNX.
 */
public interface ISnxEquipmentParser {

    Equipment parseEquipmentElement(Element inEqElement) throws BizViolation;
}
