/*
 * Lists the scheduler session kinds, CommunicationSession, InboundSession and OutboundSession, as
 * atomized enum constants. Each static method gives this class to the matching AtomizedEnum
 * lookup, so results hold only these three.
 */
package com.talbero.edi.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EdiSchedulerClassNameEnum extends AtomizedEnum {

    public static final EdiSchedulerClassNameEnum CommunicationSession = new EdiSchedulerClassNameEnum("CommunicationSession", "atom.EdiSchedulerClassNameEnum.CommunicationSession.description", "atom.EdiSchedulerClassNameEnum.CommunicationSession.code", "", "", "");
    public static final EdiSchedulerClassNameEnum InboundSession = new EdiSchedulerClassNameEnum("InboundSession", "atom.EdiSchedulerClassNameEnum.InboundSession.description", "atom.EdiSchedulerClassNameEnum.InboundSession.code", "", "", "");
    public static final EdiSchedulerClassNameEnum OutboundSession = new EdiSchedulerClassNameEnum("OutboundSession", "atom.EdiSchedulerClassNameEnum.OutboundSession.description", "atom.EdiSchedulerClassNameEnum.OutboundSession.code", "", "", "");

    /**
     * Finds the constant for a key such as "InboundSession" through the inherited lookup; the key
     * is the exact constant name passed to the constructor.
     */
    public static EdiSchedulerClassNameEnum getEnum(String inName) {
        return (EdiSchedulerClassNameEnum) getEnum(EdiSchedulerClassNameEnum.class, inName);
    }

    public static Map getEnumMap() {
        return getEnumMap(EdiSchedulerClassNameEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiSchedulerClassNameEnum.class);
    }

    /**
     * Returns what getEnumList returns, typed as a Collection.
     */
    public static Collection getList() {
        return getEnumList(EdiSchedulerClassNameEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiSchedulerClassNameEnum.class);
    }

    /**
     * The mapping class is named as text; the compiler does not check it, so a rename there must
     * be copied here.
     */
    public String getMappingClassName() {return "com.talbero.edi.persistence.atoms.UserTypeEdiSchedulerClassNameEnum";  }

    /**
     * Protected: the three constants above are the only instances this class creates.
     */
    protected EdiSchedulerClassNameEnum(final String inKey,
                             final String inDescriptionResKey,
                             final String inCodeResKey,
                             final String inBackgroundColor,
                             final String inForegroundColor,
                             final String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
