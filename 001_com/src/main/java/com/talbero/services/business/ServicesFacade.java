/*
 * Declares the services operations of the request and response style: each reads a BizRequest and
 * writes its result into the given BizResponse. Three declare BizViolation; updateRelatedServices
 * and createRelatedServices declare no checked exception.
 */
package com.talbero.services.business;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Session facade of the services module.
 */
public interface ServicesFacade {

    void n4ApplicationVersionInformation(BizRequest inRequest, BizResponse ioResponse) throws BizViolation;

    void getEvent(BizRequest inRequest, BizResponse ioResponse) throws BizViolation;

    void updateRelatedServices(BizRequest inRequest, BizResponse ioResponse);

    void validateEvents(BizRequest inRequest, BizResponse ioResponse) throws BizViolation;

    void createRelatedServices(BizRequest inRequest, BizResponse ioResponse);
}

