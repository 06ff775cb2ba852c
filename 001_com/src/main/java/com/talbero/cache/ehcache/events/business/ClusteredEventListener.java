/*
 * Receives EhCache element events for the event message cache and passes them to the inherited
 * handlers. A put passes the Long event gkey and its ClusterNotificationWrapper to entryInserted,
 * while updates and removals pass only the key with a null wrapper. Evictions, expirations,
 * disposal and remove-all are only logged at debug level.
 */
package com.talbero.cache.ehcache.events.business;

import com.talbero.carina.diagnostic.cache.AbstractEventMessageCacheListener;
import com.talbero.framework.esb.notification.ClusterNotificationWrapper;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

import org.apache.log4j.Logger;

public class ClusteredEventListener extends AbstractEventMessageCacheListener implements CacheEventListener {

    public void notifyElementPut(Ehcache inCache, Element inElem) {
        // The casts require every element to have a Long key and a ClusterNotificationWrapper
        // value, as the transport puts them; anything else throws ClassCastException.
        Long eventGkey = (Long)inElem.getObjectKey();
        ClusterNotificationWrapper eventWrapper = (ClusterNotificationWrapper)inElem.getValue();
        entryInserted(eventGkey, eventWrapper);
    }

    public void notifyElementUpdated(Ehcache inCache, Element inElem) {
        entryUpdated((Long)inElem.getObjectKey(), null);
    }

    public void notifyElementRemoved(Ehcache inCache, Element inElem) {
        entryDeleted((Long)inElem.getObjectKey(), null);
    }

    public void notifyElementEvicted(Ehcache inCache, Element inElem) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("The following entry has been evicted: " + inElem.getObjectKey());
        }
    }

    public void notifyElementExpired(Ehcache inCache, Element inElem) {
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("The following entry has expired: " + inElem.getObjectKey());
        }
    }

    public void dispose() {
        LOGGER.debug("Cache is being disposed...");
    }

    public void notifyRemoveAll(Ehcache inCache) {
        LOGGER.debug("Cache is being removed...");
    }

    /**
     * Makes clone public and delegates to the inherited implementation.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    private static final Logger LOGGER = Logger.getLogger(ClusteredEventListener.class);
}
