/*
 * A fixed set of four database column types, each identified by an externalized name; getDbType
 * maps such a name back to its constant.
 */
package com.talbero.framework.metafields;

import com.talbero.framework.util.AtomizedEnumUtils;

import org.jetbrains.annotations.Nullable;

public final class DbType extends org.apache.commons.lang.enums.Enum {
	private static final String INTEGER_EXTERNALIZED = "integer";
	private static final String STRING_EXTERNALIZED = "string";
	private static final String DECIMAL_EXTERNALIZED = "decimal";
	private static final String DATETIME_EXTERNALIZED = "datetime";

	private DbType(String inName) {
		super(inName);
	}


	@Nullable
	public static DbType getDbType(String inString) {
		// Marked nullable: a name that matches no constant may give null, so callers must check
		// the result.
		return (DbType) AtomizedEnumUtils.safeGetEnum(DbType.class, inString);
	}

	public static final DbType STRING = new DbType(STRING_EXTERNALIZED);
	public static final DbType INTEGER = new DbType(INTEGER_EXTERNALIZED);
	/**
	 * FLOAT is named "decimal" and DATE is named "datetime", so getDbType accepts those names, not
	 * the constant names.
	 */
	public static final DbType FLOAT = new DbType(DECIMAL_EXTERNALIZED);
	public static final DbType DATE = new DbType(DATETIME_EXTERNALIZED);

}
