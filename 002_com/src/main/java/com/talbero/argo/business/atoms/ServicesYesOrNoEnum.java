/*
 * Holds two constants, YES and NO, each with empty colour and icon strings. Every static method
 * forwards to AtomizedEnum with this class object, and getEnum adds the cast to this type.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServicesYesOrNoEnum extends AtomizedEnum {

    /**
     * Key, description resource key and code resource key all follow the field name, the same
     * pattern as the other sets here.
     */
    public static final ServicesYesOrNoEnum YES = new ServicesYesOrNoEnum("YES","atom.ServicesYesOrNoEnum.YES.description","atom.ServicesYesOrNoEnum.YES.code", "", "", "");
    public static final ServicesYesOrNoEnum NO = new ServicesYesOrNoEnum("NO","atom.ServicesYesOrNoEnum.NO.description","atom.ServicesYesOrNoEnum.NO.code", "", "", "");

    public static ServicesYesOrNoEnum getEnum(String inName) {
        return (ServicesYesOrNoEnum) getEnum(ServicesYesOrNoEnum.class,inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(ServicesYesOrNoEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(ServicesYesOrNoEnum.class);
    }

    /**
     * Returns what getEnumList returns; the raw return types leave element casts to callers.
     */
    public static Collection getList() {
        return getEnumList(ServicesYesOrNoEnum.class);
    }

    public static Iterator iterator() {
        return iterator(ServicesYesOrNoEnum.class);
    }

    protected ServicesYesOrNoEnum(String inKey, String inDescriptionResKey,String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey,inDescriptionResKey,inCodeResKey,inBackgroundColor,inForegroundColor,inIconIdPath);
    }

    public String getMappingClassName() {
        // Plain string naming a persistence class, unchecked by the compiler.
        return "com.talbero.argo.persistence.atoms.UserTypeServicesYesOrNoEnum";
    }
}
