package com.talbero.argo.business.bento.processor;

import com.talbero.framework.util.BizViolation;

import rx.Observable;

/**
 * Keeps the job lists of the container handling equipment.
 */
public interface ICheJobListManager {

    /**
     * @return the observable job list of the equipment; it emits the current jobs to each new subscriber
     */
    Observable<CheJobs> getObservableForChe(Long inCheGkey) throws BizViolation;
}
