package com.talbero.external.util;

import com.talbero.argo.ContextHelper;
import com.talbero.extension.handler.GeneralN4CodeExtensionResponse;
import com.talbero.extension.invocation.dynamiccode.IExtension;
import com.talbero.extension.invocation.dynamiccode.IExtensionClassProvider;
import com.talbero.extension.type.IExtensionTypeId;
import com.talbero.external.framework.util.ExtensionUtils;
import com.talbero.framework.portal.UserContext;
import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.util.BizViolation;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Class ArgoExtensionUtils.
 */
public class ArgoExtensionUtils {

    /**
     * Instantiates a new argo extension utils.
     */
    private ArgoExtensionUtils() {
    }

    /**
     * Invoke general N4 code extension.
     *
     * @param inCodeExtensionName the in code extension name
     * @param inParameterMap the in parameter map
     * @return the general n4 code extension response
     */
    public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(
        @NotNull String inCodeExtensionName,
        Map<String, Object> inParameterMap) {
        // Each overload uses the user context bound to the calling thread instead of taking one as
        // an argument.
        return ExtensionUtils.invokeGeneralN4CodeExtension(ContextHelper.getThreadUserContext(), inCodeExtensionName, inParameterMap);
    }

    /**
     * Invoke general N4 code extension.
     *
     * @param inCodeExtension the in code extension
     * @param inParameterMap the in parameter map
     * @return the general n4 code extension response
     */
    public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(IExtension inCodeExtension, Map<String, Object> inParameterMap) {
        return ExtensionUtils.invokeGeneralN4CodeExtension(
            ContextHelper.getThreadUserContext(),
            inCodeExtension,
            inParameterMap);
    }

    /**
     * Invoke general N4 code extension.
     *
     * @param inCodeExtensionGkey the in code extension gkey
     * @param inParameterMap the in parameter map
     * @return the general n4 code extension response
     */
    public static GeneralN4CodeExtensionResponse invokeGeneralN4CodeExtension(Long inCodeExtensionGkey, Map<String, Object> inParameterMap) {
        return ExtensionUtils.invokeGeneralN4CodeExtension(ContextHelper.getThreadUserContext(), inCodeExtensionGkey, inParameterMap);
    }

    /**
     * Gets the extension.
     *
     * @param inUserContext the in user context
     * @param inExtensionName the in extension name
     * @param inExtensionType the in extension type
     * @return the extension
     */
    public static Object getExtension(UserContext inUserContext, @Nullable String inExtensionName, @NotNull IExtensionTypeId inExtensionType) {
        // Returns null without a lookup when the name is null or blank. It also returns null when
        // the lookup raises a BizViolation or a NullPointerException, so null can mean no name or
        // no usable extension.
        Object extension = null;
        if (StringUtils.isNotBlank(inExtensionName)) {
            try {
                IExtension extensionClass = ExtensionUtils.findExtension(inUserContext, inExtensionType, inExtensionName);
                // The provider is fetched from the application context by bean name on every call,
                // so renaming that bean breaks this method.
                IExtensionClassProvider provider = (IExtensionClassProvider) PortalApplicationContext.getBean("extensionClassProvider");
                // Returned as Object, so the caller must know which type to expect for
                // inExtensionType.
                extension = provider.getExtensionClassInstance(extensionClass);
            } catch (BizViolation bve) {
                // swallow the biz violation and it will return null
                extension = null;
            } catch (NullPointerException npe) {
                // swallow the NPE and it will return null
                extension = null;
            }
        }
        return extension;
    }
}
