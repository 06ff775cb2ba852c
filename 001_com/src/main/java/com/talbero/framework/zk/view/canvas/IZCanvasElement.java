package com.talbero.framework.zk.view.canvas;

import java.awt.geom.Rectangle2D;
import java.util.Map;

/**
 * An element drawn on a {@link ZCanvas}, kept there under its id.
 */
public interface IZCanvasElement extends IZCanvasObject {

    String getId();

    boolean isSelectable();

    boolean isDraggable();

    /**
     * @param inRect an area of the canvas
     * @return true if the element overlaps the area
     */
    boolean intersects(Rectangle2D inRect);

    /**
     * @return the attributes of the element (not sent to the client)
     */
    Map<String, Object> getAttributes();

    void setAttribute(String inKey, Object inValue);

    Object getAttribute(String inKey);
}
