package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.TreeUtils;
import com.talbero.framework.presentation.ui.event.CarinaUIEvent;
import com.talbero.framework.presentation.ui.event.listener.AbstractCarinaTreeNodeSelectionListener;
import com.talbero.framework.util.ITreeObject;

/**
 * A form controller with a partner tree widget. The job of this tree widget is to "overlay" a portion of
 * the original enclosed form controller with an extra widget that provides navigation, filtering, or other
 * "tree aware" operations against variform values.
 */
public abstract class AbstractTreeAwareFormController extends FormController {
    public static final int DEFAULT_TREE_WIDGET_WIDTH = 300;
    public static final String ATTR_TREE_WIDGET_WIDTH = "treeWidgetWidth";
    public static final int DEFAULT_TREE_WIDGET_HEIGHT = 300;
    public static final String ATTR_TREE_WIDGET_HEIGHT = "treeWidgetHeight";

    private ITreeWidget _treeWidget;
    /**
     * This supports the case where there is an intial node to be selected.
     */
    private ITreeObject _initialSelection;

    protected abstract void onTreeNodeSelected(CarinaUIEvent inCarinaUIEvent);

    protected abstract ITreeNode createNodeTree();

    protected void configure() {
        super.configure();
    }

    protected void afterTreeWidgetPainted() {
        if (getTreeWidget() != null) {
            getTreeWidget().addTreeNodeSelectionListener(new AbstractCarinaTreeNodeSelectionListener() {
                @Override
                protected void safeActionPerformed(CarinaUIEvent inCarinaUIEvent) {
                    AbstractTreeAwareFormController.this.onTreeNodeSelected(inCarinaUIEvent);
                }
            });
            getTreeWidget().setTitle(createTreeWidgetTitle());
        }
    }

    public ITreeWidget getTreeWidget() {
        // The widget is built lazily. If createNodeTree returns null, nothing is cached and it is
        // tried again on the next call.
        if (_treeWidget == null) {
            ITreeNode node = createNodeTree();
            if (node != null) {
                _treeWidget = TreeUtils.createTreeWidget(node);
                // Called only after _treeWidget is assigned, because the hook and the title lookup
                // both call getTreeWidget again.
                afterTreeWidgetPainted();
            }
        }
        return _treeWidget;
    }

    /**
     * A widget set here bypasses afterTreeWidgetPainted, so this class gives it no selection
     * listener and no title.
     */
    public void setTreeWidget(ITreeWidget inTreeWidget) {
        _treeWidget = inTreeWidget;
    }

    /**
     * Override this to customize the title.
     *
     * @return The title.
     */
    protected String createTreeWidgetTitle() {
        return getTreeWidget().getRootNode().getLabel();
    }


    protected void afterValuesAssigned() {
        if (getTreeWidget() != null && _initialSelection != null) {
            // Preselects the initial node and then disables the tree, so the user cannot select
            // another node.
            getTreeWidget().setSelectedNode(getTreeWidget().getRootNode().find(_initialSelection));
            getTreeWidget().setEnabled(false);
        }
    }

    public ITreeObject getInitialSelection() {
        return _initialSelection;
    }

    public void setInitialSelection(ITreeObject inInitialSelection) {
        _initialSelection = inInitialSelection;
    }
}
