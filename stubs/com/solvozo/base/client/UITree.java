// Stand-in for the thin-client UI toolkit: client half of a tree; shows its popup menu on popup clicks.
package com.solvozo.base.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;

public class UITree extends UIComponent {

    protected Object createBasicObject(Object[] inArgs) {
        return new BasicTree(this);
    }

    protected void postInitializeState() {
        super.postInitializeState();
        getBasicTree().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent inEvent) {
                if (inEvent.isPopupTrigger()) {
                    showPopupMenu(inEvent);
                }
            }

            public void mouseReleased(MouseEvent inEvent) {
                if (inEvent.isPopupTrigger()) {
                    showPopupMenu(inEvent);
                }
            }
        });
    }

    public BasicTree getBasicTree() {
        return (BasicTree) getBasicObject();
    }

    public void setModel(UITreeModelAdapter inModel) {
        getBasicTree().setModel(inModel);
    }

    public static class BasicTree extends JTree {

        private final UIComponent _owner;

        public BasicTree(UIComponent inOwner) {
            super(new UITreeModelAdapter());
            _owner = inOwner;
        }

        public UIComponent getOwner() {
            return _owner;
        }
    }
}
