/*
 * Declares the web resource types as AtomizedEnum constants, with static lookups that each forward
 * to the matching AtomizedEnum helper, passing WebResourceTypeEnum.class.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WebResourceTypeEnum extends AtomizedEnum {


    /**
     * Narrows the generic lookup by name to this type with a cast.
     */
    public static WebResourceTypeEnum getEnum(String inName) {
        return (WebResourceTypeEnum) getEnum(WebResourceTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(WebResourceTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(WebResourceTypeEnum.class);
    }

    /**
     * Makes the same call as getEnumList, exposed under a Collection return type.
     */
    public static Collection getList() {
        return getEnumList(WebResourceTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(WebResourceTypeEnum.class);
    }

    protected WebResourceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor,
            String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Names the persistence mapping class as a fully qualified string literal, so renaming that
     * class means changing this string too.
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeWebResourceTypeEnum";
    }

    /**
     * Each constant passes its key and description and code resource keys of the form
     * atom.WebResourceTypeEnum.<KEY>.description and .code, then a background color and an empty
     * foreground color and icon path.
     */
    public static final WebResourceTypeEnum JAVASCRIPT = new WebResourceTypeEnum(
            "JAVASCRIPT",
            "atom.WebResourceTypeEnum.JAVASCRIPT.description",
            "atom.WebResourceTypeEnum.JAVASCRIPT.code",
            "green",
            "",
            ""
    );

    public static final WebResourceTypeEnum CSS = new WebResourceTypeEnum(
            "CSS",
            "atom.WebResourceTypeEnum.CSS.description",
            "atom.WebResourceTypeEnum.CSS.code",
            "gold",
            "",
            ""
    );

}
