/*
 * Base list of values for flag types. Within one persistence transaction it asks the subclass for
 * the available flag-rule usages and turns each one into a localized entry made of its label and
 * its flag type id. A ServicesManager bean is looked up for subclasses to use.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.api.IFlagTypeRuleUsage;
import com.talbero.argo.business.api.ServicesManager;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.value.LocalizedLovValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class FlagTypesLov extends BasicLov
{
	/**
	 * Looked up from Roastery each time an instance is created; this class does not call it, but
	 * subclasses use it to query flag types.
	 */
	protected ServicesManager _serviceMngr = (ServicesManager) Roastery.getBean("servicesManager");

	@SuppressWarnings("rawtypes")
  @Override
	public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria)
	{
		// Final so that the anonymous callback can add entries to it; it is returned once invoke
		// has run the callback.
		final List lovCollection = new ArrayList();
		PersistenceTemplate pt = new PersistenceTemplate(inRequestContext.getUserContext());

		// Both the fetch and the conversion run inside the transaction that the template opens for
		// the request's user context.
		pt.invoke(new CarinaPersistenceCallback()
		{
			protected void doInTransaction()
			{
				Collection allFlagTypes = getAllAvailableFlagTypes();
				fillFlagLocalizedValueList(allFlagTypes, lovCollection);
			}
		});
    return lovCollection;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
  	protected void fillFlagLocalizedValueList(Collection inAllFlagTypes, List inTargetList)
	{
		for (Object inAllFlagType : inAllFlagTypes)
		{
			// Every element must be an IFlagTypeRuleUsage, or the cast throws a
			// ClassCastException.
			IFlagTypeRuleUsage flagType = (IFlagTypeRuleUsage) inAllFlagType;
			// The label is what is shown, and the flag type id is the value stored for the entry.
			inTargetList.add(new LocalizedLovValue(flagType.getLabel(), flagType.getFlagType().getId()));
		}
	}

	/**
	 * Called inside the transaction from getCollection; the elements it returns must be
	 * IFlagTypeRuleUsage.
	 */
	protected abstract Collection getAllAvailableFlagTypes();


}
