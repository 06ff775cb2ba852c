package com.talbero.framework.esb.server.configuration;

/**
 * Fills the placeholders of an ESB configuration file: the XML for each
 * <code>&lt;carina:output arg="type"/&gt;</code> tag and the value of each <code>"${name}"</code>
 * attribute.
 */
public interface ESBConfigSnippetGenerator {

  /**
   * The XML replacing an output tag of the given type.
   */
  String getXml(String inType);

  /**
   * The value of the named attribute placeholder.
   */
  String getAttributeValue(String inAttr);
}
