/*
 * Builds plain-text diagnostic reports about code extensions and the extension class cache,
 * exposed as MBean operations. Each report starts with a header naming the extension language,
 * then appends text from the class cache that ExtensionBeanUtils provides. The statistics report
 * instead asks the admin facade for enabled and disabled counts per extension type, sorts them
 * into sections by each type's instantiation mode, and ends with two cache utilization
 * percentages. It takes the user context from the current request context. No mutable state is
 * shared; every call builds its own StringBuilder.
 */
package com.talbero.carina.diagnostic.extension;

import com.talbero.carina.diagnostic.management.AbstractCarinaMbean;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassCache;
import com.talbero.extension.portal.ExtensionBeanUtils;
import com.talbero.extension.portal.IExtensionAdminBizFacade;
import com.talbero.extension.type.CodeExtensionInstantiationMode;
import com.talbero.extension.type.IExtensionType;
import com.talbero.extension.type.IExtensionTypeManager;
import com.talbero.framework.ExtensionField;
import com.talbero.framework.business.atoms.ExtensionLanguageEnum;
import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.metafields.MetafieldIdFactory;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.util.ValueHolder;
import com.talbero.framework.util.message.MessageCollector;
import com.talbero.framework.util.message.MessageCollectorFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Generates extension diagnostic reports for code extensions and the extension class cache.
 */
public class ExtensionDiagnostics extends AbstractCarinaMbean implements ExtensionDiagnosticsMBean {

    /**
     * Used only by the statistics report, to log extension types that have no registered
     * IExtensionType.
     */
    private static final Logger LOGGER = Logger.getLogger(ExtensionDiagnostics.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCacheDiagnostics() {
        // The cache's own toString supplies the summary here; the capacity of 500 only sizes the
        // buffer.
        StringBuilder buf = new StringBuilder(500);
        buf.append("Extension Language: ").append(ExtensionLanguageEnum.GROOVY).append('\n');

        IExtensionClassCache extensionClassCache = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
        buf.append(extensionClassCache.toString());

        return buf.toString();
    }

    /**
     * Returns the detailed diagnostics of the extension class cache.
     */
    @Override
    public String getCacheContents() {
        // Same header as getCacheDiagnostics, but the body comes from getDetailedDiagnostics
        // instead of toString.
        StringBuilder buf = new StringBuilder(700);
        buf.append("Extension Language: ").append(ExtensionLanguageEnum.GROOVY).append('\n');

        IExtensionClassCache extensionClassCache = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
        buf.append(extensionClassCache.getDetailedDiagnostics());

        return buf.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getExtensionAndCacheStatistics() {
        StringBuilder buf = new StringBuilder(400);
        buf.append("Extension Language: ").append(ExtensionLanguageEnum.GROOVY).append('\n');

        IExtensionAdminBizFacade facade = ExtensionBeanUtils.getExtensionAdminBizFacade();
        // Errors from the stats query land in this collector instead of being thrown; if it
        // reports any error, the result is only the language header.
        MessageCollector mc = MessageCollectorFactory.createMessageCollector();
        // The facade writes each row's counts under these two ids, and the same ids are used below
        // to read them back.
        MetafieldId enabledCountId = MetafieldIdFactory.valueOf("enabledCount");
        MetafieldId disabledCountId = MetafieldIdFactory.valueOf("disabledCount");

        final RequestContext requestContext = PresentationContextUtils.getRequestContext();
        UserContext userContext = requestContext.getUserContext();
        // One ValueHolder per extension type, carrying the type key and its enabled and disabled
        // counts.
        List<? extends ValueHolder> counts = facade.getExtensionStatsByType(userContext, mc,
            enabledCountId, disabledCountId);

        if (!mc.hasError()) {
            if (counts.isEmpty()) {
                buf.append("No code extensions found.");
            } else {
                final IExtensionTypeManager typeManager = ExtensionBeanUtils.getExtensionTypeManager();
                final Map<String, IExtensionType> extensionTypes = typeManager.getAllExtensions(userContext);

                // Both arrays are indexed by the mode's ordinal, so each instantiation mode gets
                // its own text section and its own pair of totals, printed later in enum order.
                final int instantiationModeCount = CodeExtensionInstantiationMode.values().length;
                // modeCount[][0]=total enabled, modeCount[][1]=total disabled
                final long[][] modeCount = new long[instantiationModeCount][2];
                StringBuilder[] modeBuf = new StringBuilder[instantiationModeCount];

                for (int i = 0; i < instantiationModeCount; i++) {
                    modeBuf[i] = new StringBuilder(300);
                }

                buf.append('\n');
                // Sums enabled plus disabled extensions of every type that has no registered
                // IExtensionType.
                long invalidCount = 0;
                // For each type, we get the number of extensions which exist for that type
                for (ValueHolder typeCount : counts) {
                    String type = typeCount.getFieldValue(ExtensionField.EXT_TYPE).toString(); // extensionType
                    IExtensionType extType = extensionTypes.get(type);
                    // Unregistered types are written straight into buf, ahead of the mode
                    // sections, and are left out of the mode totals and so out of the utilization
                    // figures.
                    if (extType == null) {
                        // Any extension type we do not know is invalid
                        invalidCount += (Long) typeCount.getFieldValue(enabledCountId) + (Long) typeCount.getFieldValue(disabledCountId);
                        buf.append("[ " + type + ": invalid type, not registered! ]\n");
                        LOGGER.error("There are extension(s) for Extension Type " + type + " which has not been registered.");
                        continue;
                    }
                    final CodeExtensionInstantiationMode instantiationMode = extensionTypes.get(type).getExtensionInstantiationMode();
                    final int modeIdx = instantiationMode.ordinal();
                    // now that we know the instantiation mode for a type, we print the information about enabled/disabled count for that type, and accumulate total count for that mode
                    Long enabledCount = (Long) typeCount.getFieldValue(enabledCountId);
                    Long disabledCount = (Long) typeCount.getFieldValue(disabledCountId);
                    // A null count prints as "null" here but adds 0 to the totals below.
                    modeBuf[modeIdx].append("\t[")
                        .append(type).append("  enabled=").append(enabledCount)
                        .append("  disabled=").append(disabledCount).append("]\n");

                    modeCount[modeIdx][0] += enabledCount == null ? 0 : enabledCount;
                    modeCount[modeIdx][1] += disabledCount == null ? 0 : disabledCount;
                }

                // The invalid summary line appears only when at least one unregistered extension
                // was counted.
                if (invalidCount > 0) {
                    buf.append("Number of invalid extensions = ").append(invalidCount).append("\n\n");
                }

                buf.append("\nStorage Code Extension Statistics per Instantiation Mode and Type:\n\n");
                long totalEnabledCount = 0;
                CodeExtensionInstantiationMode[] modes = CodeExtensionInstantiationMode.values();
                // Every mode gets a section, so a mode with no types still prints "Total enabled=0
                // disabled=0".
                for (int i = 0; i < instantiationModeCount; i++) {
                    buf.append(modes[i]).append(":\n");
                    buf.append(modeBuf[i]);
                    buf.append("Total enabled=").append(modeCount[i][0])
                        .append("  disabled=").append(modeCount[i][1]).append("\n\n");
                    // Only enabled counts feed the Max utilization numerator; disabled extensions
                    // never count against the cache.
                    totalEnabledCount += modeCount[i][0];
                }

                IExtensionClassCache extensionClassCache = ExtensionBeanUtils.getExtensionClassProvider().getExtensionClassCache();
                // Utilization figures are rounded to one decimal place: 37 enabled of a max of
                // 200 gives 18.5, and 0.37 rounds to 0.4.
                final int maxCacheSize = extensionClassCache.getCacheMaxSize();
                // Needs a non-zero max size: with 0, the division yields Infinity or NaN, and
                // BigDecimal.valueOf then throws NumberFormatException. For example, 3 enabled of
                // a max of 8 gives 37.5.
                final double cacheUtilization = (totalEnabledCount * 100.0) / maxCacheSize;
                // HALF_UP rounds a trailing 5 away from zero, so 12.25 becomes 12.3.
                BigDecimal pNumber = BigDecimal.valueOf(cacheUtilization).setScale(1, RoundingMode.HALF_UP);
                // Current uses the number of classes actually in the cache, for example 5 cached
                // of a max of 200 gives 2.5.
                final double enabledExtensions = ((extensionClassCache.getCacheSize() * 100.0) / maxCacheSize);
                BigDecimal cNumber = BigDecimal.valueOf(enabledExtensions).setScale(1, RoundingMode.HALF_UP);

                buf.append("\nExtension Cache Utilization:  Max = ").append(pNumber).append("%    Current = ").append(cNumber).append('%');
                buf.append("\n(Max value is \"Number of Enabled Code Extension Classes/Extension Class Cache Max Size\")\n");
            }
        }
        return buf.toString();
    }

    @Override
    public String getDescription() {
        return "Code Extension Statistics and Cache Diagnostics";
    }
}
