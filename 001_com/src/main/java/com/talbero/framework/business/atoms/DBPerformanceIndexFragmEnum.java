package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * DBPerformanceIndexFragmEnum defines index fragmentation levels.
 * Each level carries a background color: LOW yellow, MEDIUM orange, HIGH red, NONE lightgrey.
 */

public class DBPerformanceIndexFragmEnum extends AtomizedEnum {

   /**
    * Wrapper for the <tt>getEnum</tt> method
    * @param inName the name of the enum to retrieve
    * @return the retrieved enum, or null if not found
    * @see AtomizedEnum#getEnum(Class,String)
    */
   public static DBPerformanceIndexFragmEnum getEnum(final String inName) {
      // Because this is a static method of this class, calling it runs the class's static
      // initializers first. The LOW, MEDIUM, HIGH and NONE constants therefore exist before the
      // superclass lookup. Passing only the class literal to AtomizedEnum does not trigger that
      // initialization.
      return (DBPerformanceIndexFragmEnum) getEnum(DBPerformanceIndexFragmEnum.class, inName);
   }


   /**
    * Returns a Map of all the enums for this class, keyed by each enum's internal name
    *
    * @return the map of the enums
    * @see AtomizedEnum#getEnumMap(Class)
    */
   public static Map getEnumMap() {
      return getEnumMap(DBPerformanceIndexFragmEnum.class);
   }


   /**
    * Returns a List of all the enums for this class
    *
    * @return the list of the enums
    * @see AtomizedEnum#getEnumList(Class)
    */
   public static List getEnumList() {
      return getEnumList(DBPerformanceIndexFragmEnum.class);
   }


   /**
    * Returns a List of all the enums for this class
    *
    * @return the list of the enums
    * @see AtomizedEnum#getEnumList(Class)
    */
   public static Collection getList() {
      // Returns the same list as getEnumList, typed only as a Collection.
      return getEnumList(DBPerformanceIndexFragmEnum.class);
   }

   /**
    * Returns an Iterator over all the enums for this class
    *
    * @return the iterator over the enums
    * @see AtomizedEnum#iterator(Class)
    */
   public static Iterator iterator() {
      return iterator(DBPerformanceIndexFragmEnum.class);
   }

   /**
    * Each level passes its field name as the key, a background color, and empty strings for
    * foreground color and icon path.
    */
   public static final DBPerformanceIndexFragmEnum LOW = new DBPerformanceIndexFragmEnum(
         "LOW",
         "atom.DBPerformanceIndexFragmEnum.LOW.description",
         "atom.DBPerformanceIndexFragmEnum.LOW.code",
         "yellow",
         "",
         ""
   );
   public static final DBPerformanceIndexFragmEnum MEDIUM = new DBPerformanceIndexFragmEnum(
         "MEDIUM",
         "atom.DBPerformanceIndexFragmEnum.MEDIUM.description",
         "atom.DBPerformanceIndexFragmEnum.MEDIUM.code",
         "orange",
         "",
         ""
   );
   public static final DBPerformanceIndexFragmEnum HIGH = new DBPerformanceIndexFragmEnum(
         "HIGH",
         "atom.DBPerformanceIndexFragmEnum.HIGH.description",
         "atom.DBPerformanceIndexFragmEnum.HIGH.code",
         "red",
         "",
         ""
   );
   public static final DBPerformanceIndexFragmEnum NONE = new DBPerformanceIndexFragmEnum(
         "NONE",
         "atom.DBPerformanceIndexFragmEnum.NONE.description",
         "atom.DBPerformanceIndexFragmEnum.NONE.code",
         "lightgrey",
         "",
         ""
   );

   // ----------------------------------------------------
   /**
    * Constructor; takes the name and description
    */
   protected DBPerformanceIndexFragmEnum(
         final String inKey,
         final String inDescriptionResKey,
         final String inCodeResKey,
         final String inBackgroundColor,
         final String inForegroundColor,
         final String inIconIdPath
   )
   {
      // All six arguments go to AtomizedEnum unchanged; this class adds no state of its own.
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }
    @Override
    public String getMappingClassName() {
        // The mapping class is named in a string, so the compiler does not check it. Renaming or
        // moving that class means changing this literal by hand.
        return "com.talbero.framework.persistence.atoms.UserTypeDBPerformanceIndexFragmEnum";
    }
}
