/*
 * Looks up a helper bean by a fixed id in the current request context and forwards the
 * child-by-name query to it. It returns null when there is no context or no bean, and keeps no
 * state.
 */
package com.talbero.framework.presentation.util;

import com.talbero.framework.presentation.context.PresentationContextUtils;
import com.talbero.framework.presentation.context.RequestContext;

import org.jetbrains.annotations.Nullable;

public class PresentationUtils {

    private static final String BEAN_ID = "presentationUtils";

    private PresentationUtils() {
    }

    @Nullable
    public static Object getFirstChildByName(Object inParent, String inChildName) {
        RequestContext requestContext = PresentationContextUtils.getRequestContext();
        if (requestContext == null) {
            return null;
        }
        // The cast throws ClassCastException if the bean under this id exists but is not an
        // IPresentationUtils.
        IPresentationUtils presentationUtils = (IPresentationUtils) requestContext.getBean(BEAN_ID);
        if (presentationUtils == null) {
            return null;
        }
        return presentationUtils.getFirstChildByName(inParent, inChildName);
    }
}
