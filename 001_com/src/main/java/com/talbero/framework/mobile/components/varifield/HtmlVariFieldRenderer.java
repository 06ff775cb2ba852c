package com.talbero.framework.mobile.components.varifield;

import com.talbero.framework.metafields.GuiWidgetType;
import com.talbero.framework.mobile.configuration.N4MobileUtil;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

/* Description: HtmlVariFieldRenderer
*
* Encodes UIVariField into HTML tags and
* retrieves values from the returned page.
*/
public class HtmlVariFieldRenderer extends Renderer

{

    /**
     * Decode the form values from the request parameter
     * and set as UIInput submitted value.
     * @param inFacesContext
     * @param inComponent
     */
    public void decode(FacesContext inFacesContext, UIComponent inComponent)
    {
      //noinspection unchecked
      Map requestMap =
          inFacesContext.getExternalContext().getRequestParameterMap();

      String clientId = inComponent.getClientId(inFacesContext);

      // A field missing from the request gives a null submitted value.
      String value = (String) requestMap.get(clientId);

      ((UIInput) inComponent).setSubmittedValue(value);
    }

    /**
     * Encode the label of the field before its children are rendered.
     *
     * @param inFacesContext
     * @param inComponent
     * @throws IOException
     */
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent)
              throws IOException
      {
          UIVariField fieldComponent = (UIVariField) inComponent;

          encodeLabel(inFacesContext, fieldComponent);
      }

    /**
     * Encode the component after rendering children.
     *
     * @param inFacesContext
     * @param inComponent
     * @throws IOException
     */
    public void encodeEnd(FacesContext inFacesContext, UIComponent inComponent)
            throws IOException
    {
        // Closes the bold tag only after the children are rendered, so the field's rendered
        // content sits inside the bold markup.
        super.encodeEnd(inFacesContext, inComponent);

        UIVariField variField = (UIVariField) inComponent;
        if (variField.isReadOnly())
        {
            ResponseWriter writer = inFacesContext.getResponseWriter();

            // Pairs with the "<B>" written in encodeLabel. Both check isReadOnly, so the tags
            // always match.
            writer.write("</B>");
        }
    }

	/**
	 * Encode the child components to their HTML output form equivalents.
	 *
	 * @return the stated children render flag - true.
	 */

	public boolean getRendersChildren()
    {
        // Returning true hands child rendering to this renderer. Renderer's default encodeChildren
        // then renders the children between encodeBegin and encodeEnd.
        return true;
    }

    /**
     * Render the HTML label element representation of the field.
     *
     * @param inFacesContext
     * @param inField
     * @throws IOException
     */
    private void encodeLabel(FacesContext inFacesContext, UIVariField inField)
        throws IOException
    {
        ResponseWriter writer = inFacesContext.getResponseWriter();

        if (inField.getLabel() != null)
        {
            // A MOBILE_BUTTON field never gets its label written before it, while a field with no
            // type does.
            if (inField.getType() == null || !inField.getType().equals(GuiWidgetType.MOBILE_BUTTON))
			{
				writer.write(inField.getLabel() + " ");
			}
        }
        else
        {
        	String userAgent = N4MobileUtil.getBrowserUserAgent();
        	boolean isTessRequest = userAgent.contains("tek_html");
        	if (isTessRequest)
        	{
                // Without a label, "tek_html" clients still get a non-breaking space before an LOV
                // field. Other clients get nothing.
                if (inField.getType() != null && inField.getType().equals(GuiWidgetType.LOV))
                {
                    writer.write("&nbsp;"); // Placeholder for an LOV_button
                }
        	}
        }
	     if (inField.isReadOnly())
	     {
	         // Opened after the label, so only the field content appears in bold.
	         writer.write("<B>");
	     }
	}


}
