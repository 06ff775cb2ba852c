package com.talbero.framework.zk.view.renderer;

import com.talbero.framework.presentation.table.IValueConverter;
import com.talbero.framework.zk.model.ZTableModel;
import com.talbero.framework.zk.view.styler.IZTableCellStyler;

import org.zkoss.zul.ListitemRenderer;

/**
 * Renders the rows of a ZK table from the rows of its model.
 */
public interface IZTableRowRenderer extends ListitemRenderer<Object> {

    /**
     * @param inModel the model of the table
     */
    void setModel(ZTableModel inModel);

    /**
     * @param inModel the model the copy renders
     * @return a copy of this renderer that shares converter and styler, for another model
     */
    IZTableRowRenderer shallowClone(ZTableModel inModel);

    /**
     * @return the converter that turns field values into the text of the cells
     */
    IValueConverter getValueConverter();

    /**
     * @return the styler of the cells
     */
    IZTableCellStyler getZkTableCellStyler();

    /**
     * Releases what the renderer holds, when its table goes away.
     */
    void dispose();
}
