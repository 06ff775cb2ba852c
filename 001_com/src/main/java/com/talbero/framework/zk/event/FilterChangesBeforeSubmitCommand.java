/*
 * Runs before a saved filter is submitted and copies the filter's state into the field changes:
 * the predicate, the displayed fields, the orderings from the saved-filter list, the current
 * user's key and the entity name. Failures while setting fields are recorded on the returned
 * response instead of being thrown.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.FrameworkBizMetafield;
import com.talbero.framework.SimpleSavedQueryField;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.presentation.ui.command.IDoBeforeSubmitCommand;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.zk.server.context.ZkRequestContextFactory;
import com.talbero.framework.zk.view.ZSavedFilterLov;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FilterChangesBeforeSubmitCommand implements IDoBeforeSubmitCommand {

    @Override
    public BizResponse execute(Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inOutFieldChanges) {

        BizResponse bizResponse = new BizResponse();

        ZSavedFilterLov savedFilterLov = (ZSavedFilterLov) inAttrs.get("savedFilterLov");
        List<Ordering> orderings = savedFilterLov.getOrderings();

        //find user
        Serializable userGkey = ZkRequestContextFactory.currentZkRequestContext().getUserContext().getUserGkey();
        EntityId entity = savedFilterLov.getEntityName();
        // A null entity from the list yields a null entity name instead of an exception.
        String entityName = entity != null ? entity.getEntityName() : null;
        try {
            ValueHolder filterPredicate = (ValueHolder) inAttrs.get("filterPredicate");  //vo
            MetafieldIdList displayedFields = (MetafieldIdList) inAttrs.get("displayedFields");
            // The predicate is set only when present, so a missing predicate leaves any existing
            // value untouched, whereas the displayed fields below are set even when null.
            if (filterPredicate != null) {
                inOutFieldChanges.setFieldChange(FrameworkBizMetafield.QUERY_PREDICATE_VAO, filterPredicate);
            }
            inOutFieldChanges.setFieldChange(FrameworkBizMetafield.QUERY_METAFIELD_IDS, displayedFields);
            inOutFieldChanges.setFieldChange(FrameworkBizMetafield.QUERY_ORDERINGS, orderings);
            inOutFieldChanges.setFieldChange(SimpleSavedQueryField.QUERY_BUSER_GKEY, userGkey);
            inOutFieldChanges.setFieldChange(SimpleSavedQueryField.QUERY_ENTITY_NAME, entityName);

        } catch (Exception e) {
            bizResponse.registerExceptions(e);
        }

        // Without a registered exception the response is returned empty.
        return bizResponse;

    }

    @Override
    public void dispose() {

    }
}
