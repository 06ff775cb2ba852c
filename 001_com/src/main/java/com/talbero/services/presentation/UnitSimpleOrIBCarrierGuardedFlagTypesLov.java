/*
 * Lists unit flag types for the grant-permission action, filtered by rule role. Simple flags are
 * all kept. Guarded flags are kept only when the services manager finds them valid for the unit's
 * declared inbound carrier path. Any other role is dropped, and the kept entries are converted
 * with the inherited fill method inside one transaction.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.api.IFlagTypeRuleUsage;
import com.talbero.argo.business.atoms.FlagActionEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.atoms.ServiceRuleTypeRoleEnum;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.LovSearchCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class UnitSimpleOrIBCarrierGuardedFlagTypesLov extends AllUnitFlagTypesLov
{
	/**
	 * A metafield path from the unit to its declared inbound carrier, used as the guardian path in
	 * the validity check.
	 */
	public static final String	UNIT_PATH_TO_DECLARED_IB_CARRIER	= "unitDeclaredIbCv.cvCvd";
  /**
   * The action passed to getFlagTypes is GRANT_PERMISSION.
   */
  private static final FlagActionEnum ADD_FLAG = FlagActionEnum.GRANT_PERMISSION;

  @SuppressWarnings( { "rawtypes", "unchecked" })
	@Override
	public Collection getCollection(RequestContext inRequestContext, LovSearchCriteria inSearchCriteria)
	{
		final List lovCollection = new ArrayList();
		PersistenceTemplate pt = new PersistenceTemplate(inRequestContext.getUserContext());

		pt.invoke(new CarinaPersistenceCallback()
		{
			  @Override
        protected void doInTransaction()
			{

				// Uses the inherited _serviceMngr to fetch the flag types for units and the action
				// above.
				Collection allFlagTypes = _serviceMngr.getFlagTypes( LogicalEntityEnum.UNIT, null, ADD_FLAG , true);

				// keep simple flags, and guarded flags only when valid for the declared inbound carrier
				Collection filteredFlagTypes = new ArrayList();
				for ( Iterator iterator = allFlagTypes.iterator(); iterator.hasNext(); )
				{
					IFlagTypeRuleUsage flagTypeRuleUsage = (IFlagTypeRuleUsage)iterator.next();
					// The role is tested for SIMPLE first; a usage with neither SIMPLE nor GUARDED
					// role never reaches the result.
					if ( ServiceRuleTypeRoleEnum.SIMPLE.equals( flagTypeRuleUsage.getRuleTypeRole() ))
					{
						filteredFlagTypes.add( flagTypeRuleUsage );
					}
					else if ( ServiceRuleTypeRoleEnum.GUARDED.equals( flagTypeRuleUsage.getRuleTypeRole() ))
					{
						LogicalEntityEnum flagAppliesTo = flagTypeRuleUsage.getFlagType().getAppliesTo();
						String flagId = flagTypeRuleUsage.getFlagType().getId();
						// The check is made per flag, using the entity the flag applies to, its id
						// and the inbound carrier path; a false result drops the flag.
						boolean valid = _serviceMngr.isFlagValid( flagAppliesTo,
					 	flagId,
					 	UNIT_PATH_TO_DECLARED_IB_CARRIER );
						if( valid )
						{
							filteredFlagTypes.add( flagTypeRuleUsage );
						}
					}
				}
				// Only the filtered usages are converted, each into an entry holding its label and
				// flag type id.
				fillFlagLocalizedValueList(filteredFlagTypes, lovCollection);
			}
		});
		return lovCollection;
	}

}
