/*
 * Maps a measurement unit to and from a single VARCHAR column that holds the unit's name, for use
 * as a Hibernate custom type. On read, the column is fetched as a string and turned back into a
 * unit object by UnitUtilsBase.lookupUnit. On write, the value's getName() result is stored. Units
 * are treated as immutable, so copy, cache and merge operations all return the instance they are
 * given.
 */
package com.talbero.framework.persistence.util;

import com.talbero.framework.util.unit.AbstractMeasurementUnit;
import com.talbero.framework.util.unit.UnitUtilsBase;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.jetbrains.annotations.Nullable;

public class UserTypeAnyUnit implements UserType {


    @Override
    public int[] sqlTypes() {
        // The type occupies exactly one column, so nullSafeGet reads only inNames[0] and
        // nullSafeSet binds only inIndex.
        return new int[] {Types.VARCHAR};
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class returnedClass() {
        return AbstractMeasurementUnit.class;
    }


    @Override
    public boolean equals(Object inX, Object inY) throws HibernateException {
        if (inX == inY) {
            return true;
        }
        if (inX == null || inY == null) {
            return false;
        }
        // Two non-null values are compared with Hibernate's string type comparison rather than
        // with identity.
        return Hibernate.STRING.isEqual(inX, inY);
    }

    @Nullable
    @Override
    public Object nullSafeGet(ResultSet inResultSet, String[] inNames, Object inOwner) throws HibernateException,
            SQLException {
        // Hibernate's string type yields null for an SQL NULL, and that null is then handed to
        // lookupUnit.
        String enumCode = (String) Hibernate.STRING.nullSafeGet(inResultSet, inNames[0]);
        org.apache.commons.lang.enums.Enum targetEnum = UnitUtilsBase.lookupUnit(enumCode);
        return targetEnum;
    }

    @Override
    public void nullSafeSet(PreparedStatement inStatement, Object inValue, int inIndex) throws HibernateException,
            SQLException {
        // Anything that is not an AbstractMeasurementUnit or a subclass is rejected before the
        // statement is touched, so no parameter is bound on bad input.
        if (inValue != null &&
                !returnedClass().isAssignableFrom(inValue.getClass())) {
            throw new IllegalArgumentException("Received value is not a [" + returnedClass().getName() + "] but [" +
                    inValue.getClass() + "]");
        }

        if (inValue != null) {
            org.apache.commons.lang.enums.Enum atmoizedEnum = (org.apache.commons.lang.enums.Enum) inValue;
            // The name written here is the code that nullSafeGet later passes to lookupUnit, so
            // the two methods must agree on it.
            String enumCode = atmoizedEnum.getName();
            inStatement.setString(inIndex, enumCode);
        } else {
            // A null unit is stored as an SQL NULL string.
            inStatement.setString(inIndex, null);
        }
    }

    @Override
    public Object deepCopy(Object inValue) throws HibernateException {
        // Sharing the instance matches isMutable() returning false, so Hibernate never sees a
        // separate snapshot to compare against.
        return inValue;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public int hashCode(Object inObject) throws HibernateException {
        // The argument must be non-null; a null here throws NullPointerException.
        return inObject.hashCode();
    }

    @Override
    public Serializable disassemble(Object inObject) throws HibernateException {
        // The cache entry is the unit itself, so the value must be Serializable, and assemble
        // returns it unchanged.
        return (Serializable)inObject;
    }

    @Override
    public Object assemble(Serializable inCached, Object inObject) throws HibernateException {
        return inCached;
    }

    @Override
    public Object replace(Object inOriginal, Object inTarget, Object inOwner) throws HibernateException {
        // Merging keeps the incoming value, since an immutable unit needs no field-by-field copy
        // onto the target.
        return inOriginal;
    }    
}
