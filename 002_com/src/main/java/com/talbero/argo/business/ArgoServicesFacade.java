/*
 * Declares services operations in the request and response form: each method takes a BizRequest,
 * writes its outcome into the BizResponse and declares BizViolation as its checked failure.
 * Because every method returns void, lookups such as the event history or flag types hand their
 * data back only through inOutResponse.
 */
package com.talbero.argo.business;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Business facade of the argo services (events, flags and holds) requests.
 */
public interface ArgoServicesFacade {

    /**
     * Like every method here, the serviceables found are returned in inOutResponse, not as a
     * return value.
     */
    void getServiceables(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getLogicalEntities(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getVerifiedServiceables(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getEventTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getEventTypeUpdateFields(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getNotifiableEventTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    /**
     * Records through the response as well; a rule broken while recording is signalled by
     * BizViolation.
     */
    void recordEvent(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getEventTypesAffectedByFlag(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void lookupFlagTypes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void checkFlagValidity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void addFlagToEntity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getLovKeyForPathToGuardian(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getLovKeyByGuardianClass(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void findAllEntityImpediments(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getEventHistory(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getRecordedServiceEventsForCargoLots (BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getResponsibleParty(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void crgWrkOrdRecordEvent (BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
