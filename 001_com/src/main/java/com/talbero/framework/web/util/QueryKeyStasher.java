/*
 * Stores a query key as the "queryKey" attribute on a servlet request or a RequestContext and
 * reads it back with a cast to String. Each stash overwrites the previous key, and a missing key
 * reads as null.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.presentation.context.RequestContext;

import javax.servlet.ServletRequest;

public class QueryKeyStasher {
    private QueryKeyStasher() {
    }

    public static void stashQueryKey(ServletRequest inRequest, String inQueryKey) {
        inRequest.setAttribute("queryKey", inQueryKey);
    }

    public static String findQueryKey(ServletRequest inRequest) {
        String queryKey = (String) inRequest.getAttribute("queryKey");
        return queryKey;
    }

    public static void stashQueryKey(RequestContext inRequest , String inQueryKey ) {
        inRequest.setAttribute("queryKey", inQueryKey);
    }

    public static String findQueryKey(RequestContext inRequest) {
        String queryKey = (String) inRequest.getAttribute("queryKey");
        return queryKey;
    }
}
