/*
 * JSP tag handler that passes its pageId attribute to a UIMenuBar and then has the bar build
 * itself. build runs only after pageId is set.
 */
package com.talbero.framework.mobile.components.menubar;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

public class MenuBarTag extends UIComponentTag {

    public String getComponentType() {
        return "menuBar";
    }

    public String getRendererType() {
        return "menuBarType";
    }

    public void setPageId(String inPageId) {
        _pageId = inPageId;
    }

    public String getPageId() {
        return _pageId;
    }

    @Override
    protected void setProperties(UIComponent inComponent) {
        super.setProperties(inComponent);

        UIMenuBar menubar = (UIMenuBar) inComponent;
        // Passed as the literal tag text, with no EL evaluation.
        menubar.setPageId(_pageId);
        menubar.build();
    }

    private String _pageId;
}
