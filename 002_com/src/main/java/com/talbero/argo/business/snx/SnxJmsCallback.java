/*
 * Handles one inbound SNX message taken from JMS. It finds the facility from the source URI and
 * picks a yard-scoped user context when that facility has an active yard, otherwise a
 * facility-scoped one. It then sends each DOM element either to a code extension or to the SNX XML
 * processor. Messages from every element are merged into one collector. Any error is thrown as an
 * exception, while warnings are wrapped with the payload in an snx-warning document and dispatched
 * to the error queue configured for the source URI. reportBadContent reuses that dispatch path for
 * snx-error documents.
 */
package com.talbero.argo.business.snx;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.portal.snx.SnxResultBean;
import com.talbero.argo.portal.snx.SnxXmlProcessor;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.business.Extension;
import com.talbero.extension.handler.GeneralN4CodeExtensionResponse;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.external.util.ArgoExtensionUtils;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.EsbConfigurationTypeEnum;
import com.talbero.framework.esb.client.IESBClient;
import com.talbero.framework.esb.listeners.callback.AbstractJmsCallback;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;
import com.talbero.framework.util.message.MessageLevel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SnxJmsCallback extends AbstractJmsCallback implements SnxBase {

  public Object execute(@NotNull Object inPayload, @NotNull String inFromURI, @Nullable String inExtensionCodeGkey, @Nullable Map<String, Object> inBoundProps) throws Exception {
    // The facility gkey comes from the inbound connector config generator bean, looked up by the
    // full source URI.
    Serializable fcyGkey = getUriSource(inFromURI);

    // use the facility's active yard as scope when there is one
    UserContext systemUC = ContextHelper.getSystemUserContextForScope(ScopeEnum.FACILITY, fcyGkey);
    // A one-element array lets the anonymous callback hand the yard gkey back out, because locals
    // captured by an inner class must be final.
    final Serializable[] yardGkey = new Serializable[1];
    PersistenceTemplate sysPT = new PersistenceTemplate(systemUC);
    // The active yard is read inside a transaction opened with the system context for the
    // facility. A BizViolation is only logged at debug level and leaves yardGkey[0] null, so the
    // facility scope is used below.
    sysPT.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        try {
          Yard yard = ContextHelper.getThreadFacility().getActiveYard();
          if (yard != null) {
            yardGkey[0] = yard.getYrdGkey();
          }
        } catch (BizViolation bv) {
          LOGGER.debug("Error finding active yard for facility: " + ContextHelper.getThreadFacility(), bv);
        }
      }
    });

    // Yard scope takes precedence when an active yard was found; this context is used for every
    // element and for the final error text.
    UserContext uc = null;
    if (yardGkey[0] != null) {
      uc = ContextHelper.getJmsUserContextForScope(ScopeEnum.YARD, yardGkey[0]);
    } else {
      uc = ContextHelper.getJmsUserContextForScope(ScopeEnum.FACILITY, fcyGkey);
    }

    // Collects messages from all elements. One failing element does not stop the loop, but any
    // error in the merged collector fails the whole message at the end.
    MessageCollector finalMc = MessageCollectorFactory.createMessageCollector();

    if (inPayload instanceof List) {

      // An empty list is registered as a non-conforming message, so it ends in the exception
      // thrown below.
      if (!((List) inPayload).isEmpty()) {

        for (Object elm : (List) inPayload) {
          // Entries that are not Elements, including null ones, register an error, but the
          // remaining entries are still processed.
          if (elm != null && elm instanceof Element) {
            MessageCollector mc;
            // When the message carries an extension gkey, every element is serialized to an XML
            // string and passed as is; the groovy-parent routing below is skipped entirely.
            if (StringUtils.isNotEmpty(inExtensionCodeGkey)) {

              //OUT as stream {groovy class-location="code-extension" class-name="testSnxEcho" mime-type="text/xml"}
              XMLOutputter outp = new XMLOutputter();
              String output = outp.outputString((Element) elm);

              mc = invokeCodeExtension(uc, inExtensionCodeGkey, output, inBoundProps);

            } else if ("groovy".equals(((Element) ((Element) elm).getParent()).getName())) {

              //OUT as elements {groovy class-location="code-extension" class-name="testSnxEcho" mime-type="text/xml"}.
              String codeExtensionType = ((Element) ((Element) elm).getParent()).getAttributeValue("class-location");
              String codeExtensionName = ((Element) ((Element) elm).getParent()).getAttributeValue("class-name");

              // Only class-location "code-extension" with a non-empty class-name reaches an
              // extension. Any other groovy parent falls through to plain SNX processing of the
              // element.
              if ("code-extension".equals(codeExtensionType) && StringUtils.isNotEmpty(codeExtensionName)) {
                // The extension is found by name among inbound JMS code extensions, and its unique
                // key becomes the gkey string passed to invokeCodeExtension.
                Extension extensionClass = (Extension) ExtensionUtils.findExtension(uc, ArgoExtensionTypes.INBOUND_JMS_CODE_EXTENSION, codeExtensionName);

                XMLOutputter outp = new XMLOutputter();
                // A new groovy wrapper copies every attribute of the parent. The element is cloned
                // because a JDOM element still attached to its parent cannot be added to another
                // one, and the detached clone becomes the wrapper's only content.
                Element root = new Element("groovy");

                List attributes = ((Element) ((Element) elm).getParent()).getAttributes();
                for (int i = 0; i < attributes.size(); i++) {
                  Attribute attr = (Attribute) attributes.get(i);

                  root.setAttribute(attr.getName(), attr.getValue());
                }

                Element child = (Element) ((Element) elm).clone();
                root.setContent(child);

                String output = outp.outputString(root);

                // Stream out the payload in XML DOM structure
                mc = invokeCodeExtension(uc, extensionClass.getUniqueKey().toString(), output, inBoundProps);

              } else {
                SnxXmlProcessor process = new SnxXmlProcessor();

                // Only the collector of the result is kept; the action array is fixed to "NEW" and
                // the locale to English.
                SnxResultBean response = process.processChunkForJms((Element) elm, new String[]{"NEW"}, uc, Locale.ENGLISH);
                mc = response.getMc();
              }

            } else {
              SnxXmlProcessor process = new SnxXmlProcessor();

              SnxResultBean response = process.processChunkForJms((Element) elm, new String[]{"NEW"}, uc, Locale.ENGLISH);
              mc = response.getMc();
            }

            // Folds this element's messages into the combined collector before the next element is
            // handled.
            MessageCollectorUtils.appendMessages(finalMc, mc);
          } else {
            finalMc.registerExceptions(new Throwable("SnxJmsCallback receives a non-DOM Element: " + elm));
          }
        }

      } else {
        finalMc.registerExceptions(new Throwable("SnxJmsCallback receives a non-conforming SNX message: " + inPayload));
      }
    } else {
      // A non-list payload is accepted only when an extension gkey is present, and it is handed to
      // the extension unchanged.
      if (inPayload != null && StringUtils.isNotEmpty(inExtensionCodeGkey)) {
        MessageCollector mc = invokeCodeExtension(uc, inExtensionCodeGkey, inPayload, inBoundProps);

        MessageCollectorUtils.appendMessages(finalMc, mc);
      } else {
        finalMc.registerExceptions(new Throwable("SnxJmsCallback argument expects a list of DOM Elements"));
      }
    }

    // On error, the thrown message is the collector's loggable text, and warnings are not
    // dispatched.
    if (finalMc.hasError()) {
      throw new Exception(finalMc.toLoggableString(uc));
    }

    Element warningElement = appendWarningsIfAny(finalMc, uc, inPayload, inFromURI);

    if (warningElement != null) {
      addToResponse(warningElement, inFromURI);
    }

    // The result is always null; feedback leaves only through the error queue.
    return null;
  }

  /**
   * Returns null when the collector holds no warnings. Otherwise it adds one reason per warning,
   * then one payload per non-null list entry. For example, 2 warnings and a list of 3 elements
   * give 2 reason children followed by 3 payload children.
   */
  public static Element appendWarningsIfAny(MessageCollector inMc, UserContext inUc, Object inPayload, String inFromURI) {
    Element snxWarningElement = null;

    if (inMc.getMessageCount(MessageLevel.WARNING) > 0) {
      List<UserMessage> warnings = inMc.getMessages(MessageLevel.WARNING);
      Map<UserMessage, String> warningMsgs = getWarningMsgs(warnings, inUc);

      snxWarningElement = XmlUtil.createRootElement("snx-warning", "http://www.talbero.com/argo snxError.xsd");
      for (UserMessage um : warnings) {
        // The lookup uses the same UserMessage object as key, so the translation built by
        // getWarningMsgs is matched back to its message.
        String translatedMsg = warningMsgs.get(um);
        appendReasonElement(snxWarningElement, translatedMsg, um);
      }

      if (inPayload instanceof List) {

        for (Object elm : (List) inPayload) {
          if (elm instanceof Element) {
            // Element entries are serialized back to XML text; any other entry uses its toString.
            appendPayloadElement(snxWarningElement, XmlUtil.toString((Element) elm, true));
          } else if (elm != null) {
            appendPayloadElement(snxWarningElement, elm.toString());
          }
        }

      } else {
        appendPayloadElement(snxWarningElement, inPayload.toString());
      }
    }
    return snxWarningElement;
  }

  /**
   * Translates each non-null warning into English with the messageTranslatorProvider bean,
   * applying the message's parameters. The map is keyed by the message object itself.
   */
  private static Map<UserMessage, String> getWarningMsgs(List<UserMessage> inWarnings, UserContext inUc) {
    Map<UserMessage, String> warningMsgs = new HashMap<UserMessage, String>(inWarnings.size());

    IMessageTranslatorProvider translatorProvider =
            (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
    MessageTranslator messageTranslator = translatorProvider.createMessageTranslator(Locale.ENGLISH, inUc);
    for (UserMessage um : inWarnings) {
      if (um != null) {
        String message = messageTranslator.getMessage(um.getMessageKey(), um.getParms());
        warningMsgs.put(um, message);
      }
    }

    return warningMsgs;
  }

  /**
   * Builds an snx-error holding a plain-text reason and the offending payload, then sends it the
   * same way as warnings. It returns addToResponse's result, which is always false.
   */
  public boolean reportBadContent(String inUriSource, String inReason, String inErroneousPayload) {
    Element snxErrorElement = XmlUtil.createRootElement("snx-error", "http://www.talbero.com/argo snxError.xsd");
    appendReasonElement(snxErrorElement, inReason, null);
    appendPayloadElement(snxErrorElement, inErroneousPayload);
    return addToResponse(snxErrorElement, inUriSource);
  }

  private boolean addToResponse(Element inRoot, String inUriSource) {
    // If no error queue is configured for the inbound URI, the document is dropped without being
    // sent or logged.
    String defaultErrorQueue = getDefaultErrorUri(inUriSource);
    if (StringUtils.isNotEmpty(defaultErrorQueue)) {
      String output = XmlUtil.toString(inRoot, false);
      IESBClient esbClient = (IESBClient) Roastery.getBean("esbClient");
      // The flag is appended with '&', so the configured queue URI must already contain a query
      // part.
      String uri = defaultErrorQueue + "&persistentDelivery=true";
      esbClient.dispatchNotification(EsbConfigurationTypeEnum.SNX, uri, output);
    }
    // The return value is always false, whether or not anything was dispatched.
    return false;
  }

  /**
   * Only WARNING-level messages get structured attributes; errors and null messages put the reason
   * text directly into the element.
   */
  private static void appendReasonElement(Element inOutRoot, String inReason, UserMessage inUm) {
    Element reasonElement = new Element("reason", inOutRoot.getNamespace());
    if (inUm != null && MessageLevel.WARNING.equals(inUm.getSeverity())) {
      addReasonDetails(reasonElement, inUm, inReason);
    } else {
      reasonElement.addContent(inReason);
    }
    inOutRoot.addContent(reasonElement);
  }

  private static void appendPayloadElement(Element inOutRoot, String inErroneousPayload) {
    Element payloadElement = new Element("payload", inOutRoot.getNamespace());
    payloadElement.addContent(inErroneousPayload);
    inOutRoot.addContent(payloadElement);
  }

  /**
   * Sets the message key and the translated text as attributes. When there are parameters,
   * setContent replaces any content with one parameters element. Each non-null parameter keeps its
   * original index, so for parms {"A", null, 5} only positions 0 and 2 are written.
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

  /**
   * Both lookups fetch the snxJmsInboundConnectorsGenerator bean again on each call and defer to
   * it for the URI mapping.
   */
  public Serializable getUriSource(String inUri) {
    SnxESBInboundConnectorConfigGenerator generator = (SnxESBInboundConnectorConfigGenerator) PortalApplicationContext.getBean("snxJmsInboundConnectorsGenerator");
    return generator.getFacilityGkey(inUri);
  }

  public String getDefaultErrorUri(String inInboundUri) {
    SnxESBInboundConnectorConfigGenerator generator = (SnxESBInboundConnectorConfigGenerator) PortalApplicationContext.getBean("snxJmsInboundConnectorsGenerator");
    return generator.getErrorQueue(inInboundUri);
  }

  /**
   * Puts the payload and the inbound properties into a map under PAYLOAD and PROPERTIES and runs
   * the extension in a transaction for the given context. The gkey string is parsed with new Long,
   * so a non-numeric value throws NumberFormatException. The extension's collector is passed out
   * through a one-element array.
   */
  public static MessageCollector invokeCodeExtension(UserContext inUc, String inExtensionPluginGkey, Object inPayload, @Nullable Map<String, Object> inInBoundProps) {
    final Map<String, Object> parameters = new HashMap<String, Object>();
    parameters.put(PAYLOAD, inPayload);
    parameters.put(PROPERTIES, inInBoundProps);

    final MessageCollector[] msgCollector = new MessageCollector[1];
    PersistenceTemplate cb = new PersistenceTemplate(inUc);
    cb.invoke(new CarinaPersistenceCallback() {
      @Override
      protected void doInTransaction() {
        GeneralN4CodeExtensionResponse resp = ArgoExtensionUtils.invokeGeneralN4CodeExtension(new Long(inExtensionPluginGkey), parameters);
        msgCollector[0] = resp.getMessageCollector();
      }
    });
    return msgCollector[0];
  }

  private static final Logger LOGGER = Logger.getLogger(SnxJmsCallback.class);
  /**
   * Map keys under which invokeCodeExtension hands the payload and the inbound properties to the
   * extension.
   */
  public static final String PAYLOAD = "payload";
  public static final String PROPERTIES = "properties";
  public static final String BEAN_ID = "SnxJmsCallback";
}
