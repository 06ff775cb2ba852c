/*
 * Saves the ids of the session's open navigation nodes in an option field of the user's BaseUser
 * entity and reopens them later. storeOpenNodes reads the open and selected nodes from the session
 * navigation manager, turns them into id names and writes them through the crud delegate.
 * restoreOpenNodes queries that field, resolves the ids against the request's tree provider, caps
 * the count at MAX_OPEN_TABS and reopens the nodes. The selected id is appended last on store, and
 * on ZK the last entry is selected on restore.
 */
package com.talbero.framework.presentation.navigation;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.IRichUiRequestContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.zk.server.context.ZkRequestContext;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PanelsPersistenceHandler {

    public PanelsPersistenceHandler() {

    }

    /**
     * Stored ids that no longer resolve to a node are dropped before the cap is applied.
     */
    public void restoreOpenNodes() {
        Serializable[] openNodeIds = fetchOpenNodes();

       List openNodesList =  convertNodeIdsToNodes(openNodeIds);

        // Limit the number of restored tabs to the configured maximum
        int persistedNodeSize = openNodesList.size();
        // With 12 resolved nodes and a maximum of 10, the first 10 are reopened.
        int numberOfNodesToOpen = Math.min((int) FrameworkConfig.MAX_OPEN_TABS.getValue(this.
                getRichUiRequestContext().getUserContext()),
                persistedNodeSize);

        INavigation[] favoriteNodes = (INavigation[]) openNodesList.subList(0, numberOfNodesToOpen).
                toArray(new INavigation[numberOfNodesToOpen]);
        this.restoreNodes(Arrays.asList(favoriteNodes));

        // When the cap cut nodes off, the now smaller open set is written back so that the stored
        // list matches what was opened.
        if (persistedNodeSize > numberOfNodesToOpen) {
            this.storeOpenNodes();

        }
    }

    /**
     * Reads only the open-nodes field of the user's BaseUser entity. A failed request shows a
     * dialog and gives an empty array; a missing value can come back as null, which the caller
     * treats as empty.
     */
    @Nullable
    private Serializable[] fetchOpenNodes() {
        IRichUiRequestContext requestContext = getRichUiRequestContext();
        UserContext userContext = requestContext.getUserContext();
        CrudBizDelegate delegate = (CrudBizDelegate)requestContext.getBean("crudBizDelegate");
        MetafieldIdList desiredFields = new MetafieldIdList();
        desiredFields.add(OPTION_OPEN_NODES);
        Serializable userGkey = (Serializable) userContext.getUserKey();
        BizResponse response = delegate.requestEntityQuery(userContext, "BaseUser", userGkey, desiredFields);

        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST);
            return new Serializable[0];
        }

        QueryResult queryResult = response.getQueryResult();
        Serializable[] favoriteNodes = (Serializable[]) queryResult.getValue(0, OPTION_OPEN_NODES);
        return favoriteNodes;
    }

    /**
     * Closing all nodes first makes restore replace the current set rather than add to it.
     */
    public void restoreNodes(List<INavigation> inNodes) {
        INavigationManager navigationManager = (INavigationManager) FrameworkPresentationUtils
                .getSessionLocalBean("navigationManager");
        navigationManager.closeAllNodes();
        // May be ZK

        RequestContext rc = PresentationContextUtils.getRequestContext();
        if (rc instanceof ZkRequestContext) {
            restoreZKNodes(navigationManager, inNodes);
        } else {
            restoreDefaultNodes(navigationManager, inNodes);
        }
    }

    // Special Handling
    // The code below will open all application tabs when login,
    // focus on the last active tab
    // and only applied to ZKRequestContext
    private void restoreZKNodes(INavigationManager inNavigationManager, List<INavigation> inNodes) {

        // All entries but the last are opened; the last is selected when there are more than one,
        // and a single node is just opened. The stored list a, b, a opens a, opens b, then selects
        // a.
        for (int i = 0; i < inNodes.size(); i++) {
            INavigation favoriteNode = inNodes.get(i);
            if (i == inNodes.size() - 1 && inNodes.size() > 1) {
                inNavigationManager.setSelectedNode(favoriteNode);
            } else {
                inNavigationManager.openNode(favoriteNode);
            }
        }
    }

    /**
     * Opens each node in list order without selecting any explicitly.
     */
    private void restoreDefaultNodes(INavigationManager inNavigationManager, List<INavigation> inNodes) {

        for (INavigation node : inNodes) {
            inNavigationManager.openNode(node);
        }

    }


    /**
     * Synchronized on this handler, so concurrent stores through the same instance run one after
     * another.
     */
    public synchronized void storeOpenNodes() {
        INavigationManager navigationManager = (INavigationManager) FrameworkPresentationUtils
                .getSessionLocalBean("navigationManager");
        INavigation[] openNodes = navigationManager
                .getOpenNodes();

        List openNodeIdsList = convertNodesToNodeIds(openNodes);

        // With open nodes a, b, c and b selected, the stored list is a, b, c, b.
        INavigation selectedNode = navigationManager.getSelectedNode();
        if (selectedNode != null) {
            Serializable selectedNodeId = convertNodeToNodeId(selectedNode);
            // an open selected node is appended again so that it is the last entry of the list
            if (selectedNodeId != null && openNodeIdsList.contains(selectedNodeId)) {
                openNodeIdsList.add(selectedNodeId);
            }
        }

        Serializable[] openNodeIds = (Serializable[]) openNodeIdsList.
                toArray(new Serializable[openNodeIdsList.size()]);
        commitOpenNodes(openNodeIds);
    }

    /**
     * Writes the ids to the user's open-nodes field; a failed update only shows a dialog and is
     * neither retried nor thrown. The assert is checked only when assertions are enabled.
     */
    private void commitOpenNodes(Serializable[] inNodeIds) {


        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        assert (requestContext != null);
        UserContext userContext = requestContext.getUserContext();
        CrudBizDelegate delegate = (CrudBizDelegate) requestContext.getBean("crudBizDelegate");
        FieldChanges changes = new FieldChanges();
        changes.setFieldChange(OPTION_OPEN_NODES, inNodeIds);
        Serializable userGkey = (Serializable) userContext.getUserKey();
        BizResponse response = delegate.requestUpdate(requestContext, "BaseUser", userGkey, changes);

        if (response.hasRequestFailed()) {
            MessageDialog.showMessageDialog(response, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
                    FrameworkUiPropertyKeys.FAILURE__REQUEST);
        }
    }


    /**
     * Null or empty ids give an empty list before the tree provider is looked up.
     */
    private List convertNodeIdsToNodes(Serializable[] inNodeIds) {

        if (inNodeIds == null || inNodeIds.length == 0) {
            return Collections.emptyList();
        }

        return NavigationUtils.getNavigationNodes(inNodeIds, getNavigationTreeProvider());
    }

    /**
     * Null nodes are skipped, so the list can be shorter than the array.
     */
    private List convertNodesToNodeIds(INavigation[] inNodes) {

        List nodeIds = new ArrayList(inNodes.length);

        for (int i = 0; i < inNodes.length; i++) {
            INavigation node = inNodes[i];
            String nodeId = convertNodeToNodeId(node);
            if (nodeId != null)
            {
                nodeIds.add(nodeId);
            }
        }
        return nodeIds;
    }

    /**
     * Null for a null node; a node with a null id would throw.
     */
    private @Nullable
    String convertNodeToNodeId(INavigation inNode) {

        if (inNode == null) {
            return null;
        }
        String nodeId = inNode.getId().getName();
        return nodeId;
    }

    private INavigationTreeProvider getNavigationTreeProvider() {

        INavigationTreeProvider navigationTreeProvider = getRichUiRequestContext().getNavigationTreeProvider();
        return navigationTreeProvider;
    }

    private IRichUiRequestContext getRichUiRequestContext() {

        return FrameworkPresentationUtils.getRichUiRequestContext();
    }

    /**
     * Compound field addressing the window open-nodes setting inside the user's option record;
     * read on restore and written on store.
     */
    private static final MetafieldId OPTION_OPEN_NODES
            = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION,
            SecurityField.USEROPT_WND_OPEN_NODES);

}
