package com.talbero.community.ulc.client.extension.canvas;

import java.awt.Component;
import java.awt.geom.Rectangle2D;

/**
 * A component drawn on a canvas, hit-tested by the canvas for clicks and selection rectangles.
 */
public interface IUICanvasComponent {

	/**
	 * @return the id of the component, shared with its server half
	 */
	int getId();

	Component getBasicComponent();

	/**
	 * @return true if the point, in canvas coordinates, lies on the component
	 */
	boolean intersects(int inX, int inY);

	/**
	 * @return true if the rectangle, in canvas coordinates, overlaps the component
	 */
	boolean intersects(Rectangle2D inRect);
}
