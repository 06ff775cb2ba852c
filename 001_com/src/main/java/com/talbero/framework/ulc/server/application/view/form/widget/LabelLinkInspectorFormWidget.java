package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.ulc.server.extension.ULCLinkLabel;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.Font;

/**
 * Label that can display content for both inspector views and reports views and supports mouse click event.
 *
 * Beware, some label fields are designed to only work in reports, inspectors, or both.
 * Make sure to check which views the label will display in.
 *
 */
public class LabelLinkInspectorFormWidget extends LabelInspectorFormWidget {

    public LabelLinkInspectorFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    protected ULCComponent createComponent() {
        // bold link label instead of a plain label
        _label = new ULCLinkLabel();
        // Style 1 with size 11.
        _label.setFont(new Font("SansSerif", 1, 11));
        return _label;
    }

    /**
     * Builds the component first, because _label is created in createComponent.
     */
    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        initComponentIfNeeded();
        if (inCarinaEventListener != null) {
            // Every listener is recorded. Only "onClick" listeners are also attached to the link
            // label.
            getCarinaEventListeners().add(inCarinaEventListener);
            String eventName = inCarinaEventListener.getEventType();
            if (eventName.equals("onClick")) {
                ((ULCLinkLabel) _label).addActionListener((IActionListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        initComponentIfNeeded();
        if (inCarinaEventListener != null) {
            getCarinaEventListeners().remove(inCarinaEventListener);
            String eventName = inCarinaEventListener.getEventType();
            if (eventName.equals("onClick")) {
                ((ULCLinkLabel) _label).removeActionListener((IActionListener) inCarinaEventListener.getNativeListener());
            }
        }
    }
}
