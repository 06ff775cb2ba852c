/*
 * A base event for canvas notifications, created only within this package.
 */
package com.talbero.community.ulc.server.extension.canvas;

import java.util.EventObject;

public class ULCCanvasEvent extends EventObject {

    ULCCanvasEvent(Object inSource) {
        super(inSource);
    }
}
