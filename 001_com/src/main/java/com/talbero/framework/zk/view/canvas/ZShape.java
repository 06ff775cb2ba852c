/*
 * Wraps a Java2D path as a selectable canvas element with a paint style, tests it against
 * rectangles, and encodes it as JSON. The path, style and flags are mutable fields that setters
 * can replace at any time. toJSONObject reads their current values: it turns the path into an
 * array of segment objects, then adds the bounding box, style and selected flag to the object the
 * superclass builds.
 */
package com.talbero.framework.zk.view.canvas;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;

import org.zkoss.json.JSONArray;
import org.zkoss.json.JSONObject;

public class ZShape extends AbstractZCanvasElement {

    private GeneralPath _path;
    private ZStyle      _style;
    private boolean     _selectable;
    private boolean     _draggable;
    private boolean     _selected;

    
    /**
     * Copies the shape's geometry into a new path, so later changes to the passed shape are not
     * seen; a new shape starts selectable, not selected and not draggable.
     */
    public ZShape(String inId, Shape inShape, ZStyle inStyle) {
        super(inId);
        _path = new GeneralPath(inShape);
        _style = inStyle;
        _selectable = true;
        _selected = false;
        _draggable = false;
    }

    /**
     * Keeps the caller's path object itself, so edits made to it afterwards change what this
     * element hit-tests and encodes.
     */
    public ZShape(String inId, GeneralPath inPath, ZStyle inStyle) {
        super(inId);
        _path = inPath;
        _style = inStyle;
        _selectable = true;
        _selected = false;
        _draggable = false;
    }
    
    
    /**
     * Replaces the whole style object, stroke settings included, not only the fill.
     */
    public void setFillStyle(ZStyle inStyle) {
        _style = inStyle;
    }

    public void setShape(Shape inShape) {
        _path = new GeneralPath(inShape);
    }

    public void setPath(GeneralPath inPath) {
        _path = inPath;
    }

    @Override
    public boolean isSelectable() {
        return _selectable;
    }
    
    public void setSelectable(boolean inSelectable) {
        _selectable = inSelectable;
    }

    public boolean isSelected() {
        return _selected;
    }
    
    public void setSelected(boolean inSelected) {
        _selected = inSelected;
    }

    @Override
    public boolean isDraggable() {
        return _draggable;
    }
    
    public void setDraggable(boolean inDraggable) {
        _draggable = inDraggable;
    }

    /**
     * Delegates to the path's own Shape test, so the result depends on the area the path encloses
     * at the time of the call.
     */
    @Override
    public boolean intersects(Rectangle2D inRect) {
        return _path.intersects(inRect);
    }

    public ZStyle getStyle() {
        return _style;
    }
    
    public GeneralPath getPath() {
        return _path;
    }
    
    
    @Override
    protected JSONObject toJSONObject() {
        JSONArray encodedPath = new JSONArray();
        // An identity transform leaves coordinates untouched, so they are emitted in the path's
        // own space.
        PathIterator iter = _path.getPathIterator(new AffineTransform());
        while (!iter.isDone()) {
            // A fresh zero-filled array per segment matters because currentSegment writes only the
            // coordinates a segment uses: two for MoveTo and LineTo, four for QuadTo, six for
            // CubicTo and none for Close. Unused params therefore go out as 0 rather than as
            // leftovers from the previous segment. For moveTo(0,0) then lineTo(10,5), the second
            // segment is LineTo with param1=10, param2=5 and param3 to param6 all 0.
            double[] params = new double[6];
            int type = iter.currentSegment(params);
            JSONObject segment = new JSONObject();
            switch(type) {
                case PathIterator.SEG_MOVETO :
                    segment.put(PATH_TYPE, PATH_ACTION_MOVE_TO);
                    break;
                case PathIterator.SEG_LINETO :
                    segment.put(PATH_TYPE, PATH_ACTION_LINE_TO);
                    break;
                case PathIterator.SEG_QUADTO :
                    segment.put(PATH_TYPE, PATH_ACTION_QUAD_TO);
                    break;
                case PathIterator.SEG_CUBICTO :
                    segment.put(PATH_TYPE, PATH_ACTION_CUBIC_TO);
                    break;
                case PathIterator.SEG_CLOSE :
                    segment.put(PATH_TYPE, PATH_ACTION_CLOSE);
                    break;
            }
            // All six params are written for every segment type; the type value tells a reader how
            // many of them count.
            segment.put(PATH_PARAM1, params[0]);
            segment.put(PATH_PARAM2, params[1]);
            segment.put(PATH_PARAM3, params[2]);
            segment.put(PATH_PARAM4, params[3]);
            segment.put(PATH_PARAM5, params[4]);
            segment.put(PATH_PARAM6, params[5]);
            encodedPath.add(segment);
            iter.next();
        }

        // Bounds are taken from the path as it stands when encoding, so a replaced or edited path
        // shows up on the next call.
        JSONObject encodedBounds = new JSONObject();
        encodedBounds.put(BOUNDS_X, _path.getBounds2D().getX());
        encodedBounds.put(BOUNDS_Y, _path.getBounds2D().getY());
        encodedBounds.put(BOUNDS_HEIGHT, _path.getBounds2D().getHeight());
        encodedBounds.put(BOUNDS_WIDTH, _path.getBounds2D().getWidth());
        encodedBounds.put(BOUNDS_CENTER_X, _path.getBounds2D().getCenterX());
        encodedBounds.put(BOUNDS_CENTER_Y, _path.getBounds2D().getCenterY());
        
        // Starts from the superclass's object and adds the shape's own keys onto it.
        JSONObject encodedObject = super.toJSONObject();
        encodedObject.put(STYLE, _style);
        encodedObject.put(PATH, encodedPath);
        encodedObject.put(BOUNDS, encodedBounds);
        encodedObject.put(SELECTED, _selected);
        
        return encodedObject;
    }

    
    /**
     * These strings form the JSON output, so renaming one changes what any reader of that output
     * must look for.
     */
    protected static final String PATH_TYPE = "type";
    
    protected static final String PATH_ACTION_MOVE_TO = "MoveTo";
    protected static final String PATH_ACTION_LINE_TO = "LineTo";
    protected static final String PATH_ACTION_CUBIC_TO = "CubicTo";
    protected static final String PATH_ACTION_QUAD_TO  = "QuadTo";
    protected static final String PATH_ACTION_CLOSE  = "Close";
    
    protected static final String PATH_PARAM1 = "param1";
    protected static final String PATH_PARAM2 = "param2";
    protected static final String PATH_PARAM3 = "param3";
    protected static final String PATH_PARAM4 = "param4";
    protected static final String PATH_PARAM5 = "param5";
    protected static final String PATH_PARAM6 = "param6";

    protected static final String BOUNDS_X = "x";
    protected static final String BOUNDS_Y = "y";
    protected static final String BOUNDS_HEIGHT = "height";
    protected static final String BOUNDS_WIDTH = "width";
    protected static final String BOUNDS_CENTER_X = "centerX";
    protected static final String BOUNDS_CENTER_Y = "centerY";
 
    protected static final String STYLE = "style";
    protected static final String PATH = "path";
    protected static final String BOUNDS = "bounds";
    protected static final String SELECTED = "selected";

}
