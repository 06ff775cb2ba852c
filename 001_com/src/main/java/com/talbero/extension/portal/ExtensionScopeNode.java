/*
 * Node in a scope tree that pairs an extension name with scope coordinates. It can also hold the
 * extension found at that node and a visited flag for callers that walk the tree. Equality and
 * hash use only name and coordinates, so setting the extension or the visited flag never changes a
 * node's identity. Changing the name or coordinates through the setters while the node sits in a
 * hash-based collection would leave it in the wrong bucket.
 */
package com.talbero.extension.portal;

import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the node in the scope hierarchical tree where the extension is setup.
 *
 */
public class ExtensionScopeNode {

  private ScopeCoordinates _scopeCoordinates;

  private String _extensionName;

  private IExtension _extension;

  private boolean _visited;


  /**
   * Instantiates extension scope node
   *
   * @param inExtensionName       Extension name
   * @param inScopeCoordinates    scope coordinates
   * @param inExtension           extension
   * @param inVisited             visited or not
   */
  public ExtensionScopeNode(String inExtensionName, @NotNull ScopeCoordinates inScopeCoordinates, @Nullable IExtension inExtension, boolean inVisited) {
    _scopeCoordinates = inScopeCoordinates;
    _extension = inExtension;
    _visited = inVisited;
    _extensionName = inExtensionName;
  }

  /**
   * Instantiates extension scope node
   *
   * @param inExtensionName       Extension name
   * @param inScopeCoordinates    scope coordinates
   * @param inVisited             visited or not
   */
  public ExtensionScopeNode(@NotNull String inExtensionName, @NotNull ScopeCoordinates inScopeCoordinates, boolean inVisited) {
    // Starts without an extension; one can be attached later with setExtension.
    this(inExtensionName, inScopeCoordinates, null, inVisited);
  }

  /**
   * Instantiates extension scope node
   *
   * @param inExtensionName Extension name
   * @param inScopeCoordinates Scope coordinates
   */
  public ExtensionScopeNode(@NotNull String inExtensionName, @NotNull ScopeCoordinates inScopeCoordinates) {
    // Starts unvisited and without an extension.
    this(inExtensionName, inScopeCoordinates, null, false);
  }

  /**
   * Same as the two-argument constructor: an unvisited node with no extension attached.
   */
  public static ExtensionScopeNode createNewExtensionScopeNode(@NotNull String inExtensionName, @NotNull ScopeCoordinates inScopeCoordinates) {
    return new ExtensionScopeNode(inExtensionName, inScopeCoordinates);
  }

  public String getExtensionName() {
    return _extensionName;
  }

  public void setExtensionName(String inExtensionName) {
    _extensionName = inExtensionName;
  }

  public IExtension getExtension() {
    return _extension;
  }

  public void setExtension(IExtension inExtension) {
    _extension = inExtension;
  }

  public boolean isVisited() {
    return _visited;
  }

  public void setVisited(boolean inVisited) {
    _visited = inVisited;
  }

  public ScopeCoordinates getScopeCoordinates() {
    return _scopeCoordinates;
  }

  public void setScopeCoordinates(ScopeCoordinates inScopeCoordinates) {
    _scopeCoordinates = inScopeCoordinates;
  }

  @Override
  public boolean equals(Object inObj) {
    if (inObj == this) {
      return true;
    }
    if (inObj == null) {
      return false;
    }
    if (getClass() != inObj.getClass()) {
      return false;
    }
    ExtensionScopeNode extensionScopeNode = (ExtensionScopeNode) inObj;
    // The extension and visited flag are left out, so a node found with an extension still equals
    // a fresh unvisited node for the same name and coordinates.
    return _extensionName.equals(extensionScopeNode.getExtensionName()) && _scopeCoordinates.equals(extensionScopeNode.getScopeCoordinates());
  }

  @Override
  public int hashCode() {
    return Objects.hash(_extensionName, _scopeCoordinates);
  }

  @Override
  public String toString() {
    // The Optional lets a node without an extension print foundExtGKey as an empty string instead
    // of failing.
    Optional<IExtension> extensionOptional = Optional.ofNullable(_extension);
    // Scope address and most specific level are read from the coordinates, so the coordinates must
    // be non-null when printing.
    return new ToStringBuilder(this,ToStringStyle.DEFAULT_STYLE)
        .append("extensionName",_extensionName)
        .append("scopeAddress",_scopeCoordinates.getScopeAddress())
        .append("scopeLevel", _scopeCoordinates.getMostSpecificScopeLevel())
        .append("isVisited", _visited)
        .append("foundExtGKey",extensionOptional.map(inIExtension -> inIExtension.getUniqueKey().toString()).orElse(""))
        .toString();
  }
}
