/*
 * Base class for component managers whose components are backed by Hibernate entities of type E.
 * Both getComponent and getUserDefinedCustomizations take the same path: obtain entities, wrap
 * each one in a mutator through createComponent, then let the subclass fill that mutator in
 * convertEntityToPlatformComponent. Subclasses must implement the conversion and may override
 * createComponent. setScope helps them turn a numeric scope level and scope key into the names
 * stored on a component.
 */
package com.talbero.platform.business;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.Entity;
import com.talbero.framework.persistence.HiberCache;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.persistence.scope.ScopedQueryUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.platform.util.IPlatformComponentKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class AbstractGenericDAOBackedPlatformComponentManager<E extends Entity> extends QueryBasedPlatformComponentManager {

    public AbstractGenericDAOBackedPlatformComponentManager(String inComponentType, String inBackingEntity) {
        super(inComponentType, inBackingEntity);
    }

    @Override
    public IPlatformComponent getComponent(IPlatformComponentKey inKey) {
        // The entity class comes from the key's entity name, not from E. If that class does not
        // match the subclass's E, the unchecked cast fails once the entity is used as E.
        E entity = (E) HibernateApi.getInstance().load(HiberCache.entityName2EntityClass(inKey.getEntityName()), inKey.getPrimaryKey());
        IPlatformComponentMutator component = createComponent(entity);
        return convertEntityToPlatformComponent(entity, component);
    }

    protected abstract IPlatformComponent convertEntityToPlatformComponent(E inEntity, IPlatformComponentMutator inComponent);

    /**
     * By default, the mutator records this manager and the entity's primary key in a
     * GenericDAOBackedPlatformComponent.
     */
    protected IPlatformComponentMutator createComponent(E inEntity) {
        IPlatformComponentMutator component = new GenericDAOBackedPlatformComponent(this, inEntity.getPrimaryKey());
        return component;
    }

    @Override
    public List<IPlatformComponent> getUserDefinedCustomizations() {
        DomainQuery dq = createDomainQuery();
        List<IPlatformComponent> components = new ArrayList<IPlatformComponent>();
        // The entities are those selected by the domain query from createDomainQuery.
        List<E> entities = HibernateApi.getInstance().findEntitiesByDomainQuery(dq);
        for (E entity : entities) {
            try {
                IPlatformComponentMutator daoComponent = createComponent(entity);
                IPlatformComponent component = convertEntityToPlatformComponent(entity, daoComponent);
                components.add(component);
            } catch (Throwable t) {
                LOGGER.error("Failed to convert entity into a platform component for " + entity + " due to " + t);
            }
        }
        return components;
    }

    protected void setScope(IPlatformComponentMutator inComponent, int inScopeLevel, Serializable inScopeKey) {
        // The scoper bean is looked up on every call. It supplies the level name, and
        // ScopedQueryUtils builds the scope name from the same level and key.
        final EntityScoper scoper = (EntityScoper) Roastery.getBean("entityScoper");
        String scopeLevelName = scoper.getScopeLevelName(inScopeLevel);
        inComponent.setScope(scopeLevelName, ScopedQueryUtils.getScopeName(inScopeLevel, inScopeKey));
    }

    private static final Logger LOGGER = Logger.getLogger(AbstractGenericDAOBackedPlatformComponentManager.class);
}
