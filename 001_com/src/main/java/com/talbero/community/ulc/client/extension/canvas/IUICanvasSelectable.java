package com.talbero.community.ulc.client.extension.canvas;

/**
 * A canvas component that can be selected by clicking or by a selection rectangle.
 */
public interface IUICanvasSelectable extends IUICanvasComponent {

	boolean isSelectable();

	void setSelectable(boolean inValue);

	boolean isSelected();

	void setSelected(boolean inValue);
}
