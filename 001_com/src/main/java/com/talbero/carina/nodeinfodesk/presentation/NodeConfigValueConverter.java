/*
 * Formats the last startup, last shutdown and last failed access time columns as full dates in the
 * current user's time zone, and leaves every other column and every null value to the default
 * converter.
 */
package com.talbero.carina.nodeinfodesk.presentation;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.presentation.FrameworkPresentationUtils;
import com.talbero.framework.presentation.table.DefaultValueConverter;
import com.talbero.framework.util.DateUtil;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.web.FrameworkGuiMetafield;

import java.util.Date;

public class NodeConfigValueConverter extends DefaultValueConverter {

    @Override
    public Object convert(Object inValue, MetafieldId inColumn, ValueHolder inValueHolder) {
        //Convert startup, shutdown and failed access times to full date format in user-specific time zone
        if (inValue != null
                && (FrameworkGuiMetafield.NODECFG_LAST_STARTUP_TIME.equals(inColumn) ||
                FrameworkGuiMetafield.NODECFG_LAST_SHUTDOWN_TIME.equals(inColumn) ||
                FrameworkGuiMetafield.NODECFG_LAST_FAILED_ACCESS_TIME.equals(inColumn))) {
            // The cast requires these columns to hold Date values; the result is a string, not a
            // Date.
            String fullDate = DateUtil.convertDateToLocalTime((Date)inValue,
                    FrameworkPresentationUtils.getUserContext().getTimeZone());
            return fullDate;
        }
        // Null values and all other columns take the default conversion unchanged.
        return super.convert(inValue, inColumn, inValueHolder);
    }
}
