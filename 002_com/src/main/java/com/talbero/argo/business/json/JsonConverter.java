/*
 * Pairs a Java type and its name with conversions to a JSON string, from one, and to a map.
 */
package com.talbero.argo.business.json;

import java.util.Map;

/**
 * Converts entities to and from JSON.
 */
public interface JsonConverter<T> {

    Class<T> getJsonType();

    String getJsonTypeName();

    String toJson(T inObject);

    T fromJson(String inString);

    T getDefault();

    Map<String, Object> toMap(T inObject);
}
