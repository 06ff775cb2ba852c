/*
 * JSP tag handler that copies its four tag attributes onto a UIFieldGrid and then has the grid
 * build itself. setProperties first clears the grid's existing children. It then evaluates
 * variformId and legend as EL expressions, passes action and actionListener through as raw
 * strings, and calls build last, so build sees all four values.
 */
package com.talbero.framework.mobile.components.fieldgrid;

import com.talbero.framework.mobile.configuration.N4MobileUtil;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

public class FieldGridTag extends UIComponentTag {

    public String getComponentType() {
        return "fieldGrid";
    }

    public String getRendererType() {
        return "fieldGridType";
    }

    public void setLegend(String inLegend) {
        _legend = inLegend;
    }

    public String getLegend() {
        return _legend;
    }

    public void setVariformId(String inVariformId) {
        _variformId = inVariformId;
    }

    public String getVariformId() {
        return _variformId;
    }

    public void setAction(String inAction) {
        _action = inAction;
    }

    public String getAction() {
        return _action;
    }

    public void setActionListener(String inActionListener) {
        _actionListener = inActionListener;
    }

    public String getActionListener() {
        return _actionListener;
    }

    @Override
    protected void setProperties(UIComponent inComponent) {
        super.setProperties(inComponent);

        // The cast assumes the component created for this tag is a UIFieldGrid; any other type
        // throws ClassCastException.
        UIFieldGrid fieldGrid = (UIFieldGrid) inComponent;
        // initially flush the child components
        fieldGrid.getChildren().clear();

        // The EL result is cast to String, so an expression that yields another type fails here
        // with ClassCastException.
        Object converted = N4MobileUtil.evalELexpression(_variformId);
        fieldGrid.setVariformId((String) converted);
        converted = N4MobileUtil.evalELexpression(_legend);
        fieldGrid.setLegend((String) converted);
        // Unlike variformId and legend, action and actionListener are handed over unevaluated, as
        // the tag text.
        fieldGrid.setAction(_action);
        fieldGrid.setActionListener(_actionListener);
        // Runs only after every property is set, because the grid's children are rebuilt from
        // these values.
        fieldGrid.build();
    }

    private String _legend;
    private String _variformId;
    private String _action;
    private String _actionListener;

}
