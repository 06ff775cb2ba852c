package com.talbero.framework.persistence;

import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.test.ManualHibernateTestCase;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ForeignKey;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Table;

/**
 * Checks the Hibernate mappings against the database: each mapped table and column must exist, and the columns of
 * each foreign key must lead an index. Subclasses narrow the check to the classes and tables of their module.
 */
public abstract class HibernateMappingSaCommonTestSuite extends ManualHibernateTestCase {

    /**
     * Mapped classes that are not checked (for example classes mapped to views or to tables created on demand).
     */
    protected static final Set<Class> EXCEPTIONS = new HashSet<Class>();

    public HibernateMappingSaCommonTestSuite(String inName) {
        super(inName);
    }

    /**
     * @return true if the mapped class of the qualified name is not checked
     */
    protected boolean isClassHasToBeSkipped(String inClassName) {
        return false;
    }

    /**
     * @return true if the table of the name (as the database gives it) is not checked
     */
    protected boolean isTableHasToBeSkipped(String inTableName) {
        return false;
    }

    /**
     * @return the tables (upper case) whose foreign keys need no index
     */
    protected List<String> getTablesToExcludeFromIndexView() {
        return new ArrayList<String>();
    }

    /**
     * Each table and column of the mapped classes exists in the database.
     */
    public void testMappedTablesAndColumnsExist() throws SQLException {
        startHibernate();
        try {
            DatabaseMetaData metaData = getConnection().getMetaData();
            List<String> problems = new ArrayList<String>();
            for (Iterator it = getMappingConfiguration().getClassMappings(); it.hasNext();) {
                PersistentClass mapping = (PersistentClass) it.next();
                Table table = mapping.getTable();
                if (!isChecked(mapping) || table == null || table.isAbstractUnionTable() || !table.isPhysicalTable()) {
                    continue;
                }
                Set<String> columns = findColumns(metaData, table.getName());
                if (columns.isEmpty()) {
                    problems.add("table " + table.getName() + " of " + mapping.getEntityName() + " does not exist");
                    continue;
                }
                for (Iterator cit = table.getColumnIterator(); cit.hasNext();) {
                    Column column = (Column) cit.next();
                    if (!columns.contains(column.getName().toUpperCase())) {
                        problems.add("column " + table.getName() + "." + column.getName() + " of " + mapping.getEntityName()
                                + " does not exist");
                    }
                }
            }
            assertTrue("mapping problems:\n" + join(problems), problems.isEmpty());
        } finally {
            endHibernate();
        }
    }

    /**
     * The columns of each foreign key of the mapped tables lead an index of the table.
     */
    public void testForeignKeysAreIndexed() throws SQLException {
        startHibernate();
        try {
            DatabaseMetaData metaData = getConnection().getMetaData();
            List<String> excluded = new ArrayList<String>();
            for (String name : getTablesToExcludeFromIndexView()) {
                excluded.add(name.toUpperCase());
            }
            List<String> problems = new ArrayList<String>();
            Set<String> seenTables = new HashSet<String>();
            for (Iterator it = getMappingConfiguration().getTableMappings(); it.hasNext();) {
                Table table = (Table) it.next();
                String tableName = table.getName();
                if (!table.isPhysicalTable() || isTableHasToBeSkipped(tableName) || excluded.contains(tableName.toUpperCase())
                        || !seenTables.add(tableName.toUpperCase())) {
                    continue;
                }
                List<String> indexLeaders = findIndexLeadingColumns(metaData, tableName);
                for (Iterator fit = table.getForeignKeyIterator(); fit.hasNext();) {
                    ForeignKey foreignKey = (ForeignKey) fit.next();
                    if (foreignKey.getColumnSpan() == 0) {
                        continue;
                    }
                    String first = foreignKey.getColumn(0).getName().toUpperCase();
                    if (!indexLeaders.contains(first)) {
                        problems.add("foreign key " + tableName + "." + first + " has no index");
                    }
                }
            }
            assertTrue("unindexed foreign keys:\n" + join(problems), problems.isEmpty());
        } finally {
            endHibernate();
        }
    }

    private boolean isChecked(PersistentClass inMapping) {
        String className = inMapping.getClassName() == null ? inMapping.getEntityName() : inMapping.getClassName();
        if (isClassHasToBeSkipped(className)) {
            return false;
        }
        for (Class exception : EXCEPTIONS) {
            if (exception.getName().equals(className)) {
                return false;
            }
        }
        Table table = inMapping.getTable();
        return table == null || !isTableHasToBeSkipped(table.getName());
    }

    protected Configuration getMappingConfiguration() {
        return PersistenceUtils.getMappingConfiguration();
    }

    protected Connection getConnection() {
        return _hibernateApi.getCurrentSession().connection();
    }

    /**
     * @return the names (upper case) of the columns of the table, empty if there is no such table
     */
    private static Set<String> findColumns(DatabaseMetaData inMetaData, String inTableName) throws SQLException {
        Set<String> columns = new HashSet<String>();
        String[] names = {inTableName, inTableName.toUpperCase(), inTableName.toLowerCase()};
        for (int i = 0; i < names.length && columns.isEmpty(); i++) {
            ResultSet rs = inMetaData.getColumns(null, null, names[i], null);
            try {
                while (rs.next()) {
                    columns.add(rs.getString("COLUMN_NAME").toUpperCase());
                }
            } finally {
                rs.close();
            }
        }
        return columns;
    }

    /**
     * @return the first columns (upper case) of the indexes of the table
     */
    private static List<String> findIndexLeadingColumns(DatabaseMetaData inMetaData, String inTableName) throws SQLException {
        List<String> leaders = new ArrayList<String>();
        String[] names = {inTableName, inTableName.toUpperCase(), inTableName.toLowerCase()};
        for (int i = 0; i < names.length && leaders.isEmpty(); i++) {
            ResultSet rs = inMetaData.getIndexInfo(null, null, names[i], false, true);
            try {
                while (rs.next()) {
                    String column = rs.getString("COLUMN_NAME");
                    if (column != null && rs.getShort("ORDINAL_POSITION") == 1) {
                        leaders.add(column.toUpperCase());
                    }
                }
            } finally {
                rs.close();
            }
        }
        return leaders;
    }

    private static String join(List<String> inLines) {
        StringBuilder sb = new StringBuilder();
        for (String line : inLines) {
            sb.append(line).append('\n');
        }
        LOGGER.warn(sb);
        return sb.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(HibernateMappingSaCommonTestSuite.class);
}
