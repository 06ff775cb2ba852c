package com.talbero.extension.portal;

import org.jetbrains.annotations.NotNull;

/**
 * Each constant carries a string name that differs from the enum name. Match incoming strings with
 * equalsName, not valueOf.
 */
public enum ExtensionConstants {

  /** Extension entity name */
  EXTENSION_ENTITY_NAME("extensionEntityName"),
  /** Extension gkey */
  EXTENSION_GKEY("extensionGKey"),

  /** Extension entity create */
  EXTENSION_ENTITY_CREATED("DB_ENTITY_CREATED"),
  /** Extension entity update */
  EXTENSION_ENTITY_UPDATED("DB_ENTITY_UPDATED"),
  /** Extension entity delete */
  EXTENSION_ENTITY_DELETED("DB_ENTITY_DELETED");

  /** Constant name */
  private final String _constantName;

  /**
   * Constructor
   *
   * @param inConstantName constant name
   */
  ExtensionConstants(@NotNull String inConstantName) {
    _constantName = inConstantName;
  }

  /**
   * Checks whether the given name matches this constant's name, ignoring case
   *
   * @param inOtherName name to compare
   *
   * @return true if the names match
   */
  public boolean equalsName(String inOtherName) {
    // Comparison ignores case. A null argument gives false.
    return _constantName.equalsIgnoreCase(inOtherName);
  }
}
