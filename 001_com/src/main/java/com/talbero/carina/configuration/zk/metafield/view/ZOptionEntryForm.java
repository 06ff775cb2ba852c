package com.talbero.carina.configuration.zk.metafield.view;

import com.talbero.framework.ConfigPropertyKeys;
import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.business.atoms.ConfigurableWidgetTypeEnum;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;
import com.talbero.framework.zk.view.ZViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Hbox;

/**
 * Single-field form widget: an "allow options" checkbox plus a button that opens the options child
 * table. Its value is a ValueObject whose widget type is LOV_POPUP when the box is checked,
 * otherwise DEFAULT.
 */
public class ZOptionEntryForm extends Hbox
    implements IAdapterWidget {

    /**
     * Builds and initializes the widget. In VIEW_ONLY mode it is disabled right away.
     */
    public static ZOptionEntryForm newInstance(@NotNull FieldUsage inFieldUsage, @NotNull String inMetafieldId, @Nullable Object inInitValue) {
        ZOptionEntryForm zoef = new ZOptionEntryForm();
        // The field usage is kept as a component attribute, not a field, so it stays readable
        // through the ZK component.
        zoef.setAttribute("FIELD_USAGE", inFieldUsage);
        zoef.setId(inMetafieldId);
        // Must run before setDisabled below, because initialize creates the checkbox and button
        // that setDisabled touches.
        zoef.initialize(inMetafieldId, inInitValue);

        DisplayMode mode = inFieldUsage.getDisplayMode();
        // No parent gkey is set yet here, so the options button stays disabled in every mode until
        // setParentGkey supplies one.
        if (mode == DisplayMode.VIEW_ONLY) {
            zoef.setDisabled(true);
        }
        return zoef;
    }

    private void initialize(String inMetafieldId, Object inInitValue) {
        _checkBox = new Checkbox();
        _checkBox.setLabel(FrameworkPresentationUtils.getTranslation(ConfigPropertyKeys.LABEL_ALLOW_OPTIONS));
        _choiceButton = new Button(FrameworkPresentationUtils.getTranslation(ConfigPropertyKeys.LABEL_EDIT_OPTIONS));
        _choiceButton.setTooltiptext(FrameworkPresentationUtils.getTranslation(ConfigPropertyKeys.WARN_SAVE_BEFORE_EDIT_OPTIONS));
        // The button starts disabled. Only setParentGkey with a non-null gkey enables it.
        _choiceButton.setDisabled(true);

        _checkBox.addEventListener(Events.ON_CHECK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                CheckEvent checkEvent = (CheckEvent) inEvent;
            }
        });

        _choiceButton.addEventListener(Events.ON_CLICK, new EventListener() {
            public void onEvent(Event inEvent) throws Exception {
                // The parent gkey is passed as the only source of the child-table command. With no
                // gkey the click does nothing.
                VariformUiCommand variformUiCommand = new VariformUiCommand("FORM_METAFIELD_OPTIONS_CHILD_TABLE");
                // Check if parent gkey is not null
                if (_parentGkey != null) {
                    Map argMap = new HashMap();
                    List<Serializable> sources = new ArrayList<Serializable>(1);
                    sources.add(_parentGkey);
                    variformUiCommand.setSource(sources);
                    variformUiCommand.execute(argMap);
                }
            }
        });

        appendChild(_checkBox);
        appendChild(_choiceButton);
        // Applies the initial value after both children exist. A null or non-ValueHolder value
        // leaves the box unchecked.
        setValue(inInitValue);
    }

    /**
     * Returns the current value of the selection widgets as a MetafieldDataObject
     */
    public Object getValue() {
        // Only the widget type is set on the returned object. It is never null, so getUiValue
        // always yields a string.
        ConfigurableWidgetTypeEnum widgetType = _checkBox.isChecked() ? ConfigurableWidgetTypeEnum.LOV_POPUP : ConfigurableWidgetTypeEnum.DEFAULT;
        ValueObject vo = new ValueObject(FrameworkBizMetafield.MFDO_SELECTION_ENTRY.getFieldId());
        vo.setFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE, widgetType);
        return vo;
    }

    public void setValue(Object inValue) {
        if (inValue instanceof ValueHolder) {
            ValueHolder vo = (ValueHolder) inValue;
            // A missing widget type gives null here, which leaves the box unchecked. A field of
            // another type throws ClassCastException, which only the two-argument setValue
            // catches.
            ConfigurableWidgetTypeEnum widgetType = (ConfigurableWidgetTypeEnum) vo.getFieldValue(ConfigSettingField.MFDO_WIDGET_TYPE);
            _checkBox.setChecked(ConfigurableWidgetTypeEnum.LOV_POPUP == widgetType);
        }
        else {
            if (inValue != null) {
                // Wrong types are logged and treated as unchecked rather than rejected.
                LOGGER.log(Level.ERROR, "option entry form value must be of type ValueHolder: " + inValue.getClass());
            }
            _checkBox.setChecked(false);
        }
    }

    public void setDisabled(boolean inDisable) {
        _checkBox.setDisabled(inDisable);
        // The button is disabled when the form is disabled or when there is no parent gkey. The
        // checkbox turns gray in exactly those cases.
        boolean canEnable = inDisable ? true : _parentGkey == null;
        _choiceButton.setDisabled(canEnable);
        if(canEnable) {
            _checkBox.setStyle("color:gray;");
        }else{
            _checkBox.setStyle("color:black;");
        }
    }

    /**
     * Sets whether this component is enabled.
     * <p/>
     *
     * @param inEnable true to enable (default) and false to disable
     */
    public void setEnabled(boolean inEnable) {
        setDisabled(!inEnable);
    }

    /**
     * Sets whether the component requires a non-null value when submitted
     * <p/>
     *
     * @param inRequired TRUE if null values are not acceptable
     */
    public void setRequired(boolean inRequired) {
    }

    /**
     * Returns the value of the widget converted to the appropriate type. If the object type is not supported attempt to convert
     * the object to the correct format should be made after calling <code>this.getUiValue()</code>. If the underlying
     * business object doesn't understand a certain format conversion should be error proofed so that an exception is thrown
     * in instances such as when the underlying object does not know what to do with the state
     * <p/>
     *
     * @return the value of the widget in the format in which the business entity expects to receive it
     */
    public Object getConvertedValue() throws BizViolation {
        return getValue();
    }

    /**
     * Converts the value in the UI into a string format which is to be used to represent the value.
     */
    public String getUiValue() {
        if (getValue() != null) {
            return getValue().toString();
        }
        return null;
    }

    /**
     * Sets the value of the form in the format in which the business object expects so as to be consistent between the form and the business obj
     * <p/>
     *
     * @param inValue              the new value
     * @param inSuppressNotification boolean flag which if set to true indicates that the onValueChanged eventListener should not be notified of this change
     */
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            if (inValue != null) {
                setValue(inValue);
            }
            else {
                setValue(null);
            }
            // ON_CHANGE is sent synchronously, so value listeners run before this returns. If
            // setValue throws ClassCastException, no event is sent.
            if (!inSuppressNotification) {
                Event event = new Event(Events.ON_CHANGE, this, null);
                Events.sendEvent(event);
            }

        }
        catch (ClassCastException e) {
            LOGGER.error("Unable to set value for ZOptionEntryForm "+e.getMessage());
        }

    }

    /**
     * Sets the CSS class to be used for this widget
     */
    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    /**
     * This should be implemented only in cases where the implementation doesn't naturally
     * fire an event on focus(). Nothing to validate here.
     *
     * @throws com.talbero.framework.util.BizViolation
     */
    public void validate() throws BizViolation {
    }

    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // The native listener must be a ZK EventListener, or the cast fails.
        addEventListener(Events.ON_CHANGE, (EventListener)inListener.getNativeListener());
    }

    public void addEnterKeyListener(ICarinaEventListener inListener) {
        addEventListener(Events.ON_OK, (EventListener)inListener.getNativeListener());
    }

    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener(Events.ON_CHANGE, (EventListener)inListener.getNativeListener());
    }

    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * Adds a listener to this UI based on the specified CarinaEventListener.
     * @param inCarinaEventListener the CarinaEventListener to register for this form widget for this particular event.
     */
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            // Carina event names are mapped to ZK names. Names with no mapping are ignored rather
            // than registered.
            eventName = ZViewHelper.getConvertedEventName(eventName);
            if (eventName != null) {
                addEventListener(eventName , (EventListener)inCarinaEventListener.getNativeListener());
            }
        }
    }

    /**
     * Removes the Carina event listener registered with this particular form value widget
     * @param inCarinaEventListener the event listener to remove
     */
    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        eventName = ZViewHelper.getConvertedEventName(eventName);
        if (eventName != null) {
            removeEventListener(eventName , (EventListener)inCarinaEventListener.getNativeListener());
        }
    }

    /**
     * Gets the current enabled state of the widget.
     *
     * @return true if this widget is enabled, false otherwise
     */
    public boolean isEnabled() {
        // Reflects the current disabled state of the checkbox.
        return !_checkBox.isDisabled();
    }

    /**
     * Requests that this widget get focus
     *
     * @return true if focus was successfully acquired, false otherwise
     */
    public boolean requestFocus() {
        setFocus(true);
        return true;
    }

    /**
     * Takes any necessary cleanup steps for the UI component.  UI components are disposed when the enclosing Form
     * is closed.  In most cases, individual UI widgets will not need to perform specific cleanup steps.  Those
     * UI widgets which need to do take specific cleanup steps should override this method.
     */
    public void dispose() {
    }

    public void handleEvent(String inEventName) {
        String eventName = ZViewHelper.getConvertedEventName(inEventName);
        if (eventName == null) {
            // Unmapped event names are fired as ON_CHANGE.
            eventName = Events.ON_CHANGE;
        }
        Event event = new Event(eventName, this, null);
        Events.sendEvent(event);
    }

    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    public void addChangeEnablerFunctionality() {
        // Only a concrete CarinaWidget parent gets the change-enabler. It listens to checkbox
        // toggles, not to the button.
        if (_carinaWidget instanceof CarinaWidget) {
            _checkBox.addEventListener(Events.ON_CHECK, ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
        }
    }

    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    public void disableOptionsButton(boolean inDisable){
        _choiceButton.setDisabled(inDisable);
    }

    public void setParentGkey(Serializable inParentGkey) {
        _parentGkey = inParentGkey;
        // Enables the button only when a gkey is set and the form is not disabled.
        _choiceButton.setDisabled(_parentGkey == null || _checkBox.isDisabled());
    }

    public void resetOptionsButton() {
        // Reapplies the gkey rule, for example after disableOptionsButton changed the button state
        // directly.
        setParentGkey(_parentGkey);
    }
    
    private Checkbox _checkBox;    
    private Button _choiceButton;
    private static final Logger LOGGER = Logger.getLogger(ZOptionEntryForm.class);
    private Serializable _parentGkey;
    private ICarinaWidget _carinaWidget;

}
