package com.talbero.argo.business.security.authentication.event;

import com.talbero.security.authentication.context.ISecurityContext;
import com.talbero.security.authentication.context.SystemSecureContext;
import com.talbero.security.authentication.event.AuthenticationHistoryListener;
import com.talbero.security.authentication.event.LogoutEvent;
import com.talbero.security.authentication.event.SuccessfulLoginEvent;

import java.util.Collections;
import java.util.List;

import org.springframework.context.ApplicationEvent;

/**
 * Records login and logout history except for users whose names are in the excluded list.
 */
public final class ArgoAuthenticationHistoryListener extends AuthenticationHistoryListener {

    /**
     * Listen for application events involving login and log out
     * and pass them to the superclass handling.
     *
     * @param inEvent the application event to record
     */
    public void onApplicationEvent(ApplicationEvent inEvent) {
        super.onApplicationEvent(inEvent);
    }

    /**
     * Log a successful login attempt (one populated with a UserDetails object), unless the user is excluded.
     *
     * @param inAuthEvent LoginEvent whose AuthenticationDetails represent a successful authentication
     */
    protected void registerSuccess(SuccessfulLoginEvent inAuthEvent) {
        String authenticationUserName = getAuthenticationUserName(inAuthEvent.getSecurityContext());
        // The name is null when there is no security context or no user details. The default empty
        // list does not contain null, so such events are still recorded.
        if (!_excludedUsers.contains(authenticationUserName)) {
            super.registerSuccess(inAuthEvent);
        }
    }

    /**
     * Log a successful log out event, unless the user is excluded.
     *
     * @param inAuthEvent LogoutEvent whose AuthenticationDetails represent a successful authentication
     */
    protected void registerLogout(LogoutEvent inAuthEvent) {
        String authenticationUserName = getAuthenticationUserName(inAuthEvent.getSecurityContext());
        if (!_excludedUsers.contains(authenticationUserName)) {
            super.registerLogout(inAuthEvent);
        }
    }

    public List getExcludedUsers() {
        return _excludedUsers;
    }

    public void setExcludedUsers(List inExcludedUsers) {
        _excludedUsers = inExcludedUsers;
    }

    private String getAuthenticationUserName(ISecurityContext inSecurityContext) {
        return (inSecurityContext != null && !(inSecurityContext instanceof SystemSecureContext) && inSecurityContext.getUserDetails() != null) ? inSecurityContext.getUserDetails().getUsername() : null;
    }

    /**
     * Every user is recorded until a list is injected. The injected list is kept as given, not
     * copied, and must not be null because both register methods call contains on it.
     */
    private List _excludedUsers = Collections.EMPTY_LIST;

}
