/*
 * Checks that ResponsePayloadMarshaller turns an XmlN4ApiPayload into XML text named by the root
 * element given to its constructor, and that a bad set of bound classes is reported through the
 * MessageCollector instead of being thrown. Each test builds its own payload, marshaller and
 * MessageCollectorFake, so no state is shared between tests.
 */
package com.talbero.external.framework.xmlpayload;

import com.talbero.framework.data.exchange.xml.ResponsePayloadMarshaller;
import com.talbero.framework.data.exchange.xml.XmlN4ApiPayload;
import com.talbero.framework.data.exchange.xml.XmlResponseContent;
import com.talbero.framework.data.exchange.xml.XmlResponseMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFake;

import java.util.ArrayList;

import org.easymock.EasyMockSupport;
import org.junit.Assert;
import org.junit.Test;

/**
 * Set of SA Tests for ResponsePayloadMarshaller
 *
 */
public class ResponsePayloadMarshallerSaTestSuite  extends EasyMockSupport {

  @Test
  public void testMarshalToXmlResponsePayload() {

    XmlN4ApiPayload xmlN4ApiPayload = new XmlN4ApiPayload();

    // Both marshal tests use the same content and an empty message list, so only the bound classes
    // differ between them.
    XmlResponseContent<String> xmlResponseContent = new XmlResponseContent<>("Success", "operation successfull", "");
    xmlN4ApiPayload.setContent(xmlResponseContent);
    xmlN4ApiPayload.setMessages(new ArrayList<XmlResponseMessage>());


    ResponsePayloadMarshaller<XmlN4ApiPayload> responsePayloadMarshaller = new ResponsePayloadMarshaller<>(XmlN4ApiPayload.class,"n4-response-payload");

    // These are the payload type and the types it holds, which is what lets marshalling succeed
    // here.
    Class[] classesToBeBound = {XmlN4ApiPayload.class, XmlResponseContent.class, XmlResponseMessage.class};
    MessageCollector messageCollector = new MessageCollectorFake();
    String xmlResponsePayload = responsePayloadMarshaller.marshallToXmlResponsePayload(messageCollector, xmlN4ApiPayload, classesToBeBound );

    Assert.assertNotNull(xmlN4ApiPayload);
    // The root name passed to the constructor, n4-response-payload, must appear in the output.
    Assert.assertTrue(xmlResponsePayload.contains("n4-response-payload"));

  }

  @Test
  public void testMarshalToXmlResponsePayloadWithException() {

    XmlN4ApiPayload xmlN4ApiPayload = new XmlN4ApiPayload();

    XmlResponseContent<String> xmlResponseContent = new XmlResponseContent<>("Success", "operation successfull", "");
    xmlN4ApiPayload.setContent(xmlResponseContent);
    xmlN4ApiPayload.setMessages(new ArrayList<XmlResponseMessage>());

    ResponsePayloadMarshaller<XmlN4ApiPayload> responsePayloadMarshaller = new ResponsePayloadMarshaller<>(XmlN4ApiPayload.class,"n4-response-payload");

    // Leaving out XmlN4ApiPayload and XmlResponseContent drives the failure path; the test still
    // needs a non-null string back and an error in the collector, so the marshaller must not
    // throw.
    Class[] classesToBeBound = {Object.class, XmlResponseMessage.class};
    MessageCollector messageCollector = new MessageCollectorFake();
    String xmlResponsePayload = responsePayloadMarshaller.marshallToXmlResponsePayload(messageCollector, xmlN4ApiPayload, classesToBeBound );

    Assert.assertNotNull(xmlResponsePayload);
    Assert.assertTrue(messageCollector.hasError());
  }

  @Test
  public void testGetMessagesBeforeSetMessagesIsEmpty() {
    // A payload built with the no-arg constructor has no messages set yet.
    XmlN4ApiPayload xmlN4ApiPayload = new XmlN4ApiPayload();
    // getMessages must return an empty list rather than null, or this line throws instead of
    // failing the assertion.
    Assert.assertTrue(xmlN4ApiPayload.getMessages().isEmpty());
  }

}
