/*
 * Declares three extractable entities (INV, MARINE and APPOINTMENT). Each pairs a key and two
 * resource keys with the name of an event class, passed to AbstractExtractEntityEnum. The static
 * accessors pass this class to the inherited helpers, so lookups and listings are scoped to these
 * values. getMappingClassName names the matching persistence class.
 */
package com.talbero.billing.business.atoms;

import com.talbero.billing.business.api.AbstractExtractEntityEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Defines the available entity that can be extracted for billing
 */
public class ExtractEntityEnum extends AbstractExtractEntityEnum {

    /**
     * Each value names an event class from the com.talbero.argo extract package as a plain string.
     * Those classes sit outside billing, so a rename there must be repeated here by hand.
     */
    public static final ExtractEntityEnum INV = new ExtractEntityEnum("INV", "atom.ExtractEntityEnum.INV.description", "atom.ExtractEntityEnum.INV.code", "", "", "", "com.talbero.argo.business.extract.ChargeableUnitEvent");
    /**
     * The event class name is the seventh argument. The colours and icon path before it are empty
     * strings.
     */
    public static final ExtractEntityEnum MARINE = new ExtractEntityEnum("MARINE", "atom.ExtractEntityEnum.MARINE.description", "atom.ExtractEntityEnum.MARINE.code", "", "", "", "com.talbero.argo.business.extract.ChargeableMarineEvent");
    public static final ExtractEntityEnum APPOINTMENT = new ExtractEntityEnum("APPOINTMENT", "atom.ExtractEntityEnum.APPOINTMENT.description", "atom.ExtractEntityEnum.APPOINTMENT.code", "", "", "", "com.talbero.argo.business.extract.ChargeableAppointmentEvent");


    /**
     * Calling this initializes the class first, so all three constants exist before the lookup.
     * The cast relies on the lookup returning an instance of this class.
     */
    public static ExtractEntityEnum getEnum(String inName) {
        return((ExtractEntityEnum)getEnum(ExtractEntityEnum.class, inName));
    }

    public static Map getEnumMap() {
        return(getEnumMap(ExtractEntityEnum.class));
    }

    /**
     * The list is a raw type, so callers must cast its elements.
     */
    public static List getEnumList() {
        return(getEnumList(ExtractEntityEnum.class));
    }

    /**
     * Gives the same result as getEnumList, typed as a Collection.
     */
    public static Collection getList() {
        return(getEnumList(ExtractEntityEnum.class));
    }

    public static Iterator iterator() {
        return(iterator(ExtractEntityEnum.class));
    }

    /**
     * The constructor takes one parameter more than the AtomizedEnum subclasses in this package:
     * the domain class name, which is handed to the superclass.
     */
    protected ExtractEntityEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath, String inDomainClass) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath, inDomainClass);
    }

    @Override
    public String getMappingClassName(){
        // Like the event class names above, this persistence class is named by a string, so the
        // compiler does not check it.
        return("com.talbero.billing.persistence.atoms.UserTypeExtractEntityEnum");
    }
}
