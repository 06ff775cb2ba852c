package com.talbero.framework.ulc.server.application.navigation;

import com.talbero.framework.presentation.navigation.NavigationUtils;
import com.talbero.framework.presentation.view.IconId;
import com.talbero.framework.ulc.server.application.controller.ControllerHelper;
import com.talbero.framework.ulc.server.application.controller.ILookAndFeelManager;
import com.talbero.framework.ulc.server.application.controller.IMenuBarController;
import com.talbero.framework.ulc.server.application.controller.listener.AbstractCarinaActionListener;
import com.talbero.framework.ulc.server.application.controller.navigation.INavigator;
import com.talbero.framework.ulc.server.application.controller.panel.IPanelController;
import com.talbero.framework.ulc.server.context.UlcRequestContext;
import com.talbero.framework.ulc.server.context.UlcRequestContextFactory;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ULCIcon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * This is the class that contains the conventions for turning <code>INavigationNode</code> trees
 * into <code>ULCMenu</code> and <code>ULCMenuItem</code> trees. It provides information to
 * the <code>MenuBarController</code> and the <code>MenubarController</code> uses the information
 * encapsulated by the <code>INavigationNode</code> to do its job.
 *
 */
public class NavigationUtil {

    private NavigationUtil() {
        // Explicit private constructor
    }

    /**
     * Returns the navigation node that owns a panel controller within a given navigation tree OR
     * returns <code>null</code> if a navigation could not be found. The reason a null could be returned
     * is that not all controllers have an <code>INavigation</code> as the owner. Some controllers are
     * controlling sub-functions within the <code>IPanelControllers</code> that model content for
     * navigation target panels.</p>
     *
     */
    public static INavigation findOwningNodeInNavigationTree(final IPanelController inController) {
        // A one-element array lets the anonymous visitor store its result. The traversal visits
        // every node, so if several nodes match, the last one visited wins.
        final INavigation[] navigation = new INavigation[1];
        UlcRequestContext ulcRequestContext = UlcRequestContextFactory.currentUlcRequestContext();
        INavigation rootNode = ulcRequestContext.getNavigationTreeProvider().getRoot();
        rootNode.traverse(new INavigation.INavigationVistor() {
            @Override
            public void visit(INavigation inNavigation) {
                // Uses reference identity, not equals(). Returns null when no node in the tree
                // holds this controller.
                if(inNavigation.getController(false) == inController) {
                    navigation[0] = inNavigation;
                }
            }
        });
        INavigation owningNode = navigation[0];
        return owningNode;
    }

    /**
     * Returns the navigation node that owns a panel controller within the current navigator OR
     * <code>null</code> if the navigation could not be found. The reason a null could be returned
     * is that not all controllers have an <code>INavigation</code> as the owner. Some controllers are
     * controlling sub-functions within the <code>IPanelControllers</code> that model content for
     * navigation target panels.</p>
     *
     */
    public static @Nullable INavigation findOwningNodeInNavigator(IPanelController inController) {
        INavigator navigator = ControllerHelper.getNavigator();
        // Only currently open nodes are searched. The first match in getOpenNodes() order is
        // returned.
        INavigation[] openNodes = navigator.getOpenNodes();
        for (int i = 0; i < openNodes.length; i++) {
            INavigation openNode = openNodes[i];
            if(openNode.getController(false) == inController) {
                return openNode;
            }
        }
        //  We don't throw because not all controllers are explicitly tied to a navigation.
        return null;
    }

    /**
     * Returns a list of "open" navigations whose ids are the same as the given node id.
     *
     */
    @Deprecated
    public static List getOpenNodesWithSameId(NavigationId inNodeId) {
        List nodesWithSameId = new ArrayList();
        INavigation[] openNodes = ControllerHelper.getNavigator().getOpenNodes();
        for (int i = 0; i < openNodes.length; i++) {
            INavigation openNode = openNodes[i];
            // Compares with equals() on each open node's id. Returns an empty list when nothing
            // matches. Throws NullPointerException if an open node has a null id.
            if(openNode.getId().equals(inNodeId)) {
                nodesWithSameId.add(openNode);
            }
        }
        return nodesWithSameId;
    }

    /**
     * Creates a the submenu associated with the second level of the navigation.
     *
     */
    public static List createSecondLevelMenus(INavigation inTopLevelNode) {
        List secondLevelMenus = new ArrayList();
        List level2Nodes = inTopLevelNode.getChildren();
        for (Iterator level2Iterator = level2Nodes.iterator(); level2Iterator.hasNext();) {
            INavigation level2Node = (INavigation) level2Iterator.next();
            // A level-2 node without level-3 children produces no menu at all, so the result may
            // be shorter than the child list.
            if (!NavigationUtils.level2HasLevel3Children(level2Node)) {
                continue; // Node is a level 2 and it has no level 3 children.
            }
            ULCMenu menu = createNavigationNodeMenu(level2Node);
            List level3Nodes = level2Node.getChildren();
            buildLevel3Nodes(level3Nodes, menu);
            secondLevelMenus.add(menu);
        }
        return secondLevelMenus;
    }

    private static void buildLevel3Nodes(List inLevel3Nodes, ULCMenu inMenu) {
        for (Object inLevel3Node : inLevel3Nodes) {
            INavigation level3Node = (INavigation) inLevel3Node;
            // Any node with children becomes a submenu, built recursively, so nesting deeper than
            // level 3 is handled by the same method.
            if (!level3Node.getChildren().isEmpty()) {
                ULCMenu menu = createNavigationNodeMenu(level3Node);
                buildLevel3Nodes(level3Node.getChildren(), menu);
                inMenu.add(menu);
            } else {
                // Childless nodes are checked in order: separator level, then functional module,
                // then plain leaf.
                if(level3Node.getLevel() == NavigationLevel.SEPARATOR){
                    inMenu.addSeparator();
                }
                else if(level3Node.getLevel().equals(NavigationLevel.FUNCTIONAL_MODULE)) {
                    //A functional module can end up without children, e.g. when the user may not see any of them.
                    LOGGER.warn("Menu Item " + level3Node + " does not have any children and so it will not be displayed.  Please review your custom menus for security, a child node may be being removed because the user does not have permission to see it.");
                    continue;
                }
                else {
                    ULCMenuItem menuItem = createLeafNodeMenuItem(level3Node);
                    inMenu.add(menuItem);
                }
            }
        }
    }

    public static void refreshSecondLevelMenu(INavigation inSecondLevelNode){
        ULCMenu updatedMenu = getMenuForNode(inSecondLevelNode);
        if(updatedMenu == null){
            return;
        }
        // Existing entries are cleared first so rebuilding does not duplicate items.
        updatedMenu.removeAll();
        // The menu is hidden, not removed, so a later refresh can find it by name and show it
        // again.
        if (!NavigationUtils.level2HasLevel3Children(inSecondLevelNode)) {
            updatedMenu.setVisible(false);
            return; // Node is a level 2 and it has no level 3 children.
        }
        // It is shown again only when its parent is visible, so a hidden parent keeps it hidden.
        if(updatedMenu.getParent().isVisible() && !updatedMenu.isVisible()) {
            updatedMenu.setVisible(true);
        }
        buildLevel3Nodes(inSecondLevelNode.getChildren(), updatedMenu);
    }

    /**
     * Returns null for a null node or when no menu's name matches the node id's toString().
     */
    @Nullable
    private static ULCMenu getMenuForNode(INavigation inSecondLevelNode) {
        if(inSecondLevelNode == null){
            return null;
        }
        IMenuBarController menuBarController = ControllerHelper.getMenuBarController();
        List keys = menuBarController.getKeys();              // menu titles
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            Object key = iterator.next();
            List menus = menuBarController.getMenus(key);     // get menus defined under each title
            // Every menu under every title is scanned, and the first name match is returned.
            for (int i = 0; i < menus.size(); i++) {          // for each menu created on menu bar (each menu, not only level 2 menus)
                ULCMenu menu = (ULCMenu) menus.get(i);
                if(menu.getName().equals(inSecondLevelNode.getId().toString())){ //if given node is the container
                    return menu;
                }
            }
        }
        return null;
    }

    public static ULCMenuItem createLeafNodeMenuItem(final INavigation inNavigation) {
        ULCMenuItem menuItem = createNavigationNodeMenuItem(inNavigation);
        // The listener captures the node, so a click opens that node's panel through the current
        // navigator.
        menuItem.addActionListener(new AbstractCarinaActionListener() {
            @Override
            public void safeActionPerformed(ActionEvent inEvent) {
                ControllerHelper.getNavigator().openPanel(inNavigation, true);
            }
        });
        return menuItem;
    }

    public static ULCMenu createNavigationNodeMenu(INavigation inNavigation) {
        // The menu name is the id's uniqueString(). Mnemonic and background are set only when
        // non-null, leaving defaults otherwise.
        String name = inNavigation.getId().uniqueString();
        String text = inNavigation.getText();
        Character mnemonic = inNavigation.getMnemonic();
        ULCMenu menu = new ULCMenu();
        menu.setName(name);
        menu.setText(text);
        if (mnemonic != null) {
            menu.setMnemonic(mnemonic);
        }
        Color backgroundColor = getMenuBarColor();
        if (backgroundColor != null) {
            menu.setBackground(backgroundColor);
        }
        return menu;
    }

    public static ULCMenuItem createNavigationNodeMenuItem(INavigation inNavigation) {
        String name = inNavigation.getId().uniqueString();
        String text = inNavigation.getText();
        Character mnemonic = inNavigation.getMnemonic();
        IconId icon = inNavigation.getIcon();
        IconId selectedIcon = inNavigation.getSelectedIcon();
        ULCMenuItem menuItem = new ULCMenuItem();
        menuItem.setName(name);
        menuItem.setText(text);
        if (mnemonic != null) {
            menuItem.setMnemonic(mnemonic);
        }
        if (icon != null) {
            // Assumes getIcon() returns a ULCIcon. Any other type throws ClassCastException.
            menuItem.setIcon((ULCIcon) icon.getIcon());
        }
        if (selectedIcon != null) {
            menuItem.setSelectedIcon((ULCIcon) selectedIcon.getIcon());
        }
        Color backgroundColor = getMenuBarColor();
        if (backgroundColor != null) {
            menuItem.setBackground(backgroundColor);
        }
        return menuItem;
    }

    // Retrieve menu bar color from LAF manager.
    private static Color getMenuBarColor() {
        ILookAndFeelManager lookAndFeelManager = ControllerHelper.getLookAndFeelManager();
        return lookAndFeelManager.getMenuBarColor();
    }

    protected static final Logger LOGGER = Logger.getLogger(NavigationUtil.class);
}
