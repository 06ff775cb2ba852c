/*
 * Turns the Hibernate mapping configuration into index objects to compare with the database. Each
 * public method walks the table or class mappings afresh and builds a new list on every call. The
 * index objects come from a CarinaIndexFactory made for the database type of the "dbHelper" bean.
 * Table indexes keep their mapped names, foreign-key candidates get generated names and spatial
 * columns get "sp_" names. Native statements found in the database's meta attribute are parsed by
 * parseNativeSqlIndex into database-specific indexes, which getHbmDeclaredIndexes appends to the
 * table indexes.
 */
package com.talbero.carina.performance.utils;

import com.talbero.carina.performance.IndexParsingException;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.business.Roastery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ForeignKey;
import org.hibernate.mapping.Index;
import org.hibernate.mapping.MetaAttribute;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Table;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the declared indexes from the Hibernate mapping configuration: the indexes of the mapped tables, one
 * index candidate per foreign key, one index per spatial (geometry) column, and the indexes that the mapped classes
 * declare for the running database by native SQL: the values of their meta attribute of that database
 * (carina-mysql-index, ...), one create index statement each.
 */
public class HibernateMappingIndexLoader implements IndexLoader {

	@Override
	public List<ICarinaIndex> getHbmDeclaredIndexes() {
		List<ICarinaIndex> indexes = new ArrayList<ICarinaIndex>();
		ICarinaIndexFactory factory = getFactory();
		for (Iterator tables = getConfiguration().getTableMappings(); tables.hasNext(); ) {
			Table table = (Table) tables.next();
			for (Iterator it = table.getIndexIterator(); it.hasNext(); ) {
				Index index = (Index) it.next();
				// Only the Column entries of the index become columns, in mapping order.
				indexes.add(factory.getCarinaIndexObject(table.getName(), columnNames(index.getColumnIterator()), index.getName()));
			}
		}
		// Appended last, so getDeclaredIndexByName also finds indexes declared by native SQL.
		indexes.addAll(getHbmDatabaseSpecificIndexes());
		return indexes;
	}

	@Override
	public List<ICarinaIndex> getHbmDeclaredFKIndexes() {
		List<ICarinaIndex> indexes = new ArrayList<ICarinaIndex>();
		ICarinaIndexFactory factory = getFactory();
		for (Iterator tables = getConfiguration().getTableMappings(); tables.hasNext(); ) {
			Table table = (Table) tables.next();
			for (Iterator it = table.getForeignKeyIterator(); it.hasNext(); ) {
				ForeignKey foreignKey = (ForeignKey) it.next();
				List<String> columns = columnNames(foreignKey.getColumnIterator());
				// A key whose column iterator gives no Column objects yields no candidate.
				if (!columns.isEmpty()) {
					indexes.add(factory.getCarinaIndexObject(table.getName(), columns,
							DatabaseUtils.generateFKIndexName(table.getName(), columns)));
				}
			}
		}
		return indexes;
	}

	@Override
	public List<ForeignKey> getDeclaredFKConstraints() {
		List<ForeignKey> foreignKeys = new ArrayList<ForeignKey>();
		for (Iterator tables = getConfiguration().getTableMappings(); tables.hasNext(); ) {
			Table table = (Table) tables.next();
			for (Iterator it = table.getForeignKeyIterator(); it.hasNext(); ) {
				// Hibernate's own ForeignKey objects, unconverted, for every key of every mapped
				// table.
				foreignKeys.add((ForeignKey) it.next());
			}
		}
		return foreignKeys;
	}

	@Override
	public List<ICarinaIndex> getSpatialIndexes() {
		List<ICarinaIndex> indexes = new ArrayList<ICarinaIndex>();
		ICarinaIndexFactory factory = getFactory();
		for (Iterator tables = getConfiguration().getTableMappings(); tables.hasNext(); ) {
			Table table = (Table) tables.next();
			for (Iterator it = table.getColumnIterator(); it.hasNext(); ) {
				Column column = (Column) it.next();
				if (isSpatial(column)) {
					List<String> columns = new ArrayList<String>();
					columns.add(column.getName());
					// One single-column index per spatial column, e.g. table "site" with column
					// "geom" gives "sp_site_geom".
					indexes.add(factory.getCarinaIndexObject(table.getName(), columns, spatialIndexName(table.getName(), column.getName())));
				}
			}
		}
		return indexes;
	}

	/**
	 * Every spatial column needs its spatial index; these indexes are specific to the database.
	 */
	@Override
	public List<ICarinaIndex> getMandatorySpatialIndexes() {
		// Sets the flag on each index of the list built by this call.
		List<ICarinaIndex> indexes = getSpatialIndexes();
		for (ICarinaIndex index : indexes) {
			index.setDatabaseSpecific(true);
		}
		return indexes;
	}

	@Override
	public List<ICarinaIndex> getHbmDatabaseSpecificIndexes() {
		List<ICarinaIndex> indexes = new ArrayList<ICarinaIndex>();
		DatabaseType databaseType = ((DatabaseHelper) Roastery.getBean("dbHelper")).databaseType();
		String attribute = getIndexListAttribute(databaseType);
		// A database type without its own meta attribute declares no native indexes.
		if (attribute == null) {
			return indexes;
		}
		// a subclass inherits the meta attributes of its class: each statement counts once
		Set<String> statements = new LinkedHashSet<String>();
		for (Iterator classes = getConfiguration().getClassMappings(); classes.hasNext(); ) {
			MetaAttribute meta = ((PersistentClass) classes.next()).getMetaAttribute(attribute);
			if (meta != null) {
				statements.addAll(meta.getValues());
			}
		}
		ICarinaIndexFactory factory = new CarinaIndexFactory(databaseType);
		for (String statement : statements) {
			try {
				// A statement that fails to parse is logged and skipped, so the other statements
				// are still returned.
				indexes.add(parseNativeSqlIndex(factory, statement));
			} catch (IndexParsingException e) {
				LOGGER.error("Index declared in meta attribute " + attribute + " skipped: " + e.getMessage());
			}
		}
		return indexes;
	}

	@Override
	public ICarinaIndex getDeclaredIndexByName(String inIndexName) {
		if (inIndexName == null) {
			return null;
		}
		// Rebuilds the full declared list on each call and returns the first name match, ignoring
		// case. Foreign-key and spatial candidates are not searched.
		for (ICarinaIndex index : getHbmDeclaredIndexes()) {
			if (inIndexName.equalsIgnoreCase(index.getIndexName())) {
				return index;
			}
		}
		return null;
	}

	protected Configuration getConfiguration() {
		return PersistenceUtils.getMappingConfiguration();
	}

	private ICarinaIndexFactory getFactory() {
		DatabaseHelper dbHelper = (DatabaseHelper) Roastery.getBean("dbHelper");
		return new CarinaIndexFactory(dbHelper.databaseType());
	}

	private static List<String> columnNames(Iterator inColumns) {
		List<String> names = new ArrayList<String>();
		while (inColumns.hasNext()) {
			Object column = inColumns.next();
			if (column instanceof Column) {
				names.add(((Column) column).getName());
			}
		}
		return names;
	}

	/**
	 * A column is spatial when its Hibernate type name contains "geometry" in any case. A type
	 * that throws while being resolved counts as not spatial.
	 */
	private static boolean isSpatial(Column inColumn) {
		try {
			return inColumn.getValue() != null && inColumn.getValue().getType() != null
					&& inColumn.getValue().getType().getName().toLowerCase().contains("geometry");
		} catch (RuntimeException e) {
			LOGGER.debug("Type of column " + inColumn.getName() + " not resolved: " + e);
			return false;
		}
	}

	@Nullable
	private static String getIndexListAttribute(DatabaseType inDatabaseType) {
		// Maps each supported database type to the meta attribute holding its create index
		// statements; any other type gives null.
		if (inDatabaseType == DatabaseType.SQLSERVER) {
			return DbPerformanceConstants.CARINA_SQLSERVER_INDEX_LIST;
		}
		if (inDatabaseType == DatabaseType.ORACLE) {
			return DbPerformanceConstants.CARINA_ORACLE_INDEX_LIST;
		}
		if (inDatabaseType == DatabaseType.MYSQL) {
			return DbPerformanceConstants.CARINA_MYSQL_INDEX_LIST;
		}
		if (inDatabaseType == DatabaseType.POSTGRES) {
			return DbPerformanceConstants.CARINA_POSTGRES_INDEX_LIST;
		}
		return null;
	}

	/**
	 * The index that a "create [kind] index NAME on TABLE (COLUMN, ...) ..." statement makes: its columns are the
	 * names that the parenthesis lists, without a column's prefix length or sort order.
	 */
	static ICarinaIndex parseNativeSqlIndex(ICarinaIndexFactory inFactory, String inStatement) throws IndexParsingException {
		// A null statement becomes empty and so fails the check below.
		String sql = inStatement == null ? "" : inStatement.trim();
		Matcher matcher = CREATE_INDEX.matcher(sql);
		// The statement must both start with the expected create prefix and match CREATE_INDEX
		// from its first character. The match ends just after the opening parenthesis of the
		// column list.
		if (!sql.toLowerCase(Locale.ENGLISH).startsWith(DbPerformanceConstants.CARINA_INDEX_CREATE) || !matcher.lookingAt()) {
			throw new IndexParsingException("not a create index statement: " + sql);
		}
		List<String> columns = new ArrayList<String>();
		StringBuilder column = new StringBuilder();
		// Depth starts at 1 because the match already consumed the opening parenthesis. The loop
		// ends at the matching closing parenthesis and ignores any text after it.
		int depth = 1;
		for (int i = matcher.end(); i < sql.length() && depth > 0; i++) {
			char c = sql.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			}
			// A comma at depth 1, or the final closing parenthesis, ends a column, and characters
			// inside nested parentheses are dropped. E.g. "(name(10) desc, id)" collects "name
			// desc", then "id".
			if (depth == 0 || depth == 1 && c == ',') {
				// Only the first word is kept, so "name desc" gives "name".
				String[] words = column.toString().trim().split("\\s+");
				columns.add(unquote(words[0]));
				column.setLength(0);
			} else if (depth == 1 && c != ')') {
				column.append(c);
			}
		}
		// Raised when the list never closes or holds an empty entry, as in "()" or "(a, )".
		if (depth > 0 || columns.contains("")) {
			throw new IndexParsingException("no column list closed in: " + sql);
		}
		// Group 2 is the table and group 1 the index name, both stripped of quotes. The factory's
		// index must extend AbstractCarinaIndex for the cast on the next line to hold.
		ICarinaIndex index = inFactory.getCarinaIndexObject(unquote(matcher.group(2)), columns, unquote(matcher.group(1)));
		((AbstractCarinaIndex) index).setNativeSqlQuery(sql);
		index.setDatabaseSpecific(true);
		return index;
	}

	private static String unquote(String inName) {
		// Removes backticks, double quotes and square brackets anywhere in the name, e.g.
		// "[dbo].[t]" gives "dbo.t".
		return inName.replaceAll("[`\"\\[\\]]", "");
	}

	private static String spatialIndexName(String inTableName, String inColumnName) {
		return "sp_" + inTableName + "_" + inColumnName;
	}

	/**
	 * Optional words such as "unique" may precede "index" and are matched lazily. The name and the
	 * table stop at whitespace or a parenthesis, and case is ignored.
	 */
	private static final Pattern CREATE_INDEX = Pattern.compile(
			"create\\s+(?:\\w+\\s+)*?index\\s+([^\\s(]+)\\s+on\\s+([^\\s(]+)\\s*\\(", Pattern.CASE_INSENSITIVE);

	private static final Logger LOGGER = Logger.getLogger(HibernateMappingIndexLoader.class);
}
