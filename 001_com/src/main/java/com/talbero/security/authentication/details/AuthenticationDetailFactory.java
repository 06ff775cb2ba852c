/*
 * Creates authentication details as instances of a private serializable holder, so callers see
 * only IAuthenticationDetails. The address and session type are fixed at creation. Only the
 * external-authentication flag can change afterwards, and it starts false.
 */
package com.talbero.security.authentication.details;

import com.talbero.framework.business.atoms.SessionTypeEnum;

import java.io.Serializable;

/**
 * Creates the details recorded with an authentication: the client address and the kind of session.
 */
public class AuthenticationDetailFactory {

    /**
     * No instances: the factory is used only through its static method.
     */
    private AuthenticationDetailFactory() {
    }

    public static IAuthenticationDetails createAuthenticationDetails(String inIpAddress, SessionTypeEnum inSessionType) {
        return new AuthenticationDetails(inIpAddress, inSessionType);
    }

    /**
     * Plain holder of the details.
     */
    @SuppressWarnings("serial")
    private static final class AuthenticationDetails implements IAuthenticationDetails, Serializable {

        private final String _ipAddress;
        private final SessionTypeEnum _sessionType;
        /**
         * Stays at its default of false until setAuthExternal is called.
         */
        private boolean _authExternal;

        private AuthenticationDetails(String inIpAddress, SessionTypeEnum inSessionType) {
            _ipAddress = inIpAddress;
            _sessionType = inSessionType;
        }

        @Override
        public String getIpAddress() {
            return _ipAddress;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return _sessionType;
        }

        @Override
        public boolean isAuthExternal() {
            return _authExternal;
        }

        @Override
        public void setAuthExternal(boolean inAuthExternal) {
            _authExternal = inAuthExternal;
        }

        @Override
        public String toString() {
            // Example: address null and session type X without the external flag gives
            // AuthenticationDetails[null, X]; with the flag set, ", external" is added before the
            // closing bracket.
            return "AuthenticationDetails[" + _ipAddress + ", " + _sessionType + (_authExternal ? ", external" : "") + "]";
        }
    }
}
