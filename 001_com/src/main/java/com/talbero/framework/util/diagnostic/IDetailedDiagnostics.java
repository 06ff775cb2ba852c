package com.talbero.framework.util.diagnostic;

/**
 * An object that can describe its state in detail for diagnostics.
 */
public interface IDetailedDiagnostics {

  /**
   * @return a (multi line) description of the object's state
   */
  String getDetailedDiagnostics();
}
