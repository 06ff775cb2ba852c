package com.talbero.argo.util.snx;

/**
 * A complex type of an XML schema: its attributes and child elements.
 */
public interface IComplexType extends IXsdType {

    /**
     * @return the attribute of the name, null if there is none
     */
    TypeComponent findAttribute(String inName);

    int attributeCount();

    /**
     * @return the child element of the name, null if there is none
     */
    TypeComponent findElement(String inName);

    int elementCount();

    /**
     * @return an element of this type with the qualified name
     */
    TypeComponent complexTypeElement(String inQualifiedName);

    TypeComponent[] allAttributes();

    TypeComponent[] allElements();

    /**
     * @return the attributes followed by the elements
     */
    TypeComponent[] allComponents();
}
