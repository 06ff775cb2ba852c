/*
 * Builds the widget for a value-holder collector field, shown either inline or behind a button
 * that opens a dialog. The incoming usage is copied into an OverriddenFieldUsage, and
 * getPropertyKey converts the copy's caption and label attributes to PropertyKey values. The inner
 * widget is built from that copy by getValueHolderWidget; in dialog mode getOpenInDialogFormWidget
 * then wraps it. Both builders are protected so subclasses can supply other widgets.
 */
package com.talbero.framework.ulc.server.application.view.form.widget.factory;

import com.talbero.framework.portal.AttributeUtils;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.metafields.OverriddenFieldUsage;
import com.talbero.framework.presentation.util.DisplayMode;
import com.talbero.framework.ulc.server.application.view.form.widget.AbstractFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.IFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.OpenInDialogFormWidget;
import com.talbero.framework.ulc.server.application.view.form.widget.ULCValueHolderCollectorFormWidget;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

public class ValueHolderCollectorWidgetFactory extends AbstractFormWidgetFactory {

  public IFormWidget createFormWidget(FieldUsage inFieldUsage) {

    // Attributes are written to the copy, not to the caller's usage. All of them are set before
    // the inner widget is built, so it is constructed with the converted values.
    OverriddenFieldUsage overridenFieldUsage = new OverriddenFieldUsage(inFieldUsage);
    overridenFieldUsage.setAttribute("formCaption", getPropertyKey(inFieldUsage
                                     .getAttribute("formCaption")));
    overridenFieldUsage.setAttribute("tableCaption", getPropertyKey(inFieldUsage
                                     .getAttribute("tableCaption")));

    // A missing "openInDialog" counts as true, and the resolved flag is written back on the copy
    // as a boolean.
    boolean openInDialog = AttributeUtils.getAttributeAsBooleanOrDefault(inFieldUsage.getAttribute(
                                                                         "openInDialog"), true);

    overridenFieldUsage.setAttribute("openInDialog", openInDialog);

    if (openInDialog) {
      overridenFieldUsage.setAttribute("nullValueLabelPropKey", getPropertyKey(inFieldUsage.getAttribute(
                            "nullValueLabelPropKey")));
      overridenFieldUsage.setAttribute("nonNullValueLabelPropKey", getPropertyKey(inFieldUsage.getAttribute(
                            "nonNullValueLabelPropKey")));

      String viewOnlyLabel = (String)inFieldUsage.getAttribute("viewOnlyLabelPropKey");
      // Because of this cast, a subclass's getValueHolderWidget must return an AbstractFormWidget
      // whenever dialog mode is used.
      AbstractFormWidget overriddenWidget = (AbstractFormWidget) getValueHolderWidget(overridenFieldUsage);
      OpenInDialogFormWidget openInDialogFormWidget = getOpenInDialogFormWidget(overriddenWidget);

      // In view-only mode, a "viewOnlyLabelPropKey" string labels the button whether or not a
      // value is held. That attribute must be a String or null for the cast above to succeed.
      if ((inFieldUsage.getDisplayMode() == DisplayMode.VIEW_ONLY) && (viewOnlyLabel != null)) {
        PropertyKey viewLblPropertyKey = PropertyKeyFactory.valueOf(viewOnlyLabel);
        openInDialogFormWidget.setNullValueButtonLabel(viewLblPropertyKey);
        openInDialogFormWidget.setNonNullValueButtonLabel(viewLblPropertyKey);
      }
      else {
        openInDialogFormWidget.setNullValueButtonLabel(
          (PropertyKey)overridenFieldUsage.getAttribute("nullValueLabelPropKey"));
        openInDialogFormWidget.setNonNullValueButtonLabel(
          (PropertyKey)overridenFieldUsage.getAttribute("nonNullValueLabelPropKey"));
      }

      openInDialogFormWidget.setHelpContext((String)inFieldUsage.getAttribute("helpContext"));
      return openInDialogFormWidget;
    }
    else {
      return getValueHolderWidget(overridenFieldUsage);
    }

  }

  protected IFormWidget getValueHolderWidget(OverriddenFieldUsage inOverridenFieldUsage) {
    return new ULCValueHolderCollectorFormWidget(inOverridenFieldUsage);
  }

  protected OpenInDialogFormWidget getOpenInDialogFormWidget(AbstractFormWidget inOverridenWidget) {
    return new OpenInDialogFormWidget(inOverridenWidget);
  }

  /**
   * A string key is converted by PropertyKeyFactory and an existing PropertyKey is returned as is;
   * anything else, null included, yields null.
   */
  public PropertyKey getPropertyKey(Object inObject) {
    if (inObject instanceof String) {
      return PropertyKeyFactory.valueOf((String)inObject);
    }
    else if (inObject instanceof PropertyKey) {
      return (PropertyKey)inObject;
    }
    else {
      return null;
    }
  }
}
