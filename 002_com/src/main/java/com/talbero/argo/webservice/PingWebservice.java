/*
 * Answers a ping request with a fixed reply and reads no stored data.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;

public class PingWebservice implements ArgoGenericWebServiceHandler {

    public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage, UserContext inUserContext, Element inERoot, Long inWslogEntry) {
        // The reply root takes the request root's name with "-response" appended, so a request
        // root named ping gives ping-response, and it holds a single status child with the text
        // OK. The collector, message, user context and log entry arguments are not used.
        Element eResponse = new Element(inERoot.getName() + "-response", XmlUtil.ARGO_NAMESPACE);
        eResponse.addNamespaceDeclaration(XmlUtil.ARGO_NAMESPACE);
        Element eStatus = new Element("status");
        eStatus.setText("OK");
        eResponse.addContent(eStatus);
        QueryResultType result = new QueryResultType();        
        result.setResult(XmlUtil.toString(eResponse, false));
        return new QueryResultType[] {result};
    }

    public boolean isSelfManagedTransactionHandler() {
        return _isSelfManagedTransactionHandler;
    }

    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }

    /**
     * This flag is only stored and reported by the two accessors above, and it starts as false.
     */
    private boolean _isSelfManagedTransactionHandler = false;
}
