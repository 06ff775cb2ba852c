package com.talbero.carina.performance.utils;

import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.util.DatabaseUtils;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.business.Roastery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ForeignKey;
import org.hibernate.mapping.Index;
import org.hibernate.mapping.Table;

/**
 * Reads the declared indexes from the Hibernate mapping configuration: the indexes of the mapped tables, one
 * index candidate per foreign key, and one index per spatial (geometry) column.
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
				indexes.add(factory.getCarinaIndexObject(table.getName(), columnNames(index.getColumnIterator()), index.getName()));
			}
		}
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
		List<ICarinaIndex> indexes = getSpatialIndexes();
		for (ICarinaIndex index : indexes) {
			index.setDatabaseSpecific(true);
		}
		return indexes;
	}

	@Override
	public List<ICarinaIndex> getHbmDatabaseSpecificIndexes() {
		return getMandatorySpatialIndexes();
	}

	@Override
	public ICarinaIndex getDeclaredIndexByName(String inIndexName) {
		if (inIndexName == null) {
			return null;
		}
		List<ICarinaIndex> declared = new ArrayList<ICarinaIndex>(getHbmDeclaredIndexes());
		declared.addAll(getHbmDatabaseSpecificIndexes());
		for (ICarinaIndex index : declared) {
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

	private static boolean isSpatial(Column inColumn) {
		try {
			return inColumn.getValue() != null && inColumn.getValue().getType() != null
					&& inColumn.getValue().getType().getName().toLowerCase().contains("geometry");
		} catch (RuntimeException e) {
			LOGGER.debug("Type of column " + inColumn.getName() + " not resolved: " + e);
			return false;
		}
	}

	private static String spatialIndexName(String inTableName, String inColumnName) {
		return "sp_" + inTableName + "_" + inColumnName;
	}

	private static final Logger LOGGER = Logger.getLogger(HibernateMappingIndexLoader.class);
}
