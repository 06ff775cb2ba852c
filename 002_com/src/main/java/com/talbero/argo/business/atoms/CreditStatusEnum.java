/*
 * Declares three credit status values, CASH, CHECK and OAC, as static singleton instances created
 * at class initialisation, each carrying a background colour. The static accessors pass this class
 * object to inherited AtomizedEnum helpers for lookup, map, list and iteration, and
 * getMappingClassName gives the persistence type name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CreditStatusEnum extends AtomizedEnum {
   /**
    * Unlike most of these atoms, each credit status sets a background colour by name: CASH "red",
    * CHECK "yellow", OAC "green"; foreground colour and icon stay empty.
    */
   public static final CreditStatusEnum CASH = new CreditStatusEnum("CASH", "atom.CreditStatusEnum.CASH.description", "atom.CreditStatusEnum.CASH.code", "red", "", "");
   public static final CreditStatusEnum CHECK = new CreditStatusEnum("CHECK", "atom.CreditStatusEnum.CHECK.description", "atom.CreditStatusEnum.CHECK.code", "yellow", "", "");
   public static final CreditStatusEnum OAC = new CreditStatusEnum("OAC", "atom.CreditStatusEnum.OAC.description", "atom.CreditStatusEnum.OAC.code", "green", "", "");

   public static CreditStatusEnum getEnum(String inName) {
      return (CreditStatusEnum)getEnum(CreditStatusEnum.class, inName);
   }

   public static Map getEnumMap() {
      return getEnumMap(CreditStatusEnum.class);
   }

   public static List getEnumList() {
      return getEnumList(CreditStatusEnum.class);
   }

   public static Collection getList() {
      return getEnumList(CreditStatusEnum.class);
   }

   public static Iterator iterator() {
      return iterator(CreditStatusEnum.class);
   }

   protected CreditStatusEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }

   public String getMappingClassName() {
      // Kept as text, so it must match the persistence class name by hand.
      return "com.talbero.argo.persistence.atoms.UserTypeCreditStatusEnum";
   }
}
