/*
 * Carries the widget type, sub-type and lovKey for one widget; WidgetInfoPayload nests it under
 * the key type. All three fields start null and are set through public setters.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.data.exchange.json.IJsonContent;

public class WidgetTypePayload implements IJsonContent {

    /**
     * These constants repeat the SerializedName keys of the fields below, so both have to change
     * together.
     */
    private static final String WIDGET_TYPE = "widgetType";
    private static final String WIDGET_SUB_TYPE = "widgetSubType";
    private static final String LOV_KEY = "lovKey";

    @SerializedName("widgetType")
    private String _widgetType;

    public String getWidgetType() {
        return _widgetType;
    }

    public void setWidgetType(String inWidgetType) {
        _widgetType = inWidgetType;
    }

    public String getWidgetSubType() {
        return _widgetSubType;
    }

    public void setWidgetSubType(String inWidgetSubType) {
        _widgetSubType = inWidgetSubType;
    }

    public String getLovKey() {
        return _lovKey;
    }

    public void setLovKey(String inLovKey) {
        _lovKey = inLovKey;
    }

    /**
     * Declared after the accessors; Gson reads the field and its annotated key regardless of where
     * the field appears in the class.
     */
    @SerializedName("widgetSubType")
    private  String _widgetSubType;

    /**
     * Written under the key lovKey; it stays null unless setLovKey is called.
     */
    @SerializedName("lovKey")
    private String _lovKey;
}
