/*
 * Stores and reads localized error messages as request attributes, keyed by a fixed prefix plus a
 * field id. A message stashed for a field while a request is processed can be read back later in
 * that same request.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.metafields.MetafieldId;
import com.talbero.framework.web.context.WebRequestContext;
import com.talbero.framework.web.context.WebRequestContextFactory;
import com.talbero.framework.web.context.WebRequestContextMutator;

import javax.servlet.ServletRequest;

public class MessageStasher {

    // Key prefix for errors stored off for Struts errors maps
    // e.g. graphic_initEnter.cId
    private static final String ERR_FIELDS = "err.fields.";


    private MessageStasher() {
    }

    public static String getLocalizedErrorMessage(ServletRequest inRequest, String inFieldId) {
        String errMessage = (String) inRequest.getAttribute(ERR_FIELDS + inFieldId);
        return errMessage;
    }

    public static void stashLocalizedErrorMessage(ServletRequest inRequest, String inFieldId, String inLocalizedErrorStr) {
        inRequest.setAttribute(ERR_FIELDS + inFieldId, inLocalizedErrorStr);
    }

    /**
     * Both overloads write under the same prefix, but this one goes through the request context
     * mutator rather than a raw servlet request.
     */
    public static void stashLocalizedErrorMessage(WebRequestContext inWebRequestContext, MetafieldId inFieldId, String inLocalizedErrorStr) {
        WebRequestContextMutator wrcm = WebRequestContextFactory.getInstance().getWebRequestContextMutator(inWebRequestContext);
        if (inFieldId != null) {
            // The key uses the qualified id, so a later getLocalizedErrorMessage lookup must pass
            // that same qualified form to find it.
            wrcm.setAttribute(ERR_FIELDS + inFieldId.getQualifiedId(), inLocalizedErrorStr);
        } else {
            // With a null field id the message goes under the bare prefix, and each later null-id
            // call overwrites it.
            wrcm.setAttribute(ERR_FIELDS, inLocalizedErrorStr);
        }
    }
}
