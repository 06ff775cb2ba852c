package com.talbero.framework.web.html.view;

import javax.servlet.http.HttpServletRequest;

/**
 * Implemented by beans that need to be handed the servlet request they serve.
 */
public interface RequestAware {

    void setRequest(HttpServletRequest inRequest);
}
