/*
 * Holds one or two strings; the second stays null when the one-argument constructor is used, and
 * the getters return both unchanged.
 */
package com.talbero.extension;

public class TwoNonDefaultConstructors {
    private final String _someString;
    private String _someOtherString;
    public TwoNonDefaultConstructors(String inSomeString) {
        _someString = inSomeString;
    }
    public TwoNonDefaultConstructors(String inSomeString, String inSomeOtherString) {
        _someString = inSomeString;
        _someOtherString = inSomeOtherString;
    }

    public String getSomeString() {
        return _someString;
    }

    public String getSomeOtherString() {
        return _someOtherString;
    }
}
