/*
 * Gson serializer that turns a string-compressible model into a flat JSON array. There is one
 * element per field value, in iteration order, and each is a string primitive built from toString.
 */
package com.talbero.framework.presentation.ui.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class CompressibleModelSerializer<T extends StringCompressibleModel> implements JsonSerializer<T> {

    @Override
    public JsonElement serialize(T inCompressibleModel, Type inType, JsonSerializationContext inJsonSerializationContext) {

        final JsonArray array = new JsonArray();
        for (Object value : inCompressibleModel.getFieldValues()) {

            // JsonArray.add stores a null element as JsonNull, so each value keeps its position in
            // the array.
            array.add(value == null ? null : new JsonPrimitive(value.toString()));
        }

        return array;
    }
}
