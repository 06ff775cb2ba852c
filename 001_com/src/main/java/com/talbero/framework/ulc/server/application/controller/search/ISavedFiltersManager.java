package com.talbero.framework.ulc.server.application.controller.search;

import java.io.Serializable;

/**
 * Remembers for each form the saved filter the user applied last. Changes are kept in memory until
 * {@link #persist()} stores them.
 */
public interface ISavedFiltersManager {

    /**
     * Returns the key of the filter last used on the form, or null.
     *
     * @param inContext optional context within the form, may be null
     */
    Serializable getLastUsedFilter(String inFormId, String inContext);

    /**
     * Records the filter (null for none) as the last used one of the form.
     *
     * @param inContext optional context within the form, may be null
     */
    void setLastUsedFilter(Serializable inFilterGkey, String inFormId, String inContext);

    /**
     * Stores the recorded changes.
     */
    void persist();
}
