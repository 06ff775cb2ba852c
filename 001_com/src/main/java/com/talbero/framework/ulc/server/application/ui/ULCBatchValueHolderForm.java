package com.talbero.framework.ulc.server.application.ui;

import com.talbero.framework.presentation.variforms.FormAction;

import java.io.Serializable;
import java.util.Map;

/**
 * Form view of the forms that edit a batch of value holders inside a value holder collector widget. It is the
 * view the collector widget requires; the widget supplies the batch value holder form controller.
 */
public class ULCBatchValueHolderForm extends UlcForm {

    public ULCBatchValueHolderForm() {
    }

    public ULCBatchValueHolderForm(String inVariformId, FormAction inFormAction, Serializable[] inPrimaryKeys,
                                   Map<String, Object> inAttributes) {
        super(inVariformId, inFormAction, inPrimaryKeys, inAttributes);
    }
}
