/*
 * A metafield paired with a sort direction. The one-argument constructor uses DEFAULT_SORT_ORDER
 * (ascending). The metafield cannot change after construction, but the order can be replaced
 * through setSortOrder.
 */
package com.talbero.argo.business.metafields;

import com.talbero.argo.business.atoms.SortOrderEnum;
import com.talbero.framework.metafields.MetafieldId;

/**
 * A simple metafieldid/sortorder pair.
 */
public class SortField {

    public SortField(MetafieldId inMetafieldId, SortOrderEnum inSortOrder) {
        _metafieldId = inMetafieldId;
        _sortOrder = inSortOrder;
    }

    public SortField(MetafieldId inMetafieldId) {
        _metafieldId = inMetafieldId;
        _sortOrder = DEFAULT_SORT_ORDER;
    }

    public MetafieldId getMetafieldId() {
        return _metafieldId;
    }

    public SortOrderEnum getSortOrder() {
        return _sortOrder;
    }

    public void setSortOrder(SortOrderEnum inSortOrder) {
        _sortOrder = inSortOrder;
    }

    private MetafieldId _metafieldId;
    private SortOrderEnum _sortOrder;

    /**
     * Public and static, so callers can compare against the order a one-argument SortField
     * receives.
     */
    public static final SortOrderEnum DEFAULT_SORT_ORDER = SortOrderEnum.ASCENDING;

}
