package com.talbero.services.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Enum used to indicate whether a health check applies to the local node only, or
 * applies to all nodes in the cluster.
 */

public class HealthInstrumentUpdateTypeEnum extends AtomizedEnum {

    /**
     * Node-specific update type.
     */
    public static final HealthInstrumentUpdateTypeEnum LOCAL_NODE  = new HealthInstrumentUpdateTypeEnum("LOCAL_NODE", "atom.HealthInstrumentUpdateTypeEnum.LOCAL_NODE.description", "atom.HealthInstrumentUpdateTypeEnum.LOCAL_NODE.code", "", "", "");


    /**
     * Cluster-wide update type.
     */
    public static final HealthInstrumentUpdateTypeEnum ALL_NODES = new HealthInstrumentUpdateTypeEnum("ALL_NODES", "atom.HealthInstrumentUpdateTypeEnum.ALL_NODES.description", "atom.HealthInstrumentUpdateTypeEnum.ALL_NODES.code", "", "", "");


    /**
     * Sample usage:  HealthInstrumentUpdateTypeEnum myParam = (HealthInstrumentUpdateTypeEnum) HealthInstrumentUpdateTypeEnum.getEnum("ALL_NODES");
     * @param inName a string representation of this enumeration instance.
     * @return the HealthInstrumentUpdateTypeEnum constant instance associated with the string representation.
     */
    public static HealthInstrumentUpdateTypeEnum getEnum(String inName) {
        // The name must equal the first constructor argument of a constant, such as "LOCAL_NODE"
        // or "ALL_NODES", because lookup is by that key.
        return (HealthInstrumentUpdateTypeEnum) getEnum(HealthInstrumentUpdateTypeEnum.class, inName);
    }


    /**
     * Typically used for GUI or persistence mapping.
     * @return A Map of enumerations in the HealthInstrumentUpdateTypeEnum class.
     */
    public static Map getEnumMap() {
        return getEnumMap(HealthInstrumentUpdateTypeEnum.class);
    }


    /**
     * List of possible enumeration values, typically used for GUI.
     * @return A list of enumerations in the HealthInstrumentUpdateTypeEnum class.
     */
    public static List getEnumList() {
        return getEnumList(HealthInstrumentUpdateTypeEnum.class);
    }


    /**
     * List of possible enumeration values, typically used for GUI.
     * @return A list of enums based on EnumBase for the HealthInstrumentUpdateTypeEnum class.
     */
    public static Collection getList() {
        // Returns the same list as getEnumList, typed as a Collection.
        return getEnumList(HealthInstrumentUpdateTypeEnum.class);
    }


    /**
     * Iterator over the enumeration list, commonly used.
     * @return Iterator over the list of enumerations in HealthInstrumentUpdateTypeEnum class.
     */
    public static Iterator iterator() {
        return iterator(HealthInstrumentUpdateTypeEnum.class);
    }


    /**
     * Retrieves the type-safe enumerated mapping class.
     * @return A fully qualified class name representing the enumeration class type.
     */
    public String getMappingClassName() {
        // This is a plain string, not a class reference, so moving or renaming the mapping class
        // needs this literal changed as well.
        return "com.talbero.services.persistence.atoms.UserTypeHealthInstrumentUpdateTypeEnum";
    }


    /**
     * Protected constructor, called once per enumeration instance.
     */
    protected HealthInstrumentUpdateTypeEnum(String inKey, String inDescriptionResKey,
                                           String inCodeResKey, String inBackgroundColor,
                                           String inForegroundColor, String inIconIdPath) {
        // Every constant here passes empty strings for the last three arguments, so none sets
        // colours or an icon.
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }
}
