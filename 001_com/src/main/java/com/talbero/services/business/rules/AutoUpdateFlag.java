/*
 * Links one flag type to one auto update rule, with lookup, creation and validation.
 * findAutoUpdateFlag fetches the single row matching both keys. createAutoUpdateFlag builds a new
 * flag and wires it into both sides of the rule association in memory without saving it.
 * validateChanges adds a violation for a second flag on the same flag type and rule pair, and
 * another when the rule's event is unit-create on the unit entity.
 */
package com.talbero.services.business.rules;

import com.talbero.argo.business.atoms.EventEnum;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.services.ServicesField;
import com.talbero.services.ServicesPropertyKeys;

import java.util.HashSet;
import java.util.Set;

public class AutoUpdateFlag extends AutoUpdateFlagHbr {

  public AutoUpdateFlag() {
    super();
    // Each new flag starts with the release flag set to true, before any field changes are
    // applied.
    setAutoflagIsRelease(Boolean.TRUE);
  }

  public static AutoUpdateFlag findAutoUpdateFlag(FlagType inFlagType, AutoUpdateRule inAutorl) {

    // Both predicates compare gkeys, so both arguments must be non-null; the pair is kept unique
    // by validateChanges, so at most one row is expected.
    DomainQuery dq = QueryUtils.createDomainQuery("AutoUpdateFlag")
            .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFLAG_FLAG_TYPE, inFlagType.getFlgtypGkey()))
            .addDqPredicate(PredicateFactory.eq(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE, inAutorl.getAutorlGkey()));

    HibernateApi hibernateApi = HibernateApi.getInstance();
    return (AutoUpdateFlag) hibernateApi.getUniqueEntityByDomainQuery(dq);
  }

  /**
   * Nothing is saved here, so the caller must persist the returned flag.
   */
  static AutoUpdateFlag createAutoUpdateFlag(FlagType inFlagType, AutoUpdateRule inAutorl) {

    //Create the new AutoUpdateFlag and add to the provided AutoUpdateRule's collection
    AutoUpdateFlag autoflag = new AutoUpdateFlag();
    autoflag.setAutoflagFlagType(inFlagType);
    Set flags = inAutorl.getAutorlAutoUpdateFlags();
    // A rule that has never held flags has a null set, so a new set is created and attached to the
    // rule before the flag is added.
    if (flags == null) {
      flags = new HashSet();
      inAutorl.setAutorlAutoUpdateFlags(flags);
    }
    flags.add(autoflag);
    // Setting both sides lets the in-memory rule and flag see each other before any save.
    autoflag.setAutoflagAutoUpdateRule(inAutorl);
    return autoflag;
  }

  public BizViolation validateChanges(FieldChanges inFieldChanges) {

    // Each later violation is chained onto the superclass result, so all problems are reported
    // together rather than only the last.
    BizViolation bv = super.validateChanges(inFieldChanges);
    //Check if trying to create a duplicate Auto update flag
    MetafieldIdList compositeIds = new MetafieldIdList();
    compositeIds.add(ServicesField.AUTOFLAG_FLAG_TYPE);
    compositeIds.add(ServicesField.AUTOFLAG_AUTO_UPDATE_RULE);
    // Uniqueness covers the pair, not either field alone: the same flag type may sit on two
    // different rules, but not twice on one rule.
    if (!isUniqueInClass(compositeIds)) {
      bv = BizViolation.create(ServicesPropertyKeys.AUTO_UPDATE_FLAG_ALREADY_EXISTS, bv, getAutoflagFlagType().getFlgtypId());
    }

    //Check for unsupported events that can be applied to Auto Update Flags
    AutoUpdateRule rule = getAutoflagAutoUpdateRule();
    // The rule and its event type are read without null checks, so both must be set before
    // validation.
    EventType eventType = rule.getAutorlEventType();
    LogicalEntityEnum entityEnum = eventType.getEvnttypeAppliesTo();
    // Only the unit-create event on the unit entity is refused; other unit events, or the same id
    // on another entity, pass.
    if(LogicalEntityEnum.UNIT.equals(entityEnum) && EventEnum.UNIT_CREATE.getKey().equals(eventType.getEvnttypeId())) {
      bv = BizViolation.create(ServicesPropertyKeys.UNSUPPORTED_EVENT_FOR_AUTO_FLAG, bv, eventType.getEvnttypeId());
    }

    return bv;
  }

}
