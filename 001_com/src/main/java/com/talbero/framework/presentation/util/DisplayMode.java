/*
 * A fixed set of four display modes, compared by identity; the private constructor keeps these
 * constants the only instances. findDisplayMode maps a name string back to its constant, and
 * toString and getName both give that name.
 */
package com.talbero.framework.presentation.util;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jetbrains.annotations.Nullable;

public class DisplayMode {

    public static final DisplayMode EDITABLE = new DisplayMode("editable");
    public static final DisplayMode VIEW_ONLY = new DisplayMode("viewOnly");
    public static final DisplayMode HIDDEN = new DisplayMode("hidden");
    public static final DisplayMode NONE = new DisplayMode("none");

    private final String _name;

    private DisplayMode(String inName){
        _name = inName;
    }

    public String toString(){
        return _name;
    }

    public String getName() {
        return _name;
    }

    @Nullable
    public static DisplayMode findDisplayMode(String inStr) {
        // Matching is exact and case-sensitive. StringUtils.equals matches a null input against
        // none of the names, so null falls through to the error log and returns null, as any
        // unknown string does.
        if (StringUtils.equals(inStr, EDITABLE.getName())) {
            return EDITABLE;
        } else if (StringUtils.equals(inStr, VIEW_ONLY.getName()))
            return VIEW_ONLY;
        else if (StringUtils.equals(inStr, HIDDEN.getName()))
            return HIDDEN;
        else if (StringUtils.equals(inStr, NONE.getName()))
            return NONE;

        LOGGER.error("Unrecognized action mode within findDisplayMode. Unrecognized string: "+inStr);
        return null;
    }

    private final static Logger LOGGER = Logger.getLogger(DisplayMode.class);

}
