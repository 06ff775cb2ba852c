// Stand-in for the cache-entry event filter of a pre-1.0 JSR-107 snapshot (in no served release of javax.cache): decides which cache entry events reach a listener.
package javax.cache.event;

/**
 * Selects the cache entry events passed on to a registered listener.
 */
public interface Filter {

    /**
     * @return true when the event is to be passed on to the listener
     */
    boolean evaluate(CacheEntryEvent<?, ?> inEvent);
}
