package com.talbero.framework.mobile.components.csrf;

import javax.faces.webapp.UIComponentTag;

/**
 * JSP tag of the hidden field that carries the session's token against cross-site requests in a form
 * of the mobile pages (HtmlCsrfTokenRenderer).
 */
public class CsrfTokenTag extends UIComponentTag {

    @Override
    public String getComponentType() {
        return "csrfToken";
    }

    @Override
    public String getRendererType() {
        return "csrfTokenType";
    }
}
