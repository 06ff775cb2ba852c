// Stand-in for the thin-client UI toolkit: widget that holds child widgets in a Swing container, on Swing.
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class ULCContainer extends ULCComponent {
    private final List<ULCComponent> _children = new ArrayList<ULCComponent>();

    public ULCContainer() {
    }

    /** The Swing container the children are added to; by default the component itself. */
    protected JComponent getSwingContainer() {
        return getSwingComponent();
    }

    public void add(ULCComponent inComponent) {
        addComponent(inComponent, null, -1);
    }

    /** Adds the child with a layout constraint the pane understands (position, alignment, ...). */
    public void add(ULCComponent inComponent, Object inConstraint) {
        addComponent(inComponent, inConstraint, -1);
    }

    /** Adds the child to the list and its Swing component with the given layout constraint. */
    protected void addComponent(ULCComponent inComponent, Object inConstraint, int inIndex) {
        if (inComponent == null) {
            return;
        }
        if (inComponent.getParent() != null) {
            inComponent.getParent().remove(inComponent);
        }
        if (inIndex < 0 || inIndex > _children.size()) {
            _children.add(inComponent);
        } else {
            _children.add(inIndex, inComponent);
        }
        inComponent.setParentContainer(this);
        addToSwing(inComponent, inConstraint, inIndex);
        revalidate();
    }

    protected void addToSwing(ULCComponent inComponent, Object inConstraint, int inIndex) {
        getSwingContainer().add(inComponent.getSwingComponent(), inConstraint, inIndex);
    }

    protected void removeFromSwing(ULCComponent inComponent) {
        getSwingContainer().remove(inComponent.getSwingComponent());
    }

    public void remove(ULCComponent inComponent) {
        if (inComponent != null && _children.remove(inComponent)) {
            inComponent.setParentContainer(null);
            removeFromSwing(inComponent);
            revalidate();
        }
    }

    public void removeAll() {
        for (ULCComponent c : new ArrayList<ULCComponent>(_children)) {
            remove(c);
        }
    }

    public ULCComponent[] getComponents() {
        return _children.toArray(new ULCComponent[_children.size()]);
    }

    public int getComponentCount() {
        return _children.size();
    }

    public ULCComponent getComponent(int inIndex) {
        return _children.get(inIndex);
    }

    public int indexOf(ULCComponent inComponent) {
        return _children.indexOf(inComponent);
    }

    public void setEnabled(boolean inEnabled) {
        super.setEnabled(inEnabled);
    }
}
