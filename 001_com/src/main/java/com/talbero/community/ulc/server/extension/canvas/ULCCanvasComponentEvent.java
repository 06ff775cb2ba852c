/*
 * An event naming one or more canvas components plus an optional selection. The first constructor
 * wraps a single component together with the selected items. The second takes a component list and
 * leaves the selection empty.
 */
package com.talbero.community.ulc.server.extension.canvas;

import java.util.ArrayList;
import java.util.List;

public class ULCCanvasComponentEvent extends ULCCanvasEvent {

    private List<IULCCanvasComponent> _components;
    private List<IULCCanvasSelectable> _selectedComponents;

    public ULCCanvasComponentEvent(Object inSource, IULCCanvasComponent inComponent, List<IULCCanvasSelectable> inComponents) {
        super(inSource);
        _components = new ArrayList<IULCCanvasComponent>(1);

        _components.add(inComponent);
        // Both lists are copies, so later changes to the caller's lists do not affect the event.
        _selectedComponents = new ArrayList<IULCCanvasSelectable>(inComponents);
    }

    public ULCCanvasComponentEvent(Object inSource, List<IULCCanvasComponent> inComponents) {
        super(inSource);
        _components = new ArrayList<IULCCanvasComponent>(inComponents);
        _selectedComponents = new ArrayList<IULCCanvasSelectable>(0);
    }

    public int getSize() {
        return _components.size();
    }

    /**
     * The index must lie between 0 and getSize()-1, or the list access throws.
     */
    public IULCCanvasComponent getComponent(int inIndex) {
        return _components.get(inIndex);
    }

    public List<IULCCanvasSelectable> getSelectedComponents() {
        // Returns a fresh copy on each call, so callers cannot change the event's selection.
        return new ArrayList<IULCCanvasSelectable>(_selectedComponents);
    }
}
