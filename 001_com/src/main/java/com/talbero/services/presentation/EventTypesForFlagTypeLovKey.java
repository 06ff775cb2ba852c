/*
 * Wraps an existing list-of-values key and adds the logical entity that a flag type applies to,
 * which the list can read back.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;

public  class EventTypesForFlagTypeLovKey extends AbstractLovKey
{
	private LogicalEntityEnum 	_flagTypeLogicalEntity;
	private LovKey 				_lovKey;

	public EventTypesForFlagTypeLovKey(LovKey inLovKey, LogicalEntityEnum inFlagTypeAppliesToLogEntityType)
	{
		_lovKey					= inLovKey;
		_flagTypeLogicalEntity 	= inFlagTypeAppliesToLogEntityType;
	}

	public String getKey()
	{
		// The key string is taken from the wrapped key, so two wrappers around the same key have
		// equal keys whatever entity they carry.
		return _lovKey.getKey();
	}

	public LogicalEntityEnum getAppliesToLogicalEntity()
	{
		return _flagTypeLogicalEntity;
	}
}
