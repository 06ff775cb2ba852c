/*
 * Mule exception strategy for SNX JMS services. After the default handling, a MessagingException
 * is turned into an snx-error document holding the detailed message and the original JMS text.
 * That document is sent to the message's outUri property, or only the payload text is logged when
 * outUri is absent. The reason and payload helpers build the same elements as those in
 * SnxJmsCallback but are public here.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.util.XmlUtil;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageLevel;

import javax.jms.JMSException;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.log4j.Logger;
import org.jdom.Element;
import org.mule.api.MessagingException;
import org.mule.exception.DefaultServiceExceptionStrategy;

public class SnxJmsExceptionStrategy extends DefaultServiceExceptionStrategy {

  @Override
  protected void defaultHandler(Throwable inE) {
    // Default handling always runs first; the SNX error report is only added for
    // MessagingException.
    super.defaultHandler(inE);

    if (inE instanceof MessagingException) {
      // The reply destination comes from the outUri property of the failed message, not from the
      // connector configuration.
      String outUri = (String) (((MessagingException) inE).getMuleMessage().getProperty("outUri"));
      try {

        Element snxErrorElement = XmlUtil.createRootElement("snx-error", "http://www.talbero.com/argo snxError.xsd");
        SnxJmsExceptionStrategy.appendReasonElement(snxErrorElement, ((MessagingException) inE).getDetailedMessage(), null);
        // The payload is cast to an ActiveMQTextMessage. If getText throws JMSException, the catch
        // below logs it and nothing is dispatched.
        SnxJmsExceptionStrategy.appendPayloadElement(snxErrorElement, ((ActiveMQTextMessage) ((MessagingException) inE).getMuleMessage().getPayload()).getText());

        String output = XmlUtil.toString(snxErrorElement, false);

        // Without outUri the error document is built but discarded; only the raw payload text is
        // logged at error level.
        if (outUri != null) {
          IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
          esbClient.dispatchNotification(EsbConfigurationTypeEnum.SNX, outUri, output);
        } else {
          LOGGER.error("JMS_PAYLOAD: " + ((ActiveMQTextMessage) ((MessagingException) inE).getMuleMessage().getPayload()).getText());
        }
      } catch (JMSException e) {
        LOGGER.error(FrameworkUiPropertyKeys.ERROR__APPLICATION_ERROR_IN_PROCESSING_JMS_PAYLOAD, e);
      }
    }
  }

  /**
   * The handler passes a null UserMessage, so its reasons are always plain text content.
   */
  public static void appendReasonElement(Element inOutRoot, String inReason, UserMessage inUm) {
    Element reasonElement = new Element("reason", inOutRoot.getNamespace());
    if (inUm != null && MessageLevel.WARNING.equals(inUm.getSeverity())) {
      addReasonDetails(reasonElement, inUm, inReason);
    } else {
      reasonElement.addContent(inReason);
    }
    inOutRoot.addContent(reasonElement);
  }

  public static void appendPayloadElement(Element inOutRoot, String inErroneousPayload) {
    Element payloadElement = new Element("payload", inOutRoot.getNamespace());
    payloadElement.addContent(inErroneousPayload);
    inOutRoot.addContent(payloadElement);
  }

  /**
   * Writes the message key and text as attributes. setContent replaces the content with one
   * parameters element, and null parameters are skipped while keeping the original index as
   * position.
   */
  private static void addReasonDetails(Element inReasonElement, UserMessage inUm, String inReason) {
    inReasonElement.setAttribute("message-key", inUm.getMessageKey().getKey());
    inReasonElement.setAttribute("message", inReason);
    Object[] parms = inUm.getParms();
    if (parms != null && parms.length > 0) {
      Element parametersEl = new Element("parameters", inReasonElement.getNamespace());
      inReasonElement.setContent(parametersEl);
      for (int i = 0; i < parms.length; i++) {
        if (parms[i] != null) {
          Element parameterEl = new Element("parameter", inReasonElement.getNamespace());
          parametersEl.addContent(parameterEl);
          parameterEl.setAttribute("position", String.valueOf(i));
          parameterEl.addContent(parms[i].toString());
        }
      }
    }
  }

  private static final Logger LOGGER = Logger.getLogger(SnxJmsExceptionStrategy.class);
}
