package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Class to hold list of enum for network test result.
 */
public class NetworkTestResEnum extends AtomizedEnum {


    /**
     * Three result values, each keyed by its field name. None sets a colour or an icon.
     */
    public static final NetworkTestResEnum SUCCESS = new NetworkTestResEnum("SUCCESS", "atom.NetworkTestResEnum.SUCCESS.description", "atom.NetworkTestResEnum.SUCCESS.code", "", "", "");
    public static final NetworkTestResEnum PROGRESS = new NetworkTestResEnum("PROGRESS", "atom.NetworkTestResEnum.PROGRESS.description", "atom.NetworkTestResEnum.PROGRESS.code", "", "", "");
    public static final NetworkTestResEnum ERROR = new NetworkTestResEnum("ERROR", "atom.NetworkTestResEnum.ERROR.description", "atom.NetworkTestResEnum.ERROR.code", "", "", "");

    /**
     * The cast assumes the inherited lookup yields this class for the name.
     */
    public static NetworkTestResEnum getEnum(String inName) {
        return (NetworkTestResEnum) getEnum(NetworkTestResEnum.class, inName);
    }


    /**
     * Returns the EnumMap
     * @return
     */
    public static Map getEnumMap() {
        return getEnumMap(NetworkTestResEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static List getEnumList() {
        return getEnumList(NetworkTestResEnum.class);
    }


    /**
     * Returns the List of all the enumerations
     * @return
     */
    public static Collection getList() {
        return getEnumList(NetworkTestResEnum.class);
    }


    /**
     * Returns an Iterator of enumerations
     * @return
     */
    public static Iterator iterator() {
        return iterator(NetworkTestResEnum.class);
    }


    /**
     * Constructor
     */
    protected NetworkTestResEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returns the name of the implementation class for persistence.
     * @return
     */
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeNetworkTestResEnum";
    }

}
