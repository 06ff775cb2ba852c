/*
 * Lists nine actions a notice can take, from EMAIL and SMS through GROOVY, CODE_EXTENSION and
 * WORK_FLOW, as fixed AtomizedEnum instances. The static helpers pass NoticeActionEnum.class to
 * the base-class versions, so each lookup, map, list or iterator is limited to these instances.
 * getMappingClassName names the persistence-side class used for this type.
 */
package com.talbero.services.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoticeActionEnum extends AtomizedEnum {

    /**
     * Keys follow the pattern atom.NoticeActionEnum.<key>.description and .code for resource
     * lookup. Every constant leaves its colors and icon path empty.
     */
    public static final NoticeActionEnum EMAIL  = new NoticeActionEnum("EMAIL", "atom.NoticeActionEnum.EMAIL.description", "atom.NoticeActionEnum.EMAIL.code", "", "", "");
    public static final NoticeActionEnum SMS  = new NoticeActionEnum("SMS", "atom.NoticeActionEnum.SMS.description", "atom.NoticeActionEnum.SMS.code", "", "", "");
    public static final NoticeActionEnum PRINT  = new NoticeActionEnum("PRINT", "atom.NoticeActionEnum.PRINT.description", "atom.NoticeActionEnum.PRINT.code", "", "", "");
    public static final NoticeActionEnum IPMSG  = new NoticeActionEnum("IPMSG", "atom.NoticeActionEnum.IPMSG.description", "atom.NoticeActionEnum.IPMSG.code", "", "", "");
    public static final NoticeActionEnum WEBSRV  = new NoticeActionEnum("WEBSRV", "atom.NoticeActionEnum.WEBSRV.description", "atom.NoticeActionEnum.WEBSRV.code", "", "", "");
    public static final NoticeActionEnum GROOVY  = new NoticeActionEnum("GROOVY", "atom.NoticeActionEnum.GROOVY.description", "atom.NoticeActionEnum.GROOVY.code", "", "", "");
    public static final NoticeActionEnum SNXJMS  = new NoticeActionEnum("SNXJMS", "atom.NoticeActionEnum.SNXJMS.description", "atom.NoticeActionEnum.SNXJMS.code", "", "", "");
    public static final NoticeActionEnum CODE_EXTENSION  = new NoticeActionEnum("CODE_EXTENSION", "atom.NoticeActionEnum.CODE_EXTENSION.description", "atom.NoticeActionEnum.CODE_EXTENSION.code", "", "", "");
    public static final NoticeActionEnum WORK_FLOW  = new NoticeActionEnum("WORK_FLOW", "atom.NoticeActionEnum.WORK_FLOW.description", "atom.NoticeActionEnum.WORK_FLOW.code", "", "", "");
    /**
     * Sample usage:  NoticeActionEnum myParam = (NoticeActionEnum) NoticeActionEnum.getEnum("EMAIL");
     * @param inName a string representation of this enumeration instance.
     * @return the NoticeActionEnum constant instance associated with the string representation.
     */
    public static NoticeActionEnum getEnum(String inName) {
        // The base lookup returns the general enum type, so the cast narrows it. The name must
        // match a constant's first constructor argument, such as "SMS" for SMS.
        return (NoticeActionEnum) getEnum(NoticeActionEnum.class, inName);
    }


    public static Map getEnumMap() {
        return getEnumMap(NoticeActionEnum.class);
    }


    public static List getEnumList() {
        return getEnumList(NoticeActionEnum.class);
    }


    /**
     * Makes the same call as getEnumList and returns it under the wider Collection type.
     */
    public static Collection getList() {
        return getEnumList(NoticeActionEnum.class);
    }


    public static Iterator iterator() {
        return iterator(NoticeActionEnum.class);
    }


    /**
     * Gives the persistence-side class only as a string literal, so renaming that class means
     * changing this string too.
     */
    public String getMappingClassName() {return "com.talbero.services.persistence.atoms.UserTypeNoticeActionEnum";  }


    /**
     * Protected so that instances come only from the constants above or a subclass. Each argument
     * goes to the base constructor unchanged.
     */
    protected NoticeActionEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
