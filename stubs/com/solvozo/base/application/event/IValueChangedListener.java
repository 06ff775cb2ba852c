// Stand-in for the thin-client UI toolkit: listener of value changes, on Swing.
package com.solvozo.base.application.event;

public interface IValueChangedListener extends IEventListener {
    void valueChanged(ValueChangedEvent inEvent);
}
