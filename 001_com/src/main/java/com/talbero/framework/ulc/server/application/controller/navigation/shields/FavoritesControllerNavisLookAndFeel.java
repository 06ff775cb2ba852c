/*
 * Builds a panel that shows the current user's favorite navigation entries as leaves under a
 * single translated "tabs" heading in a tree, storing them as a list of node ids in a compound
 * option field of the user's BaseUser record. preparePanel first builds the tree, its popup menus
 * and listeners, then adds the heading node and fills it from the server. addFavoriteNode and
 * removeFavoriteNode each re-read the stored list, change it, write the whole id list back and
 * rebuild the heading's children from the new array. Choosing a leaf opens that entry through the
 * navigator. Each fetch records whether it failed in _favoritesFetchFailed.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkLabelPropertyKeys;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.FrameworkIcons;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.extension.ULCCarinaScrollPane;
import com.talbero.framework.ulc.server.extension.ULCCarinaTree;
import com.talbero.framework.ulc.server.extension.ULCLinkTreeCellRenderer;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.BorderFactory;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.application.util.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FavoritesControllerNavisLookAndFeel extends AbstractLazyPanelController
        implements IFavoritesController {

    /**
     * Created in initComponents and read by every later method, so any method using it needs the
     * panel prepared first, which the public methods ensure through initIfNeeded.
     */
    private ULCTree _favoriteTree;
    /**
     * The one heading node under the hidden root; setFavoriteTabsSubNodes replaces only its
     * children.
     */
    private DefaultMutableTreeNode _favoriteTabsNode;
    /**
     * Overwritten by every fetchFavoriteNodeIds call, so it reflects only the most recent fetch.
     */
    private boolean _favoritesFetchFailed;


    @Override
    protected void preparePanel() {
        initComponents();
        // The root passed in is the one created in initComponents, so initComponents must run
        // first.
        initTreeNodes((DefaultMutableTreeNode) _favoriteTree.getModel().getRoot());
    }

    private void initComponents()
    {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
        // Fully transparent, so the tree's non-opaque background shows through each rendered row.
        final Color transBG = new Color(0,0,0,0);
        final Color leafBG = new Color(8,58,199);
        final ULCAbstractBorder emptyBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);
        this._favoriteTree = new ULCCarinaTree(new DefaultTreeModel(root));
        this._favoriteTree.putClientProperty("type", "main");
        this._favoriteTree.setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 5));
        this._favoriteTree.setRootVisible(false);
        this._favoriteTree.setShowsRootHandles(true);
        this._favoriteTree.setOpaque(false);
        // single selection
        this._favoriteTree.getSelectionModel().setSelectionMode(1);
        // Two menus are built: the tree-wide one holds only Refresh, and the leaf one adds Remove
        // before it.
        final ULCPopupMenu globalPopupMenu = createListPopupMenu(_favoriteTree, true);
        final ULCPopupMenu nodeSpecificPopupMenu = createListPopupMenu(_favoriteTree, false);
        _favoriteTree.setCellRenderer(new ULCLinkTreeCellRenderer(){
            @Override
            public IRendererComponent getTreeCellRendererComponent(ULCTree inTree, Object inValue, boolean inSelected, boolean inExpanded, boolean inLeaf, boolean inHasFocus) {
                // The parent renderer may hand back the same label for each row, so every property
                // below is set on every call rather than only in the leaf case.
                ULCLabel rendererComponent = (ULCLabel) super.getTreeCellRendererComponent(inTree, inValue, inSelected, inExpanded, inLeaf, inHasFocus);
                rendererComponent.setBackground(transBG);
                rendererComponent.setBorder(emptyBorder);
                rendererComponent.setForeground(inLeaf ? leafBG : inTree.getForeground());
                // Only leaf rows, the favorites, get the menu with Remove; other rows carry no
                // menu of their own.
                rendererComponent.setComponentPopupMenu(inLeaf ? nodeSpecificPopupMenu : null);
                return rendererComponent;
            }
        });
        this._favoriteTree.setComponentPopupMenu(globalPopupMenu);
        this._favoriteTree.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(ActionEvent inEvent) {
                TreePath[] selectionPaths = _favoriteTree.getSelectionPaths();
                DefaultMutableTreeNode selectedObject = (DefaultMutableTreeNode) _favoriteTree.getLastSelectedPathComponent();
                // Acts only on exactly one selected leaf. An empty heading is also a leaf under
                // the model, but its user object is a string, which handleApplyFavorite ignores.
                if (selectionPaths != null && selectionPaths.length == 1 && _favoriteTree.getModel().isLeaf(selectedObject)) {
                    handleApplyFavorite(selectedObject.getUserObject());
                }
            }
        });

        final ULCCarinaScrollPane scrollPane = new ULCCarinaScrollPane(_favoriteTree);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setOpaque(false);
        scrollPane.setViewportOpaque(false);
        // The panel's component is the scroll pane wrapping the tree, not the tree itself.
        _panel = new AbstractPanel(){
            public ULCComponent getComponent() {
                return scrollPane;
            }
        };
    }

    /**
     * With globalMenu false the menu holds Remove then Refresh; with true it holds only Refresh.
     */
    private ULCPopupMenu createListPopupMenu(final ULCTree inFavoriteTree, boolean globalMenu) {
        ULCPopupMenu popupMenu = new ULCPopupMenu();
        if (!globalMenu) {
            ULCMenuItem deleteMenuItem = new ULCMenuItem();
            deleteMenuItem.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__REMOVE_TAB_FROM_FAVORITES));
            deleteMenuItem.setIcon(FrameworkIcons.DELETE_16x16_NORMAL.getIcon());
            // Binds the Remove item's enabled state to the tree's selection model.
            deleteMenuItem.setEnabler(inFavoriteTree.getSelectionModel());
            deleteMenuItem.addActionListener(new AbstractCarinaActionListener() {
                protected void safeActionPerformed(final ActionEvent inEvent) {
                    TreePath[] selectionPaths = inFavoriteTree.getSelectionPaths();
                    DefaultMutableTreeNode selectedObject = (DefaultMutableTreeNode) inFavoriteTree.getLastSelectedPathComponent();
                    // Same single-leaf check as the tree's action listener, so Remove never
                    // applies to the heading or to a multiple selection.
                    if (selectionPaths != null && selectionPaths.length == 1 && inFavoriteTree.getModel().isLeaf(selectedObject)) {
                        handleRemoveFavorite(selectedObject.getUserObject());
                    }
                }
            });
            popupMenu.add(deleteMenuItem);
        }

        ULCMenuItem refreshMenuItem = new ULCMenuItem();
        refreshMenuItem.setText(ViewHelper.getTranslation(FrameworkLabelPropertyKeys.LABEL_ACTION_REFRESH));
        refreshMenuItem.setIcon(FrameworkIcons.REFRESH_16x16_NORMAL.getIcon());
        // A null enabler leaves Refresh usable whatever is selected.
        refreshMenuItem.setEnabler(null);
        refreshMenuItem.addActionListener(new AbstractCarinaActionListener() {
            protected void safeActionPerformed(final ActionEvent inEvent) {
                // Re-reads the stored list from the server; if that request fails the fetch
                // returns an empty array and the heading is left with no children.
                final INavigation[] favoriteNodes = fetchFavoriteNodes();
                setFavoriteTabsSubNodes(favoriteNodes);
            }
        });
        popupMenu.add(refreshMenuItem);
        return popupMenu;
    }

    protected void initTreeNodes(final DefaultMutableTreeNode inRoot) {
        // Added straight to the root rather than through the model, before the tree has been
        // shown.
        this._favoriteTabsNode = new DefaultMutableTreeNode(FrameworkPresentationUtils.getTranslation(FrameworkUiPropertyKeys.MENU__TABS));
        inRoot.add(this._favoriteTabsNode);
        final INavigation[] favoriteNodes = fetchFavoriteNodes();
        setFavoriteTabsSubNodes(favoriteNodes);
    }

    protected void handleApplyFavorite(final Object inUserObject) {
        // Non-navigation user objects, such as the heading's translated string, are ignored.
        if (inUserObject instanceof INavigation) {
            final INavigation selectedNode = (INavigation) inUserObject;
            final INavigator navigator = ControllerHelper.getNavigator();

            // Passed to the navigator's openPanel as its force-new-instance flag.
            final boolean forceNewInstance = true;

            navigator.openPanel(selectedNode, forceNewInstance);
        }
    }


    private void handleRemoveFavorite(final Object inUserObject) {
        if (inUserObject instanceof INavigation) {
            final INavigation selectedNode = (INavigation) inUserObject;
            removeFavoriteNode(selectedNode);
        }
    }

    public void addFavoriteNode(final INavigation inNodeToAdd) {
        // Builds the panel if needed, so the tree and heading node exist before
        // setFavoriteTabsSubNodes runs.
        initIfNeeded();

        // Reads the stored list rather than the tree, so the update starts from what the server
        // currently holds.
        final INavigation[] currentFavorites = fetchFavoriteNodes();
        // A failed fetch yields an empty array; stopping here keeps a one-entry list from being
        // written over the stored favorites.
        if (_favoritesFetchFailed) {
            return;
        }
        final List currentFavoritesList = Arrays.asList(currentFavorites);

        // Membership uses equals, so a node already in the list leaves both server and tree
        // unchanged.
        if (!currentFavoritesList.contains(inNodeToAdd)) {
            final List newFavoritesList = new ArrayList(currentFavoritesList);
            newFavoritesList.add(inNodeToAdd);

            final INavigation[] newFavorites = (INavigation[]) newFavoritesList.toArray(new INavigation[newFavoritesList.size()]);

            final List<String> nodeIds = NavigationUtils.convertNodesToNodeIds(newFavorites);
            // The whole list is written back, replacing the stored value, not appending to it.
            commitFavoriteNodeIds(nodeIds.toArray(new Serializable[nodeIds.size()]));

            setFavoriteTabsSubNodes(newFavorites);
        }
    }

    public void removeFavoriteNode(final INavigation inNodeToRemove) {
        initIfNeeded();

        // If this fetch fails it returns an empty array, so contains below is false and nothing is
        // written.
        final INavigation[] currentFavorites = fetchFavoriteNodes();
        final List currentFavoritesList = Arrays.asList(currentFavorites);

        if (currentFavoritesList.contains(inNodeToRemove)) {
            final List newFavoritesList = new ArrayList(currentFavoritesList);
            // List.remove(Object) drops only the first equal entry.
            newFavoritesList.remove(inNodeToRemove);

            final INavigation[] newFavorites = (INavigation[]) newFavoritesList.toArray(new INavigation[newFavoritesList.size()]);

            final List<String> nodeIds = NavigationUtils.convertNodesToNodeIds(newFavorites);
            commitFavoriteNodeIds(nodeIds.toArray(new Serializable[nodeIds.size()]));

            setFavoriteTabsSubNodes(newFavorites);
        }
    }

    private void setFavoriteTabsSubNodes(final INavigation[] inFavoriteNodes) {
        final DefaultTreeModel treeModel = (DefaultTreeModel) this._favoriteTree.getModel();

        // The count is taken once and child 0 is removed each time, because every removal shifts
        // the remaining children down; with 3 children, index 0 is removed three times.
        final int count = treeModel.getChildCount(this._favoriteTabsNode);
        for (int i = 0; i < count; i++) {
            final DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeModel.getChild(this._favoriteTabsNode, 0);
            treeModel.removeNodeFromParent(node);
        }

        for (int i = 0; i < inFavoriteNodes.length; i++) {
            final INavigation favoriteNode = inFavoriteNodes[i];
            // Passing true lets this node accept children; it stays a leaf in the model while it
            // has none.
            final DefaultMutableTreeNode node = new DefaultMutableTreeNode(favoriteNode, true) {

                @Override
                public String toString() {
                    // Overriding toString makes the row show the navigation entry's text instead
                    // of the object's default string.
                    return ((INavigation)this.getUserObject()).getText();
                }
            };
            // Inserting at the current child count appends, so rows keep the order of the input
            // array.
            treeModel.insertNodeInto(node, this._favoriteTabsNode, this._favoriteTabsNode.getChildCount());
        }
    }

    private INavigation[] fetchFavoriteNodes() {
        // Ids are read from the server first, then resolved to navigation nodes by
        // NavigationUtils.
        final Serializable[] favoriteNodeIds = fetchFavoriteNodeIds();
        final List favoriteNodesList = NavigationUtils.convertNodeIdsToNodes(favoriteNodeIds);
        final INavigation[] favoriteNodes = (INavigation[]) favoriteNodesList.toArray(new INavigation[favoriteNodesList.size()]);
        return favoriteNodes;
    }

    @Nullable
    private Serializable[] fetchFavoriteNodeIds() {
        final UlcRequestContext ulcRequestContext = getUlcRequestContext();
        final UserContext userContext = ulcRequestContext.getUserContext();
        // The delegate is looked up by bean name from the request context on each call.
        final CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
        final MetafieldIdList desiredFields = new MetafieldIdList();
        desiredFields.add(OPTION_FAVORITE_NODES);
        final Serializable userGkey = (Serializable) userContext.getUserKey();
        // Queries the BaseUser entity keyed by the current user's key, asking only for the
        // favorites field.
        final BizResponse response = delegate.requestEntityQuery(userContext, "BaseUser", userGkey, desiredFields);
        _favoritesFetchFailed = response.hasRequestFailed();
        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.FAILURE__REQUEST);
            // After the error dialog an empty array is returned, so callers see no favorites
            // rather than null.
            return new Serializable[0];
        } else {
            final QueryResult queryResult = response.getQueryResult();
            // Reads the favorites field from the first row of the result.
            final Serializable[] favoriteNodes = (Serializable[]) queryResult.getValue(0, OPTION_FAVORITE_NODES);
            return favoriteNodes;
        }
    }

    private void commitFavoriteNodeIds(final Serializable[] inNodeIds) {
        final UlcRequestContext ulcRequestContext = getUlcRequestContext();
        final UserContext userContext = ulcRequestContext.getUserContext();
        final CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
        final FieldChanges changes = new FieldChanges();
        // The field change holds the full id array, which replaces the stored value.
        changes.setFieldChange(OPTION_FAVORITE_NODES, inNodeIds);
        final Serializable userGkey = (Serializable) userContext.getUserKey();
        // Unlike the query, the update is given the request context rather than the user context.
        final BizResponse response = delegate.requestUpdate(ulcRequestContext, "BaseUser", userGkey, changes);
        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.FAILURE__REQUEST);
        }
    }


    /**
     * Compound id pairing the user option group with its favorite-nodes field; the read and the
     * write both use it, so they address the same stored value.
     */
    private static final MetafieldId OPTION_FAVORITE_NODES = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION, SecurityField.USEROPT_WND_FAVORITE_NODES);
}
