package com.talbero.framework.persistence.hibernate.customization;

import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.util.BizFailure;
import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.HbmBinder;
import org.hibernate.cfg.Mappings;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.Component;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Table;
import org.hibernate.type.ComponentType;
import org.hibernate.type.Type;
import org.hibernate.util.DTDEntityResolver;
import org.jetbrains.annotations.Nullable;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Helpers on the Hibernate mapping configuration: tables and columns of entities, and the dynamic
 * components (custom fields) merged into mapped classes at run time.
 */
public final class HibernateMappingUtils {

  /**
   * Bytes counted for a column that is not of a character type.
   */
  private static final int NON_CHARACTER_COLUMN_SIZE = 8;

  private HibernateMappingUtils() {
  }

  /**
   * True for the type of a dynamic component (a map of custom fields).
   */
  public static boolean isDynamicComponent(@Nullable Type inType) {
    return inType instanceof ComponentType && Map.class.isAssignableFrom(inType.getReturnedClass());
  }

  /**
   * Adds the dynamic components of the class mapping in the text to the classes already mapped in
   * the configuration.
   *
   * @return the property name of the (last) dynamic component merged, null when the text has none
   */
  @Nullable
  public static String mergeDynamicComponents(Configuration inConfiguration, String inHbmMapping) {
    String mergedPropertyName = null;
    Element root = converHbmStringToElement(inHbmMapping);
    Mappings mappings = inConfiguration.createMappings();
    String defaultPackage = root.attributeValue("package");
    for (Iterator classes = root.elementIterator("class"); classes.hasNext(); ) {
      Element classElement = (Element) classes.next();
      String className = classElement.attributeValue("name");
      if (defaultPackage != null && className.indexOf('.') < 0) {
        className = defaultPackage + "." + className;
      }
      PersistentClass persistentClass = inConfiguration.getClassMapping(className);
      if (persistentClass == null) {
        throw BizFailure.create("mergeDynamicComponents: class " + className + " is not mapped");
      }
      for (Iterator components = classElement.elementIterator("dynamic-component"); components.hasNext(); ) {
        Element componentElement = (Element) components.next();
        String propertyName = componentElement.attributeValue("name");
        Component component = new Component(persistentClass);
        component.setDynamic(true);
        HbmBinder.bindComponent(componentElement, component, persistentClass.getClassName(), propertyName,
                persistentClass.getEntityName() + "." + propertyName, true, false, mappings, new HashMap(), false);
        Property property = new Property();
        property.setName(propertyName);
        property.setNodeName(propertyName);
        property.setValue(component);
        property.setInsertable(true);
        property.setUpdateable(true);
        property.setOptional(true);
        property.setPropertyAccessorName(componentElement.attributeValue("access", "property"));
        persistentClass.addProperty(property);
        mergedPropertyName = propertyName;
        LOGGER.info("merged dynamic component " + propertyName + " into " + className);
      }
    }
    return mergedPropertyName;
  }

  /**
   * The table of the entity, or null when it is not mapped.
   */
  @Nullable
  public static Table getTableFromEntityName(String inEntityName) {
    PersistentClass persistentClass = PersistenceUtils.getPersistentClass(HiberCache.getFullEntityNameFromClassName(inEntityName));
    return persistentClass == null ? null : persistentClass.getTable();
  }

  /**
   * All mapped tables but the excluded ones (given as tables or table names).
   */
  public static List<Table> getQualifiedTables(List<Object> inExcludedTables) {
    List<Table> tables = new ArrayList<Table>();
    for (Iterator it = PersistenceUtils.getMappingConfiguration().getTableMappings(); it.hasNext(); ) {
      Table table = (Table) it.next();
      boolean excluded = false;
      for (Object exclusion : inExcludedTables) {
        if (exclusion == table || (exclusion instanceof String && ((String) exclusion).equalsIgnoreCase(table.getName()))) {
          excluded = true;
          break;
        }
      }
      if (!excluded && table.isPhysicalTable()) {
        tables.add(table);
      }
    }
    return tables;
  }

  /**
   * The columns (by name) of the tables of the entity and of its super classes.
   */
  public static Map getColumnMap(Configuration inConfiguration, String inEntityClassName) {
    Map<String, Column> columns = new HashMap<String, Column>();
    PersistentClass persistentClass = inConfiguration.getClassMapping(inEntityClassName);
    while (persistentClass != null) {
      for (Iterator it = persistentClass.getTable().getColumnIterator(); it.hasNext(); ) {
        Column column = (Column) it.next();
        if (!columns.containsKey(column.getName())) {
          columns.put(column.getName(), column);
        }
      }
      persistentClass = persistentClass.getSuperclass();
    }
    return columns;
  }

  /**
   * The root element of a mapping document, read without fetching its DTD.
   */
  public static Element converHbmStringToElement(String inHbm) {
    SAXReader reader = new SAXReader();
    reader.setEntityResolver(new DTDEntityResolver());
    reader.setValidation(false);
    try {
      Document document = reader.read(new StringReader(inHbm));
      return document.getRootElement();
    } catch (DocumentException e) {
      throw BizFailure.create("not a valid mapping document: " + e.getMessage());
    }
  }

  /**
   * The (first) column of the property, or null when it has none (a formula).
   */
  @Nullable
  public static Column getColumn(Property inProperty) {
    for (Iterator it = inProperty.getColumnIterator(); it.hasNext(); ) {
      Object selectable = it.next();
      if (selectable instanceof Column) {
        return (Column) selectable;
      }
    }
    return null;
  }

  /**
   * The largest number of bytes a row joining the tables of the entities can take: character
   * columns count two bytes a character, other columns {@link #NON_CHARACTER_COLUMN_SIZE}.
   */
  public static Integer computeMaxRowSizeForHydratedEntities(List<Class> inEntityClasses) {
    int size = 0;
    for (Class entityClass : inEntityClasses) {
      Table table = getTableFromEntityName(entityClass.getName());
      if (table == null) {
        continue;
      }
      for (Iterator it = table.getColumnIterator(); it.hasNext(); ) {
        Column column = (Column) it.next();
        String sqlType = column.getSqlType();
        boolean character = sqlType != null ? sqlType.toLowerCase().contains("char") : String.class.equals(safeReturnedClass(column));
        size += character ? 2 * column.getLength() : NON_CHARACTER_COLUMN_SIZE;
      }
    }
    return Integer.valueOf(size);
  }

  @Nullable
  private static Class safeReturnedClass(Column inColumn) {
    try {
      return inColumn.getValue().getType().getReturnedClass();
    } catch (RuntimeException e) {
      LOGGER.debug("no type known for column " + inColumn.getName() + ": " + e);
      return null;
    }
  }

  private static final Logger LOGGER = Logger.getLogger(HibernateMappingUtils.class);
}
