package com.talbero.services.presentation;

import com.talbero.argo.business.atoms.LogicalEntityEnum;

import java.util.ArrayList;
import java.util.Collection;

/**
 * All flag types that apply to orders: bookings, delivery orders, equipment receive orders,
 * loading orders and receive orders.
 */
public class AllOrdersFlagTypesLov extends FlagTypesLov
{
	private static final LogicalEntityEnum[] ORDER_ENTITIES = {
			LogicalEntityEnum.BKG, LogicalEntityEnum.DO, LogicalEntityEnum.ERO, LogicalEntityEnum.LO, LogicalEntityEnum.RO};

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	protected Collection getAllAvailableFlagTypes()
	{
		Collection flagTypes = new ArrayList();
		for (LogicalEntityEnum entity : ORDER_ENTITIES)
		{
			flagTypes.addAll(_serviceMngr.getFlagTypes(entity, null, null, false));
		}
		return flagTypes;
	}
}
