package com.talbero.framework.ulc.server.application.view.message;

import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractLazyPanel;
import com.talbero.framework.ulc.server.application.view.panel.IPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCStaticTextArea;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTextArea;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;

import java.util.Collection;
import java.util.Iterator;

/**
 * Class containing helper methods to create various components that are responsible for rendering messages.
 */

class MessageViewFactory {

    /**
     * Creates a {@link IPanel view component} for the specified set of {@link UserMessage message}.
     * <p/>
     * The view contains a header that shows the preface description, followed by the messages.
     *
     * @param inMessages        The message to display.
     * @param inPrefaceDescription The description to display at the top.
     * @return The view component that can be used to display the messages.
     */
    public IPanel createMessageView(final UserMessage[] inMessages, PropertyKey inPrefaceDescription) {
        // Messages stack vertically, and the whole stack scrolls in a viewport with a preferred
        // size of 600 by 175. Each message also scrolls within its own area.
        final ULCBoxPane pane = new ULCBoxPane(true);
        final ULCScrollPane scrollPane = new ULCScrollPane(pane);
        scrollPane.setPreferredSize(new Dimension(600, 175));

        // A null preface adds no header, so the first message sits at the top.
        if (inPrefaceDescription != null) {
            addMessageLabel(pane, inPrefaceDescription);
        }

        for (int i = 0; i < inMessages.length; i++) {
            UserMessage message = inMessages[i];
            ULCComponent textArea = createMessageTextArea(message);
            // The returned component is the scroll pane around the text, so it is the scroll pane
            // that takes the pane's background.
            textArea.setBackground(pane.getBackground());
            pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, textArea);
        }

        // The scroll pane is built eagerly above. The lazy panel only hands it out when its
        // component is first requested.
        return new AbstractLazyPanel() {
            @Override
            protected void prepareComponent() {
                _component = scrollPane;
            }
        };

    }

    /**
     * Creates a {@link IPanel view component} for the messages of the specified set of {@link MessageCollector collectors}.
     * <p/>
     * The view contains a header that shows the preface description, followed by the messages.
     *
     * @param inCollectors      The set of message collectors to display.
     * @param inPrefaceDescription The description to display at the top.
     * @return The view component that can be used to display the messages.
     */
    public IPanel createMessageView(final MessageCollector[] inCollectors, PropertyKey inPrefaceDescription) {
        final ULCBoxPane pane = new ULCBoxPane(true);
        final ULCScrollPane scrollPane = new ULCScrollPane(pane);
        scrollPane.setPreferredSize(new Dimension(600, 175));

        if (inPrefaceDescription != null) {
            addMessageLabel(pane, inPrefaceDescription);
        }

        for (int i = 0; i < inCollectors.length; i++) {
            MessageCollector collector = inCollectors[i];
            // A raw collection. Each element is cast to UserMessage, and any other element type
            // fails here with a ClassCastException.
            Collection messages = collector.getMessages();
            Iterator iter = messages.iterator();
            while (iter.hasNext()) {
                UserMessage message = (UserMessage) iter.next();
                ULCComponent textArea = createMessageTextArea(message);
                textArea.setBackground(pane.getBackground());
                pane.add(ULCBoxPane.BOX_EXPAND_EXPAND, textArea);
            }
        }

        return new AbstractLazyPanel() {
            @Override
            protected void prepareComponent() {
                _component = scrollPane;
            }
        };
    }

    /**
     * Creates a scrollable text area showing the translated message, colored by its severity.
     *
     * @param inMessage The message to render.
     */
    protected ULCComponent createMessageTextArea(UserMessage inMessage) {
        // Translation uses the current ULC request context, so this has to run while one is
        // current.
        UlcRequestContext requestContext = UlcRequestContextFactory.currentUlcRequestContext();
        String translatedMessage = MetafieldPresentationUtils.translateUserMessage(inMessage, requestContext);
        // A preferred size of 4 rows by 50 columns. Longer text scrolls inside the surrounding
        // scroll pane.
        ULCTextArea messageTextArea = new ULCStaticTextArea(translatedMessage, 4, 50);
        messageTextArea.setName("messageTextArea");
        messageTextArea.setMargin(new Insets(3, 3, 3, 3));
        // Only SEVERE, WARNING and INFO change the color. Any other level keeps the default
        // foreground.
        if (inMessage.getSeverity() == MessageLevel.SEVERE) {
            messageTextArea.setForeground(ViewHelper.ERROR_COLOR);
        } else if (inMessage.getSeverity() == MessageLevel.WARNING) {
            messageTextArea.setForeground(ViewHelper.WARNING_COLOR);
        } else if (inMessage.getSeverity() == MessageLevel.INFO) {
            messageTextArea.setForeground(ViewHelper.INFO_COLOR);
        }

        final ULCScrollPane textAreaScrollPane = new ULCScrollPane(messageTextArea);
        return textAreaScrollPane;
    }

    /**
     * Adds the specified property key as a message label to the specified pane.
     *
     * @param inPane        The pane to which the label will be added.
     * @param inPropertyKey The property key to render.
     */
    protected void addMessageLabel(ULCBoxPane inPane, PropertyKey inPropertyKey) {
        // The key is translated once, when the label is created.
        String translation = ViewHelper.getTranslation(inPropertyKey);
        ULCLabel label = new ULCLabel(translation);
        inPane.add(ULCBoxPane.BOX_EXPAND_TOP, label);
    }
}
