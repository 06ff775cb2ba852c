package com.talbero.framework.web.util;

import com.talbero.framework.util.CarinaUtils;
import com.talbero.framework.util.time.TimeUtils;
import com.talbero.security.presentation.UserCache;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

/**
 * WebUtils -- collection of useful web utilities
 */
public class WebUtils {
	private static final Logger LOGGER = Logger.getLogger(WebUtils.class);


    /**
     * Shared by every thread and guarded by the class lock held in createNewAlphanumericKey.
     */
    private static long lastKey;

    private WebUtils() {
    }

	/** Returns the full URL request used for this request. e.g.,
	 * "http://localhost:7070/site/servlet/page.do?P1=Val1&P2=Val2"
	 * @param inRequest  servlet request
	 * @return full url of request 
	 */
	public static String getFullRequestString(final javax.servlet.http.HttpServletRequest inRequest) {
		String requestSansParams = org.apache.commons.lang.StringUtils.substringBeforeLast(inRequest.getRequestURI(), "?");
		StringBuilder originalUrl =
					new StringBuilder(inRequest.getScheme() + "://" +
					  inRequest.getServerName() + ":" +
					  inRequest.getServerPort() + requestSansParams);
		// A null or blank query string adds no "?".
		if (!CarinaUtils.isBlank(inRequest.getQueryString()))
		{
			originalUrl.append("?").append(inRequest.getQueryString());
		}
		return originalUrl.toString();
	}

	/** returns request without http://foo or http://blah/ - just /dirname/filename?name1=value1
	 * @param inRequest  servlet request
	 * @return request string 
	 * @deprecated
	 */
	@Deprecated
	public static String getRequestString(final  HttpServletRequest inRequest){
		String requestSansParams = org.apache.commons.lang.StringUtils.substringBeforeLast(inRequest.getRequestURI(), "?");
		StringBuilder originalUrl = new StringBuilder(requestSansParams);
		if (!CarinaUtils.isBlank(inRequest.getQueryString()))
		{
			originalUrl.append("?").append(inRequest.getQueryString());
		}

		return originalUrl.toString();
	}


	/** returns request without parameters
	 * @param inRequest  servlet request
	 * @return request string
	 *
	 */
	public static String getRequestStringNoParms(final  HttpServletRequest inRequest){
		 String requestSansParams = org.apache.commons.lang.StringUtils.substringBeforeLast(inRequest.getRequestURI(), "?");
		 return requestSansParams;
	}

	/** 
	 * Used to log the entire contents of the http parameters.
	 * @param inRequest servlet request
	 */
	public static void logRequestParameters( HttpServletRequest inRequest){
	  LOGGER.debug("");
	  LOGGER.debug("logRequestParameters: inRequest.getMethod() = " + inRequest.getMethod());
	  LOGGER.debug("HTTP PARAMETERS");
	  Map m = inRequest.getParameterMap();
	  // Sorting the names keeps the log order stable. getParameter logs only the first value of a
	  // repeated parameter.
	  TreeSet ts = new TreeSet(m.keySet());
	  for (Object t : ts) {
		  Object v = inRequest.getParameter(t.toString());
		  LOGGER.debug("   " + t.toString() + " --> " + v);
	  }
	 }


	/**
	 * Add a parameter/value pair to the given url
	 */
	public static String addParmToRequestString(String inRequestString, String inParmName, String inParmValue) {
		// Dissect url for ? and parameter name
		String enhancedRequest = inRequestString;
		// A blank name returns the input unchanged. The value is appended unencoded, and a null
		// value is written as "null".
		if(!CarinaUtils.isBlank(inParmName)){
			// Remove a current instance of the parm.
			String removed = removeParmFromRequestString(enhancedRequest, inParmName );
			// Any earlier instance is removed first, so the name appears once, at the end. "&" is
			// used only when a "?" appears after the first character. For example,
			// "/test.jsp?param=4&nonsense=4" becomes "/test.jsp?nonsense=4&param=8".
			enhancedRequest = String.format("%s%s%s%s%s",
							removed,
							((removed.indexOf('?')>0)?"&":"?"),
							inParmName,
							"=",
							inParmValue);
		}
		return enhancedRequest;
	}

	public static String addParameterMapToRequestString(String inRequestString, Map inParmeters)
	{
		String enhancedRequest = inRequestString;
		if (inParmeters != null)
		{
			for (Object o : inParmeters.keySet())
			{
				String key = (String) o;
				// Keys must be Strings, and a null value throws here. Parameters are added in the
				// map's iteration order.
				enhancedRequest = addParmToRequestString(enhancedRequest, key, inParmeters.get(key).toString());
			}
		}
		return enhancedRequest;
	}

	/**
	 * Remove the parm from the request string...
	 *
	 * @param inRequestString 
	 * @param inParmName name of parameter to be removed
	 * @return request string without given parameter
	 */
	public static String removeParmFromRequestString(String inRequestString, String inParmName){
		String enhancedUrl = inRequestString;
		if((!CarinaUtils.isBlank(inRequestString)) && (!CarinaUtils.isBlank(inParmName))){
			//  Dissect url for ? and parameter name
			//  First check that the parameter is there:
			int parmstart = inRequestString.indexOf(inParmName + "=");
			while ((parmstart > 0) && (inRequestString.charAt(parmstart - 1) != '?') && (inRequestString.charAt(parmstart - 1) != '&')) {
				parmstart = inRequestString.indexOf(inParmName + "=", parmstart + 1);
			}
			// Only the first occurrence of "name=" that starts a parameter is removed.
			if(parmstart >= 0){
			    // If preceeded by an '&' start it back 1.
			    if( (parmstart > 0) && (inRequestString.charAt(parmstart -1) == '&') )
			    {
				    // Backing up over the "&" removes the separator together with the pair.
				    parmstart -= 1;
			    }
			    // Now chop off the parameter + value pair:
			    enhancedUrl = inRequestString.substring(0,parmstart);
			    // Now see if there's an & to chop next or it's at the end.
			    int parmend = inRequestString.indexOf('&',parmstart+1);
			    // There is no later "&", so the pair ran to the end and the prefix alone is the
			    // result.
			    if((parmend <= parmstart) ){
				    // do nothing..
			    }
			    else{
				    // Succeeded in finding an &.
				    if((parmstart == 0) || (enhancedUrl.charAt(parmstart-1)=='?')){
					    // Chop the to the next character as well (replacing the ?)
					    parmend +=1;
				    }
				    // For example, removing p from "a?p=1&q=2" gives parmstart 2, prefix "a?" and
				    // parmend 5. The prefix ends in "?", so parmend moves to 6 and the result is
				    // "a?q=2" rather than "a?&q=2".
				    enhancedUrl = enhancedUrl +
						    inRequestString.substring(parmend,inRequestString.length());
			    }
			    // Removing the only parameter leaves a bare "?", which is dropped here: "a?p=1"
			    // becomes "a".
			    if((enhancedUrl.length() > 0) && (enhancedUrl.charAt(enhancedUrl.length()-1)=='?')){
				    enhancedUrl = enhancedUrl.substring(0,enhancedUrl.length()-1);
			    }
			}
		}
		return enhancedUrl;
	}

	/**
	 * Get the value of a parameter on a request string (URL)
	 *
	 * @param inParam name of the parameter to be fetched
	 * @param inRequestString the request from which the parameter value will be fetched
	 * @return the value of the parameter inParam
	 */
	public static String getRequestStringParam(String inRequestString, String inParam) {
		// Strip out the value of the given parameter from the request string.
		// p.s. Don't worry, no treatment of case.
		// p.p.s. Currently will only return the given parm if it is there just once.
		String val = null;
		// Exactly one "?" is required. None, or several, gives null.
		int numborondtoquestionmarks = org.apache.commons.lang.StringUtils.countMatches(inRequestString, "?");
		if (numborondtoquestionmarks != 1)
		{
			return null;
		}
		else
		{
			// The name must occur exactly once, right after "?" or "&". Repeats give null, and
			// matching is case-sensitive.
			int numparamscount = org.apache.commons.lang.StringUtils.countMatches(inRequestString, "?" + inParam + "=");
			int numparamsands = org.apache.commons.lang.StringUtils.countMatches(inRequestString, "&" + inParam + "=");
			if ((numparamscount + numparamsands) != 1)
			{
				return null;
			}
			else
			{
				// Consistent request, strip out everything before the ? and & used before the given variable,
				// everything after the variable
				String q = "&" + org.apache.commons.lang.StringUtils.prechomp(inRequestString, "?");
				// The query is prefixed with "&" so that the first parameter is matched the same
				// way as later ones. For example, "x?a=1&mine=yes&b=2" gives "yes&b=2", which is
				// cut to "yes". An empty value gives "".
				String s = org.apache.commons.lang.StringUtils.prechomp(q, "&" + inParam + "=");
				s = org.apache.commons.lang.StringUtils.substringBefore(s, "&");

				val = s;
			}
		}
		return val;
	}


	
	/**
	 * Create a new alphanumeric key, unique within this jvm.
	 *
	 * This will need to be more robust to run over a cluster (session_serial or anything else sessions get)
	 * @return a alpha numeric key
	 */	
	public static synchronized String createNewAlphanumericKey(){
		// Keys strictly increase even when the clock repeats a millisecond or moves back. Two
		// calls at 1000 ms return 1000 and 1001; 1001 in hex is "3e9".
		long newKey = TimeUtils.getCurrentTimeMillis();

		while(newKey <= lastKey){
			newKey++;
		}
		lastKey = newKey;
		return Long.toHexString(newKey);
	}


	/** fetch the UserInfo object for this request.
	 * @param inRequest  servlet request object
     * @return UserCache objuct 
	 *
	 * This can be used from pages or from Portal, just need the request.
	 */
	@Nullable
	public static UserCache lookupUserCache(final HttpServletRequest inRequest) {
		// getSession() creates a session when none exists.
		HttpSession session = inRequest.getSession();
		UserCache uc = null;
		
		if (session != null)
		{
			try
			{
				// An attribute of another type throws ClassCastException, which is swallowed, and
				// null is returned.
				uc = (UserCache) session.getAttribute("userinfo");
			}
			catch (Exception e)
			{
			}
		}
		
		return uc;
	}


    /**
	 * Return the given string quoted so that it will be a valid javascript string literal.
	 * Quote character is inside single single quotes: ' only and not the double quotes: "
	 * Double quotes are escaped too.

	 * @param inString the string to be quoted
	 * @return the given string quoted so it can be used as a javascript string literal
	 */
	public static String quoteJavascriptLiteral(String inString)
	{
		// The backslash must be replaced first. Otherwise the backslashes added by the later
		// replacements would be doubled. A null input yields "'null'".
		String label = org.apache.commons.lang.StringUtils.replace(inString, "\\", "\\\\");
		label = org.apache.commons.lang.StringUtils.replace(label, "\"", "\\\"");
		label = org.apache.commons.lang.StringUtils.replace(label, "'", "\\'");
		label = org.apache.commons.lang.StringUtils.replace(label, "\r", "\\r");
		label = org.apache.commons.lang.StringUtils.replace(label, "\n", "\\n");
		// JavaScript treats these two characters as line terminators, which would break the
		// literal.
		label = org.apache.commons.lang.StringUtils.replace(label, "\u2028", "\\u2028");
		label = org.apache.commons.lang.StringUtils.replace(label, "\u2029", "\\u2029");
		// This stops the literal from closing an enclosing script tag, for example "</script>".
		label = org.apache.commons.lang.StringUtils.replace(label, "</", "<\\/");
		return "'" + label + "'";
	}

	/**
	 * takes a string and returns a URL object from it
     * @param inURLPath URL path
     * @return URL object, or null if the path is malformed
	 */
	@Nullable
	public static URL pathToURL(String inURLPath) {
		URL url = null;
		try
		{
			url = new URL(inURLPath);
		}
		catch (MalformedURLException e)
		{
		}
		return url;
	}
}
