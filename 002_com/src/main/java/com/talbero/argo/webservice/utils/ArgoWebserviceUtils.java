/*
 * Turns a framework MessageCollector into the web-service ResponseType. An overall status code is
 * chosen from the most severe message level present. Each collected message is then translated
 * into a MessageType through the shared MessageTranslator. An optional JDOM request root element
 * decides whether messages keyed by the Groovy result key are swapped for a fixed success text;
 * without a root nothing is swapped. Message parameters are passed to translation with the
 * metafield id, when present, placed first.
 */
package com.talbero.argo.webservice.utils;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.util.GenericWebServiceMessageUtils;
import com.talbero.argo.webservice.types.v1_0.MessageCollectorType;
import com.talbero.argo.webservice.types.v1_0.MessageType;
import com.talbero.argo.webservice.types.v1_0.ResponseType;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.Nullable;

public class ArgoWebserviceUtils {

  private static final Logger LOGGER = Logger.getLogger(ArgoWebserviceUtils.class);

  public static final String GROOVY_CLASS_LOCATION = "class-location";
  public static final String LOCATION_CODE_EXTENSION = "code-extension";
  /**
   * Attribute on the request root: a value of Y, in any case, keeps Groovy result messages as they
   * are, while any other value or no attribute makes them replaced.
   */
  public static final String DUPLICATE_THE_RESULT_IN_MESSAGES = "duplicateTheResultInMessages";

  /**
   * Map the given MessageColector to xsd type
   * @param inMessageCollector
   * @return
   */
  public static ResponseType mapMessageCollector2Schema(MessageCollector inMessageCollector)
  {
    // Passing no root element makes replaceGroovyResultMessage yield false, so every message is
    // translated from its own key.
    return mapMessageCollector2Schema(inMessageCollector, null);
  }

  public static ResponseType mapMessageCollector2Schema(MessageCollector inMessageCollector, Element inRoot)
  {
    // A null collector yields a bare ResponseType with no status, description or message collector
    // set.
    if (inMessageCollector == null)
      return new ResponseType();

    ResponseType responseType = new ResponseType();
    // Checks run from most to least severe, so the highest level present wins; for example, a
    // collector holding one INFO and one WARNING message gets status 2.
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
      // Status 0 covers a collector with no messages as well as one whose levels match none of the
      // three checks.
      responseType.setStatus("0");
      responseType.setStatusDescription("Successful");
    }
    MessageCollectorType messageCollectorType = new MessageCollectorType();
    mapMessageCollector(inMessageCollector, messageCollectorType, inRoot);
    responseType.setMessageCollector(messageCollectorType);

    return responseType;
  }


  /**
   * Maps all messages in a Message Collector to MCT.
   *
   * @param inMessageCollector
   * @param inMessageCollectorType
   */
  public static void mapMessageCollector(MessageCollector inMessageCollector, MessageCollectorType inMessageCollectorType, Element inRoot) {

    Collection<MetafieldUserMessage> messageCollection = inMessageCollector.getMessages();
    // Computed once before the loop, since it depends only on the root element and not on any
    // message.
    boolean replaceGroovyResultMessage = replaceGroovyResultMessage(inRoot);
    // When the collection is empty, setMessages is never called, so the MessageCollectorType keeps
    // whatever messages value it was built with.
    if (!messageCollection.isEmpty()) {
      // The array is sized from the collection and filled in iteration order, so the collector's
      // message order carries over.
      MessageType[] messageTypes = new MessageType[messageCollection.size()];
      int indexer = 0;
      for (MetafieldUserMessage metafieldUserMessage : messageCollection) {
        MessageType messageType = new MessageType();
        messageType.setSeverityLevel(metafieldUserMessage.getSeverity().getName());
        if (replaceGroovyResultMessage) {
          if (ArgoPropertyKeys.GROOVY_RESULT.equals(metafieldUserMessage.getMessageKey())) {
            // The Groovy result message becomes the translated success text, translated with no
            // parameters, so its own parameters are dropped.
            messageType.setMessage(retrieveMessage(ArgoPropertyKeys.GROOVY_RESULT_SUCCESS_MESSAGE, null));
          } else {
            messageType.setMessage(retrieveMessage(metafieldUserMessage.getMessageKey(), getMessageParms(metafieldUserMessage)));
          }
        } else {
          messageType.setMessage(retrieveMessage(metafieldUserMessage.getMessageKey(), getMessageParms(metafieldUserMessage)));
        }
        messageTypes[indexer++] = messageType;
      }
      inMessageCollectorType.setMessages(messageTypes);
    }
  }

  //Method to check whether result which is being sent in messageKey field has to be replaced or not.
  public static boolean replaceGroovyResultMessage(Element inRoot) {
    boolean replaceGroovyResultMessage = false;
    // A null root leaves the flag false, which means nothing is replaced.
    if (inRoot != null) {
      Namespace namespace = inRoot.getNamespace();
      String classLocation = inRoot.getAttributeValue(GROOVY_CLASS_LOCATION, namespace);
      String addPayloadToMessagesAttr = inRoot.getAttributeValue(DUPLICATE_THE_RESULT_IN_MESSAGES, namespace);
      // Only Y, in any case, counts as true; null, blank or any other value leaves it false and so
      // turns replacement on.
      boolean addPayloadToMessages = StringUtils.isNotBlank(addPayloadToMessagesAttr) &&
              "Y".equalsIgnoreCase(addPayloadToMessagesAttr);
      if(!addPayloadToMessages) {
        replaceGroovyResultMessage = true;
      }
    }
    return replaceGroovyResultMessage;
  }

  /**
   * Uses Message Translator to retrieve the message right from the message key.
   *
   * @param inPropertyKey
   * @param inParams
   * @return
   */
  @Nullable
  public static String retrieveMessage(PropertyKey inPropertyKey, Object[] inParams) {
    // The translator is fetched from GenericWebServiceMessageUtils on every call, and the
    // translated text may be null, as the annotation marks.
    MessageTranslator messageTranslator = GenericWebServiceMessageUtils.getMessageTranslator();
    return messageTranslator.getMessage(inPropertyKey, inParams);
  }

  /**
   * Gets the parameters to the message out of the MetafieldUserMessage
   *
   * @param inUserMessage
   * @return
   */
  public static Object[] getMessageParms(final UserMessage inUserMessage) {
    Object[] umParms = inUserMessage.getParms();
    Object[] parms;
    // Only a MetafieldUserMessage with a non-null metafield id gets the id prepended; for example,
    // parms {a, b} with id F become {F, a, b}, shifting the user parameters up one placeholder
    // index.
    if (MetafieldUserMessage.class.isAssignableFrom(inUserMessage.getClass()) && ((MetafieldUserMessage) inUserMessage).getMetafieldId() != null) {
      parms = new Object[umParms.length + 1];
      parms[0] = ((MetafieldUserMessage) inUserMessage).getMetafieldId();
      System.arraycopy(umParms, 0, parms, 1, umParms.length);
    } else {
      // Otherwise the same array reference that getParms returned is handed back unchanged.
      parms = umParms;
    }
    return parms;
  }
}
