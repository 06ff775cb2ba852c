package com.talbero.framework.ulc.server.application.menu;

import com.talbero.framework.presentation.command.ICommand;
import com.talbero.framework.presentation.view.IconId;

import java.util.List;

/**
 * A node of the menu tree: a menu, a menu item that runs a command, or a separator.
 */
public interface IMenu {

    MenuId getId();

    String getText();

    Character getMnemonic();

    /**
     * Returns the accelerator key description, e.g. "ctrl F4", or null.
     */
    String getAccelarator();

    IconId getIcon();

    MenuType getType();

    /**
     * Returns the name of the menu this one is placed relative to, or null.
     */
    String getPosition();

    /**
     * Returns the command of the item, loading it on first use; null for menus and separators.
     */
    ICommand getCommand();

    String getCommandRefId();

    IMenu getParent();

    /**
     * Returns the child nodes, in display order.
     */
    List getChildren();

    /**
     * Returns a copy of this node and its subtree.
     */
    IMenu duplicate();

    /**
     * Returns the node with the given id in the subtree of this node, or null.
     */
    IMenu find(MenuId inId);

    /**
     * Visits this node and then its children, depth first.
     */
    void traverse(IMenuVistor inVisitor);

    /**
     * Visitor of menu nodes.
     */
    interface IMenuVistor {

        void visit(IMenu inMenu);
    }
}
