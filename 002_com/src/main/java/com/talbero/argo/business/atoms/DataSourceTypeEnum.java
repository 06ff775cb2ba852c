/*
 * Declares three data source kinds, BRIDGE_MODEL, DATABASE and SHADOW, as static singleton
 * instances created at class initialisation. Each static accessor passes this class object to an
 * inherited AtomizedEnum helper for lookup, map, list or iteration, and getMappingClassName gives
 * the persistence type name as text.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSourceTypeEnum extends AtomizedEnum {
   /**
    * Here the key is a four-character code that differs from the field name, for example
    * BRIDGE_MODEL has key "BRDG", so renaming a field leaves the key unchanged and editing a key
    * leaves the field name unchanged.
    */
   public static final DataSourceTypeEnum BRIDGE_MODEL = new DataSourceTypeEnum("BRDG", "atom.DataSourceTypeEnum.BRIDGE_MODEL.description", "atom.DataSourceTypeEnum.BRIDGE_MODEL.code", "", "", "");
   public static final DataSourceTypeEnum DATABASE = new DataSourceTypeEnum("N4DB", "atom.DataSourceTypeEnum.DATABASE.description", "atom.DataSourceTypeEnum.DATABASE.code", "", "", "");
   public static final DataSourceTypeEnum SHADOW = new DataSourceTypeEnum("SHDW", "atom.DataSourceTypeEnum.SHADOW.description", "atom.DataSourceTypeEnum.SHADOW.code", "", "", "");

   public static DataSourceTypeEnum getEnum(String inName) {
      // Only a cast is added to the inherited lookup, so a name that fits none of the three values
      // gets whatever that lookup returns.
      return (DataSourceTypeEnum)getEnum(DataSourceTypeEnum.class, inName);
   }

   public static Map getEnumMap() {
      return getEnumMap(DataSourceTypeEnum.class);
   }

   public static List getEnumList() {
      return getEnumList(DataSourceTypeEnum.class);
   }

   public static Collection getList() {
      return getEnumList(DataSourceTypeEnum.class);
   }

   public static Iterator iterator() {
      return iterator(DataSourceTypeEnum.class);
   }

   protected DataSourceTypeEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }

   public String getMappingClassName() {
      // Held as a string, so this must be kept in step with the persistence class by hand.
      return "com.talbero.argo.persistence.atoms.UserTypeDataSourceTypeEnum";
   }
}
