package com.talbero.argo.webservice.types.v1_0;

import java.io.Serializable;

/**
 * Response of the generic invocation of a web service handler: the common response and the payload the handler returned.
 */
@SuppressWarnings("serial")
public class GenericInvokeResponseWsType implements Serializable {

    private ResponseType commonResponse;
    private String responsePayLoad;

    public GenericInvokeResponseWsType() {
    }

    public GenericInvokeResponseWsType(ResponseType commonResponse, String responsePayLoad) {
        this.commonResponse = commonResponse;
        this.responsePayLoad = responsePayLoad;
    }

    public ResponseType getCommonResponse() {
        return commonResponse;
    }

    public void setCommonResponse(ResponseType commonResponse) {
        this.commonResponse = commonResponse;
    }

    public String getResponsePayLoad() {
        return responsePayLoad;
    }

    public void setResponsePayLoad(String responsePayLoad) {
        this.responsePayLoad = responsePayLoad;
    }
}
