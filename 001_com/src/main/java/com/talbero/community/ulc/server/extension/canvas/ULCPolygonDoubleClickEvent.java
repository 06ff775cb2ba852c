package com.talbero.community.ulc.server.extension.canvas;

import java.util.EventObject;

/**
 * Unlike the click and right-click events, this constructor is public.
 */
public class ULCPolygonDoubleClickEvent  extends EventObject {
    /**
     * Creates a new instance of this event class.
     *
     * @param inSource the component that this event belongs to.
     */
    public ULCPolygonDoubleClickEvent( Object inSource ) {
        super( inSource );
    }
}
