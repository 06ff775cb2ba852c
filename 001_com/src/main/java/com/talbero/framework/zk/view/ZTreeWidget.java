/*
 * Renders a framework ITreeNode hierarchy in a ZK Tree backed by a DefaultTreeModel. buildTree
 * wraps every ITreeNode in a ZTreeNode recursively, with level 1 for the root and one more per
 * depth, and links the two both ways: the ZTreeNode is stored on the ITreeNode under the zTreeNode
 * attribute and, once rendered, the Treeitem under zTreeItem. Rows are created lazily by the item
 * renderer, which also attaches context menus built once per command list and filtered by
 * security. Programmatic selection posts an onTreeSelection event with the model path, and the
 * listener registered in buildTree renders, selects, focuses and opens that item.
 */
package com.talbero.framework.zk.view;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.VariformUiCommand;
import com.talbero.framework.presentation.ui.AbstractTreeWidget;
import com.talbero.framework.presentation.ui.ITreeNode;
import com.talbero.framework.presentation.ui.event.listener.ICarinaTreeNodeSelectionListener;
import com.talbero.framework.presentation.ui.message.MessageUtils;
import com.talbero.framework.presentation.util.UserAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.DefaultTreeModel;
import org.zkoss.zul.DefaultTreeNode;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;
import org.zkoss.zul.Tree;
import org.zkoss.zul.TreeModel;
import org.zkoss.zul.TreeNode;
import org.zkoss.zul.Treecell;
import org.zkoss.zul.Treeitem;
import org.zkoss.zul.TreeitemRenderer;
import org.zkoss.zul.Treerow;

/**
 * Carina UI tree widget implementation based on ZK framework
 *
 */
public class ZTreeWidget extends AbstractTreeWidget {

    /**
     * Attribute keys on ITreeNode: the wrapping ZTreeNode, and the Treeitem it was last rendered
     * into.
     */
    private static final String Z_TREE_NODE = "zTreeNode";
    private static final String Z_TREE_ITEM = "zTreeItem";

    /**
     * @param inTreeNode
     */
    public ZTreeWidget(ITreeNode inTreeNode) {
        init(inTreeNode);
    }

    public ZTreeWidget() {
    }

    @Override
    public ITreeNode getSelectedNode() {
        // The item value is the ZTreeNode the renderer stored, so the framework node is unwrapped
        // from it.
        if(_tree.getSelectedItem() != null) {
            ZTreeNode zTreeNode = (ZTreeNode) _tree.getSelectedItem().getValue();
            if (zTreeNode != null) {
                return zTreeNode.getITreeNode();
            }
        }
        return null;
    }

    @Override
    public void setSelectedNode(ITreeNode inTreeNode) {
        if (inTreeNode != null) {
            ZTreeNode zTreeNode = (ZTreeNode) inTreeNode.getAttribute(Z_TREE_NODE);
            // The caller's node may not be the instance the tree was built from; findNode then
            // locates the matching node from the root and its stored ZTreeNode is used.
            if(zTreeNode == null) {
                ITreeNode nodeInTree = findNode(getRootNode(), inTreeNode);
                if(nodeInTree != null) {
                    zTreeNode = (ZTreeNode) nodeInTree.getAttribute(Z_TREE_NODE);
                }
            }
            // Paths count child indexes from the model's hidden root, whose only child is the
            // wrapped root: the root is {0} and its second child is {0, 1}.
            int[] path = getTree().getModel().getPath(zTreeNode);
            // Posted, not sent, so the selection is applied later by the listener added in
            // buildTree rather than during this call.
            Events.postEvent("onTreeSelection", _tree, path);
        } else {
            _tree.setSelectedItem(null);
        }
    }

    @Override
    public boolean isEnabled() {
        return _treeEnabled;
    }

    @Override
    protected void buildTree(ITreeNode inTreeNode) {
        ZTreeNode rootNode = ZTreeNode.getInstance(inTreeNode, 1);
        // Children are wrapped before the model exists, so the whole hierarchy is in place when
        // the renderer first runs.
        addDescendents(inTreeNode, rootNode);
        List<ZTreeNode> fullList = Lists.newArrayList();
        fullList.add(rootNode);

        _tree = new Tree();
        // Must follow the creation of _tree, because setName also names the tree; a root labelled
        // Ports yields Ports_tree.
        if (getName() == null) {
            setName(inTreeNode.getLabel() + "_tree");
        }
        // The wrapped root is the single child of a placeholder root that the model does not
        // display.
        DefaultTreeNode root = new DefaultTreeNode("Root", fullList);
        DefaultTreeModel model = new DefaultTreeModel(root);
        _tree.setModel((TreeModel) model);
        _tree.setVflex("1");
        ZTreeItemRenderer zTreeItemRenderer = createTreeItemRenderer();
        _tree.onInitRender();
        _tree.setItemRenderer(zTreeItemRenderer);
        if(_tree.getTreechildren() != null) {
            Treeitem topItem = null;
            try {
                // An empty item collection makes next() throw; that is logged and the root is then
                // neither opened nor selected.
                topItem = _tree.getTreechildren().getItems().iterator().next();
            } catch (Exception e) {
                LOGGER.error("Tree Item: Global Scope not found");
            }
            if (topItem != null) {
                int[] rootPath = {0};
                // Renders the item at path {0} before it is opened and selected in the model.
                _tree.renderItemByPath(rootPath);
                if(!model.isPathOpened(rootPath)) {
                    model.addOpenPath(rootPath);
                }
                model.addSelectionPath(rootPath);
            }
        }
        _tree.addEventListener("onTreeSelection", inEvent -> {
            int[] path = (int[]) inEvent.getData();
            Treeitem selectedItem = _tree.renderItemByPath(path);
            _tree.setSelectedItem(selectedItem);
            if(Objects.nonNull(_tree.getSelectedItem())) {
                _tree.getSelectedItem().focus();
            }
            // Opening the target path makes its children visible as well.
            if(!model.isPathOpened(path)) {
                model.addOpenPath(path);
            }
        });
    }

    protected ZTreeItemRenderer createTreeItemRenderer() {
        return new ZTreeItemRenderer();
    }

    @Override
    public int addDescendents(@NotNull ITreeNode inTreeNode, Object inUITreeNode) {
        ZTreeNode parentNode = (ZTreeNode) inUITreeNode;
        for (ITreeNode inChildTreeNode : inTreeNode.getChildren()) {
                ZTreeNode node = ZTreeNode.getInstance(inChildTreeNode, parentNode.getLevel() + 1);
                parentNode.add(node);
                addDescendents(inChildTreeNode, node);
        }

        return inTreeNode.getChildren().size();
    }


    public final Tree getTree() {
        return _tree;
    }

    @Override
    public String getSelectionPath() {
        return "";
    }

    @Override
    public void addTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inNodeSelectionListener) {
        _tree.addEventListener(Events.ON_SELECT, (EventListener<?>) inNodeSelectionListener.getNativeListener());
    }

    @Override
    public void removeTreeNodeSelectionListener(ICarinaTreeNodeSelectionListener inNodeSelectionListener) {
        _tree.removeEventListener(Events.ON_SELECT, (EventListener<?>) inNodeSelectionListener.getNativeListener());
    }

    @Override
    public void setName(String inName) {
        _name = inName;
        getTree().setName(inName);
    }

    @Override
    public void fireEvent(String inEventType, Object inData) {
        Event event = new Event(Events.ON_SELECT, _tree, null);
        Events.postEvent(event);
    }

    @Override
    public void setEnabled(boolean inEnabled) {
        this._treeEnabled = inEnabled;

        for (Object o : _tree.getItems()) {
            Treeitem treeitem = (Treeitem) o;
            // Disabling leaves the selected item enabled; enabling clears the disabled flag on
            // every item. With A selected and B not, disabling affects only B.
            if (!treeitem.isSelected() || _treeEnabled) {
                treeitem.setDisabled(!_treeEnabled);
            }
        }
    }

    private static final Logger LOGGER = Logger.getLogger(ZTreeWidget.class);

    private Tree _tree;

    private boolean _treeEnabled = true;

    /**
     * Popups cached by command list; List equality is by contents, so nodes with equal command
     * lists share one Menupopup. Created on first use.
     */
    private Map<List<IBaseCommand>, Menupopup> _contextMenuPopupMap;

    protected class ZTreeItemRenderer implements TreeitemRenderer<Object> {

        public void render(Treeitem inTreeItem, Object inData, int inIndex) {
            ZTreeNode zTreeNode = (ZTreeNode) inData;
            // If inTreeItem has no internal treerow, create one.
            if (inTreeItem.getTreerow() == null) {
                Treerow treerow = new Treerow();
                Treecell treecell = new Treecell(zTreeNode.getLabel());

                addPopupMenuToNodeIfNeeded(zTreeNode.getITreeNode(), inTreeItem);
                decorateTreeNode(zTreeNode.getITreeNode(), treecell);

                treecell.setParent(treerow);
                treerow.setParent(inTreeItem);
                // Double-clicking a cell toggles the item open or closed.
                treecell.addEventListener("onDoubleClick", inEvent -> inTreeItem.setOpen(!inTreeItem.isOpen()));
            }

            // Value and back-reference are refreshed on every render, so getSelectedNode and
            // zTreeItem lookups see the current item.
            inTreeItem.setValue(zTreeNode);
            zTreeNode.getITreeNode().setAttribute(Z_TREE_ITEM, inTreeItem);
            // The level-1 item is the wrapped root, so rendering it selects it.
            if (zTreeNode.getLevel() == 1) {
                inTreeItem.setSelected(true);
            }
        }
    }

    public static class ZTreeNode extends DefaultTreeNode {

        private static final long serialVersionUID = -1L;

        private List _children;

        private String _label;

        private int _level;

        private ITreeNode _value;

        @SuppressWarnings("rawtypes")
        private ZTreeNode(Object inData, List inChildren) {
            super(inData, inChildren);
            if ((inData instanceof Map)) {
                Map<String, Object> params = (Map<String, Object>) inData;
                this._level = ((Integer) params.get("level"));
                this._label = ((String) params.get("label"));
                this._value = ((ITreeNode) params.get("value"));
            }
        }

        public ZTreeNode(Object inData, ZTreeNode[] inChildren) {
            super(inData, inChildren);
        }

        /**
         * Each call also stores the new wrapper on the ITreeNode, replacing any earlier one, which
         * setSelectedNode relies on.
         */
        public static ZTreeNode getInstance(ITreeNode inTreeNode, int inLevel) {
            Map<String, Object> data = new HashMap<>();
            data.put("value", inTreeNode);
            data.put("level", inLevel);
            data.put("label", inTreeNode.getLabel());
            ZTreeNode zTreeNode = new ZTreeNode(data, Lists.newArrayList());
            inTreeNode.setAttribute(Z_TREE_NODE, zTreeNode);
            return zTreeNode;
        }

        @Override
        public boolean isLeaf() {
            return _children == null
                    || _children
                    .isEmpty();
        }

        @Override
        public void insert(TreeNode inChild, int inIndex) {
            if (_children == null) {
                _children = Lists.newArrayList();
            }
            _children.add(inIndex, inChild);
            super.insert(inChild, inIndex);
        }

        @Override
        public void remove(int inIndex) {
            super.remove(inIndex);
            _children.remove(inIndex);
        }

        @Override
        public void remove(TreeNode inChild) {
            super.remove(inChild);
            _children.remove(inChild);
        }

        @Override
        public void add(TreeNode inChild) {
            if (_children == null) {
                _children = Lists.newArrayList();
            }
            super.add(inChild);
        }

        @Override
        public String toString() {
            return "Level : " + _level + "Label : " + _label;
        }

        /**
         * Label
         *
         * @return Label
         */
        public String getLabel() {
            return _label;
        }


        /**
         * Level
         *
         * @return Level
         */
        public int getLevel() {
            return _level;
        }

        public ITreeNode getITreeNode() {
            return _value;
        }

    }

    @Override
    protected void addPopupMenuToNodeIfNeeded(ITreeNode inTreeNode, Object inComponent) {
        List<IBaseCommand> contextMenu = inTreeNode.getContextMenu();
        // Nodes without a context menu get no popup and no right-click listener.
        if (contextMenu != null) {
            if (_contextMenuPopupMap == null) {
                _contextMenuPopupMap = new HashMap<>();
            }
            if (!_contextMenuPopupMap.containsKey(contextMenu)) {
                addToContextMenuPopupMap(contextMenu);
            }

            Treeitem treeitem = (Treeitem) inComponent;
            Menupopup menupopup = _contextMenuPopupMap.get(contextMenu);
            treeitem.setContext(menupopup);
            // Stops further propagation of the right-click event.
            treeitem.addEventListener(Events.ON_RIGHT_CLICK, Event::stopPropagation);
        }
    }


    protected void addToContextMenuPopupMap(final List<IBaseCommand> inContextMenu) {
        Menupopup popupMenu = new Menupopup();

        for (IBaseCommand command : inContextMenu) {
            // Only VariformUiCommand supplies a variform id for the security check; other commands
            // use null.
            String variformId = (command instanceof VariformUiCommand) ? ((VariformUiCommand) command).getVariformId() : null;
            UserAction action = UserAction.valueOf(command.getUserAction());
            // Commands whose action is missing or not granted are left out; a popup is still
            // created and cached even if none remain.
            if (Objects.nonNull(action) && isGrantedBySecurity(action, variformId)) {
                addMenuItem(popupMenu, command);
            }
        }
        // The popup is attached to the current page so tree items can use it as their context
        // menu.
        popupMenu.setPage(ZViewHelper.getCurrentPage());

        _contextMenuPopupMap.put(inContextMenu, popupMenu);
    }

    private Menuitem addMenuItem(Menupopup inPopupMenu, final IBaseCommand inCommand) {
        Menuitem menuItem = new Menuitem(inCommand.getLabel());
        menuItem.addEventListener(Events.ON_CLICK, inEvent -> {
            // The selected node is read when the item is clicked, not when the menu is built, and
            // handed to the command under selectedTreeNode; failures go to MessageUtils instead of
            // propagating.
            ITreeNode treeNode = getSelectedNode();
            Map<String, Object> argMap = Maps.newHashMap();
            argMap.put("selectedTreeNode", treeNode);
            try {
                inCommand.execute(argMap);
            } catch (Exception e) {
                MessageUtils.handleException(e);
            }
        });
        inPopupMenu.appendChild(menuItem);
        return menuItem;
    }
}
