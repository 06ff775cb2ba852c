package com.talbero.framework.util;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Provides utilities for {@link java.util.Map}, especially in the context of logging.
 */
public final class MapUtils {
	private MapUtils() {
	}

	/**
	 * Substrings of keys that are always filtered out.
	 */
	public static final String[] SENSITIVE_JVM_ARGS = {
			"javax.net.ssl.keyStorePassword",
			"javax.net.ssl.trustStorePassword",
			"password",
			"crypto.storepass",
	};

	/**
	 * Returns a new {@link Map} which only includes keys that do not contain (ignoring case) any of the specified sensitive
	 * substrings or any of {@link #SENSITIVE_JVM_ARGS}.
	 *
	 * @param inStringMap the base map, or null
	 * @param inSensitiveKeys the sensitive keys specified as substrings
	 *
	 * @return a new map with keys not containing {@code inSensitiveKeys} in their names, or null if the base map is null.
	 */
	public static <V> Map<String, V> filterKeys(Map<String, V> inStringMap, String... inSensitiveKeys) {
		Map<String, V> filteredMap = null;
		if (inStringMap != null) {
			// The keys match as case-insensitive substrings, so "password" also covers any key
			// merely containing it. When inSensitiveKeys is null, ArrayUtils.addAll returns a copy
			// of the built-in list.
			String[] sensitiveKeys = (String[]) ArrayUtils.addAll(SENSITIVE_JVM_ARGS, inSensitiveKeys);
			// Collectors.toMap builds a HashMap, so the input order is not kept, and it throws
			// NullPointerException on a null value. The input map is never modified.
			filteredMap = inStringMap.entrySet().stream().filter(entry -> Stream.of(sensitiveKeys).noneMatch(
					sensitiveKey -> StringUtils.containsIgnoreCase(entry.getKey(), sensitiveKey))).collect(
					Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
		}
		return filteredMap;
	}

	/**
	 * Returns new {@link Properties} which only includes keys that do not contain (ignoring case) any of the specified
	 * sensitive substrings or any of {@link #SENSITIVE_JVM_ARGS}.
	 *
	 * @param inProperties the base properties, or null
	 * @param inSensitiveKeys the sensitive keys as substrings
	 *
	 * @return new properties with keys not containing {@code inSensitiveKeys} in their names, or null if the base properties are null.
	 */
	public static Properties filterKeys(Properties inProperties, String... inSensitiveKeys) {
		Properties filteredProps = null;
		if (inProperties != null) {
			filteredProps = new Properties();
			// Copying the Properties as a map includes only its direct entries. Defaults from a
			// parent Properties are not carried over.
			filteredProps.putAll(filterKeys(new LinkedHashMap(inProperties), inSensitiveKeys));
		}
		return filteredProps;
	}
}
