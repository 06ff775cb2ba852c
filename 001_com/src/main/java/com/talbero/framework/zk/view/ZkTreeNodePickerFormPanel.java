/*
 * Chooser panel that shows a tree widget's tree in a grid below the preface description and
 * reports the selected node's value as its result.
 */
package com.talbero.framework.zk.view;

import com.talbero.framework.presentation.ui.ITreeWidget;

import java.util.Map;

import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Cell;
import org.zkoss.zul.Grid;
import org.zkoss.zul.Row;
import org.zkoss.zul.Rows;
import org.zkoss.zul.Tree;

public class ZkTreeNodePickerFormPanel extends AbstractZkChooserFormPanel {

    protected ZkTreeNodePickerFormPanel(Map<String, Object> inAttributes) {
        super(inAttributes);
        // The attributes must carry an ITreeWidget under "treeWidget".
        _treeWidget = (ITreeWidget) inAttributes.get("treeWidget");
    }

    @Override
    protected Component createContentComponent() {
        Grid grid = new Grid();
        Rows rows = new Rows();
        grid.appendChild(rows);

        addPrefaceDescription(rows);

        Row treeRow = new Row();

        // The cast requires the widget to be a ZTreeWidget.
        Tree tree = ((ZTreeWidget) _treeWidget).getTree();
        // Flexible height is cleared in favour of a fixed 350px, and the cell spans two columns.
        tree.setVflex(null);
        tree.setHeight("350px");

        Cell cell = new Cell();
        cell.setColspan(2);
        cell.appendChild(tree);

        treeRow.appendChild(cell);
        rows.appendChild(treeRow);
        return grid;
    }

    @Override
    protected Object getValue() {
        return _treeWidget.getSelectedNodeValue();
    }

    private ITreeWidget _treeWidget;
}
