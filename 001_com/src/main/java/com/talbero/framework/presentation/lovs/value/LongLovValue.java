/*
 * Wraps a Long as a list entry whose label and value are both its decimal string. It also acts as
 * a Comparator that orders any two Longs by natural order, independent of the wrapped value.
 */
package com.talbero.framework.presentation.lovs.value;

import com.talbero.framework.presentation.context.RequestContext;

import java.util.Comparator;

public class LongLovValue extends AbstractLovValue implements Comparator<Long>
{
	public LongLovValue( Long inValue )
	{
		_value = inValue;
	}

	public String getLabel( final RequestContext inRequestContext )
	{
		return _value.toString();
	}

	public String getValue()
	{
		return _value.toString();
	}

	public Long getLongValue(){
		return _value;
	}

	public int compare( Long inLongVal1, Long inLongVal2 )
	{
		return inLongVal1.compareTo( inLongVal2 );
	}

	private Long _value;

}
