package com.talbero.framework.metafields;

import com.talbero.framework.metafields.entity.EntityId;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates and interns MetafieldIds. The same text always gives the same instance, and a compound id
 * ("a.b.c") is the same instance whether it is parsed from text or combined from its parts.
 */
public final class MetafieldIdFactory {

  /** separator of the nodes of a compound id */
  private static final String SEPARATOR = ".";

  /** interned ids by qualified id; entity aware ids are kept apart */
  private static final ConcurrentMap<String, MetafieldId> ID_MAP = new ConcurrentHashMap<String, MetafieldId>(8192);
  private static final ConcurrentMap<String, MetafieldId> ENTITY_AWARE_ID_MAP = new ConcurrentHashMap<String, MetafieldId>();

  private MetafieldIdFactory() {
  }

  /**
   * Returns the interned id for the given text; "a.b" yields a compound id.
   *
   * @param inFieldId field id or dotted path
   * @return the id, or null for null or empty text
   */
  @Nullable
  public static MetafieldId valueOf(@Nullable String inFieldId) {
    if (inFieldId == null || inFieldId.length() == 0) {
      return null;
    }
    MetafieldId id = ID_MAP.get(inFieldId);
    if (id != null) {
      return id;
    }
    int dot = inFieldId.lastIndexOf(SEPARATOR);
    MetafieldId created;
    if (dot < 0) {
      created = new NodeMetafieldId(inFieldId, null, inFieldId);
    } else {
      MetafieldId qualifier = valueOf(inFieldId.substring(0, dot));
      String fieldId = inFieldId.substring(dot + 1);
      created = new NodeMetafieldId(inFieldId, qualifier, fieldId);
    }
    MetafieldId existing = ID_MAP.putIfAbsent(inFieldId, created);
    return existing != null ? existing : created;
  }

  /**
   * Joins two ids into one path, e.g. "a" and "b.c" give "a.b.c".
   *
   * @return the joined id; if one side is null the other one is returned
   */
  public static MetafieldId getCompoundMetafieldId(@Nullable MetafieldId inLeft, @Nullable MetafieldId inRight) {
    if (inLeft == null) {
      return inRight;
    }
    if (inRight == null) {
      return inLeft;
    }
    return valueOf(inLeft.getQualifiedId() + SEPARATOR + inRight.getQualifiedId());
  }

  /**
   * Returns an id that carries the entity (and alias) it is read from, as used by correlated sub queries.
   */
  public static MetafieldId getEntityAwareMetafieldId(@NotNull EntityId inEntityId, @NotNull MetafieldId inMetafieldId) {
    String key = inEntityId.getEntityName() + "#" + inEntityId.getAlias() + "#" + inMetafieldId.getQualifiedId();
    MetafieldId id = ENTITY_AWARE_ID_MAP.get(key);
    if (id == null) {
      id = new EntityAwareMetafieldId(inEntityId, inMetafieldId);
      MetafieldId existing = ENTITY_AWARE_ID_MAP.putIfAbsent(key, id);
      if (existing != null) {
        id = existing;
      }
    }
    return id;
  }

  /**
   * @return true if the id has more than one node
   */
  public static boolean isCompoundMetafield(@Nullable MetafieldId inMetafieldId) {
    return inMetafieldId != null && inMetafieldId.getQualifiedId() != null
            && inMetafieldId.getQualifiedId().contains(SEPARATOR);
  }

  /**
   * Re-roots a path on another entity. A path that starts with inOldToNew loses that node; any
   * other path gets inNewToOld put in front, unless it starts with it already.
   *
   * @param inMetafieldId path from the old base entity
   * @param inOldToNew    reference from the old base entity to the new one
   * @param inNewToOld    reference from the new base entity back to the old one
   * @return the path from the new base entity
   */
  public static MetafieldId convertToNewBaseEntity(MetafieldId inMetafieldId, MetafieldId inOldToNew, MetafieldId inNewToOld) {
    String path = inMetafieldId.getQualifiedId();
    String oldToNew = inOldToNew.getQualifiedId();
    String newToOld = inNewToOld.getQualifiedId();
    if (path.startsWith(oldToNew + SEPARATOR)) {
      return valueOf(path.substring(oldToNew.length() + 1));
    }
    if (path.equals(oldToNew)) {
      return MetafieldId.PRIMARY_KEY;
    }
    if (path.equals(newToOld) || path.startsWith(newToOld + SEPARATOR)) {
      return inMetafieldId;
    }
    return getCompoundMetafieldId(inNewToOld, inMetafieldId);
  }

  /**
   * @return the interned qualified ids, sorted, for diagnostics
   */
  public static String dumpToStr() {
    StringBuilder sb = new StringBuilder();
    sb.append(ID_MAP.size()).append(" ids: ");
    sb.append(StringUtils.join(new TreeSet<String>(ID_MAP.keySet()).iterator(), ", "));
    return sb.toString();
  }

  /**
   * An interned id: a single node, or a qualifier path plus a right most node.
   */
  private static final class NodeMetafieldId extends AbstractMetafieldId {

    private final String _qualifiedId;
    private final MetafieldId _qualifier;
    private final String _fieldId;

    private NodeMetafieldId(String inQualifiedId, @Nullable MetafieldId inQualifier, String inFieldId) {
      _qualifiedId = inQualifiedId;
      _qualifier = inQualifier;
      _fieldId = inFieldId;
    }

    @Override
    public String getFieldId() {
      return _fieldId;
    }

    @Override
    public String getQualifiedId() {
      return _qualifiedId;
    }

    @Override
    @Nullable
    public MetafieldId getQualifyingMetafieldId() {
      return _qualifier;
    }

    @Override
    public MetafieldId getMfidLeftMostNode() {
      return _qualifier == null ? this : _qualifier.getMfidLeftMostNode();
    }

    @Override
    public MetafieldId getMfidRightMostNode() {
      return _qualifier == null ? this : valueOf(_fieldId);
    }

    @Override
    @Nullable
    public MetafieldId getMfidExcludeLeftMostNode() {
      int dot = _qualifiedId.indexOf(SEPARATOR);
      return dot < 0 ? null : valueOf(_qualifiedId.substring(dot + 1));
    }

    @Override
    @Nullable
    public MetafieldId getMfidExcludeRightMostNode() {
      return _qualifier;
    }

    /**
     * Interned ids resolve to the single instance of their text when deserialized.
     */
    private Object readResolve() {
      return valueOf(_qualifiedId);
    }
  }

  /**
   * An id read through a given entity (alias), e.g. the outer entity of a correlated sub query.
   */
  private static final class EntityAwareMetafieldId extends AbstractMetafieldId {

    private final EntityId _entityId;
    private final MetafieldId _metafieldId;

    private EntityAwareMetafieldId(EntityId inEntityId, MetafieldId inMetafieldId) {
      _entityId = inEntityId;
      _metafieldId = inMetafieldId;
    }

    @Override
    public String getFieldId() {
      return _metafieldId.getFieldId();
    }

    @Override
    public String getQualifiedId() {
      return _metafieldId.getQualifiedId();
    }

    @Override
    public MetafieldId getQualifyingMetafieldId() {
      return _metafieldId.getQualifyingMetafieldId();
    }

    @Override
    public MetafieldId getMfidLeftMostNode() {
      return _metafieldId.getMfidLeftMostNode();
    }

    @Override
    public MetafieldId getMfidRightMostNode() {
      return _metafieldId.getMfidRightMostNode();
    }

    @Override
    public MetafieldId getMfidExcludeLeftMostNode() {
      return _metafieldId.getMfidExcludeLeftMostNode();
    }

    @Override
    public MetafieldId getMfidExcludeRightMostNode() {
      return _metafieldId.getMfidExcludeRightMostNode();
    }

    @NotNull
    @Override
    public String getAliasedQualifiedId(@NotNull String inAlias) {
      // the id is always read from its own entity alias, whatever alias the query uses
      String alias = _entityId.getAlias();
      return (alias != null ? alias : inAlias) + SEPARATOR + _metafieldId.getQualifiedId();
    }

    @Override
    public EntityId getEntityId() {
      return _entityId;
    }

    @Override
    public boolean isEntityAware() {
      return true;
    }

    @Override
    public String toString() {
      return _entityId.getEntityName() + "[" + _entityId.getAlias() + "]." + _metafieldId.getQualifiedId();
    }
  }
}
