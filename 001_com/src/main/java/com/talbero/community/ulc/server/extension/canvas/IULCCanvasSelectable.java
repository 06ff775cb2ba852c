package com.talbero.community.ulc.server.extension.canvas;

/**
 * Server half of a canvas component the user can select.
 */
public interface IULCCanvasSelectable extends IULCCanvasComponent {

	void setSelectable(boolean inSelectable);
}
