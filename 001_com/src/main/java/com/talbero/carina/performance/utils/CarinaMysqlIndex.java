/*
 * Models indexes of a MySQL database, read from metadata rows or built from explicit values; both
 * constructors pass everything to AbstractCarinaIndex unchanged.
 */
package com.talbero.carina.performance.utils;

import java.util.List;
import java.util.Map;

/**
 * An index of a MySQL database.
 */
public class CarinaMysqlIndex extends AbstractCarinaIndex {

	public CarinaMysqlIndex(Map<String, Object> inIndex) {
		super(inIndex);
	}

	public CarinaMysqlIndex(String inTableName, List<String> inColumnNames, String inIndexName) {
		super(inTableName, inColumnNames, inIndexName);
	}
}
