/*
 * Pairs an XML response content with a list of response messages and exposes both through
 * IN4ApiPayload. The full constructor translates the UserMessage entries of a collector, using the
 * translation context of the given user, into level, text and key triples. The no-argument
 * constructor gives empty content and no messages. EMPTY_PAYLOAD is one shared instance built that
 * way. getMessages returns a read-only view, and an empty list while no messages are set.
 */
package com.talbero.framework.data.exchange.xml;

import com.talbero.framework.data.exchange.json.IN4ApiPayload;
import com.talbero.framework.data.exchange.json.IResponseMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.TranslationUtils;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XmlN4ApiPayload implements IN4ApiPayload, Serializable {


  public XmlN4ApiPayload(){
    this._content = new XmlResponseContent();
  }

  public XmlN4ApiPayload(@NotNull  final UserContext inUserContext,
                         @NotNull final MessageCollector inMessageCollector,
                         @NotNull final XmlResponseContent inContent){

    _content = inContent;
    // Messages are translated once, here, so later changes to the collector do not reach the
    // payload.
    _messages = getXmlResponseMessages(inUserContext,inMessageCollector);

  }

  public void setContent(XmlResponseContent inContent) {
    this._content = inContent;
  }

  public void setMessages(List<XmlResponseMessage> inMessages) {
    _messages = inMessages;
  }

  @Override
  public XmlResponseContent getContent() {
    return this._content;
  }

  @Override
  public List<IResponseMessage> getMessages() {
    if (_messages == null) {
      return Collections.emptyList();
    }
    // The result is a view over the stored list, not a copy, so changes made to a list given to
    // setMessages show through.
    return Collections.unmodifiableList(_messages);
  }

  /**
   * One instance is shared by every caller, and its setters are public, so setting content or
   * messages on it changes it for all of them.
   */
  public static final IN4ApiPayload EMPTY_PAYLOAD = new XmlN4ApiPayload();


  private XmlResponseContent _content;
  private List<XmlResponseMessage> _messages;

  private static List<XmlResponseMessage> getXmlResponseMessages(  @NotNull  final UserContext inUserContext,
                                                                   @NotNull final MessageCollector inOutMessageCollector){

    List<XmlResponseMessage> messages = new ArrayList<>();
    for (Object message : inOutMessageCollector.getMessages()) {

      // Collector entries that are not UserMessage instances are skipped without any output.
      if (message instanceof UserMessage) {
        UserMessage userMessage = (UserMessage) message;
        String translatedMessage = "";
        // With a key the message is translated with its parameters. Without one the message's own
        // toString is used as the text.
        if (userMessage.getMessageKey() != null) {
          MessageTranslator messageTranslator = TranslationUtils.getTranslationContext(inUserContext).getMessageTranslator();
          translatedMessage = messageTranslator.getMessage((userMessage.getMessageKey()), (userMessage.getParms()));
        } else {
          translatedMessage = userMessage.toString();
        }
        // The key field is the key text, or empty without a key, then an optional parameters
        // block. For key K and parameters a and null it becomes K, a newline, <parameters>, a, a
        // line separator, an empty string for the null, another line separator, and </parameters>.
        StringBuilder messageKey = new StringBuilder(userMessage.getMessageKey() != null ? userMessage.getMessageKey().getKey() : "");
        if(userMessage.getParms()!= null &&  userMessage.getParms().length>0){
          messageKey.append("\n<parameters>");
          for(Object param:userMessage.getParms()){
            messageKey.append((param!=null?param.toString():"")+ System.lineSeparator());
          }
          messageKey.append("</parameters>");
        }
        XmlResponseMessage responseMessage = new XmlResponseMessage(userMessage.getSeverity().getName(), translatedMessage,
                messageKey.toString());
        messages.add(responseMessage);
      }
    }
    return messages;
  }

}
