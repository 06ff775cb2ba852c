/*
 * Verifies, inside a PersistenceTemplate callback, that a parent entity and each expected child
 * are linked. The expected children form a shared, mutable map keyed by child entity name and
 * foreign-key column, and each entry is removed as soon as one link confirms it. checkFromParent
 * runs first and looks for each child's gkey in the parent's mapped collections. checkFromChildren
 * then handles whatever is left: it loads each child and follows its many-to-one properties,
 * directly or through nested components, back to the parent. An entry already confirmed from the
 * parent side is not checked again from the child side. Any entry still left at the end fails the
 * assertion, and the caller's map is emptied on success.
 */
package com.talbero.framework.hibernate;

import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.EntityReferenceInfo;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingComponent;
import com.talbero.framework.persistence.IEntityChildValidator;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.test.TestUtils;
import com.talbero.framework.util.BizFailure;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import junit.framework.Assert;

import org.hibernate.MappingException;
import org.hibernate.engine.SessionFactoryImplementor;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Component;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Value;
import org.hibernate.persister.entity.Joinable;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.ManyToOneType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
    Verifies that the expected children reference the parent, both through the parent's collections and
    through the children's many-to-one (or component) properties. Verified children are removed from the map.
 */
public class HibernateEntityChildValidator implements IEntityChildValidator {

    @Override
    public void validateChildren(
            @NotNull final Serializable inEntityGkey,
            @NotNull final String inEntityName,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren,
            @NotNull final UserContext inUserContext) {
        // An empty map means nothing to verify, so no persistence work is started.
        if (inExpectedChildren.isEmpty()) {
            return; // Children validation is skipped.
        }

        // Null gkeys are rejected up front. Later passes treat a null from a map lookup as "not
        // expected", and loading an entity needs a real primary key.
        if (!inExpectedChildren.values().stream().allMatch(gkey -> gkey != null)) {
            throw new IllegalArgumentException("Map of expected children contains null values: " + inExpectedChildren);
        }

        final PersistenceTemplate pt = new PersistenceTemplate(inUserContext);
        // The checks run in the callback, and the template's response must report success;
        // assertion errors raised inside therefore fail the caller.
        TestUtils.assertTrueResponseSuccess(pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                final SessionFactoryImplementor factoryImplementor = (SessionFactoryImplementor) getHibernateApi()
                        .getSessionFactory();
                final Entity parent = getEntity(inEntityName, inEntityGkey);
                // The parent pass runs first, so the child pass only loads children whose link the
                // parent's collections could not confirm.
                checkFromParent(factoryImplementor, parent, inExpectedChildren);
                checkFromChildren(parent, inExpectedChildren);

                // Whatever remains in the map was confirmed by neither pass.
                Assert.assertTrue("Expected references from parent " + parent + " to children: " + inExpectedChildren
                                + " not verified!",
                        inExpectedChildren.isEmpty());
            }
        }));
    }


    /**
     * Walks the parent's mapped properties in mapping order and stops early once every expected
     * child has been confirmed.
     */
    private static void checkFromParent(
            final SessionFactoryImplementor inFactoryImplementor,
            final Entity inParent,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        final Iterator<Property> parentProperties = getPropertiesForClass(inParent.getClass());
        while (parentProperties.hasNext()) {
            final Property parentProperty = parentProperties.next();
            if (inExpectedChildren.isEmpty()) {
                break;
            }
            checkParentProperty(inFactoryImplementor, inParent, parentProperty, inExpectedChildren);
        }
    }

    private static void checkParentProperty(
            final SessionFactoryImplementor inFactoryImplementor,
            final Entity inParent,
            final Property inProperty,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        // Only collection-typed properties can hold the parent's children; every other property
        // type is skipped here.
        final Type fieldType = inProperty.getType();
        if (fieldType == null) {
            return;
        }
        if (!fieldType.isCollectionType()) {
            return;
        }

        final CollectionType collectionType = (CollectionType) fieldType;
        final String childEntityName;
        try {
            childEntityName = collectionType.getAssociatedEntityName(inFactoryImplementor);
        } catch (MappingException inE) {
            // Skip collection from the validation, since the entity name cannot be determined.
            return;
        }
        Assert.assertNotNull(childEntityName);
        // The associated name is converted by HiberCache, so it matches the entity-name form used
        // as keys in the expected map.
        final String convertedChildEntityName = HiberCache.getEntityNameFromClassName(childEntityName);

        final Joinable childPersister = collectionType.getAssociatedJoinable(inFactoryImplementor);
        // The collection's single key column is paired with the child entity name. This builds the
        // same key checkChildManyToOne builds from the child's many-to-one column, so both passes
        // address the same map entry.
        final @NotNull EntityReferenceInfo entityReferenceInfo = new EntityReferenceInfo(convertedChildEntityName,
                getKeyColumnName(childPersister));
        if (null != inExpectedChildren.get(entityReferenceInfo)) {
            assertParentHasChildren(inProperty, inParent, entityReferenceInfo, inExpectedChildren);
        }
    }

    /**
     * Dispatches on the property type: many-to-one properties are compared to the parent directly,
     * and components are searched for nested many-to-ones; every other type is ignored.
     */
    private static void checkChildProperty(
            @NotNull final Entity inParent,
            @NotNull final Entity inChild,
            @NotNull final Object inPropertyOwner,
            @NotNull final Property inToParentProperty,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        final Type fieldType = inToParentProperty.getType();

        if (fieldType instanceof ManyToOneType) {
            checkChildManyToOne(inParent, inChild, inPropertyOwner, inToParentProperty, inExpectedChildren);
        }

        if (fieldType instanceof ComponentType) {
            checkChildComponent(inParent, inChild, inPropertyOwner, inToParentProperty, inExpectedChildren);
        }
    }

    /**
     * inPropertyOwner is the object that holds the property, either the child itself or an
     * enclosing component. Each nested level passes its component value down, so getters are
     * always invoked on the right object.
     */
    private static void checkChildComponent(
            @NotNull final Entity inParent,
            @NotNull final Entity inChild,
            @NotNull final Object inPropertyOwner,
            @NotNull final Property inToParentProperty,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        final HibernatingComponent newPropertyOwner = getPropertyValue(inPropertyOwner, inToParentProperty.getName());
        if (newPropertyOwner == null) {
            return; // nothing to check, since the component is not set.
        }

        // Only a mapped Component exposes sub-properties; any other value type leaves nothing to
        // descend into.
        final Value componentValue = inToParentProperty.getValue();
        if (componentValue instanceof Component) {
            final Component component = (Component) componentValue;
            final Iterator<?> propertyIterator = component.getPropertyIterator();
            // Nested components recurse, and many-to-one sub-properties are checked against the
            // parent; iteration stops once the map is empty.
            while (propertyIterator.hasNext() && !inExpectedChildren.isEmpty()) {
                final Property property = (Property) propertyIterator.next();
                if (property.getType() instanceof ComponentType) {
                    checkChildComponent(inParent, inChild, newPropertyOwner, property, inExpectedChildren);
                } else if (property.getType() instanceof ManyToOneType) {
                    checkChildManyToOne(inParent, inChild, newPropertyOwner, property, inExpectedChildren);
                }
            }
        }
    }



    private static void checkFromChildren(
            @NotNull final Entity inParent,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        // Iterate over a copy, since verified children are removed from the map while checking.
        for (Map.Entry<EntityReferenceInfo, Serializable> childReference : new HashMap<>(inExpectedChildren).entrySet()) {
            final EntityReferenceInfo childInfo = childReference.getKey();
            final Serializable childGkey = childReference.getValue();
            final String childEntityName = childInfo.getEntityName();
            // getEntity fails the assertion if the expected child does not exist.
            final Entity child = getEntity(childEntityName, childGkey);

            // Properties come from the child's runtime class mapping, so a subclass contributes
            // its own mapped properties.
            final PersistentClass childClass = PersistenceUtils.getPersistentClass(
                    child.getClass().getName());
            final Iterator<?> childPropertyIterator = childClass.getPropertyIterator();
            while (childPropertyIterator.hasNext() && !inExpectedChildren.isEmpty()) {
                final Property childProperty = (Property) childPropertyIterator.next();
                checkChildProperty(inParent, child, child, childProperty, inExpectedChildren);
            }
        }
    }

    /**
     * Looks up the Hibernate mapping by class name and asserts that it yields a property iterator.
     */
    @NotNull
    private static Iterator<Property> getPropertiesForClass(
            @NotNull final Class<? extends Entity> inEntityClass) {
        final PersistentClass persistentClass = PersistenceUtils.getPersistentClass(inEntityClass.getName());
        final Iterator<Property> propertyIterator = persistentClass.getPropertyIterator();
        Assert.assertNotNull(propertyIterator);
        return propertyIterator;
    }

    private static void checkChildManyToOne(
            @NotNull final Entity inParent,
            @NotNull final Entity inChild,
            @NotNull final Object inPropertyOwner,
            @NotNull final Property inToParentProperty,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        // The key combines the child entity name with the property's single foreign-key column; a
        // property whose key is not in the map is not one of the expected links.
        final EntityReferenceInfo childEntityReference = getEntityReferenceInfo(inToParentProperty,
                inChild.getEntityName());

        final Serializable childGkey = inExpectedChildren.get(childEntityReference);
        if (childGkey != null) {
            // The child is reloaded by the gkey stored under this key, and the back-reference is
            // read through inPropertyOwner's getter.
            final Entity child = getChild(inChild.getEntityName(), childGkey, inParent);
            assertChildAssociatedToParent(inParent, child, inPropertyOwner, inToParentProperty.getName());
            // The entry is removed only after every assertion has passed, so a failed link stops
            // the run with the entry still present.
            inExpectedChildren.remove(childEntityReference);
        }
    }

    @NotNull
    private static EntityReferenceInfo getEntityReferenceInfo(
            @NotNull final Property inToParentProperty,
            @NotNull final String inChildEntityName) {
        final String columnName = getKeyColumnName(inToParentProperty);
        return new EntityReferenceInfo(inChildEntityName, columnName);
    }

    private static void assertChildAssociatedToParent(
            @NotNull final Entity inParent,
            @NotNull final Entity inChild,
            @NotNull final Object inPropertyOwner,
            @NotNull final String inToParentProperty) {
        // The referenced parent is read through the owner's getter, which may return null.
        final Entity parentLoadedByChild = getPropertyValue(inPropertyOwner, inToParentProperty);

        Assert.assertNotNull(getErrorMessagePrologForChild(inParent.getEntityName(), inParent.getPrimaryKey(),
                inChild.getEntityName(), inChild.getPrimaryKey()) + " returns null parent for property: "
                        + inToParentProperty,
                parentLoadedByChild);

        // Accepts the parent's class or any subclass of it; the primary key comparison below
        // decides whether it is the same row.
        Assert.assertTrue(getErrorMessagePrologForChild(inParent.getEntityName(), inParent.getPrimaryKey(),
                inChild.getEntityName(), inChild.getPrimaryKey()) + "property " + inToParentProperty
                        + " points to wrong parent class: " + parentLoadedByChild.getClass(),
                inParent.getClass().isAssignableFrom(parentLoadedByChild.getClass()));
        Assert.assertEquals(getErrorMessagePrologForChild(inParent.getEntityName(), inParent.getPrimaryKey(),
                inChild.getEntityName(), inChild.getPrimaryKey()) + "property " + inToParentProperty
                        + " points to wrong parent with gkey: " + parentLoadedByChild.getPrimaryKey(),
                inParent.getPrimaryKey(), parentLoadedByChild.getPrimaryKey());
    }

    /**
     * Reads the parent's collection through its getter and removes the entry when an element's
     * primary key equals the expected gkey. If no element matches, the entry stays for the child
     * pass.
     */
    private static void assertParentHasChildren(
            @NotNull final Property inToChildrenProperty,
            @NotNull final Entity inParentEntity,
            @NotNull final EntityReferenceInfo inEntityReferenceInfo,
            @NotNull final Map<EntityReferenceInfo, Serializable> inExpectedChildren) {
        final Collection<?> children = getPropertyValue(inParentEntity, inToChildrenProperty.getName());
        Assert.assertNotNull(getErrorMessagePrologForParent(inParentEntity.getEntityName(),
                inParentEntity.getPrimaryKey()) + " property: " + inToChildrenProperty + " returned null.", children);

        final Serializable expectedChildGKey = inExpectedChildren.get(inEntityReferenceInfo);
        Assert.assertNotNull(expectedChildGKey);

        Iterator<?> childIterator = children.iterator();
        while (childIterator.hasNext() && !inExpectedChildren.isEmpty()) {
            // Elements are cast to Entity, so a collection holding anything else throws
            // ClassCastException here.
            final Entity child = (Entity) childIterator.next();
            // equals is called on the expected gkey, so the gkey's type must match the type of the
            // loaded primary key; for example, a Long will not equal an Integer.
            if (expectedChildGKey.equals(child.getPrimaryKey())) {
                inExpectedChildren.remove(inEntityReferenceInfo);
            }
        }
    }

    /**
     * Builds a bean getter name by upper-casing the first letter, so "parent" becomes "getParent".
     * getMethod only finds public methods, inherited ones included. An "is" getter is not found,
     * and a missing getter becomes a BizFailure. An empty property name throws at charAt(0).
     */
    private static Method getPropertyMethod(
            @NotNull final Object inTarget,
            @NotNull final String inPropertyName) {
        try {
            final Method method = inTarget.getClass().getMethod(
                    "get" + Character.toUpperCase(inPropertyName.charAt(0)) + inPropertyName.substring(1));
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException inE) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inE);
        }
    }

    /**
     * The cast to T is unchecked, so a wrong type only surfaces as a ClassCastException at the
     * caller's assignment. A getter returning null gives null.
     */
    @Nullable
    private static <T> T getPropertyValue(
            @NotNull final Object inTarget,
            @NotNull final String inPropertyName) {
        try {
            final Method propertyMethod = getPropertyMethod(inTarget, inPropertyName);
            return (T) propertyMethod.invoke(inTarget);
        } catch (IllegalAccessException | InvocationTargetException inE) {
            throw BizFailure.create(FrameworkPropertyKeys.FAILURE__SYSTEM, inE);
        }
    }

    /**
     * Requires exactly one mapped column for the property; a multi-column foreign key fails the
     * assertion instead of being validated.
     */
    @NotNull
    private static String getKeyColumnName(@NotNull final Property inToParentProperty) {
        Assert.assertEquals("Validation for multi-columns foreign key is not supported.", 1,
                inToParentProperty.getColumnSpan());
        final Iterator<?> columnIterator = inToParentProperty.getColumnIterator();
        Assert.assertTrue(columnIterator.hasNext());
        final Column column = (Column) columnIterator.next();
        Assert.assertFalse(columnIterator.hasNext());

        final String keyColumnName = column.getName();
        Assert.assertNotNull(keyColumnName);
        return keyColumnName;
    }

    @NotNull
    private static String getKeyColumnName(final Joinable inAssociatedEntity) {
        // For a collection persister these are the collection's key columns; exactly one is
        // required, so keys match the single-column form built on the child side.
        final String[] keyColumnNames = inAssociatedEntity.getKeyColumnNames();
        Assert.assertEquals("Composite foreign keys are not supported by this validation: "
                + Arrays.asList(keyColumnNames), 1, keyColumnNames.length);
        final String keyColumnName = keyColumnNames[0];
        Assert.assertNotNull(keyColumnName);
        return keyColumnName;
    }

    /**
     * Queries by primary key through a domain query and expects a unique result; a missing row
     * fails the assertion with the entity name and gkey.
     */
    @NotNull
    private static Entity getEntity(
            @NotNull final String inEntityName,
            @NotNull final Serializable inEntityGkey) {
        final DomainQuery domainQuery = QueryUtils.createDomainQuery(inEntityName);
        domainQuery.addDqPredicate(PredicateFactory.eq(MetafieldId.PRIMARY_KEY, inEntityGkey));

        final Entity entity = HibernateApi.getInstance().getUniqueEntityByDomainQuery(domainQuery);
        Assert.assertNotNull(
                "Entity " + inEntityName + " with gKey " + inEntityGkey + " does not exist.",
                entity);
        return entity;
    }

    @NotNull
    private static Entity getChild(@NotNull final String inChildEntityName,
                                   @NotNull final Serializable inChildGkey,
                                   @NotNull final Entity inParent) {
        final Entity child = getEntity(inChildEntityName, inChildGkey);
        Assert.assertNotNull(getErrorMessagePrologForChild(inParent.getEntityName(), inParent.getPrimaryKey(),
                inChildEntityName, inChildGkey) + " not found.",
                child);
        return child;
    }

    /**
     * Shared message prefix, for example "Validation failed for parent entity Unit with gKey 5;
     * Reason: ".
     */
    @NotNull
    private static String getErrorMessagePrologForParent(
            @NotNull final String inEntityName,
            @NotNull final Serializable inEntityGkey) {
        return "Validation failed for parent entity " + inEntityName + " with gKey " + inEntityGkey
                + "; Reason: ";
    }

    /**
     * Extends the parent prefix with the child, for example "...; Reason: Child entity Item with
     * gKey 7: ", so every failure message names both ends of the link.
     */
    @NotNull
    private static String getErrorMessagePrologForChild(
            @NotNull final String inParentEntityName,
            @NotNull final Serializable inParentGkey,
            @NotNull final String inChildEntityName,
            @NotNull final Serializable inChildGkey) {
        return getErrorMessagePrologForParent(inParentEntityName, inParentGkey) + "Child entity " + inChildEntityName
                + " with gKey " + inChildGkey + ": ";
    }
}
