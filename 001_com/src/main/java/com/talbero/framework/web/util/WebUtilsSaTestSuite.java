/*
 * JUnit 3 tests for the WebUtils string helpers: JavaScript literal quoting, building request
 * strings from a mock request, removing and adding query parameters, reading one parameter's
 * value, and generating keys. suite collects the test methods by reflection and main runs them
 * with the text runner. Expected full URLs carry the port from the configuration bean fetched at
 * class initialisation.
 */
package com.talbero.framework.web.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.test.BaseTestCase;
import com.talbero.framework.util.BaseConfigurationProperties;

import java.util.HashSet;

import javax.servlet.http.HttpServletRequest;

import junit.framework.Test;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * WebUtilsSaTestSuite
 */
public class WebUtilsSaTestSuite extends BaseTestCase {


    private static final String CONFIGURATION_PROPERTIES = "ConfigurationProperties";
    /**
     * The expected full URLs include this bean's port, so testRequestBuilder passes only when the
     * mock request reports the same port.
     */
    private static final BaseConfigurationProperties BC = (BaseConfigurationProperties) Roastery.getBean(CONFIGURATION_PROPERTIES);
	
	/**
	 * Returns the test suite of methods in this class
	 */
	public static Test suite() {
		return new TestSuite(WebUtilsSaTestSuite.class);
	}

	public WebUtilsSaTestSuite(final String inS) {
		super(inS);
	}

    public void testQuoteJavascriptLiteral()
	{
		assertEquals("'The quick brown fox.'", WebUtils.quoteJavascriptLiteral("The quick brown fox."));
		assertEquals("'1'", WebUtils.quoteJavascriptLiteral("1"));
		// The Java literal here is the three characters ', \ and " followed by a closing ', so one
		// double quote gains one backslash.
		assertEquals("'\\\"'", WebUtils.quoteJavascriptLiteral("\""));
		assertEquals("'\\''", WebUtils.quoteJavascriptLiteral("'"));
		assertEquals("'\\\\'", WebUtils.quoteJavascriptLiteral("\\"));
		// Each quote gets exactly one backslash; this holds only because backslashes are doubled
		// before the quote replacements add their own.
		assertEquals("'She said, \\\"It\\'s all good.\\\"'", WebUtils.quoteJavascriptLiteral("She said, \"It's all good.\""));
	}

	public void testRequestBuilder(){
		HttpServletRequest tr = new MockHttpServletRequest(true);
			// Both mock variants must give the same result: scheme, server and port joined with
			// the URI, then "?" and the query string.
			assertEquals("http://www.test.com:" + BC.getPort() + "/app/page.do?param=p",
						 WebUtils.getFullRequestString(tr));
		tr = new MockHttpServletRequest(false);
			assertEquals("http://www.test.com:" + BC.getPort() + "/app/page.do?param=p",
						 WebUtils.getFullRequestString(tr));
			assertEquals("/app/page.do?param=p", WebUtils.getRequestString(tr));

		tr = new MockHttpServletRequest(false);
			assertEquals("/app/page.do?param=p",WebUtils.getRequestString(tr));

		// The query string is dropped, leaving just the request URI.
		assertEquals("/app/page.do", WebUtils.getRequestStringNoParms(tr));

		tr = new MockHttpServletRequest(false);
			assertEquals("/app/page.do",WebUtils.getRequestStringNoParms(tr));

	}

	public void testRemoveParmFromRequestString(){
		String URLsansQuery = "http://www.test.com:" + BC.getPort() + "/app/page.do";
		String shortURL = URLsansQuery + "?param=p";

			// "param2=" follows an '&', so the start steps back onto that '&'; no later '&'
			// exists, so only the prefix "...?param=p" remains.
			assertEquals("" + shortURL,
				 WebUtils.removeParmFromRequestString(shortURL + "&param2=p","param2"));

			// Removing the only parameter leaves "...page.do?", and the trailing "?" is stripped.
			assertEquals("" + URLsansQuery,
				 WebUtils.removeParmFromRequestString(shortURL,"param"));

			assertEquals("" + URLsansQuery,
				 WebUtils.removeParmFromRequestString(URLsansQuery,"param"));

			// "param2=" does not occur, so the string comes back unchanged.
			assertEquals("" + shortURL,
				 WebUtils.removeParmFromRequestString(shortURL ,"param2"));

			// Removing the first parameter hands the "?" to the next one: "?param=p&param2=p"
			// becomes "?param2=p".
			assertEquals("" + URLsansQuery + "?param2=p",
						 WebUtils.removeParmFromRequestString(shortURL + "&param2=p" ,"param"));


			// The cut starts at the '&' before param2; the next '&' is kept because the character
			// before the cut is 'p', not '?', giving "?param=p&param3=p".
			assertEquals("" + URLsansQuery + "?param=p&param3=p",
						 WebUtils.removeParmFromRequestString(shortURL + "&param2=p&param3=p" ,"param2"));

	}

	/**
	 * The first "param=" sits inside "xparam=" after an 'x', so the search moves on to the
	 * occurrence after '&', and only "&param=p" is cut.
	 */
	public void testRemoveParmNamedLikeTheEndOfAnother(){
			assertEquals("/app/page.do?xparam=1",
						 WebUtils.removeParmFromRequestString("/app/page.do?xparam=1&param=p", "param"));
	}

	/**
	 * A match at index 0 has no '?' or '&' before it; the next '&' is at index 7, so the cut
	 * extends one past it and "param2=q" is left.
	 */
	public void testRemoveParmAtStartOfQueryString(){
			assertEquals("param2=q",
						 WebUtils.removeParmFromRequestString("param=p&param2=q", "param"));
	}

	public void testAddParmToRequestString(){
			assertEquals("/test.jsp?param=8",
						 WebUtils.addParmToRequestString("/test.jsp", "param", "8"));

			assertEquals("/test.jsp?nonsense=4&param=8",
						 WebUtils.addParmToRequestString("/test.jsp?nonsense=4","param","8"));

			assertEquals("/test.jsp?param=",
						 WebUtils.addParmToRequestString("/test.jsp", "param", ""));

			// The old param=4 is removed, the leftover "?" is stripped, and the new pair is
			// appended with a fresh "?".
			assertEquals("/test.jsp?param=8",
						 WebUtils.addParmToRequestString("/test.jsp?param=4","param","8"));

			assertEquals("/test.jsp?nonsense=4&param=8",
						 WebUtils.addParmToRequestString("/test.jsp?nonsense=4&param=4","param","8"));

			assertEquals("/test.jsp?nonsense=4&param=8",
						 WebUtils.addParmToRequestString("/test.jsp?param=4&nonsense=4","param","8"));

			// A parameter in the middle is removed and re-added at the end after '&'.
			assertEquals("/test.jsp?nonsense=4&nonsense2=4&param=8",
						 WebUtils.addParmToRequestString("/test.jsp?nonsense=4&param=4&nonsense2=4","param","8"));

	}

	/**
	 * A value is returned only when the string has exactly one '?' and exactly one "?mine=" or
	 * "&mine="; otherwise the result is null.
	 */
	public void testParmGetter(){
		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com/page.do", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com/page.do?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com/dir/page.do", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com/dir/page.do?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com/dir/page.html", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com/dir/page.html?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com/dir/page.jsp", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com/dir/page.jsp?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com/dir/page.xyz", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com/dir/page.xyz?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com:888", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com:88?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("nothing.com", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("nothing.com?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com#hd4", "mine"));
		// Only '?' is counted, so text such as "#hd4" before it does not stop the lookup.
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com#hd4?mine=yes", "mine"));


		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com?param", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?param&mine=yes", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?param=&mine=yes", "mine"));

		assertEquals(null, WebUtils.getRequestStringParam("http://nothing.com?param=x", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?param=x&mine=yes", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine=yes&param=x", "mine"));
		// "&mine2=" and "mine2=no" do not match "?mine=" or "&mine=", so the count stays 1 and the
		// value is cut at the next '&'.
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine=yes&mine2=no", "mine"));
		// Traced: "&" plus the query gives "&mine3=yes&mine2=x&mine=yes"; everything through
		// "&mine=" is removed, leaving "yes".
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine3=yes&mine2=x&mine=yes", "mine"));

		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?mine=yes&notmine=no", "mine"));
		assertEquals("yes", WebUtils.getRequestStringParam("http://nothing.com?notmine=no&mine=yes", "mine"));
		// A present but empty value gives "", not null.
		assertEquals("", WebUtils.getRequestStringParam("http://nothing.com?notmine=no&mine=", "mine"));

	}


	public void testCreateNewKey()
	{
	    // 10000 fits in a short, whose maximum is 32767, so the loop counter cannot overflow.
	    final short unique = 10000;
	    HashSet hs = new HashSet(unique);
	    String key;
	    for(short i=0; i< unique; i++)
		{
		  key = WebUtils.createNewAlphanumericKey();
		  // Keys start from the current millisecond and are bumped past the last one, so a loop
		  // faster than the clock still yields distinct hex strings.
		  assertFalse(hs.contains(key));
		  hs.add(key);
		}
	}


	public static void main(String[] args){
		TestRunner.run(suite());
	}
}
