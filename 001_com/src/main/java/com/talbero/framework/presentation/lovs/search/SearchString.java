/*
 * Holds the text to search for and a result limit, and is the base that the other search criteria
 * extend.
 */
package com.talbero.framework.presentation.lovs.search;

import com.talbero.framework.presentation.lovs.LovSearchCriteria;

public class SearchString implements LovSearchCriteria
{
	public SearchString( final String inString )
	{
		_string = inString;
	}

	public String getString()
	{
		return _string;
	}

	public void setString( final String inString )
	{
		_string = inString;
	}

	public int getMaxResults()
	{
		return _maxResults;
	}


	public void setMaxResults( final int inMaxLabels )
	{
		_maxResults = inMaxLabels;
	}

	/**
	 * Stays -1 until setMaxResults is called.
	 */
	private int _maxResults = -1;
	private String _string;
}
