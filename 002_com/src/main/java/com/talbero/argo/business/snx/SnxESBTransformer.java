/*
 * Parses a JMS message body, taken as an XML string, into a JDOM document and returns the child
 * elements of its root as the processed header.
 */
package com.talbero.argo.business.snx;

import com.talbero.framework.esb.protocol.jms.JmsTransformException;
import com.talbero.framework.esb.transformers.AbstractESBJmsTransformer;

import java.io.StringReader;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class SnxESBTransformer extends AbstractESBJmsTransformer {

  protected Object processHeader(Object inSrc) throws JmsTransformException {
    try {
      SAXBuilder builder = new SAXBuilder();
      // do not resolve external entities or DTDs from incoming messages
      builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
      builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // A source that is not a String fails this cast, and the ClassCastException is caught below
      // just like a parse error.
      Document document = builder.build(new StringReader((String) inSrc));
      return document.getRootElement().getChildren();
    }  catch  (Exception ex) {
      // Any failure, cast or parse, is rethrown wrapped in a JmsTransformException that carries
      // this transformer.
      throw new JmsTransformException(this, ex);
    }

  }
}
