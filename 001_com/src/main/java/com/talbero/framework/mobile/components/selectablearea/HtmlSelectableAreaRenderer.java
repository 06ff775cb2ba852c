/*
 * Renderer for the selectable area: decoding is delegated to the component, and nothing is written
 * at encode time. The buttons and grids built as children produce the markup.
 */
package com.talbero.framework.mobile.components.selectablearea;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

public class HtmlSelectableAreaRenderer extends Renderer {

    @Override
    public void decode(FacesContext inFacesContext, UIComponent inComponent) {
        UISelectableArea selectableArea = (UISelectableArea) inComponent;
        selectableArea.decodeMap(inFacesContext);
    }

    /**
     * Left empty so that this renderer adds no markup of its own around the children.
     */
    @Override
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        
    }

}
