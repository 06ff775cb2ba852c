/*
 * Answers an SNX export request for report definitions. buildResponse checks the requested entity,
 * reads one field id and value, and turns them into a domain query. appendQueryResults runs that
 * query in a persistence transaction and writes either a no-data message or the exported content
 * into the response element. Errors raised in the transaction come back in a separate collector
 * and are copied into the caller's collector.
 */
package com.talbero.argo.webservice;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.snx.SnxUtil;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorUtils;

import java.io.Serializable;

import org.jdom.Element;

public class SnxExportHandler extends AbstractWebServiceHandler {

    protected void buildResponse(MessageCollector inOutMessageCollector, 
            EntityUpdateWebserviceMessage inOutMessage,
            UserContext inUserContext, 
            Element inRootElement, 
            Element inResponseElement) throws BizViolation {
        String entityName = getChildElementText(inRootElement, E_ENTITY_NAME);
        BizViolation bv=null;
        // Any entity other than ReportDefinition is rejected before a query is built. bv is still
        // null at this point, so the violation has no cause.
        if (!"ReportDefinition".equals(entityName))
            throw BizViolation.create(ArgoPropertyKeys.SNX_EXPORT_WEBSERVICE_ERROR_INVALID_ENTITY, 
                                      bv, entityName);
        
        Element fieldElement = getChildElement(inRootElement, E_ENTITY_FIELD);
        String fieldId = fieldElement.getAttributeValue(A_ENTITY_FIELD_ID);
        String fieldValue = fieldElement.getAttributeValue(A_ENTITY_FIELD_VALUE);        
        
        DomainQuery dq = ArgoGenericWebServicesHelper.constructDq(entityName, fieldId, fieldValue);
        // Errors from the query are collected in mc rather than thrown, and they are merged into
        // the caller's collector only when mc holds an error.
        MessageCollector mc = appendQueryResults(inUserContext, dq, inResponseElement);
        if(mc.hasError())
			MessageCollectorUtils.appendMessages(inOutMessageCollector, mc);
    }
    
    private MessageCollector appendQueryResults(UserContext inUserContext, 
                                                final DomainQuery inDq, 
                                                final Element inResponseElement) {
        PersistenceTemplate template = new PersistenceTemplate(inUserContext);
        // The template is set not to roll back on severe errors.
        template.setRollbackOnSevereErrors(false);
        MessageCollector mc = template.invoke(new CarinaPersistenceCallback() {
            protected void doInTransaction() {
                Serializable[] pkeys = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(inDq);
                // A null or empty key array writes the no-data message. Otherwise the export
                // element is built for the query's entity name and these keys, and cloneContent
                // copies that element's children, not the element itself, into the response.
                if (pkeys == null || pkeys.length == 0) {
                    inResponseElement.addContent(
                            ArgoGenericWebServicesHelper.getMessage(
                            		ArgoPropertyKeys.REPORT_NO_DATA_TO_DISPLAY));
                } else {
                    Element e = SnxUtil.getSnxExport(inDq.getQueryEntityName(), pkeys);
                    inResponseElement.addContent(e.cloneContent());
                }
            }
        });
        return mc;
    }

    /**
     * Returns the schema file names that the base class asks for, one for requests and one for
     * responses.
     */
    protected String getRequestSchemaFileName() {
        return REQUEST_XSD;
    }

    protected String getResponseSchemaFileName() {
        return RESPONSE_XSD;
    }
    
    private static final String REQUEST_XSD = "SnxExportWebserviceRequest.xsd";
    private static final String RESPONSE_XSD = "SnxExportWebserviceResponse.xsd";
    private static String E_ENTITY_NAME = "entity-name";
    private static String E_ENTITY_FIELD = "field";
    private static String A_ENTITY_FIELD_ID = "id";
    private static String A_ENTITY_FIELD_VALUE = "value";
}
