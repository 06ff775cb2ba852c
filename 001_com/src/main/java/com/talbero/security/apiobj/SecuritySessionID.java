package com.talbero.security.apiobj;

import java.io.Serializable;
import java.security.SecureRandom;

/**
 * Identifies one authenticated security session. A new id is a random positive number, so ids of
 * sessions started on different nodes do not collide; the number is the key under which the
 * session's login history and persistent logins are stored.
 */
@SuppressWarnings("serial")
public class SecuritySessionID implements Serializable {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Long _gkey;

    public SecuritySessionID() {
        long value;
        do {
            value = RANDOM.nextLong() & Long.MAX_VALUE;
        } while (value == 0L);
        _gkey = Long.valueOf(value);
    }

    public SecuritySessionID(Long inGkey) {
        _gkey = inGkey;
    }

    public Serializable toGkey() {
        return _gkey;
    }

    @Override
    public boolean equals(Object inOther) {
        return inOther instanceof SecuritySessionID && _gkey.equals(((SecuritySessionID) inOther)._gkey);
    }

    @Override
    public int hashCode() {
        return _gkey.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(_gkey);
    }
}
