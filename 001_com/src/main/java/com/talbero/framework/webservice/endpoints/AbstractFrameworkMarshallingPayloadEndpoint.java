/*
 * Adapts the Spring-WS marshalling endpoint: invokeInternal passes the request object to the
 * subclass's processRequest and returns its result.
 */
package com.talbero.framework.webservice.endpoints;

import org.springframework.ws.server.endpoint.AbstractMarshallingPayloadEndpoint;

public abstract class AbstractFrameworkMarshallingPayloadEndpoint extends AbstractMarshallingPayloadEndpoint {
    protected abstract Object processRequest(Object inRequestObject);

    protected Object invokeInternal(Object inRequestObject) {
        return processRequest(inRequestObject);
    }
}
