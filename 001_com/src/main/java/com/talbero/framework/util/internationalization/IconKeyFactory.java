package com.talbero.framework.util.internationalization;

import org.jetbrains.annotations.Nullable;

/**
 *  I contain static methods for constructing IconKeys
 *
 */
public class IconKeyFactory {
  private IconKeyFactory() {
  }

  /**
   * Despite the annotation, this always returns a new instance. inPath is stored unchecked, null
   * included.
   */
  @Nullable
  public static IconKey valueOf(String inPath) {
    return new IconKeyImpl(inPath);
  }


}
