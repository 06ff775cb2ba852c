package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.DestinationEnum;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.IParentWindowAware;
import com.talbero.framework.presentation.ui.IVariformBackedButtonWidget;
import com.talbero.framework.presentation.ui.ValueHolderFormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.variforms.FormAction;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.solvozo.base.application.ULCComponent;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A readonly display widget showing a button that opens a variform (given by the 'formId' attribute) in a dialog, using the form's controller and passing the
 * value set for the field as the form's original values.
 * <p/>
 * The form controller must be of type {@link com.talbero.framework.presentation.ui.ValueHolderFormController}
 * <p/>
 * The default button labels are 'Create' for a null value, 'Edit' for a non-null value and 'View' for view only.  Following attributes provide override to these default labels:
 * 1) nullValueLabelPropKey; 2) nonNullValueLabelPropKey; 3) viewOnlyLabelPropKey
 */
public class VariformBackedButtonFormWidget extends AbstractFormWidget implements IParentWindowAware, IVariformBackedButtonWidget {

  // Local reference to the required field usage
  private final FieldUsage _widgetFieldUsage;

  private VariformUiCommand _formVariformUiCommand;

  private ValueHolderFormController _formController;

  private Object _parentWindow;

  private Object _widgetValue;

  private CarinaButton _openButton;

  private PropertyKey _nullValueButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_CREATE;
  private PropertyKey _nonNullValueButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_EDIT;
  private PropertyKey _viewOnlyButtonLabel = FrameworkPropertyKeys.LABEL_ACTION_VIEW;
  /**
   * Captured when the widget is constructed and used for every later controller lookup.
   */
  private RequestContext _requestContext = UlcRequestContextFactory.currentUlcRequestContext();

  public VariformBackedButtonFormWidget(final FieldUsage inFieldUsage) {
    super(inFieldUsage);

    _widgetFieldUsage = inFieldUsage;

    // A missing or blank attribute keeps the default label. The attribute must be a String.
    if (StringUtils.isNotBlank((String) _widgetFieldUsage.getAttribute("nullValueLabelPropKey"))) {
      _nullValueButtonLabel = getPropertyKey((String) _widgetFieldUsage.getAttribute("nullValueLabelPropKey"));
    }
    if (StringUtils.isNotBlank((String) _widgetFieldUsage.getAttribute("nonNullValueLabelPropKey"))) {
      _nonNullValueButtonLabel = getPropertyKey((String) _widgetFieldUsage.getAttribute("nonNullValueLabelPropKey"));
    }
    if (StringUtils.isNotBlank((String) _widgetFieldUsage.getAttribute("viewOnlyLabelPropKey"))) {
      _viewOnlyButtonLabel = getPropertyKey((String) _widgetFieldUsage.getAttribute("viewOnlyLabelPropKey"));
    }

    // Must run in the constructor, because createComponent and internalSetValue use
    // _formController.
    resetVariformCommandAndController();
  }

  /**
   * Builds a new command on each call. A "controller" set on the form must be a
   * ValueHolderFormController, otherwise a BizFailure is thrown. Without one, the
   * "valueHolderFormController" bean is used.
   */
  protected void resetVariformCommandAndController() {
    _formVariformUiCommand = new VariformUiCommand((String) _widgetFieldUsage.getAttribute("formId"));
    _formVariformUiCommand.initAttributes(null);

    Object valueHolderFormController = _formVariformUiCommand.getAttribute("controller");
    if (valueHolderFormController != null) {
      if (!(valueHolderFormController instanceof ValueHolderFormController)) {
        throw BizFailure.create(FrameworkUiPropertyKeys.FAILURE__REQUEST_WITH_CAUSE, null, "The controller class for form associated with VariformBackedButtonFormWidget must be an instance of ValueHolderFormController class");
      }
    } else {
      valueHolderFormController = _requestContext.getBean("valueHolderFormController");
    }

    // Writes the resolved controller back, so the command always uses the same one stored in
    // _formController.
    _formVariformUiCommand.setAttribute("controller", valueHolderFormController);

    // set the field usage to be view only if it is not editable, otherwise use default field usage as provided by a command context if any
    if (_widgetFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) {
      // Only VIEW_ONLY sets formReadOnly. Other modes leave whatever initAttributes set.
      _formVariformUiCommand.setAttribute("formReadOnly", true);
    }


    // set the help context, careful, this is relative to what is used by the hosting variform as well as this may not be in places where an embedded form has not been used.
    if (StringUtils.isNotBlank((String) _widgetFieldUsage.getAttribute("helpContext"))) {
      _formVariformUiCommand.setAttribute("helpContext", _widgetFieldUsage.getAttribute("helpContext"));
    }

    _formController = (ValueHolderFormController) valueHolderFormController;
  }

  /**
   * Override
   * <p/>
   * return value holder and object value classes as supported value classes.
   *
   * @return an array of value classes
   */
  @SuppressWarnings({"unchecked"})
  public Class[] getSupportedValueClasses() {
    return new Class[]{ValueHolder.class, Object.class};
  }


  /**
   * Override
   *
   * @return ULCComponent
   */
  @Override
  protected ULCComponent createComponent() {
    _openButton = new CarinaButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, null);
    _openButton.setEnabled(true);
    _openButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(@SuppressWarnings({"UnusedDeclaration"}) CarinaUIEvent inEvent) {
        // A disabled button ignores the event.
        if (_openButton.isEnabled()) {
          Map<String, Object> argMap = new HashMap<String, Object>();
          // provide reference to current parent widget
          argMap.put("parentWidget", VariformBackedButtonFormWidget.this);
          // Rebuilt on every click, so formAction, formOriginalValues and source from an earlier
          // open never carry over.
          resetVariformCommandAndController();
          try {
            Object value = getValue();
            // A non-null value opens in UPDATE with that value as original values, and the
            // controller supplies the primary keys as source. A null value opens in CREATE with no
            // original values.
            if (value != null) {
              _formVariformUiCommand.setAttribute("formAction", FormAction.UPDATE);
              _formVariformUiCommand.setAttribute("formOriginalValues", value);
              _formVariformUiCommand.setSource(_formController.computePrimaryKeys(VariformBackedButtonFormWidget.this));
            } else {
              _formVariformUiCommand.setAttribute("formOriginalValues", null);
              _formVariformUiCommand.setAttribute("formAction", FormAction.CREATE);
            }
            _formVariformUiCommand.setDestination(DestinationEnum.DIALOG);
            _formVariformUiCommand.execute(argMap);
          } catch (Exception e) {
            // Any failure is rethrown wrapped as a BizFailure.
            throw BizFailure.wrap(e);
          }
        }
      }
    });

    // Every value change calls this again with the new value.
    _formController.configureLaunchButton(_widgetValue, _openButton, this);

    return (ULCCarinaButton) _openButton.getAdapterButton();
  }

  @Override
  protected void configureComponent() {
    super.configureComponent();
    // Must follow super.configureComponent, since it extends the name set there; "foo" becomes
    // "foo.open".
    String name = ((ULCCarinaButton) _openButton.getAdapterButton()).getName();
    ((ULCCarinaButton) _openButton.getAdapterButton()).setName(name + ".open");

  }

  /**
   * Override
   */
  @Override
  protected Object internalGetValue() {
    return _widgetValue;
  }

  /**
   * Override
   */
  @Override
  protected void internalSetValue(Object inValue) {
    _widgetValue = inValue;

    // Keeps the button in step with the value every time it is set.
    _formController.configureLaunchButton(_widgetValue, _openButton, this);
  }

  public void accept(IFormWidgetVisitor inVisitor) {
    inVisitor.visit(this);
  }

  /**
   * Override
   */
  @Override
  protected void addListenerSupportIfNeeded() {
  }

  /**
   * Override
   */
  @Override
  protected void removeListenerSupportIfNeeded() {
  }

  public PropertyKey getNullValueButtonLabel() {
    return _nullValueButtonLabel;
  }

  public void setNullValueButtonLabel(PropertyKey inLabel) {
    _nullValueButtonLabel = inLabel;
  }

  public PropertyKey getNonNullValueButtonLabel() {
    return _nonNullValueButtonLabel;
  }

  public void setNonNullValueButtonLabel(PropertyKey inLabel) {
    _nonNullValueButtonLabel = inLabel;
  }

  public PropertyKey getViewOnlyButtonLabel() {
    return _viewOnlyButtonLabel;
  }

  public void setViewOnlyButtonLabel(PropertyKey inViewOnlyButtonLabel) {
    _viewOnlyButtonLabel = inViewOnlyButtonLabel;
  }

  public Object getParentWindow() {
    return _parentWindow;
  }

  public void setParentWindow(Object inParent) {
    _parentWindow = inParent;
  }

  public CarinaButton getOpenButton() {
    return _openButton;
  }

  private PropertyKey getPropertyKey(String inString) {
    return PropertyKeyFactory.valueOf(inString);
  }

  @Override
  public ValueHolderFormController getWrappedFormController() {
    return _formController;
  }

}
