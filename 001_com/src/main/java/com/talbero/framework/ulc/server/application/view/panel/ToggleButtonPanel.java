/*
 * Lays out toggle buttons in a box pane, each stored under an id chosen by the caller and joined
 * to one shared button group. The pane and the group are created together on first use by any
 * public method, so buttons can be added before getComponent is called. Removing a button takes it
 * out of both the pane and the group.
 */
package com.talbero.framework.ulc.server.application.view.panel;

import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCToggleButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ToggleButtonPanel extends AbstractPanel {

    private final Map _buttons = new HashMap();
    private final boolean _verticalAlignment;
    private final int _gap;

    /**
     * Stays null until initComponents runs, so it also serves as the lazy-init flag, and
     * _buttonGroup is only set at that same moment.
     */
    private ULCBoxPane _component;
    private ULCButtonGroup _buttonGroup;

    public ToggleButtonPanel(boolean inVerticalAlignment, int inGap) {
        super();

        _verticalAlignment = inVerticalAlignment;
        _gap = inGap;
    }

    public boolean isVerticalAlignment() {
        return _verticalAlignment;
    }

    public int getGap() {
        return _gap;
    }

    public ULCComponent getComponent() {
        initIfNeeded();

        return _component;
    }

    protected void initIfNeeded() {
        if (_component == null) {
            initComponents();
        }
    }

    private void initComponents() {
        _component = new ULCBoxPane(_verticalAlignment, _gap);
        _buttonGroup = new ULCButtonGroup();
    }

    public void addButton(final Object inId, final ULCToggleButton inButton) {
        initIfNeeded();

        // Both checks run before anything changes, so a rejected call leaves the map and the pane
        // as they were.
        if (_buttons.containsKey(inId)) {
            throw new IllegalArgumentException("id is already used: " + inId);
        }

        if (Arrays.asList(_component.getComponents()).contains(inButton)) {
            throw new IllegalArgumentException("button already added: " + inButton);
        }

        _buttons.put(inId, inButton);

        // Vertical stacks put buttons at the left; horizontal rows keep them centred.
        _component.add(_verticalAlignment ? ULCBoxPane.BOX_LEFT_CENTER : ULCBoxPane.BOX_CENTER_CENTER, inButton);
        inButton.setGroup(_buttonGroup);
    }

    @SuppressWarnings("unchecked")
    public <T extends ULCToggleButton> T getButton(final Object inId) {
        initIfNeeded();

        // Returns null for an unknown id. The button comes back as the type the caller expects,
        // since addButton takes any toggle button, not only radio buttons.
        return (T) _buttons.get(inId);
    }

    public void removeButton(final Object inId) {
        initIfNeeded();

        ULCToggleButton button = (ULCToggleButton) _buttons.remove(inId);
        if (button != null) {
            _component.remove(button);
            // Detaches the button from the shared group so it is no longer linked to the remaining
            // buttons.
            button.setGroup(null);
        }
    }

}
