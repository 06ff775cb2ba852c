/*
 * Looks up portal beans by id through the static PortalApplicationContext, with the bean type
 * inferred at each call site.
 */
package com.talbero.framework.presentation.context;

import com.talbero.framework.portal.context.PortalApplicationContext;

import org.jetbrains.annotations.NotNull;

public class PresentationPortalBeanProvider implements IPresentationPortalBeanProvider {

    @Override
    public <T> T getBean(@NotNull String inBeanId) {
        return PortalApplicationContext.getBean(inBeanId);
    }
}
