// Stand-in for the thin-client UI toolkit: dialog window, holding a Swing JDialog, on Swing.
package com.solvozo.base.application;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class ULCDialog extends ULCWindow {
    private final ULCRootPane _owner;
    private String _title;
    private boolean _modal;

    public ULCDialog() {
        this((ULCRootPane) null, null, false);
    }

    public ULCDialog(ULCWindow inOwner) {
        this(inOwner, null, false);
    }

    public ULCDialog(ULCWindow inOwner, boolean inModal) {
        this(inOwner, null, inModal);
    }

    public ULCDialog(ULCWindow inOwner, String inTitle) {
        this(inOwner, inTitle, false);
    }

    public ULCDialog(ULCWindow inOwner, String inTitle, boolean inModal) {
        this((ULCRootPane) inOwner, inTitle, inModal);
    }

    public ULCDialog(ULCRootPane inOwner, String inTitle, boolean inModal) {
        _owner = inOwner;
        _title = inTitle;
        _modal = inModal;
    }

    protected Window createWindow() {
        Window owner = null;
        if (_owner instanceof ULCWindow) {
            owner = ((ULCWindow) _owner).getWindow();
        } else if (_owner != null) {
            owner = SwingUtilities.getWindowAncestor(_owner.getSwingComponent());
        }
        JDialog dialog = new JDialog(owner, _title == null ? "" : _title,
            _modal ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        return dialog;
    }

    public JDialog getJDialog() {
        return (JDialog) getWindow();
    }

    public ULCRootPane getOwner() {
        return _owner;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String inTitle) {
        _title = inTitle;
        getJDialog().setTitle(inTitle == null ? "" : inTitle);
    }

    public boolean isModal() {
        return _modal;
    }

    public void setModal(boolean inModal) {
        _modal = inModal;
        getJDialog().setModal(inModal);
    }

    protected boolean isModalWindow() {
        return _modal;
    }

    public boolean isResizable() {
        return getJDialog().isResizable();
    }

    public void setResizable(boolean inResizable) {
        getJDialog().setResizable(inResizable);
    }

    public boolean isUndecorated() {
        return getJDialog().isUndecorated();
    }

    public void setUndecorated(boolean inUndecorated) {
        getJDialog().setUndecorated(inUndecorated);
        if (inUndecorated) {
            // as the overlay's client half does: with no frame to close it by, the dialog hides when
            // it loses the focus or Escape is typed
            getJDialog().addWindowFocusListener(new java.awt.event.WindowAdapter() {
                public void windowLostFocus(java.awt.event.WindowEvent inEvent) {
                    getJDialog().setVisible(false);
                }
            });
            getJDialog().getRootPane().registerKeyboardAction(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent inEvent) {
                    getJDialog().setVisible(false);
                }
            }, javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        }
    }
}
