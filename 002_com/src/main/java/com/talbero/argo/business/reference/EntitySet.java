/*
 * A persistent, named entity set with an owning operator, which also serves as a Scope keyed by
 * its own gkey. Static helpers look up a set by name and create and save one when none exists.
 * Validation adds a field violation when a changed name is already used by another row. It also
 * blocks deletion while a use of this set exists at its operator's scope.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Operator;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;

public class EntitySet extends EntitySetHbr implements Scope {

  public static final String SET_UN  = "UN";
  public static final String SET_RAIL_NZ = "RAIL_NZ";
  public static final String SET_RAIL_US = "RAIL_US";
  public static final String SET_ISO = "ISO";

  public EntitySet() {
  }

  public Long getScopeKey() {
    return getEnsetGkey();
  }


  /**
   * Returns null when no set has this name; the unique lookup relies on names being unique, which
   * validateChanges enforces.
   */
  public static EntitySet findEntitySet(final String inName) {
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySet")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSET_NAME, inName));
    return (EntitySet) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }

  public static EntitySet createEntitySet(final String inName, final Operator inOperator) {
    EntitySet set = new EntitySet();
    set.setEnsetName(inName);
    set.setEnsetOperator(inOperator);
    HibernateApi.getInstance().save(set);
    return set;
  }

  /**
   * Creates a set only when the lookup misses, so repeated calls with one name return the same
   * set; inOperator is ignored when the set already exists.
   */
  public static EntitySet findOrCreateEntitySet(final String inName, final Operator inOperator) {
    EntitySet set = findEntitySet(inName);
    if (set == null) {
      set = createEntitySet(inName, inOperator);
    }
    return set;
  }

  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bv = super.validateChanges(inChanges);
    // The duplicate query runs only when the name is in the change set, so edits to other fields
    // skip it.
    if (inChanges.hasFieldChange(ArgoField.ENSET_NAME)) {
      bv = checkDuplicateEntitySet(bv);
    }
    return bv;
  }

  private BizViolation checkDuplicateEntitySet(BizViolation inBv) {
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySet")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSET_NAME, getEnsetName()));
    // Excluding its own key stops a saved set from matching itself; an unsaved set has no key, so
    // any row with that name counts as a duplicate.
    Object pkValue = getPrimaryKey();
    if (pkValue != null) {
      dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
    }
    if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
      inBv = BizViolation.createFieldViolation(ArgoPropertyKeys.DUPLICATE_ENTITY_SET_NAME, inBv, ArgoField.ENSET_NAME, getEnsetName());
    }
    return inBv;
  }

  public void updateEnsetName(String inEnsetName) {
    super.setEnsetName(inEnsetName);
  }

  public void updateEnsetOperator(Operator inOperator) {
    super.setEnsetOperator(inOperator);
  }

  @Override
  public BizViolation validateDeletion() {
    BizViolation bv = super.validateDeletion();
    // Only the operator scope with this set's operator gkey is checked, and a set with no operator
    // skips the check.
    if (getEnsetOperator() != null && EntitySetUse.entitySetUseExists(this, ScopeEnum.OPERATOR, getEnsetOperator().getOprGkey())) {
      bv = BizViolation.create(ArgoPropertyKeys.ENTITYSET_USE_EXISTS_FOR_ENTITY, bv, getEnsetName());
    }
    return bv;
  }
}
