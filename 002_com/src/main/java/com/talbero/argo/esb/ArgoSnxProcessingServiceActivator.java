/*
 * Turns an inbound JMS text payload holding SNX XML into processing work, and builds a reply for
 * an error channel when something goes wrong. receiveInboundJmsPayload resolves the error channel
 * and a user context from the connection URL and queue name headers, then parses the payload with
 * external entities and DTDs turned off. It hands each child of the root element to execute.
 * execute routes each element to the extension named by the codeExtension header, to an inbound
 * JMS code extension named on a groovy parent, or to the default SNX processor, and merges every
 * per-element collector into one. The caller then turns warnings or errors into a message carrying
 * a channel header, or returns null; the configurer must be set before the first payload arrives.
 */
package com.talbero.argo.esb;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.snx.SnxJmsCallback;
import com.talbero.argo.business.snx.SnxJmsExceptionStrategy;
import com.talbero.argo.extension.ArgoExtensionTypes;
import com.talbero.argo.portal.snx.SnxResultBean;
import com.talbero.argo.portal.snx.SnxXmlProcessor;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.business.Extension;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.springframework.integration.annotation.Headers;
import org.springframework.integration.annotation.Payload;
import org.springframework.integration.support.MessageBuilder;

/**
 * Service activator bean for processing SNX
 *
 *
 */
public class ArgoSnxProcessingServiceActivator {
     /**
      * Supplies channel name resolution and facility gkey lookup; every call to
      * receiveInboundJmsPayload and getUserContext dereferences it, so it must be injected before
      * messages flow.
      */
     private ArgoSnxConfigurer _argoSnxConfigurer;
     private static final Logger LOGGER = Logger.getLogger( ArgoSnxProcessingServiceActivator.class );



    /**
     * Dependency injection method ArgoSnxConfigurer from spring config.xml.
     *
     * @param inArgoSnxConfigurer - Configurer used to access SNX message and facility gkey.
     */

    public void setArgoSnxConfigurer( ArgoSnxConfigurer inArgoSnxConfigurer ) {
        _argoSnxConfigurer = inArgoSnxConfigurer;
    }

    /**
     * Process SNX message based on correct service activator method is called.
     *
     * @param inHeaderProps - A map of message headers.
     * @param inPayload - The message paylod.
     * @return a message for the error channel when there are warnings or errors, otherwise null.
     */
    @Nullable
    public Object receiveInboundJmsPayload(@Headers Map<String, Object> inHeaderProps, @Payload String inPayload) {
        // The header may be absent, in which case null is passed on and the configurer's answer
        // for null decides whether the failure below is thrown.
        String sourceConnectionUrl = (String) inHeaderProps.get( "sourceConnectionUrl");
        String resolvedErrorChannel = _argoSnxConfigurer.resolveDynamicChannelName(sourceConnectionUrl);
        if(null == resolvedErrorChannel){
            LOGGER.error("Cannot resolve the error channel: " + sourceConnectionUrl + "  payload="+ inPayload);
            // Thrown before parsing, so the payload is never processed when there is no channel to
            // report failures to.
            throw BizFailure.create("Cannot resolve the error channel" + sourceConnectionUrl);
        }
        // Built outside the try, so a failure while finding the facility or yard propagates to the
        // caller instead of being registered in a collector.
        UserContext uc = getUserContext(sourceConnectionUrl, (String) inHeaderProps.get( "sourceQueueName"));

        MessageCollector mc = null;
        try{
        SAXBuilder builder = new SAXBuilder();
        // do not resolve external entities or DTDs from the incoming payload
        builder.setEntityResolver(XmlUtil.NO_EXTERNAL_ENTITIES);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // A parse error lands in the catch below and becomes a registered exception, so a
        // malformed payload still yields an error reply rather than a thrown exception.
        Document document = builder.build(new StringReader(inPayload));
        // Only the root's direct children are processed, never the root itself; a non-empty
        // codeExtension header overrides all per-element routing in execute.
        mc = execute(uc, document.getRootElement().getChildren(), resolvedErrorChannel, (String)inHeaderProps.get("codeExtension"), inHeaderProps);
        }catch (Exception inE) {
            mc = MessageCollectorFactory.createMessageCollector();
            mc.registerExceptions(inE);
        }

        // Warnings take precedence: when an element comes back it is sent even if the collector
        // also holds errors, and the error branch below is skipped.
        Element warningElement = SnxJmsCallback.appendWarningsIfAny( mc, uc, inPayload, resolvedErrorChannel );
        if (warningElement != null) {
            return MessageBuilder.withPayload(warningElement).setHeader("channel", resolvedErrorChannel).build();
        }

        if (mc.hasError()) {
            Element snxErrorElement = XmlUtil.createRootElement("snx-error", "http://www.talbero.com/argo snxError.xsd");

            // If this conversion yields null, or serialising gives null, control falls through to
            // logging only and null is returned, so no reply is sent.
            BizViolation bv = CarinaUtils.convertToBizViolation(mc);
            if (bv != null) {
                SnxJmsExceptionStrategy.appendReasonElement(snxErrorElement, bv.getMessage(), null);
                SnxJmsExceptionStrategy.appendPayloadElement(snxErrorElement, inPayload);
                String output = XmlUtil.toString(snxErrorElement, false);
                if (output != null) {
                   return MessageBuilder.withPayload(output).setHeader("channel",resolvedErrorChannel).build() ;
                }
            }
            LOGGER.error(mc.toCompactString());
        }
        // Null tells the framework there is nothing to send on.
        return null;
    }

    /**
     * Finds the facility gkey for the source, then, in a transaction under the system context for
     * that facility, looks up its active yard. It returns a JMS user context scoped to the yard
     * when one is found, and to the facility otherwise.
     */
    private UserContext getUserContext(String inSourceConnectionUrl, String inSourceQueueName){
        final Serializable fcyGkey = _argoSnxConfigurer.getFacilityGkey(inSourceConnectionUrl, inSourceQueueName);
        UserContext systemUC = ContextHelper.getSystemUserContextForScope(ScopeEnum.FACILITY, fcyGkey);

        PersistenceTemplate<Long> sysPT = new PersistenceTemplate(systemUC);
        sysPT.invoke(new CarinaPersistenceCallback<Long>() {
            protected void doInTransaction() {
                try{
                    Facility fcy = Facility.loadByGkey(fcyGkey);
                    // requireNonNull throws NullPointerException when no facility loads for the
                    // gkey; that is not a BizViolation, so the catch below does not take it.
                    Yard yard = Objects.requireNonNull(fcy).getActiveYard();
                    if(yard != null){
                        setResult(yard.getYrdGkey());
                    }
                }catch(BizViolation bv){
                    // Only logged at debug; the result stays unset, so the facility-scoped context
                    // below is chosen.
                    LOGGER.debug("Error finding active yard for facility: " + ContextHelper.getThreadFacility(),bv);
                }
            }
        });

        UserContext uc = null;
        // Non-null only when setResult ran with the active yard's gkey.
        if(sysPT.getResult() != null){
            uc = ContextHelper.getJmsUserContextForScope(ScopeEnum.YARD, (Serializable)sysPT.getResult());
        }else {
            uc = ContextHelper.getJmsUserContextForScope(ScopeEnum.FACILITY, fcyGkey);
        }
        return uc;
    }

    /**
     * Gives each element its own collector and appends its messages to finalMc, so a failing
     * element does not stop later ones; an empty list registers one exception instead. Example:
     * three children with the codeExtension header set lead to three invokeCodeExtension calls,
     * each with one child serialised on its own.
     */
    @NotNull
    private static MessageCollector execute(@NotNull UserContext inUserContext, @NotNull List<Element> inPayload, @NotNull String inFromURI, @Nullable String inExtensionCodeGkey, @Nullable Map<String, Object> inBoundProps) {
        MessageCollector finalMc = MessageCollectorFactory.createMessageCollector();
        if (!inPayload.isEmpty()) {
            for (Element elm : inPayload) {
                MessageCollector mc = MessageCollectorFactory.createMessageCollector();
                if (elm != null) {
                    // The header's gkey wins over any groovy wrapper: every element goes to that
                    // extension.
                    if (StringUtils.isNotEmpty(inExtensionCodeGkey)) {
                        XMLOutputter outp = new XMLOutputter();
                        String output = outp.outputString(elm);
                        mc = SnxJmsCallback.invokeCodeExtension(inUserContext, inExtensionCodeGkey, output, inBoundProps);
                    } else if("groovy".equals(((Element) elm.getParent()).getName())) {
                        String codeExtensionType = ((Element) elm.getParent()).getAttributeValue("class-location");
                        String codeExtensionName = ((Element) elm.getParent()).getAttributeValue("class-name");
                        if("code-extension".equals(codeExtensionType) && StringUtils.isNotEmpty(codeExtensionName)){
                            try{
                                // Looked up by name among inbound JMS code extensions only.
                                Extension extensionClass = (Extension)ExtensionUtils.findExtension(inUserContext, ArgoExtensionTypes.INBOUND_JMS_CODE_EXTENSION,codeExtensionName);
                                if(extensionClass != null){
                                    XMLOutputter outp = new XMLOutputter();
                                    // Rebuilds a groovy wrapper that carries all the original
                                    // attributes but only a copy of this one element, so the
                                    // extension sees one child at a time; the clone is needed
                                    // because JDOM refuses to add an element that already has a
                                    // parent.
                                    Element root = new Element("groovy");
                                    List attributes = ((Element) elm.getParent()).getAttributes();
                                    for(Object attribute : attributes) {
                                        Attribute attr = (Attribute)attribute;
                                        root.setAttribute(attr.getName(), attr.getValue());
                                    }
                                    Element child = (Element)elm.clone();
                                    root.setContent(child);
                                    String output = outp.outputString(root);
                                    // Passes the found extension's unique key where the header
                                    // path passes the header's gkey string.
                                    mc = SnxJmsCallback.invokeCodeExtension(inUserContext, extensionClass.getUniqueKey().toString(), output, inBoundProps);
                                }else{
                                    // A named extension that cannot be found falls back to the
                                    // default SNX processor.
                                    mc = executeDefaultHandler(inUserContext, elm);
                                }
                            }catch(Exception inBizViolation){
                                //alert or exception
                                mc.registerExceptions(inBizViolation);
                            }
                        } else {
                            mc = executeDefaultHandler(inUserContext, elm);
                        }
                      }
                     else {
                        mc = executeDefaultHandler(inUserContext, elm);
                    }
                    // Every non-null element's messages reach the final collector, whichever
                    // branch produced them.
                    MessageCollectorUtils.appendMessages(finalMc, mc);
                } else {
                    // Records a failure for this entry and moves on to the next one.
                    finalMc.registerExceptions(new Throwable("SnxJmsCallback receives a non-DOM Element.  Payload: " + inPayload));
                }
            }
        } else
            finalMc.registerExceptions(new Throwable("SnxJmsCallback argument expects a list of DOM Elements"));
        return finalMc;
    }

    /**
     * Runs the built-in SNX processor on one element with the fixed single-value array "NEW" and
     * an English locale, and keeps only the result's message collector.
     */
    private static MessageCollector executeDefaultHandler(@NotNull UserContext inUserContext, Element inElm){
        SnxXmlProcessor process = new SnxXmlProcessor();
        SnxResultBean response = process.processChunkForJms(inElm, new String[]{"NEW"}, inUserContext, Locale.ENGLISH);
        MessageCollector mc = response.getMc();
        return mc;
     }
}
