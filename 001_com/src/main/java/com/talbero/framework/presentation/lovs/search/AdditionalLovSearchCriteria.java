/*
 * Holds a search string together with a list of extra criteria. The constructors and the setter
 * store a private copy of the incoming list, and the getter returns a fresh copy, so callers never
 * share the stored list.
 */
package com.talbero.framework.presentation.lovs.search;

import com.talbero.framework.presentation.lovs.IAdditionalLovSearchCriteria;

import java.util.ArrayList;
import java.util.List;

public final class AdditionalLovSearchCriteria extends SearchString implements IAdditionalLovSearchCriteria
{
	public AdditionalLovSearchCriteria( List inAdditionalLovSearchCriteria )
	{
		this( "Default Additional Lov Search Criteria", inAdditionalLovSearchCriteria );
	}

	public AdditionalLovSearchCriteria( String inString, List inAdditionalLovSearchCriteria )
	{
		super( inString );
		// Copying means later changes to the caller's list do not reach this object; a null list
		// throws in the ArrayList constructor.
		_additionalLovEntries = new ArrayList( inAdditionalLovSearchCriteria );
	}

	public List getAdditionalLovSearchCriteria()
	{
		return new ArrayList( _additionalLovEntries );
	}

	public void setAdditionalLovSearchCriteria( final List inAdditionalLovSearchCriteria )
	{
		_additionalLovEntries = new ArrayList( inAdditionalLovSearchCriteria );
	}

	private List _additionalLovEntries;
}
