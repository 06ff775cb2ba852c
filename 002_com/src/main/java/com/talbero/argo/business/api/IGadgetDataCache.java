/*
 * Declares a cache of gadget query results keyed by BentoNode criteria and the string inFacKey.
 */
package com.talbero.argo.business.api;

import com.talbero.community.bento.BentoNode;

import java.util.Date;

/**
 * Caches the results of dashboard gadget queries.
 */
public interface IGadgetDataCache {

    /**
     * The timestamp bounds how old an acceptable cached result may be. The Object return leaves
     * the caller to cast it.
     */
    Object getCachedResult(BentoNode inCriteria, String inFacKey, Date inEarliestAcceptableTimestamp);

    void storeResult(BentoNode inCriteria, String inFacKey, Object inGadgetData);
}
