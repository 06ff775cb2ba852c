/*
 * Writes a single compressible model as a JSON array of its field values, with null values as JSON
 * null and all others as their toString text; read returns null without consuming any input.
 */
package com.talbero.framework.presentation.ui.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public class CompressibleModelTypeAdapter extends TypeAdapter<CompressibleModel> {
    @Override
    public void write(JsonWriter inJsonWriter, CompressibleModel inCompressibleModel) throws IOException {

        // The model must be non-null, since getFieldValues is called on it without a check.
        inJsonWriter.beginArray();

        for (@Nullable Object fieldValue : inCompressibleModel.getFieldValues()) {

            if (fieldValue == null) {

                inJsonWriter.nullValue();
            } else {

                inJsonWriter.value(fieldValue.toString());
            }
        }

        inJsonWriter.endArray();
    }

    @Override
    public CompressibleModel read(JsonReader inJsonReader) throws IOException {

        return null;
    }
}
