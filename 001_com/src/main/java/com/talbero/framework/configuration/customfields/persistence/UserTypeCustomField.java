/*
 * A Hibernate UserType that stores a CustomFieldValue as its string form in one VARCHAR column.
 * Reading wraps any non-empty column text in a CustomFieldStringValue and maps null or empty text
 * to null. Writing accepts a CustomFieldValue or a plain String and writes null for null or an
 * empty String. Equality and hash codes compare the string form, and because the type reports
 * itself immutable, the copy, cache and merge steps return the same object.
 */
package com.talbero.framework.configuration.customfields.persistence;

import com.talbero.framework.configuration.customfields.CustomFieldValue;
import com.talbero.framework.configuration.customfields.business.CustomFieldStringValue;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.lang.StringUtils;
import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.hibernate.util.EqualsHelper;
import org.jetbrains.annotations.Nullable;

public class UserTypeCustomField implements UserType, Serializable {

	public int[] sqlTypes()
	{
		return new int[] {Types.VARCHAR};
	}

	public Class returnedClass()
	{
		return CustomFieldValue.class;
	}

	/**
	 * Two custom values are equal when their strings match, with two null strings counting as
	 * equal; any other pair falls back to Hibernate's null-aware equals.
	 */
	public boolean equals( Object inX, Object inY ) throws HibernateException {
		if (inX instanceof CustomFieldValue && inY instanceof CustomFieldValue) {
			return StringUtils.equals(((CustomFieldValue) inX).getValueAsString(),
					((CustomFieldValue) inY).getValueAsString());
		} else
			return EqualsHelper.equals( inX, inY );
	}

	@Nullable
	public Object nullSafeGet( ResultSet inResultSet, String[] inNames, Object inOwner )
			throws HibernateException, SQLException
	{
		String inDBValue = inResultSet.getString(inNames[0]);
		if (!StringUtils.isEmpty(inDBValue)) {
			return new CustomFieldStringValue(inDBValue);
		}
		return null;
	}

	public void nullSafeSet( PreparedStatement inStatement, Object inValue, int inIndex )
			throws HibernateException, SQLException
	{
		if (inValue == null || (inValue instanceof String && StringUtils.isEmpty((String)inValue))) {
			inStatement.setString( inIndex, null );
		} else if (inValue instanceof CustomFieldValue) {
			inStatement.setString( inIndex,  ((CustomFieldValue)inValue).getValueAsString() );
		} else if (inValue instanceof String) {
			inStatement.setString( inIndex,  (String)inValue );
		}

	}

	public Object deepCopy( Object inValue ) throws HibernateException {
		return inValue;
	}

	public boolean isMutable() {
		return false;
	}

	/**
	 * Kept in line with equals: a custom value hashes its string, so equal strings give equal
	 * codes, and a null string or null object gives 0.
	 */
	public int hashCode( Object inObject ) throws HibernateException {
		if (inObject instanceof CustomFieldValue) {
			String theValue = ((CustomFieldValue) inObject).getValueAsString();
			return theValue == null ? 0 : theValue.hashCode();
		}
		return inObject == null ? 0 : inObject.hashCode();
	}

	public Serializable disassemble( Object inObject ) throws HibernateException {
		return (Serializable)inObject;
	}

	public Object assemble( Serializable inCached, Object inObject) throws HibernateException {
		return inCached;
	}

	public Object replace( Object inOriginal, Object inTarget, Object inOwner ) throws HibernateException {
		return inOriginal;
	}
}
