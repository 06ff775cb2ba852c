package com.talbero.framework.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.query.common.impl.QueryResultImpl;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Converts collections of entities and value holders for transport to the client.
 */
public final class EntityCollectionUtils {

  private EntityCollectionUtils() {
  }

  /**
   * @param inEntities entities
   * @param inFields   the fields to copy (qualified ids); null copies the default fields of each entity
   * @return one value object per entity, in order
   */
  @NotNull
  public static List<ValueObject> convertEntityCollectionToVOCollection(@Nullable Collection inEntities, @Nullable String[] inFields) {
    List<ValueObject> result = new ArrayList<ValueObject>();
    if (inEntities != null) {
      for (Object o : inEntities) {
        Entity entity = (Entity) o;
        result.add(inFields == null ? entity.getValueObject() : entity.getValueObject(inFields));
      }
    }
    return result;
  }

  @NotNull
  public static List<ValueObject> convertEntityCollectionToVOCollection(@Nullable Collection inEntities, @Nullable MetafieldIdList inFields) {
    return convertEntityCollectionToVOCollection(inEntities, inFields == null ? null : inFields.asQualifiedStringArray());
  }

  /**
   * Sets the value objects as the query result of the response.
   */
  public static void addVOCollectionToBizResponse(@Nullable Collection inValueObjects, @NotNull BizResponse inOutResponse) {
    List valueObjects = inValueObjects == null ? new ArrayList() : new ArrayList(inValueObjects);
    inOutResponse.setQueryResult(new QueryResultImpl(valueObjects));
  }

  /**
   * @return the holders by primary key, in order
   */
  @NotNull
  public static Map<Serializable, ValueHolder> convertValueHoldersToMap(@Nullable List<ValueHolder> inValueHolders) {
    Map<Serializable, ValueHolder> map = new LinkedHashMap<Serializable, ValueHolder>();
    if (inValueHolders != null) {
      for (ValueHolder holder : inValueHolders) {
        map.put(holder.getEntityPrimaryKey(), holder);
      }
    }
    return map;
  }

  /**
   * @return the primary keys of the holders, in order
   */
  @NotNull
  public static Serializable[] convertValueHolderToGkeyArray(@Nullable List<ValueHolder> inValueHolders) {
    if (inValueHolders == null) {
      return new Serializable[0];
    }
    Serializable[] keys = new Serializable[inValueHolders.size()];
    for (int i = 0; i < keys.length; i++) {
      keys[i] = inValueHolders.get(i).getEntityPrimaryKey();
    }
    return keys;
  }

  /**
   * @return the qualified ids of the fields
   */
  @NotNull
  public static String[] convertToIds(@Nullable Set<MetafieldId> inFields) {
    if (inFields == null) {
      return new String[0];
    }
    List<String> ids = new ArrayList<String>(inFields.size());
    for (MetafieldId field : inFields) {
      ids.add(field.getQualifiedId());
    }
    return ids.toArray(new String[ids.size()]);
  }

  /**
   * Logs each value object of the collection on its own line.
   */
  public static void dumpLogOnVOCollection(@Nullable Collection inValueObjects, Logger inLogger) {
    if (inValueObjects == null) {
      inLogger.info("value objects: none");
      return;
    }
    inLogger.info("value objects: " + inValueObjects.size());
    int i = 0;
    for (Object vo : inValueObjects) {
      inLogger.info("  " + ++i + ". " + (vo instanceof ValueObject ? ((ValueObject) vo).getDetailsForLog() : String.valueOf(vo)));
    }
  }
}
