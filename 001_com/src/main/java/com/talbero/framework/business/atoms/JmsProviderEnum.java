/*
 * Defines a single JMS provider value, ACTIVE_MQ, as a static AtomizedEnum instance keyed
 * "jmsActiveMQ", with resource keys under atom.JmsProviderEnum.ACTIVE_MQ. The lookup and listing
 * accessors delegate to AtomizedEnum with JmsProviderEnum.class. getMappingClassName names the
 * persistence user type.
 */
package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JMS Provider type class
 * Default label for Enum should follow {Enum-Value}.description
 *
 */
public class JmsProviderEnum extends AtomizedEnum {

    /**
     * ActiveMQ JMS Provider
     */
    public static final JmsProviderEnum ACTIVE_MQ = new JmsProviderEnum("jmsActiveMQ",  "atom.JmsProviderEnum.ACTIVE_MQ.description",  "atom.JmsProviderEnum.ACTIVE_MQ.code",  "",  "",  "");


    /**
     * get a specific enum using string key
     */
    public static JmsProviderEnum getEnum(String inName){
        // inName goes to AtomizedEnum unchanged. The key of the only constant declared here is
        // "jmsActiveMQ", which differs from the field name ACTIVE_MQ.
        return (JmsProviderEnum) AtomizedEnum.getEnum(JmsProviderEnum.class, inName);
    }

    public static Map getEnumMap(){
        return AtomizedEnum.getEnumMap(JmsProviderEnum.class);
    }

    public static List getEnumList(){
        return AtomizedEnum.getEnumList(JmsProviderEnum.class);
    }

    public static Collection getList(){return AtomizedEnum.getEnumList(JmsProviderEnum.class);}

    public static Iterator iterator() {
        return AtomizedEnum.iterator(JmsProviderEnum.class);
    }

    protected JmsProviderEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath){
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    /**
     * Returned as a plain string, so renaming the persistence class breaks this mapping without a
     * compile error.
     */
    @Override
    public String getMappingClassName() {
        return "com.talbero.framework.persistence.atoms.UserTypeJmsProviderEnum";
    }
}
