package com.talbero.framework.mobile.components.selectionlist;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

public class HtmlSelectionListRenderer extends Renderer {
  /**
   * Writes no markup of its own; the children built by UISelectionList.build render the whole
   * list.
   */
  public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
    inComponent.encodeChildren(inFacesContext);
  }
}
