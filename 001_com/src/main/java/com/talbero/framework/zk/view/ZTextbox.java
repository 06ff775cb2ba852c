/*
 * Extends the ZK textbox with metafield-driven behaviour: the maximum length comes from the
 * field's width, upper or lower letter case comes from the field's validation entry or the
 * application default, and typed text is converted to the field's value class. newInstance builds
 * a box from a FieldUsage, turning the initial value into text and setting rows, length and case.
 * Boxes declared in a page instead get their id, optional label and maximum length in
 * afterCompose. _letterCase, set by setLetterCaseValidation, is read again by getConvertedValue so
 * that stored values follow the case shown on screen.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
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

public class ZTextbox extends Textbox implements AfterCompose, IAdapterWidget {

    /**
     * Field id used to look up the metafield for width, case and value class; afterCompose also
     * copies it into the component id.
     */
    private String _metafieldId;

    /**
     * Only the value "force" has an effect: afterCompose then creates a label.
     */
    private String _createLabel;

    /**
     * When set together with a "force" create label, the label text is translated from this key
     * instead of being taken from the metafield.
     */
    private PropertyKey _labelPropertyKey;

    /**
     * One of UPPER, LOWER or MIXED; stays MIXED for passwords and whenever no case applies.
     */
    private String _letterCase = MIXED;

    private ICarinaWidget _carinaWidget;

    private static final Logger LOGGER = Logger.getLogger(ZTextbox.class);


    /**
     * The metafield id must be set before setMaxLength and setLetterCaseValidation, which both
     * look the metafield up by it; the FIELD_USAGE attribute is set first and left in place.
     */
    public static ZTextbox newInstance(@NotNull FieldUsage inFieldUsage, @Nullable Object inInitValue, boolean inIsPassword) {
        ZTextbox zt = new ZTextbox();
        zt.setAttribute("FIELD_USAGE", inFieldUsage);
        zt.setMetafieldId(inFieldUsage.getFieldId());
        zt.setId(inFieldUsage.getFieldId());

        String cellValue = null;
        if (inInitValue != null) {
            cellValue = convertValueToString(inInitValue);
        }
        zt.setValue(cellValue);

        // Rows come from the larger of the usage height and a "height" attribute (-1 when absent),
        // but only when the usage height alone exceeds 1: usage 3 with attribute 5 gives 5 rows,
        // while usage 1 with attribute 5 sets none.
        int height = Math.max(inFieldUsage.getHeight(),
                AttributeUtils.getAttributeAsInteger(inFieldUsage.getAttribute("height"),
                        Integer.valueOf(-1)));
        if(inFieldUsage.getHeight() > 1){
            zt.setRows(height);
        }
        zt.setMaxLength();

        // Password boxes get neither a case transform nor a case-based conversion, since
        // _letterCase remains MIXED.
        if (inIsPassword) {
            zt.setType("password");
        } else {
            zt.setLetterCaseValidation();
        }
        return zt;
    }

    /**
     * Empty strings become null so the box shows nothing; other strings pass through unchanged.
     */
    private static String convertValueToString(Object inValue) {

        String convertedValue = null;

        if (inValue instanceof String) {
            String valString = (String) inValue;
            if ("".equals(valString)) {
                convertedValue = null;
            } else {
                convertedValue = (String) inValue;
            }
        } else if (inValue instanceof Object[]) {
            // Array elements are trimmed and joined with commas, skipping nulls: {" a ", null,
            // "b"} gives "a,b". An empty or all-null array yields the empty string, not null.
            Object[] values = (Object[]) inValue;
            StringBuilder valuesBuf = new StringBuilder(30 * values.length);
            for (Object value : values) {
                if (value != null) {
                    valuesBuf.append(value.toString().trim()).append(',');

                }
            }
            // drop the trailing separator, if any value was appended
            if (valuesBuf.length() > 0) {
                valuesBuf.deleteCharAt(valuesBuf.length() - 1);
            }
            convertedValue = valuesBuf.toString();
        } else if (inValue != null) {
            // Other types are logged as an error but are still shown through toString.
            LOGGER.log(Level.ERROR, "Text form value must be of type String: " + inValue.getClass());
            String stringValue = inValue.toString();
            convertedValue = stringValue;
        }
        return convertedValue;
    }

    public String getMetafieldId() {
        return _metafieldId;
    }

    public void setMetafieldId(String inMetafieldId) {
        this._metafieldId = inMetafieldId;
    }

    public String getCreateLabel() {
        return _createLabel;
    }

    public void setCreateLabel(String inCreateLabel) {
        this._createLabel = inCreateLabel;
    }

    public PropertyKey getPropertyKey() {
        return _labelPropertyKey;
    }

    public void setPropertyKey(PropertyKey inLabelPropertyKey) {
        this._labelPropertyKey = inLabelPropertyKey;
    }

    /**
     * The metafield's own case wins; the application default is read from the appModuleSettings
     * bean only when the metafield, its validation entry or its case is missing.
     */
    private void setLetterCaseValidation() {

        Metafield metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
        ValidationEntry validationEntry = null;

        if (metafield != null) {
            validationEntry = metafield.getValidationEntry();
        }
// get the lettercase from MetafieldDictionary. At this point if there is no applicable lettercase then
// we use defaultLetterCase of the application

        LetterCase letterCase = validationEntry != null ? validationEntry.getCase() : null;
        if (letterCase == null) {
            ApplicationModuleSettings applicationModuleSettings =
                    (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
            letterCase = applicationModuleSettings.getDefaultLetterCase();
        }
        if (letterCase != null) {
            // The style changes only how the text is displayed, and getConvertedValue changes the
            // stored text to match. setStyle replaces any existing inline style. Any case other
            // than UPPER or LOWER leaves the box MIXED.
            if (LetterCase.UPPER.equals(letterCase)) {
                setStyle("text-transform:uppercase;");
                _letterCase =  UPPER;
            } else if (LetterCase.LOWER.equals(letterCase)) {
                setStyle("text-transform:lowercase;");
                _letterCase = LOWER;
            }
        } else {
            LOGGER.info("Default lettercase not found for application");
        }
    }

    /**
     * A width of -1 means none is known, and the current maxlength is then kept.
     */
    public void setMaxLength() {
        int maxLen = MetafieldPresentationUtils.getFieldMaxWidth(PresentationContextUtils.getRequestContext(), MetafieldIdFactory.valueOf(getMetafieldId()));
        if (maxLen != -1) {
            setMaxlength(maxLen);
        }
    }

    /**
     * Blank text, including text of only spaces, yields null. Otherwise the case is applied first,
     * then the text is parsed into the metafield's value class.
     */
    public Object getConvertedValue() {
        String value = getValue();
        if (StringUtils.isBlank(value)) {
            return null;
        }
        // toUpperCase and toLowerCase here use the default locale.
        if (UPPER.equals(_letterCase)) {
                 value = value.toUpperCase();
        } else if (LOWER.equals(_letterCase)) {
                value = value.toLowerCase();
        }

        Class valueClass = getValueClass();

        // A missing value class or String returns the text; Long, Double and Integer are parsed;
        // any other class falls through to null. For example, "12" for Integer gives 12, while
        // "1.5" for Integer fails parsing, is logged and gives null.
        if (!String.class.equals(valueClass) && valueClass != null) {
            try {
                if (Long.class.equals(valueClass)) {
                    return Long.valueOf(value);
                } else if (Double.class.equals(valueClass)) {
                    return Double.valueOf(value);
                } else if (Integer.class.equals(valueClass)) {
                    return Integer.valueOf(value);
                }
            } catch (NumberFormatException e) {
                LOGGER.error("NumberFormat exception while converting value of field " + getMetafieldId()  +
                        ". The entered value: '" + value + "'");
            }
        } else {
            return value;
        }

        return null;
    }

    /**
     * Try to determine the value class of the metafield associated with this component from field dictionary.
     *
     * @return null if there is no metafield association.
     */
    @Nullable
    protected final Class getValueClass() {
        // Each call looks the metafield up again by its id.
        Metafield metafield = getMetafield();
        if (metafield == null) {
            LOGGER.error("getValueClass: no MetafieldDictionary entry for " + getMetafieldId());
            return null;
        } else {
            Class valueClass = metafield.getValueClass();
            return valueClass;
        }

    }

    @Nullable
    private Metafield getMetafield() {
        Metafield metafield = FrameworkPresentationUtils.getMetafield(getMetafieldId());
        return metafield;
    }

    public String getUiValue() {
        return getValue();
    }

    /**
     * Text longer than a positive maxlength is cut: maxlength 5 turns "abcdefg" into "abcde". A
     * null value clears the box.
     */
    public void setValue(Object inValue, boolean inSuppressNotification) {
        try {
            if(inValue != null){
                String val = inValue.toString();
                if(getMaxlength() > 0 && getMaxlength() < val.length()){
                    val = val.substring(0, getMaxlength());
                }
                setValue(val);
            }else{
                setValue(null);
            }
        } catch (ClassCastException e) {
            LOGGER.error("Unable to set value for " + getMetafieldId() + " " + e.getMessage());
        }
    }

    public void setCssClass(String inCssClass) {
        setSclass(inCssClass);
    }

    public void setEnabled(boolean inEnable) {
        // Enabled is simply the inverse of the ZK disabled flag, so no separate state is kept.
        setDisabled(!inEnable);
    }

    public void setRequired(boolean inRequired) {
        ZValidationUtils.setRequired(this, inRequired);
    }


    public void validate() throws BizViolation {
        // validation handled with Validation framework
    }

    public void addFormValueListener(ICarinaFormValueListener inListener) {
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

    public void addEventListener(ICarinaEventListener inCarinaEventListener) {
        if (inCarinaEventListener != null) {
            String eventName = inCarinaEventListener.getEventType();
            String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
            if (convertedEventName != null) {
                this.addEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
            }
        }
    }

    public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
        String eventName = inCarinaEventListener.getEventType();
        String convertedEventName = ZViewHelper.getConvertedEventName(eventName);
        if (convertedEventName != null) {
            this.removeEventListener(convertedEventName, (EventListener) inCarinaEventListener.getNativeListener());
        }
    }

    public boolean isEnabled() {
        return !isDisabled();
    }

    public boolean requestFocus() {
        setFocus(true);
        // Selects the existing text as well, so typing replaces it.
        select();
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

        if (convertedEventName == null) {
            convertedEventName = Events.ON_CHANGE;
        }
        Event event = new Event(convertedEventName, this, null);
        Events.sendEvent(event);
    }

    /**
     * Gives the parent ICarinaWidget object to whose instance this ICarinaWidget object is a child.
     *
     * @return ICarinaWidget object
     */
    public ICarinaWidget getParentCarinaWidget() {
        return _carinaWidget;
    }

    /**
     * Adds the change enabler event listener if Carina widget object is of type {@code CarinaWidget}.
     */
    public void addChangeEnablerFunctionality() {
        if (_carinaWidget instanceof CarinaWidget) {
            // Has an effect only after setParentCarinaWidget has supplied a CarinaWidget; the
            // listener then runs on each onChanging event while the user types.
            this.addEventListener(Events.ON_CHANGING,
                    ZkComponentHelper.getChangeEnablerListener((CarinaWidget) _carinaWidget));
        }
    }

    @SuppressWarnings(value = "unchecked")
    public void afterCompose() {
        // Called by ZK once the component is composed. A property key with "force" inserts a
        // translated label plus a colon before this box in its parent, which must therefore exist.
        // Otherwise a metafield id becomes the component id and, with "force", processLabel makes
        // the label.
        if (getPropertyKey() != null && "force".equals(_createLabel)) {
            MessageTranslator translator = ZkRequestContextFactory.currentZkRequestContext().getMessageTranslator();
            Label label = new Label(translator.getMessage(getPropertyKey()) + ":");
            getParent().insertBefore(label, this);
        } else if (getMetafieldId() != null) {
            this.setId(getMetafieldId());
            if ("force".equals(_createLabel)) {
                ZFrameworkUtils.processLabel(this, null, true);
            }
        }

        // Runs in every branch, so boxes declared in a page also get the metafield width.
        setMaxLength();

    }

    /**
     * Adds tool tip help text to this component.
     *
     * @param inText the text to be added as tool tip help
     */
    public void setTheToolTipText(String inText) {
        ZFrameworkUtils.addHelpPopup(this, inText);
    }

    /**
     * Shows only the letter case, for logging.
     */
    public String toString() {
        return " letterCase = " + _letterCase;
    }

    /**
     * Values held in _letterCase; UPPER and LOWER are chosen from the matching LetterCase
     * constants.
     */
    public static final String UPPER = "UPPER";
    public static final String LOWER = "LOWER";
    public static final String MIXED = "MIXED";
}
