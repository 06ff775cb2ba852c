/*
 * Picks a database-specific index implementation from the database type fixed at construction.
 * Both overloads test the same four types in the same order. One builds the index from a map of
 * values; the other builds it from a table name, a column list and an optional index name. Any
 * other type returns null, so callers must handle a null result.
 */
package com.talbero.carina.performance.utils;

import com.talbero.framework.persistence.DatabaseType;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CarinaIndexFactory implements ICarinaIndexFactory {
    private DatabaseType _databaseType;

    public CarinaIndexFactory(DatabaseType inDatabaseType) {
        _databaseType = inDatabaseType;
    }

    @Nullable
    @Override
    public ICarinaIndex getCarinaIndexObject(Map<String, Object> inIndex) {
        // A null database type matches none of the tests and reaches the null return at the end.
        if (_databaseType == DatabaseType.SQLSERVER) {
            return new CarinaSqlserverIndex(inIndex);
        }
        if (_databaseType == DatabaseType.ORACLE) {
            return new CarinaOracleIndex(inIndex);
        }
        if (_databaseType == DatabaseType.MYSQL) {
            return new CarinaMysqlIndex(inIndex);
        }
        if(_databaseType == DatabaseType.POSTGRES){
            return new CarinaPostgresIndex(inIndex);
        }
        return null;
    }

    @Nullable
    @Override
    public ICarinaIndex getCarinaIndexObject(String inTableName, List<String> inColumnNames, @Nullable String inIndexName) {
        // A new database type needs a branch here and one in the map-based overload, or the two
        // overloads will give different answers for the same type.
        if (_databaseType == DatabaseType.SQLSERVER) {
            return new CarinaSqlserverIndex(inTableName, inColumnNames, inIndexName);
        }
        if (_databaseType == DatabaseType.ORACLE) {
            return new CarinaOracleIndex(inTableName, inColumnNames, inIndexName);
        }
        if (_databaseType == DatabaseType.MYSQL) {
            return new CarinaMysqlIndex(inTableName, inColumnNames, inIndexName);
        }
        if(_databaseType == DatabaseType.POSTGRES){
            return new CarinaPostgresIndex(inTableName, inColumnNames, inIndexName);
        }
        return null;
    }
}
