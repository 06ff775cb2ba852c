package com.talbero.framework.persistence.service;

import org.springframework.context.ApplicationEvent;

/**
 * The event has opportunity to notify it's subject about changes that affects
 * current persistence context;
 * <p>
 *
 * @see PersistenceLifecycleService#reloadPersistence(UserContext)
 */      
public class PersistenceApplicationLifecycleEvent extends ApplicationEvent {

    /**
     * The source is the UserContext whose persistence was reloaded, as passed in by
     * reloadPersistence.
     */
    public PersistenceApplicationLifecycleEvent(Object inSource) {
        super(inSource);
    }
}
