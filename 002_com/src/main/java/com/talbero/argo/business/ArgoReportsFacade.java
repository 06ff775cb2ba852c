/*
 * Declares report operations in the same request and response form: each takes a BizRequest and
 * fills a BizResponse, and only getUserScopeString and getSupportedReportDefinitions declare
 * BizViolation.
 */
package com.talbero.argo.business;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Business facade of the reports: definitions, designs and their parameters.
 */
public interface ArgoReportsFacade {

    /**
     * Declares no BizViolation, so failures cannot be reported through that checked exception.
     */
    void duplicateReportDefinition(BizRequest inRequest, BizResponse inOutResponse);

    void getCurrentUserOperatorId(BizRequest inRequest, BizResponse inOutResponse);

    void getUserScopeString(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getSupportedReportDefinitions(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void getReportParamterValue(BizRequest inRequest, BizResponse inOutResponse);
}
