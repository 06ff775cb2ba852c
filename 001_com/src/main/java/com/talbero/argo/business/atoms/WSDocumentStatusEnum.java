/*
 * Defines three document status values, ACCEPTED, REJECTED and WARNING, as AtomizedEnum instances.
 * Every static method passes WSDocumentStatusEnum.class to the AtomizedEnum method of the same
 * role. Calling any of them first initializes the class and creates the three constants.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WSDocumentStatusEnum extends AtomizedEnum {

    /**
     * Each key equals its field name, and the background color, foreground color and icon path
     * arguments are left as empty strings.
     */
    public static final WSDocumentStatusEnum ACCEPTED = new WSDocumentStatusEnum("ACCEPTED", "atom.WSDocumentStatusEnum.ACCEPTED.description", "atom.WSDocumentStatusEnum.ACCEPTED.code", "", "", "");
    public static final WSDocumentStatusEnum REJECTED = new WSDocumentStatusEnum("REJECTED", "atom.WSDocumentStatusEnum.REJECTED.description", "atom.WSDocumentStatusEnum.REJECTED.code", "", "", "");
    public static final WSDocumentStatusEnum WARNING = new WSDocumentStatusEnum("WARNING", "atom.WSDocumentStatusEnum.WARNING.description", "atom.WSDocumentStatusEnum.WARNING.code", "", "", "");
    /**
     * Invoking this static method initializes the class before the lookup; referring to
     * WSDocumentStatusEnum.class alone would not. The cast passes null through and throws
     * ClassCastException for an object of any other class.
     */
    public static WSDocumentStatusEnum getEnum(String inName) {
        return (WSDocumentStatusEnum) AtomizedEnum.getEnum(WSDocumentStatusEnum.class, inName);
    }

    public static Map getEnumMap() {
        return AtomizedEnum.getEnumMap(WSDocumentStatusEnum.class);
    }

    public static List getEnumList() {
        return AtomizedEnum.getEnumList(WSDocumentStatusEnum.class);
    }

    public static Collection getList() {
        return AtomizedEnum.getEnumList(WSDocumentStatusEnum.class);
    }

    public static Iterator iterator() {
        return AtomizedEnum.iterator(WSDocumentStatusEnum.class);
    }

    protected WSDocumentStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The target is named only as text, so a rename of the persistence class has to be mirrored
     * here manually.
     */
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeWSDocumentStatusEnum";
    }
}
