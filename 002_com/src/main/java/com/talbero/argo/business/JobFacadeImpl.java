/*
 * Turns business requests into job manager calls: each handler takes the request's first CRUD
 * operation and passes its primary keys on to schedule, delete or run a job now, leaving the
 * response untouched.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IJobFacade;
import com.talbero.argo.business.job.IJobManager;
import com.talbero.framework.portal.BizRequest;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudOperation;
import com.talbero.framework.util.BizViolation;

import java.io.Serializable;

/**
 * Implementation of IJobFacade that interfaces to IJobManager to effect scheduling of jobs.
 * The job manager is set through setJobManager.
 */
public class JobFacadeImpl implements IJobFacade {


    @Override
    public void scheduleJob(BizRequest inRequest, BizResponse inOutResponse) throws BizViolation {
        // Only the first CRUD operation of the request is used; any others are ignored.
        CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
        _jobMgr.scheduleJob(crudOperation.getPrimaryKeys());
    }

    @Override
    public void unscheduleJob(BizRequest inRequest, BizResponse inOutResponse)  throws BizViolation {
        CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
        _jobMgr.deleteJob(crudOperation.getPrimaryKeys());
    }

    @Override
    public void executeJob(BizRequest inRequest, BizResponse inOutResponse)  throws BizViolation {
        CrudOperation crudOperation = (CrudOperation) inRequest.getCrudOperationIterator().next();
        // Only the first primary key is run immediately; an empty key array makes this throw
        // ArrayIndexOutOfBoundsException.
        _jobMgr.scheduleImmediateJob(crudOperation.getPrimaryKeys()[0]);
    }

    public void setJobManager(IJobManager inJobManager) {
        this._jobMgr = inJobManager;
    }

    /**
     * Must be set through setJobManager before any request arrives, since every handler calls it
     * without a null check.
     */
    private IJobManager           _jobMgr;
}
