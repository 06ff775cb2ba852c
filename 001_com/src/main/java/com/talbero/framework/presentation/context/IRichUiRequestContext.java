package com.talbero.framework.presentation.context;

import com.talbero.framework.ulc.server.application.event.IUiEventManager;
import com.talbero.framework.ulc.server.application.menu.IMenuTreeProvider;
import com.talbero.framework.ulc.server.application.navigation.INavigationTreeProvider;

/**
 * Subclasses {@link com.talbero.framework.presentation.context.RequestContext} for usages that
 * have access to applications that use the EJB/Metafield Framework.
 */
public interface IRichUiRequestContext extends RequestContext {

    /**
     * Gets the NavigationTreeProvider for this session.
     *
     * @return INavigationTreeProvider - interface to the default NavigationTreeProvider. see {@link INavigationTreeProvider} for details.
     */
    INavigationTreeProvider getNavigationTreeProvider();

    /**
     * Gets the MenuTreeProvider for this session.
     *
     * @return IMenuTreeProvider - interface to the default MenuTreeProvider. see {@link IMenuTreeProvider} for details.
     */
    IMenuTreeProvider getMenuTreeProvider();

    /**
     * Gets the Ui2 Event manager.  The event manager is a globally accessible event manager that is scoped for the
     * customer application.  It provides an interface through which event listeners can be added and through which
     * events can be fired.
     *
     * @return IUiEventManager
     */
    IUiEventManager getUiEventManager();

    /**
     * Supplies methods for switching and recalling the current session authentication context.
     *
     * @return session context
     */
    IRequestUiContextFactory getUiRequestContextFactory();

    /**
     * Returns a session local bean with the given key.
     *
     * @param inBeanId bean identifier
     * @return the session local bean associated with the identifier or {@code null} if the bean does not exist
     */
    Object getSessionLocalBean(String inBeanId);

    /**
     * Whether or not not to allow the default behavior for automatic listView refreshes in response to events.
     * <p/>
     * By default, Ui2Portal will register listeners for 'CollectionChangedEvent'.  This controls whether the listView refresh mechanism will accept incoming events and pump them to the server.  By default, the strategy is to allow this.
     * <p/>
     * However, in some advanced cases, the user will want to simply handle the CollectionChangedEvent themselves.  In this case, Ui2Portal must intercept the event first – but must be sure NOT to forward it to the server - which would cause the required listView refresh that would in turn cause two refreshes for able listViews.
     *
     * @return boolean True if the default behavior will be performed.
     */
    boolean allowAutomaticEventBasedListViewRefresh();

    /**
     * Determines whether or not the default behavior for automatic listView refreshes in response to events will be performed.
     * @param slap true to allow the default automatic refresh behavior
     */
    void setAllowAutomaticEventBasedListViewRefresh(boolean slap);
}
