/*
 * Adapts the Spring-WS dom4j payload endpoint so subclasses implement processRequest instead of
 * invokeInternal; invokeInternal forwards the request element and response document unchanged and
 * returns processRequest's result.
 */
package com.talbero.framework.webservice.endpoints;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.ws.server.endpoint.AbstractDom4jPayloadEndpoint;

public abstract class AbstractFrameworkDom4jPayloadEndpoint extends AbstractDom4jPayloadEndpoint {
    protected abstract Element processRequest(Element inRequestElement, Document inResponseDocument);

    protected Element invokeInternal(Element inRequestElement, Document inResponseDocument) {
        return processRequest(inRequestElement, inResponseDocument);
    }
}
