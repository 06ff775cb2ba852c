package com.talbero.framework.persistence.scope;

import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.ReferenceEntity;
import com.talbero.framework.persistence.Scope;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.scope.ScopeCoordinates;
import org.apache.log4j.Logger;
import org.hibernate.proxy.HibernateProxyHelper;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the entity scopers: clones the query and lets the subclass narrow it, reference entities
 * and other entities separately; caches the entity sets found per entity and scope.
 */
public abstract class BaseEntityScoper implements EntityScoper {

  protected HibernateApi _hibernateApi;

  /**
   * Entity set per entity name and scope coordinates; {@link #NO_SCOPE} marks "none".
   */
  private final Map<String, Object> _scopeCache = new ConcurrentHashMap<String, Object>();
  private static final Object NO_SCOPE = new Object();

  public void setHibernateApi(HibernateApi inHibernateApi) {
    _hibernateApi = inHibernateApi;
  }

  @Override
  public DomainQuery enhanceDomainQuery(DomainQuery inDomainQuery, UserContext inUserContext) {
    DomainQuery enhanced = (DomainQuery) inDomainQuery.createEnhanceableClone();
    Class entityClass = HiberCache.entityName2EntityClass(inDomainQuery.getQueryEntityName());
    if (entityClass == null) {
      LOGGER.debug("enhanceDomainQuery: no mapped class for " + inDomainQuery.getQueryEntityName());
      return enhanced;
    }
    if (ReferenceEntity.class.isAssignableFrom(entityClass)) {
      scopeReferenceEntityQuery(entityClass, enhanced, inUserContext);
    } else {
      scopeEntityQuery(entityClass, enhanced, inUserContext);
    }
    return enhanced;
  }

  /**
   * Narrows a query on an entity that is not a reference entity.
   */
  protected abstract void scopeEntityQuery(Class inEntityClass, DomainQuery inOutEnhancedQuery, UserContext inUserContext);

  /**
   * Narrows a query on a reference entity.
   */
  protected abstract void scopeReferenceEntityQuery(Class inEntityClass, DomainQuery inOutEnhancedQuery, UserContext inUserContext);

  /**
   * The entity set that scopes the entity type at the coordinates, or null.
   */
  @Nullable
  protected abstract Scope lookupEntityScope(String inEntityClassName, ScopeCoordinates inScopeCoordinate);

  @Nullable
  @Override
  public Scope getEntityScope(String inEntityName, UserContext inUserContext) {
    ScopeCoordinates coordinates = inUserContext == null ? null : inUserContext.getScopeCoordinate();
    String key = inEntityName + "@" + coordinates;
    Object cached = _scopeCache.get(key);
    if (cached == null) {
      Scope scope = lookupEntityScope(inEntityName, coordinates);
      // an entity set is kept by class and key, as the entity itself belongs to the session that
      // read it
      cached = scope == null ? NO_SCOPE
              : scope instanceof Entity ? new CachedScope(HibernateProxyHelper.getClassWithoutInitializingProxy(scope), scope.getScopeKey())
              : scope;
      _scopeCache.put(key, cached);
      return scope;
    }
    if (cached instanceof CachedScope) {
      CachedScope entityScope = (CachedScope) cached;
      return (Scope) HibernateApi.getInstance().load(entityScope._class, entityScope._key);
    }
    return cached == NO_SCOPE ? null : (Scope) cached;
  }

  /**
   * The class and key of an entity set in the cache.
   */
  private static final class CachedScope {
    private final Class _class;
    private final Serializable _key;

    private CachedScope(Class inClass, Serializable inKey) {
      _class = inClass;
      _key = inKey;
    }
  }

  @Override
  public void clearScopeCache() {
    _scopeCache.clear();
  }

  @Override
  public IScopeEnum getScopeEnum(Long inLevel) {
    return getScopeEnum(inLevel == null ? 1 : inLevel.intValue());
  }

  @Override
  public String getScopeLevelName(Long inLevel) {
    return getScopeLevelName(inLevel == null ? 1 : inLevel.intValue());
  }

  /**
   * Reads a hierarchy given as { level, key } (the scope level number and the coordinate); null
   * when the array is not of that form.
   */
  @Override
  public ScopeCoordinates getScopeCoordinates(String[] inScopeHierarchy) {
    if (inScopeHierarchy == null || inScopeHierarchy.length != 2 || inScopeHierarchy[0] == null) {
      return null;
    }
    int level;
    try {
      level = Integer.parseInt(inScopeHierarchy[0].trim());
    } catch (NumberFormatException e) {
      return null;
    }
    return getScopeCoordinates(getScopeEnum(level), inScopeHierarchy[1]);
  }

  private static final Logger LOGGER = Logger.getLogger(BaseEntityScoper.class);
}
