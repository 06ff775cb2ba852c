/*
 * Builds the contents of a message dialog for an array of user messages, on top of
 * AbstractMessageDialog, whose getDialog, getDetailsPane and getPrefaceDescription it uses. The
 * message pane comes from MessageViewFactory, which gets all messages and the preface. Details are
 * offered only when the first message is a BizFailure without a message title. In that case the
 * dialog also gets a hidden scroll pane with the failure's stack trace. A toggle button either
 * enlarges the dialog and shows that pane, or hides it and packs the dialog back down.
 */
package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.ulc.server.extension.ULCWindowPacker;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.application.util.ULCIcon;

import org.jetbrains.annotations.Nullable;

class UserMessageDialog extends AbstractMessageDialog {

  /**
   * All the UserMessages that we will use to build our dialog.
   */
  private final UserMessage[] _messages;


  protected UserMessageDialog(final UserMessage[] inMessage,
                              final PropertyKey inTitleKey,
                              final PropertyKey inPrefaceDescriptionKey) {
    super(inTitleKey, inPrefaceDescriptionKey);
    // The array is kept as passed; only its first element decides whether details are offered.
    _messages = inMessage;
  }

  protected UserMessageDialog(final UserMessage[] inMessage,
                              final PropertyKey inTitleKey,
                              final PropertyKey inPrefaceDescriptionKey,
                              final ButtonTypes inButtonTypes,
                              final IMessageCommand inCommand) {
    super(inTitleKey, inPrefaceDescriptionKey, inButtonTypes, inCommand);
    _messages = inMessage;
  }

  protected ULCComponent createMessagePane() {
    MessageViewFactory factory = new MessageViewFactory();
    IPanel messageView = factory.createMessageView(_messages, getPrefaceDescription());
    return messageView.getComponent();
  }

  /**
   * Returns a pane only when the first message is a BizFailure with no message title; an empty
   * array, another message type or a titled failure gives null. The test matches
   * createExtraButtons, so the toggle button is created exactly when this pane is.
   */
  @Nullable
  protected ULCComponent createDetailsPane() {
    //only add the details pane for biz failure messages
    if (_messages.length > 0 && _messages[0] instanceof BizFailure) {
      // If a messageTitle is present, do not create a more details pane.
      if (((BizFailure) _messages[0]).getMessageTitle() != null) {
        return null;
      }

      // The trace is shown in a read-only text area of 10 rows by 50 columns inside a scroll pane.
      String stackTrace = ((BizFailure) _messages[0]).getStackTraceString();

      //add a text area with the stack trace
      ULCTextArea detailsTextArea = new ULCStaticTextArea(stackTrace, 10, 50);
      detailsTextArea.setName("detailsTextArea");
      detailsTextArea.setMargin(new Insets(3, 3, 3, 3));

      //add some scrolling/sizing control to this text area
      ULCScrollPane textAreaScrollPane = new ULCScrollPane(detailsTextArea);
      // Starts hidden; the details button makes it visible only after enlarging the dialog.
      textAreaScrollPane.setVisible(false);
      return textAreaScrollPane;
    }

    return null;
  }

  /**
   * Uses the same test as createDetailsPane; when the test fails an empty array is returned rather
   * than null.
   */
  protected ULCButton[] createExtraButtons() {
    //only add the details button for biz failure messages
    if (_messages.length > 0 && _messages[0] instanceof BizFailure) {
      // If a messageTitle is present, do not create a more details pane button.
      if (((BizFailure) _messages[0]).getMessageTitle() != null) {
        return new ULCButton[0];
      }
      // The translated texts are captured once so the listener can tell the current state from the
      // button's text.
      final String moreDetailsText = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__MORE_DETAILS);
      final String lessDetailsText = ViewHelper.getTranslation(FrameworkUiPropertyKeys.LABEL__LESS_DETAILS);
      final ULCIcon moreDetailsIcon = FrameworkIcons.MORE_DETAILS_16x16_NORMAL.getIcon();
      final ULCIcon lessDetailsIcon = FrameworkIcons.LESS_DETAILS_16x16_NORMAL.getIcon();
      final ULCButton detailsButton = ViewHelper.createButton(FrameworkUiPropertyKeys.LABEL__MORE_DETAILS,
              FrameworkIcons.MORE_DETAILS_16x16_NORMAL);
      detailsButton.setMnemonic('m');
      detailsButton.addActionListener(new AbstractCarinaActionListener() {
        protected void safeActionPerformed(final ActionEvent inEvent) {
          // Extra height added when expanding; a 400 by 150 dialog becomes 400 by 350, with the
          // width unchanged.
          final int heightOfDetailsPane = 200;
          String currentButtonText = detailsButton.getText();
          // The button text is the only record of the state: the more-details text means the
          // details are currently hidden.
          if (currentButtonText.equals(moreDetailsText)) {
            detailsButton.setText(lessDetailsText);
            detailsButton.setMnemonic('f');
            detailsButton.setIcon(lessDetailsIcon);

            Dimension dialogSize = getDialog().getSize();
            final int newWidth = (Integer) dialogSize.getWidth();
            final int newHeight = (Integer) dialogSize.getHeight() + heightOfDetailsPane;
            Dimension expandedSize = new Dimension(newWidth, newHeight);

            // The dialog is resized before the pane becomes visible, so the room for it exists
            // when it appears.
            getDialog().setSize(expandedSize);
            getDetailsPane().setVisible(true);
          } else {
            detailsButton.setText(moreDetailsText);
            detailsButton.setMnemonic('m');
            detailsButton.setIcon(moreDetailsIcon);

            //	Hide the details panel
            getDetailsPane().setVisible(false);
            //	Pack the dialog (shrink it back down)
            ULCWindowPacker ulcWindowPacker = new ULCWindowPacker(getDialog());
            // Collapsing does not subtract the 200 again; it hides the pane and lets
            // ULCWindowPacker recompute the height from what is still visible.
            ulcWindowPacker.packVertical();
          }
        }
      });
      // A one-element array holding the toggle button.
      return new ULCButton[]{detailsButton};
    }

    return new ULCButton[0];
  }
}
