/*
 * Response payload pairing JSON content with the user messages produced while handling a request.
 * The two collector-based constructors turn each UserMessage in a MessageCollector into a
 * ResponseMessage holding a severity name, a text translated through the user's context, and a key
 * string. Message objects of any other type are dropped. The no-argument form, which also backs
 * EMPTY_PAYLOAD, starts with an empty content list and no messages.
 */
package com.talbero.framework.data.exchange.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class N4ApiPayload implements IN4ApiPayload {

	/**
	 * One instance shared by every caller, built with the no-argument constructor.
	 */
	public static final IN4ApiPayload EMPTY_PAYLOAD = new N4ApiPayload();

	@SerializedName("content")
	private IJsonContent _content;
	@SerializedName("messages")
	private List<IResponseMessage> _messages;


	/**
	 * Messages stay null here until setMessages is called; until then getMessages returns an empty list.
	 */
	public N4ApiPayload() {
		_content = new JsonContentList<>();
	}

	public N4ApiPayload(final UserContext inUserContext, final MessageCollector inMessageCollector, final IJsonContent inContent) {
		_content = inContent;
		_messages = getResponseMessages(inUserContext, inMessageCollector);
	}

	public N4ApiPayload(RequestContext inRequestContext, final MessageCollector inMessageCollector, final IJsonContent inContent) {
		_content = inContent;
		_messages = getResponseMessages(inRequestContext.getUserContext(), inMessageCollector);
	}

	@Override
	public IJsonContent getContent() {
		return _content;
	}

	@Override
	public List<IResponseMessage> getMessages() {
		// A null list, including one passed to setMessages, gives an empty list. Otherwise callers
		// get a read-only view of the stored list, which still reflects later changes to that
		// list.
		if (_messages == null) {
			return Collections.emptyList();
		}
		return Collections.unmodifiableList(_messages);
	}

	public void setContent(IJsonContent inContent) {
		this._content = inContent;
	}

	public void setMessages(List<IResponseMessage> inMessages) {
		this._messages = inMessages;
	}

	/**
	 * Iterates the collector's messages in order, so the response messages keep the collector's
	 * order.
	 */
	private List<IResponseMessage> getResponseMessages(UserContext inUserContext, final MessageCollector inOutMessageCollector) {
		List<IResponseMessage> messages = new ArrayList<>();
		for (Object message : inOutMessageCollector.getMessages()) {
			if (message instanceof UserMessage) {

				UserMessage userMessage = (UserMessage) message;
				String translatedMessage = "";

				// With a message key, the text is translated with the message parameters. Without
				// a key, the message's own toString is used as the text.
				if (userMessage.getMessageKey() != null) {
					MessageTranslator messageTranslator = TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator();
					translatedMessage = messageTranslator.getMessage(userMessage.getMessageKey(), userMessage.getParms());
				} else {
					translatedMessage = userMessage.toString();
				}

				// Builds the key string from the message key followed by its parameters. For
				// example, key K with parameters 5 and null gives K:Parameters=5;; while a message
				// with no key starts from an empty string. An empty parameter array adds nothing.
				StringBuilder messageKey = new StringBuilder(userMessage.getMessageKey() != null ? userMessage.getMessageKey().getKey() : "");
				if (userMessage.getParms() != null) {
					if (userMessage.getParms().length > 0) {
						messageKey.append(":Parameters=");
					}
					for (Object param : userMessage.getParms()) {
						messageKey.append((param != null ? param.toString() : "") + ";");
					}
				}

				// The severity is read without a null check, so each UserMessage reaching this
				// point is expected to carry one; its name becomes the level.
				IResponseMessage responseMessage = new ResponseMessage(userMessage.getSeverity().getName(), translatedMessage, messageKey.toString());
				messages.add(responseMessage);
			}
		}
		return messages;
	}

}
