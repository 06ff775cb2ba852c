package com.talbero.community.ulc.server.extension.canvas;

import com.solvozo.base.application.event.IEventListener;

/**
 * Told of clicks on a canvas polygon. The method names are the ones the client fires.
 */
public interface IPolygonEventListener extends IEventListener {

	void polygonClicked(ULCPolygonClickEvent inEvent);

	void polygonDoubleClicked(ULCPolygonDoubleClickEvent inEvent);

	void polygonRightClicked(ULCPolygonRightClickEvent inEvent);
}
