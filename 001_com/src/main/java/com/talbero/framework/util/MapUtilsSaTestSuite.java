/*
 * Tests both filterKeys overloads of MapUtils against one fixture map built in the constructor.
 * Each test filters with the two test prefixes and checks that the input keeps its size. It then
 * uses checkValues to check that only the normal keys survive.
 */
package com.talbero.framework.util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import junit.framework.TestCase;

import org.junit.Test;

public class MapUtilsSaTestSuite extends TestCase {
	private static final String SENSITIVE_KEY_PREFIX = "sensitive_";
	private static final String NORMAL_KEY_PREFIX = "normal_";
	private static final String SENSITIVE_KEY_PARTIAL_PREFIX = "partial_secret_";
	private static final int COUNT = 5;

	/**
	 * Holds 19 entries: 5 with the sensitive prefix, 5 with the partial prefix, one for each of
	 * the 4 SENSITIVE_JVM_ARGS, and 5 normal ones.
	 */
	private Map<String, String> _map = new HashMap<>();

	public MapUtilsSaTestSuite() {
		for (int i = 0; i < COUNT; i++) {
			_map.put(SENSITIVE_KEY_PREFIX + i, "SECRET_VALUE_" + i);
		}
		for (int i = 0; i < COUNT; i++) {
			_map.put(SENSITIVE_KEY_PARTIAL_PREFIX + i, "SENSITIVE_VALUE_" + i);
		}
		for (String key : MapUtils.SENSITIVE_JVM_ARGS) {
			_map.put(key, "secret-value");
		}
		for (int i = 0; i < COUNT; i++) {
			_map.put(NORMAL_KEY_PREFIX + i, "NORMAL_VALUE_" + i);
		}
	}

	@Test
	public void testMapFilterKeys() {
		String[] sensitiveKeys = {SENSITIVE_KEY_PREFIX, SENSITIVE_KEY_PARTIAL_PREFIX};
		int size = _map.size();
		Map<String, String> filteredMap = MapUtils.filterKeys(_map, sensitiveKeys);
		// An unchanged size shows that filterKeys builds a new map instead of removing entries
		// from the one passed in.
		assertTrue(size == _map.size());
		checkValues(filteredMap);
	}

	@Test
	public void testPropertiesFilterKeys() {
		// The partial prefix is uppercased on purpose. Keys such as "partial_secret_3" must still
		// be dropped, because matching uses containsIgnoreCase.
		String[] sensitiveKeys = {SENSITIVE_KEY_PREFIX, SENSITIVE_KEY_PARTIAL_PREFIX.toUpperCase()};
		Properties props = new Properties();
		props.putAll(_map);
		int size = props.size();
		Properties filteredProps = MapUtils.filterKeys(props, sensitiveKeys);
		assertTrue(size == props.size());
		// The filtered Properties are copied into a map so the same Map-based checks apply to both
		// overloads.
		checkValues(new LinkedHashMap(filteredProps));
	}

	private void checkValues(Map<String, String> inMap) {
		for (int i = 0; i < COUNT; i++) {
			assertNull(inMap.get(SENSITIVE_KEY_PREFIX + i));
		}
		for (int i = 0; i < COUNT; i++) {
			assertNull(inMap.get(SENSITIVE_KEY_PARTIAL_PREFIX + i));
		}
		for (String key : MapUtils.SENSITIVE_JVM_ARGS) {
			assertNull(inMap.get(key));
		}
		for (int i = 0; i < COUNT; i++) {
			assertNotNull(inMap.get(NORMAL_KEY_PREFIX + i));
		}
	}
}
