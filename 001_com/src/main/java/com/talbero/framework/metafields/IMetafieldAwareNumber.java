/*
 * Pairs a number, typed only as Object, with its field's metafield id.
 */
package com.talbero.framework.metafields;

public interface IMetafieldAwareNumber {

    public MetafieldId getMetafieldId();

    public Object getNumber();

}
