// Stand-in for the thin-client UI toolkit: group of mutually exclusive toggle buttons, holding a Swing ButtonGroup, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;

public class ULCButtonGroup extends ULCProxy {
    private final transient ButtonGroup _group = new ButtonGroup();
    private final List<ULCAbstractButton> _buttons = new ArrayList<ULCAbstractButton>();

    void add(ULCAbstractButton inButton) {
        if (!_buttons.contains(inButton)) {
            _buttons.add(inButton);
            _group.add(inButton.getAbstractButton());
        }
    }

    void remove(ULCAbstractButton inButton) {
        if (_buttons.remove(inButton)) {
            _group.remove(inButton.getAbstractButton());
        }
    }

    public ULCAbstractButton[] getButtons() {
        return _buttons.toArray(new ULCAbstractButton[_buttons.size()]);
    }

    public int getButtonCount() {
        return _buttons.size();
    }

    public ULCAbstractButton getSelection() {
        for (ULCAbstractButton b : _buttons) {
            if (b.isSelected()) {
                return b;
            }
        }
        return null;
    }

    public void setSelected(ULCAbstractButton inButton, boolean inSelected) {
        if (inButton != null) {
            inButton.setSelected(inSelected);
        }
    }

    public void clearSelection() {
        _group.clearSelection();
    }
}
