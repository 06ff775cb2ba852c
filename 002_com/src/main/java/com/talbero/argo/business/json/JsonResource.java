package com.talbero.argo.business.json;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.talbero.argo.ArgoField;
import com.talbero.argo.business.api.IJsonResourceManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.AuditEvent;
import com.talbero.framework.persistence.Auditable;
import com.talbero.framework.portal.FieldChanges;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * A JSON string persisted through Hibernate, which is converted on demand into a cached POJO
 * by the JsonConverter registered for its type.
 */
public class JsonResource<T> extends JsonResourceHbr implements Auditable
{

	private static final Logger LOGGER = Logger.getLogger(JsonResource.class);

	public static final Charset JSON_CHARSET = Charset.forName("UTF-8");

	/**
	 * default ctor
	 */
	public JsonResource()
	{
		// New resources start inactive; the manager's setActive is what sets the flag to true.
		setJsonresIsActive(Boolean.FALSE);
	}

	/**
	 * only audit events that change the JSON contents are kept.
	 */
	@Override
	public AuditEvent vetAuditEvent(AuditEvent inAuditEvent)
	{
		FieldChanges fc = inAuditEvent.getFieldChanges();
		if (fc.hasFieldChange(ArgoField.JSONRES_CONTENTS))
		{
			return inAuditEvent;
		}

		// no change to the contents: the event is dropped
		return null;
	}

	/**
	 * marked transient so as not to confuse Hibernate
	 */
	transient T _pojo;
	
	/**
	 * marked transient so as not to confuse Hibernate
	 */
	transient JsonConverter<T> _converter;

	public String getJsonString()
	{
		byte[] contents = getJsonresContents();
		// Throws NullPointerException when no contents have been stored.
		return new String(contents, JSON_CHARSET);
	}

	/**
	 * store the JSON string as the persisted contents.
	 */
	public void setJsonString(@NotNull String inJson)
	{
		// The cached POJO is left as it is, so getPojoSafe can still return the earlier object
		// after this call.
		setJsonresContents(inJson.getBytes(JSON_CHARSET));
	}

	/**
	 * get the POJO, loading it from the JSON string on first use.
	 */
	public Optional<T> getPojoSafe()
	{
		// if getting this POJO fails, return an empty Optional (instead of throwing)
		if (_pojo == null)
		{
			try
			{
				_pojo = loadPojoMightThrow();
			}
			catch (RuntimeException e)
			{
				// A failure is not remembered: _pojo stays null, so every later call parses and
				// logs again.
				LOGGER.error("while loading " + toString(), e);
			}
		}
		return Optional.ofNullable(_pojo);
	}

	/**
	 * read this JsonResource POJO into a Java Map
	 */
	public Map<String, Object> getPojoAsMap()
	{
		final JsonConverter<T> converter = getConverter();

		// When loading fails, the converter's default stands in; getDefault may return null, which
		// gives the empty map below.
		T object = getPojoSafe().orElseGet(converter::getDefault);

		if (object == null)
		{
			return Maps.newHashMap();
		}

		return converter.toMap(object);
	}

	/**
	 * parse the JSON string into the POJO; throws if it cannot be converted into the POJO type.
	 */
	@NotNull
	protected T loadPojoMightThrow()
	{
		final JsonConverter<T> converter = getConverter();
		final T pojo = converter.fromJson(getJsonString());
		Preconditions.checkNotNull(pojo);
		// Throws ClassCastException when the converter registered under this type name produces a
		// different class.
		converter.getJsonType().cast(pojo);
		return pojo;
	}

	/**
	 * update the POJO, also re-saving the JSON String.
	 */
	public void setPojo(@NotNull T inPojo)
	{
		_pojo = Preconditions.checkNotNull(inPojo);
		savePojo();
	}

	/**
	 * re-generate the JSON String from the POJO.
	 */
	public void savePojo()
	{
		// With nothing loaded or set, there is nothing to write, and the stored JSON stays
		// unchanged.
		if (_pojo == null)
		{
			return;
		}
		setJsonString(getConverter().toJson(_pojo));
	}

	/**
	 * get the JsonConverter registered for this resource's type, fetching and caching it on first use.
	 */
	public JsonConverter<T> getConverter()
	{
		if (_converter == null)
		{
			final IJsonResourceManager jsonManager = (IJsonResourceManager) Roastery.getBean("jsonResourceManager");
			// The converter is looked up by the stored type name and throws
			// IllegalArgumentException if none is registered. The cast is not checked until
			// loadPojoMightThrow.
			_converter = (JsonConverter<T>) jsonManager.getConverterForType(getJsonresType());
		}
		return _converter;
	}

	protected void setConverter(JsonConverter<T> inConverter)
	{
		_converter = inConverter;
	}

	@Override
	public String toString()
	{
		// Uses only key fields, so it still works when the contents cannot be read, as in the load
		// error log.
		return "JsonResource[" + getJsonresGkey() + ':' + getJsonresType() + ':' + getJsonresName() + ']';
	}
}
