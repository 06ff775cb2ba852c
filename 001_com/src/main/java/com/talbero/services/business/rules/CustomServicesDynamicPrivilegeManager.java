/*
 * Builds one dynamic privilege for each event type that is not built in. The domain query selects
 * those types, and each one gets a privilege key made of a fixed prefix and its upper-cased id.
 * The two supports checks limit this manager to keys with that prefix and to EventType entities.
 * When such a privilege is inserted for the APPLY action, it is given a readable name and
 * description and scoped to the operator of the event type's scope entity set. A single fixed
 * privilege stands for all instances.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.argo.security.ArgoPrivs;
import com.talbero.framework.FrameworkPropertyKeys;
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

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public class CustomServicesDynamicPrivilegeManager extends AbstractQueryBasedPrivilegeManager {

  /**
   * Filters on the built-in flag being false, so system-created event types get no per-type
   * privilege from this query.
   */
  protected DomainQuery getDomainQuery() {
    DomainQuery dq = QueryUtils.createDomainQuery("EventType");
    dq.addDqPredicate(
            PredicateFactory.eq(ServicesField.EVNTTYPE_IS_BUILT_IN_EVENT, Boolean.FALSE));
    return dq;
  }


  @Override
  protected boolean supports(IPrivilegeId inPrivilegeId) {
    String priv = inPrivilegeId.getKey();
    // Matching is by prefix only, so any key starting with "CustomService." is accepted, whatever
    // follows it.
    return (priv.startsWith(PRIVILEGE_PREFIX));
  }

  /**
   * Returns true if this privilege mgr supports inEntity
   *
   * @param inSecurableEntity which entity is being checked
   * @return true if we support it
   */
  @Override
  protected boolean supports(ISecurableEntity inSecurableEntity) {
    return inSecurableEntity.getEntity() instanceof EventType;
  }

  /**
   * Return the key name for this dynamic privilege
   *
   * @param inEntity For the type that is here
   * @param inAction this is what action
   * @return the prefix followed by the upper-cased event type id, or null for other entities
   */
  @Nullable
  protected String getPrivilegeName(Entity inEntity, String inAction) {

    if (inEntity instanceof EventType) {
      EventType eventType = (EventType) inEntity;

      // The action plays no part in the key: an id of "reefer_check" becomes
      // "CustomService.REEFER_CHECK" for every action. Ids that differ only in case map to the
      // same key.
      return PRIVILEGE_PREFIX + eventType.getEvnttypeId().toUpperCase();
    }
    return null;
  }

  @Override
  protected void preProcessInsert(IMutablePrivilege inPrivilege, Entity inEntity, String inAction) {
    // The cast requires the entity to be an EventType; any other entity makes it throw
    // ClassCastException.
    EventType eventType = (EventType) inEntity;
    String applyVerb = "APPLY";
    // Only the APPLY action gets a name, description and scope; for any other action the privilege
    // is left unchanged.
    if(applyVerb.equals(inAction)) {
      // The readable text goes in as the single argument of a generic message key, giving for
      // example "Services: Apply X Service". The same key serves as both name and description.
      PropertyKey desc = PropertyKeyFactory.valueOf(FrameworkPropertyKeys.ERROR__NULL_MESSAGE,
              new String[]{"Services: Apply " + eventType.getEvnttypeId() + " Service"});
      inPrivilege.setNameKey(desc);
      inPrivilege.setDescriptionKey(desc);
      EntitySet entitySet = eventType.getEvnttypeScope();
      Operator op = entitySet.getEnsetOperator();
      // If the scope set has no operator, no scope coordinates are set.
      if (op != null) {
        inPrivilege.setScopeCoordinates(new ScopeCoordinates(new Serializable[]{op.getPrimaryKey()}));
      }
    }
  }

  @Override
  protected IPrivilege getAllInstancePrivilege(String action) {
    // The same privilege is returned whatever the action.
    return ArgoPrivs.RECORD_ANY_SERVICE_EVENT;
  }

  /**
   * Used by both getPrivilegeName and supports, so every key built here passes the prefix check.
   */
  private static String PRIVILEGE_PREFIX = "CustomService.";
}
