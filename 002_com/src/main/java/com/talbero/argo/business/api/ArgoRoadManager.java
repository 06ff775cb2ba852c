package com.talbero.argo.business.api;

import com.talbero.framework.metafields.MetafieldId;

import java.io.Serializable;

/**
 * Gate and truck services of the road module, for use by the Argo modules.
 */
public interface ArgoRoadManager {

    MetafieldId getAppointmentFlexFieldCounterpart(MetafieldId inArchLabelFFId);

    boolean isPrinterOrConsoleExistForDocType(Serializable inDoctypeGkey);
}
