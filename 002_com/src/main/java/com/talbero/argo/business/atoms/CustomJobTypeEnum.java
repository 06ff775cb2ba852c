/*
 * Declares two custom job kinds, GROOVY_PLUGIN and CODE_EXTENSION, as static singleton instances
 * created once during class initialisation. The static accessors pass this class object to
 * inherited AtomizedEnum helpers for lookup, map, list and iteration, and getMappingClassName
 * names the persistence type as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomJobTypeEnum extends AtomizedEnum {
    /**
     * The fourth argument is the background colour given by name, "green" here and "darkgoldenrod"
     * for CODE_EXTENSION; foreground colour and icon path are empty.
     */
    public static final CustomJobTypeEnum GROOVY_PLUGIN = new CustomJobTypeEnum("GROOVY_PLUGIN", "atom.CustomJobTypeEnum.GROOVY_PLUGIN.description", "atom.CustomJobTypeEnum.GROOVY_PLUGIN.code", "green", "", "");
    public static final CustomJobTypeEnum CODE_EXTENSION = new CustomJobTypeEnum("CODE_EXTENSION", "atom.CustomJobTypeEnum.CODE_EXTENSION.description", "atom.CustomJobTypeEnum.CODE_EXTENSION.code", "darkgoldenrod", "", "");

    public static CustomJobTypeEnum getEnum(String inName) {
        return (CustomJobTypeEnum) getEnum(CustomJobTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(CustomJobTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(CustomJobTypeEnum.class);
    }

    public static Collection getList() {
        return getEnumList(CustomJobTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(CustomJobTypeEnum.class);
    }

    /**
     * Protected, so only subclasses and classes in this package can build further values; the
     * arguments go to the superclass unchanged.
     */
    protected CustomJobTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeCustomJobTypeEnum";
    }
}
