package com.talbero.argo.business.snx;

import com.talbero.argo.business.api.LogicalEntity;
import com.talbero.framework.util.BizViolation;

import org.jdom.Element;

/**
 * Imports the flags (holds and permissions) given in an SNX element.
 */
public interface ISnxFlagsImporter {

    void pargeFlagsElement(Element inFlagsParentElement, LogicalEntity inLogicalEntity) throws BizViolation;
}
