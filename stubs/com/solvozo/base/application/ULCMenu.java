// Stand-in for the thin-client UI toolkit: menu of a menu bar or submenu, holding a Swing JMenu, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Keeps a menu's child components in a list beside a Swing JMenu, inserting each child's Swing
 * component at the same index, or appending it when the index is negative or past the end.
 */
public class ULCMenu extends ULCMenuItem {
    private final List<ULCComponent> _items = new ArrayList<ULCComponent>();

    public ULCMenu() {
        this(null);
    }

    public ULCMenu(String inText) {
        super(inText);
    }

    protected JComponent createSwingComponent() {
        return new JMenu();
    }

    public JMenu getJMenu() {
        return (JMenu) getSwingComponent();
    }

    public ULCMenuItem add(ULCMenuItem inItem) {
        insert(inItem, -1);
        return inItem;
    }

    public ULCMenuItem add(String inText) {
        return add(new ULCMenuItem(inText));
    }

    public void add(ULCComponent inComponent) {
        insert(inComponent, -1);
    }

    public void insert(ULCComponent inComponent, int inIndex) {
        if (inIndex < 0 || inIndex > _items.size()) {
            _items.add(inComponent);
            getJMenu().add(inComponent.getSwingComponent());
        } else {
            _items.add(inIndex, inComponent);
            getJMenu().add(inComponent.getSwingComponent(), inIndex);
        }
        getJMenu().revalidate();
    }

    public void addSeparator() {
        insert(new ULCPopupMenu.ULCSeparator(), -1);
    }

    public void remove(ULCComponent inComponent) {
        if (_items.remove(inComponent)) {
            getJMenu().remove(inComponent.getSwingComponent());
        }
    }

    public void removeAll() {
        _items.clear();
        getJMenu().removeAll();
    }

    public int getMenuComponentCount() {
        return _items.size();
    }

    public ULCComponent getMenuComponent(int inIndex) {
        return _items.get(inIndex);
    }

    public ULCComponent[] getMenuComponents() {
        return _items.toArray(new ULCComponent[_items.size()]);
    }

    public int getItemCount() {
        return _items.size();
    }

    public ULCMenuItem getItem(int inIndex) {
        ULCComponent c = _items.get(inIndex);
        return c instanceof ULCMenuItem ? (ULCMenuItem) c : null;
    }
}
