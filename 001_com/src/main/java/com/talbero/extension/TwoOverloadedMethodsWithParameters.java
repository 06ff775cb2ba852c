/*
 * Two public no-op overloads that differ only in parameter count.
 */
package com.talbero.extension;

public class TwoOverloadedMethodsWithParameters {
    public void methodWithParameters(Object inParam){}
    public void methodWithParameters(Object inParam, Object inParam2){}
}
