/*
 * Wraps a problem type string as a securable object: the static factory builds an instance whose
 * securable name, given to the superclass, is the problem type unchanged, and the same string is
 * kept for getProblemType.
 */
package com.talbero.framework.portal.security;

import com.talbero.security.authorization.securable.AbstractSecurableObject;
import com.talbero.security.authorization.securable.ISecurableObject;

/**
 * SecurableObject representation of a Problem Type
 */
public class SecurableProblemType extends AbstractSecurableObject {

    private final String _problemType;

    public static ISecurableObject valueOf(String inProblemType) {
        return new SecurableProblemType(inProblemType);
    }

    private static String getName(String inProblemType) {
        return inProblemType;
    }

    private SecurableProblemType(String inProblemType) {
        super(getName(inProblemType));
        _problemType = inProblemType;

    }

    public String getProblemType() {
        return _problemType;
    }
}
