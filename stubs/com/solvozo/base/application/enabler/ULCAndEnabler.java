// Stand-in for the thin-client UI toolkit: skeleton.
package com.solvozo.base.application.enabler;

public class ULCAndEnabler extends com.solvozo.base.application.ULCProxy implements com.solvozo.base.application.enabler.IEnabler {}
