// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.border;

public abstract class ULCAbstractBorder extends com.solvozo.base.application.ULCProxy {}
