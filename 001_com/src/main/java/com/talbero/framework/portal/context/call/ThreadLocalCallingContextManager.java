package com.talbero.framework.portal.context.call;

import org.jetbrains.annotations.NotNull;

public class ThreadLocalCallingContextManager implements ICallingContextManager {

  /**
   * This is static, so all manager instances share one per-thread slot; each thread sees only the
   * context it set itself.
   */
  private static ThreadLocal<ICallingContext> CONTEXTHOLDER =
      new ThreadLocal<ICallingContext>();

  /**
   * Gets the contect for the given thread
   *
   * @return context or maybe null
   */
  public ICallingContext getContext() {
    return  CONTEXTHOLDER.get();
  }

  @Override
  public ICallingContext getCallingContext() {
    return getContext();
  }

  /**
   * Sets the context for the thread
   *
   * @param inContext can not be null
   */
  public void setContext(@NotNull ICallingContext inContext) {
    CONTEXTHOLDER.set(inContext);
  }

  /**
   * Clears any thread specific context information and reclaims resources
   */
  public void clearContext() {
    // After this, getContext returns null on this thread until setContext is called again.
    CONTEXTHOLDER.set(null);
  }
}
