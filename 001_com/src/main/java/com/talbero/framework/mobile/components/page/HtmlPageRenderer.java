package com.talbero.framework.mobile.components.page;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

public class HtmlPageRenderer extends Renderer  {
    @Override
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        UIPage page = (UIPage)inComponent;
        page.encodeChildren(inFacesContext);
    }
}
