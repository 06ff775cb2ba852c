package com.talbero.framework.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An atomized enum to hold index usage values for the database.
 */
public class DBPerformanceIndexUsageEnum extends AtomizedEnum {
   
   /**
    * Wrapper for the <tt>getEnum</tt> method
    * @param inName the name of the enum to retrieve
    * @return the retrieved enum, or null if not found
    * @see AtomizedEnum#getEnum(Class,String)
    */
   public static DBPerformanceIndexUsageEnum getEnum(final String inName) {
      // Calling this static method initializes the class before the lookup, so NEVER, USED and
      // UNKNOWN are already constructed. A bare class literal handed to AtomizedEnum would not
      // force that.
      return (DBPerformanceIndexUsageEnum)getEnum(DBPerformanceIndexUsageEnum.class, inName);
   }
   
   
   /**
    * Returns a Map of all the enums for this class, keyed by each enum's internal name
    *
    * @return the map of the enums
    * @see AtomizedEnum#getEnumMap(Class)
    */
   public static Map getEnumMap() {
      return getEnumMap(DBPerformanceIndexUsageEnum.class);
   }
   
   
   /**
    * Returns a List of all the enums for this class
    *
    * @return the list of the enums
    * @see AtomizedEnum#getEnumList(Class)
    */
   public static List getEnumList() {
      return getEnumList(DBPerformanceIndexUsageEnum.class);
   }
   
   
   /**
    * Returns a List of all the enums for this class
    *
    * @return the list of the enums
    * @see AtomizedEnum#getEnumList(Class)
    */
   public static Collection getList() {
      // Same result as getEnumList, exposed as a Collection.
      return getEnumList(DBPerformanceIndexUsageEnum.class);
   }

   /**
    * Returns an Iterator over all the enums for this class
    *
    * @return the iterator over the enums
    * @see AtomizedEnum#iterator(Class)
    */
   public static Iterator iterator() {
      return iterator(DBPerformanceIndexUsageEnum.class);
   }

   // ----------------------------------------------------
   public static final DBPerformanceIndexUsageEnum NEVER = new DBPerformanceIndexUsageEnum(
         "NEVER",
         "atom.DBPerformanceIndexUsageEnum.NEVER.description",
         "atom.DBPerformanceIndexUsageEnum.NEVER.code",
         "red",
         "",
         ""
   );

   /**
    * Each usage value carries only a background color. Foreground color and icon path stay empty
    * for all three.
    */
   public static final DBPerformanceIndexUsageEnum USED = new DBPerformanceIndexUsageEnum(
         "USED",
         "atom.DBPerformanceIndexUsageEnum.USED.description",
         "atom.DBPerformanceIndexUsageEnum.USED.code",
         "green",
         "",
         ""
   );

   /**
    * UNKNOWN has its own grey color, distinct from NEVER's red and USED's green.
    */
   public static final DBPerformanceIndexUsageEnum UNKNOWN = new DBPerformanceIndexUsageEnum(
         "UNKNOWN",
         "atom.DBPerformanceIndexUsageEnum.UNKNOWN.description",
         "atom.DBPerformanceIndexUsageEnum.UNKNOWN.code",
         "grey",
         "",
         ""
   );

   // ----------------------------------------------
   /**
    * Constructor; takes the name and description
    */
   protected DBPerformanceIndexUsageEnum(
         final String inKey,
         final String inDescriptionResKey,
         final String inCodeResKey,
         final String inBackgroundColor,
         final String inForegroundColor,
         final String inIconIdPath
   )
   {
      // Passes every argument through to AtomizedEnum without adding state.
      super(inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath);
   }
   @Override
    public String getMappingClassName() {
        // This string is not checked by the compiler. It must track the real package and name of
        // the mapping class.
        return "com.talbero.framework.persistence.atoms.UserTypeDBPerformanceIndexUsageEnum";
    }
}
