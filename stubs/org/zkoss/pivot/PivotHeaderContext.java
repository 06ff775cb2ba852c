// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): where a cell or header stands in the rendered table.
package org.zkoss.pivot;

/**
 * A displayed line (row axis) or column (column axis) of a pivot table with the header it belongs
 * to. Grand totals belong to the root header.
 */
public class PivotHeaderContext {

    public PivotHeaderContext(PivotHeaderNode inNode, int inDisplayIndex) {
        _node = inNode;
        _displayIndex = inDisplayIndex;
    }

    public PivotHeaderNode getNode() {
        return _node;
    }

    /**
     * @return the position of the line or column among the data lines or columns shown, from 0;
     * -1 for the column holding the data field names when data fields are laid out as rows
     */
    public int getDisplayIndex() {
        return _displayIndex;
    }

    private final PivotHeaderNode _node;
    private final int _displayIndex;
}
