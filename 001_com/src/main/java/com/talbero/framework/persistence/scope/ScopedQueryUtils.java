package com.talbero.framework.persistence.scope;

import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.Junction;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.scope.ScopeCoordinates;
import com.talbero.framework.business.atoms.WebResourceTypeEnum;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

/**
 * Queries on scoped entities, entities that belong to one node of the scope tree through a scope
 * level field and a scope key field. An entity is effective at a scope when it belongs to the scope
 * or to one of its ancestors (global included); the most specific one wins.
 */
public final class ScopedQueryUtils {

  private static final String EXTENSION = "Extension";
  private static final String EXTENSION_INJECTION = "ExtensionInjection";
  private static final String WEB_RESOURCE = "WebResource";

  private ScopedQueryUtils() {
  }

  /**
   * The entities belonging exactly to the scope.
   */
  public static DomainQuery getEntityQueryForScope(ScopeCoordinates inScopeCoordinates, String inEntityName, MetafieldId inScopeLevelField,
                                                   MetafieldId inScopeGkeyField) {
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
    int level = inScopeCoordinates.getMostSpecificScopeLevel();
    dq.addDqPredicate(PredicateFactory.eq(inScopeLevelField, Long.valueOf(level)));
    if (level != ScopeCoordinates.GLOBAL_LEVEL.intValue()) {
      dq.addDqPredicate(PredicateFactory.eq(inScopeGkeyField, String.valueOf(inScopeCoordinates.getScopeLevelCoord(level))));
    }
    return dq;
  }

  /**
   * The entities effective at the scope: those of the scope and of each of its ancestors.
   */
  public static PredicateIntf getEntityPredicateForEffectiveScope(ScopeCoordinates inScopeCoordinates, MetafieldId inScopeLevelField,
                                                                  MetafieldId inScopeGkeyField) {
    Junction disjunction = PredicateFactory.disjunction();
    disjunction.add(PredicateFactory.eq(inScopeLevelField, ScopeCoordinates.GLOBAL_LEVEL));
    ScopeCoordinates coordinates = inScopeCoordinates == null ? ScopeCoordinates.GLOBAL_SCOPE : inScopeCoordinates;
    for (int level = ScopeCoordinates.GLOBAL_LEVEL.intValue() + 1; level <= coordinates.getMostSpecificScopeLevel(); level++) {
      Serializable key = coordinates.getScopeLevelCoord(level);
      if (key != null) {
        disjunction.add(PredicateFactory.conjunction()
                .add(PredicateFactory.eq(inScopeLevelField, Long.valueOf(level)))
                .add(PredicateFactory.eq(inScopeGkeyField, String.valueOf(key))));
      }
    }
    return disjunction;
  }

  /**
   * The entities the user can see from the current scope: those effective at it.
   */
  public static DomainQuery getEntityQueryForBroadestViewableScope(UserContext inUserContext, String inEntityName, MetafieldId inScopeLevelField,
                                                                   MetafieldId inScopeGkeyField) {
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
    dq.addDqPredicate(getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), inScopeLevelField, inScopeGkeyField));
    return dq;
  }

  /**
   * The entities within the broadest scope the user is allowed.
   */
  public static DomainQuery getEntityQueryForBroadestAllowedScope(UserContext inUserContext, String inEntityName, MetafieldId inScopeLevelField,
                                                                  MetafieldId inScopeGkeyField) {
    DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
    PredicateIntf predicate = getScoper().getPredicateForBroadestAllowedScope(inUserContext.getBroadestAllowedScope(), inScopeLevelField,
            inScopeGkeyField);
    if (predicate != null) {
      dq.addDqPredicate(predicate);
    }
    return dq;
  }

  /**
   * The scope nodes of the given level below the user's scope.
   */
  public static DomainQuery getScopedChildrenLovKeysQuery(UserContext inUserContext, int inScopeLevel) {
    EntityScoper scoper = getScoper();
    return scoper.createScopeNodeEntityLevelQuery(scoper.getScopeEnum(inScopeLevel), inUserContext.getScopeCoordinate());
  }

  /**
   * The extension injections effective at the scope for the entity, most specific first.
   */
  public static DomainQuery getScopedTriggersForEntity(ScopeCoordinates inScopeCoordinates, String inEntityName) {
    DomainQuery dq = QueryUtils.createDomainQuery(EXTENSION_INJECTION)
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXTINJ_ENTITY_NAME, inEntityName))
            .addDqPredicate(getEntityPredicateForEffectiveScope(inScopeCoordinates, ExtensionField.EXTINJ_SCOPE_LEVEL,
                    ExtensionField.EXTINJ_SCOPE_GKEY));
    dq.addDqOrdering(com.talbero.framework.portal.Ordering.desc(ExtensionField.EXTINJ_SCOPE_LEVEL));
    return dq;
  }

  /**
   * The extensions of the type effective at the scope given by level and key.
   */
  public static DomainQuery getScopedQueryExtensionsForScopedTrigger(int inScopeLevel, Serializable inScopeGkey, @NotNull String inExtensionType) {
    ScopeCoordinates coordinates = inScopeLevel <= ScopeCoordinates.GLOBAL_LEVEL.intValue() ? ScopeCoordinates.GLOBAL_SCOPE
            : getScoper().getScopeCoordinates(getScoper().getScopeEnum(inScopeLevel), toKey(inScopeGkey));
    return QueryUtils.createDomainQuery(EXTENSION)
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType))
            .addDqPredicate(getEntityPredicateForEffectiveScope(coordinates, ExtensionField.EXT_SCOPE_LEVEL, ExtensionField.EXT_SCOPE_GKEY));
  }

  /**
   * The enabled extensions of the name (and type, when given) effective at the user's scope, most
   * specific first.
   */
  public static DomainQuery getEffectiveScopedExtension(@NotNull UserContext inUserContext, @Nullable String inExtensionType,
                                                        @NotNull String inExtensionName) {
    DomainQuery dq = QueryUtils.createDomainQuery(EXTENSION)
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName))
            .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_ENABLED, Boolean.TRUE))
            .addDqPredicate(getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), ExtensionField.EXT_SCOPE_LEVEL,
                    ExtensionField.EXT_SCOPE_GKEY));
    if (inExtensionType != null) {
      dq.addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_TYPE, inExtensionType));
    }
    dq.addDqOrdering(com.talbero.framework.portal.Ordering.desc(ExtensionField.EXT_SCOPE_LEVEL));
    dq.setScopingEnabled(false);
    return dq;
  }

  /**
   * The web resources of the name (and type, when given) effective at the user's scope, most
   * specific first.
   */
  public static DomainQuery getEffectiveScopedWebResource(@NotNull UserContext inUserContext, @Nullable WebResourceTypeEnum inWebResourceType,
                                                          @NotNull String inWebResourceName) {
    DomainQuery dq = QueryUtils.createDomainQuery(WEB_RESOURCE)
            .addDqPredicate(PredicateFactory.eq(ExtensionField.WEBRES_NAME, inWebResourceName))
            .addDqPredicate(getEntityPredicateForEffectiveScope(inUserContext.getScopeCoordinate(), ExtensionField.WEBRES_SCOPE_LEVEL,
                    ExtensionField.WEBRES_SCOPE_GKEY));
    if (inWebResourceType != null) {
      dq.addDqPredicate(PredicateFactory.eq(ExtensionField.WEBRES_TYPE, inWebResourceType));
    }
    dq.addDqOrdering(com.talbero.framework.portal.Ordering.desc(ExtensionField.WEBRES_SCOPE_LEVEL));
    dq.setScopingEnabled(false);
    return dq;
  }

  /**
   * The name of the scope node given by level and key: the node's id, null for the global scope.
   */
  public static String getScopeName(int inScopeLevel, @Nullable Serializable inScopeKey) {
    EntityScoper scoper = getScoper();
    if (inScopeLevel <= ScopeCoordinates.GLOBAL_LEVEL.intValue() || inScopeKey == null) {
      // the global scope is no node and has no name
      return null;
    }
    IScopeEnum scopeEnum = scoper.getScopeEnum(inScopeLevel);
    IScopeNodeEntity node = scoper.getScopeNodeEntity(scoper.getScopeCoordinates(scopeEnum, toKey(inScopeKey)));
    return node == null ? String.valueOf(inScopeKey) : node.getId();
  }

  public static String getScopeName(int inScopeLevel, @Nullable String inScopeKey) {
    return getScopeName(inScopeLevel, (Serializable) inScopeKey);
  }

  /**
   * The path of the scope node, for example "OPR/CPX/FCY"; the level's name for the global scope.
   */
  public static String getScopeCoordsName(@NotNull ScopeCoordinates inCoordinates) {
    EntityScoper scoper = getScoper();
    if (inCoordinates.isScopeGlobal()) {
      return scoper.getScopeLevelName(ScopeCoordinates.GLOBAL_LEVEL.intValue());
    }
    IScopeNodeEntity node = scoper.getScopeNodeEntity(inCoordinates);
    return node == null ? inCoordinates.toString() : node.getPathName();
  }

  /**
   * The level of the most specific coordinate.
   */
  public static IScopeEnum getScopeLevelName(ScopeCoordinates inCoordinates) {
    return getScoper().getScopeEnum(inCoordinates.getMostSpecificScopeLevel());
  }

  public static IScopeEnum getScopeLevelName(Long inScopeLevel) {
    return getScoper().getScopeEnum(inScopeLevel);
  }

  /**
   * Scope keys are stored as text; numeric ones are the gkeys of the scope entities.
   */
  private static Serializable toKey(Serializable inScopeKey) {
    if (inScopeKey instanceof String) {
      try {
        return Long.valueOf((String) inScopeKey);
      } catch (NumberFormatException e) {
        return inScopeKey;
      }
    }
    return inScopeKey;
  }

  private static EntityScoper getScoper() {
    return (EntityScoper) Roastery.getBean("entityScoper");
  }
}
