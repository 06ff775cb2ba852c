/*
 * Wires the form's execute button: on click it reads the chosen node id from the openTabNode
 * widget, hides this form's window, then navigates to that node's tab.
 */
package com.talbero.framework.presentation.form;

import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;

/**
 * The Open Tab chooser (FORM_OPEN_TAB): its execute button opens the tab of the navigation node chosen in the form's
 * list of openable nodes.
 */
public class OpenTabFormController extends FormController {

  @Override
  protected void configureButtonPane() {
    final CarinaButton executeButton = getButton(FrameworkUserActions.EXECUTE);
    // A form without an execute button gets no listener, so nothing happens.
    if (executeButton != null) {
      executeButton.addListener(new AbstractCarinaEventListener() {
        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          ICarinaWidget nodeField = getFormWidget(MetafieldIdFactory.valueOf("openTabNode"));
          Object nodeId = nodeField == null ? null : nodeField.getValue();
          // The window is hidden before the null check, so it closes even when no node was chosen.
          getFormUiProcessor().hideWindow(OpenTabFormController.this);
          if (nodeId != null) {
            // The id is passed in its string form, whatever type the widget holds.
            NavigationUtils.gotoNodeTab(nodeId.toString());
          }
        }
      });
    }
  }
}
