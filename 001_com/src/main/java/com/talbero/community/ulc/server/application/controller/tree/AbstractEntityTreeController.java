/*
 * Builds a panel that shows a tree of entity nodes. The tree is filled by a hierarchy of
 * EntityTreeNodeController objects, and a property pane beside it shows the selected node.
 * preparePanel runs the setup in a fixed order: create the widgets, wire their listeners, let the
 * subclass set up the controllers, build context menus and the model, then register the Display
 * and Actions commands. Each selection change decides which of the add, edit and delete buttons
 * are enabled and which property pane is shown. Typing in the search field selects the first node
 * whose name matches, and the next and previous buttons cycle through a cached list of every
 * match, wrapping at either end.
 */
package com.talbero.community.ulc.server.application.controller.tree;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.entity.EntityId;
import com.talbero.framework.presentation.ui.message.MessageDialog;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.presentation.util.UserAction;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.AbstractUiEntityCommandFactory;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.IUiEntityCommandRegistry;
import com.talbero.framework.ulc.server.application.controller.form.RecoverObsoleteablesUiEntityCommand;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaTreeSelectionListener;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.ulc.server.extension.ULCCarinaButton;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.ulc.server.extension.ULCDropDownButton;
import com.talbero.framework.util.BizFailure;
import com.talbero.framework.util.ValueObject;
import com.talbero.framework.util.regexp.RegexpUtils;
import com.solvozo.base.application.ULCBorderLayoutPane;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCFiller;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.ULCSplitPane;
import com.solvozo.base.application.ULCTextField;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IKeyListener;
import com.solvozo.base.application.event.KeyEvent;
import com.solvozo.base.application.event.TreeSelectionEvent;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.IMutableTreeNode;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Dimension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses must implement initNodeControllers and may override allowSearch, isGrantedBySecurity,
 * getName and addToActionsMenu to shape the panel.
 */
public abstract class AbstractEntityTreeController extends AbstractLazyPanelController

        implements IEntityTreeController {


    @Override
    protected void preparePanel() {
        // The order matters: configureComponents attaches listeners to buttons that initComponents
        // creates. createContextMenus and buildTreeModel both walk _rootNodeController, so it must
        // be set by the time initNodeControllers returns. configureTableView adds items to the
        // Actions and Display buttons, so it can only run after they exist.
        initComponents();
        configureComponents();
        initNodeControllers();
        createContextMenus(_rootNodeController);
        buildTreeModel();
        configureTableView();
        // The listener stays registered on the current request's UI event manager until
        // internalDispose removes it, so the two calls must stay paired.
        _listener = new EntityTreeEntityUiListener(this);
        getRequestContext().getUiEventManager().addListener(_listener);
    }


    /**
     * Walks the controller hierarchy parent first, so every controller, the root included, creates
     * its own node context menu. The Show active and Show all commands call it again after each
     * rebuild.
     */
    private void createContextMenus(EntityTreeNodeController inEntityTreeNodeController) {
        inEntityTreeNodeController.createNodeContextMenu();
        for (Object o : inEntityTreeNodeController.getChildControllers()) {
            EntityTreeNodeController etnc = (EntityTreeNodeController) o;
            createContextMenus(etnc);
        }
    }

    protected abstract void initNodeControllers();

    /**
     * Puts three command factories into the registry from ControllerHelper, keyed by user action,
     * and then adds the matching menu items. addToMenu looks each command up with get and logs and
     * skips any action it can't find, so each put must come before its menu item is added.
     */
    private void configureTableView() {

        IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        commandRegistry.put(FrameworkUserActions.SHOW_ACTIVE, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ACTIVE,
                        null, null,
                        true, true) {

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Clears the show-all flag on the whole controller hierarchy, rebuilds the
                        // model from scratch with that setting, and then recreates the context
                        // menus for the rebuilt tree.
                        recursiveSetDisplayAll(_rootNodeController, false);
                        buildTreeModel();
                        createContextMenus(_rootNodeController);
                    }
                };
                return command;
            }
        });
        commandRegistry.put(FrameworkUserActions.SHOW_ALL, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new AbstractUiEntityCommand(FrameworkLabelPropertyKeys.LABEL_ACTION_SHOW_ALL,
                        null, null,
                        true, true) {

                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // Same as Show active but sets the show-all flag, so each controller
                        // builds its nodes with show-all on.
                        recursiveSetDisplayAll(_rootNodeController, true);
                        buildTreeModel();
                        createContextMenus(_rootNodeController);
                    }
                };
                return command;
            }
        });
        commandRegistry.put(FrameworkUserActions.RECOVER_OBSOLETE, new AbstractUiEntityCommandFactory() {
            @Override
            public IUiEntityCommand create() {
                IUiEntityCommand command = new RecoverObsoleteablesUiEntityCommand() {
                    @Override
                    public void execute(String inEntityName, Serializable[] inPrimaryKeys) {
                        // The tree is rebuilt only after the inherited execute returns, so the
                        // node controllers reload with its effects in place.
                        super.execute(inEntityName, inPrimaryKeys);
                        buildTreeModel();

                    }
                };
                return command;
            }
        });

        // Both display choices go into the Display drop-down, and adding the first item also makes
        // that button visible.
        addToDisplayMenu(FrameworkUserActions.SHOW_ACTIVE);
        addToDisplayMenu(FrameworkUserActions.SHOW_ALL);
        addToActionsMenu(FrameworkUserActions.RECOVER_OBSOLETE, "");
    }


    /**
     * Sets the flag on the given controller and then on each descendant, depth first, so the whole
     * subtree below inController shares one show-all setting.
     */
    private void recursiveSetDisplayAll(EntityTreeNodeController inController, boolean inDoesShowAll) {
        inController.setDoesShowAll(inDoesShowAll);
        List children = inController.getChildControllers();
        for (int i = 0; i < children.size(); i++) {
            EntityTreeNodeController controller = (EntityTreeNodeController) children.get(i);
            controller.setDoesShowAll(inDoesShowAll);
            recursiveSetDisplayAll(controller, inDoesShowAll);

        }
    }

    /**
     * Adds the registered command for inUserAction to the Actions drop-down; subclasses can call
     * this to add their own actions.
     */
    protected void addToActionsMenu(UserAction inUserAction, String inEntityName) {
        addToMenu(inUserAction, _actionsButton);
    }

    protected void addToDisplayMenu(UserAction inUserAction) {
        addToMenu(inUserAction, _displayButton);
    }

    /**
     * Builds one menu item for a registered command and attaches it to the given drop-down button.
     * The item's name is the command's label key and its text is the translated label. The icon is
     * set only when the command has an icon id.
     */
    private void addToMenu(UserAction inUserAction, final ULCDropDownButton inButton) {
        final IUiEntityCommandRegistry commandRegistry = ControllerHelper.getUiEntityCommandRegistry();
        final IUiEntityCommand command = commandRegistry.get(inUserAction);
        if (command == null) {
            LOGGER.error("No command registered for user action <" + inUserAction + ">");
            return;
        }

        ULCMenuItem menuItem = new ULCMenuItem();

        menuItem.setName(command.getText().getKey());

        menuItem.setText(ViewHelper.getTranslation(command.getText()));
        menuItem.setIcon(command.getIconId() != null ? command.getIconId().getIcon() : null);
        menuItem.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(final ActionEvent inEvent) {
                // The command receives the selected node's entity name and a one-element key
                // array. With nothing selected it gets a null name and an array holding a single
                // null, not an empty array.
                final EntityTreeNode selectedNode = getSelectedNode();
                if (selectedNode == null) {
                    command.execute(null, new Serializable[]{null});
                } else {
                    command.execute(
                            selectedNode.getController().getEntityId().getEntityName(),
                            new Serializable[]{selectedNode.getPrimaryKey()});
                }
            }
        });

        // The item is always added, even when the security check fails; in that case it is only
        // disabled.
        menuItem.setEnabled(isGrantedBySecurity(inUserAction));
        inButton.getDropDownMenu().add(menuItem);
        // Both drop-downs start hidden in initComponents, so a button becomes visible only once at
        // least one command has been added to it.
        inButton.setVisible(true);

    }

    /**
     * Replaces the whole model on every call. The hidden root has a null controller, an empty
     * ValueObject and the key from setRootPrimaryKey. _treeModel is assigned before createNodes
     * runs, so any insertNode or getRootEntityNode call made while the controllers build their
     * nodes works on the new model. The component gets the model only once it is filled.
     */
    private void buildTreeModel() {
        EntityTreeNode root = EntityTreeNode.createEntityTreeNode(null, new ValueObject(null));
        root.setPrimaryKey(_rootPrimaryKey);
        _treeModel = new DefaultTreeModel(root);
        createNodes(_rootNodeController);
        _treeComponent.setModel(_treeModel);
    }

    /**
     * Builds in pre-order: a parent controller's buildModel always runs before any of its
     * children's, and siblings run in the order getChildControllers returns them.
     */
    private void createNodes(EntityTreeNodeController inEntityTreeNodeController) {
        inEntityTreeNodeController.buildModel();
        final List childNodes = inEntityTreeNodeController.getChildControllers();
        for (Object childNode : childNodes) {
            final EntityTreeNodeController childController = (EntityTreeNodeController) childNode;
            createNodes(childController);
        }
    }

    @Override
    @Nullable
    public EntityTreeNode findNode(EntityId inEntityId, Serializable inPrimaryKey) {
        return innerFindNode(getRootEntityNode(), inEntityId, inPrimaryKey);
    }

    /**
     * Checks every direct child of inPriorNode before descending. The search is not breadth-first
     * across the whole tree, though: the first child's subtree is searched completely before the
     * second child's children are looked at.
     */
    @Nullable
    private EntityTreeNode innerFindNode(EntityTreeNode inPriorNode, EntityId inEntityId, Serializable inPrimaryKey) {

        // First try mine of my descendants
        int childCount = inPriorNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EntityTreeNode node = (EntityTreeNode) inPriorNode.getChildAt(i);
            final EntityId entityId = node.getController().getEntityId();
            if (node.getPrimaryKey().equals(inPrimaryKey) && entityId.equals(inEntityId)) {
                return node;
            }
        }

        // Now recurse through children
        for (int i = 0; i < childCount; i++) {
            EntityTreeNode node = (EntityTreeNode) inPriorNode.getChildAt(i);
            EntityTreeNode foundNode = innerFindNode(node, inEntityId, inPrimaryKey);
            if (foundNode != null) {
                return foundNode;
            }
        }
        return null;
    }


    private void initComponents() {
        _treeComponent = new ULCCarinaTree();
        // The hidden root is never shown, and root handles let its top-level children appear as
        // expandable roots.
        _treeComponent.setRootVisible(false);
        _treeComponent.setShowsRootHandles(true);
        // single tree selection
        _treeComponent.getSelectionModel().setSelectionMode(1);
        _treeComponent.setName(getName());
        // The renderer set here is what getNodeRenderer casts back, so it must remain a
        // NodeSpecificPopupTreeCellRenderer.
        ULCCarinaTree.NodeSpecificPopupTreeCellRenderer treeCellRenderer = new ULCCarinaTree.NodeSpecificPopupTreeCellRenderer();
        _treeComponent.setCellRenderer(treeCellRenderer);
        _treeComponent.setComponentPopupMenu(new ULCPopupMenu());
        _treeComponent.addTreeSelectionListener(new AbstractCarinaTreeSelectionListener() {

            @Override
            public void safeValueChanged(TreeSelectionEvent inEvent) {

                // Each change of selection rebuilds the property pane through the selected node's
                // controller and recomputes the button states.
                EntityTreeNode node = getSelectedNode();

                if (node != null) {
                    EntityTreeNodeController controller = node.getController();

                    ULCComponent pane = controller.createPropertyPane(node);
                    setPropertyPane(pane);

                    // Edit and delete are enabled first and then switched off if the node's
                    // controller refuses update or delete, so the final state follows those two
                    // checks.
                    _editButton.setEnabled(true);
                    _deleteButton.setEnabled(true);

                    // The add button reflects the child controllers of the selected node's
                    // controller, meaning what can be created beneath this node.
                    reconfigureAddButton(controller);
                    if (!node.getController().isUpdateAllowed()) {
                        _editButton.setEnabled(false);
                    }
                    if (!node.getController().isDeleteAllowed()) {
                        _deleteButton.setEnabled(false);
                    }
                } else {
                    // With no selection the property pane is cleared and add, edit and delete are
                    // all disabled.
                    setPropertyPane(null);

                    _addButton.setEnabled(false);
                    _editButton.setEnabled(false);
                    _deleteButton.setEnabled(false);
                }
            }
        });


        // One popup menu is reused: reconfigureAddButton empties and refills it whenever the
        // selected controller has several child controllers.
        _subcontrollerMenu = new ULCPopupMenu();

        _addButton = ViewHelper.createDropDownButton();
        _addButton.setName("add");
        _addButton.setIcon(FrameworkIcons.CREATE_16x16_NORMAL.getIcon());

        _editButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_ACTION_EDIT, FrameworkIcons.UPDATE_16x16_NORMAL);

        _deleteButton = ViewHelper.createDeleteButton();

        _nextButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_NEXT_NODE, FrameworkIcons.MOVE_DOWN_16x16_NORMAL);
        // Next and previous start disabled. Only a successful first search in
        // findAndSelectTheMatchedNode enables them.
        _nextButton.setEnabled(false);

        _previousButton = ViewHelper.createButton(FrameworkPropertyKeys.LABEL_PREVIOUS_NODE, FrameworkIcons.MOVE_UP_16x16_NORMAL);
        _previousButton.setEnabled(false);

        _helpButton = ViewHelper.createHelpButton();

        _actionsButton = ViewHelper.createDropDownButton();
        _actionsButton.setName(FrameworkUiPropertyKeys.MENU__ACTIONS.getKey());
        _actionsButton.setDropDownMenu(new ULCPopupMenu());
        _actionsButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__ACTIONS));
        _actionsButton.setIcon(FrameworkIcons.ACTIONS_16x16_NORMAL.getIcon());
        // Hidden until addToMenu adds its first item.
        _actionsButton.setVisible(false);

        _displayButton = ViewHelper.createDropDownButton();
        _displayButton.setName(FrameworkUiPropertyKeys.MENU__DISPLAY.getKey());
        _displayButton.setDropDownMenu(new ULCPopupMenu());
        _displayButton.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__DISPLAY));
        _displayButton.setIcon(FrameworkIcons.DISPLAY_16x16_NORMAL.getIcon());
        _displayButton.setVisible(false);


        // Initial state
        reconfigureAddButton(null);
        // At this point reconfigureAddButton(null) has already disabled add and set its text to
        // the plain create verb, so all three edit buttons start disabled.
        _editButton.setEnabled(false);
        _deleteButton.setEnabled(false);

        ULCScrollPane scrollPane = new ULCScrollPane(_treeComponent);
        scrollPane.setPreferredSize(new Dimension(650, 0));

        ULCBoxPane topButtonPane = new ULCBoxPane(false); // verticalArrangement = false
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _addButton);
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _editButton);
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _deleteButton);

        // The search field is always created, even when it is never added to the layout, so
        // _searchTextField is never null.
        _searchTextField = new ULCTextField();
        _searchTextField.setName(SEARCH_TEXT);
        _searchTextField.setPreferredSize(new Dimension(110, 20));

        // The search widgets are laid out only when allowSearch is true. Every keystroke starts a
        // fresh search from the field's current text.
        if (allowSearch()) {
            topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _searchTextField);
            topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _nextButton);
            topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _previousButton);
            _searchTextField.addKeyListener(new IKeyListener() {
                @Override
                public void keyTyped(final KeyEvent inKeyEvent) {
                    findAndSelectTheMatchedNode();
                }
            });
        }

        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, ULCFiller.createHorizontalStrut(10));
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _actionsButton);
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _displayButton);
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, ULCFiller.createHorizontalStrut(10));
        topButtonPane.add(ULCBoxPane.BOX_LEFT_TOP, _helpButton);
        topButtonPane.add(ULCBoxPane.BOX_EXPAND_TOP, ULCFiller.createVerticalStrut(24));

        _propertyPaneHolder = new ULCBorderLayoutPane();
        // The filler only holds the NORTH slot; setPropertyPane removes it together with any
        // earlier pane.
        _propertyPaneHolder.add(new ULCFiller(), ULCBorderLayoutPane.NORTH);
        // The tree's scroll pane and the property pane holder share one split pane, with the
        // divider placed at 35 percent.
        ULCSplitPane splitPane = new ULCSplitPane(1, scrollPane, _propertyPaneHolder);
        splitPane.setDividerLocation(.35);

        final ULCBorderLayoutPane allPane = new ULCBorderLayoutPane();
        allPane.add(topButtonPane, ULCBorderLayoutPane.NORTH);
        allPane.add(splitPane, ULCBorderLayoutPane.CENTER);


        // getComponent always returns the one pane assembled above.
        _panel = new AbstractPanel() {
            @Override
            public ULCComponent getComponent() {
                return allPane;
            }
        };
    }

    // For searching and find the next matched node
    private List _addAllMatchedNodes = new ArrayList();

    /**
     * Hook for subclasses. When it returns false, the search field and the next and previous
     * buttons are neither laid out nor wired.
     */
    protected boolean allowSearch() {
        return true;
    }

    /**
     * Chooses one of three add-button states from the controller's child controllers: none,
     * exactly one, or several.
     */
    private void reconfigureAddButton(EntityTreeNodeController inController) {
        String verbAdd = ViewHelper.getTranslation(FrameworkPropertyKeys.LABEL_ACTION_CREATE);

        List list = inController == null ? null : inController.getChildControllers();

        if (list == null || list.isEmpty()) {
            // There is nothing we can add either to a selected node or as a children of a leaf (or uninitialized) node.
            _addButton.setEnabled(false);
            _addButton.setText(verbAdd);
            _addButton.setDropDownMenu(null);
        } else if (list.size() == 1) {
            // Single child controller
            final EntityTreeNodeController childController = (EntityTreeNodeController) list.get(0);
            // With a single child there is no drop-down, so a click goes to the selected node's
            // controller through handleAddButtonClicked, and the label names the child, such as
            // the create verb followed by the child's description.
            _addButton.setEnabled(childController.isCreateAllowed());
            _addButton.setText(verbAdd + ' ' + childController.getNodeDescription());
            _addButton.setDropDownMenu(null);
        } else {
            // Multiple children
            _addButton.setText(verbAdd + "...");
            // Each child contributes its own add menu item. The button is enabled if any item is
            // enabled: with two items, one disabled and one enabled, enableAddButton goes from
            // false to false to true.
            _subcontrollerMenu.removeAll();
            for (Object aList : list) {
                EntityTreeNodeController etnc = (EntityTreeNodeController) aList;
                _subcontrollerMenu.add(etnc.getAddNodeMenuItem());
            }
            _addButton.setDropDownMenu(_subcontrollerMenu);
            boolean enableAddButton = false;
            final ULCComponent[] components = _subcontrollerMenu.getComponents();
            for (int i = 0; i < components.length; i++) {
                ULCComponent component = components[i];
                enableAddButton = enableAddButton || component.isEnabled();

            }
            _addButton.setEnabled(enableAddButton);
        }
    }

    /**
     * The holder shows at most one pane at a time; passing null leaves it empty.
     */
    private void setPropertyPane(final ULCComponent inPane) {
        _propertyPaneHolder.removeAll();
        if (inPane != null) {
            _propertyPaneHolder.add(inPane, ULCBorderLayoutPane.NORTH);
        }
    }

    private void configureComponents() {

        _addButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                // When a drop-down menu is set, this click does nothing, because the menu items
                // carry out the create.
                ULCPopupMenu menu = _addButton.getDropDownMenu();
                if (menu == null) {
                    // Without a drop-down menu the add is handled by the selected node's controller
                    EntityTreeNode node = getSelectedNode();
                    if (node != null) {
                        node.getController().handleAddButtonClicked();
                    }
                }
            }
        });

        _editButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                EntityTreeNode node = getSelectedNode();
                if (node != null) {
                    node.getController().handleEditButtonClicked(node);
                }
            }
        });

        _deleteButton.addActionListener(new AbstractCarinaActionListener() {
            @Override
            protected void safeActionPerformed(ActionEvent inEvent) {
                EntityTreeNode node = getSelectedNode();
                if (node != null) {
                    node.getController().handleDeleteButtonClicked(node);
                }
            }
        });

        // The next and previous listeners are registered only when the buttons were laid out,
        // which uses the same allowSearch check as initComponents.
        if (allowSearch()) {
            _nextButton.addActionListener(new AbstractCarinaActionListener() {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent) {
                    findAndSelectTheNextMatchedNode();
                }
            });

            _previousButton.addActionListener(new AbstractCarinaActionListener() {
                @Override
                protected void safeActionPerformed(ActionEvent inEvent) {
                    findAndSelectThePreviousMatchedNode();
                }
            });
        }
    }

    private void findAndSelectTheMatchedNode() {
        try {
            // Resets the match cache, so the next or previous button rebuilds it from the current
            // text.
            _addAllMatchedNodes = new ArrayList();
            String nodeToFind = _searchTextField.getText();
            EntityTreeNode matchedNode;
            // Blank or null text disables cycling without searching.
            if (nodeToFind != null && nodeToFind.trim().length() > 0) {

                nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
                DefaultTreeModel model = (DefaultTreeModel) _treeComponent.getModel();
                IMutableTreeNode parentNode = (IMutableTreeNode) model.getRoot();
                // Looks for the first match in findNode's order, selects it, scrolls it into view
                // and turns on next and previous.
                matchedNode = findNode(nodeToFind, parentNode);
                if (matchedNode != null) {
                    if (matchedNode.getPath() != null) {
                        TreePath path = new TreePath(matchedNode.getPath());
                        _treeComponent.setSelectionPath(path);
                        _treeComponent.scrollPathToVisible(path);
                        _nextButton.setEnabled(true);
                        _previousButton.setEnabled(true);
                    }
                } else {
                    _nextButton.setEnabled(false);
                    _previousButton.setEnabled(false);
                }
            } else {
                _nextButton.setEnabled(false);
                _previousButton.setEnabled(false);
            }
        } catch (Exception inEx) {
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    /**
     * Cycling requires a current selection; with none, the call does nothing.
     */
    private void findAndSelectTheNextMatchedNode() {
        try {
            EntityTreeNode selectedNode = getSelectedNode();
            if (selectedNode != null) {
                String nodeToFind = _searchTextField.getText();
                // Prepares the text through RegexpUtils, the same way as the initial search, so
                // the cycled list matches the first hit.
                nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
                if (nodeToFind != null && nodeToFind.trim().length() > 0) {
                    DefaultTreeModel model = (DefaultTreeModel) _treeComponent.getModel();
                    IMutableTreeNode parentNode = (IMutableTreeNode) model.getRoot();
                    // The selection becomes the match after the selected node in the cached list,
                    // wrapping to the first.
                    EntityTreeNode matchedNode = findNextNode(nodeToFind, parentNode,
                            selectedNode);
                    if (matchedNode != null) {
                        if (matchedNode.getPath() != null) {
                            TreePath path = new TreePath(matchedNode.getPath());
                            _treeComponent.setSelectionPath(path);
                            _treeComponent.scrollPathToVisible(path);
                        }
                    }
                }
            }
        } catch (Exception inEx) {
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    /**
     * Mirrors findAndSelectTheNextMatchedNode but moves backward through the cached match list.
     */
    private void findAndSelectThePreviousMatchedNode() {
        try {
            EntityTreeNode selectedNode = getSelectedNode();
            if (selectedNode != null) {
                String nodeToFind = _searchTextField.getText();
                if (nodeToFind != null && nodeToFind.trim().length() > 0) {
                    nodeToFind = RegexpUtils.replaceSpecialChars(nodeToFind);
                    DefaultTreeModel model = (DefaultTreeModel) _treeComponent.getModel();
                    IMutableTreeNode parentNode = (IMutableTreeNode) model.getRoot();
                    EntityTreeNode matchedNode = findPreviousNode(nodeToFind, parentNode,
                            selectedNode);
                    if (matchedNode != null) {
                        if (matchedNode.getPath() != null) {
                            TreePath path = new TreePath(matchedNode.getPath());
                            _treeComponent.setSelectionPath(path);
                            _treeComponent.scrollPathToVisible(path);
                        }
                    }
                }
            }
        } catch (Exception inEx) {
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__SEARCH, inEx, null);
            MessageDialog.showMessageDialog(error,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    /**
     * A node matches when its name contains the search text, ignoring case, or when the text,
     * compiled as a pattern, is found in the name with case taken into account. For example, the
     * text "ab" matches the name "xABy" through the upper-case comparison.
     */
    @Nullable
    private EntityTreeNode findNode(String inNodeToFind, IMutableTreeNode inParentNode) {
        // First try to find mine of my descendants
        int childCount = inParentNode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            EntityTreeNode node = (EntityTreeNode) inParentNode.getChildAt(i);
            String treeNodeName = node.getNodeName();

            Pattern p = Pattern.compile(inNodeToFind);
            Matcher m = p.matcher(treeNodeName);

            if (treeNodeName.toUpperCase().contains(inNodeToFind.toUpperCase()) || m.find()) {
                return node;
            }
        }
        // Now recurse through children
        for (int i = 0; i < childCount; i++) {
            EntityTreeNode node = (EntityTreeNode) inParentNode.getChildAt(i);
            EntityTreeNode foundNode = findNode(inNodeToFind, node);
            if (foundNode != null) {
                return foundNode;
            }
        }
        return null;
    }

    @Nullable
    private EntityTreeNode findNextNode(String inNodeToFind, IMutableTreeNode inParentNode,
                                        EntityTreeNode inSelectedNode) {
        // If the cache is empty it is filled here, so every later next or previous call reuses the
        // same list.
        EntityTreeNode nextNode = null;
        if (_addAllMatchedNodes.isEmpty()) {
            addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
        }
        int index = _addAllMatchedNodes.indexOf(inSelectedNode);
        // If the selected node is not in the list, for instance after the user clicks a node that
        // doesn't match, that node is returned and the selection stays where it is. The same
        // happens when no node matches.
        if (index == -1) {
            nextNode = inSelectedNode;
        }
        if (nextNode == null) {
            // Wraps from the last match to the first: with three matches and the selection at
            // index 2, index plus one equals 3, which is the size, so the first match is returned.
            if ((index + 1) == _addAllMatchedNodes.size()) {
                nextNode = (EntityTreeNode) _addAllMatchedNodes.get(0);
            } else {
                nextNode = (EntityTreeNode) _addAllMatchedNodes.get(index + 1);
            }
        }
        return nextNode;
    }

    /**
     * Collects matches in pre-order: each child is tested and then its whole subtree before the
     * next sibling, and the node passed in is never tested itself. For example, if the root has
     * children A with a matching child A1, and a matching B, findNode picks B first but the list
     * is [A1, B], so next from B wraps to A1.
     */
    public static void addAllMatchedNodes(String inNodeToFind, IMutableTreeNode inNode, List inFound) {

        if (inNode == null || inNode.getChildCount() < 0) {
            return;
        }
        EntityTreeNode entityNode;
        String treeNodeName;
        // The matching test is the same case-insensitive substring or pattern find that findNode
        // uses.
        for (int i = 0; i < inNode.getChildCount(); i++) {
            entityNode = (EntityTreeNode) inNode.getChildAt(i);
            treeNodeName = entityNode.getNodeName();
            Pattern p = Pattern.compile(inNodeToFind);
            Matcher m = p.matcher(treeNodeName);
            if (treeNodeName.toUpperCase().contains(inNodeToFind.toUpperCase()) || m.find()) {
                inFound.add(entityNode);
            }
            addAllMatchedNodes(inNodeToFind, entityNode, inFound);
        }
    }

    /**
     * Returns the match before the selection, a selected node that isn't in the list unchanged, or
     * the last match when the selection is at index 0. For example, with three matches and the
     * selection at 0, the result is at index 2.
     */
    @Nullable
    private EntityTreeNode findPreviousNode(String inNodeToFind, IMutableTreeNode inParentNode,
                                            EntityTreeNode inSelectedNode) {
        EntityTreeNode nextNode = null;
        if (_addAllMatchedNodes.isEmpty()) {
            addAllMatchedNodes(inNodeToFind, inParentNode, _addAllMatchedNodes);
        }
        int index = _addAllMatchedNodes.indexOf(inSelectedNode);
        if (index == -1) {
            nextNode = inSelectedNode;
        }
        if (index == 0) {
            nextNode = (EntityTreeNode) _addAllMatchedNodes.get(_addAllMatchedNodes.size() - 1);
        }
        if (nextNode == null) {
            nextNode = (EntityTreeNode) _addAllMatchedNodes.get(index - 1);
        }
        return nextNode;
    }

    @Override
    public EntityTreeNode getSelectedNode() {

        EntityTreeNode selectedNode = null;
        // The last element of the selection path is the selected node. Every node in this tree,
        // the hidden root included, is created as an EntityTreeNode, so the cast holds.
        TreePath path = _treeComponent.getSelectionPath();
        if (path != null && path.getPathCount() > 0) {
            selectedNode = (EntityTreeNode) path.getLastPathComponent();
        }
        return selectedNode;
    }


    @Override
    public void setRootNodeController(EntityTreeNodeController inRootNodeController) {
        _rootNodeController = inRootNodeController;
    }


    @Override
    protected void internalDispose() {
        // Removes the listener that preparePanel registered before the superclass disposes, and
        // clears the reference.
        getRequestContext().getUiEventManager().removeListener(_listener);
        _listener = null;

        super.internalDispose();
    }

    @Override
    public void insertNode(final EntityTreeNode inNewNode, EntityTreeNode inParentNode, int inInsertIndex) {
        // Works on whatever model is current. After a rebuild, that is the new model that
        // buildTreeModel created.
        _treeModel.insertNodeInto(inNewNode, inParentNode, inInsertIndex);
    }

    @Override
    public void removeNode(final EntityTreeNode inDeadNode) {
        _treeModel.removeNodeFromParent(inDeadNode);
    }

    /**
     * This implementation simply searches the NodeController tree and does not interact with the model. That is, all NodeControllers are
     * returned regardless of whether or not the associated node is instantiated in the model.
     *
     * @param inEntityId entity id of the controllers to find
     * @return List of zero or more EntityTreeNodeController instances.
     */
    @Override
    public List getEntityNodeControllers(EntityId inEntityId) {
        List controllers = new ArrayList();
        return findControllers(_rootNodeController, inEntityId, controllers);
    }

    /**
     * Visits the controllers in pre-order, including the root controller, and adds every one whose
     * entity id equals inEntityId to the list it was given. It returns that same list.
     */
    private List findControllers(EntityTreeNodeController inNodeController, EntityId inEntityId, List inOutControllers) {
        if (inNodeController.getEntityId().equals(inEntityId)) {
            inOutControllers.add(inNodeController);
        }
        final List children = inNodeController.getChildControllers();
        for (final Iterator iterator = children.iterator(); iterator.hasNext(); ) {
            EntityTreeNodeController entityTreeNodeController = (EntityTreeNodeController) iterator.next();
            findControllers(entityTreeNodeController, inEntityId, inOutControllers);
        }
        return inOutControllers;
    }

    /**
     * Returns the root entity node.
     *
     * @return Root entity node.
     */
    @Override
    public EntityTreeNode getRootEntityNode() {
        // Valid only after buildTreeModel has run. The root is the hidden node built there, which
        // carries the root primary key.
        return (EntityTreeNode) _treeModel.getRoot();
    }

    /**
     * Return the node renderer used in our tree.
     *
     * @return Node renderer.
     */
    @Override
    public ULCCarinaTree.NodeSpecificPopupTreeCellRenderer getNodeRenderer() {
        return (ULCCarinaTree.NodeSpecificPopupTreeCellRenderer) _treeComponent.getCellRenderer();
    }

    protected final UlcRequestContext getRequestContext() {
        // Looks up the current request's context on every call instead of keeping one.
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    protected void setRootPrimaryKey(Serializable inRootPrimaryKey) {
        // Takes effect at the next buildTreeModel, so a change after preparePanel shows only after
        // Show all, Show active or a recovery rebuilds the tree.
        _rootPrimaryKey = inRootPrimaryKey;
    }

    protected boolean isGrantedBySecurity(UserAction inAction) {
        // Default check used for menu items added through addToMenu; subclasses may override it to
        // apply their own rule.
        return ControllerHelper.isGrantedBySecurity(inAction, null);
    }

    public ULCCarinaButton getTreeControllerHelpButton() {
        return _helpButton;
    }

    @Override
    public String getName() {
        // The tree component takes this value as its name in initComponents.
        return "";
    }

    // ------------------------------------------------------------
    // Instance data
    private ULCCarinaTree _treeComponent;
    /**
     * Replaced by each call to buildTreeModel; insertNode and removeNode always act on the current
     * instance.
     */
    private DefaultTreeModel _treeModel;
    private EntityTreeNodeController _rootNodeController;

    private ULCDropDownButton _addButton;
    private ULCCarinaButton _editButton;
    private ULCCarinaButton _deleteButton;
    private ULCTextField _searchTextField;
    private ULCCarinaButton _nextButton;
    private ULCCarinaButton _previousButton;
    private ULCCarinaButton _helpButton;
    private ULCDropDownButton _actionsButton;
    private ULCDropDownButton _displayButton;

    /**
     * Non-null from the end of preparePanel until internalDispose.
     */
    private IUiListener _listener;
    private ULCBorderLayoutPane _propertyPaneHolder;
    private ULCPopupMenu _subcontrollerMenu;
    /**
     * Primary key given to the hidden root on every rebuild.
     */
    private Serializable _rootPrimaryKey;

    // ------------------------------------------------------------
    // Statics
    private static final Logger LOGGER = Logger.getLogger(AbstractEntityTreeController.class);

    /**
     * Component name given to the search field.
     */
    private static final String SEARCH_TEXT = "searchText";
}
