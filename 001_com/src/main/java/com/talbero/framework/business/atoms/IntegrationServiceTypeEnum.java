/*
 * Defines three integration transport types, JMS, WEB_SERVICE and KAFKA, as static AtomizedEnum
 * instances. They are keyed by the strings "jms", "webService" and "kafka", while their resource
 * keys under atom.IntegrationServiceTypeEnum use the field names. The static accessors forward to
 * AtomizedEnum with this class literal, and getMappingClassName names the persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Integration Service Type
 * Default label for Enum should follow {Enum-Value}.description
 *
 */
public class IntegrationServiceTypeEnum extends AtomizedEnum {

    /**
     * JMS
     */
    public static final IntegrationServiceTypeEnum JMS = new IntegrationServiceTypeEnum("jms",  "atom.IntegrationServiceTypeEnum.JMS.description",  "atom.IntegrationServiceTypeEnum.JMS.code",  "",  "",  "");
    /**
     * Web Service
     */
    public static final IntegrationServiceTypeEnum WEB_SERVICE = new IntegrationServiceTypeEnum("webService",  "atom.IntegrationServiceTypeEnum.WEB_SERVICE.description",  "atom.IntegrationServiceTypeEnum.WEB_SERVICE.code",  "",  "",  "");
    /**
     * Kafka
     */
    public static final IntegrationServiceTypeEnum KAFKA = new IntegrationServiceTypeEnum("kafka",  "atom.IntegrationServiceTypeEnum.KAFKA.description",  "atom.IntegrationServiceTypeEnum.KAFKA.code",  "",  "",  "");

    /**
     * get a specific enum using string key
     */
    public static IntegrationServiceTypeEnum getEnum(String inName){
        // The inKey for WEB_SERVICE is "webService", not "WEB_SERVICE", and inName is passed on
        // unchanged.
        return (IntegrationServiceTypeEnum) AtomizedEnum.getEnum(IntegrationServiceTypeEnum.class, inName);
    }

    /**
     * Returns a raw Map, so callers cast its entries themselves.
     */
    public static Map getEnumMap(){
        return AtomizedEnum.getEnumMap(IntegrationServiceTypeEnum.class);
    }

    public static List getEnumList(){
        return AtomizedEnum.getEnumList(IntegrationServiceTypeEnum.class);
    }

    public static Collection getList(){return AtomizedEnum.getEnumList(IntegrationServiceTypeEnum.class);}

    public static Iterator iterator() {
        return AtomizedEnum.iterator(IntegrationServiceTypeEnum.class);
    }

    /**
     * Each constant passes empty strings for background colour, foreground colour and icon path.
     */
    protected IntegrationServiceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * The compiler does not check the returned name, so it must be kept in step with the
     * persistence class's real package and name.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeIntegrationServiceTypeEnum";
    }
}
