/*
 * Pairs a MetafieldId with a value of any type. Equality and hashing use both the key and the
 * value, and no method changes either one after construction.
 */
package com.talbero.framework.portal;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable class to represent a field key (id) and its value.
 *
 */
@SuppressWarnings("serial")
public class KeyValuePair implements Serializable
{
	@Override
	public String toString()
	{
		// The value is shown through ValueObject.fieldValue2String and wrapped in single quotes.
		return _key+" = '"+ValueObject.fieldValue2String(_value)+"'";
	}

	private KeyValuePair() {}

	@Deprecated
	public KeyValuePair(String inKey, Object inValue)
	{
		// The string key is turned into a MetafieldId by the factory.
		this._key = MetafieldIdFactory.valueOf(inKey);
		this._value = inValue;
	}
	
	public KeyValuePair(MetafieldId inKey, Object inValue)
	{
		this._key = inKey;
		this._value = inValue;
	}

    public Object getValue()
    {
        return _value;
    }
	
	@Nullable
	public String getKey()
	{
		return this._key.getQualifiedId();
	}
	
	public MetafieldId getMetafieldId()
	{
		return _key;
	}

    public int hashCode()
    {
        // For example, a key hash of 2 and a null value give 2*13 + 0 = 26.
        return _key.hashCode()*13 + (_value == null ? 0 : _value.hashCode());
    }

    public boolean equals(Object inO)
    {
        if (this == inO)
        {
            return true;
        }
        if (inO == null || getClass() != inO.getClass())
        {
            return false;
        }

        KeyValuePair that = (KeyValuePair) inO;

        if (!_key.equals(that._key))
        {
            return false;
        }
        // Two null values count as equal, while a null value never equals a non-null one.
        if (_value == null ? that._value != null : !_value.equals(that._value))
        {
            return false;
        }

        return true;
    }

    private MetafieldId _key; // metafield
	private Object _value;
}
