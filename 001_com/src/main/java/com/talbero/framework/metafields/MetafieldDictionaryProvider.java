/*
 * Hands out a MetafieldDictionary and can reset it; BEAN_ID is the name the provider is registered
 * under.
 */
package com.talbero.framework.metafields;

public interface MetafieldDictionaryProvider {

	MetafieldDictionary getMetafieldDictionary();

	void reset();

	String BEAN_ID = "MetafieldDictionaryProvider";
}
