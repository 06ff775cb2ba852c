/*
 * Builds and persists test entities of a named Hibernate entity type, filling their properties
 * with generated values. getEntityWithMinChanges creates an instance, fills only DB non-nullable
 * properties plus any named in the default changes, and persists it. getEntityWithMaxChanges then
 * applies every non-audit, non-obsolete property to that same instance. getPropertyValue chooses
 * each value from the entity's existing enum value, then the default changes, then the property's
 * Java type. Required associations and collection elements are produced by new RandomEntity
 * instances that carry the same default changes.
 */
package com.talbero.argo.test;

import com.talbero.argo.ArgoRefField;
import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.atoms.LogicalEntityEnum;
import com.talbero.argo.business.model.Complex;
import com.talbero.argo.business.model.Facility;
import com.talbero.argo.business.model.Operator;
import com.talbero.argo.business.model.Yard;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.business.atoms.LifeCycleStateEnum;
import com.talbero.framework.business.atoms.PredicateParmEnum;
import com.talbero.framework.business.atoms.PredicateVerbEnum;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.Persister;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;

import java.util.Date;
import java.util.Iterator;
import java.util.Random;

import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.metadata.CollectionMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

/**
 * Generates a persisted Entity object, with its properties set to some kind of random value.
 * <pre>
 * Entity containerUfv = new RandomEntity().getEntityWithMaxChanges("UnitFacilityVisit");
 * </pre>
 * Values given in the default field changes are used instead of random ones. Required associations
 * to other entities are filled by creating those entities recursively.
 */
public class RandomEntity {

    public RandomEntity() {
        // Every constructor chains here, so the persister is always looked up from the Roastery
        // bean "persister".
        _persister = (Persister) Roastery.getBean("persister");
    }

    public RandomEntity(FieldChanges inChanges) {
        this();

        // Defaults both override generated values and force their fields into the changes, even
        // audit, obsolete or nullable ones.
        _defaultChanges = inChanges;
    }

    public RandomEntity(boolean inIncludeCollectionProperty) {
        this();

        // Collection properties get a value only when this is true; it is false otherwise.
        _includeCollectionProperty = inIncludeCollectionProperty;
    }

    public RandomEntity(FieldChanges inDefaultChanges, boolean inIncludeCollectionProperty) {
        this();

        _defaultChanges = inDefaultChanges;
        _includeCollectionProperty = inIncludeCollectionProperty;
    }


    /**
     * Hook for subclasses, run after generated changes are built and before NULL_VALUE entries are
     * stripped, so setting a field to NULL_VALUE here keeps it from being applied.
     */
    protected void moreChanges(FieldChanges inOutChanges) {
    }

    public Entity getEntityWithMaxChanges(String inEntityName) {
        // The entity returned here is already persisted; the full set of changes is applied to it
        // afterwards and not persisted again by this method.
        Entity entity = getEntityWithMinChanges(inEntityName);
        applyChanges(entity, false);
        return entity;
    }

    public Entity getEntityWithMinChanges(String inEntityName) {
        Entity entity = HiberCache.newInstanceForEntity(inEntityName);
        // Required fields must be filled before persistEntity, which is why only non-nullable
        // properties are set at this stage.
        applyChanges(entity, true);
        _persister.persistEntity(entity);
        return entity;
    }

    private FieldChanges applyChanges(Entity inEntity, boolean inOnlyRequiredFields) {
        // The returned changes are not used by the callers in this class.
        FieldChanges inOutChanges = createFieldChanges(inEntity, inOnlyRequiredFields);
        moreChanges(inOutChanges);

        removeNullChanges(inOutChanges);
        inEntity.applyFieldChanges(inOutChanges);
        return inOutChanges;
    }

    private FieldChanges createFieldChanges(Entity inEntity, boolean inOnlyRequiredFields) {
        // With no metadata the changes stay empty, so only what moreChanges adds is applied.
        ClassMetadata metadata = HiberCache.getClassMetadata(inEntity.getEntityName());
        FieldChanges changes = new FieldChanges();
        if (metadata != null) {
            String[] propertyNames = metadata.getPropertyNames();

            for (String propertyName : propertyNames) {
                MetafieldId metafieldId = MetafieldIdFactory.valueOf(propertyName);
                // A field named in the defaults is always included; any other field must be
                // neither audit nor obsolete and, in required-only mode, DB non-nullable. Example:
                // a nullable, non-audit field is skipped by the min pass but included by the max
                // pass.
                if ((_defaultChanges != null && _defaultChanges.hasFieldChange(metafieldId)) ||
                        (!SnxTestCase.isAuditProperty(propertyName) &&
                                !SnxTestCase.isObsoleteProperty(propertyName) &&
                                (!inOnlyRequiredFields || !HiberCache.isDbNullable(metafieldId)))) {

                    // The value may be null, which is recorded as a change to null.
                    changes.setFieldChange(metafieldId, getPropertyValue(inEntity, propertyName));
                }
            }
        }

        return changes;
    }

    private void removeNullChanges(FieldChanges inChanges) {
        for (Iterator itr = inChanges.getFieldIds().iterator(); itr.hasNext(); ) {
            MetafieldId metafieldId = (MetafieldId) itr.next();
            // Identity comparison against the sentinel; ordinary null values are kept and applied.
            if (inChanges.getFieldChange(metafieldId).getNewValue() == NULL_VALUE) {
                inChanges.removeFieldChange(metafieldId);
            }
        }
    }

    private Object getComponentValue(Entity inEntity, ComponentType inComponentType) {
        Class compClass = inComponentType.getReturnedClass();
        Object component;
        try {
            // Components need a no-arg constructor; any instantiation failure is wrapped in
            // BizFailure.
            component = compClass.newInstance();
        } catch (Exception e) {
            throw BizFailure.wrap(e);
        }

        String[] names = inComponentType.getPropertyNames();
        // The current values only supply an array of the right length, since every slot is
        // overwritten below.
        Object[] values = inComponentType.getPropertyValues(component, EntityMode.POJO);

        for (int j = 0; j < names.length; j++) {
            // Component sub-properties are resolved by name like entity properties, so defaults
            // keyed by those names apply to them too.
            values[j] = getPropertyValue(inEntity, names[j]);
        }

        inComponentType.setPropertyValues(component, values, EntityMode.POJO);

        return component;
    }

    @Nullable
    private Object getPropertyValue(Entity inEntity, String inPropertyName) {
        MetafieldId metafieldId = MetafieldIdFactory.valueOf(inPropertyName);
        Type type = HiberCache.getFieldType(inPropertyName);
        if (HibernateMappingUtils.isDynamicComponent(type)) {
            // Dynamic components get no value, which ends up as a null change.
            return null;
        }

        Class propertyClass = type.getReturnedClass();
        Object value = inEntity.getFieldValue(metafieldId);

        // An enum value already on the entity is kept instead of being replaced.
        if (value != null && AtomizedEnum.class.isAssignableFrom(propertyClass)) {
            return value;
        }

        // A default, including NULL_VALUE, takes priority over any generated value.
        value = getDefaultValue(inPropertyName);
        if (value != null) {
            return value;
        }

        // Size is 0 when the dictionary has no metafield, which disables truncation.
        int size = getDbSize(inPropertyName);
        if (propertyClass == String.class) {
            if (ArgoRefField.POINT_ID.equals(metafieldId)) {
                value = ArgoTestUtil.getUniqueId("ITP", 5);
            } else {
                value = getRandomStr();
                String valueStr = value.toString();
                // Random strings are three characters, so only sizes 1 or 2 truncate; for example
                // a size of 2 turns "k3x" into "k3".
                if (size > 0 && valueStr.length() > size) {
                    value = valueStr.substring(0, size);
                }
            }

        } else if (propertyClass == Long.class) {

            // Longs range over the whole long range; doubles fall in [0, 1).
            value = SEED.nextLong();

        } else if (propertyClass == Double.class) {

            value = SEED.nextDouble();

        } else if (propertyClass == Boolean.class) {

            value = true;

        } else if (propertyClass == Date.class) {

            value = new Date();

        } else if (propertyClass == byte[].class) {
            // Byte arrays hold the bytes of a three-character random string in the platform
            // default charset.
            value = getRandomStr();
            String valueStr = value.toString();
            value = valueStr.getBytes();

        } else if (propertyClass == LifeCycleStateEnum.class) {

            value = LifeCycleStateEnum.ACTIVE;

        } else if (propertyClass == LogicalEntityEnum.class) {

            value = LogicalEntityEnum.UNIT;

            // enums should be handled before this goes too far.
        } else if (!AtomizedEnum.class.isAssignableFrom(propertyClass)) {

            // make meaningful classes use the default operator/complex/facility
            if (propertyClass == Operator.class) {
                // Operator, complex, facility and yard come from the current thread context rather
                // than being created.
                value = ContextHelper.getThreadOperator();
            } else if (propertyClass == Complex.class) {
                value = ContextHelper.getThreadComplex();
            } else if (propertyClass == Facility.class) {
                value = ContextHelper.getThreadFacility();
            } else if (propertyClass == Yard.class) {
                value = ContextHelper.getThreadYard();
            } else if (propertyClass == EntitySet.class) {
                // entity sets are left without a value
            } else if (propertyClass == SavedPredicate.class) {
                // The predicate is built in memory with BZU_NOTES equal to "test" and is not
                // persisted here.
                value = makePredicate(ArgoRefField.BZU_NOTES, PredicateVerbEnum.EQ, "test");
            } else if (HibernatingEntity.class.isAssignableFrom(propertyClass)) {
                String entityName = HiberCache.getEntityNameFromClassName(propertyClass.getName());
                // The nested instance carries the same defaults but not the collection flag, so
                // nested entities never get collection values.
                value = new RandomEntity(_defaultChanges).getEntityWithMinChanges(entityName);
            } else if (type.isComponentType()) {
                value = getComponentValue(inEntity, (ComponentType) type);
            } else if (type.isCollectionType() && _includeCollectionProperty) {
                // Without the flag, collection properties stay null.
                value = getCollectionValue(inEntity, (CollectionType) type);
            }
        }
        // Null remains for enum types other than the two handled above, entity sets, skipped
        // collections and empty thread context values.
        if (value == null) {
            LOGGER.warn("no value set for <" + inPropertyName + ">");
        }
        return value;
    }

    private Object getCollectionValue(Entity inEntity, CollectionType inCollectionType) {
        CollectionMetadata collmeta;
        try {
            // The lookup uses the collection role; a Hibernate failure is rethrown as a BizFailure
            // with a generic Hibernate key.
            collmeta = _sessionFactory.getCollectionMetadata(inCollectionType.getRole());
        } catch (HibernateException e) {
            throw new BizFailure(FrameworkPropertyKeys.HIBERNATE__GENERIC, e, new Object[]{"getCollectionMetadata()", this, getClass()});
        }
        final Type elementType = collmeta.getElementType();
        Class collectionElementClass = elementType.getReturnedClass();
        final String collectionElementEntityName = HiberCache.getEntityNameFromClassName(collectionElementClass.getName());
        // Null means the element type has no field pointing back to this entity's class.
        final MetafieldId parentField = SnxTestCase.getParentMetafieldId(inEntity.getClass(), collectionElementEntityName);
        Entity collectionElement;
        // Check if the class has a field that points to the parent, ie. entity of the collection, which is entity.class.
        if (parentField == null) {
            collectionElement = new RandomEntity(_defaultChanges).getEntityWithMinChanges(collectionElementEntityName);
        } else {
            // Pass in the parent field, so that the new element is populated with the parent's key.
            // TODO Would be handy if we can choose whether to use min or max change. For now, we always use max change.
            FieldChanges defChanges = new FieldChanges();
            // The parent key is set before the defaults are added, so the new element references
            // this entity.
            defChanges.setFieldChange(parentField, inEntity.getPrimaryKey());

            if (_defaultChanges != null) {
                defChanges.addFieldChanges(_defaultChanges);
            }
            // Elements with a parent link get every field filled, not just the required ones.
            collectionElement = new RandomEntity(defChanges).getEntityWithMaxChanges(collectionElementEntityName);
        }
        // A one-element array holding the element's primary key is returned, not a collection
        // object.
        return new Object[]{collectionElement.getPrimaryKey()};
    }

    @Nullable
    private Object getDefaultValue(String inPropertyName) {
        if (_defaultChanges != null && _defaultChanges.hasFieldChange(MetafieldIdFactory.valueOf(inPropertyName))) {
            // The new value may itself be null, in which case the caller falls through to
            // generating one.
            return _defaultChanges.getFieldChange(MetafieldIdFactory.valueOf(inPropertyName)).getNewValue();
        }
        return null;
    }

    private static int getDbSize(String inPropertyName) {
        // The metafield dictionary supplies the DB column size used to trim generated strings.
        IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
        Metafield metafield = dictionary.findMetafield(MetafieldIdFactory.valueOf(inPropertyName));
        return metafield == null ? 0 : metafield.getDbSize();

    }

    public static String getRandomStr() {
        // Takes the first three base-36 digits of a random non-negative long.
        return Long.toString(Math.abs(SEED.nextLong()), 36).substring(0, 3);
    }

    private static SavedPredicate makePredicate(MetafieldId inMfid, PredicateVerbEnum inVerb, Object inValue) {
        ValueObject vao = new ValueObject("SavedPredicate");
        ValueObject vaoInn = vao;
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_METAFIELD, inMfid);
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_VERB, inVerb);
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_VALUE, inValue);
        // Builds a single predicate with order 1, not negated and taking no parameter.
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_ORDER, 1L);
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_NEGATED, false);
        vaoInn.setFieldValue(SimpleSavedQueryField.PRDCT_PARAMETER_TYPE, PredicateParmEnum.NO_PARM);

        SavedPredicate sp = new SavedPredicate(vaoInn);
        return sp;
    }

    private FieldChanges _defaultChanges;
    private boolean _includeCollectionProperty = false;
    private Persister _persister;
    /**
     * Captured at construction and used only to read collection metadata.
     */
    private SessionFactory _sessionFactory = PersistenceUtils.getSessionFactory();

    /**
     * One shared, unseeded generator, so values differ between runs.
     */
    private static final Random SEED = new Random();

    /**
     * Sentinel meaning "do not apply this field", recognised by identity in removeNullChanges.
     */
    public static final Object NULL_VALUE = new Object();

    private static final Logger LOGGER = Logger.getLogger(RandomEntity.class);
}
