/*
 * Lists the three stages of live data cache initialization, each with a readable label returned by
 * getStatus.
 */
package com.talbero.framework.portal.cache;

import org.jetbrains.annotations.NotNull;

public enum LiveDataCacheStatus {

    NOT_INITIALIZED("Not Initialized"),
    INITIALIZING("Initializing"),
    INITIALIZED("Initialized");

    private String _status;

    LiveDataCacheStatus(@NotNull String inStatus) {
        _status = inStatus;
    }

    public String getStatus() {
        return _status;
    }
}
