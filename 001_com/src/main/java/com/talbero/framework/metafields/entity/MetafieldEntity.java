package com.talbero.framework.metafields.entity;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.util.internationalization.PropertyKey;
import java.util.List;
import java.util.Set;
import org.jetbrains.annotations.Nullable;

/**
 * Read access to the definition of an entity in the metafield dictionary: its class, keys, fields,
 * class hierarchy and extension support.
 */
public interface MetafieldEntity extends ICustomizableMetafieldEntity {

  EntityId getEntityId();

  String getEntityName();

  /**
   * @return the name of the persistent class of the entity
   */
  String getClassName();

  @Nullable
  String getAlias();

  @Nullable
  Object getAttribute(String inKey);

  /**
   * @return the translatable property of the entity, e.g. its display name
   */
  PropertyKey getPropertyKey(EntityPropertyEnum inProperty);

  //~ keys -----------------------------------------------------------------------------------------

  MetafieldId getPrimaryId();

  @Nullable
  MetafieldId getBusinessKey();

  @Nullable
  MetafieldId getPrimaryBusinessKey();

  @Nullable
  MetafieldId[] getUniqueKeyFieldIds();

  //~ fields ---------------------------------------------------------------------------------------

  /**
   * @return the fields declared by the entity itself
   */
  MetafieldIdList getEntityFields();

  /**
   * @return the fields of the entity, those of its super classes included
   */
  Set<MetafieldId> getAllEntityFields();

  boolean isObsoletable();

  @Nullable
  MetafieldId getObsoletableField();

  //~ class hierarchy ------------------------------------------------------------------------------

  @Nullable
  String getParentClass();

  boolean isSubclass();

  boolean hasSubclasses();

  @Nullable
  List<String> getSubclassEntityNames();
}
