package com.talbero.framework.persistence;

import com.talbero.framework.health.monitoring.IConnectionPoolStats;

import javax.sql.DataSource;

/**
 * A data source that counts the connections it lends.
 */
public interface ICpStatsDataSource extends DataSource, IConnectionPoolStats {
}
