/*
 * Converts table cell values for notice requests: in the path-to-email business unit column a
 * non-null stored metafield id string is shown as that field's long name for the current request,
 * and every other column or null value goes through the default conversion.
 */
package com.talbero.services.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.metafields.MetafieldPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.ValueHolder;
import com.talbero.services.ServicesField;

public class NoticeRequestValueConverter extends DefaultValueConverter {

    @Override
    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        if (ServicesField.NOTICE_PATH_TO_EMAIL_BIZ_UNIT.equals(inColumn) && inValue != null) {
            // The value must be a String here; it is parsed into a MetafieldId so its display
            // label can be looked up.
            MetafieldId metafieldId = MetafieldIdFactory.valueOf((String) inValue);
            RequestContext requestContext = PresentationContextUtils.getRequestContext();
            String label = MetafieldPresentationUtils.getFieldLongName(requestContext, metafieldId);
            return label;
        } else {
            return super.convert(inValue, inColumn, inValueHolder);
        }
    }
}
