// Stand-in for the thin-client UI toolkit: lookup filter taking the pattern as (Perl 5 style) regular expression found anywhere in the entry.
package com.valnevo.ulc.community.lookup.application.filter;

import java.io.Serializable;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Perl5RegExpStringFilter implements IStringFilter, Serializable {

    private Pattern _pattern = Pattern.compile("");

    /**
     * @throws IllegalArgumentException if the decorated pattern is no valid expression
     */
    public void setPattern(String inPattern) {
        try {
            _pattern = Pattern.compile(decoratePattern(inPattern), Pattern.CASE_INSENSITIVE);
        } catch (PatternSyntaxException e) {
            throw new IllegalArgumentException("Invalid pattern: " + inPattern, e);
        }
    }

    /**
     * The regular expression used for the typed pattern; the pattern itself (null as empty).
     */
    public String decoratePattern(String inPattern) {
        return inPattern != null ? inPattern : "";
    }

    public boolean accept(String inText) {
        return inText != null && _pattern.matcher(inText).find();
    }
}
