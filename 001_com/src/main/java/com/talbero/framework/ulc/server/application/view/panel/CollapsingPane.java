/*
 * Wraps a given component so the user can show or hide it with a button. The outer border pane
 * holds the toggle button at the north and an inner pane at the center, and the inner pane holds
 * the decorated component. The inner pane's visibility is the only record of the expanded state.
 * setExpanded is the one place that brings the button's text and icon in line with that state; the
 * click listener and every text or icon setter go through it.
 */
package com.talbero.framework.ulc.server.application.view.panel;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.application.util.ULCIcon;

/**
 * Aimed at Carina usage, this panel is a decorator for Carina components to
 * provide collapsing and expanding capabilities. A button above the decorated component
 * toggles its visibility.
 */
public final class CollapsingPane extends AbstractPanel {

    private ULCBorderLayoutPane _component;
    /**
     * Its visibility is the expanded state, so isExpanded and the click listener read it rather
     * than a separate flag.
     */
    private ULCBorderLayoutPane _collapsableComponent;
    private final ULCComponent _decoratedComponent;
    private ULCButton _button;

    private String _collapsedText;
    private String _expandedText;
    private ULCIcon _collapsedIcon;
    private ULCIcon _expandedIcon;

    public CollapsingPane(ULCComponent inDecoratedComponent) {
        this(inDecoratedComponent, false);
    }

    public CollapsingPane(ULCComponent inDecoratedComponent, boolean inExpand) {
        _decoratedComponent = inDecoratedComponent;
        initComponents(inExpand);
        layoutComponents();
    }

    private void initComponents(boolean inExpand) {
        _component = new ULCBorderLayoutPane(0, 0);
        _collapsableComponent = new ULCBorderLayoutPane(0, 0);
        _collapsableComponent.add(_decoratedComponent, ULCBorderLayoutPane.CENTER);
        // The label and icon given here are replaced at once by setExpanded at the end of
        // initComponents.
        _button = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__MORE_DETAILS, FrameworkIcons.MORE_DETAILS_16x16_NORMAL);
        _button.setMargin(new Insets(0, 0, 0, 0));
        _button.setBorder(null);
        _button.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // Flips the state: if the inner pane is visible it collapses, and if it is hidden
                // it expands.
                setExpanded(!_collapsableComponent.isVisible());
            }
        });
        // These four values must be set before the setExpanded call below, because setExpanded
        // copies them onto the button.
        _collapsedText = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__MORE_DETAILS);
        _expandedText = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LESS_DETAILS);
        _collapsedIcon = FrameworkIcons.MORE_DETAILS_16x16_NORMAL.getIcon();
        _expandedIcon = FrameworkIcons.LESS_DETAILS_16x16_NORMAL.getIcon();

        // Applies the starting state; the one-argument constructor passes false, so that pane
        // starts collapsed.
        setExpanded(inExpand);
    }

    private void layoutComponents() {
        _component.add(_button, ULCBorderLayoutPane.NORTH);
        // When the center pane is hidden, only the button row takes space.
        _component.add(_collapsableComponent, ULCBorderLayoutPane.CENTER);
    }

    public boolean isExpanded() {
        return _collapsableComponent.isVisible();
    }

    public void setExpanded(boolean inExpand) {
        if (inExpand) {
            _collapsableComponent.setVisible(true);
            _button.setText(_expandedText);
            _button.setIcon(_expandedIcon);
        } else {
            _collapsableComponent.setVisible(false);
            _button.setText(_collapsedText);
            _button.setIcon(_collapsedIcon);
        }
    }

    public String getCollapsedText() {
        return _collapsedText;
    }

    public void setCollapsedText(String inCollapsedText) {
        _collapsedText = inCollapsedText;
        // Re-applies the current state so the button shows the new text at once if the pane is
        // collapsed; the same call pattern is used by the other three setters.
        setExpanded(isExpanded());
    }

    public String getExpandedText() {
        return _expandedText;
    }

    public void setExpandedText(String inExpandedText) {
        _expandedText = inExpandedText;
        setExpanded(isExpanded());
    }

    public ULCIcon getCollapsedIcon() {
        return _collapsedIcon;
    }

    public void setCollapsedIcon(ULCIcon inCollapsedIcon) {
        _collapsedIcon = inCollapsedIcon;
        setExpanded(isExpanded());
    }

    public ULCIcon getExpandedIcon() {
        return _expandedIcon;
    }

    public void setExpandedIcon(ULCIcon inExpandedIcon) {
        _expandedIcon = inExpandedIcon;
        setExpanded(isExpanded());
    }

    /**
     * Returns the outer pane, which the constructor has already built in full.
     */
    public ULCComponent getComponent() {
        return _component;
    }
}
