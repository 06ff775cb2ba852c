package com.talbero.argo.util;

import com.talbero.argo.business.atoms.WSDocumentStatusEnum;
import com.talbero.argo.business.atoms.WSEntityUpdateStatusEnum;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.argo.webservice.utils.IEntityUpdateSubMessage;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.presentation.internationalization.IMessageTranslatorProvider;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageLevel;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Message handling utilities for generic web service classes
 */
public class GenericWebServiceMessageUtils {

    private GenericWebServiceMessageUtils() {
    }

    /**
     * Returns a message translator object for web service purposes.
     */
    public static MessageTranslator getMessageTranslator() {
        // A translator is built on every call with the server default locale and the system user
        // context, not the caller's.
        IMessageTranslatorProvider translatorProvider = (IMessageTranslatorProvider)
                PortalApplicationContext.getBean("messageTranslatorProvider");

        return translatorProvider
                .createMessageTranslator(Locale.getDefault(), UserContextUtils.getSystemUserContext());
    }

    /**
     * Handles a message with a document level rejection status. This is for too severe
     * problems, where the whole document is rejected. In general we avoid this case, and
     * try to use handleDocumentLevelWarnMessage and handleEntityNotFoundMessage as we
     * can.
     *
     * @param inOutMessageCollector MessageCollector object to append the given message.
     * @param inOutUpdateMessage updateMessage to setDocumentMessage and setDocumentStatus.
     * @param inMsgsKey-The message key for messages document.
     * @param inMsgsParams-The message parameters for initializing given message.
     */
    public static void handleDocumentRejectionMessage(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutUpdateMessage,
                                                      PropertyKey inMsgsKey, Object[] inMsgsParams) {
        // It's cheap to get the string. We will want the same thing for errors and results.
        // Put it in the collector, and in the out message.
        if (inOutMessageCollector != null) {
            // The collector is optional; null skips it.
            inOutMessageCollector.appendMessage(MessageLevel.SEVERE, inMsgsKey, null, inMsgsParams);
        }
        String message = getMessageTranslator().getMessage(inMsgsKey, inMsgsParams);
        // Add new message to the existing ones in case we're working with a non-empty message.
        String docuMessage = inOutUpdateMessage.getDocumentMessage();
        // Messages accumulate with "; ". For example, "A" then "B" gives "A; B".
        docuMessage = StringUtils.isEmpty(docuMessage) ? message : docuMessage + "; " + message;

        // Rejection is unconditional and replaces any earlier WARNING.
        inOutUpdateMessage.setDocumentStatus(WSDocumentStatusEnum.REJECTED);
        inOutUpdateMessage.setDocumentMessage(docuMessage);

        LOGGER.warn("Problem with web service invocation: " + message);
    }

    /**
     * Handles a message with moderate problems that might warrant attention. But we still
     * allow the document to be used. Sets document status to WARNING, if it wasn't REJECTED
     * in a previous call. Appends new message to the document message.
     *
     * @param inOutUpdateMessage  - webservice message that appends/sets a message for document and sub-messages
     */
    public static void handleDocumentLevelWarnMessage(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutUpdateMessage,
                                                      PropertyKey inMsgsKey, Object[] inMsgsParams) {

        // It's cheap to get the string. We will want the same thing for errors and results.
        // Put it in the collector, and in the out message.
        if (inOutMessageCollector != null) {
            inOutMessageCollector.appendMessage(MessageLevel.WARNING, inMsgsKey, null, inMsgsParams);
        }
        String message = getMessageTranslator().getMessage(inMsgsKey, inMsgsParams);
        // Flag as problems, but leave a REJECTED initial state. If it is already rejected, it stays that way.
        // But if not, set it to WARNING.
        WSDocumentStatusEnum previousStatus = inOutUpdateMessage.getDocumentStatus();
        // REJECTED is sticky: a later warning never downgrades it.
        if (!WSDocumentStatusEnum.REJECTED.equals(previousStatus)) {
            inOutUpdateMessage.setDocumentStatus(WSDocumentStatusEnum.WARNING);
        }
        String docuMessage = inOutUpdateMessage.getDocumentMessage();
        docuMessage = StringUtils.isEmpty(docuMessage) ? message : docuMessage + "; " + message;

        inOutUpdateMessage.setDocumentMessage(docuMessage);
        LOGGER.warn(message);
    }


    /**
     * Handles a message for when an entity is successfully created or updated. In this case, entity status
     * is set to SUCCESSFUL, entity message is set and the updated entity is included in the list of entities updated.
     *
     * @param inOutUpdateMessage     - webservice message that appends/sets a message for document and sub-messages
     */
    public static void handleEntitySuccessfullMessage(EntityUpdateWebserviceMessage inOutUpdateMessage, IEntityUpdateSubMessage inEntitySubMessage,
                                                      PropertyKey inMsgsKey, Object[] inMsgsParams) {

        // Entity-level handlers never touch the document status or the document message.
        String message = getMessageTranslator().getMessage(inMsgsKey, inMsgsParams);

        inEntitySubMessage.setEntityUpdateStatus(WSEntityUpdateStatusEnum.SUCCESSFUL);
        inEntitySubMessage.setEntityUpdateMessage(message);
        // The sub-message joins the same entity update list whether its status is SUCCESSFUL,
        // ENTITY_NOT_FOUND or FAILED.
        inOutUpdateMessage.addEntityUpdate(inEntitySubMessage);

        LOGGER.info(message);
    }

    /**
     * Handles a message for when an entity is not found in the database. In this case, entity status
     * is set to ENTITY_NOT_FOUND and entity message is set.
     *
     * @param inOutUpdateMessage  - webservice message that appends/sets a message for document and sub-messages
     */
    public static void handleEntityNotFoundMessage(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutUpdateMessage, IEntityUpdateSubMessage inEntitySubMessage,
                                                   PropertyKey inMsgsKey, Object[] inMsgsParams) {

        String message = getMessageTranslator().getMessage(inMsgsKey, inMsgsParams);

        inEntitySubMessage.setEntityUpdateStatus(WSEntityUpdateStatusEnum.ENTITY_NOT_FOUND);
        inEntitySubMessage.setEntityUpdateMessage(message);
        inOutUpdateMessage.addEntityUpdate(inEntitySubMessage);
        // The guard skips building the log string when info logging is off.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Invalid WebServiceHandler entity definition used: " + message);
        }
    }

    /**
     * Handles a message for when for some reason an entity can't be successfully created or updated.
     * In this case, entity status is set to FAILED and entity message is set.
     *
     * @param inOutUpdateMessage  - webservice message that appends/sets a message for document and sub-messages
     */
    public static void handleEntityFailedMessage(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutUpdateMessage, IEntityUpdateSubMessage inEntitySubMessage,
                                                 PropertyKey inMsgsKey, Object[] inMsgsParams) {

        String message = getMessageTranslator().getMessage(inMsgsKey, inMsgsParams);

        inEntitySubMessage.setEntityUpdateStatus(WSEntityUpdateStatusEnum.FAILED);
        inEntitySubMessage.setEntityUpdateMessage(message);
        inOutUpdateMessage.addEntityUpdate(inEntitySubMessage);

        LOGGER.error(message);
    }


    private static final Logger LOGGER = Logger.getLogger(GenericWebServiceMessageUtils.class);

}
