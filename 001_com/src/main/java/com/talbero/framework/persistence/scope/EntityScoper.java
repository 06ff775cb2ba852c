package com.talbero.framework.persistence.scope;

import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateIntf;
import com.talbero.framework.util.scope.ScopeCoordinates;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Narrows queries to what a user's scope (operator, complex, facility, yard) lets them see, and
 * translates between scope levels, their names and their coordinates (bean "entityScoper").
 */
public interface EntityScoper {

  /**
   * A copy of the query narrowed for the user.
   */
  DomainQuery enhanceDomainQuery(DomainQuery inDomainQuery, UserContext inUserContext);

  IScopeEnum getScopeEnum(int inLevel);

  IScopeEnum getScopeEnum(Long inLevel);

  IScopeEnum getScopeEnum(String inLevelKey);

  List<IScopeEnum> getScopeEnumList();

  List<IScopeEnum> getSupportedFlexibleScopeEnumList();

  IScopeEnum getMostSpecificSupportedScopeEnum();

  String getScopeLevelName(int inLevel);

  String getScopeLevelName(Long inLevel);

  ScopeCoordinates getScopeCoordinates(IScopeEnum inScopeLevel, Serializable inCoordinate);

  ScopeCoordinates getScopeCoordinates(String[] inScopeHierarchy);

  String[] getUserScopeCoordsAsStringArray(UserContext inUserContext);

  IScopeNodeEntity getScopeNodeEntity(ScopeCoordinates inCoordinates);

  DomainQuery createScopeNodeEntityLevelQuery(IScopeEnum inScopeLevel, ScopeCoordinates inScopeCoordinates);

  @Nullable
  PredicateIntf getPredicateForBroadestAllowedScope(ScopeCoordinates inBroadestAllowedScope, MetafieldId inScopeLevelFieldId,
                                                    MetafieldId inScopeGkeyFieldId);

  /**
   * The entity set that scopes the entity type for the user, or null.
   */
  @Nullable
  Scope getEntityScope(String inEntityName, UserContext inUserContext);

  void clearScopeCache();

  boolean isEntityRegistered(Class inEntityClass);
}
