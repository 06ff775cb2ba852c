/*
 * Cache entry event that carries its source cache and one key and value fixed at construction; the
 * getters return them unchanged and toString prints all three.
 */
package com.talbero.cache;

import javax.cache.Cache;
import javax.cache.event.CacheEntryEvent;

public class NavisCacheEntryEvent< K, V > extends CacheEntryEvent< K, V > {

    private final K _key;
    private final V _value;

    public NavisCacheEntryEvent( final Cache< K, V > inSource, final K inKey, final V inValue ) {
        super( inSource );
        _key = inKey;
        _value = inValue;
    }

    @Override
    public K getKey() {
        return _key;
    }

    @Override
    public V getValue() {
        return _value;
    }

    @Override
    public String toString() {
        return "Event key: " + _key + " value: " + _value + " source " + getSource().toString();
    }
}
