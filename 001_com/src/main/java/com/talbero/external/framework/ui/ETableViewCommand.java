package com.talbero.external.framework.ui;

import com.talbero.framework.metafields.entity.EntityId;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Code extension run as a command of a table view, on the selected rows.
 */
public interface ETableViewCommand extends EUICallback {

    /**
     * @param inEntityId the entity of the table
     * @param inGkeys the primary keys of the selected rows
     * @param inParams further parameters
     */
    void execute(EntityId inEntityId, List<Serializable> inGkeys, Map<String, Object> inParams);
}
