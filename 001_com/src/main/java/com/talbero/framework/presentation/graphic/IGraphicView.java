package com.talbero.framework.presentation.graphic;

/**
 * The client side view of a graphic.
 */
public interface IGraphicView {

	String getUuid();

	void setHeight(String inHeight);

	void setWidth(String inWidth);
}
