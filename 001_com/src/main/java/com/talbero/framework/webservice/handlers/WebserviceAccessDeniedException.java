/*
 * A SOAP fault for denied access. The two-argument constructor pairs the fixed "Unauthorized
 * Access." string with a caller-given code and actor, while the no-argument constructor sets no
 * fault fields.
 */
package com.talbero.framework.webservice.handlers;

import javax.xml.namespace.QName;
import javax.xml.rpc.soap.SOAPFaultException;

public final class WebserviceAccessDeniedException  extends SOAPFaultException {
    public static final String FAULT_CODE = "SOAP-ENV:Server.AccessDenied";

    public static final String FAULT_STRING = "Unauthorized Access.";

    public WebserviceAccessDeniedException() {
        super(null, null, null, null);
    }

    public WebserviceAccessDeniedException(QName inQName, String inFaultActor) {
        super(inQName, FAULT_STRING, inFaultActor, null);
    }
}
