/*
 * Keeps string attributes in a per-instance HashMap. Single keys are read and written directly,
 * setAttributes merges the given entries in rather than replacing the map, and getAttributes
 * returns a read-only live view.
 */
package com.talbero.framework.util.attributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementation to provide string attributes
 */
public class StringBasedAttributeHolder implements IAttributeHolder<String, String>
{
	public String getAttribute(String inName)
	{
		return _attributes.get(inName);
	}

	public void setAttribute(String inKey, String inValue)
	{
		_attributes.put(inKey, inValue);
	}

	public Map<String, String> getAttributes()
	{
		return Collections.unmodifiableMap(_attributes);
	}

	public void setAttributes(Map<String, String> inAttributes)
	{
		_attributes.putAll(inAttributes);
	}

	private Map<String, String> _attributes;

	{
		_attributes = new HashMap<String, String>();
	}
}
