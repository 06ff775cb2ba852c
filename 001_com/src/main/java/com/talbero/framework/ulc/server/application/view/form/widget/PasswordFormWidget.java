/*
 * Edits a String password in a select-on-focus password field, disabled in view-only mode. A
 * non-String value is logged at error level and shown by its toString text, and null clears the
 * field. Reading returns the field text unchanged, and attachHasChangedSource creates the field
 * before registering it.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusPasswordField;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCPasswordField;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * A Carina edit-control for use in form views.
 */
public final class PasswordFormWidget extends AbstractTextFormWidget {

  /**
   * Ctor.
   *
   * @param inFieldUsage see AbstractTextFormWidget
   */
  public PasswordFormWidget(final FieldUsage inFieldUsage) {
    super(inFieldUsage);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Class[] getSupportedValueClasses() {
    return new Class[]{String.class};
  }

  @Override
  protected ULCComponent createComponent() {
    int width = getFieldUsage().getWidth();
      //Use the 'default' width when the configured width is one or less.
      if (width <= 1) {
        width = getDefaultWidth();
      }

    // Created only here. The value methods dereference it.
    _passwordField = new ULCSelectOnFocusPasswordField(width);

    final DisplayMode mode = getFieldUsage().getDisplayMode();
    if (mode == DisplayMode.VIEW_ONLY) {
      _passwordField.setEnabled(false);
    }

    return _passwordField;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void internalSetValue(final Object inValue) {
    // For example, a Long 42 would be logged and shown as "42", while a String is set as is.
    if (inValue instanceof String) {
      _passwordField.setText((String) inValue);
    }
    else if (inValue != null) {
      LOGGER.log(Level.ERROR, "password form value must be of type String: " + inValue.getClass());
      String stringValue = inValue.toString();
      _passwordField.setText(stringValue);
    }
    else {
      _passwordField.setText(null);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object internalGetValue() {
    // Returns the text without trimming or blank-to-null conversion.
    String password = _passwordField.getText();
    return password;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void attachHasChangedSource(final ULCHasChangedEnabler inHasChangedEnabler) {
    // Creates the field first if needed, so the enabler never receives a null component.
    initComponentIfNeeded();
    inHasChangedEnabler.add(_passwordField);
  }


  private ULCPasswordField _passwordField;

  private static final Logger LOGGER = Logger.getLogger(PasswordFormWidget.class);

}
