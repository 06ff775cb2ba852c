package com.talbero.framework.persistence;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.persistence.lifecycle.IDefaultCreateValuesContext;
import com.talbero.framework.persistence.uniqueness.IEntityUniquenessAware;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.FieldChange;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.AtomizedEnumUtils;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.BizViolation;
import com.talbero.framework.util.ValueObject;
import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.hibernate.EntityMode;
import org.hibernate.metadata.ClassMetadata;

import java.io.Serializable;
import java.math.BigDecimal;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Base of the entities mapped with Hibernate (the generated *Hbr classes extend it). Fields are
 * read and written by metafield id through the bean properties of the entity: a field id is a
 * property name, a qualified id ("a.b.c") a path through associations. The generic id
 * "primaryKey" stands for the identifier property. The life cycle hooks do nothing here; entities
 * override those they need.
 */
public abstract class HibernatingEntity implements Entity {

  private static final long serialVersionUID = 1L;

  private static final String PRIMARY_KEY_NODE = "primaryKey";

  /**
   * The custom fields of the entity (a dynamic component of the mapping).
   */
  private Map customFlexFields;

  /**
   * The entity's identifier: an internal key or a natural key, never null once saved. Read from the
   * identifier property of the mapping; entities with a generated *Hbr class return their key
   * property directly.
   */
  @Override
  public Serializable getPrimaryKey() {
    ClassMetadata metadata = HiberCache.getClassMetadata(getClass().getName());
    return metadata == null ? null : metadata.getIdentifier(this, EntityMode.POJO);
  }

  @Override
  public void setPrimaryKey(Serializable inPrimaryKey) {
    writeProperty(getPrimaryKeyFieldId(), inPrimaryKey);
  }

  @Override
  public String getPrimaryKeyFieldId() {
    ClassMetadata metadata = HiberCache.getClassMetadata(getClass().getName());
    if (metadata == null || metadata.getIdentifierPropertyName() == null) {
      throw BizFailure.create("entity " + getEntityName() + " has no mapped identifier property");
    }
    return metadata.getIdentifierPropertyName();
  }

  @Override
  public MetafieldId getPrimaryKeyMetaFieldId() {
    return MetafieldIdFactory.valueOf(getPrimaryKeyFieldId());
  }

  @Override
  public String getHumanReadableKey() {
    return String.valueOf(getPrimaryKey());
  }

  /**
   * The simple name of the entity's class, for example "RecapFormat".
   */
  @Override
  public String getEntityName() {
    return HiberCache.getEntityNameFromClassName(getClass().getName());
  }

  // ------------------------------------------------------------------ field access

  @Override
  public Object getField(MetafieldId inMetafieldId) {
    return getFieldValue(inMetafieldId);
  }

  @Override
  public Object getFieldValue(MetafieldId inMetafieldId) {
    return readProperty(inMetafieldId.getQualifiedId());
  }

  @Override
  public Object getFieldValue(String inFieldId) {
    return readProperty(inFieldId);
  }

  @Override
  public String getFieldString(MetafieldId inMetaFieldId) {
    Object value = getFieldValue(inMetaFieldId);
    return value == null ? null : value.toString();
  }

  @Override
  public String getFieldString(String inFieldId) {
    Object value = getFieldValue(inFieldId);
    return value == null ? null : value.toString();
  }

  @Override
  public Long getFieldLong(MetafieldId inMetaFieldId) {
    return toLong(getFieldValue(inMetaFieldId));
  }

  @Override
  public Long getFieldLong(String inFieldId) {
    return toLong(getFieldValue(inFieldId));
  }

  @Override
  public Date getFieldDate(MetafieldId inMetaFieldId) {
    return (Date) getFieldValue(inMetaFieldId);
  }

  @Override
  public Date getFieldDate(String inFieldId) {
    return (Date) getFieldValue(inFieldId);
  }

  @Override
  public void setFieldValue(MetafieldId inMetaFieldId, Object inFieldValue) {
    writeProperty(inMetaFieldId.getQualifiedId(), inFieldValue);
  }

  @Override
  public void setFieldValue(String inFieldId, Object inFieldValue) {
    writeProperty(inFieldId, inFieldValue);
  }

  @Override
  public void setSelfAndFieldChange(MetafieldId inMetaFieldId, Object inFieldValue, FieldChanges inOutChanges) {
    setFieldValue(inMetaFieldId, inFieldValue);
    if (inOutChanges != null) {
      inOutChanges.setFieldChange(inMetaFieldId, inFieldValue);
    }
  }

  @Override
  public void setSelfAndFieldChange(String inFieldId, Object inFieldValue, FieldChanges inOutChanges) {
    setSelfAndFieldChange(MetafieldIdFactory.valueOf(inFieldId), inFieldValue, inOutChanges);
  }

  /**
   * Sets each changed field to its new value.
   */
  @Override
  public void applyFieldChanges(FieldChanges inFieldChanges) {
    if (inFieldChanges == null) {
      return;
    }
    for (Iterator it = inFieldChanges.getIterator(); it.hasNext(); ) {
      FieldChange change = (FieldChange) it.next();
      setFieldValue(change.getMetafieldId(), change.getNewValue());
    }
  }

  @Override
  public Object[] extractFieldValueArray(MetafieldIdList inRequestedFields, boolean inFormatResultsForUI) {
    Object[] values = new Object[inRequestedFields.getSize()];
    for (int i = 0; i < values.length; i++) {
      Object value = getFieldValue(inRequestedFields.get(i));
      if (inFormatResultsForUI && value instanceof Entity) {
        value = ((Entity) value).getHumanReadableKey();
      }
      values[i] = value;
    }
    return values;
  }

  /**
   * The key field and all the mapped (non collection) fields of the entity.
   */
  @Override
  public ValueObject getValueObject() {
    MetafieldIdList fields = new MetafieldIdList();
    ClassMetadata metadata = HiberCache.getClassMetadata(getClass().getName());
    if (metadata != null) {
      if (metadata.getIdentifierPropertyName() != null) {
        fields.add(MetafieldIdFactory.valueOf(metadata.getIdentifierPropertyName()));
      }
      String[] names = metadata.getPropertyNames();
      org.hibernate.type.Type[] types = metadata.getPropertyTypes();
      for (int i = 0; i < names.length; i++) {
        // a column mapped without a property of the entity (access="noop") holds no value of it
        if (!types[i].isCollectionType() && PropertyUtils.isReadable(this, names[i])) {
          fields.add(MetafieldIdFactory.valueOf(names[i]));
        }
      }
    }
    return getValueObject(fields);
  }

  @Override
  public ValueObject getValueObject(MetafieldIdList inRequestedFields) {
    ValueObject vao = new ValueObject(getEntityName());
    vao.setEntityPrimaryKey(getPrimaryKey());
    if (inRequestedFields != null) {
      for (MetafieldId fieldId : inRequestedFields) {
        vao.setFieldValue(fieldId, toValueObjectValue(getFieldValue(fieldId)));
      }
    }
    return vao;
  }

  /**
   * A value object holds a referenced entity by its primary key, a collection of entities by their primary keys
   * and a list or set of other values as an array of them; a value that is a collection of its own kind (a list
   * of field ids) stays as it is.
   */
  static Object toValueObjectValue(Object inValue) {
    if (inValue instanceof Entity) {
      return ((Entity) inValue).getPrimaryKey();
    }
    if (inValue instanceof java.util.Collection) {
      java.util.Collection values = (java.util.Collection) inValue;
      boolean plain = inValue instanceof java.util.List || inValue instanceof Set;
      Serializable[] keys = new Serializable[values.size()];
      int i = 0;
      for (Object value : values) {
        if (value instanceof Entity) {
          keys[i++] = ((Entity) value).getPrimaryKey();
        } else if (plain && (value == null || value instanceof Serializable)) {
          keys[i++] = (Serializable) value;
        } else {
          return inValue;
        }
      }
      return keys;
    }
    return inValue;
  }

  @Override
  public ValueObject getValueObject(String[] inFields) {
    MetafieldIdList fields = new MetafieldIdList();
    if (inFields != null) {
      for (String field : inFields) {
        fields.add(MetafieldIdFactory.valueOf(field));
      }
    }
    return getValueObject(fields);
  }

  /**
   * The values a new entity starts with; the fields already set on this (unsaved) entity.
   */
  @Override
  public ValueObject getDefaultCreateValues(IDefaultCreateValuesContext inContext) {
    return getValueObject();
  }

  // ------------------------------------------------------------------ life cycle hooks

  @Override
  public BizViolation validateChanges(FieldChanges inChanges) {
    return null;
  }

  @Override
  public BizViolation validateDeletion() {
    return null;
  }

  @Override
  public void populate(Set inDrivingFields, FieldChanges inOutMoreChanges) {
  }

  @Override
  public void preProcessInsert(FieldChanges inOutMoreChanges) {
  }

  @Override
  public void preProcessUpdate(FieldChanges inChanges, FieldChanges inOutMoreChanges) {
  }

  @Override
  public void preProcessDelete(FieldChanges inOutMoreChanges) {
  }

  @Override
  public void preProcessInsertOrUpdate(FieldChanges inOutMoreChanges) {
  }

  @Override
  public void preDelete() {
  }

  // ------------------------------------------------------------------ validation helpers

  /**
   * Adds a violation to the chain when the field has no value.
   */
  protected BizViolation checkRequiredField(BizViolation inChain, MetafieldId inFieldId) {
    Object value = getFieldValue(inFieldId);
    if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
      return BizViolation.create(FrameworkPropertyKeys.VALIDATION__REQUIRED_FIELD, inChain, inFieldId.getFieldId());
    }
    return inChain;
  }

  /**
   * True when no other entity of the class has the same values in the fields.
   */
  protected boolean isUniqueInClass(MetafieldIdList inFieldIds) {
    DomainQuery dq = QueryUtils.createDomainQuery(getEntityName());
    for (MetafieldId fieldId : inFieldIds) {
      Object value = getFieldValue(fieldId);
      if (value instanceof Entity) {
        value = ((Entity) value).getPrimaryKey();
        fieldId = MetafieldIdFactory.getCompoundMetafieldId(fieldId, MetafieldId.PRIMARY_KEY);
      }
      dq.addDqPredicate(value == null ? PredicateFactory.isNull(fieldId) : PredicateFactory.eq(fieldId, value));
    }
    Serializable primaryKey = getPrimaryKey();
    if (primaryKey != null) {
      dq.addDqPredicate(PredicateFactory.ne(MetafieldId.PRIMARY_KEY, primaryKey));
    }
    dq.setScopingEnabled(false);
    return !HibernateApi.getInstance().existsByDomainQuery(dq);
  }

  protected boolean isUniqueInClass(MetafieldId inFieldId) {
    return isUniqueInClass(new MetafieldIdList(inFieldId));
  }

  /**
   * Adds a violation to the chain when the changes set the field to a value another entity of the
   * class has.
   */
  protected BizViolation checkUniqueFieldViolation(BizViolation inChain, FieldChanges inChanges, MetafieldId inFieldId) {
    if (inChanges != null && inChanges.hasFieldChange(inFieldId) && !isUniqueInClass(inFieldId)) {
      return BizViolation.create(FrameworkPropertyKeys.VALIDATION__DUPLICATE, inChain, inFieldId.getFieldId(), getFieldValue(inFieldId));
    }
    return inChain;
  }

  /**
   * Adds a violation to the chain when another entity of the class has the same unique key (see
   * {@link IEntityUniquenessAware}).
   */
  protected BizViolation validateUniqueKeys(BizViolation inChain) {
    if (!(this instanceof IEntityUniquenessAware)) {
      return inChain;
    }
    MetafieldId[] keys = ((IEntityUniquenessAware) this).getUniqueKeyFieldIds();
    if (keys == null || keys.length == 0 || isUniqueInClass(new MetafieldIdList(keys))) {
      return inChain;
    }
    StringBuilder values = new StringBuilder();
    for (MetafieldId key : keys) {
      values.append(values.length() == 0 ? "" : ", ").append(getFieldValue(key));
    }
    return BizViolation.create(FrameworkPropertyKeys.VALIDATION__DUPLICATE, inChain, getEntityName(), values.toString());
  }

  public Map getCustomFlexFields() {
    return customFlexFields;
  }

  public void setCustomFlexFields(Map inCustomFlexFields) {
    customFlexFields = inCustomFlexFields;
  }

  /**
   * Removes the entity from the database, obsoletable or not.
   */
  public void purge() {
    HibernateApi.getInstance().delete(this, true);
  }

  // ------------------------------------------------------------------ helpers

  private Object readProperty(String inPath) {
    if (PRIMARY_KEY_NODE.equals(inPath)) {
      return getPrimaryKey();
    }
    String path = toPropertyPath(inPath);
    try {
      return PropertyUtils.getNestedProperty(this, path);
    } catch (NestedNullException e) {
      return null;
    } catch (IllegalAccessException e) {
      throw BizFailure.create("can not read " + inPath + " of " + getEntityName() + ": " + e);
    } catch (InvocationTargetException e) {
      throw BizFailure.wrap(e.getTargetException());
    } catch (NoSuchMethodException e) {
      String flagGetter = getFlagGetterName(path);
      if (flagGetter != null) {
        try {
          return getClass().getMethod(flagGetter).invoke(this);
        } catch (NoSuchMethodException | IllegalAccessException ignored) {
          // read as a mapped column below
        } catch (InvocationTargetException ite) {
          throw BizFailure.wrap(ite.getTargetException());
        }
      }
      // a mapped column that the entity holds no field for (access "noop") reads as Hibernate reads it
      ClassMetadata metadata = HiberCache.getClassMetadata(getClass().getName());
      if (metadata != null && path.indexOf('.') < 0 && java.util.Arrays.asList(metadata.getPropertyNames()).contains(path)) {
        return metadata.getPropertyValue(this, path, EntityMode.POJO);
      }
      throw BizFailure.create("entity " + getEntityName() + " has no field " + inPath);
    }
  }

  private void writeProperty(String inPath, Object inValue) {
    String path = PRIMARY_KEY_NODE.equals(inPath) ? getPrimaryKeyFieldId() : toPropertyPath(inPath);
    try {
      createMissingComponent(path);
      PropertyUtils.setNestedProperty(this, path, toPropertyValue(path, inValue));
    } catch (IllegalAccessException e) {
      throw BizFailure.create("can not write " + inPath + " of " + getEntityName() + ": " + e);
    } catch (InvocationTargetException e) {
      throw BizFailure.wrap(e.getTargetException());
    } catch (NoSuchMethodException e) {
      if (!writeByNonPublicSetter(path, toPropertyValue(path, inValue)) && !writeAliasedField(inPath, inValue)
              && !isFieldOfReferredEntity(path) && !isFormField(inPath)) {
        throw BizFailure.create("entity " + getEntityName() + " has no writable field " + inPath);
      }
    } catch (IllegalArgumentException e) {
      throw BizFailure.create("value " + inValue + " does not fit field " + inPath + " of " + getEntityName() + ": " + e.getMessage());
    }
  }

  /**
   * Persisted fields often have protected setters, which bean introspection does not see; such a
   * field of this entity is written through its setter all the same.
   *
   * @return false when the entity has no setter of the field
   */
  private boolean writeByNonPublicSetter(String inProperty, Object inValue) {
    if (inProperty.indexOf('.') >= 0 || inProperty.length() == 0) {
      return false;
    }
    String setterName = "set" + Character.toUpperCase(inProperty.charAt(0)) + inProperty.substring(1);
    for (Class c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (java.lang.reflect.Method method : c.getDeclaredMethods()) {
        if (!method.getName().equals(setterName) || method.getParameterTypes().length != 1) {
          continue;
        }
        Class type = method.getParameterTypes()[0];
        Object value = toFieldValue(type, inValue);
        if (value != null && !type.isPrimitive() && !type.isInstance(value)) {
          continue;
        }
        try {
          method.setAccessible(true);
          method.invoke(this, value);
          return true;
        } catch (IllegalAccessException e) {
          throw BizFailure.create("can not write " + inProperty + " of " + getEntityName() + ": " + e);
        } catch (InvocationTargetException e) {
          throw BizFailure.wrap(e.getTargetException());
        }
      }
    }
    return false;
  }

  /**
   * A field that refers to another entity takes the entity; field changes carry its primary key,
   * which is loaded here.
   */
  private Object toPropertyValue(String inPath, Object inValue) {
    if (inValue instanceof Object[] && inPath.indexOf('.') < 0) {
      java.util.Collection members = toCollectionMembers(inPath, (Object[]) inValue);
      if (members != null) {
        return members;
      }
    }
    if (!(inValue instanceof Serializable) || inValue instanceof Entity) {
      return inValue;
    }
    Class type;
    try {
      type = PropertyUtils.getPropertyType(this, inPath);
    } catch (Exception e) {
      return inValue;
    }
    return toFieldValue(type, inValue);
  }

  /**
   * A collection field given as an array of its members, entities by their primary keys (as value
   * objects hold them): the collection the entity holds gets exactly those members.
   *
   * @return the collection to set, null when the field is no mapped collection
   */
  @SuppressWarnings("unchecked")
  private java.util.Collection toCollectionMembers(String inProperty, Object[] inMembers) {
    ClassMetadata metadata = HiberCache.getClassMetadata(getEntityName());
    if (metadata == null || !java.util.Arrays.asList(metadata.getPropertyNames()).contains(inProperty)) {
      return null;
    }
    org.hibernate.type.Type type = metadata.getPropertyType(inProperty);
    if (!(type instanceof org.hibernate.type.CollectionType)) {
      return null;
    }
    org.hibernate.type.Type elementType = com.talbero.framework.persistence.hibernate.PersistenceUtils.getSessionFactory()
            .getCollectionMetadata(((org.hibernate.type.CollectionType) type).getRole()).getElementType();
    java.util.List members = new java.util.ArrayList();
    for (Object member : inMembers) {
      if (elementType.isEntityType() && member instanceof Serializable && !(member instanceof Entity)) {
        member = HibernateApi.getInstance().load(elementType.getReturnedClass(), (Serializable) member);
      }
      members.add(member);
    }
    Object current = readProperty(inProperty);
    if (current instanceof java.util.Collection) {
      // the collection Hibernate tracks stays the entity's
      ((java.util.Collection) current).clear();
      ((java.util.Collection) current).addAll(members);
      return (java.util.Collection) current;
    }
    Class propertyClass = type.getReturnedClass();
    return java.util.List.class.isAssignableFrom(propertyClass) ? members : new java.util.HashSet(members);
  }

  /**
   * The value a field of that type takes: the entity loaded by its primary key where the field refers
   * to an entity and the value is its key, else the value itself.
   */
  private static Object toFieldValue(Class inType, Object inValue) {
    if (inValue instanceof Number && inType != null && Number.class.isAssignableFrom(inType) && !inType.isInstance(inValue)) {
      return toNumber(inType, (Number) inValue);
    }
    if (inValue instanceof String && inType != null && Number.class.isAssignableFrom(inType) && NumberUtils.isNumber((String) inValue)) {
      return toNumber(inType, new BigDecimal((String) inValue));
    }
    if (inValue instanceof String && inType != null && AtomizedEnum.class.isAssignableFrom(inType)) {
      // the key of an atom, as extracts and web service requests carry it
      Object atom = AtomizedEnumUtils.safeGetEnum(inType, (String) inValue);
      return atom != null ? atom : inValue;
    }
    if (inValue instanceof Object[] && inType != null && inType.isArray() && !inType.isInstance(inValue)) {
      // the values a form's list gives (Serializable[]) as the array of the field's class (a role's String[])
      Object[] values = (Object[]) inValue;
      Object array = java.lang.reflect.Array.newInstance(inType.getComponentType(), values.length);
      try {
        System.arraycopy(values, 0, array, 0, values.length);
        return array;
      } catch (ArrayStoreException e) {
        return inValue;
      }
    }
    if (inValue instanceof String && inType != null && Date.class.isAssignableFrom(inType)) {
      // a date given as its XML text (an attribute of an imported document)
      try {
        return com.talbero.framework.util.DateUtil.xmlDateStringToDate((String) inValue);
      } catch (java.text.ParseException e) {
        return inValue;
      }
    }
    if (inValue instanceof String && byte[].class.equals(inType)) {
      // a text kept in a binary field (settings, documents)
      return ((String) inValue).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
    if (inType == null || !(inValue instanceof Serializable) || inValue instanceof Entity
            || !Entity.class.isAssignableFrom(inType) || inType.isInstance(inValue)) {
      return inValue;
    }
    return HibernateApi.getInstance().load(inType, (Serializable) inValue);
  }

  /**
   * A number given for a field of another number class (an Integer for a Long field, or its text) as
   * a value of the field's class.
   */
  private static Object toNumber(Class inType, Number inValue) {
    if (Long.class.equals(inType)) {
      return Long.valueOf(inValue.longValue());
    } else if (Integer.class.equals(inType)) {
      return Integer.valueOf(inValue.intValue());
    } else if (Double.class.equals(inType)) {
      return Double.valueOf(inValue.doubleValue());
    } else if (Short.class.equals(inType)) {
      return Short.valueOf(inValue.shortValue());
    } else if (Float.class.equals(inType)) {
      return Float.valueOf(inValue.floatValue());
    } else if (BigDecimal.class.equals(inType)) {
      return new BigDecimal(inValue.toString());
    }
    return inValue;
  }

  /**
   * The generic primary key node inside a path is the entity's "primaryKey" bean property, so
   * paths need no translation; only surrounding blanks are dropped. A field of a component of
   * the entity (a contact's "ctctName") is reached through the component ("bzuCtct.ctctName").
   */
  private String toPropertyPath(String inPath) {
    String path = inPath.trim();
    String component = findComponentOf(path.split("\\.")[0]);
    return component == null ? path : component + "." + path;
  }

  /**
   * @return the name of the component property of this entity that holds the field, null when the
   * field is the entity's own or unknown
   */
  private String findComponentOf(String inField) {
    ClassMetadata metadata = HiberCache.getClassMetadata(getEntityName());
    if (metadata == null || java.util.Arrays.asList(metadata.getPropertyNames()).contains(inField)) {
      return null;
    }
    for (String property : metadata.getPropertyNames()) {
      org.hibernate.type.Type type = metadata.getPropertyType(property);
      if (type instanceof org.hibernate.type.ComponentType
              && java.util.Arrays.asList(((org.hibernate.type.ComponentType) type).getPropertyNames()).contains(inField)) {
        return property;
      }
    }
    return null;
  }

  /**
   * A field of a component is written into a new component where the entity holds none yet.
   */
  private void createMissingComponent(String inPath)
          throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
    int dot = inPath.indexOf('.');
    ClassMetadata metadata = HiberCache.getClassMetadata(getEntityName());
    if (dot < 0 || metadata == null) {
      return;
    }
    String property = inPath.substring(0, dot);
    if (java.util.Arrays.asList(metadata.getPropertyNames()).contains(property)
            && (metadata.getPropertyType(property).isComponentType() || isOwnedEntity(property))
            && PropertyUtils.getProperty(this, property) == null) {
      Object component;
      try {
        Class componentClass = metadata.getPropertyType(property).getReturnedClass();
        // a dynamic component (the custom flex fields) is a map
        component = Map.class.equals(componentClass) ? new java.util.HashMap() : componentClass.newInstance();
      } catch (InstantiationException e) {
        throw BizFailure.create("can not create " + property + " of " + getEntityName() + ": " + e);
      }
      if (!writeByNonPublicSetter(property, component)) {
        PropertyUtils.setProperty(this, property, component);
      }
    }
  }

  /**
   * @return the getter of a flag that puts "Is" before the field's prefix (jobdefIsCurrentlyScheduled:
   * getIsJobdefCurrentlyScheduled), or null for a field that is no such flag
   */
  static String getFlagGetterName(String inPath) {
    int is = inPath.indexOf("Is");
    return is > 0 && inPath.indexOf('.') < 0
            ? "getIs" + Character.toUpperCase(inPath.charAt(0)) + inPath.substring(1, is) + inPath.substring(is + 2) : null;
  }

  /**
   * A form's field that stands in for a field of the entity (its metafield aliases that field, as the
   * container notice's event type and container id do) is written as that field.
   *
   * @return false when the field aliases none
   */
  private boolean writeAliasedField(String inPath, Object inValue) {
    MetafieldId field = MetafieldIdFactory.valueOf(inPath);
    if (!com.talbero.framework.business.Roastery.getMetafieldDictionary().isFieldDefined(field)) {
      return false;
    }
    MetafieldId aliased = com.talbero.framework.business.Roastery.getMetafieldDictionary().findMetafield(field).getAliases();
    if (aliased != null) {
      writeProperty(aliased.getQualifiedId(), inValue);
    }
    return aliased != null;
  }

  /**
   * @return true when the field belongs to no entity but to the forms that show it, such as the
   * chassis slots of the equipment type form, which its form controller joins into the slot labels
   */
  private static boolean isFormField(String inPath) {
    MetafieldId field = MetafieldIdFactory.valueOf(inPath);
    return com.talbero.framework.business.Roastery.getMetafieldDictionary().isFieldDefined(field)
            && com.talbero.framework.business.Roastery.getMetafieldDictionary().findMetafield(field).getEntityName() == null;
  }

  /**
   * @return true for a field of an entity this one only refers to (e.g. an item's tariff rate description),
   * which forms show beside the reference and which is not written through this entity
   */
  private boolean isFieldOfReferredEntity(String inPath) {
    String head = inPath.split("\\.")[0];
    ClassMetadata metadata = HiberCache.getClassMetadata(getEntityName());
    return !head.equals(inPath) && metadata != null && java.util.Arrays.asList(metadata.getPropertyNames()).contains(head)
            && metadata.getPropertyType(head).isEntityType() && !isOwnedEntity(head);
  }

  /**
   * @return true when the field refers to an entity that is saved with this one (its mapping
   * cascades saves), such as the options of a user
   */
  private boolean isOwnedEntity(String inProperty) {
    org.hibernate.mapping.PersistentClass mapping;
    try {
      mapping = com.talbero.framework.persistence.hibernate.PersistenceUtils.getPersistentClass(getClass().getName());
    } catch (RuntimeException e) {
      return false;
    }
    if (mapping == null) {
      return false;
    }
    try {
      org.hibernate.mapping.Property property = mapping.getProperty(inProperty);
      String cascade = property.getCascade();
      return property.getType().isEntityType() && cascade != null
              && (cascade.contains("all") || cascade.contains("save-update"));
    } catch (org.hibernate.MappingException e) {
      return false;
    }
  }

  private static Long toLong(Object inValue) {
    if (inValue == null) {
      return null;
    }
    if (inValue instanceof Long) {
      return (Long) inValue;
    }
    if (inValue instanceof Number) {
      return Long.valueOf(((Number) inValue).longValue());
    }
    if (inValue instanceof Entity) {
      return toLong(((Entity) inValue).getPrimaryKey());
    }
    return Long.valueOf(inValue.toString());
  }

  private static final Logger LOGGER = Logger.getLogger(HibernatingEntity.class);
}
