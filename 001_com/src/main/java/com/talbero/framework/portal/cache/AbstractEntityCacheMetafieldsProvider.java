package com.talbero.framework.portal.cache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.hibernate.CarinaPersistenceCallback;
import com.talbero.framework.persistence.hibernate.PersistenceTemplate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.UserContextUtils;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * This is a base implementation of IEntityCacheMetafieldsProvider.
 * It contains the basic datastructures and logic for all the methods inside the interface.
 */
public abstract class AbstractEntityCacheMetafieldsProvider implements IEntityCacheMetafieldsProvider {

    /**
     * Map from the entity name to the primary key of the entity type.
     */
    protected final Map<String,MetafieldId> _entityNamePrimaryKeyMetafieldIdMap;

    /**
     * Map from entity name to the entity source fields corresponding to that entity type.
     * Should not contain any of the foreign keys in it. All @DbColumn fields should be there.
     * Foreign key fields should be added in _entityNameForeignKeyMetafieldIdListMap
     */
    protected final Map<String, MetafieldIdList> _entityNameMetafieldIdListMap;

    /**
     * Map from entity name to all the foreign key fields of the type.
     * Every single @DbBiRelationship & @DbBiFkRelationship entry should have a entry in the list.
     */
    protected final Map<String, MetafieldIdList> _entityNameForeignKeyMetafieldIdListMap;

    /**
     * Map from entity name to map of related entity name to list of relationship metafield from the source
     * entity to the related entity. For e.g.
     * inside the Unit class, there can be a relationship field category which maps to another entity
     * UNIT_CATEGORY. so this map would contain. Unit -> {{UNIT_CATEGORY, {category} } ....}
     */
    protected final Map<String, Map<String, List<MetafieldId>>> _foreignKeyEntityNameMetafieldIdListMap;

    /**
     * Map from entity name to Component field to the fields of interest inside the component field.
     * This is most relevant for klock related entry. For e.g. The EBT entity has a component field inside.
     * So when we create a klock action forced move, there can be a user, who put er.shift as EBT. Now
     * when the cache is updated with the action record, we will need to get the visit by putting it in
     * EbtAndWindow type. For this we need to know all the EBT related fields that needs to be filled when
     * we want to query for the EBT component fields.
     * In this map EBT.ebt ==> (OTP, UtcCreated) are added.
     */
    protected final Map<String, Map<MetafieldId,List<MetafieldId>>> _entityNameComponentMetafieldIdListMap;


    /**
     * The maps start empty and subclasses fill them. An entity in the primary key map also needs
     * entries in the field, foreign key and component maps, because isFieldOfInterest dereferences
     * all three lookups without null checks.
     */
    public AbstractEntityCacheMetafieldsProvider() {
        _entityNamePrimaryKeyMetafieldIdMap = new HashMap<String, MetafieldId>();
        _entityNameMetafieldIdListMap = new HashMap<String, MetafieldIdList>();
        _entityNameForeignKeyMetafieldIdListMap = new HashMap<String, MetafieldIdList>();
        _foreignKeyEntityNameMetafieldIdListMap = new HashMap<String, Map<String, List<MetafieldId>>>();
        _entityNameComponentMetafieldIdListMap = new HashMap<String, Map<MetafieldId, List<MetafieldId>>>();
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldId getPrimaryKeyMetafieldId(String inEntityName) {
        return _entityNamePrimaryKeyMetafieldIdMap.get(inEntityName);
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldIdList getCompleteFieldList(String inEntityName) {
        // The result lists the plain fields first, followed by the foreign key fields of the same
        // entity.
        MetafieldIdList metafieldIds = new MetafieldIdList(_entityNameMetafieldIdListMap.get(inEntityName));
        metafieldIds.addAll(_entityNameForeignKeyMetafieldIdListMap.get(inEntityName));
        return metafieldIds;
    }

    /**
     * {@inheritDoc}
     */
    public MetafieldIdList getForeignKeyFieldList(String inEntityName) {
        return new MetafieldIdList(_entityNameForeignKeyMetafieldIdListMap.get(inEntityName));
    }

    /**
     * {@inheritDoc}
     */
    public Map<String, List<MetafieldId>> getRelatedEntityNameKeyFieldMap(String inEntityName) {
        Map<String, List<MetafieldId>> foreignKeyEntityMetafieldIdMap = _foreignKeyEntityNameMetafieldIdListMap.get(inEntityName);
        // An unknown entity gets a new empty map that the caller may modify. A known entity gets a
        // read-only view over the provider's own map.
        if (foreignKeyEntityMetafieldIdMap == null) {
            return new HashMap<String, List<MetafieldId>>();
        }
        return Collections.unmodifiableMap(foreignKeyEntityMetafieldIdMap);
    }

    /**
     * {@inheritDoc}
     */
    public Map<MetafieldId, List<MetafieldId>> getComponentFieldToContainedFieldListMap(String inEntityName) {
        return Collections.unmodifiableMap(_entityNameComponentMetafieldIdListMap.get(inEntityName));
    }

    /**
     * {@inheritDoc}
     */
    public DomainQuery getDomainQueryForGkeys(@NotNull String inEntityName, @NotNull List<Long> inPrimaryGkeys) {
        // The base query already selects the complete field list. Here it is narrowed by primary
        // key; for gkeys [1, 2, 3] the predicate is gkey IN (1, 2, 3).
        DomainQuery dq = getBaseDomainQueryForEntity(inEntityName);
        MetafieldId metafieldId = getPrimaryKeyMetafieldId(inEntityName);
        if (metafieldId == null) {
            throw BizFailure.createProgrammingFailure("Method getDomainQueryForGkeys called with invalid entity :" + inEntityName);
        }
        dq.addDqPredicate(PredicateFactory.in(metafieldId, inPrimaryGkeys));
        return dq;
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    public List<MetafieldId> getQualifiedMetafieldIds(MetafieldId inMetafieldId, String inBaseEntity, String inEntityOfField) {
        List<MetafieldId> metafieldIds = new ArrayList<MetafieldId>();

        // An unknown base entity is logged and yields an empty list, not an exception.
        if (!_entityNamePrimaryKeyMetafieldIdMap.containsKey(inBaseEntity)) {
            LOGGER.error("getQualifiedMetafieldIds: The Cached entity[" + inBaseEntity + "] is not a valid entity name for this provider ");
            return metafieldIds;
        }

        // When the field already belongs to the cached entity, the field is returned unchanged as
        // the only element.
        if (inBaseEntity.equals(inEntityOfField)) {
            metafieldIds.add(inMetafieldId);
            return metafieldIds;
        }

        Map<String, List<MetafieldId>> foreignKeyEntityNameMetafieldListMap = _foreignKeyEntityNameMetafieldIdListMap.get(inBaseEntity);
        if (foreignKeyEntityNameMetafieldListMap == null || foreignKeyEntityNameMetafieldListMap.isEmpty()) {
            return metafieldIds;
        }
        List<MetafieldId> foreignKeymetafieldIds = foreignKeyEntityNameMetafieldListMap.get(inEntityOfField);
        if (!foreignKeyEntityNameMetafieldListMap.containsKey(inEntityOfField)) {
            return metafieldIds;
        }

        // Each relationship field from the base entity to the field's entity gives one path. With
        // Unit -> {UNIT_CATEGORY, {category}}, a UNIT_CATEGORY field X becomes the compound id
        // category.X. A path is kept only if the base entity declares that compound id.
        for (MetafieldId foreignKeymetafieldId : foreignKeymetafieldIds) {
            MetafieldId qualifiedFieldId = MetafieldIdFactory.getCompoundMetafieldId(foreignKeymetafieldId, inMetafieldId);
            if (isFieldOfInterest(inBaseEntity, qualifiedFieldId)) {
                metafieldIds.add(qualifiedFieldId);
            }
        }
        return metafieldIds;
    }

    /**
     * True if the qualified id is a plain field, a foreign key field or a component key of the
     * base entity. The checks short-circuit in that order.
     */
    protected boolean isFieldOfInterest(String inBaseEntity, MetafieldId inQualifiedFieldId) {
        return _entityNameMetafieldIdListMap.get(inBaseEntity).contains(inQualifiedFieldId) ||
                _entityNameForeignKeyMetafieldIdListMap.get(inBaseEntity).contains(inQualifiedFieldId) ||
                _entityNameComponentMetafieldIdListMap.get(inBaseEntity).containsKey(inQualifiedFieldId);
    }

    /**
     * {@inheritDoc}
     */
    public DomainQuery getBaseDomainQueryForEntity(String inEntityName) {
        DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
        MetafieldIdList metafieldIdList = getCompleteFieldList(inEntityName);
        if (metafieldIdList == null) {
            throw BizFailure.createProgrammingFailure("Method getBaseDomainQueryForEntity called with invalid entity :" + inEntityName);
        }
        dq.addDqFields(metafieldIdList);
        dq.setFullLeftOuterJoin(true);
        return dq;
    }

    /**
     * Uses the passed in parameters to perform a find and return the results.
     * Every call to this method should make use of the passed in scope params to
     * create a user context. This user context is used by persistence template to get
     * a transaction open.
     * <p>
     * You can optimize for entities which contain only primary key only by overriding this method.
     * For eg. EntityName = Category with primary key CATEGORY_NAME and another field
     * CATEGORY_CODE. Now if there is a category cache, you need not really perform a transaction
     * and get the data because you already have the primary key you need to populate the cache.
     * </p>
     *
     * @param inEntityName  Name of the entity
     * @param inPrimaryKeys List of primary key/gkeys of entities
     * @param inScopeLevel  Scope level
     * @param inScopeGkey   Scope level gkey
     * @return List of @link{ValueHolder} matching the domain query.
     */
    @NotNull
    public List<ValueHolder> fetchValues(@NotNull String inEntityName, @NotNull List<Long> inPrimaryKeys, @NotNull Long inScopeLevel, @NotNull Long inScopeGkey) {
        final List<ValueHolder> vhList = new ArrayList<ValueHolder>();
        // An empty key list returns at once, so no transaction is opened and no IN predicate is
        // built with zero values.
        if (inPrimaryKeys.isEmpty()) {
            return vhList;
        }
        // Scope level and gkey only take effect through this context, which the persistence
        // template uses to open the transaction. By default the scope is ignored.
        final UserContext systemUserContext = getUserContext(inScopeLevel, inScopeGkey);
        DomainQuery dq = getDomainQueryForGkeys(inEntityName, inPrimaryKeys);
        PersistenceTemplate pt = new PersistenceTemplate(systemUserContext);
        // The anonymous callback can only capture final locals.
        final DomainQuery finalDq = dq;
        MessageCollector mc = pt.invoke(new CarinaPersistenceCallback() {
            @Override
            protected void doInTransaction() {
                QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(finalDq);
                for (int i = 0; i < qr.getCurrentResultCount(); i++) {
                    vhList.add(qr.getValueHolder(i));
                }
            }
        });
        // On failure the error is logged and a new empty list is returned. Anything already added
        // to vhList is discarded, and no exception reaches the caller.
        if (mc.hasError()) {
            LOGGER.error("fetchValues: " + mc.toLoggableString(systemUserContext));
            return new ArrayList<ValueHolder>();
        }
        return vhList;
    }

    /**
     * By default the method returns the system user context. Methods overriding this
     * to create their own user context with scope level.
     *
     * @param inScopeLevel
     * @param inScopeGkey
     * @return UserContext
     */
    protected UserContext getUserContext(Long inScopeLevel, Long inScopeGkey) {
        // Both scope arguments are ignored here. Overrides that need scope-specific contexts must
        // build them from these arguments.
        return UserContextUtils.getSystemUserContext();
    }


    private static final Logger LOGGER = Logger.getLogger(AbstractEntityCacheMetafieldsProvider.class);
}
