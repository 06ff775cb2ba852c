package com.talbero.framework.persistence;

import com.talbero.extension.model.persistence.IDynamicHibernatingEntity;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This is the class from which the DAO uses to persist entities.
 */
public class Persister {

    private HibernateApi _hibernate;

    /**
     * Inserts a newly created entity from a set of FieldChanges.
     *
     * @param inEntityClassName HiberCache's entity class name for the entity in question
     * @param inPrimaryKey      a Integer, a String, a Long, a HasSurrogateKey entity, etc.
     * @param inFieldValues     the predefined value for each field in the field changes
     * @return the newly allocated entity.
     */
    public Entity insertEntity(String inEntityClassName, Serializable inPrimaryKey, FieldChanges inFieldValues) {
        LOGGER.debug("insertEntity: creating entity of class " + inEntityClassName);

        // This has to be a new entity, so push it back into hibernate
        Entity eb = HiberCache.newInstanceForEntity(inEntityClassName);
        // A null key leaves key assignment to the entity's mapping.
        if (inPrimaryKey != null) {
            eb.setPrimaryKey(inPrimaryKey);
        }

        // apply the field changes to the entity before saving it
        eb.applyFieldChanges(inFieldValues);
        _hibernate.save(eb);
        return eb;
    }


    public final void updateEntity(Entity inEntity, FieldChanges inFieldChanges) {

        // The guard skips building the toString text when debug is off.
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("refreshRow: update for " + inEntity.toString());
        }
        inEntity.applyFieldChanges(inFieldChanges);
        _hibernate.update(inEntity);
    }

    public final void deleteEntity(Entity inEntity) throws BizViolation {
        LOGGER.debug("Deleting Entity " + inEntity.toString());
        _hibernate.delete(inEntity);
    }

    /**
     * Loads the entity of the given entity name and primary key.
     *
     * @param inEntityName the entity name
     * @param inPrimaryKey the primary key
     * @return the Entity if valid.
     */

    public Entity loadEntity(String inEntityName, Serializable inPrimaryKey) {
        Class entityClass = HiberCache.entityName2EntityClass(inEntityName);

        // If you succeeded in passing a class name but it's not in hibernate, send that back quickly
        if (entityClass == null) {
            throw BizFailure.create(FrameworkPropertyKeys.HIBERNATE__CLASS_NOT_HIBERNATING, null, inEntityName);
        }

        // Dynamic entities are loaded by entity name; all others by their mapped class.
        if (IDynamicHibernatingEntity.class.isAssignableFrom(entityClass)) {
            return (IDynamicHibernatingEntity) _hibernate.load(inEntityName, inPrimaryKey);
        }
        return (Entity) _hibernate.load(entityClass, inPrimaryKey);
    }


    public void persistEntity(Entity inEntity) {
        _hibernate.save(inEntity);
    }


    public void updateEntity(Entity inEntity) {
        _hibernate.update(inEntity);
    }

    public void saveOrUpdateEntity(Entity inEntity) {
        _hibernate.saveOrUpdate(inEntity);
    }

    //############## VAO2 methods (deprecated)####
    @Deprecated
    public final void updateEntity(Entity inEntity, ValueObject inVAO) throws BizViolation {
        updateEntity(inEntity, vao2FieldChanges(inVAO));
    }

    @Deprecated
    public final Entity insertEntity(ValueObject inVAO) throws BizViolation {
        return insertEntity(inVAO.getEntityClassName(),
                inVAO.getEntityPrimaryKey(),
                vao2FieldChanges(inVAO));
    }

    private FieldChanges vao2FieldChanges(ValueObject inVAO) {
        // Sized from the field count; one FieldChange is added per metafield the value object
        // holds.
        FieldChanges fields = new FieldChanges(inVAO.getFieldCount());
        for (Iterator iterator = inVAO.getMetafieldIdIterator(); iterator.hasNext(); ) {
            MetafieldId fieldId = (MetafieldId) iterator.next();
            Object fieldValue = inVAO.getFieldValue(fieldId);
            fields.setFieldChange(new FieldChange(fieldId, fieldValue));
        }
        return fields;
    }

    /**
     * Populate an entity whose primary key has been specified in this set of fieldChanges.
     *
     * @param inEntityClassName the entity classname
     * @param inFieldChanges    the field changes
     * @param inDrivingFields   the driving fields
     * @return the populated entity
     */
    public final Entity populateEntity(String inEntityClassName, FieldChanges inFieldChanges, Set inDrivingFields) {
        LOGGER.info("populateEntity: entity of class " + inEntityClassName);

        HibernatingEntity entity = (HibernatingEntity) HiberCache.newInstanceForEntity(inEntityClassName);
        // Supplied changes go first so populate can derive from them. Changes it adds are applied
        // after. The entity is not saved here.
        entity.applyFieldChanges(inFieldChanges);
        FieldChanges moreChanges = new FieldChanges();
        entity.populate(inDrivingFields, moreChanges);
        if (moreChanges.getFieldChangeCount() > 0) {
            entity.applyFieldChanges(moreChanges);
        }
        return entity;
    }


    public void setHibernate(HibernateApi inHibernate) {
        _hibernate = inHibernate;
    }

    private static final Logger LOGGER = Logger.getLogger(Persister.class);
}
