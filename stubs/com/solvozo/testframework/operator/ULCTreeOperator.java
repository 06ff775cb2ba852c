// Stand-in for the thin-client UI toolkit: test operator of a tree.
package com.solvozo.testframework.operator;

import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.JPopupMenuOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

public class ULCTreeOperator extends ULCComponentOperator {

    public ULCTreeOperator(JTreeOperator inJemmyOperator) {
        super(inJemmyOperator);
    }

    private JTreeOperator tree() {
        return (JTreeOperator) getJemmyOperator();
    }

    public Object getRoot() {
        return tree().getRoot();
    }

    public boolean isRootVisible() {
        return tree().isRootVisible();
    }

    public int getChildCount(Object inNode) {
        return tree().getChildCount(inNode);
    }

    public Object getChild(Object inNode, int inIndex) {
        return tree().getChild(inNode, inIndex);
    }

    public String convertValueToText(Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, int inRow,
                                     boolean inHasFocus) {
        return tree().convertValueToText(inValue, inSelected, inExpanded, inLeaf, inRow, inHasFocus);
    }

    public boolean isCollapsed(TreePath inPath) {
        return tree().isCollapsed(inPath);
    }

    public boolean isExpanded(TreePath inPath) {
        return tree().isExpanded(inPath);
    }

    public void selectPath(TreePath inPath) {
        tree().selectPath(inPath);
    }

    public void scrollToPath(TreePath inPath) {
        tree().scrollToPath(inPath);
    }

    public void clickOnPath(TreePath inPath) {
        tree().clickOnPath(inPath);
    }

    public void clickOnPath(TreePath inPath, int inClickCount) {
        tree().clickOnPath(inPath, inClickCount);
    }

    /**
     * Opens the popup menu of the node (right click on it) and returns its operator.
     */
    public ULCPopupMenuOperator callPopupOnPath(TreePath inPath) {
        return new ULCPopupMenuOperator(new JPopupMenuOperator(tree().callPopupOnPath(inPath)));
    }
}
