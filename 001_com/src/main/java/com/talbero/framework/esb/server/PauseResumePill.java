package com.talbero.framework.esb.server;

/**
 * Determine the message headers based on pill
 */
public enum PauseResumePill {

  /**
   * getPill returns these strings, not the constant names, so renaming a constant leaves the
   * header value unchanged.
   */
  PAUSE("pausePill"),
  RESUME("resumePill");

  private final String _pill;

  PauseResumePill(String inPill) {
    _pill = inPill;
  }

  public String getPill() {
    return _pill;
  }

}
