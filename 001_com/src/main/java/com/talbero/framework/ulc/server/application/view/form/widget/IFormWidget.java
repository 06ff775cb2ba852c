package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

/**
 * A form widget edits the value of one metafield inside a form. It offers a label, a short label and the
 * editing component.
 */
public interface IFormWidget extends IPanel, ICarinaWidget {

    /**
     * Returns the value of the widget converted to the value class of its metafield.
     */
    Object getValue();

    void setValue(Object inValue);

    /**
     * Sets the value; with {@code inSuppressNotification} true the value listeners are not told.
     */
    void setValue(Object inValue, boolean inSuppressNotification);

    /**
     * Returns the value as it is shown to the user.
     */
    String getUiValue();

    MetafieldId getMetafieldId();

    FieldUsage getFieldUsage();

    boolean isEnabled();

    void setEnabled(boolean inEnable);

    boolean isRequired();

    void setRequired(boolean inRequired);

    boolean isVisible();

    void setVisible(boolean inVisible);

    ULCLabel getLabel();

    ULCLabel getShortLabel();

    ULCComponent getComponent();

    ULCComponent getNativeComponent();

    LayoutHints getLayoutHints();

    /**
     * Validates the current value against the field's validation rules.
     */
    void validate() throws BizViolation;

    void validate(boolean inSuppressVisualFeedback) throws BizViolation;

    boolean requestFocus();

    void addFormValueListener(IFormValueListener inListener);

    void removeFormValueListener(IFormValueListener inListener);

    void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler);

    boolean isValueClassSupported(Class inValueClass);

    /**
     * Returns the value classes this widget can edit.
     */
    Class[] getSupportedValueClasses();

    void accept(IFormWidgetVisitor inVisitor);

    void dispose();
}
