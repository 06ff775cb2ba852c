package com.talbero.argo.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;

import org.jetbrains.annotations.Nullable;

/**
 * This class takes the parameter of a ID and convert it into its label.
 * i.e. id = CISERVICE_CATEGORY, value = "CISERVICE_CATEGORY", the converter will
 * convert the value "CISERVICE_CATEGORY" to "Category" 
 */
public class MetafieldLongNameValueConverter extends DefaultValueConverter {

    /**
     * Values in this column are always converted as metafield ids, even if no label is found.
     */
    private MetafieldId _column;
    private static final String DELIMITTER = ".";

    /**
     * Constructor with the column parameter
     * 
     * @param inMetafieldId - the id of the column
     */
    public MetafieldLongNameValueConverter (String inMetafieldId) {
        _column = MetafieldIdFactory.valueOf(inMetafieldId);
    }

    @Override
    @Nullable
    public Object convert(Object inValue,MetafieldId inColumn,@Nullable ValueHolder inValueHolder) {
        // values of the configured column are always converted
        if (_column.equals(inColumn) && inValue != null && !((String) inValue).isEmpty()) {
            // Values in the configured column are cast to String, so a non-String value throws
            // ClassCastException.
            return getFieldLongName(inValue);
        }
        else if(inValue != null && inValue instanceof String) {
            // A value ending in "." is never looked up as a metafield id.
            if(((String)inValue).endsWith(DELIMITTER)) {
                // not a metafield id, just return it
                return super.convert(inValue, inColumn, inValueHolder);
            }
            else if(MetafieldIdFactory.valueOf((String)inValue) == null) {
                // may be will not be a valid long name
                return super.convert(inValue, inColumn, inValueHolder);
            }
        }

        // pass through
        if (!(inValue instanceof String)) {
            // Non-String values, including null, get the default conversion.
            return super.convert(inValue, inColumn, inValueHolder);
        } else {
            String label = getFieldLongName(inValue);
            // A label containing "?" counts as not found, and the raw value is shown instead.
            if(!label.contains("?")) {
                return label;
            }
            else {
                // can't find one so just use value
                return super.convert(inValue, inColumn, inValueHolder);
            }
        }
    }

    private String getFieldLongName(Object inValue) {
        MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) inValue);
        RequestContext requestContext =  PresentationContextUtils.getRequestContext();
        String label = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
        return label;
    }
}
