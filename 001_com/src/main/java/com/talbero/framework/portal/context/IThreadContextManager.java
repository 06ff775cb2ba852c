package com.talbero.framework.portal.context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents anything that is thread specific and may have thread locals init.
 */
public interface IThreadContextManager<T> {

  /**
   * Gets the contect for the given thread
   *
   * @return context or maybe null
   */
  @Nullable
  T getContext();

  /**
   * Sets the context for the thread
   *
   * @param inContext can not be null
   */
  void setContext(@NotNull T inContext);

  /**
   * Clears any thread specific context information and reclaims resources
   */
  void clearContext();
}
