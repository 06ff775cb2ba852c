/*
 * Adapts ZK's Colorbox into a framework form widget whose value is the selected color string.
 * newInstance stores the field usage and uses its field id as the component id, and the color
 * picker factory calls it. Reads return getColor directly, while setValue casts its input to
 * String and ignores null so the current color stays. Framework listeners are unwrapped to their
 * native ZK listeners and bound by ZK event name, with onChange for value changes and onOK for the
 * Enter key.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zkex.zul.Colorbox;

@SuppressWarnings({"deprecation"})
public class ZkColorPickerWidget extends Colorbox implements IAdapterWidget {

    // Owning framework widget, stored and returned as it was given.
    private ICarinaWidget _carinaWidget;

    /**
     * Factory method to return the component.
     *
     * @param inFieldUsage fieldUsage object
     * @return component that represents this component in ZK
     */
    public static ZkColorPickerWidget newInstance(@NotNull final FieldUsage inFieldUsage) {
        // The field usage is kept as an attribute, and its field id becomes the component id.
        ZkColorPickerWidget zkColorPickerWidget = new ZkColorPickerWidget();
        zkColorPickerWidget.setAttribute("FIELD_USAGE", inFieldUsage);
        zkColorPickerWidget.setId(inFieldUsage.getFieldId());
        return zkColorPickerWidget;
    }

    @Override
    public void setEnabled(boolean inEnable) {
        // Records the flag and sets ZK's disabled state to its inverse.
        _enabled = inEnable;
        setDisabled(!inEnable);
    }

    @Override
    public void setRequired(boolean inRequired) {
        // TODO: Set colorbox to required
    }

    @Override
    @Nullable
    public Object getConvertedValue() throws BizViolation {
        // Returns the Colorbox color string exactly as ZK holds it.
        return getColor();
    }

    @Override
    @Nullable
    public String getUiValue() {
        // Any BizViolation from the read is logged and null is returned, so callers get either the
        // color string or null.
        try {
            return (String) getConvertedValue();
        } catch (BizViolation inBizViolation) {
            LOGGER.error("Exception while getting value " + inBizViolation.getMessage());
        }
        return null;
    }

    /**
     * Sets the color of this widget from the provided value. A null value leaves the current color unchanged.
     *
     * @param inValue The color value to set. This value is provided to the widget unchanged and is expected to be a String hexadecimal color code.
     */
    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        String color = "";

        // A non-null value must be a String or the cast throws ClassCastException; null returns
        // without touching the color.
        if (inValue != null) {
            color = (String) inValue;
            setColor(color);
        }
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void validate() throws BizViolation {
    }


    /**
     * {inheritDoc}
     */
    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // Value listeners bind to ZK onChange on the color box.
        this.addEventListener("onChange", (EventListener) inListener.getNativeListener());
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        // The Enter key reaches listeners as ZK's onOK event.
        this.addEventListener("onOK", (EventListener) inListener.getNativeListener());
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        // Removal matches on the same native listener that was added for onChange.
        this.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void handleEvent(String inEventName) {
        // A blank converted name falls back to onChange as well as null does, and the event is
        // sent synchronously to this component.
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (StringUtils.isBlank(convertedEventName)) {
            convertedEventName = "onChange";
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        // Null listeners and event types without a ZK mapping are ignored.
        if (Objects.nonNull(inCarinaEventListener)) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);

            if (convertedEventName != null) {
                this.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        // The listener must not be null here, because its event type is read directly; unmapped
        // types are ignored.
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);

        if (convertedEventName != null) {
            this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean requestFocus() {
        // TODO: set focus on colorbox
        return false;
    }

    @Override
    public void dispose() {
        // Nothing to do
    }

    @Override
    public void addChangeEnablerFunctionality() {
        // TODO: Add change enabler for color here
    }

    @Override
    public void setTheToolTipText(String inText) {
        // The tooltip text is attached as a help popup through the framework utilities.
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    private boolean _enabled = true;
    private static final Logger LOGGER = Logger.getLogger(ZkColorPickerWidget.class);

}
