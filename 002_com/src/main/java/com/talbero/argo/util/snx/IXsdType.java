package com.talbero.argo.util.snx;

import java.util.List;

/**
 * A type declared in an XML schema.
 */
public interface IXsdType {

    /**
     * @return the name of the type
     */
    String getName();

    boolean isComplexType();

    boolean isSimpleType();

    /**
     * @return the table rows of the component, which is of this type, inside the enclosing element
     */
    List asRowList(String inQualifiedEnclosingElementName, TypeComponent inComponent);
}
