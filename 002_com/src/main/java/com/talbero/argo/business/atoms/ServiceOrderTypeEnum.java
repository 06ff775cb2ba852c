/*
 * Defines the service order types as five constants of an AtomizedEnum subclass, none with colors
 * or an icon. Lookups by name, map, list and iterator all forward to the inherited static methods
 * with this class literal. getMappingClassName gives the matching persistence-side class name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class ServiceOrderTypeEnum extends AtomizedEnum {

    /**
     * The codes ABSRVO, SRVO, CVSO, CRGSO and CRGWO are used as they stand; each constant's key
     * equals its field name and is repeated inside both resource keys.
     */
    public static final ServiceOrderTypeEnum ABSRVO = new ServiceOrderTypeEnum("ABSRVO", "atom.ServiceOrderTypeEnum.ABSRVO.description", "atom.ServiceOrderTypeEnum.ABSRVO.code", "", "", "");
    public static final ServiceOrderTypeEnum SRVO = new ServiceOrderTypeEnum("SRVO", "atom.ServiceOrderTypeEnum.SRVO.description", "atom.ServiceOrderTypeEnum.SRVO.code", "", "", "");
    public static final ServiceOrderTypeEnum CVSO = new ServiceOrderTypeEnum("CVSO", "atom.ServiceOrderTypeEnum.CVSO.description", "atom.ServiceOrderTypeEnum.CVSO.code", "", "", "");
    public static final ServiceOrderTypeEnum CRGSO = new ServiceOrderTypeEnum("CRGSO", "atom.ServiceOrderTypeEnum.CRGSO.description", "atom.ServiceOrderTypeEnum.CRGSO.code", "", "", "");
    public static final ServiceOrderTypeEnum CRGWO = new ServiceOrderTypeEnum("CRGWO", "atom.ServiceOrderTypeEnum.CRGWO.description", "atom.ServiceOrderTypeEnum.CRGWO.code", "", "", "");


    public static ServiceOrderTypeEnum getEnum(String inName) {
        // The cast is to this class because the inherited lookup is given this class literal.
        return (ServiceOrderTypeEnum) getEnum(ServiceOrderTypeEnum.class, inName);
    }

    @SuppressWarnings("unchecked")
    public static Map getEnumMap() {
        return getEnumMap(ServiceOrderTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static List getEnumList() {
        return getEnumList(ServiceOrderTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Collection getList() {
        // Same call as getEnumList, declared as a Collection.
        return getEnumList(ServiceOrderTypeEnum.class);
    }

    @SuppressWarnings("unchecked")
    public static Iterator iterator() {
        return iterator(ServiceOrderTypeEnum.class);
    }

    protected ServiceOrderTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    public String getMappingClassName() {
        // This class name is held only as text, so refactoring tools and the compiler will not
        // update it.
        return "com.talbero.argo.persistence.atoms.UserTypeServiceOrderTypeEnum";
    }

}
