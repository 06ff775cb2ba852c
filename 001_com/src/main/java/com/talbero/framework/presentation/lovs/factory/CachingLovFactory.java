/*
 * Serves LOVs from a map keyed by the string form of the LovKey, filled through addLov or handed
 * in at construction.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CachingLovFactory implements LovFactory
{

	public CachingLovFactory()
	{
		_lovs = new HashMap();
	}

	public CachingLovFactory(Map inLovs)
	{
		_lovs = inLovs;
	}

	@Nullable
	public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext)
	{
		Lov lov;
		lov = (Lov)_lovs.get(inLovKey.getKey());
		// An expired entry is dropped and reported as a miss, so later calls for that key also
		// return null until addLov stores it again.
		if (lov != null && lov.hasExpired())
		{
			_lovs.remove(inLovKey.getKey());
			return null;
		} else
		{
			return lov;
		}
	}

	public void addLov(String inLovKey, Lov inLov) {
		_lovs.put(inLovKey, inLov);
	}

	private final Map _lovs;
}
