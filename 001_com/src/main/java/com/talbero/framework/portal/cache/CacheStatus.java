/*
 * Tracks a named cache's lifecycle through two timestamps. The cache is stopped when neither
 * timestamp is set, initializing when only the start time is set, and initialized once the finish
 * time is set. The start time can only come from the constructor, setFinishInitializationTime
 * marks completion, and reset returns the status to stopped. Every predicate and
 * getCacheStatusString derives the state from these two fields alone.
 */
package com.talbero.framework.portal.cache;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Class to hold and manage status of a named cache.
 */
public class CacheStatus implements Serializable {

    private final String _cacheName;
    /*
     * Set when initialization starts; null while the cache is stopped.
     */
    private volatile Date _startInitializationTime;
    /*
     * Set when initialization finishes; null while the cache is stopped or still initializing.
     */
    private volatile Date _finishInitializationTime;

    public static final String STOPPED = "Stopped";
    public static final String INITIALIZING = "Initializing";
    public static final String INITIALIZED = "Initialized";

    public CacheStatus(@NotNull String inCacheName) {
        this(inCacheName, null);
    }

    public CacheStatus(@NotNull String inCacheName, @Nullable Date inStartInitializationTime) {
        _cacheName = inCacheName;
        // Clones the given Date, so a caller that later mutates its own Date cannot alter this
        // status.
        _startInitializationTime = inStartInitializationTime == null ? null : (Date) inStartInitializationTime.clone();
        _finishInitializationTime = null;
    }

    public boolean isStopped() {
        return _startInitializationTime == null && _finishInitializationTime == null;
    }

    public boolean isInitializing() {
        return _startInitializationTime != null && _finishInitializationTime == null;
    }

    /**
     * Any state other than stopped or initializing counts as initialized. This includes a finish
     * time set without a start time, for example after calling setFinishInitializationTime on an
     * instance built with the one-argument constructor.
     */
    public boolean isInitialized() {
        return !isStopped() && !isInitializing();
    }

    public boolean isNotInitialized() {
        return !isInitialized();
    }

    public Date getStartInitializationTime() {
        // Reads the volatile field once into a local, so the null check and the clone see the same
        // value even if reset runs concurrently.
        Date startInitializationTime = _startInitializationTime;
        return startInitializationTime == null ? null : (Date) startInitializationTime.clone();
    }

    /**
     * Stamps the current time without checking whether a start time exists.
     */
    public void setFinishInitializationTime() {
        _finishInitializationTime = new Date();
    }

    public void reset() {
        _startInitializationTime = null;
        _finishInitializationTime = null;
    }

    public String getCacheStatusString() {
        return isStopped() ? STOPPED : isInitializing() ? INITIALIZING : INITIALIZED;
    }


    @Override
    public String toString() {
        return "CacheStatus[Name=" + _cacheName + ", Status: '" + getCacheStatusString() + "]";
    }

}
