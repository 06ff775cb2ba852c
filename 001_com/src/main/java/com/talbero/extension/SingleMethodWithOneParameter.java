package com.talbero.extension;

/**
 * Call target for Groovy scripts that omit the one declared argument.
 */
public class SingleMethodWithOneParameter {

    // Dummy invokable method with one parameter
    public void methodWithOneParameter(final Object inParam) {
    }
}
