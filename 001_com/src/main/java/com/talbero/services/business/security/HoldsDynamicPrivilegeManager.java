/*
 * Builds privileges for active flag types, splitting them into hold privileges and permission
 * privileges by each type's purpose. getDomainQuery selects the active FlagType rows, and
 * getPrivilegeName turns a type and an action into a name of the form "HoldType." or
 * "PermissionType." + action + NAME_SEPARATOR + flag type id. preProcessInsert fills a new
 * privilege's localized name, description and operator scope. The two supports checks accept only
 * FlagType entities and privilege ids with one of those two prefixes, so this manager claims
 * exactly the names it builds.
 */
package com.talbero.services.business.security;

import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.FlagPurposeEnum;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.internationalization.PropertyKey;
import com.talbero.framework.util.internationalization.PropertyKeyFactory;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.security.authorization.IMutablePrivilege;
import com.talbero.security.authorization.IPrivilege;
import com.talbero.security.authorization.entity.AbstractQueryBasedPrivilegeManager;
import com.talbero.security.authorization.privilege.IPrivilegeId;
import com.talbero.security.business.entity.ISecurableEntity;
import com.talbero.services.ServicesField;
import com.talbero.services.business.rules.FlagType;

import java.io.Serializable;

public class HoldsDynamicPrivilegeManager extends AbstractQueryBasedPrivilegeManager
{

  @Override
  protected boolean supports(IPrivilegeId inPrivilegeId)
	{
		String priv = inPrivilegeId.getKey();
		// Only the prefix is checked, so any key starting with "HoldType." or "PermissionType." is
		// accepted, whatever action or id follows it.
		return priv.startsWith(HOLD_PREFIX) || priv.startsWith(PERMISSION_PREFIX);
	}

  @Override
	protected boolean supports(ISecurableEntity inEntity)
	{
		return inEntity.getEntity() instanceof FlagType;
	}

  @Override
	protected String getPrivilegeName(Entity inEntity, String inAction)
	{
		if (inEntity instanceof FlagType) {
      // Only the HOLD purpose gets the hold prefix; every other purpose, including null, falls
      // through to the permission prefix.
      if (FlagPurposeEnum.HOLD.equals(((FlagType) inEntity).getFlgtypPurpose())) {
        return HOLD_PREFIX + inAction + NAME_SEPARATOR + ((FlagType) inEntity).getFlgtypId();
      } else {
        return PERMISSION_PREFIX + inAction + NAME_SEPARATOR + ((FlagType) inEntity).getFlgtypId();
      }
		}
		// Non-flag entities get the literal name "Unknown" instead of a built name.
		return "Unknown";

	}


	@Override
	protected void preProcessInsert(IMutablePrivilege inPrivilege, Entity inEntity, String inAction)
	{
    // The entity is cast without a check, so callers must only pass FlagType instances here.
    FlagType hold = (FlagType) inEntity;
    PropertyKey desc = null;
    FlagPurposeEnum purpose = hold.getFlgtypPurpose();
    PropertyKey holdPermission = null;

    // Only the exact action "ADD" selects the apply keys; any other action, including null,
    // selects the remove keys.
    if(ADD_FLAG.equals(inAction) ){
      if(purpose.equals(FlagPurposeEnum.HOLD)){
        holdPermission = ArgoPropertyKeys.APPLY_HOLD_PRIVILEGE_NAME;
      } else {
        holdPermission = ArgoPropertyKeys.APPLY_PERMISSION_PRIVILEGE_NAME;
      }
      // The key is parameterised with the flag type id and then its description, in that order.
      desc = PropertyKeyFactory.valueOf(holdPermission, new String[]{hold.getFlgtypId(), hold.getFlgtypDescription()});
    } else {
      if(purpose.equals(FlagPurposeEnum.HOLD)){
        holdPermission = ArgoPropertyKeys.REMOVE_HOLD_PRIVILEGE_NAME;
      } else {
        holdPermission = ArgoPropertyKeys.REMOVE_PERMISSION_PRIVILEGE_NAME;
      }
      desc = PropertyKeyFactory.valueOf(holdPermission, new String[]{hold.getFlgtypId(), hold.getFlgtypDescription()});
    }
		// The same parameterised key serves as both the name and the description.
		inPrivilege.setNameKey(desc);
		inPrivilege.setDescriptionKey(desc);
    // A scope is set only when the flag type's scope has an operator; otherwise the privilege's
    // scope coordinates are left untouched.
    Operator op = hold.getFlgtypScope().getEnsetOperator();
    if(op != null ){
      inPrivilege.setScopeCoordinates(new ScopeCoordinates(new Serializable[]{op.getOprGkey()}));
    }

		_privCreatedCounter++;
	}

  @Override
	protected DomainQuery getDomainQuery()
	{
	  return QueryUtils.createDomainQuery("FlagType")
      .addDqPredicate(PredicateFactory.eq(ServicesField.FLGTYP_LIFE_CYCLE_STATE, LifeCycleStateEnum.ACTIVE));
	}

  @Override
  protected IPrivilege getAllInstancePrivilege(String inAction)
  {
      // The same all-instance privilege is returned for every action.
      return ArgoPrivs.INSTANCE_ENTITY_HOLD_TYPE_ALL;
  }

  private int     _privCreatedCounter;
  private static final String ADD_FLAG = "ADD";
  private static final String PERMISSION_PREFIX = "PermissionType.";
  private static final String HOLD_PREFIX = "HoldType.";
}
