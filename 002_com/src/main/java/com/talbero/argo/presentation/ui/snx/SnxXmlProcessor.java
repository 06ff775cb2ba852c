package com.talbero.argo.presentation.ui.snx;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.snx.ArgoPropertyResolverProvider;
import com.talbero.argo.business.snx.IFacilityScoped;
import com.talbero.argo.business.snx.IMainImporter;
import com.talbero.argo.business.snx.ISnxImporter;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.util.XmlUtil;
import com.talbero.extension.portal.XmlLoaderResponse;
import com.talbero.extension.presentation.AbortXmlParsingProcessRuntimeException;
import com.talbero.extension.presentation.IXmlProcessor;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.MetafieldUserMessage;
import com.talbero.framework.util.TransactionParms;
import com.talbero.framework.util.internationalization.UserMessage;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Simple, default SNX XML processor.
 *
 */
public class SnxXmlProcessor implements IXmlProcessor {

    private static final Logger LOGGER = Logger.getLogger(SnxXmlProcessor.class);

    /**
     * Not supported; always returns null.
     */
    public XmlLoaderResponse processElement(String inXmlElement, Object[] inParms) {
        return null;
    }

    /**
     * Not supported; always returns null.
     */
    public XmlLoaderResponse processFile(String inFileContent, Object[] inParms) {
        return null;
    }

    /**
     * Processes one chunk of SNX XML and returns the loader response for it.
     */
    public XmlLoaderResponse processChunk(Element inXml, Object[] inParms, UserContext inUc, Locale inLocale) {
        // Only the response is kept; an abort exception thrown for a failed main element reaches
        // the caller unchanged.
        SnxResultBean resultBean = processChunkForJms(inXml, inParms, inUc, inLocale);

        return resultBean.getResponse();
    }


    /**
     * Processes one chunk of SNX XML and returns both the message collector and the loader response.
     */
    public SnxResultBean processChunkForJms(Element inXml, Object[] inParms, UserContext inUc, Locale inLocale) {
        //Get the message collector for this element unit (chunk) of work
        MessageCollector mc = parseElement(inXml, inParms, inUc, inLocale);

        //Convert the collected messages into a loader response.
        XmlLoaderResponse resp = msgCollectorToXml(mc, inUc, inLocale);
        // A failure aborts the whole parse only when the element's importer is an IMainImporter;
        // other failed elements are returned so parsing can go on.
        if (!resp.isSuccess()) {
            //Stop on errors for primary entity of our scope.
            String elementName = inXml.getName();
            try {
                ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
                if (importer instanceof IMainImporter) { //abort when it's the main element.
                    throw new AbortXmlParsingProcessRuntimeException(resp);
                }
            } catch (BizViolation inBizViolation) {
                // An unknown element name is only logged, and the failed response is still
                // returned.
                LOGGER.error("No importer bean found for element <" + elementName + "> " + inBizViolation);
            }
        }
        return new SnxResultBean(mc, resp);
    }

    /**
     * Returns message collector populated with exceptions and messages occurred during element parsing.
     *
     * @param inXml   element
     * @param inParms optional parameters; index 1 holds the map of SNX root element attributes
     * @return MessageCollector
     */
    public MessageCollector parseElement(Element inXml, Object[] inParms, UserContext inUc, Locale inLocale) {
        try {
            final Element element = inXml;
            String elementName = element.getName();
            // A BizViolation here, when no importer exists for the element name, skips the
            // transaction and is returned in a fresh collector by the outer catch.
            final ISnxImporter importer = SnxUtil.getSnxImporterForElement(elementName);
            // Let's process the entire XML element in a database transaction.
            final PersistenceTemplate pt = new PersistenceTemplate(inUc);
            MessageCollector retVal = pt.invoke(new CarinaPersistenceCallback() {
                protected void doInTransaction() {
                    try {
                        // Scope and the SNX thread data source are set before anything else,
                        // because the importer runs on this thread inside the transaction.
                        importer.setScopeParameters();
                        ContextHelper.setThreadDataSource(DataSourceEnum.SNX);
                        // extract useful information from SNX root element attributes
                        if (inParms.length > 1) {
                            Map rootElementAttributes = (Map) inParms[1];
                            String userId = (String) rootElementAttributes.get("user-id");
                            String seqNumber = (String) rootElementAttributes.get("sequence-number");
                            String eventTime = (String) rootElementAttributes.get("event-time");
                            if (userId != null) {
                                ContextHelper.setThreadExternalUser(userId);
                            }
                            if (seqNumber != null) {
                                ContextHelper.setThreadExternalSequenceNumber(seqNumber);
                            }
                            if (eventTime != null) {
                                // The event time text is read in the thread user's time zone.
                                ContextHelper.setThreadExternalEventTime(XmlUtil.toDate(eventTime, ContextHelper.getThreadUserTimezone()));
                            }
                        }
                        // A facility-scoped importer needs a facility in context; without one, the
                        // element fails with SNX_ERROR_FACILITY_SCOPE_IS_REQUIRED and is not
                        // parsed.
                        if (importer instanceof IFacilityScoped && ArgoPropertyResolverProvider.getFacility() == null) {
                            throw BizFailure.create(ArgoPropertyKeys.SNX_ERROR_FACILITY_SCOPE_IS_REQUIRED, null, element.getName());
                        }
                        importer.parseElement(element);
                    } catch (Exception e) {
                        final TransactionParms parms = TransactionParms.getBoundParms();
                        final MessageCollector msgCollector = parms.getMessageCollector();
                        msgCollector.registerExceptions(e);
                    }
                }
            });
            return retVal;
        } catch (BizViolation bv) {
            MessageCollector mc = MessageCollectorFactory.createMessageCollector();
            mc.registerExceptions(bv);
            return mc;
        }
    }

    /**
     * Builds a loader response from the messages in the given collector; severe messages are translated
     * and added to the response.
     */
    public XmlLoaderResponse msgCollectorToXml(MessageCollector inMessageCollector, UserContext inUc, Locale inLocale) {
        //Retrieve entity name and type from the message collector - it was stored in as an INFO message
        List infoMessages = inMessageCollector.getMessages(MessageLevel.INFO);
        // Entity name and type come from the first INFO message's first two parameters; for
        // example, parms {"ABC123", "Unit"} give name ABC123 and type Unit. A missing message or
        // parameter falls back to "?unknown?".
        UserMessage infoMsg = infoMessages.isEmpty() ? null : (UserMessage) infoMessages.get(0); //pick the first one
        String entityName = null;
        String entityType = null;
        if (infoMsg != null) {
            Object[] parms = infoMsg.getParms();
            entityName = (parms == null || parms.length < 1) ? null : parms[0].toString();
            entityType = (parms == null || parms.length < 2) ? null : parms[1].toString();
        }
        if (entityType == null)
            entityType = "?unknown?";
        if (entityName == null)
            entityName = "?unknown?";

        // Success means the collector holds no error; only failed responses get messages added.
        boolean successful = !inMessageCollector.hasError();
        XmlLoaderResponse loaderResponse = new XmlLoaderResponse(successful);
        loaderResponse.setEntityType(entityType);
        loaderResponse.setEntityName(entityName);

        if (!successful) {
            // Only SEVERE messages are translated into the response.
            List messages = inMessageCollector.getMessages(MessageLevel.SEVERE);
            IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider) PortalApplicationContext.getBean("messageTranslatorProvider");
            MessageTranslator messageTranslator = translatorProvider.createMessageTranslator(inLocale, inUc);

            for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
                UserMessage um = (UserMessage) iterator.next();
                if (um != null) {
                    Object[] parms = um.getParms();
                    // For metafield messages, the metafield id is put in as parameter 0 and the
                    // rest shift by one, so {a, b} becomes {id, a, b}. The message texts must
                    // expect that first parameter.
                    if (MetafieldUserMessage.class.isAssignableFrom(um.getClass()) && ((MetafieldUserMessage) um).getMetafieldId() != null) {
                        Object parms2[] = new Object[parms.length + 1];
                        parms2[0] = ((MetafieldUserMessage) um).getMetafieldId();
                        System.arraycopy(parms, 0, parms2, 1, parms.length);
                        parms = parms2;
                    }
                    String message = messageTranslator.getMessage(um.getMessageKey(), parms);
                    loaderResponse.addMessage(message);
                }
            }
        }
        return loaderResponse;
    }


    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param inOutMessage
     */
    protected void processMessage(String inOutMessage) {

    }

}
