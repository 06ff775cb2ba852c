// Stand-in for the thin-client UI toolkit: enabler that enables while any of its enablers enable, on Swing.
package com.solvozo.base.application.enabler;

import com.solvozo.base.application.ULCProxy;

import java.util.ArrayList;
import java.util.List;

public class ULCOrEnabler extends ULCProxy implements IEnabler {
    private final List<IEnabler> _enablers = new ArrayList<IEnabler>();
    private final Runnable _observer = new Runnable() {
        public void run() {
            fireStateChanged();
        }
    };

    public ULCOrEnabler() {
    }

    public ULCOrEnabler(IEnabler[] inEnablers) {
        for (IEnabler e : inEnablers) {
            add(e);
        }
    }

    public void add(IEnabler inEnabler) {
        if (inEnabler == null || _enablers.contains(inEnabler)) {
            return;
        }
        _enablers.add(inEnabler);
        if (inEnabler instanceof ULCProxy) {
            ((ULCProxy) inEnabler).addStateObserver(_observer);
        }
        fireStateChanged();
    }

    public void remove(IEnabler inEnabler) {
        if (_enablers.remove(inEnabler)) {
            if (inEnabler instanceof ULCProxy) {
                ((ULCProxy) inEnabler).removeStateObserver(_observer);
            }
            fireStateChanged();
        }
    }

    public List<IEnabler> getEnablers() {
        return new ArrayList<IEnabler>(_enablers);
    }

    public boolean isEnablingState() {
        boolean result = false;
        for (IEnabler e : _enablers) {
            boolean state = !(e instanceof ULCProxy) || ((ULCProxy) e).isEnablingState();
            result = result || state;
        }
        return result;
    }
}
