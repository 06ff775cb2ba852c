/*
 * A composite element that groups other elements under one id. The selectable, draggable and
 * intersection tests return true as soon as any child answers true, and the children are encoded
 * as a list under elements.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zkoss.json.JSONObject;

public class ZMultiElement extends AbstractZCanvasElement {

    private List<IZCanvasElement> _elements;

    private static final String ELEMENTS = "elements";


    public ZMultiElement(String inId, List<IZCanvasElement> inElements) {
        super(inId);
        // Copies the caller's list, so later changes to it do not affect this element; with no
        // children, every test returns false.
        _elements = new ArrayList<IZCanvasElement>(inElements);
    }

    public void addElement(IZCanvasElement inElement) {
        _elements.add(inElement);
    }

    public void removeElement(IZCanvasElement inElement) {
        // Removes the first child that is equal to the argument.
        _elements.remove(inElement);
    }

    public void removeElement(String inElementId) {
        // Iterates over a snapshot array, so removing from the live list inside the loop does not
        // throw. Every child with the id is removed, not only the first, and the id must be
        // non-null.
        IZCanvasElement[] elements = _elements.toArray(new IZCanvasElement[0]);
        for(IZCanvasElement element:elements){
            if(inElementId.equals(element.getId()))
                _elements.remove(element);
        }
    }

    public void clearElements() {
        _elements.clear();
    }

    public List<IZCanvasElement> getElements() {
        return Collections.unmodifiableList(_elements);
    }

    @Override
    public boolean isSelectable() {
        for (IZCanvasElement element : _elements) {
            if (element.isSelectable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isDraggable() {
        for (IZCanvasElement element : _elements) {
            if (element.isDraggable()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean intersects(Rectangle2D inRect) {
        for (IZCanvasElement element : _elements) {
            if (element.intersects(inRect)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected JSONObject toJSONObject() {
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(ELEMENTS, _elements);
        return encodedObject;
    }

}
