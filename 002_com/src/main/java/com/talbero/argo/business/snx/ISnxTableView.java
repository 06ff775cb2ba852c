package com.talbero.argo.business.snx;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdList;

import java.util.List;
import java.util.Map;

/**
 * The table view an SNX table export is taken from.
 */
public interface ISnxTableView {

    /**
     * @return the name of the entity (table) of the view
     */
    String getEntityName();

    MetafieldIdList getDqFields();

    MetafieldIdList getEntityFields();

    Map<MetafieldId, MetafieldId> getMappedFields();

    List<MetafieldId> getSkippedFields();

    ISnxNameResolver getSnxNameResolver();
}
