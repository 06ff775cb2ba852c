/*
 * Declares the two flag purposes, HOLD and PERMISSION, as atomized enum constants. Each gets a
 * background colour name, while the foreground and icon arguments are left empty. The static
 * helpers pass FlagPurposeEnum.class to the inherited lookups, giving access by name or as a map,
 * list or iterator.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlagPurposeEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final FlagPurposeEnum HOLD = new FlagPurposeEnum("HOLD", "atom.FlagPurposeEnum.HOLD.description", "atom.FlagPurposeEnum.HOLD.code", "crimson", "", "");

  /**
   * PERMISSION uses lightseagreen where HOLD uses crimson, so the two purposes are told apart by
   * background colour.
   */
  public static final FlagPurposeEnum PERMISSION = new FlagPurposeEnum("PERMISSION", "atom.FlagPurposeEnum.PERMISSION.description", "atom.FlagPurposeEnum.PERMISSION.code", "lightseagreen", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static FlagPurposeEnum getEnum( String inName ) {
    // The result is cast down from the base type returned by the shared lookup.
    return (FlagPurposeEnum)getEnum( FlagPurposeEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( FlagPurposeEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( FlagPurposeEnum.class );
  }

  public static Collection getList() {
    return getEnumList( FlagPurposeEnum.class );
  }

  public static Iterator iterator() {
    return iterator( FlagPurposeEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected FlagPurposeEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // Returns the persistence mapping class as a fully qualified name string, so renaming that
    // class means editing this literal.
    return "com.talbero.argo.persistence.atoms.UserTypeFlagPurposeEnum";
  }
}
