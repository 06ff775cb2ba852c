package com.talbero.community.ulc.server.extension.canvas;

import java.util.EventObject;

/**
 * Only classes in this package can create this event, because its constructor has no access
 * modifier.
 */
public class ULCPolygonRightClickEvent extends EventObject {

    /**
     * Creates a new instance of this event class.
     *
     * @param inSource the component that this event belongs to.
     */
    ULCPolygonRightClickEvent( Object inSource ) {
        super( inSource );
    }
}
