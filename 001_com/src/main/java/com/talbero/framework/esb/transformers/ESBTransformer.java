package com.talbero.framework.esb.transformers;

import org.mule.api.transformer.TransformerException;
import org.mule.transformer.AbstractTransformer;

/**
 * Base of the project's Mule transformers whose conversion can also be called directly, outside a
 * Mule flow.
 */
public abstract class ESBTransformer extends AbstractTransformer {

  /**
   * Converts the source object.
   *
   * @param inSource   the object to convert, of one of the registered source types
   * @param inEncoding the encoding of the source, for text payloads
   * @return the converted object, of the return class
   */
  @Override
  public abstract Object doTransform(Object inSource, String inEncoding) throws TransformerException;
}
