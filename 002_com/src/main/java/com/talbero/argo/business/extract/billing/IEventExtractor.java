package com.talbero.argo.business.extract.billing;

/**
 * An entity whose billable events are extracted for billing as soon as they are recorded.
 */
public interface IEventExtractor {

    /**
     * Extracts the event of the gkey, recorded on this entity, so it can be charged before it is invoiced.
     */
    void extactPrePayEvent(Long inEventGkey);
}
