/*
 * Holds one purge category's query, its description key and the config settings behind it, as
 * built by FrameworkPurgeManager.getPurgeQueries.
 */
package com.talbero.framework.business.model;

import com.talbero.framework.configuration.Config;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.internationalization.PropertyKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PurgeQuery {
    private DomainQuery _domainQuery;
    private PropertyKey _description;
    private List<Config> _configSettings;

    public PurgeQuery(@NotNull DomainQuery inDomainQuery, @NotNull PropertyKey inDescription, @NotNull List<Config> inConfigSettings) {
        _domainQuery = inDomainQuery;
        _description = inDescription;
        // Copies the list so later changes to the caller's list do not alter this query's
        // settings.
        _configSettings = new ArrayList<Config>(inConfigSettings);
    }

    public DomainQuery getDomainQuery() {
        return _domainQuery;
    }

    public PropertyKey getDescription() {
        return this._description;
    }

    public List<Config> getConfigSettings(){
        // Returns a read-only view over the internal copy, so callers cannot add or remove
        // settings.
        return  Collections.unmodifiableList(_configSettings);

    }
}
