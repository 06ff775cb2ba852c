/*
 * Dialog form about the server nodes' clocks: its title comes from a translated dialog key, the
 * execute button is relabelled OK and made operable, and once values are assigned the message
 * field is filled with a translated text about the clock time delta.
 */
package com.talbero.carina.nodeinfodesk.presentation.controller;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.form.SimpleWidgetValueCollectorController;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.web.FrameworkGuiMetafield;

public class ShowRemoteServerTimeFormController extends SimpleWidgetValueCollectorController {

  public ShowRemoteServerTimeFormController() {
    super();
  }

  @Override
  public String createFormViewTitle() {
    // The inherited title is computed but discarded; the translated dialog title replaces it.
    super.createFormViewTitle();
    return FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.DIALOG__SERVER_NODES_CLOCK_TS);
  }

  @Override
  protected void configureButtonPane() {
    super.configureButtonPane();
    // The execute button may be missing from the pane, so it is changed only when present.
    CarinaButton saveButton = getButton(FrameworkUserActions.EXECUTE);
    if (saveButton != null) {
      saveButton.setInoperable(false);
      saveButton.setLabelPropertyKey(FrameworkLabelPropertyKeys.LABEL_ACTION_OK);
    }
  }

  @Override
  protected void afterValuesAssigned() {
    // The message field is filled after the superclass has assigned values, so this text replaces
    // whatever was assigned to that field.
    super.afterValuesAssigned();
    ICarinaWidget widget = getFormWidget( FrameworkGuiMetafield.MESSAGE_FIELD );
    if (widget != null) {
      setWidgetValue(widget,
                     FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.INFO__SERVER_CLOCK_TME_DELTA));
    }
  }
}
