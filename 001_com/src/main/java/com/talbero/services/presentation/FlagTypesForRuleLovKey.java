/*
 * Wraps a list-of-values key and works out, from a service rule type, which flag purpose and which
 * logical entities the offered flag types should have. The guardian path string is turned into a
 * metafield id when the key is built. Both getters compute their result each time they are called
 * and store it in a field.
 */
package com.talbero.services.presentation;

import com.talbero.argo.business.api.LogicalEntityUtil;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.lovs.key.AbstractLovKey;
import com.talbero.framework.presentation.lovs.key.LovKey;
import com.talbero.services.business.atoms.ServiceRuleTypeEnum;

public class FlagTypesForRuleLovKey  extends AbstractLovKey
{
	private LogicalEntityEnum[]	 _logicalEntities;
	private LogicalEntityEnum 	 _eventLogicalEntity;
	private LovKey 				 _lovKey;
  private FlagPurposeEnum      _flagPurpose;
	private ServiceRuleTypeEnum  _ruleType;
  private MetafieldId _pathToGuardian;

  public FlagTypesForRuleLovKey(LovKey inLovKey, ServiceRuleTypeEnum inRuleType, LogicalEntityEnum inEventAppliesToLogEntityType, String inPathToGuardian)
	{
		_lovKey = inLovKey;
		_ruleType = inRuleType;
		_eventLogicalEntity = inEventAppliesToLogEntityType;
    // The guardian path is converted once here; getLogicalEntities reads it only for the two
    // guardian rule types.
    MetafieldId pathToGuardianId = MetafieldIdFactory.valueOf(inPathToGuardian);
    _pathToGuardian = pathToGuardianId;
	}

	public String getKey()
	{
		return _lovKey.getKey();
	}

	public LogicalEntityEnum[] getLogicalEntities()
	{
		// For the hold-on-guardian and permission-on-guardian rule types, the entities come from
		// the ones LogicalEntityUtil finds compatible with the guardian path.
		if ( ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals( _ruleType ) || ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals( _ruleType )) {
			 _logicalEntities = LogicalEntityUtil.getPathToGuardianCompatibleLogEntityTypes(_pathToGuardian);
		}
		else if(_eventLogicalEntity != null)
		{
			// For any other rule type, the result is just the event's entity when one was given.
			_logicalEntities =new LogicalEntityEnum[] {_eventLogicalEntity};
		}

		// If neither branch applies, the field keeps its earlier value, which is null on a key
		// that was never resolved.
		return _logicalEntities;
	}


  public FlagPurposeEnum getFlagPurpose()
  {
    // The three hold rule types map to HOLD and the three permission types map to PERMISSION; any
    // other type leaves the stored purpose as it was, null at first.
    if( ServiceRuleTypeEnum.SIMPLE_HOLD.equals( _ruleType ) ||
        ServiceRuleTypeEnum.HOLD_ON_GUARDED.equals( _ruleType ) ||
        ServiceRuleTypeEnum.HOLD_ON_GUARDIAN.equals( _ruleType ))
    {
      _flagPurpose = FlagPurposeEnum.HOLD;
    } else if( ServiceRuleTypeEnum.SIMPLE_PERMISSION.equals( _ruleType ) ||
        ServiceRuleTypeEnum.PERMISSION_ON_GUARDED.equals( _ruleType ) ||
        ServiceRuleTypeEnum.PERMISSION_ON_GUARDIAN.equals( _ruleType ))
    {
      _flagPurpose = FlagPurposeEnum.PERMISSION;
    }
    return _flagPurpose;
  }
}
