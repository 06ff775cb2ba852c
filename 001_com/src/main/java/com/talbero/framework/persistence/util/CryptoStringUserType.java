/*
 * Stores a String property encrypted in a VARCHAR column. Values are encrypted on write and
 * decrypted on read through one shared AES crypto manager. Null stays SQL NULL in both directions,
 * and since strings are immutable no copying is needed.
 */
package com.talbero.framework.persistence.util;

import com.talbero.commons.security.crypto.utils.AESCryptoManager;
import com.talbero.commons.security.crypto.utils.ICryptoManager;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Objects;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * This class leverages hibernate facilities to permit encrypting database fields transparently.
 */
public class CryptoStringUserType implements UserType {

    /**
     * One static manager serves every column mapped with this type, so all of them use the same
     * encryption settings.
     */
    private static final ICryptoManager CRYPTO_MANAGER = new AESCryptoManager();

    @Override
    public int[] sqlTypes() {
        return new int[]{Types.VARCHAR};
    }

    @Override
    public Class<String> returnedClass() {
        return String.class;
    }

    @Override
    public boolean equals(Object inObject1, Object inObject2) throws HibernateException {
        return Objects.equals(inObject1, inObject2);
    }

    @Override
    public int hashCode(Object inObject) throws HibernateException {
        return Objects.hashCode(inObject);
    }

    @Override
    public Object nullSafeGet(ResultSet inResultSet, String[] inColumnNames, Object inOwner) throws HibernateException, SQLException {
        final String encryptedText = inResultSet.getString(inColumnNames[0]);

        String plainText = null;
        // A NULL column skips decryption and maps to a null property.
        if (Objects.nonNull(encryptedText)) {
            plainText = CRYPTO_MANAGER.decrypt(encryptedText);
        }

        return plainText;
    }

    @Override
    public void nullSafeSet(PreparedStatement inPreparedStatement, Object inValue, int inIndex) throws HibernateException, SQLException {
        // Rejects non-String values before encrypting, so a wrong mapping fails here instead of
        // storing the text of some other object.
        if (Objects.nonNull(inValue) && !returnedClass().isAssignableFrom(inValue.getClass())) {
            throw new IllegalArgumentException(String.format("Received value is not a [%s] but [%s]", returnedClass().getName(), inValue.getClass()));
        }

        if(Objects.isNull(inValue)) {
            inPreparedStatement.setNull(inIndex, Types.VARCHAR);
        } else {
            // The ciphertext, not the plain text, is what gets bound to the statement.
            final String encryptedText = CRYPTO_MANAGER.encrypt(String.valueOf(inValue));
            inPreparedStatement.setString(inIndex, encryptedText);
        }
    }

    @Override
    public Object deepCopy(Object inObject) throws HibernateException {
        // Strings are immutable, so returning the same instance is enough for Hibernate's
        // snapshot.
        return inObject;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Serializable disassemble(Object inObject) throws HibernateException {
        return (Serializable) inObject;
    }

    @Override
    public Object assemble(Serializable inSerializable, Object inOwner) throws HibernateException {
        return inSerializable;
    }

    @Override
    public Object replace(Object inOriginal, Object inTarget, Object inOwner) throws HibernateException {
        return inOriginal;
    }
}
