/*
 * Declares three authentication-method constants on an AtomizedEnum subclass. Its lookup, map,
 * list and iterator accessors forward to inherited static helpers with
 * UserAuthenticationMethodEnum.class, and getMappingClassName links the type to a persistence
 * class by name.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserAuthenticationMethodEnum extends AtomizedEnum {

    /**
     * The cast to this type throws ClassCastException if the inherited lookup ever returns an
     * object of another class.
     */
    public static UserAuthenticationMethodEnum getEnum(String inName) {
        return (UserAuthenticationMethodEnum) getEnum(UserAuthenticationMethodEnum.class, inName);
    }

    /**
     * Raw Map, List and Iterator types are returned, so callers must cast the elements themselves.
     */
    public static Map getEnumMap() {
        return getEnumMap(UserAuthenticationMethodEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(UserAuthenticationMethodEnum.class);
    }

    public static Collection getList() {
        return getEnumList(UserAuthenticationMethodEnum.class);
    }

    public static Iterator iterator() {
        return iterator(UserAuthenticationMethodEnum.class);
    }

    /**
     * Protected, so only this class, its subclasses and this package can create values.
     */
    protected UserAuthenticationMethodEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
       return "com.talbero.framework.persistence.atoms.UserTypeUserAuthenticationMethodEnum";
    }

    /**
     * Each constant's key equals its field name. Its resource keys follow the pattern
     * atom.<class>.<FIELD>.description and atom.<class>.<FIELD>.code.
     */
    public static final UserAuthenticationMethodEnum INTERNAL = new UserAuthenticationMethodEnum("INTERNAL", "atom.UserAuthenticationMethodEnum.INTERNAL.description", "atom.UserAuthenticationMethodEnum.INTERNAL.code", "", "", "");
    public static final UserAuthenticationMethodEnum EXTERNAL = new UserAuthenticationMethodEnum("EXTERNAL", "atom.UserAuthenticationMethodEnum.EXTERNAL.description", "atom.UserAuthenticationMethodEnum.EXTERNAL.code", "", "", "");
    public static final UserAuthenticationMethodEnum DEFAULT = new UserAuthenticationMethodEnum("DEFAULT", "atom.UserAuthenticationMethodEnum.DEFAULT.description", "atom.UserAuthenticationMethodEnum.DEFAULT.code", "", "", "");

}
