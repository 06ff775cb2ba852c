package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.event.IEventListener;

/**
 * Told of what the user does on a canvas. The method names are the ones the client fires.
 */
public interface ICanvasEventListener extends IEventListener {

	/**
	 * The canvas was resized; the event is a {@link ULCCanvasResizeEvent}.
	 */
	void canvasResized(ULCCanvasEvent inEvent);

	/**
	 * Components were selected with a selection rectangle; the event is a {@link ULCCanvasComponentEvent}.
	 */
	void canvasComponentsSelected(ULCCanvasEvent inEvent);

	/**
	 * A component was clicked; the event is a {@link ULCCanvasComponentEvent} naming it and the selection.
	 */
	void canvasComponentClicked(ULCCanvasEvent inEvent);

	/**
	 * The canvas was clicked outside any component.
	 */
	void canvasClicked(ULCCanvasEvent inEvent);
}
