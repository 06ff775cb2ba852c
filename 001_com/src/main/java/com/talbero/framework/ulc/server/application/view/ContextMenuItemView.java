package com.talbero.framework.ulc.server.application.view;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.ULCMenu;
import com.solvozo.base.application.ULCMenuItem;
import com.solvozo.base.application.ULCPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates a List of ULCMenuItems that can be added to or removed from the UI at runtime.
 * To each component an arbitrary object can be attached as a key so that a component can be associated
 * with a specific behavior or role within a UI.
 * The class exposes the typical Collection like API to easily modify the contained menu item list.
 * The use of the API avoids cluttering the UI and Controller classes with imperative code and thus helps to keep the MVC pattern
 * clean.
 */
public class ContextMenuItemView {
    /**
     * The popup menu containing the elements.
     */
    private ULCPopupMenu _popupMenu;

    /**
     * A map of components used for fast retrieval.
     */
    private final Map _contextMenuItems = new HashMap();

    /**
     * The parent menus of items added with addContextMenuItemAsSubmenu, by key.
     */
    private final Map _submenuParents = new HashMap();

    /**
     * Default constructor.
     */
    public ContextMenuItemView() {
        // The popup is created eagerly, so getPopupMenu never returns null.
        initComponents();
    }

    private void initComponents() {
        _popupMenu = new ULCPopupMenu();
        _popupMenu.setName("popupMenu");
    }

    /**
     * Gives access to the popupMenu and all of its ulcMenuItems that added to this view.
     *
     * @return Returns the popupMenu.
     */
    public ULCPopupMenu getPopupMenu() {
        return _popupMenu;
    }

    /**
     * Gives access to the component added with the specified key; if no component is added for the key
     * <code>null</code> will be returned.
     *
     * @param key the key to retrieve the associated component for
     * @return the ulc component added previously under the key
     */
    public ULCMenuItem getContextMenuItem(final Object key) {
        final ULCMenuItem contextMenuItem = (ULCMenuItem)_contextMenuItems.get(key);

        return contextMenuItem;
    }

    /**
     * Gives access to all menuItems added to this panel.
     *
     * @return all added elements
     */
    public ULCMenuItem[] getContextMenuItems() {
        final List menuItems = new ArrayList(_popupMenu.getComponentCount());
        final ULCComponent[] components = _popupMenu.getComponents();

        // Only ULCMenuItem entries are collected, so separators added by addSeparator are left
        // out. Items added with addContextMenuItemAsSubmenu sit in their parent menu rather than
        // in the popup, so they are not returned here.
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof ULCMenuItem) {
                final ULCMenuItem menuItem = (ULCMenuItem)components[i];
                menuItems.add(menuItem);
            }
        }
        return (ULCMenuItem[])menuItems.toArray(new ULCMenuItem[menuItems.size()]);
    }

    /**
     * Adds the specified ULC context menu item to this view and associates it with an arbitrary key.
     *
     * @param key      the key to associate with the specified menu item, must not be <code>null</code>
     * @param menuItem the contextMenuItem to add to this context menu, must not be <code>null</code>
     */
    public void addContextMenuItem(final Object key, final ULCMenuItem menuItem) {
        addContextMenuItem(key, menuItem, null);
    }

    /**
     * Adds the specified ULC context menu item to this popup menu and associates it with an arbitrary key. The new component is added
     * before the relative to component passed in.
     *
     * @param key          the key to associate with the specified menuItem, must not be <code>null</code>
     * @param menuItem     the menuItem to add to this panel, must not be <code>null</code>
     * @param relativeItem the component relative to which the new component should be placed, if <code>null</code>, the  component is appended at the end
     */
    public void addContextMenuItem(final Object key, final ULCMenuItem menuItem, final ULCMenuItem relativeItem) {
        if (key == null) {
            throw new IllegalArgumentException("The key must not be null");
        }

        if (menuItem == null) {
            throw new IllegalArgumentException("The menu item must not be null");
        }

        // Adding under an existing key first removes the old item, so a key maps to one item at a
        // time.
        removeContextMenuItem(key);

        _contextMenuItems.put(key, menuItem);

        int index = _popupMenu.getComponentCount();

        if (relativeItem != null) {
            // A relative item that is not directly on the popup leaves the new item appended at
            // the end.
            final int relIndex = indexOf(relativeItem);

            if (relIndex > -1) {
                // insert at the position of the relative item, pushing it down
                index = relIndex;
            }
        }

        _popupMenu.add(menuItem, index);
    }

    /**
     * add Context Menu Item to specific menu with submenu structure.
     *
     * @param parentMenu - the parent menu to which the new menu item is appended, must not be <code>null</code>
     * @param menuItem   - the menuItem to add to the existing menu, must not be <code>null</code>
     * @param key        - the key to associate with the specified menuItem, must not be <code>null</code>
     */
    public void addContextMenuItemAsSubmenu(final ULCMenu parentMenu, final Object key, final ULCMenuItem menuItem) {
        if (key == null) {
            throw new IllegalArgumentException("The key must not be null");
        }
        if (menuItem == null) {
            throw new IllegalArgumentException("The menu item must not be null");
        }
        // Submenu items share the key map with popup items, so a key used here replaces any popup
        // item registered under it.
        removeContextMenuItem(key);
        _contextMenuItems.put(key, menuItem);
        _submenuParents.put(key, parentMenu);
        parentMenu.add(menuItem);
    }

    /**
     * Removes the component associated with the specified key from the popup menu. If no
     * component was associated with this key nothing happens.
     *
     * @param key the key that was used to associate the component with
     */
    public void removeContextMenuItem(final Object key) {
        if (_contextMenuItems.containsKey(key)) {
            final ULCMenuItem menuItem = (ULCMenuItem)_contextMenuItems.remove(key);

            final ULCMenu parentMenu = (ULCMenu)_submenuParents.remove(key);

            // Removal acts on the item's parent submenu, or else on the popup itself; the key map
            // entry is already gone at this point.
            if (parentMenu != null) {
                parentMenu.remove(menuItem);
            } else {
                _popupMenu.remove(menuItem);
            }
        }
    }

    /**
     * Removes all components from the popup menu. After calling this method the popup menu is empty.
     */
    public void removeAllContextMenuItems() {
        _contextMenuItems.clear();
        _submenuParents.clear();

        // This also removes separators, since the whole popup is cleared.
        _popupMenu.removeAll();
    }

    /**
     * Adds a horizontal separator line at the specified location relative to components in the popupMenu.
     * The line is added above the component specified with the key.
     *
     * @param inKey the key associated with the component to set the separator for
     */
    public void addSeparator(final Object inKey) {
        final ULCMenuItem menuItem = getContextMenuItem(inKey);
        if (menuItem == null) {
            // An unknown key is ignored and no separator is added.
            return;
        }

        final int menuItemIndex = indexOf(menuItem);
        final ULCPopupMenu.ULCSeparator separator = new ULCPopupMenu.ULCSeparator();

        // Inserting at the item's own index pushes the item down by one, so the separator sits
        // above it. Each call adds one more separator.
        _popupMenu.add(separator, menuItemIndex);
    }

    /**
     * Returns -1 when the item is not directly on the popup, such as an item held in a submenu.
     */
    private int indexOf(final ULCMenuItem menuItem) {
        final ULCComponent[] components = _popupMenu.getComponents();
        final int index = Arrays.asList(components).indexOf(menuItem);

        return index;
    }
}
