/*
 * Holds one string given at construction and has no no-argument constructor, which the Groovy
 * constructor-call tests rely on.
 */
package com.talbero.extension;

public class SingleNonDefaultConstructor {
    private final String _someString;

    public SingleNonDefaultConstructor(final String inSomeString) {
        _someString = inSomeString;
    }

    public String getSomeString() {
        return _someString;
    }
}
