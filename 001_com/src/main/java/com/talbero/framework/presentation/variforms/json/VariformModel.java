/*
 * Holds what is needed to render one variform as JSON: its id, its type, the entity name and the
 * grid of widget descriptions. Gson SerializedName annotations fix the JSON keys, so renaming a
 * Java field does not change the output.
 */
package com.talbero.framework.presentation.variforms.json;

import com.google.gson.annotations.SerializedName;
import com.talbero.framework.data.exchange.json.IJsonContent;
import com.talbero.framework.presentation.variforms.providers.VariformTypeEnum;

import java.util.List;

/**
 * Model for Variforms form rendering.
 * <p/>
 */


public class VariformModel implements IJsonContent {

    /**
     * Stores the given payload list as is, without copying, so later changes to that list also
     * show up in this model.
     */
    public VariformModel(String inVariformId, VariformTypeEnum inVariformType, String inEntityName, List<List<WidgetInfoPayload>> inVariformPayload) {
        super();
        _variformId = inVariformId;
        _variformType = inVariformType;
        _entityName = inEntityName;
        _variformPayload = inVariformPayload;
    }
    @SerializedName("variformId")
    private String _variformId;

    public String getVariformId() {
        return _variformId;
    }

    public void setVariformId(String inVariformId) {
        _variformId = inVariformId;
    }

    public VariformTypeEnum getVariformType() {
        return _variformType;
    }

    public void setVariformType(VariformTypeEnum inVariformType) {
        _variformType = inVariformType;
    }

    public String getEntityName() {
        return _entityName;
    }

    public void setEntityName(String inEntityName) {
        _entityName = inEntityName;
    }

    public void setVariformPayload(List<List<WidgetInfoPayload>> inVariformPayload) {
        _variformPayload = inVariformPayload;
    }

    public List<List<WidgetInfoPayload>> getVariformPayload() {
        return _variformPayload;
    }

    /**
     * Written by Gson using its default handling for enums.
     */
    @SerializedName("variformType")
    private VariformTypeEnum _variformType;

    @SerializedName("entityName")
    private String _entityName;

    /**
     * The outer list holds rows and each inner list holds the widgets of one row; it is written
     * under the key widgetInfo, not variformPayload.
     */
    @SerializedName("widgetInfo")
     private List<List<WidgetInfoPayload>> _variformPayload;

}
