package com.talbero.framework.presentation.table;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Date;

/**
 * Handles application log table specific value conversion.
 *
 */
public class ApplicationLogTableValueConverter extends DefaultValueConverter
{

    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        // need to show millisecond precision in log table
        if (FrameworkGuiMetafield.APPLOG_LOG_TIME.equals(inColumn)) {
            // The cast assumes this column always holds a Date; a value of any other type throws
            // ClassCastException here.
            return DateUtil.getMillisecondFormattedDate((Date)inValue);
        }
        return super.convert(inValue, inColumn, inValueHolder);
    }
}
