package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Dimension;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Label that can display content for both inspector views and reports views.
 *
 * Beware, some label fields are designed to only work in reports, inspectors, or both.
 * Make sure to check which views the label will display in.
 *
 */
@SuppressWarnings("serial")
public class LabelInspectorFormWidget extends LabelFormWidget {

    /**
     * Preferred size, in pixels, given to a label whose text is null or empty.
     */
    public static final int MIN_WIDTH = 25;
    public static final int MIN_HEIGHT = 10;


    public LabelInspectorFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    /**
     * Text is formatted for this metafield. Listeners are notified for every value, including
     * null.
     */
    @Override
    public void internalSetValue(Object inValue) {
        _value = inValue;
        if (inValue != null) {
            _label.setText(FrameworkPresentationUtils.getFieldValueAsString(getMetafieldId(), inValue));
        } else {
            _label.setText(null);
            // Only the null branch applies the minimum size. A non-null value leaves the preferred
            // size as it is.
            modifyNonValueComponentSize(_label);
        }
        notifyListeners(new FormValueEvent(this));
    }

    @Override
    protected void configureLabel(ULCLabel inLabel, boolean inUseShortLabel) {
        super.configureLabel(inLabel, inUseShortLabel);

        String qualifiedId = getMetafieldId().getQualifiedId();
        // The label's name is set to the metafield's qualified id.
        inLabel.setName(qualifiedId);
    }

    /**
     * Components that are not labels, and labels that have text, are left unchanged.
     */
    protected void modifyNonValueComponentSize(@NotNull ULCComponent inComponent) {
        // an empty label gets a minimum preferred size
        if (inComponent instanceof ULCLabel) {
            ULCLabel label = (ULCLabel) inComponent;
            if (label.getText() == null || label.getText().isEmpty()) {
                inComponent.setPreferredSize(new Dimension(MIN_WIDTH, MIN_HEIGHT));
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(LabelInspectorFormWidget.class);
}
