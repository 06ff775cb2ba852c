/*
 * Carries the common response of a generic service invocation, either passed to the constructor or
 * set afterwards.
 */
package com.talbero.inventory.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Response to a generic service invocation.
 */
@SuppressWarnings("serial")
public class GenericInvokeResponseWsType implements Serializable {

    /**
     * Stays null until set; nothing here creates a default ResponseType.
     */
    private ResponseType commonResponse;

    public GenericInvokeResponseWsType() {
    }

    public GenericInvokeResponseWsType(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }

    public ResponseType getCommonResponse() {
        return commonResponse;
    }

    public void setCommonResponse(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }
}

