/*
 * Appends a marker to a diagnostic buffer when the inspected object is an EBean; any other object,
 * including null, leaves the buffer unchanged.
 */
package com.talbero.extension.util;

import com.talbero.external.framework.beans.EBean;

public class ExtensionDiagnosticsUtil {

    private ExtensionDiagnosticsUtil() {}
    
    public static void appendCustomizationInfo(final StringBuilder inBuf, Object inDebugObject) {
        if (inDebugObject instanceof EBean) {
            inBuf.append(" (CUSTOMIZED- CODE EXTENSION OVERRIDE)");
        }
    }

}
