/*
 * Read access to properties looked up by a non-null string key.
 */
package com.talbero.framework.util.property;

import org.jetbrains.annotations.NotNull;

public interface IReadOnlyPropertyHolder {
  Object getProperty(@NotNull String inKey);
}
