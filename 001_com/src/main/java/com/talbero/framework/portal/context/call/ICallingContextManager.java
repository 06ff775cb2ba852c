package com.talbero.framework.portal.context.call;

import com.talbero.framework.portal.context.IThreadContextManager;

import org.jetbrains.annotations.NotNull;

/**
 * <p>Manager of the calling Context</p>
 */
public interface ICallingContextManager extends IThreadContextManager<ICallingContext>{

  /**
   * Bean id under which the calling context manager is registered.
   */
  String BEAN_ID = "callingContextManager";

  /**
   * Gets the contect for the given thread
   *
   * @return context or maybe null
   */
  ICallingContext getContext();

  /**
   * The thread-local implementation returns the same value as getContext.
   */
  @Deprecated
  ICallingContext getCallingContext();

  /**
   * Sets the context for the thread
   *
   * @param inContext can not be null
   */
  void setContext(@NotNull ICallingContext inContext);

  /**
   * Clears any thread specific context information and reclaims resources
   */
  void clearContext();
}
