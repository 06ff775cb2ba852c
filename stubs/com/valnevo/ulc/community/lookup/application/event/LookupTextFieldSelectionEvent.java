// Stand-in for the thin-client UI toolkit: event telling that the selected value of a lookup text field changed.
package com.valnevo.ulc.community.lookup.application.event;

import java.util.EventObject;

public class LookupTextFieldSelectionEvent extends EventObject {

    private final String _selectedValue;

    public LookupTextFieldSelectionEvent(Object inSource, String inSelectedValue) {
        super(inSource);
        _selectedValue = inSelectedValue;
    }

    /**
     * The entry now selected, or null when the text is no entry.
     */
    public String getSelectedValue() {
        return _selectedValue;
    }
}
