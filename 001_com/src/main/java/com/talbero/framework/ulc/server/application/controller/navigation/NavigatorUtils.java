package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.FrameworkUiPropertyKeys;
import com.talbero.framework.presentation.command.IBaseCommand;
import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.event.IUiListener;
import com.talbero.framework.ulc.server.application.navigation.DynamicNavigation;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.view.message.MessageDialog;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.talbero.framework.util.BizFailure;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * Provides utility methods related to navigation.
 */
public class NavigatorUtils {
    private NavigatorUtils() {}

    /**
     * Executes an action defined on given <code>inNode</code> in a safe way. Failures are shown in a message dialog.
     *
     * @param inNode The node to execute action.
     */
    public static void executeSafeAction(@NotNull INavigation inNode) {
        // Any Exception from fetching or running the command is shown in a message dialog naming
        // the node's text, not thrown. A node without a command does nothing.
        try {
            ICommand command = inNode.getCommand();
            if (command != null) {
                // Commands that accept attributes are given the launching node's id name before
                // they execute.
                if (command instanceof IBaseCommand) {
                    ((IBaseCommand)command).setAttribute("nodeNavigationId", inNode.getId().getName());
                }
                command.execute();
            }
        }
        catch (Exception e) {
            BizFailure error = BizFailure.create(FrameworkUiPropertyKeys.FAILURE__NODE_LAUNCH, e, inNode.getText());
            MessageDialog.showMessageDialog(error, FrameworkUiPropertyKeys.FAILURE__REQUEST_VERBOSE, FrameworkUiPropertyKeys.ERROR__SYSTEM_ERROR);
        }
    }

    /**
     * Closes appropriate panel. This is only for dynamic node and this method would assume that it is the job of the implicit navigator call
     * to close it.
     *
     * @param inNode Dynamic navigation node
     * @return true if closed.
     */
    public static boolean closeDynamicPanel(INavigation inNode) {
        // This returns false for non-dynamic nodes and when the navigator closed the panel itself.
        // It returns true only after this method did the cleanup.
        if (inNode instanceof DynamicNavigation) {
            INavigator navigator = ControllerHelper.getNavigator();
            if (!navigator.closePanel(inNode)) {
                // Only purge dynamic controller if the navigator did not close the panel
                try {
                    // The controller is unregistered as a UI listener from the current request,
                    // then the node is reset. With no controller nothing is cleaned, yet true is
                    // still returned.
                    IPanelController controller = inNode.getController();
                    if (controller != null) {
                        if (controller instanceof IUiListener) {
                            final IUiListener uiListener = (IUiListener) controller;
                            UlcRequestContext context = UlcRequestContextFactory.currentUlcRequestContext();
                            context.getUiEventManager().removeListener(uiListener);
                            if (LOGGER.isDebugEnabled()) {
                                LOGGER.debug("Unregistered implicitly added controller '" + controller + "' of node " + inNode.getId()
                                        + " as IUiListener");
                            }
                        }
                        inNode.reset();
                    }
                    return true;
                } catch (Throwable t) {
                    // Any Throwable, including Errors, is logged and reported as false rather than
                    // thrown.
                    LOGGER.error("Could not REMOVE panel " + inNode + " due to: " + t);
                    return false;
                }
            }
        }

        return false;
    }

    private static final Logger LOGGER = Logger.getLogger(NavigatorUtils.class);

}
