/*
 * Holds the property key, with its default text, that the purge manager uses to describe the purge
 * of XPS cached objects.
 */
package com.talbero.xpscache;

import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;

/**
 * XPS cache property keys.
 */
public interface XpscachePropertyKeys {
	public static final PropertyKey PURGE_DESCRIPTION_XPS_CACHED_OBJECT = PropertyKeyFactory.keyWithFormat("PURGE_DESCRIPTION_XPS_CACHED_OBJECT", "Purge description xps cached object");
}
