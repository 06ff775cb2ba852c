/*
 * Builds lists of values of the extensions of one type that are in effect for the requesting user,
 * in two forms from two ExtensionUtils lookups. Each method wraps the returned ordered map in a
 * DynamicLov. When the lookup returns null, or throws a BizViolation (which is logged), a new
 * BasicLov is returned, so callers always get a non-null list.
 */
package com.talbero.extension.presentation.lov;

import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.presentation.context.RequestContext;
import com.talbero.framework.presentation.lovs.Lov;
import com.talbero.framework.presentation.lovs.list.BasicLov;
import com.talbero.framework.presentation.lovs.list.DynamicLov;
import com.talbero.framework.util.BizViolation;

import java.util.LinkedHashMap;

import org.apache.log4j.Logger;
import org.jetbrains.annotations.NotNull;

/**
 *  Utility class for Lov
 */
public class ExtensionLovUtils {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private ExtensionLovUtils() {
    }

    @NotNull
    public static Lov getExtensionsNameAndGkeyLov(RequestContext inRequestContext, IExtensionTypeId inExtensionType) {
        try {
            // The scoped lookup, whose map feeds the LOV's entries; a LinkedHashMap keeps the
            // order the lookup produced.
            LinkedHashMap extensions = ExtensionUtils.getEffectiveScopedExtensionsGkeyAndValueList(inRequestContext.getUserContext(), inExtensionType);
            if (extensions != null) {
                return DynamicLov.create(extensions);
            }
        } catch (BizViolation inBizViolation) {
            LOGGER.error(inBizViolation);
        }

        // Fallback for both the null-map and BizViolation cases, which keeps the @NotNull
        // contract.
        return new BasicLov();
    }
    @NotNull
    public static Lov getExtensionsNameLov(RequestContext inRequestContext, IExtensionTypeId inExtensionType) {
        try {
            // Same flow as above, but over the effective extension list rather than the scoped
            // gkey-and-value list.
            LinkedHashMap extensions = ExtensionUtils.getEffectiveExtensionList(inRequestContext.getUserContext(), inExtensionType);
            if (extensions != null) {
                return DynamicLov.create(extensions);
            }
        } catch (BizViolation inBizViolation) {
            LOGGER.error(inBizViolation);
        }

        return new BasicLov();
    }
    private static final Logger LOGGER = Logger.getLogger(ExtensionLovUtils.class);
}
