/*
 * A server-side ZK component that keeps canvas elements keyed by id and mirrors changes to the
 * browser. Single-element calls send only that element as an appended smart update. Bulk calls
 * first change the map and then resend the whole list under the elements property, and redraw
 * resends the list unchanged. On first render, renderProperties writes the full list and the
 * scale.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.zkoss.json.JSONArray;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.sys.ContentRenderer;
import org.zkoss.zul.impl.XulElement;

public class ZCanvas extends XulElement {

    public final static String ON_SELECTED_ELEMENT = "onSelectedElement";
    public final static String ON_CLICKED_ELEMENT = "onClickedElement";
    public final static String ON_INVALID_CLICK = "onInvalidClick";

    /**
     * Keyed by element id, so adding an element with an existing id replaces the stored one but
     * keeps its position, because LinkedHashMap keeps the first insertion order.
     */
    private Map<String, IZCanvasElement> _canvasElements;
    private Double _canvasScale;


    private static final String ELEMENTS = "elements";
    private static final String ELEMENT = "element";
    private static final String UPDATE_ELEMENT = "updateElement";
    private static final String REMOVE_ELEMENT = "removeElement";
    private static final String SCALE = "scale";

    // Event data attributes
    public static final String EVENT_ELEMENTS = "elements";
    public static final String EVENT_X = "x";
    public static final String EVENT_Y = "y";
    public static final String EVENT_EXTEND_SELECTION = "extendSelection";
    public static final String EVENT_IS_RIGHT_CLICK = "isRightClick";

    private static final Logger LOGGER = Logger.getLogger(ZCanvas.class);

    static {
        addClientEvent(ZCanvas.class, ON_SELECTED_ELEMENT, 0);
        addClientEvent(ZCanvas.class, ON_CLICKED_ELEMENT, 0);
        addClientEvent(ZCanvas.class, ON_INVALID_CLICK, 0);
        addClientEvent(ZCanvas.class, Events.ON_SELECT, 0);
    }


    public ZCanvas() {
        super();
        _canvasElements = new LinkedHashMap<String, IZCanvasElement>();
        _canvasScale = 1.0;
    }

    @Override
    protected boolean isChildable() {
        return false;
    }

    public void add(IZCanvasElement inElement) {
        _canvasElements.put(inElement.getId(), inElement);
        // The true flag appends this update to earlier ones for the same property in the request,
        // so several add calls each reach the client rather than only the last.
        smartUpdate(ELEMENT, inElement, true);

    }

    public void addAll(List<IZCanvasElement> inElements) {
        putElementListInMap(inElements);

        // Bulk operations send the complete current list, not a delta; without the append flag, a
        // later full-list update in the same request replaces the earlier one.
        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    public void remove(IZCanvasElement inElement) {
        _canvasElements.remove(inElement.getId());
        // Sends the element passed in, not the stored one; a different instance with the same id
        // still removes the stored entry.
        smartUpdate(REMOVE_ELEMENT, inElement, true);
    }

    public void removeElement(String inElementId) {
        IZCanvasElement element = _canvasElements.get(inElementId);

        if(element != null){
           this.remove(element);
        }
    }

    public void removeAll(List<IZCanvasElement> inElements) {
        removeElementListFromMap(inElements);
        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    public void addAndRemoveElements(List<IZCanvasElement> inNewElements, List<String> inRemoveElements){
        // Removal runs before insertion, so an id that appears in both lists ends up present with
        // the new element.
        removeElementsFromMap(inRemoveElements);
        putElementListInMap(inNewElements);
        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }
    public void removeElements(List<String> inElements) {
        removeElementsFromMap(inElements);
        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    public void clear() {
        _canvasElements.clear();

        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    public void replaceAllElements(List<IZCanvasElement> inElements) {
        // Clearing first drops elements that are missing from the new list; a duplicate id inside
        // the list keeps the later element.
        _canvasElements.clear();
        putElementListInMap(inElements);

        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    private void putElementListInMap(List<IZCanvasElement> inElements) {
        for (IZCanvasElement element : inElements) {
            _canvasElements.put(element.getId(), element);
        }
    }

    private void removeElementListFromMap(List<IZCanvasElement> inElements) {
        for (IZCanvasElement element : inElements) {
            _canvasElements.remove(element.getId());
        }
    }

    private void removeElementsFromMap(List<String> inElements){
        for (String elementId : inElements) {
            _canvasElements.remove(elementId);
        }
    }


    public void redraw() {
        smartUpdate(ELEMENTS, JSONArray.toJSONString(getElements()));
    }

    public void update(IZCanvasElement inElement) {
        // Only ids already in the map are replaced; otherwise the call logs an error and sends
        // nothing, so new elements must go through add.
        if (_canvasElements.get(inElement.getId()) != null) {
            _canvasElements.put(inElement.getId(), inElement);
            smartUpdate(UPDATE_ELEMENT, inElement, true);
        } else {
            LOGGER.error("Trying to redraw an element that has not been added to the canvas: " + inElement.getId());
        }
    }

    public List<IZCanvasElement> getElements() {
        // Returns a copy in insertion order, so callers can change the list without touching the
        // canvas.
        return new ArrayList<IZCanvasElement>(_canvasElements.values());
    }

    // Get all elements that intersect the given rectangle
    public List<IZCanvasElement> getElements(Rectangle2D inRectangle) {
        List<IZCanvasElement> list = new ArrayList<IZCanvasElement>();
        // Each element decides intersection itself; ZImage and ZLabel test only their anchor
        // point.
        for (IZCanvasElement element : _canvasElements.values()) {
            if (element.intersects(inRectangle)) {
                list.add(element);
            }
        }
        return list;
    }

    public IZCanvasElement getElement(String inId) {
        return _canvasElements.get(inId);
    }

    public void setScale(Double inCanvasScale) {
        this._canvasScale = inCanvasScale;
        smartUpdate(SCALE, _canvasScale, true);
    }

    public Double getScale() {
        return _canvasScale;
    }

    protected void renderProperties(ContentRenderer renderer) throws IOException {
        super.renderProperties(renderer);
        // The initial render sends the full element list as a JSON array string, plus the scale;
        // later changes arrive through smartUpdate.
        render(renderer, ELEMENTS, JSONArray.toJSONString(getElements()));
        render(renderer, SCALE, _canvasScale);
    }
}
