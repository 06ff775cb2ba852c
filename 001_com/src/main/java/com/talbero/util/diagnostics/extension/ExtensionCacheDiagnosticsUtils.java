/*
 * Registers the extension-cache diagnostics MBean and builds the text report that bean returns.
 * findExtension runs an unscoped domain query for every Extension row with the given name. For
 * each row it appends the scope level, scope gkey, version and enabled flag, then the status that
 * the extension class cache reports for that row's gkey. The report begins with a newline so it
 * can follow the caller's heading directly.
 */
package com.talbero.util.diagnostics.extension;

import com.talbero.extension.invocation.dynamiccode.IExtensionClassCache;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.portal.BizResponse;
import com.talbero.framework.portal.CrudDelegate;
import com.talbero.framework.portal.QueryUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.query.DomainQuery;
import com.talbero.framework.portal.query.PredicateFactory;
import com.talbero.framework.query.common.api.QueryResult;
import com.talbero.framework.util.LogUtils;
import com.talbero.framework.util.ValueHolder;
import com.talbero.util.diagnostics.jmx.JMXUtils;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class ExtensionCacheDiagnosticsUtils {

    private ExtensionCacheDiagnosticsUtils() {
    }

    /**
     * Called from JMXUtils.registerAllSimpleBeans; the bean's object name is built from its simple
     * class name.
     */
    public static void registerCacheMBean() {
        LogUtils.forceLogAtInfo(LOGGER, "Initializing Extension Diagnostics Mbean");
        JMXUtils.registerMBean(new ExtensionCacheDiagnosticsExecutor());
    }

    public static String findExtension(UserContext inUserContext, String inExtensionName) {
        DomainQuery dq = QueryUtils.createDomainQuery("Extension")
                .addDqPredicate(PredicateFactory.eq(ExtensionField.EXT_NAME, inExtensionName))
                .addDqField(ExtensionField.EXT_SCOPE_LEVEL)
                .addDqField(ExtensionField.EXT_SCOPE_GKEY)
                .addDqField(ExtensionField.EXT_VERSION)
                .addDqField(ExtensionField.EXT_ENABLED);
        // Scoping is turned off so rows at every scope level are returned, not only those within
        // the caller's scope.
        dq.setScopingEnabled(false);
        BizResponse resp = CrudDelegate.doDomainQuery(inUserContext, dq);
        QueryResult rslt = resp.getQueryResult();

        // A query error and zero matches both produce the same "None found." text.
        if (resp.hasError() || (rslt.getTotalResultCount() == 0)) {
            return "\nNone found.";
        }

        StringBuilder buf = new StringBuilder(300);

        // Each matching row gets its own four-line block plus a status line, followed by a blank
        // line.
        for (int i = 0; i < rslt.getTotalResultCount(); i++) {
            ValueHolder values = rslt.getValueHolder(i);

            buf.append("\n\tScope Level=" + values.getFieldValue(ExtensionField.EXT_SCOPE_LEVEL));
            buf.append("\n\tScope Gkey=" + values.getFieldValue(ExtensionField.EXT_SCOPE_GKEY));
            buf.append("\n\tVersion=" + values.getFieldValue(ExtensionField.EXT_VERSION));
            buf.append("\n\tEnabled=" + values.getFieldValue(ExtensionField.EXT_ENABLED));

            IExtensionClassCache extensionClassCache = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
            // The cache is asked about each row's gkey, so each scoped copy of the extension gets
            // its own status line.
            buf.append("\n\t").append(extensionClassCache.getCacheEntryStatus((Serializable) values.getFieldValue(ExtensionField.EXT_GKEY)));
            buf.append("\n\n");
        }
        return buf.toString();
    }

    private static final Logger LOGGER = Logger.getLogger(ExtensionCacheDiagnosticsUtils.class);
}
