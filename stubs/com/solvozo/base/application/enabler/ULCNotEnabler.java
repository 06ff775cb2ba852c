// Stand-in for the thin-client UI toolkit: enabler that enables while its enabler does not, on Swing.
package com.solvozo.base.application.enabler;

import com.solvozo.base.application.ULCProxy;

public class ULCNotEnabler extends ULCProxy implements IEnabler {
    private final IEnabler _enabler;

    public ULCNotEnabler(IEnabler inEnabler) {
        _enabler = inEnabler;
        if (inEnabler instanceof ULCProxy) {
            ((ULCProxy) inEnabler).addStateObserver(new Runnable() {
                public void run() {
                    fireStateChanged();
                }
            });
        }
    }

    public IEnabler getEnabler() {
        return _enabler;
    }

    public boolean isEnablingState() {
        return !(_enabler instanceof ULCProxy) || !((ULCProxy) _enabler).isEnablingState();
    }
}
