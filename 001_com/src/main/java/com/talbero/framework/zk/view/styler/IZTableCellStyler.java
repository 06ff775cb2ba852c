package com.talbero.framework.zk.view.styler;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.table.ITableDefinition;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

/**
 * Decides the look (inline style and CSS classes) of the cells of a ZK table.
 */
public interface IZTableCellStyler {

    /**
     * @return the inline style of the cell of the field in the row, or null
     * @deprecated use the CSS class methods
     */
    @Deprecated
    @Nullable
    String getStyle(MetafieldId inMetafieldId, ValueHolder inValueHolder);

    /**
     * @return the CSS classes of the cell of the field in the row, or null
     */
    @Nullable
    String getCssClass(MetafieldId inMetafieldId, ValueHolder inValueHolder);

    /**
     * @return the CSS classes of a cell that shows the value of the field, or null
     */
    @Nullable
    String getCssClass(Object inMfidValue, MetafieldId inMetafieldId);

    ITableDefinition getTableDefinition();

    /**
     * @param inITableDefinition the definition of the table whose cells are styled (e.g. for column alignment)
     */
    void setTableDefinition(ITableDefinition inITableDefinition);
}
