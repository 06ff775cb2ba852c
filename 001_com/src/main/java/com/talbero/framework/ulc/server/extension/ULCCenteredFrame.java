/*
 * Frame subclass that only reports its own client-side type name, with both constructors passing
 * straight to ULCCarinaFrame.
 */
package com.talbero.framework.ulc.server.extension;

public class ULCCenteredFrame extends ULCCarinaFrame {

  public ULCCenteredFrame() {
    super();
  }

  public ULCCenteredFrame(String inTitle) {
    super(inTitle);
  }

  protected String typeString() {
    return "com.talbero.framework.ulc.client.extension.UICenteredFrame";
  }

}
