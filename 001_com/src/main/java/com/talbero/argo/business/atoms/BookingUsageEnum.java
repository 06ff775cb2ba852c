/*
 * Defines three usage levels as static constants of this class. Each constant is passed to the
 * inherited AtomizedEnum constructor with resource keys built from its own key. The static helpers
 * delegate to inherited generic methods with this class as the argument, and getMappingClassName
 * gives a persistence-layer class name as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BookingUsageEnum extends AtomizedEnum {
    public static final BookingUsageEnum REQUIRED = new BookingUsageEnum("REQUIRED", "atom.BookingUsageEnum.REQUIRED.description", "atom.BookingUsageEnum.REQUIRED.code", "", "", "");
    public static final BookingUsageEnum OPTIONAL = new BookingUsageEnum("OPTIONAL", "atom.BookingUsageEnum.OPTIONAL.description", "atom.BookingUsageEnum.OPTIONAL.code", "", "", "");
    public static final BookingUsageEnum NOTUSED = new BookingUsageEnum("NOTUSED", "atom.BookingUsageEnum.NOTUSED.description", "atom.BookingUsageEnum.NOTUSED.code", "", "", "");

    /**
     * Looks up a constant by name through the inherited helper, and the cast narrows the result to
     * this class.
     */
    public static BookingUsageEnum getEnum(String inName) {
        return (BookingUsageEnum)getEnum(BookingUsageEnum.class, inName);
    }
    public static Map getEnumMap() {
        return getEnumMap(BookingUsageEnum.class);
    }
    public static List getEnumList() {
        return getEnumList(BookingUsageEnum.class);
    }
    public static Collection getList() {
        return getEnumList(BookingUsageEnum.class);
    }
    public static Iterator iterator() {
        return iterator(BookingUsageEnum.class);
    }
    /**
     * Protected, so only this class, its package or its subclasses can create further values; all
     * six arguments pass straight to the superclass.
     */
    protected BookingUsageEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey , inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeBookingUsageEnum";
    }
}
