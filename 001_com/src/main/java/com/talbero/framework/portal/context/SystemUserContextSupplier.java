/*
 * Supplies the system user context, fetching it from UserContextUtils on the first get and
 * returning that same cached instance afterwards.
 */
package com.talbero.framework.portal.context;

import com.google.common.base.Suppliers;
import com.talbero.framework.portal.UserContext;

import java.util.function.Supplier;

public class SystemUserContextSupplier implements Supplier<UserContext> {

  /**
   * Guava's memoize calls the delegate only once per supplier instance, even when several threads
   * call get.
   */
  private final Supplier<UserContext> _systemUserContextSupplier =
      Suppliers.memoize(getSystemUserContextSupplier()::get);

  @Override
  public UserContext get() {
    return _systemUserContextSupplier.get();
  }

  private static Supplier<UserContext> getSystemUserContextSupplier() {
    return () -> UserContextUtils.getSystemUserContext();
  }
}
