/*
 * Defines two fixed instances of an AtomizedEnum subtype, LOCAL_NODE and ALL_NODES. Each is built
 * once during class initialization from a key, a description resource key, a code resource key and
 * three empty display strings. The static methods hand this class object to the inherited
 * class-keyed helpers so results cover only this type. getMappingClassName names the persistence
 * user type used to store these values.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MessageProcessingGroupUpdateTypeEnum extends AtomizedEnum {

    /**
     * Resource keys follow the pattern
     * atom.MessageProcessingGroupUpdateTypeEnum.<field>.description or .code, and the first
     * argument repeats the field name; keep all three in step when renaming a constant.
     */
    public static final MessageProcessingGroupUpdateTypeEnum LOCAL_NODE = new MessageProcessingGroupUpdateTypeEnum("LOCAL_NODE", "atom.MessageProcessingGroupUpdateTypeEnum.LOCAL_NODE.description", "atom.MessageProcessingGroupUpdateTypeEnum.LOCAL_NODE.code", "", "", "");
    public static final MessageProcessingGroupUpdateTypeEnum ALL_NODES = new MessageProcessingGroupUpdateTypeEnum("ALL_NODES", "atom.MessageProcessingGroupUpdateTypeEnum.ALL_NODES.description", "atom.MessageProcessingGroupUpdateTypeEnum.ALL_NODES.code", "", "", "");

    public static MessageProcessingGroupUpdateTypeEnum getEnum(String inName) {
        // Looks up by this class object and casts to the subtype; the outcome for an unknown or
        // null name is decided by the superclass lookup.
        return (MessageProcessingGroupUpdateTypeEnum) getEnum(MessageProcessingGroupUpdateTypeEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(MessageProcessingGroupUpdateTypeEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static List getEnumList() {
        return getEnumList(MessageProcessingGroupUpdateTypeEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static Collection getList() {
        // Makes the same call as getEnumList, so both return the same content and differ only in
        // declared return type.
        return getEnumList(MessageProcessingGroupUpdateTypeEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     * @return
     */
    public static Iterator iterator() {
        return iterator(MessageProcessingGroupUpdateTypeEnum.class);
    }


    /**
     * Constructor
     */
    protected MessageProcessingGroupUpdateTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        // All six arguments go straight to the superclass unchanged; the constructor is protected,
        // so instances come only from this package or subclasses.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }


    /**
     * Returns the name of the implementation class for persistence.
     * @return
     */
    public String getMappingClassName() {
        // The persistence class is named as a plain string, so moving or renaming that class is
        // not checked by the compiler and must be mirrored here.
        return "com.talbero.framework.persistence.atoms.UserTypeMessageProcessingGroupUpdateTypeEnum";
    }
}
