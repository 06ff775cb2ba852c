package com.talbero.framework.util.xml;

import org.jdom.Element;

/**
 * Creates IXmlSources: an XML element together with where it was read from.
 */
public final class XmlSourceFactory {

  private XmlSourceFactory() {
  }

  /**
   * @param inSource  the file (or other origin) the element was read from
   * @param inElement the element
   */
  public static IXmlSource valueOf(String inSource, Element inElement) {
    return new DefaultXmlSource(inElement, inSource);
  }
}
