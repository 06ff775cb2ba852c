/*
 * A canvas event carrying a width and height, built by the canvas dispatcher.
 */
package com.talbero.community.ulc.server.extension.canvas;

public class ULCCanvasResizeEvent extends ULCCanvasEvent {

    private int _height;
    private int _width;

    /**
     * The argument order is width then height, while the fields are assigned height first.
     */
    ULCCanvasResizeEvent(Object inSource, int inWidth, int inHeight) {
        super(inSource);
        _height = inHeight;
        _width = inWidth;
    }

}
