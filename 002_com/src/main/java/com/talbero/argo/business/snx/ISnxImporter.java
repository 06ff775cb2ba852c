package com.talbero.argo.business.snx;

import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Imports the entities given in an SNX element.
 */
public interface ISnxImporter {

    /**
     * Sets the scope the import is run in, before any element is parsed.
     */
    void setScopeParameters();

    /**
     * Creates or updates the entity, and what it holds, from the element.
     */
    void parseElement(Element inElement) throws BizViolation;
}
