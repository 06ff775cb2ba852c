/*
 * Saves and restores the set of navigation panels a user has open, stored as an array of node id
 * names in a BaseUser option field. restoreOpenNodes reads that array through the crudBizDelegate
 * bean, resolves each id against the current navigation tree, closes every panel and reopens at
 * most MAX_OPEN_TABS of them. storeOpenNodes writes the navigator's open nodes back, followed by
 * the selected node. Each call looks up the current ULC request context, so both methods must run
 * where one is active.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.FrameworkConfig;
import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.metafields.MetafieldIdList;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudBizDelegate;
import com.talbero.framework.portal.FieldChanges;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.security.SecurityField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PanelsPersistenceHandler {

	public void restoreOpenNodes() {
		final Serializable[] openNodeIds= fetchOpenNodes();
		final List openNodesList = convertNodeIdsToNodes(openNodeIds);
		final int persistedNodeSize = openNodesList.size();
		// Caps the restore at the configured tab limit: with 12 resolvable ids and a limit of 10,
		// the first 10 are opened and the rest are dropped.
		final int numberOfNodesToOpen = Math.min((int)FrameworkConfig.MAX_OPEN_TABS.getValue(getUlcRequestContext().getUserContext()),persistedNodeSize);
		final INavigation[] favoriteNodes = (INavigation[])openNodesList.subList(0,numberOfNodesToOpen).toArray(new INavigation[numberOfNodesToOpen]);
		restoreNodes(favoriteNodes);
		// When entries were dropped, the panels now open are written back at once, so the stored
		// list shrinks to match what is shown.
		if(persistedNodeSize > numberOfNodesToOpen){
			storeOpenNodes();
		}
  }

	@Nullable
	private Serializable[] fetchOpenNodes() {
		final UlcRequestContext ulcRequestContext =getUlcRequestContext();
		final UserContext userContext = ulcRequestContext.getUserContext();
		final CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
		final MetafieldIdList desiredFields =new MetafieldIdList();
		desiredFields.add(OPTION_OPEN_NODES);
		final Serializable userGkey =(Serializable)userContext.getUserKey();
		final BizResponse response = delegate.requestEntityQuery(userContext, "BaseUser", userGkey, desiredFields);
		// A failed query shows a dialog and yields an empty array, which restores nothing. A
		// successful query may still yield null, which convertNodeIdsToNodes treats the same way.
		if(response.hasRequestFailed()) {
			MessageDialog.showMessageDialog(response,FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
					FrameworkUiPropertyKeys.FAILURE__REQUEST);
			return new Serializable[0];
		}
		final QueryResult queryResult = response.getQueryResult();
		// The query targets a single BaseUser by key, so its value is read from row 0.
		final Serializable[] favoriteNodes = (Serializable[])queryResult.getValue(0,OPTION_OPEN_NODES);
		return favoriteNodes;
	}
	private void restoreNodes (INavigation[] inNodes) {
		final INavigator navigator = ControllerHelper.getNavigator();
		// All panels are closed first, so the result matches the stored list rather than adding to
		// panels already open.
		navigator.closeAllPanels();
		for (int i = 0; i < inNodes.length; i++) {
			final INavigation node = inNodes[i];
			navigator.openPanel(node);
		}
	}

	public void storeOpenNodes() {
		final INavigation[] openNodes = ControllerHelper.getNavigator().getOpenNodes();
		final List openNodeIdsList=convertNodesToNodeIds(openNodes);
		final INavigation selectedNode = ControllerHelper.getNavigator().getSelectedNode();
		if(selectedNode != null){
		 final Serializable	selectedNodeId=convertNodeToNodeId(selectedNode);
		 // The selected node's id is appended after the open ones, so it is the last entry and may
		 // also appear earlier in the array.
		 openNodeIdsList.add(selectedNodeId);
		}
		final Serializable[] openNodeIds =
				(Serializable[]) openNodeIdsList.toArray(new Serializable[openNodeIdsList.size()]);
		commitOpenNodes(openNodeIds);
	}

	private void commitOpenNodes(Serializable[] inNodeIds) {
		final UlcRequestContext ulcRequestContext =getUlcRequestContext();
		final UserContext userContext = ulcRequestContext.getUserContext();
		final CrudBizDelegate delegate = (CrudBizDelegate) ulcRequestContext.getBean("crudBizDelegate");
		final FieldChanges changes = new FieldChanges();
		changes.setFieldChange(OPTION_OPEN_NODES,inNodeIds);
		final Serializable userGkey =(Serializable)userContext.getUserKey();
		// A failure is only shown to the user and nothing is thrown, so callers continue as if the
		// save succeeded.
		final BizResponse response = delegate.requestUpdate(ulcRequestContext,"BaseUser", userGkey, changes);
		if(response.hasRequestFailed()){
			MessageDialog.showMessageDialog(response,FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE,
					FrameworkUiPropertyKeys.FAILURE__REQUEST);
		}
	}

	private List convertNodeIdsToNodes(Serializable[] inNodeIds) {
		final INavigationTreeProvider navigationTreeProvider=getNavigationTreeProvider();
		if (inNodeIds == null || inNodeIds.length == 0) {
			return Collections.emptyList();
		}
		final List favoriteNavigationNodes = new ArrayList(inNodeIds.length);
		for (int i = 0; i < inNodeIds.length; i++) {
			// Stored ids are expected to be String names as written by convertNodeToNodeId. Ids
			// that no longer resolve in the tree are skipped, so restoring after the tree changes
			// silently drops them.
			final String nodeId = (String) inNodeIds[i];
			final NavigationId navigationId = NavigationId.valueOf(nodeId);
            final INavigation navigatonNode = navigationTreeProvider.getRoot().find(navigationId);
            if(navigatonNode != null){
				favoriteNavigationNodes.add(navigatonNode);
			}
		}
		return favoriteNavigationNodes;
	}

	private List convertNodesToNodeIds(INavigation[] inNodes) {
		final List nodeIds = new ArrayList(inNodes.length);
		for (int i = 0; i < inNodes.length; i++) {
			final INavigation node = inNodes[i];
			String nodeId = convertNodeToNodeId(node);
			nodeIds.add(nodeId);
		}
		return nodeIds;
	}

	private String convertNodeToNodeId(INavigation inNode) {
		String nodeId = inNode.getId().getName();
		return nodeId;
	}

	private INavigationTreeProvider getNavigationTreeProvider() {
		final INavigationTreeProvider navigationTreeProvider = getUlcRequestContext().getNavigationTreeProvider();
		return navigationTreeProvider;
	}

	private UlcRequestContext getUlcRequestContext() {
		 return UlcRequestContextFactory.currentUlcRequestContext();
	}

	/**
	 * The same compound field id is read in fetchOpenNodes and written in commitOpenNodes, so both
	 * address one stored array.
	 */
	private static final MetafieldId OPTION_OPEN_NODES = MetafieldIdFactory.getCompoundMetafieldId(SecurityField.BUSER_OPTION,SecurityField.USEROPT_WND_OPEN_NODES);

}
