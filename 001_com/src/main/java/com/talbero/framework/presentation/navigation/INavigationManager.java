package com.talbero.framework.presentation.navigation;

import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Keeps the navigation nodes (panels) open in a session and the one selected.
 */
public interface INavigationManager {

	INavigation getSelectedNode();

	void setSelectedNode(INavigation inNode);

	void openNode(INavigation inNode);

	INavigation[] getOpenNodes();

	boolean closeNode(INavigation inNode);

	void closeAllNodes();
}
