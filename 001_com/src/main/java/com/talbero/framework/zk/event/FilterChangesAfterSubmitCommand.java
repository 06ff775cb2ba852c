/*
 * Runs after a saved filter is submitted and makes the saved-filter list, taken from the
 * "savedFilterLov" attribute, refresh and remember the filter just saved. A new record is
 * identified by the primary key the response created, and an existing one by its given key.
 */
package com.talbero.framework.zk.event;

import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.presentation.ui.command.IDoAfterSubmitCommand;
import com.talbero.framework.zk.view.ZSavedFilterLov;

import java.io.Serializable;
import java.util.Map;

public class FilterChangesAfterSubmitCommand implements IDoAfterSubmitCommand {

    @Override
    public void execute(BizResponse inOutBizResponse, Map<String, Object> inAttrs, String inEntityName, Serializable inEntityGkey, FieldChanges inFieldChanges) {


        ZSavedFilterLov savedFilterLov = (ZSavedFilterLov) inAttrs.get("savedFilterLov");

        // A null key means the record was new, so its key has to come from the response.
        if (inEntityGkey == null) {
            //first time save, so we need pull created  primary key
            final Serializable createdPrimaryKey = inOutBizResponse.getCreatedPrimaryKey();

            // If the response carries no created key, the list is left unchanged.
            if (createdPrimaryKey != null) {
                savedFilterLov.refreshSavedFilterComponent(createdPrimaryKey);
                savedFilterLov.rememberSavedFilter(createdPrimaryKey.toString());
            }

        } else {
            savedFilterLov.refreshSavedFilterComponent(inEntityGkey);
            savedFilterLov.rememberSavedFilter(inEntityGkey.toString());
        }

    }

    @Override
    public void dispose() {
    }
}
