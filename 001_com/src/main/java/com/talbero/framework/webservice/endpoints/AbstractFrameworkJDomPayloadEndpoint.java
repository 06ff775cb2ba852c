/*
 * Adapts the Spring-WS JDOM payload endpoint: invokeInternal forwards the request element to the
 * subclass's processRequest and returns its result.
 */
package com.talbero.framework.webservice.endpoints;

import org.jdom.Element;
import org.springframework.ws.server.endpoint.AbstractJDomPayloadEndpoint;

public abstract class AbstractFrameworkJDomPayloadEndpoint extends AbstractJDomPayloadEndpoint {

    protected abstract Element processRequest(Element inRequestElement);

    protected Element invokeInternal(Element inRequestElement) {
        return processRequest(inRequestElement);
    }

}
