/*
 * Test support that converts Hibernate-mapped entities into value objects that can be compared,
 * checks that one value object matches another, and deletes an entity's collection children.
 * getEntityValueObject reads every mapped property from the class metadata and rewrites the
 * values. Collections become lists of child value objects built by extractCollectionVaoList,
 * components become arrays, entity references become human-readable keys and DataSourceEnum fields
 * become null. assertSnxPropertyEquals walks the old value object's fields and sends each one to a
 * type-specific assertion, and collection elements recurse back into it. The session factory comes
 * from the "hibernateSessionFactory" bean.
 */
package com.talbero.argo.test;

import com.talbero.argo.ContextHelper;
import com.talbero.argo.business.api.ArgoUtils;
import com.talbero.argo.business.atoms.DataSourceEnum;
import com.talbero.argo.business.model.EntityMappingPredicate;
import com.talbero.argo.business.reference.EntitySet;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.query.business.SavedPredicate;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.HibernateException;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.metadata.CollectionMetadata;
import org.hibernate.type.CollectionType;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;

/**
 * Warnings are suppressed because the Hibernate metadata calls return raw Class, List and Iterator
 * values that are cast here.
 */
@SuppressWarnings(value = {"unchecked", "rawtypes"})
public class SnxTestCase extends BaseTestCase {

    public SnxTestCase() {
        // Gives the test the name "snx" when no name is supplied.
        this("snx");
    }

    public SnxTestCase(String inS) {
        super(inS);
    }

    /**
     * Get Value Object for Entity
     *
     * @param inEntity entity
     * @return vao
     */
    public static ValueObject getEntityValueObject(Entity inEntity) {
        // The entity name picks the Hibernate class metadata, and every mapped property name from
        // it is both fetched and post-processed below.
        String entityName = inEntity.getEntityName();
        ClassMetadata meta = HiberCache.getClassMetadata(entityName);
        String[] properties = meta.getPropertyNames();
        MetafieldIdList fieldsToExtract = new MetafieldIdList(properties);
        ValueObject vao = inEntity.getValueObject(fieldsToExtract);
        // A fresh lookup on each call, because this static method cannot use the instance cache in
        // getSessionFactory.
        SessionFactory sessionFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
        for (String property : properties) {
            MetafieldId metafieldId = MetafieldIdFactory.valueOf(property);
            // The type comes from HiberCache by field id, not from the class metadata fetched
            // above, so both must agree on the property's type.
            Type type = HiberCache.getFieldType(metafieldId.getFieldId());
            Class propertyClass = type.getReturnedClass();
            if (type.isCollectionType()) {
                CollectionType pctype = (CollectionType) type;
                CollectionMetadata collmeta = null;
                try {
                    // The collection role names the mapped collection, and its metadata gives the
                    // element type. A HibernateException is rethrown as a BizFailure that carries
                    // the method name and the entity.
                    collmeta = sessionFactory.getCollectionMetadata(pctype.getRole());
                } catch (HibernateException e) {
                    throw new BizFailure(FrameworkPropertyKeys.HIBERNATE__GENERIC, e,
                            new Object[]{"getEntityValueObject()", inEntity, inEntity.getClass()});
                }
                Type elementType = collmeta.getElementType();
                //This should be the entity in the collection
                propertyClass = elementType.getReturnedClass();
                // For a collection field the extracted value is cast to an array of child primary
                // keys, so a field holding anything else fails the cast.
                Serializable[] values = (Serializable[]) vao.getFieldValue(metafieldId);
                if (values != null) {
                    // Replaces the key array with a list of child value objects. A null key array
                    // leaves the field as it was.
                    vao.setFieldValue(metafieldId, extractCollectionVaoList(inEntity, propertyClass, values));
                }
            } else if (type.isComponentType()) {
                ComponentType componentType = (ComponentType) type;
                Object component = vao.getFieldValue(metafieldId);
                if (component != null) {
                    // Turns the component object into an Object[] of its property values in the
                    // component's property order. assertComponentProperties later compares that
                    // array index by index.
                    Object[] values = componentType.getPropertyValues(vao.getFieldValue(metafieldId), EntityMode.POJO);
                    for (int i = 0; i < values.length; i++) {
                        Object value = values[i];
                        if (value != null && Entity.class.isAssignableFrom(value.getClass())) {
                            // Entity values inside the component are swapped for their
                            // human-readable keys, so two runs can match even when the generated
                            // primary keys differ.
                            values[i] = ((Entity) values[i]).getHumanReadableKey();
                        }
                    }
                    vao.setFieldValue(metafieldId, values);
                }
            } else if (Entity.class.isAssignableFrom(propertyClass) && vao.getFieldValue(metafieldId) != null) {
                // A non-null reference field holds the referenced entity's key. Loading it lets
                // the field be replaced by the human-readable key.
                Entity entity = (Entity) HibernateApi.getInstance().load(propertyClass, (Serializable) vao.getFieldValue(metafieldId));
                vao.setFieldValue(metafieldId, entity.getHumanReadableKey());
            } else if (DataSourceEnum.class.isAssignableFrom(propertyClass)) {
                // DataSourceEnum fields are blanked, so they compare as null rather than by their
                // stored value.
                vao.setFieldValue(metafieldId, null);
            }
        }

        return vao;
    }


    // Builds one value object per child key and keeps the key order. Keys whose load returns null
    // are logged and skipped, so the list can be shorter than the array. Only component and
    // entity-typed child fields are rewritten. Nested collections keep whatever the child entity
    // returned.
    private static List<ValueObject> extractCollectionVaoList(Entity inParentEntity, Class inCollectionElementClass, Serializable[] inPkeys) {
        List<ValueObject> list = new ArrayList<ValueObject>(inPkeys.length);
        // Resolved once, outside the loop, because every element shares the collection's element
        // class.
        String collectionElementEntityName = HiberCache.getEntityNameFromClassName(inCollectionElementClass.getName());
        for (Serializable entityGkey : inPkeys) {
            Entity childEntity = (Entity) HibernateApi.getInstance().load(inCollectionElementClass, entityGkey);
            if (childEntity == null) {
                LOGGER.warn("null child entity <" + collectionElementEntityName + ">, Gkey <" + entityGkey + ">");
            } else {
                // Class metadata is fetched for each child even though every child has the same
                // entity name.
                ClassMetadata collMeta = HiberCache.getClassMetadata(collectionElementEntityName);
                String[] childProperties = collMeta.getPropertyNames();
                MetafieldIdList childFieldsToExtract = new MetafieldIdList(childProperties);
                ValueObject childVao = childEntity.getValueObject(childFieldsToExtract);
                for (String childProperty : childProperties) {
                    // Looks up the field type by the plain property name, while the component
                    // branch repeats the lookup through the parsed field id.
                    if (HiberCache.getFieldType(childProperty).isComponentType()) {
                        MetafieldId metafieldId = MetafieldIdFactory.valueOf(childProperty);
                        Type type = HiberCache.getFieldType(metafieldId.getFieldId());
                        ComponentType componentType = (ComponentType) type;
                        Object component = childVao.getFieldValue(metafieldId);
                        if (component != null) {
                            Object[] values = componentType.getPropertyValues(childVao.getFieldValue(metafieldId), EntityMode.POJO);
                            for (int i = 0; i < values.length; i++) {
                                if (values[i] != null && Entity.class.isAssignableFrom(values[i].getClass())) {
                                    values[i] = ((Entity) values[i]).getHumanReadableKey();
                                }
                            }
                            // Set by property name rather than by the MetafieldId used to read it.
                            // The result is the same Object[] form that getEntityValueObject
                            // produces for components.
                            childVao.setFieldValue(childProperty, values);
                        }
                    } else if (HiberCache.getFieldType(childProperty).isEntityType()) {
                        Class fieldClass = HiberCache.getFieldClass(childProperty);
                        // back to parent, set to null
                        if (fieldClass.equals(inParentEntity.getClass())) {
                            childVao.setFieldValue(childProperty, null);
                        } else {
                            // other entity reference, get human readable key
                            Serializable fieldGkey = (Serializable) childVao.getFieldValue(childProperty);
                            if (fieldGkey != null) {
                                Entity entity = (Entity) HibernateApi.getInstance().load(fieldClass, fieldGkey);
                                // As in getEntityValueObject, the child's foreign key is replaced
                                // by the referenced entity's human-readable key.
                                childVao.setFieldValue(childProperty, entity.getHumanReadableKey());
                            }
                        }
                    }
                }
                list.add(childVao);
            }
        }
        return list;
    }


    /**
     * Delete Child Collection Entities of the Entity
     */
    protected static void deleteChildEntities(Entity inEntity) {
        // Walks every collection property of the entity and deletes each element through
        // ArgoUtils.carefulDelete. Only collections whose element entity has a property that can
        // hold the parent are deleted.
        SessionFactory sessionFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
        ClassMetadata metadata = HiberCache.getClassMetadata(inEntity.getEntityName());
        String[] propertyNames = metadata.getPropertyNames();
        for (String propertyName : propertyNames) {
            Type type = HiberCache.getFieldType(propertyName);
            MetafieldId metafieldId = MetafieldIdFactory.valueOf(propertyName);
            if (type.isCollectionType()) {
                CollectionType pctype = (CollectionType) type;
                CollectionMetadata collmeta = null;
                try {
                    collmeta = sessionFactory.getCollectionMetadata(pctype.getRole());
                } catch (HibernateException e) {
                    throw new BizFailure(FrameworkPropertyKeys.HIBERNATE__GENERIC, e,
                            new Object[]{"deleteChildEntities()", inEntity, inEntity.getClass()});
                }
                Type elementType = collmeta.getElementType();
                //This should be the entity in the collection
                Class collectionElementClass = elementType.getReturnedClass();
                String collectionElementEntityName = HiberCache.getEntityNameFromClassName(collectionElementClass.getName());
                Object o = inEntity.getFieldValue(metafieldId);
                // The raw field value of a collection is taken as an array of child primary keys.
                // A null array skips that collection.
                Serializable[] pkeys = (Serializable[]) o;
                if (pkeys != null) {
                    // We want to delete child entities.
                    MetafieldId parentId = getParentMetafieldId(inEntity.getClass(), collectionElementEntityName);
                    if (parentId != null) {
                        for (Serializable pkey : pkeys) {
                            // Each child is loaded by key and deleted one at a time, in the
                            // array's order.
                            Entity entity = (Entity) HibernateApi.getInstance().load(collectionElementClass, pkey);
                            ArgoUtils.carefulDelete(entity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Get Parent MetafieldId from Collection Field
     */
    public static MetafieldId getParentMetafieldId(Class inParentClass, String inCollectionElementEntityName) {
        // Scans the element entity's mapped properties in metadata order and stops at the first
        // one whose declared class is assignable from the parent class. A property typed as a
        // supertype of the parent (for example Object) matches as well, and the earliest match
        // wins.
        ClassMetadata metadata = HiberCache.getClassMetadata(inCollectionElementEntityName);
        String[] propertyNames = metadata.getPropertyNames();
        String collParentProperty = null;
        for (String propertyName : propertyNames) {
            Class collPropClass = HiberCache.getFieldClass(propertyName);
            if (collPropClass.isAssignableFrom(inParentClass)) {
                collParentProperty = propertyName;
                break;
            }
        }
        // The found property name is turned into a MetafieldId. If nothing matched, the name
        // passed on is null.
        return MetafieldIdFactory.valueOf(collParentProperty);
    }


    /**
     * Assert old and new values are equal, skipping primary key, audit and scope properties
     */
    public void assertSnxPropertyEquals(String inEntityName, ValueObject inOldVao, ValueObject inNewVao) {
        // Only fields present in the old value object are checked, so extra fields in the new one
        // are ignored. Both are expected in the forms that getEntityValueObject produces.
        ClassMetadata metadata = HiberCache.getClassMetadata(inEntityName);
        Iterator itr = inOldVao.getMetafieldIdIterator();
        while (itr.hasNext()) {
            MetafieldId metafieldId = (MetafieldId) itr.next();
            String propertyName = metafieldId.getFieldId();
            LOGGER.debug("assert check for <" + propertyName + ">");

            // The declared type is read before the skip test because the later branches dispatch
            // on it when the old value alone cannot decide.
            Type type = metadata.getPropertyType(metafieldId.getFieldId());
            // skip primary key, audit and scope properties
            if (HiberCache.isPrimaryKeyField(propertyName) || isAuditProperty(propertyName) || isScopeProperty(propertyName)) {
                continue;
            }

            Object oldValue = inOldVao.getFieldValue(metafieldId);
            if(oldValue == null){
                LOGGER.debug("no value set for "+metafieldId);
            }
            // Presence is required even when the old value is null, so a field missing from the
            // new object fails while an explicit null passes on to the value checks.
            assertTrue(metafieldId + " not exported", inNewVao.isFieldPresent(metafieldId));
            Object newValue = inNewVao.getFieldValue(metafieldId);

            // Runtime-class checks on the old value come first. A null old value never matches
            // them and is handled by the declared-type branches or by the plain equality at the
            // end.
            if (oldValue instanceof Date) {
                assertTimestamp(metafieldId, (Date) oldValue, (Date) newValue);
                continue;
            } else if (oldValue instanceof byte[]) {
                assertByteArray(metafieldId, (byte[]) oldValue, (byte[]) newValue);
                continue;
            } else if (oldValue instanceof Double) {
                assertDouble(metafieldId, (Double) oldValue, (Double) newValue);
                continue;
            } else if (type.isComponentType()) {
                // check component properties
                assertComponentProperties((ComponentType) type, oldValue, newValue);
                continue;
            } else if (type.isCollectionType()) {
                // check collection properties
                assertCollectionProperties((CollectionType) type, oldValue, newValue);
                continue;
            } else if ((type.getReturnedClass() == EntityMappingPredicate.class) ||
                    (type.getReturnedClass() == SavedPredicate.class)
                    ) {
                // predicates are only checked for presence
                assertNullCheck(metafieldId, oldValue, newValue);
                continue;
            } else {
                // Reached by null old values of scalar fields as well, and then it requires the
                // new value to be null too.
                assertPropertyValue(metafieldId, oldValue, newValue);
            }
        }
    }

    // Presence-only check: a non-null old value needs a non-null new value, and a null old value
    // accepts anything.
    private void assertNullCheck(MetafieldId inMetafieldId, Object inOldValue, Object inValue) {
        if (inOldValue != null) {
            assertNotNull(inMetafieldId + " is null!", inValue);
        }
    }

    // Both warnings fire for every compared field, so these logs grow with the number of
    // properties checked.
    private void assertPropertyValue(MetafieldId inMetafieldId, Object inOldValue, Object inNewValue) {
        if (inOldValue != null) {
            LOGGER.warn("assert field: type= " + inOldValue.getClass() + " " + inMetafieldId + "<" + inOldValue +
                    ">,  <" + inNewValue + ">");
        }
        LOGGER.warn("assert field: " + inMetafieldId + "<" + inOldValue + ">,  <" + inNewValue + ">");
        assertEquals("wrong value for " + inMetafieldId, inOldValue, inNewValue);
    }

    private void assertByteArray(MetafieldId inMetafieldId, byte[] inOldValue, byte[] inNewValue) {
        // A null old array demands a null new array. Otherwise the lengths must match and each
        // byte is compared, and the message reports the first differing index.
        if (inOldValue == null) {
            assertNull("new byte array is not null!", inNewValue);
            return;
        }

        assertNotNull("byte array is null", inNewValue);
        assertEquals("byte array's length not the same", inOldValue.length, inNewValue.length);
        for (int i = 0; i < inOldValue.length; i++) {
            assertEquals("incorrect byte element for " + inMetafieldId + ", index " + i, inOldValue[i], inNewValue[i]);
        }
    }

    private void assertDouble(MetafieldId inMetafieldId, Double inOldValue, Double inNewValue) {
        if (inOldValue == null) {
            assertNull("new Double value is not null!", inNewValue);
            return;
        }

        assertNotNull("Double is null", inNewValue);
        // Compares the two values after scaling by 1e12 and rounding, which tolerates differences
        // below about 1e-12. For example, 0.1+0.2 and 0.3 both round to 300000000000. Magnitudes
        // above about 9.22e6 saturate Math.round at the long limits.
        assertEquals("Double values do not match for " + inMetafieldId, Math.round(inOldValue * 1.0e+12),
                Math.round(inNewValue * 1.0e+12));
    }

    private void assertCollectionProperties(CollectionType inCollectionType, Object inOldValue, Object inNewValue) {
        CollectionMetadata collmeta = null;
        try {
            // Uses the instance's cached session factory, unlike the static helpers above.
            collmeta = getSessionFactory().getCollectionMetadata(inCollectionType.getRole());
        } catch (HibernateException e) {
            throw new BizFailure(FrameworkPropertyKeys.HIBERNATE__GENERIC, e,
                    new Object[]{"assertCollectionProperties()", this, this.getClass()});
        }
        Type elementType = collmeta.getElementType();
        //This should be the entity in the collection
        Class collectionElementClass = elementType.getReturnedClass();
        String collectionElementEntityName = HiberCache.getEntityNameFromClassName(collectionElementClass.getName());
        // Lists are compared only when both values are Lists, and any other pairing passes without
        // checks. Elements are paired by index, so the two lists must hold children in the same
        // order.
        if (inOldValue instanceof List && inNewValue instanceof List) {
            List oldList = (List) inOldValue;
            List newList = (List) inNewValue;
            assertEquals("wrong size for " + collectionElementEntityName, oldList.size(), newList.size());
            for (int i = 0; i < oldList.size(); i++) {
                ValueObject oldVao = (ValueObject) oldList.get(i);
                ValueObject newVao = (ValueObject) newList.get(i);
                LOGGER.warn("assert collection fields for entity" + collectionElementEntityName);
                // Recurses with the element entity name so that skip rules and type dispatch use
                // the child's metadata.
                assertSnxPropertyEquals(collectionElementEntityName, oldVao, newVao);
            }
        }
    }

    private void assertComponentProperties(ComponentType inComponentType, Object inOldValue, Object inNewValue) {
        // A null old component passes whatever the new value is, because no check is made on it.
        if (inOldValue == null) {
            return;
        }
        String[] names = inComponentType.getPropertyNames();
        // Both values are expected as Object[] in the component's property order, and the new
        // array must be at least as long as the names array.
        Object[] oldValues = (Object[]) inOldValue;
        Object[] newValues = (Object[]) inNewValue;

        for (int j = 0; j < names.length; ++j) {
            LOGGER.warn("assert field " + names[j] + "<" + oldValues[j] + ">,  <" + newValues[j] + ">");

            MetafieldId metafieldId = MetafieldIdFactory.valueOf(names[j]);
            Object oldValue = oldValues[j];
            Object newValue = newValues[j];
            // Uses the same per-runtime-type dispatch as the top level, except that nested
            // components and collections are compared with plain equals.
            if (oldValue instanceof Date) {
                assertTimestamp(metafieldId, (Date) oldValue, (Date) newValue);
            } else if (oldValue instanceof byte[]) {
                assertByteArray(metafieldId, (byte[]) oldValue, (byte[]) newValue);
            } else if (oldValue instanceof Double) {
                assertDouble(metafieldId, (Double) oldValue, (Double) newValue);
            } else {
                assertEquals("wrong value for " + names[j], oldValue, newValue);
            }
        }
    }

    private void assertTimestamp(MetafieldId inMetafieldId, Date inDate1, Date inDate2) {
        // Splits the expected date into calendar fields in the thread user's time zone and checks
        // the actual date in the same zone. Milliseconds are never compared.
        Calendar c = Calendar.getInstance(ContextHelper.getThreadUserTimezone());
        c.setTime(inDate1);
        LOGGER.warn("assert field " + inMetafieldId + "<" + inDate1 + ">,  <" + inDate2 + ">");
        assertTimestamp("wrong value for " + inMetafieldId, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND), ContextHelper.getThreadUserTimezone(), inDate2);
    }

    protected void assertTimestamp(String inErrorMsg, int inYear, int inMon, int inDayOfMonth, int inHourOfDay, int inMin, int inSec, TimeZone inTimeZone, Date inActualDate) {
        // The null check comes first because Calendar.setTime needs a date.
        assertNotNull(inErrorMsg + ", date is null,", inActualDate);
        Calendar c = Calendar.getInstance(inTimeZone);
        c.setTime(inActualDate);

        // Fields are checked from year down to second, so the first failing message names the
        // largest unit that differs.
        assertYear(inErrorMsg, inYear, c);
        assertMonth(inErrorMsg, inMon, c);
        assertDayOfMonth(inErrorMsg, inDayOfMonth, c);
        assertHourOfDay(inErrorMsg, inHourOfDay, c);
        assertMinute(inErrorMsg, inMin, c);
        assertSecond(inErrorMsg, inSec, c);
    }

    protected void assertYear(String inErrorMsg, int inYear, Calendar inCalendar) {
        assertEquals(inErrorMsg + ", year is wrong,", inYear, inCalendar.get(Calendar.YEAR));
    }

    // Months use Calendar's zero-based numbering, so callers pass 0 for January.
    protected void assertMonth(String inErrorMsg, int inMon, Calendar inCalendar) {
        assertEquals(inErrorMsg + ", month is wrong,", inMon, inCalendar.get(Calendar.MONTH));
    }

    protected void assertDayOfMonth(String inErrorMsg, int inDayOfMonth, Calendar inCalendar) {
        assertEquals(inErrorMsg + ", day is wrong,", inDayOfMonth, inCalendar.get(Calendar.DAY_OF_MONTH));
    }

    protected void assertHourOfDay(String inErrorMsg, int inHourOfDay, Calendar inCalendar) {
        assertEquals(inErrorMsg + ", hour is wrong,", inHourOfDay, inCalendar.get(Calendar.HOUR_OF_DAY));
    }

    protected void assertMinute(String inErrorMsg, int inMin, Calendar inCalendar) {
        assertEquals(inErrorMsg + ", minute is wrong,", inMin, inCalendar.get(Calendar.MINUTE));
    }

    protected void assertSecond(String inErrorMsg, int inSec, Calendar inCalendar) {
        // the actual second may also be one later than expected
        int offset = 1;
        int calendarsec = inCalendar.get(Calendar.SECOND);
        // Accepts the expected second or the next one. For expected 10, an actual 10 or 11 passes
        // and 9 or 12 fails. No wrap from 59 to 0 is allowed, and a case that crosses into the
        // next minute would already fail on the minute.
        boolean secIsSame = (inSec == calendarsec || inSec + offset == calendarsec);
        assertTrue(inErrorMsg + ", second is wrong,", secIsSame);
    }

    /**
     * Check is audit property name
     */
    public static boolean isAuditProperty(String inPropertyName) {
        // Case-sensitive substring match anywhere in the name, so "ufvCreated" or "lastChanger"
        // count as audit fields and "created" does not.
        return (inPropertyName.contains(CREATED) ||
                inPropertyName.contains(CHANGED) ||
                inPropertyName.contains(CREATOR) ||
                inPropertyName.contains(CHANGER));
    }

    /**
     * Check is obsolete property name
     */
    public static boolean isObsoleteProperty(String inPropertyName) {
        // Requires the marker after the first character. "lifeObsolete" gives index 4 and true,
        // while "Obsolete" alone gives 0 and false.
        return (inPropertyName.indexOf(OBSOLETE) > 0);
    }

    /**
     * Check is scope property name
     */
    public static boolean isScopeProperty(String inPropertyName) {
        // Scope fields are recognised only by their mapped class being exactly EntitySet, so
        // subclasses do not count.
        Class fieldClass = HiberCache.getFieldClass(inPropertyName);
        return (fieldClass == EntitySet.class);
    }

    private SessionFactory getSessionFactory() {
        // The lazy lookup caches the bean per test instance after the first call, without
        // synchronisation.
        if (_sessionFactory == null) {
            _sessionFactory = (SessionFactory) Roastery.getBean("hibernateSessionFactory");
        }
        return _sessionFactory;
    }

    private SessionFactory _sessionFactory;

    private static final String CREATOR = "Creator";
    private static final String CREATED = "Created";

    private static final String CHANGER = "Changer";
    private static final String CHANGED = "Changed";

    private static final String OBSOLETE = "Obsolete";

    private static final Logger LOGGER = Logger.getLogger(SnxTestCase.class);
}
