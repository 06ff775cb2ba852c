/*
 * Declares a store of named JSON resources typed by Java class: registered converters, found by
 * class or type name, map objects to JSON. Resources are created, found by name or listed, and one
 * can be set, found or cleared as the active one of its class.
 */
package com.talbero.argo.business.api;

import com.talbero.argo.business.json.JsonConverter;
import com.talbero.argo.business.json.JsonResource;

import java.util.List;
import java.util.Optional;

/**
 * Stores and reads the JSON resources of the yards.
 */
public interface IJsonResourceManager {

    void registerConverter(JsonConverter<?> inConverter);

    <T> JsonConverter<T> getConverterForClass(Class<T> inClass);

    JsonConverter<?> getConverterForType(String inName);

    <T> JsonResource<T> createNew(T inObject, String inName);

    /**
     * Takes raw JSON and a type name, so the result is wildcard-typed.
     */
    JsonResource<?> createNew(String inJson, String inType, String inName);

    <T> JsonResource<T> createOrUpdate(T inObject, String inName);

    <T> Optional<JsonResource<T>> findByName(Class<T> inClass, String inName);

    <T> T getDefaultFor(Class<T> inClass);

    <T> List<JsonResource<T>> findAll(Class<T> inClass);

    <T> Optional<JsonResource<T>> findActive(Class<T> inClass);

    <T> void clearActive(Class<T> inClass);

    void setActive(JsonResource<?> inJsonResource);
}
