/*
 * Event handler contract for a ZK table view: toolbar button clicks, row clicks and Enter key
 * presses, context menu items, opening and closing grouped rows, plus access to the view title and
 * the current row selection.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.view.GroupValueObject;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.ForwardEvent;

public interface IZTableController {
    void onAddClick();

    void onEditClick();

    void onDeleteClick();

    void onRefreshClick();

    void onCloneClick();

    void onViewClick();

    void onHelpClick();

    void onSelect();

    void onTableRowSingleClick(ForwardEvent inEvent);

    void onTableRowDoubleClick(ForwardEvent inEvent);

    void onTableRowRightClick(ForwardEvent inEvent);

    void onTableRowEnterKeyPress(ForwardEvent inEvent);

    void onMenuItemClick(Event inEvent);

    void onOpenGroupRows(GroupValueObject inGroupInfo, int inRow);

    void onCloseGroupRows(GroupValueObject inGroupInfo, int inRow);

    /**
     * May return null.
     */
    @Nullable
    String createTableViewTitle();

    List<Serializable> getSelectedKeysList();

    void setSelectedRows(Serializable[] selectedRows);

    Serializable[] getSelectedRows();
}
