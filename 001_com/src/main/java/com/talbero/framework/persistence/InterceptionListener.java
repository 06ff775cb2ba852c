package com.talbero.framework.persistence;

import org.hibernate.Interceptor;

/**
 * Follows how deep entity interception nests within a session.
 */
public interface InterceptionListener {

  void interceptionStarted();

  void interceptionCompleted();

  int getInterceptionDepth();

  boolean isMaximumInterceptionDepthHit();

  boolean setCurrentSessionInterceptor(Interceptor inInterceptor);

  Interceptor getNextSessionInterceptor();
}
