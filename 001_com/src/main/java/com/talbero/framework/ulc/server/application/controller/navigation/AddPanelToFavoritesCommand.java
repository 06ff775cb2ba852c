/*
 * Adds the navigator's selected panel to the favorites tool window and shows that window. The
 * command finishes early and does nothing when there is no selected node, when the navigator has
 * no tool-window bar, or when the bar has no favorites window.
 */
package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.util.FrameworkUserActions;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.navigation.shields.IFavoritesController;
import com.talbero.framework.ulc.server.application.controller.navigation.shields.IToolWindowBarController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;

import org.jetbrains.annotations.Nullable;

/**
 * Command that adds the currently selected panel to the favorites tool window.
 */
public final class AddPanelToFavoritesCommand implements ICommand {
    // Public

    /**
     * {@inheritDoc}
     */
    public void execute() {
        // The navigator is looked up on every execute call, not cached.
        INavigator navigator = ControllerHelper.getNavigator();
        final INavigation selectedNode = navigator.getSelectedNode();

        if (selectedNode == null) {
            return;
        }

        // Only navigators that implement IToolWindowBarEnabled have a tool-window bar; any other
        // navigator makes this null and the command does nothing.
        IToolWindowBarController toolWindowBarController = getToolWindowBarController();
        if (toolWindowBarController == null) {
            return;
        }

        // The cast assumes whatever is registered under the favorites key implements
        // IFavoritesController; any other type throws ClassCastException.
        IFavoritesController favoritesController = (IFavoritesController) toolWindowBarController.
                getToolWindow(FrameworkUserActions.TOOL_WINDOW_SHOW_FAVORITES);

        if (favoritesController != null) {
            // The window is shown before the node is added, and both use the same key as the
            // lookup above.
            toolWindowBarController.showToolWindow(FrameworkUserActions.TOOL_WINDOW_SHOW_FAVORITES);
            favoritesController.addFavoriteNode(selectedNode);
        }
    }

    @Nullable
    private static IToolWindowBarController getToolWindowBarController() {
        INavigator navigator = ControllerHelper.getNavigator();
        // instanceof is false for null, so a missing navigator also yields null.
        if (navigator instanceof IToolWindowBarEnabled) {
            return ((IToolWindowBarEnabled) navigator).getToolWindowBarController();
        }

        return null;
    }
}
