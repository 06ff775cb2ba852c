/*
 * Declares the three hold pending states, PENDING, MATCHED and STALE, as atomized enum constants,
 * none with a colour or icon. The static helpers pass HoldPendingStatusEnum.class to the inherited
 * lookups, so lookup by name and the map, list and iterator views are limited to these three
 * values.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HoldPendingStatusEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final HoldPendingStatusEnum PENDING = new HoldPendingStatusEnum("PENDING", "atom.HoldPendingStatusEnum.PENDING.description", "atom.HoldPendingStatusEnum.PENDING.code", "", "", "");

  public static final HoldPendingStatusEnum MATCHED = new HoldPendingStatusEnum("MATCHED", "atom.HoldPendingStatusEnum.MATCHED.description", "atom.HoldPendingStatusEnum.MATCHED.code", "", "", "");

  public static final HoldPendingStatusEnum STALE = new HoldPendingStatusEnum("STALE", "atom.HoldPendingStatusEnum.STALE.description", "atom.HoldPendingStatusEnum.STALE.code", "", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static HoldPendingStatusEnum getEnum( String inName ) {
    // Invoking this method initializes the class, which guarantees that the three constants have
    // been constructed before the lookup. The result is then cast from the base type.
    return (HoldPendingStatusEnum)getEnum( HoldPendingStatusEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( HoldPendingStatusEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( HoldPendingStatusEnum.class );
  }

  public static Collection getList() {
    // Same result as getEnumList, returned through the Collection type.
    return getEnumList( HoldPendingStatusEnum.class );
  }

  public static Iterator iterator() {
    return iterator( HoldPendingStatusEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected HoldPendingStatusEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    // All six arguments go to the base class unchanged; nothing here checks or alters them.
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // Names the paired persistence class by a string literal, so the compiler cannot check it.
    return "com.talbero.argo.persistence.atoms.UserTypeHoldPendingStatusEnum";
  }
}
