/*
 * Finds and removes metafield overrides, which are stored as DbMetafield rows keyed by scope level
 * and scope node key. It can build a scope tree for one field from a viewpoint, list every
 * distinct scope coordinate that holds any override, or delete one field's overrides at one node.
 * Each method looks up the entityScoper bean or the HibernateApi instance when it runs and keeps
 * no state of its own, so the methods need no call order. None of them reads the user context or
 * the message collector.
 */
package com.talbero.framework.configuration.metafield.business;

import com.talbero.framework.ConfigSettingField;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.IScopeEnum;
import com.talbero.framework.configuration.IScopeNodeEntity;
import com.talbero.framework.configuration.metafield.portal.IMetafieldOverrideBizFacade;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.persistence.HibernatingEntity;
import com.talbero.framework.persistence.scope.EntityScoper;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DbFieldMetafieldOverrideBizFacade implements IMetafieldOverrideBizFacade {

    @Override
    public ValueHolder provideMetafieldOverrideScopeTree(UserContext inContext, MessageCollector inMessageCollector,
                                                         MetafieldId inMetafield, ScopeCoordinates inCoordinates) {
        EntityScoper scoper = (EntityScoper)Roastery.getBean("entityScoper");
        // The coordinates are resolved to the scope node entity that serves as the tree's
        // viewpoint; the generator then attaches the override row's gkey to a node's value object
        // wherever that node holds an override of this field.
        IScopeNodeEntity viewpoint = scoper.getScopeNodeEntity(inCoordinates);
        ScopeMetafieldNodeTreeGenerator nodeValueHolder = new ScopeMetafieldNodeTreeGenerator(viewpoint, inMetafield);
        return nodeValueHolder.getValueHolder();
    }

    @Override
    public List getAllOverriddenScopeCoordinates(UserContext inContext, MessageCollector inMessageCollector) {
        List coords = new ArrayList();
        // Only the distinct pairs of scope level and node key are selected across all DbMetafield
        // rows, so two fields overridden at the same node add a single coordinate.
        DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield");
        dq.addDqField(ConfigSettingField.MFDO_SCOPE);
        dq.addDqField(ConfigSettingField.MFDO_SCOPE_GKEY);
        dq.setDqFieldsDistinct();
        HibernateApi hibernateApi = HibernateApi.getInstance();
        QueryResult result = hibernateApi.findValuesByDomainQuery(dq);
        EntityScoper entityScoper = (EntityScoper)Roastery.getBean("entityScoper");
        for (int i = 0; i < result.getTotalResultCount(); i++) {
            Long value = (Long)result.getValue(i, ConfigSettingField.MFDO_SCOPE);
            String gkey = (String)result.getValue(i, ConfigSettingField.MFDO_SCOPE_GKEY);
            // Each stored level number is mapped back to its scope enum before it is joined with
            // the node key.
            IScopeEnum scopeEnum = entityScoper.getScopeEnum(value.intValue());
            // Rows without a node key are skipped, so only coordinates that name a concrete node
            // are returned.
            if (gkey != null) {
                ScopeCoordinates scopeCoordinates = entityScoper.getScopeCoordinates(scopeEnum, gkey);
                coords.add(scopeCoordinates);
            }
        }
        return coords;
    }

    /**
     * Deletes the DbMetafield rows for this field id at the scope node the coordinates point to.
     */
    @Override
    public void deleteOverrides(UserContext inContext, MessageCollector inMessageCollector, ScopeCoordinates inCoordinates, MetafieldId inMetafield) {
        DomainQuery dq = QueryUtils.createDomainQuery("DbMetafield");
        dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_ID, inMetafield.getFieldId()));
        // Matches the coordinates' most specific level and, below the global scope, that level's
        // node key, so overrides of other nodes are kept.
        dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE, (long)inCoordinates.getMostSpecificScopeLevel()));
        if (!inCoordinates.isScopeGlobal()) {
            // The stored node key is a string, so the numeric gkey from the coordinates goes
            // through String.valueOf to match it, the same string form that
            // getAllOverriddenScopeCoordinates reads back.
            dq.addDqPredicate(PredicateFactory.eq(ConfigSettingField.MFDO_SCOPE_GKEY, String.valueOf(inCoordinates.getCurrentScopeGkey())));
        }
        HibernateApi hibernateApi = HibernateApi.getInstance();
        List overrides = hibernateApi.findEntitiesByDomainQuery(dq);
        Iterator iterator = overrides.iterator();
        // Each matching row is deleted one at a time through HibernateApi; if no row matches,
        // nothing is changed.
        while (iterator.hasNext()) {
            HibernatingEntity dbfield = (HibernatingEntity)iterator.next();
            hibernateApi.delete(dbfield);
        }
    }

}
