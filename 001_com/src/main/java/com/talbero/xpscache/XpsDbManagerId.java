package com.talbero.xpscache;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The registry of the XPS table ids of the entities shared with the XPS cache: each cached
 * entity is known to the cache by a table id (e.g. 11 for Che).
 */
public class XpsDbManagerId {

	private static final Map<Integer, String> TABLE_NAMES_BY_ID = new HashMap<Integer, String>();
	private static final Map<String, Integer> TABLE_IDS_BY_NAME = new HashMap<String, Integer>();

	private XpsDbManagerId() {
	}

	/**
	 * Registers the entity class under the table id; the table name is the simple class name.
	 */
	public static void registerEntity(Class inEntityClass, int inTableId) {
		registerEntity(inEntityClass.getSimpleName(), inTableId);
	}

	/**
	 * Registers the entity under the table id.
	 */
	public static synchronized void registerEntity(String inEntityName, int inTableId) {
		String previous = TABLE_NAMES_BY_ID.put(inTableId, inEntityName);
		if (previous != null && !previous.equals(inEntityName)) {
			TABLE_IDS_BY_NAME.remove(previous);
		}
		TABLE_IDS_BY_NAME.put(inEntityName, inTableId);
	}

	/**
	 * The name of the table with the id, or "unknown" when no entity was registered under it.
	 */
	public static synchronized String getTableName(int inTableId) {
		String name = TABLE_NAMES_BY_ID.get(inTableId);
		return name == null ? "unknown" : name;
	}

	/**
	 * The table id of the entity, or null when it was not registered.
	 */
	public static synchronized Integer getTableId(String inEntityName) {
		return TABLE_IDS_BY_NAME.get(inEntityName);
	}

	/**
	 * The table ids registered, in ascending order.
	 */
	public static synchronized SortedSet<Integer> getRegisteredTableIds() {
		return new TreeSet<Integer>(TABLE_NAMES_BY_ID.keySet());
	}
}
