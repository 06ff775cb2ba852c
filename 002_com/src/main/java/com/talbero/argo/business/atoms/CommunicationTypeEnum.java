/*
 * Declares three communication type values, FTP, SFTP and NONE, as static singleton instances made
 * once during class initialisation. The static accessors delegate to inherited AtomizedEnum
 * helpers with this class object for lookup, map, list and iteration, and getMappingClassName
 * returns the persistence type name as text.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommunicationTypeEnum extends AtomizedEnum {
    /**
     * Keys match the field names exactly; only the colour and icon arguments are empty.
     */
    public static final CommunicationTypeEnum FTP = new CommunicationTypeEnum("FTP", "atom.CommunicationTypeEnum.FTP.description", "atom.CommunicationTypeEnum.FTP.code", "", "", "");
    public static final CommunicationTypeEnum SFTP = new CommunicationTypeEnum("SFTP", "atom.CommunicationTypeEnum.SFTP.description", "atom.CommunicationTypeEnum.SFTP.code", "", "", "");
    public static final CommunicationTypeEnum NONE = new CommunicationTypeEnum("NONE", "atom.CommunicationTypeEnum.NONE.description", "atom.CommunicationTypeEnum.NONE.code", "", "", "");

    public static CommunicationTypeEnum getEnum(String inName) {
        // The cast is the only work done here, so unknown or null names behave as the inherited
        // lookup decides.
        return (CommunicationTypeEnum) getEnum(CommunicationTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(CommunicationTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(CommunicationTypeEnum.class);
    }

    /**
     * Same as getEnumList, since both call getEnumList with this class.
     */
    public static Collection getList() {
        return getEnumList(CommunicationTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(CommunicationTypeEnum.class);
    }

    protected CommunicationTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeCommunicationTypeEnum";
    }
}
