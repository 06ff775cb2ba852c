package com.talbero.argo.business.api;

import com.talbero.argo.ContextHelper;
import com.talbero.framework.business.Roastery;
import com.talbero.framework.configuration.Config;
import com.talbero.framework.configuration.ConfigProvider;
import com.talbero.framework.configuration.provider.IConfigValueProvider;

/**
 * Helpers for EDI postings and extracts.
 */
public class ArgoEdiUtils {

    private ArgoEdiUtils() {
    }

    /**
     * The value of the setting as seen by the EDI session or posting (which may override it); the
     * configuration setting in effect for the thread user when there is no session.
     */
    public static Object getConfigValue(IConfigValueProvider inSession, Config inConfig) {
        if (inSession != null) {
            return inSession.getConfigValue(inConfig);
        }
        ConfigProvider provider = (ConfigProvider) Roastery.getBean("configProvider");
        return provider.getEffectiveSetting(ContextHelper.getThreadUserContext(), inConfig);
    }

    public static boolean isNotEmpty(String inValue) {
        return inValue != null && inValue.trim().length() > 0;
    }
}
