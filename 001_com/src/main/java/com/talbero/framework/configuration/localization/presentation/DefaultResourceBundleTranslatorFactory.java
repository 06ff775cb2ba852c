/*
 * Builds chains of map-backed translators over persisted resource bundles, and caches each
 * bundle's key-to-value map per factory instance, keyed by bundle gkey. getMessageTranslator wraps
 * the parent translator once per bundle gkey. Bundles are loaded from the database on first use
 * through getMessageBundle and initMessageBundle. The two update methods let callers reload a
 * whole bundle or patch one property in its cached map. Translators built earlier keep the map
 * object they were given, so a patched property reaches them while a reloaded bundle does not.
 */
package com.talbero.framework.configuration.localization.presentation;

import com.talbero.framework.LocalizationField;
import com.talbero.framework.configuration.localization.IResourceBundleUpdater;
import com.talbero.framework.configuration.localization.business.PersistentResource;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.presentation.internationalization.MessageTranslator;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.message.MessageCollector;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class DefaultResourceBundleTranslatorFactory extends AbstractResourceBundleTranslatorFactory implements
		IResourceBundleUpdater

{

	MessageTranslator _translator;

	public void updateCachedResourceBundle(
			   UserContext inUserContext,
			   MessageCollector inMessageCollector,
			   Long inBundleGkey
			   )
	{
		// Dropping the cached map makes the next line reread the bundle from the database and
		// cache a new map, rather than return the old one.
		if (_bundleCache.containsKey(inBundleGkey))
		{
			_bundleCache.remove(inBundleGkey);
		}
		getMessageBundle(inBundleGkey);
	}



	public void updateCachedProperty(
		UserContext inUserContext,
		MessageCollector inMessageCollector,
		Long inResourceGkey
		)
	{
		// First, find the resource.

		PersistentResource resource = (PersistentResource)HibernateApi.getInstance().get(PersistentResource.class, inResourceGkey);
		// A resource gkey with no matching row is ignored without any message.
		if (resource != null)
		{
			Map messageMap = getMessageBundle(resource.getCfgbundle().getCfgbundGkey());
			// Writes into the cached map of the resource's bundle, loading that bundle first if it
			// is not yet cached.
			messageMap.put(resource.getCfgrsrcPropertyKey(), resource.getCfgrsrcValue());
		}
	}


	/**
	 * {@inheritDoc}
	 */
	public MessageTranslator getMessageTranslator(
			UserContext inUserContext,
            MessageCollector inMessageCollector,
            MessageTranslator inParentTranslator,
			List inBundleGkeys
			)
	{
		MessageTranslator parentTranslator = inParentTranslator;
		// Starting the iterator at size() walks the gkeys from last to first. With gkeys [A, B]
		// the result is A wrapping B wrapping the parent, so a key found in A wins over B, and
		// both win over the parent. An empty list returns the parent unchanged.
		ListIterator iterator = inBundleGkeys.listIterator(inBundleGkeys.size());

	    // Iterate in reverse, wrapping the parent each time with the MapBasedMessageTranslator.

		while (iterator.hasPrevious())
		{
			Long bundleGkey  = (Long) iterator.previous();
			Map messageMap = getMessageBundle(bundleGkey);
			MessageTranslator translater = new MapBasedMessageTranslator(parentTranslator, messageMap);

			parentTranslator = translater;
		}

		return parentTranslator;
	}


	/**
	 * Returns the cached map for the gkey, or loads it and stores it in the cache on a miss.
	 */
	private Map getMessageBundle(Long inBundleGkey)
	{
		if (_bundleCache.containsKey(inBundleGkey))
		{
			return (Map)_bundleCache.get(inBundleGkey);
		}
		Map bundle =  initMessageBundle(inBundleGkey);
		_bundleCache.put(inBundleGkey, bundle);
		return bundle;
	}


	/**
	 * Queries PersistentResource rows whose bundle equals the gkey, fetching only property key and
	 * value, and copies each row into a HashMap. A bundle with no rows yields an empty map, and a
	 * property key repeated across rows keeps the later row's value.
	 */
	private synchronized Map initMessageBundle(Long inBundleGkey)
	{
		Map messageBundle = new HashMap();
		final HibernateApi hibernate = HibernateApi.getInstance();
		DomainQuery dq = QueryUtils.createDomainQuery("PersistentResource");

		dq.addDqField(LocalizationField.CFGRSRC_PROPERTY_KEY).addDqField(LocalizationField.CFGRSRC_VALUE);
		dq.addDqPredicate(PredicateFactory.eq(LocalizationField.CFGBUNDLE, inBundleGkey));
		QueryResult queryresults = hibernate.findValuesByDomainQuery(dq);
		for (int i=0; i<queryresults.getCurrentResultCount(); i++)
		{
			messageBundle.put(
				queryresults.getValue(i, LocalizationField.CFGRSRC_PROPERTY_KEY),
				queryresults.getValue(i, LocalizationField.CFGRSRC_VALUE));
		}
		// The synchronized wrapper matters because updateCachedProperty writes into this same map
		// while translators may be reading it.
		return Collections.synchronizedMap(messageBundle);
	}


	/**
	 * Maps a bundle gkey to its message map, and is shared by every translator this factory
	 * builds.
	 */
	final Map  _bundleCache 	= Collections.synchronizedMap(new HashMap());
}
