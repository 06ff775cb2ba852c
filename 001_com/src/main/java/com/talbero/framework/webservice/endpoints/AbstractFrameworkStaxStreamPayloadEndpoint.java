/*
 * Adapts the Spring-WS StAX stream payload endpoint so subclasses implement processRequest;
 * invokeInternal hands over the reader and writer untouched.
 */
package com.talbero.framework.webservice.endpoints;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.springframework.ws.server.endpoint.AbstractStaxStreamPayloadEndpoint;

public abstract class AbstractFrameworkStaxStreamPayloadEndpoint extends AbstractStaxStreamPayloadEndpoint {
    protected abstract void processRequest(XMLStreamReader inStreamReader,
                                           XMLStreamWriter inStreamWriter) throws XMLStreamException;

    protected void invokeInternal(XMLStreamReader inStreamReader, XMLStreamWriter inStreamWriter)
            throws XMLStreamException {
        // The response exists only as what processRequest writes to inStreamWriter; its
        // XMLStreamException propagates unchanged.
        processRequest(inStreamReader, inStreamWriter);
    }
}
