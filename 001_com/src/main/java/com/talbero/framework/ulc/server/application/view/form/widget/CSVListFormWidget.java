/*
 * Edits a field as comma-separated text in a wrapped, scrollable text area. internalSetValue turns
 * a String or an array of values into one comma-joined string, and internalGetValue splits the
 * text back into a trimmed String array, or null when it is empty. The outer component is the
 * scroll pane, while getBasicComponent, enabling and change tracking work on the inner text area,
 * which createComponent creates first.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * A special text area form widget that accepts a comma separated list of values.
 */
public class CSVListFormWidget extends AbstractTextFormWidget {

    public CSVListFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    public Class[] getSupportedValueClasses() {
        return new Class[]{String.class, Serializable[].class};
    }

    @Override
    public LayoutHints getLayoutHints() {
        return new LayoutHints(true, true);
    }

    @Override
    protected ULCComponent createComponent() {
        int width = getFieldUsage().getWidth();
        // Sizes of 1 or less, e.g. 0 from an unset field usage, fall back to the widget defaults.
        if (width <= 1) {
            width = getDefaultWidth();
        }

        int height = getFieldUsage().getHeight();
        if (height <= 1) {
            height = getDefaultHeight();
        }
        _textArea = new ULCTextArea(height, width);
        _textArea.setLineWrap(true);
        _textArea.setWrapStyleWord(true);

        ULCScrollPane scrollPane = new ULCScrollPane();
        scrollPane.setViewPortView(_textArea);

        DisplayMode mode = getFieldUsage().getDisplayMode();
        if (mode == DisplayMode.VIEW_ONLY) {
            _textArea.setEditable(false);
        }

        return scrollPane;
    }

    @Override
    protected ULCComponent getBasicComponent() {
        initComponentIfNeeded();
        return _textArea;
    }

    /**
     * Toggles editability rather than the enabled state, so the text stays shown in full while
     * editing is blocked; the label is enabled or disabled to match.
     */
    @Override
    public void setEnabled(boolean inEnable) {
        ((ULCTextArea) getBasicComponent()).setEditable(inEnable);
        ViewHelper.setEnabled(getLabel(), inEnable);
    }

    @Override
    public void internalSetValue(Object inValue) {
        if (inValue instanceof String) {
            if ("".equals(inValue)) {
                // the form widget may end up with a "" value instead of null
                _textArea.setText(null);
            }
            else {
                _textArea.setText((String) inValue);
            }
        }
        else if (inValue instanceof Object[]) {
            Object[] values = (Object[]) inValue;
            // The 30 characters per value only sizes the buffer up front; it does not limit the
            // value length.
            StringBuilder valuesBuf = new StringBuilder(30 * values.length);
            // Null entries are skipped and each value is trimmed, so {" a", null, "b "} becomes
            // "a,b".
            for (Object value : values) {
                if (value != null) {
                    valuesBuf.append(value.toString().trim()).append(',');
                }
            }
            // The check keeps an empty or all-null array from underflowing the delete; such input
            // sets an empty string.
            if (valuesBuf.length() > 0) {
                valuesBuf.deleteCharAt(valuesBuf.length() - 1); // get rid of ending comma
            }
            _textArea.setText(valuesBuf.toString());
        }
        else if (inValue != null) {
            // Unsupported types are logged but still shown through their toString text.
            LOGGER.log(Level.ERROR, "text area form value must be of type String: " + inValue.getClass());
            String stringValue = inValue.toString();
            _textArea.setText(stringValue);
        }
        else {
            _textArea.setText(null);
        }
    }

    @Override
    public Object internalGetValue() {
        String text = _textArea.getText();
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        // Splitting on commas means a value that itself held a comma comes back as two entries;
        // String.split also drops trailing empty pieces, so "a,b," gives ["a", "b"].
        String[] values = text.split(",");
        for (int i = 0; i < values.length; i++) {
            values[i] = values[i].trim();
        }
        return values;
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        initComponentIfNeeded();
        inHasChangedEnabler.add(_textArea);
    }

    /**
     * Null until createComponent runs; the set and get methods assume the component has already
     * been built.
     */
    private ULCTextArea _textArea;
    private static final Logger LOGGER = Logger.getLogger(CSVListFormWidget.class);
}
