/*
 * Decodes a value list by walking the panel grid that the list holds as its first child. For each
 * variable field in that grid, it takes the field's first child input, looks up the request
 * parameter named by that input's client id, and stores the submitted string on the input.
 */
package com.talbero.framework.mobile.components.valuelist;

import com.talbero.framework.mobile.components.varifield.UIVariField;

import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

/**
 * The renderer class for the jsf value list component
 *
 */

public class HtmlValueListRenderer
    extends Renderer
{
    @Override
    public boolean getRendersChildren()
    {
        return true;
    }

    @Override
    public void decode(FacesContext inFacesContext, UIComponent inComponent)
    {
        super.decode(inFacesContext, inComponent);

        Map map = inFacesContext.getExternalContext().getRequestParameterMap();
        UIValueList valueList = (UIValueList)inComponent;
        // The list must already have been built, so that child 0 is the single-column panel grid;
        // otherwise this cast or index fails.
        HtmlPanelGrid pane = (HtmlPanelGrid)valueList.getChildren().get(0);
        List<UIComponent> children = pane.getChildren();
        for (UIComponent child : children) {
            // Only variable-field children are decoded. A field without a parameter in the request
            // gets a null value.
            if (child instanceof UIVariField) {
                UIInput textField = (UIInput)child.getChildren().get(0);
                String clientId = textField.getClientId(inFacesContext);
                String valueStr = (String)map.get(clientId);
                textField.setValue(valueStr);
            }
        }
    }

}
