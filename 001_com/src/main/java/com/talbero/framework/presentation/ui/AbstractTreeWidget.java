package com.talbero.framework.presentation.ui;

import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.util.UserAction;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the base implementation of a Carina Tree Widget.  The two main tasks of this implementation (beyond satisfying
 * the contract of {@link ITreeWidget}) are -
 * 1)  Provide the structure of the tree to an outside caller.
 * 2)  Broadcast listener events when a node in the tree is clicked.
 *
 * The null value of the root node is not displayed on top of the tree.
 *
 * A tree can look like this outside of a window...
 * <pre>
 *
 *               ----------   Root
 *               |       |
 *               V       V
 *           Node 1     Node 2
 *
 * </pre>
 * @see com.talbero.framework.presentation.ui.ITreeWidget
 * @see com.talbero.framework.presentation.ui.event.listener.ICarinaTreeNodeSelectionListener
 */
public abstract class AbstractTreeWidget implements ITreeWidget {
    protected String _name;
    private String _title;

    private ITreeNode _rootITreeNode;

    public AbstractTreeWidget() {
    }

    public final void init(ITreeNode inTreeNode) {
        //The root of the ITreeModel is the Object in the ITreeNode.
        _rootITreeNode = inTreeNode;
        // The root is stored first so buildTree can reach it through getRootNode.
        buildTree(inTreeNode);
    }



    /**
     * If a node is selected, the selected node value will be the underlying value of the node, not the ITreeNode
     * instance.
     * <p/>
     * If the selected node is the root, we return null.  We still treat root as an ITreeNode, but we return the
     * value of null.  If nothing is selected either.
     * <p/>
     * If nothing is selected return null.
     *
     * The user interface tree has value "Root" but the underlying value is "null".
     *
     * If a root node contained the string "Root" and also there was an object under the root named "Root", we
     * would be unable to distinguish them.
     *
     * @return The value of the select object.
     */
    @Nullable
    public Object getSelectedNodeValue() {
        ITreeNode iTreeNode = getSelectedNode();
        if(iTreeNode != null){
            return iTreeNode.getValue();
        }
        // Null means either that nothing is selected or that the selected node's value is null, as
        // with a hidden null root.
        return null;
    }

    public void updateSelectedNodeValue(Object inValue) {
        ITreeNode iTreeNode = getSelectedNode();
        // With no selection, the value is silently dropped.
        if (iTreeNode != null) {
            iTreeNode.setValue(inValue);
        }

    }

    @NotNull
    public ITreeNode getRootNode() {
        return _rootITreeNode;
    }

    /**
     * This is a separate method so subclasses can override the security check.
     */
    protected boolean isGrantedBySecurity(@NotNull UserAction inAction, @Nullable String inVariformId) {
        return FrameworkPresentationUtils.isGrantedBySecurity(inAction, inVariformId);
    }

    /**
     * This is a hook. By default nodes are left undecorated.
     */
    protected void decorateTreeNode(ITreeNode inTreeNode, Object inCell) {
        // NO OP TO BE OVERRIDEN AS NECESSARY.
    }

    /**
     * Given the root CarinaTreeNode wrapper object create a tree structure consisting
     * of elements and the model used to contain them.  If Strings are given for both
     * generatings methods of nodeTrees and their generated labels, then the entire tree
     * is a root element of the rendered UI widget.
     * <br>
     * It is assumed that the root node will not be the "Root" value, and that the system
     * will recurse on the tree and add into UiObject Tree.
     * <p/>
     * A tree can look like this...
     * <pre>
     * 
     *               ----------   Root
     *               |       |
     *               V       V
     *           Node 1     Node 2
     * 
     * </pre>
     * If  the root node is given the value of null it will not display.  If it is given a string or
     * other value, it will display in the user interface.
     *
     * @param inTreeNode the root node of the spanngin g tree.
     */
    protected abstract void buildTree(ITreeNode inTreeNode);

    public abstract ITreeNode getSelectedNode();

    protected abstract void addPopupMenuToNodeIfNeeded(ITreeNode inTreeNode, Object inCell);

    public abstract void addTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inListener);

    public abstract void removeTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inListener);

    public abstract void fireEvent(String inEventName, Object inValue);

    public abstract int addDescendents(@NotNull ITreeNode inTreeNode, Object inCell);

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
    }

    public String getName() {
        return _name;
    }

    public abstract void setName(String inName);

    /**
     * Something comes in that points to a node. We will never be given the root node. This method will attempt to
     * find the node you are pointing to and return its corresponding Cell Object.
     *
     * @param inAnyNode node to look for.
     * @return null if not found, the node in this tree otherwise.
     */
    @Nullable
    protected ITreeNode findNode(ITreeNode inPriorNode, ITreeNode inAnyNode) {
        List<ITreeNode> children = inPriorNode.getChildren();
        // Null or empty children end the search in this branch.
        if (children == null || children.isEmpty()) {
            return null;
        }
        // All direct children are checked before descending, so a shallower match wins over a
        // deeper one. Matching uses equals.
        for (ITreeNode aChildNode : children) {
            if (inAnyNode.equals(aChildNode)) {
                return aChildNode;
            }
        }
        // The search goes depth-first into each child in order, so recursion depth equals tree
        // depth.
        for (ITreeNode aChildNode : children) {
            ITreeNode found = findNode(aChildNode, inAnyNode);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
