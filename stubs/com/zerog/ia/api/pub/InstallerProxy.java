// Stand-in for the installer host's custom-code API (not served by any registry): the proxy through which install steps read and set installer variables.
package com.zerog.ia.api.pub;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the installer variables. Variable names may be written with or without their enclosing
 * dollar signs ("$NAME$" and "NAME" name the same variable).
 */
public class InstallerProxy {

    public void setVariable(String inName, Object inValue) {
        _variables.put(bareName(inName), inValue);
    }

    /**
     * Replaces every "$NAME$" reference in the text with the value of that variable. References to
     * unknown variables are replaced by the empty string.
     */
    public String substitute(String inText) {
        if (inText == null) {
            return "";
        }
        Matcher matcher = VARIABLE_REF.matcher(inText);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            Object value = _variables.get(matcher.group(1));
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    private static String bareName(String inName) {
        if (inName != null && inName.length() > 1 && inName.startsWith("$") && inName.endsWith("$")) {
            return inName.substring(1, inName.length() - 1);
        }
        return inName;
    }

    private static final Pattern VARIABLE_REF = Pattern.compile("\\$([^$\\s]+)\\$");

    private final Map<String, Object> _variables = new HashMap<String, Object>();
}
