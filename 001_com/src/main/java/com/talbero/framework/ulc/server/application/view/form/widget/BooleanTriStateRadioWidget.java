/*
 * Shows a three-way boolean field as one radio button per BooleanTriStateEnum constant, grouped so
 * at most one is selected. createComponent fills the enum-to-button map that every other method
 * reads, so it has to run before values, validation or listeners touch the buttons. Values go in
 * as either the enum constant or a Boolean, and come out as a Boolean, or null when the NULL
 * choice or no button is selected. A single shared value-changed listener is registered on all
 * buttons and turned into form value events for the widget's own listeners.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.business.atoms.BooleanTriStateEnum;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaValueChangedListener;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizViolation;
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
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class BooleanTriStateRadioWidget extends AbstractFormWidget {

	/**
	 * Fixed to BooleanTriStateEnum; used both to list the buttons to create and to recognise enum
	 * values in internalSetValue.
	 */
	private final Class _enumClass = BooleanTriStateEnum.class;
	/**
	 * A HashMap, so iteration order is not the enum order; lookups go by enum constant, and the
	 * pane's button order comes from the enum list instead.
	 */
	private Map<AtomizedEnum, ULCRadioButton> _radioButtons;
	private IValueChangedListener _listener;

	public BooleanTriStateRadioWidget(FieldUsage inFieldUsage) {
		super(inFieldUsage);
	}

	// supports enum values and booleans
	public Class[] getSupportedValueClasses() {
		return new Class[] { AtomizedEnum.class, Boolean.class };
	}

	protected ULCComponent createComponent() {
		_radioButtons = new HashMap<AtomizedEnum, ULCRadioButton>();

		ULCButtonGroup buttonGroup = new ULCButtonGroup();

		DisplayMode mode = getFieldUsage().getDisplayMode();
		
		// When the field serves as a query parameter the NULL button is preselected, so an
		// untouched field yields null rather than nothing selected.
		boolean isUsedAsParameter = Boolean.TRUE.equals(getFieldUsage().getAttribute("predicateParameterUsed"));

		ULCBoxPane pane = new ULCBoxPane(false);

		List<AtomizedEnum> enumValues = AtomizedEnumUtils.safeGetEnumList(_enumClass);
		// Each button shares the one group, so selecting one clears the others; in view-only mode
		// the buttons are still built but disabled.
		for (AtomizedEnum enumValue : enumValues) {
			ULCRadioButton button = new ULCRadioButton(ViewHelper.getTranslation(enumValue.getDescriptionPropertyKey()), false);
			if (mode == DisplayMode.VIEW_ONLY) {
				button.setEnabled(false);
			}
			button.setGroup(buttonGroup);
			_radioButtons.put(enumValue, button);
			pane.add(ULCBoxPane.BOX_LEFT_CENTER, button);
		}
		if(isUsedAsParameter){
			_radioButtons.get(BooleanTriStateEnum.NULL).setSelected(true);
		}
		pane.add(IDefaults.BOX_EXPAND_CENTER, new ULCFiller());

		return pane;
	}


	@Nullable
	protected Object internalGetValue() {
		for (Map.Entry<AtomizedEnum, ULCRadioButton> entry : _radioButtons.entrySet()) {
			ULCRadioButton button = entry.getValue();

			// Only one button can be selected, so the first selected entry found decides the
			// result.
			if (button.isSelected()) {
				AtomizedEnum key = entry.getKey();
				if (BooleanTriStateEnum.NULL == key){
					return null;
				}
				// parseBoolean yields true only when the key reads "true" in any letter case;
				// every other key gives false.
				return Boolean.parseBoolean(key.getKey());
			}
		}
		return null;
	}

	protected void internalSetValue(Object inValue){
		// An enum constant selects its button directly; a constant without a button is ignored and
		// leaves the selection unchanged.
		if(inValue != null && _enumClass.isAssignableFrom(inValue.getClass())){// Enum type value passed.
			ULCRadioButton button = _radioButtons.get(inValue);
			if (button != null) {
				button.setSelected(true);
			}
		}else if (inValue instanceof Boolean) {// Boolean type is configured.
			// A Boolean is mapped to an enum constant by its upper-cased text, e.g. true becomes
			// "TRUE".
			ULCRadioButton button = _radioButtons.get(BooleanTriStateEnum.getEnum(inValue.toString().toUpperCase()));
			button.setSelected(true);
		}else {
			// Any other input first clears every button; null then selects the NULL button, while
			// an unsupported type is logged and leaves nothing selected.
			for (ULCRadioButton button : _radioButtons.values()) {
				button.setSelected(false);
			}
			if(inValue == null){
				_radioButtons.get(BooleanTriStateEnum.NULL).setSelected(true);
			}else {
				LOGGER.log(Level.ERROR, "radio button form value must be of type " + _enumClass.getName() + ": " + inValue.getClass());
			}
		}
	}

	@Override
	public void internalValidate() throws BizViolation {
		Object value = internalGetValue();

		// A null value is accepted when the NULL button is explicitly chosen; it fails as a
		// required-field violation only if nothing is selected and the field is required.
		if (value == null) {
			if (!_radioButtons.get(BooleanTriStateEnum.NULL).isSelected() && isRequired()) {
				throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, getFieldUsage().getMetafieldId());
			}
		} else {
			// Non-null values (true or false) are passed on to the field's configured validator.
			IFieldValidator validator = getFieldValidator();
			validator.validateField(getMetafieldId(), value, getUlcRequestContext());
		}
	}

	@Override
	public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
		// Building the component first guarantees the button map exists before each button is
		// registered as a change source.
		initComponentIfNeeded();
		for (ULCRadioButton button : _radioButtons.values()) {
            inHasChangedEnabler.add(button);
		}
	}

	public void accept(IFormWidgetVisitor inVisitor) {
		inVisitor.visit(this);
	}

	@Override
	protected void addListenerSupportIfNeeded() {
		// The null check keeps repeated calls from registering the listener twice; the map must
		// already be filled, since only buttons present now receive it.
		if (_listener == null) {
			_listener = new AbstractCarinaValueChangedListener() {
				protected void safeValueChanged(ValueChangedEvent inEvent) {
					notifyListeners(new FormValueEvent(BooleanTriStateRadioWidget.this));
				}
			};
			_radioButtons.values().forEach(button -> button.addValueChangedListener(_listener));
		}
	}

	@Override
	protected void removeListenerSupportIfNeeded() {
		if (_listener != null) {
			for (ULCRadioButton button : _radioButtons.values()) {
				button.removeValueChangedListener(_listener);
			}
			// Clearing the reference lets a later add call register a fresh listener.
			_listener = null;
		}
	}
	
	/**
	 * Determines whether a button is selected
	 * @return {@code true} if any of the buttons have been selected, otherwise {@code false}
	 */
	private boolean isAButtonSelected(){
		for (ULCRadioButton button : _radioButtons.values()) {
			if (button.isSelected()) {
				return true;
			}
		}
		return false;
	}

	private static final Logger LOGGER = Logger.getLogger(BooleanTriStateRadioWidget.class);
}
