/*
 * Base for form widgets that bind one metafield, described by a FieldUsage, to a ULC component
 * built on first use plus a long and a short label. Subclasses supply the component and the raw
 * value access. The public getValue and setValue build the component first and turn unexpected
 * exceptions into BizFailure. Required state, label text, colours and tooltips come from the
 * metafield dictionary of the current request context, and validate runs required and dictionary
 * checks, colouring the label on failure. Value listeners hear only of values that differ from the
 * last notified one, and a suppression flag, saved and restored around setValue and execute, lets
 * callers change values silently.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetEntry;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.ValidationEntry;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.ui.IFormController;
import com.talbero.framework.presentation.ui.IParentFormControllerAware;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.util.Helper;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.form.IMetafieldForm;
import com.talbero.framework.ulc.server.application.view.form.IParentMetafieldFormAware;
import com.talbero.framework.ulc.server.application.view.form.widget.event.FormValueEvent;
import com.talbero.framework.ulc.server.application.view.form.widget.event.IFormValueListener;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;
import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.IFocusListener;
import com.solvozo.base.application.util.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public abstract  class AbstractFormWidget extends AbstractPanel implements IFormWidget, IParentMetafieldFormAware, IParentFormControllerAware {

  protected static final Color REQUIRED_LABEL_FOREGROUND_COLOR = Color.blue;
  /**
   * Read from the client look-and-feel once, when the class loads, and used for every label when
   * the look-and-feel manager reports that case.
   */
  protected static Color NON_REQUIRED_LABEL_FOREGROUND_COLOR = ClientContext.getColor("Label.foreground");
  private static final Logger LOGGER = Logger.getLogger(AbstractFormWidget.class);
  /**
   * Separate logger with a dev. prefix that receives the value-class errors reported during
   * construction.
   */
  private static final Logger DEV_LOGGER = Logger.getLogger("dev." + AbstractFormWidget.class.getName());

  /**
   * Free-form key/value store: getAttributes hands out a read-only view, and setAttributes merges
   * into it rather than replacing it.
   */
  private final Map<String, Object> _attributes = new HashMap<String, Object>();
  private final FieldUsage _fieldUsage;
  /**
   * Starts from the field usage, but setRequired can change it later and refresh whatever labels
   * and component already exist.
   */
  private boolean _required;
  private ULCLabel _label;
  private ULCLabel _shortLabel;
  private ULCComponent _component;
  /**
   * Raw list of IFormValueListener, created on first access by getListeners and dropped by
   * dispose.
   */
  private List _listeners;
  /**
   * Baseline that notifyListeners compares each new value against, so that listeners skip repeated
   * values; it can also be set or cleared from outside.
   */
  private Object _lastNotifiedValue;
  /**
   * When true, notifyListeners still records the new value as the baseline but calls no listener.
   */
  private boolean _suppressNotification;
  /**
   * Raw list of ULCHasChangedEnabler, filled by attachHasChangedSource and switched all at once by
   * setHasChangedEnablersEnabling.
   */
  private List _hasChangedEnablers;
  private IMetafieldForm _parentForm;
  private List<ICarinaEventListener> _carinaEventListeners;
  /**
   * Kept separately so that isVisible can answer without building the component.
   */
  private boolean _visible = true;
  private IFormController _parentFormController;


  /**
   * A null usage fails fast with IllegalArgumentException, but a value-class mismatch is only
   * logged. The supported classes come from getSupportedValueClasses.
   */
  protected AbstractFormWidget(FieldUsage inFieldUsage) {
    _fieldUsage = inFieldUsage;
    // Must come before assertValueClass, which reads the metafield id through the field usage and
    // would fail on null.
    assertFieldUsage();
    assertValueClass();

    _required = _fieldUsage.isRequired();
    _suppressNotification = false;
  }

  /**
   * Variant that checks against an explicit list of supported classes instead of the one from
   * getSupportedValueClasses.
   */
  protected AbstractFormWidget(FieldUsage inFieldUsage, Class[] inSupportedValueClasses) {
    _fieldUsage = inFieldUsage;
    assertFieldUsage();
    assertValueClass(inSupportedValueClasses);

    _required = _fieldUsage.isRequired();
    _suppressNotification = false;
  }

/**
 * Exact match first, then the AtomizedEnum subtype rule. For example, with {String, AtomizedEnum}
 * supported, any AtomizedEnum subclass passes while Integer fails.
 */
private static boolean isValueClassSupported(final Class inValueClass, Class[] inSupportedValueClasses) {
    List supportedValuesClassesList = Arrays.asList(inSupportedValueClasses);
    boolean valueClassContained = supportedValuesClassesList.contains(inValueClass);

    if (valueClassContained) {
      return true;
    }
    else {
      // Subclasses of AtomizedEnum are accepted when AtomizedEnum itself is supported
      boolean atomizedEnumContained = (AtomizedEnum.class.isAssignableFrom(inValueClass)) && (supportedValuesClassesList.contains(AtomizedEnum.class));
      return atomizedEnumContained;
    }
  }

  private void assertFieldUsage() {
    FieldUsage fieldUsage = getFieldUsage();
    if (fieldUsage == null) {
      throw new IllegalArgumentException("AbstractFormWidget needs a non-null FieldUsage object");
    }
  }

  /**
   * Logs instead of throwing, so a widget whose metafield is missing or mismatched is still
   * constructed.
   */
  private void assertValueClass() {
    Class valueClass = getValueClass();
    if (valueClass == null) {
      DEV_LOGGER.log(Level.ERROR, "ValueClass of form widget must not be null for field usage " + getFieldUsage());
    }
    else {
      boolean valueClassSupported = isValueClassSupported(valueClass);
      if (!valueClassSupported) {
        DEV_LOGGER.log(Level.ERROR, "ValueClasses supported by form widget are not compatible with field usage " + getFieldUsage());
      }
    }
  }

  protected final void assertValueClass(Class[] inSupportedValueClasses) {
    Class valueClass = getValueClass();
    if (valueClass == null) {
      DEV_LOGGER.log(Level.ERROR, "ValueClass of form widget must not be null for field usage " + getFieldUsage());
    }
    else {
      boolean valueClassSupported = isValueClassSupported(valueClass, inSupportedValueClasses);
      if (!valueClassSupported) {
        DEV_LOGGER.log(Level.ERROR, "ValueClasses supported by form widget are not compatible with field usage " + getFieldUsage());
      }
    }

  }

  public IMetafieldForm getParentForm() {
    return _parentForm;
  }

  public void setParentForm(final IMetafieldForm inForm) {
    _parentForm = inForm;
  }


  public IFormController getParentFormController() {
    return _parentFormController;
  }

  public void setParentFormController(final IFormController inFormController) {
    _parentFormController = inFormController;
  }

  public boolean isEnabled() {
    return getComponent().isEnabled();
  }

  /**
   * Also builds the labels if they do not exist yet, because the getters create them on demand.
   */
  public void setEnabled(boolean inEnable) {
    ViewHelper.setEnabled(getComponent(), inEnable);
    ViewHelper.setEnabled(getLabel(), inEnable);
    ViewHelper.setEnabled(getShortLabel(), inEnable);
  }

  public boolean isRequired() {
    return _required;
  }

  /**
   * Refreshes only the parts already built; anything built later reads the new flag when it is
   * first configured.
   */
  public final void setRequired(boolean inRequired) {
    _required = inRequired;
    updateLabelIfNeeded();
    updateShortLabelIfNeeded();
    updateComponentIfNeeded();
  }

  public final ULCLabel getLabel() {
    initLabelIfNeeded();
    return _label;
  }

  /**
   * Built and configured on first request only; later changes reach it through updateLabel.
   */
  protected final void initLabelIfNeeded() {
    if (_label == null) {
      _label = createLabel();
      configureLabel(_label, false);
    }
  }

  public ULCLabel getShortLabel() {
    initShortLabelIfNeeded();
    return _shortLabel;
  }

  protected final void initShortLabelIfNeeded() {
    if (_shortLabel == null) {
      _shortLabel = createLabel();
      configureLabel(_shortLabel, true);
    }
  }

  /**
   * Shared by the long and the short label; configureLabel sets the text, colour and tooltip
   * afterwards.
   */
  protected final ULCLabel createLabel() {
    ULCLabel label = new ULCLabel();
    // 2 = left alignment, 4 = text to the right
    label.setHorizontalAlignment(2);
    label.setHorizontalTextPosition(4);
    return label;
  }

  /**
   * The text is also used as the label's name, and the tooltip comes from the metafield
   * description in the current request context.
   */
  protected void configureLabel(ULCLabel inLabel, boolean inUseShortLabel) {
    String text = getLabelText(inUseShortLabel);
    inLabel.setText(text);
    inLabel.setName(text);
    Color foreground = getLabelForegroundColor();
    inLabel.setForeground(foreground);
    String description = MetafieldPresentationUtils.getDescription(getMetafieldId(), getUlcRequestContext());

    ViewHelper.setHTMLToolTipText(inLabel, description);
    ViewHelper.setRequiredProperty(inLabel, _required);
  }

  protected String getLabelText(boolean inUseShortLabel) {
    RequestContext requestContext = getUlcRequestContext();
    MetafieldId metafieldId = getMetafieldId();
    String text = "";
    if (inUseShortLabel) {
      text = MetafieldPresentationUtils.getFieldShortName(requestContext, metafieldId);
    }
    else {
      text = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
    }
    return text;
  }

  /**
   * Required fields are marked blue only outside the look-and-feel case checked first, where every
   * label takes the normal colour. For example, a required field outside that case gives
   * REQUIRED_LABEL_FOREGROUND_COLOR.
   */
  protected Color getLabelForegroundColor() {
    if (ControllerHelper.getLookAndFeelManager().isNavisLookAndFeelRequested()) {
      return NON_REQUIRED_LABEL_FOREGROUND_COLOR;
    }
    else {
      return _required ? REQUIRED_LABEL_FOREGROUND_COLOR : NON_REQUIRED_LABEL_FOREGROUND_COLOR;
    }
  }

  protected final void updateLabelIfNeeded() {

    if (_label != null) {
      updateLabel();
    }

  }

  protected final void updateShortLabelIfNeeded() {

    if (_shortLabel != null) {
      updateShortLabel();
    }

  }

  protected void updateLabel() {
    configureLabel(_label, false);
  }

  protected void updateShortLabel() {
    configureLabel(_shortLabel, true);
  }

  public final ULCComponent getComponent() {
    initComponentIfNeeded();
    return _component;
  }

  public final ULCComponent getNativeComponent() {
    return getComponent();
  }

  protected final void initComponentIfNeeded() {
    if (_component == null) {
      // Assigned before configureComponent runs, because it calls getBasicComponent and so
      // getComponent, which must then find the field set instead of creating another component.
      _component = createComponent();
      configureComponent();
    }
  }

  protected abstract ULCComponent createComponent();

  /**
   * Names the component after the qualified metafield id and puts the help text in its tooltip.
   * Subclasses can point getBasicComponent at an inner component to move both.
   */
  protected void configureComponent() {
    String qualifiedId = getMetafieldId().getQualifiedId();
    getBasicComponent().setName(qualifiedId);

    ViewHelper.setRequiredProperty(getBasicComponent(), _required);

    String helpText = MetafieldPresentationUtils.getHelpText(getMetafieldId(), getUlcRequestContext());

    ViewHelper.setHTMLToolTipText(getBasicComponent(), helpText);
  }

  protected final void updateComponentIfNeeded() {

    if (_component != null) {
      updateComponent();
    }

  }

  /**
   * Expects the component to exist; it is reached through updateComponentIfNeeded, which checks
   * that first.
   */
  protected void updateComponent() {
    ViewHelper.setRequiredProperty(_component, _required);
    _component.repaint();
  }

  protected ULCComponent getBasicComponent() {
    return getComponent();
  }

  /**
   * Reports whether the component has been built, without building it.
   */
  public boolean isInitialized() {
    boolean isInitialized = _component != null;
    return isInitialized;
  }

  public LayoutHints getLayoutHints() {
    return new LayoutHints(false, false);
  }

  /**
   * A null value gives null; any other value is converted by convertFieldValueToString.
   */
  @Nullable
  public String getUiValue() {
    Object value = getValue();
    return (value == null) ? null : convertFieldValueToString(value);
  }


  /**
   * Override in widgets that have an IEntityLov or similar
   */
  @Nullable
  public String convertFieldValueToString(Object inValue) {
    return FrameworkPresentationUtils.convertFieldValueToString(inValue);
  }

  /**
   * MessageCollectorWrapperException is rethrown unchanged, while any other exception, including a
   * BizViolation from internalGetValue, is wrapped in a system-error BizFailure.
   */
  public final Object getValue() {
    try {
      initComponentIfNeeded();
      Object value = internalGetValue();
      return value;

    }
    catch (MessageCollectorWrapperException inException) {
      throw inException;

    }
    catch (Exception inException) {
      throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, inException);

    }
  }

  /**
   * Unlike getValue, this wraps every exception, with no pass-through case.
   */
  public final void setValue(Object inValue) {
    try {
      initComponentIfNeeded();
      internalSetValue(inValue);

    }
    catch (Exception inException) {
      throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, inException);

    }
  }

  @Nullable
  protected abstract Object internalGetValue() throws BizViolation;


  /**
   * The previous flag is restored in finally, so nested calls and calls that throw leave the
   * widget's notification state as it was.
   */
  public final void setValue(Object inValue, boolean inSuppressNotification) {
    boolean suppressNotificationCurrent = _suppressNotification;

    try {
      _suppressNotification = inSuppressNotification;
      setValue(inValue);

    }
    finally {
      _suppressNotification = suppressNotificationCurrent;

    }
  }

  /**
   * Resets only the long label, the one that validate colours.
   */
  public void clearErrorDisplay() {
    getLabel().setForeground(getLabelForegroundColor());
  }

  protected abstract void internalSetValue(Object inValue) throws BizViolation;


  public final void validate() throws BizViolation {
    validate(false);
  }

  /**
   * Validates the widget value; the label colour is left unchanged when inSuppressVisualFeedback is true.
   */
  public void validate(boolean inSuppressVisualFeedback) throws BizViolation {
    // Builds the component first, since internalGetValue reads from it.
    initComponentIfNeeded();

    try {
      internalValidate();
      if (! inSuppressVisualFeedback) {
        getLabel().setForeground(getLabelForegroundColor());
      }

    }
    catch (BizViolation inBizViolation) {

      if (! inSuppressVisualFeedback) {
        getLabel().setForeground(ViewHelper.ERROR_COLOR);
      }

      // Rethrown after the label is coloured, so callers still see the violation.
      throw inBizViolation;

    }

  }

  /**
   * A null value is checked only for being required; a non-null value goes to the dictionary
   * validator. For example, an empty optional field passes without the validator being called.
   */
  public void internalValidate() throws BizViolation {
    Object value = internalGetValue();

    if (value == null) {

      if (_required) {
        throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, _fieldUsage.getMetafieldId());
      }

    }
    else {
      IFieldValidator validator = getFieldValidator();
      validator.validateField(getMetafieldId(), value, getUlcRequestContext());

    }
  }

  /**
   * Checks against the classes reported by getSupportedValueClasses.
   */
  public final boolean isValueClassSupported(Class inValueClass) {

    Class[] supportedValueClasses = getSupportedValueClasses();
    boolean valueClassSupported = isValueClassSupported(inValueClass, supportedValueClasses);

    return valueClassSupported;
  }

  /**
   * Runs the code with the notification flag set as asked. Exceptions from the runnable become
   * system-error BizFailures, and the old flag is restored either way.
   */
  public void execute(Runnable inRunnable, boolean inSuppressNotification) {
    boolean suppressNotificationCurrent = _suppressNotification;
    try {
      _suppressNotification = inSuppressNotification;
      inRunnable.run();

    }
    catch (Exception inException) {
      throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, inException);

    }
    finally {
      _suppressNotification = suppressNotificationCurrent;

    }
  }

  /**
   * Calls every listener without checking the suppression flag or the last notified value, and
   * builds a fresh event for each listener.
   */
  public void fireEvent() {
    initComponentIfNeeded();

    List<IFormValueListener> listeners = getListeners();

    for (IFormValueListener listener : listeners) {
      listener.valueChanged(new FormValueEvent(this));
    }

  }

  /**
   * The component is built first so that addListenerSupportIfNeeded can hook into it.
   */
  public final void addFormValueListener(IFormValueListener inListener) {
    initComponentIfNeeded();
    addListenerSupportIfNeeded();
    getListeners().add(inListener);
  }

  public final void removeFormValueListener(IFormValueListener inListener) {
    initComponentIfNeeded();
    getListeners().remove(inListener);

    // When the last listener goes, the subclass detaches its hooks, and the baseline is reset to
    // null for the next listener.
    if (getListeners().isEmpty()) {
      removeListenerSupportIfNeeded();
      _lastNotifiedValue = null;
    }
  }

  /**
   * Reads the value through getValue, and treats a BizFailure while reading as a null value.
   */
  protected final void notifyListeners(FormValueEvent inEvent) {

    Object value;

    try {
      value = getValue();

    }
    catch (BizFailure inFailure) {
      value = null;

    }

    // For example, if the baseline is "A" and the value is still "A", nothing happens; if the
    // value is "B", the baseline becomes "B" and listeners are called unless suppressed.
    boolean valueChanged = valuesDiffer(value, _lastNotifiedValue);

    if (!valueChanged) {
      return;
    }

    // Recorded before the suppression check, so a suppressed change still moves the baseline, and
    // repeating the same value later notifies no one.
    _lastNotifiedValue = value;

    if (_suppressNotification) {
      return;
    }

    List listeners = getListeners();

    // Indexed loop over the live listener list.
    for (int i = 0; i < listeners.size(); i++) {
      IFormValueListener listener = (IFormValueListener)listeners.get(i);
      listener.valueChanged(inEvent);
    }

  }

  /**
   * Subclasses can override this to handle values being compared other than simple equality.
   */
  protected boolean valuesDiffer(Object inValue, Object inPreviousValue) {
    // Note that Helper takes the previous value first, the reverse of this method's parameter
    // order.
    return Helper.doFieldsDiffer(inPreviousValue, inValue);
  }

  protected abstract void addListenerSupportIfNeeded();

  protected abstract void removeListenerSupportIfNeeded();

  protected final List getListeners() {

    if (_listeners == null) {
      _listeners = new ArrayList(1);
    }

    return _listeners;
  }

  public void attachHasChangedSource(ULCHasChangedEnabler inHasChangedEnabler) {
    List enablers = getHasChangedEnablers();
    enablers.add(inHasChangedEnabler);
  }

  /**
   * Only ULC enablers can be attached; any other kind is logged and dropped.
   */
  public void attachChangeEnabler(final ICarinaHasChangedEnabler inCarinaHasChangedEnabler) {
    if (inCarinaHasChangedEnabler instanceof ULCHasChangedEnabler) {
      attachHasChangedSource((ULCHasChangedEnabler)inCarinaHasChangedEnabler);
    }
    else {
      LOGGER.error("attachChangeEnabler: The instance of ICarinaHasChangedEnabler is not an instace of ULCHasChangedEnabler");

    }
  }

  protected final void setHasChangedEnablersEnabling(boolean inEnabling) {

    List<ULCHasChangedEnabler> enablers = getHasChangedEnablers();

    for (ULCHasChangedEnabler enabler : enablers) {
      enabler.setEnabling(inEnabling);
    }

  }

  protected final List getHasChangedEnablers() {

    if (_hasChangedEnablers == null) {
      _hasChangedEnablers = new ArrayList(1);
    }

    return _hasChangedEnablers;
  }

  public final FieldUsage getFieldUsage() {
    return _fieldUsage;
  }

  public final MetafieldId getMetafieldId() {
    return getFieldUsage().getMetafieldId();
  }

  @Nullable
  protected final Metafield getMetafield() {
    MetafieldId metafieldId = getMetafieldId();
    IMetafieldDictionary metafieldDictionary = getMetafieldDictionary();
    Metafield metafield = metafieldDictionary.findMetafield(metafieldId);

    return metafield;
  }

  /**
   * The dictionary comes from the current request context, so every metafield lookup here depends
   * on being called during a request.
   */
  protected final IMetafieldDictionary getMetafieldDictionary() {
    UlcRequestContext requestContext = getUlcRequestContext();
    return requestContext.getIMetafieldDictionary();
  }

  /**
   * Returns null, and logs an error, when the dictionary has no entry for the field.
   */
  @Nullable
  protected final Class getValueClass() {
    Metafield metafield = getMetafield();

    if (metafield == null) {
      LOGGER.error("getValueClass: no MetafieldDictionary entry for " + getMetafieldId());
      return null;
    }

    Class valueClass = metafield.getValueClass();
    return valueClass;
  }

  @Nullable
  protected final ValidationEntry getValidationEntry() {
    Metafield metafield = getMetafield();

    if (metafield == null) {
      LOGGER.error("getValidationEntry: no MetafieldDictionary entry for " + getMetafieldId());
      return null;
    }

    ValidationEntry validationEntry = metafield.getValidationEntry();
    return validationEntry;
  }

  protected final GuiWidgetEntry getGuiEntry() {
    return getMetafieldDictionary().findGuiWidgetEntry(getMetafieldId());
  }

  protected final IFieldValidator getFieldValidator() {
    IMetafieldDictionary dictionary = getMetafieldDictionary();
    IFieldValidator validator = dictionary.getValidator();
    return validator;
  }

  /**
   * Looked up on each call rather than cached in the widget.
   */
  protected final UlcRequestContext getUlcRequestContext() {
    return UlcRequestContextFactory.currentUlcRequestContext();
  }

  /**
   * Drops the component, the labels, the value listeners and the baseline, while the has-changed
   * enablers, event listeners and attributes stay.
   */
  public void dispose() {
    _label = null;
    _shortLabel = null;
    _component = null;
    _listeners = null;
    _lastNotifiedValue = null;

    super.dispose();
  }

  public void clearLastNotifiedValue() {
    _lastNotifiedValue = null;
  }

  /**
   * Sets the baseline directly, so that a later equal value is not reported as a change.
   */
  public void setLastNotifiedValue(Object inValue) {
    _lastNotifiedValue = inValue;
  }

  public String toString() {
    return _fieldUsage.getFieldId() + " " + getClass().getSimpleName();
  }

  public Object getWidgetLabel() {
    return getLabel();
  }

  public Object getWidgetShortLabel() {
    return getShortLabel();
  }

  public void addFormValueListener(final ICarinaFormValueListener inListener) {
    // The native listener must be an IFormValueListener, or the cast throws ClassCastException.
    addFormValueListener((IFormValueListener)inListener.getNativeListener());
  }

  public void removeFormValueListener(final ICarinaFormValueListener inListener) {
    removeFormValueListener((IFormValueListener)inListener.getNativeListener());
  }


  /**
   * Every listener is kept in the list, but only the onFocus and onBlur types are also registered
   * on the component as focus listeners.
   */
  public void addEventListener(final ICarinaEventListener inCarinaEventListener) {
    initComponentIfNeeded();
    if (inCarinaEventListener != null) {
      getCarinaEventListeners().add(inCarinaEventListener);
      String eventName =  inCarinaEventListener.getEventType();
      if (eventName.equals("onFocus") || eventName.equals("onBlur")) {
        getComponent().addFocusListener((IFocusListener)inCarinaEventListener.getNativeListener());
      }  
    }    
  }

  public void addEnterKeyListener(final ICarinaEventListener inCarinaEventListener) {}

  public void removeEventListener(final ICarinaEventListener inCarinaEventListener) {
    initComponentIfNeeded();
    if (inCarinaEventListener != null) {
      getCarinaEventListeners().remove(inCarinaEventListener);
      String eventName =  inCarinaEventListener.getEventType();
      if (eventName.equals("onFocus") || eventName.equals("onBlur")) {
        getComponent().removeFocusListener((IFocusListener)inCarinaEventListener.getNativeListener());
      }  
    }
  }

  public void removeAllEventListeners() {
    if (_carinaEventListeners != null) {
      // iterate over a copy, removeEventListener shrinks the original list
      List<ICarinaEventListener> listeners = new ArrayList<ICarinaEventListener>(_carinaEventListeners);
      for(int i = 0; i < listeners.size(); i++) {
        ICarinaEventListener iCarinaEventListener = listeners.get(i);
        removeEventListener(iCarinaEventListener);
      }
      // Dropped afterwards, so getCarinaEventListeners creates a new list on next use.
      _carinaEventListeners = null;
    }
  }

  /**
   * Returns whether focus was requested, not whether it was actually gained.
   */
  public boolean requestFocus() {
    if (getComponent().isFocusable()) {
      getComponent().requestFocus();
      return true;
    }
    else {
      return false;
    }
  }

  public void setCssClass(String inCssClass) {
    // Not used by ULC widgets.
  }

  public List<ICarinaEventListener> getCarinaEventListeners() {
    if (_carinaEventListeners == null) {
      _carinaEventListeners = new ArrayList<ICarinaEventListener>(1);
    }

    return _carinaEventListeners;
  }

  /**
   * The event name is ignored; this behaves like fireEvent().
   */
  public void fireEvent(String inEventName) {
    fireEvent();
  }

  public Object getAttribute(final String inKey) {
    return _attributes.get(inKey);
  }

  public void setAttribute(final String inKey, final Object inValue) {
    _attributes.put(inKey, inValue);
  }

  public Map<String, Object> getAttributes() {
    return Collections.unmodifiableMap(_attributes);
  }

  /**
   * Adds to the existing entries and overwrites equal keys, without clearing first.
   */
  public void setAttributes(final Map<String, Object> inAttributes) {
    _attributes.putAll(inAttributes);
  }
  
  public boolean isVisible() {
    return _visible;
  }

  /**
   * Builds the component and both labels if they do not exist yet, because the getters create
   * them.
   */
  public final void setVisible(final boolean inVisible) {
    _visible = inVisible;
    if (getComponent() != null) {
      _component.setVisible(inVisible);
    }
    if (getLabel() != null) {
      _label.setVisible(inVisible);
    }
    if (getShortLabel() != null) {
      _shortLabel.setVisible(inVisible);
    }
  }

  public String getWidgetLabelText() {
    return getLabel() != null ? getLabel().getText() : null;
  }

  public void setWidgetLabelText(final String inText) {
    if (getLabel() != null) {
      getLabel().setText(inText);
    }
  }

  public void setWidgetShortLabelText(final String inText) {
    if (getShortLabel() != null) {
      getShortLabel().setText(inText);
    }
  }

  public void setToolTipText(final String inText){
    // Sets the tooltip on getComponent, which may differ from getBasicComponent, where
    // configureComponent put the help text.
    if (getComponent() != null) {
      getComponent().setToolTipText(inText);
    }
  }
}
