package com.talbero.framework.metafields.entity;

import com.talbero.framework.metafields.MetafieldId;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * A trait for MetafieldEntities to offer their information around whether entity supports
 * extensibility through Code extensions and/or Model Extensions
 */
public interface ICustomizableMetafieldEntity {

  /**
   * Can new fields be created on this entity through Model Extensions
   *
   * @return true if modelExtensions are supported
   */
  boolean supportsModelExtensions();

  /**
   * If this entity supports Model extensions, then it specifies what is the component on the entity
   * that would be dynamic.
   * <p/>
   *
   * @return the name of the dynamic component field id, or null if the entity can't be extended
   */
  @Nullable
  MetafieldId getModelExtensionDynamicComponent();

  /**
   * Can this entity have extensions implemented as code modules?
   *
   * @return true if codeExtensions are supported
   */
  boolean supportsCodeExtensions();

  /**
   * Is this entity dynamic. This means that it can have additional fields created on it. Note that
   * this does NOT capture everything about the entity's extensibility. Use supportsCodeExtensions()
   * and supportsModelExtensions() for that. For instance if an entity has a pojo metadata file
   * which the programmer annotated with AcceptsConfigurableMetaFields, then this entity is dynamic,
   * but it may not support CodeExtensions and it may or may not support Model Extensions.
   *
   * @return whether the entity is dynamic: user can create custom fields directly for this entity
   */
  boolean isDynamic();

  /**
   * Get all dynamic fields created on this entity or ancestors that allow dynamic fields (such as
   * ProductClass in enterprise).
   *
   * @return the list of dynamic field ids for the entity
   * @see #getDynamicFields
   */
  Set<MetafieldId> getDynamicFieldsWithInheritedFields();

  /**
   * Get dynamic fields created on this entity.
   *
   * @return the list of dynamic field ids for the entity
   * @see #getDynamicFieldsWithInheritedFields
   */
  Set<MetafieldId> getDynamicFields();
}
