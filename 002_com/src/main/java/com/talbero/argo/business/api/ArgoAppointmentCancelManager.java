package com.talbero.argo.business.api;

import com.talbero.framework.util.BizViolation;

/**
 * An interface defining orchestration of all the gate appointment cancellation operations
 */
public interface ArgoAppointmentCancelManager {

    /**
     * Bean id under which the implementation of this interface is looked up.
     */
    String BEAN_ID = "appointmentCancelManager";

    /**
     * Cancels gate appointments for the given yards
     */
    void cancelGateAppointments(Long[] inYardGkeyArray) throws BizViolation;

}
