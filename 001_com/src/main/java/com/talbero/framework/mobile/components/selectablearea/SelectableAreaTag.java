/*
 * JSP tag that creates a selectable area, copies its map, value and color attributes onto the
 * component, and marks whether the requesting browser is old. It then builds the button grid.
 * Unset attributes fall back to empty maps and a default selection color.
 */
package com.talbero.framework.mobile.components.selectablearea;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.http.HttpServletRequest;

public class SelectableAreaTag extends UIComponentTag {
    
    /**
     * With an empty class map, build still produces one column with one row whose single blank
     * cell is skipped, so the area has no buttons.
     */
    private String _mapClasses = "";
    private String _mapValues = "";
    private String _selectionColor = "#3366ff";
    
    public String getMapClasses() {
        return _mapClasses;
    }
    
    public void setMapClasses(String inMapClasses) {
        this._mapClasses = inMapClasses;
    }
    
    public String getMapValues() {
        return _mapValues;
    }
    
    public void setMapValues(String inMapValues) {
        this._mapValues = inMapValues;
    }
    
    public String getSelectionColor() {
        return _selectionColor;
    }
    
    public void setSelectionColor(String inSelectionColor) {
        this._selectionColor = inSelectionColor;
    }
    
    @Override
    public String getComponentType() {
        return "selectableArea";
    }

    @Override
    public String getRendererType() {
        return "selectableAreaType";
    }
    
    /**
     * The component's properties and the browser flag must be set before build runs, because build
     * reads the map strings and the flag to lay out the grid and choose spacing.
     */
    @Override
    protected void setProperties(UIComponent inComponent) {
        super.setProperties(inComponent);
 
        UISelectableArea selectableAreaComponent = (UISelectableArea)inComponent;
        selectableAreaComponent.setMapClasses(_mapClasses);
        selectableAreaComponent.setMapValues(_mapValues);
        selectableAreaComponent.setSelectionColor(_selectionColor);

        // determine browser:
        final FacesContext facesContext = FacesContext.getCurrentInstance();
        final HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
        // A missing User-Agent header is treated as an empty string so the contains check cannot
        // fail. Only agents containing "MSIE 4" count as old.
        String browserType = request.getHeader("User-Agent");
        browserType = browserType == null ? "" : browserType;
        if (browserType.contains("MSIE 4")) {
            selectableAreaComponent.setBrowserOld(true);
        } else {
            selectableAreaComponent.setBrowserOld(false);
        }

        selectableAreaComponent.build();
    }
}
