package com.talbero.argo.webservice;

import com.talbero.argo.util.XmlUtil;
import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * Base of the web service handlers whose request and response are described by a schema: the request is
 * validated against its schema, the subclass builds the response element, which is validated against the
 * response schema and returned as the single result.
 */
public abstract class AbstractWebServiceHandler implements ArgoGenericWebServiceHandler {

    /**
     * The response element is named after the request root, with "-response" appended, in the argo namespace.
     */
    public QueryResultType[] processUpdate(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                           UserContext inUserContext, Element inERoot, Long inWslogEntry) throws BizViolation {
        // a request that its schema refuses is still checked by the handler, which reports what it misses beside it
        ArgoGenericWebServicesHelper.validateAgainstSchema(inOutMessageCollector, inERoot, getRequestSchemaFileName());
        Element eResponse = new Element(inERoot.getName() + RESPONSE_SUFFIX, XmlUtil.ARGO_NAMESPACE);
        eResponse.addNamespaceDeclaration(XmlUtil.ARGO_NAMESPACE);
        buildResponse(inOutMessageCollector, inOutMessage, inUserContext, inERoot, eResponse);
        if (getResponseSchemaFileName() != null) {
            ArgoGenericWebServicesHelper.validateAgainstSchema(inOutMessageCollector, (Element) eResponse.clone(),
                    getResponseSchemaFileName());
        }
        QueryResultType result = new QueryResultType();
        result.setResult(XmlUtil.toString(eResponse, false));
        return new QueryResultType[]{result};
    }

    /**
     * Adds the content of the response for the request to the response element.
     */
    protected abstract void buildResponse(MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                          UserContext inUserContext, Element inRootElement, Element inResponseElement)
            throws BizViolation;

    /**
     * @return the name of the schema file of the request, found on the class path
     */
    protected abstract String getRequestSchemaFileName();

    /**
     * @return the name of the schema file of the response, found on the class path; null if it is not validated
     */
    protected abstract String getResponseSchemaFileName();

    /**
     * @return the child of the element with the name, in the element's namespace or in none; null if there is none
     */
    protected Element getChildElement(Element inElement, String inName) {
        if (inElement == null) {
            return null;
        }
        Element child = inElement.getChild(inName, inElement.getNamespace());
        if (child == null) {
            child = inElement.getChild(inName, Namespace.NO_NAMESPACE);
        }
        return child;
    }

    /**
     * @return the trimmed text of the child of the element with the name; null if there is no such child
     */
    protected String getChildElementText(Element inElement, String inName) {
        Element child = getChildElement(inElement, inName);
        return child == null ? null : child.getTextTrim();
    }

    public boolean isSelfManagedTransactionHandler() {
        return _isSelfManagedTransactionHandler;
    }

    public void setIsSelfManagedTransactionHandler(boolean inIsSelfManagedTransactionHandler) {
        _isSelfManagedTransactionHandler = inIsSelfManagedTransactionHandler;
    }

    private boolean _isSelfManagedTransactionHandler = false;
    private static final String RESPONSE_SUFFIX = "-response";
}
