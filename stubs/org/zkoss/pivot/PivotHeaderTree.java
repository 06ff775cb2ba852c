// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): the row or column header tree of a pivot model.
package org.zkoss.pivot;

/**
 * The headers along one axis of a pivot table.
 */
public class PivotHeaderTree {

    public PivotHeaderTree(PivotHeaderNode inRoot, int inDepth) {
        _root = inRoot;
        _depth = inDepth;
    }

    public PivotHeaderNode getRoot() {
        return _root;
    }

    /**
     * @return the number of levels including the root: the number of fields on this axis plus one
     */
    public int getDepth() {
        return _depth;
    }

    private final PivotHeaderNode _root;
    private final int _depth;
}
