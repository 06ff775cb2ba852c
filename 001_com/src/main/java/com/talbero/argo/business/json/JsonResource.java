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
 * Persisted JSON bytes with a transient POJO and converter cache; neither cache is saved, and both
 * are rebuilt lazily.
 */
public class JsonResource<T> extends JsonResourceHbr implements Auditable {

	private static final Logger LOGGER = Logger.getLogger(JsonResource.class);

	public static final Charset JSON_CHARSET = Charset.forName("UTF-8");

	//Cached POJO version of the data
	transient T _pojo;
	//Cached converter entry
	transient JsonConverter<T> _converter;

	public JsonResource() {
		setJsonresIsActive(Boolean.FALSE);
	}


	@Override
	public AuditEvent vetAuditEvent(final AuditEvent inAuditEvent) {
		final FieldChanges fc = inAuditEvent.getFieldChanges();
		// Only events that change the contents are returned; any other event yields null.
		if (fc.hasFieldChange(ArgoField.JSONRES_CONTENTS)) {
			return inAuditEvent;
		}
		return null;
	}

	/**
	 * Converts the contents into a string
	 *
	 */
	public String getJsonString() {
		final byte[] contents = getJsonresContents();
		return new String(contents, JSON_CHARSET);
	}

	/**
	 * Sets the underlying json data. Does not modify POJO cache
	 */
	public void setJsonString(@NotNull final String inJson) {
		// A previously cached POJO keeps being returned by getPojoSafe until setPojo replaces it.
		setJsonresContents(inJson.getBytes(JSON_CHARSET));
	}


	/**
	 * Returns the extracted POJO. If it has not yet been loaded, it will attempt to parse it from the Json string.
	 * Runtime errors while loading are logged and result in Optional.empty; loading is attempted again on the next call.
	 */
	public Optional<T> getPojoSafe() {
		if (_pojo == null) {
			try {
				_pojo = loadPojoMightThrow();
			} catch (RuntimeException e) {
				LOGGER.error("while loading " + this.toString(), e);
			}
		}
		return Optional.ofNullable(_pojo);
	}

	/**
	 * Returns the pojo, as a converted map. If the POJO cannot be loaded, uses the converter's default.
	 * If there is no default either, returns an empty map.
	 */
	public Map<String, Object> getPojoAsMap() {
		final JsonConverter<T> converter = getConverter();
		// The default is built only when loading fails and is not cached, so savePojo will not
		// write it.
		final T object = getPojoSafe().orElseGet(converter::getDefault);
		if (object == null) {
			return Maps.newHashMap();
		}
		return converter.toMap(object);
	}

	/**
	 * Converts the current {@link JsonResourceHbr#_contents} into a POJO using the associated {@link JsonConverter}
	 *
	 * Checks class match.
	 */
	@NotNull
	protected T loadPojoMightThrow() {
		final JsonConverter<T> converter = getConverter();
		final T pojo = converter.fromJson(getJsonString());
		// A null parse result becomes a NullPointerException, which getPojoSafe logs and turns
		// into empty.
		Preconditions.checkNotNull(pojo);
		//force the class cast exception to happen in here
		converter.getJsonType().cast(pojo);
		return pojo;
	}

	/**
	 * Sets the underlying POJO and caches it. Saves the value to Json.
	 */
	public void setPojo(@NotNull final T inPojo) {
		// Checked before caching so _pojo is never set to null here.
		_pojo = Preconditions.checkNotNull(inPojo);
		savePojo();
	}

	/**
	 * Saves the cached POJO to the underlying Json data. Does nothing if no POJO is cached.
	 */
	public void savePojo() {
		if (_pojo == null) {
			return;
		}
		setJsonString(getConverter().toJson(_pojo));
	}

	//Looks up the converter for this resource's type once and caches it
	public JsonConverter<T> getConverter() {
		if (_converter == null) {
			// Looked up once from getJsonresType; a later type change keeps the cached converter.
			final IJsonResourceManager jsonManager = (IJsonResourceManager) Roastery.getBean("jsonResourceManager");
			//noinspection unchecked
			_converter = (JsonConverter<T>) jsonManager.getConverterForType(getJsonresType());
		}
		return _converter;
	}

	protected void setConverter(final JsonConverter<T> inConverter) {
		_converter = inConverter;
	}

	@Override
	public String toString() {
		return "JsonResource[" + getJsonresGkey() + ':' + getJsonresType() + ':' + getJsonresName() + ']';
	}
}
