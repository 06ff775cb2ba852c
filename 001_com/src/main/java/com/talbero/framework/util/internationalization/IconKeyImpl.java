/*
 * Holds the key string given at construction and returns it unchanged.
 */
package com.talbero.framework.util.internationalization;

public class IconKeyImpl implements IconKey {
  private String _key;

  public IconKeyImpl(String inInKey) {
    _key = inInKey;
  }

  public String getKey() {
    return _key;
  }
}
