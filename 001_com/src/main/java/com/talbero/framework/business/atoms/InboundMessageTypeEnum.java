/*
 * Lists four inbound message types, ECI_ESB, SNX_ESB, XPS_ESB and LDC_ESB, as static AtomizedEnum
 * instances. The resource keys use the field name, but the key passed to the superclass is the
 * short form. For ECI_ESB, for example, inKey is "ECI" while both resource keys contain ECI_ESB.
 * Static accessors pass InboundMessageTypeEnum.class to AtomizedEnum, and getMappingClassName
 * names the persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Indicate the type of inbound message
 * Default label for Enum should follow {Enum-Value}.description
 *
 */
public class InboundMessageTypeEnum extends AtomizedEnum {

    /**
     * ECI messages received through the ESB.
     */
    public static final InboundMessageTypeEnum ECI_ESB = new InboundMessageTypeEnum("ECI",  "atom.InboundMessageTypeEnum.ECI_ESB.description",  "atom.InboundMessageTypeEnum.ECI_ESB.code",  "",  "",  "");
    /**
     * SNX messages received through the ESB.
     */
    public static final InboundMessageTypeEnum SNX_ESB = new InboundMessageTypeEnum("SNX",  "atom.InboundMessageTypeEnum.SNX_ESB.description",  "atom.InboundMessageTypeEnum.SNX_ESB.code",  "",  "",  "");
    /**
     * XPS messages received through the ESB.
     */
    public static final InboundMessageTypeEnum XPS_ESB = new InboundMessageTypeEnum("XPS",  "atom.InboundMessageTypeEnum.XPS_ESB.description",  "atom.InboundMessageTypeEnum.XPS_ESB.code",  "",  "",  "");
    /**
     * LDC messages received through the ESB.
     */
    public static final InboundMessageTypeEnum LDC_ESB = new InboundMessageTypeEnum("LDC",  "atom.InboundMessageTypeEnum.LDC_ESB.description",  "atom.InboundMessageTypeEnum.LDC_ESB.code",  "",  "",  "");


    /**
     * get a specific enum using string key
     */
    public static InboundMessageTypeEnum getEnum(String inName){
        // inName is handed to AtomizedEnum unchanged. The constants' keys here are the short codes
        // ECI, SNX, XPS and LDC, not the field names.
        return (InboundMessageTypeEnum) AtomizedEnum.getEnum(InboundMessageTypeEnum.class, inName);
    }

    public static Map getEnumMap(){
        return AtomizedEnum.getEnumMap(InboundMessageTypeEnum.class);
    }

    public static List getEnumList(){
        return AtomizedEnum.getEnumList(InboundMessageTypeEnum.class);
    }

    public static Collection getList(){return AtomizedEnum.getEnumList(InboundMessageTypeEnum.class);}

    public static Iterator iterator() {
        return AtomizedEnum.iterator(InboundMessageTypeEnum.class);
    }

    /**
     * All four constants pass empty strings for the background, foreground and icon arguments.
     */
    protected InboundMessageTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    @Override
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeInboundMessageTypeEnum";
    }
}
