/*
 * Defines the EDI process kinds as atomized enum constants; post is the only one. The accessors
 * delegate to the AtomizedEnum lookups with this class.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiProcessEnum extends AtomizedEnum {

    public static final EdiProcessEnum post = new EdiProcessEnum("post", "atom.EdiProcessEnum.post.description", "atom.EdiProcessEnum.post.code", "", "", "");

    /**
     * Resolves the key, such as "post", through the inherited lookup for this class.
     */
    public static EdiProcessEnum getEnum(String inName) {
        return (EdiProcessEnum) getEnum(EdiProcessEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiProcessEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiProcessEnum.class);
    }

    /**
     * Same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiProcessEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiProcessEnum.class);
    }

    /**
     * Checked only at run time, since the class is named as a string.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiProcessEnum";  }

    /**
     * Protected, so post is the only instance built here.
     */
    protected EdiProcessEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
