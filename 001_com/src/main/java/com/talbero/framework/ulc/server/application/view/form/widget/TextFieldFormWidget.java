package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.LetterCase;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.extension.datatype.ULCCarinaStringDataType;
import com.talbero.framework.ulc.server.extension.datatype.ULCIntegerDataType;
import com.talbero.framework.ulc.server.extension.datatype.ULCLongDataType;
import com.talbero.framework.ulc.util.ULCFrameworkUtils;
import com.talbero.framework.util.ConversionUtils;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.datatype.ULCNumberDataType;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This single-line text entry widget is backed by a ULCTextField.  One challenge this
 * class faces is that different metafield values require different special-case handling.
 * For example, a Long-valued metafield requires an integer-based NumberDataType and is best
 * visualized as six columns wide.  A Double-valued metafield is also six columns wide, but
 * is different in that the metafield must decide how many decimal points to display.  In both
 * cases, a numeric datatype really helps subdue the user input to a mere set of possibly valid
 * numbers; whereas the string metafield has a number of attributes that may be imposed as data-type
 * attributes, including the minimum and maximum lengths and whether the string is upper, lower,
 * or mixed case.
 * <p/>
 * In the event a special case is not enumerated below, this default field will simply be set
 * in MIXED case and to the width specified by the field usage.
 */
public final class TextFieldFormWidget extends AbstractTextFormWidget {
	/**
	 * Create a TextFieldFormWidget which will impose the given letter case mode if
	 * it is not otherwise set by the metafield.
	 * @param inFieldUsage a FieldUsage object which imparts width and other UI attributes
	 * @param inDefaultLetterCaseMode the LetterCase mode imposed if not set by the metafield
	 */
	public TextFieldFormWidget(FieldUsage inFieldUsage, LetterCase inDefaultLetterCaseMode) {
		super(inFieldUsage);
		_defaultLetterCaseMode = inDefaultLetterCaseMode;
	}

	/**
	 * Identify the supported value classes.
	 * @return Class[] valid value classes for this widget
	 */
	public Class[] getSupportedValueClasses() {
		return new Class[] {
				Long.class,
				Double.class,
				String.class,
				Integer.class
		};
	}

	/**
	 * Return the top-level, generic component containing all other components.
	 * @return ULCComponent top-level generic component
	 */
	protected ULCComponent createComponent() {
		int width = getFieldUsage().getWidth();
		// A width of 0 or 1 counts as unset and is replaced by the default width.
		if (width <= 1) {
			width = getDefaultWidth();
		}

		_textField = new ULCSelectOnFocusTextField(width);

		DisplayMode mode = getFieldUsage().getDisplayMode();
		if (mode == DisplayMode.VIEW_ONLY) {
			// A view-only text field is disabled, not just made read-only as in the text area.
			_textField.setEnabled(false);
		}

		// The data type and column count depend on the value class. Any other class gets no data
		// type and keeps the field usage width.
		final Class valueClass = getValueClass();
		ValidationEntry validationEntry = getValidationEntry();

		if (Long.class.equals(valueClass)) {
			ULCLongDataType dataType = new ULCLongDataType();
			_textField.setDataType(dataType);

			int columns = 6;
			if (validationEntry != null && validationEntry.getMaxValue() != null) {
				String maxValue = validationEntry.getMaxValue();
				// Allow one column beyond the length of the max value text. For example, "99999"
				// gives 6 columns and "-100" gives 5.
				columns = maxValue.length() + 1;
			}
			_textField.setColumns(columns);
		}
		else if (Double.class.equals(valueClass)) {
			ULCNumberDataType<Double> dataType = new ULCNumberDataType();
			dataType.setClassType(Double.class);
			// No grouping separators, so numbers are shown and parsed without thousands
			// separators.
			dataType.setGroupingUsed(false);

			GuiWidgetEntry e = null;
			int minFractionalDigits = TextFieldFormWidget.MIN_FRACTIONAL_DIGITS;
			int maxFractionalDigits = TextFieldFormWidget.MAX_FRACTIONAL_DIGITS;

			// Fraction digits stay in the 0 to 10 range unless the widget type is DECIMAL and a
			// GUI entry exists. Only then does e become non-null.
			if (GuiWidgetType.DECIMAL == getFieldUsage().getWidgetType()) {
				e = getGuiEntry();
				if (e != null) {
					minFractionalDigits = e.getFractionalDigitsMin();
					maxFractionalDigits = e.getFractionalDigitsMax();
				}
			}

			dataType.setMinFractionDigits(minFractionalDigits);
			dataType.setMaxFractionDigits(maxFractionalDigits);
			// Rounding follows the framework-wide default decimal rounding mode.
			dataType.setRoundingMode(ULCFrameworkUtils.getULCRoundingMode(ConversionUtils.getDefaultDecimalRoundingMode()));

			_textField.setDataType(dataType);

			int columns = 6;
			// Example: max "999.99" with a DECIMAL entry allowing 2 fraction digits gives (3 + 1)
			// + 2 + 2 = 8 columns. Max "1000" with no entry gives 4 + 0 + 2 = 6.
			if (validationEntry != null && validationEntry.getMaxValue() != null) {
				String maxValue = validationEntry.getMaxValue();

				// does it have a decimal point?
				int decPtIdx = maxValue.indexOf('.');
				// integer part plus fraction digits, with two extra columns of padding
				columns = (decPtIdx == -1 ? maxValue.length() : decPtIdx + 1) +
					(e == null ? 0 : maxFractionalDigits) + 2;
			}
			_textField.setColumns(columns);
		}
		else if (String.class.equals(valueClass)) {
			ULCCarinaStringDataType stringDataType = new ULCCarinaStringDataType();

			LetterCase letterCase;
			if (validationEntry != null) {
				letterCase = validationEntry.getCase();
			}
			else {
				letterCase = null;
			}
			// A case from the validation entry wins over the constructor default. If both are
			// null, the mode stays mixed.
			letterCase = letterCase != null ? letterCase : _defaultLetterCaseMode;

			// data type mode: 0 mixed, 1 upper, 2 lower
			int ulcLetterCase = 0;
			// MIXED and null both leave the mode at 0.
			if (LetterCase.UPPER.equals(letterCase)) {
				ulcLetterCase = 1;
			}
			else if (LetterCase.LOWER.equals(letterCase)) {
				ulcLetterCase = 2;
			}
			stringDataType.setMode(ulcLetterCase);
			_textField.setDataType(stringDataType);

			// A min length of -1 means none is imposed.
			if (validationEntry != null && validationEntry.getMinLength() != -1) {
				int minLength = validationEntry.getMinLength();
				stringDataType.setMinLength(minLength);
			}
			// The max length comes from the metafield and only limits input. It does not change
			// the column count. -1 means no limit.
			int maxLen = MetafieldPresentationUtils.getFieldMaxWidth(getUlcRequestContext(), getMetafieldId());
			if (maxLen != -1) {
				stringDataType.setMaxLength(maxLen);
			}
		}
		else if (Integer.class.equals(valueClass)) {
			ULCIntegerDataType dataType = new ULCIntegerDataType();
			_textField.setDataType(dataType);

			int columns = 6;
			if (validationEntry != null && validationEntry.getMaxValue() != null) {
				String maxValue = validationEntry.getMaxValue();
				columns = maxValue.length() + 1;
			}
			_textField.setColumns(columns);
		}

		return _textField;
	}

	/**
	 * Custom method to set the new value in this text field.  No data validation
	 * is peformed on inValue.  The data-type of _textField will impose rules as it
	 * sees fit.
	 * @param inValue Object representing the new value
	 */
	public void internalSetValue(Object inValue) {
		// even though textField.setValue(anyObject) would suffice
		// this method will attempt to validate the value to some degree
		if (inValue instanceof Long || inValue instanceof Double || inValue instanceof String || inValue instanceof Integer) {
			// The value goes straight to the field; the data type decides how to show or reject
			// it.
			_textField.setValue(inValue);
		}
		else {
			if (inValue != null) {
				LOGGER.log(Level.ERROR, "text field form value must be of type Long, Double, Integer, or String: " + inValue.getClass());
				// An unsupported value is logged but still shown as its toString() text.
				String stringValue = inValue.toString();
				_textField.setValue(stringValue);
				return;
			}
			_textField.setValue(null);
		}
	}

	/**
	 * Fetch the datatype-parsed value from this text field.  User input is
	 * checked and transformed by the widget's data-type.
	 * @return Object this field's value
	 */
	@Nullable
	public Object internalGetValue() {
		Object value = _textField.getValue();

		if (value != null) {
			// supported value classes are returned as-is; anything else is converted with toString()
			final Class valueClass = getValueClass();
			// For the four supported classes, the data type's parsed value is returned unchanged.
			// Any other value class gets the text from toString().
			if (Long.class.equals(valueClass) ||
					Double.class.equals(valueClass) ||
					String.class.equals(valueClass) ||
					Integer.class.equals(valueClass)) {
				return value;
			}
			else {
				String stringValue = value.toString();
				return stringValue;
			}
		}
		return null;
	}

	/**
	 * Delegate the has-changed monitoring to the backing ULCTextField.
	 * @param inHasChangedEnabler the enabler with which the widget is to register
	 */
	public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
		initComponentIfNeeded();
		inHasChangedEnabler.add(_textField);
	}

	protected void addListenerSupportIfNeeded() {
		// The superclass support is set up before the action listener is added.
		super.addListenerSupportIfNeeded();
		// This guard keeps repeated calls from registering a second listener. Every action event
		// on the field raises a FormValueEvent.
		if (_actionListener == null) {
			_actionListener =
				new AbstractCarinaActionListener() {
					protected void safeActionPerformed(ActionEvent inEvent) {
						notifyListeners(new FormValueEvent(TextFieldFormWidget.this));
					}
				};
			_textField.addActionListener(_actionListener);
		}
	}

	protected void removeListenerSupportIfNeeded() {
		super.removeListenerSupportIfNeeded();
		if (_actionListener != null) {
			_textField.removeActionListener(_actionListener);
			// Cleared so a later addListenerSupportIfNeeded() attaches a fresh listener.
			_actionListener = null;
		}
	}

	/**
	 * Produce the toString of the super, but also note the case mode of this text field.
	 * @return String useful for tracing
	 */
	public String toString() {
		ValidationEntry validationEntry = getValidationEntry();
		// This reports the effective case: the validation entry's case if set, else the default.
		return super.toString() + ",case= " +
				(validationEntry != null && validationEntry.getCase() != null ?
						validationEntry.getCase() : _defaultLetterCaseMode);
	}

	private IActionListener _actionListener;
	private ULCTextField _textField;
	private final LetterCase _defaultLetterCaseMode;

	private static final int MIN_FRACTIONAL_DIGITS = 0;
	/**
	 * Fraction digit range used for Double fields that are not DECIMAL widgets with a GUI entry.
	 */
	private static final int MAX_FRACTIONAL_DIGITS = 10;

	private static final Logger LOGGER = Logger.getLogger(TextFieldFormWidget.class);
}
