/*
 * Form controller that sends a broadcast message: it drops the cancel button, relabels the execute
 * button as broadcast, and on click sends the text field's value to the cluster through the
 * component refresher, then hides its own window. The text field is looked up in beforeRender,
 * which also gives it focus.
 */
package com.talbero.framework.presentation.form;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.CarinaButton;
import com.talbero.framework.presentation.ui.FormController;
import com.talbero.framework.presentation.ui.ICarinaWidget;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaEventListener;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.view.FrameworkIcons;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MsgBroadcastFormController extends FormController {

  @Override
  protected void configure() {
    super.configure();

    getFormButtonView().removeButton(FrameworkUserActions.CANCEL);
  }

  @Override
  protected void configureButtonPane() {

    final CarinaButton saveButton = this.getButton(FrameworkUserActions.EXECUTE);
    // Without an execute button nothing is relabeled and no broadcast listener is added.
    if (saveButton != null) {
      saveButton.setLabel(FrameworkPresentationUtils.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_BROADCAST));
      saveButton.setIconId(FrameworkIcons.BROADCAST_16x16_NORMAL);
      saveButton.addListener(new AbstractCarinaEventListener() {

        @Override
        protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
          // _messageTextField is set only in beforeRender, so a click before rendering, or a form
          // without that field, sends a null message under the key msg.
          String msgText = _messageTextField == null ? null : (String) _messageTextField.getValue();
          Map<String, Serializable> params = new HashMap<String, Serializable>(1);
          params.put("msg", msgText);
          IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
          // If the refresher call throws, hideWindow is not reached and the window stays open.
          componentRefresher.refreshFrameworkComponentForCluster(FrameworkPresentationUtils.getUserContext(), ClusterableEvents.CLUSTERABLE_MSG_BROADCAST, params);
          getFormUiProcessor().hideWindow(MsgBroadcastFormController.this);
        }
      });
    }
  }

  @Override
  public void beforeRender() {
    super.beforeRender();
      // Looked up on each render rather than once in configure.
      _messageTextField = getFormWidget(FrameworkBizMetafield.MESSAGE_BROADCAST_TEXT_FIELD);
    if (_messageTextField != null) {
      _messageTextField.requestFocus();
    }
  }

  private ICarinaWidget _messageTextField;
}
