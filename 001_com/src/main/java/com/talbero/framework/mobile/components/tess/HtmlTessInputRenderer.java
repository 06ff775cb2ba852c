/*
 * Renders a UITessInput as an HTML text input and reads its value back from the request.
 * encodeBegin first turns the component value into a string. A converter is used if one is set,
 * otherwise an AtomizedEnum gives its key and any other non-null object gives toString. The input
 * is written only when the user agent contains "tek_html", and any other client gets a red error
 * message in its place. decode puts the posted parameter that is keyed by the client id back onto
 * the component.
 */
package com.talbero.framework.mobile.components.tess;

import com.talbero.framework.mobile.configuration.N4MobileUtil;
import com.talbero.framework.util.AtomizedEnum;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.convert.Converter;
import javax.faces.render.Renderer;

public class HtmlTessInputRenderer extends Renderer {
  public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
    ResponseWriter writer = inFacesContext.getResponseWriter();
    String value = null;
    Converter converter = ((UITessInput)inComponent).getConverter();
    if (converter != null) {
      value = converter.getAsString(inFacesContext, inComponent, ((UITessInput)inComponent).getValue());
    } else {
      Object obj = ((UITessInput)inComponent).getValue();
      // AtomizedEnum is checked before the generic toString so that the enum's key is written
      // rather than its string form, and a null value stays null.
      if (obj instanceof AtomizedEnum) {
        value = ((AtomizedEnum)obj).getKey();
      } else if (obj != null) {
        value = obj.toString();
      }
    }

    if (N4MobileUtil.getBrowserUserAgent().contains("tek_html")) {
      writer.startElement("input", inComponent);

      // The id and name both use the client id, which decode then uses as the request parameter
      // key.
      writer.writeAttribute("id", inComponent.getClientId(inFacesContext), null);
      writer.writeAttribute("name", inComponent.getClientId(inFacesContext), null);
      writer.writeAttribute("type", "text", null);
      writer.writeAttribute("size", ((UITessInput)inComponent).getSize(), null);
      writer.writeAttribute("value", value, null);
      // For example, a component with focused set to TRUE gets tekflags "CA", and one whose focus
      // is unset or FALSE gets "A".
      if (((UITessInput)inComponent).getFocused()) {
        writer.writeAttribute("tekflags", "CA", null);
      } else {
        writer.writeAttribute("tekflags", "A", null);
      }

      writer.endElement("input");
    } else {
      writer.startElement("font", inComponent);
      writer.writeAttribute("color", "red", null);
      writer.write("Wrong TESS element for desktop browser!");
      writer.endElement("font");

    }
  }

  public void decode(FacesContext inFacesContext, UIComponent inComponent) {
    Map paramMap = inFacesContext.getExternalContext().getRequestParameterMap();
    String clientId = inComponent.getClientId(inFacesContext);
    // If the parameter is absent, the component is left untouched. If it is present, both the
    // submitted value and the local value are set to the raw parameter string.
    if (paramMap.containsKey(clientId)) {
      ((EditableValueHolder)inComponent).setSubmittedValue(paramMap.get(clientId));
      ((EditableValueHolder)inComponent).setValue(paramMap.get(clientId));
    }
  }
}
