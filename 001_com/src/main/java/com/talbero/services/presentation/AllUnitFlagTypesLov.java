package com.talbero.services.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.util.Collection;

/**
 * All flag types (holds and permissions) that apply to units.
 */
public class AllUnitFlagTypesLov extends FlagTypesLov
{
	@SuppressWarnings("rawtypes")
	@Override
	protected Collection getAllAvailableFlagTypes()
	{
		return _serviceMngr.getFlagTypes(LogicalEntityEnum.UNIT, null, null, false);
	}
}
