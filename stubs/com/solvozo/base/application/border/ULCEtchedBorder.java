// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.border;

public class ULCEtchedBorder extends com.solvozo.base.application.border.ULCAbstractBorder {}
