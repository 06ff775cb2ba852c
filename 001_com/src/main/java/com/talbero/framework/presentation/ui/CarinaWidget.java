/*
 * Wraps one FieldUsage in a form widget that lazily builds an adapter component and its long and
 * short labels through the "UIComponentFactory" bean of the current request context. It then
 * forwards enable, required, value, visibility, tooltip, CSS and listener calls to those objects.
 * Most public methods reach the component through getComponent(), so the first such call creates
 * the component and labels and runs configureComponent. Label colour is a state name chosen from
 * the enabled and required flags, replaced by the error state when validate fails, and restored by
 * clearErrorDisplay, setEnabled, setRequired or a later successful validate.
 */
package com.talbero.framework.presentation.ui;

import com.talbero.framework.AllOtherFrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.metafields.IFieldValidator;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.event.listener.ICarinaEventListener;
import com.talbero.framework.presentation.ui.event.listener.ICarinaFormValueListener;
import com.talbero.framework.presentation.ui.form.ICarinaHasChangedEnabler;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MessageCollectorWrapperException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class CarinaWidget implements ICarinaWidget, IParentFormControllerAware {
  /**
   * These are state names handed to IAdapterWidgetLabel.setForeground; getLabelForeground picks
   * among the required, non-required and disabled ones, and only a failed validate applies the
   * error one.
   */
  public static final String REQUIRED_LABEL_FOREGROUND = "requiredForeground";
  public static final String NON_REQUIRED_LABEL_FOREGROUND = "nonRequiredForeground";
  public static final String ERROR_LABEL_FOREGROUND = "errorForeground";
  public static final String DISABLED_LABEL_FOREGROUND = "disabledForeground";
  //Fields
  private static final Logger LOGGER = Logger.getLogger(CarinaWidget.class);
  /**
   * Checked non-null in the constructor; it supplies the metafield id, the initial required flag,
   * the field id for toString and the widget type.
   */
  private final FieldUsage _fieldUsage;
  private Map<String, Object> _attributes = new HashMap<String, Object>();
  //Carina-specific fields
  private boolean _required;
  private IAdapterWidgetLabel _label;
  private IAdapterWidgetLabel _shortLabel;
  private IAdapterWidget _component;
  /**
   * Default for the one-argument setValue; only the constructor assigns it, to false, so that path
   * notifies listeners.
   */
  private boolean _suppressNotification;
  private IFormController _parentFormController;
  /**
   * Created on demand by getCarinaEventListeners and reset to null by removeAllEventListeners.
   */
  private List<ICarinaEventListener> _carinaEventListeners;
  /**
   * isVisible reports this flag from the last setVisible call, not the component's own state.
   */
  private boolean _visible = true;
  private List<ICarinaHasChangedEnabler> _hasChangedEnablers;
  /**
   * Ensures addChangeEnablerFunctionality runs on the component at most once, however many
   * enablers are attached.
   */
  private boolean _enablerFunctionalityAttached;

  //Constructor

  /**
   * Creates a Carina widget for the given field usage.
   *
   * @param inFieldUsage a field usage object for this widget and any events or validation shall be handled through this object.
   */
  protected CarinaWidget(FieldUsage inFieldUsage) {
    _fieldUsage = inFieldUsage;
    // Runs after the assignment because it reads through getFieldUsage; a null usage fails here
    // with IllegalArgumentException instead of a NullPointerException on the next line.
    assertFieldUsage();
    _required = _fieldUsage.isRequired();
    _suppressNotification = false;
  }

  private void assertFieldUsage() {
    FieldUsage fieldUsage = getFieldUsage();
    if (fieldUsage == null) {
      throw new IllegalArgumentException("AbstractFormWidget needs a non-null FieldUsage object");
    }
  }

  /**
   * getComponent creates the component if needed, so this reports false only when createComponent
   * produced nothing.
   */
  public boolean isEnabled() {
    if (getComponent() != null) {
      return getComponent().isEnabled();
    } else {
      return false;
    }

  }

  public void setEnabled(boolean inEnable) {
    if (getComponent() != null) {
      getComponent().setEnabled(inEnable);
      if (getWidgetLabel() != null) {
        // getLabelForeground re-reads isEnabled, so after enabling it yields the required or
        // non-required state depending on _required.
        if (inEnable) {
          getWidgetLabel().setForeground(getLabelForeground());
        } else {
          getWidgetLabel().setForeground(DISABLED_LABEL_FOREGROUND);
        }
      }
      if (getWidgetShortLabel() != null) {
        if (inEnable) {
          getWidgetShortLabel().setForeground(getLabelForeground());
        } else {
          getWidgetShortLabel().setForeground(DISABLED_LABEL_FOREGROUND);
        }
      }
    }
  }


  public boolean isRequired() {
    return _required;
  }

  public void setRequired(boolean inRequired) {
    // Stored even when there is no component, and the labels below are recoloured from the new
    // value.
    _required = inRequired;
    if (getComponent() != null) {
      getComponent().setRequired(inRequired);
    }
    if (getWidgetLabel() != null) {
      getWidgetLabel().setForeground(getLabelForeground());
    }
    if (getWidgetShortLabel() != null) {
      getWidgetShortLabel().setForeground(getLabelForeground());
    }
  }

  /**
   * Unlike getWidgetShortLabel, this builds a label on demand even before the component exists;
   * initComponentIfNeeded later replaces it.
   */
  public IAdapterWidgetLabel getWidgetLabel() {
    if (_label == null) {
      _label = createLabel();
    }
    return _label;
  }

  public IAdapterWidgetLabel getWidgetShortLabel() {
    // Creates nothing: null until initComponentIfNeeded or setComponent runs, and it may stay null
    // because createShortLabel is nullable.
    return _shortLabel;
  }

  public void validate() throws BizViolation {
    validate(false);
  }

  public void validate(boolean inSuppressVisualFeedback) throws BizViolation {
    // Creating the component first lets internalValidate read a real value instead of treating the
    // field as empty.
    initComponentIfNeeded();
    try {
      internalValidate();
      if (!inSuppressVisualFeedback) {
        if (getWidgetLabel() != null) {
          getWidgetLabel().setForeground(getLabelForeground());
        }
        if (getWidgetShortLabel() != null) {
          getWidgetShortLabel().setForeground(getLabelForeground());
        }
      }
    } catch (BizViolation inBizViolation) {
      if (!inSuppressVisualFeedback) {
        if (getWidgetLabel() != null) {
          getWidgetLabel().setForeground(ERROR_LABEL_FOREGROUND);
        }
        if (getWidgetShortLabel() != null) {
          getWidgetShortLabel().setForeground(ERROR_LABEL_FOREGROUND);
        }
      }
      // The violation is rethrown whether or not feedback was suppressed, so callers always see
      // the failure.
      throw inBizViolation;
    }
  }

  public void internalValidate() throws BizViolation {
    Object value;
    if (getComponent() != null) {
      // The component checks its own input first; only then is the converted value read and
      // judged.
      getComponent().validate();
    }
    value = internalGetValue();
    // Example: a required field left empty gives null and a REQUIRED_FIELD violation naming the
    // metafield; an optional empty field returns without calling the field validator.
    if (value == null) {
      if (_required) {
        throw BizViolation.createFieldViolation(AllOtherFrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, null, _fieldUsage.getMetafieldId());
      }
    } else {
      IFieldValidator validator = FrameworkPresentationUtils.getFieldValidator();
      validator.validateField(getMetafieldId(), value, PresentationContextUtils.getRequestContext());
    }
  }

  @Nullable
  public Object getValue() {
    try {
      Object value;
      initComponentIfNeeded();
      value = internalGetValue();
      return value;
    } catch (MessageCollectorWrapperException inException) {
      // Passed through unchanged; every other exception, including a BizViolation from value
      // conversion, is wrapped in a system-error BizFailure.
      throw inException;
    } catch (Exception inException) {
      throw BizFailure.create(FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR, inException);
    }
  }

  public void setValue(Object inValue) {
    setValue(inValue, _suppressNotification);
  }

  /**
   * getConvertedValue may throw BizViolation for input that cannot be converted; subclasses may
   * override this value source.
   */
  @Nullable
  protected Object internalGetValue() throws BizViolation {
    if (getComponent() != null) {
      return getComponent().getConvertedValue();
    } else {
      return null;
    }
  }

  /**
   * Returns the raw text shown in the UI, as opposed to the converted value from getValue.
   */
  public String getUiValue() {
    if (getComponent() != null) {
      return getComponent().getUiValue();
    } else {
      return null;
    }
  }

  public void setValue(Object inValue, boolean inSuppressNotification) {
    if (getComponent() != null) {
      getComponent().setValue(inValue, inSuppressNotification);
    }
  }

  public void clearErrorDisplay() {
    // Resets both labels from enabled and required state, which undoes the error colour a failed
    // validate left.
    if (getWidgetLabel() != null) {
      getWidgetLabel().setForeground(getLabelForeground());
    }
    if (getWidgetShortLabel() != null) {
      getWidgetShortLabel().setForeground(getLabelForeground());
    }
  }

  public MetafieldId getMetafieldId() {
    return _fieldUsage.getMetafieldId();
  }
  public final IAdapterWidget getComponent() {
    // The component stays null only if createComponent returns null, which is why callers still
    // check; each later call then tries to create it again.
    initComponentIfNeeded();
    return _component;
  }

  public final void setComponent(final IAdapterWidget inComponent) {
    // An injected component bypasses createComponent, and once it is non-null,
    // initComponentIfNeeded never replaces it.
    _component = inComponent;
    // Avoid either or both labels to be null
    if (_label == null) {
      _label = createLabel();
    }
    if (_shortLabel == null) {
      // A missing short label is filled with createLabel, not createShortLabel, so it becomes a
      // full label.
      _shortLabel = createLabel();
    }
    configureComponent();
  }

  /**
   * Return the same object returned by getComponent().
   *
   * @return The same object returned by getComponent().
   */
  public final IAdapterWidget getNativeComponent() {
    return getComponent();
  }

  protected final void initComponentIfNeeded() {
    if (_component == null) {
      // Component, label and short label are created and configured together; a label set earlier
      // through setLabel or getWidgetLabel is replaced here.
      _component = createComponent();
      _label = createLabel();
      _shortLabel = createShortLabel();
      configureComponent();
    }
  }

  /**
   * Stub - Override this to configure the component in this Carina widget wrapper.
   */
  protected void configureComponent() {
  }

  protected final RequestContext getRequestContext() {
    return PresentationContextUtils.getRequestContext();
  }

  /**
   * Logic for creating a particular adapter/extended widget for a Carina metafield gets decided in this function.
   * Subclasses may override it to customize the widget they build.
   *
   * @return an IAdapterWidget representing this particular widget.
   */
  protected IAdapterWidget createComponent() {
    // The factory bean is looked up by name on each call and receives this widget so it can read
    // its field usage.
    IUiComponentFactory componentFactory = (IUiComponentFactory) getRequestContext().getBean("UIComponentFactory");
    return componentFactory.createComponent(this);
  }

  public final void setLabel(IAdapterWidgetLabel inWidgetLabel) {
    // Neither recolours nor configures the label, and initComponentIfNeeded overwrites it if the
    // component has not been created yet.
    _label = inWidgetLabel;
  }

  protected IAdapterWidgetLabel createLabel() {
    IUiComponentFactory componentFactory = (IUiComponentFactory) getRequestContext().getBean("UIComponentFactory");
    return componentFactory.createComponentLabel(this);
  }

  @Nullable
  protected IAdapterWidgetLabel createShortLabel() {
    IUiComponentFactory componentFactory = (IUiComponentFactory) getRequestContext().getBean("UIComponentFactory");
    return componentFactory.createComponentShortLabel(this);
  }

  // The following listener methods delegate to the adapter widget and may be overridden by subclasses.
  public void addEnterKeyListener(ICarinaEventListener inCarinaEventListener) {
    initComponentIfNeeded();
    if (_component != null) {
      _component.addEnterKeyListener(inCarinaEventListener);
    }
  }

  public final void addFormValueListener(ICarinaFormValueListener inListener) {
    initComponentIfNeeded();
    if (_component != null) {
      _component.addFormValueListener(inListener);
    }
  }

  public final void removeFormValueListener(ICarinaFormValueListener inListener) {
    initComponentIfNeeded();
    if (_component != null) {
      this._component.removeFormValueListener(inListener);
    }
  }

  public void addEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      // Every listener is recorded, but only onFocus, onBlur and onClick go on to the component; a
      // listener with a null event type throws NullPointerException on the comparisons.
      getCarinaEventListeners().add(inCarinaEventListener);
      String eventName = inCarinaEventListener.getEventType();
      if (eventName.equals("onFocus") || eventName.equals("onBlur")
          || eventName.equals("onClick")) {
        if (getComponent() != null) {
          getComponent().addEventListener(inCarinaEventListener);
        }
      }
    }
  }

  public void removeEventListener(ICarinaEventListener inCarinaEventListener) {
    if (inCarinaEventListener != null) {
      getCarinaEventListeners().remove(inCarinaEventListener);
      String eventName = inCarinaEventListener.getEventType();

      if (eventName.equals("onFocus") || eventName.equals("onBlur")
          || eventName.equals("onClick")) {
        // Mirrors addEventListener: only the three forwarded event types are removed from the
        // component.
        getComponent().removeEventListener(inCarinaEventListener);
      }
    }
  }

  public void removeAllEventListeners() {
    if (_carinaEventListeners != null) {
      // Walks backwards because removeEventListener deletes from this same list; a forward index
      // would skip every other entry.
      for (int i = _carinaEventListeners.size() - 1; i >= 0; i--) {
        ICarinaEventListener iCarinaEventListener = _carinaEventListeners.get(i);
        removeEventListener(iCarinaEventListener);

      }
      // Dropping the list makes the next getCarinaEventListeners call start with a fresh empty
      // one.
      _carinaEventListeners = null;
    }

  }

  public boolean requestFocus() {
    return getComponent().requestFocus();
  }


  public List<ICarinaEventListener> getCarinaEventListeners() {
    if (_carinaEventListeners == null) {
      _carinaEventListeners = new ArrayList<ICarinaEventListener>(1);
    }
    return _carinaEventListeners;
  }

  public void fireEvent(String inEventName) {
    initComponentIfNeeded();
    if (_component != null) {
      _component.handleEvent(inEventName);
    }
  }

  public final FieldUsage getFieldUsage() {
    return _fieldUsage;
  }

  /**
   * @return Parent Form Controller
   */
  public IFormController getParentFormController() {
    return _parentFormController;
  }

  public void setParentFormController(IFormController inFormController) {
    _parentFormController = inFormController;
  }

  protected String getLabelForeground() {
    if (isEnabled()) {
      // Example: enabled and required gives requiredForeground, enabled and optional gives
      // nonRequiredForeground, and disabled gives disabledForeground whatever _required holds.
      return _required ? REQUIRED_LABEL_FOREGROUND : NON_REQUIRED_LABEL_FOREGROUND;
    } else {
      return DISABLED_LABEL_FOREGROUND;
    }
  }

  public Object getAttribute(String inKey) {
    return _attributes.get(inKey);
  }

  public void setAttribute(String inKey, Object inValue) {

    _attributes.put(inKey, inValue);
  }

  public Map<String, Object> getAttributes() {
    // A read-only view over the live map, so later setAttribute calls show through it.
    return Collections.unmodifiableMap(_attributes);
  }

  public void setAttributes(Map<String, Object> inAttributes) {
    // Merges rather than replaces: keys absent from the argument keep their values, and a null
    // argument throws NullPointerException.
    _attributes.putAll(inAttributes);
  }

  public boolean isVisible() {
    return _visible;
  }

  public final void setVisible(boolean inVisible) {
    // The flag is stored first so isVisible is right even when no component or label could be
    // created.
    _visible = inVisible;
    if (getComponent() != null) {
      _component.setVisible(inVisible);
    }
    if (getWidgetLabel() != null) {
      _label.setVisible(inVisible);
    }
    if (getWidgetShortLabel() != null) {
      _shortLabel.setVisible(inVisible);
    }
  }

  @Nullable
  public String getWidgetLabelText() {
    if (getWidgetLabel() != null) {
      return getWidgetLabel().getText();
    }
    return null;
  }

  public void setWidgetLabelText(String inText) {
    if (getWidgetLabel() != null) {
      getWidgetLabel().setText(inText);
    }
  }

  public void setWidgetShortLabelText(String inText) {
    if (getWidgetShortLabel() != null) {
      getWidgetShortLabel().setText(inText);
    }
  }

  public void setToolTipText(String inText) {
    if (getComponent() != null) {
      getComponent().setTheToolTipText(inText);
    }
    if (getWidgetLabel() != null) {
      getWidgetLabel().setTheToolTipText(inText);
    }
    if (getWidgetShortLabel() != null) {
      getWidgetShortLabel().setTheToolTipText(inText);
    }
  }

  public void attachChangeEnabler(ICarinaHasChangedEnabler inCarinaHasChangedEnabler) {
    List<ICarinaHasChangedEnabler> enablers = getHasChangedEnablers();
    // Every enabler is stored, but only the first one attached while a component exists is given
    // this widget as a source and triggers addChangeEnablerFunctionality; later ones are only
    // appended.
    enablers.add(inCarinaHasChangedEnabler);
    if (!_enablerFunctionalityAttached && getComponent() != null) {
      getComponent().addChangeEnablerFunctionality();
      inCarinaHasChangedEnabler.addSource(this);
      _enablerFunctionalityAttached = true;
    }
  }

  public final List<ICarinaHasChangedEnabler> getHasChangedEnablers() {
    if (_hasChangedEnablers == null) {
      _hasChangedEnablers = new ArrayList<ICarinaHasChangedEnabler>(1);
    }
    return _hasChangedEnablers;
  }

  public void setCssClass(String inCssClass) {
    if (getComponent() != null) {
      getComponent().setCssClass(inCssClass);
    }
  }

  @Override
  public String toString() {
    String detail = _fieldUsage.getFieldId();
    // Reads _component directly, so building this text never triggers component creation.
    if (_component != null) {
      detail += " " + _component.getClass().getSimpleName();
      if (_fieldUsage.getWidgetType() == GuiWidgetType.TEXT) {
        detail += " " + _component.toString();
      }
    } else {
      detail += " : no adaper widget created for this metafield";
    }
    return detail;
  }

  public void dispose() {
    // getComponent creates the component if it does not exist yet, so disposing an untouched
    // widget first builds it.
    if (getComponent() != null) {
      getComponent().dispose();
    }
  }
}
