// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public class ULCLabel extends com.solvozo.base.application.ULCComponent implements com.solvozo.base.application.IRendererComponent {}
