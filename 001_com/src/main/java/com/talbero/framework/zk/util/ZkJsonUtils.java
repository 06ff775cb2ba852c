package com.talbero.framework.zk.util;

import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.IObjectMappable;
import com.talbero.framework.util.ValueObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.zkoss.json.JSONAware;

public class ZkJsonUtils {

	/**
	 * Gets a map with all keys <code>Strings</code> and values suitable for serialization into JSON.  Does what it says.
	 * <p>
	 * Well, to be more accurate, it does what a <code>JSONObject.toJSONString(Map)</code> does, but doesn't actually
	 * serialize anything.
	 *
	 * @param inData - pristine map, would be nice if the keys were already {code String}s but doesn't bother to check.
	 * @return - a new map instance containing the keys as Strings, primitives where possible and all other objects are toString'd
	 */
	@NotNull
	public static Map<Object, Object> assureJsonMap(@NotNull Map<?, ?> inData) {

		// The copy is shallow: keys and values of a JSONAware map are not converted.
		if (inData instanceof JSONAware) {		// short-circuit, if we know it can handle itself.
			return new HashMap<Object, Object>(inData);
		}

		Map<Object, Object> jsonMap = new HashMap<Object, Object>();

		for (Map.Entry<?, ?> entry : inData.entrySet()) {

			Object key   = entry.getKey();
			Object value = entry.getValue();

			String jsonKey;

			if (key instanceof String) {	// most likely choice first, shouldn't take long
				jsonKey = (String) key;
			} else {
				// Keys whose toString values match collapse into one entry. Which value survives
				// depends on the source map's iteration order.
				jsonKey = key.toString();
			}

			value = assureJsonValue(value);

			jsonMap.put(jsonKey, value);
		}

		return jsonMap;
	}

	/**
	 * Gets a list with values suitable for serialization into JSON.  Does what it says.
	 * <p>
	 * Well, to be more accurate, it does what a <code>JSONObject.toJSONString(Collection)</code> does, but doesn't actually
	 * serialize anything.
	 *
	 * @param inData - pristine collection, where are we supposed to know if they're hiding an embedded iterator.
	 * @return - a new list instance containing some objects, primitives where possible and the rest are toString'd.
	 */
	@NotNull
	public static List<Object> assureJsonArray(@NotNull Collection<?> inData) {

		if (inData instanceof JSONAware) {		// short-circuit, if we know it can handle itself.
			return new ArrayList<Object>(inData);
		}

		List<Object> jsonList = new ArrayList<Object>();

		for (Object member : inData) {
			member = assureJsonValue(member);
			jsonList.add(member);
		}
		return jsonList;
	}

	/**
	 * Checks to see if we have something that can be passed to the {@code JSONObject} serialization and converts it
	 * if it doesn't appear to be already usable.
	 *
	 * @param inData - pristine value.
	 * @return - the thing itself if it appears to be JSON-worthy, otherwise something that is.
	 */
	@Nullable
	public static Object assureJsonValue(@Nullable Object inData) {

		// Order matters: JSONAware wins over every other type, and Collection and Map are checked
		// before IObjectMappable and ValueObject. An object that is both a Map and IObjectMappable
		// is therefore converted as a Map.
		if (inData instanceof JSONAware) {		// short-circuit, if we know it can handle itself.
			return inData;
		}

		Object jsonValue;

		if (inData == null) {
			jsonValue = null;
		} else if (inData instanceof Enum) {
			// This uses toString rather than name(), so an enum that overrides toString is written
			// with that text.
			jsonValue = inData.toString();
		} else if (inData instanceof String) {
			jsonValue = inData;
		} else if (inData instanceof Boolean) {
			jsonValue = inData;
		} else if (inData instanceof Number) {
			jsonValue = inData;
		} else if (inData instanceof Collection) {
			// Nested collections and maps are converted recursively.
			jsonValue = assureJsonArray((Collection<?>) inData);
		} else if (inData instanceof Map) {
			jsonValue = assureJsonMap((Map<?, ?>) inData);
		} else if (inData instanceof IObjectMappable) {
			jsonValue = assureJsonMap(((IObjectMappable) inData).toObjectMap());
		} else if (inData instanceof ValueObject) {
			jsonValue = assureValueObject((ValueObject) inData);
		} else if (inData instanceof AtomizedEnum) {
			// An AtomizedEnum is written as its key.
			jsonValue = ((AtomizedEnum) inData).getKey();
		} else {
			jsonValue = inData.toString();
		}
		return jsonValue;
	}

	/**
	 * Fields are written under underscore-prefixed keys. A missing primary key field gives a null
	 * "_primaryKeyField".
	 */
	@NotNull
	public static Map<Object, Object> assureValueObject(@NotNull ValueObject inData) {

		Map<Object, Object> jsonMap = new HashMap<Object, Object>();

		jsonMap.put("_entityClassName", inData.getEntityClassName());
		jsonMap.put("_entityPrimaryKey", inData.getEntityPrimaryKey());
		jsonMap.put("_primaryKeyField", inData.getPrimaryKeyField() == null ? null : inData.getPrimaryKeyField().getFieldId());
		// The value map copy is converted like any other map.
		jsonMap.put("_valueMap", assureJsonMap(inData.getValueMapCopy()));

		return jsonMap;
	}
}
