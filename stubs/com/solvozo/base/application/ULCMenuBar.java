// Stand-in for the thin-client UI toolkit: menu bar of a frame, holding a Swing JMenuBar, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public class ULCMenuBar extends ULCContainer {

    protected JComponent createSwingComponent() {
        return new JMenuBar();
    }

    public JMenuBar getJMenuBar() {
        return (JMenuBar) getSwingComponent();
    }

    public ULCMenu add(ULCMenu inMenu) {
        super.add(inMenu);
        return inMenu;
    }

    /** Inserts the menu at the index (appended when the index is out of range). */
    public void add(ULCComponent inComponent, int inIndex) {
        addComponent(inComponent, null, inIndex);
    }

    public int getMenuCount() {
        return getComponentCount();
    }

    public ULCMenu getMenu(int inIndex) {
        ULCComponent c = getComponent(inIndex);
        return c instanceof ULCMenu ? (ULCMenu) c : null;
    }

    public boolean isBorderPainted() {
        return getJMenuBar().isBorderPainted();
    }

    public void setBorderPainted(boolean inPainted) {
        getJMenuBar().setBorderPainted(inPainted);
    }
}
