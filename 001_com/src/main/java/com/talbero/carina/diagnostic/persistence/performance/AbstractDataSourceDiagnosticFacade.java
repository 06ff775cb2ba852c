package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.business.Roastery;

import javax.sql.DataSource;

/**
 * Base class that defines default error value of -1 for queries that fail.
 * The default error value is chosen to be different from, e.g., 0 for number of active connetions, if no -1 is returned for a query.
 */
public abstract class AbstractDataSourceDiagnosticFacade implements IDataSourceDiagnosticFacade {
    /** Error value for queries, if diagnostic statement failed. */
    protected static final int DEFAULT_ERROR_RESULT = -1;

    /**
     * Convenience access to the data source.
     *
     * @return The datasource.
     */
    @SuppressWarnings( { "deprecation"})
    protected final DataSource getDataSource() {
        // Looked up on every call and not cached; the cast throws ClassCastException if the
        // "primaryDataSource" bean is not a DataSource.
        return (DataSource) Roastery.getBean("primaryDataSource");
    }
}
