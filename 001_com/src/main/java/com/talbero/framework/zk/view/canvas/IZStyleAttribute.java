package com.talbero.framework.zk.view.canvas;

/**
 * A fill or stroke style of a canvas shape: a colour, a gradient or a pattern.
 */
public interface IZStyleAttribute extends IZCanvasObject {
}
