/*
 * Declares five compass direction values, UNKNOWN, EAST, WEST, NORTH and SOUTH, as static
 * singleton instances built once when the class initialises. Each static accessor passes this
 * class object to an inherited AtomizedEnum helper for lookup, map, list or iteration.
 * getMappingClassName names the persistence type as text.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CompassDirectionEnum extends AtomizedEnum {
   /**
    * The static initialiser creates the constants in declaration order, so UNKNOWN is built first;
    * keys equal field names and the colour and icon arguments are empty.
    */
   public static final CompassDirectionEnum UNKNOWN = new CompassDirectionEnum("UNKNOWN", "atom.CompassDirectionEnum.UNKNOWN.description", "atom.CompassDirectionEnum.UNKNOWN.code", "", "", "");
   public static final CompassDirectionEnum EAST = new CompassDirectionEnum("EAST", "atom.CompassDirectionEnum.EAST.description", "atom.CompassDirectionEnum.EAST.code", "", "", "");
   public static final CompassDirectionEnum WEST = new CompassDirectionEnum("WEST", "atom.CompassDirectionEnum.WEST.description", "atom.CompassDirectionEnum.WEST.code", "", "", "");
   public static final CompassDirectionEnum NORTH = new CompassDirectionEnum("NORTH", "atom.CompassDirectionEnum.NORTH.description", "atom.CompassDirectionEnum.NORTH.code", "", "", "");
   public static final CompassDirectionEnum SOUTH = new CompassDirectionEnum("SOUTH", "atom.CompassDirectionEnum.SOUTH.description", "atom.CompassDirectionEnum.SOUTH.code", "", "", "");

   public static CompassDirectionEnum getEnum(String inName) {
      // The cast adds no check, so the result for a name that matches none of the five values
      // comes straight from the inherited lookup.
      return (CompassDirectionEnum)getEnum(CompassDirectionEnum.class, inName);
   }

   public static Map getEnumMap() {
      return getEnumMap(CompassDirectionEnum.class);
   }

   public static List getEnumList() {
      return getEnumList(CompassDirectionEnum.class);
   }

   public static Collection getList() {
      return getEnumList(CompassDirectionEnum.class);
   }

   public static Iterator iterator() {
      return iterator(CompassDirectionEnum.class);
   }

   /**
    * Protected, so only subclasses and same-package classes can add values; all six arguments are
    * passed through unchanged.
    */
   protected CompassDirectionEnum(String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath) {
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }

   public String getMappingClassName() {
      // A string rather than a class reference, so a rename of that type is not caught by the
      // compiler.
      return "com.talbero.argo.persistence.atoms.UserTypeCompassDirectionEnum";
   }
}
