/*
 * Models indexes of a SQL Server database, read from metadata rows or built from explicit values;
 * both constructors pass everything to AbstractCarinaIndex unchanged.
 */
package com.talbero.carina.performance.utils;

import java.util.List;
import java.util.Map;

/**
 * An index of a SQL Server database.
 */
public class CarinaSqlserverIndex extends AbstractCarinaIndex {

	public CarinaSqlserverIndex(Map<String, Object> inIndex) {
		super(inIndex);
	}

	public CarinaSqlserverIndex(String inTableName, List<String> inColumnNames, String inIndexName) {
		super(inTableName, inColumnNames, inIndexName);
	}
}
