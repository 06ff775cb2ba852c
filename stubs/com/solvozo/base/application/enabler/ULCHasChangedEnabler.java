// Stand-in for the thin-client UI toolkit: enabler that enables while any of its sources differs from its value at the last reset, on Swing.
package com.solvozo.base.application.enabler;

import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.ULCProxy;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class ULCHasChangedEnabler extends ULCProxy implements IEnabler {
    private final List<IHasChangedSource> _sources = new ArrayList<IHasChangedSource>();
    private final Map<IHasChangedSource, Object> _baseline = new IdentityHashMap<IHasChangedSource, Object>();
    private final Runnable _observer = new Runnable() {
        public void run() {
            fireStateChanged();
        }
    };
    private final ListDataListener _listObserver = new ListDataListener() {
        public void intervalAdded(ListDataEvent inEvent) {
            fireStateChanged();
        }

        public void intervalRemoved(ListDataEvent inEvent) {
            fireStateChanged();
        }

        public void contentsChanged(ListDataEvent inEvent) {
            fireStateChanged();
        }
    };
    private boolean _enabling;

    public ULCHasChangedEnabler() {
    }

    public ULCHasChangedEnabler(IHasChangedSource[] inSources) {
        for (IHasChangedSource s : inSources) {
            add(s);
        }
    }

    public void add(IHasChangedSource inSource) {
        if (inSource == null || _sources.contains(inSource)) {
            return;
        }
        _sources.add(inSource);
        _baseline.put(inSource, valueOf(inSource));
        if (inSource instanceof ULCProxy) {
            ((ULCProxy) inSource).addStateObserver(_observer);
        } else if (inSource instanceof ListModel) {
            ((ListModel) inSource).addListDataListener(_listObserver);
        }
        fireStateChanged();
    }

    public void remove(IHasChangedSource inSource) {
        if (_sources.remove(inSource)) {
            _baseline.remove(inSource);
            if (inSource instanceof ULCProxy) {
                ((ULCProxy) inSource).removeStateObserver(_observer);
            } else if (inSource instanceof ListModel) {
                ((ListModel) inSource).removeListDataListener(_listObserver);
            }
            fireStateChanged();
        }
    }

    public IHasChangedSource[] getSources() {
        return _sources.toArray(new IHasChangedSource[_sources.size()]);
    }

    /** The current values become the unchanged state and the forced enabling is cleared. */
    public void reset() {
        _enabling = false;
        for (IHasChangedSource s : _sources) {
            _baseline.put(s, valueOf(s));
        }
        fireStateChanged();
    }

    public boolean isEnabling() {
        return _enabling;
    }

    /** True enables the targets whatever the sources hold; false takes the current values as unchanged. */
    public void setEnabling(boolean inEnabling) {
        _enabling = inEnabling;
        if (!inEnabling) {
            for (IHasChangedSource s : _sources) {
                _baseline.put(s, valueOf(s));
            }
        }
        fireStateChanged();
    }

    public boolean hasChanged() {
        for (IHasChangedSource s : _sources) {
            Object now = valueOf(s);
            Object then = _baseline.get(s);
            if (now == null ? then != null : !now.equals(then)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEnablingState() {
        return _enabling || hasChanged();
    }

    /** The client half, where the subclass names one, starts with the enabling state and follows it. */
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("enabling", false, isEnablingState());
    }

    protected void fireStateChanged() {
        setStateUI("enabling", isEnablingState());
        super.fireStateChanged();
    }

    private static Object valueOf(IHasChangedSource inSource) {
        if (inSource instanceof ULCProxy) {
            return ((ULCProxy) inSource).getHasChangedValue();
        }
        if (inSource instanceof IComboBoxModel) {
            return ((IComboBoxModel) inSource).getSelectedItem();
        }
        return null;
    }
}
