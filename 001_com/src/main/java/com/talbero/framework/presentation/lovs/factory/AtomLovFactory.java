/*
 * Turns a LOV key into an AtomLov. It treats the key string as a class name under a configurable
 * package, loads that class by reflection and wraps it. Results are cached per LovKey, and
 * fetchLov is synchronized so the check and the put on the HashMap happen under one lock.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.list.AtomLov;

import java.util.HashMap;
import java.util.Map;

public class AtomLovFactory implements LovFactory
{

	public AtomLovFactory()
	{
		_applicationPackageName = "com.talbero.framework";
		_cache = new HashMap(10);
	}

	public AtomLovFactory(String inApplicationPackageName)
	{
		_applicationPackageName = inApplicationPackageName;
		_cache = new HashMap(10);
	}

	/**
	 * Changing the package affects only keys not yet cached; entries already in _cache keep the
	 * class they were built from.
	 */
	public void setApplicationPackageName(String inApplicationPackageName)
	{
		_applicationPackageName = inApplicationPackageName;
	}

	public synchronized Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext)
	{
		if (_cache.get(inLovKey) != null)
			return (Lov)_cache.get(inLovKey);
		Class atomClass;
		String lovAtomClassName;
		String key;
		try
		{
			key = inLovKey.getKey();
			lovAtomClassName = getLovAtomClassName(key);
			atomClass = Class.forName(lovAtomClassName);
			Lov lov = new AtomLov(atomClass);
			_cache.put(inLovKey, lov);
			return lov;
		} catch (ClassNotFoundException cnf)
		{
			// A missing class gives null and nothing is cached, so the same key is resolved again
			// on the next call.
			return null;
		}
	}

	private String getLovAtomClassName(String inLovKey)
	{
		// For example, the default package with key "Foo" gives "com.talbero.framework.Foo".
		return _applicationPackageName + "." + inLovKey;
	}

	private String _applicationPackageName;
	private final Map _cache;
}
