/*
 * Persists commons-lang Enum values as their name in a VARCHAR column, for the enum class given at
 * construction. On read, a null or empty column gives null. An unknown code is logged and replaced
 * by the first value of the enum class rather than failing the load. On write, only values of the
 * configured class are accepted, and null is written as a null string.
 */
package com.talbero.framework.persistence.util;

import com.talbero.framework.util.AtomizedEnumUtils;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.jetbrains.annotations.Nullable;

/**
 * Allows us to 'persist' a Commons Lang Enum in Hibernate
 */
public class EnumUserType implements UserType {

    /**
     * The concrete enum class this instance maps. It is used both to resolve codes on read and to
     * type-check values on write.
     */
    private final Class _enumClass;

    public EnumUserType(Class inEnumClass) {
        _enumClass = inEnumClass;
    }

    public int[] sqlTypes() {
        return new int[]{Types.VARCHAR};
    }

    @SuppressWarnings({"unchecked"})
    public Class returnedClass() {
        return _enumClass;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass"})
    public boolean equals(Object inX, Object inY) throws HibernateException {
        // Same reference, or both non-null and equal by Hibernate's string type comparison.
        return (inX == inY) || (inX != null && inY != null && Hibernate.STRING.isEqual(inX, inY));
    }

    @Nullable
    public Object nullSafeGet(ResultSet inResultSet, String[] inNames, Object inOwner) throws HibernateException, SQLException {

        org.apache.commons.lang.enums.Enum atomizedEnum;
        String enumCode = (String) Hibernate.STRING.nullSafeGet(inResultSet, inNames[0]);

        // Both null and "" go here, and passing null makes the fallback return null.
        if (StringUtils.isEmpty(enumCode)) {
            atomizedEnum = getEnumForFailedMapping(null);
        }
        else {
            try {
                // Any exception from the lookup is treated the same as a code that has no matching
                // value.
                atomizedEnum = AtomizedEnumUtils.safeGetEnum(_enumClass, enumCode);
            } catch (Throwable t) {
                // unmapped value. Not a valid value for this enum
                atomizedEnum = null;
            }

            if (atomizedEnum == null) {
                LOGGER.error("nullSafeGet: unable to map to enum " + this.getClass() +
                        " from persisted value <"+ enumCode +">");
                // For example, a stored "XYZ" with no matching value is logged and mapped to the
                // first value of the enum class, so the entity still loads.
                atomizedEnum = getEnumForFailedMapping(enumCode);
            }
        }

        return atomizedEnum;
    }

    // Returns null when there is no code; otherwise falls back to the
    // first enum value of the enum class.
    @Nullable
    private org.apache.commons.lang.enums.Enum getEnumForFailedMapping(String inEnumCode) {

        if (inEnumCode == null)
            return null;

        return (org.apache.commons.lang.enums.Enum) AtomizedEnumUtils.safeGetEnumList(_enumClass).get(0);
    }

    public void nullSafeSet(PreparedStatement inStatement, Object inValue, int inIndex) throws HibernateException, SQLException {

        if (inValue != null && !returnedClass().isAssignableFrom(inValue.getClass())) {
            throw new IllegalArgumentException("Received value is not a [" + returnedClass().getName() + "] but [" +
                                               inValue.getClass() + "]");
        }

        if (inValue != null) {
            org.apache.commons.lang.enums.Enum atomizedEnum = (org.apache.commons.lang.enums.Enum) inValue;
            // The enum name is the persisted code, so renaming a value orphans rows that hold the
            // old name.
            String enumCode = atomizedEnum.getName();
            inStatement.setString(inIndex, enumCode);
        }
        else
            inStatement.setString(inIndex, null);
    }

    @Nullable
    public Object deepCopy(Object inValue) throws HibernateException {
        // Enum values are shared constants, so no copy is made.
        return inValue;
    }

    public boolean isMutable() {
        return false;
    }

    @SuppressWarnings({"CloneDoesntCallSuperClone"})
    public int hashCode(Object inObject) throws HibernateException {
        return inObject.hashCode();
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

    private static final Logger LOGGER = Logger.getLogger(EnumUserType.class);
}
