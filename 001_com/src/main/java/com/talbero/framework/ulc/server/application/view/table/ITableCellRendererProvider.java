package com.talbero.framework.ulc.server.application.view.table;

import com.talbero.framework.metafields.MetafieldId;
import com.solvozo.base.application.table.ITableCellRenderer;

/**
 * Supplies the cell renderer of a table column.
 */
public interface ITableCellRendererProvider {

    ITableCellRenderer getTableCellRenderer(MetafieldId inMetafieldId);
}
