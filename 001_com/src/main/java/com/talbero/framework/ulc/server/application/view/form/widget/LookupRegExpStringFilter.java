package com.talbero.framework.ulc.server.application.view.form.widget;

import com.valnevo.ulc.community.lookup.application.filter.GlobRegExpStringFilter;

public class LookupRegExpStringFilter extends GlobRegExpStringFilter {

    /**
     * A null pattern gives "". "%abc" becomes ".*abc", and "ab+c" becomes "^ab\+c". Only the first
     * character is turned into a wildcard here.
     */
    public String decoratePattern(String inPattern) {
        if (inPattern == null) {
            return "";
        }
        // The '+' is escaped so it matches a literal plus sign, not one-or-more.
        inPattern = inPattern.replace("+", "\\+");
        // a leading wildcard matches anywhere, otherwise the pattern is anchored at the start
        if (inPattern.startsWith("*") || inPattern.startsWith("%")) {
            return ".*" + inPattern.substring(1);
        }
        return "^" + inPattern;
    }
}
