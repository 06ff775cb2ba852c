package com.talbero.framework.util;

/**
 * A Runnable-like functional interface whose run method may throw
 * a checked exception.
 */
@FunctionalInterface
public interface CheckedRunnable {
  /**
   * Unlike Runnable.run(), this may throw checked exceptions, and callers must handle Exception.
   */
  void run() throws Exception;
}
