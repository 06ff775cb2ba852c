/*
 * Server-side half of a polygon widget. It flattens an AWT Polygon or Rectangle into parallel
 * integer x and y vertex arrays. It sends those arrays, together with fill, border, transparency,
 * selectable and selected-color state, to the client class named by typeString. Setters push one
 * value at a time through setStateUI and keep what it returns, while uploadStateUI resends every
 * value after the base class state. Click, right-click and double-click events come back through
 * the inner dispatcher, which builds each event with the polygon as source and hands it to
 * dispatchEvent.
 */
package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.ULCContainer;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.IDispatcher;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ULCPolygon extends ULCContainer implements IULCCanvasSelectable{

	/**
	 * Both factories go through the private Shape constructor, so from outside a polygon can only
	 * be built from a Polygon or a Rectangle.
	 */
	public static ULCPolygon create( Polygon inPolygon ) {
    	return new ULCPolygon( inPolygon );
    }

    public static ULCPolygon create( Rectangle inRectangle ) {
        return new ULCPolygon( inRectangle );
    }

    /**
     * Parallel vertex arrays: index i of both gives one point, and setCoords always gives them the
     * same length.
     */
    private int[] _xCoords;
    private int[] _yCoords;
    private Color _fillColor = Color.white;
    @SuppressWarnings( "FieldCanBeLocal" )
    private Color _borderColor = Color.black;
    /**
     * Backs getServerProperty and setServerProperty only; nothing in this class sends it to the
     * client.
     */
    private Map<String, Object> _propertyMap;
    private boolean _transparent = false;
    private boolean _selectable = false;
    private Color _selectedColor = Color.white;

    /**
     * The constructor fills the arrays but doesn't call calculateArea, so the first vertices reach
     * the client through uploadStateUI.
     */
    private ULCPolygon( Shape inShape ) {
        _propertyMap = new HashMap<>();
        setCoords( inShape );
    }
    
    private void setCoords( Shape inShape ) {
        List<Integer> xCoords = new ArrayList<>();
        List<Integer> yCoords = new ArrayList<>();
        // Six floats is the size PathIterator.currentSegment needs for any segment type.
        float[] coords = new float[ 6 ];
        // A null transform and flatness 1.0 give a flattened iterator, so curves come back as
        // straight line segments, and only the first coordinate pair of each segment is read.
        for ( PathIterator pathIterator = inShape.getPathIterator( null, 1D ); !pathIterator.isDone(); pathIterator.next() ) {
            pathIterator.currentSegment( coords );
            // Each segment the iterator yields adds one entry; the int cast truncates toward zero,
            // so 3.7 becomes 3 and -3.7 becomes -3.
            xCoords.add( (int) coords[ 0 ] );
            yCoords.add( (int) coords[ 1 ] );
        }
        _xCoords = new int[ xCoords.size() ];
        _yCoords = new int[ yCoords.size() ];
        for ( int i = 0; i < _xCoords.length; i++ ) {
            _xCoords[ i ] = xCoords.get( i );
            _yCoords[ i ] = yCoords.get( i );
        }
    }

    /**
     * Unlike the constructor, this replaces the vertices and sends them to the client at once.
     */
    public void setPolygon( Polygon inPolygon ) {
        setCoords( inPolygon );
        calculateArea();
    }

    public void setPolygon( Rectangle inRectangle ) {
        setCoords( inRectangle );
        calculateArea();
    }

    /**
     * Computes no area; it packs the two arrays under the keys xCoords and yCoords and sends them
     * as the area state, the same map uploadStateUI builds.
     */
    private void calculateArea() {
        Map<String, Object> map = new HashMap<>();
        map.put( "xCoords", _xCoords );
        map.put( "yCoords", _yCoords );
        setStateUI( "area", map );
    }

    public void setFillColor( Color inFillColor ) {
        // The value setStateUI returns is what gets stored in the field; the cast shows it comes
        // back as a wider type than Color.
        _fillColor = (Color) setStateUI( "fillColor", _fillColor, inFillColor );
    }

    public void setBorderColor( Color inBorderColor ) {
        _borderColor = (Color) setStateUI( "borderColor", _borderColor, inBorderColor );
    }
    
    public void setTransparent( boolean inTransparent ) {
        _transparent = setStateUI( "transparent", _transparent, inTransparent );
    }

    public void setSelectable( boolean inSelectable ) {
        _selectable = setStateUI( "selectable", _selectable, inSelectable );
    }

    public void setSelectedColor( Color inSelectColor ) {
        _selectedColor = (Color) setStateUI( "selectedColor", _selectedColor, inSelectColor );
    }

    /**
     * Sends the base class state first, then every field of this class with the two-argument
     * setStateUI, so a new client receives the full state and not just changes.
     */
    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        Map<String, Object> map = new HashMap<>();
        map.put( "xCoords", _xCoords );
        map.put( "yCoords", _yCoords );
        setStateUI( "area", map );
        setStateUI( "fillColor", _fillColor);
        setStateUI( "borderColor", _borderColor);
        setStateUI( "transparent", _transparent );
        setStateUI("selectable", _selectable);
        setStateUI("selectedColor", _selectedColor);
    }

    @Override
    protected String typeString() {
        return "com.talbero.community.ulc.client.extension.canvas.UIPolygon";
    }

    @Override
    public Object getServerProperty( String inProperty ) {
        return _propertyMap.get( inProperty );
    }

    @Override
    public void setServerProperty( String inProperty, Object inValue ) {
        _propertyMap.put( inProperty, inValue );
    }

    /**
     * One listener is registered under all three event names, so it hears every click kind;
     * removePolygonListener has to remove the same three names.
     */
    public void addPolygonListener( IPolygonEventListener inListener ) {
        addListener( "UlcPolygonClick", inListener );
        addListener( "UlcPolygonRightClick", inListener );
        addListener( "UlcPolygonDoubleClick", inListener );
    }

    public void removePolygonListener( IPolygonEventListener inListener ) {
        removeListener( "UlcPolygonClick", inListener );
        removeListener( "UlcPolygonRightClick", inListener );
        removeListener( "UlcPolygonDoubleClick", inListener );
    }

    @Override
    @SuppressWarnings( "RefusedBequest" )
    protected IDispatcher createDispatcher() {
        return new MyULCPolygonDispatcher();
    }

    /**
     * No shown code calls these methods directly; each name embeds one of the three event names
     * used in addPolygonListener, with one create, one process and one listener-class method per
     * event.
     */
    protected class MyULCPolygonDispatcher extends ULCComponentDispatcher {

        protected MyULCPolygonDispatcher() {
            super( ULCPolygon.this );
        }

        @SuppressWarnings( "unused" )
        public final ULCPolygonClickEvent createUlcPolygonClickEvent() {
            // The event source here is the polygon, not the dispatcher.
            ULCPolygonClickEvent event = new ULCPolygonClickEvent( ULCPolygon.this );
            return event;
        }

        @SuppressWarnings( "unused" )
        public final ULCPolygonRightClickEvent createUlcPolygonRightClickEvent(){
            ULCPolygonRightClickEvent event = new ULCPolygonRightClickEvent( ULCPolygon.this );
            return event;
        }

        @SuppressWarnings( "unused" )
        public final ULCPolygonDoubleClickEvent createUlcPolygonDoubleClickEvent(){
            ULCPolygonDoubleClickEvent event = new ULCPolygonDoubleClickEvent( ULCPolygon.this );
            return event;
        }

        /**
         * The process methods pass the category and listener method name unchanged to the
         * polygon's own dispatchEvent, so listeners added on the polygon receive the event.
         */
        @SuppressWarnings( "unused" )
        public final void processUlcPolygonClickEvent( String inEventCategory, String inListenerMethodName, ULCPolygonClickEvent inEvent ) {
            ULCPolygon.this.dispatchEvent( inEventCategory, inListenerMethodName, inEvent );
        }

        @SuppressWarnings( "unused" )
        public final void processUlcPolygonRightClickEvent( String inEventCategory, String inListenerMethodName, ULCPolygonRightClickEvent inEvent ) {
            ULCPolygon.this.dispatchEvent( inEventCategory, inListenerMethodName, inEvent );
        }

        @SuppressWarnings( "unused" )
        public final void processUlcPolygonDoubleClickEvent( String inEventCategory, String inListenerMethodName, ULCPolygonDoubleClickEvent inEvent ) {
            ULCPolygon.this.dispatchEvent( inEventCategory, inListenerMethodName, inEvent );
        }

        /**
         * All three return the one listener type that addPolygonListener registers for every event
         * name.
         */
        public Class getUlcPolygonClickListenerClass() {
            return IPolygonEventListener.class;
        }

        public Class getUlcPolygonRightClickListenerClass() {
            return IPolygonEventListener.class;
        }

        public Class getUlcPolygonDoubleClickListenerClass() {
            return IPolygonEventListener.class;
        }
    }

}
