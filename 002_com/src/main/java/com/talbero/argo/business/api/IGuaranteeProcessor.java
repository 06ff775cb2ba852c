package com.talbero.argo.business.api;

import com.talbero.argo.webservice.types.v1_0.QueryResultType;
import com.talbero.argo.webservice.utils.EntityUpdateWebserviceMessage;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.message.MessageCollector;
import org.jdom.Element;

/**
 * Records and queries the guarantees (waivers, pre-payments) of the entities of one class, for the
 * billing web service. One bean per entity class, named after the request and the class.
 */
public interface IGuaranteeProcessor {

    QueryResultType[] recordGuarantee(UserContext inUserContext, MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                      Element inRootElement, Element inRequestElement) throws BizViolation;

    QueryResultType[] queryGuarantee(UserContext inUserContext, MessageCollector inOutMessageCollector, EntityUpdateWebserviceMessage inOutMessage,
                                     Element inRootElement, Element inRequestElement) throws BizViolation;
}
