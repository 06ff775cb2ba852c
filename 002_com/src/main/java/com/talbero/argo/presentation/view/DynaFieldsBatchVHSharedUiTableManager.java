/*
 * Keeps a dynamic field's label in step with its id: when the id field is set to a string, the
 * matching long display name is written into the label field of the same row values.
 */
package com.talbero.argo.presentation.view;

import com.talbero.argo.ArgoBizMetafield;
import com.talbero.argo.ArgoFormsField;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.view.BatchVHSharedUiTableManager;
import com.talbero.framework.util.ValueObject;

public class DynaFieldsBatchVHSharedUiTableManager extends BatchVHSharedUiTableManager {

    @Override
    public  void setDependentValuesInTableModel(MetafieldId inMetafieldId, Object inValue, ValueObject inValues) {
        // Any other field, or a non-string value, leaves the row values untouched.
        if (ArgoFormsField.DFIELD_ID.equals(inMetafieldId) && inValue instanceof String) {
            // The string is parsed as a metafield id, and its long name is looked up in the
            // current request context.
            MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) inValue);
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            String label = MetafieldPresentationUtils.getFieldLongName(requestContext , metafieldId);
            inValues.setFieldValue(ArgoBizMetafield.DFIELD_LABEL, label);
        }
    }
}
