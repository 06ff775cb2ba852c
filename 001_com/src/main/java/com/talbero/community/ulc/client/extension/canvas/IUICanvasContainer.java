package com.talbero.community.ulc.client.extension.canvas;

import com.solvozo.base.client.UIComponent;

import java.util.List;

/**
 * A canvas component holding child components that can be moved to another container.
 */
public interface IUICanvasContainer {

	List<UIComponent> getChildren();

	void addChildren(List<UIComponent> inNewChildren);

	void removeChildren();

	boolean isEmpty();
}
