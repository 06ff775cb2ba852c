/*
 * Builds reverse foreign key trees from the Hibernate mapping configuration, telling for each
 * table which tables point at it. buildAllDirectForeignKeyRelations walks the foreign keys of
 * every table, makes a parent node for each referenced table with the referencing table as its
 * child, filters these by cascade and subclass options, and merges nodes with the same parent
 * table. buildFullForeignKeyHierarchy then grows a tree from one root table by looking each node
 * up in such a list and recursing into its children. The recursion stops at 100 levels or at a
 * table already on the path, and at each stop it adds a marker node. Entity names for tables come
 * from a scan of the class mappings that climbs to the root superclass, unless the mapping is a
 * joined subclass.
 */
package com.talbero.framework.hibernate.util;

import com.talbero.framework.persistence.hibernate.PersistenceUtils;
import com.talbero.framework.persistence.hibernate.customization.HibernateMappingUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.hibernate.cfg.Configuration;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.ForeignKey;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.mapping.Set;
import org.hibernate.mapping.Table;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class manages the whole reverse foreign key search, based on the table constraints.
 */
public final class HierarchyBuilderUtil {

  private HierarchyBuilderUtil() {
    // prevent instantiation
  }

  /**
   * Returns the Table that is mapped by the given entity name. The entity name is the unqualified class name of the entity.
   */
  @NotNull
  public static Table getTableForEntityName(@NotNull String inEntityName) {
    // Compares only the text after the last dot, so "a.b.Order" matches "Order"; a name with no
    // dot gives lastIndexOf -1 and is compared whole. The first matching mapping wins, and an
    // exception is thrown when none matches.
    Configuration configuration = PersistenceUtils.getMappingConfiguration();

    @SuppressWarnings({"unchecked"})
    Iterator<PersistentClass> iter = configuration.getClassMappings();
    while (iter.hasNext()) {
      PersistentClass classMapping = iter.next();
      String fullClassName = classMapping.getEntityName();
      int lastDot = fullClassName.lastIndexOf('.');
      String entityName = fullClassName.substring(lastDot + 1, fullClassName.length());
      if (entityName.equals(inEntityName)) {
        return classMapping.getTable();
      }
    }
    throw new IllegalArgumentException("non existing entity");
  }

  /**
   * Returns a full FK hierarchy up to 100 levels deep.
   * If a cycle is detected then this cycle node is a dead-end.
   */
  @NotNull
  public static ForeignKeyHierarchy buildFullForeignKeyHierarchy(@NotNull String inTableName, @NotNull List<ForeignKeyHierarchy> inRelations) {
    // May be null when no class mapping uses this table; the root is still built with it.
    String entityName = getEntityNameForTable(inTableName);
    ForeignKeyHierarchy rootNode = new ForeignKeyHierarchy(inTableName, entityName, null);
    // The root node is passed both as the tree top and as the current node; 100 is the level
    // budget that counts down per recursion.
    buildChildrenHierarchy(rootNode, rootNode, 100, inRelations);
    return rootNode;
  }

  @Nullable
  public static ForeignKeyHierarchy buildForeignKeyRelationsWithDirectChildren(@NotNull Table inTable) {
    // Recomputes the relations for all tables on every call, keeping only non-cascaded keys and
    // leaving out subclass children, then returns the first relation whose parent table has this
    // table's name.
    List<ForeignKeyHierarchy> directRelations = buildAllDirectForeignKeyRelations(false, true, false);
    for (ForeignKeyHierarchy relation : directRelations) {
      if (relation.getTableName().equals(inTable.getName())) {
        return relation;
      }
    }
    return null;
  }

  @NotNull
  public static List<ForeignKeyHierarchy> buildAllDirectForeignKeyRelations(boolean inIncludeCascaded, boolean inIncludeNonCascaded, boolean inIncludeSubclasses) {
    List<ForeignKeyHierarchy> result = new ArrayList<>();

    List<Table> allTables = HibernateMappingUtils.getQualifiedTables(Collections.emptyList());
    for (Table childTable : allTables) {

      List<ForeignKeyHierarchy> allChildTableRelations = buildChildTableDirectForeignKeyRelations(inIncludeCascaded, inIncludeNonCascaded, inIncludeSubclasses, childTable);
      // Merging keeps one parent node per referenced table across all child tables.
      mergeRelations(result, allChildTableRelations);
    }

    return result;
  }

  @NotNull
  private static List<ForeignKeyHierarchy> buildChildTableDirectForeignKeyRelations(
          boolean inIncludeCascaded, boolean inIncludeNonCascaded, boolean inIncludeSubclasses, @NotNull Table inChildTable) {
    List<ForeignKeyHierarchy> result = new ArrayList<>();
    //foreign keys on the child referencing the parent
    @SuppressWarnings({"unchecked"})
    Iterator<ForeignKey> iter = inChildTable.getForeignKeyIterator();
    while (iter.hasNext()) {
      ForeignKey fk = iter.next();
      // One parent candidate is made per foreign key, so a table with two keys to the same parent
      // gives two candidates, which are merged later.
      String parentTableName = fk.getReferencedTable().getName();

      // do not record self references
      boolean isSelfReference = inChildTable.getName().equals(parentTableName);

      boolean includeNode = includeForeignKey(inIncludeNonCascaded, inIncludeCascaded, fk, parentTableName);

      if (!isSelfReference && includeNode) {
        // The parent gets a null column so that it equals, and merges with, other parent nodes for
        // the same table.
        ForeignKeyHierarchy parent = new ForeignKeyHierarchy(parentTableName, fk.getReferencedEntityName(), null);

        String entityName = getEntityNameForTable(inChildTable.getName());
        // A child table with no class mapping is skipped without a node.
        if (entityName == null) {
          continue;
        }

        // Only the first column of the key is recorded, so a composite key shows just its leading
        // column.
        ForeignKeyHierarchy child = new ForeignKeyHierarchy(inChildTable.getName(), entityName,
                ((Column)fk.getColumns().get(0)).getName());

        //we may want to include superclass relations which means all the children of this parent
        if (inIncludeSubclasses) {
          parent.appendChild(child);
        } else {
          // Leaves out links where the child's entity is listed among the subclasses of the
          // referenced entity, so inheritance links do not show up as ordinary references.
          if (!isSubclass(fk.getReferencedEntityName(), entityName)) {
            parent.appendChild(child);
          }
        }
        // A parent whose only child was filtered out is not added at all, so the result holds no
        // empty parents.
        if (parent.hasChildren()) {
          result.add(parent);
        }

      }
    }
    return result;
  }

  /**
   * indexOf matches on table name and null column, so a relation for a parent already in the list
   * has its children added to the existing node through appendChild, which drops duplicates.
   */
  private static void mergeRelations(List<ForeignKeyHierarchy> inOutResult, @NotNull List<ForeignKeyHierarchy> inRelations) {
    for (ForeignKeyHierarchy relation : inRelations) {
      int index = inOutResult.indexOf(relation);
      if (index >= 0) {
        for (ForeignKeyHierarchy child : relation.getChildren()) {
          inOutResult.get(index).appendChild(child);
        }
      } else {
        inOutResult.add(relation);
      }

    }
  }

  @Nullable
  private static String getEntityNameForTable(@NotNull String inTableName) {
    Configuration configuration = PersistenceUtils.getMappingConfiguration();

    @SuppressWarnings({"unchecked"})
    Iterator<PersistentClass> iter = configuration.getClassMappings();
    while (iter.hasNext()) {
      PersistentClass classMapping = iter.next();
      // The first mapping whose table name matches is used, and its class name is then replaced by
      // its root superclass where that applies.
      if (classMapping.getTable().getName().equals(inTableName)) {
        String entityName = classMapping.getClassName();
        return getRootSuperclass(classMapping, entityName);
      }
    }
    return null;
  }

  private static String getRootSuperclass(@NotNull PersistentClass inClassMapping, @NotNull String inClassName) {
    String rootEntityName = inClassName;
    PersistentClass superClass = inClassMapping.getSuperclass();

    // A joined subclass keeps its own name because it has its own table; any other subclass is
    // reported under the top class of its chain, for example C extends B extends A gives A.
    if (!inClassMapping.isJoinedSubclass()) {
      while (superClass != null) {  //walk up to the root superclass
        rootEntityName = superClass.getClassName();
        superClass = superClass.getSuperclass();
      }
    }
    return rootEntityName;
  }

  private static void buildChildrenHierarchy(@NotNull ForeignKeyHierarchy inRootNode, @NotNull ForeignKeyHierarchy inNode, int inMaxHierarchyDept, @NotNull List<ForeignKeyHierarchy> inRelations) {
    // Once the budget reaches 0, a marker child is added and the branch stops, so no path goes
    // deeper than 100 levels below the root.
    if (inMaxHierarchyDept == 0) {
      ForeignKeyHierarchy deadEnd = new ForeignKeyHierarchy("TOO MANY CHILDREN, CUT HERE", "CUT", "");
      inNode.appendChild(deadEnd);
      return;
    }

    // The lookup key has a null column so it equals the parent nodes built by the direct relation
    // scan, whatever column the current node has.
    ForeignKeyHierarchy nodeToCheck = new ForeignKeyHierarchy(inNode.getTableName(), inNode.getEntityClassName(), null);
    int index = inRelations.indexOf(nodeToCheck);

    if (index >= 0) { //we have a node with children
      // These child objects are the same instances held by inRelations, so the recursion below
      // appends grandchildren into nodes that the relation list also holds.
      List<ForeignKeyHierarchy> children = inRelations.get(index).getChildren();

      for (ForeignKeyHierarchy child : children) {
        // if one of its parents have as a child the current table name
        // we have found a cycle
        if (hasTableOnPath(inRootNode, inNode, child.getTableName())) {
          ForeignKeyHierarchy deadEnd = new ForeignKeyHierarchy("CYCLIC REFERENCE", "", "");
          inNode.appendChild(deadEnd);
          continue;
        }
        // Each child is appended before recursing, so hasTableOnPath sees it on the path when its
        // own children are checked.
        inNode.appendChild(child);
        buildChildrenHierarchy(inRootNode, child, inMaxHierarchyDept - 1, inRelations);
      }
    }
  }

  /**
   * Returns true if a path from inFrom down to inTarget passes a node with the given table name.
   */
  private static boolean hasTableOnPath(@NotNull ForeignKeyHierarchy inFrom, @NotNull ForeignKeyHierarchy inTarget, @NotNull String inTableName) {
    // Once a node with the name is found, all that remains is whether the target lies below it;
    // until then the name search continues down each branch.
    boolean matches = inFrom.getTableName().equals(inTableName);
    // The target counts as part of the path, so the current node's own table also detects a cycle.
    if (inFrom == inTarget) {
      return matches;
    }
    for (ForeignKeyHierarchy child : inFrom.getChildren()) {
      if (matches ? reaches(child, inTarget) : hasTableOnPath(child, inTarget, inTableName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Compares by reference, not equals, so only the exact target instance counts as reached.
   */
  private static boolean reaches(@NotNull ForeignKeyHierarchy inFrom, @NotNull ForeignKeyHierarchy inTarget) {
    if (inFrom == inTarget) {
      return true;
    }
    for (ForeignKeyHierarchy child : inFrom.getChildren()) {
      if (reaches(child, inTarget)) {
        return true;
      }
    }
    return false;
  }

  private static boolean includeForeignKey(boolean inIncludeNonCascaded, boolean inIncludeCascaded, @NotNull ForeignKey inFk, @NotNull String inParentTableName) {
    // The cascade comes from a collection mapping on the parent class whose collection table is
    // the key's own table.
    boolean isCascaded = isDeleteCascaded(inFk.getReferencedTable(), inFk.getTable().getName());
    boolean includeNode = false;
    // With both flags true every key is included, and with both false none is; for example, a
    // cascaded key with flags (non-cascaded true, cascaded false) is excluded.
    if (inIncludeCascaded) {
      includeNode = isCascaded;
    }
    if (inIncludeNonCascaded) {
      includeNode = includeNode || !isCascaded;
    }
    return includeNode;
  }

  /**
   * Checks every class mapped to the parent table for a Set-valued property stored in the child
   * table whose cascade is all, delete or all-delete-orphan; no other collection type is examined,
   * and the first match returns true.
   */
  private static boolean isDeleteCascaded(@NotNull Table inTable, @NotNull String inChildTableName) {
    Configuration configuration = PersistenceUtils.getMappingConfiguration();
    @SuppressWarnings({"unchecked"})
    Iterator<PersistentClass> iter = configuration.getClassMappings();
    while (iter.hasNext()) {
      PersistentClass classMapping = iter.next();
      if (classMapping.getTable().getName().equals(inTable.getName())) {
        @SuppressWarnings({"unchecked"})
        Iterator<Property> propIter = classMapping.getPropertyIterator();
        while (propIter.hasNext()) {
          Property prop = propIter.next();

          if (prop.getValue() instanceof Set) {
            String childTableName = prop.getValue().getTable().getName();
            if (inChildTableName.equals(childTableName)) {
              String cascade = prop.getCascade();
              //isDeleteCascaded does not catch the cascade="delete-orphan"
              if ("all".equals(cascade) || "delete".equals(cascade) || "all-delete-orphan".equals(cascade)) {
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * Looks up the parent's mapping by entity name and compares each listed subclass entity name
   * with the child's name exactly.
   */
  private static boolean isSubclass(@NotNull String inEntityName, @NotNull String inChildEntityName) {
    Configuration configuration = PersistenceUtils.getMappingConfiguration();
    PersistentClass classMapping = configuration.getClassMapping(inEntityName);

    Iterator<PersistentClass> subclassIterator = classMapping.getSubclassIterator();

    while (subclassIterator.hasNext()) {
      PersistentClass subclass = subclassIterator.next();
      if (subclass.getEntityName().equals(inChildEntityName)) {
        return true;
      }
    }
    return false;
  }
}
