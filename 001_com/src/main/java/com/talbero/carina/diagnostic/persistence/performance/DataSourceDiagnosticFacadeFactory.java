package com.talbero.carina.diagnostic.persistence.performance;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Factory to construct suitable data source diagnostic facade for the configured database type.
 */
public final class DataSourceDiagnosticFacadeFactory {

    /** The spring bean id of the configuration. */
    public static final String BEAN_ID = "datasourceDiagnosticFacadeFactory";

    /**
     * Map from database type to database facade.
     * Is used to obtain the suitable diagnostic method implementations for the configured database.
     */
    private Map<DatabaseType, IDataSourceDiagnosticFacade> _databaseTypeDataSourceDiagnosticFacadeMap;
    private DatabaseType _databaseType;


    public DataSourceDiagnosticFacadeFactory() {
        // The database type is resolved once, from the "dbHelper" bean, when the factory is
        // constructed.
        DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
        _databaseType = dbHelper.databaseType();
    }

    /**
     * Sets map from configuration (spring).
     * @param inDatabaseTypeDataSourceDiagnosticFacadeMap Map from database type to datasource diagnostic facade.
     */
    public void setDatabaseTypeDataSourceDiagnosticFacadeMap(
            Map<DatabaseType, IDataSourceDiagnosticFacade> inDatabaseTypeDataSourceDiagnosticFacadeMap) {
        // Copied, so later changes to the caller's map have no effect on lookups.
        _databaseTypeDataSourceDiagnosticFacadeMap = new HashMap<DatabaseType, IDataSourceDiagnosticFacade>(inDatabaseTypeDataSourceDiagnosticFacadeMap);
    }

    /**
     * Retrieves the suitable diagnostic facade for the database behind the primary data source.
     * <br/>
     * <b>Attention:</b> Note that this get method never returns <code>null</code>.
     *
     * @return Suitable diagnostic facade or a default method emulation, if no suitable implementation was found.
     */
    @NotNull
    public IDataSourceDiagnosticFacade getDataSourceDiagnosticFacade() {
        // The map is null until the setter has run, so this requires the setter to have been
        // called first.
        IDataSourceDiagnosticFacade dataSourceDiagnosticFacade = _databaseTypeDataSourceDiagnosticFacadeMap.get(_databaseType);
        if (dataSourceDiagnosticFacade == null) {
            LOGGER.error("Unable to find datasource diagnostic facade for database type: " + _databaseType);
            // A missing entry is logged and a new fallback built on every call; it is not cached
            // or added to the map.
            dataSourceDiagnosticFacade = createDefaultDataSourceDiagnosticFacade();
        }
        return dataSourceDiagnosticFacade;
    }

    @NotNull
    private static IDataSourceDiagnosticFacade createDefaultDataSourceDiagnosticFacade() {
        return new IDataSourceDiagnosticFacade() {

            public int getNumberOfActiveConnections() {
                // Same -1 as DEFAULT_ERROR_RESULT, though this anonymous class does not extend
                // AbstractDataSourceDiagnosticFacade.
                return -1;    //error
            }
        };
    }

    /**
     * @return Tells what database type this factory was configured with.
     */
    public DatabaseType getDatabaseType() {
        return _databaseType;
    }

    /** This class's logger */
    private static final Logger LOGGER = Logger.getLogger(DataSourceDiagnosticFacadeFactory.class);
}
