/*
 * Finds and creates database indexes by comparing what the database reports against indexes
 * declared in the Hibernate mappings. getMissedIndexesToAdd takes the declared regular and
 * foreign-key indexes from the mapping loader bean, reads the existing indexes through the
 * performance facade and returns those not yet present. addMissedIndexes hands a non-empty result
 * to addIndexes, which creates them one by one. All database work goes through the DatabaseHelper
 * given to setDbHelper, which must be called before any other method.
 */
package com.talbero.framework.persistence;

import com.talbero.carina.performance.persistence.DbPerformanceBizFacadeFactory;
import com.talbero.carina.performance.persistence.IDbPerformanceBizFacade;
import com.talbero.carina.performance.utils.ICarinaIndex;
import com.talbero.carina.performance.utils.IndexLoader;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.util.DatabaseUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndexManager implements IIndexManager {

    @Override
    public void addMissedIndexes(List<ICarinaIndex> inMissedIndexes) {
        // An empty list skips addIndexes entirely, so no "adding" log lines are written.
        if (!inMissedIndexes.isEmpty()) {
            addIndexes(inMissedIndexes);
        }
    }
    
    @Override
    @NotNull
    public List<ICarinaIndex> getMissedIndexesToAdd() {
        // The level is raised to INFO and restored in finally on every path, including failures.
        Level oldLevel = LOGGER.getLevel();
        LOGGER.setLevel(Level.INFO);
        try {
            DbPerformanceBizFacadeFactory dbPerformanceBizFacadeFactory = (DbPerformanceBizFacadeFactory) Roastery.getBean("dbPerformanceBizFacade");
            IDbPerformanceBizFacade dbPerformanceBizFacade = dbPerformanceBizFacadeFactory.getPerformanceBizFacade();
            // Without a facade nothing can be compared, so the method logs and falls through to
            // the empty list.
            if (dbPerformanceBizFacade != null) {
                IndexLoader loader = (IndexLoader) Roastery.getBean("dbIndexLoaderFromMapping");
                List<ICarinaIndex> hbmIndexes = loader.getHbmDeclaredIndexes();
                List<ICarinaIndex> hbmFKIndexes = loader.getHbmDeclaredFKIndexes();
                List<ICarinaIndex> spatialIndexes = loader.getSpatialIndexes();
                // Spatial indexes are taken out of the declared foreign-key list so they are not
                // reported as missing FK indexes; removeAll changes the list the loader returned,
                // so that list must be modifiable.
                hbmFKIndexes.removeAll(spatialIndexes);
                List<Map<String, Object>> fetchedIndexes = dbPerformanceBizFacade.fetchDatabaseIndexes();
                // Raw index rows are converted for the current database type so both sides of the
                // comparison are ICarinaIndex lists.
                List<ICarinaIndex> databaseCarinaIndexes = DatabaseUtils.convertToCarinaIndexes(fetchedIndexes, _dbHelper.databaseType());
                List<ICarinaIndex> missedIndexes = dbPerformanceBizFacade.findMissedIndexes(databaseCarinaIndexes, hbmIndexes);
                List<ICarinaIndex> missedFKIndexes = dbPerformanceBizFacade.findMissedFKIndexes(databaseCarinaIndexes, hbmFKIndexes);
                // The result lists the missing regular indexes first, followed by the missing FK
                // indexes.
                missedIndexes.addAll(missedFKIndexes);
                return missedIndexes;
            } else {
                LOGGER.error("Index Manager: cannot get performance biz facade");
            }
        } catch (Exception e) {
            LOGGER.error("Index Manager: cannot build missed indexes list" + e + "\n");
        } finally {
            LOGGER.setLevel(oldLevel);
        }
        // Reached when no facade is available or any step threw; this list is immutable, so
        // callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * Adds the given indexes to the database, skipping the ones that already exist.
     */
    public void addIndexes(@NotNull List<ICarinaIndex> inIndexes) {

        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("The application is adding following indexes: ");
        }

        Level oldLevel = LOGGER.getLevel();
        for (ICarinaIndex index : inIndexes) {
            try {
                // Log messages about index adding at info level
                LOGGER.setLevel(Level.INFO);
                // Sized to the column count so toArray fills this array instead of allocating a
                // new one.
                String[] strResult = new String[index.getColumnNames().size()];
                // An existing index is only logged with a warning, never recreated.
                if (_dbHelper.indexExists(index) != null) {
                    LOGGER.warn("Index on table " + index.getTableName() + " for column(s): " + index.getColumnNames() +
                            " already exists");
                } else {
                    // Native-SQL indexes run their own statement; the others are created from
                    // table, name and columns.
                    if (index.isNativeSql()) {
                        _dbHelper.execute(index.getNativeSqlQuery());
                    } else {
                        _dbHelper.addIndex(index.getTableName(),
                                index.getIndexName(),
                                index.getColumnNames().toArray(strResult), null);
                    }

                    LOGGER.info("Index on table " + index.getTableName() + " for column(s): " + index.getColumnNames() +
                            " added successfully");
                }
            } catch (Exception e) {
                // A failure on one index is logged, and the loop goes on with the next.
                LOGGER.warn("Failed adding index on table " + index.getTableName() + " for column(s): " + index.getColumnNames() + "\n" + e);
            } finally {
                // Restored after every index, so the raised level never outlasts one iteration.
                LOGGER.setLevel(oldLevel);
            }
        }

        LOGGER.info("Adding indexes were completed");
    }

    @Override
    public void dropIndex(@NotNull ICarinaIndex inIndex) {
        // Only the index name is upper-cased; the table name is passed as given.
        _dbHelper.dropIndex(inIndex.getTableName(), inIndex.getIndexName().toUpperCase());
        LOGGER.info("The application has dropped index " + inIndex.getIndexName() + " on table " + inIndex.getTableName());
    }

    @Override
    public boolean addIndex(@NotNull ICarinaIndex inIndex) {
        // A native-SQL index that does not exist yet is created from its own statement and
        // reported as added. In every other case, including a native-SQL index that already
        // exists, execution continues below and returns the helper's result for table, name and
        // columns.
        if (inIndex.isNativeSql()) {
            if (_dbHelper.indexExists(inIndex) == null) {
                _dbHelper.updateForObject(inIndex.getNativeSqlQuery());
                return true;
            }
        }
        String tableName = inIndex.getTableName();
        String[] columnNames = new String[inIndex.getColumnNames().size()];
        return addIndex(tableName, inIndex.getIndexName(), inIndex.getColumnNames().toArray(columnNames));
    }

    @Override
    public boolean addIndex(@Nullable String inTableName, @Nullable String inIndexName, @Nullable String[] inColumnNames) {
        return _dbHelper.addIndex(inTableName, inIndexName, inColumnNames, null);
    }

    public void setDbHelper(@NotNull DatabaseHelper inDbHelper) {
        _dbHelper = inDbHelper;
    }

    /**
     * Set through setDbHelper; every index operation here dereferences it.
     */
    private DatabaseHelper _dbHelper;

    private static final Logger LOGGER =
            Logger.getLogger(IndexManager.class);
}
