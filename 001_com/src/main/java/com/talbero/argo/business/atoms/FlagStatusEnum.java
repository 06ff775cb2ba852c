/*
 * Declares six flag states as atomized enum constants and gives each a background colour name. The
 * colours fall into three groups: ACTIVE, REQUIRED and PRE-REQUISITE are crimson, RELEASED and
 * GRANTED are lightseagreen, and CANCELED is lightslategray. The static helpers forward
 * FlagStatusEnum.class to the inherited lookups.
 */
package com.talbero.argo.business.atoms;

import com.talbero.framework.util.AtomizedEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlagStatusEnum extends AtomizedEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final FlagStatusEnum ACTIVE = new FlagStatusEnum("ACTIVE", "atom.FlagStatusEnum.ACTIVE.description", "atom.FlagStatusEnum.ACTIVE.code", "crimson", "", "");

  /**
   * RELEASED and GRANTED share lightseagreen, the same colour FlagPurposeEnum gives PERMISSION.
   */
  public static final FlagStatusEnum RELEASED = new FlagStatusEnum("RELEASED", "atom.FlagStatusEnum.RELEASED.description", "atom.FlagStatusEnum.RELEASED.code", "lightseagreen", "", "");

  public static final FlagStatusEnum GRANTED = new FlagStatusEnum("GRANTED", "atom.FlagStatusEnum.GRANTED.description", "atom.FlagStatusEnum.GRANTED.code", "lightseagreen", "", "");

  public static final FlagStatusEnum REQUIRED = new FlagStatusEnum("REQUIRED", "atom.FlagStatusEnum.REQUIRED.description", "atom.FlagStatusEnum.REQUIRED.code", "crimson", "", "");

  public static final FlagStatusEnum CANCELED = new FlagStatusEnum("CANCELED", "atom.FlagStatusEnum.CANCELED.description", "atom.FlagStatusEnum.CANCELED.code", "lightslategray", "", "");

  /**
   * The key carries a hyphen, PRE-REQUISITE, while the field and resource keys spell PREREQUISITE,
   * so code that works with the key must use the hyphenated form.
   */
  public static final FlagStatusEnum PREREQUISITE = new FlagStatusEnum("PRE-REQUISITE", "atom.FlagStatusEnum.PREREQUISITE.description", "atom.FlagStatusEnum.PREREQUISITE.code", "crimson", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static FlagStatusEnum getEnum( String inName ) {
    // Calling this static method initializes the class first, so all six constants exist before
    // the lookup. The base-typed result is then cast.
    return (FlagStatusEnum)getEnum( FlagStatusEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( FlagStatusEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( FlagStatusEnum.class );
  }

  public static Collection getList() {
    // Returns getEnumList's result, declared as a Collection.
    return getEnumList( FlagStatusEnum.class );
  }

  public static Iterator iterator() {
    return iterator( FlagStatusEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected FlagStatusEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // The mapping class is named only in this string literal.
    return "com.talbero.argo.persistence.atoms.UserTypeFlagStatusEnum";
  }
}
