/*
 * Adapts the Spring-WS StAX event payload endpoint so subclasses implement processRequest;
 * invokeInternal hands over the event reader, consumer and factory untouched.
 */
package com.talbero.framework.webservice.endpoints;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.util.XMLEventConsumer;

import org.springframework.ws.server.endpoint.AbstractStaxEventPayloadEndpoint;

public abstract class AbstractFrameworkStaxEventPayloadEndpoint extends AbstractStaxEventPayloadEndpoint {
    protected abstract void processRequest(XMLEventReader inEventReader, XMLEventConsumer inEventWriter,
                                          XMLEventFactory inEventFactory) throws XMLStreamException;

    protected void invokeInternal(XMLEventReader inEventReader, XMLEventConsumer inEventWriter,
                                  XMLEventFactory inEventFactory)
            throws XMLStreamException {
        // Nothing is returned here, so processRequest must emit the response through
        // inEventWriter; an XMLStreamException it throws propagates unchanged.
        processRequest(inEventReader, inEventWriter, inEventFactory);
    }
}
