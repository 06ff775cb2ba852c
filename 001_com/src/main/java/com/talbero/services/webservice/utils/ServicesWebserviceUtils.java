/*
 * Converts a framework message collector into the web service response schema.
 * mapMessageCollector2Schema picks a numeric status from the most severe level present, then calls
 * mapMessageCollector to copy each message. That method calls retrieveMessage to translate each
 * message key into the user's locale.
 */
package com.talbero.services.webservice.utils;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;
import com.talbero.services.webservice.types.v1_0.MessageCollectorType;
import com.talbero.services.webservice.types.v1_0.MessageType;
import com.talbero.services.webservice.types.v1_0.ResponseType;

import java.util.Collection;

public class ServicesWebserviceUtils {

	public static ResponseType mapMessageCollector2Schema(MessageCollector inMessageCollector, UserContext inUserContext){
		
		// A null collector gives a bare response with no status, description or messages set.
		if(inMessageCollector == null ){
			return new ResponseType();
		}
		
		ResponseType responseType = new ResponseType();
		
		// Levels are tested from most to least severe, so the first hit wins: a collector holding
		// WARNING and INFO messages gets status "2", and one with no message at any of these
		// levels gets "0".
		if (inMessageCollector.containsMessageLevel(MessageLevel.SEVERE)) {
			responseType.setStatus("3");
			responseType.setStatusDescription("Severe errors occurred, check message.");
		} else if (inMessageCollector.containsMessageLevel(MessageLevel.WARNING)) {
			responseType.setStatus("2");
			responseType.setStatusDescription("Warning occurred, check message.");
		} else if (inMessageCollector.containsMessageLevel(MessageLevel.INFO)) {
			responseType.setStatus("1");
			responseType.setStatusDescription("Information sent, check message.");
		} else {
			responseType.setStatus("0");
			responseType.setStatusDescription("Successful");
		}
		
		MessageCollectorType messageCollectorType = new MessageCollectorType();
		
		mapMessageCollector(inMessageCollector, messageCollectorType,inUserContext);
		
		responseType.setMessageCollector(messageCollectorType);
		
		return responseType;
	}

	public static void mapMessageCollector(MessageCollector inMessageCollector,
			MessageCollectorType inMessageCollectorType, UserContext inUserContext) {
		
		Collection messageCollection = inMessageCollector.getMessages() ;
		// When the collector has no messages, the messages array is left unset rather than set to
		// an empty array.
		if(!messageCollection.isEmpty()){
			MessageType[] messageTypes = new MessageType[messageCollection.size()];
			int indexer = 0;
		
			for (Object aMessageCollection : messageCollection) {
				// Each element is cast to MetafieldUserMessage, so the collector must hold only
				// that type; the array keeps the collector's iteration order.
				MetafieldUserMessage metafieldUserMessage = (MetafieldUserMessage) aMessageCollection;
				MessageType messageType = new MessageType();
				messageType.setSeverityLevel(metafieldUserMessage.getSeverity().getName());
				messageType.setMessage(retrieveMessage(
						metafieldUserMessage.getMessageKey(),
						metafieldUserMessage.getParms(), inUserContext));
				messageTypes[indexer++] = messageType;
			}
			inMessageCollectorType.setMessages(messageTypes);
		}
		
	}

	public static String retrieveMessage(PropertyKey inPropertyKey, Object[] inParams, UserContext inUserContext){
		// The translator provider is looked up by bean name on every call, and the user context
		// must be non-null because its locale picks the translator.
		IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)PortalApplicationContext.getBean("messageTranslatorProvider");

	    MessageTranslator messageTranslator = translatorProvider.getMessageTranslator(inUserContext.getUserLocale());
		
		return messageTranslator.getMessage(inPropertyKey, inParams);

	}
	
}
