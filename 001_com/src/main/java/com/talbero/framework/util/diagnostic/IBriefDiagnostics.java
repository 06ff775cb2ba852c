package com.talbero.framework.util.diagnostic;

/**
 * An object that can describe itself in one short line for diagnostics.
 */
public interface IBriefDiagnostics {

  /**
   * @return a one line description of the object
   */
  String getBriefDetails();
}
