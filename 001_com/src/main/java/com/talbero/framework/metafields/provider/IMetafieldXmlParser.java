package com.talbero.framework.metafields.provider;

import com.talbero.framework.metafields.IMetafieldMutator;
import com.talbero.framework.metafields.Measured;
import org.jdom.Element;

/**
 * Reads the parts of a field definition in the metafield XML.
 */
public interface IMetafieldXmlParser {

  /**
   * Reads the widget and table definitions of the field element into the field.
   */
  void processWidgetDefinitions(Element inMetafieldXmlElm, String inFieldId, IMetafieldMutator inOutFieldEntry);

  /**
   * @return the units read from a measure element
   */
  Measured parseMeasureElement(Element inMeasureElem);
}
