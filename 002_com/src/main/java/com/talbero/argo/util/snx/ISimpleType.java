package com.talbero.argo.util.snx;

/**
 * A simple type of an XML schema: a value, possibly restricted.
 */
public interface ISimpleType extends IXsdType {

    /**
     * @return the values the type is restricted to, as text; empty if it is not restricted
     */
    String restrictedValues();
}
