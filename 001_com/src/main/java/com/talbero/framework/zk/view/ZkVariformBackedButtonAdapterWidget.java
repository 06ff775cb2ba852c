/*
 * Wraps a single button in a ZK Hbox; clicking it opens a variform dialog that creates or edits
 * the value this widget holds. newInstance constructs the widget and runs initialize, which reads
 * optional label keys from the field usage, builds the form command and controller, and wires the
 * click listener. On each enabled click the command and controller are rebuilt and the current
 * value is sent to the dialog, as UPDATE when it is non-null and as CREATE when it is null.
 * setValue stores the value and has the controller reconfigure the button, so initialize must run
 * first or the controller and button are still null.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.IVariformBackedButtonWidget;
import com.talbero.framework.presentation.ui.ValueHolderFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.util.ZFrameworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Hbox;

/**
 * ZK version of VariformFormWidget. As of now it only supports button
 * functionality.
 *
 * 
 */
@SuppressWarnings("serial")
public class ZkVariformBackedButtonAdapterWidget extends Hbox implements IAdapterWidget, IParentWindowAware, IVariformBackedButtonWidget {
	 
    /**
     * This method constructs a variform backed button, which will launch
     * the popup properly. The form itself is only launched when the
     * button is clicked.
     *
     * @param inFieldUsage form field
     * @return - instance of widget
     */
    public static ZkVariformBackedButtonAdapterWidget newInstance(@NotNull FieldUsage inFieldUsage) {
        // The constructor leaves the controller, command and button null; initialize must run
        // before any other method is used.
        ZkVariformBackedButtonAdapterWidget zvw = new ZkVariformBackedButtonAdapterWidget();
        zvw.initialize(inFieldUsage);
        return zvw;
    }

    public void initialize(FieldUsage inFieldUsage) {
        _fieldUsage = inFieldUsage;
        // A missing or blank attribute keeps the default label key from the field declaration. The
        // attribute is cast to String, so a non-string value fails here with ClassCastException.
        if (StringUtils.isNotBlank((String) _fieldUsage.getAttribute("nullValueLabelPropKey"))) {
            _nullValueButtonLabel = getPropertyKey((String) _fieldUsage.getAttribute("nullValueLabelPropKey"));
        }
        if (StringUtils.isNotBlank((String) _fieldUsage.getAttribute("nonNullValueLabelPropKey"))) {
            _nonNullValueButtonLabel = getPropertyKey((String) _fieldUsage.getAttribute("nonNullValueLabelPropKey"));
        }

        if (StringUtils.isNotBlank((String) _fieldUsage.getAttribute("viewOnlyLabelPropKey"))) {
            _viewOnlyButtonLabel = getPropertyKey((String) _fieldUsage.getAttribute("viewOnlyLabelPropKey"));
        }
        // Create the command.
        resetVariformCommandAndController();
        // The button starts out enabled with the edit label key; the controller call below
        // receives the current value together with this button.
        _openButton = new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, null);
        _openButton.setEnabled(true);
        _openButton.addListener(new AbstractCarinaEventListener() {
            protected void safeActionPerformed(CarinaUIEvent inEvent) {
                // The check uses the button's own enabled state at click time, so a click on a
                // disabled button does nothing.
                if (_openButton.isEnabled()) {
                    Map argMap = new HashMap();
                    // The dialog command gets this widget under the key parentWidget in the
                    // argument map passed to execute.
                    argMap.put("parentWidget", ZkVariformBackedButtonAdapterWidget.this);
                    // A fresh command and controller are built for every launch, so formAction,
                    // formOriginalValues and the source set on an earlier launch never carry over.
                    resetVariformCommandAndController();
                    try {
                        Object value = getValue();
                        if (value != null) {
                            _formVariformUiCommand.setAttribute("formAction", FormAction.UPDATE);
                            _formVariformUiCommand.setAttribute("formOriginalValues", value);
                            // For an update, the source is the primary keys the new controller
                            // computes from the parent widget, which may be null if
                            // setParentCarinaWidget was never called.
                            _formVariformUiCommand.setSource(_formController.computePrimaryKeys(getParentCarinaWidget()));
                        }
                        else {
                            // formOriginalValues is cleared explicitly before a create, so the
                            // dialog starts without original values.
                            _formVariformUiCommand.setAttribute("formOriginalValues", null);
                            _formVariformUiCommand.setAttribute("formAction", FormAction.CREATE);
                        }
                        _formVariformUiCommand.setDestination(DestinationEnum.DIALOG);
                        _formVariformUiCommand.execute(argMap);
                    }
                    catch (Exception e) {
                        // Any exception raised while preparing or running the command, checked or
                        // unchecked, is rethrown wrapped as a BizFailure.
                        throw BizFailure.wrap(e);
                    }
                }
            }
        });

        // Configure launch button fot the first time
        _formController.configureLaunchButton(_widgetValue, _openButton, this);

        // getFieldUsage reads the field usage back from this component attribute, not from the
        // field.
        setAttribute("FIELD_USAGE", _fieldUsage);
        // since this is wrapper of button, metafield id of button is same as that of wrapper
        setMetafieldId(_fieldUsage.getFieldId());
        // The wrapper and its button share the field id; the button's component id adds a suffix,
        // so field id orderForm gives orderForm.open.
        setId(_fieldUsage.getFieldId());
        // This cast requires the CarinaButton's adapter to be a ZButton.
        ZButton zButton = (ZButton) _openButton.getAdapterButton();
        zButton.setId(getId() + ".open");
        // Only the presence of the fullWidthButton key matters, not its value; the width itself
        // comes from the separate width attribute.
        if (inFieldUsage.getAttributes().containsKey("fullWidthButton")) {
            zButton.setWidth((String) inFieldUsage.getAttribute("width"));
        }
        appendChild(zButton);
    }

    /**
     * Setup variform command and controller. This method is called when the widget is initialized and also every time
     * the popup dialog is launched.
     */
    protected void resetVariformCommandAndController() { 
        // The command is built from the field usage's formId attribute, and initAttributes fills
        // its attributes, which may already include a controller declared for the form.
        _formVariformUiCommand = new VariformUiCommand((String) _fieldUsage.getAttribute("formId"));
        _formVariformUiCommand.initAttributes(null);
        Object valueHolderFormController = _formVariformUiCommand.getAttribute("controller");

        // A controller declared by the form must be a ValueHolderFormController, or a BizFailure
        // is thrown; with none declared, the valueHolderFormController bean from the request
        // context is used.
        if (valueHolderFormController != null) {
            if (!(valueHolderFormController instanceof ValueHolderFormController)) {
                throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null, "The controller class for " +
                        "form associated with VariformBackedButtonFormWidget must be an instance of ValueHolderFormController class");
            }
        }
        else {
            // _requestContext is set by a field initializer, which runs during construction, so it
            // is available when initialize calls this method.
            valueHolderFormController = _requestContext.getBean("valueHolderFormController");
        }

        _formVariformUiCommand.setAttribute("controller", valueHolderFormController);
        // formReadOnly is set only in view-only mode; in other modes the attribute is left as
        // initAttributes set it.
        if (_fieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
            _formVariformUiCommand.setAttribute("formReadOnly", true);
		}

        if (StringUtils.isNotBlank((String) _fieldUsage.getAttribute("helpContext"))) {
            _formVariformUiCommand.setAttribute("helpContext", _fieldUsage.getAttribute("helpContext"));
        }
        // The bean fallback is not type-checked, so a bean of another type fails here with
        // ClassCastException.
        _formController = (ValueHolderFormController) valueHolderFormController;
	}

    @Nullable
    public FieldUsage getFieldUsage() {
        return (FieldUsage) getAttribute("FIELD_USAGE");
    }

    @Nullable
	public Object getValue() {
		return _widgetValue;
	}

	/**
	 * The value is stored as given, with no conversion, so getValue and getConvertedValue return
	 * exactly what was last set.
	 */
	public void setValue(Object inValue) {
		_widgetValue = inValue;
        _formController.configureLaunchButton(_widgetValue, _openButton, this);
    }

    public Object getConvertedValue() {
        return getValue();
    }

    /**
     * A null value gives null, and any other value gives its toString.
     */
    public String getUiValue() {
        if (getValue() != null) {
            return getValue().toString();
        }
        return null;
    }

    /**
     * The onChange event is posted, so it is queued and not delivered during this call. A
     * ClassCastException is only logged, and by then the new value has already been stored.
     */
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            setValue(inValue);
            if (!inSuppressNotification) {
                org.zkoss.zk.ui.event.Event event = new Event("onChange", this, null);
                Events.postEvent(event);
            }
        }
        catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
        }
    }

    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    public void setEnabled(boolean inEnable) {
        // isEnabled reports this flag, which starts true to match the initially enabled button.
        _enabled = inEnable;
        _openButton.setEnabled(inEnable);
    }

    public void setRequired(boolean inRequired) {
    }

    public void validate() throws BizViolation {
    }

    /**
     * Form value listeners attach to this Hbox's onChange, which fires from setValue without
     * suppression and from handleEvent.
     */
    public void addFormValueListener(ICarinaFormValueListener inListener) {
        addEventListener("onChange", (org.zkoss.zk.ui.event.EventListener) inListener.getNativeListener());
    }

    /**
     * Enter-key listeners are bound to ZK's onOK event on this wrapper.
     */
    public void addEnterKeyListener(ICarinaEventListener inListener) {
        addEventListener("onOK", (org.zkoss.zk.ui.event.EventListener) inListener.getNativeListener());
    }

    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        removeEventListener("onChange", (org.zkoss.zk.ui.event.EventListener) inListener.getNativeListener());
    }

    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        _carinaWidget = inCarinaWidget;
    }

    /**
     * A null listener is ignored, and so is any event type that ZViewHelper cannot convert to a ZK
     * event name.
     */
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                addEventListener(convertedEventName, (org.zkoss.zk.ui.event.EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            removeEventListener(convertedEventName, (org.zkoss.zk.ui.event.EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    /**
     * Reports only the flag last passed to setEnabled.
     */
    public boolean isEnabled() {
        return _enabled;
    }

    /**
     * Always reports success, regardless of whether focus was actually taken.
     */
    public boolean requestFocus() {
        setFocus(true);
        return true;
    }

    public void dispose() {
    }

    /**
     * Event names with no ZK equivalent fall back to onChange. sendEvent delivers at once, unlike
     * the queued event in setValue.
     */
    public void handleEvent(String inEventName) {
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);
        if (convertedEventName == null) {
            convertedEventName = "onChange";
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    public void addChangeEnablerFunctionality() {
    }

    /**
     * The tooltip text is shown through a help popup attached to this wrapper, not to the button.
     */
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    public PropertyKey getNullValueButtonLabel() {
        return _nullValueButtonLabel;
    }

    public void setNullValueButtonLabel(PropertyKey inLabel) {
        _nullValueButtonLabel = inLabel;
    }

    public PropertyKey getNonNullValueButtonLabel() {
        return _nonNullValueButtonLabel;
    }

    public void setNonNullValueButtonLabel(PropertyKey inLabel) {
        _nonNullValueButtonLabel = inLabel;
    }

    public PropertyKey getViewOnlyButtonLabel() {
        return _viewOnlyButtonLabel;
    }

    public void setViewOnlyButtonLabel(PropertyKey inViewOnlyButtonLabel) {
        _viewOnlyButtonLabel = inViewOnlyButtonLabel;
    }

    public Object getParentWindow() {
        return _parentWindow;
    }

    public void setParentWindow(Object inParent) {
        _parentWindow = inParent;
    }

    public CarinaButton getOpenButton() {
        return _openButton;
    }

    private PropertyKey getPropertyKey(String inString) {
        return PropertyKeyFactory.valueOf(inString);
    }

    /**
     * Returns the controller from the most recent reset, which is replaced on every enabled click.
     */
    public ValueHolderFormController getWrappedFormController() {
        return _formController;
    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        _metafieldId = inMetafieldId;
    }

    private static final Logger LOGGER = Logger.getLogger(
            ZkVariformBackedButtonAdapterWidget.class);

    private ICarinaWidget _carinaWidget;

    /**
     * Starts true to match the button, which is enabled at creation.
     */
    private boolean _enabled = true;

    private VariformUiCommand _formVariformUiCommand;

    private ValueHolderFormController _formController;

    private Object _parentWindow;

    /**
     * Held only here; the dialog receives it as formOriginalValues but does not write it back by
     * itself.
     */
    private Object _widgetValue;

    private CarinaButton _openButton;

    //Key for label on button when no value selected.
    private PropertyKey _nullValueButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_CREATE;
    //Key for label on button when a value is selected .
    private PropertyKey _nonNullValueButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_EDIT;
    //Key for label on button when form is readonly.
    private PropertyKey _viewOnlyButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_VIEW;
    /**
     * Captured when the widget is constructed, from the ZK request context current at that moment.
     */
    private RequestContext _requestContext = ZkRequestContextFactory.currentZkRequestContext();

    private FieldUsage _fieldUsage;

    private String _metafieldId;

}
