package com.talbero.argo.webservice;

import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;

/**
 * Handles the requests of the generic web service whose root element it is registered for.
 */
public interface ArgoGenericWebServiceHandler {

    /**
     * Processes the request of the root element.
     *
     * @param inOutMessageCollector collects the messages of the processing
     * @param inOutMessage          the parsed request
     * @param inUserContext         the user the request is run for
     * @param inERoot               the root element of the request
     * @param inWslogEntry          the gkey of the web service log entry of the request
     * @return the results of the request
     */
    QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                    UserContext inUserContext, Element inERoot, Long inWslogEntry) throws BizViolation;

    /**
     * @return true if the handler opens and commits its own transactions, false if it is run in one
     */
    boolean isSelfManagedTransactionHandler();

    void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler);
}
