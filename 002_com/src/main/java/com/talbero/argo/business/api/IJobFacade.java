/*
 * Declares three job calls that share one shape: each reads a BizRequest, writes its outcome into
 * the caller's BizResponse, and may throw BizViolation.
 */
package com.talbero.argo.business.api;

import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.util.BizViolation;

/**
 * Schedules, unschedules and runs jobs.
 */
public interface IJobFacade {

    void scheduleJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void unscheduleJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;

    void executeJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation;
}
