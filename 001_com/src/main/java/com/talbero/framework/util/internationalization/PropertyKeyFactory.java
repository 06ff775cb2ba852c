package com.talbero.framework.util.internationalization;

/**
 *  I contain static methods for constructing keys and then apply internationalization resources to them.
 *
 */
public class PropertyKeyFactory {
  private PropertyKeyFactory() {
  }

  /**
   * @param inKey the key required to obtain resources for the given message.
   *              It is assumed that this will be non null.
   * @return The resource key.
   */
  public static PropertyKey valueOf(String inKey) {
    // This key carries no default format, so BasicUserMessage.create cannot count parameters
    // against it.
    return new PropertyKeyImpl(inKey);
  }


  /**
   * @param inKey    the (base) property key to apply to this message.
   * @param inParams the parameters that should be interpolated with the resource represented by the (base) property key.
   * @return a parameter aware property key that can be used in an
   * internationalized context.
   */
  public static PropertyKey valueOf(PropertyKey inKey, Object... inParams) {
    // Unlike BasicUserMessage.create, this performs no count check, no copy and no hibernate
    // replacement. Only inKey's key string is kept.
    return new ParamAwarePropertyKey(inKey, inParams);
  }


  /**
   * @param inKey    the key required to obtain resources for the given message.
   * @param inFormat The default (java.text.MessageFormat compatible) format to use when constructing content
   * @return a non parameter aware property key that can be used in an
   * internationalized context.
   * @see java.text.MessageFormat
   */
  public static PropertyKey keyWithFormat(String inKey, String inFormat) {
    // The format is not checked here. A bad pattern surfaces as an IllegalArgumentException once a
    // MessageFormat is built from it.
    return new PropertyKeyImpl(inKey, inFormat);
  }

}
// END : PropertyKeyFactory
