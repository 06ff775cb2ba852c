/*
 * For a MetafieldIdLovKey, looks up the metafield in the request's metafield dictionary. When the
 * metafield's value class is an AtomizedEnum subclass, it wraps that class in an AtomizedEnumLov
 * cached by the key string.
 */
package com.talbero.framework.presentation.lovs.factory;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.LovFactory;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.framework.presentation.lovs.key.MetafieldIdLovKey;
import com.talbero.framework.presentation.lovs.list.AtomizedEnumLov;
import com.talbero.framework.util.AtomizedEnum;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * A LovFactory that creates LOVs for metafields whose value class is an AtomizedEnum
 */
public class EnumLovFactory implements LovFactory
{

	@Nullable
    public Lov fetchLov(LovKey inLovKey, RequestContext inRequestContext)
	{
		// The cache is checked before the key type, so any LovKey whose string matches a cached
		// entry gets that LOV.
		Lov lov = _cache.get(inLovKey.getKey());
		if (lov != null) {
			return lov;
		}

		if (inLovKey instanceof MetafieldIdLovKey) {
			MetafieldId mfId = ((MetafieldIdLovKey)inLovKey).getMetafieldId();
			Metafield metafield = inRequestContext.getIMetafieldDictionary().findMetafield(mfId);
			Class valueClass = metafield.getValueClass();

			if (valueClass != null && AtomizedEnum.class.isAssignableFrom(valueClass)) {
				String lovStringKey = inLovKey.getKey();

				// The key string must be a suffix of the enum class name: class x.y.ColorEnum with
				// key ColorEnum passes, while key Size returns null and caches nothing.
				if (!valueClass.getName().endsWith(lovStringKey)) {
					return null;
				}
				lov = new AtomizedEnumLov(valueClass);
				_cache.put(inLovKey.getKey(), lov);
				return lov;
			}
		}
		return null;
	}

	private final Map<String,Lov> _cache = new HashMap<String,Lov>();
}
