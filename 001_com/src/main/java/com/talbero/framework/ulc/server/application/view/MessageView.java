/*
 * Shows one translated message centred in a box pane, built lazily from a property key. The key
 * can be replaced at any time. Before the panel is built, only the key is stored and the build
 * picks up the latest key. After the build, the label text is updated directly.
 */
package com.talbero.framework.ulc.server.application.view;

import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCLabel;

public final class MessageView extends AbstractLazyPanel {

    private PropertyKey _propertyKey;
    private ULCLabel _messageLabel;

    public MessageView(PropertyKey inPropKey) {
        _propertyKey = inPropKey;
    }

    public PropertyKey getPropertyKey() {
        return _propertyKey;
    }

    public void setPropertyKey(PropertyKey inPropertyKey) {
        _propertyKey = inPropertyKey;
        // Before the build, no label exists. The stored key is enough, because initComponents
        // translates whatever key is current at build time.
        if (isInitialized()) {
            String message = ViewHelper.getTranslation(_propertyKey);
            _messageLabel.setText(message);
        }
    }

    @Override
    protected void prepareComponent() {
        initComponents();
        layoutComponents();
    }

    private void initComponents() {
        _component = new ULCBoxPane();
        // The translation happens at build time, so a key set before the first display is the one
        // shown.
        String message = ViewHelper.getTranslation(_propertyKey);
        _messageLabel = new ULCLabel(message);
    }

    private void layoutComponents() {
        ((ULCBoxPane) _component).add(ULCBoxPane.BOX_CENTER_CENTER, _messageLabel);
    }
}
