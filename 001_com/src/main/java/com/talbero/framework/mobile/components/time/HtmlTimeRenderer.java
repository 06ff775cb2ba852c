/*
 * Copies the submitted text of the time component's first child input into the component itself
 * during decode. It reads the request parameter named by that child's client id. Through the
 * component's own setValue, the value is then pushed back to the child.
 */
package com.talbero.framework.mobile.components.time;

import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

/**
 * The renderer class for the jsf time component
 *
 */

public class HtmlTimeRenderer
    extends Renderer
{
    @Override
    public boolean getRendersChildren()
    {
        // Returning true makes JSF leave the rendering of the child text field to this renderer
        // rather than rendering it on its own.
        return true;
    }

    @Override
    public void decode(FacesContext inFacesContext, UIComponent inUIComponent)
    {
        super.decode(inFacesContext, inUIComponent);
        // Child 0 must be a UIInput, as build adds it; any other layout fails with a cast or index
        // exception.
        UIInput textField = (UIInput)inUIComponent.getChildren().get(0);
        Map map = inFacesContext.getExternalContext().getRequestParameterMap();
        String clientId = textField.getClientId(inFacesContext);
        // When the request carries no parameter for the field, this is null, and null becomes the
        // component's value.
        String valueStr = (String)map.get(clientId);
        ((UIInput)inUIComponent).setValue(valueStr);
    }

}
