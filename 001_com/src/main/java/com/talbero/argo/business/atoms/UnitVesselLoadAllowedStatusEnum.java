/*
 * Defines two load-allowed states, AllOWED and WAIT, as AtomizedEnum instances. Each carries a
 * background color argument: green for AllOWED and red for WAIT. Every static accessor delegates
 * to AtomizedEnum with this class literal, and the first call to any of them initializes the
 * class, which builds both constants.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UnitVesselLoadAllowedStatusEnum extends AtomizedEnum {

       /**
        * The key string, the field name and both resource keys all spell it AllOWED, in mixed case
        * as written. A string compared against this key must match that casing.
        */
       public static final UnitVesselLoadAllowedStatusEnum AllOWED = new UnitVesselLoadAllowedStatusEnum("AllOWED", "atom.UnitVesselLoadAllowedStatusEnum.AllOWED.description", "atom.UnitVesselLoadAllowedStatusEnum.AllOWED.code", "green", "", "");
       /**
        * The value red goes in as the fourth argument, inBackgroundColor. The foreground color and
        * icon path stay empty, as they do for AllOWED.
        */
       public static final UnitVesselLoadAllowedStatusEnum WAIT = new UnitVesselLoadAllowedStatusEnum("WAIT", "atom.UnitVesselLoadAllowedStatusEnum.WAIT.description", "atom.UnitVesselLoadAllowedStatusEnum.WAIT.code", "red", "", "");

       public static UnitVesselLoadAllowedStatusEnum getEnum (String inName) {
               return (UnitVesselLoadAllowedStatusEnum) AtomizedEnum.getEnum(UnitVesselLoadAllowedStatusEnum.class, inName);
       }

       public static Map getEnumMap () {
               return AtomizedEnum.getEnumMap(UnitVesselLoadAllowedStatusEnum.class);
       }

       public static List getEnumList () {
               return AtomizedEnum.getEnumList(UnitVesselLoadAllowedStatusEnum.class);
       }

       public static Collection getList () {
               return AtomizedEnum.getEnumList(UnitVesselLoadAllowedStatusEnum.class);
       }

       public static Iterator iterator () {
               return AtomizedEnum.iterator(UnitVesselLoadAllowedStatusEnum.class);
       }

       protected UnitVesselLoadAllowedStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
               super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
       }

       /**
        * A string literal rather than a class reference, so the compiler does not check that this
        * persistence class exists under that name.
        */
       public String getMappingClassName() {
               return "com.talbero.argo.persistence.atoms.UserTypeUnitVesselLoadAllowedStatusEnum";
       }
}
