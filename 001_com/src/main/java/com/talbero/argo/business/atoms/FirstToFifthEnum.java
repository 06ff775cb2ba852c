/*
 * Declares five ordinal values, FIRST through FIFTH, as static constants. They extend
 * AbstractFirstToFifthEnum instead of the atomized enum base directly, so any behaviour that
 * intermediate class adds applies to every one of them. As in the sibling enums, each static
 * helper forwards FirstToFifthEnum.class to an inherited lookup, and getMappingClassName points at
 * a persistence class by its string name.
 */
package com.talbero.argo.business.atoms;

import com.talbero.argo.business.api.AbstractFirstToFifthEnum;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirstToFifthEnum extends AbstractFirstToFifthEnum {

   //====[ PUBLIC ATOMIZED ENUMERATED VALUES ]====

  public static final FirstToFifthEnum FIRST = new FirstToFifthEnum("FIRST", "atom.FirstToFifthEnum.FIRST.description", "atom.FirstToFifthEnum.FIRST.code", "", "", "");

  public static final FirstToFifthEnum SECOND = new FirstToFifthEnum("SECOND", "atom.FirstToFifthEnum.SECOND.description", "atom.FirstToFifthEnum.SECOND.code", "", "", "");

  public static final FirstToFifthEnum THIRD = new FirstToFifthEnum("THIRD", "atom.FirstToFifthEnum.THIRD.description", "atom.FirstToFifthEnum.THIRD.code", "", "", "");

  public static final FirstToFifthEnum FOURTH = new FirstToFifthEnum("FOURTH", "atom.FirstToFifthEnum.FOURTH.description", "atom.FirstToFifthEnum.FOURTH.code", "", "", "");

  public static final FirstToFifthEnum FIFTH = new FirstToFifthEnum("FIFTH", "atom.FirstToFifthEnum.FIFTH.description", "atom.FirstToFifthEnum.FIFTH.code", "", "", "");

    //====[ PUBLIC UTILITY METHODS ]====

  public static FirstToFifthEnum getEnum( String inName ) {
    // Invoking this static method initializes the class, so all five constants have been
    // constructed before the name lookup runs. The result is then cast from the base type.
    return (FirstToFifthEnum)getEnum( FirstToFifthEnum.class, inName );
  }

  public static Map getEnumMap() {
    return getEnumMap( FirstToFifthEnum.class );
  }

  public static List getEnumList() {
    return getEnumList( FirstToFifthEnum.class );
  }

  public static Collection getList() {
    // This is the same list that getEnumList returns, exposed as a Collection.
    return getEnumList( FirstToFifthEnum.class );
  }

  public static Iterator iterator() {
    return iterator( FirstToFifthEnum.class );
  }

    //====[ CONSTRUCTOR/ACCESSOR ]====

  protected FirstToFifthEnum( String inKey, String inDescriptionResKey, String inCodeResKey, String inBackgroundColor, String inForegroundColor, String inIconIdPath ) {
    // The constructor hands its arguments straight to AbstractFirstToFifthEnum. Being protected,
    // it can be reached only from this package or from subclasses.
    super( inKey, inDescriptionResKey, inCodeResKey, inBackgroundColor, inForegroundColor, inIconIdPath );
  }

    //====[ UserType Methods ]====

  public String getMappingClassName() {
    // The class named here lives in the persistence atoms package and is referenced only by this
    // string.
    return "com.talbero.argo.persistence.atoms.UserTypeFirstToFifthEnum";
  }
}
