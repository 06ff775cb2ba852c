// Stand-in for the thin-client UI toolkit: hears of changes of the selected value of a lookup text field.
package com.valnevo.ulc.community.lookup.application.event;

import com.solvozo.base.application.event.IEventListener;

public interface ILookupTextFieldSelectionListener extends IEventListener {

    void valueChanged(LookupTextFieldSelectionEvent inEvent);
}
