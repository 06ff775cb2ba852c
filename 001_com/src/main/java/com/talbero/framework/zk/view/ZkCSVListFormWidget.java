/*
 * Adapts a ZK text box into a form field that holds a comma separated list. setValue joins an
 * array into one string, and getConvertedValue splits the text back into trimmed strings.
 * newInstance builds the box from a field usage. afterCompose, which ZK calls once the component
 * is composed, either inserts a translated label before the box or sets its id from the metafield
 * id. Framework listeners are unwrapped to their native ZK listeners and bound by ZK event name,
 * with onChange carrying value changes. The parent widget stored by setParentCarinaWidget is the
 * one addChangeEnablerFunctionality hooks into.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.ext.AfterCompose;
import org.zkoss.zul.Label;
import org.zkoss.zul.Textbox;

@SuppressWarnings({"unchecked", "deprecation"})
public class ZkCSVListFormWidget extends Textbox implements AfterCompose, IAdapterWidget {
    // Id of the metafield behind this box; getMetafield looks it up in the dictionary, and
    // afterCompose copies it into the component id.
    private String _metafieldId;
    // Label mode read in afterCompose; only the exact value "force" causes a label to be created.
    private String _createLabel;
    // Translation key for the label that afterCompose builds when the label mode is force.
    private PropertyKey _labelPropertyKey;
    // Owning framework widget; addChangeEnablerFunctionality acts only when it is a CarinaWidget.
    private ICarinaWidget _carinaWidget;
    /**
     * Factory method to return the component.
     *
     * @param inFieldUsage fieldUsage object
     * @return component that represents this component in ZK
     */
    public static ZkCSVListFormWidget newInstance(@NotNull FieldUsage inFieldUsage) {
        // The field usage is stored as an attribute, and its field id serves as both the metafield
        // id and the component id, so the box can be found by that id.
        ZkCSVListFormWidget zt = new ZkCSVListFormWidget();
        zt.setAttribute("FIELD_USAGE", inFieldUsage);
        zt.setMetafieldId(inFieldUsage.getFieldId());
        zt.setId(inFieldUsage.getFieldId());

        String cellValue = null;
        zt.setValue(cellValue);

        // A height above one gives a multi-line area with that many rows; a height of 1 or less
        // keeps the default single line.
        if (inFieldUsage.getHeight() > 1) {
            zt.setRows(inFieldUsage.getHeight());
        }

        zt.setMaxLength();

        return zt;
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

    public PropertyKey getPropertyKey() {
        return _labelPropertyKey;
    }

    public void setPropertyKey(PropertyKey inLabelPropertyKey) {
        _labelPropertyKey = inLabelPropertyKey;
    }

    public void setMaxLength() {
    }

    @Override
    public Object getConvertedValue() {
        // Blank text, including whitespace only, converts to null rather than to an empty array.
        String value = getValue();
        if (StringUtils.isBlank(value)) {
            return null;
        }
        // Splits on every comma and trims each piece, so " a , b,,c" yields {"a", "b", "", "c"}:
        // empty pieces between commas are kept, but String.split drops trailing empty pieces, so
        // "a,b," yields {"a", "b"}.
        String[] values = value.split(",");
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
        }
        return values;
    }

    /**
     * Gets the value class of the metafield behind this component.
     *
     * @return the value class, or null if the metafield is not in the MetafieldDictionary.
     */
    @Nullable
    protected final Class getValueClass() {

        // A missing dictionary entry is logged and yields null, so callers must handle a null
        // class.
        Metafield metafield = getMetafield();
        if (metafield == null) {
            LOGGER.error("getValueClass: no MetafieldDictionary entry for " + getMetafieldId());
            return null;
        }

        Class valueClass = metafield.getValueClass();
        return valueClass;
    }

    /**
     * Gets the metafield for this component.
     *
     * @return The metafield, or null if metafieldId is null or the metafield is not in the MetafieldDictionary.
     */
    @Nullable
    private Metafield getMetafield() {
        // get the metafield from the MetafieldDictionary(global or enterprise)
        Metafield metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
        return metafield;
    }

    /**
     * {inheritDoc}
     */
    @Override
    public String getUiValue() {
        // Returns the raw text as typed, not the split array that getConvertedValue builds.
        return getValue();
    }

    @Override
    public void setValue(Object inValue, boolean inSuppressNotification) {
        // An empty string is stored as null, so an empty input and a cleared field end in the same
        // state.
        if (inValue instanceof String) {
            if ("".equals(inValue)) {
                setValue(null);
            } else {
                setValue((String) inValue);
            }
        } else if (inValue instanceof Object[]) {
            // Join the non-null values into a comma separated list
            Object[] values = (Object[]) inValue;
            // Each non-null element is trimmed and followed by a comma, and null elements are
            // skipped, so {"a ", null, " b"} becomes "a,b"; the 30 characters per element only
            // sizes the buffer up front.
            StringBuilder valuesBuf = new StringBuilder(30 * values.length);
            for (Object value : values) {
                if (value != null) {
                    valuesBuf.append(value.toString().trim()).append(',');
                }
            }
            // Removes the comma left after the last element; when nothing was appended the buffer
            // stays empty and the text becomes "".
            if (valuesBuf.length() > 0) {
                valuesBuf.deleteCharAt(valuesBuf.length() - 1);
            }
            setValue(valuesBuf.toString());
        } else {
            if (inValue != null) {
                // Any other non-null type is logged as an error but is still stored in its
                // toString form.
                LOGGER.log(Level.ERROR, "text area form value must be of type String: " +
                        inValue.getClass());
                String stringValue = inValue.toString();
                setValue(stringValue);
                return;
            }
            // A null value clears the text.
            setValue(null);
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
    public void setEnabled(boolean inEnable) {
        // Enabled is the inverse of ZK's disabled flag, and isEnabled reads it back the same way.
        setDisabled(!inEnable);
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void setRequired(boolean inRequired) {
        ZValidationUtils.setRequired(this, inRequired);
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void validate() throws BizViolation {
        //TODO : Implement method
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // Value listeners bind to ZK onChange, which fires when the edited text is committed
        // rather than on each keystroke.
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
        // Removal matches on the native listener, so it must be the one that was registered
        // through addFormValueListener.
        this.removeEventListener("onChange", (EventListener) inListener.getNativeListener());
    }

    @Override
    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        // A null listener is ignored, and event types with no ZK equivalent are skipped without
        // error.
        if (inCarinaEventListener != null) {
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
        // The listener must not be null here, because its event type is read directly; event types
        // with no mapping are ignored.
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);

        if (convertedEventName != null) {
            this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    /**
     * {inheritDoc}
     */
    @Override
    public boolean isEnabled() {
        return !isDisabled();
    }

    /**
     * {inheritDoc}
     */
    @Override
    public boolean requestFocus() {
        // Reports true as soon as focus has been requested from ZK.
        setFocus(true);
        return true;
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void dispose() {
        //TODO : Implement method
    }

    /**
     * {inheritDoc}
     */
    @Override
    public void handleEvent(String inEventName) {
        // Fires the named event synchronously on this box; a name with no ZK mapping falls back to
        // onChange, so the form value listeners run.
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null) {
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
    public void addChangeEnablerFunctionality() {
        // The change enabler listens on onChanging, so it reacts while the user types; a parent of
        // any other type gets no listener.
        if ((_carinaWidget instanceof CarinaWidget)) {
            addEventListener("onChanging", ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
        }
    }

    @SuppressWarnings({"ConstantConditions"})
    public void afterCompose() {
        //If we need the label created(passed in by the force attribute) then create the label from the PropertyKey and add the label.
        //Otherwise set the id to be the metafieldId so that the Adapter knows how to refer to it.
        if (getPropertyKey() != null && "force".equals(_createLabel)) {
            // With a label key and force mode, a translated label with a trailing colon is
            // inserted just before this box in its parent, so a key that translates to "Name"
            // shows "Name:". The box must already have a parent at this point.
            MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
            Label label = new Label(translator.getMessage(getPropertyKey()) + ":");
            getParent().insertBefore(label, this);
        } else if (getMetafieldId() != null) {
            setId(getMetafieldId());
            if ("force".equals(_createLabel)) {
                ZFrameworkUtils.processLabel(this, null, true);
            }
        }
    }

    @Override
    public void setTheToolTipText(String inText) {
        // The tooltip text is attached to this box as a help popup through the framework
        // utilities.
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    private static final Logger LOGGER = Logger.getLogger(ZkCSVListFormWidget.class);
}
