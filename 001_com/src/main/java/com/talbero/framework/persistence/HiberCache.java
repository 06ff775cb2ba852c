package com.talbero.framework.persistence;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.metafields.IMetafieldDictionary;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.entity.EntityIdFactory;
import com.talbero.framework.metafields.entity.ICustomizableMetafieldEntity;
import com.talbero.framework.metafields.entity.MetafieldEntity;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.AtomizedEnum;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.business.entity.ISecurityEntityFactory;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.ComponentType;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the Hibernate mappings say about entities and their fields, cached by entity name (the
 * simple class name, for example "RecapFormat") and by field id (the property name, which is unique
 * across the entities, for example "recapName").
 */
public final class HiberCache {

  /**
   * Format of dates written by {@link #property2String(MetafieldId, Object)}.
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

  /**
   * Format of dates with a named zone that {@link #string2Property(MetafieldId, String)} reads too.
   */
  private static final String NAMED_ZONE_DATE_FORMAT = "yyyyMMddHHmmssz";

  private static volatile Cache _cache;
  private static final Map<String, ComputedField> COMPUTED_FIELDS = Collections.synchronizedMap(new HashMap<String, ComputedField>());

  private HiberCache() {
  }

  // ------------------------------------------------------------------ entities

  /**
   * The mapped class of the entity (simple or full name), or null.
   */
  @Nullable
  public static Class entityName2EntityClass(String inEntityName) {
    if (inEntityName == null) {
      return null;
    }
    Cache cache = getCache();
    String fullName = cache._fullNames.get(inEntityName);
    ClassMetadata metadata = cache._metadata.get(fullName != null ? fullName : inEntityName);
    return metadata == null ? null : metadata.getMappedClass(org.hibernate.EntityMode.POJO);
  }

  /**
   * "com.x.RecapFormat" (or a proxy class name of it) gives "RecapFormat".
   */
  public static String getEntityNameFromClassName(String inClassName) {
    if (inClassName == null) {
      return null;
    }
    String className = inClassName;
    int proxy = className.indexOf("$$");
    if (proxy > 0) {
      className = className.substring(0, proxy);
    }
    proxy = className.indexOf("_$$_");
    if (proxy > 0) {
      className = className.substring(0, proxy);
    }
    return EntityIdFactory.getSimpleNameFromFullName(className);
  }

  /**
   * The full (mapped) name of the entity whose name or class is given.
   */
  public static String getFullEntityNameFromClassName(Object inClassOrType) {
    String name;
    if (inClassOrType instanceof EntityType) {
      name = ((EntityType) inClassOrType).getAssociatedEntityName();
    } else if (inClassOrType instanceof Type) {
      name = ((Type) inClassOrType).getReturnedClass().getName();
    } else if (inClassOrType instanceof Class) {
      name = ((Class) inClassOrType).getName();
    } else {
      name = String.valueOf(inClassOrType);
    }
    String fullName = getCache()._fullNames.get(getEntityNameFromClassName(name));
    return fullName != null ? fullName : name;
  }

  /**
   * Simple names of all mapped entities, sorted.
   */
  public static List<String> getAllEntityNames() {
    return new ArrayList<String>(getCache()._fullNames.keySet());
  }

  /**
   * Simple names of the entities that are reference entities.
   */
  public static List<String> getAllReferenceEntityNames() {
    List<String> names = new ArrayList<String>();
    for (String name : getAllEntityNames()) {
      Class entityClass = entityName2EntityClass(name);
      if (entityClass != null && ReferenceEntity.class.isAssignableFrom(entityClass)) {
        names.add(name);
      }
    }
    return names;
  }

  @Nullable
  public static ClassMetadata getClassMetadata(String inEntityName) {
    Cache cache = getCache();
    String fullName = inEntityName == null ? null : cache._fullNames.get(getEntityNameFromClassName(inEntityName));
    return cache._metadata.get(fullName != null ? fullName : inEntityName);
  }

  /**
   * A new instance of the entity. A new role is made by the security entity factory, as the security
   * admin facade makes it (in argo an argo role, which the security DAO finds by name).
   */
  public static Entity newInstanceForEntity(String inEntityName) {
    if ("SecRole".equals(getEntityNameFromClassName(inEntityName)) && Roastery.containsBean(ISecurityEntityFactory.BEAN_ID)) {
      return ((ISecurityEntityFactory) Roastery.getBean(ISecurityEntityFactory.BEAN_ID)).getNewInstanceForRole();
    }
    Class entityClass = entityName2EntityClass(inEntityName);
    if (entityClass == null) {
      throw BizFailure.create("newInstanceForEntity: " + inEntityName + " is not a mapped entity");
    }
    try {
      return (Entity) entityClass.newInstance();
    } catch (InstantiationException e) {
      throw BizFailure.wrap(e);
    } catch (IllegalAccessException e) {
      throw BizFailure.wrap(e);
    }
  }

  /**
   * The prefix of the entity's audit fields: "recap" for RecapFormat, whose audit fields are
   * recapCreated, recapCreator, recapChanged and recapChanger.
   */
  public static String getEntityAliasUsedForAuditFields(Class inEntityClass) {
    return getEntityAliasUsedForAuditFields(inEntityClass.getName());
  }

  public static String getEntityAliasUsedForAuditFields(String inEntityName) {
    ClassMetadata metadata = getClassMetadata(inEntityName);
    if (metadata == null) {
      return null;
    }
    for (String property : metadata.getPropertyNames()) {
      if (property.endsWith("Created") && property.length() > "Created".length()) {
        return property.substring(0, property.length() - "Created".length());
      }
    }
    String id = metadata.getIdentifierPropertyName();
    if (id != null && id.endsWith("Gkey") && id.length() > "Gkey".length()) {
      return id.substring(0, id.length() - "Gkey".length());
    }
    return null;
  }

  /**
   * True when the metafield dictionary says the entity takes code extensions.
   */
  public static boolean doesEntitySupportCodeExtensions(String inEntityName) {
    IMetafieldDictionary dictionary = Roastery.getMetafieldDictionary();
    MetafieldEntity entity = dictionary == null ? null : dictionary.getEntityEntry(EntityIdFactory.valueOf(getEntityNameFromClassName(inEntityName)));
    return entity instanceof ICustomizableMetafieldEntity && ((ICustomizableMetafieldEntity) entity).supportsCodeExtensions();
  }

  /**
   * The atomized enum classes the mappings use, with their simple names.
   */
  public static Map<Class, String> getAtomizedEnums() {
    Map<Class, String> enums = new TreeMap<Class, String>(new java.util.Comparator<Class>() {
      public int compare(Class inFirst, Class inSecond) {
        return inFirst.getName().compareTo(inSecond.getName());
      }
    });
    for (Type type : getCache()._fieldTypes.values()) {
      Class returned = type.getReturnedClass();
      if (returned != null && AtomizedEnum.class.isAssignableFrom(returned)) {
        enums.put(returned, returned.getSimpleName());
      }
    }
    return enums;
  }

  // ------------------------------------------------------------------ fields

  /**
   * The Hibernate type of the field; a path ("a.b.c") is followed through associations and
   * components. Null for unknown and computed fields.
   */
  @Nullable
  public static Type getFieldType(String inFieldId) {
    if (inFieldId == null) {
      return null;
    }
    Cache cache = getCache();
    String[] nodes = inFieldId.split("\\.");
    Type type = cache._fieldTypes.get(nodes[0]);
    for (int i = 1; i < nodes.length && type != null; i++) {
      type = getSubType(cache, type, nodes[i]);
    }
    return type;
  }

  /**
   * The class of the field's values (the registered class for computed fields), or null.
   */
  @Nullable
  public static Class getFieldClass(String inFieldId) {
    ComputedField computed = COMPUTED_FIELDS.get(inFieldId);
    if (computed != null) {
      return computed._valueClass;
    }
    Type type = getFieldType(inFieldId);
    return type == null ? null : type.getReturnedClass();
  }

  @Nullable
  public static Class getFieldClass(MetafieldId inFieldId) {
    return inFieldId == null ? null : getFieldClass(inFieldId.getQualifiedId());
  }

  /**
   * The simple name of the entity the (first node of the) field belongs to, or null.
   */
  @Nullable
  public static String getEntityNameForField(String inFieldId) {
    if (inFieldId == null) {
      return null;
    }
    String node = inFieldId.split("\\.")[0];
    ComputedField computed = COMPUTED_FIELDS.get(node);
    if (computed != null) {
      return computed._entityName;
    }
    String fullName = getCache()._fieldEntities.get(node);
    return fullName == null ? null : getEntityNameFromClassName(fullName);
  }

  @Nullable
  public static Class getEntityClassForField(String inFieldId) {
    String entityName = getEntityNameForField(inFieldId);
    return entityName == null ? null : entityName2EntityClass(entityName);
  }

  /**
   * True for fields the mappings do not have (computed fields among them).
   */
  public static boolean isSyntheticField(String inFieldId) {
    if (inFieldId == null) {
      return false;
    }
    return COMPUTED_FIELDS.containsKey(inFieldId) || getFieldType(inFieldId) == null;
  }

  public static boolean isPrimaryKeyField(String inFieldId) {
    return inFieldId != null && getCache()._idProperties.contains(inFieldId);
  }

  /**
   * True when the field's column accepts null (false for identifiers and mandatory properties).
   */
  public static boolean isDbNullable(MetafieldId inFieldId) {
    String fieldId = inFieldId.getFieldId();
    if (isPrimaryKeyField(fieldId)) {
      return false;
    }
    String fullName = getCache()._fieldEntities.get(fieldId);
    if (fullName == null) {
      return true;
    }
    PersistentClass persistentClass = PersistenceUtils.getPersistentClass(fullName);
    if (persistentClass == null) {
      return true;
    }
    try {
      Property property = persistentClass.getProperty(fieldId);
      return property.isOptional();
    } catch (org.hibernate.MappingException e) {
      return true;
    }
  }

  /**
   * Registers a field that is computed rather than mapped.
   */
  public static void registerComputedField(MetafieldId inFieldId, Class inValueClass, String inEntityName) {
    COMPUTED_FIELDS.put(inFieldId.getQualifiedId(), new ComputedField(inValueClass, inEntityName));
  }

  /**
   * The value written as text, for storage in settings: dates in {@link #DATE_FORMAT}, atomized
   * enums by key, entities by primary key.
   */
  @Nullable
  public static String property2String(MetafieldId inFieldId, Object inValue) {
    if (inValue == null) {
      return null;
    }
    if (inValue instanceof Date) {
      return new SimpleDateFormat(DATE_FORMAT).format((Date) inValue);
    }
    if (inValue instanceof AtomizedEnum) {
      return ((AtomizedEnum) inValue).getKey();
    }
    if (inValue instanceof Entity) {
      return String.valueOf(((Entity) inValue).getPrimaryKey());
    }
    return inValue.toString();
  }

  /**
   * Reads text written by {@link #property2String(MetafieldId, Object)} as a value of the field's
   * class.
   */
  @Nullable
  public static Object string2Property(MetafieldId inFieldId, String inValue) {
    if (inValue == null) {
      return null;
    }
    Class fieldClass = getFieldClass(inFieldId);
    if (fieldClass == null || String.class.equals(fieldClass)) {
      return inValue;
    }
    try {
      if (Long.class.equals(fieldClass) || long.class.equals(fieldClass)) {
        return Long.valueOf(inValue.trim());
      } else if (Integer.class.equals(fieldClass) || int.class.equals(fieldClass)) {
        return Integer.valueOf(inValue.trim());
      } else if (Double.class.equals(fieldClass) || double.class.equals(fieldClass)) {
        return Double.valueOf(inValue.trim());
      } else if (Boolean.class.equals(fieldClass) || boolean.class.equals(fieldClass)) {
        return Boolean.valueOf(inValue.trim());
      } else if (BigDecimal.class.equals(fieldClass)) {
        return new BigDecimal(inValue.trim());
      } else if (Date.class.isAssignableFrom(fieldClass)) {
        try {
          return new SimpleDateFormat(DATE_FORMAT).parse(inValue);
        } catch (ParseException e) {
          // a date with its zone by name, as the default language names it (e.g. "20190701000000CEST")
          return new SimpleDateFormat(NAMED_ZONE_DATE_FORMAT).parse(inValue);
        }
      } else if (AtomizedEnum.class.isAssignableFrom(fieldClass)) {
        return AtomizedEnum.getEnum(fieldClass, inValue);
      } else if (Entity.class.isAssignableFrom(fieldClass)) {
        ClassMetadata metadata = getClassMetadata(fieldClass.getName());
        Type idType = metadata == null ? null : metadata.getIdentifierType();
        Object key = idType != null && Long.class.equals(idType.getReturnedClass()) ? (Object) Long.valueOf(inValue.trim()) : inValue;
        return HibernateApi.getInstance().load(fieldClass, (java.io.Serializable) key);
      }
    } catch (NumberFormatException e) {
      throw BizFailure.create("string2Property: " + inValue + " is not a value of " + inFieldId + " (" + fieldClass.getName() + ")");
    } catch (ParseException e) {
      throw BizFailure.create("string2Property: " + inValue + " is not a date of " + inFieldId);
    }
    return inValue;
  }

  // ------------------------------------------------------------------ cache

  /**
   * Forgets what was read from the mappings; they are read again on next use.
   */
  public static void reload() {
    _cache = null;
    PersistenceUtils.incrementSessionFactoryReloadSequence();
  }

  public static String getDebugString() {
    Cache cache = getCache();
    return "HiberCache: " + cache._metadata.size() + " entities, " + cache._fieldTypes.size() + " fields, "
            + COMPUTED_FIELDS.size() + " computed fields";
  }

  private static Type getSubType(Cache inCache, Type inType, String inNode) {
    if (inType instanceof ComponentType) {
      ComponentType component = (ComponentType) inType;
      String[] names = component.getPropertyNames();
      for (int i = 0; i < names.length; i++) {
        if (names[i].equals(inNode)) {
          return component.getSubtypes()[i];
        }
      }
      return null;
    }
    if (inType instanceof EntityType) {
      ClassMetadata metadata = inCache._metadata.get(((EntityType) inType).getAssociatedEntityName());
      if (metadata == null) {
        return null;
      }
      if (inNode.equals(metadata.getIdentifierPropertyName()) || "primaryKey".equals(inNode)) {
        return metadata.getIdentifierType();
      }
      try {
        return metadata.getPropertyType(inNode);
      } catch (org.hibernate.HibernateException e) {
        return null;
      }
    }
    return null;
  }

  private static Cache getCache() {
    Cache cache = _cache;
    if (cache == null) {
      synchronized (HiberCache.class) {
        cache = _cache;
        if (cache == null) {
          cache = new Cache(PersistenceUtils.getSessionFactory());
          _cache = cache;
        }
      }
    }
    return cache;
  }

  /**
   * The metadata read from one session factory.
   */
  private static final class Cache {
    private final Map<String, ClassMetadata> _metadata = new HashMap<String, ClassMetadata>();
    private final Map<String, String> _fullNames = new TreeMap<String, String>();
    private final Map<String, Type> _fieldTypes = new LinkedHashMap<String, Type>();
    private final Map<String, String> _fieldEntities = new HashMap<String, String>();
    private final java.util.Set<String> _idProperties = new java.util.HashSet<String>();

    Cache(SessionFactory inSessionFactory) {
      Map all = inSessionFactory.getAllClassMetadata();
      for (Object entry : all.entrySet()) {
        Map.Entry mapEntry = (Map.Entry) entry;
        String fullName = (String) mapEntry.getKey();
        ClassMetadata metadata = (ClassMetadata) mapEntry.getValue();
        _metadata.put(fullName, metadata);
        _fullNames.put(getEntityNameFromClassName(fullName), fullName);
        String id = metadata.getIdentifierPropertyName();
        if (id != null) {
          _idProperties.add(id);
          register(id, metadata.getIdentifierType(), fullName);
        }
        String[] names = metadata.getPropertyNames();
        Type[] types = metadata.getPropertyTypes();
        for (int i = 0; i < names.length; i++) {
          register(names[i], types[i], fullName);
          // the properties of a component (a contact's name, city, ...) are fields of the entity too
          if (types[i] instanceof ComponentType) {
            ComponentType component = (ComponentType) types[i];
            for (int j = 0; j < component.getPropertyNames().length; j++) {
              register(component.getPropertyNames()[j], component.getSubtypes()[j], fullName);
            }
          }
        }
      }
      LOGGER.info("read the mappings of " + _metadata.size() + " entities");
    }

    /**
     * A field keeps the entity it was first seen on, unless a superclass of that entity has it too: a field a
     * subclass inherits belongs to the class that declares it.
     */
    private void register(String inField, Type inType, String inEntityName) {
      if (!_fieldTypes.containsKey(inField)) {
        _fieldTypes.put(inField, inType);
        _fieldEntities.put(inField, inEntityName);
      } else if (isSuperclass(inEntityName, _fieldEntities.get(inField))) {
        _fieldEntities.put(inField, inEntityName);
      }
    }

    private boolean isSuperclass(String inEntityName, String inOfEntityName) {
      ClassMetadata entity = _metadata.get(inEntityName);
      ClassMetadata of = _metadata.get(inOfEntityName);
      if (entity == null || of == null || inEntityName.equals(inOfEntityName)) {
        return false;
      }
      Class entityClass = entity.getMappedClass(org.hibernate.EntityMode.POJO);
      Class ofClass = of.getMappedClass(org.hibernate.EntityMode.POJO);
      return entityClass != null && ofClass != null && entityClass.isAssignableFrom(ofClass);
    }
  }

  private static final class ComputedField {
    private final Class _valueClass;
    private final String _entityName;

    ComputedField(Class inValueClass, String inEntityName) {
      _valueClass = inValueClass;
      _entityName = inEntityName;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(HiberCache.class);
}
