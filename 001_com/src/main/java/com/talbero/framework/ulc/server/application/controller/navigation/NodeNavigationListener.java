package com.talbero.framework.ulc.server.application.controller.navigation;

import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;

import org.jetbrains.annotations.NotNull;

/**
 * A listener that notifies a controller of node activation and deactivation via the
 * navigation system.  An object may be optionally configured with a controller to limit
 * notification to only cases where the controller is the target controller of the navigation
 * event.
 */
public abstract class NodeNavigationListener
        implements INavigationSelectionListener
{
    // Public

    public NodeNavigationListener()
    {
        // With no controller set, handlers run only for null nodes or for nodes whose controller
        // is null.
        this(null);
    }

    public NodeNavigationListener(IPanelController inController)
    {
        _controller = inController;
        _lastActivated = null;
    }

    /**
     * Sets the controller used to filter navigation node activations and deactivations.
     *
     * @param inController the controller
     */
    public void setController(@NotNull IPanelController inController)
    {
        // This takes effect from the next event. The last activated node is kept, so the next
        // deactivation is checked against it.
        _controller = inController;
    }

    /**
     * Invoked the navigation node has been activated.
     *
     * @param inNavigation the navigation node
     */
    public void navigationNodeActivated(INavigation inNavigation)
    {
        // A null node counts as having a null controller.
        IPanelController controller = inNavigation != null ? inNavigation.getController() : null;

        // Controllers are compared by identity, so only the configured controller instance
        // triggers the handler.
        if (_controller == controller)
        {
            handleNavigationNodeActivated(inNavigation);
        }
        // The node is recorded whether or not it matched, so a later deactivation can tell whether
        // the previously active node belonged to this controller.
        _lastActivated = inNavigation;
    }

    /**
     * Invoked when a navigation node has been deactivated.
     *
     * @param inNavigation the navigation node
     */
    public void navigationNodeDeactivated(INavigation inNavigation)
    {
        // The filter uses the last activated node's controller, not the controller of the node
        // passed in. Before any activation, it matches only when no controller is set.
        IPanelController lastActivatedController = _lastActivated != null ? _lastActivated.getController() : null;

        if (_controller == lastActivatedController)
        {
            handleNavigationNodeDeactivated(inNavigation);
        }
    }

    /**
     * Invoked the navigation node has been activated.
     *
     * @param inNavigation the navigation node
     */
    protected abstract void handleNavigationNodeActivated(INavigation inNavigation);

    /**
     * Invoked when a navigation node has been deactivated.
     *
     * @param inNavigation the navigation node
     */
    protected abstract void handleNavigationNodeDeactivated(INavigation inNavigation);

    protected final UlcRequestContext getUlcRequestContext()
    {
        return UlcRequestContextFactory.currentUlcRequestContext();
    }

    // Private

    private IPanelController _controller;
    private INavigation _lastActivated;
}
