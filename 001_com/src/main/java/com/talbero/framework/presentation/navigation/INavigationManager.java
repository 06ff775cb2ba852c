package com.talbero.framework.presentation.navigation;

import com.talbero.framework.ulc.server.application.navigation.INavigation;

public interface INavigationManager {

	void closeAllNodes();

	INavigation[] getOpenNodes();

	INavigation getSelectedNode();
}
