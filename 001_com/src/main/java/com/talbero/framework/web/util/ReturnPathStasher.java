/*
 * Keeps a return path as the "returnPath" request attribute and tells whether the page was reached
 * from a given list.
 */
package com.talbero.framework.web.util;

import javax.servlet.ServletRequest;

import org.apache.commons.lang.StringUtils;

public class ReturnPathStasher {
    private ReturnPathStasher() {
    }

    public static void stash(ServletRequest inRequest, String inReturnPath) {
        inRequest.setAttribute("returnPath", inReturnPath);
    }

    public static String find(ServletRequest inRequest) {
        String returnPath = (String) inRequest.getAttribute("returnPath");
        return returnPath;
    }

    public static boolean isPageFromList(ServletRequest inRequest, String inListTarget) {
        String returnPath = find(inRequest);
        // The attribute wins, and the request parameter of the same name is used only when the
        // attribute is null or empty.
        if (StringUtils.isEmpty(returnPath)) {
            returnPath = inRequest.getParameter("returnPath");
        }
        // For example, the path "/app/orderList?x=1" with target "orderList" gives true, and no
        // path in either place gives false.
        return StringUtils.isNotEmpty(returnPath) && returnPath.contains(inListTarget);
    }
}
