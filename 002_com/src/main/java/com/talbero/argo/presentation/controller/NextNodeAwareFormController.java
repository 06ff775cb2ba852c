package com.talbero.argo.presentation.controller;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoRefField;
import com.talbero.argo.presentation.ui.IRouteWidget;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.FieldImportanceEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.PresentationViewHelper;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.util.Objects;

/**
 * Form controller shown inside a route widget, which must be stored under the "parent" attribute.
 * The transit duration field and a Next button appear only when the transit-time metafield is a
 * custom field whose importance is not NOT_USED. Next hides this form and moves the route widget
 * on to the next port. On dispose, the route widget's node VAO is reset before the framework
 * dispose runs.
 */
public class NextNodeAwareFormController extends FormController {

  @Override
  public void dispose() {
    // getRouteWidget casts the "parent" attribute with no null check, so that attribute must be
    // set whenever this method runs.
    final IRouteWidget widget = getRouteWidget();
    widget.resetNodeVao();
    super.dispose();
  }

  public IRouteWidget getRouteWidget() {
    return (IRouteWidget) getAttribute("parent");
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    if (transitTimeFieldUsed()) {
    configureNextButton();
    }
  }

  @Override
  protected boolean includeField(FieldUsage inFieldUsage) {
    // Uses the same test as the Next button, so the duration field and the button always appear or
    // disappear together.
    if (ArgoBizMetafield.CALL_TRANSIT_DURATION_HOURS.equals(inFieldUsage.getMetafieldId())) {
      return transitTimeFieldUsed();
    }
    return super.includeField(inFieldUsage);
  }

  protected void configureNextButton() {
    CarinaButton nextButton = PresentationViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT, FrameworkIcons.OK_16x16_NORMAL);
    nextButton.addListener(new AbstractCarinaEventListener() {
      @Override
      protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
        // The window is hidden first, then the route widget advances to the next port.
        getFormUiProcessor().hideWindow(NextNodeAwareFormController.this);
        getRouteWidget().setNextPort();
      }
    });
    // The last-node check runs once, when the button is created, so on the last node the button is
    // disabled from the start.
    if (getRouteWidget().isLastNode()) {
      nextButton.setEnabled(false);
    }
    // The button is registered under the select action key; requireNonNull throws if that constant
    // is null.
    getFormButtonView().addButton(Objects.requireNonNull(FrameworkUserActions.SELECT_ACTION), nextButton);
  }

  private boolean transitTimeFieldUsed() {
    final IMetafieldDictionary mfd = getRequestContext().getIMetafieldDictionary();
    final Metafield transitTimeField = mfd.findMetafield(ArgoRefField.CALL_TRANSIT_TIME_MIN);
    // Examples: if the metafield is not found, the result is false; if it is a built-in field, the
    // result is false; if it is a custom field with importance NOT_USED, the result is false; any
    // other custom field gives true.
    boolean isCustomField = transitTimeField != null && transitTimeField.isCustomField();
    boolean isTransitFieldUsed = isCustomField && !FieldImportanceEnum.NOT_USED.equals(transitTimeField.getImportance());
    return isTransitFieldUsed;
  }
}
