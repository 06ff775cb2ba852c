/*
 * Converts between instances of one Java class and JSON text using Gson, and supplies a default
 * instance of that class from a Supplier. The one-argument constructor uses a new Gson, the
 * class's simple name as the type name, and a supplier built by Suppliers.fromConstructor from the
 * class with an empty argument array. toMap serializes the object and then parses that JSON back
 * as an untyped Map.
 */
package com.talbero.argo.business.json;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.talbero.argo.business.api.IJsonResourceManager;
import com.talbero.framework.util.Suppliers;

import java.util.Map;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * A simple JsonConverter implementation based on the Google GSON library.
 */
public class BasicJsonConverter<T> implements JsonConverter<T> {

    private final Gson _gson;
    private final Class<T> _type;
    private final String _typeName;
    private final Supplier<T> _defaultSupplier;

    public BasicJsonConverter(@NotNull Class<T> inClass) {
        this(new Gson(), inClass, inClass.getSimpleName(), Suppliers.fromConstructor(inClass, new Object[0]));
    }

    public BasicJsonConverter(@NotNull Gson inGson, @NotNull Class<T> inType, @NotNull String inTypeName, @NotNull Supplier<T> inDefaultSupplier) {
        _gson = Preconditions.checkNotNull(inGson);
        _type = Preconditions.checkNotNull(inType);
        _typeName = Preconditions.checkNotNull(inTypeName);
        _defaultSupplier = Preconditions.checkNotNull(inDefaultSupplier);
    }

    @NotNull
    @Override
    public Class<T> getJsonType() {
        return _type;
    }

    @NotNull
    @Override
    public String getJsonTypeName() {
        return _typeName;
    }

    @NotNull
    @Override
    public String toJson(@NotNull T inObject) {
        return _gson.toJson(inObject);
    }

    @NotNull
    @Override
    public T fromJson(@NotNull String inString) {
        return _gson.fromJson(inString, _type);
    }

    @Override
    public T getDefault() {
        return _defaultSupplier.get();
    }

    @NotNull
    @Override
    public Map<String, Object> toMap(@NotNull T inObject) {
        String json = toJson(inObject);

        // Gson parses into Map.class with untyped values, so the original field types are lost;
        // for example, an int field holding 3 comes back as the Double 3.0.
        @SuppressWarnings("unchecked")
        Map<String, Object> map = _gson.fromJson(json, Map.class);

        return map;
    }

    /**
     * With JsonResourceManagerPea as the manager, registering a second converter with the same
     * class or the same type name throws IllegalArgumentException.
     */
    public void setJsonResourceManager(@NotNull IJsonResourceManager inManager) {
        inManager.registerConverter(this);
    }
}
