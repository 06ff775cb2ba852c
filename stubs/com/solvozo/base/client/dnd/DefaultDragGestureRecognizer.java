// Stand-in for the thin-client UI toolkit: the platform drag gesture recognizer of a component, made through a given drag source.
package com.solvozo.base.client.dnd;

import java.awt.Component;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;

public class DefaultDragGestureRecognizer {

    private final DragGestureRecognizer _recognizer;

    public DefaultDragGestureRecognizer(DragSource inDragSource, Component inComponent, int inActions,
                                        DragGestureListener inListener) {
        _recognizer = inDragSource.createDefaultDragGestureRecognizer(inComponent, inActions, inListener);
    }

    public DragGestureRecognizer getRecognizer() {
        return _recognizer;
    }

    public void setComponent(Component inComponent) {
        if (_recognizer != null) {
            _recognizer.setComponent(inComponent);
        }
    }

    public void dispose() {
        if (_recognizer != null) {
            _recognizer.setComponent(null);
        }
    }
}
