package com.talbero.framework.presentation.ui;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.command.ISubmitFormCommand;
import com.talbero.framework.presentation.ui.command.SubmitFormCommand;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * A FormController subclass intended for use when building a pop-up valueholder editing form.<br />
 * <p/>
 * When "OK" is pressed, the values of the widgets will be placed into a ValueObject and assigned to the parent widget
 */
public class ValueHolderFormController extends FormController {

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    // Only the label changes; the button's action is left as it is.
    CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
    if (executeButton != null) {
      executeButton.setLabelPropertyKey(FrameworkPropertyKeys.LABEL_ACTION_OK);
    }
  }

  /**
   * Overridden to apply the help context, if one is given, and to disable the cancel warning of the form.
   */
  @Override
  protected void configure() {
    super.configure();
    // The attribute is cast to String, so a non-String value throws ClassCastException.
    if (StringUtils.isNotBlank((String) getAttribute("helpContext"))) {
      getFormUiProcessor().setHelpId((String) getAttribute("helpContext"));
    }
    //Disable variform cancel box, since this gets started by another variform.
    setAttribute("disableFormCancelWarning", "true");
  }

  /**
   * Overridden to be able to initialize the popup variform with values of the parent object
   *
   * @param inEntityGkey the gkey of the entity to be fetched
   * @return the value holder of the entity
   * @throws BizViolation An unchecked programmatic exception with a message meant to be presented to the user
   */
  @Override
  public ValueHolder fetchCurrentValues(Serializable inEntityGkey) throws BizViolation {
    // With a gkey, the normal fetch is used. Without one, the ValueHolder handed in as
    // "formOriginalValues" is used, and any other attribute value gives null.
    if (inEntityGkey != null) {
      return super.fetchCurrentValues(inEntityGkey);
    } else {
      Object originalValues = getAttribute("formOriginalValues");
      if (originalValues instanceof ValueHolder) {
        return (ValueHolder) originalValues;
      } else {
        return null;
      }
    }
  }

  /**
   * Overridden to use a specific implementation of submitFormCommand which will do some magic for valueholder widgets.
   *
   * @return a ValueHolderSubmitFormCommand object
   */
  @Override
  public ISubmitFormCommand getCreateUpdateDataCommand() {
    // A new command is created on every call, bound to this controller.
    return new ValueHolderSubmitFormCommand(this);
  }

  /**
   * Submit command that hands the form's values to the parent widget and then hides the window.
   */
  private class ValueHolderSubmitFormCommand extends SubmitFormCommand {

    ValueHolderSubmitFormCommand(IFormController inFormController) {
      super(inFormController);
    }

    ValueHolderSubmitFormCommand() {
      super();
    }

    /**
     * The attributes map is ignored. The parent widget receives the values before the window is
     * hidden.
     */
    public void execute(Map<String, Object> inAttributes) {
      (((ValueHolderFormController) getFormController())).submit();
      ValueHolderFormController.this.getFormUiProcessor().hideWindow(getFormController());
    }
  }

  /**
   * Gathers the value of the sub-widgets, then uses the parent widget info to populate and set values
   */
  protected void submit() {
    ValueObject widgetValues = new ValueObject(getEntityName());
    // One non-null widget is enough to send the whole value object. With three widgets and one
    // filled, the parent gets all three fields, two of them null. If every widget is null, the
    // parent is set to null.
    boolean allWidgetsEmpty = true;
    for (ICarinaWidget formWidget : getFormWidgets()) {
      if (formWidget.getValue() != null) {
        allWidgetsEmpty = false;
      }
      widgetValues.setFieldValue(formWidget.getMetafieldId(), formWidget.getValue());
    }
    // Set the values if they're not empty
    ICarinaWidget parentWidget = getParentWidget();
    if (!allWidgetsEmpty) {
      parentWidget.setValue(widgetValues);
    } else {
      parentWidget.setValue(null);
    }
    // onChange fires in both cases, including when the value was set to null.
    parentWidget.fireEvent("onChange");
    // Focus goes back to the parent's open button, whether the parent is the button widget itself
    // or wraps one as its component.
    IVariformBackedButtonWidget buttonBackedWidget = IVariformBackedButtonWidget.castButtonBackedWidget(parentWidget);
    if (buttonBackedWidget != null) {
      buttonBackedWidget.getOpenButton().requestFocus();
    }


    if (parentWidget instanceof CarinaWidget && ((CarinaWidget) parentWidget).getComponent() instanceof IVariformBackedButtonWidget) {
      if (((CarinaWidget) parentWidget).getComponent() != null) {
        ((IVariformBackedButtonWidget) ((CarinaWidget) parentWidget).getComponent()).getOpenButton().requestFocus();
      }
    }

  }

  /**
   * Returns the parent carina widget associated with the entity being edited.
   *
   * @return the parent carina widget associate with the entity being edited.
   */
  protected ICarinaWidget getParentWidget() {
    ICarinaWidget carinaWidget = null;
    // The attribute may hold the widget itself or an adapter. Anything else, including no
    // attribute, yields null.
    Object parentWidgetAttr = getAttribute("parentWidget");
    if (parentWidgetAttr instanceof ICarinaWidget) {
      carinaWidget = (ICarinaWidget) parentWidgetAttr;
    } else if (parentWidgetAttr instanceof IAdapterWidget) {
      carinaWidget = ((IAdapterWidget) parentWidgetAttr).getParentCarinaWidget();
    }
    return carinaWidget;
  }

  /**
   * Sets the open button label text whether the current value is null.
   *
   * @param inCurrentWidgetValue Current Value of the Variform-backed Button Widget.
   * @param inOpenButton         Button that will launch the given form
   * @param inWidget             Variform-backed Button Widget
   */
  public void configureLaunchButton(Object inCurrentWidgetValue, CarinaButton inOpenButton,
                                    IVariformBackedButtonWidget inWidget) {
    ICarinaWidget carinaWidget = null;
    if (inWidget instanceof ICarinaWidget) {
      carinaWidget = (ICarinaWidget) inWidget;
    } else if (inWidget instanceof IAdapterWidget) {
      carinaWidget = ((IAdapterWidget) inWidget).getParentCarinaWidget();
    }

    // A view-only widget always gets the view-only label, whatever its value. If inWidget is
    // neither kind of widget, carinaWidget stays null and the label follows the current value.
    if (carinaWidget instanceof ICarinaWidget && carinaWidget.getFieldUsage().getDisplayMode() == DisplayMode.VIEW_ONLY) {
      inOpenButton.setLabel(FrameworkPresentationUtils.getTranslation(inWidget.getViewOnlyButtonLabel()));
    } else {
      PropertyKey key = inCurrentWidgetValue == null ? inWidget.getNullValueButtonLabel() : inWidget.getNonNullValueButtonLabel();
      inOpenButton.setLabel(FrameworkPresentationUtils.getTranslation(key));
    }
  }

  /**
   * These forms do NOT require primary keys for construction, so we should always return null here.
   *
   * @param inWidget widget whose primary keys we need
   * @return never any primary keys
   */
  public List<Serializable> computePrimaryKeys(ICarinaWidget inWidget) {
    // Returns null, not an empty list.
    return null;
  }

  /**
   * Bean ID of this form controller class
   */
  public static final String BEAN_ID = "valueHolderFormController";

}
