// Stand-in for the thin-client UI toolkit: what the hosting container (servlet, local runner) offers a session.
package com.solvozo.base.server;

import java.security.Principal;

public interface IContainerServices {

    String[] getInitParameterNames();

    String getInitParameter(String inKey);

    Principal getUserPrincipal();

    boolean isUserInRole(String inRole);

    Object getAttribute(String inKey);

    void setAttribute(String inKey, Object inValue);

    void removeAttribute(String inKey);

    String getModelAdapterProviderClassName();

    int getServerContainerType();
}
