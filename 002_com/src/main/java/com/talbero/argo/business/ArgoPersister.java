/*
 * Inserts an entity through the base Persister, but first checks whether a ReferenceEntity with
 * the same scope and business key is already stored as OBSOLETE. If so, that stored entity is made
 * ACTIVE and gets the requested field values instead of a new row being inserted. Only when no
 * such obsolete match exists are the changes passed to enhanceFieldChanges (for
 * IArgoReferenceEntity instances) and then to super.insertEntity.
 */
package com.talbero.argo.business;

import com.talbero.argo.business.api.IArgoReferenceEntity;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.IObsoleteable;
import com.talbero.framework.persistence.Persister;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class ArgoPersister extends Persister {

  private static final Logger LOGGER = Logger.getLogger(ArgoPersister.class);

  @Override
  public Entity insertEntity(String inEntityClassName, Serializable inPrimaryKey, FieldChanges inFieldValues) {
    LOGGER.debug("insertEntity: creating entity of class " + inEntityClassName);


    Entity entity = HiberCache.newInstanceForEntity(inEntityClassName);
    IMetafieldDictionary bizMfd = Roastery.getMetafieldDictionary();
    MetafieldEntity entityMf = bizMfd.getEntityEntry(EntityIdFactory.valueOf(inEntityClassName));
    MetafieldId businessKey = entityMf.getBusinessKey();

    if (businessKey != null && inFieldValues.hasFieldChange(businessKey) && entity instanceof ReferenceEntity) {
      // An entity with this business key may already exist. If it is an obsolete one, reactivate it and
      // apply the changes to it instead of inserting a new one.
      Serializable keyValue = (Serializable) inFieldValues.getFieldChange(businessKey).getNewValue();

      // The business-key lookup works on a copy whose entries hold each new value as both old and
      // new value, so the entries in inFieldValues are still the original ones when they are used
      // below.
      FieldChanges changesClone = cloneFieldChanges(inFieldValues);
      ReferenceEntity refEntity = (ReferenceEntity) entity;
      refEntity.preProcessInsertOrUpdate(changesClone);
      // The scope is read from the fresh, unsaved instance only after preProcessInsertOrUpdate has
      // seen the copied changes; the query then matches that scope key together with the business
      // key value.
      MetafieldId scopeFieldId = refEntity.getScopeFieldId();
      Scope set = (Scope) refEntity.getField(scopeFieldId);

      DomainQuery dq = QueryUtils.createDomainQuery(inEntityClassName)
              .addDqPredicate(PredicateFactory.eq(scopeFieldId, set.getScopeKey()))
              .addDqPredicate(PredicateFactory.eq(businessKey, keyValue));

      // An active or non-IObsoleteable match is not handled here: control falls through to the
      // normal insert below.
      Entity e = HibernateApi.getInstance().getUniqueEntityByDomainQuery(dq);
      if (e != null && e instanceof IObsoleteable && ((IObsoleteable) e).getLifeCycleState().compareTo(LifeCycleStateEnum.OBSOLETE) == 0) {
        // It exists but is obsolete: make it active, apply the changes and return it.
        ((IObsoleteable) e).setLifeCycleState(LifeCycleStateEnum.ACTIVE);
        // Each change is rebuilt with the stored entity's current value as its old value, so the
        // applied changes describe the move from what the reactivated row holds now to the
        // requested values.
        FieldChanges newChanges = new FieldChanges();
        for (Iterator it = inFieldValues.getIterator(); it.hasNext(); ) {
          FieldChange fc = (FieldChange) it.next();
          Object oldValue = e.getField(fc.getMetafieldId());
          if (oldValue instanceof HibernatingEntity) {
            // For ManyToOne fields getField returns the entity itself; use its primary key as the old value.
            oldValue = ((HibernatingEntity) oldValue).getPrimaryKey();
          }
          FieldChange nfc = new FieldChange(fc.getMetafieldId(), oldValue, fc.getNewValue());
          newChanges.setFieldChange(nfc);
        }
        e.applyFieldChanges(newChanges);
        // Returning here skips enhanceFieldChanges and super.insertEntity, so no new row is
        // created and inPrimaryKey is not used on this path.
        return e;
      }
    }

    // Reached when there is no business key, the changes do not set it, the entity is not a
    // ReferenceEntity, or no obsolete match was found.
    if (entity instanceof IArgoReferenceEntity) {
      ((IArgoReferenceEntity) entity).enhanceFieldChanges(inFieldValues);
    }

    return super.insertEntity(inEntityClassName, inPrimaryKey, inFieldValues);
  }

  /**
   * Metafield ids and value objects are shared with the original; only the FieldChange wrappers
   * and the container are new.
   */
  private FieldChanges cloneFieldChanges(FieldChanges inOriginal) {
    FieldChanges newChanges = new FieldChanges();
    for (Iterator it = inOriginal.getIterator(); it.hasNext(); ) {
      FieldChange fc = (FieldChange) it.next();
      FieldChange nfc = new FieldChange(fc.getMetafieldId(), fc.getNewValue(), fc.getNewValue());
      newChanges.setFieldChange(nfc);
    }
    return newChanges;
  }

}
