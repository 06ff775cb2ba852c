/*
 * Pairs a search string with a map of master-key parameters. The map is copied in on construction
 * and on set, and is read only through an unmodifiable view.
 */
package com.talbero.framework.presentation.lovs.search;

import com.talbero.framework.presentation.lovs.IMasterKeyLovSearchCriteria;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MasterKeyLovSearchCriteria extends SearchString implements IMasterKeyLovSearchCriteria
{
	/**
	 * Leaves the map empty from the field initializer, not null.
	 */
	public MasterKeyLovSearchCriteria( String inString )
	{
		super( inString );
	}

	public MasterKeyLovSearchCriteria( String inString, Map<Object, Object> inParameterMap )
	{
		super( inString );
		_masterKeyLovSearchCriteria = new HashMap( inParameterMap );
	}

	public Map<Object, Object> getMasterKeyLovSearchCriteria()
	{
		return Collections.unmodifiableMap( _masterKeyLovSearchCriteria );
	}

	public void setMasterKeyLovSearchCriteria( final Map<Object, Object> inMasterKeyLovSearchCriteria )
	{
		// Refills the same map instead of replacing it, so a view returned earlier by the getter
		// shows the new contents.
		_masterKeyLovSearchCriteria.clear();
		_masterKeyLovSearchCriteria.putAll( inMasterKeyLovSearchCriteria );
	}

	private Map<Object, Object> _masterKeyLovSearchCriteria = new HashMap();

}
