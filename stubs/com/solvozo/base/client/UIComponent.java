// Stand-in for the thin-client UI toolkit: client half of a widget; its basic object is the real Swing component.
package com.solvozo.base.client;

import com.solvozo.base.client.dnd.AbstractDropTargetListener;
import com.solvozo.base.client.dnd.UITransferHandlerAdapter;
import com.solvozo.base.client.util.IEnablingTarget;
import com.solvozo.base.shared.UlcEventCategories;

import java.awt.Component;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class UIComponent extends UIProxy implements IEnablingTarget {

    private UIPopupMenu _componentPopupMenu;
    private UITransferHandlerAdapter _transferHandlerAdapter;

    /**
     * Makes the component a drop target when it has a drop target listener.
     */
    protected void postInitializeState() {
        super.postInitializeState();
        AbstractDropTargetListener listener = createDropTargetListener();
        if (listener != null && getBasicComponent() != null) {
            new DropTarget(getBasicComponent(), DnDConstants.ACTION_COPY_OR_MOVE, listener, true);
        }
    }

    /**
     * The listener handling drops on this component; null when it takes no drops.
     */
    protected AbstractDropTargetListener createDropTargetListener() {
        return null;
    }

    public UITransferHandlerAdapter getTransferHandlerAdapter() {
        if (_transferHandlerAdapter == null) {
            _transferHandlerAdapter = new UITransferHandlerAdapter();
        }
        return _transferHandlerAdapter;
    }

    public void setTransferHandlerAdapter(UITransferHandlerAdapter inTransferHandlerAdapter) {
        _transferHandlerAdapter = inTransferHandlerAdapter;
    }

    public Component getBasicComponent() {
        return (Component) getBasicObject();
    }

    public void setEnabled(boolean inEnabled) {
        getBasicComponent().setEnabled(inEnabled);
    }

    public boolean isEnabled() {
        return getBasicComponent().isEnabled();
    }

    public void setVisible(boolean inVisible) {
        getBasicComponent().setVisible(inVisible);
    }

    public void setName(String inName) {
        getBasicComponent().setName(inName);
    }

    public void setToolTipText(String inText) {
        if (getBasicComponent() instanceof JComponent) {
            ((JComponent) getBasicComponent()).setToolTipText(inText);
        }
    }

    public UIPopupMenu getComponentPopupMenu() {
        return _componentPopupMenu;
    }

    public void setComponentPopupMenu(UIPopupMenu inPopupMenu) {
        _componentPopupMenu = inPopupMenu;
    }

    /**
     * Shows the component popup menu, if any, at the point of the mouse event.
     */
    protected void showPopupMenu(MouseEvent inEvent) {
        if (_componentPopupMenu != null) {
            JPopupMenu menu = _componentPopupMenu.getBasicPopupMenu();
            menu.show(inEvent.getComponent(), inEvent.getX(), inEvent.getY());
        }
    }

    /**
     * Reports an action of this component (command text and modifier keys) to the server object.
     */
    public void fireActionPerformedULC(String inActionCommand, int inModifiers) {
        fireEventULC(UlcEventCategories.ACTION_EVENT_CATEGORY, "actionPerformed",
            new Object[]{inActionCommand, Integer.valueOf(inModifiers)});
    }

    public void dispose() {
        super.dispose();
    }
}
