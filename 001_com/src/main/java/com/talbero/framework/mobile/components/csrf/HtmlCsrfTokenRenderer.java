/*
 * Renders a hidden input that carries the session's CSRF token, so a form holding the component
 * submits the token under the configured name. The session key used to look up the token and the
 * field name both come from the CsrfConfig singleton.
 */
package com.talbero.framework.mobile.components.csrf;

import com.talbero.framework.mobile.security.CsrfConfig;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;
import javax.servlet.http.HttpSession;

/**
 * Custom renderer for the HtmlCsrfToken. Renders the appropriate hidden html element.
 */
public class HtmlCsrfTokenRenderer extends Renderer {

    @Override
    public void encodeBegin(FacesContext inFacesContext, UIComponent inComponent) throws IOException {
        // getSession(false) does not create a session, so when none exists nothing is written.
        HttpSession session = (HttpSession)inFacesContext.getExternalContext().getSession(false);
        if (null != session) {
            String token = (String)session.getAttribute(CsrfConfig.getInstance().getSessionKey());
            ResponseWriter writer = inFacesContext.getResponseWriter();
            writer.startElement("input", inComponent); //NON-NLS
            writer.writeAttribute("type", "hidden", null); //NON-NLS
            writer.writeAttribute("name", CsrfConfig.getInstance().getTokenName(), null); //NON-NLS
            writer.writeAttribute("value", token, null); //NON-NLS
            writer.endElement("input"); //NON-NLS
        }
    }
}
