package com.talbero.framework.ulc.server.application.model.table;

/**
 * Table model whose columns are metafields, as used by the ULC table views. It is the presentation layer's
 * {@link com.talbero.framework.presentation.ui.model.IMetafieldTableModel}.
 */
public interface IMetafieldTableModel extends com.talbero.framework.presentation.ui.model.IMetafieldTableModel {
}
