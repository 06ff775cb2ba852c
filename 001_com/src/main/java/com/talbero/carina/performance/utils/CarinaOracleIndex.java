/*
 * Models indexes of an Oracle database, read from metadata rows or built from explicit values;
 * both constructors pass everything to AbstractCarinaIndex unchanged.
 */
package com.talbero.carina.performance.utils;

import java.util.List;
import java.util.Map;

/**
 * An index of a Oracle database.
 */
public class CarinaOracleIndex extends AbstractCarinaIndex {

	public CarinaOracleIndex(Map<String, Object> inIndex) {
		super(inIndex);
	}

	public CarinaOracleIndex(String inTableName, List<String> inColumnNames, String inIndexName) {
		super(inTableName, inColumnNames, inIndexName);
	}
}
