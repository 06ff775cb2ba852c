/*
 * Carries the common response of a paid-thru-day update in the same shape as
 * GenericInvokeResponseWsType: one ResponseType, passed to the constructor or set afterwards.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Response to a paid-thru-day update.
 */
@SuppressWarnings("serial")
public class UpdatePaidThruDayResponseWsType implements Serializable {

    /**
     * Null until set; the status and the messages are read through it.
     */
    private ResponseType commonResponse;

    public UpdatePaidThruDayResponseWsType() {
    }

    public UpdatePaidThruDayResponseWsType(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }

    public ResponseType getCommonResponse() {
        return commonResponse;
    }

    public void setCommonResponse(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }
}

