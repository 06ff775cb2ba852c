/*
 * Lays out a row or column of drag-and-drop containers with a drop zone before, between and after
 * them, and works out where a dropped container should be inserted. The list of containers is the
 * model, and the box pane is rebuilt from it after every add or remove, so the pane always holds
 * zone, container, zone, …, zone. Drop-zone positions in the pane map back to list indexes through
 * that layout. The transfer handler calls getAddIndex before removeDnDContainer and then
 * addDnDContainer.
 */
package com.talbero.framework.ulc.server.application.dnd;

import com.talbero.framework.ulc.server.extension.dnd.ULCDnDContainer;
import com.talbero.framework.ulc.server.extension.dnd.ULCDnDDropZone;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DnDContainerStack {

    /**
     * Pane that shows the stack; its inner-class type lets a child's parent lead back to this
     * stack.
     */
    private final ULCDnDContainerStackULCBoxPane _stackContainer;
    private final IDropZoneFactory _dropZoneFactory;
    /**
     * Containers in display order; set to null by dispose, so the stack must not be used
     * afterwards.
     */
    private List _dndContainers;
    private final boolean _vertical;

    public DnDContainerStack(boolean inVertical, IDropZoneFactory inDropZoneFactory) {
        _vertical = inVertical;
        _stackContainer = new ULCDnDContainerStackULCBoxPane(_vertical);
        _dropZoneFactory = inDropZoneFactory;
        _dndContainers = new ArrayList();
        // Builds the empty layout at once, so a new stack already shows a single drop zone.
        updateStackContainer();
    }

    public ULCDnDContainerStackULCBoxPane getStackContainer() {
        return _stackContainer;
    }

    public void addDnDContainer(ULCDnDContainer inDnDContainer) {
        _dndContainers.add(inDnDContainer);
        updateStackContainer();
    }

    public void addDnDContainer(ULCDnDContainer inDnDContainer, int inIndex) {
        _dndContainers.add(inIndex, inDnDContainer);
        updateStackContainer();
    }

    public void removeDnDContainer(ULCDnDContainer inDnDContainer) {
        final int index = _dndContainers.indexOf(inDnDContainer);

        if (index != -1) {
            _dndContainers.remove(inDnDContainer);
            updateStackContainer();
        }
    }

    /**
     * Example with [A,B,C]. Dragging A (index 0) to the zone below C (target 2) returns 2, and
     * once A is removed, inserting at 2 gives [B,C,A]. Dragging C (2) to the zone below A (0)
     * returns 1, which gives [A,C,B]. A container from another stack gets target+1.
     */
    public int getAddIndex(ULCDnDContainer inDnDContainerToAdd, ULCDnDDropZone inDropZone) {
        ULCDnDContainer targetDnDContainer = getDnDContainerAboveDropZone(inDropZone);

        if (targetDnDContainer == null) {      //first data element
            return 0;
        }

        if (!_dndContainers.contains(inDnDContainerToAdd)) {
            return indexOf(targetDnDContainer) + 1;
        } else {
            int targetIndex = indexOf(targetDnDContainer);
            int sourceIndex = indexOf(inDnDContainerToAdd);

            // When the source comes after the target, removing it does not shift the target.
            // Otherwise the removal moves the target down by one, so the plain target index
            // already points just past it.
            if (targetIndex < sourceIndex) {
                return targetIndex + 1;

            } else {
                return targetIndex;
            }
        }
    }

    // Rebuilds the pane as drop zones alternating with the containers.
    private void updateStackContainer() {
        // New drop zones are created on every rebuild, so zone references held from before a
        // change are no longer found by indexOf.
        _stackContainer.removeAll();

        if (_dndContainers.isEmpty()) {
            // An empty stack gets one zone with BOX_EXPAND_EXPAND, and it is always created with
            // true rather than the stack's own direction.
            _stackContainer.add(ULCBoxPane.BOX_EXPAND_EXPAND, _dropZoneFactory.createDropZone(true));

        } else {
            _stackContainer.add(_vertical ? ULCBoxPane.BOX_EXPAND_CENTER : ULCBoxPane.BOX_CENTER_EXPAND, _dropZoneFactory.createDropZone(_vertical));

            for (Iterator i = _dndContainers.iterator(); i.hasNext(); ) {
                ULCDnDContainer dndContainer = (ULCDnDContainer) i.next();
                _stackContainer.add(ULCBoxPane.BOX_EXPAND_CENTER, dndContainer);

                if (i.hasNext()) {
                    _stackContainer.add(_vertical ? ULCBoxPane.BOX_EXPAND_CENTER : ULCBoxPane.BOX_CENTER_EXPAND, _dropZoneFactory.createDropZone(_vertical));

                } else {
                    // The last zone gets BOX_EXPAND_EXPAND, while inner zones get a centred
                    // constraint.
                    _stackContainer.add(ULCBoxPane.BOX_EXPAND_EXPAND, _dropZoneFactory.createDropZone(_vertical));
                }
            }
        }
    }

    public int indexOf(ULCDnDContainer inDnDContainer) {
        return _dndContainers.indexOf(inDnDContainer);
    }

    @Nullable
    public ULCDnDContainer getDnDContainerAboveDropZone(ULCDnDDropZone inDropZone) {
        // Drop zones sit at even pane indexes 2k, and zone 2k lies just after container k-1. For
        // [Z0,C0,Z1,C1,Z2], Z1 at 2 gives container 0, while Z0 at 0, or an unknown zone at -1,
        // gives null.
        final int dropZoneIndex = indexOf(inDropZone);

        if (dropZoneIndex > 0) {
            return (ULCDnDContainer) _dndContainers.get((dropZoneIndex / 2) - 1);

        } else {
            return null;
        }
    }

    /**
     * Matches by identity against the pane's current children and returns -1 if the zone is not
     * among them.
     */
    private int indexOf(ULCDnDDropZone inDropZone) {
        ULCComponent[] components = _stackContainer.getComponents();

        for (int i = 0; i < components.length; i++) {
            ULCComponent component = components[i];

            if (component == inDropZone) {
                return i;
            }
        }

        return -1;
    }

    public class ULCDnDContainerStackULCBoxPane extends ULCBoxPane {

        public ULCDnDContainerStackULCBoxPane(boolean inVertical) {
            super(inVertical, 0);
        }

        /**
         * Returns the enclosing stack; DnDContainerStackTransferHandler uses this to go from a
         * component's parent to its stack.
         */
        public DnDContainerStack getDnDContainerStack() {
            return DnDContainerStack.this;
        }
    }

    public void dispose() {
        _stackContainer.removeAll();
        _dndContainers.clear();
        _dndContainers = null;
    }
}
