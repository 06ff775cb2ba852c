/*
 * Centered frame variant whose only change is the client-side type name it reports; both
 * constructors pass straight through.
 */
package com.talbero.framework.ulc.server.extension;

public class ULCCustomFocusCenteredFrame extends ULCCenteredFrame {

  public ULCCustomFocusCenteredFrame() {
    super();
  }

  public ULCCustomFocusCenteredFrame(String inTitle) {
    super(inTitle);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UICustomFocusCenteredFrame";
  }
}
