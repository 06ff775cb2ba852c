/*
 * Defines two direction values, INDOUND and OUTBOUND, as static AtomizedEnum instances whose keys
 * are the lowercase words "inbound" and "outbound". Their resource keys use the upper-case field
 * names. The lookup, map, list and iterator accessors delegate to AtomizedEnum with this class
 * literal, and getMappingClassName points persistence at a user type by name.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Integration Service Direction
 * Default label for Enum should follow {Enum-Value}.description
 *
 */
public class IntegrationServiceDirectionEnum extends AtomizedEnum {

    /**
     * Inbound
     */
    public static final IntegrationServiceDirectionEnum INDOUND = new IntegrationServiceDirectionEnum("inbound",  "atom.IntegrationServiceDirectionEnum.INDOUND.description",  "atom.IntegrationServiceDirectionEnum.INDOUND.code",  "",  "",  "");
    /**
     * Outbound
     */
    public static final IntegrationServiceDirectionEnum OUTBOUND = new IntegrationServiceDirectionEnum("outbound",  "atom.IntegrationServiceDirectionEnum.OUTBOUND.description",  "atom.IntegrationServiceDirectionEnum.OUTBOUND.code",  "",  "",  "");

    /**
     * get a specific enum using string key
     */
    public static IntegrationServiceDirectionEnum getEnum(String inName){
        // inName is passed through unchanged, with no case folding in this method. The keys set
        // above are lowercase ("inbound", "outbound").
        return (IntegrationServiceDirectionEnum) AtomizedEnum.getEnum(IntegrationServiceDirectionEnum.class, inName);
    }

    public static Map getEnumMap(){
        return AtomizedEnum.getEnumMap(IntegrationServiceDirectionEnum.class);
    }

    public static List getEnumList(){
        return AtomizedEnum.getEnumList(IntegrationServiceDirectionEnum.class);
    }

    /**
     * Makes the same AtomizedEnum.getEnumList call as getEnumList, typed as Collection.
     */
    public static Collection getList(){return AtomizedEnum.getEnumList(IntegrationServiceDirectionEnum.class);}

    public static Iterator iterator() {
        return AtomizedEnum.iterator(IntegrationServiceDirectionEnum.class);
    }

    protected IntegrationServiceDirectionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Naming the user type by string means this business class holds no compile-time reference to
     * the persistence package.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeIntegrationServiceDirectionEnum";
    }
}
