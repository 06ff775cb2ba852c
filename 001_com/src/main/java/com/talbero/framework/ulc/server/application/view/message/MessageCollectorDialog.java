/*
 * Dialog that shows the messages of one or more message collectors. It plugs into the base
 * dialog's lazy build: its message pane is a message view made from the stored collectors and the
 * preface key. It has no details pane and no extra buttons, so the layout is just the messages
 * above the row of configured buttons.
 */
package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.command.IMessageCommand;
import com.talbero.framework.presentation.ui.message.ButtonTypes;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.solvozo.base.application.ULCButton;
import com.solvozo.base.application.ULCComponent;

import org.jetbrains.annotations.Nullable;

class MessageCollectorDialog extends AbstractMessageDialog {

    protected MessageCollectorDialog(MessageCollector[] inMessages, PropertyKey inTitleKey,
                                     PropertyKey inPrefaceDescription) {
        super(inTitleKey, inPrefaceDescription);
        // This field is assigned after the super constructor returns, which works because the base
        // class calls the create hooks lazily, not from its constructor.
        _messages = inMessages;
    }

    protected MessageCollectorDialog(MessageCollector[] inMessages, PropertyKey inTitleKey,
                                     PropertyKey inPrefaceDescription, ButtonTypes inButtonTypes,
                                     IMessageCommand inCommand) {
        super(inTitleKey, inPrefaceDescription, inButtonTypes, inCommand);
        _messages = inMessages;
    }

    @Override
    protected ULCComponent createMessagePane() {
        MessageViewFactory factory = new MessageViewFactory();
        // The factory adds the preface label only when the key is non-null, then one text area per
        // message from each collector, in order.
        IPanel messageView = factory.createMessageView(_messages, getPrefaceDescription());
        return messageView.getComponent();
    }

    @Override
    @Nullable
    protected ULCComponent createDetailsPane() {
        // Returning null makes the base layout place the message pane in the center.
        return null;
    }

    @Override
    protected ULCButton[] createExtraButtons() {
        // An empty array leaves only the filler and the custom buttons in the button row.
        return new ULCButton[0];
    }

    private final MessageCollector[] _messages;
}
