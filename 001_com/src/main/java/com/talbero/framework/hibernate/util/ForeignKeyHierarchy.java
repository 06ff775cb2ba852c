/*
 * Models one node of a tree of reverse foreign key links: each node names a table, the entity
 * class mapped to it and the column of that table that holds the key to its parent node. A
 * parent's children are the tables whose keys point at it. appendChild skips any node equal to one
 * already present, and equality and hashing use only the table name and the key column, so the
 * entity name never decides identity. toString renders the whole tree through a recursive print,
 * one tab-indented line per node.
 */
package com.talbero.framework.hibernate.util;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 *
 * The class holds all the foreign key relations of a given table.
 *
 */
public class ForeignKeyHierarchy {

  /**
   * Entity and column may be null; top-level nodes are built with a null column so they match
   * other parent nodes for the same table.
   */
  public ForeignKeyHierarchy(@NotNull String inTableName, @Nullable String inEntityName, @Nullable String inFkColumnName) {
    _tableName = inTableName;
    _entityClassName = inEntityName;
    _fkColumnName = inFkColumnName;
  }

  /**
   * Returns the tables that reference the current table
   */
  @NotNull
  public List<ForeignKeyHierarchy> getChildren() {
    // Returns the stored list itself, so adding to it directly bypasses the duplicate check in
    // appendChild.
    return _children;
  }

  /**
   * Returns the entity class names of the tables that reference the current table
   */
  @NotNull
  public List<String> getDirectChildrenNames() {
    // Each element is the child's entity name and may be null for a child built without one.
    return _children.stream().map(n -> n.getEntityClassName()).collect(Collectors.toList());
  }

  public boolean hasChildren() {
    return !getChildren().isEmpty();
  }

  /**
   * Returns the table name.
   */
  @NotNull
  public String getTableName() {
    return _tableName;
  }

  /**
   * Returns the name of the column that holds the key.
   */
  @Nullable
  public String getFkColumnName() {
    return _fkColumnName;
  }

  /**
   * Returns the class name of the hibernate entity that maps this table.
   */
  @Nullable
  public String getEntityClassName() {
    return _entityClassName;
  }

  public void appendChild(@NotNull ForeignKeyHierarchy inChild) {
    // contains relies on equals, so a child with the same table and column but a different entity
    // name is dropped.
    if (!_children.contains(inChild)) {
      _children.add(inChild);
    }
  }

  @Override
  @NotNull
  public String toString() {
    if (getChildren().isEmpty()) {
      // A leaf renders on one line, for example a table ORDERS gives "ORDERS WITH NO CHILDREN ".
      return getTableName() + NO_CHILDREN;
    } else {
      // The leading newline puts the first tree line on its own line in log output.
      StringBuilder result = new StringBuilder(NEW_LINE);
      print(result, 0);
      return result.toString();
    }
  }

  /**
   * Depth-first and pre-order: each node is written after inDepth tabs, so a grandchild of the
   * root gets two tabs, and its children follow it one tab deeper.
   */
  private void print(@NotNull StringBuilder inOutBuilder, int inDepth) {
    for (int i = 0; i < inDepth; i++) {
      inOutBuilder.append(INDENT);
    }
    inOutBuilder.append(getTableName());
    // Cycle marker nodes show only their name, since their column and entity carry no meaning.
    if (!CYCLIC_REFERENCE.equals(getTableName())) {
      inOutBuilder.append(" (Column : " + getFkColumnName() + ", Entity:" +
              getEntityClassName() + ")");
    }
    inOutBuilder.append(NEW_LINE);
    for (ForeignKeyHierarchy child : getChildren()) {
      child.print(inOutBuilder, inDepth + 1);
    }
  }

  @Override
  public boolean equals(Object inO) {
    if (this == inO) { return true; }
    if (inO == null || getClass() != inO.getClass()) { return false; }

    ForeignKeyHierarchy that = (ForeignKeyHierarchy)inO;
    if (!getTableName().equals(that.getTableName())) { return false; }
    // Two null columns count as equal, which lets parent nodes built with a null column match one
    // another.
    return _fkColumnName != null ? _fkColumnName.equals(that._fkColumnName) : that._fkColumnName == null;
  }

  @Override
  public int hashCode() {
    // Mixes the same two fields that equals compares, keeping hashCode consistent with equals.
    int result = getTableName().hashCode();
    result = 31 * result + (_fkColumnName != null ? _fkColumnName.hashCode() : 0);
    return result;
  }

  private final List<ForeignKeyHierarchy> _children = new ArrayList<>();
  private final String _tableName;
  private final String _entityClassName;
  private final String _fkColumnName;
  private static final String CYCLIC_REFERENCE = "CYCLIC REFERENCE";
  private static final String NO_CHILDREN = " WITH NO CHILDREN ";
  private static final String NEW_LINE = "\n";
  private static final String INDENT = "\t";
}
