/*
 * Answers a JMX request for the cache status of one extension. It checks the name, then joins a
 * heading line to the per-row report that ExtensionCacheDiagnosticsUtils builds under the system
 * user context.
 */
package com.talbero.util.diagnostics.extension;

import com.talbero.framework.portal.context.UserContextUtils;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExtensionCacheDiagnosticsExecutor implements ExtensionCacheDiagnosticsExecutorMBean {

    @Override
    @NotNull
    public String getServiceName() {
        return getClass().getSimpleName();
    }

    @Override
    @Nullable
    public String getCacheEntryStatus(String inExtensionName) {
        // A null or empty name yields null rather than a report, so no query is run.
        if (StringUtils.isEmpty(inExtensionName)) {
            return null;
        }
        StringBuilder buf = new StringBuilder(500);
        buf.append("Extension name: ").append(inExtensionName);
        buf.append(ExtensionCacheDiagnosticsUtils.findExtension(UserContextUtils.getSystemUserContext(), inExtensionName));
        return buf.toString();
    }
}
