/*
 * Shows the current user's favorite navigation nodes in a single-selection list inside a lazily
 * built panel, and keeps that list in step with a field stored on the user's BaseUser record.
 * preparePanel builds the list, its renderer, its popup menu and its double-click handler, then
 * loads the stored node ids and turns them into nodes for the list model. addFavoriteNode and
 * removeFavoriteNode work out the complete new favorites list from the model, write all of its ids
 * back through the crudBizDelegate bean, and only then change the model. The list model is the
 * in-memory copy of the favorites that both methods read.
 */
package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.view.FrameworkIcons;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.panel.AbstractLazyPanelController;
import com.talbero.framework.ulc.server.application.model.navigation.shields.NavigationNodeListModel;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.ViewHelper;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.application.view.panel.AbstractPanel;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.security.SecurityField;
import com.solvozo.base.application.DefaultListCellRenderer;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;
import com.solvozo.base.application.ULCScrollPane;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.ULCIcon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FavoritesController
extends AbstractLazyPanelController
implements IFavoritesController {
    /**
     * initComponents has to run first, because populateFavoritesList writes into the model of
     * _favouritesList, and that field is only assigned there.
     */
    protected void preparePanel() {
        initComponents();
        populateFavoritesList();
    }

    private void initComponents() {
        _favouritesList = new ULCList(new NavigationNodeListModel());
        // single selection
        _favouritesList.getSelectionModel().setSelectionMode(0);

        _favouritesList.setCellRenderer(new NavigationNodeListCellRenderer());
        _favouritesList.setComponentPopupMenu(createListPopupMenu());

        // double clicking an entry in favorites list will make this actionPerformed (see ULCList.addActionListener())
        _favouritesList.addActionListener(new AbstractCarinaActionListener() {

            protected void safeActionPerformed(ActionEvent inEvent) {
                int selectedIndex = _favouritesList.getSelectedIndex();
                // getSelectedIndex returns -1 when no row is selected, so a double-click with no
                // selection opens nothing.
                if (selectedIndex != -1) {
                    INavigator navigator = ControllerHelper.getNavigator();
                    INavigation selectedNode = getNavigationNodeListModel()
                                                                          .getNavigationNodeAt(selectedIndex);
                    navigator.openPanel(selectedNode, true);
                }
            }
        });

        ULCScrollPane scrollPane = new ULCScrollPane(_favouritesList);
        scrollPane.setPreferredSize(new Dimension(150, 0));

        // The anonymous panel returns the scroll pane built above, which the lambda-like inner
        // class captures as an effectively final local.
        _panel = new AbstractPanel() {
                public ULCComponent getComponent() {
                    return scrollPane;
                }
            };
    }

    private ULCPopupMenu createListPopupMenu() {
        ULCPopupMenu popupMenu = new ULCPopupMenu();

        ULCMenuItem menuItem = new ULCMenuItem();
        menuItem.setText(ViewHelper.getTranslation(FrameworkUiPropertyKeys.MENU__REMOVE_TAB_FROM_FAVORITES));
        menuItem.setIcon((ULCIcon) FrameworkIcons.DELETE_16x16_NORMAL.getIcon());
        // The item's enabled state follows the list's selection model, and the handler below still
        // guards against -1 in case it fires with nothing selected.
        menuItem.setEnabler(_favouritesList.getSelectionModel());
        menuItem.addActionListener(new AbstractCarinaActionListener() {

            protected void safeActionPerformed(ActionEvent inEvent) {
                int selectedIndex = _favouritesList.getSelectedIndex();
                if (selectedIndex != -1) {
                    INavigation selectedNode = getNavigationNodeListModel()
                                                                          .getNavigationNodeAt(selectedIndex);
                    removeFavoriteNode(selectedNode);
                }
            }
        });
        popupMenu.add(menuItem);

        return popupMenu;
    }

    private void populateFavoritesList() {
        // Returns an empty array when the query fails; on success it returns whatever the field
        // holds, which can be null.
        Serializable[] favoriteNodeIds = fetchFavoriteNodes();

        //
        // Traverse through result and convert to INavigation[]
        //

        List favoriteNodesList = NavigationUtils.convertNodeIdsToNodes(favoriteNodeIds);
        // The typed array argument makes toArray return an INavigation[], not an Object[].
        INavigation[] favoriteNodes = (INavigation[]) favoriteNodesList.toArray(new INavigation[favoriteNodesList.size()]);

        setFavouriteNodes(favoriteNodes);
    }

    public void addFavoriteNode(INavigation inNodeToAdd) {
        // Runs before the model is touched, because _favouritesList only exists once the panel's
        // components have been built.
        initIfNeeded();

        INavigation[] currentFavorites = getNavigationNodeListModel().getNavigationNodes();
        List currentFavoritesList = Arrays.asList(currentFavorites);

        // contains uses equals, so a node already present is ignored. Example: with favorites [A,
        // B], adding B does nothing, while adding C commits the ids of [A, B, C] and appends C to
        // the model.
        if (!currentFavoritesList.contains(inNodeToAdd)) {
            // Arrays.asList returns a fixed-size view, so it is copied into an ArrayList before
            // adding.
            List newFavoritesList = new ArrayList(currentFavoritesList);
            newFavoritesList.add(inNodeToAdd);

            INavigation[] newFavorites = (INavigation[]) newFavoritesList.toArray(new INavigation[newFavoritesList.size()]);

            //
            // Convert to Serializable[]
            //

            List<String> nodeIds = NavigationUtils.convertNodesToNodeIds(newFavorites);
            // commitFavoriteNodes reports a failure only through a message dialog and does not
            // stop this method, so the model below is updated whether or not the write succeeded.
            commitFavoriteNodes(nodeIds.toArray(new Serializable[nodeIds.size()]));

            getNavigationNodeListModel().addNavigationNode(inNodeToAdd);
        }
    }

    public void removeFavoriteNode(INavigation inNodeToRemove) {
        initIfNeeded();

        INavigation[] currentFavorites = getNavigationNodeListModel().getNavigationNodes();
        List currentFavoritesList = Arrays.asList(currentFavorites);

        if (currentFavoritesList.contains(inNodeToRemove)) {
            List newFavoritesList = new ArrayList(currentFavoritesList);
            // remove(Object) drops the first element equal to the node, which gives [A, C] when B
            // is removed from [A, B, C].
            newFavoritesList.remove(inNodeToRemove);

            INavigation[] newFavorites = (INavigation[]) newFavoritesList.toArray(new INavigation[newFavoritesList.size()]);

            //
            // Convert to Serializable[]
            //

            List<String> nodeIds = NavigationUtils.convertNodesToNodeIds(newFavorites);
            commitFavoriteNodes(nodeIds.toArray(new Serializable[nodeIds.size()]));

            getNavigationNodeListModel().removeNavigationNode(inNodeToRemove);
        }
    }

    @Nullable
    private Serializable[] fetchFavoriteNodes() {
        UlcRequestContext ulcRequestContext = getUlcRequestContext();
        UserContext userContext = ulcRequestContext.getUserContext();
        // The delegate is looked up by bean name on each call instead of being held in a field.
        CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");

        MetafieldIdList desiredFields = new MetafieldIdList();
        desiredFields.add(OPTION_FAVORITE_NODES);

        // The user key picks the single BaseUser entity whose option field is read.
        Serializable userGkey = (Serializable) userContext.getUserKey();
        BizResponse response = delegate.requestEntityQuery(userContext,
                "BaseUser", userGkey, desiredFields);
        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                FrameworkUiPropertyKeys.FAILURE__REQUEST);
            return new Serializable[0];
        }
        QueryResult queryResult = response.getQueryResult();
        // Only one entity is queried by its key, so the value sits in row 0 of the result.
        Serializable[] favoriteNodes = (Serializable[]) queryResult.getValue(0, OPTION_FAVORITE_NODES);
        return favoriteNodes;
    }

    private void commitFavoriteNodes(Serializable[] inNodeIds) {
        UlcRequestContext ulcRequestContext = getUlcRequestContext();
        UserContext userContext = ulcRequestContext.getUserContext();
        CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");

        FieldChanges changes = new FieldChanges();
        // The whole new list of ids replaces the stored value; it is not sent as a change of one
        // entry.
        changes.setFieldChange(OPTION_FAVORITE_NODES, inNodeIds);

        Serializable userGkey = (Serializable) userContext.getUserKey();

        // Unlike the query, the update call takes the request context itself rather than the user
        // context.
        BizResponse response = delegate.requestUpdate(ulcRequestContext,
            "BaseUser", userGkey, changes);
        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                FrameworkUiPropertyKeys.FAILURE__REQUEST);
        }
    }

    private void setFavouriteNodes(INavigation[] inFavorites) {
        getNavigationNodeListModel().setNavigationNodes(inFavorites);
    }

    private NavigationNodeListModel getNavigationNodeListModel() {
        // The cast holds because initComponents builds the list with a NavigationNodeListModel.
        return (NavigationNodeListModel) _favouritesList.getModel();
    }

    /**
     * Stays null until initComponents runs, so any method that reads the model depends on the
     * panel having been prepared.
     */
    private ULCList _favouritesList;

    /**
     * Shows each favorite with the icon of its navigation node, falling back to a generic icon.
     */
    private class NavigationNodeListCellRenderer extends DefaultListCellRenderer {
        private NavigationNodeListCellRenderer() {
        }

        public IRendererComponent getListCellRendererComponent(ULCList inList, Object inValue, boolean inIsSelected,
            boolean inHasFocus, int inRow) {
            // The default renderer sets itself up for the value first, and only the icon is
            // replaced afterwards.
            super.getListCellRendererComponent(inList, inValue, inIsSelected, inHasFocus, inRow);
            // The node is read from the model by row index, not taken from inValue.
            INavigation navigationNode = getNavigationNodeListModel().getNavigationNodeAt(inRow);
            IconId iconId = navigationNode.getIcon();
            // Nodes with no IconId get the unknown-function icon, so every row shows an icon.
            setIcon((iconId != null) ? (ULCIcon) iconId.getIcon() : (ULCIcon) FrameworkIcons.UNKNOWN_FUNC_SUB_MOD_16x16_NORMAL
                .getIcon());

            // The same renderer instance is returned for every row and set up again on each call.
            return this;
        }
    }

    /**
     * One compound field id, built from the user option and the window favorite-nodes entry, is
     * used for both reading and writing, so the stored value and the value read back always refer
     * to the same field.
     */
    private static final MetafieldId OPTION_FAVORITE_NODES = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION, SecurityField.USEROPT_WND_FAVORITE_NODES);
}
