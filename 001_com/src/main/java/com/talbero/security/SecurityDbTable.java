package com.talbero.security;

/**
 * Deprecated alias that adds nothing to the framework interface it extends.
 */
@Deprecated
public interface SecurityDbTable extends com.talbero.framework.SecurityDbTable {
  // Nothing except the deprecation
}
