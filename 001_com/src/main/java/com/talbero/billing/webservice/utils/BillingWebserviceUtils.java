/*
 * Turns a framework MessageCollector into a web service ResponseType. mapMessageCollector2Schema
 * picks a status code from the most severe level present and then calls mapMessageCollector. That
 * method calls retrieveMessage once for each collected message, which resolves the message key to
 * English text through the Spring "messageSource" bean. All three methods are static and keep no
 * state between calls.
 */
package com.talbero.billing.webservice.utils;

import com.talbero.billing.webservice.types.v1_0.MessageCollectorType;
import com.talbero.billing.webservice.types.v1_0.MessageType;
import com.talbero.billing.webservice.types.v1_0.ResponseType;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.SpringMessageTranslator;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import org.springframework.context.MessageSource;

public class BillingWebserviceUtils {


   /**
    * Maps the MessageCollector to a ResponseType, with a status taken from the most severe message level present.
    *
    * @param inMessageCollector collected messages, may be null
    * @return the response type
    */
   public static ResponseType mapMessageCollector2Schema( MessageCollector inMessageCollector ) {
      // A null collector yields a bare ResponseType; this method sets no status, description or
      // message collector on it.
      if ( inMessageCollector == null ) {
         return new ResponseType();
      } else {
         ResponseType responseType = new ResponseType();
         // Levels are tested from most to least severe, so the first match wins: a collector
         // holding both WARNING and INFO messages gets status "2", and one with no SEVERE, WARNING
         // or INFO message gets "0".
         if ( inMessageCollector.containsMessageLevel( MessageLevel.SEVERE ) ) {
            responseType.setStatus( "3" );
            responseType.setStatusDescription( "Severe errors occurred, check message." );
         } else if ( inMessageCollector.containsMessageLevel( MessageLevel.WARNING ) ) {
            responseType.setStatus( "2" );
            responseType.setStatusDescription( "Warning occurred, check message." );
         } else if ( inMessageCollector.containsMessageLevel( MessageLevel.INFO ) ) {
            responseType.setStatus( "1" );
            responseType.setStatusDescription( "Information sent, check message." );
         } else {
            responseType.setStatus( "0" );
            responseType.setStatusDescription( "Successful" );
         }

         // A MessageCollectorType is attached even when the collector is empty; in that case
         // mapMessageCollector never calls setMessages on it.
         MessageCollectorType messageCollectorType = new MessageCollectorType();
         mapMessageCollector( inMessageCollector, messageCollectorType );
         responseType.setMessageCollector( messageCollectorType );

         return responseType;
      }
   }

   public static void mapMessageCollector( MessageCollector inMessageCollector, MessageCollectorType inMessageCollectorType ) {
      // The collection is raw and each element is cast to MetafieldUserMessage, so an element of
      // any other type throws ClassCastException partway through the mapping.
      Collection messageCollection = inMessageCollector.getMessages();
      if ( !messageCollection.isEmpty() ) {
         // The array is sized to the collection and filled in iteration order: with three
         // messages, indexer takes 0, 1 and 2, and the array ends full.
         MessageType[] messageTypes = new MessageType[messageCollection.size()];
         int indexer = 0;
         Iterator itr = messageCollection.iterator();
         while ( itr.hasNext() ) {
            MetafieldUserMessage metafieldUserMessage = ( MetafieldUserMessage ) itr.next();
            MessageType messageType = new MessageType();
            // The severity level is sent as the severity's name string, not as a number.
            messageType.setSeverityLevel( metafieldUserMessage.getSeverity().getName() );

            messageType.setMessage( retrieveMessage( metafieldUserMessage.getMessageKey(), metafieldUserMessage.getParms() ) );
            messageTypes[indexer++] = messageType;
         }
         inMessageCollectorType.setMessages( messageTypes );
      }
   }

   /**
    * Return message from the message resource bundle
    */
   public static String retrieveMessage(PropertyKey inPropertyKey, Object[] inParams) {
      // The bean is fetched and a new translator is built on every call, and the locale is always
      // English whatever the caller's locale.
      MessageSource messageSource = ( MessageSource ) PortalApplicationContext.getBean( "messageSource" );
      MessageTranslator messageTranslator = new SpringMessageTranslator( messageSource, Locale.ENGLISH );
      return messageTranslator.getMessage( inPropertyKey, inParams );
   }
}
