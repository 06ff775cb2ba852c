package com.talbero.framework.presentation.lovs.factory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads lov keys written like urls: a name, then after "?" parameters NAME=value separated by "," (or "&"),
 * for example "entityDynamicLov?ENTITY=Unit,FIELD1=unitId".
 */
public class LovUrlUtils {

	private LovUrlUtils() {
	}

	/**
	 * Returns the parameters of the key in their order; empty when the key has none. A part without "=" belongs to the
	 * value before it, so values may hold the separator themselves.
	 */
	@NotNull
	public static Map<String, String> splitParms(@Nullable String inLovKey) {
		Map<String, String> parms = new LinkedHashMap<String, String>();
		if (inLovKey == null) {
			return parms;
		}
		int start = inLovKey.indexOf(QUERY_SEPARATOR);
		if (start < 0 || start == inLovKey.length() - 1) {
			return parms;
		}
		String query = inLovKey.substring(start + 1);
		String lastName = null;
		int from = 0;
		while (from <= query.length()) {
			int end = nextSeparator(query, from);
			String part = query.substring(from, end);
			int equals = part.indexOf('=');
			if (equals > 0) {
				lastName = part.substring(0, equals).trim();
				parms.put(lastName, part.substring(equals + 1).trim());
			} else if (lastName != null) {
				parms.put(lastName, parms.get(lastName) + query.charAt(from - 1) + part);
			}
			from = end + 1;
		}
		return parms;
	}

	/**
	 * Returns the name of the key, without its parameters.
	 */
	@Nullable
	public static String getLovName(@Nullable String inLovKey) {
		if (inLovKey == null) {
			return null;
		}
		int start = inLovKey.indexOf(QUERY_SEPARATOR);
		return start < 0 ? inLovKey : inLovKey.substring(0, start);
	}

	private static int nextSeparator(String inQuery, int inFrom) {
		for (int i = inFrom; i < inQuery.length(); i++) {
			char c = inQuery.charAt(i);
			if (c == ',' || c == '&') {
				return i;
			}
		}
		return inQuery.length();
	}

	private static final char QUERY_SEPARATOR = '?';
}
