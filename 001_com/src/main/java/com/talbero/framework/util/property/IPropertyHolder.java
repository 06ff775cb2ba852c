/*
 * Extends read-only property lookup with storing a possibly null value under a non-null key.
 */
package com.talbero.framework.util.property;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPropertyHolder extends IReadOnlyPropertyHolder {
  void setProperty(@NotNull String inKey, @Nullable Object inValue);
}
