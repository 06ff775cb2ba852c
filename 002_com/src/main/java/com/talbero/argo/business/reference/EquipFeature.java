/*
 * Defines the equipment feature reference entity on top of the stored fields in EquipFeatureHbr.
 * It sets construction defaults, maps the generic lifecycle accessors onto the feature's own
 * field, and offers static lookup and creation by id. Both finders query on the id field.
 * findEquipFeature asks for a unique entity, while the proxy variant reads primary keys first and
 * then loads by key. Each find-or-create method calls one finder and falls back to
 * createEquipFeature, which saves a new entity whose description is its id.
 */
package com.talbero.argo.business.reference;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.business.atoms.EquipClassEnum;
import com.talbero.argo.business.atoms.ScopeEnum;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;

/**
 * Equipment Feature reference type entity.
 *
 */

public class EquipFeature extends EquipFeatureHbr implements IObsoleteable {


	public EquipFeature(EntitySet inEqftrRefSet, String inEqftrId, EquipClassEnum inEqtypClass) {
      // The no-arg constructor runs first and sets CONTAINER and ACTIVE, so the class given here
      // replaces that default.
      this();
      setEqftrScope(inEqftrRefSet);
      setEqftrId(inEqftrId);
      setEqftrEqClass(inEqtypClass);
      setEqftrLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }


  /**
   * Instantiates a new Equip feature.
   */
  public EquipFeature() {
      setEqftrEqClass(EquipClassEnum.CONTAINER);
      setEqftrLifeCycleState(LifeCycleStateEnum.ACTIVE);
  }

  /**
   * Generic lifecycle state is stored in and read from eqftrLifeCycleState, so both views always
   * agree.
   */
  @Override
  public void setLifeCycleState(LifeCycleStateEnum inLifeCycleState) {
	  setEqftrLifeCycleState(inLifeCycleState);
  }

    @Override
    public LifeCycleStateEnum getLifeCycleState() {
        return getEqftrLifeCycleState();
    }

    /**
   * find EquipFeature object in domain
   * @param inEqftrId the equip feature id
   * @return EquipFeature object
   */
  public static EquipFeature findEquipFeature(String inEqftrId) {
      DomainQuery dq = QueryUtils.createDomainQuery("EquipFeature")
              .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQFTR_ID, inEqftrId));
      return (EquipFeature) HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
  }

  public static EquipFeature findEquipFeatureProxy(String inEqftrId) {
      DomainQuery dq = QueryUtils.createDomainQuery("EquipFeature")
              .addDqPredicate(PredicateFactory.eq(ArgoRefField.EQFTR_ID, inEqftrId));
      // Only primary keys are fetched here; the entity itself is loaded afterwards from the single
      // key.
      Serializable[] eqFtrGkey = HibernateApi.getInstance().findPrimaryKeysByDomainQuery(dq);
      // No match, or a null array, falls through to return null so that callers can create the
      // feature instead.
      if (eqFtrGkey != null && eqFtrGkey.length != 0) {
          if (eqFtrGkey.length == 1) {
              return HibernateApi.getInstance().load(EquipFeature.class, eqFtrGkey[0]);
          } else {
              // Two matching keys, for example, raise a BizFailure carrying the count 2 and the
              // query, rather than picking one of them.
              throw BizFailure.create(FrameworkPropertyKeys.FRAMEWORK__NON_UNIQUE_RESULT, null, new Long(eqFtrGkey.length), dq);
          }
      }
      return null;
  }

  /**
   * Create EquipFeature object in domain.
   *
   * @param inEqftrId the equip feature id
   */
  public static EquipFeature createEquipFeature(String inEqftrId) {
      // The no-arg constructor leaves scope unset, with class CONTAINER and state ACTIVE.
      EquipFeature eqftr = new EquipFeature();
      eqftr.setEqftrId(inEqftrId);
      eqftr.setEqftrDescription(inEqftrId);
      HibernateApi.getInstance().saveOrUpdate(eqftr);
      return eqftr;
  }

  /**
   * find EquipFeature object in domain or create one if not found
   * @param inEqftrId the equip feature id
   * @return EquipFeature object
   */
  public static EquipFeature findOrEquipFeature(String inEqftrId) {
      // A null result is the only case that leads to creation; a non-unique match is left to
      // findEquipFeature to handle.
      EquipFeature eqftr = findEquipFeature(inEqftrId);
      if (eqftr == null) {
          eqftr = createEquipFeature(inEqftrId);
      }
      return eqftr;
  }

    /**
     * Same fallback as findOrEquipFeature, but the lookup goes through the key-first path and its
     * explicit count check.
     */
    public static EquipFeature findOrCreateEquipFeatureProxy(String inEqftrId) {
        EquipFeature eqftr = findEquipFeatureProxy(inEqftrId);
        if (eqftr == null) {
            eqftr = createEquipFeature(inEqftrId);
        }
        return eqftr;
    }

    @Override
  public String toString() {
      return "EquipFeature Id:" + getEqftrId();
  }

  /**
   * The scope field and the id as natural key identify this entity's scope and key fields to its
   * supertypes.
   */
  @Override
  public MetafieldId getScopeFieldId() {
      return ArgoRefField.EQFTR_SCOPE;
  }

  @Override
  public MetafieldId getNaturalKeyField() {
      return ArgoRefField.EQFTR_ID;
  }

  /**
   * Returns COMPLEX as the narrowest scope reported for this type.
   */
  public ScopeEnum getMinimumScope() {
      return ScopeEnum.COMPLEX;
  }
}
