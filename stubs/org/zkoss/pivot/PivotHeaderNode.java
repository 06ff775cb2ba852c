// Stand-in for the ZK Pivottable add-on (commercial, not served by any registry): a node of the row or column header tree.
package org.zkoss.pivot;

import java.util.List;

/**
 * One header of a pivot table: a value of a row or column field under the values of the fields
 * before it. The root (depth 0, no key, no field) stands for all values.
 */
public interface PivotHeaderNode {

    /**
     * @return the value of the field this header groups by; null for the root
     */
    Object getKey();

    /**
     * @return the field this header groups by; null for the root
     */
    PivotField getField();

    /**
     * @return the header one level up; null for the root
     */
    PivotHeaderNode getParent();

    /**
     * @return the headers one level down, in display order; empty for a leaf
     */
    List<PivotHeaderNode> getChildren();

    /**
     * @return the number of levels between this header and the root (0 for the root)
     */
    int getDepth();

    boolean isOpen();

    /**
     * Opens or closes the header; a closed header shows as one line holding the sums of all its
     * descendants.
     */
    void setOpen(boolean inOpen);

    /**
     * @param inAll true to count every leaf below this header, false to count only the lines shown
     *              (a closed header counts as one)
     * @return the number of leaf lines this header spans (1 for a leaf)
     */
    int getSize(boolean inAll);
}
