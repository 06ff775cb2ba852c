/*
 * Reads the fields and attributes of a stacked bar chart from the inherited plot panel: the domain
 * comes from the panel's own domain axis, while range and stacked-bar values come from the first
 * series only, through its range axis and other axis.
 */
package com.talbero.framework.presentation.charting;

import com.talbero.framework.metafields.MetafieldId;

import java.util.Map;

/**
 * Reusable class for charts that has bar field and stacked bar field.
 */
public class StackedBarChart extends AbstractChart {

    public MetafieldId getDomainField() {
        return _plotPanel.getDomainAxis().getAxisField();
    }

    public MetafieldId getRangeField() {
        return _plotPanel.getSeriesList().get(0).getRangeField();
    }

    /**
     * Returns null when the first series was built without an other axis, whereas the two
     * stacked-bar attribute methods below throw a NullPointerException in that case.
     */
    public MetafieldId getStackedBarField() {
        return _plotPanel.getSeriesList().get(0).getOtherAxisField();
    }

    public Map<String, Object> getDomainAttributes() {
        return _plotPanel.getDomainAxis().getAxisAttributes();
    }

    public Map<String, Object> getRangeAttributes() {
        return _plotPanel.getSeriesList().get(0).getRangeAxis().getAxisAttributes();
    }

    public Map<String, Object> getStackedBarAttributes() {
        return _plotPanel.getSeriesList().get(0).getOtherAxis().getAxisAttributes();
    }

    public Object getDomainAttribute(String inAttributeName) {
        return _plotPanel.getDomainAxis().getAxisAttribute(inAttributeName);
    }

    public Object getRangeAttribute(String inAttributeName) {
        return _plotPanel.getSeriesList().get(0).getRangeAxis().getAxisAttribute(inAttributeName);
    }

    public Object getStackedBarAttribute(String inAttributeName) {
        return _plotPanel.getSeriesList().get(0).getOtherAxis().getAxisAttribute(inAttributeName);
    }

}
