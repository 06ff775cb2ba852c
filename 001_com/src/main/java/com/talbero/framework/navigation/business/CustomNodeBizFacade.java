/*
 * Loads the custom nodes of one menu context visible at the calling user's scope by building
 * CustomNode's scoped query from the user's scope coordinates and running it. Each result row's
 * seven selected fields are copied into a new ValueObject keyed by label and parent id. Rows
 * arrive in ascending scope level, so when the same key repeats, the later row replaces the
 * earlier one and the map keeps the highest-level definition.
 */
package com.talbero.framework.navigation.business;

import com.talbero.framework.CustomNodeField;
import com.talbero.framework.persistence.HibernateApi;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.scope.ScopeCoordinates;

import java.util.HashMap;
import java.util.Map;

public class CustomNodeBizFacade implements ICustomNodeBizFacade {
    @Override
    public Map<String, ValueObject> getScopedCustomNodes(UserContext inUserContext, MessageCollector inOutMessageCollector, String inMenuContext) {
        ScopeCoordinates scopeCoordinate = inUserContext.getScopeCoordinate();
        DomainQuery dq = CustomNode.createScopedCustomNodeDomainQuery(inMenuContext, scopeCoordinate);
        QueryResult results = HibernateApi.getInstance().findValuesByDomainQuery(dq);

        Map<String, ValueObject> customNodes = new HashMap<>();

        // Reads only the rows in the current result; an empty result gives an empty map.
        for (int i = 0; i < results.getCurrentResultCount(); i++) {
            ValueObject vo = new ValueObject("CustomNode");
            vo.setFieldValue(CustomNodeField.CUSTNODE_PARENT_ID, results.getValue(i, CustomNodeField.CUSTNODE_PARENT_ID));
            vo.setFieldValue(CustomNodeField.CUSTNODE_VARIFORM_ID, results.getValue(i, CustomNodeField.CUSTNODE_VARIFORM_ID));
            vo.setFieldValue(CustomNodeField.CUSTNODE_PRECEDING_ID, results.getValue(i, CustomNodeField.CUSTNODE_PRECEDING_ID));
            vo.setFieldValue(CustomNodeField.CUSTNODE_ID, results.getValue(i, CustomNodeField.CUSTNODE_ID));
            vo.setFieldValue(CustomNodeField.CUSTNODE_POSITION, results.getValue(i, CustomNodeField.CUSTNODE_POSITION));
            vo.setFieldValue(CustomNodeField.CUSTNODE_LABEL, results.getValue(i, CustomNodeField.CUSTNODE_LABEL));
            vo.setFieldValue(CustomNodeField.CUSTNODE_DESTINATION, results.getValue(i, CustomNodeField.CUSTNODE_DESTINATION));
            // Key is label, "|", parent id, e.g. "Reports|root"; a null part becomes "null", and a
            // repeated key overwrites the earlier entry.
            customNodes.put(results.getValue(i, CustomNodeField.CUSTNODE_LABEL) + "|" + results.getValue(i, CustomNodeField.CUSTNODE_PARENT_ID), vo);
        }
        return customNodes;
    }
}
