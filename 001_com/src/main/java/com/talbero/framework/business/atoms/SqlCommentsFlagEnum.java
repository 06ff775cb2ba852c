/*
 * Holds two flag values, LOCAL_NODE and ALL_NODES, as AtomizedEnum constants with resource keys
 * for display text. The static methods only forward to the base class with
 * SqlCommentsFlagEnum.class, so each call names this type explicitly.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlCommentsFlagEnum extends AtomizedEnum {

    /**
     * Keys and resource keys are built from the constant name; colours and icon path stay empty.
     */
    public static final SqlCommentsFlagEnum LOCAL_NODE = new SqlCommentsFlagEnum("LOCAL_NODE", "atom.SqlCommentsFlagEnum.LOCAL_NODE.description", "atom.SqlCommentsFlagEnum.LOCAL_NODE.code", "", "", "");
    public static final SqlCommentsFlagEnum ALL_NODES = new SqlCommentsFlagEnum("ALL_NODES", "atom.SqlCommentsFlagEnum.ALL_NODES.description", "atom.SqlCommentsFlagEnum.ALL_NODES.code", "", "", "");

    /**
     * Casts the base result to this type, valid because the lookup is scoped to this class.
     */
    public static SqlCommentsFlagEnum getEnum( String inName ) {
        return (SqlCommentsFlagEnum) getEnum(SqlCommentsFlagEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(SqlCommentsFlagEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(SqlCommentsFlagEnum.class);
    }

    /**
     * Returns the same list as getEnumList, exposed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(SqlCommentsFlagEnum.class);
    }

    public static Iterator iterator() {
        return iterator(SqlCommentsFlagEnum.class);
    }

    protected SqlCommentsFlagEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Persistence mapping is named by string, so moving that class breaks it without a compile
     * error.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeSqlCommentsFlagEnum";
    }
}
