/*
 * Adapts an ITreeNode hierarchy to a ULC tree. buildTree wraps each node in a UlcTreeNode, puts
 * them in a DefaultTreeModel shown by a ULCCarinaTree inside a scroll pane, and that scroll pane
 * is the widget's component. Each UlcTreeNode stores itself on its ITreeNode under an attribute,
 * so selection can be translated both ways: read back as an ITreeNode or a dotted label path, or
 * set from an ITreeNode. Selection listeners are registered on the tree and also kept in a list so
 * fireEvent can call them directly. The cell renderer gives each row a popup menu built once per
 * distinct command list, filtered by security.
 */
package com.talbero.framework.ulc.server.application.view.form.widget;

import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.AbstractTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.view.IconId;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.ITreeSelectionListener;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeCellRenderer;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeCellRenderer;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ULCTreeWidget extends AbstractTreeWidget {

  // Instance Attributes
  private ULCComponent _component;
  private ITreeModel _treeModel;
  private ULCTree _tree;

  /**
   * First path found while building whose node has zero or more than one child; it is only
   * assigned while null, so once set it is kept.
   */
  private TreePath _initialPath;

  /**
   * Kept in step with the tree's own listeners so fireEvent can notify them without a real
   * selection change; created on first use by getListeners.
   */
  private List<ITreeSelectionListener> _listeners;
  /**
   * Attribute key under which each UlcTreeNode registers itself on the ITreeNode it wraps.
   */
  private static final String ULC_TREE_NODE = "ulcTreeNode";
  /**
   * Views a List of IBaseCommand as a "set", and stores a mapping between the set and ULCPopupMenu.
   */
  private Map<List<IBaseCommand>, ULCPopupMenu> _contextMenuPopupMap;

  /**
   * Constructor
   *
   * @param inTreeNode root node to create tree
   */
  public ULCTreeWidget(ITreeNode inTreeNode) {
    init(inTreeNode);
  }

  /**
   * Constructor
   *
   */
  public ULCTreeWidget() {
  }

  /**
   * Override
   *
   * @return selection path
   */
  @Override
  public String getSelectionPath() {
    UlcTreeNode selectedNode = null;
    TreePath path = _tree.getSelectionPath();
    StringBuilder sb = new StringBuilder("");

    if (path != null) {
      int count = path.getPathCount();
      // Starts at index 1 so the root's label is left out, e.g. a selection root > A > B gives
      // "A.B", while a root-only or empty selection gives "".
      for (int i = 1; i < count; i++) {
        selectedNode = (UlcTreeNode) path.getPathComponent(i);
        sb.append(selectedNode.getITreeNode().getLabel());
        if (i != count - 1) {
          sb.append(".");
        }
      }
    }
    return sb.toString();
  }

  /**
   * @return ULCComponent
   */
  public ULCComponent getComponent() {
    return _component;
  }

  public final ULCTree getTree() {
    return _tree;
  }

  public ITreeModel getTreeModel() {
    return _treeModel;
  }

  /**
   * {@inheritDoc}
   */
  public void setName(String inName) {
    // Also names the tree, so this throws if called before buildTree has created _tree.
    _name = inName;
    getTree().setName(inName);
  }



  /**
   * {@inheritDoc}
   */
  public ITreeNode getSelectedNode() {
    TreePath path = _tree.getSelectionPath();
    // Returns null when nothing is selected.
    UlcTreeNode node = path != null ? (UlcTreeNode) path.getLastPathComponent() : null;
    if (node != null) {
      return node.getITreeNode();
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public void setSelectedNode(ITreeNode inTreeNode) {
    if (inTreeNode != null) {
      // Fast path: the attribute was set by the UlcTreeNode constructor when the tree was built.
      UlcTreeNode ulcTreeNode = (UlcTreeNode) inTreeNode.getAttribute(ULC_TREE_NODE);
      if (ulcTreeNode == null) {
        //If U pass diff. instance of node which has same user object, then it will fail, i.e. try to find out existing instance having same user object.
        ITreeNode nodeInTree = findNode(getRootNode(), inTreeNode);
        // The root itself is never compared by findNode, so passing an instance equal to the root
        // finds nothing.
        if (nodeInTree != null) {
          ulcTreeNode = (UlcTreeNode) nodeInTree.getAttribute(ULC_TREE_NODE);
        }
      }
      if (ulcTreeNode != null) {
        // The path is taken from the UlcTreeNode's ancestors, so it matches the model; when no
        // node was found the old selection stays as it was.
        _tree.setSelectionPath(new TreePath(ulcTreeNode.getPath()));
      }
      // Fired even when no matching node was found, so listeners then see whatever selection the
      // tree still has; a null argument clears the selection without calling fireEvent.
      fireEvent("onTreeNodeSelect", null);
    } else {
      _tree.clearSelection();
    }
  }

  /**
   * Find the ITreeNode with same user object.
   *
   * @param inPriorNode  Node from which search starts for
   * @param inNodeToFind ITreeNode to find
   * @return ITreeNode having same user object as passed, null if not found.
   */
  @Nullable
  protected ITreeNode findNode(ITreeNode inPriorNode, ITreeNode inNodeToFind) {
    List<ITreeNode> children = inPriorNode.getChildren();
    ITreeNode foundNode = null;
    ITreeNode childNode = null;
    // All direct children are compared before any recursion, so a match nearer the top wins over a
    // deeper one; matching uses ITreeNode.equals, not identity.
    if (children != null && !children.isEmpty()) {
      for (Iterator<ITreeNode> iter = children.iterator(); iter.hasNext(); ) {
        childNode = iter.next();
        if (inNodeToFind.equals(childNode)) {
          return childNode;
        }
      }
      for (Iterator<ITreeNode> iter = children.iterator(); iter.hasNext(); ) {
        childNode = iter.next();
        foundNode = findNode(childNode, inNodeToFind);
        if (foundNode != null) {
          return foundNode;
        }
      }
    }
    return null;
  }

  /**
   * Override
   *
   * @return is tree enabled
   */
  public boolean isEnabled() {
    return _tree.isEnabled();
  }

  /**
   * Override
   *
   * @param inEnabled to set the tree enabled
   */
  public void setEnabled(boolean inEnabled) {
    _tree.setEnabled(inEnabled);
  }

  /**
   * {@inheritDoc}
   */
  public void addTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inNodeSelectionListener) {
    // getNativeListener must return an ITreeSelectionListener or this cast fails.
    ITreeSelectionListener treeSelectionListener = (ITreeSelectionListener) inNodeSelectionListener.getNativeListener();

    _tree.addTreeSelectionListener(treeSelectionListener);
    // The list allows duplicates, and a remove takes out one occurrence.
    getListeners().add(treeSelectionListener);
  }

  /**
   * {@inheritDoc}
   */
  public void removeTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inNodeSelectionListener) {
    ITreeSelectionListener treeSelectionListener = (ITreeSelectionListener) inNodeSelectionListener.getNativeListener();

    _tree.removeTreeSelectionListener(treeSelectionListener);
    getListeners().remove(treeSelectionListener);
  }

  /**
   * {@inheritDoc}
   */
  public void fireEvent(String inEventType, Object inData) {
    List<ITreeSelectionListener> listeners = getListeners();
    // When no data is given, the string "No data" becomes the event source.
    Object data = inData != null ? inData : "No data";
    for (ITreeSelectionListener listener : listeners) {
      // Each listener gets a new event carrying the tree's current selection path, flagged as
      // newly added.
      listener.valueChanged(new TreeSelectionEvent(data, _tree.getSelectionPath(), true));
    }
  }

  /**
   * Override
   *
   * @param inTreeNode
   */
  protected void buildTree(ITreeNode inTreeNode) {

    // Build the ULC tree model
    UlcTreeNode root = new UlcTreeNode(inTreeNode, 1);
    // The root gets level 1 and each child is one level deeper than its parent.
    _treeModel = new DefaultTreeModel(root);

    // Recursively descend the tree, creating the nodes
    int childCount = addDescendents(inTreeNode, root);
    // The root is a leaf only when the source node has no children.
    root.setLeaf(childCount == 0);


    // Now create the tree

    _tree = new ULCCarinaTree(_treeModel);

    // generate name
    if (getName() == null) {
      // Has to come after the tree is created because setName also names the tree.
      setName(inTreeNode.getLabel() + "_tree");
    }

    _tree.setCellRenderer(createCellRenderer());
    // For example, if the root has one child A and A has children B and C, then _initialPath is
    // root > A, and that path is expanded and selected. A chain of single children always ends in
    // a node with none, so the path is set once building finishes.
    _tree.makeVisible(_initialPath);
    _tree.setSelectionPath(_initialPath);

    _tree.setMinimumSize(new Dimension(200, 300));

    ULCScrollPane scrollPane = new ULCScrollPane(_tree);
    scrollPane.setPreferredSize(new Dimension(140, 300));
    scrollPane.setMinimumSize(new Dimension(140, 300));
    // getComponent returns the scroll pane, not the tree.
    _component = scrollPane;

  }

  /**
   * Override
   *
   * @param inTreeNode
   * @param inUITreeNode
   * @return number of children of the given node
   */
  public int addDescendents(@NotNull ITreeNode inTreeNode, Object inUITreeNode) {
    // The UI node must be a UlcTreeNode created for inTreeNode.
    UlcTreeNode parentNode = (UlcTreeNode) inUITreeNode;
    Collection children = inTreeNode.getChildren();

    // Check for the initial path to select
    if (_initialPath == null && (children.size() > 1 || children.isEmpty())) {
      //We are looking for boundary cases
      _initialPath = new TreePath(parentNode.getPath());
    }

    // Process the children
    Iterator iterator = inTreeNode.getChildren().iterator();
    while (iterator.hasNext()) {
      ITreeNode childTreeNode = (ITreeNode) iterator.next();
      UlcTreeNode node = new UlcTreeNode(childTreeNode, parentNode.getLevel() + 1);
      parentNode.add(node);

      int childCount = addDescendents(childTreeNode, node);
      // The leaf flag comes from the recursive call's return value, the number of direct children.
      node.setLeaf(childCount == 0);
    }

    return children.size();
  }

  /**
   * Tree model node whose user object is the wrapped ITreeNode; the label is copied at
   * construction, so later label changes are not shown by toString.
   */
  public static class UlcTreeNode extends DefaultMutableTreeNode {

    private String _label;
    private final int _level;

    public UlcTreeNode(ITreeNode inTreeNode, int inLevel) {
      super(inTreeNode);
      // Links the ITreeNode back to this node; building again over the same ITreeNode replaces the
      // link with the new node.
      inTreeNode.setAttribute(ULC_TREE_NODE, this);
      _level = inLevel;
      _label = inTreeNode.getLabel();
    }


    public String toString() {
      return _label;
    }

    public int getLevel() {
      return _level;
    }

    public String getLabel() {
      return _label;
    }

    public ITreeNode getITreeNode() {
      return (ITreeNode) getUserObject();
    }

  }

  protected ITreeCellRenderer createCellRenderer() {
    return new DefaultTreeCellRenderer() {
      @Override
      public IRendererComponent getTreeCellRendererComponent(ULCTree inULCTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
        // The renderer assumes every value in the model is a UlcTreeNode.
        ULCLabel component = (ULCLabel) super.getTreeCellRendererComponent(inULCTree, inValue, inSelected, inExpanded, inLeaf, inHasFocus);
        UlcTreeNode ulcTreeNode = (UlcTreeNode) inValue;
        // The popup is set or cleared on every render, so a row without a context menu never keeps
        // one from an earlier call.
        addPopupMenuToNodeIfNeeded(ulcTreeNode.getITreeNode(), component);
        decorateTreeNode(ulcTreeNode.getITreeNode(), component);
        return component;
      }
    };
  }

  /**
   * <p>Getter for the field <code>listeners</code>.</p>
   *
   * @return a {@link java.util.List} object.
   */
  protected final List<ITreeSelectionListener> getListeners() {
    // Created lazily with room for one listener.
    if (_listeners == null) {
      _listeners = new ArrayList<ITreeSelectionListener>(1);
    }
    return _listeners;
  }

  /**
   * Adds context menu popup on the component if needed.
   *
   * @param inTreeNode
   * @param inComponent
   */
  protected void addPopupMenuToNodeIfNeeded(ITreeNode inTreeNode, Object inComponent) {
    List<IBaseCommand> contextMenu = inTreeNode.getContextMenu();
    if (contextMenu != null) {
      if (_contextMenuPopupMap == null) {
        _contextMenuPopupMap = new HashMap<List<IBaseCommand>, ULCPopupMenu>();
      }
      // The map is keyed by List equality, so nodes with equal command lists share one popup and
      // the security filtering runs once per distinct list.
      if (!_contextMenuPopupMap.containsKey(contextMenu)) {
        addToContextMenuPopupMap(contextMenu);
      }
      ((ULCComponent) inComponent).setComponentPopupMenu(_contextMenuPopupMap.get(contextMenu));
    } else {
      ((ULCComponent) inComponent).setComponentPopupMenu(null);
    }
  }


  /**
   * Adds to context menus map, if not already there.
   *
   * @param inContextMenu
   */
  protected void addToContextMenuPopupMap(List<IBaseCommand> inContextMenu) {
    ULCPopupMenu popupMenu = new ULCPopupMenu();
    String variformId;
    for (final IBaseCommand command : inContextMenu) {
      // Only variform commands pass an id to the security check; other commands pass null.
      variformId = command instanceof VariformUiCommand ? ((VariformUiCommand) command).getVariformId() : null;
      // Commands that fail the security check get no item, so a popup may end up empty.
      if (isGrantedBySecurity(UserAction.valueOf(command.getUserAction()), variformId)) {
        addMenuItem(popupMenu, command);
      }
    }
    // The popup is cached even when it is empty.
    _contextMenuPopupMap.put(inContextMenu, popupMenu);
  }

  /**
   * Adds menu item.
   *
   * @param inPopupMenu
   * @param inCommand
   */
  protected ULCMenuItem addMenuItem(ULCPopupMenu inPopupMenu, final IBaseCommand inCommand) {
    ULCMenuItem item = new ULCMenuItem(inCommand.getLabel());
    // An icon is set only when the command has an icon id.
    if (inCommand.getIconId() != null) {
      item.setIcon(IconId.getInstance(inCommand.getIconId()).getIcon());
    }
    item.addActionListener(new AbstractCarinaActionListener() {
      @Override
      protected void safeActionPerformed(@SuppressWarnings("UnusedParameters") ActionEvent inEvent) {
        // Runs on whatever node is selected when the item is clicked, passed to the command as
        // "selectedTreeNode".
        ITreeNode treeNode = getSelectedNode();
        Map<String, Object> argMap = new HashMap<String, Object>();
        argMap.put("selectedTreeNode", treeNode);
        try {
          inCommand.execute(argMap);
        } catch (Exception e) {
          // Command failures are handed to MessageUtils instead of propagating out of the
          // listener.
          MessageUtils.handleException(e);
        }
      }
    });
    inPopupMenu.add(item);

    return item;
  }

  /**
   * <p>Getter for the field <code>contextMenuPopupMap</code>.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  protected Map<List<IBaseCommand>, ULCPopupMenu> getContextMenuPopupMap() {
    // May be null until a node with a context menu has been rendered.
    return _contextMenuPopupMap;
  }

  /**
   * <p>Setter for the field <code>contextMenuPopupMap</code>.</p>
   *
   * @param inContextMenuPopupMap a {@link java.util.Map} object.
   */
  protected void setContextMenuPopupMap(Map<List<IBaseCommand>, ULCPopupMenu> inContextMenuPopupMap) {
    // Setting null is allowed; the map is recreated the next time a node with a context menu is
    // rendered.
    _contextMenuPopupMap = inContextMenuPopupMap;
  }

  /**
   * Logger
   */
  private static final Logger LOGGER = Logger.getLogger(ULCTreeWidget.class);

}
