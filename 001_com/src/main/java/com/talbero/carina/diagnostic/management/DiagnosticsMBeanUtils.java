package com.talbero.carina.diagnostic.management;

import com.talbero.framework.portal.context.PortalApplicationContext;
import com.talbero.framework.portal.context.server.ApplicationModuleSettings;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticsMBeanUtils {

    private DiagnosticsMBeanUtils() {
    }

    /**
     * The cache provider might not be enabled so the selected diagnostic must match the active provider by library.
     */
    public static String[] removeInactiveMBeans(String[] inBeanNames)
    {
        List<String> beanNames = new ArrayList<>(inBeanNames.length);

        ApplicationModuleSettings applSettings = (ApplicationModuleSettings) PortalApplicationContext.getBean("appModuleSettings");
        for (String beanName : inBeanNames) {
            // A cache diagnostics bean is kept only when a cache provider is in use and the bean
            // name starts with the provider library key in lower case; all other beans pass
            // through in input order.
            if (beanName.endsWith("CacheDiagnosticsMBean")) {
                if (applSettings.usesCacheProvider() && beanName.startsWith(applSettings.getCacheProviderLibrary().getKey().toLowerCase())) {
                    beanNames.add(beanName); // Add if cache provider matches, disabled or off otherwise.
                }
            } else {
                beanNames.add(beanName); // not a cache so add regardless
            }
        }
        return beanNames.toArray(new String[beanNames.size()]);
    }
}
