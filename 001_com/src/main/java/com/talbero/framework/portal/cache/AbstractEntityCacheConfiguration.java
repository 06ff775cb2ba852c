package com.talbero.framework.portal.cache;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Table;
import com.talbero.external.framework.AbstractExtensionCallback;
import com.talbero.framework.eventbus.api.IEventBusProcessor;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.persistence.HiberCache;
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
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.Type;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base implementation for entity caches. contains all methods that are
 * common for system entity cache and custom entity cache.
 * Custom extensions can utilize features either by extending this class(to override event handling behavior)
 * or by implementing above IEntityCacheConfiguration.
 *
 */
public abstract class AbstractEntityCacheConfiguration extends AbstractExtensionCallback implements IEntityCacheConfiguration {

	//Primary Key MetafieldId Map. Key : EntityName , Value : metafield id for the Primary key
	protected final Map<String, MetafieldId> _entityNamePrimaryKeyMetafieldIdMap = new HashMap<>();

	//metafield id list map. key : entity name, value : metafield id list. abstract and child classes should populate this
	protected final Map<String, MetafieldIdList> _entityNameMetafieldIdListMap = new HashMap<>();

	//foreign metafield id list map. key : entity name, value : metafield id list of all foreign keys.
	protected final Map<String, MetafieldIdList> _entityNameForeignKeyMetafieldIdListMap = new HashMap<>();

	// Key1: EntityName, Key2 : Related EntityName, Value: MetafieldId as List for foreign key in entity
	protected final Map<String, Map<String, List<MetafieldId>>> _foreignKeyEntityNameMetafieldIdListMap = new HashMap<>();

	/**
	 * Key1: EntityName, Key2 : Component FieldId, Value: Field Ids of components fields. The componentFieldId should be
	 * eligible to be contained in the fields to be cached.
	 * Note: Only the constituent fields of a component field within an entity can be configured to be cached.
	 * To configure a component field within an entity to be cached, all the constituent fields of that
	 * component should be added to cache using _componentFieldToContainedFieldListMap
	 */
	protected final Map<String, Map<MetafieldId, List<MetafieldId>>> _entityNameComponentMetafieldIdListMap = new HashMap<>();

	// All Component Fields for EntityName which should trigger the refresh of entities if one of the field changes in component
	protected final Map<String, List<MetafieldId>> _entityNameComponentsTriggeringRefreshMap = new HashMap<>();

	/* Note: _entityNamePrimaryKeyMetafieldIdMap, _entityNameMetafieldIdListMap, _entityNameForeignKeyMetafieldIdListMap,
	 * _foreignKeyEntityNameMetafieldIdListMap, _entityNameComponentMetafieldIdListMap does not contain information regarding system caches and custom cache entries.
	 * It only contains information regarding the data base events received from the infrastructure event bus
	 */

	// This list will always contain the entities which are part of system caches(read from FrameworkCacheConfiguration)
	protected final List<String> _entityNamesForSystemCaches = new ArrayList<>();

	// This list will always contain entities which are configured externally for cache
	protected final List<String> _entityNamesForCustomCaches = new ArrayList<>();

	// This list will always contain entities which are part of system caches and custom caches
	protected final List<String> _entityNamesForAllCaches = new ArrayList<>();

	// List of Metafields for which cache updates should be skipped.
	// Should be configured in static initializer block and should ideally be immutable
	protected final MetafieldIdList _metafieldsToBeIgnoredForCacheUpdates = new MetafieldIdList();

	// Key : EntityName and Value : Metafields List of values which are configured for
	// ValueHolder.getIndexedValue(MetafieldId)
	protected final Map<String, MetafieldIdList> _entityNameIndexedMetafieldIdListMap = new HashMap<>();

	// Key1: EntityName Key2: indexed fields Value : Ordering of all the indexed field for the Entity
	// The Ordering for the indexed group will be created during initialization.
	// SearchKey1 and indexedSearchKey2 (refer InfrastructureCache methods) should be in same order
	protected final Table<String, MetafieldId, Comparator<ValueHolder>> _entityOrdering = HashBasedTable.create();

	/**
	 * @input EntityName
	 * @return MetafieldId of primary key
	 */
	@Override
	public MetafieldId getPrimaryKeyMetafieldId(String inEntityName) {
		// Null for any entity not registered for caching.
		return _entityNamePrimaryKeyMetafieldIdMap.get(inEntityName);
	}

	/**
	 * Implementation might either check in metafieldIdList or return the metafieldIdList stored in
	 * _entityNameMetafieldIdListMap. Implementation of with in hours where we know how and where to add the metafields
	 * can return the metafieldIdList stored in _entityNameMetafieldIdListMap after appropriately ordering the list
	 *
	 * @param inEntityName
	 * @return Recommend returning the metafieldIdList stored in _entityNameMetafieldIdListMap
	 */
	@Override
	public MetafieldIdList getCompleteFieldList(String inEntityName) {
		// Builds a new list object each call. Foreign key fields are appended after the cached
		// fields, so the order is cached fields first, then foreign keys.
		MetafieldIdList metafieldIds = new MetafieldIdList(_entityNameMetafieldIdListMap.get(inEntityName));
		if (_entityNameForeignKeyMetafieldIdListMap.get(inEntityName) != null) {
			metafieldIds.addAll(_entityNameForeignKeyMetafieldIdListMap.get(inEntityName));
		}
		return metafieldIds;
	}

	/**
	 * Returns the list of the metafieldId of all the foreign key fields for the entity
	 *
	 * @param inEntityName
	 * @return
	 */
	@Override
	public MetafieldIdList getForeignKeyFieldList(String inEntityName) {
		// Returns a new list object rather than the stored one.
		return new MetafieldIdList(_entityNameForeignKeyMetafieldIdListMap.get(inEntityName));
	}

	/**
	 * List of the metafield ids of associated keyfields for the entity.
	 * Key:Related entity name, Value: List of metafieldId of related key fields
	 *
	 * @param inEntityName
	 * @return
	 */
	@Override
	public Map<String, List<MetafieldId>> getRelatedEntityNameKeyFieldMap(String inEntityName) {
		Map<String, List<MetafieldId>> foreignKeyEntityMetafieldIdMap = _foreignKeyEntityNameMetafieldIdListMap.get(inEntityName);
		if (foreignKeyEntityMetafieldIdMap == null) {
			// A miss gives a new, empty, modifiable map; a hit gives a read-only view that
			// reflects later changes to the stored map.
			return new HashMap<>();
		}
		return Collections.unmodifiableMap(foreignKeyEntityMetafieldIdMap);
	}

	/**
	 * @inputs entityOfPersistedObject
	 * @return Map of All Component Field Ids as keys and List of all the fieldIds included in that component field as value
	 */
	@Override
	public Map<MetafieldId, List<MetafieldId>> getComponentFieldToContainedFieldListMap(String inEntityName) {
		if (_entityNameComponentMetafieldIdListMap.get(inEntityName) == null) {
			return new HashMap<>();
		}
		// Read-only view of the stored map; additions made later by addComponentToCachedEntity
		// show through it.
		return Collections.unmodifiableMap(_entityNameComponentMetafieldIdListMap.get(inEntityName));
	}

	@Override
	public DomainQuery getDomainQueryForGkeys(@NotNull String inEntityName, @NotNull List<Long> inPrimaryGkeys) {
		// The base query is built before the entity check. Any entity not registered for caching
		// leaves the primary key lookup null and ends in a programming failure.
		DomainQuery dq = getBaseDomainQueryForEntity(inEntityName);
		MetafieldId metafieldId = getPrimaryKeyMetafieldId(inEntityName);
		if (metafieldId == null) {
			String message = "Method getDomainQueryForGkeys called with invalid entity :" + inEntityName;
			LOGGER.error("getDomainQueryForGkeys: " + message);
			throw BizFailure.createProgrammingFailure(message);
		}
		dq.addDqPredicate(PredicateFactory.in(metafieldId, inPrimaryGkeys));
		// Scoping is turned off so that every listed gkey is fetched regardless of the caller's
		// scope.
		dq.setScopingEnabled(false);
		return dq;
	}

	/**
	 * Returns list of metafieldIds from primary entity by forming a relation with field of entity whose event have been generated
	 *
	 * @param inMetafieldId
	 * @param inBaseEntity
	 * @param inEntityOfField
	 * @return
	 */
	@Override
	@NotNull
	public List<MetafieldId> getQualifiedMetafieldIds(@NotNull MetafieldId inMetafieldId,
													  @NotNull String inBaseEntity, @NotNull String inEntityOfField) {
		List<MetafieldId> metafieldIds = new ArrayList<>();
		if (!_entityNamePrimaryKeyMetafieldIdMap.containsKey(inBaseEntity)) {
			LOGGER.error("getQualifiedMetafieldIds: The Cached entity[" + inBaseEntity + "] is not a valid entity name for this provider ");
			return metafieldIds;
		}
		// A field of the cached entity itself is returned as given, without the isFieldOfInterest
		// filter.
		if (inBaseEntity.equals(inEntityOfField)) { //Its the same entity
			metafieldIds.add(inMetafieldId);
			return metafieldIds;
		}
		// Step 1: get the possible foreign key fields for the base entity
		Map<String, List<MetafieldId>> foreignKeyEntityNameMetafieldListMap = _foreignKeyEntityNameMetafieldIdListMap.get(inBaseEntity);
		// An entity with a primary key entry is expected to have a foreign key map as well, since
		// addEntityForCustomCache stores both together.
		if (foreignKeyEntityNameMetafieldListMap.isEmpty()) {
			return metafieldIds;
		}
		List<MetafieldId> foreignKeyMetafieldIds = foreignKeyEntityNameMetafieldListMap.get(inEntityOfField);
		// Step 2: Check if this field has a foreign key to the entity which contains given inMetafieldId
		if (!foreignKeyEntityNameMetafieldListMap.containsKey(inEntityOfField)) {
			return metafieldIds;
		}
		// Step 3 - Form new fields by merging foreignkey fields to the metafieldId, Only add fields which are of interest
		for (MetafieldId foreignKeyMetafieldId : foreignKeyMetafieldIds) {
			// Prefixes the changed field with each foreign key path from the base entity, so the
			// result names the field as seen from the cached entity.
			MetafieldId qualifiedFieldId = MetafieldIdFactory.getCompoundMetafieldId(foreignKeyMetafieldId, inMetafieldId);
			if (isFieldOfInterest(inBaseEntity, qualifiedFieldId)) {
				metafieldIds.add(qualifiedFieldId);
			}
		}
		return metafieldIds;
	}

	/**
	 * Factory Method to get the list of components, if the sub field of the component has been updated we need to perform a refresh
	 * instead of updating the entities which are already cached.
	 *
	 * @param inBaseEntity
	 * @return list of components whose sub field update should ideally trigger refresh of all the values of the entity.
	 */
	@Override
	@NotNull
	public List<MetafieldId> getComponentFieldsWhichShouldTriggerRefresh(@NotNull String inBaseEntity) {
		List<MetafieldId> metafieldIds = new ArrayList<>();
		// A miss gives a new, empty, modifiable list; a hit gives a read-only view of the stored
		// list.
		if (_entityNameComponentsTriggeringRefreshMap.get(inBaseEntity) == null) {
			return metafieldIds;
		}
		return Collections.unmodifiableList(_entityNameComponentsTriggeringRefreshMap.get(inBaseEntity));
	}

	@Override
	public MetafieldIdList getIndexedFieldList(String inEntityName) {
		// Returns a new list object rather than the stored one.
		return new MetafieldIdList(_entityNameIndexedMetafieldIdListMap.get(inEntityName));
	}

	@Nullable
	@Override
	public Comparator<ValueHolder> getIndexedEntitiesOrdering(@NotNull String inEntityName, @NotNull final MetafieldId inMetafieldId) {
		// Guava's Table.get returns null when no ordering was set up for this entity and field
		// pair.
		return _entityOrdering.get(inEntityName, inMetafieldId);
	}

	/**
	 * All three maps are dereferenced directly, so the base entity must have an entry in each.
	 * Component fields count only when the qualified id is itself a component key.
	 */
	protected boolean isFieldOfInterest(String inBaseEntity, MetafieldId inQualifiedFieldId) {
		return _entityNameMetafieldIdListMap.get(inBaseEntity).contains(inQualifiedFieldId)
				|| _entityNameForeignKeyMetafieldIdListMap.get(inBaseEntity).contains(inQualifiedFieldId)
				|| _entityNameComponentMetafieldIdListMap.get(inBaseEntity).containsKey(inQualifiedFieldId);
	}

	@Override
	public DomainQuery getBaseDomainQueryForEntity(String inEntityName) {
		DomainQuery dq = QueryUtils.createDomainQuery(inEntityName);
		MetafieldIdList metafieldIdList = getCompleteFieldList(inEntityName);
		if (metafieldIdList == null) {
			throw BizFailure.createProgrammingFailure("Method getBaseDomainQueryForEntity called with invalid entity :" + inEntityName);
		}
		dq.addDqFields(metafieldIdList);
		// Every fetch in this class starts from these settings: full left outer joins, instance
		// security bypassed and heavy-query warnings suppressed.
		dq.setFullLeftOuterJoin(true);
		dq.setBypassInstanceSecurity(true);
		dq.ignoreHeavyQueryWarning(true);
		return dq;
	}

	@Override
	public boolean shouldUpdateCauseRemovalOfCacheEntries(@NotNull String inCachedEntityName,
														  @NotNull String inUpdatedEntityName, @NotNull ValueHolder inUpdatedValues) {
		// By default an update never removes cache entries; subclasses override this to opt in.
		return false;
	}

	/**
	 * This method helps identify if the entity that has been persisted ideally requires only a delete operation
	 *
	 * @param inCachedEntityName  entity that is being cached
	 * @param inUpdatedEntityName base entity which has been persisted
	 * @param inUpdatedValues     values of the persisted entity
	 * @return true if an update operation can be skipped and only delete operation can be done
	 */
	@Override
	public boolean shouldUpdatedEntityBeProcessed(@NotNull String inCachedEntityName,
												  @NotNull String inUpdatedEntityName, @NotNull ValueHolder inUpdatedValues) {
		// Returns true only when the updated entity is neither the cached entity nor one of its
		// related entities.
		return !inUpdatedEntityName.equals(inCachedEntityName)
				&& !getRelatedEntityNameKeyFieldMap(inCachedEntityName).keySet().contains(inUpdatedEntityName);
	}

	/**
	 * Fetch values for all the primary gkeys passed.
	 *
	 * @param inPrimaryKeys    - gkeys of the entity.
	 * @param inScopeLevel     Scope level id to execute the query , this is required for instance security.
	 * @param inScopeGkey      Scope level gkey id to execute the query , this is required for instance security.
	 * @return - all the value holders related to the given gkeys
	 */
	@Override
	@NotNull
	public ImmutableList<ValueHolder> fetchValues(@NotNull String inEntityName, @NotNull List<Long> inPrimaryKeys,
												  @NotNull Long inScopeLevel, @NotNull Long inScopeGkey) {
		// No gkeys means no query at all; an IN predicate with an empty list is never built.
		if (inPrimaryKeys.isEmpty()) {
			return ImmutableList.of();
		}
		DomainQuery dq = getDomainQueryForGkeys(inEntityName, inPrimaryKeys);
		return fetchValuesByDq(dq, inScopeLevel, inScopeGkey);
	}

	/**
	 * Fetches all the values for related entity.
	 *
	 * @param inCachedEntityName       cached entity name
	 * @param inForeignKeyMetafieldId  this is the metafield that will form the relation.
	 * @param inForeignKeyValue        For the inforeignKeyMetafieldId this is the value.
	 * @param inScopeLevel             Scope level id to execute the query , this is required for instance security.
	 * @param inScopeGkey              Scope level gkey id to execute the query , this is required for instance security.
	 * @return list of the values
	 */
	@Override
	@NotNull
	public List<ValueHolder> fetchValuesForRelatedEntity(@NotNull String inCachedEntityName,
														 @NotNull MetafieldId inForeignKeyMetafieldId,
														 @NotNull Long inForeignKeyValue, @NotNull Long inScopeLevel, @NotNull Long inScopeGkey) {
		DomainQuery dq = getBaseDomainQueryForEntity(inCachedEntityName);
		dq.addDqPredicate(PredicateFactory.eq(inForeignKeyMetafieldId, inForeignKeyValue));
		return fetchValuesByDq(dq, inScopeLevel, inScopeGkey);
	}

	/**
	 * Executes the given query and return all the value holders
	 *
	 * @param inDq - DomainQuery containing the predicates for the fetch
	 * @param inScopeLevel Scope level id to execute the query , this is required for instance security.
	 * @param inScopeGkey Scope level gkey id to execute the query , this is required for instance security.
	 * @return
	 */
	@Override
	@NotNull
	public ImmutableList<ValueHolder> fetchValuesByDq(@NotNull final DomainQuery inDq,
													  @NotNull final Long inScopeLevel, @NotNull final Long inScopeGkey) {
		// Queries run as the system user. The scope arguments are unused here and are only passed
		// on for subclasses that override getSystemUserContext.
		UserContext systemUserContext = getSystemUserContext(inScopeLevel, inScopeGkey);
		PersistenceTemplate<ImmutableList<ValueHolder>> pt = new PersistenceTemplate<>(systemUserContext);
		MessageCollector mc = pt.invoke(new CarinaPersistenceCallback<ImmutableList<ValueHolder>>() {
			@Override
			protected void doInTransaction() {
				QueryResult qr = HibernateApi.getInstance().findValuesByDomainQuery(inDq);
				// An empty result is still set explicitly, so getResult gives an empty list rather
				// than nothing.
				if (qr.getCurrentResultCount() > 0) {
					ImmutableList.Builder<ValueHolder> builder = ImmutableList.builder();
					for (int i = 0; i < qr.getCurrentResultCount(); i++) {
						builder.add(qr.getValueHolder(i));
					}
					setResult(builder.build());
				} else {
					setResult(ImmutableList.of());
				}
			}
		});
		// An error is logged and turned into an empty list, so callers see the same result for a
		// failed query as for no matching rows.
		if (mc.hasError()) {
			LOGGER.error("getValueHolders: " + mc.toLoggableString(systemUserContext));
			return ImmutableList.of();
		}
		return pt.getResult();
	}

	/**
	 * Return the system user context , this is used to create system user context.
	 *
	 * @param inScopeLevel - Scope level id for the scope existing scope level gkey.
	 * @return
	 */
	protected UserContext getSystemUserContext(Long inScopeLevel, Long inScopeGkey) {
		return UserContextUtils.getSystemUserContext();
	}

	/**
	 * Returns list of entities that is custom configured to cache
	 *
	 * @return List of entity names that are configured to cache using the extensions
	 */
	@Override
	public List<String> getEntityNamesForCustomCaches() {
		return Collections.unmodifiableList(_entityNamesForCustomCaches);
	}

	/**
	 * Returns list of entities that is part of system config to cache
	 *
	 * @return List of entity names that are configured to cache by the system
	 */
	@Override
	public List<String> getEntityNamesForSystemCaches() {
		return Collections.unmodifiableList(_entityNamesForSystemCaches);
	}

	/**
	 * Returns unmodifiable list of all entity names configured to be cached.
	 *
	 * @return list of all entities that are configured to cache.
	 */
	@Override
	public List<String> getEntityNamesForAllCaches() {
		// Rebuilt whenever its size no longer matches the system and custom lists combined, so
		// entities registered later are included.
		if (_entityNamesForAllCaches.size() != _entityNamesForSystemCaches.size() + _entityNamesForCustomCaches.size()) {
			_entityNamesForAllCaches.clear();
			_entityNamesForAllCaches.addAll(_entityNamesForSystemCaches);
			_entityNamesForAllCaches.addAll(_entityNamesForCustomCaches);
		}
		return Collections.unmodifiableList(_entityNamesForAllCaches);
	}

	/**
	 * Returns list of metafields for which cache updates should be skipped.
	 *
	 * @return list of metafields to be ignored
	 */
	@Override
	public MetafieldIdList getMetafieldsToBeIgnoredForCacheUpdates() {
		// Returns a new list object rather than the stored one.
		return new MetafieldIdList(_metafieldsToBeIgnoredForCacheUpdates);
	}

	/**
	 * Subclasses supply the processor that receives the DB entity events registered in
	 * addEntityForCustomCache.
	 */
	protected abstract IEventBusProcessor getEventBusProcessor();

	/**
	 * Method to add an entity to the cache configurations
	 * It takes input as the name of the entity. It returns false if the name is an invalid entity name
	 *
	 * @param inCustomCacheEntityName
	 * @param inMetafieldIds          list of all the metafields to be cached
	 * @return true if the entity was added to the cache configuration
	 */
	protected boolean addEntityForCustomCache(@NotNull String inCustomCacheEntityName,
											  @NotNull List<MetafieldId> inMetafieldIds) {
		// An entity can be registered only once; a second call with the same name returns false
		// without changing anything.
		MetafieldIdList cachedEntityFieldList = _entityNameMetafieldIdListMap.get(inCustomCacheEntityName);
		// Step 1: If the entity already exists skip update
		if (cachedEntityFieldList != null) {
			LOGGER.error("addEntityForCustomCache: Entity[" + inCustomCacheEntityName + "] will not be added as it is already part of the cache");
			return false;
		}

		// Step 2: validate entity by getting the class metadata
		ClassMetadata classMetadata = HiberCache.getClassMetadata(inCustomCacheEntityName);
		// Null metadata means Hibernate has no mapping for this name.
		if (classMetadata == null) {
			LOGGER.error("addEntityForCustomCache: Entity[" + inCustomCacheEntityName + "] will not be added to cache as it is invalid. Unable to fetch metadata for this entity.");
			return false;
		}

		// Step 3: Check if the entity has a primary key
		String keyPropertyName = classMetadata.getIdentifierPropertyName();
		// Without an identifier property the entity cannot be fetched by gkey, so it is refused.
		if (keyPropertyName == null) {
			LOGGER.error("addEntityForCustomCache: Entity[" + inCustomCacheEntityName + "] not added to cache. It does not have a primary key ");
			return false;
		}

		// Step 4: validate all the metafields to be cached by getting the type for the given MetafieldId
		MetafieldId primaryKey = MetafieldIdFactory.valueOf(keyPropertyName);
		List<String> propertyNames = Arrays.asList(classMetadata.getPropertyNames());
		for (MetafieldId metafieldId : inMetafieldIds) {
			// Hibernate's getPropertyNames does not include the identifier, so the primary key has
			// to be exempt from the property check. This is an identity comparison, not equals.
			if (metafieldId == primaryKey) {
				continue;
			}
			// Only the first node of each path is checked against the entity's own properties;
			// later nodes are not validated here.
			MetafieldId mfidLeftMostNode = metafieldId.getMfidLeftMostNode();
			if (!propertyNames.contains(mfidLeftMostNode.getFieldId())) {
				LOGGER.error("addEntityForCustomCache: Entity[" + inCustomCacheEntityName + "] not added to cache. The field[" +
						metafieldId.getFieldId() + "] is not qualified by entity");
				return false;
			}
		}

		// Step 5: For each MetafieldId
		Map<String, List<MetafieldId>> entityForeignKeyEntityMetafieldMap = new HashMap<>();
		Map<MetafieldId, List<MetafieldId>> componentToContainedFieldListMap = new HashMap<>();
		List<MetafieldId> componentsTriggeringRefreshList = new ArrayList<>();
		// Each compound id is walked from left to right, one node per pass. For a.b.c, where a is
		// an entity, b is a component and c is a plain value, pass one gives qualifiedMfid a and
		// files it under a's entity name. Pass two gives a.b and maps it to [a.b.c]. The walk then
		// stops because c is no longer compound.
		for (MetafieldId metafieldId : inMetafieldIds) {
			// Step 5a: only process compound metafields
			if (MetafieldIdFactory.isCompoundMetafield(metafieldId)) {
				boolean allAssociationsProcessed = false;
				MetafieldId qualifiedMfid = null;
				MetafieldId tempMfid = metafieldId;
				while (!allAssociationsProcessed) {
					// Step 5b: traverse from left to right  of each compound metafieldId
					MetafieldId leftMostNode = tempMfid.getMfidLeftMostNode();
					// Step 5c: Add the qualified metafieldId.
					if (qualifiedMfid == null) {
						qualifiedMfid = leftMostNode;
					} else {
						qualifiedMfid = MetafieldIdFactory.getCompoundMetafieldId(qualifiedMfid, leftMostNode);
					}
					// The type is looked up by the bare field id of the node only, not qualified
					// by the entity that owns it.
					Type fieldType = HiberCache.getFieldType(leftMostNode.getFieldId());
					// Step 5d: Check if it is an association type, markdown if it is value type
					if ((!fieldType.isAssociationType()) && (!fieldType.isEntityType()) && (!fieldType.isComponentType())) {
						allAssociationsProcessed = true;
					} else {
						if (fieldType.isEntityType()) {
							// Step 5e: if its an entityType add a new entity name to the events list. Using entityName , so that event of the type is generated in this entity.
							String fullClassName = HiberCache.getFullEntityNameFromClassName(fieldType);
							String relatedEntityName = HiberCache.getEntityNameFromClassName(fullClassName);
							// The key is the related entity name and the value holds the path from
							// the cached entity up to and including this node. The contains check
							// keeps a path from being listed twice when several fields share it.
							List<MetafieldId> metafieldIdList = entityForeignKeyEntityMetafieldMap.computeIfAbsent(relatedEntityName, k -> new ArrayList<>());
							if (!metafieldIdList.contains(qualifiedMfid)) {
								metafieldIdList.add(qualifiedMfid);
							}
						} else if (fieldType.isComponentType()) {
							// Step 5e, For component fields , add them to a different list, also add all the constituent fields
							List<MetafieldId> metafieldIdList = componentToContainedFieldListMap.computeIfAbsent(qualifiedMfid, k -> new ArrayList<>());
							if (!metafieldIdList.contains(metafieldId)) {
								metafieldIdList.add(metafieldId);
							}
							MetafieldId constituentNode = tempMfid.getMfidExcludeLeftMostNode();
							// A component followed directly by an entity node marks the component
							// as triggering refresh. The break leaves only the while loop, so
							// entity nodes past that point are not registered as foreign keys; the
							// outer loop goes on with the next metafield.
							if (MetafieldIdFactory.isCompoundMetafield(constituentNode)) {
								MetafieldId nodeAfterComponentNode = constituentNode.getMfidLeftMostNode();
								Type nextNodeFieldType = HiberCache.getFieldType(nodeAfterComponentNode.getFieldId());
								if (nextNodeFieldType.isEntityType()) {
									if (!componentsTriggeringRefreshList.contains(qualifiedMfid)) {
										componentsTriggeringRefreshList.add(qualifiedMfid);
									}
									// BREAK THE WHILE LOOP WHEN ENCOUNTERED WITH A ENTITY NODE AFTER COMPONENT, as the components after entity can be cached individually
									break;
								}
							}
						}
						// The walk ends once the remainder is a single node, so the last node's
						// own type is never examined in this loop.
						tempMfid = tempMfid.getMfidExcludeLeftMostNode();
						if (!MetafieldIdFactory.isCompoundMetafield(tempMfid)) {
							allAssociationsProcessed = true; // identified the basefield
						}
					}
				}
			}
		}
		// Step 6: Build the list of events that needs to be tracked as part of DB_ENTITY_CREATED & DB_ENTITY_DELETED
		Map<String, Set<String>> additionsEventsForEbp = new HashMap<>();
		// Creates and deletes are tracked only for the cached entity itself. Updates are also
		// tracked for every related entity found in step 5, since a change there can alter cached
		// values.
		additionsEventsForEbp.put("DB_ENTITY_CREATED", Collections.singleton(inCustomCacheEntityName));
		additionsEventsForEbp.put("DB_ENTITY_DELETED", Collections.singleton(inCustomCacheEntityName));
		//Step 6b: For DB_ENTITY_UPDATED
		Set<String> entitySetForUpdates = new HashSet<>();
		entitySetForUpdates.add(inCustomCacheEntityName);                                //First add the current cache entity to the list
		entitySetForUpdates.addAll(entityForeignKeyEntityMetafieldMap.keySet());        // Next add all the related entities
		additionsEventsForEbp.put("DB_ENTITY_UPDATED", entitySetForUpdates);

		//Step 7:Add the events to the processor
		boolean eventsAdded = getEventBusProcessor().addEvents(additionsEventsForEbp);
		if (eventsAdded) { //All good
			// Step 8: only finally add the cache to metadata maps
			_entityNamePrimaryKeyMetafieldIdMap.put(inCustomCacheEntityName, primaryKey);
			_entityNameMetafieldIdListMap.put(inCustomCacheEntityName, new MetafieldIdList(inMetafieldIds));
			_foreignKeyEntityNameMetafieldIdListMap.put(inCustomCacheEntityName, entityForeignKeyEntityMetafieldMap);
			// The flattened foreign key list follows HashMap iteration order, so its order is not
			// tied to the order of inMetafieldIds.
			List<MetafieldId> entityForeignKeyMetafieldIds = entityForeignKeyEntityMetafieldMap.values()
					.stream().flatMap(Collection::stream)
					.collect(Collectors.toList());
			MetafieldIdList entityForeignKeyMetafieldIdList = new MetafieldIdList(entityForeignKeyMetafieldIds);
			_entityNameForeignKeyMetafieldIdListMap.put(inCustomCacheEntityName, entityForeignKeyMetafieldIdList);
			_entityNameComponentMetafieldIdListMap.put(inCustomCacheEntityName, componentToContainedFieldListMap);
			_entityNameComponentsTriggeringRefreshMap.put(inCustomCacheEntityName, componentsTriggeringRefreshList);
			// Recorded last, only after every map has been filled for this entity.
			_entityNamesForCustomCaches.add(inCustomCacheEntityName);
			return true;
		} else {
			LOGGER.error("addEntityForCustomCache: Could not add events to the processor for custom cache[" + inCustomCacheEntityName + "]");
			return false;
		}
	}

	/**
	 * Add this method to add individual relationships to existing cache entities
	 *
	 * @param inQualifiedMfid Input should be in sequence from baseEntity to the @param inEntityNameOfField
	 * @param inCachedEntityName
	 * @param inEntityNameOfField
	 */
	protected void addFieldToCache(@NotNull MetafieldId inQualifiedMfid, @NotNull String inCachedEntityName,
								   @NotNull String inEntityNameOfField) {
		// Step 1 : Check if this is a valid metafield
		MetafieldIdList cachedEntityFieldList = _entityNameMetafieldIdListMap.get(inCachedEntityName);
		// Fields can only be added to entities that are already registered.
		if (cachedEntityFieldList == null) {
			LOGGER.error("addFieldToCache: Skipping field[" + inQualifiedMfid + "] as the entity[" + inCachedEntityName + "] is not part of this cache");
			return;
		}
		//Step 2 : If this field is part of cache already no need to process further
		if (cachedEntityFieldList.contains(inQualifiedMfid)) {
			LOGGER.warn("addFieldToCache: Skipping field[" + inQualifiedMfid + "] as it is already part of the fields to be cached for entity[" + inCachedEntityName + "]");
			return;
		}
		//Step 3 : A component field cannot be added to cache directly , only the constituent fields of component can be added to the cache
		Type fieldType = HiberCache.getFieldType(inQualifiedMfid.getMfidRightMostNode().getFieldId());
		if (fieldType.isComponentType()) {
			LOGGER.error("addFieldToCache: The field [" + inQualifiedMfid + "] is a component field. A component field cannot be added directly to cache, only the constituent fields can be added to cache.");
			return;
		}

		// Step 4 - Add the field to the cache
		cachedEntityFieldList.add(inQualifiedMfid);
		afterFieldAddedToMap(inQualifiedMfid, inCachedEntityName);
		// A field of the cached entity itself needs no foreign key bookkeeping.
		if (inCachedEntityName.equals(inEntityNameOfField)) { //Step 5 - if its the same entity nothing else to be done
			return;
		}

		//Step 6 - If its a foreign key field add it also to the foreign key field list
		Map<String, List<MetafieldId>> relatedEntityNameMetafieldIdListMap = _foreignKeyEntityNameMetafieldIdListMap.get(inCachedEntityName);
		// Only the first foreign key path to a related entity is recorded. A field reached through
		// another path to an already related entity adds nothing to the foreign key maps.
		if (relatedEntityNameMetafieldIdListMap.containsKey(inEntityNameOfField)) { // already a foreign key skip
			return;
		}

		// The foreign key is the qualified id minus its last node, so a.b gives a.
		MetafieldId foreignKeyField = inQualifiedMfid.getMfidExcludeRightMostNode();
		relatedEntityNameMetafieldIdListMap.put(inEntityNameOfField, createList(foreignKeyField));
		_entityNameForeignKeyMetafieldIdListMap.get(inCachedEntityName).add(foreignKeyField);
		afterForeignKeyFieldAddedToMap(inCachedEntityName, inEntityNameOfField, foreignKeyField);
		LOGGER.info("addFieldToCache: Successfully added field[" + inQualifiedMfid.getFieldId() + "] to cache");
	}

	@NotNull
	protected static List<MetafieldId> createList(@Nullable MetafieldId... inMetafieldIds) {
		List<MetafieldId> metafieldIdList = new ArrayList<>();
		// Handles an explicit null array passed as the varargs argument, giving an empty list.
		if (inMetafieldIds != null) {
			Collections.addAll(metafieldIdList, inMetafieldIds);
		}
		return metafieldIdList;
	}

	/**
	 * To add new fields to a component field which is already set up for caching.
	 *
	 * @param inQualifiedFieldId   Qualified field to be added. The qualified field should be in sequence and ideally should contain inComponentMetafieldId in it.
	 * @param inComponentMetafieldId Component field to which the new constituent field needs to be added
	 * @param inCachedEntityName      Name of the entity to which the field needs to be added
	 * @param inEntityNameOfField     Name of the entity containing the @inComponentMetafieldId
	 */
	protected void addFieldToExistingComponent(@NotNull MetafieldId inQualifiedFieldId,
											   @NotNull MetafieldId inComponentMetafieldId,
											   @NotNull String inCachedEntityName,
											   @NotNull String inEntityNameOfField) {
		Map<MetafieldId, List<MetafieldId>> compMetafieldIdListMap = _entityNameComponentMetafieldIdListMap.get(inCachedEntityName);
		// The component must already be registered for this entity; this method never creates one.
		if (compMetafieldIdListMap == null || compMetafieldIdListMap.isEmpty()) {
			LOGGER.error("addFieldToExistingComponent: No component found for the entity[" + inCachedEntityName + "]");
			return;
		}
		if (!compMetafieldIdListMap.containsKey(inComponentMetafieldId)) {
			LOGGER.error("addFieldToExistingComponent: No component[" + inComponentMetafieldId.getFieldId() + "] found for the entity[" + inCachedEntityName + "]");
			return;
		}
		Type fieldType = HiberCache.getFieldType(inQualifiedFieldId.getMfidRightMostNode().getFieldId());
		if (fieldType.isComponentType()) {
			LOGGER.error("addFieldToExistingComponent: The field [" + inQualifiedFieldId + "] is a component field. A component field cannot be added directly to cache, only the constituent fields can be added to cache.");
			return;
		}
		List<MetafieldId> metafieldIdList = compMetafieldIdListMap.get(inComponentMetafieldId);
		// The field joins the component's list whatever the hook answers; only its place in the
		// cached field list depends on the hook returning true.
		metafieldIdList.add(inQualifiedFieldId);
		if (postProcessAdditionToExistingComponent(inQualifiedFieldId, inComponentMetafieldId, inCachedEntityName)) {
			MetafieldIdList cachedEntityFieldList = _entityNameMetafieldIdListMap.get(inCachedEntityName);
			cachedEntityFieldList.add(inQualifiedFieldId);
			afterFieldAddedToMap(inQualifiedFieldId, inCachedEntityName);
			LOGGER.info("addFieldToExistingComponent: Successfully added field[" + inQualifiedFieldId.getFieldId() + "] to component[" + inComponentMetafieldId.getFieldId() + "]");
		}
	}

	/**
	 * Method to add new component to a cached entity.
	 *
	 * @param inComponentMetafieldId        new component metafield id to be added
	 * @param inConstituentFields          List of the constituent fields of the component to be added
	 * @param inCachedEntityName             Cached Entity to which the new component should be added
	 * @param inEntityNameOfField            Name of the entity to which the component field belongs to
	 * i.e Product. This needs to be configured only if a removal should be triggered on change of the component
	 * @param inRefreshOnChange       true if refresh should be triggered if there is any change in properties of the component
	 */
	protected void addComponentToCachedEntity(MetafieldId inComponentMetafieldId, List<MetafieldId> inConstituentFields,
											  String inCachedEntityName, String inEntityNameOfField, boolean inRefreshOnChange) {
		MetafieldIdList cachedEntityFieldList = _entityNameMetafieldIdListMap.get(inCachedEntityName);
		// Components can only be added to entities that are already registered.
		if (cachedEntityFieldList == null) {
			LOGGER.error("addComponentToCachedEntity: Skipping field[" + inComponentMetafieldId + "] as the entity[" + inCachedEntityName + "] is not part of this cache");
			return;
		}
		//Step 2 : If this field is part of cache already no need to process further
		if (cachedEntityFieldList.contains(inComponentMetafieldId)) {
			LOGGER.warn("addComponentToCachedEntity: Skipping field[" + inComponentMetafieldId + "] as it is already part of the fields to be cached for entity[" + inCachedEntityName + "]");
			return;
		}
		//Step 3 : true for a component field
		Type fieldType = HiberCache.getFieldType(inComponentMetafieldId.getMfidRightMostNode().getFieldId());
		if (!fieldType.isComponentType()) { // should be true
			LOGGER.error("addComponentToCachedEntity: The field [" + inComponentMetafieldId + "] is not a component field.");
			return;
		}
		Map<MetafieldId, List<MetafieldId>> compMetafieldIdListMap = _entityNameComponentMetafieldIdListMap.computeIfAbsent(inCachedEntityName, k -> new HashMap<>());
		// This replaces any constituent list already stored for the component. The map keeps the
		// caller's list itself, so later changes by the caller show up here.
		compMetafieldIdListMap.put(inComponentMetafieldId, inConstituentFields);
		if (inRefreshOnChange) {
			List<MetafieldId> refreshCompList = _entityNameComponentsTriggeringRefreshMap.computeIfAbsent(inCachedEntityName, k -> new ArrayList<>());
			refreshCompList.add(inComponentMetafieldId);
		}

		// If the hook returns false, the component and refresh entries stay, but none of the
		// constituent fields enter the cached field list.
		if (postProcessAddingNewComponent(inComponentMetafieldId, inConstituentFields, inCachedEntityName,
				inEntityNameOfField, inRefreshOnChange)) {
			for (MetafieldId constituentField : inConstituentFields) {
				cachedEntityFieldList.add(constituentField);
				afterFieldAddedToMap(constituentField, inCachedEntityName);
			}
		}
	}

	/**
	 * Method to be implemented if the extending class needs to process adding new component field
	 *
	 * @param inComponentMetafieldId new component metafieldId. i.e Status.isEmpty
	 * @param inConstituentFields List of the constituent fields of the component
	 * @param inCachedEntityName EntityName to which the component field is being added
	 * @param inEntityNameOfField entityName to which @inComponentMetafieldId belongs to.
	 * @param inRefreshOnChange true if refresh should be triggered if there is any change in @param inComponentMetafieldId or
	 *                          and of the sub field
	 * @return true if the component should be added to the cache else false.
	 */
	protected boolean postProcessAddingNewComponent(MetafieldId inComponentMetafieldId,
													List<MetafieldId> inConstituentFields,
													String inCachedEntityName,
													String inEntityNameOfField, boolean inRefreshOnChange) {
		return true;
	}

	/**
	 * Method to be implemented if the extending class needs to perform some process once a field is added to a component
	 * e.g (Classifier.containersCount is available only after implementing a calculation manager)
	 *
	 * @param inMetafieldId new field id. i.e Classifier.containersCount
	 * @param inComponentMetafieldId Component to which the field has be added  i.e Wagon.Classifier
	 * @param inCachedEntityName entity to which component is added i.e Wagon
	 * @return true if the field should be added to the cache else false.
	 */
	protected boolean postProcessAdditionToExistingComponent(MetafieldId inMetafieldId,
															 MetafieldId inComponentMetafieldId, String inCachedEntityName) {
		return true;
	}

	/**
	 * This method can be used to do any post processing for a newly added foreign key on Addition of a foreign key field to cache
	 *
	 * @param inCachedEntityName
	 * @param inEntityNameOfField
	 * @param inForeignKeyField
	 */
	protected void afterForeignKeyFieldAddedToMap(@NotNull String inCachedEntityName, @NotNull String inEntityNameOfField,
												  @NotNull MetafieldId inForeignKeyField) {

	}

	/**
	 * This method can be used to do any post processing for the newly added field
	 *
	 * @param inQualifiedMfid    new field to be added
	 * @param inCachedEntityName entity to which field is added
	 */
	protected void afterFieldAddedToMap(@NotNull MetafieldId inQualifiedMfid,
										@NotNull String inCachedEntityName) {

	}

	private static final Logger LOGGER = Logger.getLogger(AbstractEntityCacheConfiguration.class);
}
