package com.talbero.framework.ulc.server.application.controller.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.portal.Ordering;
import com.talbero.framework.query.common.api.FieldSort;
import com.talbero.framework.query.common.api.SortSequence;
import com.talbero.framework.ulc.server.application.model.table.AbstractMetafieldTableModel;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.table.ULCMetafieldTable;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.util.ULCIcon;

import java.util.HashMap;
import java.util.Map;

/**
 * Sorts a metafield table when the user clicks a column header. The clicked column becomes the first sort
 * column: clicking the first sort column again reverses its order, clicking another column sorts it ascending and
 * keeps the previous sort columns behind it, up to {@link #getMaxSortColumns()} columns in all. The header of each
 * sorted column shows an up or down arrow; the icon depends on the position of the column in the sort order.
 */
public class SortTableColumnHandler implements IActionListener, ISortTableColumnHandler {

    /** Horizontal text position of the header label: the arrow is drawn left of the text. */
    private static final int TRAILING = 11;

    private final ULCMetafieldTable _table;
    private int _maxSortColumns;
    private final Map<Integer, ULCIcon> _iconsUp = new HashMap<Integer, ULCIcon>();
    private final Map<Integer, ULCIcon> _iconsDown = new HashMap<Integer, ULCIcon>();

    public SortTableColumnHandler(ULCMetafieldTable inTable, int inMaxSortColumns) {
        _table = inTable;
        _maxSortColumns = inMaxSortColumns;
    }

    /**
     * Handles a click on a column header. The clicked column is the source of the event, or the event's action
     * command holds its view index.
     */
    public void actionPerformed(ActionEvent inEvent) {
        AbstractMetafieldTableModel model = _table.getMetafieldTableModel();
        ULCTableColumn column = getClickedColumn(inEvent);
        if (model == null || column == null) {
            return;
        }
        MetafieldId metafieldId = model.getColumn(column.getModelIndex());
        if (metafieldId == null || !isSortingSupported(metafieldId)) {
            return;
        }

        SortSequence current = model.getOrderings();
        boolean ascending = true;
        if (current != null && current.size() > 0) {
            FieldSort first = current.get(0);
            if (metafieldId.equals(first.getFieldId())) {
                ascending = !first.isAscending();
            }
        }

        SortSequence orderings = new SortSequence();
        orderings.append(ascending ? Ordering.asc(metafieldId) : Ordering.desc(metafieldId));
        if (current != null) {
            for (int i = 0; i < current.size() && orderings.size() < Math.max(1, _maxSortColumns); i++) {
                FieldSort previous = current.get(i);
                if (!metafieldId.equals(previous.getFieldId())) {
                    orderings.append(previous);
                }
            }
        }
        model.setOrderings(orderings);
        updateHeaderIcons();
    }

    private ULCTableColumn getClickedColumn(ActionEvent inEvent) {
        if (inEvent.getSource() instanceof ULCTableColumn) {
            return (ULCTableColumn) inEvent.getSource();
        }
        try {
            int viewIndex = Integer.parseInt(inEvent.getActionCommand());
            ULCTableColumnModel columnModel = _table.getColumnModel();
            return viewIndex >= 0 && viewIndex < columnModel.getColumnCount() ? columnModel.getColumn(viewIndex) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Tells whether the column of the given field may be sorted. All columns may be sorted by default.
     */
    protected boolean isSortingSupported(MetafieldId inMetafieldId) {
        return true;
    }

    public ULCMetafieldTable getTable() {
        return _table;
    }

    /**
     * Shows the sort arrows in the column headers according to the current orderings of the table model.
     */
    public void updateHeaderIcons() {
        AbstractMetafieldTableModel model = _table.getMetafieldTableModel();
        if (model == null) {
            return;
        }
        SortSequence orderings = model.getOrderings();
        ULCTableColumnModel columnModel = _table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            ULCTableColumn column = columnModel.getColumn(i);
            MetafieldId metafieldId = model.getColumn(column.getModelIndex());
            ULCIcon icon = FrameworkIcons.EMPTY_TRANSPARENT_14x11_NORMAL.getIcon();
            if (orderings != null && metafieldId != null) {
                for (int position = 0; position < orderings.size(); position++) {
                    FieldSort ordering = orderings.get(position);
                    if (metafieldId.equals(ordering.getFieldId())) {
                        icon = ordering.isAscending() ? getIconUp(position) : getIconDown(position);
                        break;
                    }
                }
            }
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setIcon(icon);
            renderer.setHorizontalTextPosition(TRAILING);
            column.setHeaderRenderer(renderer);
        }
    }

    public int getMaxSortColumns() {
        return _maxSortColumns;
    }

    public void setMaxSortColumns(int inMaxColumns) {
        _maxSortColumns = inMaxColumns;
    }

    /**
     * Returns the up arrow for the sort column at the given position; the first sort column has the normal arrow,
     * the others the grey one unless set otherwise.
     */
    public ULCIcon getIconUp(int inColumnIndex) {
        ULCIcon icon = _iconsUp.get(inColumnIndex);
        if (icon == null) {
            icon = inColumnIndex == 0 ? FrameworkIcons.TABLE_HEADER_UP_14x11_NORMAL.getIcon()
                                      : FrameworkIcons.TABLE_HEADER_UP_14x11_DISABLED.getIcon();
        }
        return icon;
    }

    public void setIconUp(ULCIcon inIcon, int inColumnIndex) {
        _iconsUp.put(inColumnIndex, inIcon);
    }

    /**
     * Returns the down arrow for the sort column at the given position; the first sort column has the normal
     * arrow, the others the grey one unless set otherwise.
     */
    public ULCIcon getIconDown(int inColumnIndex) {
        ULCIcon icon = _iconsDown.get(inColumnIndex);
        if (icon == null) {
            icon = inColumnIndex == 0 ? FrameworkIcons.TABLE_HEADER_DOWN_14x11_NORMAL.getIcon()
                                      : FrameworkIcons.TABLE_HEADER_DOWN_14x11_DISABLED.getIcon();
        }
        return icon;
    }

    public void setIconDown(ULCIcon inIcon, int inColumnIndex) {
        _iconsDown.put(inColumnIndex, inIcon);
    }
}
