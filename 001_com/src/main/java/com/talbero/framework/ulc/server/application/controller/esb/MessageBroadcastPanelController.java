/*
 * Builds a small panel for broadcasting a text message across the cluster: a text field, a send
 * button and a help button in one row, centred by a border pane. The send button is enabled only
 * after the field has changed, through a has-changed enabler. A click passes the field's text
 * under the key "msg", together with the clusterable broadcast event and the current user context,
 * to the framework component refresher. Focus is requested for the field through invokeLater,
 * after preparePanel has finished building the panel.
 */
package com.talbero.framework.ulc.server.application.controller.esb;

import com.valnevo.ulc.community.textfield.application.ULCSelectOnFocusTextField;
import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.configuration.IFrameworkComponentRefresher;
import com.talbero.framework.events.ComponentEventBeanUtils;
import com.talbero.framework.events.cluster.ClusterableEvents;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.application.enabler.ULCHasChangedEnabler;
import com.solvozo.base.application.event.ActionEvent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessageBroadcastPanelController extends AbstractLazyPanelController {

  protected void preparePanel() {

    // The field is 30 columns wide, and its whole text is selected when it gains focus.
    final ULCTextField messageTextField = new ULCSelectOnFocusTextField(30);
    final ULCButton sendButton = new ULCCarinaButton(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_BROADCAST));
    sendButton.setIcon(FrameworkIcons.BROADCAST_16x16_NORMAL.getIcon());
    sendButton.setMnemonic('b');

    // The enabler watches only the text field, so the button stays disabled until the user edits
    // it.
    final ULCHasChangedEnabler hasChangedEnabler = new ULCHasChangedEnabler();
    hasChangedEnabler.add(messageTextField);
    sendButton.setEnabler(hasChangedEnabler);

    sendButton.addActionListener(new AbstractCarinaActionListener() {

      protected void safeActionPerformed(final ActionEvent inEvent) {
        // The value type is Serializable because the parameters are handed on for cluster-wide
        // delivery. The map holds one entry, so its capacity is 1.
        final Map<String, Serializable> params = new HashMap<String, Serializable>(1);
        // The text is read when the button is clicked, not when the panel is built.
        params.put("msg", messageTextField.getText());
        final IFrameworkComponentRefresher componentRefresher = ComponentEventBeanUtils.getComponentRefresher();
        componentRefresher.refreshFrameworkComponentForCluster(FrameworkPresentationUtils.getUserContext(),
                                                               ClusterableEvents.CLUSTERABLE_MSG_BROADCAST,
                                                               params);
      }
    });

    final ULCButton helpButton = ViewHelper.createHelpButton("FORM_MESSAGE_BROADCAST");

    final ULCBoxPane contentPane = new ULCBoxPane(false);
    contentPane.add(ULCBoxPane.BOX_CENTER_CENTER, messageTextField);
    contentPane.add(ULCBoxPane.BOX_CENTER_CENTER, sendButton);
    contentPane.add(ULCBoxPane.BOX_CENTER_CENTER, helpButton);


    final ULCBorderLayoutPane centeredPane = new ULCBorderLayoutPane();
    centeredPane.add(contentPane, ULCBorderLayoutPane.CENTER);
    // The panel returns the same centred pane on every getComponent call.
    _panel = new AbstractPanel() {

      public ULCComponent getComponent() {
        return centeredPane;
      }
    };

    // The focus request is queued rather than made immediately, so it runs only after the current
    // processing has finished.
    UlcUtilities.invokeLater(new Runnable() {
      public void run() {
        messageTextField.requestFocus();
      }
    });

  }
}
