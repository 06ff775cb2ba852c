/*
 * Serializes a result object into pretty-printed XML text with JAXB, under a root element whose
 * name and declared class are fixed at construction. Each call builds a fresh JAXB context from
 * the classes passed in, so they must cover every type reachable from the result. A JAXB failure
 * never escapes: it is logged, added to the caller's message collector as a programming failure,
 * and the call returns an empty string.
 */
package com.talbero.framework.data.exchange.xml;

import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.message.MessageCollector;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class ResponsePayloadMarshaller<T> {


  /**
   * Creates a marshaller that wraps results in a root element of the given class and name.
   *
   * @param inRootElementClass class of the root element
   * @param inRootElementName name of the root element
   */
  public ResponsePayloadMarshaller(@NotNull Class<T> inRootElementClass, @NotNull String inRootElementName) {
    _rootElementClass = inRootElementClass;
    _rootElementName = inRootElementName;
  }

  public String marshallToXmlResponsePayload(@NotNull MessageCollector inOutMessageCollector,
                                             @NotNull T inResult, @NotNull Class[] inClassesToBeBound) {

    String xmlString = "";

    try {
      // The context is rebuilt on every call and not cached, so the bound classes may differ from
      // one call to the next.
      JAXBContext jaxbContext = JAXBContext.newInstance(inClassesToBeBound);
      Marshaller jaxbMarshaller = jaxbContext.createMarshaller();

      //Pretty print xml file
      jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

      StringWriter sw = new StringWriter();

      // Wrapping the result in a JAXBElement lets a class with no root-element annotation be
      // marshalled. The QName has no namespace, so the root is an unqualified element named
      // _rootElementName.
      JAXBElement<T> rootElement =
              new JAXBElement<T>(new QName(_rootElementName),
                      _rootElementClass,
                      inResult);

      jaxbMarshaller.marshal(rootElement,sw);

      xmlString = sw.toString();
    } catch (JAXBException inJAXBException) {
      LOGGER.error("Error marshalling xml payload ", inJAXBException);
      inOutMessageCollector.appendMessage(BizFailure.createProgrammingFailure("Error marshalling xml payload", inJAXBException));
    }

    // The empty string on failure is not an error signal by itself; callers must check the message
    // collector to tell failure from empty output.
    return xmlString;
  }


  private String _rootElementName;
  private Class<T> _rootElementClass;
  private static final Logger LOGGER = Logger.getLogger(ResponsePayloadMarshaller.class);

}
