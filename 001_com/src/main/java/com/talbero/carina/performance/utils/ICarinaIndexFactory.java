/*
 * Builds ICarinaIndex objects, either from a map of index properties or from a table name, column
 * names and index name.
 */
package com.talbero.carina.performance.utils;

import java.util.List;
import java.util.Map;

/**
 * The carina index factory.
 */
public interface ICarinaIndexFactory {

	ICarinaIndex getCarinaIndexObject(Map<String, Object> inIndex);

	ICarinaIndex getCarinaIndexObject(String inTableName, List<String> inColumnNames, String inIndexName);
}

