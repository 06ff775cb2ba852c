/*
 * JSP tag that creates the page component, hands it the page id from the tag attribute and then
 * immediately fills it with field grids by calling build.
 */
package com.talbero.framework.mobile.components.page;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

public class PageTag extends UIComponentTag {

    private String _pageId;

    @Override
    public String getComponentType() {
        return "page";
    }

    @Override
    public String getRendererType() {
        return "pageType";
    }

    public void setPageId(String inPageId) {
        _pageId = inPageId;
    }

    public String getPageId() {
        return _pageId;
    }

    @Override
    protected void setProperties(UIComponent inComponent)
    {
        super.setProperties(inComponent);

        UIPage page = (UIPage)inComponent;
        page.setPageId(_pageId);
        // Both arguments are null, so build looks up the variform list for this page id in the
        // user model and gives default focus to the first grid.
        page.build(null, null);


    }
}
