package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class to hold list of enum for network test types.
 */
public class NetworkTestEnum extends AtomizedEnum {

    /**
     * Keys match the field names. Neither constant sets a colour or an icon.
     */
    public static final NetworkTestEnum NETWORK = new NetworkTestEnum("NETWORK", "atom.NetworkTestEnum.NETWORK.description", "atom.NetworkTestEnum.NETWORK.code", "", "", "");
    public static final NetworkTestEnum DATABASE = new NetworkTestEnum("DATABASE", "atom.NetworkTestEnum.DATABASE.description", "atom.NetworkTestEnum.DATABASE.code", "", "", "");


    /**
     * The cast assumes the inherited lookup yields this class for the name.
     */
    public static NetworkTestEnum getEnum(String inName) {
        return (NetworkTestEnum) getEnum(NetworkTestEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(NetworkTestEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static List getEnumList() {
        return getEnumList(NetworkTestEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static Collection getList() {
        return getEnumList(NetworkTestEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     * @return
     */
    public static Iterator iterator() {
        return iterator(NetworkTestEnum.class);
    }


    /**
     * Constructor
     */
    protected NetworkTestEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }


    /**
     * Returns the name of the implementation class for persistence.
     * @return
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeNetworkTestEnum";
    }



}
