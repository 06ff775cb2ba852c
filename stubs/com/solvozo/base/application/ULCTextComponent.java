// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application;

public abstract class ULCTextComponent extends com.solvozo.base.application.ULCComponent {}
