// Stand-in for the thin-client UI toolkit: decides which entries of a lookup match the typed pattern.
package com.valnevo.ulc.community.lookup.application.filter;

public interface IStringFilter {

    /**
     * @throws IllegalArgumentException if the pattern is not valid for this filter
     */
    void setPattern(String inPattern);

    boolean accept(String inText);
}
