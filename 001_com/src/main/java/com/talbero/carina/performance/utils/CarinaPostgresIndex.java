/*
 * Models indexes of a PostgreSQL database, read from metadata rows or built from explicit values;
 * both constructors pass everything to AbstractCarinaIndex unchanged.
 */
package com.talbero.carina.performance.utils;

import java.util.List;
import java.util.Map;

/**
 * An index of a PostgreSQL database.
 */
public class CarinaPostgresIndex extends AbstractCarinaIndex {

	public CarinaPostgresIndex(Map<String, Object> inIndex) {
		super(inIndex);
	}

	public CarinaPostgresIndex(String inTableName, List<String> inColumnNames, String inIndexName) {
		super(inTableName, inColumnNames, inIndexName);
	}
}
