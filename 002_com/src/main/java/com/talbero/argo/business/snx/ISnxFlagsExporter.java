package com.talbero.argo.business.snx;

import com.talbero.argo.business.api.LogicalEntity;

import org.jdom.Element;

/**
 * Exports the flags (holds and permissions) of a logical entity to SNX.
 */
public interface ISnxFlagsExporter {

    /**
     * Adds the flags element of the entity to the element; a null entity adds nothing.
     */
    void appendFlagsElement(Element inElement, LogicalEntity inLogicalEntity);
}
