package com.talbero.argo.business.api;

import com.talbero.community.bento.BentoNode;
import com.talbero.community.message.Message;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.presentation.internationalization.MessageTranslatorUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.UserMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that build Bento response messages and read the request locale. A response node
 * carries result 0 on success, or -1 plus an error-message string on failure.
 */
public class BentoServerJobHelper {
  private BentoServerJobHelper() {
  }

  /**
   * Generate the Bento Node for the string passed in returns a String version of the response.
   * Place the result in the given response message.
   *
   * @param inName            - The name of the response node
   * @param inMessageId       - The message ID for the response
   * @param inMessages        - If no violations, add these messages with PropertyKeys & parms to a list for logging if debug enabled.
   * @param inLongErrorMessage- If no violations and a error violation occurred, add this long message to the list.
   * @param inLocale          - The locale for internationalization
   * @param inSuccess         - Whether or not there was success with the original request
   * @return The response message
   */
  public static Message handleResponse(String inName, int inMessageId, Map<PropertyKey, Object[]> inMessages,
                                       String inLongErrorMessage, Locale inLocale, boolean inSuccess) {
    // The translator is fetched from the application context on every call and chosen by the given
    // locale.
    IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean(
        "messageTranslatorProvider");
    MessageTranslator mt = translatorProvider.getMessageTranslator(inLocale);
    List<String> translatedMessages = new ArrayList<String>();
    // Each key is translated with its own parameters; the output order follows the map's iteration
    // order.
    Iterator iter = inMessages.entrySet().iterator();
    while (iter.hasNext()) {
      Map.Entry<PropertyKey, Object[]> msg = (Map.Entry<PropertyKey, Object[]>) iter.next();
      translatedMessages.add(MessageTranslatorUtils.getMessage(mt, msg.getKey(), msg.getValue()));
    }
    return handleResponse(inName, inMessageId, translatedMessages, inLongErrorMessage, inSuccess);
  }

  /**
   * Generate the Bento Node for the string passed in returns a String version of the response.
   * Place the result in the given response message.
   *
   * @param inName            - The name of the response node
   * @param inMessageId       - The message ID for the response
   * @param inMessages        - If no violations, add these messages with PropertyKeys & parms to a list for logging if debug enabled.
   * @param inLongErrorMessage- If no violations and a error violation occurred, add this long message to the list.
   * @param inLocale          - The locale for internationalization
   * @param inSuccess         - Whether or not there was success with the original request
   * @return The response message
   */
  public static Message handleResponse(String inName, int inMessageId, List<UserMessage> inMessages,
                                       String inLongErrorMessage, Locale inLocale, boolean inSuccess) {
    IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean(
        "messageTranslatorProvider");
    MessageTranslator mt = translatorProvider.getMessageTranslator(inLocale);
    List<String> translatedMessages = new ArrayList<String>();
    for (UserMessage um : inMessages) {
      // Null entries in the list are skipped.
      if (um != null) {
        Object[] parms;
        Object[] umParms = um.getParms();
        // For a metafield message with a metafield id, that id becomes parameter 0 and the
        // message's own parameters shift up by one, e.g. (a, b) becomes (id, a, b).
        if (MetafieldUserMessage.class.isAssignableFrom(um.getClass()) &&
            ((MetafieldUserMessage) um).getMetafieldId() != null) {
          parms = new Object[umParms.length + 1];
          // metafieldId is the first parameter
          parms[0] = ((MetafieldUserMessage) um).getMetafieldId();
          // append parameters to metafieldId
          System.arraycopy(umParms, 0, parms, 1, umParms.length);
        } else {
          parms = umParms;
        }
        String message = mt.getMessage(um.getMessageKey(), parms);
        translatedMessages.add(message);
      }
    }
    return handleResponse(inName, inMessageId, translatedMessages, inLongErrorMessage, inSuccess);
  }

  /**
   * Generate the Bento Node for the collection of error messages passed in returns a String version of the response.
   * Place the result in the given response message.
   *
   * @param inName            - The name of the response node
   * @param inMessageId       - The message ID for the response
   * @param inErrorMessages   - If a violation occurred, add these error messages to a list for logging if debug enabled.
   * @param inLongErrorMessage- If a violation occurred, add this long message to the list.
   * @param inSuccess         - Whether or not there was success with the original request
   * @return The response message
   */

  public static Message handleResponse(String inName, int inMessageId, @NotNull Collection<String> inErrorMessages,
                                       String inLongErrorMessage, boolean inSuccess) {
    // Both branches fill the same node, which is then written into a new message carrying the
    // caller's message id.
    BentoNode responseNode = new BentoNode(inName);
    Message responseMessage = new Message(inMessageId);

    if (inSuccess) {
      createBentoSuccessResponse(responseNode, inErrorMessages);
    } else {
      createBentoErrorResponse(responseNode, inErrorMessages, inLongErrorMessage);
    }
    writeBentoToMessage(responseNode, responseMessage);
    return responseMessage;
  }

  private static void createBentoSuccessResponse(@NotNull BentoNode inOutResponseNode,
                                                 @NotNull Collection<String> inMessages) {
    // Success messages are written only when debug logging is on, though at info level.
    if (LOGGER.isDebugEnabled()) {
      for (String message : inMessages) {
        LOGGER.info(message);
      }
    }

    // 0 marks success to the client; the error path writes -1.
    inOutResponseNode.addInteger("result", 0);
  }

  private static void createBentoErrorResponse(@NotNull BentoNode inOutResponseNode,
                                               @NotNull Collection<String> inErrorMessages, String inLongErrorMessages) {
    // Callers read -1 as failure; the text of the failure goes under error-message.
    inOutResponseNode.addInteger("result", -1);
    StringBuilder sb = new StringBuilder();
    // The long message comes first, then each error message appended with no separator, e.g. "A"
    // with ["B", "C"] gives "ABC". A null or empty long message adds nothing.
    if (inLongErrorMessages != null && !inLongErrorMessages.isEmpty()) {
      sb.append(inLongErrorMessages);
    }
    for (String errorMessage : inErrorMessages) {
      sb.append(errorMessage);
      LOGGER.error("handleBentoRequest: " + errorMessage);
    }
    inOutResponseNode.addString("error-message", sb.toString());
  }

  /**
   * Writes the Bento Node to the given response message.
   *
   * @param inNode    - The Bento Node to write
   * @param inMessage - The response message to write the Bento Node to
   */
  private static void writeBentoToMessage(@NotNull BentoNode inNode, @NotNull Message inMessage) {
    // An IOException is logged along with the node and rethrown wrapped in BizFailure, so this
    // method declares no checked exception.
    try {
      inNode.writeToStream(inMessage);
    } catch (IOException ioe) {
      LOGGER.error("Unexpected error writing Bento format to a stream. Bento Message = " + inNode, ioe);
      throw BizFailure.wrap(ioe);
    }
  }

  /**
   * Generate the error Bento Node for an unsupported message ID passed in returns a String version of the response.
   * Place the result in the given response message. This method can be used as a default/fallback method
   * when a particular message ID is not configured in the Message Interpreter.
   *
   * @param inMessageRequest  -The request message with the unsupported message ID
   * @param inErrorMessages   - If a violation occurred, add these error messages to a list for logging if debug enabled.
   * @param inLongErrorMessage- If a violation occurred, add this long message to the list.
   * @return - The response message
   */
  public static Message handleUnsupportedMessageId(@NotNull Message inMessageRequest,
                                                   @NotNull Collection<String> inErrorMessages,
                                                   String inLongErrorMessage) {
    // Always reported as a failure under the UnsupportedMessage-response node, echoing the
    // request's message id.
    return handleResponse(BENTO_RESPONSE_UNSUPPORTED_MESSAGE_UPDATE, inMessageRequest.getMessageID(), inErrorMessages,
        inLongErrorMessage, false);
  }

  /**
   * Generate the error Bento Node for an unsupported message ID passed in returns a String version of the response.
   * Place the result in the given response message. This method can be used as a default/fallback method
   * when a particular message ID is not configured in the Message Interpreter.
   *
   * @param inMessageId       -The unsupported message ID
   * @param inErrorMessages   - If a violation occurred, add these error messages to a list for logging if debug enabled.
   * @param inLongErrorMessage- If a violation occurred, add this long message to the list.
   * @param inLocale          - The locale for internationalization
   * @return - The response message
   */
  public static Message handleUnsupportedMessageId(int inMessageId, Map<PropertyKey, Object[]> inErrorMessages,
                                                   String inLongErrorMessage, Locale inLocale) {
    return handleResponse(BENTO_RESPONSE_UNSUPPORTED_MESSAGE_UPDATE, inMessageId, inErrorMessages,
        inLongErrorMessage, inLocale, false);
  }

  /**
   * Returns the Locale found in the given message's Bento stream. If the Locale node is not present in the request
   * message, then return null.
   *
   * @param inMessageRequest - The request message with the Locale node
   * @return The Locale object if present; otherwise, return null.
   * @throws java.io.IOException
   */
  public static Locale getLocale(Message inMessageRequest) throws IOException {
    // The whole request stream is parsed into a node just to read the locale; IOException comes
    // from that parse.
    BentoNode requestNode = new BentoNode(inMessageRequest);
    return readLocale(requestNode);
  }

  /**
   * Parses the locale string into a Locale object.
   *
   * @param inLocale - The locale string
   * @return - The Locale object; if the locale String contains no underscore, return null.
   */
  public static Locale parseLocale(String inLocale) {
    // Only the first two underscore-separated parts are used: "en_US" gives language en and
    // country US, "en_US_POSIX" drops POSIX. A value with no underscore, such as "en", yields
    // null.
    if (inLocale != null && inLocale.contains("_")) {
      String[] locale = inLocale.split("_", -1);
      return new Locale(locale[0], locale[1]);
    }
    return null;
  }

  /**
   * Returns the BentoNode Locale child node. If it does not exist, then return null.
   *
   * @param inRequestNode - The BentoNode request
   * @return - The BentoNode Locale child node; if not present, return null.
   */
  public static Locale readLocale(BentoNode inRequestNode) {
    String reqLocale = null;
    // A missing locale child surfaces as BizFailure; catching it lets an absent locale yield null
    // instead of failing the request.
    try {
      reqLocale = inRequestNode.getString(BENTO_LOCALE_ELEMENT);
    } catch (BizFailure failure) {
      // No locale present - leave null.
    }
    Locale locale = null;
    if (reqLocale != null) {
      locale = parseLocale(reqLocale);
    }
    return locale;
  }

  private static final Logger LOGGER = Logger.getLogger(BentoServerJobHelper.class);

  public static final String BENTO_MESSAGES = "messages";
  public static final String BENTO_MESSAGE = "message";
  public static final String BENTO_LONG_MESSAGE = "long-message";
  /**
   * Private because only readLocale reads this child.
   */
  private static final String BENTO_LOCALE_ELEMENT = "locale";

  public static final String BENTO_RESPONSE_UNSUPPORTED_MESSAGE_UPDATE = "UnsupportedMessage-response";

}
