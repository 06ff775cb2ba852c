package com.talbero.framework.web.util;

import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.web.context.WebRequestContext;

import org.apache.struts.action.ActionMessage;

/**
 * Turns messages of the business tier into messages of the web (struts) tier.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    /**
     * @return a message holding the text of the user message, translated for the user of the request
     */
    public static ActionMessage userMessage2ActionError(WebRequestContext inWebRequestContext, UserMessage inUserMessage) {
        String text = MessageTranslatorUtils.translateParameter(inWebRequestContext, inUserMessage);
        return new ActionMessage(text == null ? "" : text, false);
    }
}
