/*
 * Defines the restow types as three constants of an AtomizedEnum subclass. The static getEnum,
 * map, list and iterator methods forward to the inherited versions with this class literal.
 * getMappingClassName pairs the type with a persistence-side class.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class RestowTypeEnum extends AtomizedEnum {

    /**
     * All three pass empty strings for both colors and the icon path, so these values carry no
     * color or icon strings of their own.
     */
    public static final RestowTypeEnum NONE = new RestowTypeEnum("NONE", "atom.RestowTypeEnum.NONE.description", "atom.RestowTypeEnum.NONE.code", "", "", "");
    public static final RestowTypeEnum SHIFT = new RestowTypeEnum("SHIFT", "atom.RestowTypeEnum.SHIFT.description", "atom.RestowTypeEnum.SHIFT.code", "", "", "");
    public static final RestowTypeEnum RESTOW = new RestowTypeEnum("RESTOW", "atom.RestowTypeEnum.RESTOW.description", "atom.RestowTypeEnum.RESTOW.code", "", "", "");


    public static RestowTypeEnum getEnum(String inName) {
        return (RestowTypeEnum) getEnum(RestowTypeEnum.class, inName);
    }

    @SuppressWarnings("unchecked")
    public static Map getEnumMap() {
        return getEnumMap(RestowTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static List getEnumList() {
        return getEnumList(RestowTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Collection getList() {
        // Same call as getEnumList; only the declared return type differs.
        return getEnumList(RestowTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(RestowTypeEnum.class);
    }

    protected RestowTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // This literal must follow the named persistence class if it moves or is renamed, since
        // nothing checks it at compile time.
        return "com.talbero.argo.persistence.atoms.UserTypeRestowTypeEnum";
    }

}
