/*
 * Provides two response type values, ID_TOKEN and CODE, as AtomizedEnum constants carrying
 * resource keys for description and code text. Lookups and listings go through the base class,
 * scoped to ResponseTypeEnum.class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ResponseTypeEnum extends AtomizedEnum {

    /**
     * Colours and icon path are left empty for both constants; only the key and resource keys
     * differ.
     */
    public static final ResponseTypeEnum ID_TOKEN = new ResponseTypeEnum("ID_TOKEN", "atom.ResponseTypeEnum.ID_TOKEN.description", "atom.ResponseTypeEnum.ID_TOKEN.code", "", "", "");
    public static final ResponseTypeEnum CODE = new ResponseTypeEnum("CODE", "atom.ResponseTypeEnum.CODE.description", "atom.ResponseTypeEnum.CODE.code", "", "", "");

    /**
     * Delegates to the base lookup for this class and casts the result; the outcome for an
     * unmatched name depends on the base method.
     */
    public static ResponseTypeEnum getEnum( String inName ) {
        return (ResponseTypeEnum) getEnum(ResponseTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(ResponseTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(ResponseTypeEnum.class);
    }

    /**
     * Alias of getEnumList with a wider return type.
     */
    public static Collection getList() {
        return getEnumList(ResponseTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ResponseTypeEnum.class);
    }

    protected ResponseTypeEnum(final String inKey, final String inDescriptionResKey, final String inCodeResKey, final String inBackgroundColor, final String inForegroundColor, final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The returned string must track the persistence class's package and name, since the compiler
     * cannot check it.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeResponseTypeEnum";
    }
}
