package com.talbero.framework.presentation.lovs.search;

import com.talbero.framework.presentation.lovs.LovSearchCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory methods for generating {@link LovSearchCriteria} instances.
 */
public class LovSearchCriteriaFactory
{

	private LovSearchCriteriaFactory()
	{
	}
	/**
	 * Returns a {@link LovSearchCriteria} that's backed by a List that contains the specified
	 * Long gkey as the single value in the List, limited to a single result.
	 *
	 * @param inGkey The gkey to return the Lov Entry for.
	 * @return The {@link LovSearchCriteria} which is backed by a List containing only the inGkey.
	 */
	public static LovSearchCriteria getLovSearchCriteria( Long inGkey )
	{
		// Sized for exactly one entry. A null gkey is stored as it is.
		List gkeys = new ArrayList( 1 );
		gkeys.add( inGkey );
		AdditionalLovSearchCriteria sc = new AdditionalLovSearchCriteria( gkeys );
		// Caps the search at one result, matching the single gkey in the list.
		sc.setMaxResults( 1 );
		return sc;
	}
}
