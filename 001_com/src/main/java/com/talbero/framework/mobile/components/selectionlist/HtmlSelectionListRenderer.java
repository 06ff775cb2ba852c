package com.talbero.framework.mobile.components.selectionlist;

import javax.faces.render.Renderer;

/**
 * Writes no markup of its own; the children built by UISelectionList.build render the whole list
 * after it (UIComponent.encodeAll).
 */
public class HtmlSelectionListRenderer extends Renderer {
}
