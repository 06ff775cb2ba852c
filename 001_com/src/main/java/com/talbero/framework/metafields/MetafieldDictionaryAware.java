/*
 * Contract for objects that hold an IMetafieldDictionary through a setter and a getter.
 */
package com.talbero.framework.metafields;

public interface MetafieldDictionaryAware {

	void setMetafieldDictionary(IMetafieldDictionary inMfdImpl);

	IMetafieldDictionary getMetafieldDictionary();
}
