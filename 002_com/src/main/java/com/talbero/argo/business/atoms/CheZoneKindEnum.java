/*
 * Declares three zone kinds, BLOCK, TRACK_FIXED and TRACK_RELATIVE, as static singleton instances
 * created at class initialisation. The static accessors pass this class object to inherited
 * AtomizedEnum helpers for lookup, map, list and iteration, and getMappingClassName gives the
 * persistence type name as a string.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CheZoneKindEnum extends AtomizedEnum {
   /**
    * Unlike the field names, the keys here are in lower camel case, for example TRACK_FIXED has
    * key "trackFixed", so the key text and the Java name differ in both case and form.
    */
   public static final CheZoneKindEnum BLOCK = new CheZoneKindEnum("block", "atom.CheZoneKindEnum.BLOCK.description", "atom.CheZoneKindEnum.BLOCK.code", "", "", "");
   public static final CheZoneKindEnum TRACK_FIXED = new CheZoneKindEnum("trackFixed", "atom.CheZoneKindEnum.TRACK_FIXED.description", "atom.CheZoneKindEnum.TRACK_FIXED.code", "", "", "");
   public static final CheZoneKindEnum TRACK_RELATIVE = new CheZoneKindEnum("trackRelative", "atom.CheZoneKindEnum.TRACK_RELATIVE.description", "atom.CheZoneKindEnum.TRACK_RELATIVE.code", "", "", "");

   public static CheZoneKindEnum getEnum(String inName) {
      return (CheZoneKindEnum)getEnum(CheZoneKindEnum.class, inName);
   }

   public static Map getEnumMap() {
      return getEnumMap(CheZoneKindEnum.class);
   }

   public static List getEnumList() {
      return getEnumList(CheZoneKindEnum.class);
   }

   public static Collection getList() {
      return getEnumList(CheZoneKindEnum.class);
   }

   public static Iterator iterator() {
      return iterator(CheZoneKindEnum.class);
   }

   protected CheZoneKindEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }

   public String getMappingClassName() {
      // Held as text, so this name must be kept in step with the persistence class by hand.
      return "com.talbero.argo.persistence.atoms.UserTypeCheZoneKindEnum";
   }
}
