/*
 * Maps a BLOB column to a plain byte array for Hibernate. On Postgres reads and null writes use
 * raw bytes and VARBINARY, elsewhere reads go through a JDBC Blob and null writes use BLOB.
 * Non-null writes always stream the bytes. Because arrays are mutable, Hibernate compares array
 * contents and works on copies.
 */
package com.talbero.framework.persistence.util;

import com.talbero.framework.business.Roastery;
import com.talbero.framework.persistence.DatabaseHelper;
import com.talbero.framework.persistence.DatabaseType;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.jetbrains.annotations.Nullable;

/**
 * This class represents access to a database field of type BLOB, mapped to a byte array.
 * On Postgres the value is read as plain bytes; elsewhere it is read through a {@link Blob}.
 */
public class BlobUserType implements UserType {

    public int[] sqlTypes() {
        return new int[] { Types.BLOB };
    }

    public Class returnedClass() {
        return byte[].class;
    }

    @Nullable
    public Object nullSafeGet(final ResultSet inResultSet, final String[] inNames, final Object inOwner) throws HibernateException, SQLException {

        final DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
        // The database type is checked on every read through the "dbHelper" bean, so one mapping
        // serves both Postgres and other databases.
        if (dbHelper.isDatabaseType(DatabaseType.POSTGRES)) {
            return inResultSet.getBytes(inNames[0]);
        }

        // A SQL NULL column comes back as a null Blob and is returned as null below.
        final Blob blob = inResultSet.getBlob(inNames[0]);

        if (blob == null) {
            return null;
        }

        try {
            // Blob positions start at 1, so this reads the whole value. The long length is cast to
            // int, so a value must fit in one Java array.
            return blob.getBytes(1, (int)blob.length());
        }
        catch (Throwable t) {
            // Any failure while reading the Blob, including runtime errors, is rethrown as a
            // HibernateException.
            throw new HibernateException(t);
        }
    }

    public void nullSafeSet(PreparedStatement inStatement, Object inValue, int inIndex) throws HibernateException, SQLException {
        try {
            if (inValue == null) {
                final DatabaseHelper dbHelper = (DatabaseHelper)Roastery.getBean("dbHelper");
                if (dbHelper.isDatabaseType(DatabaseType.POSTGRES)) {
                    inStatement.setNull(inIndex, Types.VARBINARY);
                }
                else {
                    inStatement.setNull(inIndex, Types.BLOB);
                }
            }
            else {
                // The length is passed along with the stream so the driver knows how many bytes to
                // send. For example, a 3-byte array binds a stream of exactly 3 bytes.
                inStatement.setBinaryStream(inIndex, Hibernate.createBlob((byte[])inValue).getBinaryStream(), ((byte[])inValue).length);
            }

        }
        catch (Throwable t) {
            throw new HibernateException(t);
        }
    }

    /**
     * Hibernate keeps this copy as its snapshot. Without a real copy, changes made to the entity's
     * array would also change the snapshot and never be seen as dirty.
     */
    @Nullable
    public Object deepCopy(Object inValue) {
        if (inValue == null) {
            return null;
        }
        byte[] bytes = (byte[])inValue;
        byte[] result = new byte[bytes.length];
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        return result;
    }

    public boolean isMutable() {
        return true;
    }

    public boolean equals(Object inX, Object inY) throws HibernateException {
        // Compares by content. Two distinct arrays {1,2} and {1,2} are equal, while null and any
        // non-null array are not.
        return inX == inY || (inX != null && inY != null && Arrays.equals((byte[]) inX, (byte[]) inY));
    }

    public int hashCode(Object inObject) throws HibernateException {
        return Arrays.hashCode((byte[]) inObject);
    }

    public Serializable disassemble(Object inObject) throws HibernateException {
        return (Serializable) inObject;
    }

    public Object assemble(Serializable inCached, Object inObject) throws HibernateException {
        return inCached;
    }

    public Object replace(Object inOriginal, Object inTarget, Object inOwner) throws HibernateException {
        return inOriginal;
    }
}
