package com.talbero.security.apiobj;

/**
 * Identifies one authenticated security session. The id is the key under which the session's
 * login history and persistent logins are stored.
 */
@SuppressWarnings("serial")
public class SecuritySessionID extends UniqueID {

    public SecuritySessionID() {
        super();
    }

    public SecuritySessionID(Long inLong) {
        super(inLong);
    }
}
