/*
 * Presents the values of an AtomizedEnum class as a row or column of mutually exclusive radio
 * buttons, one per value, each labelled with the translated description. createComponent builds
 * the button group, the pane and the value-to-button map, and createRadioButtons then fills them
 * from getValueLabelMap, which subclasses may override along with the enum class. Reading the
 * value scans the map for the selected button, and setting it selects the matching button or
 * clears them all. A single value-changed listener, shared by all buttons, turns any button change
 * into a FormValueEvent.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButtonGroup;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCRadioButton;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IValueChangedListener;
import com.solvozo.base.application.event.ValueChangedEvent;
import com.solvozo.base.shared.IDefaults;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class RadioButtonFormWidget extends AbstractFormWidget {

    private ULCButtonGroup _buttonGroup;
    private ULCBoxPane _pane;
    /**
     * Set by the public constructor or by setEnumClass; the protected constructor leaves it null,
     * so it must be set before the component is built and before a non-null value is set.
     */
    private Class _enumClass;
    /**
     * Maps each value key to its button; filled by createRadioButtons and used for reading,
     * setting, listener wiring and change tracking.
     */
    protected Map<Object, ULCRadioButton> _enumRadioButtonMap;
    private IValueChangedListener _listener;

    /**
     * Constructor
     *
     * @param inFieldUsage reference to the field
     * @param inEnumClass  enum class to be used in component
     */
    public RadioButtonFormWidget(FieldUsage inFieldUsage, Class inEnumClass) {
        // The enum class given here is also passed to the superclass as the value type.
        super(inFieldUsage, new Class[]{inEnumClass});
        _enumClass = inEnumClass;
    }

    protected RadioButtonFormWidget(FieldUsage inFieldUsage) {
        super(inFieldUsage);
    }

    @Override
    public Class[] getSupportedValueClasses() {
        return new Class[]{AtomizedEnum.class};
    }

    @Override
    protected ULCComponent createComponent() {
        _buttonGroup = new ULCButtonGroup();
        _enumRadioButtonMap = new HashMap<Object,ULCRadioButton>();
        // The orientRadioButtonsVertically field attribute, false by default, picks the two-int
        // pane constructor for a vertical layout and the boolean one otherwise.
        boolean isOrientationVertical = AttributeUtils.getAttributeAsBooleanOrDefault(getFieldUsage().getAttribute(
                "orientRadioButtonsVertically"), false);
        if (isOrientationVertical) {
            _pane = new ULCBoxPane(1, 10);
        } else {
            _pane = new ULCBoxPane(false);
        }
        createRadioButtons();
        return _pane;
    }

    protected void createRadioButtons() {
        // The pane is emptied first so that buttons are not added twice when this method runs
        // again.
        _pane.removeAll();
        DisplayMode mode = getFieldUsage().getDisplayMode();
        Map<Object, String> valueLabelMap = getValueLabelMap();
        // Buttons are added in the map's iteration order, which for the LinkedHashMap from the
        // default getValueLabelMap is the enum list order.
        for (Map.Entry<Object, String> objectStringEntry : valueLabelMap.entrySet()) {
            ULCRadioButton button = new ULCRadioButton(objectStringEntry.getValue(), false);
            // In view-only display mode each button is created disabled.
            if (mode == DisplayMode.VIEW_ONLY) {
                button.setEnabled(false);
            }
            // Sharing one group keeps at most one button selected at a time.
            button.setGroup(_buttonGroup);
            _enumRadioButtonMap.put(objectStringEntry.getKey(), button);
            _pane.add(ULCBoxPane.BOX_LEFT_CENTER, button);
        }
        // A trailing filler placed in an expanding cell after the buttons.
        _pane.add(IDefaults.BOX_EXPAND_CENTER, new ULCFiller());
        _pane.repaint();
    }

    protected Map<Object, String> getValueLabelMap() {
        Map<Object, String> valueLabelMap = new LinkedHashMap<Object, String>();
        // safeGetEnumList supplies the values; each one is cast to AtomizedEnum and labelled with
        // the translation of its description property key.
        List enumValues = AtomizedEnumUtils.safeGetEnumList(_enumClass);
        for (Object rawEnumValue : enumValues) {
            AtomizedEnum enumValue = (AtomizedEnum) rawEnumValue;
            String label = ViewHelper.getTranslation(enumValue.getDescriptionPropertyKey());
            valueLabelMap.put(enumValue, label);
        }
        return valueLabelMap;
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    protected Object internalGetValue() {
        // The map is a HashMap, so the scan order is arbitrary, but the shared button group allows
        // at most one match; keys are cast to AtomizedEnum, so a subclass map must use such keys.
        for (Object key : _enumRadioButtonMap.keySet()) {
            AtomizedEnum enumValue = (AtomizedEnum) key;
            ULCRadioButton button = _enumRadioButtonMap.get(enumValue);
            if (button.isSelected()) {
                return enumValue;
            }
        }
        // No selected button gives null.
        return null;
    }

    @Override
    protected void internalSetValue(Object inValue) {
        // Accepts the enum class or any subclass of it; _enumClass is only touched for non-null
        // values.
        if (inValue != null && _enumClass.isAssignableFrom(inValue.getClass())) {
            ULCRadioButton button = _enumRadioButtonMap.get(inValue);
            // A value of the right type that has no button leaves the current selection unchanged.
            if (button != null) {
                button.setSelected(true);
            }
        } else {
            if (inValue != null) {
                LOGGER.log(Level.ERROR, "radio button form value must be of type " + _enumClass.getName() + ": " + inValue.getClass());
            }
            // Null or a wrongly typed value deselects every button, and only the wrong type is
            // logged.
            _enumRadioButtonMap.values().forEach(radioButton -> radioButton.setSelected(false));
        }
    }

    @Override
    public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
        initComponentIfNeeded();
        // Each button becomes a change source, which needs the map, hence the init call first.
        _enumRadioButtonMap.values().forEach(inHasChangedEnabler::add);
    }

    @Override
    public void accept(IFormWidgetVisitor inVisitor) {
        inVisitor.visit(this);
    }

    @Override
    protected void addListenerSupportIfNeeded() {
        // Guard so the buttons get the listener only once; this method relies on the map already
        // existing, since it does not initialize the component itself.
        if (_listener == null) {
            _listener = new AbstractCarinaValueChangedListener() {
                protected void safeValueChanged(ValueChangedEvent inEvent) {
                    notifyListeners(new FormValueEvent(RadioButtonFormWidget.this));
                }
            };
            // The same listener instance goes on every button, so the removal below can take it
            // off each one.
            _enumRadioButtonMap.values().forEach(button -> button.addValueChangedListener(_listener));
        }
    }

    @Override
    protected void removeListenerSupportIfNeeded() {
        if (_listener != null) {
            _enumRadioButtonMap.values().forEach(button -> button.removeValueChangedListener(_listener));
            // Cleared so a later add call creates and attaches a fresh listener.
            _listener = null;
        }
    }

    protected Class getEnumClass() {
        return _enumClass;
    }

    protected void setEnumClass(Class inEnumClass) {
        _enumClass = inEnumClass;
    }

    private static final Logger LOGGER = Logger.getLogger(RadioButtonFormWidget.class);
}
