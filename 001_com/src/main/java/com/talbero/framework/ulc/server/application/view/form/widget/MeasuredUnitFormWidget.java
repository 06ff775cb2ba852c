/*
 * Edits a measured numeric value as text, converting between the metafield's data unit and user
 * unit through UnitUtils. Values set on the widget are rendered with units using a locale number
 * format, and text read back is parsed into the configured value class. A parse failure surfaces
 * as an unchecked wrapper exception on read, and as a field-specific BizViolation during
 * validation. The text field exists only after createComponent has run, so attachHasChangedSource
 * calls initComponentIfNeeded before using it.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.unit.MeasurementUnit;
import com.talbero.framework.util.unit.UnitUtils;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * Implement form field widget for field marked with Unit.
 */
public final class MeasuredUnitFormWidget extends AbstractTextFormWidget {

  /**
   * Assigned only in createComponent. The value, validation and tooltip methods dereference it.
   */
  private ULCTextField _textField;
  private final MeasurementUnit _userUnit;
  private final MeasurementUnit _dataUnit;
  /**
   * Built once per widget from the request locale and shared by every rendering of a value.
   */
  private final NumberFormat _numberFormat;

  /**
   * Ctor.
   *
   * @param inFieldUsage specifies metafield and presentation options.
   */
  @SuppressWarnings({"ConstantConditions"})
  public MeasuredUnitFormWidget(FieldUsage inFieldUsage) {
    super(inFieldUsage);

    final Metafield metafield = getMetafield();

    // Assumes the metafield carries measured information. Without it, the getMeasured() calls
    // throw a NullPointerException during construction.
    _dataUnit = metafield.getMeasured().getDataUnit();
    _userUnit = metafield.getMeasured().getUserUnit();

    final Locale locale = getUlcRequestContext().getLocale();
    _numberFormat = NumberFormat.getInstance(locale);
    // Without grouping, 1234.5 renders as "1234.5" in an English locale instead of "1,234.5".
    _numberFormat.setGroupingUsed(false);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Class[] getSupportedValueClasses() {
    return new Class[]{Long.class, Double.class, String.class};
  }

  @Override
  protected ULCComponent createComponent() {
    int width = getFieldUsage().getWidth();
    // A configured width of 0, 1 or any negative number falls back to the default width.
    if (width <= 1) {
      width = getDefaultWidth();
    }

    _textField = new ULCSelectOnFocusTextField(width);

    final DisplayMode mode = getFieldUsage().getDisplayMode();
    if (mode == DisplayMode.VIEW_ONLY) {
      _textField.setEnabled(false);
    }

    return _textField;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void internalSetValue(final Object inValue) {
    String stringValue = getValueAsStringWithUnits(inValue);
    _textField.setValue(stringValue);
  }

  /**
   * {@inheritDoc}
   */
  @Nullable
  @Override
  public Object internalGetValue() {
    // Null, empty or whitespace-only text is treated as no value and is never passed to the
    // converter.
    final String value = (String) _textField.getValue();
    if (StringUtils.isBlank(value)) {
      return null;
    }

    try {
      final Object converted = UnitUtils.convertToValue(value, _dataUnit, _userUnit, getValueClass());
      return converted;
    }
    catch (BizViolation inBizViolation) {
      // BizViolation is checked, so it is wrapped in an unchecked exception to leave this method's
      // signature free of a throws clause.
      final MessageCollector messageCollector = MessageCollectorFactory.createMessageCollector();
      messageCollector.appendMessage(inBizViolation);
      throw new MessageCollectorWrapperException(messageCollector);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUiValue() {
    // Formats from the parsed value, not the raw text, so the result shows the converted number
    // with units.
    Object value = getValue();
    String uiValue = getValueAsStringWithUnits(value);
    return uiValue;
  }

  /**
   * Validate the widget value.
   *
   * @throws BizViolation
   */
  @Override
  public void internalValidate() throws BizViolation {

    final String value = (String) _textField.getValue();
    if (!StringUtils.isBlank(value)) {
      try {
        UnitUtils.convertToValue(value, _dataUnit, _userUnit, getValueClass());
      }
      catch (BizViolation inBizViolation) {
        // Reference comparison: when the converter already reported this generic format key, the
        // cause is dropped so the message is not repeated. Any other violation is nested as the
        // cause.
        final PropertyKey duplicateMsgKey = FrameworkPropertyKeys.FRAMEWORK__UNIT_INVALID_FORMAT;
        throw BizViolation.create(FrameworkPropertyKeys.FRAMEWORK__UNIT_FIELD_INVALID_FORMAT,
            inBizViolation.getMessageKey() == duplicateMsgKey ? null : inBizViolation, value,
            FrameworkPresentationUtils.getFieldLongLabel(getMetafieldId()), UnitUtils.getSupportedUnitsDisplayString(_dataUnit));
      }
    }
    // Superclass checks run only after the text has parsed successfully.
    super.internalValidate();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attachHasChangedSource(final ULCHasChangedEnabler inHasChangedEnabler) {
    // The field may not exist yet when enablers are attached.
    initComponentIfNeeded();
    inHasChangedEnabler.add(_textField);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void configureLabel(ULCLabel inLabel, boolean inUseShortLabel) {
    super.configureLabel(inLabel, inUseShortLabel);
    // Both the label and the text field get the same supported-units tooltip.
    addSupportedUnitsToolTip(inLabel);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void configureComponent() {
    super.configureComponent();
    addSupportedUnitsToolTip(_textField);
  }

  /**
   * Adds the supported units tool tip.
   *
   * @param inComponent the in component
   */
  private void addSupportedUnitsToolTip(final ULCComponent inComponent) {
    String genericHelpString = ViewHelper.getTranslation(FrameworkPropertyKeys.FRAMEWORK__UNIT_SUPPORTED_FORMATS, new Object[]{
        UnitUtils.getSupportedUnitsDisplayString(_dataUnit),
        _userUnit.getAbbrevation()});
    // When the field has a description, it precedes the generic supported-units text, separated by
    // a space.
    String fieldSpecificHelpString = MetafieldPresentationUtils.getDescription(getMetafieldId(), getUlcRequestContext());
    if (fieldSpecificHelpString != null) {
      genericHelpString = fieldSpecificHelpString + ' ' + genericHelpString;
    }
    ViewHelper.setHTMLToolTipText(inComponent, genericHelpString);
  }

  /**
   * Get the value as a string.
   *
   * @param inValue The value.
   * @return The string.
   */
  @Nullable
  private String getValueAsStringWithUnits(final Object inValue) {
    return UnitUtils.convertToValueStringWithUnits(inValue, _dataUnit, _userUnit, _numberFormat);

  }
}
