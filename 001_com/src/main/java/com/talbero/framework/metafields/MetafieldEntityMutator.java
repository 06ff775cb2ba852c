package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.MetafieldEntity;

import java.util.List;

/**
 * Mutable metafield entity.
 */
public interface MetafieldEntityMutator extends MetafieldEntity {
  /**
   * Sets the primary key
   *
   * @param inPrimaryId metafield id representing this primary key
   */
  void setPrimaryId(MetafieldId inPrimaryId);

  /**
   * Adds a field to this entity's set of metafields.
   */
  void addMetafield(Metafield inMetafield);

  /**
   * Business key setter. Readers use getPrimaryBusinessKey.
   */
  @Deprecated
  void setBusinessKey(MetafieldId inBusinessKey);

  void setUniqueKeys(MetafieldId[] inUniqueKeys);

  /**
   * Sets this entity to be "obsoletable" i.e. it has a lifecycle state (NOT_DELETED/DELETED)
   * @param inObsoletable whether the entity is obsoletable
   */
  void setObsoletable(boolean inObsoletable);

  /**
   * Sets the field (metafield id) to be used for lifecycle state of the entity, ie. if an instance of
   * the entity supports obsoletion (not deletion), then which field value is tracking the NOT_DELETED/DELETED status
   * @param inObsoletableField the lifecycle state field
   */
  void setObsoletableField(MetafieldId inObsoletableField);

  void setCodeExtensionSupport(boolean inSupportsCodeExtensions);

  /**
   * Subclasses and the parent class are referred to by entity name, not by Class.
   */
  void setSubClasses(List<String> inSubClasses);

  void setParentClass(String inParentClass);

  /**
   * A free-form keyed attribute. The loader test reads keys such as REGISTERED_SCOPE and
   * FLEXIBLE_SCOPE_KEY_FIELD_ID through getAttribute.
   */
  void setAttribute(String inName, Object inValue);

  void setClassName(String inClssName);

  void setDynamic(boolean inNewState);

  /**
   * Sets whether this entity supports the model extensions
   * @param inSupportsModelExtensions    Flag to denote if this entity supports model extensions
   */
  void setSupportsModelExtensions(boolean inSupportsModelExtensions);

  /** Sets the model extension component field for this entity.
   * @param inComponentFieldId   MetafieldId of the appropriate component
   */
  void setModelExtensionDynamicComponent(MetafieldId inComponentFieldId);

  void setAlias(String inAlias);
}
