/*
 * Combines a text box and a toolbar button in a horizontal box so that the typed text doubles as
 * the button's link, which opens in a new browser window. newInstance builds both children and
 * lets the validation utilities attach metafield constraints to the text box. It also wires two
 * listeners: typing rewrites the button href through toLinkHref, and a committed change is re-sent
 * as onChange on the box itself, where form value listeners wait. setValue keeps the text and the
 * href in step, and the enabled flag is kept in this class next to the text box's disabled state.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaWidget;
import com.talbero.framework.presentation.ui.IAdapterWidget;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.zk.util.ZFrameworkUtils;
import com.talbero.framework.zk.util.ZValidationUtils;
import com.talbero.framework.zk.util.ZkComponentHelper;

import java.util.Locale;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.InputEvent;
import org.zkoss.zul.Hbox;
import org.zkoss.zul.Toolbarbutton;

/**
 * <p>ZTextLinkComponent to provide a hyperlink in a textbox, along with a toolbar icon for clicking it.</p>
 *
 */
public class ZTextLinkComponent extends Hbox implements IAdapterWidget {

    /**
     * Field id taken from the FieldUsage; the component's own id equals it, and it names the field
     * in error logs.
     */
    private String _metafieldId;

    /**
     * Inner text box holding the value; its id is the field id plus "inner", so it does not clash
     * with this component's id.
     */
    private ZTextbox _ztextbox;

    /**
     * Button that opens the link; its href is null whenever the text is null or carries a blocked
     * scheme.
     */
    private Toolbarbutton _toolbarbutton;

    private static final Logger LOGGER = Logger.getLogger(ZTextLinkComponent.class);

    private ICarinaWidget _carinaWidget;

    /**
     * Tracked apart from the textbox; starts true to match the initially enabled textbox.
     */
    private boolean _enabled = true;


    /**
     * Builds the component in a fixed order: text box, constraints, listeners, button, then both
     * children attached, text box first so it sits to the left of the button.
     */
    public static ZTextLinkComponent newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitalValue) {
        final ZTextLinkComponent ztlc = new ZTextLinkComponent();

        ztlc.setZtextbox(new ZTextbox());
        String cellValue = null;
        if (inInitalValue != null) {
            cellValue = inInitalValue.toString();
        }
        // A null initial value leaves the text box empty rather than showing "null".
        ztlc.getZtextbox().setValue(cellValue);

// add the fieldusage and let the validation system add the validations
        ztlc.getZtextbox().setAttribute("FIELD_USAGE", inFieldUsage);
        // The field id and the FIELD_USAGE attribute are on the text box only around the
        // addMetafieldConstraints call; afterwards the attribute is removed and the id renamed,
        // freeing the plain field id for the Hbox.
        ztlc.getZtextbox().setId(inFieldUsage.getFieldId());
        ZValidationUtils.addMetafieldConstraints(ztlc.getZtextbox());
        ztlc.getZtextbox().removeAttribute("FIELD_USAGE");
        ztlc.getZtextbox().setId(inFieldUsage.getFieldId() + "inner");
        ztlc.setMetafieldId(inFieldUsage.getFieldId());
        ztlc.setId(inFieldUsage.getFieldId());
        ztlc.getZtextbox().setMaxLength();

        // Updates the href on each keystroke from the event's current text, before the text box
        // value itself is committed.
        ztlc.getZtextbox().addEventListener(Events.ON_CHANGING, new EventListener() {
            public void onEvent(Event event) throws Exception {
                ztlc.getToolbarbutton().setHref(toLinkHref(((InputEvent) event).getValue()));
            }
        });

        // User edits raise onChange on the inner textbox; it is passed on to the Hbox, where form
        // value listeners are registered.
        ztlc.getZtextbox().addEventListener(Events.ON_CHANGE, new EventListener() {
            public void onEvent(Event event) throws Exception {
                // Re-sent with this component as target and no data; Events.sendEvent runs the
                // listeners synchronously.
                Events.sendEvent(new Event(Events.ON_CHANGE, ztlc, null));
            }
        });

        // The label is empty, so the button shows only the inspect icon.
        ztlc.setToolbarbutton(new Toolbarbutton("", FrameworkIcons.INSPECT_16x16_NORMAL.getName()));
        // "_blank" makes the browser open the link in a new window or tab.
        ztlc.getToolbarbutton().setTarget("_blank");

        // Without an initial value the href stays unset until the first keystroke or setValue
        // call.
        if (inInitalValue != null) {
            ztlc.getToolbarbutton().setHref(toLinkHref(String.valueOf(inInitalValue)));
        }

        ztlc.getZtextbox().setParent(ztlc);
        ztlc.getToolbarbutton().setParent(ztlc);

        return ztlc;
    }

    /**
     * Returns the given text as link target, or null when its scheme would run script in the browser.
     */
    @Nullable
    private static String toLinkHref(@Nullable String inValue) {
        if (inValue == null) {
            return null;
        }
        // Control characters, spaces and DEL are removed and the text is lowercased before the
        // scheme check, so " Java Script:x" becomes "javascript:x" and is still caught.
        String normalized = inValue.replaceAll("[\\x00-\\x20\\x7F]", "").toLowerCase(Locale.ROOT);
        int colon = normalized.indexOf(':');
        if (colon > 0) {
            String scheme = normalized.substring(0, colon);
            if (scheme.matches("[a-z][a-z0-9+.\\-]*")
                    && ("javascript".equals(scheme) || "vbscript".equals(scheme) || "data".equals(scheme))) {
                return null;
            }
        }
        return inValue;
    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        this._metafieldId = inMetafieldId;
    }

    /* -- IAdapterWidget -- */

    public Object getValue() {
        return _ztextbox.getValue();
    }

    /**
     * Only strings are kept; any other type, including numbers, clears the text box. The href is
     * then recomputed from the stored text.
     */
    public void setValue(Object inValue) {
        if (inValue instanceof String) {
            _ztextbox.setValue(inValue.toString());
        } else {
            _ztextbox.setValue(null);
        }
        _toolbarbutton.setHref(toLinkHref(_ztextbox.getValue()));
    }

    public Object getConvertedValue() {
        return getValue();
    }

    public String getUiValue() {
        if (getValue() != null) {
            return getValue().toString();
        }
        return null;
    }

    /**
     * Applies the value, then, unless suppressed, sends onChange on this component so form value
     * listeners see the change as if the user had made it.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            setValue(inValue);
            if (!inSuppressNotification) {
                Event event = new Event(Events.ON_CHANGE, this, null);
                Events.sendEvent(event);
            }
        } catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
        }
    }

    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }


    /**
     * Only the text box is disabled; the toolbar button is left as it is.
     */
    public void setEnabled(boolean inEnable) {
        _enabled = inEnable;
        _ztextbox.setDisabled(!inEnable);
    }

    public void setRequired(boolean inRequired) {
        _ztextbox.setRequired(inRequired);
    }

    public void validate() throws BizViolation {
        // validation handled with Validation framework
    }

    public void addFormValueListener(ICarinaFormValueListener inListener) {
        // Registered on this Hbox, which receives the onChange re-sent from the text box and from
        // setValue.
        this.addEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    public void addEnterKeyListener(ICarinaEventListener inListener) {
        this.addEventListener(Events.ON_OK, (EventListener) inListener.getNativeListener());
    }

    public void removeFormValueListener(ICarinaFormValueListener inListener) {
        this.removeEventListener(Events.ON_CHANGE, (EventListener) inListener.getNativeListener());
    }

    public void setParentCarinaWidget(ICarinaWidget inCarinaWidget) {
        this._carinaWidget = inCarinaWidget;
    }

    /* -- ICarinaWidget -- */

    @Override
    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                // Event types with no ZK conversion are dropped silently.
                this.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        // The listener must not be null here, unlike in addEventListener.
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    public boolean isEnabled() {
        // Reports the stored flag, which setEnabled keeps equal to the text box's enabled state.
        return _enabled;
    }

    public boolean requestFocus() {
        // Focus goes to the text box, and true is returned whatever the outcome.
        _ztextbox.setFocus(true);
        return true;
    }

    public void dispose() {
    }

    /**
     * Sends the converted event to this component, falling back to an onChange event when the
     * given event name has no conversion.
     *
     * @param inEventName the event name of the desired event
     */
    public void handleEvent(String inEventName) {
        String convertedEventName = ZViewHelper.getConvertedEventName(inEventName);

        // Unknown event names fall back to onChange, so form value listeners are notified instead.
        if (convertedEventName == null) {
            convertedEventName = Events.ON_CHANGE;
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    public void addChangeEnablerFunctionality() {
        // Has an effect only once setParentCarinaWidget has supplied a CarinaWidget; the listener
        // goes on the text box, whose onChanging events carry the typing.
        if (_carinaWidget instanceof CarinaWidget) {
            _ztextbox.addEventListener(Events.ON_CHANGING,
                    ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
        }
    }

    /**
     * Adds tool tip help text to this component.
     *
     * @param inText the text to be added as tool tip help
     */
    public void setTheToolTipText(String inText) {
        // The help popup is attached to the whole Hbox, not just the text box.
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    public ZTextbox getZtextbox() {
        return _ztextbox;
    }

    public void setZtextbox(ZTextbox inZtextbox) {
        this._ztextbox = inZtextbox;
    }

    public Toolbarbutton getToolbarbutton() {
        return _toolbarbutton;
    }

    public void setToolbarbutton(Toolbarbutton inToolbarbutton) {
        this._toolbarbutton = inToolbarbutton;
    }


}
