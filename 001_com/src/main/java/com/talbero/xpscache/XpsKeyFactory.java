package com.talbero.xpscache;

/**
 * Builds the keys of the objects of the XPS cache.
 */
public class XpsKeyFactory {

	public static final char KEY_SEPARATOR = ':';

	private XpsKeyFactory() {
	}

	/**
	 * The key of the object of the table: the table id and the cache key of the object, e.g. "11:-834206453".
	 */
	public static String createXpsObjectKey(int inTableId, Object inCacheKey) {
		return String.valueOf(inTableId) + KEY_SEPARATOR + inCacheKey;
	}

	/**
	 * The table id of the key made by {@link #createXpsObjectKey}.
	 */
	public static int getTableIdOfKey(String inXpsObjectKey) {
		int sep = inXpsObjectKey.indexOf(KEY_SEPARATOR);
		return Integer.parseInt(sep < 0 ? inXpsObjectKey : inXpsObjectKey.substring(0, sep));
	}
}
