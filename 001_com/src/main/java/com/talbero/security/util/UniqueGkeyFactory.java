/*
 * Supplies random long identifiers from one static SecureRandom, both to Hibernate as an
 * IdentifierGenerator and to other code through the static generate().
 */
package com.talbero.security.util;

import java.io.Serializable;
import java.security.SecureRandom;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.id.IdentifierGenerator;

/**
 * 
 * Gkey factory class that generates random 64 bit GKeys from a shared SecureRandom.
 *
 */
public class UniqueGkeyFactory implements IdentifierGenerator  {

    /**
     * {@inheritDoc}
     */
    @Override
    public Serializable generate(SessionImplementor inSImpl, Object inHEntity) throws HibernateException {
        // The session and entity arguments are ignored, and the long is autoboxed to a Long.
        return PRNG.nextLong();
    }

    public static Serializable generate() {
        return PRNG.nextLong();
    }

    /**
     * This single instance is shared by every generator object and by the static method.
     */
    private static final SecureRandom PRNG = new SecureRandom();
}
