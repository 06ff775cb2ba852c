package com.talbero.framework.ulc.server.application.controller.navigation.shields;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

/**
 * Controls the list of the user's favorite navigation nodes.
 */
public interface IFavoritesController extends IPanelController {

    void addFavoriteNode(INavigation inNodeToAdd);
}
