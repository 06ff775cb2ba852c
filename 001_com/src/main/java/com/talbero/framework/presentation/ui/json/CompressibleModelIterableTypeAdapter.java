/*
 * Writes a sequence of compressible models to JSON as an array of arrays. Each model becomes an
 * inner array of its field values in iteration order, and a null model or a null field value is
 * written as JSON null. Reading is not supported and always throws UnsupportedOperationException.
 */
package com.talbero.framework.presentation.ui.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CompressibleModelIterableTypeAdapter extends TypeAdapter<Iterable<CompressibleModel>> {
    @Override
    public void write(JsonWriter inOut, @NotNull Iterable<CompressibleModel> inCompressibleModels) throws IOException {

        inOut.beginArray();
        for (@Nullable CompressibleModel compressibleModel : inCompressibleModels) {

            if (compressibleModel == null) {

                inOut.nullValue();
            } else {

                inOut.beginArray();

                for (@Nullable Object fieldValue : compressibleModel.getFieldValues()) {

                    if (fieldValue == null) {

                        inOut.nullValue();
                    } else {

                        // Non-null values are written as their toString text, so a field holding
                        // the number 5 comes out as the string "5", not as a JSON number.
                        inOut.value(fieldValue.toString());
                    }
                }

                inOut.endArray();
            }
        }

        inOut.endArray();
    }

    @Override
    public Iterable<CompressibleModel> read(JsonReader inReader) throws IOException {

        throw new UnsupportedOperationException();
    }
}
