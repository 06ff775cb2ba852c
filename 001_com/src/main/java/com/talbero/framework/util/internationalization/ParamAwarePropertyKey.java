package com.talbero.framework.util.internationalization;

/**
 *  I am a property key that (optionally) holds on to a set of parameters that are needed to construct a
 *  String in user facing content.
 *
 */
class ParamAwarePropertyKey extends PropertyKeyImpl implements IParameterAware {


  // the parameters are not serialized with the key.
  private final transient Object[] _parms;

  /**
   * Construct a new key based on the given (base) key and a set of parameters needed to correctly construct
   * a formatted string value in user facing content.
   *
   * @param inKey    -- The non-parameter aware propert key to base this object on.
   * @param inParams The parameters we need to obtain formatted user facing (translated) content.
   *                 The parameters should be passed in their expected order according to the schema requirements as they will
   *                 be plugged into the message at runtime.
   * @see java.text.MessageFormat
   * @see BasicUserMessage
   */
  protected ParamAwarePropertyKey(PropertyKey inKey, Object[] inParams) {
    // Only the key string is taken from inKey.
    super(inKey.getKey());
    // The array is kept without a copy or a null check. Since the field is transient, getParms
    // returns null after deserialization.
    _parms = inParams;
  }


  /**
   * {@inheritDoc}
   */
  public Object[] getParms() {
    return _parms;
  }
}
// END : ParamAwarePropertyKey
