/*
 * An immutable pair of a metafield id and the number held for it, stored as a plain Object with no
 * type check on the value.
 */
package com.talbero.framework.metafields;

public class DefaultMetafieldAwareNumber implements IMetafieldAwareNumber {

  public DefaultMetafieldAwareNumber(MetafieldId inMetafieldId, Object inValue) {
    _metafieldId = inMetafieldId;
    _number = inValue;
  }

  @Override
  public MetafieldId getMetafieldId() {
    return _metafieldId;
  }

  @Override
  public Object getNumber() {
    return _number;
  }

  private final MetafieldId _metafieldId;
  private final Object _number;

}
