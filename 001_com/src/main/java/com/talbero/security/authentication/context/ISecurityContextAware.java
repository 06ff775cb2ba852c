/*
 * Adds a settable UserContext to a security context, kept alongside its Authentication.
 */
package com.talbero.security.authentication.context;

import com.talbero.framework.portal.UserContext;

public interface ISecurityContextAware extends ISecurityContext {

    public UserContext getUserContext();

    public void setUserContext(UserContext inUserContext);

}
