/*
 * Wraps Jakarta ORO Perl5 regular expressions. One method tests a whole string against a pattern,
 * and the other turns search text into a loose wildcard pattern. Each call compiles its pattern
 * anew, and the methods share no state.
 */
package com.talbero.framework.util.regexp;

import org.apache.log4j.Logger;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;
import org.apache.oro.text.regex.StringSubstitution;
import org.apache.oro.text.regex.Util;

public class RegexpUtils {

	private final static Logger LOGGER = Logger.getLogger(RegexpUtils.class);

	/**
	 * A null pattern counts as a match, and a malformed pattern is logged and yields false.
	 * Perl5Matcher.matches requires the entire input to match, so "a.c" matches "abc" but not
	 * "xabc".
	 */
	public static boolean matchesExpression(String inPattern, String inString) {

		boolean matches = false;

		if (inPattern != null) {

			PatternCompiler compiler = new Perl5Compiler();
			PatternMatcher matcher = new Perl5Matcher();

			Pattern pattern = null;
			try {
				pattern = compiler.compile(inPattern);
				matches = matcher.matches(inString, pattern);
			}
			catch (MalformedPatternException e) {
				LOGGER.warn("validateString: illegal validation pattern <" + inPattern + ">");
			}
		}
		else {
			matches = true;
		}

		return matches;
	}

	/**
	 * Replaces each character outside ASCII letters and digits with ".*", so "ab-c" becomes
	 * "ab.*c". If compiling fails, the input is returned unchanged.
	 */
	public static String replaceSpecialChars(String inSearchText) {

		PatternCompiler compiler = new Perl5Compiler();
		PatternMatcher matcher = new Perl5Matcher();

		Pattern pattern = null;
		String regEx = "([^a-zA-Z0-9]|\\\\)";
		try {
			pattern = compiler.compile(regEx);
			return Util.substitute(matcher, pattern, new StringSubstitution(".*"), inSearchText, Util.SUBSTITUTE_ALL);
		}
		catch (MalformedPatternException e) {
			LOGGER.error("replaceSpecialChars: illegal Search Text <" + e.getMessage() + ">");
			return inSearchText;
		}
	}

}
