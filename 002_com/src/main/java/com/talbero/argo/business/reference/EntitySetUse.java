/*
 * Maps an entity class name to the entity set used for it at a scope, and resolves the most
 * fitting mapping for a scope hierarchy. lookupEntitySetUse ORs a GLOBAL match with one
 * scope-and-gkey pair per level of the coordinates and takes the first row of a descending scope
 * ordering. The find helpers work on one exact entity, scope and gkey triple. Validation requires
 * a gkey for any non-global scope and allows one row per triple. Each insert, update or delete
 * clears the entityScoper cache first.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoField;
import com.talbero.argo.ArgoPropertyKeys;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.List;

import org.apache.log4j.Logger;

public class EntitySetUse extends EntitySetUseHbr {

  public EntitySetUse() {
  }

  /**
   * Example: coordinates spanning levels 1 to 3 give GLOBAL OR (level-1 scope AND coord 1) OR
   * (level-2 scope AND coord 2) OR (level-3 scope AND coord 3), all ANDed with the entity id; the
   * row whose scope sorts highest is returned.
   */
  public static EntitySetUse lookupEntitySetUse(final String inEntityClassName, final ScopeCoordinates inScopeCoordinate) {
    // Build the scope lookup predicate based on the hierarchy
    Junction scopePredicate = PredicateFactory.disjunction();
    scopePredicate.add(PredicateFactory.eq(ArgoField.ENSTU_SCOPE, ScopeEnum.GLOBAL));
    for (int i = inScopeCoordinate.getMinScopeLevel(); i <= inScopeCoordinate.getMaxScopeLevel(); i++) {
      // The scoper maps each level number to the ScopeEnum that the query matches at that level.
      EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
      IScopeEnum matchingScope = scoper.getScopeEnum(i);
      scopePredicate.add(
              PredicateFactory.conjunction().
                      add(PredicateFactory.eq(ArgoField.ENSTU_SCOPE, matchingScope)).
                      add(PredicateFactory.eq(ArgoField.ENSTU_SCOPE_GKEY, inScopeCoordinate.getScopeLevelCoord(i))));
    }
    // Build and Execute the domain query
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySetUse")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, inEntityClassName))
            .addDqOrdering(Ordering.desc(ArgoField.ENSTU_SCOPE))
            .addDqPredicate(scopePredicate);
    dq.setScopingEnabled(false); // do not add scoping to this DQ since the scoping criteria are already in the query
    List sets = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
    // No match is not an error here: it is logged at info level and null is returned, so callers
    // must handle a missing mapping.
    if (sets.size() > 0) {
      return (EntitySetUse) sets.get(0);
    } else {
      if (LOGGER.isInfoEnabled()) {
        LOGGER.info("lookupEntitySetUse: No EntitySet is defined for table <" + inEntityClassName + "> and scope <" + inScopeCoordinate + ">");
      }
      return null;
    }
  }

  public BizViolation validateChanges(FieldChanges inChanges) {
    BizViolation bv = super.validateChanges(inChanges);
    // The gkey is taken from the same change set when present, otherwise from the stored value;
    // e.g. changing scope to FACILITY with no gkey in the change and none stored yields
    // MISSING_SCOPE_KEY, while GLOBAL never needs one.
    if (inChanges.hasFieldChange(ArgoField.ENSTU_SCOPE)) {
      ScopeEnum scope = (ScopeEnum) inChanges.getFieldChange(ArgoField.ENSTU_SCOPE).getNewValue();
      if (inChanges.hasFieldChange(ArgoField.ENSTU_SCOPE_GKEY)) {
        Long scopeGkey = (Long) inChanges.getFieldChange(ArgoField.ENSTU_SCOPE_GKEY).getNewValue();
        if (!scope.equals(ScopeEnum.GLOBAL) && scopeGkey == null) {
          bv = BizViolation.create(ArgoPropertyKeys.MISSING_SCOPE_KEY, null);
        }
      } else {
        if (!scope.equals(ScopeEnum.GLOBAL) && getEnstuScopeGkey() == null) {
          bv = BizViolation.create(ArgoPropertyKeys.MISSING_SCOPE_KEY, null);
        }
      }
    }
    // Uniqueness is checked on every validation, whatever fields changed.
    bv = checkScopeEntityUniquness(bv);
    return bv;
  }

  /**
   * Resolves the scope gkey to the path name of the operator, complex, facility or yard it points
   * to; GLOBAL or any other scope gives null.
   */
  public String getEnstuScopeGkeyComputed() {
    ScopeEnum scope = getEnstuScope();
    Long gKey = getEnstuScopeGkey();
    if (scope.equals(ScopeEnum.OPERATOR)) {
      Operator operator = Operator.loadByGkey(gKey);
      return operator.getOprPathName();
    } else if (scope.equals(ScopeEnum.COMPLEX)) {
      Complex complex = Complex.loadByGkey(gKey);
      return complex.getCpxPathName();
    } else if (scope.equals(ScopeEnum.FACILITY)) {
      Facility facility = Facility.loadByGkey(gKey);
      return facility.getFcyPathName();
    } else if (scope.equals(ScopeEnum.YARD)) {
      Yard yard = Yard.loadByGkey(gKey);
      return yard.getYrdPathName();
    }
    return null;
  }

  private BizViolation checkScopeEntityUniquness(BizViolation inBv) {
    ScopeEnum scope = getEnstuScope();
    String entityId = getEnstuEntityId();
    Long scopeGkey = getEnstuScopeGkey();
    DomainQuery dq = QueryUtils.createDomainQuery(getEntityName())
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE, scope))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE_GKEY, scopeGkey))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, entityId));
    // Excluding its own key keeps a saved row from clashing with itself; a new row has no key, so
    // any row with the same triple counts.
    Object pkValue = getPrimaryKey();
    if (pkValue != null) {
      dq.addDqPredicate(PredicateFactory.not(PredicateFactory.pkEq(pkValue)));
    }
    if (HibernateApi.getInstance().existsByDomainQuery(dq)) {
      inBv = BizViolation.create(ArgoPropertyKeys.NON_UNIQUE_SCOPED_ID_AND_ENTITY_ID, null, scope, entityId);
    }
    return inBv;
  }

  /**
   * An existing row for the triple only has its entity set replaced, with no explicit save call; a
   * new row gets all four values and is saved.
   */
  public static EntitySetUse findOrCreateEntitySetUse(final String inEntityId, final EntitySet inSetName, final ScopeEnum inScope, final Long inScopeGkey) {
    EntitySetUse esu = findEntitySetUse(inEntityId, inScope, inScopeGkey);
    if (esu != null) {
      esu.setEnstuEntitySet(inSetName);
    } else {
      esu = new EntitySetUse();
      esu.setEnstuEntityId(inEntityId);
      esu.setEnstuEntitySet(inSetName);
      esu.setEnstuScope(inScope);
      esu.setEnstuScopeGkey(inScopeGkey);
      HibernateApi.getInstance().save(esu);
    }
    return esu;
  }

  /**
   * All three values must match exactly; null is returned when nothing matches.
   */
  public static EntitySetUse findEntitySetUse(final String inEntityId, final ScopeEnum inScope, final Long inScopeGkey) {
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySetUse")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_ID, inEntityId))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE, inScope))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE_GKEY, inScopeGkey));
    return (EntitySetUse) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }

  /**
   * Matches on the entity set's gkey together with the scope pair, whatever the entity id.
   */
  public static boolean entitySetUseExists(final EntitySet inEntitySet, final ScopeEnum inScope, final Long inScopeGkey) {
    DomainQuery dq = QueryUtils.createDomainQuery("EntitySetUse")
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_ENTITY_SET, inEntitySet.getEnsetGkey()))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE, inScope))
            .addDqPredicate(PredicateFactory.eq(ArgoField.ENSTU_SCOPE_GKEY, inScopeGkey));
    return HibernateApi.getInstance().existsByDomainQuery(dq);
  }

  public void updateEnstuEntitySet(EntitySet inEnstuEntitySet) {
    super.setEnstuEntitySet(inEnstuEntitySet);
  }

  @Override
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
    // The scope cache is dropped before any write, so later scope resolution does not reuse
    // results built from the old mappings.
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper"); // bean id or qualifier
    scoper.clearScopeCache();
  }

  @Override
  public void preProcessDelete(FieldChanges inOutMoreChanges) {
    EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper"); // bean id or qualifier
    scoper.clearScopeCache();
  }

  private static final Logger LOGGER = Logger.getLogger(EntitySetUse.class);
}
