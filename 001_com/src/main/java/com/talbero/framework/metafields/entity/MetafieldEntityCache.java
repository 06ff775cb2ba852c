package com.talbero.framework.metafields.entity;

import com.talbero.framework.metafields.Metafield;
import com.talbero.framework.metafields.MetafieldEntityMutator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.ListableBeanFactory;

/**
 * A MetafieldEntityCache object contains meta data PropertyKey an entity.
 */
public class MetafieldEntityCache {

  public MetafieldEntityCache() {
    super();
  }

  /**
   * The bean factory argument is ignored, so both constructors give the same empty cache.
   */
  public MetafieldEntityCache(ListableBeanFactory inApplicationContext) {
    super();
  }

  /**
   * Adds a MetagFieldEntity entry to the cache.
   *
   * @param inEntityName primaryKey
   * @param inMetafield  the meta field to add
   * @return the entry
   */
  @NotNull
  public MetafieldEntityMutator addEntry(EntityId inEntityName, Metafield inMetafield) {

    // The lookup runs under the lock in the synchronized method, which inserts the entity if it
    // does not exist yet.
    MetafieldEntityMutator entityEntry = createAndAddNewEntity(inEntityName);

    if (entityEntry == null) {
      entityEntry = createAndAddNewEntity(inEntityName);
    }

    // A null metafield only registers the entity. A primary-key field becomes the primary id and
    // is never added to the field list.
    if (inMetafield != null) {
      if (inMetafield.isPrimaryKey()) {
        entityEntry.setPrimaryId(inMetafield.getMetafieldId());
      } else {
        entityEntry.addMetafield(inMetafield);
      }
    }
    return entityEntry;
  }

  private synchronized MetafieldEntityMutator createAndAddNewEntity(EntityId inEntityName) {
    // Checking again under the lock makes two callers racing on the same new entity share one
    // entry.
    MetafieldEntityMutator entityEntry = _tableMap.get(inEntityName);

    if (entityEntry == null) {
      entityEntry = new MetafieldEntityImpl(inEntityName);
      _tableMap.put(inEntityName, entityEntry);
    }
    return entityEntry;
  }

  /**
   * get MetafieldEntity entry for a given entity if it exists.
   *
   * @param inEntity the entity to search for
   * @return the meta entity for that entity
   */
  public MetafieldEntity getEntityEntry(EntityId inEntity) {
    // Null for an entity that was never added.
    MetafieldEntity entity = _tableMap.get(inEntity);
    return entity;
  }

  public List<EntityId> getAllEntityIds() {
    // A copy in the TreeMap's key order, so changing the list leaves the cache untouched.
    ArrayList<EntityId> entityIds = new ArrayList<EntityId>(_tableMap.keySet());
    return entityIds;
  }

  /**
   * Map from an entity to its corresponding MetafieldEntry
   */
  private final Map<EntityId, MetafieldEntityMutator> _tableMap = new TreeMap<EntityId, MetafieldEntityMutator>();

}
