/*
 * Asks its registered LovFactories in insertion order for a LOV and remembers, per LovKey, which
 * factory answered first.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.util.diagnostic.DiagnosticUtils;
import com.talbero.framework.util.diagnostic.IDetailedDiagnostics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A LovFactory that dispatches to registered LovFactories. When a request for a LOV is received,
 * the registered factories are asked if they can create it, and the first one
 * to do so wins.
 */
public class DispatchingLovFactory implements LovFactory, IDetailedDiagnostics
{

	/**
	 * Maps each LovKey to the factory that first returned a non-null LOV for it; it is wrapped
	 * with synchronizedMap so concurrent fetchLov calls can record mappings.
	 */
	final Map _lovToFactory = Collections.synchronizedMap(new HashMap());
	final Collection _lovFactories;

	public DispatchingLovFactory()
	{
		_lovFactories = new ArrayList();
	}

	/**
	 * The given collection is used directly, so addLovFactory appends to the caller's collection.
	 */
	public DispatchingLovFactory(Collection inLovFactories)
	{
		_lovFactories = inLovFactories;
	}

	public void addLovFactory(LovFactory inLovFactory)
	{
		_lovFactories.add(inLovFactory);
	}

    @Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext)
	{
		Object o = _lovToFactory.get(inLovKey);
		// Once a key is mapped, only that factory is consulted; if it later returns null, null is
		// returned without trying the others.
		if (o != null)
		{
			LovFactory mgr = (LovFactory) o;
			Lov lov = mgr.fetchLov(inLovKey, inRequestContext);
			return lov;
		}
		Iterator i = _lovFactories.iterator();
		while (i.hasNext())
		{
			LovFactory mgr = (LovFactory) i.next();
			Lov lov = mgr.fetchLov(inLovKey, inRequestContext);
			if (lov != null)
			{
				// A null result records nothing, so a key that no factory can serve is scanned
				// across all factories on every call.
				_lovToFactory.put(inLovKey, mgr);
				return lov;
			}
		}
		return null;
	}

	public String getDetailedDiagnostics() {
		return DiagnosticUtils.convertToDebugFormat(_lovFactories) + " \n\nCurrently cached mappings:" +
				DiagnosticUtils.getFormattedContents(_lovToFactory, true);
	}
}
