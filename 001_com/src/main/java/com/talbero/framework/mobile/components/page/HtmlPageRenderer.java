package com.talbero.framework.mobile.components.page;

import javax.faces.render.Renderer;

/**
 * A page writes no markup of its own: its children, the field grids, are rendered after it by the
 * component itself (UIComponent.encodeAll).
 */
public class HtmlPageRenderer extends Renderer  {
}
