/*
 * A read-only ZK label that plugs into the framework's widget interface by keeping two values side
 * by side. setValue stores the raw object in _internalValue, which getConvertedValue hands back
 * unchanged. It also shows a string formatted for the field's metafield id, which getUiValue
 * returns. Framework listeners are mapped to ZK event names through
 * ZViewHelper.getConvertedEventName, and listeners for names it does not map are dropped. The
 * enabled flag is only recorded, and validate, setRequired and dispose do nothing.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Label;
import org.zkoss.zul.Row;

/**
 * Non-editable Label component.
 */
public class ZViewField extends Label implements AfterCompose, IAdapterWidget {

    public ZViewField() {
    }

    /**
     * The metafield id doubles as the component id, so the label can be found by its qualified id.
     */
    public ZViewField(String inMetafieldId) {
        setMetafieldId(inMetafieldId);
        setId(inMetafieldId);
    }

    /**
     * @param inFieldUsage {@link FieldUsage} to create the instance with.
     * @return {@link ZViewField}
     */
    public static ZViewField newInstance(@NotNull FieldUsage inFieldUsage) {
        ZViewField zViewField = new ZViewField(inFieldUsage.getMetafieldId().getQualifiedId());
        // The field usage is kept under the "FIELD_USAGE" attribute, the same key ZTwoFieldLov
        // uses.
        zViewField.setAttribute("FIELD_USAGE", inFieldUsage);
        return zViewField;
    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    public String getCreateLabel() {
        return _createLabel;
    }

    public void setCreateLabel(String inCreateLabel) {
        _createLabel = inCreateLabel;
    }

    public void onCreate(Event inEvent) {
    }

    /**
     * Get the value to be put on the value object
     *
     * @return converted value
     */
    @Override
    @Nullable
    public Object getConvertedValue() {
        // Returns the exact object last given to setValue(Object, boolean), not the formatted
        // text, so the caller gets back its original type.
        return _internalValue;
    }

    /**
     * Get the value to be displayed in widget.
     *
     * @return value to be displayed
     */
    @Override
    public String getUiValue() {
        // This is the displayed text, which can differ from getConvertedValue, for example a
        // formatted string for a numeric value.
        return getValue();
    }

    /**
     * Set the widget value
     *
     * @param inValue             value to set
     */
    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            // The raw value is stored before formatting, so if formatting throws
            // ClassCastException the raw value is updated while the label keeps its old text.
            _internalValue = inValue;
            if (inValue != null) {
                setValue(FrameworkPresentationUtils.getFieldValueAsString(MetafieldIdFactory.valueOf(getMetafieldId()), inValue));
                if (getParent() != null) {
                    // Invalidating the parent makes ZK redraw the container after the text
                    // changes.
                    getParent().invalidate();
                }
            } else {
                // A null value clears the text without invalidating the parent.
                setValue(null);
            }
        } catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
        }
    }

    @Override
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    @Override
    public void validate() throws BizViolation {
    }

    /**
     * Enable or disable the widget
     *
     * @param inEnable true -> enabled, false -> disabled
     */
    @Override
    public void setEnabled(boolean inEnable) {
        // Only the flag changes; isEnabled reads it back, and it starts as false.
        _enabled = inEnable;
    }

    @Override
    public void setRequired(boolean inRequired) {
    }

    /**
     * Add form value (data) change listener to the widget
     *
     * @param inListener {@link com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener}
     */
    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // The native listener must be a ZK EventListener, otherwise the cast throws
        // ClassCastException.
        addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }

    @Override
    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    @Override
    public boolean setVisible(boolean inVisible) {
        // Hiding spreads outward. If the label is the only child of a Cell, the cell is hidden
        // too. If that cell's Row has exactly two children, the whole row is hidden as well, so a
        // two-cell row holding this field disappears with it.
        if (getParent() instanceof Cell && getParent().getChildren().size() == 1) {
            getParent().setVisible(inVisible);
            if (getParent().getParent() instanceof Row && getParent().getParent().getChildren().size() == 2) {
                getParent().getParent().setVisible(inVisible);
            }
        }
        return super.setVisible(inVisible);
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * Add listener for various events that can happen on widgets
     *
     * @param inCarinaEventListener listener to add
     */
    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        // A null listener is ignored here, and an event type the helper does not map is skipped
        // without notice.
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null)
                addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }


    /**
     * Remove listeners for various events that can happen on widgets
     *
     * @param inCarinaEventListener listener to remove
     */
    @Override
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        // Unlike the add method there is no null check, so a null listener throws
        // NullPointerException.
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null)
            removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
    }


    @Override
    public boolean isEnabled() {
        return _enabled;
    }

    @Override
    public boolean requestFocus() {
        // Always reports true once focus has been requested.
        setFocus(true);
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void handleEvent(String inEventName) {
        // Names the helper does not map fall back to onChange, so for example "onDoubleClick" is
        // sent as onChange. Events.sendEvent runs this component's listeners right away, with null
        // data.
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null){
          convertedEventName = Events.ON_CHANGE;
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    @Override
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    @Override
    public void addChangeEnablerFunctionality() {
    }

    public void afterCompose() {
        // Runs only when a metafield id is set. It reapplies that id as the component id, and a
        // create-label value of exactly "force" also builds a label.
        if (getMetafieldId() != null) {
            setId(getMetafieldId());
            if ("force".equals(_createLabel)) {
                ZFrameworkUtils.processLabel(this, null, true);
            }
        }
    }


    /**
     * Sets the help information on the label as a popup.
     *
     * @param inText help text
     */
    @Override
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    private String _metafieldId;

    private String _createLabel;
    private ICarinaWidget _carinaWidget;
    private boolean _enabled;

    /**
     * Protected so subclasses can read or replace the raw value.
     */
    protected Object _internalValue;

    private static final Logger LOGGER = Logger.getLogger(ZViewField.class);
}
