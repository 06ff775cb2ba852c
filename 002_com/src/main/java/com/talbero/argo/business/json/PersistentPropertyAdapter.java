/*
 * Gson serializer that writes a PersistentProperty as a positional JSON array rather than an
 * object: key, value, type, a constant true, label, short label, description and validations. The
 * value and validations go through the context, so any serializers registered for their types
 * apply, and the remaining fields become primitives. Readers depend on the index order, so
 * inserting or reordering entries changes the output format.
 */
package com.talbero.argo.business.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talbero.argo.business.model.PersistentProperty;

import java.lang.reflect.Type;

public class PersistentPropertyAdapter implements JsonSerializer<PersistentProperty> {

	@Override
	public JsonElement serialize(PersistentProperty inPersistentProperty, Type inTypeOfSrc, JsonSerializationContext inContext) {
		JsonArray result = new JsonArray();
		result.add(new JsonPrimitive(inPersistentProperty.getKey()));
		result.add(inContext.serialize(inPersistentProperty.getValue()));
		result.add(new JsonPrimitive(inPersistentProperty.getType()));
		// visibility is always serialized as true
		result.add(new JsonPrimitive(true));
		result.add(new JsonPrimitive(inPersistentProperty.getLabel()));
		result.add(new JsonPrimitive(inPersistentProperty.getLabelShort()));
		result.add(new JsonPrimitive(inPersistentProperty.getDescription()));
		result.add(inContext.serialize(inPersistentProperty.getValidations()));

		return result;
	}
}
