/*
 * Lists the EDI communication types as atomized enum constants, FTP, NONE, SFTP and SMTP, and maps
 * them to persistence. Each static method hands this class to the matching lookup inherited from
 * AtomizedEnum, so lookups return only this type's constants.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiCommunicationTypeEnum extends AtomizedEnum {

    public static final EdiCommunicationTypeEnum FTP = new EdiCommunicationTypeEnum("FTP", "atom.EdiCommunicationTypeEnum.FTP.description", "atom.EdiCommunicationTypeEnum.FTP.code", "", "", "");
    public static final EdiCommunicationTypeEnum NONE = new EdiCommunicationTypeEnum("NONE", "atom.EdiCommunicationTypeEnum.NONE.description", "atom.EdiCommunicationTypeEnum.NONE.code", "", "", "");
    public static final EdiCommunicationTypeEnum SFTP = new EdiCommunicationTypeEnum("SFTP", "atom.EdiCommunicationTypeEnum.SFTP.description", "atom.EdiCommunicationTypeEnum.SFTP.code", "", "", "");
    public static final EdiCommunicationTypeEnum SMTP = new EdiCommunicationTypeEnum("SMTP", "atom.EdiCommunicationTypeEnum.SMTP.description", "atom.EdiCommunicationTypeEnum.SMTP.code", "", "", "");

    /**
     * Looks up the constant whose key is the name, through the inherited lookup for this class;
     * the result is cast to this type.
     */
    public static EdiCommunicationTypeEnum getEnum(String inName) {
        return (EdiCommunicationTypeEnum) getEnum(EdiCommunicationTypeEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiCommunicationTypeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiCommunicationTypeEnum.class);
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiCommunicationTypeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiCommunicationTypeEnum.class);
    }

    /**
     * The user type class is named as text, not as a class reference, so the compiler does not
     * check it; renaming that class means changing this string.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiCommunicationTypeEnum";  }

    /**
     * Protected, so the four constants above are the only instances this class creates.
     */
    protected EdiCommunicationTypeEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
