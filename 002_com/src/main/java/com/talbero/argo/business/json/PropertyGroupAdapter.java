/*
 * Gson serializer that writes a PropertyGroup as the two-element array [groupName, properties].
 * Each property is serialized through the context as PersistentProperty.class, so the serializer
 * registered for that type, such as PersistentPropertyAdapter, shapes each entry.
 */
package com.talbero.argo.business.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talbero.argo.business.model.PersistentProperty;
import com.talbero.argo.business.model.PropertyGroup;

import java.lang.reflect.Type;

public class PropertyGroupAdapter implements JsonSerializer<PropertyGroup> {

	@Override
	public JsonElement serialize(PropertyGroup inPropertyGroup, Type inTypeOfSrc, JsonSerializationContext inContext) {
		JsonArray result = new JsonArray();
		result.add(new JsonPrimitive(inPropertyGroup.getGroupName()));
		// An empty group still gets an empty array, so index 1 is always an array, even with no
		// properties.
		if (inPropertyGroup.getProperties().isEmpty()) {
			result.add(new JsonArray());
		} else {
			JsonArray properties = new JsonArray();
			for (PersistentProperty property : inPropertyGroup.getProperties()) {
				properties.add(inContext.serialize(property, PersistentProperty.class));
			}
			result.add(properties);
		}
		return result;
	}
}
