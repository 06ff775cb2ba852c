package com.talbero.framework.zk.navigation;

import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.navigation.AbstractSessionLifeCycleListener;
import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.navigation.PanelsPersistenceHandler;
import com.talbero.framework.ulc.server.application.navigation.INavigation;
import com.talbero.framework.ulc.server.application.navigation.NavigationId;
import com.talbero.framework.util.BizFailure;
import com.talbero.security.presentation.context.SecurityRequestContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;
import org.zkoss.zul.Tab;

/**
 * Provides open panel restore operation related code.
 */
public final class ZkPanelRestoreSessionLifecycleListener extends AbstractSessionLifeCycleListener
{

    private static final Logger LOGGER = Logger.getLogger(ZkPanelRestoreSessionLifecycleListener.class);

    private final PanelsPersistenceHandler _panelsPersistenceHandler = new PanelsPersistenceHandler();

    @Override
    public void homeViewWillShow()
    {
        //After a user logs in, restores previously open user panels.
        ZkNavigationManager navigationManager = getNavigationManager();
        // Floating window maps are cleared before the admin check, so every user starts with none.
        navigationManager.clearFloatingWindowMaps();

        UserContext userContext = this.getRequestContext().getUserContext();
        String userId = userContext.getUserId();
        // The admin user never gets panels restored. A null user id does not match and proceeds.
        if ("admin".equals(userId))
        {
            return;
        }

        final Map<NavigationId, Tab> navigationIdTabMap = navigationManager.getNavigationIdToTabMap();
        List<INavigation> navigationList = new ArrayList<>();

        // With no open tabs, restore the persisted open nodes. Otherwise restore only the nodes
        // behind the tabs already open.
        if ( navigationIdTabMap.isEmpty() )
        {
            _panelsPersistenceHandler.restoreOpenNodes();
        }
        else
        {
            navigationList.addAll(navigationIdTabMap.keySet().stream().map( NavigationUtils::convertNodeIdToNode).collect(Collectors.toList()));
            _panelsPersistenceHandler.restoreNodes(navigationList);
        }
    }

    /**
     * Invoked by the framework when the session is about to be stopped.
     * <p>
     * Before a user's session is about to be stopped, persist the currently open user panels.
     */
    @Override
    public void sessionWillStop()
    {
        RequestContext requestContext = this.getRequestContext();
        // Sessions without a stashed secure session id persist nothing.
        if (SecurityRequestContextUtils.getStashedSecureSessionId(requestContext) == null)
        {
            return;
        }

        _panelsPersistenceHandler.storeOpenNodes();
    }

    /**
     * Returns the navigation manager for the current user session.
     *
     * @return The navigation manager for the current user session.
     */
    @NotNull
    private static ZkNavigationManager getNavigationManager()
    {
        // If the navigation manager is not found then we can't restore the previously opened nodes.
        final ZkNavigationManager navigationManager =
                (ZkNavigationManager) FrameworkPresentationUtils.getSessionLocalBean("navigationManager");
        // A missing manager throws instead of returning null, so callers can rely on the @NotNull
        // result.
        if (navigationManager == null)
        {
            LOGGER.error("Couldn't find navigation manager for the user session");
            throw BizFailure.create("Could not find the Navigation manager for the user session");
        }

        return navigationManager;
    }
}
