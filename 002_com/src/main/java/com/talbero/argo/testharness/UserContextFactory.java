package com.talbero.argo.testharness;

import com.talbero.framework.portal.UserContext;

/**
 * Gives system user contexts at the global scope or at the scope of an operator, complex, facility or yard,
 * named by their ids.
 */
public interface UserContextFactory {

    UserContext getSystemUserGlobal();

    UserContext getSystemUserForYard(String inOperator, String inComplex, String inFacility, String inYard);

    UserContext getSystemUserForFacility(String inOperator, String inComplex, String inFacility);

    UserContext getSystemUserForComplex(String inOperator, String inComplex);

    UserContext getSystemUserForOperator(String inOperator);
}
