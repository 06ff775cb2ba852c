package com.talbero.framework.portal.cache;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.util.ValueHolder;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * This interface defines the methods for the various information required by cache.
 * This IEntityCacheMetafieldsProvider provides information for an entity to the cache which includes
 * information like primary key, foreign keys, non foreign keys. This entity can have
 * component fields also.
 */
public interface IEntityCacheMetafieldsProvider {

    /**
     * Returns the primary key of the entity. For e.g. Unit -> "gkey"
     *
     * @param inEntityName
     * @return primary key of the entity.
     */
    MetafieldId getPrimaryKeyMetafieldId(String inEntityName);

    /**
     * Returns the complete list of metafield ids needed for cache. includes @DbColumn & @DbBiRelationShip &
     * @DbBiFkRelationship. Can be used for creating the complete domainquery to fetch complete object
     *
     * @param inEntityName
     * @return list of metafieldids to fetch.
     */
    MetafieldIdList getCompleteFieldList(String inEntityName);

    /**
     * Returns the list of foreign key metafield ids for the entity.
     *
     * @param inEntityName
     * @return
     */
    MetafieldIdList getForeignKeyFieldList(String inEntityName);

    /**
     * Returns map from related entity name to the list of metafields which are relationshipfields
     *
     * @param inEntityName
     * @return
     */
    Map<String, List<MetafieldId>> getRelatedEntityNameKeyFieldMap(String inEntityName);

    /**
     * Returns the component fields and their contained fields of the entity.
     * For e.g. For Visit, when querying we need to query for 'VisitPhaseBundle.phase' and
     * this is used for create events. For updates, if ebt field is changed, we need to
     * update the phase field inside that. So there is interaction between
     * component fields and their contained fields. This identifies which fields of the
     * component fields are of interest from cachewatcher point of view.
     *
     * @param inEntityName
     * @return map of component fields to the contained fields.
     */
    Map<MetafieldId, List<MetafieldId>> getComponentFieldToContainedFieldListMap(String inEntityName);

    /**
     * Returns the domain query to be used against the entity name to fetch it based on list of given entity gkeys
     *
     * @param inEntityName
     * @param inPrimaryGkeys
     * @return
     */
    DomainQuery getDomainQueryForGkeys(@NotNull String inEntityName, @NotNull List<Long> inPrimaryGkeys);

    /**
     * Returns the qualified metafield ids for an entity taking into
     * consideration the foreignkey paths that can be taken. This method
     * takes into consideration 3 cases. Consider Unit is the cached class
     * 1. when the inEntityOfField is the same as entity name for the cache.
     *      E.g. inBaseEntity is UNIT, inQualifiedFieldId = category then inEntityOfField is UNIT
     *      then the final metafield Id is unittest.category. In this case
     *      inQualifiedFieldId is the final metafield returned.
     * 2. The entity and field is an intermediate field which someway
     * leads to the entity. Example Consider updated EventDomain object is Category and inBaseEntity
     * is UNIT and inQualifiedFieldId is categoryname does not make any sense, but if inEntityOfField
     * is Category and inQualifiedFieldId is categoryName and if Unit has a foreignkeyMetafield to Category,
     * then this method can generate the qualified metafield id as unittest.category.categoryname. This is
     * like a downward domainquery
     * Consider Unit EventDomain object and inBaseEntity is BinStatistic and inQualifiedFieldId is inbinlocation and
     * UNIT has a metafield binlocation which refers to BinLocation. In that case the method returns
     * new metafield id as reverse-binstatistictest.binlocation.
     *
     * @param inMetafieldId
     * @param inBaseEntity      - This is the entity which is getting updated. this is the name of the cached class.
     * @param inEntityOfField
     * @return
     */
    @NotNull
    List<MetafieldId> getQualifiedMetafieldIds(MetafieldId inMetafieldId, String inBaseEntity, String inEntityOfField);

    /**
     * Returns a base domain query for the entity.
     *
     * @param inEntityName
     * @return
     */
    DomainQuery getBaseDomainQueryForEntity(String inEntityName);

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
    List<ValueHolder> fetchValues(@NotNull String inEntityName, @NotNull List<Long> inPrimaryKeys, @NotNull Long inScopeLevel, @NotNull Long inScopeGkey);

}
