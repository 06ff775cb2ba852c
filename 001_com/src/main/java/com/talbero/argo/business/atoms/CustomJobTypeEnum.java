/*
 * Declares two custom-job-type values on the shared enum base class. It also offers static lookups
 * that hand CustomJobTypeEnum.class to the inherited helpers, plus the name of a persistence
 * mapping class. The constants are the first static members, so they are built as soon as the
 * class initializes.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class CustomJobTypeEnum extends AtomizedEnum {
    public static final CustomJobTypeEnum GROOVY_PLUGIN = new CustomJobTypeEnum("GROOVY_PLUGIN", "atom.CustomJobTypeEnum.GROOVY_PLUGIN.description", "atom.CustomJobTypeEnum.GROOVY_PLUGIN.code", "green", "", "");
    // GROOVY_PLUGIN shows on green and CODE_EXTENSION on darkgoldenrod, and both leave the
    // foreground colour and icon path empty.
    public static final CustomJobTypeEnum CODE_EXTENSION = new CustomJobTypeEnum("CODE_EXTENSION", "atom.CustomJobTypeEnum.CODE_EXTENSION.description", "atom.CustomJobTypeEnum.CODE_EXTENSION.code", "darkgoldenrod", "", "");

    // The inherited helper returns the base type, so the result is cast down to this class before
    // it is returned.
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

    protected CustomJobTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeCustomJobTypeEnum";
    }
}
