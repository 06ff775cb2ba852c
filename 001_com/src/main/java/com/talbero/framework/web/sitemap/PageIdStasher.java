package com.talbero.framework.web.sitemap;

import com.talbero.framework.web.context.WebRequestContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringUtils;

/**
 *
 * Utility class to hold info in the servlet request, so that it is accessible during the page
 * rendering.
 */
public class PageIdStasher {

	/**
	 * Stored as a request attribute, so it lasts only for this request and a later stash
	 * overwrites it.
	 */
	public static void stashPageId(ServletRequest inRequest, String inPageId) {
		inRequest.setAttribute(REQUEST_PAGE_ID_KEY, inPageId);
	}

	public static void stashPageId(WebRequestContext inRequestContext, String inPageId) {
		HttpServletRequest request = inRequestContext.getRequest();
		request.setAttribute(REQUEST_PAGE_ID_KEY, inPageId);
	}

	public static String findStashedPageId(PageContext inPageContext) {
		String pageId = null;
		ServletRequest r = inPageContext.getRequest();

		// get the page id, if it exists.
		pageId = (String) r.getAttribute(REQUEST_PAGE_ID_KEY);
		// Null when nothing was stashed for this request.
		return pageId;
	}

	public static String findStashedPageId(WebRequestContext inRequestContext) {
		String pageId = null;
		ServletRequest r = inRequestContext.getRequest();

		// get the page id, if it exists.
		pageId = (String) r.getAttribute(REQUEST_PAGE_ID_KEY);
		return pageId;
	}


    /** provide a method to stash parameter replacements, that can then be
     * made for the page, as it is being rendered, by the code producing
     * the menus etc.
     */
    public static void stashParamSubstitution( ServletRequest inRequest, String inParamName, String inValue )
    {
        if (!inParamName.startsWith( "$" ))
        {
        }
        // One map per request, created on first use. Stashing the same name again replaces its
        // value.
        Map m = (Map)inRequest.getAttribute( REQUEST_PARAM_SUBS_KEY );
        if (m == null)
        {
            m = new HashMap( 10 );
            inRequest.setAttribute( REQUEST_PARAM_SUBS_KEY, m );
        }

        m.put( inParamName, inValue );
    }


    /** given a string which might be trying to reference parameter-substitutions,
     * substitute the values
     */
    public static String substituteParameters( ServletRequest inRequest, String inString )
    {
        String result = inString;
        Map m = (Map)inRequest.getAttribute( REQUEST_PARAM_SUBS_KEY );
        if (m != null)
        {
            // Each key is replaced literally wherever it occurs, in HashMap order. With "$id"=7
            // and "$id2"=9, "$id2" can become "72" or "9" depending on which key comes first.
            for (Iterator i = m.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry stringEntry = (Map.Entry)i.next();
                String s = (String)stringEntry.getKey();
                // StringUtils.replace leaves the text unchanged for a null value, so a key stashed
                // with null stays in the output.
                result = StringUtils.replace( result, s, (String)m.get( s ) );
            }
        }

        return result;
    }

    public static String substituteParameters( WebRequestContext inRequestContext, String inString )
    {
        HttpServletRequest request = inRequestContext.getRequest();
        return substituteParameters( request, inString );
    }


    /*
    privates
    */

		private static final String REQUEST_PAGE_ID_KEY = "pageId";
        /**
         * Plain attribute names, so any other code using "pageId" or "parameters" on the same
         * request shares these values.
         */
        private static final String REQUEST_PARAM_SUBS_KEY = "parameters";

		private PageIdStasher() {
		}
}
