// Stand-in for the thin-client UI toolkit: root pane of a window or internal frame (content pane, menu bar, default button), holding a Swing JRootPane, on Swing.
package com.solvozo.base.application;

import javax.swing.JComponent;
import javax.swing.JRootPane;

public class ULCRootPane extends ULCContainer {
    private ULCContainer _contentPane;
    private ULCMenuBar _menuBar;
    private ULCButton _defaultButton;

    protected JComponent createSwingComponent() {
        return new JRootPane();
    }

    protected JRootPane getJRootPane() {
        return (JRootPane) getSwingComponent();
    }

    public ULCContainer getContentPane() {
        if (_contentPane == null) {
            setContentPane(new ULCBoxPane(true));
        }
        return _contentPane;
    }

    public void setContentPane(ULCContainer inContentPane) {
        if (_contentPane != null) {
            _contentPane.setParentContainer(null);
        }
        _contentPane = inContentPane;
        inContentPane.setParentContainer(this);
        inContentPane.getSwingComponent().setOpaque(true);
        getJRootPane().setContentPane(inContentPane.getSwingComponent());
        revalidate();
    }

    /** Adding to a root pane adds to its content pane. */
    public void add(ULCComponent inComponent) {
        ULCContainer content = getContentPane();
        if (content instanceof ULCBoxPane) {
            ((ULCBoxPane) content).add(ULCBoxPane.BOX_EXPAND_EXPAND, inComponent);
        } else {
            content.add(inComponent);
        }
    }

    public void add(ULCComponent inComponent, Object inConstraint) {
        getContentPane().add(inComponent, inConstraint);
    }

    public void remove(ULCComponent inComponent) {
        getContentPane().remove(inComponent);
    }

    public void removeAll() {
        getContentPane().removeAll();
    }

    public ULCComponent[] getComponents() {
        return _contentPane == null ? new ULCComponent[0] : new ULCComponent[]{_contentPane};
    }

    public int getComponentCount() {
        return _contentPane == null ? 0 : 1;
    }

    public ULCMenuBar getMenuBar() {
        return _menuBar;
    }

    public void setMenuBar(ULCMenuBar inMenuBar) {
        if (_menuBar != null) {
            _menuBar.setParentContainer(null);
        }
        _menuBar = inMenuBar;
        if (inMenuBar != null) {
            inMenuBar.setParentContainer(this);
        }
        getJRootPane().setJMenuBar(inMenuBar == null ? null : inMenuBar.getJMenuBar());
        revalidate();
    }

    public ULCButton getDefaultButton() {
        return _defaultButton;
    }

    public void setDefaultButton(ULCButton inButton) {
        _defaultButton = inButton;
        getJRootPane().setDefaultButton(inButton == null ? null : (javax.swing.JButton) inButton.getSwingComponent());
    }
}
