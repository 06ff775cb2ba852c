/*
 * Pairs a variform model, fixed at construction, with a table data payload that is set afterwards
 * and is null until then.
 */
package com.talbero.framework.presentation.variforms.json;

import com.talbero.framework.data.exchange.json.IJsonContent;

import org.jetbrains.annotations.NotNull;

public class WebTableModel implements IJsonContent {

    private VariformModel _variformModel;
    private TableDataPayload _dataPayload;

    public VariformModel getVariformModel() {
        return _variformModel;
    }

    public TableDataPayload getDataPayload() {
        return _dataPayload;
    }

    public void setDataPayload(TableDataPayload inDataPayload) {
        _dataPayload = inDataPayload;
    }

    public WebTableModel(@NotNull VariformModel inVariformModel) {
        super();
        _variformModel = inVariformModel;
    }

}
