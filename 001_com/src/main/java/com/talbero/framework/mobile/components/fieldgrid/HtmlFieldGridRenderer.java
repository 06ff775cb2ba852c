/*
 * Renders the frame around a UIFieldGrid, whose children are encoded between encodeBegin and
 * encodeEnd. A grid without a legend gets no markup of its own. For tek_html agents the legend is
 * written as plain text with BR line breaks. Other agents get a fieldset with a legend element,
 * and encodeEnd closes it.
 */
package com.talbero.framework.mobile.components.fieldgrid;

import com.talbero.framework.mobile.configuration.N4MobileUtil;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

public class HtmlFieldGridRenderer extends Renderer {

    @Override
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {

        UIFieldGrid fieldGrid = (UIFieldGrid) inComponent;
        String browserType = N4MobileUtil.getBrowserUserAgent();
        // A null legend means nothing is written here or in encodeEnd; an empty legend still
        // counts as present.
        boolean existLengend = fieldGrid.getLegend() != null;

        ResponseWriter writer = inFacesContext.getResponseWriter();
        if (existLengend) {
            // tek_html agents get no fieldset, only text and line breaks, so encodeEnd has nothing
            // to close for them.
            if (browserType.contains("tek_html")) {
                // Only a grid that is not its parent's first child gets a leading break, so the
                // first grid does not start with a blank line.
                if (!fieldGrid.getParent().getChildren().get(0).equals(fieldGrid)) {
                    writer.write("<BR>");
                }
                // An empty legend writes only the break above, with no indented title line.
                if (fieldGrid.getLegend().length() > 0) {
                    writer.write("&nbsp;&nbsp;" + fieldGrid.getLegend() + "<BR>");
                }
            }
            else {
                //actual mobile page with legend
                writer.startElement("fieldset", inComponent);
                writer.startElement("legend", inComponent);
                writer.write(fieldGrid.getLegend());
                writer.endElement("legend");
            }
        }   
    }

    /**
     * Closes the fieldset after the children, which the component renders between encodeBegin and
     * encodeEnd (UIComponent.encodeAll).
     */
    @Override
    public void encodeEnd(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        UIFieldGrid fieldGrid = (UIFieldGrid) inComponent;
        // Repeats both of encodeBegin's conditions, so the fieldset is closed exactly when it was
        // opened.
        if (fieldGrid.getLegend() != null && !N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
            inFacesContext.getResponseWriter().endElement("fieldset");
        }
    }


}
