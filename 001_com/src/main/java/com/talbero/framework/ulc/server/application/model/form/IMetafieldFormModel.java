package com.talbero.framework.ulc.server.application.model.form;

import com.talbero.framework.presentation.metafields.FieldUsage;
import com.talbero.framework.ulc.server.application.util.event.IFormModelListener;

/**
 * Model of a metafield form: the fields it shows, in order. Listeners are told when the fields change.
 */
public interface IMetafieldFormModel {

    int getFieldCount();

    FieldUsage getField(int inRow);

    void addFormModelListener(IFormModelListener inListener);

    void removeFormModelListener(IFormModelListener inListener);
}
