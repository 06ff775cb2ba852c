/*
 * Bundles a variform model with two parts that are set after construction: a two-level map of
 * strings and a form data payload.
 */
package com.talbero.framework.presentation.variforms.json;

import com.talbero.framework.data.exchange.json.IJsonContent;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class WebFormModel implements IJsonContent{

  private VariformModel _variformModel;

    public VariformModel getVariformModel() {
        return _variformModel;
    }

    /**
     * Returns the held map itself, not a copy.
     */
    public Map<String, Map<String, String>> getLovModel() {
        return _lovModel;
    }

    public void setLovModel(Map<String,Map<String,String>> inLovModel) {
        _lovModel = inLovModel;
    }

    public FormDataPayload getDataPayload() {
        return _dataPayload;
    }

    public void setDataPayload(FormDataPayload inDataPayload) {
        _dataPayload = inDataPayload;
    }

    /**
     * The variform model can only be set here, since it has no setter; the other two fields stay
     * null until their setters are called.
     */
    public WebFormModel(@NotNull VariformModel inVariformModel) {
      super();
      _variformModel = inVariformModel;
    }

    private Map<String, Map<String, String>> _lovModel;

    private FormDataPayload _dataPayload;
}
