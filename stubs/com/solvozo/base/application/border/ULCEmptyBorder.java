// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.border;

public class ULCEmptyBorder extends com.solvozo.base.application.border.ULCAbstractBorder {}
