/*
 * Lists four attributes of EDI messages as constants of the shared enum base class. The static
 * accessors forward EdiMessageAttributeEnum.class to the inherited helpers, so their map, list and
 * iterator results are confined to this class. An instance method names the persistence mapping
 * class. Calling any static member first initializes the class, which constructs all four
 * constants.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"CE_CLASS_ENVY"})
public class EdiMessageAttributeEnum extends AtomizedEnum {
    // ORDER_AGENT stands beside three unit-level attributes (UNIT_HAZARDS, UNIT_OOG, UNIT_REEFER);
    // each key matches its field name, and every colour and icon argument is empty.
    public static final EdiMessageAttributeEnum ORDER_AGENT = new EdiMessageAttributeEnum("ORDER_AGENT", "atom.EdiMessageAttributeEnum.ORDER_AGENT.description", "atom.EdiMessageAttributeEnum.ORDER_AGENT.code", "", "", "");
    public static final EdiMessageAttributeEnum UNIT_HAZARDS = new EdiMessageAttributeEnum("UNIT_HAZARDS", "atom.EdiMessageAttributeEnum.UNIT_HAZARDS.description", "atom.EdiMessageAttributeEnum.UNIT_HAZARDS.code", "", "", "");
    public static final EdiMessageAttributeEnum UNIT_OOG = new EdiMessageAttributeEnum("UNIT_OOG", "atom.EdiMessageAttributeEnum.UNIT_OOG.description", "atom.EdiMessageAttributeEnum.UNIT_OOG.code", "", "", "");
    public static final EdiMessageAttributeEnum UNIT_REEFER = new EdiMessageAttributeEnum("UNIT_REEFER", "atom.EdiMessageAttributeEnum.UNIT_REEFER.description", "atom.EdiMessageAttributeEnum.UNIT_REEFER.code", "", "", "");

    // Casts the base-typed result of the class-scoped lookup down to EdiMessageAttributeEnum.
    public static EdiMessageAttributeEnum getEnum(String inName) {
        return (EdiMessageAttributeEnum) getEnum(EdiMessageAttributeEnum.class, inName);
    }

    // Returns a raw Map, so its values must be cast by the caller.
    public static Map getEnumMap() {
        return getEnumMap(EdiMessageAttributeEnum.class);
    }

    public static List getEnumList() {
        return getEnumList(EdiMessageAttributeEnum.class);
    }

    // Calls getEnumList and only widens the declared return type to Collection.
    public static Collection getList() {
        return getEnumList(EdiMessageAttributeEnum.class);
    }

    public static Iterator iterator() {
        return iterator(EdiMessageAttributeEnum.class);
    }

    // Protected, so callers outside the package cannot build new attribute values except through a
    // subclass.
    protected EdiMessageAttributeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
        super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
    }

    // This string is not checked by the compiler, so it must be kept in step with the persistence
    // class by hand.
    public String getMappingClassName() {
        return "com.talbero.argo.persistence.atoms.UserTypeEdiMessageAttributeEnum";
    }
}
