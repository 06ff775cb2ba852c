/*
 * Keeps a registry of JSON converters indexed both by Java class and by type name, and creates,
 * finds and activates JsonResource entities through HibernateApi. Registration and lookups
 * synchronize on one lock, so a converter is stored in both maps or in neither. createNew and
 * findByName scope the resource to the Yard bound to the current thread. findActive and
 * clearActive also require that yard, but their queries filter only by type, and findAll filters
 * only by type. Resources returned by findByName and findActive have their converter preset, so
 * JsonResource does not fetch it through Roastery.
 */
package com.talbero.argo.business.json;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.IJsonResourceManager;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class JsonResourceManagerPea implements IJsonResourceManager
{

	private static final Logger LOGGER = Logger.getLogger(JsonResourceManagerPea.class);

	private final Object LOCK = new Object();
	private final Map<Class, JsonConverter> _convertersByClass = new HashMap<>();
	private final Map<String, JsonConverter> _convertersByTypeName = new HashMap<>();

	@Override
	public void registerConverter(@NotNull JsonConverter<?> inConverter)
	{
		Preconditions.checkNotNull(inConverter);
		Class<?> jsonType = Preconditions.checkNotNull(inConverter.getJsonType());
		// Only named, non-primitive, non-interface, non-synthetic classes are accepted. An
		// anonymous subclass, for example, fails here with IllegalArgumentException.
		Preconditions.checkArgument(!jsonType.isPrimitive());
		Preconditions.checkArgument(!jsonType.isInterface());
		Preconditions.checkArgument(!jsonType.isAnonymousClass());
		Preconditions.checkArgument(!jsonType.isSynthetic());
		String jsonTypeName = Preconditions.checkNotNull(inConverter.getJsonTypeName());
		Preconditions.checkArgument(!Strings.isNullOrEmpty(jsonTypeName));
		synchronized (LOCK)
		{
			// Both duplicate checks run before either put, so a clash in either map leaves both
			// maps unchanged.
			if (_convertersByClass.containsKey(jsonType))
			{
				throw new IllegalArgumentException("class has already been registered: " + jsonType);
			}
			if (_convertersByTypeName.containsKey(jsonTypeName))
			{
				throw new IllegalArgumentException("type name has already been registered: " + jsonTypeName);
			}
			_convertersByClass.put(jsonType, inConverter);
			_convertersByTypeName.put(jsonTypeName, inConverter);
		}
	}

	@NotNull
	@Override
	public <T> JsonConverter<T> getConverterForClass(@NotNull Class<T> inClass)
	{
		synchronized (LOCK)
		{
			// Lookup is by exact class. A subclass of a registered class is not found and causes
			// the exception below.
			JsonConverter converter = _convertersByClass.get(inClass);
			if (converter == null)
			{
				throw new IllegalArgumentException("cannot locate JsonConverter for " + inClass.getCanonicalName());
			}
			return converter;
		}
	}

	@NotNull
	@Override
	public JsonConverter<?> getConverterForType(@NotNull String inName)
	{
		synchronized (LOCK)
		{
			JsonConverter<?> converter = _convertersByTypeName.get(inName);
			if (converter == null)
			{
				throw new IllegalArgumentException("cannot locate JsonConverter for " + inName);
			}
			return converter;
		}
	}

	@Override
	public <T> JsonResource<T> createNew(@NotNull T inObject, @NotNull String inName)
	{
		Preconditions.checkNotNull(inObject);
		Preconditions.checkNotNull(inName);

		final Yard yard = getCurrentYard();
		// The lookup uses the runtime class, so passing an instance of a subclass of a registered
		// type throws, even though T matches.
		final JsonConverter<T> converter = getConverterForClass((Class<T>) inObject.getClass());
		final JsonResource<T> res = new JsonResource<>();
		// The converter is set first so that setPojo below can serialize without looking the
		// converter up through Roastery.
		res.setConverter(converter);
		res.setJsonresYard(yard);
		res.setJsonresType(converter.getJsonTypeName());
		res.setJsonresName(inName);
		// setPojo writes the JSON into the contents bytes, so the row is saved with its contents
		// already filled in.
		res.setPojo(inObject);
		HibernateApi.getInstance().save(res);
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("created new JSON resource: " + res);
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace(res.getJsonString());
			}
		}

		return res;
	}

	@Override
	public JsonResource<?> createNew(@NotNull String inJson, @NotNull String inType, @NotNull String inName)
	{
		Preconditions.checkNotNull(inJson);
		Preconditions.checkNotNull(inType);
		Preconditions.checkNotNull(inName);

		// No converter is attached and inType is not checked against the registry. If the JSON
		// cannot be converted for that type, the failure only shows when the POJO is loaded later:
		// getPojoSafe logs it and returns empty.
		final JsonResource res = new JsonResource();

		res.setJsonresYard(getCurrentYard());
		res.setJsonresType(inType);
		res.setJsonresName(inName);
		res.setJsonString(inJson);
		HibernateApi.getInstance().save(res);
		if (LOGGER.isDebugEnabled())
		{
			LOGGER.debug("created new JSON resource: " + res);
			if (LOGGER.isTraceEnabled())
			{
				LOGGER.trace(res.getJsonString());
			}
		}
		return res;
	}

    @Override
    public <T> JsonResource<T> createOrUpdate(@NotNull T inObject, @NotNull String inName)
    {
        // The cast through the raw Optional is needed because getClass() is typed Class<? extends
        // T>. The lookup is by runtime class, as in createNew.
        final Optional<JsonResource<T>> resource = (Optional<JsonResource<T>>) (Optional) findByName(inObject.getClass(), inName);
        if (resource.isPresent())
        {
            JsonResource<T> r = resource.get();
            r.setPojo(inObject);
            r.savePojo();
            return r;
        }

        return createNew(inObject, inName);
    }

	@Override
	public <T> Optional<JsonResource<T>> findByName(@NotNull Class<T> inClass, @NotNull String inName)
	{
		Preconditions.checkNotNull(inName);
		final Yard yard = getCurrentYard();
		final JsonConverter<T> converter = getConverterForClass(inClass);
		final DomainQuery dq = QueryUtils.createDomainQuery(JsonResource.class.getSimpleName())
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_YARD, yard.getYrdGkey()))
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_NAME, inName))
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_TYPE, converter.getJsonTypeName()));

		@SuppressWarnings("unchecked")
		final List<JsonResource<T>> queryResults = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (queryResults.isEmpty()) return Optional.empty();
		// If several rows share the yard, name and type, the first one returned is used; the query
		// sets no ordering.
		JsonResource<T> jsonResource = queryResults.get(0);
		((JsonResource) jsonResource).setConverter(converter);
		return Optional.of(jsonResource);
	}

	@Override
	public <T> T getDefaultFor(@NotNull Class<T> inClass)
	{
		final JsonConverter<T> converter = getConverterForClass(inClass);
		return converter.getDefault();
	}

	@Override
	public <T> List<JsonResource<T>> findAll(@NotNull Class<T> inClass)
	{
		final JsonConverter<T> converter = getConverterForClass(inClass);
		final DomainQuery dq = QueryUtils.createDomainQuery(JsonResource.class.getSimpleName())
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_TYPE, converter.getJsonTypeName()));
		@SuppressWarnings("unchecked")
		final List<JsonResource<T>> resultList = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		return resultList;
	}

	@Override
	public <T> Optional<JsonResource<T>> findActive(@NotNull Class<T> inClass)
	{
		// This call checks only that a yard is bound to the thread and throws BizFailure if not.
		// The query below is not filtered by yard.
		getCurrentYard();
		final JsonConverter<T> converter = getConverterForClass(inClass);
		final DomainQuery dq = QueryUtils.createDomainQuery(JsonResource.class.getSimpleName())
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_IS_ACTIVE, Boolean.TRUE))
				.addDqPredicate(PredicateFactory.eq(ArgoField.JSONRES_TYPE, converter.getJsonTypeName()))
				.addDqOrdering(Ordering.asc(ArgoField.JSONRES_GKEY));

		// Together with the ascending key order, this means that when several resources of the
		// type are active, the one with the lowest key is returned.
		dq.setMaxResults(1);

		@SuppressWarnings("unchecked")
		final List<JsonResource<T>> queryResults = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
		if (queryResults.isEmpty()) return Optional.empty();

		JsonResource<T> jsonResource = queryResults.get(0);
		((JsonResource) jsonResource).setConverter(converter);
		return Optional.of(jsonResource);
	}

	@Override
	public <T> void clearActive(@NotNull Class<T> inClass)
	{
		getCurrentYard();
		// findAll is not filtered by yard, so the active flag is cleared on every resource of this
		// type, whatever its yard.
		final List<JsonResource<T>> jsonResources = findAll(inClass);
		for (JsonResource<T> jr : jsonResources)
		{
			jr.setJsonresIsActive(Boolean.FALSE);
		}
	}

	@Override
	public void setActive(@NotNull JsonResource<?> inJsonResource)
	{
		if (LOGGER.isDebugEnabled()) LOGGER.debug("setting active: " + inJsonResource);
		final JsonConverter converter = getConverterForType(inJsonResource.getJsonresType());
		// Clearing must come first, because clearActive also resets this resource. Setting the
		// flag before the clear would leave no resource of this type active.
		clearActive(converter.getJsonType());
		inJsonResource.setJsonresIsActive(Boolean.TRUE);
	}

	@NotNull
	protected Yard getCurrentYard()
	{

		// A yard key bound to the thread is not enough; the Yard itself must also resolve, and
		// either one missing raises the same YARD_SCOPE_REQUIRED failure.
		final Serializable yardKey = ContextHelper.getThreadYardKey();
		if (yardKey == null)
		{
			throw BizFailure.create(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, null);
		}
		final Yard yard = ContextHelper.getThreadYard();
		if (yard == null)
		{
			throw BizFailure.create(ArgoPropertyKeys.YARD_SCOPE_REQUIRED, null);
		}
		return yard;
	}
}
