package com.talbero.argo.business.json;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.talbero.argo.business.api.IJsonResourceManager;
import com.talbero.framework.util.Suppliers;

import java.util.Map;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * A simplistic implementation of {@link JsonConverter} that defers to Gson for detailed implementation.
 *
 */
public class BasicJsonConverter<T> implements JsonConverter<T> {

	private final Gson _gson;
	private final Class<T> _type;
	private final String _typeName;
	private final Supplier<T> _defaultSupplier;

	/**
	 * The simplest config, where the typename will be the class's simple name, and a new default Gson instance will be used.
	 * This assumes that type has a no-arg constructor. Consider a subclass with custom {@link Gson} config/hierarchy
	 */
	public BasicJsonConverter(@NotNull final Class<T> inClass) {
		// The type name is the simple class name, so com.a.Foo is named "Foo"; the package is not
		// part of it.
		this(new Gson(), inClass, inClass.getSimpleName(), Suppliers.fromConstructor(inClass));
	}

	/**
	 * Proper constructor with no defaults (other than the provided Gson and type name)
	 *
	 */
	public BasicJsonConverter(
			@NotNull final Gson inGson,
			@NotNull final Class<T> inType,
			@NotNull final String inTypeName,
			@NotNull final Supplier<T> inDefaultSupplier
	) {
		// Null arguments fail here with a NullPointerException rather than on first conversion.
		_gson = Preconditions.checkNotNull(inGson);
		_type = Preconditions.checkNotNull(inType);
		_typeName = Preconditions.checkNotNull(inTypeName);
		_defaultSupplier = Preconditions.checkNotNull(inDefaultSupplier);
	}

	@Override
	@NotNull
	public Class<T> getJsonType() {
		return _type;
	}

	@Override
	@NotNull
	public String getJsonTypeName() {
		return _typeName;
	}

	@Override
	@NotNull
	public String toJson(@NotNull final T inObject) {
		return _gson.toJson(inObject);
	}

	@Override
	@NotNull
	public T fromJson(@NotNull final String inString) {
		// Gson returns null for an empty string; JsonResource.loadPojoMightThrow rejects that
		// null.
		return _gson.fromJson(inString, _type);
	}

	@Override
	public T getDefault() {
		return _defaultSupplier.get();
	}

	@Override
	@NotNull
	public Map<String, Object> toMap(@NotNull final T inObject) {
		// Round-trips through JSON text; Gson reads numbers into a raw Map as Double, so an int
		// field 3 comes back as 3.0.
		final String json = toJson(inObject);
		//noinspection unchecked
		return _gson.fromJson(json, Map.class);
	}

	/**
	 * Registers this converter with the given manager.
	 */
	public void setJsonResourceManager(@NotNull final IJsonResourceManager inManager) {
		inManager.registerConverter(this);
	}
}
