// Stand-in for the thin-client UI toolkit: context (popup) menu, holding a Swing JPopupMenu, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Wraps a Swing JPopupMenu; show records the invoker here and on the Swing menu, then pops it up
 * relative to the invoker's component. Its separators are JPopupMenu.Separator.
 */
public class ULCPopupMenu extends ULCContainer {
    private ULCComponent _invoker;

    public ULCPopupMenu() {
    }

    public ULCPopupMenu(String inLabel) {
        getPopupMenu().setLabel(inLabel);
    }

    protected JComponent createSwingComponent() {
        return new JPopupMenu();
    }

    public JPopupMenu getPopupMenu() {
        return (JPopupMenu) getSwingComponent();
    }

    public ULCMenuItem add(ULCMenuItem inItem) {
        super.add(inItem);
        return inItem;
    }

    public ULCMenuItem add(String inText) {
        return add(new ULCMenuItem(inText));
    }

    public void add(ULCComponent inComponent, int inIndex) {
        addComponent(inComponent, null, inIndex);
    }

    public void insert(ULCComponent inComponent, int inIndex) {
        addComponent(inComponent, null, inIndex);
    }

    public void addSeparator() {
        add(new ULCSeparator());
    }

    public ULCComponent getInvoker() {
        return _invoker;
    }

    public void setInvoker(ULCComponent inInvoker) {
        _invoker = inInvoker;
        getPopupMenu().setInvoker(inInvoker == null ? null : inInvoker.getSwingComponent());
    }

    public void show(ULCComponent inInvoker, int inX, int inY) {
        setInvoker(inInvoker);
        getPopupMenu().show(inInvoker.getSwingComponent(), inX, inY);
    }

    public boolean isVisible() {
        return getPopupMenu().isVisible();
    }

    /** Separator line between the items of a popup menu or menu. */
    public static class ULCSeparator extends ULCComponent {
        protected JComponent createSwingComponent() {
            return new JPopupMenu.Separator();
        }
    }
}
