// Stand-in for the thin-client UI toolkit: lookup filter taking the pattern as glob ('*' any text, '?' one character) matched from the entry start.
package com.valnevo.ulc.community.lookup.application.filter;

public class GlobRegExpStringFilter extends Perl5RegExpStringFilter {

    /**
     * "Use*min" becomes "^Use.*min"; a leading '*' lets the match start anywhere. Other
     * expression characters are taken literally.
     */
    public String decoratePattern(String inPattern) {
        if (inPattern == null) {
            return "";
        }
        StringBuilder result = new StringBuilder("^");
        for (int i = 0; i < inPattern.length(); i++) {
            char c = inPattern.charAt(i);
            if (c == '*') {
                result.append(".*");
            } else if (c == '?') {
                result.append('.');
            } else if ("\\.[]{}()+-^$|".indexOf(c) >= 0) {
                result.append('\\').append(c);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
