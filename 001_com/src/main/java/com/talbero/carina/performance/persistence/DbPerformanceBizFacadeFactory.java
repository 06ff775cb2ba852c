/*
 * Picks the performance facade for the connected database. The constructor records the type and
 * version reported by the dbHelper bean, a setter supplies facades keyed by version string, and
 * lookups go through the stored version. The map must be set before getPerformanceBizFacade is
 * called.
 */
package com.talbero.carina.performance.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.DatabaseVersion;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Provides the performance facade matching the current database version.
 */
public final class DbPerformanceBizFacadeFactory {

    public static final String BEAN_ID = "dbPerformanceBizFacade";

    private Map<String, IDbPerformanceBizFacade> _databaseRefBeans;
    private DatabaseType _databaseType;
    private DatabaseVersion _databaseVersion;

    public DbPerformanceBizFacadeFactory() {
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        _databaseType = dbHelper.databaseType();
        _databaseVersion = dbHelper.databaseVersion();
    }

    public void setDatabaseRefBeans(Map<String, IDbPerformanceBizFacade> inDatabaseRefBeans) {
        // Copies the given map, so later changes to the caller's map do not affect lookups.
        _databaseRefBeans = new HashMap<>(inDatabaseRefBeans);
    }

    @Nullable
    public IDbPerformanceBizFacade getPerformanceBizFacade() {
        // Returns null when no facade is registered under the current version string.
        return _databaseRefBeans.get(_databaseVersion.getVersion());
    }

    public DatabaseType getDatabaseType() {
        return _databaseType;
    }

    public DatabaseVersion getDatabaseVersion() {
        return _databaseVersion;
    }
}
