/*
 * Adapts the Spring-WS W3C DOM payload endpoint so subclasses implement processRequest;
 * invokeInternal forwards the request element and response document unchanged and returns
 * processRequest's result.
 */
package com.talbero.framework.webservice.endpoints;

import org.springframework.ws.server.endpoint.AbstractDomPayloadEndpoint;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractFrameworkDomPayloadEndpoint extends AbstractDomPayloadEndpoint {
    protected abstract Element processRequest(Element inRequestElement, Document inResponseDocument);

    protected Element invokeInternal(Element inRequestElement, Document inResponseDocument) {
        return processRequest(inRequestElement, inResponseDocument);
    }
}
