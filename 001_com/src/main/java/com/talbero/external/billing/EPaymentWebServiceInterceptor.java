package com.talbero.external.billing;

import com.talbero.argo.com.navis.external.argo.EArgoInterceptor;

import java.util.Map;

/**
 * Paired hooks around payment request processing. Each gets one map, inOutMap, for both input and
 * output.
 */
public interface EPaymentWebServiceInterceptor extends EArgoInterceptor {

    /**
     * Handler called before processing of a request.
     */
    void beforePaymentProcess(Map inOutMap);


    /**
     * Handler called after processing of a request.
     */
    void afterPaymentProcess(Map inOutMap);

}
