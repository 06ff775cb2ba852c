/*
 * Declares the argo module's business operations as one request and response contract. Each
 * operation except clearDataQualityRuleCache takes a BizRequest carrying the input and a
 * BizResponse, named as an in-out argument, for the implementation to fill, and returns nothing
 * itself. So even the operations named get or check pass their results back through the response.
 * All of them except createCarrierCall and clearDataQualityRuleCache declare BizViolation as their
 * checked failure.
 */
package com.talbero.argo.business;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Business facade of the argo entities and settings.
 */
public interface ArgoFacade {

    void purgeEntities(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void generateIsoEquipTypeCodes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void generateReportByFormValues(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void generateReportByDefinitionKey(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void importUnlocCodes(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void importLineMaster(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    /**
     * Returns void like the other operations here, so the progress asked for can only be handed
     * back in inOutResponse.
     */
    void getBackgroundJobProgress(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void doubleBlindEqIdValidation(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void fixMasterCheckDigit(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void copyReferenceSet(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void postProcessOperatorInsert(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getWorkstations(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getWorkstationsCreditCardReader(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void shareYardBlock(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void undoShareYardBlock(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void checkDataIntegrity(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void generateSQLReport(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void createOrUpdateLineOperator(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getDataQualityRuleDto(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void saveDataQualityRuleDto(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void loadExchangeAreasFromYardModel(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void executeMobileFormCustomAction(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    /**
     * Unlike the other request operations, this one declares no BizViolation, so an implementation
     * cannot report failure through that checked exception here.
     */
    void createCarrierCall(BizRequest inRequest, BizResponse inOutResponse);

    void purgeArgoUser(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    /**
     * The one member with no request or response, so it can be invoked outside a portal request;
     * it gets no input and returns nothing.
     */
    void clearDataQualityRuleCache();
}
