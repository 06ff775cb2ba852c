// Stand-in for the thin-client UI toolkit: tree over a tree model, holding a Swing JTree, on Swing.
package com.solvozo.base.application;

import com.solvozo.base.application.dnd.DnDTreeData;
import com.solvozo.base.application.dnd.IDnDData;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.event.ITreeExpansionListener;
import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.ITreeSelectionListener;
import com.solvozo.base.application.event.TreeExpansionEvent;
import com.solvozo.base.application.event.TreeModelEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeCellRenderer;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.ITreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.shared.UlcEventCategories;
import com.solvozo.base.shared.internal.Anything;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeCellRenderer;

public class ULCTree extends ULCComponent {
    private static final String TREE_SELECTION_CATEGORY = "treeSelection";
    private static final String TREE_EXPANSION_CATEGORY = "treeExpansion";

    private ITreeModel _model;
    private final SwingModel _swingModel = new SwingModel();
    private ULCTreeSelectionModel _selectionModel;
    private ITreeCellRenderer _cellRenderer;
    private boolean _actionBridged;

    public ULCTree() {
        this(new DefaultTreeModel(sampleRoot()));
    }

    public ULCTree(ITreeModel inModel) {
        JTree tree = getJTree();
        tree.setModel(_swingModel);
        _selectionModel = new ULCTreeSelectionModel(tree.getSelectionModel());
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent inEvent) {
                javax.swing.tree.TreePath[] paths = inEvent.getPaths();
                TreePath[] converted = new TreePath[paths.length];
                boolean[] added = new boolean[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    converted[i] = TreePath.fromSwing(paths[i]);
                    added[i] = inEvent.isAddedPath(paths[i]);
                }
                dispatchEvent(TREE_SELECTION_CATEGORY, "valueChanged", new TreeSelectionEvent(ULCTree.this, converted, added));
            }
        });
        tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(javax.swing.event.TreeExpansionEvent inEvent) {
                dispatchEvent(TREE_EXPANSION_CATEGORY, "treeExpanded", new TreeExpansionEvent(ULCTree.this, TreePath.fromSwing(inEvent.getPath())));
            }

            public void treeCollapsed(javax.swing.event.TreeExpansionEvent inEvent) {
                dispatchEvent(TREE_EXPANSION_CATEGORY, "treeCollapsed", new TreeExpansionEvent(ULCTree.this, TreePath.fromSwing(inEvent.getPath())));
            }
        });
        setModel(inModel);
    }

    public ULCTree(ITreeNode inRoot) {
        this(new DefaultTreeModel(inRoot));
    }

    public ULCTree(Object[] inChildren) {
        this(new DefaultTreeModel(rootWith(inChildren)));
        setRootVisible(false);
    }

    public ULCTree(List inChildren) {
        this(inChildren.toArray());
    }

    public ULCTree(Map inChildren) {
        this(inChildren.keySet().toArray());
    }

    private static DefaultMutableTreeNode rootWith(Object[] inChildren) {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        for (Object child : inChildren) {
            root.add(child instanceof DefaultMutableTreeNode ? (DefaultMutableTreeNode) child : new DefaultMutableTreeNode(child));
        }
        return root;
    }

    private static DefaultMutableTreeNode sampleRoot() {
        return new DefaultMutableTreeNode("root");
    }

    protected JComponent createSwingComponent() {
        return new RequestTree();
    }

    public JTree getJTree() {
        return (JTree) getSwingComponent();
    }

    // model -------------------------------------------------------------------------------------

    public ITreeModel getModel() {
        return _model;
    }

    public void setModel(ITreeModel inModel) {
        if (_model != null) {
            _model.removeTreeModelListener(_swingModel);
        }
        _model = inModel;
        if (inModel != null) {
            inModel.addTreeModelListener(_swingModel);
        }
        _swingModel.fireStructureChanged();
    }

    public ULCTreeSelectionModel getSelectionModel() {
        return _selectionModel;
    }

    public ITreeCellRenderer getCellRenderer() {
        return _cellRenderer;
    }

    public void setCellRenderer(ITreeCellRenderer inRenderer) {
        _cellRenderer = inRenderer;
        if (inRenderer == null) {
            getJTree().setCellRenderer(new javax.swing.tree.DefaultTreeCellRenderer());
            return;
        }
        getJTree().setCellRenderer(new TreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree inTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, int inRow, boolean inFocus) {
                IRendererComponent c = _cellRenderer.getTreeCellRendererComponent(ULCTree.this, inValue, inSelected, inExpanded, inLeaf, inFocus);
                return ((ULCComponent) c).getSwingComponent();
            }
        });
    }

    // look --------------------------------------------------------------------------------------

    public boolean isRootVisible() {
        return getJTree().isRootVisible();
    }

    public void setRootVisible(boolean inVisible) {
        getJTree().setRootVisible(inVisible);
    }

    public boolean getShowsRootHandles() {
        return getJTree().getShowsRootHandles();
    }

    public void setShowsRootHandles(boolean inShows) {
        getJTree().setShowsRootHandles(inShows);
    }

    public void setRowHeight(int inHeight) {
        getJTree().setRowHeight(inHeight);
    }

    public boolean getDragEnabled() {
        return getJTree().getDragEnabled();
    }

    public void setDragEnabled(boolean inEnabled) {
        getJTree().setDragEnabled(inEnabled);
    }

    public int getRowCount() {
        return getJTree().getRowCount();
    }

    // expansion ---------------------------------------------------------------------------------

    public void expandRow(int inRow) {
        getJTree().expandRow(inRow);
    }

    public void collapseRow(int inRow) {
        getJTree().collapseRow(inRow);
    }

    public void expandPath(TreePath inPath) {
        getJTree().expandPath(inPath.toSwing());
    }

    public void collapsePath(TreePath inPath) {
        getJTree().collapsePath(inPath.toSwing());
    }

    public boolean isExpanded(TreePath inPath) {
        return getJTree().isExpanded(inPath.toSwing());
    }

    public void makeVisible(TreePath inPath) {
        getJTree().makeVisible(inPath.toSwing());
    }

    public void scrollPathToVisible(TreePath inPath) {
        getJTree().scrollPathToVisible(inPath.toSwing());
    }

    public void scrollRowToVisible(int inRow) {
        getJTree().scrollRowToVisible(inRow);
    }

    /** Asks the cell renderer for the rows of the range (inclusive) so they are ready to show. */
    public void preloadCells(int inStartRow, int inEndRow) {
        if (_cellRenderer == null) {
            return;
        }
        int last = Math.min(inEndRow, getRowCount() - 1);
        for (int row = Math.max(0, inStartRow); row <= last; row++) {
            javax.swing.tree.TreePath path = getJTree().getPathForRow(row);
            Object node = path.getLastPathComponent();
            _cellRenderer.getTreeCellRendererComponent(this, node, getJTree().isRowSelected(row), getJTree().isExpanded(row),
                _model.isLeaf(node), false);
        }
    }

    public TreePath getPathForRow(int inRow) {
        return TreePath.fromSwing(getJTree().getPathForRow(inRow));
    }

    // selection ---------------------------------------------------------------------------------

    public TreePath getSelectionPath() {
        return TreePath.fromSwing(getJTree().getSelectionPath());
    }

    public TreePath[] getSelectionPaths() {
        javax.swing.tree.TreePath[] paths = getJTree().getSelectionPaths();
        if (paths == null) {
            return new TreePath[0];
        }
        TreePath[] result = new TreePath[paths.length];
        for (int i = 0; i < paths.length; i++) {
            result[i] = TreePath.fromSwing(paths[i]);
        }
        return result;
    }

    public void setSelectionPath(TreePath inPath) {
        if (inPath == null) {
            getJTree().clearSelection();
        } else {
            getJTree().setSelectionPath(inPath.toSwing());
        }
    }

    public void setSelectionPaths(TreePath[] inPaths) {
        javax.swing.tree.TreePath[] paths = new javax.swing.tree.TreePath[inPaths.length];
        for (int i = 0; i < inPaths.length; i++) {
            paths[i] = inPaths[i].toSwing();
        }
        getJTree().setSelectionPaths(paths);
    }

    public void addSelectionPath(TreePath inPath) {
        getJTree().addSelectionPath(inPath.toSwing());
    }

    public void setSelectionRow(int inRow) {
        getJTree().setSelectionRow(inRow);
    }

    public int getSelectionCount() {
        return getJTree().getSelectionCount();
    }

    public Object getLastSelectedPathComponent() {
        return getJTree().getLastSelectedPathComponent();
    }

    public void clearSelection() {
        getJTree().clearSelection();
    }

    public boolean isSelectionEmpty() {
        return getJTree().isSelectionEmpty();
    }

    // listeners ---------------------------------------------------------------------------------

    public void addTreeSelectionListener(ITreeSelectionListener inListener) {
        addListener(TREE_SELECTION_CATEGORY, inListener);
    }

    public void removeTreeSelectionListener(ITreeSelectionListener inListener) {
        removeListener(TREE_SELECTION_CATEGORY, inListener);
    }

    public ITreeSelectionListener[] getTreeSelectionListeners() {
        return (ITreeSelectionListener[]) getListeners(TREE_SELECTION_CATEGORY, ITreeSelectionListener.class);
    }

    public void addTreeExpansionListener(ITreeExpansionListener inListener) {
        addListener(TREE_EXPANSION_CATEGORY, inListener);
    }

    public void removeTreeExpansionListener(ITreeExpansionListener inListener) {
        removeListener(TREE_EXPANSION_CATEGORY, inListener);
    }

    /** Double click or enter on a node. */
    public void addActionListener(IActionListener inListener) {
        if (!_actionBridged) {
            _actionBridged = true;
            getJTree().addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent inEvent) {
                    if (inEvent.getClickCount() == 2 && getJTree().getPathForLocation(inEvent.getX(), inEvent.getY()) != null) {
                        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCTree.this, null));
                    }
                }
            });
            getJTree().addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent inEvent) {
                    if (inEvent.getKeyCode() == KeyEvent.VK_ENTER && !isSelectionEmpty()) {
                        dispatchEvent(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed", new ActionEvent(ULCTree.this, null));
                    }
                }
            });
        }
        addListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    public void removeActionListener(IActionListener inListener) {
        removeListener(UlcEventCategories.ACTION_EVENT_CATEGORY, inListener);
    }

    /** Paints inside a request of the session, as the models expect. */
    private final class RequestTree extends JTree {
        /** Like the client, which builds its tree when it is shown: a hidden root shows its children. */
        public void addNotify() {
            super.addNotify();
            Object root = getModel().getRoot();
            if (!isRootVisible() && root != null && !getModel().isLeaf(root)) {
                expandPath(new javax.swing.tree.TreePath(root));
            }
        }

        protected void paintComponent(final java.awt.Graphics inGraphics) {
            runInRequest(new Runnable() {
                public void run() {
                    paintTree(inGraphics);
                }
            });
        }

        private void paintTree(java.awt.Graphics inGraphics) {
            super.paintComponent(inGraphics);
        }
    }

    /** Shows the toolkit tree model to the Swing tree and passes its change events on. */
    private final class SwingModel implements javax.swing.tree.TreeModel, ITreeModelListener {
        private final List<TreeModelListener> _listeners = new ArrayList<TreeModelListener>();

        public Object getRoot() {
            return _model == null ? null : _model.getRoot();
        }

        public Object getChild(Object inParent, int inIndex) {
            return _model.getChild(inParent, inIndex);
        }

        public int getChildCount(Object inParent) {
            return _model.getChildCount(inParent);
        }

        public boolean isLeaf(Object inNode) {
            return _model.isLeaf(inNode);
        }

        public void valueForPathChanged(javax.swing.tree.TreePath inPath, Object inNewValue) {
        }

        public int getIndexOfChild(Object inParent, Object inChild) {
            return _model.getIndexOfChild(inParent, inChild);
        }

        public void addTreeModelListener(TreeModelListener inListener) {
            _listeners.add(inListener);
        }

        public void removeTreeModelListener(TreeModelListener inListener) {
            _listeners.remove(inListener);
        }

        void fireStructureChanged() {
            Object root = getRoot();
            javax.swing.event.TreeModelEvent event = new javax.swing.event.TreeModelEvent(this, root == null ? null : new Object[]{root});
            for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
                l.treeStructureChanged(event);
            }
        }

        private javax.swing.event.TreeModelEvent convert(TreeModelEvent inEvent) {
            return new javax.swing.event.TreeModelEvent(this, inEvent.getPath(), inEvent.getChildIndices(), inEvent.getChildren());
        }

        public void treeNodesChanged(TreeModelEvent inEvent) {
            for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
                l.treeNodesChanged(convert(inEvent));
            }
        }

        public void treeNodesInserted(TreeModelEvent inEvent) {
            for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
                l.treeNodesInserted(convert(inEvent));
            }
        }

        public void treeNodesRemoved(TreeModelEvent inEvent) {
            for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
                l.treeNodesRemoved(convert(inEvent));
            }
        }

        public void treeStructureChanged(TreeModelEvent inEvent) {
            for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
                l.treeStructureChanged(convert(inEvent));
            }
        }
    }

    public IDnDData restoreDnDSourceData(Anything inArguments) {
        return new DnDTreeData(this, getSelectionPaths());
    }

    public IDnDData restoreDnDTargetData(Anything inArguments) {
        int row = inArguments == null ? -1 : inArguments.getInt("dropIndex", -1);
        TreePath path = row < 0 ? null : getPathForRow(row);
        return new DnDTreeData(this, path == null ? new TreePath[0] : new TreePath[]{path});
    }
}
